/*
 * Builds a fresh scoreboard for one player from the lobby or ingame lines in the scoreboard config
 * and shows it in the sidebar. Each line has its & colour codes turned into § codes and its
 * placeholders filled by replaceStats from the player's stored and temporary data, then becomes a
 * score entry named by the finished text.
 */
package me.prilaria.sw.scoreboard;

import java.text.DecimalFormat;
import java.util.List;

import me.prilaria.sw.Game;
import me.prilaria.sw.config.ScoreboardConfig;
import me.prilaria.sw.playerdata.PlayerData;
import me.prilaria.sw.playerdata.PlayerDataType;
import me.prilaria.sw.playerdata.PlayerTempDataType;

import org.bukkit.entity.Player;

public class ScoreboardManager {

	public static void setScoreboardLobby(Player player, Game game) {
		String name = "sb_"; // sb means scoreboard
		// The objective name is "sb_" plus at most three characters of the game name, e.g.
		// "Sunset" gives "sb_Sun".
		name += game.getName().length() > 3 ? game.getName().substring(0, 3) : game.getName();
		Gameboard gb = new Gameboard(game, ScoreboardConfig.getMessage("lobby.title"), name);
		List<String> strings = ScoreboardConfig.getList("lobby.scores");
		// Scores count down from one above the list size, e.g. four lines get 5, 4, 3 and 2, so
		// the first config line sits at the top; two lines that end with the same text share one
		// entry, which keeps the later, lower score.
		int counter = strings.size() + 1;
		for(String s : strings) {
			String s2 = s.replace("&", "§");
			s2 = replaceStats(player, game, s2);
			gb.registerNewScore(s2, counter--);
		}
		gb.sidebar();
		gb.end();
		player.setScoreboard(gb.getScoreboard());
	}
	
	public static void setScoreboardIngame(Player player, Game game) {
		String name = "sb_"; // sb means scoreboard
		name += game.getName().length() > 3 ? game.getName().substring(0, 3) : game.getName();
		Gameboard gb = new Gameboard(game, ScoreboardConfig.getMessage("ingame.title"), name);
		List<String> strings = ScoreboardConfig.getList("ingame.scores");
		int counter = strings.size() + 1;
		for(String s : strings) {
			String s2 = s.replace("&", "§");
			s2 = replaceStats(player, game, s2);
			gb.registerNewScore(s2, counter--);
		}
		gb.sidebar();
		gb.end();
		player.setScoreboard(gb.getScoreboard());
	}
	
	public static String replaceStats(Player player, Game game, String s) {
		/*
		 * Replaces the stats
		 */
		PlayerData data = new PlayerData(player);
		for(PlayerDataType type : PlayerDataType.values()) {
			if(!s.contains("<" + type.name().toUpperCase() + ">"))
				continue;
			s = s.replace("<" + type.name().toUpperCase() + ">", String.valueOf(data.getFromData(type)));
		}
		for(PlayerTempDataType type : PlayerTempDataType.values()) {
			if(!s.contains("<" + type.name().toUpperCase() + ">"))
				continue;
			s = s.replace("<" + type.name().toUpperCase() + ">", String.valueOf(data.getTempFromData(type)));
		}
		int played = data.getFromData(PlayerDataType.PLAYED);
		int wins = data.getFromData(PlayerDataType.WINS);
		// Losses are played minus wins, e.g. 12 played and 5 wins give 7.
		int losts = played - wins;
		s = s.replace("<LOSTS>", String.valueOf(losts));
		// The ratio is worked out whenever the text holds "KD" anywhere, but only "<KD>" is
		// replaced.
		if(s.contains("KD")) {
			double kd = 0.0;
			int kills = data.getFromData(PlayerDataType.KILLS);
			int deaths = data.getFromData(PlayerDataType.DEATHS);
			if(kills == 0) kd = 0.0;
			else kd = (double) kills / Math.max(deaths, 1);
			// Two decimals, e.g. 7 kills and 2 deaths give "3.50"; zero kills give "0.00". With no
			// deaths the kills stand alone, e.g. 3 kills give "3.00".
			String sKD = new DecimalFormat("#0.00").format(kd);
			s = s.replace("<KD>", sKD);
		}
		return s;
	}
	
}
