/*
 * Keeps one static list of addons shared by the whole plugin. enable() first runs load(), which
 * calls loadEnd on each addon already in the list, and only then fires SkywarzEnableEvent. An
 * addon that registers itself from that event's handler is therefore loaded at once by loadAddon
 * rather than by load(). disable() only fires SkywarzDisableEvent.
 */
package me.prilaria.sw.API;

import java.util.ArrayList;

import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SkywarzAPI {
	/**
	 * Holds every addon passed to loadAddon, in the order it was added.
	 */
	private static ArrayList<SkywarzAddon> addons = new ArrayList<SkywarzAddon>();
	
	public static void disable() {
		Bukkit.getPluginManager().callEvent(new SkywarzDisableEvent());
	}
	
	public static void enable() {
		load();
		Bukkit.getPluginManager().callEvent(new SkywarzEnableEvent());
	}
	
	public static ArrayList<SkywarzAddon> getAddons() {
		return addons;
	}
	
	public static void load() {
		for(SkywarzAddon addon : addons) {
			loadEnd(addon);
		}
	}
	
	/**
	 * Calls the addon's own load() before printing its name, version and description to standard
	 * output.
	 */
	public static void loadEnd(SkywarzAddon addon) {
		addon.load();
		System.out.println("[Skywarz] [API] loaded addon: " + addon.getADDName());
		System.out.println("[Skywarz-API] ----------------------------------------------");
		System.out.println("[Skywarz-API] Informations about the addon:");
		System.out.println("[Skywarz-API] - Version: " + addon.getADDVersion());
		System.out.println("[Skywarz-API] - Description: " + addon.getADDDescription());
		System.out.println("[Skywarz-API] ----------------------------------------------");
	}
	
	public static PlayerData getStats(Player player) {
		return DB.insert(player);
	}
	
	/**
	 * No duplicate check: an addon added before enable() is loaded here and again by load().
	 */
	public static void loadAddon(SkywarzAddon addon) {
		addons.add(addon);
		loadEnd(addon);
	}
	
}
