// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_5_R1.inventory.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

/**
 * Unlike Bukkit, setItemMeta casts any meta to CraftMetaItem instead of converting it through the
 * item factory.
 */
public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private CraftMetaItem meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public ItemStack(int type) {
		this(type, 1);
	}

	public ItemStack(int type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(int type, int amount, short damage) {
		this(Material.getMaterial(type), amount, damage);
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.durability);
		setItemMeta(stack.meta);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public void setTypeId(int id) {
		type = Material.getMaterial(id);
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public MaterialData getData() {
		return new MaterialData(type, (byte) durability);
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	// A copy: changes reach the stack only through setItemMeta. AIR has no meta.
	public ItemMeta getItemMeta() {
		if (type == Material.AIR)
			return null;
		return meta == null ? CraftMetaItem.forType(type) : meta.asType(type);
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null || ((CraftMetaItem) itemMeta).isEmpty() ? null : ((CraftMetaItem) itemMeta).clone();
		// Always true here; Bukkit returns false when the meta does not apply to the item's type.
		return true;
	}

	// Same type, durability and meta; the amount may differ.
	public boolean isSimilar(ItemStack stack) {
		if (stack == null)
			return false;
		if (stack == this)
			return true;
		return type == stack.type && durability == stack.durability && (meta == null ? stack.meta == null : meta.equals(stack.meta));
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ItemStack && amount == ((ItemStack) obj).amount && isSimilar((ItemStack) obj);
	}

	@Override
	public int hashCode() {
		return ((type.hashCode() * 31 + amount) * 31 + durability) * 31 + (meta == null ? 0 : meta.hashCode());
	}

	@Override
	public ItemStack clone() {
		return new ItemStack(this);
	}

	// e.g. FIREWORK x 2 "name" [lore] power 1 [BALL colors=[#FF0000] fade=[]]
	@Override
	public String toString() {
		// Bukkit's version wraps the text as ItemStack{TYPE x N, meta} and leaves out durability.
		return type + (durability != 0 ? ":" + durability : "") + " x " + amount + (meta == null ? "" : meta.toString());
	}
}
