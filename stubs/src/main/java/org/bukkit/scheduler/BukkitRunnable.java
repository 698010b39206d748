// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** A task for the scheduler that can cancel itself. */
public abstract class BukkitRunnable implements Runnable {

	private int taskId;

	/** Runs this task after delay ticks (0: the next tick), then every period ticks. */
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
		return new BukkitTask() {
		};
	}

	/** Stops this task; other tasks keep running. */
	public void cancel() {
		Bukkit.getScheduler().cancelTask(taskId);
	}
}
