package com.ixrotro.ultimaterockets.launcher.util;

import com.ixrotro.ultimaterockets.rocket.Rocket;

import java.util.ArrayList;
import java.util.Random;

/**
 * A list of rockets which a launcher picks its rockets from at random.
 */
public class RocketList extends ArrayList<Rocket> {
	private static final long serialVersionUID = 1L;
	private static final Random RANDOM = new Random();

	/**
	 * Reads a list written by {@link #toString()}.
	 * 
	 * @param str
	 *            - the rockets' strings joined by "|"
	 * @return the read list
	 * @see {@link Rocket#fromString(String)}
	 */
	public static RocketList fromString(String str) {
		RocketList list = new RocketList();
		for (String s : str.split("\\|")) {
			list.add(Rocket.fromString(s));
		}
		return list;
	}

	/**
	 * Returns a random rocket of the list.
	 * 
	 * @return a random rocket of the list
	 */
	public Rocket pickRandom() {
		return get(RANDOM.nextInt(size()));
	}

	@Override
	public String toString() {
		// Neither "|" nor the "&" the launcher file is split on occurs in a rocket's string.
		StringBuilder s = new StringBuilder();
		for (Rocket r : this) {
			if (s.length() > 0) {
				s.append("|");
			}
			s.append(r.toString());
		}
		return s.toString();
	}
}
