// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
	private String displayName;
	private List<String> lore;

	public static CraftMetaItem forType(Material type) {
		return type == Material.FIREWORK ? new CraftMetaFirework() : new CraftMetaItem();
	}

	// A copy fit for that material (a firework meta for FIREWORK); name and lore carry over.
	public CraftMetaItem asType(Material type) {
		CraftMetaItem m = forType(type);
		if (m.getClass() == getClass())
			return clone();
		m.displayName = displayName;
		m.setLore(lore);
		return m;
	}

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/**
	 * An empty lore list still counts as lore, here and in isEmpty; CraftBukkit counts only a
	 * non-empty list.
	 */
	public boolean hasLore() {
		return lore != null;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	public boolean isEmpty() {
		return displayName == null && lore == null;
	}

	@Override
	public CraftMetaItem clone() {
		try {
			CraftMetaItem copy = (CraftMetaItem) super.clone();
			copy.setLore(lore);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CraftMetaItem) || o.getClass() != getClass())
			return false;
		CraftMetaItem m = (CraftMetaItem) o;
		return (displayName == null ? m.displayName == null : displayName.equals(m.displayName)) && (lore == null ? m.lore == null : lore.equals(m.lore));
	}

	@Override
	public int hashCode() {
		return (displayName == null ? 0 : displayName.hashCode()) * 31 + (lore == null ? 0 : lore.hashCode());
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : " \"" + ChatColor.stripColor(displayName) + "\"") + (lore == null ? "" : " " + ChatColor.stripColor(lore.toString()));
	}
}
