/*
 * Gives an object the name NameableList matches, ignoring case.
 */
package com.ixrotro.ultimaterockets.nameable;

public interface Nameable {
	public String getName();
}
