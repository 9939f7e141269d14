// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
	String getName();
	List<Player> getPlayers();
	List<Entity> getEntities();
	Location getSpawnLocation();
	Block getBlockAt(int x, int y, int z);
	Block getBlockAt(Location location);
	Item dropItem(Location location, ItemStack item);
	boolean createExplosion(Location location, float power);
	void playEffect(Location location, Effect effect, int data);
	<T extends Entity> T spawn(Location location, Class<T> cls);
	Entity spawnEntity(Location location, EntityType type);
}
