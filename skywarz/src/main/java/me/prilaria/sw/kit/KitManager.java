/*
 * Builds Kit objects from kits.yml in the constructor and keeps each player's chosen kit in
 * memory. When the file has no "kits" section, it first writes two sample kits. Each key under
 * "kits" becomes one Kit, and its items are split into slot items and armor pieces by whether a
 * valid "type" is given. Purchases are stored in the player's data under KITS_BOUGHT by kit name.
 * The chosen kit stays in playerKit until setItemsForPlayer copies it into the inventory. The
 * static helpers go through Main.kitManager, so that instance must be set before they are called.
 */
package me.prilaria.sw.kit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.prilaria.sw.Main;
import me.prilaria.sw.MainItem;
import me.prilaria.sw.config.Config;
import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerData;
import me.prilaria.sw.playerdata.PlayerDataType;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitManager {

	/**
	 * Chosen kit per player UUID, held only in memory; setKit replaces any earlier choice.
	 */
	public HashMap<UUID, Kit> playerKit = new HashMap<UUID, Kit>();
	/**
	 * Kits in the order getKeys returned their config keys; getKitFromName and getKitFromDisplay
	 * return the first match in this order.
	 */
	public ArrayList<Kit> kits = new ArrayList<Kit>();
	public Kit defaultKit;
	
	public Config config = new Config("kits");
	
	public KitManager() {
		config.getCfg().options().copyDefaults();
		config.save();
		String header = "\n------------------------\n SkyWarz by plugindev \n------------------------\n"
				+ "+---------------------->\n"
				+ "+ config-version: 0.1\n"
				+ "+ config-name: kits.yml\n"
				+ "+ config-works: you can change the kits\n"
				+ "+---------------------->\n"
				+ "Warning! Do NOT use in-inventory-name-for-icon double! Why? So that there is no mistakes.\n"
				+ "Information:\n"
				+ "- If you use armor for an item, there are these \"type\" functions: HELMET, CHESTPLATE, LEGGINGS, BOOTS\n"
				+ "- If you use enchantments: syntax: - ENCHANTMENTID:ENCHANTMENTLEVEL\n"
				+ "- Enchantment ID list: http://www.minecraftforum.net/forums/minecraft-discussion/creative-mode/365638-enchantment-id-list\n"
				+ "- Item ID list: http://item-ids.example/\n";
		// The header is set and saved before any kit data is read, so the file on disk carries it
		// even if loading fails.
		config.getCfg().options().header(header);
		config.save();
		// Samples are written only when the section is absent; an existing but empty "kits"
		// section loads no kits and writes no samples.
		if(!config.contains("kits"))
			loadDefaultKits();
		try {
			// If "kits" is not a section, cs is null, the loop throws, and the outer catch logs
			// the error, leaving kits empty and defaultKit null.
			ConfigurationSection cs = config.getCfg().getConfigurationSection("kits");
			for(String kitKey : cs.getKeys(false)) {
				// Each kit has its own try, so one broken kit is logged and skipped while the rest
				// still load.
				try {
					int needCoins = config.getCfg().getInt("kits." + kitKey + ".coins");
					ArrayList<Kit.ItemBundle> items = new ArrayList<Kit.ItemBundle>();
					ArrayList<Kit.ArmorItemBundle> armor = new ArrayList<Kit.ArmorItemBundle>();
					ItemStack icon = null;
					// The icon name gets "&" turned into "§" colour codes, and its material is
					// looked up by numeric id; the stack is built with data 0, amount 1 and no
					// lore or enchantments. A kit with no "icon" keeps a null icon.
					if(config.contains("kits." + kitKey + ".icon"))
						icon = new MainItem(config.getCfg().getString("kits." + kitKey + ".icon.in-inventory-name-for-icon")
								.replace("&", "§"), new ArrayList<String>(), 0, 1, Material.getMaterial(config.getCfg().getInt("kits." + kitKey + ".icon.material")),
								new ArrayList<EnchantmentBundle>()).getItem();
					if(config.contains("kits." + kitKey + ".items")) {
						ConfigurationSection itemsSection = config.getCfg().getConfigurationSection("kits." + kitKey + ".items");
						for(String itemKey : itemsSection.getKeys(false)) {
							String itemPath = "kits." + kitKey + ".items." + itemKey;
							// Defaults for keys an item leaves out: amount 1, slot 0, data 0, no
							// display name, empty lore and no enchantments.
							int material = 0;
							String display = null;
							short damage = 0;
							List<String> lore = new ArrayList<String>();
							ArrayList<EnchantmentBundle> enchantments = new ArrayList<EnchantmentBundle>();
							int slot = 0;
							int amount = 1;
							ArmorType type = null;
							
							// The material is read as a numeric id; a missing entry reads as 0.
							material = config.getCfg().getInt(itemPath + ".material");
							if(config.contains(itemPath + ".amount"))
								amount = config.getCfg().getInt(itemPath + ".amount");
							if(config.contains(itemPath + ".display"))
								display = config.getCfg().getString(itemPath + ".display").replace("&", "§");
							if(config.contains(itemPath + ".data"))
								damage = (short) config.getCfg().getInt(itemPath + ".data");
							if(config.contains(itemPath + ".slot"))
								slot = config.getCfg().getInt(itemPath + ".slot");
							if(config.contains(itemPath + ".lore"))
								lore = config.getCfg().getStringList(itemPath + ".lore");
							if(config.contains(itemPath + ".type"))
								try{
								type = ArmorType.valueOf(config.getCfg().getString(itemPath + ".type"));
								}catch(Exception e){}
							if(config.contains(itemPath + ".enchantments")) {
								List<String> list = config.getCfg().getStringList(itemPath + ".enchantments");
								for(String enchantmentEntry : list) {
									// Entries have the form "id:level", so "0:2" gives id 0 and
									// level 2. An entry without a colon keeps id 0 and level 0. A
									// non-numeric part throws NumberFormatException, and the whole
									// kit is skipped by the per-kit catch.
									String[] split = new String[] {enchantmentEntry};
									int enchName = 0;
									int level = 0;
									if(enchantmentEntry.contains(":")) {
										split = enchantmentEntry.split(":");
										enchName =  Integer.valueOf(split[0]);
										level = Integer.valueOf(split[1]);
									}
									Enchantment ench = Enchantment.getById(enchName);
									enchantments.add(new EnchantmentBundle(ench, level));
								}
							}
							// Armor pieces ignore "slot" and slot items have no type; the two
							// lists are applied differently in setItemsForPlayer.
							boolean isArmor = type != null;
							ItemStack item = new MainItem(display, lore, damage, amount, Material.getMaterial(material), enchantments).getItem();
							if(!isArmor)
								items.add(new Kit.ItemBundle(item, slot));
							else
								armor.add(new Kit.ArmorItemBundle(item, type));
						}
					}
					// A missing "default" entry leaves the kit as not default.
					boolean isDefault = false;
					if(config.contains("kits." + kitKey + ".default"))
						isDefault = config.getCfg().getBoolean("kits." + kitKey + ".default");
					Kit kit = new Kit(icon, kitKey, needCoins, items, armor, isDefault);
					kits.add(kit);
					System.out.println("[SkyWarz] [Info:] loaded kit: " + kitKey);
				}catch(Exception e) {
					e.printStackTrace();
					System.err.println("[SkyWarz] [Info:] kit " + kitKey + " cannot loaded: " + e.getMessage());
				}
			}
			// If several kits are marked default, the last one loaded wins. If none is, defaultKit stays
			// null.
			for(Kit kit : kits) {
				if(kit.isDefault)
					defaultKit = kit;
			}
		}catch(Exception ex) {
			System.err.println("[SkyWarz] [Error:] cannot load kits!");
		}
	}
	
	/**
	 * Does nothing for a player who has no kit in playerKit; the kit's stacks are given as stored.
	 */
	public static void setItemsForPlayer(Player player) {
		Kit kit = Main.kitManager.playerKit.get(player.getUniqueId());
		if(kit == null)
			return;
		// Each item overwrites whatever sits in its slot, and when two items share a slot the
		// later one wins.
		for(Kit.ItemBundle itemBundle : kit.items)
			player.getInventory().setItem(itemBundle.slot, itemBundle.item);
		// Armor goes by type, not slot; with several pieces of the same type, the last one in the
		// list is worn.
		for(Kit.ArmorItemBundle armorBundle : kit.armor) {
			if(armorBundle.type == ArmorType.LEGGINGS)
				player.getInventory().setLeggings(armorBundle.item);
			if(armorBundle.type == ArmorType.HELMET)
				player.getInventory().setHelmet(armorBundle.item);
			if(armorBundle.type == ArmorType.BOOTS)
				player.getInventory().setBoots(armorBundle.item);
			if(armorBundle.type == ArmorType.CHESTPLATE)
				player.getInventory().setChestplate(armorBundle.item);
		}
	}
	
	/**
	 * Writes two sample kits. "starter" is free, marked default, and has two slot items plus a
	 * CHESTPLATE piece with the enchantment entry "0:2". "pro" costs 100 coins and has one slot
	 * item plus a LEGGINGS piece. The file is saved after each kit.
	 */
	private void loadDefaultKits() {
		config.getCfg().set("kits.starter.icon.material", 271);
		config.getCfg().set("kits.starter.icon.in-inventory-name-for-icon", "&a&lStarter Kit111 :c");
		config.getCfg().set("kits.starter.coins", 0);
			config.getCfg().set("kits.starter.items.example1.material", 271);
			config.getCfg().set("kits.starter.items.example1.display", "&a&lStarter Axe");
			config.getCfg().set("kits.starter.items.example1.lore", new ArrayList<String>());
			config.getCfg().set("kits.starter.items.example1.amount", 1);
			config.getCfg().set("kits.starter.items.example1.enchantments", new ArrayList<String>());
			config.getCfg().set("kits.starter.items.example1.data", 0);
			config.getCfg().set("kits.starter.items.example1.slot", 0);
			config.getCfg().set("kits.starter.default", true);
			config.getCfg().set("kits.starter.items.example2.material", 274);
			config.getCfg().set("kits.starter.items.example2.display", "&a&lStarter Pickaxe");
			config.getCfg().set("kits.starter.items.example2.lore", new ArrayList<String>());
			config.getCfg().set("kits.starter.items.example2.amount", 1);
			config.getCfg().set("kits.starter.items.example2.enchantments", new ArrayList<String>());
			config.getCfg().set("kits.starter.items.example2.data", 0);
			config.getCfg().set("kits.starter.items.example2.slot", 1);
			config.getCfg().set("kits.starter.items.armor-example1.material", 299);
			config.getCfg().set("kits.starter.items.armor-example1.display", "&a&lStarter Chestplate");
			config.getCfg().set("kits.starter.items.armor-example1.lore", new ArrayList<String>());
			config.getCfg().set("kits.starter.items.armor-example1.amount", 1);
			ArrayList<String> enchants = new ArrayList<String>();
			enchants.add("0:2");
			config.getCfg().set("kits.starter.items.armor-example1.enchantments", enchants);
			config.getCfg().set("kits.starter.items.armor-example1.data", 0);
			config.getCfg().set("kits.starter.items.armor-example1.type", "CHESTPLATE");
		config.save();
		config.getCfg().set("kits.pro.icon.material", 276);
		config.getCfg().set("kits.pro.icon.in-inventory-name-for-icon", "&bPro Kit");
		config.getCfg().set("kits.pro.coins", 100);
			config.getCfg().set("kits.pro.items.example1.material", 276);
			config.getCfg().set("kits.pro.items.example1.display", "&bPro Sword");
			config.getCfg().set("kits.pro.items.example1.lore", new ArrayList<String>());
			config.getCfg().set("kits.pro.items.example1.amount", 1);
			config.getCfg().set("kits.pro.items.example1.enchantments", new ArrayList<String>());
			config.getCfg().set("kits.pro.items.example1.data", 0);
			config.getCfg().set("kits.pro.items.example1.slot", 0);
			ArrayList<String> enchants2 = new ArrayList<String>();
			enchants2.add("0:2");
			// This piece sets no display, lore or amount, so loading falls back to amount 1, no
			// name and empty lore.
			config.getCfg().set("kits.pro.items.armor-example1.material", 312);
			config.getCfg().set("kits.pro.items.armor-example1.enchantments", enchants2);
			config.getCfg().set("kits.pro.items.armor-example1.data", 0);
			config.getCfg().set("kits.pro.items.armor-example1.type", "LEGGINGS");
		config.save();
	}
	
	/**
	 * Needs defaultKit to be set, since its kitName is read; nothing is added if the player
	 * already owns it.
	 */
	public void buyDefaultKit(Player p) {
		if(!hasKitBought(p, defaultKit))
			buyKit(defaultKit, p);
	}
	
	/**
	 * Ownership is stored by kit name, so renaming a kit's key in kits.yml makes earlier purchases
	 * of it no longer count.
	 */
	public void buyKit(Kit kit, Player player) {
		PlayerData data = DB.insert(player);
		data.addToDataList(kit.kitName, PlayerDataType.KITS_BOUGHT);
	}
	
	public boolean hasKitBought(Player p, Kit kit) {
		PlayerData data = DB.insert(p);
		return data.getFromDataList(PlayerDataType.KITS_BOUGHT).contains(kit.kitName);
	}
	
	/**
	 * Tells whether a kit has been chosen this session, not whether one was bought.
	 */
	public boolean hasKit(Player p) {
		return playerKit.containsKey(p.getUniqueId());
	}
	
	public void setKit(Player p, Kit kit) {
		playerKit.put(p.getUniqueId(), kit);
	}
	
	public Kit getDefaultKit() {
		return defaultKit;
	}
	
	/**
	 * Exact, case-sensitive match on the config key; returns null when no kit has that name.
	 */
	public static Kit getKitFromName(String name) {
		for(Kit kit : Main.kitManager.kits) {
			if(kit.kitName.equals(name))
				return kit;
		}
		return null;
	}
	
	/**
	 * Compares against the icon name after "&" has been turned into "§". The first match wins,
	 * which is why icon names must not repeat. A kit without an icon never matches.
	 */
	public static Kit getKitFromDisplay(String display) {
		for(Kit kit : Main.kitManager.kits) {
			if(kit.icon != null && kit.icon.getItemMeta().getDisplayName().equals(display))
				return kit;
		}
		return null;
	}
}
