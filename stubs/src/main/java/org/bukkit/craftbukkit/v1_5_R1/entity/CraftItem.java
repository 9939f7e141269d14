// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1.entity;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_5_R1.CraftServer;
import org.bukkit.craftbukkit.v1_5_R1.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

// A dropped stack: it falls with simple gravity and lies still (velocity 0) on the ground at y = 64;
// from its 10th tick on, a player within 1.5 blocks picks it up unless the event is cancelled.
public class CraftItem extends CraftEntity implements Item {
	private ItemStack stack;

	public CraftItem(CraftWorld world, Location location, ItemStack stack) {
		super(world, location);
		this.stack = stack;
	}

	public EntityType getType() {
		return EntityType.DROPPED_ITEM;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public void setItemStack(ItemStack stack) {
		this.stack = stack.clone();
	}

	public String describe() {
		return "Item at " + CraftServer.position(location) + ": " + stack;
	}

	@Override
	public void tick() {
		super.tick();
		if (velocity.getY() != 0 || location.getY() > CraftWorld.GROUND) {
			velocity.setY(velocity.getY() - 0.04);
			location.add(velocity);
			velocity.multiply(0.98);
			if (location.getY() <= CraftWorld.GROUND) {
				location.setY(CraftWorld.GROUND);
				velocity = new Vector(0, 0, 0);
			}
		}
		if (ticksLived < 10 || velocity.getY() != 0)
			return;
		for (Player p : world.getPlayers())
			if (!isDead() && p.getLocation().distance(location) <= 1.5) {
				PlayerPickupItemEvent event = new PlayerPickupItemEvent(p, this);
				world.getServer().getPluginManager().callEvent(event);
				if (event.isCancelled())
					continue;
				CraftServer.print(p.getName() + " picks up " + stack);
				Map<Integer, ItemStack> left = p.getInventory().addItem(stack);
				if (left.isEmpty())
					remove();
				else
					stack.setAmount(left.get(0).getAmount());
			}
	}
}
