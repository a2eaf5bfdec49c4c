/*
 * Shows an arena's setup progress in a nine-slot inventory. When every criterion is set, it marks
 * the arena finished and runs a timed animation that turns each Criteria slot from red to green.
 * After the last slot it sets the game to lobby state and saves the region between pos1 and pos2
 * from the player's world. Otherwise it lists each criterion as set or not set, with the command
 * for each missing one.
 */
package me.prilaria.sw.commands.all;

import java.util.ArrayList;
import java.util.Random;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.GameState;
import me.prilaria.sw.Main;
import me.prilaria.sw.MainItem;
import me.prilaria.sw.Region;
import me.prilaria.sw.commands.Criteria;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Finish extends SkywarsCommand {

	public Finish() {
		super("finish", "finish <Name>", 1, Main.adminPerm);
	}

	@Override
	public void execute(Player player, String[] args) {
		String name = args[0];
		if (GameManager.isGameExist(name)) {
			if (GameManager.isFinished(name)) {
				final Inventory inv = Bukkit.createInventory(player, 9, "§aSave...");

				for (Criteria criteria : Criteria.values()) {
					// Every slot starts red.
					ItemStack item = new MainItem(
							"§a"
									+ criteria.name().toUpperCase()
									.substring(0, 1)
									+ criteria.name().substring(1)
									.toLowerCase(), new ArrayList<String>(), 0, 1,
									Material.REDSTONE_BLOCK, new ArrayList<>()).getItem();
					inv.addItem(item);
				}

				// This only sets the value in memory; the timer's config save on each run writes
				// it to disk.
				GameManager.config.getCfg().set("games." + name + ".finished", true);

				// animates each criteria slot from red to green, then saves the region
				new BukkitRunnable() {
					// t counts runs spent on the current slot, and get is the slot index, one per
					// Criteria constant.
					int t = 0;
					int get = 0;

					@Override
					public void run() {
						if (player == null) {
							cancel();
							return;
						}

						// Once get passes the last of the six constants (get reaches 6), the
						// animation stops, the game enters lobby state and the region is saved.
						if (get > (Criteria.values().length - 1)) {
							cancel();
							player.closeInventory();
							GameManager.setGameState(name, GameState.LOBBY);
							player.sendMessage(MessageManager.getMessage("prefix") + "§aStart to save the region from pos1 & pos2");
							Region region = new Region(name);
							region.save(player.getWorld(), player);
							player.sendMessage(MessageManager.getMessage("prefix") + "§aThe Game §7" + name
									+ "§a was finished & saved!");
							return;
						}

						Criteria criteria = Criteria.values()[get];
						ItemStack item = new MainItem(
								"§a"
										+ criteria.name().toUpperCase()
										.substring(0, 1)
										+ criteria.name().substring(1)
										.toLowerCase(), new ArrayList<String>(), 0, 1,
										t <= 1 ? Material.REDSTONE_BLOCK
												: Material.EMERALD_BLOCK, new ArrayList<>()).getItem();

						inv.setItem(get, item);
						t++;
						// A slot shows red for t of 0 and 1 and green at t of 2; t then reaches 3,
						// so get advances and t resets. Each slot therefore takes three runs.
						if (t > 2) {
							get++;
							t = 0;
						}

						GameManager.config.save();
						player.openInventory(inv);
					}
				}.runTaskTimer(Main.inst, 10, new Random().nextInt(3) + 1);
				return;
			}
			// Reached only when the arena still lacks a criterion; this view saves nothing.
			final Inventory inv = Bukkit.createInventory(player, 9, "§cForget?");

			for (Criteria criteria : Criteria.values()) {
				ArrayList<String> lore = new ArrayList<String>();

				boolean cont = false;
				// A criterion counts as set when its key exists under the arena's config path.
				if (GameManager.config.contains("games." + name + "." + criteria.key)) {
					cont = true;
				}

				if (cont) {
					lore.add("§7Set!");
				} else {
					lore.add("§7Not set!");
					lore.add("§7Command: /sw " + criteria.cmd.replace("<Name>", name));
				}

				ItemStack item = new MainItem((!cont ? "§c" : "§a")
						+ criteria.name().toUpperCase().substring(0, 1)
						+ criteria.name().substring(1).toLowerCase(), lore, 0,
						1, cont ? Material.EMERALD_BLOCK
								: Material.REDSTONE_BLOCK, new ArrayList<>()).getItem();
				inv.addItem(item);
			}
			player.openInventory(inv);
		} else {
			player.sendMessage(MessageManager.getMessage("prefix") + "§cThis game isnt exist!");
		}

		super.execute(player, args);
	}

}
