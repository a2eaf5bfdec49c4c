/*
 * Quick-start command: for a sender with the admin, mod or quickstart permission who is in a game,
 * it adds that game's name to Main.quickStart, with a message and a level-up sound. Games listed
 * in Main.idle are refused. The sender is looked up again by name, and nothing happens if that
 * lookup returns null.
 */
package me.prilaria.sw.commands.all;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class StartCmd extends SkywarsCommand {

	public StartCmd() {
		super("start", "start", -1, null);
	}

	@Override
	public void execute(Player player, String[] args) {
		String target = player.getName();
		
			Player p = Bukkit.getPlayer(target);
			if(p != null) {
				if(p.hasPermission(Main.adminPerm) || p.hasPermission(Main.modPerm)|| p.hasPermission(Main.qsPerm)) {
					if(GameManager.isIngame(p)) {
						if(Main.idle.contains(GameManager.getGame(p))) {
							p.sendMessage(MessageManager.getMessage("lobby.idle"));
							return;
						}
						// A game already in Main.quickStart is skipped with no message, so
						// repeated use adds no duplicate entry.
						if(!Main.quickStart.contains(GameManager.getGame(p))) {
							Main.quickStart.add(GameManager.getGame(p));
							p.sendMessage(MessageManager.getMessage("events.start"));
							Main.playSound(p, "LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1, 1);
						}
					} else {
						p.sendMessage(MessageManager.getMessage("leave.not_ingame"));
					}
				} else {
					p.sendMessage(MessageManager.getMessage("noperm"));
				}
			}
		super.execute(player, args);
	}

}
