/*
 * Handles leaving a game. For a player in a game, it clears spectator status and removes them from
 * GameManager and the Game, then tells those still listed. If the leaver was spectating, members
 * of the alive teams are made to see them again. Temporary player data and potion effects are then
 * cleared. While the game is closed or running, Main.live is updated, and finally the team entry
 * is removed and signs are refreshed.
 */
package me.prilaria.sw.commands.all;

import java.util.ArrayList;
import java.util.UUID;

import me.prilaria.sw.Game;
import me.prilaria.sw.GameManager;
import me.prilaria.sw.GameState;
import me.prilaria.sw.Main;
import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;
import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerData;
import me.prilaria.sw.sign.SignListener;
import me.prilaria.sw.spectator.Spectator;
import me.prilaria.sw.team.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class LeaveCmd extends SkywarsCommand {

	public LeaveCmd() {
		super("leave", "leave", -1, null);
	}
	
	@Override
	public void execute(Player player, String[] args) {

		if(!GameManager.isIngame(player)) {
			player.sendMessage(MessageManager.getMessage("leave.not_ingame"));
		} else {
			String name = GameManager.getGame(player);
			player.resetMaxHealth();
			Game g = new Game(GameManager.getGame(player));
			// Spectator status is captured before rmvSpec because the later visibility step
			// depends on it.
			boolean wasSpec = Spectator.isSpec(player);
			if(wasSpec)
				Spectator.rmvSpec(player);
			GameManager.leavePlayer(player, name);
			g.leavePlayer(player);
			
			g.getPlayers().stream().forEach(uuid ->{
				Player other = Bukkit.getPlayer(uuid);
				other.sendMessage(MessageManager.getMessage("leave.leaved").replace("<Player>", player.getName()));
			});
			
			if(wasSpec) {
			// Alive team ids are strings parsed to int for the TeamManager lookup; a non-numeric
			// id would throw NumberFormatException.
			for(String teamId : g.getAliveTeams()) {
			int id = Integer.valueOf(teamId);
			ArrayList<UUID> teamPlayers = TeamManager.getPlayersFromTeam(name, id);
			for(UUID uuid : teamPlayers) {
				Bukkit.getPlayer(uuid).showPlayer(player);
			}
			}
			}
			
			PlayerData data = DB.insert(player);
			data.removeTempAll(null);
			player.getActivePotionEffects().stream().forEach(effect ->{
				player.removePotionEffect(effect.getType());
			});
			
			// The Main.live bookkeeping happens only while the game is CLOSED or INGAME; the team is
			// given back on every leave.
			if(g.getState() == GameState.CLOSED || g.getState() == GameState.INGAME) {
			int team = TeamManager.getTeam(player);
			// The leaver is out of the game already, so no member left means the leaver was the last
			// of the team, and the team is dropped from Main.live.
			if(TeamManager.getPlayersFromTeam(name, team).isEmpty()) {
				if(g.getState() == GameState.INGAME) {
				g.getPlayers().stream().forEach(uuid ->{
					Player other = Bukkit.getPlayer(uuid);
					// <Live> is the live count minus one, because the team is removed from
					// Main.live only on the next line; with 3 teams live, it announces 2.
					other.sendMessage(MessageManager.getMessage("events.live").replace("<Team>", team+"").replace("<Live>", Main.live.get(g.getName()).size() - 1+""));
				});
				}
				Main.live.get(name).remove(String.valueOf(team));
			}
			}
			TeamManager.removeTeam(player);
			SignListener.manager.updateSigns(g);
		}
		super.execute(player, args);
	}

}
