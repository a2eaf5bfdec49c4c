/*
 * Takes arena Sky from its first join to the game's start in ordered steps that share three
 * players. Ann is an op and builds the arena. Bob joins in test 1 and leaves in test 4, then comes
 * back as a fresh Player. Test 5 fills the arena and follows the countdown into the protect phase.
 * Lobby and game state live in Main's static sets (count, idle, quickStart, protectPhase), and the
 * tests check those sets directly.
 */
package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerDataType;
import me.prilaria.sw.team.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** One arena for three (min 3, one player a team), from the first join to the game's start. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class LobbyTest extends ServerTest {

	/**
	 * Ann is an op and gets op-only items; Bob and Cara are plain players.
	 */
	static Player ann, bob, cara;

	@BeforeAll
	static void arena() throws Exception {
		ann = join("Ann", true);
		buildArena(ann, "Sky", 3, 1, 3);
		bob = join("Bob", false);
		cara = join("Cara", false);
	}

	@Test
	@Order(1)
	void joinPutsThePlayerInTheLobby() {
		// The dirt and level 7 must be cleared on joining and given back in test 4.
		bob.getInventory().setItem(5, new ItemStack(Material.DIRT));
		bob.setLevel(7);
		chat(bob, "/sw join Sky");
		// buildArena set the lobby at 10 70 10 with zero yaw and pitch.
		assertEquals(new Location(bob.getWorld(), 10, 70, 10, 0, 0), bob.getLocation());
		assertEquals(Material.CHEST, bob.getInventory().getItem(0).getType());
		assertEquals(Material.BED, bob.getInventory().getItem(1).getType());
		assertEquals(Material.SLIME_BALL, bob.getInventory().getItem(7).getType());
		assertNull(bob.getInventory().getItem(8), "no quickstart item without its permission");
		assertNull(bob.getInventory().getItem(5));
		assertEquals(GameMode.ADVENTURE, bob.getGameMode());
		assertEquals(0, bob.getLevel());
		assertEquals("starter", Main.kitManager.playerKit.get(bob.getUniqueId()).kitName);
		assertTrue(bob.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getLines().contains("\u00a7fSkywars"));
		assertTrue(read(bob).contains("[Skywars] Bob joined the game."));
		assertTrue(Main.count.contains("Sky"), "the lobby countdown runs");
	}

	@Test
	@Order(2)
	void joinRefusesUnknownClosedAndTwice() {
		// Shut is created but never finished, so it stays closed.
		chat(ann, "/sw create Shut 2");
		chat(cara, "/sw join Shut");
		chat(cara, "/sw join Nope");
		chat(bob, "/sw join Sky");
		// The refusals arrive in the same order as Cara's two join commands.
		assertEquals(List.of("[Skywars] This game is closed!", "[Skywars] This game isnt exist!"), read(cara));
		assertEquals(List.of("[Skywars] Youre already ingame!"), read(bob));
		assertFalse(GameManager.isIngame(cara));
	}

	@Test
	@Order(3)
	void belowTheMinimumTheCountdownWaitsAndQuickstartIsRefused() {
		// Bob is alone against a minimum of 3, so the countdown only reports the shortage.
		server.tick(40);
		assertTrue(read(bob).contains("[Skywars] Not enough players are in the round!"));
		chat(ann, "/sw join Sky");
		assertEquals(Material.EMERALD, ann.getInventory().getItem(8).getType());
		// Ann keeps holding slot 8 through test 5, where the same "use Ann" succeeds.
		server.console("hold Ann 8");
		server.console("use Ann");
		server.tick(200);
		// Two of three players are still too few: the countdown goes idle and quickstart is not
		// set.
		assertTrue(read(ann).contains("[Skywars] Not enough players are in the round!"));
		assertTrue(Main.idle.contains("Sky"));
		assertFalse(Main.quickStart.contains("Sky"));
		assertFalse(read(bob).stream().anyMatch(l -> l.contains("The round starts")));
	}

	@Test
	@Order(4)
	void leaveRestoresThePlayer() {
		// Slot 7 holds the slime ball, which leaves the game.
		server.console("hold Bob 7");
		server.console("use Bob");
		assertFalse(GameManager.isIngame(bob));
		assertEquals(Material.DIRT, bob.getInventory().getItem(5).getType());
		assertNull(bob.getInventory().getItem(0));
		assertEquals(7, bob.getLevel());
		assertEquals("Bob", bob.getDisplayName());
		assertEquals(bob.getWorld().getSpawnLocation(), bob.getLocation());
		assertEquals(Bukkit.getScoreboardManager().getMainScoreboard(), bob.getScoreboard());
		assertTrue(read(ann).contains("[Skywars] Bob left the game."));
		read(bob);
		chat(bob, "/sw leave");
		assertEquals(List.of("[Skywars] You not ingame!"), read(bob));
		// /hub and /l each leave the game too.
		for (String leave : new String[] { "/hub", "/l" }) {
			chat(bob, "/sw join Sky");
			chat(bob, leave);
			assertFalse(GameManager.isIngame(bob), leave);
		}
		chat(bob, "/sw join Sky");
		// Quitting the server also removes Bob from the game; he is joined again as a new Player
		// for test 5.
		server.console("quit Bob");
		assertFalse(new Game("Sky").getPlayers().contains(bob.getUniqueId()));
		bob = join("Bob", false);
	}

	@Test
	@Order(5)
	void quickstartCutsTheCountdownAndTheGameStarts() {
		// Three players fill the three one-player teams, so Dan is refused.
		chat(bob, "/sw join Sky");
		chat(cara, "/sw join Sky");
		Player dan = join("Dan", false);
		chat(dan, "/sw join Sky");
		assertEquals(List.of("[Skywars] This game is full."), read(dan));
		server.tick(20);
		server.console("use Ann");
		assertTrue(read(ann).contains("[Skywars] The game is start faster!"));
		// After quickstart the game should start within 8 seconds (160 ticks).
		tickUntil(() -> state("Sky") == GameState.INGAME, 8 * 20);
		Set<Integer> teams = new HashSet<Integer>();
		for (Player p : new Player[] { ann, bob, cara }) {
			int team = TeamManager.getTeam(p);
			teams.add(team);
			// buildArena placed team n's spawn at n 61 0, so each player stands on his own team's
			// spawn.
			assertEquals(GameManager.config.getLocation("games.Sky.spawns." + team + ".loc"), p.getLocation());
			assertEquals(Material.WOOD_AXE, p.getInventory().getItem(0).getType());
			assertEquals(Material.LEATHER_CHESTPLATE, p.getInventory().getChestplate().getType());
			assertEquals(GameMode.SURVIVAL, p.getGameMode());
			assertEquals(1, DB.insert(p).getFromData(PlayerDataType.PLAYED));
		}
		// One player per team means the three must end up in teams 1, 2 and 3.
		assertEquals(Set.of(1, 2, 3), teams);
		assertNotEquals("Bob", bob.getDisplayName());
		// Once the protect phase ends, the round's 900-second timer is announced within 20 ticks.
		server.tick(25);
		assertTrue(Main.protectPhase.contains("Sky"));
		tickUntil(() -> !Main.protectPhase.contains("Sky"), 12 * 20);
		server.tick(20);
		assertTrue(read(bob).contains("[Skywars] The round ends in 900 secounds!"));
	}
}
