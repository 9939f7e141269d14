// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package net.minecraft.server.v1_5_R1;

public class EntityFireworks extends Entity {
	public EntityFireworks(org.bukkit.entity.Firework bukkitEntity) {
		super(bukkitEntity);
	}
}
