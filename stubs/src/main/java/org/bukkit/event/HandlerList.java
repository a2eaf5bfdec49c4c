// Stand-in for the Bukkit API (1.8), not the real thing. The stand-in's plugin manager finds handlers by their parameter type, so this list holds nothing.
package org.bukkit.event;

public class HandlerList {
}
