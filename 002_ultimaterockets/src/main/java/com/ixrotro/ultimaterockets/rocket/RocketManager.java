package com.ixrotro.ultimaterockets.rocket;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.manager.Manager;
import com.ixrotro.ultimaterockets.nameable.NameGenerator;
import com.ixrotro.ultimaterockets.nameable.NameableComparator;
import com.ixrotro.ultimaterockets.nameable.NameableList;
import com.ixrotro.ultimaterockets.reader.CompressedStringReader;
import com.ixrotro.ultimaterockets.rocket.editor.Editor;
import com.ixrotro.ultimaterockets.rocket.meta.FireworkMetaData;
import com.ixrotro.ultimaterockets.settings.Settings;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Contains properties/methods for the manager that handles all saved {@link NameableRocket} instances, the rocket
 * editor and the players' rocket lists.
 */
public class RocketManager extends Manager implements NameGenerator {
	/**
	 * The directory where the rocket files are located.
	 */
	private static final String DIRECTORY = "plugins/UltimateRockets/rockets/";
	private NameableComparator<NameableRocket> comparator;
	private NameableList<NameableRocket> rockets;
	/**
	 * The rocket lists of the players with their player name as key; kept in memory only.
	 */
	private Map<String, NameableList<NameableRocket>> lists;
	private Editor editor;

	public RocketManager(UltimateRockets plugin) {
		super(plugin);
	}

	@Override
	public boolean initialize() {
		comparator = new NameableComparator<NameableRocket>(Settings.ROCKET_RAW_NAME);
		loadRockets();
		lists = new HashMap<String, NameableList<NameableRocket>>();
		editor = new Editor(plugin);
		return true;
	}

	@Override
	public void disable() {
		// Rockets are written when saved, so nothing is left to write here.
	}

	@Override
	public void reload() {
		// The editor and the players' lists are kept across a reload.
		comparator.setRawName(Settings.ROCKET_RAW_NAME);
		loadRockets();
	}

	@Override
	public String generateName() {
		// The smallest positive number not yet used after the raw name, as for launchers.
		Set<Integer> used = new HashSet<Integer>();
		for (String name : rockets.getNames()) {
			if (name.contains(Settings.ROCKET_RAW_NAME)) {
				try {
					used.add(Integer.parseInt(name.replace(Settings.ROCKET_RAW_NAME, "")));
				} catch (Exception e) {}
			}
		}
		int n = 1;
		while (used.contains(n))
			n++;
		return Settings.ROCKET_DEFAULT_NAME.replace("<num>", Integer.toString(n));
	}

	/**
	 * Loads every rocket file of the rocket directory; a file that fails to load is logged and kept.
	 */
	public void loadRockets() {
		rockets = new NameableList<NameableRocket>();
		for (String name : getNames()) {
			try {
				String str = new CompressedStringReader(name + ".rckt", DIRECTORY).readFromFile();
				rockets.add(Rocket.fromString(str).toNameableRocket(name));
			} catch (Exception e) {
				plugin.logger.warning("Failed to load rocket '" + name + "'! Reason: " + e.getMessage());
			}
		}
		Collections.sort(rockets, comparator);
		int amount = rockets.size();
		plugin.logger.info(amount + " rocket" + (amount == 1 ? "" : "s") + " loaded.");
	}

	@Override
	public Set<String> getNames() {
		Set<String> names = new HashSet<String>();
		File[] files = new File(DIRECTORY).listFiles();
		if (files != null) {
			for (File f : files) {
				String name = f.getName();
				if (name.endsWith(".rckt")) {
					names.add(name.substring(0, name.length() - 5));
				}
			}
		}
		return names;
	}

	public FireworkMetaData getEditorMeta(Player p) {
		return editor.getMeta(p);
	}

	public void setEditorMeta(Player p, FireworkMetaData meta) {
		editor.setMeta(p, meta);
	}

	public void openEditor(Player p) {
		editor.open(p);
	}

	/**
	 * Opens a container holding one item of every saved rocket, at least one row and at most six.
	 */
	public void openCreations(Player p) {
		int size = Math.min(54, Math.max(9, (rockets.size() + 8) / 9 * 9));
		Inventory inventory = plugin.getServer().createInventory(p, size, "\u00a73\u00a7nRocket\u00a72\u00a7nCreations");
		for (int i = 0; i < rockets.size() && i < size; i++) {
			inventory.setItem(i, rockets.get(i).getItem());
		}
		p.openInventory(inventory);
	}

	/**
	 * Returns the saved rocket of that name, ignoring case, or null.
	 */
	public NameableRocket getRocket(String name) {
		return rockets.get(name);
	}

	public List<NameableRocket> getRockets() {
		return Collections.unmodifiableList(rockets);
	}

	public boolean hasRocket(String name) {
		return getRocket(name) != null;
	}

	/**
	 * Checks whether a saved rocket has the same power and effects, which its string form holds.
	 */
	public boolean hasSimilarRocket(Rocket r) {
		String str = r.toString();
		for (NameableRocket rocket : rockets) {
			if (rocket.toString().equals(str)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the rocket and writes its file at once.
	 */
	public boolean saveRocket(NameableRocket r) {
		rockets.add(r);
		Collections.sort(rockets, comparator);
		return new CompressedStringReader(r.getName() + ".rckt", DIRECTORY).saveToFile(r.toString());
	}

	/**
	 * Removes a saved rocket from memory, its file and every player's list.
	 */
	public void removeRocket(String name) {
		NameableRocket r = getRocket(name);
		rockets.remove(name);
		new CompressedStringReader(r.getName() + ".rckt", DIRECTORY).deleteFile();
		for (NameableList<NameableRocket> list : lists.values()) {
			list.remove(name);
		}
	}

	/**
	 * Returns the player's rocket list; a player without one gets a new empty list that is not stored.
	 */
	public NameableList<NameableRocket> getList(Player p) {
		NameableList<NameableRocket> list = lists.get(p.getName());
		return list != null ? list : new NameableList<NameableRocket>();
	}

	public int getListSize(Player p) {
		return getList(p).size();
	}

	public void listAdd(Player p, NameableRocket r) {
		NameableList<NameableRocket> list = getList(p);
		list.add(r);
		lists.put(p.getName(), list);
	}

	/**
	 * Adds every given rocket that is not on the player's list yet.
	 */
	public void listAddAll(Player p, List<NameableRocket> rockets) {
		NameableList<NameableRocket> list = getList(p);
		for (NameableRocket r : rockets) {
			if (list.get(r.getName()) == null) {
				list.add(r);
			}
		}
		lists.put(p.getName(), list);
	}

	public void listRemove(Player p, String name) {
		getList(p).remove(name);
	}

	public void listRemoveAll(Player p) {
		lists.remove(p.getName());
	}

	public boolean listContains(Player p, String name) {
		return getList(p).get(name) != null;
	}
}
