/*
 * Shortcut command l: when the config flag commands.players-can-use.l is on and the player is in a
 * game, it makes them run "sw leave" and returns true; in every other case it returns false.
 */
package me.prilaria.sw.commands.all;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsOnlyCommand;

import org.bukkit.entity.Player;

public class LOBBYCommand extends SkywarsOnlyCommand {

	public LOBBYCommand() {
		super("l", "l", -1, null);
	}

	@Override
	public boolean execute(Player player, String[] args) {
		if(Main.inst.getConfig().getBoolean("commands.players-can-use.l")) {
			if(GameManager.isIngame(player)){
				player.performCommand("sw leave");
				return true;
			}
		}
		return false;
	}

}
