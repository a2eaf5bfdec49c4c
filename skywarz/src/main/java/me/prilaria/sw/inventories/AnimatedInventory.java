/*
 * Wraps a Bukkit inventory built from the given owner, size and title, and animates chosen slots
 * while a player views it. openPlayer opens it and starts a task that, on each run, rewrites the
 * last lore line of every animated slot's item as a blinking "Click to do" marker. The task then
 * opens the inventory again so the viewer sees the change. It reads the shared slot list on each
 * run, so slots added or removed later apply on the next run, and it cancels itself once the
 * viewer's top inventory title stops matching.
 */
package me.prilaria.sw.inventories;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import me.prilaria.sw.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class AnimatedInventory {

	private Player owner;
	private String title;
	private int slots;
	private Inventory inv;
	/**
	 * Kept free of duplicates by addAnimatedSlot.
	 */
	private List<Integer> animatedSlots = Lists.newArrayList();

	public AnimatedInventory(String title, int slots, Player ownerShip) {
		this.title = title;
		this.slots = slots;
		this.owner = ownerShip;
		this.inv = Bukkit.createInventory(getOwner(), getSlots(), getTitle());
	}

	public void openPlayer(Player player) {
		player.openInventory(inv);
		// Runs at once, then every 4 server ticks.
		new BukkitRunnable() {
			int ticks = 0;

			@Override
			public void run() {
				if (player == null) {
					cancel();
					return;
				}
				if (player.getOpenInventory() == null) {
					cancel();
					return;
				}
				if (player.getOpenInventory().getTopInventory().getTitle() != inv.getTitle()) {
					cancel();
					return;
				}
				// An empty slot list skips the tick but keeps the task alive while the viewer has
				// the inventory open, so slots added later still animate.
				if (animatedSlots.isEmpty()) {
					return;
				}
				// The counter cycles 0 to 4, and after the run at 4 it reaches 5 and resets here,
				// so the marker shows arrow, blank, arrow, blank, arrow.
				if (ticks > 4) {
					ticks = 0;
				}
				for (int slot : animatedSlots) {
					ItemStack item = inv.getItem(slot);
					List<String> lore = item.getItemMeta().getLore();
					if (lore == null) {
						lore = new ArrayList<>();
					}
					if (lore.size() > 0) {
						if (lore.get(lore.size() - 1).contains("Click to do")
								|| lore.get(lore.size() - 1).contains("Click to do")) {
							// Dropping the previous marker line keeps the lore from growing by one
							// line each run.
							lore = lore.subList(0, lore.size() - 1);
						}
					}
					lore.add("§a"
							+ (ticks == 0 ? "►" : (ticks == 1 ? "" : (ticks == 2 ? "►" : (ticks == 3 ? "" : "►"))))
							+ " Click to do");
					ItemMeta meta = item.getItemMeta();
					meta.setLore(lore);
					item.setItemMeta(meta);
					inv.setItem(slot, item);
				}
				player.openInventory(inv);
				ticks++;
			}
		}.runTaskTimer(Main.inst, 0, 4);
	}

	public void setItem(int slot, ItemStack item) {
		inv.setItem(slot, item);
	}

	public void removeAnimatedSlot(int slot) {
		if (animatedSlots.contains(slot)) {
			// Boxing selects remove(Object), so the slot value itself is removed rather than the
			// element at that index.
			animatedSlots.remove(Integer.valueOf(slot));
		}
	}

	public void addAnimatedSlot(int slot) {
		if (!animatedSlots.contains(slot)) {
			animatedSlots.add(slot);
		}
	}

	public List<Integer> getAnimatedSlots() {
		return animatedSlots;
	}

	public Player getOwner() {
		return owner;
	}

	public int getSlots() {
		return slots;
	}

	public String getTitle() {
		return title;
	}

}
