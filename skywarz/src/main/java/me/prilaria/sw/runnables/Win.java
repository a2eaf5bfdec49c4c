/*
 * Runs the end of a match as a repeating task: the first run announces and rewards the winner,
 * later runs shoot fireworks over the winners and count down, and at zero every player is sent out
 * with the leave command. The countdown lives in ticks, which starts at orgticks and drops by one
 * at the end of each full run. A run that finds no players in the game cancels the task, drops the
 * game name from Main.count and stops the game.
 */
package me.prilaria.sw.runnables;

import java.util.ArrayList;
import java.util.UUID;

import me.prilaria.sw.Game;
import me.prilaria.sw.API.SkywarzWinEvent;
import me.prilaria.sw.GameManager;
import me.prilaria.sw.GameState;
import me.prilaria.sw.Main;
import me.prilaria.sw.Title;
import me.prilaria.sw.config.MessageManager;
import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerDataType;
import me.prilaria.sw.spectator.Spectator;
import me.prilaria.sw.team.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Win extends BukkitRunnable {

	public Game game;
	public String winner;
	public Win(Game game, String winner) {
		this.game = game;
		this.winner = winner;
	}
	
	/**
	 * ticks copies orgticks when the object is built, so changing orgticks afterwards shifts the
	 * first-run check but not the count.
	 */
	public int orgticks = 10;
	public int ticks = orgticks;
	
	@Override
	public void run() {
		// Only the first run, while ticks still equals orgticks, announces and rewards, so each
		// winner is paid once per task.
		if(ticks == orgticks) {
			// Listeners of the win event may name another winner.
			SkywarzWinEvent event = new SkywarzWinEvent(game, winner);
			Bukkit.getPluginManager().callEvent(event);
			winner = event.getWinner();
			GameManager.setGameState(game.getName(), GameState.CLOSED);
			for(UUID uuid : game.getPlayers()) {
				Player player = Bukkit.getPlayer(uuid);
				player.setGameMode(GameMode.ADVENTURE);
				// A player counts as a winner when the winner text contains the text form of the
				// player's team; the same test later picks who gets fireworks.
				if(winner.contains(String.valueOf(TeamManager.getTeam(player)))) {
					DB.insert(player).addToData(PlayerDataType.WINS);
					int coins = Main.inst.getConfig().getInt("coinsystem.addperwin");
					DB.insert(player).addToData(PlayerDataType.COINS, coins);
					player.sendMessage(MessageManager.getMessage("events.killedCoinMsg").replace("<Count>", coins + ""));
				}
				Title.sendTitle(player, MessageManager.getMessage("title.win.title").replace("<Winner>", winner), MessageManager.getMessage("title.win.subtitle").replace("<Winner>", winner), 2, 40, 2);
				player.sendMessage(MessageManager.getMessage("win.broadcast").replace("<Winner>", winner));
				Main.playSound(player, "LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1.0f, 1.0f);
				player.getInventory().clear();
				player.teleport(game.getLocation("lobby"));
				// Spectators lose flight and invisibility and are shown again to every player in
				// the game.
				if(Spectator.isSpec(player)) {
					player.setAllowFlight(false);
					player.setFlying(false);
					for(UUID u : game.getPlayers()) {
						Player all = Bukkit.getPlayer(u);
						all.showPlayer(player);
					}
					if(player.hasPotionEffect(PotionEffectType.INVISIBILITY))
						player.removePotionEffect(PotionEffectType.INVISIBILITY);
				}
			}
		}
		if(game.getPlayers().size() == 0) {
			this.cancel();
			if(Main.count.contains(game.getName())) Main.count.remove(game.getName());
			game.stop();
			return;
		}
		// The method returns here without cancelling; once the leave step has emptied the list,
		// the next run ends the task through the empty-game check.
		if(ticks <= 0) {
			if(Main.count.contains(game.getName())) Main.count.remove(game.getName());
			try {
				ArrayList<UUID> players = game.getPlayers();
				// Goes through a copy, since each leave takes the player out of the game's list.
				for(UUID uuid : new ArrayList<UUID>(players)) {
					Player player = Bukkit.getPlayer(uuid);
					player.performCommand("sw leave");
					players.remove(uuid);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		for(UUID uuid : game.getPlayers()) {
			Player player = Bukkit.getPlayer(uuid);
			/*
			 * Sets the fireworks
			 */
			if(winner.contains(String.valueOf(TeamManager.getTeam(player)))) {
				Firework fw = (Firework) player.getWorld().spawn(player.getLocation(), Firework.class);
				FireworkMeta fwM = fw.getFireworkMeta();
				FireworkEffect effect = FireworkEffect.builder().withColor(Color.GREEN).build();
			    fwM.setPower(0);
			    fwM.addEffect(effect);
			    fw.setFireworkMeta(fwM);
			}
			/*
			 * Sends messages to the players
			 */
			if(ticks == orgticks || ticks == orgticks / 2 || ticks == 60 || ticks == 50 || ticks == 30 || ticks == 20 || ticks == 15 || ticks == 10 || ticks <= 5) {
				player.sendMessage(MessageManager.getMessage("end.end").replace("<Count>", String.valueOf(ticks)));
				if(ticks > 5) Main.playSound(player, "NOTE_BASS", "BLOCK_NOTE_BASS", 1.0f, 1.0f);
				else Main.playSound(player, "CLICK", "BLOCK_LEVER_CLICK", 1.0f, 1.0f);
			}
		}
		ticks--;
	}
	
}
