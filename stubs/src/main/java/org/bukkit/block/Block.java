// Stand-in for the Bukkit API (1.8), not the real thing: one block of a world, with a chest's inventory or a sign's lines.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block {

	private final World world;
	private final int x, y, z;
	private volatile Material type = Material.AIR;
	private volatile byte data;
	Inventory inventory;
	String[] lines;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	/** A new type starts with data 0, an empty chest or a blank sign. */
	public void setType(Material type) {
		this.type = type;
		this.data = 0;
		this.inventory = type == Material.CHEST ? new Inventory(null, 27, "Chest") : null;
		this.lines = isSign() ? new String[] { "", "", "", "" } : null;
	}

	private boolean isSign() {
		return type == Material.SIGN_POST || type == Material.WALL_SIGN;
	}

	public BlockState getState() {
		if (type == Material.CHEST)
			return new Chest(this);
		if (isSign())
			return new Sign(this);
		return new BlockState(this);
	}
}
