// Stand-in for the Bukkit API (1.8), not the real thing.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
