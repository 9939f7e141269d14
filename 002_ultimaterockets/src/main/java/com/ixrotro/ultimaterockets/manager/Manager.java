package com.ixrotro.ultimaterockets.manager;

import com.ixrotro.ultimaterockets.UltimateRockets;

import java.util.Set;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

/**
 * Base of the managers that load, keep and save the plugin's named objects. A manager is also the
 * listener for its own event handlers.
 */
public abstract class Manager implements Listener {
	protected UltimateRockets plugin;

	public Manager(UltimateRockets plugin) {
		this.plugin = plugin;
	}

	public abstract boolean initialize();

	public abstract void disable();

	public abstract void reload();

	/**
	 * Returns the names of the saved objects on disk.
	 */
	public abstract Set<String> getNames();

	protected void registerListener() {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	protected void unregisterListener() {
		HandlerList.unregisterAll(this);
	}
}
