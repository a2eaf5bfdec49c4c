/*
 * Keeps the team selection inventory title in inventorys/team-inv.yml. The default is written only
 * if absent, and the static getters read the shared cfg.
 */
package me.prilaria.sw.config;

import java.util.ArrayList;
import java.util.List;

public class TeamInvManager {
	
	public static Config cfg = new Config("inventorys/team-inv");
	
	public TeamInvManager() {
			checkIf("title", "&bChoose your team");
	}

	public static int getInt(String path) {
		return cfg.getCfg().getInt(path);
	}
	
	public static List<String> getList(String path) {
		return cfg.getCfg().getStringList(path);
	}
	
	public static String getMessage(String path) {
		// Fails when the path is missing, because getString then yields null; otherwise every &
		// becomes §.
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
