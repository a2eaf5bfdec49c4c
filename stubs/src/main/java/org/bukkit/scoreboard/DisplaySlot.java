// Stand-in for the Bukkit API (1.8), not the real thing.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	PLAYER_LIST, SIDEBAR
}
