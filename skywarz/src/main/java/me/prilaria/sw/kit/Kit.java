/*
 * Holds one kit as read from kits.yml: its config key as name, its coin price, its menu icon, its
 * default flag and two item lists. ItemBundle ties a stack to an inventory slot, while
 * ArmorItemBundle ties it to an armor position. KitManager builds these objects, and
 * setItemsForPlayer copies both lists into a player's inventory. The lists are assigned directly,
 * not copied.
 */
package me.prilaria.sw.kit;

import java.util.ArrayList;

import org.bukkit.inventory.ItemStack;

public class Kit {

	public ArrayList<ItemBundle> items;
	public ArrayList<ArmorItemBundle> armor;
	/**
	 * Price read from the kit's "coins" entry; a missing entry reads as 0.
	 */
	public int needCoins;
	public String kitName;
	public ItemStack icon;
	public boolean isDefault;
	
	public static class ItemBundle {
		public ItemStack item;
		public int slot;
		public ItemBundle(ItemStack item, int slot) {
			this.item = item;
			this.slot = slot;
		}
	}
	
	public static class ArmorItemBundle {
		public ItemStack item;
		public ArmorType type;
		public ArmorItemBundle(ItemStack item, ArmorType type) {
			this.item = item;
			this.type = type;
		}
	}
	
	public Kit(ItemStack icon, String kitName, int needCoins, ArrayList<ItemBundle> items, ArrayList<ArmorItemBundle> bundle, boolean isDefault) {
		this.kitName = kitName;
		this.needCoins = needCoins;
		this.armor = bundle;
		this.items = items;
		this.icon = icon;
		this.isDefault = isDefault;
	}
	
	/**
	 * Leaves isDefault false.
	 */
	public Kit(ItemStack icon, String kitName, int needCoins, ArrayList<ItemBundle> items, ArrayList<ArmorItemBundle> bundle) {
		this.kitName = kitName;
		this.needCoins = needCoins;
		this.armor = bundle;
		this.items = items;
		this.icon = icon;
	}

}
