/*
 * Stores one player's counters and string lists in a Config file keyed by UUID, and keeps extra
 * counters in the shared Main.tempDatas map keyed by the player's UUID. Stored values sit under
 * the enum constant's name, and lists sit under that name plus ".list". Every write goes through
 * setToData or the list methods, which save the file at once. The add and remove helpers read with
 * getFromData and then write with setToData. When mysql is true, reads return 0 or an empty list
 * and writes do nothing.
 */
package me.prilaria.sw.playerdata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.prilaria.sw.Main;
import me.prilaria.sw.config.Config;

import org.bukkit.entity.Player;

public class PlayerData {

	public Player player;
	public Config config;
	public boolean mysql = false;

	public PlayerData(Player player) {
		this(player.getUniqueId());
		this.player = player;
	}

	/**
	 * Without an online player; player stays null, so the temp data is out of reach.
	 */
	public PlayerData(UUID uuid) {
		// Each UUID gets its own file path, so the Player and UUID constructors reach the same
		// stored data.
		config = new Config("/playerdatas/" + uuid.toString());
	}

	public Player getPlayer() {
		return player;
	}

	public List<String> getFromDataList(PlayerDataType type) {
		if (mysql) {
			return new ArrayList<>();
		}

		List<String> list = new ArrayList<String>();
		// A missing key gives an empty list rather than null; for example, type KITS reads
		// KITS.list.
		if (config.contains(type.name() + ".list")) {
			list = config.getCfg().getStringList(type.name() + ".list");
		}
		return list;
	}

	public int getFromData(PlayerDataType type) {
		if (mysql) {
			return 0;
		}

		int i = 0;
		// A missing key gives 0, so counters start at 0 with no setup.
		if (config.contains(type.name())) {
			i = config.getCfg().getInt(type.name());
		}
		return i;
	}

	public void removeToData(PlayerDataType type) {
		int data = getFromData(type);
		// Clamped at zero: 0 stays 0, but the value is still written back.
		if (data > 0) {
			data--;
		}
		setToData(data, type);
	}

	public int getTempFromData(PlayerTempDataType type) {
		// Needs the Player constructor, since the player's UUID keys the temp map; a missing
		// player entry or type gives 0.
		if (Main.tempDatas.containsKey(player.getUniqueId())) {
			try {
				if (Main.tempDatas.get(player.getUniqueId()).get(type) == null) {
					return 0;
				} else {
					return Main.tempDatas.get(player.getUniqueId()).get(type);
				}
			} catch (Exception e) {
				return 0;
			}
		}
		return 0;
	}

	public void removeTempAll(PlayerTempDataType type) {
		if (Main.tempDatas.containsKey(player.getUniqueId())) {
			// Removes the player's entire temp map, clearing every temp type at once.
			Main.tempDatas.remove(player.getUniqueId());
		}
	}

	@Deprecated
	public void removeTempComp(PlayerTempDataType type) {
		if (Main.tempDatas.containsKey(player.getUniqueId())) {
			try {
				if (Main.tempDatas.get(player.getUniqueId()).get(type) != null) {
					Main.tempDatas.get(player.getUniqueId()).remove(type);
				}
			} catch (Exception e) {
			}
		}
	}

	@Deprecated
	public void removeTempFromData(PlayerTempDataType type, int min) {
		if (Main.tempDatas.containsKey(player.getUniqueId())) {
			try {
				if (Main.tempDatas.get(player.getUniqueId()).get(type) != null) {
					HashMap<PlayerTempDataType, Integer> hash = Main.tempDatas.get(player.getUniqueId());

					int i = hash.get(type);

					i -= min;

					// Clamped at zero: a stored 3 minus 5 saves 0.
					if (i < 0) {
						i = 0;
					}

					hash.put(type, i);

					Main.tempDatas.put(player.getUniqueId(), hash);
				}
			} catch (Exception e) {
			}
		}
	}

	public void addTempToData(PlayerTempDataType type, int add) {
		// Puts a 0 for the type first, creating the player's map if needed, so the add below
		// always finds a value; the first add of 1 to GAMEKILLS stores 1.
		if (!Main.tempDatas.containsKey(player.getUniqueId()) || !Main.tempDatas.get(player.getUniqueId()).containsKey(type)) {
			HashMap<PlayerTempDataType, Integer> or = new HashMap<>();
			or.put(type, 0);
			if (!Main.tempDatas.containsKey(player.getUniqueId())) {
				Main.tempDatas.put(player.getUniqueId(), or);
			} else {
				Main.tempDatas.get(player.getUniqueId()).put(type, 0);
			}
		}

		try {
			if (Main.tempDatas.get(player.getUniqueId()).get(type) != null) {
				HashMap<PlayerTempDataType, Integer> hash = Main.tempDatas.get(player.getUniqueId());

				int i = hash.get(type);

				i += add;

				hash.put(type, i);

				Main.tempDatas.put(player.getUniqueId(), hash);
			}
		} catch (Exception e) {
		}
	}

	public void addToData(PlayerDataType type, int add) {
		int data = getFromData(type);
		data = data + add;
		setToData(data, type);
	}

	public void addToData(PlayerDataType type) {
		int data = getFromData(type);
		data++;
		setToData(data, type);
	}

	public void removeToDataList(String add, PlayerDataType type) {
		if (mysql) {
			return;
		}

		List<String> list = new ArrayList<String>();
		if (config.contains(type.name() + ".list")) {
			list = config.getCfg().getStringList(type.name() + ".list");
		}
		// Removes only the first matching entry; a string that isn't there leaves the list
		// unchanged, and it is still saved.
		list.remove(add);
		config.getCfg().set(type.name() + ".list", list);
		config.save();

	}

	public void addToDataList(String add, PlayerDataType type) {
		if (mysql) {
			return;
		}

		List<String> list = new ArrayList<String>();
		if (config.contains(type.name() + ".list")) {
			list = config.getCfg().getStringList(type.name() + ".list");
		}
		// Duplicates are kept, so adding the same string twice stores it twice.
		list.add(add);
		config.getCfg().set(type.name() + ".list", list);
		config.save();

	}

	public void setToData(int set, PlayerDataType type) {
		if (mysql) {
			return;
		}
		// Every call saves the file, so resetStats writes it once per counter.
		config.getCfg().set(type.name(), set);
		config.save();

	}

	/**
	 * Sets the counters the stats message shows back to 0; bought kits stay.
	 */
	public void resetStats() {
		for (PlayerDataType type : new PlayerDataType[] { PlayerDataType.KILLS, PlayerDataType.DEATHS, PlayerDataType.WINS,
				PlayerDataType.PLAYED, PlayerDataType.COINS, PlayerDataType.CHEST_OPENED }) {
			setToData(0, type);
		}
	}

	public void removeToData(PlayerDataType type, int needCoins) {
		int data = getFromData(type);
		// Subtraction happens only when the stored value is above 0.
		if (data > 0) {
			data -= needCoins;
		}
		setToData(data, type);
	}

}
