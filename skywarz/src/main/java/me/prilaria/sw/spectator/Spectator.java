/*
 * Marks players as spectators of their game and undoes it, with membership kept in the shared
 * GameManager.spectating UUID set that isSpec reads. addSpec records the player, then walks the
 * game's player list so that players who are not spectating lose sight of the newcomer while
 * spectators see each other. It then applies invisibility, a prefixed display name, the configured
 * compass item and flight, and sends the player to the game's "spec" location. rmvSpec drops the
 * UUID and hides any still-spectating game members from the player.
 */
package me.prilaria.sw.spectator;

import java.util.ArrayList;
import java.util.UUID;

import me.prilaria.sw.Game;
import me.prilaria.sw.GameManager;
import me.prilaria.sw.MainItem;
import me.prilaria.sw.config.ItemManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Spectator {

	public static boolean isSpec(Player player) {
		return GameManager.spectating.contains(player.getUniqueId());
	}
	
	public static void rmvSpec(Player player) {
		// The UUID is removed before the loop, so if the player is in the game's list the loop
		// does not count them as a spectator and never hides them from themself.
		GameManager.spectating.remove(player.getUniqueId());
		Game g = new Game(GameManager.getGame(player));
		for(UUID uuid : g.getPlayers()) {
			Player other = Bukkit.getPlayer(uuid);
			if(GameManager.spectating.contains(other.getUniqueId())) {
				player.hidePlayer(other);
			}
		}
	}
	
	public static void addSpec(Player player) {
		// The UUID is added before the loop, so when the loop reaches the player it takes the
		// spectator branch rather than hiding them from themself.
		GameManager.spectating.add(player.getUniqueId());
		GameManager.updatePlayer(player);
		Game g = new Game(GameManager.getGame(player));
		for(UUID uuid : g.getPlayers()) {
			Player other = Bukkit.getPlayer(uuid);
			if(!GameManager.spectating.contains(other.getUniqueId()))
				other.hidePlayer(player);
			else {
				other.showPlayer(player);
				player.showPlayer(other);
			}
		}
		player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 100));
		player.setDisplayName("§c✘ §7" + player.getName());
		player.setPlayerListName(player.getDisplayName());
		
		ItemStack item = new MainItem(ItemManager.getMessage("ingame.spectator.name"), new ArrayList<String>(), 0, 1, Material.COMPASS, new ArrayList<>()).getItem();
		player.getInventory().setItem(ItemManager.getInt("ingame.spectator.slot"), item);
		player.setAllowFlight(true);
		player.setFlying(true);
		player.teleport(g.getLocation("spec"));
	}

}
