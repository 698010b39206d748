// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.block;

/** What a block holds, read through Block.getState(). */
public interface BlockState {
}
