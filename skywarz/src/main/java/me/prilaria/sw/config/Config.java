/*
 * Wraps one YAML file under plugins/SkyWarz/, where the name may include a subfolder, and acts as
 * the shared store behind the config classes. The constructor loads the file once, reads and
 * writes go to the in-memory FileConfiguration, and save writes it back to disk. Locations are
 * stored as x, y, z and world keys, with yaw and pitch added when asked.
 */
package me.prilaria.sw.config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	
	private String path, name;
	private File file;
	private FileConfiguration cfg;
	
	public Config(String name) {
		path = "plugins/SkyWarz/" + name + ".yml";
		this.name = name;
		file = new File(path);
		cfg = YamlConfiguration.loadConfiguration(file);
	}
	
	public File getFile() {
		return file;
	}
	
	public FileConfiguration getCfg() {
		return cfg;
	}
	
	public String getPath() {
		return path;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean contains(String location) {
		return cfg.contains(location);
	}
	
	/**
	 * Returns null if any read throws. Without both yaw and pitch the coordinates are cut down to
	 * whole blocks, so -3.7 becomes -4, the block it lies in.
	 */
	public Location getLocation(String location) {
		try {
			World world = Bukkit.getWorld(cfg.getString(location + ".world"));
			double x = cfg.getDouble(location + ".x"), y = cfg.getDouble(location + ".y"), z = cfg.getDouble(location + ".z");
			Location loc;
			boolean isForCurva = (contains(location + ".yaw") && contains(location + ".pitch"));
			if(!isForCurva)
				loc = new Location(world, Math.floor(x), Math.floor(y), Math.floor(z));
			else {
				float yaw =  (float) cfg.getDouble(location + ".yaw");
				float pitch =  (float) cfg.getDouble(location + ".pitch");
				loc = new Location(world, x, y, z, yaw, pitch);
			}
			return loc;
		}catch(Exception e) {	
			return null;
		}
	}
	
	/**
	 * Writes the exact coordinates and saves at once. With isForCurva false, no yaw or pitch keys
	 * are written here, so getLocation later floors the point; for example, x 10.5 comes back as
	 * 10.0.
	 */
	public void setLocation(String path, Location loc, boolean isForCurva) {
		cfg.set(path + ".x", loc.getX());
		cfg.set(path + ".y", loc.getY());
		cfg.set(path + ".z", loc.getZ());
		if(isForCurva) {
			cfg.set(path + ".yaw", loc.getYaw());
			cfg.set(path + ".pitch", loc.getPitch());
		}
		cfg.set(path + ".world", loc.getWorld().getName());
		save();
	}
	
	public int getInt(String path) {
		return getCfg().getInt(path);
	}
	
	public List<String> getList(String path) {
		return getCfg().getStringList(path);
	}
	
	public String getMessage(String path) {
		return getCfg().getString(path).replace("&", "§");
	}
	
	/**
	 * Each checkIf writes its default only when the path is missing, so any value already there is
	 * kept. It saves the file on every call, whether or not anything changed.
	 */
	public void checkIf(String path, ArrayList<String> list) {
		if(!cfg.contains(path)) {
			getCfg().set(path, list);
		}
		save();
	}
	
	public void checkIf(String path, int i) {
		if(!cfg.contains(path)) {
			getCfg().set(path, i);
		}
		save();
	}
	
	public void checkIf(String path, String s) {
		if(!cfg.contains(path)) {
			getCfg().set(path, s);
		}
		save();
	}
	
	/**
	 * A failed write is only printed, and callers go on with the in-memory values.
	 */
	public void save() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
