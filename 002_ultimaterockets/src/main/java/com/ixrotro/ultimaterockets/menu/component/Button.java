/*
 * Builds the button's stack once and gives each view its own clone, so changes to one view's
 * instance leave the template and other views alone. A click goes straight to onClick.
 */
package com.ixrotro.ultimaterockets.menu.component;

import com.ixrotro.ultimaterockets.menu.MenuView;
import com.ixrotro.ultimaterockets.menu.item.ItemInstance;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public abstract class Button extends Component {
	private ItemStack item;

	public Button(int slot, Material material, String name, String[] lore) {
		// Uses damage 0, the item's plain data value.
		this(slot, material, (short) 0, name, lore);
	}

	public Button(int slot, Material material, short damage, String name, String[] lore) {
		super(slot);
		item = createItem(material, 1, damage, name, lore);
	}

	public abstract void onClick(MenuView view, ItemInstance instance, InventoryClickEvent event);

	@Override
	public ItemInstance createInstance() {
		return new ItemInstance(item.clone());
	}

	@Override
	public void click(MenuView view, ItemInstance instance, InventoryClickEvent event) {
		onClick(view, instance, event);
	}
}
