/*
 * Deletes a saved rocket by name from a player or the console. It first confirms that the name
 * exists, then asks the rocket manager to remove it and confirms to the sender.
 */
package com.ixrotro.ultimaterockets.commands.rocket;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;

import org.bukkit.command.CommandSender;

@CommandDetails(name = "remove", usage = "/rocket remove <name>", description = "Removes an existing rocket", executableAsConsole = true, permission = "UltimateRockets.rocket.remove")
public class RemoveCommand implements ICommand {
    @Override
    public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
        String name = params[0];
        // An unknown name gets an error and an early return, so removeRocket is only called for
        // names that hasRocket accepts.
        if (!plugin.rocketManager.hasRocket(name)) {
            sender.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cA rocket with that name doesn't exist!");
            return;
        }
        plugin.rocketManager.removeRocket(name);
        sender.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aThe rocket §6" + name + " §awas removed.");
    }
}
