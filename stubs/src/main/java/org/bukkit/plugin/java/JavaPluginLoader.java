// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;

/** Loads a plug-in the way a server does: by the plugin.yml that its class loader holds. */
public final class JavaPluginLoader {

	private JavaPluginLoader() {
	}

	/**
	 * Reads plugin.yml's top-level keys, makes the class named by main, hands it the server and
	 * its data folder pluginsFolder/name, and enables it.
	 */
	public static JavaPlugin load(Server server, ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
		Map<String, String> description = new HashMap<>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(loader.getResource("plugin.yml").openStream(), StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				int colon = line.indexOf(':');
				if (colon > 0 && !line.startsWith(" ") && !line.startsWith("#")) {
					description.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
				}
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.description = description;
		plugin.dataFolder = new File(pluginsFolder, description.get("name"));
		plugin.onEnable();
		return plugin;
	}
}
