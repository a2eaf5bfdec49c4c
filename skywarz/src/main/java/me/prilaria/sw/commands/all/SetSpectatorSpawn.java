/*
 * Admin command setspec: stores the sender's current location as games.<name>.spec, which JoinCmd
 * teleports late joiners to. It uses the setLocation flag true and saves the file at once, and
 * unknown game names get an error.
 */
package me.prilaria.sw.commands.all;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.entity.Player;

public class SetSpectatorSpawn extends SkywarsCommand {

	public SetSpectatorSpawn() {
		super("setspec", "setspec <Name>", 1, Main.adminPerm);
	}
	
	@Override
	public void execute(Player player, String[] args) {
		String name = args[0];
		
		if(!GameManager.isGameExist(name)) {
			player.sendMessage(MessageManager.getMessage("prefix")+"§cThis game isnt exist!");
		} else {
			GameManager.config.setLocation("games."+name+".spec", player.getLocation(), true);
			GameManager.config.save();
			player.sendMessage(MessageManager.getMessage("prefix")+"§aSpectator Spawn for §7"+name+"§a was set!");
		}
		
		super.execute(player, args);
	}

}
