// Stand-in for the Bukkit API (1.8), not the real thing: slots of item stacks under a title.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class Inventory {

	private final String title;
	protected ItemStack[] items;

	/** The holder is not kept: nothing asks for it. */
	public Inventory(Player holder, int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	/** Stores a copy, as the server does. */
	public void setItem(int slot, ItemStack item) {
		items[slot] = copy(item);
	}

	protected static ItemStack copy(ItemStack item) {
		return item == null ? null : item.clone();
	}

	/** Tops up similar stacks, then fills empty slots; what does not fit is left out. */
	public void addItem(ItemStack... add) {
		for (ItemStack stack : add) {
			int left = stack.getAmount();
			for (int i = 0; i < items.length && left > 0; i++)
				if (items[i] != null && items[i].isSimilar(stack) && items[i].getAmount() < 64) {
					int move = Math.min(left, 64 - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + move);
					left -= move;
				}
			for (int i = 0; i < items.length && left > 0; i++)
				if (items[i] == null) {
					items[i] = stack.clone();
					items[i].setAmount(left);
					left = 0;
				}
		}
	}

	public void clear() {
		items = new ItemStack[items.length];
	}

	/** A copy of the slots, as the server gives it. */
	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		ItemStack[] next = new ItemStack[items.length];
		for (int i = 0; contents != null && i < Math.min(contents.length, next.length); i++)
			next[i] = copy(contents[i]);
		items = next;
	}
}
