// Stand-in for the Bukkit API (1.8), not the real thing: a configuration kept in a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

	private final Options options = new Options();
	private ConfigurationSection defaults;

	public class Options {
		private boolean copyDefaults;
		private String header;

		public boolean copyDefaults() {
			return copyDefaults;
		}

		/** With defaults set, their missing values join this configuration and are saved with it. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			if (value && defaults != null)
				addMissing(defaults);
			return this;
		}

		public String header() {
			return header;
		}

		public Options header(String value) {
			header = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	public abstract String saveToString();

	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null)
			file.getAbsoluteFile().getParentFile().mkdirs();
		java.nio.file.Files.write(file.toPath(), saveToString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}
}
