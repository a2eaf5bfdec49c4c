// Stand-in for the Bukkit API (1.8), not the real thing: an RGB colour.
package org.bukkit;

public final class Color {

	public static final Color GREEN = new Color(0x008000);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	@Override
	public String toString() {
		return String.format("#%06X", rgb);
	}
}
