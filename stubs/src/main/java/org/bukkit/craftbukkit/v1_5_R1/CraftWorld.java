// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_5_R1.block.CraftBlock;
import org.bukkit.craftbukkit.v1_5_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_5_R1.entity.CraftFirework;
import org.bukkit.craftbukkit.v1_5_R1.entity.CraftItem;
import org.bukkit.craftbukkit.v1_5_R1.inventory.CraftInventory;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

import net.minecraft.server.v1_5_R1.WorldServer;

// A flat world: solid below y = 64, air above, plus the blocks placed in it. Chests and
// dispensers keep their inventories here.
public class CraftWorld implements World {
	public static final int GROUND = 64;
	private final CraftServer server;
	private final String name;
	private final Map<String, Material> blocks = new HashMap<String, Material>();
	private final Map<String, CraftInventory> inventories = new HashMap<String, CraftInventory>();
	private final List<CraftEntity> entities = new ArrayList<CraftEntity>();
	private final WorldServer handle = new WorldServer();

	CraftWorld(CraftServer server, String name) {
		this.server = server;
		this.name = name;
	}

	public WorldServer getHandle() {
		return handle;
	}

	public CraftServer getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public List<Player> getPlayers() {
		return new ArrayList<Player>(server.players());
	}

	// The living entities that are not players.
	public List<CraftEntity> entities() {
		List<CraftEntity> list = new ArrayList<CraftEntity>();
		for (CraftEntity e : entities)
			if (!e.isDead())
				list.add(e);
		return list;
	}

	public List<Entity> getEntities() {
		List<Entity> list = new ArrayList<Entity>(entities());
		list.addAll(server.players());
		return list;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0.5, GROUND, 0.5);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new CraftBlock(this, x, y, z);
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	private static String key(int x, int y, int z) {
		return x + "," + y + "," + z;
	}

	public Material getType(int x, int y, int z) {
		Material m = blocks.get(key(x, y, z));
		return m != null ? m : y < GROUND ? Material.STONE : Material.AIR;
	}

	// A chest gets a fresh 27-slot inventory, a dispenser a 9-slot one.
	public void setType(CraftBlock block, Material type) {
		String key = key(block.getX(), block.getY(), block.getZ());
		blocks.put(key, type);
		inventories.remove(key);
		if (type == Material.CHEST)
			inventories.put(key, new CraftInventory(InventoryType.CHEST, 27, "Chest", (InventoryHolder) block.getState()));
		else if (type == Material.DISPENSER)
			inventories.put(key, new CraftInventory(InventoryType.DISPENSER, 9, "Dispenser", (InventoryHolder) block.getState()));
	}

	public CraftInventory getInventory(int x, int y, int z) {
		return inventories.get(key(x, y, z));
	}

	public Item dropItem(Location location, ItemStack item) {
		CraftItem entity = new CraftItem(this, location, item.clone());
		ItemSpawnEvent event = new ItemSpawnEvent(entity, location.clone());
		server.getPluginManager().callEvent(event);
		if (event.isCancelled())
			entity.remove();
		else
			entities.add(entity);
		return entity;
	}

	/**
	 * This only prints a line and reports success: no blocks are broken and no explosion event is
	 * called, unlike Bukkit, whose result is false when the explosion is cancelled.
	 */
	public boolean createExplosion(Location location, float power) {
		CraftServer.print("Explosion at " + CraftServer.position(location) + " power " + power);
		return true;
	}

	/**
	 * The effect is only printed, never sent to any player.
	 */
	public void playEffect(Location location, Effect effect, int data) {
		CraftServer.print("Effect " + effect + " at " + CraftServer.position(location) + " data " + data);
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> T spawn(Location location, Class<T> cls) {
		// Only fireworks can be spawned here; every other class throws, where Bukkit spawns most
		// entity classes.
		if (cls != Firework.class)
			throw new IllegalArgumentException("Cannot spawn an entity for " + cls.getName());
		CraftFirework firework = new CraftFirework(this, location);
		entities.add(firework);
		return (T) firework;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		return spawn(location, type.getEntityClass());
	}

	void tick() {
		for (CraftEntity e : entities())
			e.tick();
		for (int i = entities.size() - 1; i >= 0; i--)
			if (entities.get(i).isDead())
				entities.remove(i);
	}

	// Fireworks spawned since the last step are launched now, with the meta they were given.
	void flush() {
		for (CraftEntity e : entities())
			if (e instanceof CraftFirework)
				((CraftFirework) e).launch();
	}

	// The first stack fires one item: it is taken when the event goes through unchanged (a plugin
	// that swaps the item takes the original itself). A firework flies, anything else drops out.
	void dispense(CraftBlock block) {
		CraftInventory inv = getInventory(block.getX(), block.getY(), block.getZ());
		int slot = inv == null || block.getType() != Material.DISPENSER ? -1 : inv.firstFull();
		if (slot < 0) {
			CraftServer.print("Nothing to dispense at " + block.getX() + " " + block.getY() + " " + block.getZ());
			return;
		}
		ItemStack one = inv.getItem(slot).clone();
		one.setAmount(1);
		BlockDispenseEvent event = new BlockDispenseEvent(block, one.clone(), new Vector(0, 0.2, 0));
		server.getPluginManager().callEvent(event);
		if (event.isCancelled())
			return;
		if (event.getItem().equals(one)) {
			int left = inv.getItem(slot) == null ? 0 : inv.getItem(slot).getAmount() - 1;
			if (left > 0)
				inv.getItem(slot).setAmount(left);
			else
				inv.setItem(slot, null);
		}
		Location at = new Location(this, block.getX() + 0.5, block.getY() + 1.2, block.getZ() + 0.5);
		ItemStack item = event.getItem();
		if (item.getType() == Material.FIREWORK) {
			Firework firework = spawn(at, Firework.class);
			firework.setFireworkMeta((FireworkMeta) item.getItemMeta());
		} else
			dropItem(at, item).setVelocity(event.getVelocity());
	}
}
