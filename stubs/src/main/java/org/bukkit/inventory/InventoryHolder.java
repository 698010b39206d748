// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.inventory;

/** What an inventory belongs to, or null for one of its own. */
public interface InventoryHolder {
}
