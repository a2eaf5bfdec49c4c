/*
 * Same fields as SkywarsCommand, but execute returns a boolean; this default returns false.
 */
package me.prilaria.sw.commands;

import org.bukkit.entity.Player;

public abstract class SkywarsOnlyCommand {

	public String name;
	public String syntax;
	public String perm;
	public int needArgs;

	public SkywarsOnlyCommand(String name, String syntax, int needArgs,
			String needPerm) {
		this.name = name;
		this.syntax = syntax;
		this.perm = needPerm;
		this.needArgs = needArgs;
	}

	public boolean execute(Player player, String[] args) {
		return false;	
	}

	public boolean isNeedArgs() {
		if (needArgs >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * A null permission, as HUBCommand passes, makes this false, so no permission is tied to the
	 * command.
	 */
	public boolean isNeedPerm() {
		if (perm != null) {
			return true;
		}
		return false;
	}

}
