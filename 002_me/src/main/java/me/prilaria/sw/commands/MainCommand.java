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
import me.prilaria.sw.commands.all.LobbyCmd;
import me.prilaria.sw.commands.all.SetMaxCmd;
import me.prilaria.sw.commands.all.SetPos1;
import me.prilaria.sw.commands.all.SetPos2;
import me.prilaria.sw.commands.all.SetSpawnCmd;
import me.prilaria.sw.commands.all.SetSpectatorSpawn;
import me.prilaria.sw.commands.all.StartCmd;
import me.prilaria.sw.commands.all.StatsCmd;
import me.prilaria.sw.config.MessageManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class MainCommand implements CommandExecutor, Listener {

	public ArrayList<SkywarsCommand> commands = new ArrayList<SkywarsCommand>();
	public ArrayList<SkywarsOnlyCommand> commandsOnly = new ArrayList<SkywarsOnlyCommand>();

	public MainCommand() {
		commands.add(new HelpCmd());
		commands.add(new CreateCmd());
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

		// These are read only once here, so switching them on later needs a new MainCommand.
		if (Main.inst.getConfig().getBoolean("commands.players-can-use.hub")) {
			commandsOnly.add(new HUBCommand());
		}
		
		if (Main.inst.getConfig().getBoolean("commands.players-can-use.l")) {
			commandsOnly.add(new LOBBYCommand());
		}
	}

	@EventHandler
	public void listener(PlayerCommandPreprocessEvent e) {
		// Only the first word of the raw chat line is compared, slash included, e.g. "/hub extra"
		// gives "/hub".
		String cmd = e.getMessage().split(" ")[0];
		Player p = e.getPlayer();
		for (SkywarsOnlyCommand cmds : commandsOnly) {
			if (("/" + cmds.name.toLowerCase())
					.equalsIgnoreCase(cmd.toLowerCase())) {
				boolean cancel = cmds.execute(p, e.getMessage().split(" "));
				// When execute returns false the command goes on to Bukkit's normal handling.
				if (cancel) {
					e.setCancelled(true);
				}
				// Stops at the first match, so later entries with the same name never run.
				return;
			}
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length != 0) {
				for (SkywarsCommand sub : commands) {
					// Subcommand names match case-insensitively against the first argument.
					if (sub.name.toLowerCase().equalsIgnoreCase(args[0])) {
						String[] copyArgs = new String[0];
						// Drops the subcommand name: "/sw setmax Arena 4" passes ["Arena", "4"].
						copyArgs = Arrays
								.asList(args)
								.subList(1, Arrays.asList(args).size())
								.toArray(copyArgs);
						// A null perm means anyone may run the subcommand.
						if (sub.isNeedPerm()) {
							if (!p.hasPermission(sub.perm)) {
								p.sendMessage(MessageManager.getMessage("noperm"));
								Main.playSound(p, "NOTE_BASS", "BLOCK_NOTE_BASS", 1, 1);
								return false;
							}
						}
						
						// A needArgs of 0 or more demands exactly that many arguments; -1 accepts
						// any count.
						if (sub.isNeedArgs() && copyArgs.length != sub.needArgs) {
							p.sendMessage(MessageManager.getMessage("prefix") + "§7Use §e/sw "
									+ sub.syntax);
							Main.playSound(p, "NOTE_BASS", "BLOCK_NOTE_BASS", 1, 1);
							return false;
						}
						
						sub.execute(p, copyArgs);
						return false;
					}
				}
				p.sendMessage(MessageManager.getMessage("prefix") + "§7Command not found! ("
						+ args[0] + ")");
				
			} else {
				p.sendMessage(MessageManager.getMessage("prefix") + "§7Skywarz by §3arenasmith");
				// Only mods and admins get the help hint.
				if (Main.isMod(p) || Main.isAdmin(p)) {
					p.sendMessage(MessageManager.getMessage("prefix") + "§7Use §e/sw help");
				}
			}
		} else {
			sender.sendMessage("[SkyWarz] you must be a player!");
		}
		return false;
	}

}
