// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_5_R1.CraftServer;
import org.bukkit.craftbukkit.v1_5_R1.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

// Launched (a line printed) at the end of the step that spawned it, then it rises and is gone
// after 10 ticks per power plus 10.
public class CraftFirework extends CraftEntity implements Firework {
	private FireworkMeta meta = (FireworkMeta) new ItemStack(Material.FIREWORK).getItemMeta();
	private int flight = -1;

	public CraftFirework(CraftWorld world, Location location) {
		super(world, location);
	}

	public EntityType getType() {
		return EntityType.FIREWORK;
	}

	public FireworkMeta getFireworkMeta() {
		return meta.clone();
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta.clone();
	}

	public String describe() {
		return "Firework at " + CraftServer.position(location) + meta;
	}

	public void launch() {
		if (flight >= 0)
			return;
		flight = 10 * (meta.getPower() + 1);
		velocity.setY(0.05);
		CraftServer.print("Launched " + describe());
	}

	@Override
	public void tick() {
		super.tick();
		if (flight < 0)
			return;
		velocity.setY(velocity.getY() * 1.15 + 0.04);
		location.add(velocity);
		if (ticksLived >= flight)
			remove();
	}
}
