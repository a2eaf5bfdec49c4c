package me.prilaria.sw.chest;

import java.util.ArrayList;
import java.util.Random;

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

	public static ArrayList<Location> saved = new ArrayList<>();
	
	public static ArrayList<EndItemChest> items = new ArrayList<>();

	public ChestManager() {
		new ChestManagerConfig();
		// Each entry is "id:data:weight:maxamount"; a missing part or a non-number throws and
		// stops loading the rest.
		for (String entry : ChestManagerConfig.getList("items")) {
			int id = 0;
			int data = 0;
			int procent = 0;
			int maxamount = 0;
			
			String[] splitter = entry.split(":");
			
			id = Integer.valueOf(splitter[0]);
			data = Integer.valueOf(splitter[1]);
			procent = Integer.valueOf(splitter[2]);
			maxamount = Integer.valueOf(splitter[3]);
	
			ChestItem item = new ChestItem(id, data, procent, maxamount);
			item.insert(items);
		}

	}

	public void openChest(Player player, PlayerInteractEvent e) {
		if (e.getClickedBlock() == null) {
			return;
		}
		
		if (e.getClickedBlock().getState().getType() != Material.CHEST) {
			return;
		}
		
		if (saved.contains(e.getClickedBlock().getState().getLocation())) {
			return;
		}
		
		Chest chest = (Chest) e.getClickedBlock().getState();
		chest.getInventory().clear();
			
		PlayerData data = DB.insert(player);
		data.addToData(PlayerDataType.CHEST_OPENED);
		
		ArrayList<EndItemChest> itemSet = new ArrayList<>();
		// With no configured items the chest is left empty but still counted and marked as filled.
		if (!items.isEmpty()) {
			int max = ChestManagerConfig.getInt("maxItemsInInv");
			int min = ChestManagerConfig.getInt("minItemsInInv");
			// Draws max - min + 1 entries, e.g. min 3 and max 6 give 4 items; duplicates are
			// possible.
			for (int j = min; j <= max; j++) {
				itemSet.add(items.get(new Random().nextInt(items.size())));
			}
		}
		Random rnd = new Random();

		for (EndItemChest chestItem : itemSet) {
			int rndSlot = rnd.nextInt(27);

			int max = chestItem.max;
			// The max amount must be at least 1, since Random.nextInt rejects 0 or less; the
			// result lies in 1..max.
			int amount = new Random().nextInt(max) + 1;

			ItemStack item = chestItem.item;
			item.setAmount(amount);
			// move forward to the next free slot, then clamp into the chest's 27 slots
			while (chest.getInventory().getItem(rndSlot) != null) {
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
		
		// Recording the location makes every later open of this chest skip refilling.
		saved.add(e.getClickedBlock().getState().getLocation());

	}
	
}
