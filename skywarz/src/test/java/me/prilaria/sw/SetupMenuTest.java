/*
 * Sets up arena Sky with op Ann in ordered steps. Finishing it with only a lobby opens the
 * "Forget?" menu and leaves the arena closed. buildArena then completes and finishes the arena.
 * Test 3 drives each setup command through the setup menu's clicks, and its last click removes the
 * game.
 */
package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Finishing an arena, and setting one up through its menus. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class SetupMenuTest extends ServerTest {

	static Player ann;

	@BeforeAll
	static void admin() {
		ann = join("Ann", true);
	}

	/**
	 * Unlike KitTest, this assumes a view is open.
	 */
	static Inventory open() {
		return ann.getOpenInventory().getTopInventory();
	}

	/** Opens the setup menu and clicks its slot, then the given slots of the menu that opens. */
	static List<String> setup(int... slots) {
		read(ann);
		chat(ann, "/sw setup Sky");
		for (int slot : slots)
			server.console("click Ann " + slot);
		return read(ann);
	}

	@Test
	@Order(1)
	void finishingAnIncompleteArenaShowsWhatIsMissing() {
		chat(ann, "/sw create Sky 2");
		chat(ann, "/sw setlobby Sky");
		chat(ann, "/sw finish Sky");
		assertEquals("\u00a7cForget?", open().getTitle());
		assertEquals(Material.EMERALD_BLOCK, open().getItem(0).getType());
		// Each setting gets an icon: lobby in slot 0 shows as set, while pos1 in slot 4 is missing
		// and names the command that sets it.
		assertEquals(List.of("\u00a77Set!"), open().getItem(0).getItemMeta().getLore());
		assertEquals("\u00a7cPos1", open().getItem(4).getItemMeta().getDisplayName());
		assertEquals(List.of("\u00a77Not set!", "\u00a77Command: /sw setpos1 Sky"), open().getItem(4).getItemMeta().getLore());
		assertEquals(GameState.CLOSED, state("Sky"));
	}

	@Test
	@Order(2)
	void finishingACompleteArenaSavesItsRegionAndOpensIt() throws Exception {
		buildArena(ann, "Sky", 2, 1, 2);
		assertEquals(GameState.LOBBY, state("Sky"));
		assertTrue(GameManager.config.getCfg().getBoolean("games.Sky.finished"));
		List<String> saved = GameManager.config.getList("games.Sky.region.list");
		// The 3x3x3 room holds 27 blocks, and the saved list holds two entries for each.
		assertEquals(2 * 27, saved.size());
		assertTrue(saved.contains("1:61:1:54:0"), "the chest");
		assertTrue(new Region("Sky").config.getFile().isFile());
	}

	@Test
	@Order(3)
	void theSetupMenuRunsTheSetupCommands() {
		chat(ann, "/sw setup Sky");
		assertEquals("\u00a7bSW \u00a77| Sky", open().getTitle());
		// The menu is given 5 ticks to fill in its items before their lore is read.
		server.tick(5);
		List<String> lore = open().getItem(11).getItemMeta().getLore();
		assertTrue(lore.get(lore.size() - 1).endsWith("Click to do"));
		assertTrue(setup(14).contains("[Skywars] Lobby for Sky was set!"));
		assertTrue(setup(12).contains("[Skywars] Spectator Spawn for Sky was set!"));
		// Slot 11 opens the position menu, where 2 sets pos1 and 6 sets pos2.
		assertTrue(setup(11, 2).contains("[Skywars] Postion 1 for Sky was set!"));
		assertTrue(setup(11, 6).contains("[Skywars] Postion 2 for Sky was set!"));
		// Slot 15 opens the spawn menu: 2 adds spawn 3 after buildArena's two, 6 prints the setmax
		// hint and 4 removes every spawn.
		assertTrue(setup(15, 2).contains("[Skywars] Spawn 3 was set!"));
		assertTrue(setup(15, 6).contains("   - set max players  [click: SUGGEST_COMMAND /sw setmax Sky NUMBER]"));
		assertTrue(setup(15, 4).contains("[Skywars] all spawns [3] are removed! :)"));
		assertFalse(GameManager.config.contains("games.Sky.spawns"));
		// Slot 4 removes the game, and its region file goes with it.
		assertTrue(setup(4).contains("[Skywars] The Game Sky was removed!"));
		assertFalse(new File("plugins/SkyWarz/regions/Sky.yml").exists());
	}
}
