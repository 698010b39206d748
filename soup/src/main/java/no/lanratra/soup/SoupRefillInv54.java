/*
 * Gives players with the soup.mvp permission a shared 54-slot chest of named mushroom soup when
 * they right-click a matching sign, then keeps them off those signs for about 20 seconds.
 * onPlayerInteract checks the sign text, permission and cooldown, opens the static chest, stores
 * 20 in the static cooldown map and calls onRemovePlayer. onRemovePlayer schedules a
 * once-per-second task that counts that entry down and removes it at zero. onOpen refills the same
 * chest whenever it is opened. The chest, the cooldown map and time are static, so all instances
 * and all players share them.
 */
package no.lanratra.soup;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Handles two Bukkit events, player interaction and inventory opening, for one shared soup chest;
 * its only instance state is the plugin reference, while the chest, the cooldown map and time are
 * static.
 */
public class SoupRefillInv54 implements Listener {

    /**
     * Plugin that owns the countdown tasks; onRemovePlayer passes it to runTaskTimer to tie each
     * task to this plugin.
     */
    private Main main;

    /**
     * Stores the plugin only; nothing is scheduled here, so no countdown starts until a sign click
     * reaches onRemovePlayer.
     */
    public SoupRefillInv54(Main plugin) {
        main = plugin;
    }

    /**
     * One 54-slot chest with no holder, built when the class loads, so the Bukkit server must
     * already be running by then. Every sign user opens this same object, so soup taken by one
     * player is gone for the others until onOpen refills it. onOpen recognises the chest by equals
     * against this field.
     */
    public static Inventory inventory = Bukkit.createInventory(null, 54, ChatColor.RED + "" + ChatColor.BOLD + "Soup Refill " + ChatColor.GRAY + "<" + ChatColor.RED + "54 Soups" + ChatColor.GRAY + ">");
    /**
     * Keyed by player name. A player is on cooldown exactly while their name is a key, and the
     * stored value is the number of seconds that player has left.
     */
    public static HashMap<String, Integer> cooldown = new HashMap<>();

    /**
     * Runs for every interact event, but acts only on a right-click on a sign whose third line is
     * the fixed click text and whose second line is one of 21 listed header texts. Each of those
     * 21 branches runs the same steps in the same order: permission check, cooldown check, open
     * the chest, store 20, start the countdown. A second line matching none of them falls through
     * with no message.
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        final Player p = e.getPlayer();
        // Read before the action filter, so time is overwritten on every interact event, even left
        // clicks; a player with no entry gets 0, which is never shown because the message path
        // needs an entry. Example: for a player who first clicked 5.5 seconds ago, 20 was stored
        // and the countdown ran at 0, 1, ... 5 seconds, leaving 14, so 14 is what the cooldown
        // message shows.
        time = cooldown.getOrDefault(p.getName(), 0);

        // Only RIGHT_CLICK_BLOCK gets past this point, and for that action a clicked block is
        // present, so getClickedBlock below is not null.
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        // getState returns the block's state; the instanceof test keeps the cast on the next line
        // from failing on any block that is not a sign.
        if (e.getClickedBlock().getState() instanceof Sign) {
            Sign s = (Sign) e.getClickedBlock().getState();
            // Sign lines are indexed from 0, so index 2 is the third line and index 1 below is the
            // second. Case is ignored in every comparison, so text with the same characters in
            // other case also matches.
            if (s.getLine(2).equalsIgnoreCase("§8Click here")) {
                // The chain tests the second line against each header in turn; the texts are all
                // different, so at most one branch runs per click.
                if (s.getLine(1).equalsIgnoreCase("§8[§1Soups§8]")) {
                    // Permission comes before the cooldown test, so a player without soup.mvp is
                    // refused even while on cooldown and never gets a map entry.
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    // Any entry blocks the player whatever its value, so the player is still
                    // blocked while the value is 0, until the countdown's next run removes the
                    // name.
                    if (cooldown.containsKey(p.getName())) {
                        // Shows time, which holds this player's own seconds left.
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    // Opening fires InventoryOpenEvent, which onOpen answers by topping up this
                    // shared chest.
                    p.openInventory(inventory);
                    // 20 is the countdown start and must be stored before onRemovePlayer, which
                    // unboxes it. Because the containsKey test above returns early for any
                    // existing entry, these branches never start a second countdown for a name
                    // that still has one.
                    cooldown.put(p.getName(), 20);
                    // Starts the per-second countdown that later frees the player; the handler
                    // returns without waiting for it.
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§aSoups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§bSoups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§cSoups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§dSoups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§eSoups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§fSoups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§0Soups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§4Soups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§2Soups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§3Soups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§5Soups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§6Soups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§7Soups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§8Soups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§9Soups§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§cS§eo§au§bp§ds§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§dS§5o§1u§ap§3s§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§5S§do§4u§cp§6s§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§3S§2o§bu§ep§6s§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                } else if (s.getLine(1).equalsIgnoreCase("§8[§fS§7o§8u§0p§3s§8]")) {
                    if (!p.hasPermission("soup.mvp")) {
                        p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
                        return;
                    }
                    if (cooldown.containsKey(p.getName())) {
                        p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
                        return;
                    }
                    p.openInventory(inventory);
                    cooldown.put(p.getName(), 20);
                    onRemovePlayer(p);
                }
            }
        }
    }

    // Seconds left on the sign cooldown of the player who is clicking
    public static int time;

    /**
     * Starts a repeating one-second countdown for this player's cooldown entry and removes the
     * entry when it reaches zero.
     */
    public void onRemovePlayer(final Player p) {
        // The caller always stores 20 for this name just before calling, so this returns 20.
        // A name with no entry would make the unboxing throw before the containsKey check runs.
        time = cooldown.get(p.getName());
        // For the shown callers this is always true, since the put just before the call runs on
        // the same thread, so the task below is scheduled on every sign use that passed the
        // cooldown test.
        if (cooldown.containsKey(p.getName())) {
            // Scheduled with runTaskTimer(main, 0L, 20L): first run at once, then every 20 ticks,
            // which is one second at the normal 20 ticks per second. The task runs on the main
            // server thread, in turn with the event handlers. Trace from 20: runs at 0 through 19
            // seconds leave 19 down to 0, and the run at 20 seconds removes the entry, so the
            // player is blocked for about 20 seconds.
            new BukkitRunnable() {

                // Called by the scheduler once per period; it keeps no count of its own and reads
                // and writes the shared map on each run, keyed by the name of the Player captured
                // when the task was made.
                public void run() {
                    // Each countdown task checks its own player's entry and releases that player
                    // once it is at or below 0.
                    if (cooldown.get(p.getName()) <= 0) {
                        // Removing the key is what ends the cooldown, because onPlayerInteract
                        // tests only whether the key is present.
                        cooldown.remove(p.getName());
                        // Sent only to the player whose countdown reached zero.
                        p.sendMessage(ChatColor.GREEN + "You can get more soups!");
                        // This ends this countdown alone; other countdowns keep running.
                        cancel();
                    } else {
                        // Read, subtract one, put back under the same name; the next run compares
                        // the new value with 0.
                        cooldown.put(p.getName(), cooldown.get(p.getName()) - 1);
                    }
                }
            }.runTaskTimer(main, 0L, 20L);
        }
    }

    /**
     * Fires for every inventory opened on the server; only the shared soup chest is changed.
     */
    @EventHandler
    public void onOpen(InventoryOpenEvent e) {
        // Filters out non-player viewers.
        if (!(e.getPlayer() instanceof Player)) {
            return;
        }

        // equals against the static field picks out the soup chest; other inventories, other
        // chests among them, are left as they are.
        if (e.getInventory().equals(inventory)) {
            // A fresh stack of one soup with damage 0 is built on each open; setItemMeta writes
            // the changed display name back onto the stack.
            ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP, 1, (short) 0);
            ItemMeta soupmeta = soup.getItemMeta();
            soupmeta.setDisplayName(ChatColor.AQUA + "Mushroom Soup");
            soup.setItemMeta(soupmeta);
            // Loops getSize() times, which is 54 for this chest, with one addItem call per pass.
            for (int i = 0; i < inventory.getSize(); i++) {
                // Each call places a copy where it fits and returns what does not fit in a
                // leftover map that is ignored here. Slots emptied since the last open are
                // refilled this way, and once the chest is full, further calls add nothing.
                inventory.addItem(soup);
            }
        }
    }
}
