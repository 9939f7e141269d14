/*
 * Drives a chest-window rocket editor and remembers which registered chest each player last
 * opened. Clicks in a window titled "Rocket editor:" are routed by raw slot: slots 0 to 3 switch
 * tabs, 4, 5, 6, 14 and 23 are fixed controls, and the other top-grid slots go to the action for
 * the player's current menu, read from the "CurrentMenu" key. A right-click on a registered chest
 * stores its location in plugin.clickedlocation under the player's name, and closing any chest
 * window removes that entry.
 */
package com.IxroTro.UltimateRockets.Listener;

import com.IxroTro.UltimateRockets.UltimateRockets;
import com.IxroTro.UltimateRockets.UltimateRockets.MenuType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public class RocketListener implements Listener {

	UltimateRockets plugin;

	/**
	 * Registering in the constructor means that creating the listener is enough for it to get
	 * events; a second instance would handle every event twice.
	 */
	public RocketListener(UltimateRockets plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onInventoryClick(InventoryClickEvent event) {
		Inventory inventory = event.getInventory();
		if (!(inventory.getType() == InventoryType.CHEST))
			return;
		// Windows without this title are not cancelled, so ordinary chests work as usual.
		if (!inventory.getTitle().contains("Rocket editor:"))
			return;
		Player player = (Player) event.getWhoClicked();
		// Falls back to GENERAL when no menu has been stored for the player yet.
		MenuType menuType = MenuType.GENERAL;
		if (plugin.mu.hasKey(player, "CurrentMenu"))
			menuType = (MenuType) plugin.mu.get(player, "CurrentMenu");
		int slot = event.getRawSlot();
		// A click outside the window (raw slot -999) is no click in the editor.
		if (slot < 0)
			return;
		// The code treats raw slots 0 to 35 as the editor grid and higher ones as the player's own
		// inventory. Shift-clicks there are blocked so items cannot jump into the grid, while
		// plain clicks fall through uncancelled.
		if (slot > 35)
			if (event.isShiftClick()) {
				event.setCancelled(true);
				return;
			}
		// Clicking the tab that is already open only cancels the click.
		if (slot == 0) {
			event.setCancelled(true);
			if (menuType == MenuType.COLORS)
				return;
			plugin.ru.setupColors(inventory, player);
			return;
		}
		if (slot == 1) {
			event.setCancelled(true);
			if (menuType == MenuType.EFFECTS)
				return;
			plugin.ru.setupEffects(inventory, player);
			return;
		}
		if (slot == 2) {
			event.setCancelled(true);
			if (menuType == MenuType.SHAPES)
				return;
			plugin.ru.setupShapes(inventory, player);
			return;
		}
		if (slot == 3) {
			event.setCancelled(true);
			if (menuType == MenuType.POWERS)
				return;
			plugin.ru.setupPowers(inventory, player);
			return;
		}
		if (slot == 4) {
			event.setCancelled(true);
			// An item held on the cursor is kept, as on every other editor slot.
			if (event.getCursor().getType() != Material.AIR) {
				player.updateInventory();
				return;
			}
			// The display rocket stays in place because the event is cancelled; the cursor instead
			// gets a new stack of 64 fireworks with its meta, renamed and stripped of lore.
			ItemStack displayRocket = inventory.getItem(4);
			FireworkMeta fireworkMeta = (FireworkMeta) displayRocket.getItemMeta();
			ItemStack finalRocket = new ItemStack(Material.FIREWORK, 64);
			finalRocket.setItemMeta(fireworkMeta);
			plugin.ru.rename(finalRocket, "§rFirework Rocket");
			plugin.ru.delLore(finalRocket);
			event.setCursor(finalRocket);
			return;
		}
		if (slot == 5) {
			event.setCancelled(true);
			plugin.ru.resetRocketAction(inventory, player);
			return;
		}
		if (slot == 6) {
			event.setCancelled(true);
			Boolean leftClick = event.isLeftClick();
			plugin.ru.switchEffectAction(inventory, player, leftClick);
			return;
		}
		if (slot == 14) {
			event.setCancelled(true);
			// Saves whatever item sits in slot 4, passing null as the third argument.
			plugin.ru.saveRocket(inventory.getItem(4), player, null);
			return;
		}
		if (slot == 23) {
			event.setCancelled(true);
			player.closeInventory();
			Location location = player.getLocation();
			// The launch point is 2 blocks above the player, while location keeps the player's own
			// position; teleporting with pitch -90 turns the player to look straight up at the
			// rocket.
			plugin.su.launchItemRocket(player.getLocation().add(0, 2, 0), inventory.getItem(4));
			location.setYaw(90);
			location.setPitch(-90);
			player.teleport(location);
			return;
		}
		// Any other grid click made while holding an item is refused, and the client is resynced
		// so nothing appears to be placed.
		if (event.getCursor().getType() != Material.AIR)
			if (slot < 36 && slot >=0) {
				event.setCancelled(true);
				player.updateInventory();
				return;
			}
		if (menuType == MenuType.COLORS) {
			// The fade mode is read before slot 32 can toggle it, so this click uses the mode as
			// it stood.
			Boolean fade = plugin.ru.hasFadeOption(player);
			if (slot == 32) {
				event.setCancelled(true);
				ItemStack newSetting = new ItemStack(Material.COOKIE);
				// With fade off and no colors set, Fade stays false and only a warning is shown;
				// with colors it turns on, and when it is on it turns off.
				if (!fade)
					if (!plugin.ru.hasColors(player)) {
						plugin.ru.rename(newSetting, "§8§oFade colors");
						plugin.ru.setLore(newSetting, "§4§oYou must set some colors first!");
					} else {
						plugin.ru.rename(newSetting, "§8§oFade colors");
						plugin.ru.setLore(newSetting, "§7§oClick to choose explosion colors");
						plugin.mu.set(player, "Fade", true);
					}
				else {
					plugin.ru.rename(newSetting, "§8§oExplosion colors");
					plugin.ru.setLore(newSetting, "§7§oClick to choose fade colors");
					plugin.mu.set(player, "Fade", false);
				}
				inventory.setItem(32, newSetting);
				return;
			}
			if (slot < 36) {
				event.setCancelled(true);
				// Left-click adds a color; any other click, right or middle, deletes it.
				if (event.isLeftClick()) {
					plugin.ru.addColorAction(inventory, player, slot, fade);
					return;
				} else {
					plugin.ru.deleteColorAction(inventory, player, slot, fade);
					return;
				}
			}
		} else if (menuType == MenuType.EFFECTS) {
			if (slot < 36) {
				event.setCancelled(true);
				if (event.isLeftClick()) {
					plugin.ru.changeEffectAction(inventory, player, slot, true);
					return;
				} else {
					plugin.ru.changeEffectAction(inventory, player, slot, false);
					return;
				}
			}
		} else if (menuType == MenuType.SHAPES) {
			if (slot < 36) {
				event.setCancelled(true);
				Boolean remove = false;
				// Right-click removes the shape; any other click sets it.
				if (event.isRightClick())
					remove = true;
				plugin.ru.setShapeAction(inventory, player, slot, remove);
				return;
			}
		} else if (menuType == MenuType.POWERS)
			if (slot < 36) {
				event.setCancelled(true);
				Boolean reset = false;
				// Right-click resets the power instead of setting it.
				if (event.isRightClick())
					reset = true;
				plugin.ru.setPowerAction(inventory, player, slot, reset);
				return;
			}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {
		Action action = event.getAction();
		if (action != Action.RIGHT_CLICK_BLOCK)
			return;
		Block block = event.getClickedBlock();
		if (block.getType() != Material.CHEST)
			return;
		Player player = event.getPlayer();
		String name = player.getName();
		Location location = block.getLocation();
		// Only chests at a registered location are recorded; a later click by the same player
		// overwrites the earlier one.
		if (!plugin.su.isAlreadyRegistered(location))
			return;
		plugin.clickedlocation.put(name, block.getLocation());
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onInventoryClose(InventoryCloseEvent event) {
		// Closing any chest window clears the entry, even when it is not the editor.
		if (!(event.getInventory().getType() == InventoryType.CHEST))
			return;
		Player player = (Player) event.getPlayer();
		String name = player.getName();
		plugin.clickedlocation.remove(name);
	}
}
