/*
 * Registers a test addon as a Bukkit listener and checks, across two ordered tests, that the
 * Skywarz API loads it on enable, exposes player stats, and delivers the lobby-end, win and
 * disable events. The second test reuses Bob from the first, so the order annotations matter. It
 * also stops the server, so it has to run last.
 */
package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.prilaria.sw.API.SkywarzAPI;
import me.prilaria.sw.API.SkywarzAddon;
import me.prilaria.sw.API.SkywarzDisableEvent;
import me.prilaria.sw.API.SkywarzEnableEvent;
import me.prilaria.sw.API.SkywarzLobbyEndEvent;
import me.prilaria.sw.API.SkywarzWinEvent;
import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerDataType;
import me.prilaria.sw.team.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** An addon plugin that listens to the API's events and renames the winner. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class ApiTest extends ServerTest {

	static class Addon implements SkywarzAddon, Listener {
		/**
		 * Counts load calls; the first test expects exactly one, made through the enable event.
		 */
		int loads;
		String lobbyEnded, won;
		boolean disabled;

		public void load() {
			loads++;
		}

		public void unload() {
		}

		public String getADDName() {
			return "TestAddon";
		}

		public String getADDVersion() {
			return "1.0";
		}

		public String getADDDescription() {
			return "listens";
		}

		@EventHandler
		public void enable(SkywarzEnableEvent e) {
			e.loadThisAddon(this);
		}

		@EventHandler
		public void lobbyEnd(SkywarzLobbyEndEvent e) {
			lobbyEnded = e.getGame().getName();
		}

		@EventHandler
		public void win(SkywarzWinEvent e) {
			won = e.getWinner();
			// Replacing the winner changes the announced name: the test expects "The addon has
			// won!" and no win credited to Bob.
			e.setWinner("The addon");
		}

		@EventHandler
		public void disable(SkywarzDisableEvent e) {
			disabled = true;
		}
	}

	static final Addon addon = new Addon();

	/**
	 * The addon can only hear the enable event, and so be loaded, if it is registered before that
	 * event fires.
	 */
	static void beforePlugin() {
		Bukkit.getPluginManager().registerEvents(addon, new JavaPlugin() {
		});
	}

	@Test
	@Order(1)
	void addonsLoadAtStartAndReadStats() {
		assertEquals(List.of(addon), SkywarzAPI.getAddons());
		assertEquals(1, addon.loads);
		Player bob = join("Bob", false);
		DB.insert(bob).setToData(5, PlayerDataType.KILLS);
		assertEquals(5, SkywarzAPI.getStats(bob).getFromData(PlayerDataType.KILLS));
	}

	@Test
	@Order(2)
	void addonsHearTheGameAndMayChangeTheWinner() throws Exception {
		Player ann = join("Ann", true), bob = Bukkit.getPlayer("Bob"), cara = join("Cara", false);
		buildArena(ann, "Sky", 2, 1, 2);
		playGame("Sky", bob, cara);
		assertEquals("Sky", addon.lobbyEnded);
		// Drops Bob's earlier messages, so the later read holds only what follows the kill.
		read(bob);
		String winner = "Team " + TeamManager.getTeam(bob);
		server.console("hit Bob Cara 25");
		// Waits up to 60 ticks, three seconds, for the win event; one more tick passes before the
		// chat is checked.
		tickUntil(() -> addon.won != null, 3 * 20);
		server.tick(1);
		assertEquals(winner, addon.won);
		assertTrue(read(bob).stream().anyMatch(l -> l.contains("The addon has won!")));
		assertEquals(0, DB.insert(bob).getFromData(PlayerDataType.WINS));
		server.stop();
		assertTrue(addon.disabled);
	}
}
