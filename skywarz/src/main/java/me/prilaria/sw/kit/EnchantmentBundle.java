/*
 * Pairs an enchantment with its level, which stays 1 unless the two-argument constructor sets it.
 */
package me.prilaria.sw.kit;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentBundle {
	public Enchantment ench;
	public int lvl = 1;
	public EnchantmentBundle(Enchantment ench) {
		this.ench = ench;
	}
	public EnchantmentBundle(Enchantment ench, int lvl) {
		this.ench = ench;
		this.lvl = lvl;
	}
}
