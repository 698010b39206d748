// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.event;

/** Something that happened on the server, handed to every listener method that takes it. */
public abstract class Event {
}
