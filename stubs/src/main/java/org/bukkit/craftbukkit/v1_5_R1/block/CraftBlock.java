// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Dispenser;
import org.bukkit.craftbukkit.v1_5_R1.CraftWorld;
import org.bukkit.inventory.Inventory;

// A place in the world; its type and inventory live in the world.
public class CraftBlock implements Block {
	private final CraftWorld world;
	private final int x, y, z;

	public CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public int getTypeId() {
		return getType().getId();
	}

	public void setType(Material type) {
		world.setType(this, type);
	}

	// A chest or dispenser state holds the block's inventory; other blocks get a plain state.
	public BlockState getState() {
		Material type = getType();
		return type == Material.CHEST ? new ChestState(this) : type == Material.DISPENSER ? new DispenserState(this) : new State(this);
	}

	static class State implements BlockState {
		final CraftBlock block;

		State(CraftBlock block) {
			this.block = block;
		}

		public Block getBlock() {
			return block;
		}

		public World getWorld() {
			return block.world;
		}

		public Location getLocation() {
			return block.getLocation();
		}

		public Material getType() {
			return block.getType();
		}

		public Inventory getInventory() {
			return block.world.getInventory(block.x, block.y, block.z);
		}
	}

	static class ChestState extends State implements Chest {
		ChestState(CraftBlock block) {
			super(block);
		}

		public Inventory getBlockInventory() {
			return getInventory();
		}
	}

	static class DispenserState extends State implements Dispenser {
		DispenserState(CraftBlock block) {
			super(block);
		}
	}
}
