// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1.inventory;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_5_R1.CraftServer;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;

// A container open to a player over the player's own inventory. In a crafting view (a workbench,
// or the player's own 2x2 grid) raw slot 0 shows the result of the recipe the grid 1.. matches.
public class CraftInventoryView extends InventoryView {
	private final HumanEntity player;
	private final Inventory top;

	public CraftInventoryView(HumanEntity player, Inventory top) {
		this.player = player;
		this.top = top;
		updateResult();
	}

	public Inventory getTopInventory() {
		return top;
	}

	public Inventory getBottomInventory() {
		return player.getInventory();
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public InventoryType getType() {
		return top.getType();
	}

	// An empty slot reads as a stack of AIR.
	@Override
	public ItemStack getItem(int rawSlot) {
		ItemStack item = super.getItem(rawSlot);
		return item != null ? item : new ItemStack(Material.AIR, 0);
	}

	public boolean isCrafting() {
		return top.getType() == InventoryType.WORKBENCH || top.getType() == InventoryType.CRAFTING;
	}

	public void print() {
		CraftServer.print("View \"" + ChatColor.stripColor(getTitle()) + "\" (" + getType() + ", " + top.getSize() + " slots) of " + player.getName() + ":");
		CraftInventory.print(top, 0);
		if (getCursor().getType() != Material.AIR)
			CraftServer.print("  cursor: " + getCursor());
	}

	// The click event first; unless it is cancelled (or a handler closed the view) the cursor picks
	// up or puts down, a right click half a stack or one item, shift moves the stack to the other part.
	// A click outside the window (raw slot -999) moves nothing.
	public void click(int raw, boolean right, boolean shift) {
		InventoryClickEvent event = new InventoryClickEvent(this, raw, right, shift);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (!event.isCancelled() && player.getOpenInventory() == this && raw >= 0)
			move(raw, right, shift);
		updateResult();
	}

	private void move(int raw, boolean right, boolean shift) {
		ItemStack slot = super.getItem(raw), cursor = player.getItemOnCursor();
		if (cursor.getType() == Material.AIR)
			cursor = null;
		if (isCrafting() && raw == 0) {
			if (slot == null)
				return;
			if (shift)
				getBottomInventory().addItem(slot);
			else if (cursor == null)
				player.setItemOnCursor(slot);
			else if (cursor.isSimilar(slot) && cursor.getAmount() + slot.getAmount() <= cursor.getMaxStackSize())
				cursor.setAmount(cursor.getAmount() + slot.getAmount());
			else
				return;
			for (int i = 1; i < top.getSize(); i++)
				if (top.getItem(i) != null)
					top.getItem(i).setAmount(top.getItem(i).getAmount() - 1);
			top.setContents(top.getContents());
		} else if (shift) {
			if (slot == null || isCrafting() && raw >= top.getSize())
				return;
			Map<Integer, ItemStack> left = (raw < top.getSize() ? getBottomInventory() : top).addItem(slot);
			setItem(raw, left.isEmpty() ? null : left.get(0));
		} else if (cursor == null) {
			if (slot == null)
				return;
			ItemStack taken = slot.clone();
			taken.setAmount(right ? (slot.getAmount() + 1) / 2 : slot.getAmount());
			slot.setAmount(slot.getAmount() - taken.getAmount());
			setItem(raw, slot);
			player.setItemOnCursor(taken);
		} else if (slot == null || slot.isSimilar(cursor)) {
			int have = slot == null ? 0 : slot.getAmount();
			int put = Math.min(right ? 1 : cursor.getAmount(), cursor.getMaxStackSize() - have);
			ItemStack placed = cursor.clone();
			placed.setAmount(have + put);
			setItem(raw, placed);
			cursor.setAmount(cursor.getAmount() - put);
			player.setItemOnCursor(cursor);
		} else {
			setItem(raw, cursor);
			player.setItemOnCursor(slot);
		}
	}

	// Slot 0 of a crafting view shows the result of the first recipe the grid matches.
	public void updateResult() {
		if (!isCrafting())
			return;
		int width = top.getSize() == 10 ? 3 : 2;
		ItemStack result = null;
		for (Recipe recipe : Bukkit.getServer().getRecipes())
			if (result == null && recipe instanceof ShapedRecipe && matches((ShapedRecipe) recipe, width))
				result = recipe.getResult();
		top.setItem(0, result);
	}

	private boolean matches(ShapedRecipe recipe, int width) {
		String[] shape = recipe.getShape();
		Map<Character, ItemStack> ingredients = recipe.getIngredientMap();
		int h = shape.length, w = 0;
		for (String row : shape)
			w = Math.max(w, row.length());
		for (int ox = 0; ox + w <= width; ox++)
			for (int oy = 0; oy + h <= width; oy++) {
				boolean ok = true;
				for (int i = 0; i < width * width && ok; i++) {
					int x = i % width - ox, y = i / width - oy;
					boolean inside = x >= 0 && y >= 0 && x < w && y < h && x < shape[y].length();
					ItemStack want = inside ? ingredients.get(shape[y].charAt(x)) : null;
					ItemStack have = top.getItem(i + 1);
					ok = want == null ? have == null : have != null && have.getType() == want.getType();
				}
				if (ok)
					return true;
			}
		return false;
	}
}
