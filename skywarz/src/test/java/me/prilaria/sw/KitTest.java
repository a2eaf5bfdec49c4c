/*
 * Tests Bob's kit menus in the Sky lobby by sending console commands, checking his open inventory,
 * his chat and the plugin's kit and coin data. The tests run in @Order sequence and share one
 * player, so each test starts from the state the last one left. Test 1 buys pro and leaves it
 * chosen, and test 2 chooses starter again. Test 4 clicks the page arrows of the kit page that
 * test 3 reopened. beforePlugin writes the choose menu's file before the plugin enables, because
 * ServerTest calls it first.
 */
package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerDataType;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The kit menus of the lobby's chest item, with the default kits.yml (starter free, pro for 100). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class KitTest extends ServerTest {

	/**
	 * Set once in lobby() and shared by every test; he holds hotbar slot 0 throughout.
	 */
	static Player bob;

	/** The choose menu's title has a colour code inside it. */
	static void beforePlugin() throws Exception {
		File menu = new File("plugins/SkyWarz/inventorys/select-kit-inv.yml");
		menu.getParentFile().mkdirs();
		// The '&' codes are expected to come out as colours, with the kit name added at the end:
		// test 2 sees "§bChoose §7a kit: starter".
		Files.writeString(menu.toPath(), "title: '&bChoose &7a kit: '\n");
	}

	@BeforeAll
	static void lobby() throws Exception {
		Player ann = join("Ann", true);
		buildArena(ann, "Sky", 2, 1, 2);
		bob = join("Bob", false);
		chat(bob, "/sw join Sky");
		// Slot 0 holds the lobby's chest item, so each later "use Bob" opens the kit page; read
		// drops the join messages.
		server.console("hold Bob 0");
		read(bob);
	}

	static Inventory open() {
		// The null branch lets a test assert that a click closed the menu.
		return bob.getOpenInventory() == null ? null : bob.getOpenInventory().getTopInventory();
	}

	/** Opens the kit page, clicks a kit icon, then a slot of the menu that opens. */
	static void kitMenu(int kit, int then) {
		server.console("use Bob");
		server.console("click Bob " + kit);
		server.console("click Bob " + then);
	}

	@Test
	@Order(1)
	void aKitIsBoughtWithEnoughCoinsOnly() {
		server.console("use Bob");
		assertEquals("\u00a7cKits \u00a771", open().getTitle());
		assertEquals(Material.WOOD_AXE, open().getItem(0).getType());
		assertEquals(Material.DIAMOND_SWORD, open().getItem(1).getType());
		// Starter is the kit a player gets on joining, so it glows and the unowned pro does not.
		assertFalse(open().getItem(0).getItemMeta().getEnchants().isEmpty(), "the chosen kit glows");
		assertTrue(open().getItem(1).getItemMeta().getEnchants().isEmpty());
		server.console("click Bob 1");
		assertEquals("\u00a7bKit \u00a77pro", open().getTitle());
		server.console("click Bob 0");
		assertNull(open());
		DB.insert(bob).setToData(150, PlayerDataType.COINS);
		kitMenu(1, 0);
		List<String> said = read(bob);
		assertTrue(said.contains("[Skywars] Not enough coins!"), said.toString());
		assertTrue(said.contains("[Skywars] You buy the kit Pro Kit!"));
		// 150 coins minus the pro kit's price of 100 leaves 50.
		assertEquals(50, DB.insert(bob).getFromData(PlayerDataType.COINS));
		assertTrue(DB.insert(bob).getFromDataList(PlayerDataType.KITS_BOUGHT).contains("pro"));
		// Buying a kit also makes it the chosen one.
		assertEquals("pro", Main.kitManager.playerKit.get(bob.getUniqueId()).kitName);
	}

	@Test
	@Order(2)
	void anOwnedKitIsChosenOnce() {
		server.console("use Bob");
		// Starter is owned, so its click opens the choose menu rather than the buy menu.
		server.console("click Bob 0");
		assertEquals("\u00a7bChoose \u00a77a kit: starter", open().getTitle());
		server.console("click Bob 1");
		kitMenu(0, 1);
		// Choosing starter once gives the success line and level-up sound; choosing it again
		// through kitMenu gives the refusal and break sound. The filter drops unrelated chat.
		assertEquals(List.of("[Skywars] You select the kit Starter Kit111 :c!", "sound: LEVEL_UP",
				"[Skywars] This kit is already selected!", "sound: ITEM_BREAK"),
				read(bob).stream().filter(l -> l.contains("kit") || l.contains("LEVEL_UP") || l.contains("BREAK")).toList());
		assertEquals("starter", Main.kitManager.playerKit.get(bob.getUniqueId()).kitName);
	}

	@Test
	@Order(3)
	void theItemViewShowsTheKitAndLeadsBack() {
		// Slot 4 of the choose menu shows the kit's items: tools at the top, armour from slot 10,
		// and a barrier at 16 that leads back to page 1.
		kitMenu(0, 4);
		assertEquals("\u00a7cKit Armor", open().getTitle());
		assertEquals(Material.WOOD_AXE, open().getItem(0).getType());
		assertEquals(Material.STONE_PICKAXE, open().getItem(1).getType());
		assertEquals(Material.LEATHER_CHESTPLATE, open().getItem(10).getType());
		assertEquals(Material.BARRIER, open().getItem(16).getType());
		server.console("click Bob 16");
		assertEquals("\u00a7cKits \u00a771", open().getTitle());
	}

	@Test
	@Order(4)
	void pageArrowsStopAtTheOnlyPage() {
		// Clears earlier chat; the kit page is still open from the test before.
		read(bob);
		server.console("click Bob 23");
		server.console("click Bob 21");
		assertEquals("\u00a7cKits \u00a771", open().getTitle());
		// With a single page, both the next (23) and the previous (21) arrow refuse with a break
		// sound and leave page 1 open.
		assertEquals(List.of("sound: ITEM_BREAK", "sound: ITEM_BREAK"), read(bob));
	}
}
