/*
 * Base for sw subcommands that return no result; each holds its name, syntax text, required
 * argument count and permission, and subclasses override execute.
 */
package me.prilaria.sw.commands;

import org.bukkit.entity.Player;

public abstract class SkywarsCommand {

	public String name;
	public String syntax;
	public String perm;
	public int needArgs;

	public SkywarsCommand(String name, String syntax, int needArgs, String needPerm) {
		this.name = name;
		this.syntax = syntax;
		this.perm = needPerm;
		this.needArgs = needArgs;
	}

	public void execute(Player player, String[] args) {
		
	}

	/**
	 * True for any count of zero or more; HelpCmd passes -1, which makes this false.
	 */
	public boolean isNeedArgs() {
		if (needArgs >= 0) {
			return true;
		}
		return false;

	}

	public boolean isNeedPerm() {
		if (perm != null) {
			return true;
		}
		return false;
	}

}
