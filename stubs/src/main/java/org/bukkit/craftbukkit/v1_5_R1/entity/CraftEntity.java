// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_5_R1.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

import net.minecraft.server.v1_5_R1.EntityFireworks;

// An entity in the world, with position, velocity and metadata; remove() marks it dead.
public abstract class CraftEntity implements Entity {
	private static int lastId;
	private final int id = ++lastId;
	protected final CraftWorld world;
	protected Location location;
	protected Vector velocity = new Vector(0, 0, 0);
	protected int ticksLived;
	private boolean dead;
	private net.minecraft.server.v1_5_R1.Entity handle;
	private final Map<String, List<MetadataValue>> metadata = new HashMap<String, List<MetadataValue>>();

	protected CraftEntity(CraftWorld world, Location location) {
		this.world = world;
		this.location = location.clone();
	}

	public net.minecraft.server.v1_5_R1.Entity getHandle() {
		if (handle == null)
			handle = this instanceof CraftFirework ? new EntityFireworks((CraftFirework) this) : new net.minecraft.server.v1_5_R1.Entity(this);
		return handle;
	}

	// One line telling what and where it is, for the console.
	public abstract String describe();

	public void tick() {
		ticksLived++;
	}

	public int getEntityId() {
		return id;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return world;
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	/**
	 * This always succeeds and moves the entity at once, with no teleport event, unlike Bukkit,
	 * where teleporting a dead entity or one carrying a passenger fails.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : world.getEntities()) {
			Location l = e.getLocation();
			if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
					&& Math.abs(l.getZ() - location.getZ()) <= z)
				near.add(e);
		}
		return near;
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
	}

	// One value per plugin under each key.
	public void setMetadata(String key, MetadataValue value) {
		removeMetadata(key, value.getOwningPlugin());
		if (!metadata.containsKey(key))
			metadata.put(key, new ArrayList<MetadataValue>());
		metadata.get(key).add(value);
	}

	public List<MetadataValue> getMetadata(String key) {
		return metadata.containsKey(key) ? new ArrayList<MetadataValue>(metadata.get(key)) : new ArrayList<MetadataValue>();
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public void removeMetadata(String key, Plugin owningPlugin) {
		List<MetadataValue> values = metadata.get(key);
		if (values == null)
			return;
		for (Iterator<MetadataValue> it = values.iterator(); it.hasNext();)
			if (it.next().getOwningPlugin() == owningPlugin)
				it.remove();
		if (values.isEmpty())
			metadata.remove(key);
	}
}
