package com.ixrotro.ultimaterockets.menu;

import com.ixrotro.ultimaterockets.menu.component.Component;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;

/**
 * An inventory menu built from named layers of components. Every open gets its own MenuView, found
 * again by its inventory while it is open. The menu is its own listener.
 */
public abstract class Menu implements Listener {
	private Plugin plugin;
	private String title;
	private int size;
	private Layer[] layers;
	private Map<Inventory, MenuView> views = new HashMap<Inventory, MenuView>();

	public Menu(Plugin plugin, String title, int size, Layer... layers) {
		this.plugin = plugin;
		this.title = title;
		this.size = size;
		this.layers = layers;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * Opens a fresh view. A view the player still has open is closed first, so its onMenuClose runs
	 * before onMenuOpen of the new one.
	 */
	public void open(Player p) {
		p.closeInventory();
		Inventory inventory = plugin.getServer().createInventory(p, size, title);
		MenuView view = new MenuView(this, p, inventory);
		onMenuOpen(view);
		view.render();
		views.put(inventory, view);
		p.openInventory(inventory);
	}

	Layer getLayer(String name) {
		for (Layer layer : layers)
			if (layer.getName().equals(name))
				return layer;
		return null;
	}

	protected abstract void onMenuOpen(MenuView view);

	protected abstract void onMenuClose(MenuView view);

	/**
	 * Every click in the menu's own slots is cancelled. A component there handles it, then all
	 * active instances are drawn again. Shift-clicks from the player's inventory are cancelled too.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		MenuView view = views.get(event.getView().getTopInventory());
		if (view == null)
			return;
		int slot = event.getRawSlot();
		if (slot >= 0 && slot < size) {
			event.setCancelled(true);
			Component component = view.getComponent(slot);
			if (component != null) {
				component.click(view, view.getInstance(slot), event);
				view.render();
			}
		} else if (event.isShiftClick())
			event.setCancelled(true);
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		MenuView view = views.remove(event.getInventory());
		if (view != null)
			onMenuClose(view);
	}
}
