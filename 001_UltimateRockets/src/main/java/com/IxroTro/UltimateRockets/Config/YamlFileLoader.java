/*
 * Binds one named file in the plugin's data folder to a YamlConfiguration. The constructor creates
 * the folder and an empty file if they are missing, then reads the file. getConfig returns the
 * live configuration, load rereads the file into a new one, and save writes it back, logging a
 * warning instead of throwing.
 */
package com.IxroTro.UltimateRockets.Config;

import com.IxroTro.UltimateRockets.UltimateRockets;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads and writes one YAML file in plugins/UltimateRockets/, creating it when absent.
 */
public class YamlFileLoader
{
	UltimateRockets plugin;
	File file;
	YamlConfiguration config;
	public YamlFileLoader(UltimateRockets instance, String fileName) throws IOException
	{
		plugin = instance;
		file = new File(plugin.getDataFolder(), fileName);
		if (!file.exists())
		{
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		// Reading here means config is already set before getConfig or save can be called.
		load();
	}

	public void load()
	{
		config = YamlConfiguration.loadConfiguration(file);
	}

	public Configuration getConfig()
	{
		return config;
	}

	public void save()
	{
		try
		{
			config.save(file);
		}
		catch (IOException e)
		{
			plugin.getLogger().log(Level.WARNING, "Error while saving " + file.getName() + "!", e);
		}
	}
}
