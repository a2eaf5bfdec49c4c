/*
 * Prints the sw command list. Player commands go to everyone, and the admin commands, create
 * through finish, go only to players holding Main.adminPerm. The list is fixed text, so a new
 * subcommand has to be added here by hand.
 */
package me.prilaria.sw.commands.all;

import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsCommand;

import org.bukkit.entity.Player;

public class HelpCmd extends SkywarsCommand {

	public HelpCmd() {
		// An argument count of -1 and a null permission make isNeedArgs and isNeedPerm both return
		// false.
		super("help", "help", -1, null);
	}

	@Override
	public void execute(Player player, String[] args) {
		player.sendMessage("§e--------- §fHelp: Index (1/1) §e-------------------");
		player.sendMessage("§7Player commands:");
		player.sendMessage("§6/sw join <Name>: §fJoin an arena");
		player.sendMessage("§6/sw leave: §fLeave from an arena");
		player.sendMessage("§6/sw stats: §fSee your stats");
		// This uses the same permission the admin commands pass to their constructors, so players
		// who can run them also see them listed.
		if (player.hasPermission(Main.adminPerm)) {
			player.sendMessage("§7Admin commands:");
			player.sendMessage("§6/sw create <Name> <MinPlayer>: §fCreate an arena");
			player.sendMessage("§6/sw remove <Name>: §fRemove an arena");
			player.sendMessage("§6/sw setpos1 <Name>: §fSet the pos1 from the arena");
			player.sendMessage("§6/sw setpos2 <Name>: §fSet the pos2 from the arena");
			player.sendMessage("§6/sw setspawn <Name> <ID>: §fset a spawn");
			player.sendMessage("§6/sw setmax <Name> <Max>: §fset max players per team");
			player.sendMessage("§6/sw setlobby <Name>: §fset the lobby");
			player.sendMessage("§6/sw setspec <Name>: §fset the spectator spawn");
			player.sendMessage("§6/sw finish <Name>: §ffinish an arena");
		}
		super.execute(player, args);
	}

}
