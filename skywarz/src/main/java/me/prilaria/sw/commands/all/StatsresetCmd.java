/*
 * Handles the moderator "statsreset <Player>" subcommand: it resolves the given name to a UUID,
 * loads that player's data through DB.insert, and resets the stats only if the data file already
 * exists. Otherwise it reports that the player never played.
 */
package me.prilaria.sw.commands.all;

import java.util.UUID;

import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;
import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class StatsresetCmd extends SkywarsCommand {

	public StatsresetCmd() {
		super("statsreset", "statsreset <Player>", 1, Main.modPerm);
	}
	
	@Override
	public void execute(Player player, String[] args) {
		String target = args[0];
		UUID t = Bukkit.getOfflinePlayer(target).getUniqueId();
		
		if (t != null) {
			// Whether the player has played is decided by the existence of the data file, not by
			// this lookup.
			PlayerData data = DB.insert(t);
			
			if (!data.config.getFile().exists()) {
				player.sendMessage(MessageManager.getMessage("statsreset.notplayed"));
			} else {
				data.resetStats();
				
				// The name comes from a fresh UUID lookup rather than from the typed argument.
				player.sendMessage(MessageManager.getMessage("statsreset.reset").replace("<Player>", Bukkit.getOfflinePlayer(t).getName()));
			}
		}
		
		super.execute(player, args);
	}
}
