/*
 * Saves an arena's blocks as text under the region's games key. save snapshots the cuboid between
 * pos1 and pos2 on the calling thread. A worker thread then builds strings from the snapshot and
 * schedules config writes on the server thread at progress checkpoints. isLocationInRegion matches
 * positions against the stored entries.
 */
package me.prilaria.sw;

import java.util.ArrayList;

import me.prilaria.sw.config.Config;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Region {
    public String name;
    public Config config = new Config("/regions");

    public Region(String name) {
	this.name = name;
	this.config = new Config("/regions/" + name);
    }

    public boolean isLocationInRegion(Location location) {
	int x = location.getBlockX();
	int y = location.getBlockY();
	int z = location.getBlockZ();

	// Only exact coordinates match, so x=3, y=64, z=-2 is found only if the entry "3:64:-2" was
	// saved.
	return this.config.getCfg().getStringList("games." + this.name + ".region.list").contains(x + ":" + y + ":" + z);
    }

    static int lx = 0;
    static int ly = 0;
    static int lz = 0;
 
    public void save(World world, Player ... player) {
		Location pos1 = this.getPos(1);
		Location pos2 = this.getPos(2);
		
		ArrayList<String> save = new ArrayList<String>();
		// Taking the min and max per axis lets pos1 and pos2 come in either order; with inclusive
		// loops, (0,0,0) to (1,0,1) covers four blocks.
		int minX = Math.min(pos1.getBlockX(), pos2.getBlockX());
		int minY = Math.min(pos1.getBlockY(), pos2.getBlockY());
		int minZ = Math.min(pos1.getBlockZ(), pos2.getBlockZ());

		int maxX = Math.max(pos1.getBlockX(), pos2.getBlockX());
		int maxY = Math.max(pos1.getBlockY(), pos2.getBlockY());
		int maxZ = Math.max(pos1.getBlockZ(), pos2.getBlockZ());
		
		lx = minX;
		ly = minY;
		lz = minZ;
		
		// Blocks are counted first so the worker can report progress against a fixed total. Their
		// states are read here, on the server thread, and the worker only goes through them.
		int blockAnzahl = 0;
		ArrayList<BlockState> states = new ArrayList<BlockState>();
		for (int x = minX; x <= maxX; x++) {
				for (int y = minY; y <= maxY; y++) {
					for (int z = minZ; z <= maxZ; z++) {
						blockAnzahl++;
						states.add(world.getBlockAt(x, y, z).getState());
					}
				}
			}
		final int blockTotal = blockAnzahl;
		
		if(player.length > 0)
			player[0].sendMessage(MessageManager.getMessage("prefix") + "§7Saving Arena...");
			
			new Thread(new Runnable() {
				int blocks = 0;
				
				@Override
				public void run() {
					for (int x = minX; x <= maxX; x++) {
						for (int y = minY; y <= maxY; y++) {
							for (int z = minZ; z <= maxZ; z++) {
								// The 2 ms pause paces the worker, so 1000 blocks take at least
								// two seconds.
								try {Thread.sleep(2);} catch(Exception e) {}
								blocks++;
								// The states were collected in the same x, y, z order, so the
								// running count minus one picks the matching block.
								BlockState block = states.get(blocks - 1);
								// Each block adds two entries: the bare key that
								// isLocationInRegion looks for, then the key with type id and
								// data.
								save.add(block.getX() + ":" + block.getY() + ":"
										+ block.getZ());
								save.add(block.getX() + ":" + block.getY() + ":"
										+ block.getZ() + ":" + block.getTypeId()
										+ ":" + block.getRawData());
								// Integer division runs before the float conversion, so 50 of 150
								// blocks gives 5000/150 = 33, shown red.
								float progress = (blocks * 100) / blockTotal;
								if(player.length > 0)
								Title.sendTitle(player[0], (progress <= 33 ? "§c" : progress <= 50 ? "§e" : "§a") + progress + "%", "§7" + blocks + " of " + blockTotal + " blocks", 0, 40, 0);
								// Every block whose whole percentage equals a checkpoint writes,
								// so with 300 blocks, blocks 99 to 101 each save at 33.
								if(progress == 33 || progress == 50 || progress == 100) {
									// Written on the server thread, from a copy of the list so far.
									ArrayList<String> saved = new ArrayList<String>(save);
									new BukkitRunnable() {
										public void run() {
											config.getCfg().set("games." + name + ".region.world", world.getName());
											config.getCfg().set("games." + name + ".region.list", saved);
											config.save();
										}
									}.runTask(Main.inst);
								}
								// This reaches 100 only when blocks equals blockTotal, so it runs
								// once, on the last block, and ends the worker.
								if(progress == 100) {
									if(player.length > 0) player[0].sendMessage(MessageManager.getMessage("prefix") + "§aArena saved!");
									if(player.length > 0)
									Title.sendTitle(player[0], "§aSucsess!", "§7Arena was completely & sucsessfully saved!", 1, 40, 1);
									// The final list also goes into GameManager's config, besides
									// the per-region copy.
									new BukkitRunnable() {
										public void run() {
											GameManager.config.getCfg().set("games." + name + ".region.world", world.getName());
											GameManager.config.getCfg().set("games." + name + ".region.list", save);
											GameManager.config.save();
										}
									}.runTask(Main.inst);
									return;
								}
							}
						}
					}
				}
			}).start();
	}
 	
	public Location getPos(int i) {
		return GameManager.config.getLocation("games." + this.name + ".pos"
				+ i);
	}
}
