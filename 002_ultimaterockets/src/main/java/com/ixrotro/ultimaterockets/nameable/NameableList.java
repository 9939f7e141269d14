package com.ixrotro.ultimaterockets.nameable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list of named objects whose names are matched ignoring case.
 */
public class NameableList<T extends Nameable> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the first entry with that name, or null when there is none.
	 */
	public T get(String name) {
		for (T t : this)
			if (t.getName().equalsIgnoreCase(name))
				return t;
		return null;
	}

	public boolean remove(String name) {
		T t = get(name);
		return t != null && remove(t);
	}

	/**
	 * Returns a new list of the names, so the list itself may change while it is read.
	 */
	public List<String> getNames() {
		List<String> names = new ArrayList<String>();
		for (T t : this)
			names.add(t.getName());
		return names;
	}

	public List<String> getNames(Comparator<String> comparator) {
		List<String> names = getNames();
		Collections.sort(names, comparator);
		return names;
	}
}
