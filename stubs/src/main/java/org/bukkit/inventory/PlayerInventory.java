// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {
	HumanEntity getHolder();
	int getHeldItemSlot();
	void setHeldItemSlot(int slot);
	ItemStack getItemInHand();
	void setItemInHand(ItemStack stack);
}
