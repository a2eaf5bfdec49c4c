/*
 * Cancels or adjusts player events depending on whether the player is in an arena, that arena's
 * state, its protect phase, spectator status and two config switches. Each game-related handler
 * first asks GameManager.isIngame, then builds a Game from the arena name returned by
 * GameManager.getGame to read its state. Main.protectPhase holds the names of arenas where, while
 * INGAME, all damage to players is cancelled. Joining the server can run the join command for an
 * auto-join arena, and quitting while in an arena runs the leave command.
 */
package me.prilaria.sw.events;

import me.prilaria.sw.Game;
import me.prilaria.sw.GameManager;
import me.prilaria.sw.GameState;
import me.prilaria.sw.Main;
import me.prilaria.sw.spectator.Spectator;
import me.prilaria.sw.team.TeamManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class GeneralEvents implements Listener {
	
	/**
	 * While the arena is INGAME, the protect phase cancels every kind of damage; after it, only
	 * fall damage to non-spectators is cancelled, and only when ingame.allow-falldamage is false.
	 * In any other arena state this handler cancels nothing.
	 */
	@EventHandler
	public void entityDamage(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof Player))
			return;
		Player p = (Player) e.getEntity();
		if (GameManager.isIngame(p)) {
			// A fresh Game is built from the arena name on each event just to read its current
			// state.
			Game g = new Game(GameManager.getGame(p));
			if (g.getState() == GameState.INGAME) {
				if(Main.protectPhase.contains(g.getName())) {
					e.setCancelled(true);
					return;
				}
				if (!Spectator.isSpec(p)) {
					if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
						if (!Main.inst.getConfig().getBoolean("ingame.allow-falldamage"))
							e.setCancelled(true);
					}
				}
			}
		}

	}

	/**
	 * Pickup is blocked for spectators and for everyone while the arena is in LOBBY or CLOSED;
	 * INGAME players pick up normally.
	 */
	@EventHandler
	public void pickup(PlayerPickupItemEvent e) {
		if (e.getPlayer() instanceof Player) {
			Player p = e.getPlayer();
			if (GameManager.isIngame(p)) {
				Game game = new Game(GameManager.getGame(p));
				if (Spectator.isSpec(p) || game.getState() == GameState.LOBBY
						|| game.getState() == GameState.CLOSED) {
					e.setCancelled(true);
				}
			}
		}

	}

	@EventHandler
	public void drop(PlayerDropItemEvent e) {
		if (e.getPlayer() instanceof Player) {
			Player p = e.getPlayer();
			if (GameManager.isIngame(p)) {
				Game game = new Game(GameManager.getGame(p));
				if (Spectator.isSpec(p) || game.getState() == GameState.LOBBY
						|| game.getState() == GameState.CLOSED) {
					e.setCancelled(true);
				}
			}
		}
	}

	/**
	 * Besides cancelling the change, the food level is forced to 20 on both the event and the
	 * player, so hunger stays full while waiting or spectating.
	 */
	@EventHandler
	public void hunger(FoodLevelChangeEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if (GameManager.isIngame(p)) {
				Game game = new Game(GameManager.getGame(p));
				if (Spectator.isSpec(p) || game.getState() == GameState.LOBBY
						|| game.getState() == GameState.CLOSED) {
					e.setCancelled(true);
					e.setFoodLevel(20);
					p.setFoodLevel(20);
				}
			}
		}
	}

	/**
	 * Only direct player-on-player hits are handled; when the damager is not itself a Player, for
	 * example a projectile, the event is left alone.
	 */
	@EventHandler
	public void entityDamageByEnt(EntityDamageByEntityEvent e) {
		if (e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
			Player p = (Player) e.getDamager();
			Player hit = (Player) e.getEntity();
			if (GameManager.isIngame(p) && GameManager.isIngame(hit)) {
				String name1 = GameManager.getGame(p);
				String name2 = GameManager.getGame(hit);
				// Players in different arenas are not handled here.
				if (name1.equals(name2)) {
					String name = name1;
					Game g = new Game(name);
					if (g.getState() == GameState.INGAME) {
						if(Main.protectPhase.contains(name)) {
							e.setCancelled(true);
							return;
						}
						// Only the attacker's spectator status is checked before the team rule.
						if (!Spectator.isSpec(p)) {
							int teamFromPlayer = TeamManager.getTeam(p);
							int teamFromHit = TeamManager.getTeam(hit);
							// Teams are compared by the int id from TeamManager; a same-team hit
							// is cancelled unless ingame.allow-teamhit is true.
							if (teamFromHit == teamFromPlayer) {
								if (!Main.inst.getConfig().getBoolean(
										"ingame.allow-teamhit")) {
									e.setCancelled(true);
								}
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void join(PlayerJoinEvent e) {
		// The arena set with /sw setbungeeautojoin is joined on entering the server.
		if(GameManager.config.contains("autojoin")) {
			// The join runs as a command issued by the player, so it goes through the normal
			// command handling with that player's permissions.
			e.getPlayer().performCommand("sw join " + GameManager.config.getCfg().getString("autojoin"));
		}
	}

	@EventHandler
	public void quit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(GameManager.isIngame(p)) {
			// Leaving through the command lets the usual leave handling run while the player is
			// still available.
			p.performCommand("sw leave");
		}
	}
}
