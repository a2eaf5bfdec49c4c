/*
 * Tests team choice through the lobby bed (hotbar slot 1) in ordered steps. Solo has two teams of
 * one player each. Test 3 builds Duo, with room for two per team, while Dan keeps team 2 of Solo.
 * Teams are checked through TeamManager, and the team menu is read from wool items that show each
 * team's count and members. The later tests run Duo into the game and then past its time-out.
 */
package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import me.prilaria.sw.team.TeamManager;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class TeamTest extends ServerTest {

	static Player ann, bob, cara;

	@BeforeAll
	static void lobby() throws Exception {
		ann = join("Ann", true);
		buildArena(ann, "Solo", 2, 1, 2);
		bob = join("Bob", false);
		cara = join("Cara", false);
		chat(bob, "/sw join Solo");
		chat(cara, "/sw join Solo");
		server.console("hold Bob 1");
		server.console("hold Cara 1");
		read(bob);
		read(cara);
	}

	@Test
	@Order(1)
	void theBedChoosesATeamWithRoom() {
		server.console("use Bob");
		Inventory menu = bob.getOpenInventory().getTopInventory();
		assertEquals("\u00a7bChoose your team", menu.getTitle());
		// Slot n of the menu is team n + 1, and its name shows members against room, here 0 of 1.
		assertEquals("\u00a7f\u00a7oTeam 2 \u00a77(0 \u00a78/ \u00a771\u00a77)", menu.getItem(1).getItemMeta().getDisplayName());
		server.console("click Bob 0");
		assertEquals(1, TeamManager.getTeam(bob));
		assertEquals("\u00a7eTeam \u00a7l1 \u00a78| \u00a7fBob", bob.getDisplayName());
		server.console("use Bob");
		menu = bob.getOpenInventory().getTopInventory();
		assertEquals(14, menu.getItem(0).getDurability(), "a full team's wool is red");
		assertEquals(List.of("\u00a78- \u00a7bBob"), menu.getItem(0).getItemMeta().getLore());
		// Bob clicks the team he is in, and Cara clicks it while it is full; she stays at -1,
		// which means no team.
		server.console("click Bob 0");
		server.console("use Cara");
		server.console("click Cara 0");
		assertTrue(read(bob).contains("[Skywars] Youve been already in this team!"));
		assertTrue(read(cara).contains("[Skywars] This team is full!"));
		assertEquals(-1, TeamManager.getTeam(cara));
	}

	@Test
	@Order(2)
	void aTeamChosenInTheLobbyIsGivenBackOnLeaving() {
		// Quitting frees Bob's team, so team 1 shows 0 of 1 again.
		server.console("quit Bob");
		server.console("use Cara");
		assertEquals("\u00a7f\u00a7oTeam 1 \u00a77(0 \u00a78/ \u00a771\u00a77)",
				cara.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getDisplayName());
		bob = join("Bob", false);
		server.console("hold Bob 1");
	}

	/** Dan holds team 2 of Solo's lobby meanwhile: another game's team takes no room here. */
	@Test
	@Order(3)
	void oneTeamForAllIsSplitAtTheStart() throws Exception {
		// Bob and Cara leave Solo; Dan takes Solo's team 2 while Bob and Cara both pick Duo's team
		// 2, which has room for two.
		chat(bob, "/sw leave");
		chat(cara, "/sw leave");
		buildArena(ann, "Duo", 2, 2, 2);
		Player dan = join("Dan", false);
		chat(dan, "/sw join Solo");
		server.console("hold Dan 1");
		// The display name format set here is checked for each player at the start.
		Main.inst.getConfig().set("ingame.displayName", "&eTeam &l<Team> &8| &f<Displayname>");
		chat(bob, "/sw join Duo");
		chat(cara, "/sw join Duo");
		for (String name : new String[] { "Dan", "Bob", "Cara" }) {
			server.console("use " + name);
			server.console("click " + name + " 1");
		}
		assertEquals(2, TeamManager.getTeam(bob));
		assertEquals(2, TeamManager.getTeam(cara));
		tickUntil(() -> state("Duo") == GameState.INGAME, 70 * 20);
		// The game starts with all players in one team, so they are split over teams 1 and 2.
		assertEquals(Set.of(1, 2), Set.of(TeamManager.getTeam(bob), TeamManager.getTeam(cara)));
		assertEquals(2, new Game("Duo").getAliveTeams().size());
		// Dan keeps his team in Solo.
		assertEquals(2, TeamManager.getTeam(dan));
		for (Player p : new Player[] { bob, cara }) {
			assertEquals(new Game("Duo").getLocation("spawns." + TeamManager.getTeam(p) + ".loc"), p.getLocation());
			assertEquals("\u00a7eTeam \u00a7l" + TeamManager.getTeam(p) + " \u00a78| \u00a7f" + p.getName(), p.getDisplayName());
		}
	}

	@Test
	@Order(4)
	void atTimeOutTheGameOnlyResetsThePlayers() {
		// With the ingame time at 0, the round times out right after the protect phase.
		Main.inst.getConfig().set("Countdowns.ingame.time-min", 0);
		server.console("hunger Cara 3");
		assertEquals(3, cara.getFoodLevel());
		tickUntil(() -> Main.protectPhase.contains("Duo"), 2 * 20);
		tickUntil(() -> !Main.protectPhase.contains("Duo"), 12 * 20);
		server.tick(15);
		// At time-out Cara's food is refilled and her inventory emptied, but Duo stays INGAME.
		assertEquals(20, cara.getFoodLevel());
		assertNull(cara.getInventory().getItem(0));
		assertEquals(GameState.INGAME, state("Duo"));
	}

	@Test
	@Order(5)
	void leavingARunningGameTakesTheTeamOutOfTheLiveList() {
		// Bob's team is read before he leaves, because afterwards it is -1.
		int team = TeamManager.getTeam(bob);
		read(cara);
		chat(bob, "/sw leave");
		// Main.live keeps each arena's living teams as strings, so the team number is compared as
		// a string.
		assertFalse(Main.live.get("Duo").contains(String.valueOf(team)));
		assertEquals(-1, TeamManager.getTeam(bob));
		assertTrue(read(cara).containsAll(List.of("[Skywars] Bob left the game.", "[Skywars] Team " + team + " is died! 1 remaining!")));
	}
}
