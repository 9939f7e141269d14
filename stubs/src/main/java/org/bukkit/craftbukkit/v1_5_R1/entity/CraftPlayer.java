// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_5_R1.CraftServer;
import org.bukkit.craftbukkit.v1_5_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_5_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_5_R1.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_5_R1.inventory.CraftInventoryView;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

// A player at the world's spawn. An op holds every node; otherwise only the nodes granted.
// Messages are printed as "[Name] text" without colour codes.
public class CraftPlayer extends CraftEntity implements Player {
	private final CraftServer server;
	private final String name;
	private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
	private final CraftInventoryView ownView = new CraftInventoryView(this, new CraftInventory(InventoryType.CRAFTING, 5, "Crafting", this));
	private final Set<String> nodes = new HashSet<String>();
	private CraftInventoryView view;
	private ItemStack cursor;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean op;
	public Block target;

	public CraftPlayer(CraftServer server, CraftWorld world, String name, boolean op) {
		super(world, world.getSpawnLocation());
		this.server = server;
		this.name = name;
		this.op = op;
	}

	public String describe() {
		return "Player " + name + " at " + CraftServer.position(location);
	}

	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public boolean isOnline() {
		return server.players().contains(this);
	}

	public void sendMessage(String message) {
		for (String line : message.split("\n"))
			CraftServer.print("[" + name + "] " + ChatColor.stripColor(line));
	}

	public void sendMessage(String[] messages) {
		for (String m : messages)
			sendMessage(m);
	}

	public boolean hasPermission(String node) {
		return op || nodes.contains(node);
	}

	public void grant(String node) {
		nodes.add(node);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	public void playNote(Location location, byte instrument, byte note) {
		CraftServer.print("Note " + instrument + "/" + note + " played to " + name);
	}

	public void updateInventory() {
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	// The block set by the console's look, else the first solid block along the line of sight
	// (the last one looked through when none is within reach).
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		if (target != null)
			return target;
		Location eye = getEyeLocation();
		Vector step = eye.getDirection().multiply(0.25);
		Block block = eye.getBlock();
		for (int i = 0; i <= maxDistance * 4 && block.getType() == Material.AIR; i++)
			block = eye.add(step).getBlock();
		return block;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	public ItemStack getItemOnCursor() {
		return cursor != null ? cursor : new ItemStack(Material.AIR, 0);
	}

	public void setItemOnCursor(ItemStack item) {
		cursor = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	// An open view is closed first.
	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		view = new CraftInventoryView(this, inventory);
		return view;
	}

	public CraftInventoryView view() {
		return view != null ? view : ownView;
	}

	public InventoryView getOpenInventory() {
		return view();
	}

	// The close event, then what lies in a workbench grid and on the cursor goes back to the inventory.
	public void closeInventory() {
		if (view == null)
			return;
		CraftInventoryView closing = view;
		server.getPluginManager().callEvent(new InventoryCloseEvent(closing));
		if (view == closing)
			view = null;
		Inventory top = closing.getTopInventory();
		if (top.getType() == InventoryType.WORKBENCH) {
			top.setItem(0, null);
			for (int i = 1; i < top.getSize(); i++)
				if (top.getItem(i) != null)
					giveBack(top.getItem(i));
			top.clear();
		}
		if (cursor != null)
			giveBack(cursor);
		cursor = null;
	}

	private void giveBack(ItemStack item) {
		for (ItemStack left : inventory.addItem(item).values())
			world.dropItem(getLocation(), left);
	}

	// A right click, on a block or (block null) into the air; a chest or dispenser opens unless cancelled.
	public void interact(Block block) {
		ItemStack hand = getItemInHand().getType() == Material.AIR ? null : getItemInHand();
		PlayerInteractEvent event = new PlayerInteractEvent(this, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, hand, block);
		server.getPluginManager().callEvent(event);
		if (block != null && !event.isCancelled() && (block.getType() == Material.CHEST || block.getType() == Material.DISPENSER))
			openInventory(((CraftWorld) block.getWorld()).getInventory(block.getX(), block.getY(), block.getZ()));
	}
}
