/*
 * Holds one player's open menu. It tracks which of the owning Menu's layers are active, in
 * activation order, and the item instance each component has in this view. Menu creates it, calls
 * render to fill the inventory, and routes each click through getComponent and getInstance.
 */
package com.ixrotro.ultimaterockets.menu;

import com.ixrotro.ultimaterockets.menu.component.Component;
import com.ixrotro.ultimaterockets.menu.item.ItemInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * One player's open menu: the active layers and one item instance per component shown so far.
 * Instances outlive the deactivation of their layer; only clearView drops them.
 */
public class MenuView {
	private Menu handler;
	private Player player;
	private Inventory inventory;
	private List<String> activeLayers = new ArrayList<String>();
	private Map<Component, ItemInstance> instances = new HashMap<Component, ItemInstance>();

	MenuView(Menu handler, Player player, Inventory inventory) {
		this.handler = handler;
		this.player = player;
		this.inventory = inventory;
	}

	public String getName() {
		return player.getName();
	}

	public Player getPlayer() {
		return player;
	}

	public Menu getHandler() {
		return handler;
	}

	public boolean isActive(String layer) {
		return activeLayers.contains(layer);
	}

	public void activateLayer(String name) {
		if (!activeLayers.contains(name)) {
			activeLayers.add(name);
			// The name must match one of the Menu's layers. An instance that already exists is
			// kept, so turning a layer on again brings back its earlier items.
			for (Component component : handler.getLayer(name).getComponents())
				if (!instances.containsKey(component))
					instances.put(component, component.createInstance());
		}
	}

	public void deactivateLayer(String name) {
		activeLayers.remove(name);
	}

	/**
	 * The live list, changed by activateLayer and deactivateLayer.
	 */
	public List<String> getActiveLayers() {
		return activeLayers;
	}

	public Component getComponent(int slot) {
		// Returns the first component on the slot, searching active layers in activation order, or
		// null when no active layer uses that slot.
		for (String name : activeLayers)
			for (Component component : handler.getLayer(name).getComponents())
				if (component.getSlot() == slot)
					return component;
		return null;
	}

	public ItemInstance getInstance(int slot) {
		return instances.get(getComponent(slot));
	}

	/**
	 * Deactivates every layer and drops every instance.
	 */
	public void clearView() {
		activeLayers.clear();
		instances.clear();
	}

	void render() {
		// Starts from an empty array, so slots of inactive layers are cleared. A later component
		// on the same slot overwrites an earlier one.
		ItemStack[] contents = new ItemStack[inventory.getSize()];
		for (String name : activeLayers)
			for (Component component : handler.getLayer(name).getComponents())
				contents[component.getSlot()] = instances.get(component).getItem();
		inventory.setContents(contents);
	}
}
