/*
 * Sends a player a header line, then one line per name in the game manager's game collection, each
 * message starting with the configured prefix.
 */
package me.prilaria.sw.commands.all;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.entity.Player;

public class ListCmd extends SkywarsCommand{
	
	public ListCmd() {
		super("list", "list", 0, Main.adminPerm);
	}
	
	public void execute(Player player, String[] args) {
		player.sendMessage(MessageManager.getMessage("prefix")+"§7All games:");
		// If there are no games, only the header line is sent.
		for(final String game : GameManager.games) {
			player.sendMessage(MessageManager.getMessage("prefix")+"§7- "+game);
		}
	}

}
