// Stand-in for the Bukkit API (1.8), not the real thing.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
