/*
 * Plays one game on the arena Sky with Bob, Cara and Dan, then checks chest filling, kill rewards,
 * spectator handling, and the win and reset. The @BeforeAll setup runs once, and the ordered tests
 * share its players and world. Each test therefore starts where the previous one left off: Cara
 * dies in the second test, and Dan's death in the last one ends the game.
 */
package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerDataType;
import me.prilaria.sw.spectator.Spectator;
import me.prilaria.sw.team.TeamManager;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Three players, one a team, from the first chest to the win and the arena's reset. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class GameTest extends ServerTest {

	static Player ann, bob, cara, dan;

	/** Chests get 30 picks, more than their 27 slots; the game's scoreboard shows the KD. */
	static void beforePlugin() throws Exception {
		File dir = new File("plugins/SkyWarz");
		dir.mkdirs();
		// Minimum and maximum are equal, so each chest draws the same number of picks.
		Files.writeString(new File(dir, "chests.yml").toPath(), "maxItemsInInv: 30\nminItemsInInv: 30\n");
		Files.writeString(new File(dir, "scoreboard.yml").toPath(), "ingame:\n  scores: ['&fKD <KD>']\n");
	}

	@BeforeAll
	static void game() throws Exception {
		ann = join("Ann", true);
		buildArena(ann, "Sky", 2, 1, 3);
		bob = join("Bob", false);
		cara = join("Cara", false);
		dan = join("Dan", false);
		playGame("Sky", bob, cara, dan);
		// Clears Bob's messages from the setup, so later reads see only what each test causes.
		read(bob);
	}

	@Test
	@Order(1)
	void aChestIsFilledOnceAGame() {
		server.console("rightclick Cara 1 61 1");
		Inventory chest = ((Chest) bob.getWorld().getBlockAt(1, 61, 1).getState()).getInventory();
		assertEquals(chest, cara.getOpenInventory().getTopInventory());
		assertTrue(Arrays.stream(chest.getContents()).filter(i -> i != null).count() > 1);
		assertEquals(1, DB.insert(cara).getFromData(PlayerDataType.CHEST_OPENED));
		String filled = Arrays.toString(chest.getContents());
		// A second opener finds the same contents and gets no count, so a chest is filled and
		// counted only on its first opening in a game.
		server.console("rightclick Bob 1 61 1");
		assertEquals(filled, Arrays.toString(chest.getContents()));
		assertEquals(0, DB.insert(bob).getFromData(PlayerDataType.CHEST_OPENED));
	}

	@Test
	@Order(2)
	void aKillIsCountedAndTheDeadBecomeSpectators() {
		int caraTeam = TeamManager.getTeam(cara);
		// An arrow in Cara's last slot lets the test check that her inventory drops on death.
		cara.getInventory().setItem(35, new ItemStack(Material.ARROW));
		server.console("hit Bob Cara 25");
		// One kill and no deaths give 1 / max(0, 1) = 1.00, and &f has become the § colour code.
		assertEquals(List.of("\u00a7fKD 1.00"), bob.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getLines());
		assertEquals(1, DB.insert(bob).getFromData(PlayerDataType.KILLS));
		// Each kill is expected to pay 20 coins.
		assertEquals(20, DB.insert(bob).getFromData(PlayerDataType.COINS));
		assertEquals(1, DB.insert(cara).getFromData(PlayerDataType.DEATHS));
		assertTrue(read(bob).containsAll(Arrays.asList("[Skywars] + 20 Coins!", "[Skywars] Cara killed by Bob")));
		// Cara's team number is gone from the arena's live list once her team is out.
		assertFalse(Main.live.get("Sky").contains(String.valueOf(caraTeam)));
		for (Material dropped : new Material[] { Material.WOOD_AXE, Material.ARROW })
			assertTrue(bob.getWorld().getEntities().stream().anyMatch(
					e -> e instanceof Item && ((Item) e).getItemStack().getType() == dropped));
		// After 21 ticks Cara is back as a spectator: alive, invisible, flying, hidden from Bob,
		// at the spectator point, and with a compass in slot 4.
		server.tick(21);
		assertFalse(cara.isDead());
		assertTrue(Spectator.isSpec(cara));
		assertTrue(cara.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertTrue(cara.isFlying());
		assertFalse(bob.canSee(cara));
		assertEquals(GameManager.config.getLocation("games.Sky.spec"), cara.getLocation());
		assertEquals(Material.COMPASS, cara.getInventory().getItem(4).getType());
	}

	@Test
	@Order(3)
	void theCompassTakesSpectatorsToLivingPlayers() {
		server.console("hold Cara 4");
		server.console("use Cara");
		// Using the compass opens a picker listing only living players, Bob then Dan; clicking one
		// teleports the spectator to them in spectator mode.
		Inventory picker = cara.getOpenInventory().getTopInventory();
		assertEquals("\u00a7bSpectator", picker.getTitle());
		assertEquals("\u00a7aBob", picker.getItem(0).getItemMeta().getDisplayName());
		assertEquals("\u00a7aDan", picker.getItem(1).getItemMeta().getDisplayName());
		server.console("click Cara 0");
		assertEquals(bob.getLocation(), cara.getLocation());
		assertEquals(GameMode.SPECTATOR, cara.getGameMode());
		// A spectator teleported down to height 0 is expected to be sent back to the spectator
		// point.
		server.console("tp Cara 1 0 1");
		assertEquals(GameManager.config.getLocation("games.Sky.spec"), cara.getLocation());
	}

	@Test
	@Order(4)
	void joiningARunningGameMakesASpectator() {
		Player eve = join("Eve", false);
		chat(eve, "/sw join Sky");
		assertTrue(Spectator.isSpec(eve));
		assertEquals(GameManager.config.getLocation("games.Sky.spec"), eve.getLocation());
		// A late joiner is counted among the game's players even though they only watch.
		assertTrue(new Game("Sky").getPlayers().contains(eve.getUniqueId()));
	}

	@Test
	@Order(5)
	void aSpectatorWhoLeavesIsSeenAgain() {
		chat(cara, "/l");
		assertTrue(bob.canSee(cara) && dan.canSee(cara));
	}

	@Test
	@Order(6)
	void theLastTeamWinsAndTheArenaIsReset() {
		// The placed block should be gone once the arena is reset.
		server.console("place Bob 0 61 2 COBBLESTONE");
		assertEquals(Material.COBBLESTONE, bob.getWorld().getBlockAt(0, 61, 2).getType());
		String winner = "Team " + TeamManager.getTeam(bob);
		server.console("hit Bob Dan 25");
		tickUntil(() -> state("Sky") == GameState.CLOSED, 3 * 20);
		assertEquals(1, DB.insert(bob).getFromData(PlayerDataType.WINS));
		// Two kills at 20 coins each plus 30 for the win give 70.
		assertEquals(20 + 20 + 30, DB.insert(bob).getFromData(PlayerDataType.COINS));
		assertEquals(0, DB.insert(dan).getFromData(PlayerDataType.WINS));
		assertTrue(read(dan).contains("title: " + winner + " / has won"));
		assertTrue(read(bob).stream().anyMatch(l -> l.contains(winner + " has won!")));
		server.tick(20);
		assertTrue(bob.getWorld().getEntities().stream().map(Entity::getType).anyMatch(EntityType.FIREWORK::equals));
		// When the end countdown runs out, everyone leaves at once.
		tickUntil(() -> new Game("Sky").getPlayers().size() < 3, 30 * 20);
		assertTrue(new Game("Sky").getPlayers().isEmpty());
		tickUntil(() -> state("Sky") == GameState.LOBBY, 30 * 20);
		for (Player p : new Player[] { bob, cara, dan })
			assertFalse(GameManager.isIngame(p));
		// The reset removed the placed cobblestone and emptied the chest Cara opened.
		assertEquals(Material.AIR, bob.getWorld().getBlockAt(0, 61, 2).getType());
		Inventory chest = ((Chest) bob.getWorld().getBlockAt(1, 61, 1).getState()).getInventory();
		assertFalse(Arrays.stream(chest.getContents()).anyMatch(i -> i != null));
		assertNotEquals(GameMode.SPECTATOR, bob.getGameMode());
	}
}
