// Stand-in for the Bukkit API (1.8), not the real thing: YAML files read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setIndent(2);
		return new Yaml(options);
	}

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				cfg.read(reader);
			} catch (Exception e) {
				System.err.println("Cannot load " + file + ": " + e);
			}
		}
		return cfg;
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration cfg = new YamlConfiguration();
		cfg.read(new InputStreamReader(in, StandardCharsets.UTF_8));
		return cfg;
	}

	private void read(Reader reader) {
		Object root = yaml().load(reader);
		// A root that is not a map is ignored here and leaves the configuration empty, whereas
		// Bukkit's YamlConfiguration throws InvalidConfigurationException for it.
		if (root instanceof Map)
			load((Map<?, ?>) root);
	}

	@Override
	public String saveToString() {
		StringBuilder out = new StringBuilder();
		if (options().header() != null)
			for (String line : options().header().split("\n", -1))
				out.append("# ").append(line).append('\n');
		Map<String, Object> values = toMap();
		if (!values.isEmpty())
			out.append(yaml().dump(values));
		return out.toString();
	}
}
