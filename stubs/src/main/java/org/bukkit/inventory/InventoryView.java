// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

// Raw slots count the top inventory first, then the bottom one.
public abstract class InventoryView {
	public abstract Inventory getTopInventory();

	public abstract Inventory getBottomInventory();

	public abstract HumanEntity getPlayer();

	public abstract InventoryType getType();

	public String getTitle() {
		return getTopInventory().getTitle();
	}

	public int countSlots() {
		return getTopInventory().getSize() + getBottomInventory().getSize();
	}

	public int convertSlot(int rawSlot) {
		int top = getTopInventory().getSize();
		return rawSlot < top ? rawSlot : rawSlot - top;
	}

	public Inventory getInventory(int rawSlot) {
		return rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
	}

	public ItemStack getItem(int rawSlot) {
		return getInventory(rawSlot).getItem(convertSlot(rawSlot));
	}

	public void setItem(int rawSlot, ItemStack item) {
		getInventory(rawSlot).setItem(convertSlot(rawSlot), item);
	}

	public ItemStack getCursor() {
		return getPlayer().getItemOnCursor();
	}

	public void setCursor(ItemStack item) {
		getPlayer().setItemOnCursor(item);
	}

	public void close() {
		getPlayer().closeInventory();
	}
}
