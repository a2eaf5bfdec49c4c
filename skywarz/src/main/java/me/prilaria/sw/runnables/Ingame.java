/*
 * Runs the main game countdown once a second after the protect phase. It ends the game early when
 * all players are gone or only one team is left. The length comes from the config in minutes,
 * turned into seconds. Each run checks the end conditions before it announces the time left and
 * decrements ticks. An empty game stops and starts a Win runnable with no winner; a single alive
 * team starts Win for that team.
 */
package me.prilaria.sw.runnables;

import java.util.UUID;

import me.prilaria.sw.Game;
import me.prilaria.sw.Main;
import me.prilaria.sw.Title;
import me.prilaria.sw.config.MessageManager;
import me.prilaria.sw.scoreboard.ScoreboardManager;
import me.prilaria.sw.spectator.Spectator;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Ingame extends BukkitRunnable {

	public Game game;

	public Ingame(Game g) {
		this.game = g;
	}

	/**
	 * Minutes times 60 gives seconds, one per run at a 20-tick period; for example, 10 minutes
	 * gives 600.
	 */
	public int orgticks = Main.inst.getConfig().getInt("Countdowns.ingame.time-min") * 60;
	public int ticks = orgticks;
	public int idleTicks = 0;
	public boolean last = true;

	@Override
	public void run() {

		if (game.getPlayers().size() == 0) {
			cancel();
			if (Main.count.contains(game.getName())) {
				Main.count.remove(game.getName());
			}
			game.stop();
			new Win(game, "§cNobody").runTaskTimer(Main.inst, 20, 20);
			return;
		}

		// This is checked before the team check, so when time runs out the remaining players are
		// reset even if one team is left.
		if (ticks <= 0) {
			if (Main.count.contains(game.getName())) {
				Main.count.remove(game.getName());
			}
			cancel();
			for (UUID aUUID : game.getPlayers()) {
				Player a = Bukkit.getPlayer(aUUID);
				a.getInventory().clear();
				a.resetMaxHealth();
				a.setHealth(a.getMaxHealth());
				a.setFoodLevel(20);
				a.getInventory().setArmorContents(null);
			}
			return;
		}

		if (game.getAliveTeams().size() == 1) {
			cancel();
			new Win(game, "Team " + game.getAliveTeams().get(0)).runTaskTimer(Main.inst, 20, 20);
			return;
		}

		for (UUID aUUID : game.getPlayers()) {
			Player a = Bukkit.getPlayer(aUUID);

			if (last) {
				if (!Spectator.isSpec(a)) {
					ScoreboardManager.setScoreboardIngame(a, game);
				}
			}

			if (ticks == 18) {
				Title.sendTitle(a, MessageManager.getMessage("title.lobby_end.title"), MessageManager.getMessage("title.lobby_end.subtitle")
						.replace("<Map>", game.getName()), 2, 40, 2);
			}

			// With 600 seconds, announcements fall at 600, 300, 60, 50, 30, 20, 15, 10 and 5 down
			// to 1; 0 is never announced, since the time-out branch returns first.
			if (ticks == orgticks || ticks == orgticks / 2 || ticks == 60 || ticks == 50 || ticks == 30 || ticks == 20 || ticks == 15 || ticks == 10 || ticks <= 5) {
				a.sendMessage(MessageManager.getMessage("end.end").replace("<Count>", String.valueOf(ticks)));

				if (ticks > 5) {
					Main.playSound(a, "NOTE_BASS", "BLOCK_NOTE_BASS", 1F, 1F);
				} else {
					Main.playSound(a, "CLICK", "BLOCK_LEVER_CLICK", 1F, 1F);
				}

				if (ticks <= 5) {
					Title.sendTitle(a, (ticks == 5 ? "§4" : ticks == 4 ? "§c" : ticks == 3 ? "§6" : ticks == 2 ? "§e" : "§a") + ticks, "", 2, 18, 2);
				}
			}
		}
		ticks--;
	}

	public void isIdle() {
		if (idleTicks > 15) {
			idleTicks = 0;
		}
		if (idleTicks == 0) {
			for (UUID aUUID : game.getPlayers()) {
				Player a = Bukkit.getPlayer(aUUID);
				a.sendMessage(MessageManager.getMessage("lobby.idle"));
			}
		}
		idleTicks++;
	}

}
