/*
 * Handles the admin setspawn command: when the named game exists and the second argument parses as
 * a team id no higher than 27, the player's current location is stored as that team's spawn in the
 * game config, which is then saved and confirmed to the player.
 */
package me.prilaria.sw.commands.all;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.entity.Player;

public class SetSpawnCmd extends SkywarsCommand {

	public SetSpawnCmd() {
		super("setspawn", "setspawn <Name> <TeamID>", 2, Main.adminPerm);
	}

	@Override
	public void execute(Player player, String[] args) {
		String name = args[0];

		if(!GameManager.isGameExist(name)) {
			player.sendMessage(MessageManager.getMessage("prefix")+"§cThis game isnt exist!");
		} else {

			int id = 0;
			
			try {
				id = Integer.valueOf(args[1]);
			} catch(Exception e) {
				player.sendMessage(MessageManager.getMessage("prefix")+"§7Use a vaild count!");
				// Returning here also skips super.execute, which runs only after the existence
				// check or a successful save.
				return;
			}
			
			// Team ids above 27 are rejected.
			if(id > 27) { // Maximum 27 Teams
				// Only the upper bound is checked, so zero and negative ids pass through and are
				// saved.
				player.sendMessage(MessageManager.getMessage("prefix")+"§7Too many teams! Maximum: "+27);
				return;
			}
			
			// The id becomes a key under spawns. For example, id 3 is saved at
			// games.<name>.spawns.3.loc.
			GameManager.config.setLocation("games."+name+".spawns."+id+".loc", player.getLocation(), true);
			GameManager.config.save();
			player.sendMessage(MessageManager.getMessage("prefix")+"§aSpawn §7"+id+"§a was set!");
		}

		super.execute(player, args);
	}

}
