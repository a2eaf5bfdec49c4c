/*
 * Turns signs into join buttons: an admin who writes "[sw]" on the first line and an existing game
 * name on the second registers the sign, and a player who right-clicks a registered sign runs the
 * join command for its game. Both handlers share the static SignManager that the constructor
 * creates and loads from the stored sign list.
 */
package me.prilaria.sw.sign;

import me.prilaria.sw.Game;
import me.prilaria.sw.GameManager;
import me.prilaria.sw.Main;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class SignListener implements Listener {

	/**
	 * Static, so building another listener replaces the manager held by the class.
	 */
	public static SignManager manager = null;
	public SignListener() {
		manager = new SignManager();
		manager.load();
	}
	
	@EventHandler
	public void clickSign(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock() != null) {
			if(e.getClickedBlock().getState() != null) {
				if(e.getClickedBlock().getState() instanceof Sign) {
					Sign sign = (Sign)e.getClickedBlock().getState();
					if(manager.isSign(sign.getLocation())) {
						// The join command runs two ticks later and looks the game up again from
						// the clicked block's position.
						new BukkitRunnable() {
							
							@Override
							public void run() {
								p.performCommand("sw join " + manager.getGameFromSign(manager.getIntLocation(((Sign)e.getClickedBlock().getState()).getLocation())).getName());
							}
						}.runTaskLater(Main.inst, 2);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void createSign(SignChangeEvent e) {
		Player p = e.getPlayer();
		if(p == null) return;
		if(e.getBlock().getState() instanceof Sign) {
			if(Main.isAdmin(p)) {
				// The tag check ignores case, so "[SW]" works too; a missing or unknown game name
				// turns the block to air.
				if(e.getLine(0).equalsIgnoreCase("[sw]")) {
					String game = e.getLine(1);
					if(game == null) {
						e.getBlock().setType(Material.AIR);
						p.sendMessage(MessageManager.getMessage("join.game_is_not_exist"));
						return;
					}
					if(!GameManager.isGameExist(game)) {
						e.getBlock().setType(Material.AIR);
						p.sendMessage(MessageManager.getMessage("join.game_is_not_exist"));
						return;
					}
					manager.addSign(manager.getIntLocation(((Sign)e.getBlock().getState()).getLocation()), game);
					// Drawn two ticks later, after the event has written the typed lines onto the
					// sign, which would otherwise cover the design.
					new BukkitRunnable() {
						
						@Override
						public void run() {
							manager.setSignDesign(new Game(game), (Sign)e.getBlock().getState());
						}
					}.runTaskLater(Main.inst, 2);
				}
			}
		}
	}
	
}
