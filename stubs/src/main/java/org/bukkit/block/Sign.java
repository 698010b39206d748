// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.block;

/** A sign's four lines, index 0 to 3. */
public interface Sign extends BlockState {

	String getLine(int index);

	void setLine(int index, String line);
}
