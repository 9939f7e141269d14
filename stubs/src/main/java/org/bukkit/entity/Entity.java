// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public interface Entity extends Metadatable {
	int getEntityId();
	EntityType getType();
	Location getLocation();
	World getWorld();
	Vector getVelocity();
	void setVelocity(Vector velocity);
	boolean teleport(Location location);
	List<Entity> getNearbyEntities(double x, double y, double z);
	boolean isDead();
	void remove();
}
