package com.ixrotro.ultimaterockets.nameable;

import java.util.Comparator;

/**
 * Sorts named objects by their names as {@link NameComparator} does.
 */
public class NameableComparator<T extends Nameable> implements Comparator<T> {
	private NameComparator comparator;

	public NameableComparator(String rawName) {
		comparator = new NameComparator(rawName);
	}

	public void setRawName(String rawName) {
		comparator.setRawName(rawName);
	}

	@Override
	public int compare(T a, T b) {
		return comparator.compare(a.getName(), b.getName());
	}
}
