// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
	int getSize();
	String getName();
	String getTitle();
	InventoryType getType();
	InventoryHolder getHolder();
	ItemStack getItem(int index);
	void setItem(int index, ItemStack item);
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
	HashMap<Integer, ItemStack> removeItem(ItemStack... items);
	ItemStack[] getContents();
	void setContents(ItemStack[] items);
	boolean contains(Material material);
	int first(Material material);
	int firstEmpty();
	void clear();
}
