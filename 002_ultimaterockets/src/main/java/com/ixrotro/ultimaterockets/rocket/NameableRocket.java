/*
 * Adds a name to a rocket so NameableList and the comparators can find and sort it.
 */
package com.ixrotro.ultimaterockets.rocket;

import com.ixrotro.ultimaterockets.nameable.Nameable;

import org.bukkit.inventory.meta.FireworkMeta;

/**
 * A saved {@link Rocket} with its name.
 */
public class NameableRocket extends Rocket implements Nameable {
	private String name;

	/**
	 * Shares the given meta instead of copying it.
	 */
	public NameableRocket(String name, FireworkMeta meta) {
		super(meta);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}
}
