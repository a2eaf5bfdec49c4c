package me.prilaria.sw.scoreboard;

import me.prilaria.sw.Game;

import org.bukkit.Bukkit;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Each instance builds its own new scoreboard, so players given it do not share objectives with
 * others.
 */
public class Gameboard {

	public Game game;
	public String displayName;
	public String name;
	public Scoreboard sb;
	public Objective obj;
	
	/**
	 * @param game The game
	 * @param displayName The displayname of the objective
	 * @param name The unique name of the objective
	 */
	public Gameboard(Game game, String displayName, String name) {
		this.game = game;
		this.displayName = displayName;
		this.name = name;
		this.sb = Bukkit.getScoreboardManager().getNewScoreboard();
		// The scoreboard is freshly created, so the objective is normally registered here; "dummy"
		// scores change only when set by the plugin.
		this.obj = sb.getObjective(name) == null ? sb.registerNewObjective(name, "dummy") : sb.getObjective(name);
	}
	
	/**
	 * @return Returns the objective
	 */
	public Objective getObjective() {
		return this.obj;
	}
	
	public Game getGame() {
		return this.game;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getDisplayName() {
		return this.displayName;
	}
	
	public Scoreboard getScoreboard() {
		return this.sb;
	}
	
	/**
	 * Ends the session to not forget to set the displayname
	 */
	public void end() {
		// Until this runs the objective shows its internal name as the title.
		this.obj.setDisplayName(this.displayName);
	}
	
	/**
	 * Sets the tablist
	 */
	public void tablist() {
		this.obj.setDisplaySlot(DisplaySlot.PLAYER_LIST);
	}
	
	/**
	 * Sets the sidebar
	 */
	public void sidebar() {
		this.obj.setDisplaySlot(DisplaySlot.SIDEBAR);
	}
	
	/**
	 * Registers a new score
	 * @param name The displayname of the score in the scoreboard
	 * @param score The score in the scoreboard
	 */
	public void registerNewScore(String name, int score) {
		// getScore returns the same entry for the same text, so duplicate lines collapse into one
		// row holding the last score.
		Score scoreEntry = this.obj.getScore(name);
		scoreEntry.setScore(score);
	}
	
	/**
	 * Registers a new score
	 * @param name The displayname of the score in the scoreboard
	 * @param score The score in the scoreboard
	 * @param replace Unused
	 */
	public void registerNewScore(String name, int score, boolean replace) {
		Score scoreEntry = this.obj.getScore(name);
		scoreEntry.setScore(score);
	}
}
