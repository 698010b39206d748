// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity {

	String getName();

	/** Fires InventoryOpenEvent, then shows the inventory to this entity. */
	InventoryView openInventory(Inventory inventory);
}
