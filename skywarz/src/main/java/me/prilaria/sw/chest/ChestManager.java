/*
 * Fills chests with random loot the first time a player opens them in a game. The constructor
 * reads the item pool from ChestManagerConfig into the static items list. openChest draws from
 * that pool, then records the chest's location under the game's name in saved, so later opens of
 * the same chest leave its contents alone.
 */
package me.prilaria.sw.chest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import me.prilaria.sw.Game;
import me.prilaria.sw.GameManager;
import me.prilaria.sw.config.ChestManagerConfig;
import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerData;
import me.prilaria.sw.playerdata.PlayerDataType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ChestManager {

	/**
	 * Maps a game name to the locations of chests already filled in that game.
	 */
	public static HashMap<String, ArrayList<Location>> saved = new HashMap<String, ArrayList<Location>>();
	
	public static ArrayList<EndItemChest> items = new ArrayList<EndItemChest>();
	
	public ChestManager() {
		new ChestManagerConfig();
		// Each entry has the form id:data:procent:maxamount; a line with fewer than four parts or
		// a non-number throws out of this constructor.
		for(String line : ChestManagerConfig.getList("items")) {
			
			int id = 0;
			int data = 0;
			int procent = 0;
			int maxamount = 0;
			
			String splitter[] = line.split(":");
			
			id = Integer.valueOf(splitter[0]);
			data = Integer.valueOf(splitter[1]);
			procent = Integer.valueOf(splitter[2]);
			maxamount = Integer.valueOf(splitter[3]);
			
			ChestItem item = new ChestItem(id, data, procent, maxamount);
			// The item is given the shared items list through insert; no other code in this class
			// adds to items.
			item.insert(items);
		}
	}
	
	public void openChest(Player player, PlayerInteractEvent e) {
		Game g = new Game(GameManager.getGame(player));
		if(e.getClickedBlock() != null) {
			if(e.getClickedBlock().getState().getType() == Material.CHEST) {
				// Only a chest not yet in saved for this game is refilled, and its old contents
				// are cleared first.
				if(!saved.containsKey(g.getName()) || !saved.get(g.getName()).contains(e.getClickedBlock().getState().getLocation())) {
					
					Chest chest = (Chest)e.getClickedBlock().getState();
					chest.getInventory().clear();
					
					PlayerData data = DB.insert(player);
					// Each first opening counts toward the player's CHEST_OPENED stat.
					data.addToData(PlayerDataType.CHEST_OPENED);
					
					
					ArrayList<EndItemChest> itemSet = new ArrayList<EndItemChest>();
					if(!items.isEmpty()) {
						int max = ChestManagerConfig.getInt("maxItemsInInv");
						int min = ChestManagerConfig.getInt("minItemsInInv");
						// Picks a count from min to max (min 3, max 5 gives 3, 4 or 5 picks), and
						// picks can repeat. If max is below min, the chest stays empty.
						int count = max < min ? 0 : min + new Random().nextInt(max - min + 1);
						for(int j = 0; j < count; j++) {
							itemSet.add(items.get(new Random().nextInt(items.size())));
						}
					}
					Random rnd = new Random();
					for(EndItemChest endItem : itemSet) {
						// A random slot from 0 to 26, the 27 slots of a single chest.
						int rndSlot = rnd.nextInt(27);
						int max = endItem.max;
						// endItem.max must be at least 1, or nextInt throws; with max 4 the amount
						// is 1 to 4.
						int amount = new Random().nextInt(max) + 1;
						ItemStack item = endItem.item;
						item.setAmount(amount);
						// Moves up to the first empty slot. If every slot from there on is full,
						// the index reaches 27 and the next loop brings it back to 26, so slot 26
						// is overwritten: starting at 25 with 25 and 26 full ends at 26.
						while(rndSlot < 27 && chest.getInventory().getItem(rndSlot) != null) {
							rndSlot++;
						}
						while(rndSlot >= 27) {
							rndSlot--;
						}
						while(rndSlot < 0) {
							rndSlot++;
						}
						chest.getInventory().setItem(rndSlot, item);
					}
					
					if(!saved.containsKey(g.getName())) {
						saved.put(g.getName(), new ArrayList<Location>());
					}
					saved.get(g.getName()).add(e.getClickedBlock().getLocation());
				}
				
				
				
			}
		}
	}
	
}
