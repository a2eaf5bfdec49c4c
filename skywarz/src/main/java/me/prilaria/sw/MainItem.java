package me.prilaria.sw;

import java.util.ArrayList;
import java.util.List;

import me.prilaria.sw.kit.EnchantmentBundle;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Klasse für Main Items!
 */
public class MainItem 
{
  /**
  * @param data --> Für Wolle...
  * @param amount --> Anzahl der Items ende Item(-Items)
  * @param material --> Welches Item? (z.B. Grass)
  * @param lore --> Lore des Items
  * @param displayName --> Name des Items
  * @param ench --> Enchantment bundle...
  */
  public String displayName;
  public List<String> lore;
  public ArrayList<EnchantmentBundle> ench;
  public int data, amount;
  public Material material;

  public MainItem(String displayName, List<String> lore, int data, int amount, Material material, ArrayList<EnchantmentBundle> ench) {
    this.data = data;
    this.amount = amount;
    this.material = material;
    // Null lore or enchantments become empty lists, so getItem and getSkull need no null checks.
    this.lore = lore == null ? new ArrayList<String>() : lore;
    this.displayName = displayName;
    this.ench = ench == null ? new ArrayList<EnchantmentBundle>() : ench;
  }
  /**
  * @return ItemStack
  * @return Kopfe die im Inv vom Manager konfiguriert wurden
  */
  public ItemStack getSkull(String user) {
    // data is passed as the item's damage value.
    ItemStack item = new ItemStack(material, amount, (short) data);
    // The cast requires material to be a skull item. Any other material throws ClassCastException.
    SkullMeta skullmeta = (SkullMeta) item.getItemMeta();
    skullmeta.setOwner(user);
    skullmeta.setLore(lore);
    if(!ench.isEmpty())
      ench.stream().forEach(e->skullmeta.addEnchant(e.ench, e.lvl, true));
    skullmeta.setDisplayName(displayName);
    item.setAmount(amount);
    item.setItemMeta(skullmeta);
    return item;
  }
  /**
  * @return ItemStack
  * @return Item die im Inv vom Manager konfiguriert wurden
  */
  public ItemStack getItem() {
    ItemStack item = new ItemStack(material, amount, (short) data);
    ItemMeta itemmeta = item.getItemMeta();
    itemmeta.setLore(lore);
    if(!ench.isEmpty()) ench.stream().forEach(e->itemmeta.addEnchant(e.ench, e.lvl, true));
    itemmeta.setDisplayName(displayName);
    item.setAmount(amount);
    item.setItemMeta(itemmeta);
    return item;
  }
}
