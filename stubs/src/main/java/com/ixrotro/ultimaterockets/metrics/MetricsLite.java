// Part of the stand-in server (stubs/): a plain stand-in for the statistics client the newer plugin
// bundles; not the real client. No statistics server can be had, so it sends nothing.
package com.ixrotro.ultimaterockets.metrics;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class MetricsLite {
	private final File configurationFile = new File("plugins/PluginMetrics/config.yml");
	private final YamlConfiguration configuration;

	// The opt-out setting is shared by every plugin on the server; a missing file is written with
	// opt-out: false.
	public MetricsLite(Plugin plugin) throws IOException {
		configuration = YamlConfiguration.loadConfiguration(configurationFile);
		if (!configurationFile.exists()) {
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
