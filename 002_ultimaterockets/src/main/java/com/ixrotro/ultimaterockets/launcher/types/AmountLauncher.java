package com.ixrotro.ultimaterockets.launcher.types;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.launcher.Launcher;
import com.ixrotro.ultimaterockets.launcher.Source;
import com.ixrotro.ultimaterockets.launcher.Type;
import com.ixrotro.ultimaterockets.launcher.util.RocketList;
import com.ixrotro.ultimaterockets.rocket.Rocket;

import org.bukkit.Location;

/**
 * A {@link Launcher} which launches a given amount of rockets and removes itself after the last one.
 */
public class AmountLauncher extends Launcher {
	/**
	 * The amount of rockets left to launch. It has no initializer, because the superclass constructor may already
	 * schedule the task.
	 */
	private int amount;

	public AmountLauncher(UltimateRockets plugin, String name, Location position, long delay, boolean temporary,
		int amount, boolean activate) {
		super(plugin, name, Type.AMOUNT, Source.RANDOM_ROCKETS, position, delay, temporary, activate);
		this.amount = amount;
	}

	public AmountLauncher(UltimateRockets plugin, String name, Location position, long delay, boolean temporary,
		int amount, Rocket rocket, boolean activate) {
		super(plugin, name, Type.AMOUNT, Source.ROCKET, position, delay, temporary, activate);
		this.amount = amount;
		this.rocket = rocket;
	}

	public AmountLauncher(UltimateRockets plugin, String name, Location position, long delay, boolean temporary,
		int amount, RocketList rocketList, boolean activate) {
		super(plugin, name, Type.AMOUNT, Source.ROCKET_LIST, position, delay, temporary, activate);
		this.amount = amount;
		this.rocketList = rocketList;
	}

	@Override
	public void run() {
		launchRocket();
		amount--;
		if (amount <= 0) {
			plugin.launcherManager.removeLauncher(name);
		}
	}

	/**
	 * Returns the amount of rockets the launcher has left to launch.
	 * 
	 * @return the amount of rockets left
	 */
	public int getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		return super.toString() + "&" + amount;
	}
}
