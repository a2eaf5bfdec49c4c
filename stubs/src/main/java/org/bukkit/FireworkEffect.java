// Stand-in for the Bukkit API (1.8), not the real thing: the colours of one firework burst.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {

	private final List<Color> colors;

	private FireworkEffect(List<Color> colors) {
		this.colors = colors;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private final List<Color> colors = new ArrayList<Color>();

		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect(new ArrayList<Color>(colors));
		}
	}

	@Override
	public String toString() {
		return "burst " + colors;
	}
}
