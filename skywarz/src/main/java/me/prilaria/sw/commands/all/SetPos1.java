/*
 * Admin command setpos1: stores the sender's current location as games.<name>.pos1 in the games
 * config with the setLocation flag false, then saves the file at once. Unknown game names get an
 * error message and nothing is written.
 */
package me.prilaria.sw.commands.all;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.entity.Player;

public class SetPos1 extends SkywarsCommand {

	public SetPos1() {
		super("setpos1", "setpos1 <Name>", 1, Main.adminPerm);
	}
	
	@Override
	public void execute(Player player, String[] args) {
		String name = args[0];
		
		if(!GameManager.isGameExist(name)) {
			player.sendMessage(MessageManager.getMessage("prefix")+"§cThis game isnt exist!");
		} else {
			GameManager.config.setLocation("games."+name+".pos1", player.getLocation(), false);
			GameManager.config.save();
			player.sendMessage(MessageManager.getMessage("prefix")+"§aPostion §71§a for §7"+name+"§a was set!");
		}
		
		super.execute(player, args);
	}

}
