/*
 * Supplies the texts for the inventory shown after a kit is clicked, kept in
 * inventorys/clicked-kit-inv.yml. The constructor adds any missing default and saves, and the
 * static getters read the shared cfg.
 */
package me.prilaria.sw.config;

import java.util.ArrayList;
import java.util.List;

public class KitBuyInventoryManager {
	
	public static Config cfg = new Config("inventorys/clicked-kit-inv");
	
	public KitBuyInventoryManager() {
			checkIf("title", "&bKit &7");
			
			checkIf("items.seeItems", "&7Items from Kit");
			checkIf("items.buy", "&aBuy");
			checkIf("items.cancle", "&cCancle");

			checkIf("armor-show.items.back", "&8<< &cBack");
	}

	public static int getInt(String path) {
		return cfg.getCfg().getInt(path);
	}
	
	public static List<String> getList(String path) {
		return cfg.getCfg().getStringList(path);
	}
	
	/**
	 * Converts & to § for display, while getList leaves list entries unconverted.
	 */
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
