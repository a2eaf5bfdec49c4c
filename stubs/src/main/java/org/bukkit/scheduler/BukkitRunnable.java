// Stand-in for the Bukkit API (1.8), not the real thing. A task the scheduler runs on the server's tick, once or again and again.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	Plugin plugin;
	long next, period;
	volatile boolean cancelled;

	public void runTask(Plugin plugin) {
		Bukkit.getScheduler().schedule(this, plugin, 0, -1);
	}

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		Bukkit.getScheduler().schedule(this, plugin, delay, period);
	}

	public void runTaskLater(Plugin plugin, long delay) {
		Bukkit.getScheduler().schedule(this, plugin, delay, -1);
	}

	public void cancel() {
		if (plugin == null)
			throw new IllegalStateException("Not scheduled yet");
		cancelled = true;
	}
}
