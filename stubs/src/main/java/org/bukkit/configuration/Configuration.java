// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.configuration;

import java.util.Map;

public interface Configuration extends ConfigurationSection {
	void addDefaults(Map<String, Object> defaults);
	void setDefaults(Configuration defaults);
	Configuration getDefaults();
	ConfigurationOptions options();
}
