// Stand-in for the Bukkit API (1.8), not the real thing: a snapshot of a block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class BlockState {

	protected final Block block;
	private final Material type;

	BlockState(Block block) {
		this.block = block;
		this.type = block.getType();
	}

	public Block getBlock() {
		return block;
	}

	public Material getType() {
		return type;
	}

	public Location getLocation() {
		return block.getLocation();
	}

	/** Writes the snapshot back; true when the block still has the snapshot's type. */
	public boolean update() {
		return block.getType() == type;
	}
}
