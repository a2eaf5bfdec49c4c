/*
 * Bukkit event fired by SkywarzAPI.enable() after the addons already listed have been loaded.
 */
package me.prilaria.sw.API;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SkywarzEnableEvent extends Event {
	
	public static HandlerList list = new HandlerList();
	
	
	public HandlerList getHandlers() {
		return list;
	}
	
	public static HandlerList getHandlerList() {
		return list;
	}
	
	
	
	
	
	/**
	 * A handler can register an addon here; it is added and loaded at once, because the earlier
	 * load pass has already finished.
	 */
	public void loadThisAddon(SkywarzAddon addon) {
		SkywarzAPI.loadAddon(addon);
	}
	
}
