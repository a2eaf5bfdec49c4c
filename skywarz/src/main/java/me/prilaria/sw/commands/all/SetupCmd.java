/*
 * Provides the arena setup menus for moderators: the setup command opens a main chest menu, and
 * one click listener serves that menu and the two submenus it opens. Each menu title is a fixed
 * prefix followed by the arena name. The listener matches the clicked inventory's title against
 * the three prefixes and recovers the arena name by removing the prefix. Most clicks close the
 * menu and run an existing "sw" subcommand as the player. Spawn counts are read straight from the
 * game config held by GameManager.
 */
package me.prilaria.sw.commands.all;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.MainItem;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;
import me.prilaria.sw.inventories.AnimatedInventory;
import me.prilaria.sw.sound.SoundData;
import me.prilaria.sw.sound.SoundManager;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Registered both as a command and as an event listener, because the menus it opens are handled by
 * its own onInvClick.
 */
public class SetupCmd extends SkywarsCommand implements Listener {
	

	public SetupCmd() {
		// One required argument, the arena name, and the moderator permission that the click
		// handler checks again.
		super("setup", "setup <ArenaName>", 1, Main.modPerm);
		
	}
	
	/**
	 * Opens the three-row main menu only for an existing arena; super.execute still runs whether
	 * or not the arena exists.
	 */
	public void execute(Player player, String[] args) {
		String name = args[0];
		if (!GameManager.isGameExist(name)) {
			player.sendMessage(MessageManager.getMessage("prefix") + "§cThis game isnt exist!");
		} else {
			// The "§bSW §7| " prefix must stay identical to mainMenu in onInvClick, or clicks in
			// this menu will no longer be recognised.
			AnimatedInventory inv = new AnimatedInventory("§bSW §7| " + name, 27, player);
			ItemStack glass = new MainItem(" ", new ArrayList<String>(), 15, 1, Material.STAINED_GLASS_PANE, new ArrayList<>()).getItem();
			ItemStack remove = new MainItem("§aRemove arena", Arrays.asList("§8The name of this Arena: "+ name, "", "", "", "§7remove this Arena"), 15, 1, Material.BARRIER, new ArrayList<>()).getItem();
			ItemStack spawns = new MainItem("§aTeam management", Arrays.asList("§8The name of this Arena: "+ name, "", "", "", "§7See all spawns and edit them"), 0, 1, Material.CAKE, new ArrayList<>()).getItem();
			ItemStack lobby = new MainItem("§aSet the lobby", Arrays.asList("§8The name of this Arena: "+ name, "", "", "", "§7Set the lobby spawn"), 0, 1, Material.FIREWORK, new ArrayList<>()).getItem();
			ItemStack bounds = new MainItem("§aSet the bounds", Arrays.asList("§8The name of this Arena: "+ name, "", "", "", "§7Set the bounds (pos1 a. 2)"), 0, 1, Material.GLASS, new ArrayList<>()).getItem();
			ItemStack spec = new MainItem("§aSet the spectator spawn", Arrays.asList("§8The name of this Arena: "+ name, "", "", "", "§7Set the spectator spawn"), 0, 1, Material.COMPASS, new ArrayList<>()).getItem();
			// Layout of the 27 slots: glass panes in the four corners, the remove item down the
			// middle column (4, 13, 22), and the four setup options at 11, 12, 14 and 15 on either
			// side of it.
			inv.setItem(0, glass);
			inv.setItem(8, glass);
			
			inv.setItem(13, remove);
			inv.setItem(4, remove);
			inv.setItem(22, remove);
			
			inv.setItem(11, bounds);
			inv.setItem(12, spec);
			inv.setItem(14, lobby);
			inv.setItem(15, spawns);
			
			inv.setItem(18, glass);
			inv.setItem(26, glass);
			
			// Only the option and remove slots are animated; the corner glass stays static.
			inv.addAnimatedSlot(4);
			inv.addAnimatedSlot(13);
			inv.addAnimatedSlot(22);
			inv.addAnimatedSlot(11);
			inv.addAnimatedSlot(12);
			inv.addAnimatedSlot(14);
			inv.addAnimatedSlot(15);
			
			inv.openPlayer(player);
			
			SoundManager.playSound(player, SoundData.CHEST_OPEN, 1.0f, 1.0f);
		}
		
		super.execute(player, args);
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onInvClick(InventoryClickEvent e) {
		
		
		
		// The cast assumes the clicker is always a Player.
		Player p = (Player) e.getWhoClicked();
		
		// clicks outside of any inventory have no clicked inventory
		if (e.getClickedInventory() == null) {
			return;
		}
		
		// The three branches below are told apart by title substring; "§bSW-1" and "§bSW-2" do not
		// contain "§bSW §7| ", so a submenu title never also matches the main-menu branch.
		String displayTitle = e.getClickedInventory().getName();
		String mainMenu = "§bSW §7| ";
		String boundsMenu = "§bSW-1 §7| ";
		String tmmMenu = "§bSW-2 §7| ";
		
		
		// TEAM MANAGEMENT
		
		if (displayTitle.contains(tmmMenu)) {
			// The arena name is recovered from the title, so a click is acted on only if that
			// arena still exists in GameManager.
			String arena = getArenaInInventory(tmmMenu, displayTitle);
			if (GameManager.isGameExist(arena)) {

				// The click is cancelled before the item and permission checks, so no items can be
				// taken from this menu.
				e.setCancelled(true);
				
				if (e.getCurrentItem() != null && p.hasPermission(Main.modPerm)) {
			
					if (e.getCurrentItem().getType() == Material.ARMOR_STAND) {
						p.closeInventory();
						
						// Chat prompt with a clickable line that fills in "/sw setmax <arena>
						// NUMBER" for the player to edit rather than running it.
						p.sendMessage("§e§lSELECT YOUR THING WHAT YOU WANT TO DO");
						TextComponent accept = new TextComponent("§b   - set max players");
						accept.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/sw setmax " + arena + " NUMBER"));
						accept.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§7-> you have to replace NUMBER to your number you want.").create()));
						p.spigot().sendMessage(accept);
						
					}
					
					if (e.getCurrentItem().getType() == Material.BUCKET) {
						p.closeInventory();
						
						SoundManager.playSound(p, SoundData.NOTE_PLING, 1.0f, 1.0f);
						p.sendMessage(MessageManager.getMessage("prefix") + "§7removing all spawns");
						
						// The count is read before the spawns section is removed, so the message
						// reports how many spawns there were.
						int currentSpawns = getCurrentSpawns(arena);
						FileConfiguration cfg = GameManager.config.getCfg();
						
						// Setting the path to null deletes the whole spawns section. If saving
						// fails, the stack trace is printed and the success message is still sent.
						cfg.set("games." + arena + ".spawns", null);
						try {
							cfg.save(GameManager.config.getFile());
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						
						p.sendMessage(MessageManager.getMessage("prefix") + "§7all spawns [" + currentSpawns + "] are removed! :)");
						
					}
					
					if (e.getCurrentItem().getType() == Material.STAINED_CLAY) {
						p.closeInventory();
						SoundManager.playSound(p, SoundData.NOTE_PLING, 1.0f, 1.0f);
						
						int currentSpawns = getCurrentSpawns(arena);
						
						
						// Spawns are numbered from 1, so the next one is the current count plus
						// one; with 3 spawns this runs "sw setspawn <arena> 4".
						p.performCommand("sw setspawn " + arena + " " + (currentSpawns + 1));
						
					}
					
					if (e.getCurrentItem().getAmount() == 2) {
						p.closeInventory();
						SoundManager.playSound(p, SoundData.NOTE_PLING, 1.0f, 1.0f);
						

						p.performCommand("sw setpos2 " + arena);
					}
				}
			}
			
			
			
		}
		
		
		// BOUNDS
		
		if (displayTitle.contains(boundsMenu)) {
			String arena = getArenaInInventory(boundsMenu, displayTitle);
			if (GameManager.isGameExist(arena)) {

				e.setCancelled(true);
				
				if (e.getCurrentItem() != null && p.hasPermission(Main.modPerm)) {
			
					// Both bounds items are arrows, so the stack size is what tells them apart:
					// pos1 is built with 1 and pos2 with 2.
					if (e.getCurrentItem().getAmount() == 1) {
						p.closeInventory();
						SoundManager.playSound(p, SoundData.NOTE_PLING, 1.0f, 1.0f);
						

						p.performCommand("sw setpos1 " + arena);
					}
					
					if (e.getCurrentItem().getAmount() == 2) {
						p.closeInventory();
						SoundManager.playSound(p, SoundData.NOTE_PLING, 1.0f, 1.0f);
						

						p.performCommand("sw setpos2 " + arena);
					}
				}
			}
			
			
			
		}
		
		
		// MAIN INVENTORY
		
		if (displayTitle.contains(mainMenu)) {
			String arena = getArenaInInventory(mainMenu, displayTitle);
			// Unlike the submenus, this branch checks the arena and the permission before
			// cancelling, and it returns early at each failed check.
			if (!GameManager.isGameExist(arena)) {
				return;
			}
			
			if (!p.hasPermission(Main.modPerm)) {
				return;
			}
			
			e.setCancelled(true);
			
			if (e.getCurrentItem() == null) {
				return;
			}
			
			
			
			if (e.getCurrentItem().getType() == Material.FIREWORK) {
				p.closeInventory();
				SoundManager.playSound(p, SoundData.NOTE_PLING, 1.0f, 1.0f);
				p.performCommand("sw setlobby " + arena);
			}
		
			
			
			if (e.getCurrentItem().getType() == Material.CAKE) {
				// The "§bSW-2 §7| " prefix must match tmmMenu in onInvClick. The item types placed
				// here (STAINED_CLAY, BUCKET, ARMOR_STAND) are the ones the team-management branch
				// reacts to.
				AnimatedInventory inv = new AnimatedInventory("§bSW-2 §7| " + arena, 9, p);

				int teamAmount = getCurrentTeamAmount(arena);
				int currentPlayers = getCurrentMaxPlayers(arena);
				
				ItemStack add = new MainItem("§aAdd a team", Arrays.asList("§8Current teams: "+ teamAmount, "", "", "", "§7add a team"), 4, 1, Material.STAINED_CLAY, new ArrayList<>()).getItem();
				ItemStack clear = new MainItem("§aClear teams", Arrays.asList("§8Clear all teams ("+ teamAmount +")", "", "", "", "§7remove all teams"), 0, 1, Material.BUCKET, new ArrayList<>()).getItem();
				
				ItemStack setteamamount = new MainItem("§aSet max players per team", Arrays.asList("§8Current maxplayers: "+ currentPlayers, "", "", "", "§7Set max player per team"), 0, 1, Material.ARMOR_STAND, new ArrayList<>()).getItem();
				
				inv.setItem(2, add);
				inv.setItem(4, clear);
				inv.setItem(6, setteamamount);
				
				inv.addAnimatedSlot(2);
				inv.addAnimatedSlot(6);
				inv.addAnimatedSlot(4);
				inv.openPlayer(p);
			}
			
			if (e.getCurrentItem().getType() == Material.GLASS) {
				// The "§bSW-1 §7| " prefix must match boundsMenu in onInvClick.
				AnimatedInventory inv = new AnimatedInventory("§bSW-1 §7| " + arena, 9, p);

				ItemStack pos1 = new MainItem("§aSet Position 1", Arrays.asList("§8Name from this name: "+ arena, "", "", "", "§7Set Position one"), 0, 1, Material.ARROW, new ArrayList<>()).getItem();
				// The fourth MainItem argument gives a stack of 2, which the bounds branch relies
				// on to pick setpos2.
				ItemStack pos2 = new MainItem("§aSet Position 2", Arrays.asList("§8Name from this name: "+ arena, "", "", "", "§7Set Position two"), 0, 2, Material.ARROW, new ArrayList<>()).getItem();
				
				inv.setItem(2, pos1);
				inv.setItem(6, pos2);
				inv.addAnimatedSlot(2);
				inv.addAnimatedSlot(6);
				inv.openPlayer(p);
			}
			
			if (e.getCurrentItem().getType() == Material.COMPASS) {
				p.closeInventory();
				SoundManager.playSound(p, SoundData.NOTE_PLING, 1.0f, 1.0f);
				p.performCommand("sw setspec " + arena);
			}
			
			if (e.getCurrentItem().getType() == Material.BARRIER) {
				p.closeInventory();
				SoundManager.playSound(p, SoundData.NOTE_PLING, 1.0f, 1.0f);
				p.performCommand("sw remove " + arena);
			}
			
		}
		
		
	}
	
	
	
	private int getCurrentMaxPlayers(String arena) {
		// Reads the per-team player limit from the "games.<arena>.max" config path.
		return GameManager.config.getInt("games." + arena + ".max");
	}

	private int getCurrentTeamAmount(String arena) {
		
		// The team count is the spawn count, since each team corresponds to one spawn entry.
		return getCurrentSpawns(arena);
	}
	
	private int getCurrentSpawns(String arena) {
		
		// Counts only the direct child keys of the arena's spawns section, and returns 0 when the
		// section is missing, for example after it was cleared.
		ConfigurationSection cs = GameManager.config.getCfg().getConfigurationSection("games." + arena + ".spawns");
		int cur = cs == null ? 0 : cs.getKeys(false).size();
		return cur;
	}

	private String getArenaInInventory(String win, String inv) {
		// Removes every occurrence of the menu prefix and then strips the remaining colour codes;
		// for example, "§bSW-2 §7| Sky" with prefix "§bSW-2 §7| " gives "Sky".
		return ChatColor.stripColor(inv.replace(win, ""));
	}

	
}
