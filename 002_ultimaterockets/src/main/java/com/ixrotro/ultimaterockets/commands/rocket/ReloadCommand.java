/*
 * Reloads the whole plugin, from a player or the console, then tells the sender the plugin version
 * and how long the reload took in milliseconds.
 */
package com.ixrotro.ultimaterockets.commands.rocket;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;

import org.bukkit.command.CommandSender;

@CommandDetails(name = "reload", usage = "/rocket reload", description = "Reloads the whole plugin", executableAsConsole = true, permission = "UltimateRockets.reload")
public class ReloadCommand implements ICommand {
    @Override
    public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
        // The check variable first holds the start time and is then reused for the elapsed time.
        // For example, a start of 1000 and an end of 1045 reports 45 ms.
        long check = System.currentTimeMillis();
        plugin.reload();
        check = System.currentTimeMillis() - check;
        sender.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§7Plugin version " + plugin.getDescription().getVersion() + " was reloaded. (" + check + " ms)");
    }
}
