package me.prilaria.sw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.prilaria.sw.API.SkywarzAPI;
import me.prilaria.sw.chest.ChestManager;
import me.prilaria.sw.commands.MainCommand;
import me.prilaria.sw.config.ItemManager;
import me.prilaria.sw.config.KitBuyInventoryManager;
import me.prilaria.sw.config.KitChooseInventoryManager;
import me.prilaria.sw.config.KitInventoryManager;
import me.prilaria.sw.config.MessageManager;
import me.prilaria.sw.config.ScoreboardConfig;
import me.prilaria.sw.config.SpectatorInventoryManager;
import me.prilaria.sw.config.TeamInvManager;
import me.prilaria.sw.events.Events;
import me.prilaria.sw.events.GeneralEvents;
import me.prilaria.sw.kit.KitManager;
import me.prilaria.sw.lagmonitor.LagCounter;
import me.prilaria.sw.playerdata.PlayerTempDataType;
import me.prilaria.sw.sign.SignListener;
import me.prilaria.sw.spectator.SpectatorItem;
import me.prilaria.sw.team.TeamItem;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main klasse Skywarz!
 */
public class Main extends JavaPlugin
{

  /**
   * @param gameManager --> GameManager support
   */
  public static GameManager gameManager;
  /**
   * @param kitManager --> KitManager suport
   */
  public static KitManager kitManager;
  /**
   * @param chestManager --> Chest Manager support
   */
  public static ChestManager chestManager;
  /**
   * @param inst --> Main Klasse einmal
   */
  public static Main inst;
  /**
   * @param tempDatas --> Für Spieler Zeuchs
   */
  public static HashMap<UUID, HashMap<PlayerTempDataType, Integer>> tempDatas = new HashMap<UUID, HashMap<PlayerTempDataType, Integer>>();
  /**
   * @param protectPhase --> Spiele in der Schutzphase
   */
  public static ArrayList<String> protectPhase = new ArrayList<String>();
  /**
   * @param quickStart --> Schnell started dass Game
   */
  public static ArrayList<String> quickStart = new ArrayList<String>();
  /**
   * @param idle --> Damit das Spiel nicht Busy is
   */
  public static ArrayList<String> idle = new ArrayList<String>();
  /**
   * @param live String Hashmap --> Welches Team ist noch übrig?
   */
  public static HashMap<String, ArrayList<String>> live = new HashMap<String, ArrayList<String>>();
  /**
   * @param adminPerm --> Admin Perms für alles :-D
   */
  public static String adminPerm;
  /**
   * @param modPerm --> Mod Permission
   */
  public static String modPerm;
  /**
   * @param qsPerm --> Quickstart Permission
   */
  public static String qsPerm;
  /**
   * @param count --> Counter im Spiel wo man startet oder Timer
   */
  public static ArrayList<String> count = new ArrayList<String>();
  /**
   * Ladet das Plugin und lädt damit ALLES
   */
  @Override
  public void onEnable() {
    super.onEnable();
    System.out.println();
    // Defaults are copied and saved before any reads, so later keys exist in the file.
    getConfig().options().copyDefaults(true);
    saveConfig();
    inst = this;
    getServer().getPluginManager().registerEvents(new Events(), this);
    getServer().getPluginManager().registerEvents(new TeamItem(), this);
    getServer().getPluginManager().registerEvents(new SpectatorItem(), this);
    getServer().getPluginManager().registerEvents(new GeneralEvents(), this);
    getServer().getPluginManager().registerEvents(new SignListener(), this); 
    // Each key is written only when absent, so values the admin already set are kept.
    if(!getConfig().contains("ingame.allow-falldamage"))
        getConfig().set("ingame.allow-falldamage", true);
    if(!getConfig().contains("ingame.allow-teamhit"))
        getConfig().set("ingame.allow-teamhit", false);
    if(!getConfig().contains("ingame.displayName"))
        getConfig().set("ingame.displayName", "&eTeam &l<Team> &8| &f<Player>");
    if(!getConfig().contains("commands.players-can-use.hub"))
        getConfig().set("commands.players-can-use.hub", true);
    if(!getConfig().contains("commands.players-can-use.l"))
        getConfig().set("commands.players-can-use.l", true);
    if(!getConfig().contains("spectator.set-gamemode-mode-by-near"))
    	getConfig().set("spectator.set-gamemode-mode-by-near", true);
    if(!getConfig().contains("coinsystem.addperkill"))
        getConfig().set("coinsystem.addperkill", 20);
    if(!getConfig().contains("coinsystem.addperwin"))
        getConfig().set("coinsystem.addperwin", 30);
    saveConfig();
    System.out.println("+---------------------------------------+");
    new ItemManager();
    new TeamInvManager();
    new KitInventoryManager();
    new KitBuyInventoryManager();
    new KitChooseInventoryManager();
    new SpectatorInventoryManager();
    new ScoreboardConfig();
    chestManager = new ChestManager();
    // GameManager must be built before the sign loop below, because its constructor fills
    // GameManager.games.
    gameManager = new GameManager();
    kitManager = new KitManager();
    // The permission strings are read once at enable, after the config is saved. isMod, isAdmin
    // and isQS use these stored values.
    adminPerm = getConfig().getString("Permissions.admin-permission");
    modPerm = getConfig().getString("Permissions.mod-permission");
    qsPerm = getConfig().getString("Permissions.quickstart-permission");

    // Without a default kit the plugin disables itself and returns. MessageManager and the skywarz
    // command are then never set up. The loop prints 11 lines, i = 0 to 10.
    if(kitManager.getDefaultKit() == null) {
      for(int i = 0 ; i <= 10; i ++)
	System.err.println("[Skywarz] Cannot load Skywarz, not default kit is exist!" + " [Try " + i + "]");
      Bukkit.getConsoleSender().sendMessage("[Skywarz] §cDisable Skywarz...");
      Bukkit.getConsoleSender().sendMessage("[Skywarz] §cin kits.yml -> not default kit is exist! (do kits.KITNAME.default to true)");
      getPluginLoader().disablePlugin(this);
      return;
    }

    GameManager.games.forEach(e -> SignListener.manager.updateSigns(new Game(e)));
    System.out.println("+---------------------------------------+");

    // LOAD MESSAGE MANAGER LAST!
    new MessageManager();
    MainCommand mainCommand = new MainCommand();
    getServer().getPluginManager().registerEvents(mainCommand, this);
    getCommand("skywarz").setExecutor(mainCommand);
    LagCounter.start();
    SkywarzAPI.enable();
  }
  /**
   * Wird aufgerufen wenn das Plugin disabled wird
   */
  @Override
  public void onDisable() {
    super.onDisable();
    SkywarzAPI.disable();
    // Every finished game not in LOBBY is reset on shutdown, restoring its recorded blocks; an
    // unfinished arena has no region and nothing to restore.
    for(String gameName : GameManager.games) {
      Game g = new Game(gameName);
      if(g.getState() != GameState.LOBBY && GameManager.config.getCfg().getBoolean("games." + gameName + ".finished"))
        g.reset();
    }
  }
  /**
   * @return String Serverversion
   */
  public static String getServerVersion() {
    // Takes the fourth package segment. For example, org.bukkit.craftbukkit.v1_8_R3 gives
    // "v1_8_R3".
    return Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
  }
  /**
   * @param p --> mit wem?
   * @param sound18 --> Sound für 1.8
   * @param sound9 --> Sound für 1.9 bis 1.12
   * @param volume --> hier
   * @param pitch --> da
   */
  public static void playSound(Player p, String sound18, String sound9, float volume, float pitch) {
    // Only 1.9 to 1.12 use sound9. Every other version, newer ones included, uses sound18.
    // Sound.valueOf throws IllegalArgumentException for an unknown name.
    if(getServerVersion().toLowerCase().contains("v1_9") || getServerVersion().toLowerCase().contains("v1_10") 
    || getServerVersion().toLowerCase().contains("v1_11") || getServerVersion().toLowerCase().contains("v1_12"))
      p.playSound(p.getLocation(), Sound.valueOf(sound9.toUpperCase()), volume, pitch);
    else
      p.playSound(p.getLocation(), Sound.valueOf(sound18.toUpperCase()), volume, pitch);
  }
  /**
   * @param p Player
   * @return ist mod?
   */
  public static boolean isMod(Player p) {
    return p.hasPermission(modPerm);
  }
  /**
   * @param p Player
   * @return ist admin?
   */
  public static boolean isAdmin(Player p) {
    return p.hasPermission(adminPerm);
  }
  /**
   * @param p Player
   * @return schnellstart?
   */
  public static boolean isQS(Player p) {
    return p.hasPermission(qsPerm);
  }
}
