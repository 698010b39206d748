// Stand-in for a Bukkit server, written from the Soup plug-in's calls; not part of the plug-in.
package standin;

import java.util.HashMap;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {

	private final ItemStack[] slots;
	private final String title;

	public StandInInventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	@Override
	public int getSize() {
		return slots.length;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	@Override
	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			int max = items[i].getType().getMaxStackSize();
			// Slots are filled in index order, empty or similar alike, where Bukkit tops up
			// partial stacks before it uses empty slots.
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				if (slots[slot] == null) {
					slots[slot] = items[i].clone();
					slots[slot].setAmount(0);
				}
				if (slots[slot].isSimilar(items[i])) {
					int moved = Math.min(amount, max - slots[slot].getAmount());
					slots[slot].setAmount(slots[slot].getAmount() + moved);
					amount -= moved;
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}
}
