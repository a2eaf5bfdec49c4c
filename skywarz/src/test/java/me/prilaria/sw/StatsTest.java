/*
 * Checks the /sw stats output and /sw statsreset. Counters are written straight into the DB
 * records, and the chat the commands send is read back. Each test joins its own players and sets
 * its own data, so the two need no order.
 */
package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerData;
import me.prilaria.sw.playerdata.PlayerDataType;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class StatsTest extends ServerTest {

	/**
	 * Writes the four counters into p's record and returns that record so coins or kits can be
	 * added.
	 */
	static PlayerData stats(Player p, int kills, int deaths, int played, int wins) {
		PlayerData data = DB.insert(p);
		data.setToData(kills, PlayerDataType.KILLS);
		data.setToData(deaths, PlayerDataType.DEATHS);
		data.setToData(played, PlayerDataType.PLAYED);
		data.setToData(wins, PlayerDataType.WINS);
		return data;
	}

	@Test
	void statsShowLossesAndKd() {
		Player bob = join("Bob", false);
		stats(bob, 7, 2, 10, 3).setToData(40, PlayerDataType.COINS);
		chat(bob, "/sw stats");
		List<String> said = read(bob);
		assertEquals(10, said.size());
		// Losses are played minus wins, 10 - 3 = 7, and KD is kills over deaths with two decimals,
		// 7 / 2 = 3.50.
		assertTrue(said.containsAll(List.of("[Skywars] Your kills: 7", "[Skywars] Your losts: 7",
				"[Skywars] Your KD: 3.50", "[Skywars] Your Coins: 40", "[Skywars] Chest these you opened: 0")), said.toString());
		Player cara = join("Cara", false);
		stats(cara, 0, 4, 1, 0);
		chat(cara, "/sw stats");
		// No kills over 4 deaths gives 0.00.
		assertTrue(read(cara).contains("[Skywars] Your KD: 0.00"));
	}

	@Test
	void statsresetZeroesTheCountersAndKeepsTheKits() {
		Player ann = join("Ann", true), dan = join("Dan", false), guest = join("Gil", false);
		PlayerData data = stats(dan, 5, 5, 5, 5);
		data.addToDataList("pro", PlayerDataType.KITS_BOUGHT);
		// Dan is offline, so the reset works on a player who isn't on the server; Zed never
		// played, and Gil lacks the permission.
		server.console("quit Dan");
		chat(ann, "/sw statsreset Dan");
		chat(ann, "/sw statsreset Zed");
		chat(guest, "/sw statsreset Dan");
		assertEquals(List.of("[Skywars] You reset the statistics from Dan", "[Skywars] This player never play Skywarz!"), read(ann));
		assertEquals("[Skywars] You dont have the permission!", read(guest).get(0));
		PlayerData after = DB.insert(dan.getUniqueId());
		for (PlayerDataType type : new PlayerDataType[] { PlayerDataType.KILLS, PlayerDataType.DEATHS, PlayerDataType.PLAYED, PlayerDataType.WINS })
			assertEquals(0, after.getFromData(type), type.name());
		// The four counters drop to 0, but the bought pro kit stays.
		assertEquals(List.of("pro"), after.getFromDataList(PlayerDataType.KITS_BOUGHT));
	}
}
