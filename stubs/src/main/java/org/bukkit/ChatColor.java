// Stand-in for the Bukkit API (1.8), not the real thing: colour codes in text.
package org.bukkit;

public final class ChatColor {

	private ChatColor() {
	}

	/** Drops every section sign with the code character after it. */
	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
	}
}
