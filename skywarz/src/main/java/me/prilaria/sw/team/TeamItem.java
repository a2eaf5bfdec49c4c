/*
 * In the lobby, right-clicking a bed opens a team menu with one wool per spawn, and clicking a
 * wool moves the player into that team if it has room. click builds the menu with teams numbered
 * from 1 to the spawn count. Each lore lists the members taken from TeamManager, then "Empty"
 * lines up to the game's max. inv reads the team number back from the wool's name. It then rejects
 * the player's current team or a full team, or else stores the new team and rebuilds the display
 * name from the config template.
 */
package me.prilaria.sw.team;

import java.util.ArrayList;
import java.util.UUID;

import me.prilaria.sw.Game;
import me.prilaria.sw.GameManager;
import me.prilaria.sw.GameState;
import me.prilaria.sw.Main;
import me.prilaria.sw.MainItem;
import me.prilaria.sw.config.MessageManager;
import me.prilaria.sw.config.TeamInvManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class TeamItem implements Listener {
	
	@EventHandler
	public void inv(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if(e.getClickedInventory() != null) {
			if(GameManager.isIngame(p)) {
				String name = GameManager.getGame(p);
				Game g = new Game(name);
				if(g.getState() == GameState.LOBBY) {
					if(e.getClickedInventory().getTitle().equals(TeamInvManager.getMessage("title"))) {
						e.setCancelled(true);
						if(e.getCurrentItem().getType() == Material.WOOL) {
							// Wool names look like "§f§oTeam 3 §7(...)", so the second
							// space-separated word, stripped of colour, is the team number "3".
							String teamId = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName().split(" ")[1]);
							// A word that is not a number throws, and the catch leaves the click
							// cancelled with nothing else done.
							try {
								int id = Integer.valueOf(teamId);
								if(TeamManager.getTeam(p) == id) {
									p.closeInventory();
									Main.playSound(p, "ITEM_BREAK", "ENTITY_ITEM_BREAK", 1, 1);
									p.sendMessage(MessageManager.getMessage("team.change.already"));
								} else {
									// Only members of this game's team count toward the max,
									// because getPlayersFromTeam filters by game name.
									if(TeamManager.getPlayersFromTeam(name, id).size() < TeamManager.getMax(name)) {
										Main.playSound(p, "NOTE_PLING", "BLOCK_NOTE_PLING", 1, 1);
										p.closeInventory();
										p.sendMessage(MessageManager.getMessage("team.change.choosed").replace("<Team>", String.valueOf(id)));
										TeamManager.setTeam(p, id);
										// The name is reset first, so <Displayname> in the
										// template is filled with the bare name rather than a name
										// already decorated by an earlier choice.
										p.setDisplayName(p.getName());
										p.setDisplayName(
												Main.inst.getConfig().getString("ingame.displayName")
												.replace("&", "§")
												.replace("<Displayname>", p.getDisplayName())
												.replace("<Player>", p.getName())
												.replace("<Team>", !TeamManager.team.containsKey(p.getUniqueId()) ? "0": TeamManager.getTeam(p)+""));
										p.setPlayerListName(p.getDisplayName());
									} else {
										p.sendMessage(MessageManager.getMessage("team.change.full"));
										Main.playSound(p, "ITEM_BREAK", "ENTITY_ITEM_BREAK", 1, 1);
									}
								}
							} catch(Exception e1) {}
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
				String name = GameManager.getGame(p);
				Game g = new Game(name);
				if(g.getState() == GameState.LOBBY) {
					if(e.getItem().getType() == Material.BED) {
						// Rows follow the spawn count: under 9 gives 1, under 18 gives 2, under 27
						// gives 3, otherwise 4. For example, 12 spawns give 18 slots.
						int x = g.getSpawnSize() < 9 ? 1 : g.getSpawnSize() < 18 ? 2 : g.getSpawnSize() < 27 ? 3 : 4;
						Inventory inv = Bukkit.createInventory(p, 9*x, TeamInvManager.getMessage("title"));
						for(int j = 1; j <= g.getSpawns().size(); j++) {
							ArrayList<String> lore = new ArrayList<>();
							// sized starts at the max and drops by one per member, and what
							// remains becomes "Empty" lines. With a max of 4 and 1 member, that is
							// 3 lines, and a team over its max gets none.
							int sized = TeamManager.getMax(name);
							ArrayList<UUID> players = TeamManager.getPlayersFromTeam(name, j);
							for(UUID uuid : players) {
								lore.add("§8- §b" + Bukkit.getPlayer(uuid).getName());
								sized--;
							}
							for(int i = sized; i > 0; i--) {
								lore.add("§8- §bEmpty");
							}
							ItemStack wool = new MainItem(
									"§f§oTeam "+j+" §7("+players.size()+" §8/ §7"+TeamManager.getMax(name)+"§7)",
									lore,
									players.size() >= TeamManager.getMax(name) ? 14 : 0, 1, Material.WOOL, new ArrayList<>())
									.getItem();
							inv.addItem(wool);
						}
						p.openInventory(inv);
						Main.playSound(p, "CHEST_OPEN", "BLOCK_CHEST_OPEN", 1, 1);
					}
				}
			}
		}
	}

}
