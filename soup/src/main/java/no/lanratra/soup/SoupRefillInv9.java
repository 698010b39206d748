/*
 * Runs a sign-driven soup refill: a player with the soup.vip permission who right-clicks a
 * matching sign gets a shared 9-slot inventory that is topped up with named mushroom soups as it
 * opens. The interact handler accepts a sign only when its third line reads the click prompt and
 * its second line is one of 21 coloured headers. After a successful use it puts the player's name
 * in a static cooldown map at 20 and starts a once-per-second task that counts that entry down and
 * removes it. The interact handler, the countdown task and the open handler all share the static
 * inventory, map and time field.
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

public class SoupRefillInv9 implements Listener {

	/**
	 * Plugin instance that owns the countdown tasks; it is passed to runTaskTimer, so it must be
	 * non-null before any sign is used.
	 */
	private Main main;

	public SoupRefillInv9(Main m) {
		main = m;
	}

	/**
	 * Built once at class load with no holder; because it is static, every player who opens it
	 * sees and takes from the same nine slots.
	 */
	public static Inventory inventory = Bukkit.createInventory(null, 9, ChatColor.RED + "" + ChatColor.BOLD + "Soup Refill " + ChatColor.GRAY + "<" + ChatColor.RED + "9 Soups" + ChatColor.GRAY + ">");
	/**
	 * A player name being present as a key is what blocks sign use; the stored value is written as
	 * 20 and counts down to the seconds that player has left.
	 */
	public static HashMap<String, Integer> cooldown = new HashMap<>();
	/**
	 * Set from the clicking player's cooldown entry, so the wait message shows that player's own
	 * seconds left.
	 */
	public static int time;

	/**
	 * All 21 header branches below have identical bodies, so which header matched never changes
	 * the outcome; a sign whose header matches none of them, or whose third line differs, is
	 * ignored without any message.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Read for every interaction before any check, and absent players default to 0; the value
		// is only shown when the key exists, so the default never appears in a message.
		time = cooldown.getOrDefault(p.getName(), 0);
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// getState is called again on the next line rather than reusing this result; both
			// calls only read the sign's text.
			if (e.getClickedBlock().getState() instanceof Sign) {
				Sign s = (Sign) e.getClickedBlock().getState();
				// Sign lines are zero-based, so index 2 is the third line and index 1 the second;
				// equalsIgnoreCase also accepts colour-code letters in upper case.
				if (s.getLine(2).equalsIgnoreCase("§8Click here")) {
					if (s.getLine(1).equalsIgnoreCase("§8[§1Soup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							// Presence of the key, not its value, blocks use, so an entry that has
							// counted down to 0 still blocks until the next timer run removes it.
							if (cooldown.containsKey(p.getName())) {
								// The wait message shows time, which was read from this player's
								// own entry above, so two players on different countdowns each see
								// their own number.
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							// Order matters: the entry must be put before onRemovePlayer runs,
							// because that method unboxes the map value for this name and would
							// fail on a missing key.
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							// Denied players get no cooldown entry, so a later permission grant
							// lets them use the sign at once.
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§aSoup!§8]")) {
						// Same flow as the first header: permission, then cooldown check, then
						// open, put 20 and start the countdown.
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§bSoup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§cSoup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§dSoup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§eSoup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§fSoup!§8]")) {
						// Each single-colour header differs only in the colour code before the
						// word; adding a new colour means adding another branch with this same
						// body.
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§0Soup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§4Soup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§2Soup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§3Soup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§5Soup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§6Soup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§7Soup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§8Soup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§9Soup!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§cS§eo§au§bp§d!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§dS§5o§1u§ap§3!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§5S§do§4u§cp§e!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§3S§2o§bu§ep§6!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					} else if (s.getLine(1).equalsIgnoreCase("§8[§fS§7o§8u§0p§f!§8]")) {
						if (p.hasPermission("soup.vip")) {
							if (cooldown.containsKey(p.getName())) {
								p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
								return;
							}
							p.openInventory(inventory);
							cooldown.put(p.getName(), 20);
							onRemovePlayer(p);
						} else {
							p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
						}
					}
				}
			}
		}
	}

	// Counts the cooldown down once per second and frees the player when it reaches zero.
	public void onRemovePlayer(final Player p) {
		// Called right after the put of 20, so this sets the shared time to 20; the next
		// interaction overwrites it from the map before any message uses it.
		time = cooldown.get(p.getName());
		if (cooldown.containsKey(p.getName())) {

			// runTaskTimer with delay 0 and period 20 ticks runs once immediately and then about
			// once per second at full tick rate, on the server thread, which is the same thread
			// the event handlers use for this map.
			new BukkitRunnable() {
				@Override
				public void run() {
					// Trace from 20: the run at tick 0 makes it 19, the run at tick 380 makes it
					// 0, and the run at tick 400 removes the entry, so the block lasts about 20
					// seconds; a player clicking at tick 100, after six runs, is told 14.
					if (cooldown.get(p.getName()) <= 0) {
						// Removing the key is what lets the containsKey check in the interact
						// handler pass again.
						cooldown.remove(p.getName());
						// The Player captured by the task is messaged directly, even if that
						// player is no longer online.
						p.sendMessage(ChatColor.GREEN + "You can get more soups!");
						// This is the only statement that ends the repeating task. It ends this
						// player's countdown alone; other countdowns keep running.
						cancel();
					}
					else
						cooldown.put(p.getName(), cooldown.get(p.getName()) - 1);

				}
			}.runTaskTimer(main, 0L, 20L);
		}
	}

	/**
	 * Fires for every inventory opened by any player, including the sign path above, so the refill
	 * happens on each opening of the shared inventory, not on closing.
	 */
	@EventHandler
	public void onOpen(InventoryOpenEvent e) {
		// getPlayer returns a HumanEntity, so the check limits the refill to players.
		if (e.getPlayer() instanceof Player) {
			// Only the shared static refill inventory is topped up; every other inventory passes
			// through untouched.
			if (e.getInventory().equals(inventory)) {
				// One soup with damage value 0, renamed in aqua so the refilled items can be told
				// apart from ordinary soup.
				ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP, 1, (short) 0);
				ItemMeta soupmeta = soup.getItemMeta();
				soupmeta.setDisplayName(ChatColor.AQUA + "Mushroom Soup");
				// The meta is written back onto the stack because changes to the ItemMeta returned
				// by getItemMeta do not show on the item until setItemMeta is called.
				soup.setItemMeta(soupmeta);
				// Adds one soup per slot, nine calls for this inventory; addItem returns whatever
				// did not fit and the loop ignores it, so a partly emptied inventory is topped up
				// rather than overfilled.
				for (int i = 0; i < inventory.getSize(); i++) {
					inventory.addItem(soup);
				}
			}
		}
	}

}
