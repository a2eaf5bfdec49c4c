package me.prilaria.sw.chest;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ChestItem {

	public int id;
	public int data;
	public int procent;
	public int max;
	
	public ChestItem(int id, int data, int procent, int maxamount) {
		this.id = id;
		this.data = data;
		this.procent = procent;
		this.max = maxamount;
	}

	// Adds one entry per weight point, so higher values are drawn more often
	public void insert(ArrayList<EndItemChest> list) {
		// Each weight point adds one draw entry, minus one per 20 points: weight 100 gives 95
		// entries, weight 0 or less gives none.
		int count = procent;
		count -= count/20;
		while(count > 0) {
			// Every entry carries a stack of 1; the real amount is set when a chest is filled.
			ItemStack item = new ItemStack(Material.getMaterial(id), 1, (short) data);
			list.add(new EndItemChest(item, max));
			count--;
		}
	}
	
}
