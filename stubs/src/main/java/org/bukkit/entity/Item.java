// Stand-in for the Bukkit API (1.8), not the real thing: an item lying on the ground.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

	private final ItemStack stack;

	public Item(Location location, ItemStack stack) {
		super(UUID.randomUUID(), location);
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	@Override
	public EntityType getType() {
		return EntityType.DROPPED_ITEM;
	}
}
