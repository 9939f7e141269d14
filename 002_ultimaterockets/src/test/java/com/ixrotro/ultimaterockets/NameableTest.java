/*
 * Checks the nameable helpers without a server: ordering by a raw name with a number after it, and
 * lookups by name that ignore case. The list helper wraps each string in an anonymous Nameable and
 * adds it to a NameableList.
 */
package com.ixrotro.ultimaterockets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ixrotro.ultimaterockets.nameable.NameComparator;
import com.ixrotro.ultimaterockets.nameable.Nameable;
import com.ixrotro.ultimaterockets.nameable.NameableComparator;
import com.ixrotro.ultimaterockets.nameable.NameableList;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class NameableTest {
	@Test
	public void namesOfTheRawNameSortByNumberOthersAlphabetically() {
		// Names made of the raw name and a number sort by that number, so Rocket2 comes before
		// Rocket10, and letter case is ignored, so alpha precedes Beta.
		assertEquals(Arrays.asList("alpha", "Beta", "Rocket2", "Rocket10", "Rocketx", "zeta"),
			list("Rocket10", "zeta", "Rocket2", "Rocketx", "Beta", "alpha").getNames(new NameComparator("Rocket")));
		NameableList<Nameable> list = list("Launcher10", "Launcher9");
		NameableComparator<Nameable> comparator = new NameableComparator<Nameable>("Rocket");
		// With raw name Rocket, the Launcher names compare as plain text, so Launcher10 stays
		// ahead of Launcher9.
		Collections.sort(list, comparator);
		assertEquals(Arrays.asList("Launcher10", "Launcher9"), list.getNames());
		// Changing the raw name on the same comparator switches to number order.
		comparator.setRawName("Launcher");
		Collections.sort(list, comparator);
		assertEquals(Arrays.asList("Launcher9", "Launcher10"), list.getNames());
	}

	@Test
	public void listFindsAndRemovesByNameIgnoringCase() {
		NameableList<Nameable> list = list("One", "Two", "Three");
		// The lookup ignores case and returns the very element stored.
		assertSame(list.get(1), list.get("TWO"));
		assertNull(list.get("Four"));
		assertFalse(list.remove("Four"));
		// The names are a copy, so removing while looping over them works.
		for (String name : list.getNames())
			list.remove(name.toLowerCase());
		assertEquals(0, list.size());
	}

	private static NameableList<Nameable> list(String... names) {
		NameableList<Nameable> list = new NameableList<Nameable>();
		for (final String name : names)
			list.add(new Nameable() {
				public String getName() {
					return name;
				}
			});
		return list;
	}
}
