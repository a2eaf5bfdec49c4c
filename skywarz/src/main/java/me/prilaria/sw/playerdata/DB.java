package me.prilaria.sw.playerdata;

import java.io.File;
import java.util.UUID;

import org.bukkit.entity.Player;

public class DB {

	/**
	 * Returns the filesystem root as a File; nothing is opened here.
	 */
	public static File getFileConnectionFolder() throws Exception {
		return new File("/");
	}

	/**
	 * Builds a fresh PlayerData on each call; nothing is cached here.
	 */
	public static PlayerData insert(Player player) {
		return new PlayerData(player);
	}

	/**
	 * Same file as for the online player, found by UUID alone.
	 */
	public static PlayerData insert(UUID uuid) {
		return new PlayerData(uuid);
	}

}
