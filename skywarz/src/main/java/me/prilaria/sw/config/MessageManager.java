/*
 * Keeps every user-facing text in the "messages" config. The constructor writes a default for each
 * key the file lacks, so edited texts survive restarts. getMessage then turns stored text into
 * chat text by filling placeholders and colour codes.
 */
package me.prilaria.sw.config;

import java.util.ArrayList;

public class MessageManager {

	/**
	 * Static and shared: getMessage works through this instance even when the constructor has
	 * never run.
	 */
	public static Config cfg = new Config("messages");
	
	/**
	 * Seeds the defaults. Existing values are left untouched, so only keys missing from the file
	 * are added.
	 */
	public MessageManager() {
		 this.checkIf("prefix", "&7[&bSkywars&7] ");
		 this.checkIf("noperm", "<prefix>&cYou dont have the permission!");
		 this.checkIf("kits.change.not-enough-coins", "<prefix>&cNot enough coins!");
		 this.checkIf("kits.change.bought", "<prefix>&7You buy the kit &3<Kit>&7!");
		 this.checkIf("kits.change.already-choosed", "<prefix>&cThis kit is already selected!");
		 this.checkIf("kits.change.choosed", "<prefix>&7You select the kit &3<Kit>&7!");
		 this.checkIf("team.change.choosed", "<prefix>&7You are now in the team &3<Team>&7!");
		 this.checkIf("team.change.already", "<prefix>&cYouve been already in this team!");
		 this.checkIf("team.change.full", "<prefix>&cThis team is full!");
		 this.checkIf("join.game_is_not_exist", "<prefix>&cThis game is not exist.");
		 this.checkIf("join.game_is_full", "<prefix>&cThis game is full.");
		 this.checkIf("join.joined", "<prefix>&6<Player>&7 joined the game.");
		 this.checkIf("join.deny_by_close", "<prefix>&7This game is closed!");
		 this.checkIf("join.already_ingame", "<prefix>&7Youre already ingame!");
		 // Each [NEXTLINE] becomes a line break in getMessage, so this one key yields a broadcast
		 // of several lines.
		 this.checkIf("win.broadcast", "<prefix>[NEXTLINE]<prefix>&7<Winner> has won![NEXTLINE]<prefix>&aCongratulations![NEXTLINE]<prefix>");
		 this.checkIf("leave.leaved", "<prefix>&6<Player>&7 left the game.");
		 this.checkIf("events.died", "<prefix>&6<Player>&7 died.");
		 this.checkIf("events.killed", "<prefix>&6<Player>&7 killed by &c<Killer>");
		 this.checkIf("events.killedCoinMsg", "<prefix>&7+ &a<Count>&7 Coins!");
		 this.checkIf("events.live", "<prefix>&7Team &3<Team> &7is died! <Live> remaining!");
		 this.checkIf("events.start", "<prefix>&7The game is start faster!");
		 this.checkIf("leave.not_ingame", "<prefix>&7You not ingame!");
		 this.checkIf("lobby.start", "<prefix>&7The round starts in &3<Count> &7secounds!");
		 this.checkIf("lobby.idle", "<prefix>&7Not enough players are in the round!");
		 this.checkIf("protectphase.end", "<prefix>&7The protectphase will end in &3<Count> &7secounds!");
		 this.checkIf("end.end", "<prefix>&7The round ends in &3<Count> &7secounds!");
		 
		 this.checkIf("title.lobby_end.title", "&aSW");
		 this.checkIf("title.lobby_end.subtitle", "&f<Map>");
		 this.checkIf("title.win.title", "&a<Winner>");
		 this.checkIf("title.win.subtitle", "&fhas won");
		 this.checkIf("title.protectphase.title", "&cFight!");
		 // <None> is turned into a single space, which gives a blank subtitle.
		 this.checkIf("title.protectphase.subtitle", "<None>");
		 
		 this.checkIf("statsreset.reset", "<prefix>&7You reset the statistics from &3<Player>");
		 this.checkIf("statsreset.notplayed", "<prefix>&7This player never play Skywarz!");
		 
		 // The stats layout is stored as a list of lines with upper-case placeholders such as
		 // <KILLS>. getMessage does not fill these in.
		 ArrayList<String> list = new ArrayList<>();
		 list.add("<prefix>&8&m---------------------------&r");
		 list.add("<prefix>&7Your kills:&6 <KILLS>");
		 list.add("<prefix>&7Your deaths:&6 <DEATHS>");
		 list.add("<prefix>&7Your wins:&6 <WINS>");
		 list.add("<prefix>&7Your losts:&6 <LOSTS>");
		 list.add("<prefix>&7Your played games:&6 <PLAYED>");
		 list.add("<prefix>&7Your Coins:&6 <COINS>");
		 list.add("<prefix>&7Your KD:&6 <KD>");
		 list.add("<prefix>&7Chest these you opened:&6 <CHEST_OPENED>");
		 list.add("<prefix>&8&m---------------------------&r");
		 
		 this.checkIf("chat.statsDesign", list);
	
	}
	
	/**
	 * Builds a nested key, for example "kills" becomes "chat.stats.kills.displayName", and formats
	 * it like any other message.
	 */
	public static String getStatsMessage(String key) {
		return getMessage("chat.stats." + key + ".displayName");
	}
	
	/**
	 * The order of the replacements matters. & becomes § before <prefix> is inserted, so the
	 * prefix text needs its own & to § pass. Example: with prefix "&7[&bSkywars&7] ", the text
	 * "<prefix>&cHi" becomes "§7[§bSkywars§7] §cHi".
	 */
	public static String getMessage(String key) {
		return cfg.getCfg().getString(key).replace(
  
				"<None>", " ").replace(
  												
				"[NEXTLINE]", "\n").replace(
		
				"&", "§").replace(
				
				"<prefix>", cfg.getCfg().getString("prefix").replace("&", "§"));
		
	}
	
	/**
	 * Stores the list only when the key is missing.
	 */
	public void checkIf(String key, ArrayList<String> value) {
		if (!cfg.contains(key)) cfg.getCfg().set(key, value);
		// Saves on every call, even when nothing was changed.
		cfg.save();
	}
	
	/**
	 * Same as the list form but for a single string.
	 */
	public void checkIf(String key, String value) {
		if (!cfg.contains(key)) cfg.getCfg().set(key, value);
		cfg.save();
	}
	
}
