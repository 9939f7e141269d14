package com.ixrotro.ultimaterockets.launcher.util;

import com.ixrotro.ultimaterockets.nameable.NameableList;
import com.ixrotro.ultimaterockets.rocket.NameableRocket;

public abstract class ListUtil {
	/**
	 * Copies a player's rocket list into a new {@link RocketList}, so later changes to the player's list leave the
	 * launcher alone.
	 */
	public static RocketList toRocketList(NameableList<NameableRocket> list) {
		RocketList rocketList = new RocketList();
		rocketList.addAll(list);
		return rocketList;
	}
}
