// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.inventory.meta;

public interface ItemMeta {

	/** The name shown for the item, or null for its material's own. */
	String getDisplayName();

	void setDisplayName(String name);
}
