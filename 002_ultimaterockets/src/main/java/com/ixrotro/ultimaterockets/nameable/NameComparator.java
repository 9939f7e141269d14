package com.ixrotro.ultimaterockets.nameable;

import java.util.Comparator;

/**
 * Sorts names alphabetically, ignoring case, except that a name made of the raw name and a number
 * sorts by its number, so Rocket2 comes before Rocket10.
 */
public class NameComparator implements Comparator<String> {
	private String rawName;

	public NameComparator(String rawName) {
		this.rawName = rawName;
	}

	public void setRawName(String rawName) {
		this.rawName = rawName;
	}

	@Override
	public int compare(String a, String b) {
		return getKey(a).compareTo(getKey(b));
	}

	private String getKey(String name) {
		if (name.length() > rawName.length() && name.startsWith(rawName)) {
			try {
				// The number is padded to ten digits, which covers every positive int.
				return rawName.toLowerCase() + String.format("%010d", Integer.parseInt(name.substring(rawName.length())));
			} catch (NumberFormatException e) {}
		}
		return name.toLowerCase();
	}
}
