package com.IxroTro.UltimateRockets.Util;

import com.IxroTro.UltimateRockets.Shooter.AmmoType;
import com.IxroTro.UltimateRockets.Shooter.Shooter;
import com.IxroTro.UltimateRockets.Shooter.ShooterType;
import com.IxroTro.UltimateRockets.UltimateRockets;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Holds the random color palette and random source shared by every shooter.
 */
public class ShooterUtil {
	UltimateRockets plugin;
	private Random rn = new Random();
	private List<Color> colors = new ArrayList<Color>();

	public ShooterUtil(UltimateRockets instance) {
		this.plugin = instance;
		colors.add(Color.AQUA);
		colors.add(Color.BLACK);
		colors.add(Color.BLUE);
		colors.add(Color.FUCHSIA);
		colors.add(Color.GRAY);
		colors.add(Color.GREEN);
		colors.add(Color.LIME);
		colors.add(Color.MAROON);
		colors.add(Color.NAVY);
		colors.add(Color.OLIVE);
		colors.add(Color.ORANGE);
		colors.add(Color.PURPLE);
		colors.add(Color.RED);
		colors.add(Color.SILVER);
		colors.add(Color.TEAL);
		colors.add(Color.WHITE);
		colors.add(Color.YELLOW);
	}

	/**
	 * Saves every non-temporary shooter and stops all shooter tasks
	 */
	public void stopShooters() {
		// Shooters are saved before they are stopped. Temporary shooters are stopped but never
		// saved. The file is written anew, since loaded shooters get new ids and old entries would
		// be loaded again.
		plugin.getShooters().set("Shooters", null);
		plugin.saveShooters();
		for (Shooter s : plugin.shooters) {
			if (!s.isTemporary()) {
				s.save();
			}
			s.stop();
		}
	}

	/**
	 * Loads shooters from configuration and starts shooter tasks
	 */
	public void loadShooters() {
		Configuration shooters = plugin.getShooters();
		// Without a "Shooters" section there is nothing to load, and no shooter is created.
		if (shooters.getConfigurationSection("Shooters") == null) {
			return;
		}
		for (String id : shooters.getConfigurationSection("Shooters").getKeys(
				false)) {
			String index = "Shooters." + id;
			// Coords use the "x, y, z, world" text written by parseLocation(Location).
			Location loc = parseLocation(shooters.getString(index + ".Coords"));
			long delay = shooters.getLong(index + ".Delay");
			ShooterType st = ShooterType.fromName(shooters.getString(index
					+ ".ShooterType"));
			AmmoType at = AmmoType.fromName(shooters.getString(index
					+ ".AmmoType"));
			boolean start = shooters.getBoolean(index + ".Running");
			// DurationTime is read only for TIMER and RocketAmount only for END_OF_AMOUNT. Inside
			// each, the ammo type picks a single stored rocket, a stored list, or random rockets.
			switch (st) {
			case TIMER:
				int duration = shooters.getInt(index + ".DurationTime");
				switch (at) {
				case ITEM_ROCKET:
					ItemStack rocket = SerializationUtil
							.deserializeRocket(shooters.getString(index
									+ ".Rocket"));
					new Shooter(plugin, loc, delay, duration, rocket, start);
					break;
				case ROCKET_LIST:
					List<ItemStack> rockets = SerializationUtil
							.deserializeRockets(shooters.getStringList(index
									+ ".Rockets"));
					new Shooter(plugin, loc, delay, duration, rockets, start);
					break;
				case RANDOM:
					new Shooter(plugin, loc, delay, duration, start);
					break;
				}
				break;
			case END_OF_AMOUNT:
				int amount = shooters.getInt(index + ".RocketAmount");
				switch (at) {
				case ITEM_ROCKET:
					ItemStack rocket = SerializationUtil
							.deserializeRocket(shooters.getString(index
									+ ".Rocket"));
					new Shooter(plugin, loc, delay, start, amount, rocket);
					break;
				case ROCKET_LIST:
					List<ItemStack> rockets = SerializationUtil
							.deserializeRockets(shooters.getStringList(index
									+ ".Rockets"));
					new Shooter(plugin, loc, delay, start, amount, rockets);
					break;
				case RANDOM:
					new Shooter(plugin, loc, delay, start, amount);
					break;
				}
				break;
			case INFINITE:
				switch (at) {
				case ITEM_ROCKET:
					ItemStack rocket = SerializationUtil
							.deserializeRocket(shooters.getString(index
									+ ".Rocket"));
					new Shooter(plugin, loc, delay, rocket, start);
					break;
				case ROCKET_LIST:
					List<ItemStack> rockets = SerializationUtil
							.deserializeRockets(shooters.getStringList(index
									+ ".Rockets"));
					new Shooter(plugin, loc, delay, rockets, start);
					break;
				case RANDOM:
					new Shooter(plugin, loc, delay, start);
					break;
				}
				break;
			// Chest shooters read no rocket data from the configuration.
			case CHEST:
				new Shooter(plugin, loc, delay, false, start);
				break;
			}
		}
	}

	/**
	 * Updates the running shooter by processing a new object with same ID
	 * 
	 * @param s
	 *            Shooter to replace running shooter
	 */
	public void updateShooter(Shooter s) {
		// Matches IDs case-sensitively and swaps the entry in place, so list order is kept. Does
		// nothing when no ID matches.
		for (int i = 0; i < plugin.shooters.size(); i++) {
			if (s.getId().equals(plugin.shooters.get(i).getId())) {
				plugin.shooters.set(i, s);
				return;
			}
		}
	}

	/**
	 * Checks if list contains a shooter with same ID
	 * 
	 * @param s
	 *            Shooter to use in check
	 * @return boolean Shooter in list or not
	 */
	public boolean hasShooter(Shooter s) {
		for (Shooter sh : plugin.shooters) {
			if (sh.getId().equals(s.getId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets running shooter with same ID
	 * 
	 * @param id
	 *            String to use in check
	 * @return Shooter Running shooter
	 */
	public Shooter getShooter(String id) {
		// Unlike updateShooter and hasShooter, the ID match here ignores case. Returns null when
		// nothing matches.
		for (Shooter s : plugin.shooters) {
			if (s.getId().equalsIgnoreCase(id)) {
				return s;
			}
		}
		return null;
	}

	/**
	 * Generates a list with one colour or more
	 * 
	 * @return List of Color objects
	 */
	public List<Color> getRandomColors() {
		List<Color> colors = new ArrayList<Color>();
		// max is 1 to 5 and the loop runs max + 1 times, so 2 to 6 draws. Duplicates are dropped,
		// so the result holds 1 to 6 distinct colors and is never empty.
		int max = rn.nextInt(5) + 1;
		for (int i = 0; i <= max; i++) {
			Color c = this.colors.get(rn.nextInt(this.colors.size()));
			if (!colors.contains(c)) {
				colors.add(c);
			}
		}
		return colors;
	}

	/**
	 * Launches a randomised firework at specified location
	 * 
	 * @param loc
	 *            Spawn location of firework
	 */
	public void launchRandomRocket(Location loc) {
		Firework fw = (Firework) loc.getWorld().spawnEntity(loc,
				EntityType.FIREWORK);
		FireworkMeta fm = fw.getFireworkMeta();
		// Each random rocket gets one or two effects.
		int effects = rn.nextInt(2) + 1;
		for (int effectIndex = 1; effectIndex <= effects; effectIndex++) {
			FireworkEffect effect = FireworkEffect
					.builder()
					.flicker(rn.nextBoolean())
					.with(FireworkEffect.Type.values()[rn
							.nextInt(FireworkEffect.Type.values().length)])
					.trail(rn.nextBoolean()).withColor(getRandomColors())
					.withFade(getRandomColors()).build();
			fm.addEffect(effect);
		}
		// A draw of 1 to 3 with 1 raised to 2 gives power 2 two times in three and power 3 one
		// time in three.
		int power = 1 + rn.nextInt(3);
		if (power == 1) {
			power = 2;
		}
		fm.setPower(power);
		fw.setFireworkMeta(fm);
	}

	/**
	 * Launches the input item firework at specified location
	 * 
	 * @param loc
	 *            Spawn location of firework
	 * @param item
	 *            ItemStack to use for firework
	 */
	public void launchItemRocket(Location loc, ItemStack item) {
		// Only the item's meta is copied onto the spawned firework. The item itself is left
		// untouched.
		FireworkMeta fm = (FireworkMeta) item.getItemMeta();
		Firework fw = (Firework) loc.getWorld().spawnEntity(loc,
				EntityType.FIREWORK);
		fw.setFireworkMeta(fm);
	}

	/**
	 * Launches a random firework from an input list at specified location
	 * 
	 * @param loc
	 *            Spawn location of firework
	 * @param rockets
	 *            List of firework to use
	 */
	public void launchListRocket(Location loc, List<ItemStack> rockets) {
		// rockets must not be empty, because Random.nextInt(0) throws IllegalArgumentException.
		launchItemRocket(loc, rockets.get(rn.nextInt(rockets.size())));
	}

	/**
	 * Removes a firework rocket from input chest
	 * 
	 * @param c
	 *            Block to remove rocket from
	 * @return ItemStack Removed rocket
	 */
	public ItemStack getRocket(Chest c) {
		// Both halves of a double chest, as hasRockets reads them.
		Inventory inv = c.getInventory();
		int size = inv.getSize();
		// Takes one rocket from the first firework stack in slot order and turns the slot to air
		// when that was the last one. Returns null when the chest holds no firework.
		for (int index = 0; index < size; index++) {
			ItemStack item = inv.getItem(index);
			if ((item != null) && (item.getType() == Material.FIREWORK)) {
				// A copy, so the returned rocket keeps its type when the slot turns to air.
				ItemStack slot = item.clone();
				int amount = slot.getAmount();
				amount = amount - 1;
				if (amount == 0) {
					slot.setType(Material.AIR);
				} else {
					slot.setAmount(amount);
				}
				inv.setItem(index, slot);
				return item;
			}
		}
		return null;
	}

	/**
	 * Mimics chest open/close
	 * 
	 * @param loc
	 *            Location of chest
	 * @param open
	 *            True for open, false for close
	 */
	public void changeChestState(final Location loc, boolean open) {
		if (open) {
			for (Player p : loc.getWorld().getPlayers()) {
				p.playNote(loc, (byte) 1, (byte) 1);
			}
		} else {
			// The close note plays 10 ticks later, half a second at 20 ticks per second, so it
			// sounds after the open note.
			plugin.getServer().getScheduler()
					.scheduleSyncDelayedTask(plugin, new Runnable() {

						@Override
						public void run() {
							for (Player p : loc.getWorld().getPlayers()) {
								p.playNote(loc, (byte) 1, (byte) 0);
							}
						}
					}, 10L);
		}
	}

	/**
	 * Checks if an input chest has rockets in its inventory
	 * 
	 * @param c
	 *            Chest to check for rockets
	 * @return boolean Chest has rockets
	 */
	public Boolean hasRockets(Chest c) {
		return c.getInventory().contains(Material.FIREWORK);
	}

	/**
	 * Parses a location object into string
	 * 
	 * @param loc
	 *            Input location
	 * @return String Output string
	 */
	public String parseLocation(Location loc) {
		// Output looks like "1.0, 64.0, -3.5, world". parseLocation(String) splits on the same ",
		// " separator.
		return loc.getX() + ", " + loc.getY() + ", " + loc.getZ() + ", "
				+ loc.getWorld().getName();
	}

	/**
	 * Parses a string into location object
	 * 
	 * @param locs
	 *            Input string
	 * @return Location Output location object
	 */
	public Location parseLocation(String locs) {
		// Needs at least four ", "-separated parts. The world is null when no loaded world has
		// that name.
		String[] split = locs.split(", ");
		double x = Double.parseDouble(split[0]);
		double y = Double.parseDouble(split[1]);
		double z = Double.parseDouble(split[2]);
		World w = Bukkit.getWorld(split[3]);
		return new Location(w, x, y, z);
	}

	/**
	 * Returns a list of all shooters, coloured by running state
	 * 
	 * @return String list of shooters
	 */
	public String getShooterList() {
		// IDs are joined by ", ", and running and stopped shooters get different color prefixes.
		// "None" is returned when there are no shooters.
		String list = "";
		for (Shooter s : plugin.shooters) {
			String id = s.getId();
			if (s.isRunning()) {
				if (list.length() == 0) {
					list += "§a§l" + id;
				} else {
					list += "§7§l, " + "§a§l" + id;
				}
			} else {
				if (list.length() == 0) {
					list += "§c§l" + id;
				} else {
					list += "§7§l, " + "§c§l" + id;
				}
			}
		}
		if (list.length() == 0) {
			return "§4§lNone";
		}
		return list;
	}

	/**
	 * Checks if a chest shooter is already registered
	 * 
	 * @return boolean Chest shooter is already registered
	 */
	public boolean isAlreadyRegistered(Location loc) {
		for (Shooter s : plugin.shooters) {
			if (s.getShooterType() == ShooterType.CHEST) {
				// A distance of 0 means the exact same coordinates, not merely the same block. A
				// shooter in another world, or in one not loaded, is never at loc.
				if (loc.getWorld().equals(s.getLocation().getWorld()) && loc.distance(s.getLocation()) == 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Gets the shooter from a specific location
	 * 
	 * @param loc
	 *            Input location
	 * @return Shooter at location
	 */
	public Shooter getShooterByLocation(Location loc, ShooterType st) {
		for (Shooter s : plugin.shooters) {
			// A null type matches shooters of any type. The first shooter at exactly loc, in its
			// world, is returned.
			if (st == null || s.getShooterType() == st) {
				if (loc.getWorld().equals(s.getLocation().getWorld()) && s.getLocation().distance(loc) == 0) {
					return s;
				}
			}
		}
		return null;
	}
}
