// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
	private final Plugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, Plugin plugin) {
		super(name, usage);
		this.plugin = plugin;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// The executor (or the plugin itself when none is set) runs it; false sends the usage, "<command>" read as the label.
	public boolean execute(CommandSender sender, String label, String[] args) {
		CommandExecutor ex = executor != null ? executor : plugin instanceof CommandExecutor ? (CommandExecutor) plugin : null;
		if (ex == null || ex.onCommand(sender, this, label, args))
			return true;
		if (getUsage().length() > 0)
			for (String line : getUsage().replace("<command>", label).split("\n"))
				sender.sendMessage(line);
		return false;
	}
}
