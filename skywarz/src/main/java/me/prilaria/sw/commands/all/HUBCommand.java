/*
 * Lets an in-game player leave by running "sw leave", but only when commands.players-can-use.hub
 * is true in the config; otherwise it returns false.
 */
package me.prilaria.sw.commands.all;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsOnlyCommand;

import org.bukkit.entity.Player;

public class HUBCommand extends SkywarsOnlyCommand {

	public HUBCommand() {
		super("hub", "hub", -1, null);
	}

	@Override
	public boolean execute(Player player, String[] args) {
		if (Main.inst.getConfig().getBoolean("commands.players-can-use.hub")) {
			if (GameManager.isIngame(player)) {
				player.performCommand("sw leave");
				return true;
			}
		}
		return false;
	}

}
