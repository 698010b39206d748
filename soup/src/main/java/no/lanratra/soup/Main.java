/*
 * Starts the plugin by writing the default config if it is absent, saving it and reloading it,
 * then registering this class and four more listener instances with the server's plugin manager.
 */
package no.lanratra.soup;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public void onEnable() {
		saveDefaultConfig();
		saveConfig();
		reloadConfig();
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getPluginManager().registerEvents(new SoupRefillSign(), this);
		getServer().getPluginManager().registerEvents(new SoupRefillInv(this), this);
		getServer().getPluginManager().registerEvents(new SoupRefillInv54(this), this);
		getServer().getPluginManager().registerEvents(new SoupRefillInv9(this), this);

	}

}
