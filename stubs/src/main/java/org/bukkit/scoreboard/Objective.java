// Stand-in for the Bukkit API (1.8), not the real thing: a titled list of scores.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {

	private final Scoreboard board;
	private final String name;
	private String displayName;
	DisplaySlot slot;
	private final Map<String, Score> scores = new LinkedHashMap<String, Score>();

	Objective(Scoreboard board, String name) {
		this.board = board;
		this.name = name;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		board.clearSlot(slot);
		this.slot = slot;
	}

	/** The same entry for the same text. */
	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, Score::new);
	}

	/** The entries with a set score, highest first, as the sidebar shows them. */
	public List<String> getLines() {
		List<Score> set = new ArrayList<Score>();
		for (Score s : scores.values())
			if (s.isScoreSet())
				set.add(s);
		set.sort((a, b) -> b.getScore() - a.getScore());
		List<String> lines = new ArrayList<String>();
		for (Score s : set)
			lines.add(s.getEntry());
		return lines;
	}
}
