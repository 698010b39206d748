// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.plugin;

public interface Plugin {

	/** Called by the server once the plug-in is loaded. */
	void onEnable();
}
