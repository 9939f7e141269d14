package com.ixrotro.ultimaterockets.menu.item;

import org.bukkit.inventory.ItemStack;

public class SwitchInstance extends ItemInstance {
	private boolean state;

	public SwitchInstance(ItemStack item, boolean state) {
		super(item);
		this.state = state;
	}

	public boolean getState() {
		return state;
	}

	/**
	 * Flips the state only; Switch.activate shows the matching look.
	 */
	public void switchState() {
		state = !state;
	}
}
