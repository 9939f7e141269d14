package com.IxroTro.UltimateRockets.Listener;

import com.IxroTro.UltimateRockets.Shooter.Shooter;
import com.IxroTro.UltimateRockets.Shooter.ShooterType;
import com.IxroTro.UltimateRockets.UltimateRockets;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

/**
 * Handles throwing, dispensing and landing of the custom items, blocks pickup of their thrown
 * forms, and checks crafting permissions and clicks in the rocket GUIs and shooter inventories.
 */
public class ItemListener implements Listener {

	UltimateRockets plugin;

	/**
	 * Registration happens here, so creating a second instance would make every handler run twice.
	 */
	public ItemListener(UltimateRockets plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	// Dropping Custom Items

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerInteract(PlayerInteractEvent event) {
		Action a = event.getAction();
		if (!(a == Action.RIGHT_CLICK_AIR || a == Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		Player p = event.getPlayer();
		if (p.getItemInHand() == null || p.getItemInHand().getType() == Material.AIR) {
			return;
		}
		// Check if item in hand is a custom item
		if(!(plugin.iu.isFirecracker(p.getItemInHand()) || plugin.iu.isEtna(p.getItemInHand()) || plugin.iu.isLightBall(p.getItemInHand()))){
			return;
		}
		// Right-clicking a container or workstation returns without cancelling, so the block opens
		// normally and nothing is thrown.
		Block b = event.getClickedBlock();
		if(b != null){
			Material m = b.getType();
			if(m == Material.CHEST || m == Material.DISPENSER || m == Material.FURNACE || m == Material.WORKBENCH || m == Material.ENDER_CHEST || m == Material.ENCHANTMENT_TABLE){
				return;
			}
		}
		// Cancelled so the held item's normal right-click use does not also happen.
		event.setCancelled(true);
		ItemStack item = p.getItemInHand();
		int amount = item.getAmount();
		Location l = p.getLocation();
		if (plugin.iu.isFirecracker(item)) {
			// Firecracker leaves from the eyes along the look direction at 0.9 times a unit
			// vector. Etna drops half a block above the feet with no velocity. Light ball rises
			// straight up at LightBall.Speed.
			l.getWorld().dropItem(p.getEyeLocation(), plugin.iu.getFirecrackerThrow()).setVelocity(l.getDirection().multiply(0.9));
		} else if (plugin.iu.isEtna(item)) {
			l.getWorld().dropItem(l.add(0, 0.5, 0), plugin.iu.getEtnaThrow()).setVelocity(new Vector(0, 0, 0));
		} else if(plugin.iu.isLightBall(item)){
			double speed = plugin.getConfig().getDouble("LightBall.Speed");
			l.getWorld().dropItem(l.add(0, 0.5, 0), plugin.iu.getLightBallThrow()).setVelocity(new Vector(0.0, speed, 0.0));
		}
		// Creative players keep the item.
		if (p.getGameMode() == GameMode.CREATIVE) {
			return;
		}
		amount--;
		// A stack of 1 becomes an empty hand instead of a stack of 0.
		if (amount == 0) {
			p.setItemInHand(new ItemStack(0));
		} else {
			item.setAmount(amount);
			p.setItemInHand(item);
		}
		return;
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerPickupItem(PlayerPickupItemEvent event) {
		Item ite = event.getItem();
		ItemStack item = ite.getItemStack();
		if(!(plugin.iu.isFirecrackerThrow(item) || plugin.iu.isEtnaThrow(item) || plugin.iu.isLightBallThrow(item))){
			return;
		}
		// Thrown forms can never be picked up.
		event.setCancelled(true);
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockDispense(BlockDispenseEvent event) {
		ItemStack item = event.getItem();
		if(!(plugin.iu.isFirecracker(item) || plugin.iu.isEtna(item) || plugin.iu.isLightBall(item))){
			return;
		}
		// Replace custom item defined as non-throw item with its identical throw item
		if(plugin.iu.isFirecracker(item)){
			event.setItem(plugin.iu.getFirecrackerThrow());
		} else if(plugin.iu.isLightBall(item)){
			event.setItem(plugin.iu.getLightBallThrow());
		} else if(plugin.iu.isEtna(item)){
			// Etna leaves the dispenser as a plain BUCKET; onItemSpawn turns a thrown Etna bucket
			// back into LAVA_BUCKET.
			ItemStack etna = plugin.iu.getEtnaThrow();
			etna.setType(Material.BUCKET);
			event.setItem(etna);
		}
		// One item is taken from the first stack similar to the original non-throw item. A stack
		// of 1 becomes AIR, and the changed array is written back with setContents. The block is a
		// dispenser or a dropper.
		InventoryHolder dispenser = (InventoryHolder) event.getBlock().getState();
		Inventory inv = dispenser.getInventory();
		ItemStack[] contents = inv.getContents();
		for (ItemStack stack : contents) {
			if (stack != null) {
				if (stack.isSimilar(item)) {
					int amount = stack.getAmount();
					amount--;
					if (amount == 0) {
						stack.setType(Material.AIR);
					} else {
						stack.setAmount(amount);
					}
					break;
				}
			}
		}
		inv.setContents(contents);
	}
	
	@EventHandler(priority = EventPriority.LOW)
	public void onItemSpawn(ItemSpawnEvent event) {
		Item ite = event.getEntity();
		ItemStack item = ite.getItemStack();
		if(!(plugin.iu.isFirecrackerThrow(item) || plugin.iu.isEtnaThrow(item) || plugin.iu.isLightBallThrow(item))){
			return; // If the event triggers with another item stack, don't continue checking type of custom item
		}
		// Marks the thrown item so /ur kill finds it.
		plugin.mu.set(ite, "URItem", true);
		if(plugin.iu.isFirecrackerThrow(item)){
			plugin.iu.checkFirecracker(ite);
		} else if(plugin.iu.isLightBallThrow(item)){
			int height = plugin.getConfig().getInt("LightBall.ExplodeHeight");
			double speed = plugin.getConfig().getDouble("LightBall.Speed");
			// Hover is driven by LightBall.ExplodeHeight and LightBall.Speed from the config.
			plugin.iu.hoverLightBall(ite, ite.getLocation(), height, speed);
		} else if(plugin.iu.isEtnaThrow(item)){
			if(item.getType() == Material.BUCKET){
				item.setType(Material.LAVA_BUCKET);
			}
			long delay = plugin.getConfig().getLong("Etna.TimeBetween");
			int shots = plugin.getConfig().getInt("Etna.Shots");
			// Etna emits Etna.Shots bursts with Etna.TimeBetween passed as the delay between them.
			plugin.iu.sprayParticles(ite, shots, delay);
		}
		return;
	}
	// End

	// Click events
	@EventHandler(priority = EventPriority.HIGH)
	public void onInventoryClick(InventoryClickEvent event) {
		Inventory inventory = event.getInventory();
		Player p = (Player) event.getWhoClicked();
		int slot = event.getRawSlot();
		// Chest clicks fall through to the rocket-list and shooter handling below the type checks.
		if (inventory.getType() == InventoryType.CHEST) {
			// Perform rocket list & rocket creation click events
		} else if (inventory.getType() == InventoryType.WORKBENCH) {
			if (slot != 0) {
				return; // Don't continue if slot isn't first raw slot -> crafting result
			}
			if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
				return; // Don't continue if result is air -> no result so can't craft anything
			}
			ItemStack current = event.getCurrentItem();
			if (plugin.iu.isFirecracker(current)) {
				// Crafting is restricted only when the item's Permissions toggle is on. Either the
				// item's own node or UltimateRockets.* lets the player take the result.
				if (!plugin.firecrackerperm) {
					return;
				}
				if (p.hasPermission("UltimateRockets.firecracker") || p.hasPermission("UltimateRockets.*")) {
					return;
				}
				event.setCancelled(true);
				if(event.isShiftClick()){
					p.closeInventory();
				}
				p.sendMessage(plugin.prefix + "§c§oYou aren't permitted to craft firecrackers!");
				return;
			} else if (plugin.iu.isEtna(current)) {
				if (!plugin.etnaperm) {
					return;
				}
				if (p.hasPermission("UltimateRockets.etna")
						|| p.hasPermission("UltimateRockets.*")) {
					return;
				}
				event.setCancelled(true);
				if(event.isShiftClick()){
					p.closeInventory();
				}
				p.sendMessage(plugin.prefix + "§c§oYou aren't permitted to craft etnas!");
				return;
			} else if (plugin.iu.isLightBall(current)) {
				if (!plugin.lightballperm) {
					return;
				}
				if (p.hasPermission("UltimateRockets.lightball")
						|| p.hasPermission("UltimateRockets.*")) {
					return;
				}
				event.setCancelled(true);
				if(event.isShiftClick()){
					p.closeInventory();
				}
				p.sendMessage(plugin.prefix + "§c§oYou aren't permitted to craft light balls!");
				return;
			}
			return;
		} else if (inventory.getType() == InventoryType.CRAFTING) {
			if (slot != 0) {
				return; // Don't continue if slot isn't first raw slot -> crafting result
			}
			if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
				return; // Don't continue if result is air -> no result so can't craft anything
			}
			ItemStack current = event.getCurrentItem();
			if (plugin.iu.isFirecracker(current)) {
				if (!plugin.firecrackerperm) {
					return;
				}
				if (p.hasPermission("UltimateRockets.firecracker") || p.hasPermission("UltimateRockets.*")) {
					return;
				}
				event.setCancelled(true);
				if(event.isShiftClick()){
					p.closeInventory();
				}
				p.sendMessage(plugin.prefix + "§c§oYou aren't permitted to craft firecrackers!");
				return;
			}
		} else {
			return;
		}
		String name = p.getName();
		if (inventory.getTitle().contains("Rocket list:") || inventory.getTitle().contains("Rocket creations:")) {
			if (event.getCursor().getType() != Material.AIR) {// Don't allow putting items into the list
				// Raw slots 0–44 are the list area; dropping a cursor item there is refused.
				if (slot < 45 && slot >= 0) {
					event.setCancelled(true);
					p.updateInventory();
					return;
				}
			}
			// Clicks below the list, in the player's own inventory, or outside the window are left
			// alone.
			if (slot < 0 || slot >= inventory.getSize()) {
				return;
			}
			ItemStack clicked = inventory.getItem(slot);
			// Check if it's a permitted laucher item, aka Firework Rocket
			if (clicked == null || clicked.getType() != Material.FIREWORK) {
				return;
			}
			event.setCancelled(true);
			// The GUI item is not taken. The cursor gets a new stack of 64 with the same firework
			// meta, renamed and with its lore removed.
			FireworkMeta fm = (FireworkMeta) clicked.getItemMeta();
			ItemStack frocket = new ItemStack(Material.FIREWORK, 64); // fragile
																		// rocket
			frocket.setItemMeta(fm);
			plugin.ru.rename(frocket, "§rFirework Rocket");
			plugin.ru.delLore(frocket);
			event.setCursor(frocket);
			return;
		}

		Location loc = plugin.clickedlocation.get(name);
		if (loc == null) {
			return; // No clicked shooter location stored for this player
		}
		// Only go on if a firework is put into the shooter block inventory,
		// either with the cursor or by shift-clicking it from the bottom inventory
		if (event.getCursor().getType() != Material.FIREWORK) {
			// A raw slot above inventory size minus 1 is in the player's inventory. With a 27-slot
			// chest, raw slot 27 and up qualify, and only for a shift-clicked firework.
			if (slot <= (inventory.getSize()-1) || event.getCurrentItem().getType() != Material.FIREWORK || !event.isShiftClick()) {
				return;
			}
		}
		Shooter s = plugin.su.getShooterByLocation(loc, ShooterType.CHEST);
		if (s == null) {
			return;
		}
		// A shooter stopped by its empty chest fires again; a running one keeps its single task.
		if (!s.isRunning()) {
			s.launch();
		}
		return;
	}
	// End
}
