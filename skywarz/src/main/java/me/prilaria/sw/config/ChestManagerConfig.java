/*
 * Creates and fills the chest settings file. Class loading reads plugins/SkyWarz/chests.yml into
 * the shared cfg, the constructor writes any missing defaults and saves, and the static getters
 * then read from that same object. The getters only see defaults after a constructor call, since
 * nothing else writes them.
 */
package me.prilaria.sw.config;

import java.util.ArrayList;
import java.util.List;

public class ChestManagerConfig {
	
	public static Config cfg = new Config("chests");
	
	public ChestManagerConfig() {
		
		ArrayList<String> list = new ArrayList<>();
		
		checkIf("maxItemsInInv", 9);
		checkIf("minItemsInInv", 5);
		
		// The header is set again on every construction. By its syntax, "5:0:30:32" means id 5,
		// data 0, a 30% chance and at most 32 items.
		cfg.getCfg().options().header("Syntax: - ITEMID:ITEMDATA:ITEMCHANCE:MAXAMOUNT"
				+ "\nExample: - 0=id:0=itemdata:10=procent:32=maxamount"
				+ "\n \n" + 
				"10 = 10%");
		
		cfg.save();
		
		// The whole items list is written only when the key is absent, so a list that was already
		// edited in the file is kept.
		if(!cfg.contains("items")) {
			loadDefault(list);
			cfg.getCfg().set("items", list);
		}
		
		cfg.save();
	}
	
	public static int getInt(String key) {
		return cfg.getCfg().getInt(key);
	}

	public static List<String> getList(String key) {
		return cfg.getCfg().getStringList(key);
	}
	
	public static String getMessage(String key) {
		return cfg.getCfg().getString(key).replace("&", "§");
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
	
	private void loadDefault(ArrayList<String> list) {
		list.add("271:0:8:1");
		list.add("270:0:8:1");
		list.add("290:0:5:1");
		list.add("268:0:10:1");
		list.add("5:0:30:32");
		list.add("5:1:30:32");
		list.add("5:2:30:32");
		list.add("5:3:30:32");
		list.add("5:4:30:32");
		list.add("5:5:30:32");
		list.add("280:0:15:3");
		list.add("364:0:37:4");
		list.add("3:0:10:16");
		list.add("2:0:3:16");
		
		list.add("274:0:8:1");
		list.add("273:0:7:1");
		list.add("272:0:8:1");
		list.add("275:0:6:1");
		
		list.add("4:0:20:16");
		
		list.add("267:0:3:1");
		list.add("265:0:4:1");
		
		list.add("272:0:5:1");
		list.add("275:0:8:1");
	}
	
}
