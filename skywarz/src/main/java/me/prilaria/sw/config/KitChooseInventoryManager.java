/*
 * Supplies the title and button texts for the kit selection inventory in
 * inventorys/select-kit-inv.yml. It writes each missing default on construction and saves after
 * every check, while the static getters read the shared cfg.
 */
package me.prilaria.sw.config;

import java.util.ArrayList;
import java.util.List;

public class KitChooseInventoryManager {
	
	public static Config cfg = new Config("inventorys/select-kit-inv");
	
	public KitChooseInventoryManager() {
			checkIf("title", "&bChoose? &7");
			checkIf("items.select", "&aSelect this Kit");
			checkIf("items.cancle", "&cCancle");
			checkIf("items.seeItems", "&7See Items from this Kit");
	}

	public static int getInt(String path) {
		return cfg.getCfg().getInt(path);
	}
	
	public static List<String> getList(String path) {
		return cfg.getCfg().getStringList(path);
	}
	
	/**
	 * Throws if the path is absent, since getString then returns null and replace is called on it.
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
