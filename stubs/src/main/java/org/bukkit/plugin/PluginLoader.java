// Stand-in for the Bukkit API (1.8), not the real thing. Enables and disables plugins for the server.
package org.bukkit.plugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginLoader {

	/** Runs its onEnable; an error there is reported and the plugin is disabled again. */
	public void enablePlugin(Plugin plugin) {
		try {
			((JavaPlugin) plugin).setEnabled(true);
		} catch (Throwable t) {
			System.err.println("Error occurred while enabling " + plugin.getName());
			t.printStackTrace();
			disablePlugin(plugin);
		}
	}

	/** Runs its onDisable (an error there is reported), then drops its listeners and tasks. */
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled())
			return;
		try {
			((JavaPlugin) plugin).setEnabled(false);
		} catch (Throwable t) {
			System.err.println("Error occurred while disabling " + plugin.getName());
			t.printStackTrace();
		}
		Bukkit.getPluginManager().unregisterAll(plugin);
		Bukkit.getScheduler().cancelTasks(plugin);
	}
}
