/*
 * Supplies spectator inventory settings from inventorys/spectator-inv.yml. On construction it adds
 * missing defaults (a title, a health flag and page button texts) and saves after each check, and
 * the static getters read the shared cfg.
 */
package me.prilaria.sw.config;

import java.util.ArrayList;
import java.util.List;

public class SpectatorInventoryManager {
	
	public static Config cfg = new Config("inventorys/spectator-inv");
	
	public SpectatorInventoryManager() {
			checkIf("title", "&bSpectator");
			
			checkIf("skulls.display.health", true);
			
			checkIf("items.page", "&7Page &e<Page>");
			checkIf("items.nextPage", "&7Next page &8>>");
			checkIf("items.bevorPage", "&8<< &7Bevor page");
	}

	/**
	 * A missing path reads as false.
	 */
	public static boolean getBool(String path) {
		return cfg.getCfg().getBoolean(path);
	}
	
	public static int getInt(String path) {
		return cfg.getCfg().getInt(path);
	}
	
	public static List<String> getList(String path) {
		return cfg.getCfg().getStringList(path);
	}
	
	public static String getMessage(String path) {
		// The <Page> token passes through unchanged; only & is turned into §.
		return cfg.getCfg().getString(path).replace("&", "§");
	}
	
	public void checkIf(String path, ArrayList<String> list) {
		if(!cfg.contains(path)) {
			cfg.getCfg().set(path, list);
		}
		cfg.save();
	}
	
	/**
	 * Stores a real boolean, so getBool reads it back as true or false.
	 */
	public void checkIf(String path, boolean b) {
		if(!cfg.contains(path)) {
			cfg.getCfg().set(path, b);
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
