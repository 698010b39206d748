// Stand-in for a Bukkit server, written from the Soup plug-in's calls; not part of the plug-in.
package standin;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** The server's side: it becomes Bukkit's one server when made. */
public class StandInServer implements Server {

	private final StandInPluginManager pluginManager = new StandInPluginManager();
	private final StandInScheduler scheduler = new StandInScheduler();

	public StandInServer() {
		Bukkit.setServer(this);
	}

	@Override
	public StandInPluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public StandInScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandInInventory(size, title);
	}

	/** The player places a new sign and writes up to four lines on it; the rest stay empty. */
	public StandInSign placeSign(StandInPlayer player, String... typed) {
		String[] lines = { "", "", "", "" };
		System.arraycopy(typed, 0, lines, 0, Math.min(typed.length, 4));
		StandInSign sign = new StandInSign();
		SignChangeEvent event = new SignChangeEvent(player, sign, lines);
		pluginManager.callEvent(event);
		for (int i = 0; i < 4; i++) {
			sign.setLine(i, event.getLine(i));
		}
		return sign;
	}
}
