/*
 * Base for menu components. Each sits in one fixed slot, creates a fresh ItemInstance for every
 * view, and handles clicks there. createItem builds the stacks that subclasses show.
 */
package com.ixrotro.ultimaterockets.menu.component;

import com.ixrotro.ultimaterockets.menu.MenuView;
import com.ixrotro.ultimaterockets.menu.item.ItemInstance;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Something in one slot of a layer. Each view gets its own instance of it.
 */
public abstract class Component {
	private int slot;

	public Component(int slot) {
		this.slot = slot;
	}

	public int getSlot() {
		return slot;
	}

	public abstract ItemInstance createInstance();

	public abstract void click(MenuView view, ItemInstance instance, InventoryClickEvent event);

	protected static ItemStack createItem(Material material, int amount, short damage, String name, String[] lore) {
		ItemStack item = new ItemStack(material, amount, damage);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		// Arrays.asList needs a non-null array, and ItemInstance's lore edits rely on every
		// component item having lore.
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}
}
