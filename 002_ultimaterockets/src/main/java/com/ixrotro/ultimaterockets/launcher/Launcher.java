package com.ixrotro.ultimaterockets.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.launcher.types.AmountLauncher;
import com.ixrotro.ultimaterockets.launcher.types.ChestLauncher;
import com.ixrotro.ultimaterockets.launcher.types.InfiniteLauncher;
import com.ixrotro.ultimaterockets.launcher.types.TimerLauncher;
import com.ixrotro.ultimaterockets.launcher.util.RocketList;
import com.ixrotro.ultimaterockets.nameable.Nameable;
import com.ixrotro.ultimaterockets.reader.CompressedStringReader;
import com.ixrotro.ultimaterockets.rocket.Rocket;
import com.ixrotro.ultimaterockets.settings.Settings;
import com.ixrotro.ultimaterockets.util.LocationUtil;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Contains properties/methods for a rocket launcher and uses the {@link Runnable} interface to launch rockets through a repeating scheduler task.
 */
public abstract class Launcher implements Nameable, Runnable {
	/**
	 * The instance of the plugin class.
	 */
	protected UltimateRockets plugin;
	/**
	 * The name of the launcher.
	 */
	protected String name;
	/**
	 * The type of the launcher.
	 */
	protected Type type;
	/**
	 * The source of the launcher.
	 */
	protected Source source;
	/**
	 * The position of the launcher.
	 */
	protected Location position;
	/**
	 * The delay between each rocket launch done by the launcher.
	 */
	protected long delay;
	/**
	 * The temporary state of the launcher.
	 */
	protected boolean temporary;
	/**
	 * The active state of the launcher.
	 */
	protected boolean active;
	/**
	 * The rocket that the launcher will use, only exists when the source is ROCKET.
	 */
	protected Rocket rocket;
	/**
	 * The rocket list that the launcher will use, only exists when the source is ROCKET_LIST.
	 */
	protected RocketList rocketList;
	/**
	 * The id of the task the launcher runs in.
	 */
	protected int task = -1;

	/**
	 * Constructs a new {@link Launcher} with the given parameters.
	 * 
	 * @param plugin
	 *            - the instance of the plugin class
	 * @param name
	 *            - the name of the launcher
	 * @param type
	 *            - the type of the launcher
	 * @param source
	 *            - the source of the launcher
	 * @param position
	 *            - the position of the launcher
	 * @param delay
	 *            - the delay between each rocket launch done by the launcher
	 * @param temporary
	 *            - the temporary state of the launcher
	 * @see {@link Type}
	 * @see {@link Source}
	 */
	public Launcher(UltimateRockets plugin, String name, Type type, Source source, Location position, long delay,
		boolean temporary) {
		this.plugin = plugin;
		this.name = name;
		this.type = type;
		this.source = source;
		this.position = position;
		this.delay = delay;
		this.temporary = temporary;
	}

	/**
	 * Constructs a new {@link Launcher} with the given parameters.
	 * 
	 * @param plugin
	 *            - the instance of the plugin class
	 * @param name
	 *            - the name of the launcher
	 * @param type
	 *            - the type of the launcher
	 * @param source
	 *            - the source of the launcher
	 * @param position
	 *            - the position of the launcher
	 * @param delay
	 *            - the delay between each rocket launch done by the launcher
	 * @param temporary
	 *            - the temporary state of the launcher
	 * @param activate
	 *            - whether the launcher should be activated
	 * @see {@link Type}
	 * @see {@link Source}
	 */
	public Launcher(UltimateRockets plugin, String name, Type type, Source source, Location position, long delay,
		boolean temporary, boolean activate) {
		// Activation runs only after the fields above are set, because the scheduled task reads
		// source, position and delay.
		this(plugin, name, type, source, position, delay, temporary);
		if (activate) {
			this.activate();
		}
	}

	/**
	 * Loads a new {@link Launcher} from data saved in a file.
	 * 
	 * @param plugin
	 *            - the instance of the plugin class
	 * @param name
	 *            - the name of the file the launcher data will be loaded from
	 * @throws Exception
	 *             - thrown when the initialization failed
	 * @return the created launcher instance
	 * @see {@link CompressedStringReader#readFromFile()}
	 * @see {@link LauncherManager#loadLaunchers()}
	 */
	public static Launcher fromFile(UltimateRockets plugin, String name) throws Exception {
		// The record lives in "<name>.lnchr" in the launchers folder, and the name comes from the
		// file, so renaming the file renames the launcher.
		String str = new CompressedStringReader(name + ".lnchr", "plugins/UltimateRockets/launchers/")
			.readFromFile();
		// Fields are split on "&", so neither the location string nor the rocket data may contain
		// "&" or later fields shift. A missing field throws and reaches the caller as a load
		// failure.
		String[] p = str.split("&");
		// valueOf expects the constant names such as AMOUNT, which toString writes with name(),
		// not display names like "Amount".
		Type type = Type.valueOf(p[0]);
		Source source = Source.valueOf(p[1]);
		Location pos = LocationUtil.fromString(p[2]);
		long delay = Long.parseLong(p[3]);
		// Loaded launchers are always built as non-temporary, because only non-temporary launchers
		// are ever written.
		boolean active = Boolean.parseBoolean(p[4]);
		// Field 5 is parsed only for ROCKET and ROCKET_LIST; for other sources it holds the "NONE"
		// placeholder and is ignored.
		Rocket rocket = source == Source.ROCKET ? Rocket.fromString(p[5]) : null;
		RocketList rocketList = source == Source.ROCKET_LIST ? RocketList.fromString(p[5]) : null;
		if (type == Type.AMOUNT) {
			// Field 6 is read only for AMOUNT and TIMER; it holds the amount or the duration.
			int amount = Integer.parseInt(p[6]);
			if (source == Source.RANDOM_ROCKETS) {
				return new AmountLauncher(plugin, name, pos, delay, false, amount, active);
			} else if (source == Source.ROCKET) {
				return new AmountLauncher(plugin, name, pos, delay, false, amount, rocket, active);
			} else if (source == Source.ROCKET_LIST) {
				return new AmountLauncher(plugin, name, pos, delay, false, amount, rocketList, active);
			}
		} else if (type == Type.TIMER) {
			int duration = Integer.parseInt(p[6]);
			if (source == Source.RANDOM_ROCKETS) {
				return new TimerLauncher(plugin, name, pos, delay, false, duration, active);
			} else if (source == Source.ROCKET) {
				return new TimerLauncher(plugin, name, pos, delay, false, duration, rocket, active);
			} else if (source == Source.ROCKET_LIST) {
				return new TimerLauncher(plugin, name, pos, delay, false, duration, rocketList, active);
			}
		} else if (type == Type.INFINITE) {
			if (source == Source.RANDOM_ROCKETS) {
				return new InfiniteLauncher(plugin, name, pos, delay, false, active);
			} else if (source == Source.ROCKET) {
				return new InfiniteLauncher(plugin, name, pos, delay, false, rocket, active);
			} else if (source == Source.ROCKET_LIST) {
				return new InfiniteLauncher(plugin, name, pos, delay, false, rocketList, active);
			}
		} else if (type == Type.CHEST) {
			// A CHEST type ignores the source and field 5.
			return new ChestLauncher(plugin, name, pos, delay, false, active);
		}
		// Reached for type and source pairs not handled above, such as an AMOUNT launcher with
		// source CHEST.
		return null;
	}

	/**
	 * Activates the launcher which will cause it to launch rockets each delay.
	 */
	public void activate() {
		// The guard keeps a second repeating task from being scheduled for an already active
		// launcher.
		if (!active) {
			active = true;
			// The delay is the period in server ticks, and the first run comes on the next tick;
			// at 20 ticks per second a delay of 20 fires about once a second.
			task = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, 0L, delay);
			if (Settings.LOGGING_CHANGE_STATE) {
				plugin.logger.info("Launcher '" + name + "' was activated.");
			}
		}
	}

	/**
	 * Launches a new {@link Rocket}, specified by the launcher source, from the launcher position.
	 * 
	 * @see {@link Rocket#launch(Location)}
	 */
	protected void launchRocket() {
		// A CHEST source matches none of these branches, so this method launches nothing for it.
		// The rocket or rocket list must be set for its source.
		if (source == Source.ROCKET) {
			rocket.launch(position);
		} else if (source == Source.ROCKET_LIST) {
			rocketList.pickRandom().launch(position);
		} else if (source == Source.RANDOM_ROCKETS) {
			Rocket.randomize().launch(position);
		}
	}

	/**
	 * Deactivates the launcher which will cause it to stop launching rockets.
	 */
	public void deactivate() {
		// Does nothing on an inactive launcher; task is reset to -1 so "no scheduled task" stays
		// recognisable.
		if (active) {
			active = false;
			if (task != -1) {
				plugin.getServer().getScheduler().cancelTask(task);
				task = -1;
			}
			if (Settings.LOGGING_CHANGE_STATE) {
				plugin.logger.info("Launcher '" + name + "' was deactivated.");
			}
		}
	}

	/**
	 * Teleports a given {@link Player} to the launcher's position.
	 * 
	 * @param p
	 *            - the player to teleport
	 */
	public void teleport(Player p) {
		p.teleport(position);
	}

	/**
	 * Saves the data of the launcher into a file.
	 * 
	 * @return true if the file was successfully saved
	 * @see {@link CompressedStringReader#saveToFile(String)}
	 */
	public boolean saveToFile() {
		return new CompressedStringReader(name + ".lnchr", "plugins/UltimateRockets/launchers/")
			.saveToFile(toString());
	}

	/**
	 * Deletes the file of the launcher.
	 * 
	 * @see {@link CompressedStringReader#deleteFile()}
	 */
	public void deleteFile() {
		new CompressedStringReader(name + ".lnchr", "plugins/UltimateRockets/launchers/").deleteFile();
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Returns the type of the launcher.
	 * 
	 * @return the type of the launcher
	 * @see {@link Type}
	 */
	public Type getType() {
		return type;
	}

	/**
	 * Returns the source of the launcher.
	 * 
	 * @return the source of the launcher
	 * @see {@link Source}
	 */
	public Source getSource() {
		return source;
	}

	/**
	 * Returns the position of the launcher.
	 * 
	 * @return the position of the launcher
	 */
	public Location getPosition() {
		return position;
	}

	/**
	 * Returns the delay between each rocket launch done by the launcher.
	 * 
	 * @return the delay between each rocket launch done by the launcher
	 */
	public long getDelay() {
		return delay;
	}

	/**
	 * Returns the state which indicates whether the launcher won't be saved after a server reload/shutdown.
	 * 
	 * @return true if the launcher won't be saved after a server reload/shutdown
	 */
	public boolean isTemporary() {
		return temporary;
	}

	/**
	 * Returns the state which indicates whether the launcher is active and launching rockets.
	 * 
	 * @return true if the launcher is active and launching rockets
	 */
	public boolean isActive() {
		return active;
	}

	@Override
	public String toString() {
		// Layout: type&source&location&delay&active&data, with enum constant names so fromFile's
		// valueOf can read them back.
		StringBuilder s = new StringBuilder(type.name()).append("&").append(source.name())
			.append("&")
			.append(LocationUtil.toString(position))
			.append("&")
			.append(delay)
			.append("&")
			.append(active)
			.append("&");
		if (source == Source.ROCKET) {
			s.append(rocket.toString());
		} else if (source == Source.ROCKET_LIST) {
			s.append(rocketList.toString());
		} else {
			// The placeholder keeps field 5 present so field 6 keeps its index.
			s.append("NONE");
		}
		return s.toString();
	}
}
