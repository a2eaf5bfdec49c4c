/*
 * Opens a one-row, nine-slot setup inventory titled with the given name, holding a single ender
 * pearl item for setting the lobby in its second slot.
 */
package me.prilaria.sw.setup;

import java.util.ArrayList;
import java.util.Arrays;

import me.prilaria.sw.MainItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SetupMenu {

	public static void open(Player player, String name) {
		Inventory inv = Bukkit.createInventory(player, 9, "Setup: " + name);
    	ItemStack lobby = new MainItem("§5Lobby", Arrays.asList("§7Set the lobby"), 0, 1, Material.ENDER_PEARL, new ArrayList<>()).getItem();
		inv.setItem(1, lobby);
		player.openInventory(inv);
	}
	
}
