// Stand-in for the Bukkit API (1.8), not the real thing: the materials the plugin names, with their 1.8 ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), GLASS(20), WOOL(35), CHEST(54), SIGN_POST(63),
	WALL_SIGN(68), EMERALD_BLOCK(133), REDSTONE_BLOCK(152), STAINED_CLAY(159), STAINED_GLASS_PANE(160), BARRIER(166),
	ARROW(262), IRON_INGOT(265), IRON_SWORD(267), WOOD_SWORD(268), WOOD_PICKAXE(270), WOOD_AXE(271), STONE_SWORD(272),
	STONE_SPADE(273), STONE_PICKAXE(274), STONE_AXE(275), DIAMOND_SWORD(276), STICK(280), WOOD_HOE(290),
	LEATHER_CHESTPLATE(299), DIAMOND_LEGGINGS(312), SIGN(323), BUCKET(325), REDSTONE(331), BOOK(340), SLIME_BALL(341),
	COMPASS(345), CAKE(354), BED(355), COOKED_BEEF(364), ENDER_PEARL(368), BOOK_AND_QUILL(386), EMERALD(388),
	SKULL_ITEM(397), FIREWORK(401), ARMOR_STAND(416);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** Null for an id this stand-in does not know. */
	public static Material getMaterial(int id) {
		for (Material m : values())
			if (m.id == id)
				return m;
		return null;
	}
}
