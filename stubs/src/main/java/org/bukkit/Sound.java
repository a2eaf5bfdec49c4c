// Stand-in for the Bukkit API (1.8), not the real thing: the 1.8 sound names the plugin plays.
package org.bukkit;

public enum Sound {
	CHEST_OPEN, CLICK, ENDERDRAGON_GROWL, ENDERMAN_TELEPORT, ITEM_BREAK, LEVEL_UP, NOTE_BASS, NOTE_PIANO, NOTE_PLING
}
