// Stand-in for the Bukkit API (1.8), not the real thing. Runs the tasks that are due on each server tick, 20 a second.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<BukkitRunnable> tasks = new CopyOnWriteArrayList<BukkitRunnable>();
	private long tick;

	void schedule(BukkitRunnable task, Plugin plugin, long delay, long period) {
		if (task.plugin != null)
			throw new IllegalStateException("Already scheduled");
		task.plugin = plugin;
		task.next = tick + Math.max(1, delay);
		task.period = period;
		tasks.add(task);
	}

	/** One tick: every due task runs; one that throws is reported and kept to its period. */
	public void tick() {
		tick++;
		for (BukkitRunnable task : tasks) {
			if (!task.cancelled && task.next <= tick) {
				try {
					task.run();
				} catch (Throwable t) {
					System.err.println("Task of " + task.plugin.getName() + " threw an exception");
					t.printStackTrace();
				}
				if (task.period <= 0)
					task.cancelled = true;
				task.next = tick + Math.max(1, task.period);
			}
			if (task.cancelled)
				tasks.remove(task);
		}
	}

	public void cancelTasks(Plugin plugin) {
		for (BukkitRunnable task : tasks)
			if (task.plugin == plugin)
				task.cancelled = true;
		tasks.removeIf(t -> t.plugin == plugin);
	}
}
