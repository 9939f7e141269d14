// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package net.minecraft.server.v1_5_R1;

import org.bukkit.craftbukkit.v1_5_R1.CraftServer;
import org.bukkit.craftbukkit.v1_5_R1.entity.CraftEntity;

// The server side of a world. An entity effect (17: a firework bursts) is printed.
public class World {
	public void broadcastEntityEffect(Entity entity, byte status) {
		CraftServer.print("Entity effect " + status + ": " + ((CraftEntity) entity.getBukkitEntity()).describe());
	}
}
