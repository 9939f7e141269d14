// Part of the stand-in server (stubs/): a plain stand-in for the statistics client the older plugin
// bundles; not the real client. No statistics server can be had, so it sends nothing.
package com.IxroTro.UltimateRockets.Metrics;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Metrics {
	private final File configurationFile = new File("plugins/PluginMetrics/config.yml");
	private final YamlConfiguration configuration;

	// The opt-out setting is shared by every plugin on the server; a missing file is written with
	// opt-out: false.
	public Metrics(Plugin plugin) throws IOException {
		configuration = YamlConfiguration.loadConfiguration(configurationFile);
		if (!configurationFile.exists()) {
			configurationFile.getParentFile().mkdirs();
			configuration.set("opt-out", false);
			configuration.save(configurationFile);
		}
	}

	public boolean isOptOut() {
		return configuration.getBoolean("opt-out");
	}

	// Sends nothing: there is no statistics server to send to.
	public void start() {
	}
}
