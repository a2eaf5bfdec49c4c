// Stand-in for the Bukkit API (1.8), not the real thing.
package org.bukkit.scoreboard;

public class Score {

	private final String entry;
	private Integer score;

	Score(String entry) {
		this.entry = entry;
	}

	public String getEntry() {
		return entry;
	}

	public int getScore() {
		return score == null ? 0 : score;
	}

	public boolean isScoreSet() {
		return score != null;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
