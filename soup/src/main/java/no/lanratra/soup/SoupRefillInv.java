/*
 * Offers a shared 27-slot chest of mushroom soup to players who right-click a sign with set text,
 * then holds each player back with a per-player cooldown. onPlayerInteract matches the sign's text
 * and checks the soup.vip permission and the cooldown map. It then opens the static inventory,
 * stores a 20-second cooldown and hands off to onRemovePlayer, which schedules a repeating task
 * that counts the entry down and removes it. Opening the inventory fires InventoryOpenEvent, which
 * onOpen handles by topping that same inventory up with soup. The inventory, the cooldown map and
 * the time field are static, so every instance and every player shares them.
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
 * Both handlers take effect only once an instance is registered as a Bukkit listener.
 */
public class SoupRefillInv implements Listener{
	private Main				main;
	/**
	 * Keeps the plugin so that onRemovePlayer can schedule its countdown task against it.
	 */
	public SoupRefillInv(Main m){
		this.main = m;
	}
	
	/**
	 * One inventory with no holder and 27 slots (three rows) is shared by all players, so soup
	 * taken by one player is gone for the others until onOpen refills it on the next opening.
	 * onOpen recognises it by equality with this field, not by its title.
	 */
	public static Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.RED + "" + ChatColor.BOLD + "Soup Refill " + ChatColor.GRAY + "<" + ChatColor.RED + "27 Soups" + ChatColor.GRAY + ">");
	/**
	 * Keyed by player name. An entry means the player is still on cooldown, and its value is the
	 * number of seconds that player has left.
	 */
	public static HashMap<String, Integer> cooldown = new HashMap<>();
	/**
	 * Set from the clicking player's cooldown entry, so the wait message prints that player's own
	 * seconds left.
	 */
	public static int time;
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		final Player p = e.getPlayer();
		// This runs on every interact event, before any filtering, so time holds this player's
		// seconds left for the wait message below; a player with no entry gets 0.
		time = cooldown.getOrDefault(p.getName(), 0);
		// Only right-clicks on a block go on, so a clicked block is present for the checks that
		// follow.
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK){
			return;
		}
		// Blocks other than signs end here, and this check is what makes the cast below valid; the
		// state is fetched once more for that cast.
		if(!(e.getClickedBlock().getState() instanceof Sign)){
			return;
		}
		Sign s = (Sign) e.getClickedBlock().getState();
		// Sign lines are indexed from zero, so this reads the third line, which must be "Click
		// here" in dark gray. equalsIgnoreCase compares the colour code characters as well as the
		// words, ignoring letter case.
		if(!(s.getLine(2).equalsIgnoreCase(ChatColor.DARK_GRAY + "Click here"))){
			return;
		}
		// The second line picks the branch: a dark gray bracketed "Soup" whose word is in one of
		// the listed colours or colour patterns. Every branch runs the same steps, so a change to
		// the permission, messages or cooldown length must be made in each one. If no branch
		// matches, the event is left alone.
		if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_BLUE + "Soup" + ChatColor.DARK_GRAY + "]")){
			// Permission is checked before the cooldown, so a player without soup.vip gets the
			// permission message even while a cooldown entry exists.
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			// An entry exists from the moment the sign is used until the countdown task removes
			// it. The number shown comes from time, read earlier; for example, with 7 seconds left
			// the message reads "Please wait another, 7 seconds".
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			// Opening fires InventoryOpenEvent, which onOpen handles by filling the shared
			// inventory, so the soup is in place when the player sees it.
			p.openInventory(inventory);
			// The entry must be stored before onRemovePlayer is called, because that method reads
			// it and unboxes it straight into time.
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.GREEN + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.LIGHT_PURPLE + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.YELLOW + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.WHITE + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.BLACK + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_GREEN + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_PURPLE + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.GOLD + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.GRAY + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_GRAY + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.BLUE + "Soup" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "S" + ChatColor.YELLOW + "o" + ChatColor.GREEN + "u" + ChatColor.AQUA + "p" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.LIGHT_PURPLE + "S" + ChatColor.DARK_PURPLE + "o"  + ChatColor.DARK_BLUE + "u" + ChatColor.GREEN + "p" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_PURPLE + "S" + ChatColor.LIGHT_PURPLE + "o"  + ChatColor.DARK_RED + "u" + ChatColor.RED + "p" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "S" + ChatColor.DARK_GREEN + "o"  + ChatColor.AQUA + "u" + ChatColor.YELLOW + "p" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}else if(s.getLine(1).equalsIgnoreCase(ChatColor.DARK_GRAY + "[" + ChatColor.WHITE + "S" + ChatColor.GRAY + "o"  + ChatColor.DARK_GRAY + "u" + ChatColor.BLACK + "p" + ChatColor.DARK_GRAY + "]")){
			if(!p.hasPermission("soup.vip")){
				p.sendMessage(ChatColor.RED + "You don't have permission to use this sign!");
				return;
			}
			if(cooldown.containsKey(p.getName())){
				p.sendMessage(ChatColor.RED + "Please wait another, " + ChatColor.DARK_RED + time + ChatColor.RED + " seconds before using this sign again!");
				return;
			}
			p.openInventory(inventory);
			cooldown.put(p.getName(), 20); // SET THE TIME HERE
			onRemovePlayer(p);
		}
	}
	
	/**
	 * Starts the per-player countdown. It must be called after the player's entry has been put
	 * into cooldown, as onPlayerInteract does, because the value is read and unboxed on the first
	 * line. Each call schedules its own repeating task, tied to this player's name.
	 */
	public void onRemovePlayer(final Player p){
		// When called from onPlayerInteract, this sets time to the starting value of 20.
		time = cooldown.get(p.getName());
		if(cooldown.containsKey(p.getName())){
			// Counts this player's cooldown down once per second
			new BukkitRunnable() {
				@Override
				public void run() {
					// With a delay of 0 and a period of 20 ticks, the first run is immediate and
					// later runs come about one second apart. Starting from 20, the entry hits 0
					// after 20 runs, and it is removed on the 21st run, roughly 20 seconds after
					// the sign was used.
					if(cooldown.get(p.getName()) <= 0){
						// Removing the entry is what lets the player use a sign again; cancel then
						// stops this repeating task, so it does not keep running with no entry to
						// read.
						cooldown.remove(p.getName());
						p.sendMessage(ChatColor.GREEN + "You can get more soups!");
						cancel();
					}else{
						// Lowers the entry by one each run, so the values go 20, 19, down to 0,
						// which the next run then removes.
						cooldown.put(p.getName(), cooldown.get(p.getName()) - 1);
					}
				}
			}.runTaskTimer(main, 0, 20);
		}
	}
	
	/**
	 * Fires for every inventory opened on the server, including the openInventory calls made in
	 * onPlayerInteract.
	 */
	@EventHandler
	public void onOpen(InventoryOpenEvent e){
		// InventoryOpenEvent reports a HumanEntity, so only players' openings are handled.
		if(!(e.getPlayer() instanceof Player)){
			return;
		}
		// Only the shared soup inventory is refilled; any other inventory a player opens is left
		// untouched.
		if(!e.getInventory().equals(inventory)){
			return;
		}
		// Builds a single soup with damage value 0 and an aqua display name. A fresh stack is made
		// on each opening and reused for every slot filled below.
		ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP, 1, (short) 0);
		ItemMeta soupmeta = soup.getItemMeta();
		soupmeta.setDisplayName(ChatColor.AQUA + "Mushroom Soup");
		soup.setItemMeta(soupmeta);
		// Mushroom soup stacks to one, so each addItem takes one empty slot. Once the inventory is
		// full, addItem returns the leftover, which is ignored here. Reopening therefore refills
		// only the slots that were emptied, up to inventory.getSize() (27).
		for(int i = 0; i < inventory.getSize(); i++){
			inventory.addItem(soup);	
		}
	}
}
