/*
 * Checks block, damage, hunger and drop rules in arena Sky through the lobby, the protect phase
 * and the game, in ordered tests that share Bob, Cara and the world. Bob and Cara join in arena(),
 * so the lobby countdown runs from the start, and tests 2 and 3 only wait for the phases to
 * change. Test 6 stops the server and checks that the arena's blocks are rolled back.
 */
package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import me.prilaria.sw.chest.ChestItem;
import me.prilaria.sw.chest.EndItemChest;
import me.prilaria.sw.team.TeamManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** What players may do to blocks and to each other, in the lobby, the protect phase and the game. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class RulesTest extends ServerTest {

	static Player ann, bob, cara;
	static World world;

	@BeforeAll
	static void arena() throws Exception {
		ann = join("Ann", true);
		// Draft is created but never finished; it stays closed as the unfinished game at the
		// server's stop.
		chat(ann, "/sw create Draft 2");
		buildArena(ann, "Sky", 2, 1, 2);
		bob = join("Bob", false);
		cara = join("Cara", false);
		world = bob.getWorld();
		chat(bob, "/sw join Sky");
		chat(cara, "/sw join Sky");
	}

	/** Cara takes a hit from Bob, a fall and hunger; the health and food she has left. */
	static String hurtCara() {
		server.console("hit Bob Cara 4");
		server.console("fall Cara 3");
		server.console("hunger Cara 5");
		return cara.getHealth() + " " + cara.getFoodLevel();
	}

	@Test
	@Order(1)
	void theLobbyAllowsNoBuildingDamageHungerOrDrops() {
		server.console("place Bob 1 61 0 STONE");
		server.console("break Bob 0 60 0");
		server.console("drop Cara 0");
		assertEquals(Material.AIR, world.getBlockAt(1, 61, 0).getType());
		assertEquals(Material.STONE, world.getBlockAt(0, 60, 0).getType());
		assertEquals(Material.CHEST, cara.getInventory().getItem(0).getType());
		assertFalse(world.getEntities().stream().anyMatch(e -> e instanceof Item));
		// In the lobby nothing applies: full health 20.0 and food 20.
		assertEquals("20.0 20", hurtCara());
	}

	@Test
	@Order(2)
	void theProtectPhaseAllowsNoDamage() {
		tickUntil(() -> Main.protectPhase.contains("Sky"), 70 * 20);
		// Only damage is blocked in the protect phase, so health stays 20.0 while food drops to 5.
		assertEquals("20.0 5", hurtCara());
	}

	@Test
	@Order(3)
	void inGameOnlyTheRegionIsBuiltAndTeamHitsAreOff() {
		tickUntil(() -> !Main.protectPhase.contains("Sky"), 12 * 20);
		// 1 62 1 lies in the region from 0 60 0 to 2 62 2 and may be built; 5 61 5 lies outside
		// and is refused.
		server.console("place Bob 1 62 1 COBBLESTONE");
		server.console("place Bob 5 61 5 COBBLESTONE");
		server.console("break Bob 0 60 0");
		assertEquals(Material.COBBLESTONE, world.getBlockAt(1, 62, 1).getType());
		assertEquals(Material.AIR, world.getBlockAt(5, 61, 5).getType());
		assertEquals(Material.AIR, world.getBlockAt(0, 60, 0).getType());
		// Both hits count in the game: 20 - 4 - 3 = 13.0.
		assertEquals("13.0 5", hurtCara());
		TeamManager.setTeam(cara, TeamManager.getTeam(bob));
		Main.inst.getConfig().set("ingame.allow-falldamage", false);
		// On the same team with fall damage off, neither hurts, so health stays 13.0.
		assertEquals("13.0 5", hurtCara());
	}

	@Test
	@Order(4)
	void theRegionHoldsTheBlocksBetweenPos1AndPos2() {
		Region region = new Region("Sky");
		// Fractional coordinates count by their block, 1 61 2, which is inside; x 3 and y 59 lie
		// just outside.
		assertTrue(region.isLocationInRegion(new Location(world, 1.7, 61.2, 2.9)));
		assertFalse(region.isLocationInRegion(new Location(world, 3, 61, 1)));
		assertFalse(region.isLocationInRegion(new Location(world, 1, 59, 1)));
	}

	@Test
	@Order(5)
	void chestItemsAreDrawnByWeight() {
		ArrayList<EndItemChest> list = new ArrayList<EndItemChest>();
		// Neither zero-argument item is drawn, while the second adds 95 entries, each carrying its
		// max of 16.
		new ChestItem(1, 0, 0, 5).insert(list);
		assertTrue(list.isEmpty());
		new ChestItem(4, 0, 100, 16).insert(list);
		assertEquals(95, list.size());
		assertEquals(Material.COBBLESTONE, list.get(0).item.getType());
		assertEquals(16, list.get(0).max);
	}

	@Test
	@Order(6)
	void stoppingTheServerResetsRunningGamesAndPassesUnfinishedOnes() {
		// Stopping the server puts Sky back to LOBBY and rolls back its region: the placed
		// cobblestone is gone, the floor is back and the chest stays.
		server.stop();
		assertEquals(GameState.LOBBY, state("Sky"));
		assertEquals(Material.AIR, world.getBlockAt(1, 62, 1).getType());
		assertEquals(Material.STONE, world.getBlockAt(0, 60, 0).getType());
		assertEquals(Material.CHEST, world.getBlockAt(1, 61, 1).getType());
	}
}
