/*
 * Handles joining a game by name. It refuses unknown games, players already in a game, closed
 * games and full games. A running game takes the player in as a spectator at its spec location.
 * Otherwise the player is registered in GameManager and in a Game object built from the name, then
 * given a formatted name, lobby items, full health and a kit, and teleported to the lobby. The
 * first joiner of a game also starts its one-second Lobby task, which is tracked in Main.count.
 * Both successful paths refresh the game's signs.
 */
package me.prilaria.sw.commands.all;

import java.util.ArrayList;

import me.prilaria.sw.Game;
import me.prilaria.sw.GameManager;
import me.prilaria.sw.GameState;
import me.prilaria.sw.Main;
import me.prilaria.sw.MainItem;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.ItemManager;
import me.prilaria.sw.config.MessageManager;
import me.prilaria.sw.runnables.Lobby;
import me.prilaria.sw.scoreboard.ScoreboardManager;
import me.prilaria.sw.sign.SignListener;
import me.prilaria.sw.spectator.Spectator;
import me.prilaria.sw.team.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class JoinCmd extends SkywarsCommand {

	public JoinCmd() {
		super("join", "join <Name>", 1, null);
	}
	
	@Override
	public void execute(Player player, String[] args) {
		// args[0] is the game name; it is the key for every GameManager call and for building Game
		// objects.
		String name = args[0];
		
		if(!GameManager.isGameExist(name)) {
			player.sendMessage(MessageManager.getMessage("prefix")+"§cThis game isnt exist!");
		} else if(GameManager.isIngame(player)) {
			player.sendMessage(MessageManager.getMessage("join.already_ingame"));
		} else {

			// A new Game object is made from the name on each join, and the state, locations and
			// player lists are read through it.
			Game g = new Game(name);
			if(g.getState() == GameState.CLOSED) {
				player.sendMessage(MessageManager.getMessage("join.deny_by_close"));
				return;
			} else if(g.getState() == GameState.INGAME) {
				// Joining a running game makes the player a spectator: they are moved to the spec
				// point with an empty inventory, registered in GameManager and the Game, then
				// marked with Spectator.addSpec.
				player.teleport(g.getLocation("spec"));
				player.getInventory().clear();
				GameManager.joinPlayer(player, name);
				g.joinPlayer(player);
				GameManager.updatePlayer(player);
				Spectator.addSpec(player);
				SignListener.manager.updateSigns(g);
				return;
			}
			// Only non-spectators count toward the limit, so with a max of 8, 7 players and 3
			// spectators, a joiner still gets in.
			if(g.getPlayersWOSpecs().size() < g.getMaxPlayerSize()) {
				GameManager.joinPlayer(player, name);
				GameManager.updatePlayer(player);
				// The display name is reset to the plain name first, so <Displayname> in the
				// template takes the plain name and not a name set earlier.
				player.setDisplayName(player.getName());
				// <Team> becomes 0 when the player has no entry in TeamManager.team.
				player.setDisplayName(Main.inst.getConfig().getString("ingame.displayName").replace("&", "§").replace("<Displayname>", player.getDisplayName()).replace("<Player>", player.getName()).replace("<Team>", (!TeamManager.team.containsKey(player.getUniqueId()) ? "0" : TeamManager.getTeam(player)+"")));
				player.setPlayerListName(player.getDisplayName());
				player.teleport(g.getLocation("lobby"));
					
				ItemStack quickstart = new MainItem(ItemManager.getMessage("lobby.quickstart.name"), new ArrayList<String>(), 0, 1, Material.EMERALD, new ArrayList<>()).getItem();
				ItemStack team = new MainItem(ItemManager.getMessage("lobby.team.name"), new ArrayList<String>(), 0, 1, Material.BED, new ArrayList<>()).getItem();
				ItemStack kits = new MainItem(ItemManager.getMessage("lobby.kits.name"), new ArrayList<String>(), 0, 1, Material.CHEST, new ArrayList<>()).getItem();
				ItemStack leave = new MainItem(ItemManager.getMessage("lobby.leave.name"), new ArrayList<String>(), 0, 1, Material.SLIME_BALL, new ArrayList<>()).getItem();
				
				// Only holders of Main.qsPerm get the quickstart item, and the leave item is given
				// only when enabled in config; kits and team items are always given.
				if(player.hasPermission(Main.qsPerm))
					player.getInventory().setItem(ItemManager.getInt("lobby.quickstart.slot"), quickstart);
				player.getInventory().setItem(ItemManager.getInt("lobby.kits.slot"), kits);
				player.getInventory().setItem(ItemManager.getInt("lobby.team.slot"), team);
				
				if(ItemManager.getBoolean("lobby.leave.enabled"))
					player.getInventory().setItem(ItemManager.getInt("lobby.leave.slot"), leave);
				player.setGameMode(GameMode.ADVENTURE);
				player.resetMaxHealth();
				player.setHealth(20);
				player.setFoodLevel(20);
				
				// buyDefaultKit runs on every join; if the player still has no kit afterwards, the
				// default kit is selected.
				Main.kitManager.buyDefaultKit(player);
				if(!Main.kitManager.hasKit(player))
					Main.kitManager.setKit(player, Main.kitManager.defaultKit);
				
				// Main.count holds the names of games whose Lobby task is already scheduled, so
				// later joiners start no second timer; the task first runs after 20 ticks and then
				// every 20 ticks.
				if(!Main.count.contains(name)) {
					new Lobby(new Game(name)).runTaskTimer(Main.inst, 20, 20);
					Main.count.add(name);
				}
				
				ScoreboardManager.setScoreboardLobby(player, g);
				
				player.setLevel(0);
				
				// The player is added before the loop, and each listed player and the joiner are
				// shown to each other and sent the join message.
				g.joinPlayer(player);
				g.getPlayers().stream().forEach(uuid ->{
					Player other = Bukkit.getPlayer(uuid);
					other.showPlayer(player);
					player.showPlayer(other);
					other.sendMessage(MessageManager.getMessage("join.joined").replace("<Player>", player.getName()));
				});
					
				SignListener.manager.updateSigns(g);
			} else {
				// This path and the closed and spectator paths return before super.execute.
				player.sendMessage(MessageManager.getMessage("join.game_is_full"));
				return;
			}
			
		}
		
		super.execute(player, args);
	}

}
