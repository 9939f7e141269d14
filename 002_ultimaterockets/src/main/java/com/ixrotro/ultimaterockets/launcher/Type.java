package com.ixrotro.ultimaterockets.launcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains names for all launcher types.
 */
public enum Type {
	AMOUNT("Amount"),
	TIMER("Timer"),
	INFINITE("Infinite"),
	CHEST("Chest");

	/**
	 * Contains how the Type will be identified depending on its name.
	 */
	private static final Map<String, Type> NAME_MAP;
	/**
	 * The name to identify a launcher type.
	 */
	private String name;

	/*
	 * Adds all existing types to the name map.
	 */
	static {
		// Keyed by display name, not by constant name.
		NAME_MAP = new HashMap<String, Type>();
		for (Type t : Type.values()) {
			NAME_MAP.put(t.name, t);
		}
	}

	Type(String name) {
		this.name = name;
	}

	/**
	 * Retrieves the type depending on its name.
	 * 
	 * @param name
	 *            - the specific name of the type
	 * @return If the name of the launcher type wasn't null, the result will be evaluated and if a matching type is found, it will be returned, otherwise null.
	 * @see {@link #NAME_MAP}
	 */
	public static Type fromName(String name) {
		// Matching ignores case, so "timer" finds TIMER; null and unknown names both give null.
		if (name != null) {
			for (Map.Entry<String, Type> e : NAME_MAP.entrySet()) {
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
	 * Returns the type's identifying name.
	 * 
	 * @return the type's identifying name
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
