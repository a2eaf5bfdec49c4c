// Stand-in for the Bukkit API (1.8), not the real thing: a sign's lines, written to the block by update().
package org.bukkit.block;

public class Sign extends BlockState {

	private final String[] lines;

	Sign(Block block) {
		super(block);
		lines = block.lines.clone();
	}

	public String[] getLines() {
		return lines.clone();
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	@Override
	public boolean update() {
		if (!super.update())
			return false;
		block.lines = lines.clone();
		return true;
	}
}
