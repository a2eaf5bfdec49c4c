/*
 * Bukkit event carrying the Game whose lobby phase ended; it is built with that game and exposes
 * it through getGame, with one static handler list for all instances.
 */
package me.prilaria.sw.API;

import me.prilaria.sw.Game;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SkywarzLobbyEndEvent extends Event {
	
	public static HandlerList list = new HandlerList();
	
	private Game game;
	
	public HandlerList getHandlers() {
		return list;
	}
	
	public static HandlerList getHandlerList() {
		return list;
	}
	
	public SkywarzLobbyEndEvent(Game game) {
		this.game = game;
	}
	
	
	
	
	
	
	public Game getGame() {
		return game;
	}
	
}
