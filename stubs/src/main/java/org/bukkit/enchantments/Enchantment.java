// Stand-in for the Bukkit API (1.8), not the real thing: enchantments by their 1.8 ids.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public final class Enchantment {

	private static final Map<Integer, Enchantment> BY_ID = new HashMap<Integer, Enchantment>();

	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment(0, "PROTECTION_ENVIRONMENTAL");
	public static final Enchantment DAMAGE_ALL = new Enchantment(16, "DAMAGE_ALL");
	public static final Enchantment ARROW_DAMAGE = new Enchantment(48, "ARROW_DAMAGE");

	private final int id;
	private final String name;

	private Enchantment(int id, String name) {
		this.id = id;
		this.name = name;
		BY_ID.put(id, this);
	}

	/** Null for an id this stand-in does not know. */
	public static Enchantment getById(int id) {
		return BY_ID.get(id);
	}

	@Override
	public String toString() {
		return name;
	}
}
