/*
 * Lists what a shooter fires: one item, a list, random rockets or the contents of a chest.
 * fromName scans the names ignoring case, so "random" yields RANDOM, and returns null when none
 * match.
 */
package com.IxroTro.UltimateRockets.Shooter;

import java.util.HashMap;
import java.util.Map;

public enum AmmoType {
	ITEM_ROCKET("ITEM_ROCKET"),
	ROCKET_LIST("ROCKET_LIST"),
	RANDOM("RANDOM"),
	FROM_CHEST("FROM_CHEST");
	
	private String name;
	private static final Map<String, AmmoType> NAME_MAP = new HashMap<String, AmmoType>();
	
	static {
		for(AmmoType type : AmmoType.values()) {
			if(type.name != null) {
				NAME_MAP.put(type.getName(), type);
			}
		}
	}
	
	private AmmoType(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public static AmmoType fromName(String name) {
		for(String n : NAME_MAP.keySet()) {
			if(n.equalsIgnoreCase(name)) {
				return NAME_MAP.get(n);
			}
		}
		return null;
	}
}
