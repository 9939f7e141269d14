// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class BlockDispenseEvent extends BlockEvent implements Cancellable {
	private ItemStack item;
	private Vector velocity;
	private boolean cancelled;

	public BlockDispenseEvent(Block block, ItemStack item, Vector velocity) {
		super(block);
		this.item = item;
		this.velocity = velocity;
	}

	public ItemStack getItem() {
		return item.clone();
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
