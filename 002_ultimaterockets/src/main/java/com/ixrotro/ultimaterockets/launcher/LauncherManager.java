package com.ixrotro.ultimaterockets.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.launcher.types.ChestLauncher;
import com.ixrotro.ultimaterockets.manager.Manager;
import com.ixrotro.ultimaterockets.nameable.NameGenerator;
import com.ixrotro.ultimaterockets.nameable.NameableComparator;
import com.ixrotro.ultimaterockets.nameable.NameableList;
import com.ixrotro.ultimaterockets.settings.Settings;
import com.ixrotro.ultimaterockets.util.LocationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

/**
 * Contains properties/methods for the manager that handles all loaded {@link Launcher} instances and registers multiple listener methods to handle user interaction.
 */
public class LauncherManager extends Manager implements NameGenerator {
	/**
	 * The directory where the launcher files are located.
	 */
	private static final File DIRECTORY = new File("plugins/UltimateRockets/launchers/");
	/**
	 * The comparator used to sort the launchers by their name.
	 */
	private NameableComparator<Launcher> comparator;
	/**
	 * The list of all loaded launchers.
	 */
	private NameableList<Launcher> launchers;
	/**
	 * The map of all saved lists of launcher names with their player name as key.
	 */
	private Map<String, List<String>> lists;
	/**
	 * The map of the names of all launchers with their corresponding player names as keys which the players interacted with.
	 */
	private Map<String, String> interacted;

	public LauncherManager(UltimateRockets plugin) {
		super(plugin);
	}

	@Override
	public boolean initialize() {
		// The comparator must exist before loadLaunchers, which sorts with it.
		comparator = new NameableComparator<Launcher>(Settings.LAUNCHER_RAW_NAME);
		loadLaunchers();
		lists = new HashMap<String, List<String>>();
		interacted = new HashMap<String, String>();
		registerListener();
		return true;
	}

	@Override
	public void disable() {
		// saveLaunchers also deactivates every launcher, cancelling its scheduled task.
		unregisterListener();
		saveLaunchers();
	}

	@Override
	public void reload() {
		// Saving first matters: it cancels the running tasks and writes the files that
		// loadLaunchers reads back and deletes. The selection lists and interaction map are kept
		// across a reload.
		saveLaunchers();
		comparator.setRawName(Settings.LAUNCHER_RAW_NAME);
		loadLaunchers();
	}

	@Override
	public String generateName() {
		// Collects the numbers already used after the raw name; names whose remainder is not a
		// number are skipped by the empty catch.
		Set<Integer> used = new HashSet<Integer>();
		for (String name : launchers.getNames()) {
			if (name.contains(Settings.LAUNCHER_RAW_NAME)) {
				try {
					used.add(Integer.parseInt(name.replace(Settings.LAUNCHER_RAW_NAME, "")));
				} catch (Exception e) {}
			}
		}
		// Picks the smallest positive unused number; with 1, 2 and 4 in use the result gets 3.
		int n = 1;
		while (used.contains(n))
			n++;
		return Settings.LAUNCHER_DEFAULT_NAME.replace("<num>", Integer.toString(n));
	}

	/**
	 * Sorts the launcher list by their name.
	 */
	private void sort() {
		Collections.sort(launchers, comparator);
	}

	/**
	 * Loads all launchers from the launcher directory in the main folder.
	 * 
	 * @see {@link #DIRECTORY}
	 * @see {@link Launcher#fromFile(UltimateRockets, String)}
	 */
	public void loadLaunchers() {
		// The list is replaced, not refilled, so earlier getLaunchers views keep the old list.
		launchers = new NameableList<Launcher>();
		for (String name : getNames()) {
			try {
				// Launchers are built with their saved active state, so active ones start their
				// tasks during loading.
				Launcher l = Launcher.fromFile(plugin, name);
				launchers.add(l);
				// Each file is deleted once loaded, and launchers only reach disk again through
				// saveLaunchers. A file that fails to load is kept.
				l.deleteFile();
			} catch (Exception e) {
				plugin.logger.warning("Failed to load launcher '" + name + "'! Reason: " + e.getMessage());
			}
		}
		sort();
		int amount = launchers.size();
		plugin.logger.info(amount + " launcher" + (amount == 1 ? "" : "s") + " loaded.");
	}

	/**
	 * Saves all non-temporary launchers to a file and deactivates all launchers.
	 * 
	 * @see {@link Launcher#isTemporary()}
	 * @see {@link Launcher#saveToFile()}
	 */
	public void saveLaunchers() {
		// Temporary launchers are deactivated but not written, so they are gone after the next
		// load.
		for (int i = 0; i < launchers.size(); i++) {
			Launcher l = launchers.get(i);
			if (!l.isTemporary()) {
				l.saveToFile();
			}
			l.deactivate();
		}
	}

	/**
	 * Adds a new launcher to the launcher list.
	 * 
	 * @param l
	 *            - the {@link Launcher} instance which will be added
	 */
	public void addLauncher(Launcher l) {
		// No check for an existing launcher of the same name is made here.
		launchers.add(l);
		sort();
		if (Settings.LOGGING_CREATION) {
			plugin.logger.info("Launcher '" + l.getName() + "' was created.");
		}
	}

	/**
	 * Deactivates and removes a specific launcher from the launcher list.
	 * 
	 * @param name
	 *            - the name of the launcher which will be removed
	 */
	public void removeLauncher(String name) {
		// The name must belong to a loaded launcher; getLauncher returns null otherwise.
		getLauncher(name).deactivate();
		launchers.remove(name);
		sort();
		if (Settings.LOGGING_REMOVAL) {
			plugin.logger.info("Launcher '" + name + "' was removed.");
		}
	}

	/**
	 * Adds newly added launchers to a player's selected launcher list.
	 * 
	 * @param p
	 *            - the player whose selected launcher list will be edited
	 * @param l
	 *            - the {@link Launcher} instance which will be added
	 * @see {@link #getList(Player)}
	 * @see {@link #lists}
	 */
	public void listAdd(Player p, Launcher l) {
		// getList returns an unstored new list for players without one, so the put is needed to
		// keep it. A launcher stands once on the list.
		List<String> list = getList(p);
		if (indexOf(list, l.getName()) == -1)
			list.add(l.getName());
		lists.put(p.getName(), list);
	}

	/**
	 * Adds multiple newly added launchers to a player's selected launcher list.
	 * 
	 * @param p
	 *            - the player whose selected launcher list will be edited
	 * @param i
	 *            - the {@link Iterable} which contains the launchers which will be added to the list
	 * @see {@link #getList(Player)}
	 */
	public void listAddAll(Player p, Iterable<Launcher> i) {
		List<String> list = getList(p);
		for (Launcher l : i) {
			if (indexOf(list, l.getName()) == -1)
				list.add(l.getName());
		}
		lists.put(p.getName(), list);
	}

	/**
	 * Removes launchers from a player's selected launcher list.
	 * 
	 * @param p
	 *            - the player whose selected launcher list will be edited
	 * @param name
	 *            - the name of the launcher which will be removed
	 * @see {@link #getList(Player)}
	 */
	public void listRemove(Player p, String name) {
		List<String> list = getList(p);
		int index = indexOf(list, name);
		if (index != -1)
			list.remove(index);
		lists.put(p.getName(), list);
	}

	/**
	 * Removes all selected launchers from a player's selected launcher list.
	 * 
	 * @param p
	 *            - the player whose selected launcher list will be deleted
	 * @see {@link #lists}
	 */
	public void listRemoveAll(Player p) {
		lists.remove(p.getName());
	}

	/**
	 * Checks whether the launcher list of a player contains a specific launcher.
	 * 
	 * @param p
	 *            - the player whose selected launcher list will be checked
	 * @param name
	 *            - the name of the launcher whose presence will be checked
	 * @return true if the launcher list of the player contains the specific launcher
	 * @see {@link #getList(Player)}
	 */
	public boolean listContains(Player p, String name) {
		return indexOf(getList(p), name) != -1;
	}

	/**
	 * Finds a launcher name in a list, ignoring case as the launchers' own lookups do.
	 * 
	 * @return the index of the name, or -1 if it is not on the list
	 */
	private int indexOf(List<String> list, String name) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).equalsIgnoreCase(name))
				return i;
		}
		return -1;
	}

	/**
	 * Verifies that all entries in a player's launcher list are still existing.
	 * 
	 * @param p
	 *            - the player whose selected launcher list will be verified
	 * @see {@link #getList(Player)}
	 * @see {@link #hasLauncher(String)}
	 */
	public void listVerify(Player p) {
		// Drops names of launchers that no longer exist; i is stepped back because removal shifts
		// the next entry into slot i.
		List<String> list = getList(p);
		for (int i = 0; i < list.size(); i++) {
			if (!hasLauncher(list.get(i))) {
				list.remove(i);
				i--;
			}
		}
		lists.put(p.getName(), list);
	}

	@Override
	public Set<String> getNames() {
		Set<String> names = new HashSet<String>();
		// A missing folder yields an empty set.
		if (DIRECTORY.exists() && DIRECTORY.isDirectory()) {
			for (File f : DIRECTORY.listFiles()) {
				String name = f.getName();
				if (name.endsWith(".lnchr")) {
					names.add(name.replace(".lnchr", ""));
				}
			}
			return names;
		} else {
			return names;
		}
	}

	/**
	 * Returns an unmodifiable list of all loaded launchers.
	 * 
	 * @return an unmodifiable list of all loaded launchers
	 * @see {@link #launchers}
	 */
	public List<Launcher> getLaunchers() {
		// The view follows later changes to the current list but not a list swapped in by
		// loadLaunchers.
		return Collections.unmodifiableList(launchers);
	}

	/**
	 * Returns all names of the launchers.
	 * 
	 * @return a list which contains all names of the launchers
	 * @see {@link NameableList#getNames()}
	 */
	public List<String> getLauncherNames() {
		return launchers.getNames();
	}

	/**
	 * Returns the {@link Launcher} which matches with the specific name.
	 * 
	 * @param name
	 *            - the name of the launcher
	 * @return If a valid launcher was found, the requested launcher will be returned, otherwise null.
	 * @see {@link NameableList#get(String)}
	 */
	public Launcher getLauncher(String name) {
		return launchers.get(name);
	}

	/**
	 * Returns the {@link Launcher} whose position matches the given one.
	 * 
	 * @param loc
	 *            - the position of the launcher
	 * @return If a launcher was found on that position, the requested launcher will be returned, otherwise null.
	 * @see {@link Launcher#getPosition()}
	 * @see {@link ChestLauncher#getSecondChest()}
	 * @see {@link ChestLauncher#isDoubleChest()}
	 * @see {@link LocationUtil#noDistance(Location, Location)}
	 */
	public Launcher getLauncher(Location loc) {
		// Returns the first match in name order; a chest launcher also matches on the second half
		// of a double chest.
		for (int i = 0; i < launchers.size(); i++) {
			Launcher l = launchers.get(i);
			if (LocationUtil.noDistance(loc, l.getPosition())) {
				return l;
			} else if (l.getType() == Type.CHEST) {
				ChestLauncher c = (ChestLauncher) l;
				if (c.isDoubleChest() && LocationUtil.noDistance(loc, c.getSecondChest())) {
					return l;
				}
			}
		}
		return null;
	}

	/**
	 * Returns whether if a {@link Launcher} which matches that specific name exists.
	 * 
	 * @param name
	 *            - the name of the launcher that is searched for
	 * @return true if the requested launcher exists
	 * @see {@link #getLauncher(String)}
	 */
	public boolean hasLauncher(String name) {
		if (getLauncher(name) != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns whether the {@link Launcher} whose position matches the given chest's position is a {@link ChestLauncher}.
	 * 
	 * @param chest
	 *            - the chest whose position will be checked
	 * @return true if the {@link ChestLauncher} exists on that position
	 * @see {@link #getLauncher(Location)}
	 * @see {@link Launcher#getType()}
	 */
	public boolean isAlreadyRegistered(Chest chest) {
		Launcher l = getLauncher(chest.getLocation());
		return l == null ? false : l.getType() == Type.CHEST;
	}

	/**
	 * Returns amount of saved launchers.
	 * 
	 * @return the amount of saved launchers
	 */
	public int getLauncherAmount() {
		return launchers.size();
	}

	/**
	 * Returns the list of all saved launchers of a specific player.
	 * 
	 * @param p
	 *            - the player whose saved launcher list will be returned
	 * @return If the player contains a saved launcher list, the list will be returned, otherwise an empty {@link List} is returned.
	 * @see {@link #lists}
	 */
	public List<String> getList(Player p) {
		String name = p.getName();
		// A stored list is returned itself, so changing it changes the saved selection; the empty
		// list for other players is not stored.
		return lists.containsKey(name) ? lists.get(name) : new ArrayList<String>();
	}

	/**
	 * Returns the list of all saved launchers of a specific player.
	 * 
	 * @param p
	 *            - the player whose saved launcher list will be returned
	 * @return the saved launcher list of the player in launcher instances
	 * @see {@link #listVerify(Player)}
	 * @see {@link #getLauncher(String)}
	 * @see {@link #getList(Player)}
	 */
	public List<Launcher> getLauncherList(Player p) {
		// Verifying first keeps null entries out of the result.
		listVerify(p);
		List<Launcher> list = new ArrayList<Launcher>();
		for (String name : getList(p)) {
			list.add(getLauncher(name));
		}
		return list;
	}

	/**
	 * Returns the size of the saved launcher list of the given {@link Player}.
	 * 
	 * @param p
	 *            - the player whose launcher list's size will be returned
	 * @return the size of the saved launcher list of the player
	 * @see {@link #getList(Player)}
	 * @see {@link #listVerify(Player)}
	 */
	public int getListSize(Player p) {
		listVerify(p);
		return getList(p).size();
	}

	/**
	 * Checks on this {@link EventHandler} if a player interacts with a specific type of block and saves the data in the interacted map.
	 * 
	 * @param event
	 *            - the {@link PlayerInteractEvent} for interaction with a block
	 * @see {@link Action#RIGHT_CLICK_BLOCK}
	 * @see {@link #getLauncher(Location)}
	 * @see {@link #interacted}
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Records only the most recent chest launcher per player; each new click on one overwrites
		// it.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Block b = event.getClickedBlock();
			if (b.getType() == Material.CHEST) {
				Launcher l = getLauncher(b.getLocation());
				if (l != null && l.getType() == Type.CHEST) {
					interacted.put(event.getPlayer().getName(), l.getName());
				}
			}
		}
	}

	/**
	 * Activates the inactive {@link ChestLauncher} which the player interacted with on this {@link EventHandler} if a firework is placed or shift-clicked into the chest slots.
	 * 
	 * @param event
	 *            - the {@link InventoryClickEvent} for interactions with a inventory
	 * @see {@link #interacted}
	 * @see {@link Launcher#isActive()}
	 * @see {@link #getLauncher(String)}
	 * @see {@link InventoryClickEvent#isShiftClick()}
	 * @see {@link Launcher#activate()}
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onInventoryClick(InventoryClickEvent event) {
		// Raw slots below the top inventory's size belong to the chest; for a 27-slot chest, 0 to
		// 26 are the chest and 27 upward the player's inventory.
		Inventory i = event.getView().getTopInventory();
		String name = event.getWhoClicked().getName();
		if (i.getType() == InventoryType.CHEST && interacted.containsKey(name)) {
			Launcher l = getLauncher(interacted.get(name));
			if (l != null && !l.isActive()) {
				int slot = event.getRawSlot();
				// Activates when a firework on the cursor is placed into a chest slot, or
				// shift-clicked up from the player's inventory. Negative raw slots, such as clicks
				// outside the window, match neither.
				if ((slot >= 0 && slot < i.getSize() && event.getCursor().getType() == Material.FIREWORK)
					|| (slot >= i.getSize() && event.getCurrentItem().getType() == Material.FIREWORK && event.isShiftClick())) {
					l.activate();
				}
			}
		}
	}

	/**
	 * Removes the entry from the interacted map after the inventory is closed which the player interacted with.
	 * 
	 * @param event
	 *            - the {@link InventoryCloseEvent} for closing an inventory
	 * @see {@link #interacted}
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onInventoryClose(InventoryCloseEvent event) {
		// The entry is cleared on closing any inventory, so a later click needs a fresh
		// interaction.
		String name = event.getPlayer().getName();
		if (interacted.containsKey(name)) {
			interacted.remove(name);
		}
	}
}
