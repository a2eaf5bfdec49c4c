/*
 * Bukkit listener that runs the per-game rules and the lobby kit menus of the minigame. On a death
 * during a running game it updates stats and coins, messages the game's players, drops the team
 * from the live list once it is empty, drops the dead player's items and turns them into a
 * spectator. Damage, block and interact handlers cancel actions in the lobby or by spectators and
 * confine building and chest opening to the game's region. The kit menus are chained by inventory
 * title: a paged kit list leads to a buy or choose menu, which leads to an armor preview, and each
 * click handler recovers the page number or kit name from the text after a configured title
 * prefix. Every handler finds the player's game by name through GameManager and builds a fresh
 * Game or Region object for each state check.
 */
package me.prilaria.sw.events;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.prilaria.sw.Game;
import me.prilaria.sw.GameManager;
import me.prilaria.sw.GameState;
import me.prilaria.sw.Main;
import me.prilaria.sw.MainItem;
import me.prilaria.sw.Region;
import me.prilaria.sw.config.KitBuyInventoryManager;
import me.prilaria.sw.config.KitChooseInventoryManager;
import me.prilaria.sw.config.KitInventoryManager;
import me.prilaria.sw.config.MessageManager;
import me.prilaria.sw.kit.EnchantmentBundle;
import me.prilaria.sw.kit.Kit;
import me.prilaria.sw.kit.KitManager;
import me.prilaria.sw.playerdata.DB;
import me.prilaria.sw.playerdata.PlayerData;
import me.prilaria.sw.playerdata.PlayerDataType;
import me.prilaria.sw.playerdata.PlayerTempDataType;
import me.prilaria.sw.scoreboard.ScoreboardManager;
import me.prilaria.sw.spectator.Spectator;
import me.prilaria.sw.team.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Kept as a single listener so the paging math in openKitPage and in the next-page click handler
 * share the same kitsPerPage value.
 */
public class Events implements Listener {


    /**
     * Number of kit icons per page; the 27-slot kit page keeps slots 18 to 26 for navigation, so
     * 18 icons fill the top two rows. Page 2 starts at kit index 18 and ends before 36.
     */
    public int kitsPerPage = 18;

    /**
     * Acts only for players whose game is INGAME; deaths in other states fall through to normal
     * server handling. Steps run in order: stats, messages, team elimination, item drops, then a
     * delayed respawn into spectator mode.
     */
    @EventHandler
    public void DEATH(PlayerDeathEvent e){

        if(e.getEntity() instanceof Player){
            Player p = e.getEntity();

            if(GameManager.isIngame(p)){

                String name = GameManager.getGame(p);
                Game g = new Game(name);

                if(g.getState() == GameState.INGAME){

                    // A null death message suppresses the server-wide broadcast; game-specific
                    // messages go only to the game's players below.
                    e.setDeathMessage(null);

                    // DB.insert returns the player's PlayerData record, used here to count the
                    // death.
                    PlayerData pd = DB.insert(p);
                    pd.addToData(PlayerDataType.DEATHS);


                    // The killer gets a kill, the coins set at coinsystem.addperkill (for example
                    // 5, shown as <Count> 5) and one game kill, and the scoreboard is redrawn so
                    // the new count shows.
                    if(p.getKiller() != null){
                        PlayerData data = DB.insert(p.getKiller());
                        data.addToData(PlayerDataType.KILLS);
                        int coins = Main.inst.getConfig().getInt("coinsystem.addperkill");
                        data.addToData(PlayerDataType.COINS, coins);
                        p.getKiller().sendMessage(MessageManager.getMessage("events.killedCoinMsg").replace("<Count>", coins+""));
                        data.addTempToData(PlayerTempDataType.GAMEKILLS, 1);

                        ScoreboardManager.setScoreboardIngame(p.getKiller(), g);
                    }

                    // Each player in the game hears of the death; with a killer the message names
                    // both players and plays the level-up sound, otherwise only the dead player is
                    // named.
                    g.getPlayers().stream().forEach(playerUuid -> {
                        Player member = Bukkit.getPlayer(playerUuid);

                        if(p.getKiller() != null){
                            member.sendMessage(MessageManager.getMessage("events.killed").replace("<Player>", p.getName()).replace("<Killer>", p.getKiller().getName()));
                            Main.playSound(member, "LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1, 1);
                        }else{
                            member.sendMessage(MessageManager.getMessage("events.died").replace("<Player>", p.getName()));
                        }

                    });

                    //REMOVE LIFE FROM PLAYER

                    int t = TeamManager.getTeam(p);
                    // The team number t was read before this call because removal detaches the
                    // player from it; the count of players left in team t then decides whether the
                    // team is out.
                    TeamManager.removeTeam(p);

                    // An empty team loses its key in Main.live, which holds the live team keys per
                    // game name as strings. Example: three teams live, the last member of team 2
                    // dies, so the message shows team 2 and a live count of 2.
                    if(TeamManager.getPlayersFromTeam(name, t).size() <= 0){
                        Main.live.get(g.getName()+"").remove(t+"");

                        for(UUID playerUuid : g.getPlayers()){
                            Player member = Bukkit.getPlayer(playerUuid);
                            member.sendMessage(MessageManager.getMessage("events.live").replace("<Team>", t+"").replace("<Live>",Main.live.get(g.getName()).size()+""));

                        }

                        Main.live.get(name).remove(t+"");

                    }
                    // Keep the inventory so the server doesn't drop it on its own. The code below
                    // drops slots 0 to 35 and the four armor pieces at the death spot.
                    e.setKeepInventory(true);

                    // Slots 0 to 35 are the hotbar and main inventory; armor slots are read
                    // separately below. Keep-inventory is on, so these drops are the only items
                    // left in the world.
                    for(int j = 0; j < 36; j++){
                        ItemStack item = p.getInventory().getItem(j);
                        if(item != null){
                            p.getWorld().dropItemNaturally(p.getLocation(), item);
                        }
                    }
                    if(p.getInventory().getChestplate() != null){
                        p.getWorld().dropItemNaturally(p.getLocation(), p.getInventory().getChestplate());
                    }
                    if(p.getInventory().getBoots() != null) {
                        p.getWorld().dropItemNaturally(p.getLocation(), p.getInventory().getBoots());
                    }
                    if(p.getInventory().getHelmet() != null){
                        p.getWorld().dropItemNaturally(p.getLocation(), p.getInventory().getHelmet());
                    }
                    if(p.getInventory().getLeggings() != null){
                        p.getWorld().dropItemNaturally(p.getLocation(), p.getInventory().getLeggings());
                    }

                    // Experience levels are still lost as on a normal death.
                    e.setKeepLevel(false);

                    // After 20 ticks the player is forced to respawn and is made a spectator if
                    // not already one; the delay runs this after the death event has finished.
                    new BukkitRunnable(){
                        public void run(){
                            p.spigot().respawn();

                            if(!Spectator.isSpec(p)){
                                Spectator.addSpec(p);
                            }

                        }
                    }.runTaskLater(Main.inst, 20);

                }
            }

        }

    }

    /**
     * Cancels all damage to a player in a game while it is in LOBBY, and to spectators in any
     * state; other players take damage as usual.
     */
    @EventHandler
    public void DAMAGE(EntityDamageEvent e){
        if(e.getEntity() instanceof Player){
            Player p = (Player) e.getEntity();

            if(GameManager.isIngame(p)){
                String name = GameManager.getGame(p);
                Game g = new Game(name);

                if(g.getState() == GameState.LOBBY){
                    e.setCancelled(true);
                }

                //Spec
                if(Spectator.isSpec(p)){
                    e.setCancelled(true);
                }
            }
        }
    }

    /**
     * Three independent checks each may cancel: lobby state, spectator, or a block placed outside
     * the game's region while INGAME. Any exception is swallowed, leaving the event as far as it
     * got.
     */
    @EventHandler
    public void PLACE(BlockPlaceEvent e){
        try{
            Player p = e.getPlayer();
            if(GameManager.isIngame(p)){
                String name = GameManager.getGame(p);
                if(new Game(name).getState() == GameState.LOBBY){
                    e.setCancelled(true);
                }
                //Spec
                if(Spectator.isSpec(p)){
                    e.setCancelled(true);
                }
                //Region
                if(new Game(name).getState() == GameState.INGAME){
                    if(!new Region(name).isLocationInRegion(e.getBlockPlaced().getLocation())){
                        e.setCancelled(true);
                    }
                }
            }
        }catch (Exception ex){}
    }

    /**
     * Same rules as block placing, but the region check uses the location of the broken block.
     */
    @EventHandler
    public void BREAK(BlockBreakEvent e){
        try{
                Player p = e.getPlayer();
            if(GameManager.isIngame(p)){
                String name = GameManager.getGame(p);
                if(new Game(name).getState() == GameState.LOBBY){
                    e.setCancelled(true);
                }

                //Spec
                if(Spectator.isSpec(p)){
                    e.setCancelled(true);
                }

                //Region
                if(new Game(name).getState() == GameState.INGAME){
                    if(!new Region(name).isLocationInRegion(e.getBlock().getLocation())){
                        e.setCancelled(true);
                    }
                }
            }
        }catch (Exception ex){}
    }



    /**
     * Runs the kit menus only for players in a game in LOBBY; every such click is cancelled so
     * items can't be moved. The clicked inventory's title chooses the menu: armor preview, choose,
     * buy, or the paged kit list. Exceptions are printed and the click stays cancelled.
     */
    @EventHandler
    public void KIT_INV_CLICK(InventoryClickEvent e){

        try{
            Player p = (Player) e.getWhoClicked();

            if(e.getCurrentItem() == null){
                return;
            }
            // Players outside a game reach this empty branch and nothing else runs for them.
            if(!GameManager.isIngame(p)){

            }else{
                String name = GameManager.getGame(p);
                if(new Game(name).getState() != GameState.LOBBY){
                    return;
                }
                e.setCancelled(true);

                //Kit armor inventory

                if(e.getClickedInventory().getTitle().equals("§cKit Armor")){
                    e.setCancelled(true);

                    //Go Back
                    if(e.getCurrentItem().getType() == Material.BARRIER){
                        // The barrier goes back to page one, whichever page the player came from.
                        this.openKitPage(p, 1, name);
                    }

                }

                // The choose menu's title is the prefix plus the kit name, so stripping the prefix
                // and colour codes leaves the name to look up. Redstone closes, the book opens the
                // armor preview and the emerald makes the kit active.
                if(e.getClickedInventory().getTitle().startsWith(KitChooseInventoryManager.getMessage("title"))) {
                    e.setCancelled(true);

                    String display = e.getClickedInventory().getTitle();
                    display = display.replace(KitChooseInventoryManager.getMessage("title"), "");
                    display = ChatColor.stripColor(display);


                    Kit kit = KitManager.getKitFromName(display);

                    if(e.getCurrentItem().getType() == Material.REDSTONE) {
                        p.closeInventory();
                    }

                    if(e.getCurrentItem().getType() == Material.BOOK_AND_QUILL) {
                        this.openArmorInv(kit, p);
                    }

                    if(e.getCurrentItem().getType() == Material.EMERALD) {
                        // A player who already has this kit gets the already-chosen message and
                        // break sound instead of setting it again.
                        if(Main.kitManager.hasKit(p) && (Main.kitManager.playerKit.get(p.getUniqueId()).kitName == kit.kitName)) {
                            p.closeInventory();
                            p.sendMessage(MessageManager.getMessage("kits.change.already-choosed"));
                            Main.playSound(p, "ITEM_BREAK", "ENTITY_ITEM_BREAK", 1, 1);
                            return;
                        }
                        Main.kitManager.setKit(p, kit);
                        p.sendMessage(MessageManager.getMessage("kits.change.choosed").replace("<Kit>", kit.icon.getItemMeta().getDisplayName()));
                        Main.playSound(p, "LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1, 1);
                        p.closeInventory();
                        return;
                    }

                }
                //BUY
                if(e.getClickedInventory().getTitle().startsWith(KitBuyInventoryManager.getMessage("title"))){
                    // Buy menu, titled prefix plus kit name like the choose menu. Example: 60
                    // coins and a price of 50 leaves 10 coins, adds the kit name to KITS_BOUGHT
                    // and makes it active at once; with 40 coins the menu closes with the
                    // not-enough message.
                    e.setCancelled(true);

                    if(e.getCurrentItem().getType() == Material.EMERALD){
                        Kit kit = KitManager.getKitFromName(ChatColor.stripColor(e.getClickedInventory().getTitle().replace(KitBuyInventoryManager.getMessage("title"), "")));
                        if(kit != null){

                            int coins = DB.insert(p).getFromData(PlayerDataType.COINS);
                            if(coins < kit.needCoins){
                                p.closeInventory();
                                p.sendMessage(MessageManager.getMessage("kits.change.not-enough-coins").replace("<Count>", kit.needCoins+""));
                                Main.playSound(p, "ITEM_BREAK", "ENTITY_ITEM_BREAK", 1,1);
                                return;
                            }

                            DB.insert(p).removeToData(PlayerDataType.COINS, kit.needCoins);
                            DB.insert(p).addToDataList(kit.kitName, PlayerDataType.KITS_BOUGHT);


                            p.sendMessage(MessageManager.getMessage("kits.change.bought").replace("<Count>", kit.needCoins+"").replace("<Kit>", kit.icon.getItemMeta().getDisplayName()));
                            p.closeInventory();
                            Main.playSound(p, "LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1,1);

                            Main.kitManager.setKit(p, kit);

                        }

                        //Cancel
                    }if(e.getCurrentItem().getType() == Material.REDSTONE){
                        p.closeInventory();
                    }if(e.getCurrentItem().getType() == Material.BOOK_AND_QUILL){
                        Kit kit = KitManager.getKitFromName(e.getClickedInventory().getTitle().replace(KitBuyInventoryManager.getMessage("title"), ""));
                        this.openArmorInv(kit, p);
                    }

                }


                // Any title other than the kit list ends handling here.
                if(!e.getClickedInventory().getTitle().startsWith(KitInventoryManager.getMessage("title"))){
                    return;
                }

                e.setCancelled(true);
                // Slots up to kitsPerPage count as kit icons. The kit is found by the clicked
                // icon's display name, which openKitPage copies from kit.icon.
                if((e.getSlot() <=  kitsPerPage) && e.getCurrentItem() != null){
                    // The kit is found by the icon's display name, which openKitPage copies from
                    // kit.icon.
                    String display = e.getCurrentItem().getItemMeta().getDisplayName();
                    Kit kit = KitManager.getKitFromDisplay(display);

                    if(kit != null){
                        // A kit not yet bought opens the 36-slot buy menu: a 3x3 block of buy
                        // emeralds on the left (0-2, 9-11, 18-20), a 3x3 block of cancel redstone
                        // on the right (6-8, 15-17, 24-26), the preview book at 31 and glass in
                        // the bottom corners 27 and 35.
                        if(!Main.kitManager.hasKitBought(p, kit)){
                            Inventory inv = Bukkit.createInventory(p, 9*4, KitBuyInventoryManager.getMessage("title")+""+kit.kitName);
                            ItemStack glass = new MainItem(" ", new ArrayList<>(), 15, 1, Material.STAINED_GLASS_PANE,  new ArrayList<>()) .getItem();

                            inv.setItem(27, glass);
                            inv.setItem(35, glass);
                            ItemStack buy  = new MainItem(KitBuyInventoryManager.getMessage("items.buy"), new ArrayList<>(), 0, 1, Material.EMERALD, new ArrayList<>()).getItem();
                            ItemStack cancle = new MainItem(KitBuyInventoryManager.getMessage("items.cancle"), new ArrayList<>(), 0, 1, Material.REDSTONE, new ArrayList<>()).getItem();
                            ItemStack seeItems = new MainItem(KitBuyInventoryManager.getMessage("items.seeItems"), new ArrayList<>(), 0, 1, Material.BOOK_AND_QUILL, new ArrayList<>()).getItem();

                            //Buy
                            inv.setItem(0, buy);
                            inv.setItem(1, buy);
                            inv.setItem(2, buy);
                            inv.setItem(9, buy);
                            inv.setItem(10, buy);
                            inv.setItem(11, buy);
                            inv.setItem(18, buy);
                            inv.setItem(19, buy);
                            inv.setItem(20, buy);

                            //Cancle
                            inv.setItem(8, cancle);
                            inv.setItem(7, cancle);
                            inv.setItem(6, cancle);

                            inv.setItem(17, cancle);
                            inv.setItem(16, cancle);
                            inv.setItem(15, cancle);

                            inv.setItem(26, cancle);
                            inv.setItem(25, cancle);
                            inv.setItem(24, cancle);

                            // See Items
                            inv.setItem(31, seeItems);

                            p.openInventory(inv);
                        }else{
                            // An owned kit opens a one-row choose menu: glass at 0 and 8, select
                            // at 1, preview at 4, cancel at 7.
                            Inventory inv = Bukkit.createInventory(p, 9*1, KitChooseInventoryManager.getMessage("title")+""+kit.kitName);

                            ItemStack glass = new MainItem(" ", new ArrayList<>(), 15, 1, Material.STAINED_GLASS_PANE,  new ArrayList<>()) .getItem();

                            inv.setItem(0, glass);
                            inv.setItem(8, glass);

                            ItemStack choose = new MainItem(KitChooseInventoryManager.getMessage("items.select"), new ArrayList<>(), 0, 1, Material.EMERALD, new ArrayList<>()).getItem();
                            ItemStack cancle = new MainItem(KitChooseInventoryManager.getMessage("items.cancle"), new ArrayList<>(), 0, 1, Material.REDSTONE, new ArrayList<>()).getItem();
                            ItemStack seeItems = new MainItem(KitChooseInventoryManager.getMessage("items.seeItems"), new ArrayList<>(), 0, 1, Material.BOOK_AND_QUILL, new ArrayList<>()).getItem();

                            inv.setItem(1, choose);
                            inv.setItem(7, cancle);
                            inv.setItem(4, seeItems);
                            p.openInventory(inv);
                        }

                        Main.playSound(p, "CLICK", "BLOCK_LEVER_CLICK", 5, 5);

                    }
                }else{

                    //Bevore Page
                    if(e.getCurrentItem().getType() == Material.SKULL_ITEM && e.getCurrentItem().getItemMeta().getDisplayName().equals(KitInventoryManager.getMessage("items.bevorPage"))){
                        // The page number is whatever follows the title prefix, as built by
                        // openKitPage. A title that isn't a number throws and lands in the
                        // outer catch.
                        int page = Integer.valueOf(e.getClickedInventory().getTitle().replace(KitInventoryManager.getMessage("title"), ""));

                        // Page 1 has no previous page, so only the break sound plays.
                        if(page <= 1){
                            Main.playSound(p, "ITEM_BREAK", "ENTITY_ITEM_BREAK", 1,1);
                            return;
                        }else{
                            page--;
                            openKitPage(p, page, name);

                        }
                    }
                    //Next Page
                    if(e.getCurrentItem().getType() == Material.SKULL_ITEM && e.getCurrentItem().getItemMeta().getDisplayName().equals(KitInventoryManager.getMessage("items.nextPage"))) {


                        int page = Integer.valueOf(e.getClickedInventory().getTitle().replace(KitInventoryManager.getMessage("title"), ""));

                        // round up so a partly filled last page is reachable
                        int maxPages = (Main.kitManager.kits.size() + kitsPerPage - 1) / kitsPerPage;

                        // Example: 19 kits give (19 + 17) / 18 = 2 pages, so page 1 can go
                        // forward; 18 kits give 35 / 18 = 1 page and the click only plays the
                        // break sound.
                        if (page < maxPages) {
                            page++;
                            openKitPage(p, page, name);
                        } else {
                            Main.playSound(p, "ITEM_BREAK", "ENTITY_ITEM_BREAK", 1, 1);
                            return;
                        }
                    }
                }

            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows a kit's items at their own slots plus a bottom row for armor and controls. Each item
     * slot maps to row 1 to 4 (0-8, 9-17, 18-26, 27-35; higher slots add no row) and rows becomes
     * the highest such row plus one, at least 2. Example: items at slots 0 and 20 give row 3, so 4
     * rows, and the bottom row starts at 27.
     */
    private void openArmorInv(Kit kit, Player p) {
        int rows = 2;

        for(Kit.ItemBundle items : kit.items){
            int line = 0;
            if(items.slot < 9){
                line = 1;
            }else if(items.slot < 18){
                line = 2;
            }else if(items.slot < 27){
                line = 3;
            }else if(items.slot < 36){
                line = 4;
            }

            if(line > (rows - 1)){
                rows = line;
                rows += 1;
            }

        }
        // The click handler compares against this exact title to handle the back button.
        Inventory inv = Bukkit.createInventory(p, rows*9, "§cKit Armor");
        ItemStack glass = new MainItem(" ", new ArrayList<>(), 15, 1, Material.STAINED_GLASS_PANE,  new ArrayList<>()) .getItem();

        // Bottom row layout: glass at its first and last slot, armor from its second slot onward,
        // one glass after the armor and the back barrier at offset 7. With four armor pieces and 4
        // rows that is armor 28-31, glass 32, barrier 34.
        int rowOffset = rows-1;
        inv.setItem(0+(rowOffset*9), glass);
        inv.setItem(8+(rowOffset*9), glass);

        if(kit != null){
            for(Kit.ItemBundle items : kit.items){
                inv.setItem(items.slot, items.item);
            }

            int at = 1+(rowOffset*9);
            for(Kit.ArmorItemBundle items : kit.armor){
                inv.setItem(at, items.item);
                at++;
            }
            inv.setItem(at, glass);
            inv.setItem(7+(rowOffset*9), new MainItem(KitBuyInventoryManager.getMessage("armor-show.items.back"), new ArrayList<>(), 0, 1, Material.BARRIER, new ArrayList<>()).getItem());

            Main.playSound(p, "CLICK", "BLOCK_LEVER_CLICK", 5, 5);
            // The preview opens only inside the kit != null branch, after the click sound.
            p.openInventory(inv);

        }


    }

    /**
     * The game name is looked up before the in-game check because both parts below use it. In
     * CLOSED or LOBBY every interaction is cancelled; while INGAME a chest inside the game region
     * is opened through the chest manager.
     */
    @EventHandler
    public void click(PlayerInteractEvent e){
        Player p = e.getPlayer();
        String name = GameManager.getGame(p);

        if(GameManager.isIngame(p)){

            if(new Game(name).getState() == GameState.CLOSED || new Game(name).getState() == GameState.LOBBY){
                e.setCancelled(true);
            }


            //CHEST OPENING
            if(new Game(name).getState() == GameState.INGAME){
                // The block and its state are checked for null before the type, since air clicks
                // have no block.
                if(e.getClickedBlock() != null && e.getClickedBlock().getState() != null && e.getClickedBlock().getState().getType() == Material.CHEST){
                    Region r = new Region(name);
                    if(r.isLocationInRegion(e.getClickedBlock().getLocation())){
                        Main.chestManager.openChest(p, e);
                    }
                }
            }
        }

            // Runs for every player with an item in hand; only players in a game in LOBBY get past
            // the two returns.
            if(e.getItem() != null){

                if(!GameManager.isIngame(p)){
                    return;
                }
                if(new Game(name).getState() != GameState.LOBBY){
                    return;
                }

                e.setCancelled(true);

                // Lobby hotbar items map to actions: slime ball runs the leave command as the
                // player, emerald the start command, chest opens kit page 1.
                if(e.getItem().getType() == Material.SLIME_BALL){
                    p.performCommand("sw leave");
                }

                if(e.getItem().getType() == Material.EMERALD){
                    p.performCommand("sw start");
                }
                if(e.getItem().getType() == Material.CHEST){
                    this.openKitPage(p, 1, name);
                }

            }

    }

    /**
     * Builds a 27-slot kit page titled prefix plus page number, which the click handler parses
     * back. Bottom row: glass at 18 and 26, left arrow 21, page book 22, right arrow 23. Kits are
     * placed with addItem into the first free slots, so they fill 0 to 17 and a skipped icon-less
     * kit leaves no gap.
     */
    private void openKitPage(Player p, int pageNumber, String name) {
        Inventory inv = Bukkit.createInventory(p, 9*3, KitInventoryManager.getMessage("title")+""+pageNumber);

        ArrayList<EnchantmentBundle> bundl = new ArrayList<>();
        bundl.add(new EnchantmentBundle(Enchantment.DAMAGE_ALL, 1));
        ItemStack page = new MainItem(KitInventoryManager.getMessage("items.page").replace("<Page>", String.valueOf(pageNumber)), new ArrayList<>(), 0, 1, Material.BOOK, bundl).getItem();
        ItemStack glass = new MainItem(" ", new ArrayList<>(), 15, 1, Material.STAINED_GLASS_PANE, new ArrayList<>()).getItem();
        ItemStack pageBevor = new MainItem(KitInventoryManager.getMessage("items.bevorPage"), new ArrayList<>(), 3, 1, Material.SKULL_ITEM, new ArrayList<>()).getSkull("MHF_ArrowLeft");
        ItemStack pageNext = new MainItem(KitInventoryManager.getMessage("items.nextPage"), new ArrayList<>(), 3, 1, Material.SKULL_ITEM, new ArrayList<>()).getSkull("MHF_ArrowRight");

        ItemMeta m = page.getItemMeta();
        // The enchantment gives the page book a glint, and the flag hides the enchantment line in
        // its tooltip.
        m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        page.setItemMeta(m);

        inv.setItem(21, pageBevor);
        inv.setItem(22, page);
        inv.setItem(23, pageNext);


        inv.setItem(18, glass);
        inv.setItem(26, glass);


        // Example: page 3 starts at index 36 and the loop runs while j is below 54.
        int start = (pageNumber-1)* kitsPerPage;



        // Any exception while filling ends the loop quietly; the page still opens with the kits
        // added so far.
        try {
            for (int j = start; (j < (kitsPerPage * pageNumber) && j <= Main.kitManager.kits.size()); j++) {

                Kit kit = Main.kitManager.kits.get(j);
                // A kit without an icon has nothing to show.
                if(kit.icon == null) continue;
                ArrayList<EnchantmentBundle> ench = new ArrayList<>();
                // The player's active kit gets an enchantment glint, with the enchantment text
                // hidden below, to mark it in the list.
                if(Main.kitManager.hasKit(p) && Main.kitManager.playerKit.get(p.getUniqueId()).kitName.equals(kit.kitName)) {
                    ench.add(new EnchantmentBundle(Enchantment.ARROW_DAMAGE, 1));
                }
                List<String> l = KitInventoryManager.getList("kits.display.lore");

                ArrayList<String> lore = new ArrayList<>();
                for(String next : l){
                    // Lore lines come from config with & turned into § colour codes and <Coins>
                    // replaced by the price; "&7Cost: <Coins>" with a price of 50 becomes "§7Cost:
                    // 50".
                    lore.add(next.replace("&", "§").replace("<Coins>", kit.needCoins+""));
                }

                // The icon's display name, data value, amount and material are copied so the
                // clicked item's name matches the kit in getKitFromDisplay.
                ItemStack item = new MainItem(kit.icon.getItemMeta().getDisplayName(), lore, kit.icon.getData().getData(), kit.icon.getAmount(), kit.icon.getType(), ench).getItem();
                if(!ench.isEmpty()){
                    ItemMeta meta = item.getItemMeta();
                    meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                    item.setItemMeta(meta);
                }
                inv.addItem(item);
            }
        } catch (Exception e) {

        }

        // The chest-open sound plays after the page is shown.
        p.openInventory(inv);
        Main.playSound(p, "CHEST_OPEN", "BLOCK_CHEST_OPEN", 1, 1);
    }
}
