/*
 * Handles the admin "remove <Name>" subcommand: when the game exists, its section is cleared from
 * the games config and saved, the in-memory game entry is dropped, and the file behind a Region
 * built for that name is deleted.
 */
package me.prilaria.sw.commands.all;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.Region;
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
		
		if (!GameManager.isGameExist(name)) {
			player.sendMessage(MessageManager.getMessage("prefix") + "§cThis game isnt exist!");
		} else {
			// Setting the path to null removes the whole "games.<name>" section.
			GameManager.config.getCfg().set("games." + name, null);
			GameManager.config.save();
			GameManager.games.remove(name);
			
			Region r = new Region(name);
			try {
				// Any exception from the file delete is ignored, so the success message still
				// follows.
				r.config.getFile().delete();
			} catch (Exception ex) {}
			
			player.sendMessage(MessageManager.getMessage("prefix") + "§aThe Game §7" + name + "§a was removed!");
		}
		// Runs on both branches, whether or not the game existed.
		super.execute(player, args);
	}
}
