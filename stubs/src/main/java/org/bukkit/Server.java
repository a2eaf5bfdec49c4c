// Stand-in for the Bukkit API (1.8), not the real thing. What a plugin may ask of the server.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ScoreboardManager getScoreboardManager();

	ConsoleCommandSender getConsoleSender();

	World getWorld(String name);

	List<World> getWorlds();

	/**
	 * Bukkit declares this as Collection<? extends Player>, but here the element type is plain
	 * Player.
	 */
	Collection<Player> getOnlinePlayers();

	Player getPlayer(UUID uuid);

	Player getPlayer(String name);

	OfflinePlayer getOfflinePlayer(String name);

	OfflinePlayer getOfflinePlayer(UUID uuid);

	boolean dispatchCommand(CommandSender sender, String commandLine);

	Inventory createInventory(Player owner, int size, String title);
}
