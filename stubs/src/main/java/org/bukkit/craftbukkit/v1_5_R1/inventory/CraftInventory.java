// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_5_R1.CraftServer;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

// Slots hold copies of what is put in (an empty slot is null); getItem hands out the stored stack itself.
public class CraftInventory implements Inventory {
	private final InventoryType type;
	private final String title;
	private final InventoryHolder holder;
	private final ItemStack[] items;

	public CraftInventory(InventoryType type, int size, String title, InventoryHolder holder) {
		this.type = type;
		this.title = title;
		this.holder = holder;
		this.items = new ItemStack[size];
	}

	// Prints each filled slot, numbered from first on.
	public static void print(Inventory inv, int first) {
		for (int i = 0; i < inv.getSize(); i++)
			if (inv.getItem(i) != null)
				CraftServer.print("  " + (first + i) + ": " + inv.getItem(i));
	}

	public int getSize() {
		return items.length;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public InventoryType getType() {
		return type;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
	}

	// Fills similar stacks first, then empty slots; what finds no room is returned by argument index.
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int k = 0; k < stacks.length; k++) {
			ItemStack stack = stacks[k];
			// A null among the stacks fails here with a NullPointerException at getAmount;
			// CraftBukkit checks first and throws IllegalArgumentException.
			int n = stack.getAmount(), max = stack.getMaxStackSize();
			for (int i = 0; i < items.length && n > 0; i++)
				if (items[i] != null && items[i].isSimilar(stack) && items[i].getAmount() < max) {
					int move = Math.min(n, max - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + move);
					n -= move;
				}
			for (int i = 0; i < items.length && n > 0; i++)
				if (items[i] == null) {
					items[i] = stack.clone();
					items[i].setAmount(Math.min(n, max));
					n -= items[i].getAmount();
				}
			if (n > 0) {
				ItemStack rest = stack.clone();
				rest.setAmount(n);
				left.put(k, rest);
			}
		}
		return left;
	}

	public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int k = 0; k < stacks.length; k++) {
			int n = stacks[k].getAmount();
			for (int i = 0; i < items.length && n > 0; i++)
				if (items[i] != null && items[i].isSimilar(stacks[k])) {
					int take = Math.min(n, items[i].getAmount());
					n -= take;
					items[i].setAmount(items[i].getAmount() - take);
					if (items[i].getAmount() == 0)
						items[i] = null;
				}
			if (n > 0) {
				ItemStack rest = stacks[k].clone();
				rest.setAmount(n);
				left.put(k, rest);
			}
		}
		return left;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	/**
	 * A shorter array empties the remaining slots and extra entries are dropped, whereas
	 * CraftBukkit throws IllegalArgumentException when the array is longer than the inventory.
	 */
	public void setContents(ItemStack[] stacks) {
		for (int i = 0; i < items.length; i++)
			setItem(i, i < stacks.length ? stacks[i] : null);
	}

	public boolean contains(Material material) {
		return first(material) >= 0;
	}

	public int first(Material material) {
		for (int i = 0; i < items.length; i++)
			if (items[i] != null && items[i].getType() == material)
				return i;
		return -1;
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++)
			if (items[i] == null)
				return i;
		return -1;
	}

	public int firstFull() {
		for (int i = 0; i < items.length; i++)
			if (items[i] != null)
				return i;
		return -1;
	}

	public void clear() {
		for (int i = 0; i < items.length; i++)
			items[i] = null;
	}
}
