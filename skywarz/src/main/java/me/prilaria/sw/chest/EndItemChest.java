package me.prilaria.sw.chest;

import org.bukkit.inventory.ItemStack;

/**
 * Diese Klasse ist dazu dafür damit man die End-Items mit der maximalen Anzahlen im Inv speichern kann.
 *
 */
public class EndItemChest {

	/**
	 * Template stack and the upper bound for its random amount.
	 */
	public ItemStack item;
	public int max;
	
	public EndItemChest(ItemStack item, int maxamount) {
		this.item = item;
		this.max = maxamount;
	}
	
}
