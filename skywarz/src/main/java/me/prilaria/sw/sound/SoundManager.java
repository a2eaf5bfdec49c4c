/*
 * Forwards a player sound to Main.playSound, passing both version names from SoundData plus volume
 * and pitch.
 */
package me.prilaria.sw.sound;

import me.prilaria.sw.Main;

import org.bukkit.entity.Player;

public class SoundManager {


	public static void playSound(final Player player, final SoundData sound, final float volume, final float pitch) {
		Main.playSound(player, sound.v1_8(), sound.v1_9(), volume, pitch);
	}

}
