// Stand-in for the Bukkit API (1.8), not the real thing: a world of blocks and entities.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	/** Blocks are read from other threads too (an arena's save), so the map is concurrent. */
	private final Map<String, Block> blocks = new ConcurrentHashMap<String, Block>();
	public final List<Entity> entities = new CopyOnWriteArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5);
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + ":" + y + ":" + z, k -> new Block(this, x, y, z));
	}

	/** Items, fireworks and the players standing in this world. */
	public List<Entity> getEntities() {
		List<Entity> all = new ArrayList<Entity>(entities);
		for (Player p : Bukkit.getOnlinePlayers())
			if (p.getWorld() == this)
				all.add(p);
		return all;
	}

	public List<Entity> getNearbyEntities(Location loc, double dx, double dy, double dz) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : getEntities()) {
			Location l = e.getLocation();
			if (Math.abs(l.getX() - loc.getX()) <= dx && Math.abs(l.getY() - loc.getY()) <= dy
					&& Math.abs(l.getZ() - loc.getZ()) <= dz)
				near.add(e);
		}
		return near;
	}

	public Item dropItemNaturally(Location loc, ItemStack item) {
		Item drop = new Item(loc, item.clone());
		entities.add(drop);
		return drop;
	}

	public <T extends Entity> T spawn(Location loc, Class<T> type) {
		if (type != Firework.class)
			throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName());
		Firework firework = new Firework(loc);
		entities.add(firework);
		return type.cast(firework);
	}

	/** Writes each block that isn't AIR (type, data, a sign's lines); the server keeps its world so between starts. */
	public void save(File file) throws IOException {
		YamlConfiguration yml = new YamlConfiguration();
		for (Block b : blocks.values())
			if (b.getType() != Material.AIR) {
				String key = b.getX() + "," + b.getY() + "," + b.getZ();
				yml.set(key + ".type", b.getType().name());
				yml.set(key + ".data", (int) b.getData());
				if (b.getState() instanceof Sign)
					yml.set(key + ".lines", Arrays.asList(((Sign) b.getState()).getLines()));
			}
		yml.save(file);
	}

	/** Reads back what save wrote; without the file the world stays empty. */
	public void load(File file) {
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
		for (String key : yml.getKeys(false)) {
			String[] xyz = key.split(",");
			Block b = getBlockAt(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
			b.setType(Material.valueOf(yml.getString(key + ".type")));
			b.setData((byte) yml.getInt(key + ".data"));
			if (b.getState() instanceof Sign) {
				Sign sign = (Sign) b.getState();
				List<String> lines = yml.getStringList(key + ".lines");
				for (int i = 0; i < Math.min(4, lines.size()); i++)
					sign.setLine(i, lines.get(i));
				sign.update();
			}
		}
	}
}
