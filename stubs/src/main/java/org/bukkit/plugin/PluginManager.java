// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	Plugin getPlugin(String name);
	Plugin[] getPlugins();
	boolean isPluginEnabled(Plugin plugin);
	void enablePlugin(Plugin plugin);
	void disablePlugin(Plugin plugin);
	void registerEvents(Listener listener, Plugin plugin);
	// Stand-in member: HandlerList.unregisterAll(Listener) lands here.
	void unregisterEvents(Listener listener);
	void callEvent(Event event);
}
