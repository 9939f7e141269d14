package com.ixrotro.ultimaterockets.launcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains names for all launcher sources.
 */
public enum Source {
	ROCKET("Rocket"),
	ROCKET_LIST("Rocket list"),
	RANDOM_ROCKETS("Random rockets"),
	CHEST("Chest");

	/**
	 * Contains how the Source will be identified depending on its name.
	 */
	private static final Map<String, Source> NAME_MAP;
	/**
	 * The name to identify a launcher source.
	 */
	private String name;

	/*
	 * Adds all existing sources to the name map.
	 */
	static {
		// Keyed by display name, not by constant name.
		NAME_MAP = new HashMap<String, Source>();
		for (Source s : Source.values()) {
			NAME_MAP.put(s.name, s);
		}
	}

	Source(String name) {
		this.name = name;
	}

	/**
	 * Retrieves the source depending on its name.
	 * 
	 * @param name
	 *            - the specific name of the source
	 * @return If the name of the launcher source wasn't null, the result will be evaluated and if a matching source is found, it will be returned, otherwise null.
	 * @see {@link #NAME_MAP}
	 */
	public static Source fromName(String name) {
		// Matching ignores case, so "rocket list" finds ROCKET_LIST; null and unknown names both
		// give null.
		if (name != null) {
			for (Map.Entry<String, Source> e : NAME_MAP.entrySet()) {
				if (e.getKey().equalsIgnoreCase(name)) {
					return e.getValue();
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Returns the source's identifying name.
	 * 
	 * @return the source's identifying name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the display name; saved data must use name() so valueOf can read it back.
	 */
	@Override
	public String toString() {
		return this.name;
	}
}
