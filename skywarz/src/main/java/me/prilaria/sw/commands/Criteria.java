/*
 * Lists the arena settings that Finish checks; each constant pairs a config key under games.<name>
 * with the command that sets it.
 */
package me.prilaria.sw.commands;

public enum Criteria {
	
	LOBBY("lobby", "setlobby <Name>"), 
	SPAWNS("spawns", "setspawn <Name> <TeamID>"), 
	MAX("max", "setmax <Name> <Max>"), 
	SPECTATORSPAWN("spec", "setspec <Name>"), 
	POS1("pos1", "setpos1 <Name>"),
	POS2("pos2", "setpos2 <Name>");

	public String key;
	public String cmd;
	
	private Criteria(String key, String cmd) {
		this.key = key;
		this.cmd = cmd;
	}

}
