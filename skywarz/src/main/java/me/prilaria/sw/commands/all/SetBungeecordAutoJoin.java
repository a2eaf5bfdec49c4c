/*
 * Admin command that checks an arena exists, writes its name to the autojoin config key, saves the
 * config, and tells the sender the outcome.
 */
package me.prilaria.sw.commands.all;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.entity.Player;

public class SetBungeecordAutoJoin extends SkywarsCommand{

	public SetBungeecordAutoJoin() {
		super("setbungeeautojoin", "setbungeeautojoin <Arena>", 1, Main.adminPerm);
	}
	
	public void execute(Player player, String[] args) {
		String name = args[0];

		// Unknown arenas are rejected before the config is touched, so any earlier autojoin value
		// stays as it was.
		if(!GameManager.isGameExist(name)) {
			player.sendMessage(MessageManager.getMessage("prefix")+"§cThis game is not exist!");
			super.execute(player, args);
			return;
		}
		
		// There is a single autojoin key, so setting it replaces any arena set before.
		GameManager.config.getCfg().set("autojoin", name);
		GameManager.config.save();
		player.sendMessage(MessageManager.getMessage("prefix")+"§aSucsess! If a player enter the server now, he'll do executing automatically /sw join §7"+name+"§a execute!");
		super.execute(player, args);
	}
	
}
