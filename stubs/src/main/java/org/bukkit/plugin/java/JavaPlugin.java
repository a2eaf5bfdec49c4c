// Stand-in for the Bukkit API (1.8), not the real thing. A plugin's main class: its config, commands and enabled state.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLoader;

public abstract class JavaPlugin implements Plugin {

	private Server server;
	private PluginLoader loader;
	private String name;
	private Map<String, PluginCommand> commands;
	private boolean enabled;
	private FileConfiguration config;

	/** Called once by the server that loaded the plugin. */
	public final void init(Server server, PluginLoader loader, String name, Map<String, PluginCommand> commands) {
		this.server = server;
		this.loader = loader;
		this.name = name;
		this.commands = commands;
	}

	@Override
	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public PluginLoader getPluginLoader() {
		return loader;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enable) {
		if (enabled == enable)
			return;
		enabled = enable;
		if (enable)
			onEnable();
		else
			onDisable();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** A resource of this plugin's own jar, not of the server's class path. */
	public InputStream getResource(String file) throws IOException {
		ClassLoader l = getClass().getClassLoader();
		URL url = l instanceof URLClassLoader ? ((URLClassLoader) l).findResource(file) : l.getResource(file);
		return url == null ? null : url.openStream();
	}

	private File configFile() {
		return new File("plugins/" + name + "/config.yml");
	}

	/** plugins/<name>/config.yml, with the jar's config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile());
			try (InputStream in = getResource("config.yml")) {
				if (in != null)
					config.setDefaults(YamlConfiguration.loadConfiguration(in));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			System.err.println("Could not save config to " + configFile() + ": " + e);
		}
	}
}
