// Stand-in for the Bukkit API (1.8), not the real thing.
package org.bukkit.event;

public interface Listener {
}
