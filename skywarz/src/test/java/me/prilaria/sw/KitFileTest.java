/*
 * Writes a kits.yml with three kits before the plugin loads it. It then checks which kits
 * KitManager kept, and how the file's keys map onto each Kit's icon, items, armor and price.
 */
package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import me.prilaria.sw.kit.ArmorType;
import me.prilaria.sw.kit.Kit;
import me.prilaria.sw.kit.KitManager;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.junit.jupiter.api.Test;

/** kits.yml as an admin wrote it: a broken kit is skipped, and the last default kit wins. */
public class KitFileTest extends ServerTest {

	static void beforePlugin() throws Exception {
		File kits = new File("plugins/SkyWarz/kits.yml");
		kits.getParentFile().mkdirs();
		// The broken kit's enchantment 'sharp:2' has no numeric id, unlike basic's '16:2', which
		// the test expects as DAMAGE_ALL at level 2.
		Files.writeString(kits.toPath(), String.join("\n",
				"kits:",
				"  basic:",
				"    default: true",
				"    icon: {material: 268, in-inventory-name-for-icon: '&7Basic'}",
				"    items:",
				"      sword: {material: 268, slot: 2, enchantments: ['16:2']}",
				"  broken:",
				"    items:",
				"      sword: {material: 268, enchantments: ['sharp:2']}",
				"  gold:",
				"    default: true",
				"    coins: 40",
				"    items:",
				"      cap: {material: 299, type: HELMET}",
				""));
	}

	@Test
	void brokenKitsAreSkippedAndTheLastDefaultIsChosen() {
		assertEquals(List.of("basic", "gold"), Main.kitManager.kits.stream().map(k -> k.kitName).collect(Collectors.toList()));
		assertEquals("gold", Main.kitManager.getDefaultKit().kitName);
		Kit basic = Main.kitManager.kits.get(0), gold = Main.kitManager.kits.get(1);
		assertEquals("\u00a77Basic", basic.icon.getItemMeta().getDisplayName());
		assertEquals(2, basic.items.get(0).slot);
		assertEquals(2, basic.items.get(0).item.getItemMeta().getEnchants().get(Enchantment.DAMAGE_ALL));
		// The type key puts gold's item among its armor as a helmet, while the item itself stays a
		// leather chestplate.
		assertEquals(ArmorType.HELMET, gold.armor.get(0).type);
		assertEquals(Material.LEATHER_CHESTPLATE, gold.armor.get(0).item.getType());
		// The coins key in the file becomes needCoins.
		assertEquals(40, gold.needCoins);
		// A click on the kit page's glass looks up its name " " past gold, which has no icon.
		assertNull(KitManager.getKitFromDisplay(" "));
	}
}
