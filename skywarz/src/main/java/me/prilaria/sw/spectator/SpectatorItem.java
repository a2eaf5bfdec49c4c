/*
 * Listens for three events that drive the spectator compass. A spectator right-clicking a compass
 * while the game runs gets a menu from openSpecCompass, with one head for each game player who is
 * not spectating. Clicking a head teleports the spectator to that player, or rebuilds the menu
 * when the target is gone, is the clicker, or has since become a spectator. When the config option
 * is set, the move handler switches spectators between spectator and adventure mode depending on
 * whether any entity is within three blocks. It also returns spectators below y 1 to the "spec"
 * location.
 */
package me.prilaria.sw.spectator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

import me.prilaria.sw.Game;
import me.prilaria.sw.GameManager;
import me.prilaria.sw.GameState;
import me.prilaria.sw.Main;
import me.prilaria.sw.MainItem;
import me.prilaria.sw.config.SpectatorInventoryManager;
import me.prilaria.sw.team.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SpectatorItem implements Listener {
	
	@EventHandler
	public void invClick(InventoryClickEvent e) {
		 Player p = (Player) e.getWhoClicked();
		 if(GameManager.isIngame(p)) {
			 if(Spectator.isSpec(p)) {
				 Game g = new Game(GameManager.getGame(p));
				 // The menu is recognised only by its configured title, and the click is cancelled
				 // so heads cannot be taken out.
				 if(e.getClickedInventory() != null && e.getClickedInventory().getName().equals(SpectatorInventoryManager.getMessage("title"))) {
					 e.setCancelled(true);
					 if(e.getCurrentItem().getType() == Material.SKULL_ITEM) {
						 // Heads are named "§a" plus the player name, so stripping colours leaves
						 // the plain name used for the lookup.
						 String playerName = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
						 Player tpp = Bukkit.getPlayer(playerName);
						 // The menu can be stale, so the target is checked again for being online,
						 // not the clicker, and still in this game.
						 if(!(tpp == null || tpp == p) && g.getPlayers().contains(tpp.getUniqueId())) {
							 if(!Spectator.isSpec(tpp)) {
								p.closeInventory();
								p.teleport(tpp);
								// With this option on, the spectator is put in spectator mode
								// right after teleporting, and the move handler later switches
								// them back once no entity is close.
								if(Main.inst.getConfig().getBoolean("spectator.set-gamemode-mode-by-near")) {
									p.setGameMode(GameMode.SPECTATOR);
								}
							 } else {
								 openSpecCompass(p, g);
							 }
						 } else {
							 openSpecCompass(p, g);
						 }
					 }
				 }
			 }
		 }
	}
	
	@EventHandler
	public void click(PlayerInteractEvent e) {
		 Player p = e.getPlayer();
		 if(e.getItem() != null) {
			if(GameManager.isIngame(p)) {
				 Game g = new Game(GameManager.getGame(p));
				 if(Spectator.isSpec(p)) {
					 if(g.getState() == GameState.INGAME) {
						 if(e.getMaterial() == Material.COMPASS) {
							openSpecCompass(p, g);
						 }
					 }
				 }
			 }
		 }
	}
	
	public void openSpecCompass(Player p, Game g) {
		// Rows are the alive count divided by 9, rounded up and capped at 6. For example, 10 alive
		// players give 2 rows (18 slots), and 60 give 6 rows (54 slots), so heads past 54 find no
		// room in addItem.
		int size = 1;
		ArrayList<UUID> alive = new ArrayList<>();
		for(UUID uuid : g.getPlayers()) {
			if(!Spectator.isSpec(Bukkit.getPlayer(uuid))) {
				alive.add(uuid);
			}
		}
		if(alive.size() <= 9) {
			size = 1;
		} else if(alive.size() <= 18) {
			size = 2;
		} else if(alive.size() <= 27) {
			size = 3;
		} else if(alive.size() <= 36) {
			size = 4;
		} else if(alive.size() <= 45) {
			size = 5;
		} else {
			size = 6;
		}

		Inventory inv = Bukkit.createInventory(p, size*9, SpectatorInventoryManager.getMessage("title"));
		try {
		for(UUID uuid : alive) {
			Player target = Bukkit.getPlayer(uuid);
			ArrayList<String> lore = new ArrayList<>();
			// Health is in half-hearts, so it is halved and shown with one decimal: 17.0 becomes
			// "8.5".
			String health = new DecimalFormat("#0.0").format(target.getHealth()/2);
			if(SpectatorInventoryManager.getBool("skulls.display.health")) {
				lore.add("§8> §7Health: §c" + health);
			}
			// A player with no team entry shows as team -1.
			int team = TeamManager.getTeam(target);
			lore.add("§8> §7Team: §c" + team);
			String name = "§a" + target.getName();
			ItemStack item = new MainItem(name, lore, 3, 1, Material.SKULL_ITEM, new ArrayList<>()).getSkull(target.getName());
			inv.addItem(item);
		}
		} catch(Exception e) {
			// Any exception ends the loop early, but the menu still opens with the heads added so
			// far.
			p.sendMessage("§cError code 304! Please report it!");
		}
		p.openInventory(inv);
	}
	
	@EventHandler
	public void move(PlayerMoveEvent e) {
		 Player p = e.getPlayer();
		 if(GameManager.isIngame(p)) {
			 Game g = new Game(GameManager.getGame(p));
			 if(Spectator.isSpec(p)) {
				 if(g.getState() == GameState.INGAME) {
					 if(Main.inst.getConfig().getBoolean("spectator.set-gamemode-mode-by-near")) {
						 // An empty 3-block box around the spectator returns them from spectator
						 // to adventure mode. Flight is turned back on after the mode change so
						 // they stay airborne.
						 if(p.getNearbyEntities(3, 3, 3).isEmpty()) {
							 if(p.getGameMode() == GameMode.SPECTATOR) {
								p.setGameMode(GameMode.ADVENTURE); 
								p.setAllowFlight(true);
								p.setFlying(true);
							 }
						 } else {
							 // Creative players are left alone, and nearby entities switch
							 // everyone else to spectator mode.
							 if(p.getGameMode() != GameMode.CREATIVE && p.getGameMode() != GameMode.SPECTATOR) {
								 p.setGameMode(GameMode.SPECTATOR);
							 }
						 }
					 }
					 // Falling below block y 1 sends the spectator back to the game's "spec"
					 // location.
					 if(e.getTo().getBlockY() < 1) {
						 p.teleport(g.getLocation("spec"));
					 }
				 }
			 }
		 }
	}
}
