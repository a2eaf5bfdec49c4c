/*
 * Admin command setlobby: stores the sender's current location as games.<name>.lobby in the games
 * config and saves the file at once, and unknown game names get an error. It passes true as the
 * setLocation flag, as setspec does, while setpos1 and setpos2 pass false.
 */
package me.prilaria.sw.commands.all;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.entity.Player;

public class LobbyCmd extends SkywarsCommand {

	public LobbyCmd() {
		super("setlobby", "setlobby <Name>", 1, Main.adminPerm);
	}
	
	@Override
	public void execute(Player player, String[] args) {
		String name = args[0];
		
		if(!GameManager.isGameExist(name)) {
			player.sendMessage(MessageManager.getMessage("prefix")+"§cThis game isnt exist!");
		} else {
			GameManager.config.setLocation("games."+name+".lobby", player.getLocation(), true);
			GameManager.config.save();
			player.sendMessage(MessageManager.getMessage("prefix")+"§aLobby for §7"+name+"§a was set!");
		}
		
		super.execute(player, args);
	}

}
