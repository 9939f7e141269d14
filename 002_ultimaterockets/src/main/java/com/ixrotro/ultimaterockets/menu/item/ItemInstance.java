package com.ixrotro.ultimaterockets.menu.item;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The stack one view shows for a component. Changes are made to this stack and show on the next
 * draw.
 */
public class ItemInstance {
	private ItemStack item;

	public ItemInstance(ItemStack item) {
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

	public String getName() {
		return item.getItemMeta().getDisplayName();
	}

	/**
	 * A copy of the lore; every component item has lore, so this is never null.
	 */
	public List<String> getLore() {
		return new ArrayList<String>(item.getItemMeta().getLore());
	}

	public void addLoreLine(String line) {
		List<String> lore = getLore();
		lore.add(line);
		setLore(lore);
	}

	public void removeLastLoreLine() {
		List<String> lore = getLore();
		lore.remove(lore.size() - 1);
		setLore(lore);
	}

	private void setLore(List<String> lore) {
		ItemMeta meta = item.getItemMeta();
		meta.setLore(lore);
		item.setItemMeta(meta);
	}

	public void setAmount(int amount) {
		item.setAmount(amount);
	}
}
