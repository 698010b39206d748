// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/** A plug-in's main class, made and enabled by JavaPluginLoader. */
public abstract class JavaPlugin implements Plugin {

	Server server;
	File dataFolder;
	Map<String, String> description;
	/** The text of config.yml as last read from the data folder. */
	private String config;

	public Server getServer() {
		return server;
	}

	/** The keys of the plug-in's plugin.yml. */
	public Map<String, String> getDescription() {
		return description;
	}

	@Override
	public void onEnable() {
	}

	/** Copies the jar's config.yml into the data folder, unless a file is there already. */
	public void saveDefaultConfig() {
		File file = configFile();
		if (file.exists()) {
			return;
		}
		URL bundled = getClass().getClassLoader().getResource("config.yml");
		if (bundled == null) {
			throw new IllegalArgumentException("The jar of " + description.get("name") + " holds no config.yml");
		}
		dataFolder.mkdirs();
		try (InputStream in = bundled.openStream()) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Writes the config back into the data folder. */
	public void saveConfig() {
		if (config == null) {
			reloadConfig();
		}
		dataFolder.mkdirs();
		try {
			Files.write(configFile().toPath(), config.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Reads the config from the data folder; none there reads as empty. */
	public void reloadConfig() {
		File file = configFile();
		try {
			config = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private File configFile() {
		return new File(dataFolder, "config.yml");
	}
}
