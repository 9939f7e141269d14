// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.configuration;

import java.util.Map;

public class MemoryConfiguration extends MemorySection implements Configuration {
	protected Configuration defaults;
	protected ConfigurationOptions options;

	@Override
	public void addDefault(String path, Object value) {
		if (defaults == null)
			defaults = new MemoryConfiguration();
		defaults.set(path, value);
	}

	public void addDefaults(Map<String, Object> defaults) {
		for (Map.Entry<String, Object> e : defaults.entrySet())
			addDefault(e.getKey(), e.getValue());
	}

	public void setDefaults(Configuration defaults) {
		this.defaults = defaults;
	}

	public Configuration getDefaults() {
		return defaults;
	}

	public ConfigurationOptions options() {
		if (options == null)
			options = new ConfigurationOptions();
		return options;
	}
}
