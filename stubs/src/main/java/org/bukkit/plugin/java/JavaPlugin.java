// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

// A plugin's main class. The server loads it with load(); its data folder is plugins/<name>, its
// resources lie beside its plugin.yml (in its jar, or on the class path).
public abstract class JavaPlugin implements Plugin, CommandExecutor {
	private static Object[] loading;
	private final Server server;
	private final PluginDescriptionFile description;
	private final URL pluginYml;
	private final File dataFolder;
	private final Logger logger;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;
	private boolean enabled;

	// Set up before the subclass's field initializers run, so they may already call getServer() and the like.
	protected JavaPlugin() {
		server = (Server) loading[0];
		description = (PluginDescriptionFile) loading[1];
		pluginYml = (URL) loading[2];
		dataFolder = new File("plugins", description.getName());
		final String prefix = "[" + description.getName() + "] ";
		logger = new Logger(description.getName(), null) {
			@Override
			public void log(LogRecord record) {
				record.setMessage(prefix + record.getMessage());
				super.log(record);
			}
		};
		logger.setParent(server.getLogger());
		for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
			Object usage = e.getValue().get("usage");
			commands.put(e.getKey().toLowerCase(), new PluginCommand(e.getKey(), usage == null ? null : usage.toString(), this));
		}
	}

	public static synchronized JavaPlugin load(Server server, URL pluginYml, ClassLoader loader) throws Exception {
		InputStream in = pluginYml.openStream();
		PluginDescriptionFile description;
		try {
			description = new PluginDescriptionFile(in);
		} finally {
			in.close();
		}
		loading = new Object[] { server, description, pluginYml };
		try {
			return (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		} finally {
			loading = null;
		}
	}

	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public InputStream getResource(String filename) {
		try {
			String base = pluginYml.toString();
			return new URL(base.substring(0, base.length() - "plugin.yml".length()) + filename).openStream();
		} catch (IOException e) {
			return null;
		}
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	// The data folder's config.yml, with the plugin's bundled config.yml as its defaults.
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream defaults = getResource("config.yml");
		if (defaults != null)
			config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}

	// Writes the bundled config.yml into the data folder unless a file is there already.
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		InputStream in = getResource("config.yml");
		if (file.exists() || in == null)
			return;
		try {
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
			in.close();
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}

	public final boolean isEnabled() {
		return enabled;
	}

	// Enabling calls onEnable, disabling onDisable; the plugin manager calls this.
	public final void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		if (enabled)
			onEnable();
		else
			onDisable();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
