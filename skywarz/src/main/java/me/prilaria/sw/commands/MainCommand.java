/*
 * Routes player commands to their handlers. The constructor builds the list of /sw subcommands
 * and, according to config flags, a second list of standalone commands, HUBCommand and
 * LOBBYCommand. onCommand matches args[0] against the subcommand names, checks permission and
 * argument count, then runs the first match with the remaining arguments. The listener method
 * catches standalone commands as they are typed, before Bukkit dispatches them.
 */
package me.prilaria.sw.commands;

import java.util.ArrayList;
import java.util.Arrays;

import me.prilaria.sw.Main;
import me.prilaria.sw.commands.all.CreateCmd;
import me.prilaria.sw.commands.all.Finish;
import me.prilaria.sw.commands.all.HUBCommand;
import me.prilaria.sw.commands.all.HelpCmd;
import me.prilaria.sw.commands.all.JoinCmd;
import me.prilaria.sw.commands.all.LOBBYCommand;
import me.prilaria.sw.commands.all.LeaveCmd;
import me.prilaria.sw.commands.all.ListCmd;
import me.prilaria.sw.commands.all.LobbyCmd;
import me.prilaria.sw.commands.all.RemoveCmd;
import me.prilaria.sw.commands.all.SetBungeecordAutoJoin;
import me.prilaria.sw.commands.all.SetMaxCmd;
import me.prilaria.sw.commands.all.SetPos1;
import me.prilaria.sw.commands.all.SetPos2;
import me.prilaria.sw.commands.all.SetSpawnCmd;
import me.prilaria.sw.commands.all.SetSpectatorSpawn;
import me.prilaria.sw.commands.all.SetupCmd;
import me.prilaria.sw.commands.all.StartCmd;
import me.prilaria.sw.commands.all.StatsCmd;
import me.prilaria.sw.commands.all.StatsresetCmd;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class MainCommand implements CommandExecutor, Listener{
	
	/**
	 * Searched in insertion order and the first name match wins, so a later command with an
	 * existing name is never reached.
	 */
	public ArrayList<SkywarsCommand> commands = new ArrayList<SkywarsCommand>();
	
	public MainCommand() {
		commands.add(new HelpCmd());
		commands.add(new CreateCmd());
		commands.add(new RemoveCmd());
		commands.add(new LobbyCmd());
		commands.add(new SetSpawnCmd());
		commands.add(new SetMaxCmd());
		commands.add(new SetSpectatorSpawn());
		commands.add(new Finish());
		
		commands.add(new JoinCmd());
		commands.add(new LeaveCmd());
		commands.add(new SetPos1());
		commands.add(new SetPos2());
		commands.add(new StatsCmd());
		commands.add(new StartCmd());
		commands.add(new StatsresetCmd());
		commands.add(new ListCmd());
		commands.add(new SetBungeecordAutoJoin());
		// SetupCmd also handles the clicks in its menus.
		SetupCmd setupCmd = new SetupCmd();
		commands.add(setupCmd);
		Main.inst.getServer().getPluginManager().registerEvents(setupCmd, Main.inst);
		
		// commandsOnly is already initialised here even though it is declared below, because Java
		// runs field initialisers before the constructor body.
		if(Main.inst.getConfig().getBoolean("commands.players-can-use.hub")) {
			commandsOnly.add(new HUBCommand());
		}
		if(Main.inst.getConfig().getBoolean("commands.players-can-use.l")) {
			commandsOnly.add(new LOBBYCommand());
		}
	}
	
	/**
	 * Standalone commands typed without the /sw prefix; filled only from the two config flags in
	 * the constructor.
	 */
	public ArrayList<SkywarsOnlyCommand> commandsOnly = new ArrayList<SkywarsOnlyCommand>();
	
	@EventHandler
	public void listener(PlayerCommandPreprocessEvent e) {
		// Only the first word, such as "/hub", is matched; execute receives the whole message
		// split on spaces, slash word included.
		String cmd = e.getMessage().split(" ")[0];
		Player p = e.getPlayer();
		for(SkywarsOnlyCommand cmds : commandsOnly) {
			if(("/" + cmds.name.toLowerCase()).equalsIgnoreCase(cmd.toLowerCase())) {
				boolean b = cmds.execute(p, e.getMessage().split(" "));
				// The message is cancelled only when the command reports it handled it; otherwise
				// Bukkit goes on to process it normally.
				if(b) {
					e.setCancelled(true);
				}
				// Stops at the first matching command, so at most one runs per message.
				break;
			}
		}
	}

	/**
	 * Returns true once a subcommand has run, false on every other path. Bukkit then sends the
	 * usage text from plugin.yml, if the command has one.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			Player p = (Player)sender;
			
			// A bare /sw shows the credit line, plus a help hint for moderators and admins.
			if(args.length == 0) {
				p.sendMessage(MessageManager.getMessage("prefix") + "§7Skywarz by §3plugindev");
				if(Main.isMod(p) || Main.isAdmin(p)) {
					p.sendMessage(MessageManager.getMessage("prefix") + "§7Use §e/sw help");
				}
			} else {
				for(SkywarsCommand cmd : commands) {
					if(cmd.name.toLowerCase().equalsIgnoreCase(args[0])) {
						// Drops the subcommand name: /sw setmax arena 8 has args [setmax, arena,
						// 8] and passes [arena, 8] on.
						String[] c = Arrays.asList(args).subList(1, Arrays.asList(args).size()).toArray(new String[0]);
						
						// Commands that report no permission need run for any player.
						if(cmd.isNeedPerm()) {
							if(!p.hasPermission(cmd.perm)) {
								p.sendMessage(MessageManager.getMessage("noperm"));
								Main.playSound(p, "NOTE_BASS", "BLOCK_NOTE_BASS", 1.0f, 1.0f);
								return false;
							}
						}
						
						if(cmd.isNeedArgs()) {
							// The count must match needArgs exactly, so both too few and too many
							// arguments show the syntax and stop.
							if(c.length != cmd.needArgs) {
								p.sendMessage(MessageManager.getMessage("prefix") + "§7Use §e/sw " + cmd.syntax);
								Main.playSound(p, "NOTE_BASS", "BLOCK_NOTE_BASS", 1.0f, 1.0f);
								return false;
							}
						}
						
						cmd.execute(p, c);
						return true;
					} 
				}
				// Reached only when no subcommand name matched args[0].
				p.sendMessage(MessageManager.getMessage("prefix") + "§7Command not found! (" + args[0] + ")");
			}
		} else {
			// Console and command blocks are refused, since every subcommand is run with a Player.
			sender.sendMessage("[SkyWarz] you must be a player!");
		}
		return false;
	}
	
	
	
	
	
	
}
