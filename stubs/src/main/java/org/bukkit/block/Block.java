// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.block;

public interface Block {

	BlockState getState();
}
