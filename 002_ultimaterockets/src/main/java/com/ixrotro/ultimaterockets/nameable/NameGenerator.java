/*
 * Gives a new unused name; RocketManager picks the smallest free number.
 */
package com.ixrotro.ultimaterockets.nameable;

public interface NameGenerator {
	public String generateName();
}
