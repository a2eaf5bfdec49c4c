package me.prilaria.sw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.prilaria.sw.config.Config;
import me.prilaria.sw.sign.SignListener;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Manager Klasse für Skywarz!
 */
public class GameManager {
  /**
   * Config Manager
   */
  public static Config config = new Config("games");
  /**
   * @param games --> Alle Spiele aus der Config
   */
  public static ArrayList<String> games = new ArrayList<String>();
  /**
   * @param players --> Speichert Spieler nach Spiel name
   */
  public static HashMap<String, ArrayList<UUID>> players = new HashMap<String, ArrayList<UUID>>();
  /**
   * @param state --> Speichert Spiel Status nach Spiel name
   */
  public static HashMap<String, GameState> state = new HashMap<String, GameState>();
  /**
   * @param spectating --> Spectator Liste
   */
  public static ArrayList<UUID> spectating = new ArrayList<UUID>();
  /**
   * @param game --> Game Spielern nach
   */
  public static HashMap<UUID, String> game = new HashMap<UUID, String>();
  /**
   * @param oldContent --> Altes Inventar Content wird hier gespeichert
   */
  public static HashMap<UUID, ItemStack[]> oldContent = new HashMap<UUID, ItemStack[]>();
  /**
   * @param oldArmor --> Altes Armor wird hier gespeichert
   */
  public static HashMap<UUID, ItemStack[]> oldArmor = new HashMap<UUID, ItemStack[]>();
  /**
   * @param oldSb --> Altes Scoreboard
   */
  public static HashMap<UUID, Scoreboard> oldSb = new HashMap<UUID, Scoreboard>();
  /**
   * @param oldLevel --> Altes Level
   */
  public static HashMap<UUID, Integer> oldLevel = new HashMap<UUID, Integer>();
  /**
   * @param oldHealth --> Alte Gesundheit
   */
  public static HashMap<UUID, Double> oldHealth = new HashMap<UUID, Double>();
  /**
   * @param Player Display Name
   */
  public static HashMap<UUID, String> oldDisplayName = new HashMap<UUID, String>();
  /**
   * @param Player Player List Name
   */
  public static HashMap<UUID, String> oldPlayerListName = new HashMap<UUID, String>();
  /**
   * @param Player Food Level
   */
  public static HashMap<UUID, Integer> oldFoodLevel = new HashMap<UUID, Integer>();
  /**
   * @param Player alte location
   */
  public static HashMap<UUID, Location> oldLoc = new HashMap<UUID, Location>();
  /**
   * Konstruktor
   */
  public GameManager() {
    try {
      // If the "games" section is missing, the exception is caught and games stays empty. Game
      // names are the section keys.
      for(String gameName : config.getCfg().getConfigurationSection("games").getKeys(false)) {
	GameManager.games.add(gameName);
	System.out.println("[Skywarz] [Info:] Loaded game: " + gameName);
    }
    } catch(Exception ex) {System.err.println("[Skywarz] [Error:] Cannot load games!");}
  }
  /**
   * @param String name
   * @return boolean
   */
  public static boolean isFinished(String name) {
    // A game counts as finished only when all six keys exist: spawns, lobby, max, spec, pos1 and
    // pos2.
    if(config.getCfg().contains("games." + name + ".spawns")
      && config.getCfg().contains("games." + name + ".lobby")
      && config.getCfg().contains("games." + name + ".max")
      && config.getCfg().contains("games." + name + ".spec")
      && config.getCfg().contains("games." + name + ".pos1")
      && config.getCfg().contains("games." + name + ".pos2"))
      return true;
    return false;
  }
  /**
   * @param Player player
   * @return String Player game
   */
  public static String getGame(Player player) {
    return game.get(player.getUniqueId());
  }
  /**
   * @param Player player
   * @return boolean
   */
  public static boolean isIngame(Player player) {
    return game.containsKey(player.getUniqueId());
  }
  /**
   * @param game
   * @return boolean
   */
  public static boolean isGameExist(Game game) {
    return games.contains(game.getName());
  }
  /**
   * @param String name --> Game Name
   * @return boolean --> Ist ein Spiel ein built spiel in der config?
   */
  public static boolean isGameExist(String name)
  {
    return games.contains(name);
  }
  /**
   * @param String name --> Name
   * @param GameState state --> neuer Status
   */
  public static void setGameState(String name, GameState state) {
    // The state is stored before the signs update, so the signs read the new value. The new
    // Game(name) also finds the key present, so its constructor does not choose a state again.
    if(GameManager.state.containsKey(name))
      GameManager.state.remove(name);
    GameManager.state.put(name, state);
    SignListener.manager.updateSigns(new Game(name));
  }
  /**
   * @param Player player --> All Player
   * @param String name --> Spiel wo vom Spieler rauß mus!
   */
  public static void leavePlayer(Player player, String name) {
	  // Each saved value is restored only if it was stored, and then removed. Calling this a
	  // second time restores nothing more.
	  if(oldDisplayName.containsKey(player.getUniqueId())) {
		  player.setDisplayName(oldDisplayName.get(player.getUniqueId()));
		  oldDisplayName.remove(player.getUniqueId());
	  }
	  if(oldPlayerListName.containsKey(player.getUniqueId())) {
		  player.setPlayerListName(oldPlayerListName.get(player.getUniqueId()));
		  oldPlayerListName.remove(player.getUniqueId());
	  }
    if(oldContent.containsKey(player.getUniqueId())) {
      player.getInventory().setContents(oldContent.get(player.getUniqueId()));
      oldContent.remove(player.getUniqueId());
    }
    if(oldArmor.containsKey(player.getUniqueId())) {
      player.getInventory().setArmorContents(oldArmor.get(player.getUniqueId()));
      oldArmor.remove(player.getUniqueId());
    }
    // Without a stored scoreboard the player gets a fresh one from the scoreboard manager, so the
    // game board never stays.
    if(oldSb.containsKey(player.getUniqueId())) {
      player.setScoreboard(oldSb.get(player.getUniqueId()));
      oldSb.remove(player.getUniqueId());
    } else player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
    if(oldLevel.containsKey(player.getUniqueId())) {
      player.setLevel(oldLevel.get(player.getUniqueId()));
      oldLevel.remove(player.getUniqueId());
    }
    if(oldHealth.containsKey(player.getUniqueId())) {
      player.setHealth(oldHealth.get(player.getUniqueId()));
      oldHealth.remove(player.getUniqueId());
    }
    if(oldFoodLevel.containsKey(player.getUniqueId())) {
      player.setFoodLevel(oldFoodLevel.get(player.getUniqueId()));
      oldFoodLevel.remove(player.getUniqueId());
    }
    // The teleport comes after inventory, health and food are restored.
    if(oldLoc.containsKey(player.getUniqueId()))
    	player.teleport(oldLoc.get(player.getUniqueId()));
    // The game mapping is removed last, so isIngame stays true while the restore runs.
    if(game.containsKey(player.getUniqueId()))
      game.remove(player.getUniqueId());
  }
  /**
   * @param Player player --> All Player
   * @param String name --> Spiel wo vom Spieler beitritt!
   */
  public static void joinPlayer(Player player, String name)
  {
	  // This snapshots the player's state keyed by UUID, for leavePlayer to restore. Call it
	  // before updatePlayer, or the empty inventory is what gets saved.
	  oldDisplayName.put(player.getUniqueId(), player.getDisplayName());
	  oldPlayerListName.put(player.getUniqueId(), player.getPlayerListName());
    oldContent.put(player.getUniqueId(), player.getInventory().getContents());
    oldArmor.put(player.getUniqueId(), player.getInventory().getArmorContents());
    // A null scoreboard is not stored. leavePlayer then falls back to a new scoreboard.
    if(player.getScoreboard() != null)
      oldSb.put(player.getUniqueId(), player.getScoreboard());
    oldLevel.put(player.getUniqueId(), player.getLevel());
    oldHealth.put(player.getUniqueId(), player.getHealth());
    oldFoodLevel.put(player.getUniqueId(), player.getFoodLevel());
    game.put(player.getUniqueId(), name);
    oldLoc.put(player.getUniqueId(), player.getLocation());
  }
  /**
   * @param Player player --> All Player
   */
  public static void updatePlayer(Player player) {
    // Only the live player is cleared. The snapshots taken in joinPlayer stay untouched.
    player.getInventory().clear();
    player.getInventory().setArmorContents(null);
    player.getActivePotionEffects().stream().forEach(e-> player.removePotionEffect(e.getType()));
  }
}
