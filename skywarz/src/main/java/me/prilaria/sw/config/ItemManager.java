/*
 * Holds lobby and in-game item settings in plugins/SkyWarz/items.yml. The constructor fills in
 * each missing name, slot and flag with a default, and the static getters read from the shared
 * cfg.
 */
package me.prilaria.sw.config;

public class ItemManager {
	
	public static Config cfg = new Config("items");
	
	public ItemManager() {
		checkIf("lobby.team.name", "&cTeam &7(Rightclick)");
		checkIf("lobby.team.slot", 1);
		checkIf("lobby.quickstart.name", "&bQuickstart &7(Rightclick)");
		checkIf("lobby.quickstart.slot", 8);
		checkIf("lobby.leave.enabled", true);
		checkIf("lobby.leave.name", "&bLeave &7(Rightclick)");
		checkIf("lobby.leave.slot", 7);
		checkIf("lobby.kits.name", "&cKits &7(Rightclick)");
		checkIf("lobby.kits.slot", 0);
		
		checkIf("ingame.spectator.name", "&bPlayer Spectate &7(Rightclick)");
		checkIf("ingame.spectator.slot", 4);
	}

	/**
	 * A missing path reads as false.
	 */
	public static boolean getBoolean(String path) {
		return cfg.getCfg().getBoolean(path);
	}
	
	public static int getInt(String path) {
		return cfg.getCfg().getInt(path);
	}
	
	/**
	 * The path must exist, because getString gives null for a missing one. Every & becomes §, so
	 * "&bLeave" turns into "§bLeave".
	 */
	public static String getMessage(String path) {
		return cfg.getCfg().getString(path).replace("&", "§");
	}
	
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
