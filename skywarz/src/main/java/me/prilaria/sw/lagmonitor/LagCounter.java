/*
 * Counts lag spikes into laggs: start schedules a task every 5 ticks, after a 20-tick delay, that
 * adds one whenever more than 110 ms of wall time passed since its previous run. stop zeroes the
 * count and cancels, while pause only cancels.
 */
package me.prilaria.sw.lagmonitor;

import me.prilaria.sw.Main;

import org.bukkit.scheduler.BukkitRunnable;

public class LagCounter {

	public static int laggs = 0;
	static long bevor;
	private static boolean paused = false;
	static BukkitRunnable runnable;

	public static void start() {
		if (paused) {
			bevor = System.currentTimeMillis() - 10;
		}
		paused = false;
		int secounds = 0;
		int Period = 5;
		bevor = System.currentTimeMillis();
		runnable = new BukkitRunnable() {
			public void run() {
				if (secounds > 4) {
					this.cancel();
					bevor = System.currentTimeMillis();
				}
				if (System.currentTimeMillis() - bevor > 110) {
					laggs++;
				}
				bevor = System.currentTimeMillis();
			}
		};
		runnable.runTaskTimer(Main.inst, 20, Period);
	}

	/**
	 * Both stop and pause cancel the runnable that start creates, so start must run first.
	 */
	public static void stop() {
		laggs = 0;
		runnable.cancel();
		paused = false;
	}

	public static void pause() {
		runnable.cancel();
		paused = true;
	}

}
