/*
 * Supplies the kit list inventory texts from inventorys/kit-inv.yml. Construction writes any
 * missing defaults, including a two-line lore list, and the static getters read them back.
 */
package me.prilaria.sw.config;

import java.util.ArrayList;
import java.util.List;

public class KitInventoryManager {
	
	public static Config cfg = new Config("inventorys/kit-inv");
	
	public KitInventoryManager() {
			// The § already in this default stays as it is, because getMessage only rewrites &.
			checkIf("title", "&cKits §7");
			
			ArrayList<String> lore = new ArrayList<>();
	        lore.add("&8> &7Costs: &e<Coins>");
	        lore.add("&7Click for more informations");
	        checkIf("kits.display.lore", lore);
	        
			checkIf("items.page", "&7Page &e<Page>");
			checkIf("items.nextPage", "&7Next page &8>>");
			checkIf("items.bevorPage", "&8<< &7Bevor page");
	}

	public static int getInt(String path) {
		return cfg.getCfg().getInt(path);
	}
	
	/**
	 * Entries come back raw, so the & codes in the lore list are not converted here.
	 */
	public static List<String> getList(String path) {
		return cfg.getCfg().getStringList(path);
	}
	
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
