/*
 * Counts the lobby down once a second and, at zero, turns the waiting players into a running game.
 * While fewer than the minimum players are present, the countdown is held at its start value and
 * an idle message repeats. A quickstart request cuts the remaining time to 5 seconds. At zero it
 * switches the game to INGAME and starts ProtectPhase. It then assigns teams, splits a single
 * team, and names, teleports, resets and equips each player, and finally fires
 * SkywarzLobbyEndEvent. The shared Main.idle, Main.quickStart, Main.count and Main.live
 * collections are updated along the way.
 */
package me.prilaria.sw.runnables;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

import me.prilaria.sw.Game;
import me.prilaria.sw.API.SkywarzLobbyEndEvent;
import me.prilaria.sw.GameManager;
import me.prilaria.sw.GameState;
import me.prilaria.sw.Main;
import me.prilaria.sw.Title;
import me.prilaria.sw.config.MessageManager;
import me.prilaria.sw.kit.KitManager;
import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerDataType;
import me.prilaria.sw.team.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Lobby extends BukkitRunnable {

	public Game game;

	public Lobby(Game g) {
		this.game = g;
	}

	public int orgticks = Main.inst.getConfig().getInt("Countdowns.lobby.time-sec");
	public int ticks = orgticks;
	public int idleTicks = 0;

	@Override
	public void run() {

		// An empty lobby cancels the countdown and clears its count entry without stopping the
		// game.
		if (game.getPlayers().size() == 0) {
			cancel();
			if (Main.count.contains(game.getName())) {
				Main.count.remove(game.getName());
			}
			return;
		}

		if (Main.quickStart.contains(game.getName())) {
			// This only shortens, never lengthens: with 3 seconds left the request is kept, and it
			// is removed later at zero.
			if (ticks > 5) {
				ticks = 5;
				Main.quickStart.remove(game.getName());
			}
		}

		if (ticks <= 0) {

			if (Main.idle.contains(game.getName())) {
				Main.idle.remove(game.getName());
			}

			if (Main.quickStart.contains(game.getName())) {
				Main.quickStart.remove(game.getName());
			}
			if (Main.count.contains(game.getName())) {
				Main.count.remove(game.getName());
			}

			cancel();
			GameManager.setGameState(game.getName(), GameState.INGAME);
			// ProtectPhase waits 20 ticks before its first run, so the player setup below, done in
			// this same tick, finishes first.
			new ProtectPhase(game).runTaskTimer(Main.inst, 20, 20);

			for (UUID aUUID : game.getPlayers()) {
				Player a = Bukkit.getPlayer(aUUID);

				// Counts one played game in each player's file, saving it at once.
				DB.insert(a).addToData(PlayerDataType.PLAYED);
				// Resetting to the plain name first keeps <Displayname> from picking up an earlier
				// formatted name; & becomes § for color codes.
				a.setDisplayName(a.getName());
				a.setDisplayName(Main
						.inst
						.getConfig()
						.getString("ingame.displayName")
						.replace("&", "§")
						.replace("<Displayname>", a.getDisplayName())
						.replace("<Player>", a.getName())
						.replace("<Team>", !TeamManager.team.containsKey(a.getUniqueId()) ? "0" : TeamManager.getTeam(a) + ""));
				a.setPlayerListName(a.getDisplayName());

				// A player without a team joins the lowest-numbered spawn team that is still below
				// the team size limit.
				if (!TeamManager.team.containsKey(a.getUniqueId())) {
					for (int j = 1; j <= game.getSpawnSize(); j++) {
						if (TeamManager.getPlayersFromTeam(game.getName(), j).size() < TeamManager.getMax(game.getName())) {
							TeamManager.setTeam(a, j);
							break;
						}
					}
				}

			}

			// With everyone on one team, a random half of the first player's team moves to the
			// next team number, or to team 1 from the last spawn's team. For 5 players, searchSize
			// is 2. Repeated picks are dropped, so fewer may move.
			if (game.getAliveTeams().size() <= 1 && game.getPlayers().size() > 1) {
				int f = TeamManager.getTeam(Bukkit.getPlayer(game.getPlayers().get(0)));
				ArrayList<UUID> t = TeamManager.getPlayersFromTeam(game.getName(), f);
				int searchSize = t.size() / 2;
				ArrayList<UUID> list = new ArrayList<>();

				while (searchSize > 0) {
					UUID target = t.get(new Random().nextInt(t.size()));
					if (!list.contains(target)) {
						list.add(target);
					}
					searchSize--;
				}

				f = f % game.getSpawnSize() + 1;

				for (UUID b : list) {
					TeamManager.setTeam(Bukkit.getPlayer(b), f);
				}

			}

			// Names are rebuilt here because the split above may have changed teams.
			for (UUID aUUID : game.getPlayers()) {
				Player a = Bukkit.getPlayer(aUUID);

				a.setDisplayName(a.getName());
				a.setDisplayName(Main
						.inst
						.getConfig()
						.getString("ingame.displayName")
						.replace("&", "§")
						.replace("<Displayname>", a.getDisplayName())
						.replace("<Player>", a.getName())
						.replace("<Team>", !TeamManager.team.containsKey(a.getUniqueId()) ? "0" : TeamManager.getTeam(a) + ""));
				a.setPlayerListName(a.getDisplayName());

				a.setGameMode(GameMode.SURVIVAL);
				int i = TeamManager.getTeam(a);

				if (!Main.live.containsKey(game.getName())) {
					Main.live.put(game.getName(), new ArrayList<>());
				}

				// Adds the team number once per player, so a two-player team appears twice in the
				// live list.
				Main.live.get(game.getName()).add(String.valueOf(i));

				a.teleport(game.getLocation("spawns." + TeamManager.getTeam(a) + ".loc"));

				Main.playSound(a, "ENDERMAN_TELEPORT", "ENTITY_ENDERMEN_TELEPORT", 1F, 1F);
				Title.sendTitle(a, "§aGo!", "", 3, 18, 2);
				// Eight empty lines push earlier chat out of view.
				a.sendMessage("");
				a.sendMessage("");
				a.sendMessage("");
				a.sendMessage("");
				a.sendMessage("");
				a.sendMessage("");
				a.sendMessage("");
				a.sendMessage("");

				// Clearing before KitManager.setItemsForPlayer keeps the kit items from being
				// wiped.
				a.getInventory().clear();
				a.resetMaxHealth();
				a.setHealth(a.getMaxHealth());
				a.setFoodLevel(20);
				a.getInventory().setArmorContents(null);

				a.sendMessage(MessageManager.getMessage("prefix") + "programmed by §6exampledev§7.");

				KitManager.setItemsForPlayer(a);

			}

			GameManager.setGameState(game.getName(), GameState.INGAME);
			Bukkit.getPluginManager().callEvent(new SkywarzLobbyEndEvent(game));

			return;
		}

		int min = game.getMinPlayer();

		// Holding ticks at orgticks makes the full countdown restart each time the minimum is
		// reached again.
		if (game.getPlayers().size() < min) {
			isIdle();
			if (!Main.idle.contains(game.getName())) {
				Main.idle.add(game.getName());
			}
			ticks = orgticks;
			return;
		}
		// Resetting here makes the idle message fire immediately if players drop below the minimum
		// again. With enough players the game is no longer idle, so quickstart works again.
		idleTicks = 0;
		Main.idle.remove(game.getName());
		for (UUID aUUID : game.getPlayers()) {
			Player a = Bukkit.getPlayer(aUUID);

			if (ticks == 18) {
				Title.sendTitle(a, MessageManager.getMessage("title.lobby_end.title"), MessageManager.getMessage("title.lobby_end.subtitle")
						.replace("<Map>", game.getName()), 2, 40, 2);
			}

			if (ticks == orgticks || ticks == orgticks / 2 || ticks == 60 || ticks == 50 || ticks == 30 || ticks == 20 || ticks == 15 || ticks == 10 || ticks <= 5) {
				a.sendMessage(MessageManager.getMessage("lobby.start").replace("<Count>", String.valueOf(ticks)));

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
		if (!Main.idle.contains(game.getName())) {
			Main.idle.add(game.getName());
		}

		// Dropping a pending quickstart means it must be requested again once the lobby fills.
		if (Main.quickStart.contains(game.getName())) {
			Main.quickStart.remove(game.getName());
		}

		// idleTicks counts 0 to 15 and then wraps, so the idle message goes out every 16 seconds
		// while the lobby is idle.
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
