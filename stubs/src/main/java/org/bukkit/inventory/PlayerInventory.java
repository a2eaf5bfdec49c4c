// Stand-in for the Bukkit API (1.8), not the real thing: a player's 36 slots, armour and held slot.
// Like every inventory it stores copies of what is put in.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {

	/** Boots, leggings, chestplate, helmet, in the server's order. */
	private ItemStack[] armor = new ItemStack[4];
	private int heldSlot;

	public PlayerInventory(Player holder) {
		super(holder, 36, "container.inventory");
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	/** Null takes all armour off. */
	public void setArmorContents(ItemStack[] items) {
		armor = new ItemStack[4];
		for (int i = 0; items != null && i < Math.min(4, items.length); i++)
			armor[i] = copy(items[i]);
	}

	public ItemStack getBoots() {
		return armor[0];
	}

	public ItemStack getLeggings() {
		return armor[1];
	}

	public ItemStack getChestplate() {
		return armor[2];
	}

	public ItemStack getHelmet() {
		return armor[3];
	}

	public void setBoots(ItemStack item) {
		armor[0] = copy(item);
	}

	public void setLeggings(ItemStack item) {
		armor[1] = copy(item);
	}

	public void setChestplate(ItemStack item) {
		armor[2] = copy(item);
	}

	public void setHelmet(ItemStack item) {
		armor[3] = copy(item);
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	public ItemStack getItemInHand() {
		return getItem(heldSlot);
	}
}
