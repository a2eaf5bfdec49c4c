/*
 * Keeps the join signs of each game in the "signs" config and draws their text. Each sign is
 * stored as an "x:y:z:world" key under games.<name>.signs, mirrored in memory by the signs list
 * for membership checks and signToGame for finding a sign's game. load fills the mirrors from the
 * config, addSign and removeSign change config and mirrors together, and updateSigns redraws a
 * game's signs and drops those whose block is no longer a sign.
 */
package me.prilaria.sw.sign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.prilaria.sw.Game;
import me.prilaria.sw.GameManager;
import me.prilaria.sw.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;

public class SignManager extends Config {

	public SignManager() {
		super("signs");
		
		// Default design lines; & marks colour codes and <Game>, <State>, <Players> and
		// <MaxPlayers> are filled in by setSignDesign.
		this.checkIf("design.line1", "&0• &bSkywars &0•");
		this.checkIf("design.line2", "&0<Game>");
		this.checkIf("design.line3", "&0<State>");
		this.checkIf("design.line4", "&0<Players> &8/&0 <MaxPlayers>");
	}
	
	public ArrayList<String> signs = new ArrayList<String>();
	public HashMap<String, String> signToGame = new HashMap<String, String>();
	
	public void load() {
		ConfigurationSection cs = this.getCfg().getConfigurationSection("games");
		// With no games section there is nothing to load and both mirrors stay empty.
		if(cs == null) {
			return;
		}
		for(String gameName : cs.getKeys(false)) {
			if(this.getCfg().contains("games." + gameName + ".signs")) {
				List<String> list = this.getSigns(gameName);
				for(String signLocation : list) {
					this.signs.add(signLocation);
					this.signToGame.put(signLocation, gameName);
				}
			}
		}
	}
	
	public void updateSigns(Game game) {
		try {
			String name = game.getName();
			List<String> list = this.getCfg().getStringList("games." + name + ".signs");
			// An entry that cannot be read is passed over, and the other signs are still drawn.
			for(String entry : list) try {
				// Each entry is split on ":" into block coordinates and a world name, e.g.
				// "10:64:-5:world".
				int x = Integer.parseInt(entry.split(":")[0]);
				int y = Integer.parseInt(entry.split(":")[1]);
				int z = Integer.parseInt(entry.split(":")[2]);
				String w = entry.split(":")[3];
				Location location = new Location(Bukkit.getWorld(w), x, y, z);
				if(location.getBlock().getState() != null) {
					if(location.getBlock().getState() instanceof Sign) {
						Sign sign = (Sign)location.getBlock().getState();
						this.setSignDesign(game, sign);
						continue;
					}
				}
				// A stored position whose block is no longer a sign is taken out of config and
				// memory.
				try {
					this.removeSign(location, game.getName());
				} catch (Exception ex) {}
			} catch (Exception ex) {}
		} catch (Exception ex) {}
	}
	
	public void setSignDesign(Game game, Sign sign) {
		// Every line gets all four placeholders; the maximum is spawn count times the game's max
		// setting, e.g. 8 spawns and a max of 2 give 16, and players are counted without
		// spectators.
		String line1 = this.getMessage("design.line1")
				.replace("<Game>", game.getName())
				.replace("<State>", game.getState().name)
				.replace("<MaxPlayers>", (game.getSpawnSize() * GameManager.config.getInt("games." + game.getName() + ".max")) + "")
				.replace("<Players>", game.getPlayersWOSpecs().size() + "");
		String line2 = this.getMessage("design.line2")
				.replace("<Game>", game.getName())
				.replace("<State>", game.getState().name)
				.replace("<MaxPlayers>", (game.getSpawnSize() * GameManager.config.getInt("games." + game.getName() + ".max")) + "")
				.replace("<Players>", game.getPlayersWOSpecs().size() + "");
		String line3 = this.getMessage("design.line3")
				.replace("<Game>", game.getName())
				.replace("<State>", game.getState().name)
				.replace("<MaxPlayers>", (game.getSpawnSize() * GameManager.config.getInt("games." + game.getName() + ".max")) + "")
				.replace("<Players>", game.getPlayersWOSpecs().size() + "");
		String line4 = this.getMessage("design.line4")
				.replace("<Game>", game.getName())
				.replace("<State>", game.getState().name)
				.replace("<MaxPlayers>", (game.getSpawnSize() * GameManager.config.getInt("games." + game.getName() + ".max")) + "")
				.replace("<Players>", game.getPlayersWOSpecs().size() + "");
		sign.setLine(0, line1);
		sign.setLine(1, line2);
		sign.setLine(2, line3);
		sign.setLine(3, line4);
		// update pushes the new lines to the block in the world.
		sign.update();
	}
	
	public Game getGameFromSign(Location location) {
		location = this.getIntLocation(location);
		int x = location.getBlockX();
		int y = location.getBlockY();
		int z = location.getBlockZ();
		String w = location.getWorld().getName();
		// Returns a new Game built from the stored name, or null when the position is not
		// registered.
		if(this.signToGame.containsKey(this.locationKey(x, y, z, w)))
			return new Game(this.signToGame.get(this.locationKey(x, y, z, w)));
		return null;
	}
	
	public void addSign(Location location, String game) {
		location = this.getIntLocation(location);
		int x = location.getBlockX();
		int y = location.getBlockY();
		int z = location.getBlockZ();
		String w = location.getWorld().getName();
		List<String> signs = this.getSigns(game);
		// Adding the same position twice stores it twice in the config list and the signs list,
		// while the map holds it once.
		signs.add(this.locationKey(x, y, z, w));
		this.getCfg().set("games." + game + ".signs", signs);
		this.save();
		// Keep the in-memory lookup in sync so the sign works without a reload
		this.signs.add(this.locationKey(x, y, z, w));
		this.signToGame.put(this.locationKey(x, y, z, w), game);
	}
	
	public String locationKey(int x, int y, int z, String w) {
		return x + ":" + y + ":" + z + ":" + w;
	}
	
	public List<String> getSigns(String game) {
		// Reading a game's list first writes and saves an empty one when none exists, so even a
		// lookup can change the file.
		if(this.getCfg().contains("games." + game + ".signs") == false) {
			this.getCfg().set("games." + game + ".signs", new ArrayList<String>());
			this.save();
		}
		List<String> list = this.getCfg().getStringList("games." + game + ".signs");
		return list;
	}
	
	public boolean isSign(Location location) {
		// Uses block coordinates directly, so any point inside the sign's block matches its key.
		return this.signs.contains(this.locationKey(location.getBlockX(), location.getBlockY(), location.getBlockZ(), location.getWorld().getName()));
	}
	
	public void removeSign(Location location, String game) {
		location = this.getIntLocation(location);
		int x = location.getBlockX();
		int y = location.getBlockY();
		int z = location.getBlockZ();
		String w = location.getWorld().getName();
		List<String> signs = this.getSigns(game);
		// List.remove drops only the first matching entry.
		signs.remove(this.locationKey(x, y, z, w));
		this.getCfg().set("games." + game + ".signs", signs);
		this.save();
		this.signToGame.remove(this.locationKey(x, y, z, w));
		this.signs.remove(this.locationKey(x, y, z, w));
	}
	
	public Location getIntLocation(Location location) {
		// Floors to whole block coordinates and drops yaw and pitch, e.g. x 10.7 and z -4.2 become
		// 10 and -5.
		return new Location(location.getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}
	
}
