/*
 * Registers a new arena: it rejects a name GameManager already knows, parses the minimum player
 * count, writes it to games.<name>.min, saves the config and adds the name to the game list.
 */
package me.prilaria.sw.commands.all;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.entity.Player;

public class CreateCmd extends SkywarsCommand {

	public CreateCmd() {
		// Requires two arguments, the name and the minimum players, and the admin permission.
		super("create", "create <Name> <MinPlayer>", 2, Main.adminPerm);
	}

	@Override
	public void execute(Player player, String[] args) {
		String name = args[0];
		if (GameManager.isGameExist(name)) {
			player.sendMessage(MessageManager.getMessage("prefix") + "§cThis game is already exist!");
		} else {
			int min;
			try {
				// A non-numeric count such as "abc" throws here, and the method returns before
				// anything is written.
				min = Integer.valueOf(args[1]);
			} catch(Exception e) {
				player.sendMessage(MessageManager.getMessage("prefix") + "§7Use a vaild count!");
				return;
			}
			GameManager.config.getCfg().set("games." + name + ".min", min);
			GameManager.config.save();
			GameManager.games.add(name);
			player.sendMessage(MessageManager.getMessage("prefix") + "§aArena §7" + name + "§a with §7" + min + "§a minimum players was created!");
		}
		super.execute(player, args);
	}

}
