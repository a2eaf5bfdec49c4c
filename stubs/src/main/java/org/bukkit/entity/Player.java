// Stand-in for the Bukkit API (1.8), not the real thing: a player on the server, as its client would see it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

import net.md_5.bungee.api.chat.BaseComponent;

public class Player extends Entity implements CommandSender {

	private final String name;
	private final boolean op;
	private String displayName, listName;
	/** Every line the server sent this player, titles and sounds included, in order. */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final PlayerInventory inventory = new PlayerInventory(this);
	private double health = 20, maxHealth = 20;
	private int food = 20, level;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight, flying, dead;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
	private final Set<UUID> hidden = new HashSet<UUID>();
	private InventoryView open;
	private ItemStack cursor;
	private Player killer;

	public Player(String name, UUID uuid, boolean op, Location location) {
		super(uuid, location);
		this.name = name;
		this.op = op;
		this.displayName = name;
		this.listName = name;
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	@Override
	public String getName() {
		return name;
	}

	/** An op has every permission; this stand-in grants no others. */
	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	private void show(String kind, String text) {
		received.add(kind + text);
		System.out.println("[" + name + "] " + kind + ChatColor.stripColor(text));
	}

	@Override
	public void sendMessage(String message) {
		show("", message);
	}

	public void sendTitle(String title, String subtitle) {
		show("title: ", title + " / " + subtitle);
	}

	/**
	 * Only the sound's name is recorded, and location, volume and pitch are ignored, whereas
	 * Bukkit plays the sound to the client at that place.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound: ", sound.name());
	}

	public boolean performCommand(String command) {
		return Bukkit.dispatchCommand(this, command);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName == null ? name : displayName;
	}

	public String getPlayerListName() {
		return listName;
	}

	public void setPlayerListName(String listName) {
		this.listName = listName == null ? name : listName;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > maxHealth)
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void resetMaxHealth() {
		maxHealth = 20;
		health = Math.min(health, maxHealth);
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allow) {
		allowFlight = allow;
		if (!allow)
			flying = false;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean value) {
		if (value && !allowFlight)
			throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		flying = value;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	public boolean addPotionEffect(PotionEffect effect) {
		// This always replaces an effect of the same type and returns true, whereas Bukkit's
		// addPotionEffect without force keeps the existing effect and returns false.
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		if (scoreboard == null)
			throw new IllegalArgumentException("Scoreboard cannot be null");
		this.scoreboard = scoreboard;
	}

	public void hidePlayer(Player other) {
		hidden.add(other.getUniqueId());
	}

	public void showPlayer(Player other) {
		hidden.remove(other.getUniqueId());
	}

	public boolean canSee(Player other) {
		return !hidden.contains(other.getUniqueId());
	}

	public InventoryView openInventory(Inventory inventory) {
		// This only swaps the view and fires no InventoryOpenEvent or InventoryCloseEvent, whereas
		// on Bukkit a cancelled open event makes this return null.
		open = new InventoryView(inventory);
		return open;
	}

	public void closeInventory() {
		open = null;
	}

	/** Null while no window is open. */
	public InventoryView getOpenInventory() {
		// In that case Bukkit's Player returns the view of the player's own inventory instead.
		return open;
	}

	public ItemStack getItemOnCursor() {
		return cursor;
	}

	public void setItemOnCursor(ItemStack item) {
		cursor = item;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public boolean isDead() {
		return dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

	private final Spigot spigot = new Spigot();

	public Spigot spigot() {
		return spigot;
	}

	public class Spigot {

		public void sendMessage(BaseComponent component) {
			String click = component.getClickEvent() == null ? ""
					: "  [click: " + component.getClickEvent().getAction() + " " + component.getClickEvent().getValue() + "]";
			show("", component.toLegacyText() + click);
		}

		/** Brings a dead player back at the world's spawn with full health and food. */
		public void respawn() {
			if (!dead)
				return;
			dead = false;
			health = maxHealth;
			food = 20;
			killer = null;
			// The player always goes to the first world's spawn, with no PlayerRespawnEvent,
			// whereas Spigot's respawn lets a bed spawn or that event choose the place.
			teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
		}
	}
}
