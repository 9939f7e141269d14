// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM(Item.class), FIREWORK(Firework.class), PLAYER(Player.class);

	private final Class<? extends Entity> cls;

	EntityType(Class<? extends Entity> cls) {
		this.cls = cls;
	}

	public Class<? extends Entity> getEntityClass() {
		return cls;
	}
}
