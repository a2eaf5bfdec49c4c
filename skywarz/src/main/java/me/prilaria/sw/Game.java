/*
 * Game wraps only a game name. It reads its settings from the games config and its live data from
 * static maps in GameManager and Main, so any number of Game objects for one name see the same
 * state. Constructing one registers a state for the name if none exists yet;
 * GameManager.setGameState also refreshes the signs. reset restores the recorded region blocks and
 * then returns the game to LOBBY. The per-name player and team lists are created on first access.
 */
package me.prilaria.sw;

import java.util.ArrayList;
import java.util.UUID;

import me.prilaria.sw.spectator.Spectator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * Klasse für Game Funktionen!
 */

public class Game
{
  /**
   * @param String name --> Game name
   */
  private String name;

  public Game(String name) {
    this.name = name;
    // Only the first construction for a name picks the state: LOBBY if the config marks the game
    // finished, otherwise CLOSED. Later Game objects for that name keep whatever state is already
    // stored.
    if(!GameManager.state.containsKey(name)) {
      if(GameManager.config.getCfg().getBoolean("games." + name + ".finished"))
	GameManager.setGameState(getName(), GameState.LOBBY);
      else
        GameManager.setGameState(getName(), GameState.CLOSED);
    }
  }

  /**
   * @return String-Arraylist --> Namen der noch lebenden Teams
   */
  public ArrayList<String> getAliveTeams() {
    // The list is created on first use and the stored list itself is returned, so changes made by
    // callers persist in Main.live.
    if(!Main.live.containsKey(name))
      Main.live.put(name, new ArrayList<String>());
    return Main.live.get(name);
  }

  /**
   * @return GameState --> Game Statuts
   */
  public GameState getState() {
    return GameManager.state.get(getName());
  }
  /**
   * @return int --> Spieler Minimum
   */
  public int getMinPlayer() {
    return GameManager.config.getCfg().getInt("games." + this.name + ".min");
  }
  /**
   * @param String key --> Location key unterhalb des Spiels, z.B. lobby
   * @return Location --> Location
   */
  public Location getLocation(String key)
  {
    return GameManager.config.getLocation("games." + this.name + "." + key);
  }
  /**
   * @return int --> Anzahl der Spawns
   */
  public int getSpawnSize() {
    int size = 0;
    // A missing spawns section makes getConfigurationSection return null, and the exception from
    // getKeys is swallowed, so size stays 0.
    try {  
    ConfigurationSection cs = GameManager.config.getCfg().getConfigurationSection("games." + name + ".spawns");
    size = cs.getKeys(false).size();
    } catch(Exception ex) {}
    return size;
  }
  /**
   * Game zurücksetzten
   */
  public void reset() {
    World world = Bukkit.getWorld(GameManager.config.getCfg().getString("games." + name + ".region.world"));
    // Eintrag: x:y:z:id:data
    for(String entry : GameManager.config.getCfg().getStringList("games." + name + ".region.list")) {
      // Entries with three or fewer parts are skipped. For example, "10:64:-5:1:0" sets block
      // (10,64,-5) to material id 1 with data 0.
      if(entry.split(":").length <= 3) continue;
      int x =  Integer.valueOf(entry.split(":")[0]);
      int y =  Integer.valueOf(entry.split(":")[1]);
      int z =  Integer.valueOf(entry.split(":")[2]);
      int id = Integer.valueOf(entry.split(":")[3]);
      int data = Integer.valueOf(entry.split(":")[4]);

      Block block = world.getBlockAt(x, y, z);
      block.setType(Material.AIR);
      block.setType(Material.getMaterial(id));
      block.setData((byte) data);

      // Dropped items within one block of each restored position are removed.
      for(Entity e : world.getNearbyEntities(new Location(world, x, y, z), 1, 1, 1))
        if(e.getType() == EntityType.DROPPED_ITEM)
          e.remove();
    }
    // The state changes only after every block is restored, and the change also updates the signs.
    GameManager.setGameState(name, GameState.LOBBY);
  }
  /**
   * @return Team Spawns
   */
  public ArrayList<Location> getSpawns() {
    ArrayList<Location> locs = new ArrayList<Location>();
    try {
      ConfigurationSection cs = GameManager.config.getCfg().getConfigurationSection("games." + name + ".spawns");
      for(String spawnKey : cs.getKeys(false))
        locs.add(GameManager.config.getLocation("games." + name + ".spawns." + spawnKey + ".loc"));
      return locs;
    } catch (Exception ex) {}
    return locs;
  }
  /**
   * @return int --> maximal möglichen Spieler Slots
   */
  public int getMaxPlayerSize()
  {
    // Total slots are the spawn count times the per-spawn max; for example, 4 spawns with max 2
    // give 8.
    return getSpawnSize() * GameManager.config.getInt("games." + getName() + ".max");
  }
  /**
   * @return String --> Game Name
   */
  public String getName() {
    return name;
  }
  /**
   * @param Player --> 1 spieler
   */
  public void joinPlayer(Player player) {
    if(!GameManager.players.containsKey(name))
      GameManager.players.put(name, new ArrayList<UUID>());
    // No duplicate check is made: joining twice stores the UUID twice, and leavePlayer removes
    // only one occurrence.
    GameManager.players.get(name).add(player.getUniqueId());
  }
  /**
   * @param Player --> 1 Spieler
   */
  public void leavePlayer(Player player) {
    if(!GameManager.players.containsKey(name))
      GameManager.players.put(name, new ArrayList<UUID>());
    GameManager.players.get(name).remove(player.getUniqueId());
  }
  /**
   * @return ArrayList<UUID> --> Spieler ohne Spectator
   */
  public ArrayList<UUID> getPlayersWOSpecs() {
    if(!GameManager.players.containsKey(name))
      GameManager.players.put(name, new ArrayList<UUID>());
    ArrayList<UUID> list = new ArrayList<UUID>();
    // Spectators are filtered out into a new list, unlike getPlayers, which returns the shared
    // stored list.
    GameManager.players.get(name).stream().forEach(e->{if(!Spectator.isSpec(Bukkit.getPlayer(e))) list.add(e);});
    return list;
  }
  /**
   * @return ArrayList<UUID> --> alle Spieler im Spiel
   */
  public ArrayList<UUID> getPlayers() {
    if(!GameManager.players.containsKey(name))
      GameManager.players.put(name, new ArrayList<UUID>());
    return GameManager.players.get(name);
  }
  /**
   * Methode "stop" --> Setzt das Spiel zurück
   */
  public void stop() {
    reset();
  }
}
