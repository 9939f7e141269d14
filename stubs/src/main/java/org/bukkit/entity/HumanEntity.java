// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permissible;

public interface HumanEntity extends LivingEntity, InventoryHolder, Permissible {
	String getName();
	PlayerInventory getInventory();
	ItemStack getItemInHand();
	void setItemInHand(ItemStack item);
	ItemStack getItemOnCursor();
	void setItemOnCursor(ItemStack item);
	GameMode getGameMode();
	void setGameMode(GameMode mode);
	InventoryView openInventory(Inventory inventory);
	InventoryView getOpenInventory();
	void closeInventory();
}
