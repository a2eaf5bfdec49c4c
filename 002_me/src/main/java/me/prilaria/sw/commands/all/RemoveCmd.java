package me.prilaria.sw.commands.all;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.entity.Player;

public class RemoveCmd extends SkywarsCommand {

	public RemoveCmd() {
		super("remove", "remove <Name>", 1, Main.adminPerm);
	}
	
	@Override
	public void execute(Player player, String[] args) {
		String name = args[0];
		
		if(!GameManager.isGameExist(name)) {
			player.sendMessage(MessageManager.getMessage("prefix")+"§cThis game isnt exist!");
		} else {
			
			// Setting the path to null deletes the game's whole config section. It is then saved
			// and removed from GameManager.games.
			GameManager.config.getCfg().set("games."+name, null);
			GameManager.config.save();
			GameManager.games.remove(name);
			player.sendMessage(MessageManager.getMessage("prefix")+"§aThe Game §7"+name+"§a was removed!");
		}
		
		super.execute(player, args);
	}
}
