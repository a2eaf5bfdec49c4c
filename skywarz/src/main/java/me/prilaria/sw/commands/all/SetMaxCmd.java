/*
 * Admin command setmax: parses the second argument as a number and writes it to games.<name>.max
 * in the games config, saving at once, and unknown game names get an error.
 */
package me.prilaria.sw.commands.all;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.entity.Player;

public class SetMaxCmd extends SkywarsCommand {

	public SetMaxCmd() {
		super("setmax", "setmax <Name> <PlayerPerTeam>", 2, Main.adminPerm);
	}

	@Override
	public void execute(Player player, String[] args) {
		String name = args[0];

		if(!GameManager.isGameExist(name)) {
			player.sendMessage(MessageManager.getMessage("prefix")+"§cThis game isnt exist!");
		} else {

			int max = 0;
			
			try {
				// Non-numeric text such as "abc" throws, and the catch reports it and returns
				// without saving; zero and negative numbers are not rejected and are stored as
				// given.
				max = Integer.valueOf(args[1]);
			} catch(Exception e) {
				player.sendMessage(MessageManager.getMessage("prefix")+"§7Use a vaild count!");
				return;
			}
			
			GameManager.config.getCfg().set("games."+name+".max", max);
			GameManager.config.save();
			player.sendMessage(MessageManager.getMessage("prefix")+"§aThe maximum player per team was set to §7"+max+"!");
		}

		super.execute(player, args);
	}

}
