/*
 * Wraps Bukkit metadata so callers can set, test, read and clear values under string keys, with
 * this plugin owning each value written through set.
 */
package com.IxroTro.UltimateRockets.Util;

import com.IxroTro.UltimateRockets.UltimateRockets;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * Stores per-player (and per-entity) values in Bukkit metadata under this plugin.
 */
public class MetadataUtil 
{
	UltimateRockets plugin;
	public MetadataUtil(UltimateRockets instance)
	{
		plugin = instance;
	}

	public void set(Entity p, String key, Object value)
	{
		p.setMetadata(key, new FixedMetadataValue(plugin, value));
	}

	public void remove(Player p, String key)
	{
		if (hasKey(p, key))
		{
		p.removeMetadata(key, plugin);
		}
	}

	public boolean hasKey(Entity p, String key)
	{
		if (p.getMetadata(key).size() == 0)
		{
			return false;
		}
		return true;
	}

	public Object get(Player p, String key)
	{
		// Returns the first value under the key, which need not be this plugin's; with no value,
		// get(0) throws, so check hasKey first.
		return p.getMetadata(key).get(0).value();
	}

	public void removeAll(Player p, String[] keys)
	{
		for (String k : keys)
		{
			remove(p, k);
		}
	}
}
