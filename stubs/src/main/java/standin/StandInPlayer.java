// Stand-in for a Bukkit server, written from the Soup plug-in's calls; not part of the plug-in.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInPlayer implements Player {

	private final StandInServer server;
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();
	private InventoryView openInventory;

	public StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public void grant(String permission) {
		permissions.add(permission);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	/** Every message the player was sent, oldest first, for the server to show. */
	public List<String> getMessages() {
		return messages;
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		server.getPluginManager().callEvent(new InventoryOpenEvent(this, inventory));
		openInventory = new InventoryView(inventory);
		return openInventory;
	}

	/** What the player has open now, or null. */
	public InventoryView getOpenInventory() {
		return openInventory;
	}

	/** Takes up to count items out of the open inventory, from its first slots on. */
	public void take(int count) {
		Inventory inventory = openInventory.getTopInventory();
		for (int slot = 0; slot < inventory.getSize() && count > 0; slot++) {
			if (inventory.getItem(slot) != null) {
				int taken = Math.min(count, inventory.getItem(slot).getAmount());
				inventory.getItem(slot).setAmount(inventory.getItem(slot).getAmount() - taken);
				if (inventory.getItem(slot).getAmount() == 0) {
					inventory.setItem(slot, null);
				}
				count -= taken;
			}
		}
	}
}
