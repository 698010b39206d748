// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

	int getSize();

	String getTitle();

	/** The item in a slot, or null when the slot is empty. */
	ItemStack getItem(int slot);

	void setItem(int slot, ItemStack item);

	/**
	 * Puts each item into the first room it fits, stacking up to its material's maximum, and
	 * returns what did not fit, keyed by the item's place among the arguments.
	 */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
