/*
 * Bukkit event naming a game's winner as a string, with helpers that read a team number from that
 * string.
 */
package me.prilaria.sw.API;

import me.prilaria.sw.Game;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SkywarzWinEvent extends Event {
	
	public static HandlerList list = new HandlerList();
	
	private String winner;
	private Game game;
	
	public HandlerList getHandlers() {
		return list;
	}
	
	public static HandlerList getHandlerList() {
		return list;
	}
	
	public SkywarzWinEvent(Game game, String winner) {
		this.game = game;
		this.winner = winner;
	}
	
	
	/**
	 * Treats the winner as a team when its second space-separated word parses as a non-negative
	 * int. "Team 2" gives true, while a one-word name throws out of bounds and a null winner
	 * throws too, and both are caught and give false.
	 */
	public boolean isWinnerATeam() {
		try{
			int i = Integer.valueOf(getWinner().split(" ")[1]);
			if(i >= 0) {
				return true;
			} else {
				return false;
			}
		}catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * Reparses the same word, so "Team 2" gives 2; any winner that isWinnerATeam rejects throws a
	 * plain Exception.
	 */
	public int getTeamID() throws Exception {
		if(isWinnerATeam()) {
			return Integer.valueOf(getWinner().split(" ")[1]);
		}
		throw new Exception();
	}
	
	
	public String getWinner() {
		return winner;
	}
	
	public void setWinner(String winner) {
		this.winner = winner;
	}
	
	public Game getGame() {
		return game;
	}
	
}
