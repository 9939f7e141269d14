/*
 * Groups the components shown together under one name: Menu finds a layer by that name, and
 * MenuView draws and clicks its components while it is active.
 */
package com.ixrotro.ultimaterockets.menu;

import com.ixrotro.ultimaterockets.menu.component.Component;

import java.util.ArrayList;
import java.util.List;

public class Layer {
	private String name;
	/**
	 * MenuView searches and draws these components in the order they were added.
	 */
	private List<Component> components = new ArrayList<Component>();

	public Layer(String name) {
		this.name = name;
	}

	public void addComponent(Component component) {
		components.add(component);
	}

	String getName() {
		return name;
	}

	List<Component> getComponents() {
		return components;
	}
}
