// Stand-in for a Bukkit server, written from the Soup plug-in's calls; not part of the plug-in.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * The stand-in server's start: loads the plug-in jar named on the command line into plugins/,
 * enables it, then takes one player's act a line from standard input.
 */
public final class Console {

	private static final String USAGE = "usage: perm PLAYER PERMISSION | sign PLAYER LINE0[|LINE1|LINE2|LINE3] | click PLAYER N | take PLAYER COUNT | wait SECONDS";

	private Console() {
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer();
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Console.class.getClassLoader());
		JavaPlugin plugin = JavaPluginLoader.load(server, loader, new File("plugins"));
		out.println("Enabled " + plugin.getDescription().get("name") + " " + plugin.getDescription().get("version"));

		Map<String, StandInPlayer> players = new LinkedHashMap<>();
		List<StandInSign> signs = new ArrayList<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] words = line.trim().split(" ", 3);
			StandInPlayer player = words.length == 3 ? players.computeIfAbsent(words[1], name -> new StandInPlayer(server, name)) : null;
			try {
				if (words[0].equals("perm") && player != null) {
					player.grant(words[2]);
				} else if (words[0].equals("sign") && player != null) {
					StandInSign sign = server.placeSign(player, words[2].split("\\|"));
					signs.add(sign);
					out.println("sign " + signs.size() + ": " + sign.getLine(0) + "|" + sign.getLine(1) + "|" + sign.getLine(2) + "|" + sign.getLine(3));
				} else if (words[0].equals("click") && player != null) {
					InventoryView before = player.getOpenInventory();
					server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, signs.get(Integer.parseInt(words[2]) - 1)));
					if (player.getOpenInventory() != before) {
						printOpened(out, player.getName(), player.getOpenInventory().getTopInventory());
					}
				} else if (words[0].equals("take") && player != null && player.getOpenInventory() != null) {
					player.take(Integer.parseInt(words[2]));
				} else if (words[0].equals("wait") && words.length == 2) {
					// Ticks pass only on a wait line, all at once and twenty per second, where a
					// running Bukkit server ticks on its own.
					server.getScheduler().advance(Integer.parseInt(words[1]) * 20);
				} else {
					out.println(USAGE);
				}
			} catch (NumberFormatException | IndexOutOfBoundsException e) {
				out.println(USAGE);
			}
			for (StandInPlayer each : players.values()) {
				for (String message : each.getMessages()) {
					out.println("[" + each.getName() + "] " + message);
				}
				each.getMessages().clear();
			}
		}
	}

	/** Prints the inventory's title and how many of its slots hold which item name. */
	private static void printOpened(PrintStream out, String player, Inventory inventory) {
		Map<String, Integer> slots = new TreeMap<>();
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				String name = item.getItemMeta().getDisplayName();
				slots.merge(name != null ? name : item.getType().name(), 1, Integer::sum);
			}
		}
		out.println("[" + player + "] opens " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
		for (Map.Entry<String, Integer> entry : slots.entrySet()) {
			out.println("  " + entry.getValue() + " slots: " + entry.getKey());
		}
	}
}
