/*
 * Runs the grace period between lobby and game once a second, marking the game in
 * Main.protectPhase from its first run until time runs out. Each run stops the game if it has no
 * players, and otherwise announces the seconds left. At zero it removes the mark, shows the
 * protection-end title and sound, and starts Ingame after a half-second delay.
 */
package me.prilaria.sw.runnables;

import java.util.UUID;

import me.prilaria.sw.Game;
import me.prilaria.sw.Main;
import me.prilaria.sw.Title;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ProtectPhase extends BukkitRunnable {

	public Game game;

	public ProtectPhase(Game g) {
		this.game = g;
	}

	public int orgticks = Main.inst.getConfig().getInt("Countdowns.protectphase.time-sec");
	public int ticks = orgticks;

	@Override
	public void run() {

		// ticks equals orgticks only on the first run, so the name is added once.
		if (ticks == orgticks) {
			Main.protectPhase.add(game.getName());
		}

		if (game.getPlayers().size() == 0) {
			cancel();
			if (Main.count.contains(game.getName())) {
				Main.count.remove(game.getName());
			}
			game.stop();
			return;
		}

		if (ticks <= 0) {
			cancel();

			Main.protectPhase.remove(game.getName());

			for (UUID aUUID : game.getPlayers()) {
				Player a = Bukkit.getPlayer(aUUID);
				Title.sendTitle(a, MessageManager.getMessage("title.protectphase.title"), MessageManager.getMessage("title.protectphase.subtitle"), 2, 30, 2);
				Main.playSound(a, "ENDERDRAGON_GROWL", "ENTITY_ENDERDRAGON_GROWL", 1F, 1F);
			}
			new Ingame(game).runTaskTimer(Main.inst, 10, 20);
			return;
		}

		for (UUID aUUID : game.getPlayers()) {
			Player a = Bukkit.getPlayer(aUUID);

			if (ticks == orgticks || ticks == orgticks / 2 || ticks == 60 || ticks == 50 || ticks == 30 || ticks == 20 || ticks == 15 || ticks == 10 || ticks <= 5) {
				a.sendMessage(MessageManager.getMessage("protectphase.end").replace("<Count>", String.valueOf(ticks)));

				if (ticks > 5) {
					Main.playSound(a, "NOTE_BASS", "BLOCK_NOTE_BASS", 1F, 1F);
				} else {
					Main.playSound(a, "CLICK", "BLOCK_LEVER_CLICK", 1F, 1F);
				}

				// Titles show at 10 and at 5 down to 1 in the usual case; only 5 to 2 get their
				// own colors, so 10 and 1 are shown in §a.
				if (ticks <= 10) {
					Title.sendTitle(a, (ticks == 5 ? "§4" : ticks == 4 ? "§c" : ticks == 3 ? "§6" : ticks == 2 ? "§e" : "§a") + ticks, "", 2, 18, 2);
				}
			}
		}
		ticks--;
	}
}
