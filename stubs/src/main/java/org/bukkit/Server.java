// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only some of Bukkit's Server methods; the real interface also has others, such as
 * getPort and getMaxPlayers.
 */
public interface Server {
	String getName();
	String getVersion();
	Logger getLogger();
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	Player[] getOnlinePlayers();
	Player getPlayer(String name);
	Player getPlayerExact(String name);
	World getWorld(String name);
	List<World> getWorlds();
	int broadcastMessage(String message);
	ConsoleCommandSender getConsoleSender();
	boolean dispatchCommand(CommandSender sender, String commandLine);
	PluginCommand getPluginCommand(String name);
	Inventory createInventory(InventoryHolder owner, int size, String title);
	Inventory createInventory(InventoryHolder owner, InventoryType type);
	boolean addRecipe(Recipe recipe);
	List<Recipe> getRecipes();
}
