// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Slot access goes through the view, even setCurrentItem outside the window (raw slot -999),
 * unlike Bukkit, which keeps that item in the event.
 */
public class InventoryClickEvent extends InventoryEvent implements Cancellable {
	private final int rawSlot;
	private final boolean rightClick;
	private final boolean shiftClick;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int rawSlot, boolean rightClick, boolean shiftClick) {
		super(view);
		this.rawSlot = rawSlot;
		this.rightClick = rightClick;
		this.shiftClick = shiftClick;
	}

	public HumanEntity getWhoClicked() {
		return transaction.getPlayer();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public int getSlot() {
		return transaction.convertSlot(rawSlot);
	}

	public ItemStack getCurrentItem() {
		return rawSlot < 0 ? null : transaction.getItem(rawSlot);
	}

	public void setCurrentItem(ItemStack item) {
		transaction.setItem(rawSlot, item);
	}

	public ItemStack getCursor() {
		return transaction.getCursor();
	}

	public void setCursor(ItemStack item) {
		transaction.setCursor(item);
	}

	public boolean isLeftClick() {
		return !rightClick;
	}

	public boolean isRightClick() {
		return rightClick;
	}

	public boolean isShiftClick() {
		return shiftClick;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
