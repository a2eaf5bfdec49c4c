// Stand-in for the Bukkit API (1.8), not the real thing.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();

	boolean hasPermission(String permission);
}
