// Stand-in for the Minecraft server (1.8), not the real thing: it loads the plugins in plugins/, ticks 20
// times a second, and lets players act from its console. The fourth segment of this package names the version.
package org.bukkit.standin.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Runs a one-world server in a single loop. main loads world.yml and the jars in plugins/. A
 * daemon thread reads console lines into a queue; a "wait" line only pauses that reader. Every 50
 * ms the main loop carries out the queued lines, then advances the scheduler and the fireworks by
 * one tick, and on stop it saves the world. Each console line is turned into the event a client's
 * action would raise, and whether the change is applied, undone or skipped depends on whether the
 * plugins cancel or alter that event.
 */
public class StandInServer implements Server {

	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboards = new ScoreboardManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginLoader loader = new PluginLoader();
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/** Players who quit, kept for when they join again. */
	private final Map<String, Player> left = new HashMap<String, Player>();
	private final Map<UUID, String> names = new HashMap<UUID, String>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	/** Each plugin's class loader, by the plugin's name. */
	private final Map<String, PluginClassLoader> classLoaders = new LinkedHashMap<String, PluginClassLoader>();
	private static final File WORLD_FILE = new File("world.yml");
	private volatile boolean running = true;

	public StandInServer() {
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		server.world.load(WORLD_FILE);
		server.loadPlugins(new File("plugins"));
		LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					if (line.trim().startsWith("wait "))
						Thread.sleep((long) (Double.parseDouble(line.trim().substring(5)) * 1000));
					else
						lines.add(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add("stop");
		}, "console");
		reader.setDaemon(true);
		reader.start();
		System.out.println("Stand-in server ready; type a console line, or stop");
		while (server.running) {
			long start = System.currentTimeMillis();
			for (String line; server.running && (line = lines.poll()) != null;)
				server.console(line);
			if (server.running)
				server.tick();
			Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
		}
		server.world.save(WORLD_FILE);
		System.exit(0);
	}

	/** A jar's own class loader; a class that the jar lacks comes from the other plugins' jars, as on the server. */
	private class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(File jar) throws MalformedURLException {
			super(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader());
		}

		@Override
		protected Class<?> findClass(String name) throws ClassNotFoundException {
			try {
				return own(name);
			} catch (ClassNotFoundException e) {
				for (PluginClassLoader other : classLoaders.values())
					try {
						if (other != this)
							return other.own(name);
					} catch (ClassNotFoundException notThere) {
					}
				throw e;
			}
		}

		/** A class of this jar alone. */
		Class<?> own(String name) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				return loaded != null ? loaded : super.findClass(name);
			}
		}
	}

	/**
	 * Loads and enables every jar in the folder by its plugin.yml, in file-name order, except that a plugin comes after
	 * those it names in depend and softdepend, and before those it names in loadbefore. One that fails is reported and
	 * left out.
	 */
	public void loadPlugins(File folder) throws Exception {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null)
			return;
		Arrays.sort(jars);
		Map<String, YamlConfiguration> descriptions = new LinkedHashMap<String, YamlConfiguration>();
		for (File jar : jars) {
			PluginClassLoader classLoader = new PluginClassLoader(jar);
			URL yml = classLoader.findResource("plugin.yml");
			if (yml == null) {
				System.err.println("No plugin.yml in " + jar);
				continue;
			}
			try (InputStream in = yml.openStream()) {
				YamlConfiguration description = YamlConfiguration.loadConfiguration(in);
				descriptions.put(description.getString("name"), description);
				classLoaders.put(description.getString("name"), classLoader);
			}
		}
		Map<String, Set<String>> after = new HashMap<String, Set<String>>();
		for (String name : descriptions.keySet())
			after.put(name, new HashSet<String>());
		for (Map.Entry<String, YamlConfiguration> e : descriptions.entrySet()) {
			after.get(e.getKey()).addAll(e.getValue().getStringList("depend"));
			after.get(e.getKey()).addAll(e.getValue().getStringList("softdepend"));
			for (String later : e.getValue().getStringList("loadbefore"))
				if (after.containsKey(later))
					after.get(later).add(e.getKey());
		}
		List<String> waiting = new ArrayList<String>(descriptions.keySet());
		// Each plugin is built and enabled before the next one in order is loaded. The Bukkit
		// server does it differently: it builds every plugin first and enables them only
		// afterwards.
		for (boolean next = true; next;) {
			next = false;
			for (String name : waiting)
				if (Collections.disjoint(after.get(name), waiting)) {
					waiting.remove(name);
					next = true;
					try {
						loadPlugin(descriptions.get(name), classLoaders.get(name));
					} catch (Throwable t) {
						System.err.println("Could not load " + name);
						t.printStackTrace();
					}
					break;
				}
		}
		for (String name : waiting)
			System.err.println("Could not load " + name + ": its depend, softdepend and loadbefore go round in a circle");
	}

	/**
	 * Makes the main class of plugin.yml, registers its commands and aliases, and enables it; every plugin it names in
	 * depend must be enabled.
	 */
	public JavaPlugin loadPlugin(YamlConfiguration description, ClassLoader classLoader) throws Exception {
		String name = description.getString("name");
		for (String dependency : description.getStringList("depend"))
			if (plugins.stream().noneMatch(p -> p.getName().equals(dependency) && p.isEnabled()))
				throw new IllegalStateException("Unknown dependency " + dependency);
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main"), true, classLoader)
				.getDeclaredConstructor().newInstance();
		Map<String, PluginCommand> own = new HashMap<String, PluginCommand>();
		if (description.getConfigurationSection("commands") != null)
			for (String label : description.getConfigurationSection("commands").getKeys(false)) {
				PluginCommand command = new PluginCommand(label, plugin);
				own.put(label.toLowerCase(), command);
				commands.put(label.toLowerCase(), command);
				for (String alias : description.getStringList("commands." + label + ".aliases"))
					commands.put(alias.toLowerCase(), command);
			}
		plugin.init(this, loader, name, own);
		plugins.add(plugin);
		System.out.println("Enabling " + name);
		loader.enablePlugin(plugin);
		return plugin;
	}

	public void tick() {
		scheduler.tick();
		for (Entity e : world.entities)
			if (e instanceof Firework && ((Firework) e).tick())
				System.out.println("A firework bursts at " + e.getLocation());
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			tick();
	}

	/** Disables the plugins, last loaded first. */
	public void stop() {
		running = false;
		for (int i = plugins.size() - 1; i >= 0; i--)
			loader.disablePlugin(plugins.get(i));
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public ScoreboardManager getScoreboardManager() {
		return scoreboards;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public World getWorld(String name) {
		// The world name must match exactly, case included. A null name throws
		// NullPointerException here. The Bukkit server lower-cases the name before looking it up,
		// and for null it throws IllegalArgumentException with the same message.
		return world.getName().equals(java.util.Objects.requireNonNull(name, "Name cannot be null")) ? world : null;
	}

	@Override
	public List<World> getWorlds() {
		// There is always exactly one world, and List.of gives a list that cannot be changed. The
		// Bukkit server returns a new list that the caller may change.
		return List.of(world);
	}

	@Override
	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	@Override
	public Player getPlayer(UUID uuid) {
		for (Player p : players.values())
			if (p.getUniqueId().equals(uuid))
				return p;
		return null;
	}

	/** The player of that name, else the only one whose name starts with it. */
	@Override
	public Player getPlayer(String name) {
		Player exact = players.get(name.toLowerCase());
		if (exact != null)
			return exact;
		Player found = null;
		for (Player p : players.values())
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())) {
				// Two prefix matches give null here. The Bukkit server instead returns the match
				// whose name length is closest to the typed text, so "al" with players Alex and
				// Alan would still find one of them there.
				if (found != null)
					return null;
				found = p;
			}
		return found;
	}

	/** The UUID an offline-mode server gives that name. */
	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		names.put(uuid, name);
		return new OfflinePlayer(uuid, name);
	}

	@Override
	public OfflinePlayer getOfflinePlayer(UUID uuid) {
		return new OfflinePlayer(uuid, names.get(uuid));
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null || !command.getPlugin().isEnabled()) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			// The boolean that onCommand returns is ignored, so a command that returns false shows
			// nothing more. The Bukkit server would then send the command's usage text from
			// plugin.yml, if it has one.
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable t) {
			t.printStackTrace();
			sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
		}
		return true;
	}

	@Override
	public Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(owner, size, title);
	}

	private Player player(String name) {
		Player p = players.get(name.toLowerCase());
		if (p == null)
			throw new IllegalArgumentException("No player " + name + " online");
		return p;
	}

	private <T extends Event> T call(T event) {
		pluginManager.callEvent(event);
		return event;
	}

	private Block block(String[] w, int at) {
		return world.getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
	}

	/** Carries out one console line; see the README for the lines. */
	public void console(String line) {
		String[] w = line.trim().split(" +");
		try {
			switch (w[0]) {
			case "":
				break;
			case "stop":
				stop();
				break;
			case "wait":
				tick((int) (Double.parseDouble(w[1]) * 20));
				break;
			case "join": {
				Player before = left.remove(w[1].toLowerCase());
				Player p = new Player(w[1], getOfflinePlayer(w[1]).getUniqueId(), w.length > 2 && w[2].equals("op"),
						before == null ? world.getSpawnLocation() : before.getLocation());
				if (before != null)
					comeBack(p, before);
				players.put(w[1].toLowerCase(), p);
				System.out.println(w[1] + " joined the game");
				call(new PlayerJoinEvent(p));
				break;
			}
			case "quit": {
				Player p = player(w[1]);
				call(new PlayerQuitEvent(p));
				left.put(w[1].toLowerCase(), players.remove(w[1].toLowerCase()));
				System.out.println(p.getName() + " left the game");
				break;
			}
			case "chat": {
				String[] parts = line.trim().split(" +", 3);
				chat(player(w[1]), parts.length > 2 ? parts[2] : "");
				break;
			}
			case "tp": {
				Player p = player(w[1]);
				Location from = p.getLocation();
				Location to = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
						from.getYaw(), from.getPitch());
				PlayerMoveEvent event = call(new PlayerMoveEvent(p, to));
				if (!event.isCancelled() && p.getLocation() == from)
					p.teleport(event.getTo());
				break;
			}
			case "hold":
				player(w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
				break;
			case "use": {
				Player p = player(w[1]);
				call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItemInHand(), null));
				break;
			}
			case "rightclick": {
				Player p = player(w[1]);
				Block b = block(w, 2);
				PlayerInteractEvent event = call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getInventory().getItemInHand(), b));
				if (!event.isCancelled() && b.getType() == Material.CHEST)
					p.openInventory(((Chest) b.getState()).getInventory());
				break;
			}
			case "click":
				click(player(w[1]), Integer.parseInt(w[2]));
				break;
			case "place": {
				Player p = player(w[1]);
				Block b = block(w, 2);
				Material oldType = b.getType();
				byte oldData = b.getData();
				b.setType(Material.valueOf(w[5].toUpperCase()));
				if (call(new BlockPlaceEvent(b, p)).isCancelled()) {
					b.setType(oldType);
					b.setData(oldData);
				}
				break;
			}
			case "break": {
				Block b = block(w, 2);
				if (!call(new BlockBreakEvent(b, player(w[1]))).isCancelled())
					b.setType(Material.AIR);
				break;
			}
			case "sign": {
				Player p = player(w[1]);
				Block b = block(w, 2);
				b.setType(Material.SIGN_POST);
				String[] parts = line.trim().split(" +", 6);
				String[] typed = Arrays.copyOf(parts.length > 5 ? parts[5].split("\\|", -1) : new String[0], 4);
				for (int i = 0; i < 4; i++)
					typed[i] = typed[i] == null ? "" : typed[i];
				SignChangeEvent event = call(new SignChangeEvent(b, p, typed));
				if (!event.isCancelled() && b.getState() instanceof Sign) {
					Sign sign = (Sign) b.getState();
					for (int i = 0; i < 4; i++)
						sign.setLine(i, event.getLine(i));
					sign.update();
				}
				break;
			}
			case "hit": {
				Player attacker = player(w[1]), victim = player(w[2]);
				double damage = Double.parseDouble(w[3]);
				if (!victim.isDead() && !call(new EntityDamageByEntityEvent(attacker, victim, DamageCause.ENTITY_ATTACK, damage)).isCancelled())
					damage(victim, damage, attacker);
				break;
			}
			case "fall": {
				Player p = player(w[1]);
				double damage = Double.parseDouble(w[2]);
				if (!p.isDead() && !call(new EntityDamageEvent(p, DamageCause.FALL, damage)).isCancelled())
					damage(p, damage, null);
				break;
			}
			case "hunger": {
				Player p = player(w[1]);
				FoodLevelChangeEvent event = call(new FoodLevelChangeEvent(p, Integer.parseInt(w[2])));
				if (!event.isCancelled())
					p.setFoodLevel(event.getFoodLevel());
				break;
			}
			case "drop": {
				Player p = player(w[1]);
				int slot = Integer.parseInt(w[2]);
				ItemStack stack = p.getInventory().getItem(slot);
				if (stack == null) {
					System.out.println("Slot " + slot + " of " + p.getName() + " is empty");
					break;
				}
				p.getInventory().setItem(slot, null);
				Item item = new Item(p.getLocation(), stack);
				if (call(new PlayerDropItemEvent(p, item)).isCancelled())
					p.getInventory().setItem(slot, stack);
				else
					world.entities.add(item);
				break;
			}
			case "pickup":
				pickup(player(w[1]));
				break;
			case "setblock":
				block(w, 1).setType(Material.valueOf(w[4].toUpperCase()));
				break;
			case "show":
				show(player(w[1]));
				break;
			case "block":
				showBlock(block(w, 1));
				break;
			default:
				System.out.println("Unknown console line: " + line);
			}
		} catch (RuntimeException e) {
			System.out.println("Cannot do '" + line + "': " + e);
		}
	}

	/** A player who joins again has what they had when they quit, as the server keeps a player's data. */
	private static void comeBack(Player p, Player before) {
		p.getInventory().setContents(before.getInventory().getContents());
		p.getInventory().setArmorContents(before.getInventory().getArmorContents());
		p.setHealth(before.getHealth());
		p.setFoodLevel(before.getFoodLevel());
		p.setLevel(before.getLevel());
		p.setGameMode(before.getGameMode());
		p.setAllowFlight(before.getAllowFlight());
		p.setFlying(before.isFlying());
	}

	/** A line typed in the client's chat: a /command passes PlayerCommandPreprocessEvent first. */
	private void chat(Player p, String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = call(new PlayerCommandPreprocessEvent(p, text));
			if (!event.isCancelled())
				dispatchCommand(p, event.getMessage().substring(1));
			return;
		}
		for (Player other : players.values())
			other.sendMessage("<" + p.getDisplayName() + "> " + text);
	}

	/** A click on a slot of the open window (its slots first, then the player's own); uncancelled, it swaps slot and cursor. */
	private void click(Player p, int raw) {
		Inventory top = p.getOpenInventory() == null ? null : p.getOpenInventory().getTopInventory();
		Inventory clicked = top != null && raw < top.getSize() ? top : p.getInventory();
		int slot = clicked == top ? raw : raw - (top == null ? 0 : top.getSize());
		InventoryClickEvent event = call(new InventoryClickEvent(p, clicked, slot));
		if (!event.isCancelled()) {
			ItemStack taken = clicked.getItem(slot);
			clicked.setItem(slot, p.getItemOnCursor());
			p.setItemOnCursor(taken);
		}
	}

	private void pickup(Player p) {
		Item nearest = null;
		for (Entity e : world.entities)
			if (e instanceof Item && (nearest == null || distance(e, p) < distance(nearest, p)))
				nearest = (Item) e;
		if (nearest == null) {
			System.out.println("No item on the ground");
			return;
		}
		if (!call(new PlayerPickupItemEvent(p, nearest)).isCancelled()) {
			p.getInventory().addItem(nearest.getItemStack());
			nearest.remove();
		}
	}

	private static double distance(Entity a, Entity b) {
		Location x = a.getLocation(), y = b.getLocation();
		return Math.pow(x.getX() - y.getX(), 2) + Math.pow(x.getY() - y.getY(), 2) + Math.pow(x.getZ() - y.getZ(), 2);
	}

	/** Takes health; the attacker becomes the killer; at 0 the player dies. */
	private void damage(Player victim, double damage, Player attacker) {
		if (attacker != null)
			victim.setKiller(attacker);
		victim.setHealth(Math.max(0, victim.getHealth() - damage));
		if (victim.getHealth() > 0)
			return;
		victim.setDead(true);
		PlayerInventory inv = victim.getInventory();
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack s : inv.getContents())
			if (s != null)
				drops.add(s);
		for (ItemStack s : inv.getArmorContents())
			if (s != null)
				drops.add(s);
		PlayerDeathEvent event = call(new PlayerDeathEvent(victim, drops, victim.getName()
				+ (victim.getKiller() == null ? " died" : " was slain by " + victim.getKiller().getName())));
		if (!event.getKeepInventory()) {
			for (ItemStack s : event.getDrops())
				world.dropItemNaturally(victim.getLocation(), s);
			inv.clear();
			inv.setArmorContents(null);
		}
		if (!event.getKeepLevel())
			victim.setLevel(0);
		if (event.getDeathMessage() != null)
			for (Player other : players.values())
				other.sendMessage(event.getDeathMessage());
	}

	private static String item(ItemStack s) {
		if (s == null)
			return null;
		String lore = s.getItemMeta().getLore() == null ? "" : " " + s.getItemMeta().getLore();
		return ChatColor.stripColor(s + lore);
	}

	private static void slots(String indent, ItemStack[] items) {
		for (int i = 0; i < items.length; i++)
			if (items[i] != null)
				System.out.println(indent + "slot " + i + ": " + item(items[i]));
	}

	private void show(Player p) {
		Location l = p.getLocation();
		System.out.println(p.getName() + " at " + l + ", health " + p.getHealth() + "/" + p.getMaxHealth() + ", food "
				+ p.getFoodLevel() + ", level " + p.getLevel() + ", " + p.getGameMode() + ", flying " + p.isFlying()
				+ (p.isDead() ? ", dead" : ""));
		System.out.println("  display name: " + ChatColor.stripColor(p.getDisplayName()) + ", list name: "
				+ ChatColor.stripColor(p.getPlayerListName()) + ", held slot " + p.getInventory().getHeldItemSlot());
		slots("  ", p.getInventory().getContents());
		String[] armor = { "boots", "leggings", "chestplate", "helmet" };
		for (int i = 0; i < 4; i++)
			if (p.getInventory().getArmorContents()[i] != null)
				System.out.println("  " + armor[i] + ": " + item(p.getInventory().getArmorContents()[i]));
		if (p.getItemOnCursor() != null)
			System.out.println("  cursor: " + item(p.getItemOnCursor()));
		if (p.getOpenInventory() != null) {
			System.out.println("  open: " + ChatColor.stripColor(p.getOpenInventory().getTopInventory().getTitle()));
			slots("    ", p.getOpenInventory().getTopInventory().getContents());
		}
		Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			System.out.println("  sidebar: " + ChatColor.stripColor(sidebar.getDisplayName()));
			for (String entry : sidebar.getLines())
				System.out.println("    " + ChatColor.stripColor(entry));
		}
		for (PotionEffect effect : p.getActivePotionEffects())
			System.out.println("  effect: " + effect);
		for (Player other : players.values())
			if (!p.canSee(other))
				System.out.println("  can't see: " + other.getName());
	}

	private void showBlock(Block b) {
		System.out.println("block " + b.getX() + " " + b.getY() + " " + b.getZ() + ": " + b.getType() + ":" + b.getData());
		if (b.getState() instanceof Sign)
			for (String l : ((Sign) b.getState()).getLines())
				System.out.println("  | " + ChatColor.stripColor(l));
		if (b.getState() instanceof Chest)
			slots("  ", ((Chest) b.getState()).getInventory().getContents());
	}
}
