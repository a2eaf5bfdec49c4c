// Stand-in for the Bukkit API (1.8), not the real thing: a snapshot of a block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class BlockState {

	protected final Block block;
	private final Material type;
	private final byte data;

	BlockState(Block block) {
		this.block = block;
		this.type = block.getType();
		this.data = block.getData();
	}

	public Block getBlock() {
		return block;
	}

	public Material getType() {
		return type;
	}

	public int getX() {
		return block.getX();
	}

	public int getY() {
		return block.getY();
	}

	public int getZ() {
		return block.getZ();
	}

	public int getTypeId() {
		return type.getId();
	}

	public byte getRawData() {
		return data;
	}

	public Location getLocation() {
		return block.getLocation();
	}

	/** Writes the snapshot back; true when the block still has the snapshot's type. */
	public boolean update() {
		return block.getType() == type;
	}
}
