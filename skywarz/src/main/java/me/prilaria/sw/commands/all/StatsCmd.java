/*
 * Sends the sender their statistics. Each line of chat.statsDesign in the messages config gets &
 * colour codes and <prefix> replaced. A line with angle brackets then has every PlayerDataType
 * placeholder, <LOSTS> and <KD> filled from the player's data before it is sent.
 */
package me.prilaria.sw.commands.all;

import java.text.DecimalFormat;

import me.prilaria.sw.commands.SkywarsCommand;
import me.prilaria.sw.config.MessageManager;
import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerData;
import me.prilaria.sw.playerdata.PlayerDataType;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class StatsCmd extends SkywarsCommand {

	public StatsCmd() {
		super("stats", "stats", -1, null);
	}

	@Override
	public void execute(Player player, String[] args) {
		String target = player.getName();
		
			Player p = Bukkit.getPlayer(target);
			if(p != null) {
				PlayerData data = DB.insert(p);
				for(String line : MessageManager.cfg.getCfg().getStringList("chat.statsDesign")) {
					line = line.replace("&", "§").replace("<prefix>", MessageManager.getMessage("prefix"));
					// Lines without both < and > skip all data lookups and are sent as they are.
					if(line.contains("<") && line.contains(">")) {
						for(PlayerDataType type : PlayerDataType.values()) {
							if(line.contains("<"+type.name()+">")) {
								line = line.replace("<"+type.name()+">", data.getFromData(type)+"");
							}
						}
						int played = data.getFromData(PlayerDataType.PLAYED);
						int wins = data.getFromData(PlayerDataType.WINS);
						// Losses are derived, not stored: 10 played and 4 wins gives 6.
						int losts = played-wins;
						line = line.replace("<LOSTS>", losts+"");
						double kd = 0.00;
						int kills = data.getFromData(PlayerDataType.KILLS);
						int deaths = data.getFromData(PlayerDataType.DEATHS);
						// Zero kills gives 0.00 whatever the deaths; otherwise a death count of 0
						// is raised to 1 so the division never divides by zero.
						if(kills == 0) {
							kd = 0.00;
						} else {
							kd = kills / (double) Math.max(deaths, 1);
						}
						// The ratio is shown with two decimals. For example, 7 kills and 2 deaths
						// shows 3.50, and 3 kills with no deaths shows 3.00.
						String displayKD = new DecimalFormat("#0.00").format(kd);
						line = line.replace("<KD>", displayKD);
					}
					p.sendMessage(line);
				}
			
			}
		super.execute(player, args);
	}

}
