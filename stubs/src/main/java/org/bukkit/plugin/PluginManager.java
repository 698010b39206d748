// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

	/** Registers every EventHandler method of the listener. */
	void registerEvents(Listener listener, Plugin plugin);

	/** Calls every registered handler whose parameter takes this event. */
	void callEvent(Event event);
}
