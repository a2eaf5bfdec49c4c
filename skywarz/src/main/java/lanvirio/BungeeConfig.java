/*
 * Reads the Bungeecord settings from the plugin config: the enabled flag, the fallback server, and
 * named MOTDs with & turned into §.
 */
package lanvirio;

import me.prilaria.sw.Main;

public class BungeeConfig {
	
	public static boolean isEnabled(){
		return Main.inst.getConfig().getBoolean("Bungeecord.enabled");
	}
	
	public static String getFallback(){
		return Main.inst.getConfig().getString("Bungeecord.fallback-server");
	}
	
	public static String getMotd(String motd){
		return Main.inst.getConfig().getString("Bungeecord.motds." + motd).replace("&", "§");
	}

}
