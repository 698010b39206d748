// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.entity;

public interface Player extends HumanEntity {

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
