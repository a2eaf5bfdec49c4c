package me.prilaria.sw.config;

import java.util.ArrayList;

public class MessageManager {
	
	public static Config cfg = new Config("messages");
	
	public MessageManager() {
		checkIf("prefix", "&7[&bSkywars&7] ");
		checkIf("noperm", "<prefix>&cYou dont have the permission!");
		checkIf("kits.change.not-enough-coins", "<prefix>&cNot enough coins!");
		checkIf("kits.change.bought", "<prefix>&7You buy the kit &3<Kit>&7!");
		checkIf("kits.change.already-choosed", "<prefix>&cThis kit is already selected!");
		checkIf("kits.change.choosed", "<prefix>&7You select the kit &3<Kit>&7!");
		checkIf("team.change.choosed", "<prefix>&7You are now in the team &3<Team>&7!");
		checkIf("team.change.already", "<prefix>&cYouve been already in this team!");
		checkIf("team.change.full", "<prefix>&cThis team is full!");
		checkIf("join.game_is_not_exist", "<prefix>&cThis game is not exist.");
		checkIf("join.game_is_full", "<prefix>&cThis game is full.");
		checkIf("join.joined", "<prefix>&6<Player>&7 joined the game.");
		checkIf("join.deny_by_close", "<prefix>&7This game is closed!");
		checkIf("join.already_ingame", "<prefix>&7Youre already ingame!");
		// [NEXTLINE] becomes a line break, so this broadcast spans four lines.
		checkIf("win.broadcast"
				, "<prefix>[NEXTLINE]<prefix>&7<Winner> has won![NEXTLINE]<prefix>&aCongratulations![NEXTLINE]<prefix>");
		checkIf("leave.leaved", "<prefix>&6<Player>&7 left the game.");
		checkIf("events.died", "<prefix>&6<Player>&7 died.");
		checkIf("events.killed", "<prefix>&6<Player>&7 killed by &c<Killer>");
		checkIf("events.killedCoinMsg", "<prefix>&7+ &a<Count>&7 Coins!");
		checkIf("events.live", "<prefix>&7Team &3<Team> &7is died! <Live> remaining!");
		checkIf("events.start", "<prefix>&7The game is start faster!");
		
		checkIf("leave.not_ingame", "<prefix>&7You not ingame!");
		
		checkIf("lobby.start", "<prefix>&7The round starts in &3<Count> &7secounds!");
		checkIf("lobby.idle", "<prefix>&7Not enough players are in the round!");
		checkIf("protectphase.end", "<prefix>&7The protectphase will end in &3<Count> &7secounds!");
		checkIf("end.end", "<prefix>&7The round ends in &3<Count> &7secounds!");
		
		checkIf("title.lobby_end.title", "&aSW");
		checkIf("title.lobby_end.subtitle", "&f<Map>");
		
		checkIf("title.win.title", "&a<Winner>");
		checkIf("title.win.subtitle", "&fhas won");
		
		checkIf("title.protectphase.title", "&cFight!");
		// <None> becomes one space, leaving the subtitle blank.
		checkIf("title.protectphase.subtitle", "<None>");
		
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
		// getMessage reads single strings only, so these lines and their <KILLS>-style tokens are
		// not expanded here.
		checkIf("chat.statsDesign", list);
	}
	
	public static String getStatsMessage(String path) {
		// Reads "chat.stats.<path>.displayName", a key the constructor never adds.
		return getMessage("chat.stats." + path + ".displayName");
	}

	public static String getMessage(String path) {
		// Order matters: & is turned into § before <prefix> is substituted, so the prefix needs
		// its own translation. "<prefix>&cX" with the default prefix gives "§7[§bSkywars§7] §cX".
		// Every & becomes §, even in plain text. Both the key and "prefix" must exist.
		return cfg.getCfg().getString(path).replace("<None>", " ").replace("[NEXTLINE]", "\n").replace("&", "§").replace("<prefix>", cfg.getCfg().getString("prefix").replace("&", "§"));
	}
	
	public void checkIf(String path, ArrayList<String> s) {
		if(!cfg.contains(path)) {
			cfg.getCfg().set(path, s);
		}
		cfg.save();
	}
	
	public void checkIf(String path, String s) {
		if(!cfg.contains(path)) {
			cfg.getCfg().set(path, s);
		}
		cfg.save();
	}
	
}
