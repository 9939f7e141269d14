// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package net.minecraft.server.v1_5_R1;

// The server side of a Bukkit entity.
public class Entity {
	private final org.bukkit.entity.Entity bukkitEntity;

	public Entity(org.bukkit.entity.Entity bukkitEntity) {
		this.bukkitEntity = bukkitEntity;
	}

	public org.bukkit.entity.Entity getBukkitEntity() {
		return bukkitEntity;
	}
}
