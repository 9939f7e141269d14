/*
 * Defines a launcher with no end condition. Its three constructors differ only in the source
 * handed to Launcher: random saved rockets, one given rocket, or a rocket list. The last two set
 * the inherited rocket or rocketList field after super returns.
 */
package com.ixrotro.ultimaterockets.launcher.types;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.launcher.Launcher;
import com.ixrotro.ultimaterockets.launcher.Source;
import com.ixrotro.ultimaterockets.launcher.Type;
import com.ixrotro.ultimaterockets.launcher.util.RocketList;
import com.ixrotro.ultimaterockets.rocket.Rocket;

import org.bukkit.Location;

/**
 * A {@link Launcher} which launches a rocket on every run until it is deactivated or removed.
 */
public class InfiniteLauncher extends Launcher {
	public InfiniteLauncher(UltimateRockets plugin, String name, Location position, long delay, boolean temporary,
		boolean activate) {
		super(plugin, name, Type.INFINITE, Source.RANDOM_ROCKETS, position, delay, temporary, activate);
	}

	public InfiniteLauncher(UltimateRockets plugin, String name, Location position, long delay, boolean temporary,
		Rocket rocket, boolean activate) {
		super(plugin, name, Type.INFINITE, Source.ROCKET, position, delay, temporary, activate);
		this.rocket = rocket;
	}

	public InfiniteLauncher(UltimateRockets plugin, String name, Location position, long delay, boolean temporary,
		RocketList rocketList, boolean activate) {
		super(plugin, name, Type.INFINITE, Source.ROCKET_LIST, position, delay, temporary, activate);
		this.rocketList = rocketList;
	}

	@Override
	public void run() {
		// No counter or timer is kept, so unlike the amount and timer launchers, nothing here ever
		// removes this launcher.
		launchRocket();
	}
}
