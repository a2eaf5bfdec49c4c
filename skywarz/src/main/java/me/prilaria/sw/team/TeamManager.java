package me.prilaria.sw.team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.prilaria.sw.GameManager;

import org.bukkit.entity.Player;

/**
 * Team numbers for all players sit in one static map shared by every game.
 */
public class TeamManager {

	public static HashMap<UUID, Integer> team = new HashMap<>();
	
	public static void setTeam(Player player, Integer toInt) {
		team.put(player.getUniqueId(), toInt);
	}
	
	public static int getTeam(Player player) {
		// -1 means no team is assigned.
		return team.containsKey(player.getUniqueId()) ? team.get(player.getUniqueId()) : -1;
	}
	
	/**
	 * Scans every entry, so the result follows HashMap order. Only players in the named game count,
	 * since every game numbers its teams from 1.
	 */
	public static ArrayList<UUID> getPlayersFromTeam(String game, Integer i) {
		ArrayList<UUID> players = new ArrayList<>();
		for(UUID uuid : team.keySet()) {
			if(team.get(uuid) == i && game.equals(GameManager.game.get(uuid))) {
				players.add(uuid);
			}
		}
		return players;
	}
	
	public static int getMax(String name) {
		// Reads games.<name>.max from the game config. A missing key gives 0.
		return GameManager.config.getCfg().getInt("games." + name + ".max");
	}
	
	public static void removeTeam(Player p) {
		team.remove(p.getUniqueId());
	}
}
