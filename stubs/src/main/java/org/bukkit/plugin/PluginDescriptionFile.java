// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// The plugin.yml of a plugin: name, main, version and commands (each with its usage).
public class PluginDescriptionFile {
	private final String name;
	private final String main;
	private final String version;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> map = (Map<String, Object>) new Yaml().load(stream);
		name = String.valueOf(map.get("name"));
		main = String.valueOf(map.get("main"));
		version = String.valueOf(map.get("version"));
		Map<String, Object> cmds = (Map<String, Object>) map.get("commands");
		if (cmds != null)
			for (Map.Entry<String, Object> e : cmds.entrySet())
				commands.put(e.getKey(), e.getValue() == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) e.getValue());
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}


	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}
}
