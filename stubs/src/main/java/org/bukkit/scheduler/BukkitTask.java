// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.scheduler;

/** A task that the scheduler holds. */
public interface BukkitTask {
}
