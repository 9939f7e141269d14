package com.ixrotro.ultimaterockets.launcher.types;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.launcher.Launcher;
import com.ixrotro.ultimaterockets.launcher.Source;
import com.ixrotro.ultimaterockets.launcher.Type;
import com.ixrotro.ultimaterockets.launcher.util.RocketList;
import com.ixrotro.ultimaterockets.rocket.Rocket;

import org.bukkit.Location;

/**
 * A {@link Launcher} which launches rockets until its duration has passed and then removes itself. Only the time
 * it spends active counts.
 */
public class TimerLauncher extends Launcher {
	/**
	 * The milliseconds left and the time they were last counted down. Neither has an initializer, because the
	 * superclass constructor may already call {@link #activate()}.
	 */
	private long left, check;

	public TimerLauncher(UltimateRockets plugin, String name, Location position, long delay, boolean temporary,
		int duration, boolean activate) {
		super(plugin, name, Type.TIMER, Source.RANDOM_ROCKETS, position, delay, temporary, activate);
		left = duration * 1000L;
	}

	public TimerLauncher(UltimateRockets plugin, String name, Location position, long delay, boolean temporary,
		int duration, Rocket rocket, boolean activate) {
		super(plugin, name, Type.TIMER, Source.ROCKET, position, delay, temporary, activate);
		left = duration * 1000L;
		this.rocket = rocket;
	}

	public TimerLauncher(UltimateRockets plugin, String name, Location position, long delay, boolean temporary,
		int duration, RocketList rocketList, boolean activate) {
		super(plugin, name, Type.TIMER, Source.ROCKET_LIST, position, delay, temporary, activate);
		left = duration * 1000L;
		this.rocketList = rocketList;
	}

	@Override
	public void run() {
		if (recalculateDuration() > 0) {
			launchRocket();
		} else {
			plugin.launcherManager.removeLauncher(name);
		}
	}

	@Override
	public void activate() {
		// Counting restarts from now, so the time spent inactive is not taken off.
		recalculateDuration();
		super.activate();
	}

	@Override
	public void deactivate() {
		recalculateDuration();
		super.deactivate();
	}

	/**
	 * Takes the time passed while active off the duration and returns what is left.
	 * 
	 * @return the seconds left, rounded up
	 */
	public int recalculateDuration() {
		long now = System.currentTimeMillis();
		if (active) {
			left -= now - check;
		}
		check = now;
		return left > 0 ? (int) ((left + 999) / 1000) : 0;
	}

	@Override
	public String toString() {
		return super.toString() + "&" + recalculateDuration();
	}
}
