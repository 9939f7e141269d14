// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	String getName();
	PluginDescriptionFile getDescription();
	File getDataFolder();
	FileConfiguration getConfig();
	void saveConfig();
	void saveDefaultConfig();
	void reloadConfig();
	InputStream getResource(String filename);
	Server getServer();
	Logger getLogger();
	boolean isEnabled();
	void onEnable();
	void onDisable();
}
