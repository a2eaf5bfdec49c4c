// Stand-in for the Bukkit API (1.8), not the real thing: a section of a configuration, with dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();

	/** The keys directly under this section; the plugin asks for no deeper ones. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(map.keySet());
	}

	/** The section that holds the last part of the path, created on the way when create is set. */
	private ConfigurationSection parent(String path, boolean create) {
		ConfigurationSection section = this;
		String[] parts = path.split("\\.");
		for (int i = 0; i < parts.length - 1; i++) {
			Object next = section.map.get(parts[i]);
			if (!(next instanceof ConfigurationSection)) {
				if (!create)
					return null;
				next = new ConfigurationSection();
				section.map.put(parts[i], next);
			}
			section = (ConfigurationSection) next;
		}
		return section;
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	public Object get(String path) {
		ConfigurationSection section = parent(path, false);
		return section == null ? null : section.map.get(last(path));
	}

	public void set(String path, Object value) {
		ConfigurationSection section = parent(path, value != null);
		if (section == null)
			return;
		if (value == null)
			section.map.remove(last(path));
		else
			section.map.put(last(path), value instanceof Map ? fromMap((Map<?, ?>) value) : value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List)
			for (Object o : (List<?>) value)
				if (o != null)
					list.add(o.toString());
		return list;
	}

	/** Builds sections from a loaded YAML map; keys such as spawn ids become strings. */
	protected void load(Map<?, ?> values) {
		for (Map.Entry<?, ?> e : values.entrySet())
			map.put(String.valueOf(e.getKey()),
					e.getValue() instanceof Map ? fromMap((Map<?, ?>) e.getValue()) : e.getValue());
	}

	private static ConfigurationSection fromMap(Map<?, ?> values) {
		ConfigurationSection section = new ConfigurationSection();
		section.load(values);
		return section;
	}

	/** Plain maps and lists again, for the YAML writer. */
	protected Map<String, Object> toMap() {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : map.entrySet())
			out.put(e.getKey(), e.getValue() instanceof ConfigurationSection
					? ((ConfigurationSection) e.getValue()).toMap() : e.getValue());
		return out;
	}

	/** Copies every value of the other section that this one lacks. */
	protected void addMissing(ConfigurationSection defaults) {
		for (Map.Entry<String, Object> e : defaults.map.entrySet()) {
			Object own = map.get(e.getKey());
			if (own == null)
				map.put(e.getKey(), e.getValue());
			else if (own instanceof ConfigurationSection && e.getValue() instanceof ConfigurationSection)
				((ConfigurationSection) own).addMissing((ConfigurationSection) e.getValue());
		}
	}
}
