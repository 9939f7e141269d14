package com.ixrotro.ultimaterockets.launcher.types;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.launcher.Launcher;
import com.ixrotro.ultimaterockets.launcher.Source;
import com.ixrotro.ultimaterockets.launcher.Type;
import com.ixrotro.ultimaterockets.rocket.Rocket;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A {@link Launcher} which launches the fireworks stored in a chest, one per run, from the chest's position.
 */
public class ChestLauncher extends Launcher {
	public ChestLauncher(UltimateRockets plugin, String name, Location position, long delay, boolean temporary,
		boolean activate) {
		super(plugin, name, Type.CHEST, Source.CHEST, position, delay, temporary, activate);
	}

	@Override
	public void run() {
		// A chest that is gone ends the launcher; an empty one only deactivates it until fireworks are put back.
		if (position.getBlock().getType() != Material.CHEST) {
			plugin.launcherManager.removeLauncher(name);
		} else if (!launchFrom(position) && !(isDoubleChest() && launchFrom(getSecondChest()))) {
			deactivate();
		}
	}

	/**
	 * Takes one firework out of the chest at the given position and launches it from the centre of the launcher's
	 * block.
	 * 
	 * @return true if a firework was found
	 */
	private boolean launchFrom(Location loc) {
		Inventory i = ((Chest) loc.getBlock().getState()).getBlockInventory();
		ItemStack[] contents = i.getContents();
		for (int n = 0; n < contents.length; n++) {
			ItemStack item = contents[n];
			if (item != null && item.getType() == Material.FIREWORK) {
				Rocket r = Rocket.fromItemStack(item);
				if (item.getAmount() > 1) {
					item.setAmount(item.getAmount() - 1);
				} else {
					contents[n] = null;
				}
				i.setContents(contents);
				r.launch(position.clone().add(0.5, 0.5, 0.5));
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns whether a second chest stands next to the launcher's chest.
	 * 
	 * @return true if the chest is a double chest
	 */
	public boolean isDoubleChest() {
		return getSecondChest() != null;
	}

	/**
	 * Returns the position of the other half of the double chest.
	 * 
	 * @return the position of the neighbouring chest, or null if there is none
	 */
	public Location getSecondChest() {
		for (int[] o : new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } }) {
			Location l = position.clone().add(o[0], 0, o[1]);
			if (l.getBlock().getType() == Material.CHEST) {
				return l;
			}
		}
		return null;
	}

	/**
	 * Returns the amount of fireworks left in the chest, both halves of a double chest counted.
	 * 
	 * @return the amount of fireworks left
	 */
	public int getRemainingRockets() {
		int amount = count(position);
		return isDoubleChest() ? amount + count(getSecondChest()) : amount;
	}

	private int count(Location loc) {
		int amount = 0;
		if (loc.getBlock().getType() == Material.CHEST) {
			for (ItemStack item : ((Chest) loc.getBlock().getState()).getBlockInventory().getContents()) {
				if (item != null && item.getType() == Material.FIREWORK) {
					amount += item.getAmount();
				}
			}
		}
		return amount;
	}
}
