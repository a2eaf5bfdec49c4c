// Stand-in for the Bukkit API (1.8), not the real thing.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
