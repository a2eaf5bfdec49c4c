/*
 * Defines the lobby and in-game scoreboard texts in plugins/SkyWarz/scoreboard.yml. Each title and
 * line list is written only when missing, and the static getters read the shared cfg.
 */
package me.prilaria.sw.config;

import java.util.ArrayList;
import java.util.List;

public class ScoreboardConfig {
	
	public static Config cfg = new Config("scoreboard");
	
	public ScoreboardConfig() {	
		checkIf("lobby.title", " ");
		ArrayList<String> lobbyScores = new ArrayList<>();
		// The otherwise empty lines use different codes (&1, &2, &3), so no two entries in the
		// list are the same string.
		lobbyScores.add("&1");
		lobbyScores.add("&b&lYou play");
		lobbyScores.add("&fSkywars");
		lobbyScores.add("&2");
		lobbyScores.add("&b&lOn");
		lobbyScores.add("&fyourServer.ip");
		lobbyScores.add("&3");
		checkIf("lobby.scores", lobbyScores);
		
		checkIf("ingame.title", " ");
		ArrayList<String> ingameScores = new ArrayList<>();
		ingameScores.add("&1");
		ingameScores.add("&b&lKills");
		// Tokens such as <GAMEKILLS> and <COINS> are stored as typed, and nothing here replaces
		// them.
		ingameScores.add("&f<GAMEKILLS>");
		ingameScores.add("&2");
		ingameScores.add("&b&lCoins");
		ingameScores.add("&f<COINS>");
		ingameScores.add("&3");
		ingameScores.add("&b&lYou play on");
		ingameScores.add("&fYourServer.ip");
		ingameScores.add("&4");
		checkIf("ingame.scores", ingameScores);
	}
	
	public static int getInt(String path) {
		return cfg.getCfg().getInt(path);
	}
	
	/**
	 * Returns the lines with & unconverted, unlike getMessage.
	 */
	public static List<String> getList(String path) {
		return cfg.getCfg().getStringList(path);
	}
	
	public static String getMessage(String path) {
		return cfg.getCfg().getString(path).replace("&", "§");
	}
	
	public void checkIf(String path, ArrayList<String> list) {
		if(!cfg.contains(path)) {
			cfg.getCfg().set(path, list);
		}
		cfg.save();
	}
	
	public void checkIf(String path, int i) {
		if(!cfg.contains(path)) {
			cfg.getCfg().set(path, i);
		}
		cfg.save();
	}
	
	public void checkIf(String path, String s) {
		if(!cfg.contains(path)) {
			cfg.getCfg().set(path, s);
		}
		cfg.save();
	}
	
}
