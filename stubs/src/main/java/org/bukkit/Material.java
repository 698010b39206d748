// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit;

public enum Material {
	MUSHROOM_SOUP(1);

	private final int maxStackSize;

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}
}
