/*
 * Lists how a shooter's run ends: after a time, after an amount of rockets, never, or through its
 * chest. fromName matches names ignoring case, so "timer" gives TIMER, and returns null otherwise.
 */
package com.IxroTro.UltimateRockets.Shooter;

import java.util.HashMap;
import java.util.Map;

public enum ShooterType {
	TIMER("TIMER"),
	END_OF_AMOUNT("END_OF_AMOUNT"),
	INFINITE("INFINITE"),
	CHEST("CHEST");
	
	private String name;
	private static final Map<String, ShooterType> NAME_MAP = new HashMap<String, ShooterType>();
	
	static {
		for(ShooterType type : ShooterType.values()) {
			if(type.name != null) {
				NAME_MAP.put(type.getName(), type);
			}
		}
	}
	
	private ShooterType(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public static ShooterType fromName(String name) {
		for(String n : NAME_MAP.keySet()) {
			if(n.equalsIgnoreCase(name)) {
				return NAME_MAP.get(n);
			}
		}
		return null;
	}
}
