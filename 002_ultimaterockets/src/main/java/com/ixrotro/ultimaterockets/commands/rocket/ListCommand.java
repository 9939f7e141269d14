/*
 * Lets a player add rockets to, or remove them from, the personal rocket list kept by the rocket
 * manager. The first argument picks the operation and the second picks either one rocket name or
 * the keyword "all". Each branch first checks the list's current state, sending an error and
 * returning if the change would do nothing. Otherwise it changes the list through the manager and
 * confirms. An unknown operation shows the command's usage.
 */
package com.ixrotro.ultimaterockets.commands.rocket;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.rocket.NameableRocket;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name = "list", usage = "/rocket list <add/remove> <name/all>", description = "Modifies your rocket list", executableAsConsole = false, permission = "UltimateRockets.rocket.list")
public class ListCommand implements ICommand {
    @Override
    public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
        // The cast assumes a Player; the annotation marks this command as not runnable from the
        // console.
        Player p = (Player) sender;
        String operation = params[0];
        String source = params[1];
        if (operation.equalsIgnoreCase("add")) {
            // "all" is matched case-insensitively before any name lookup, so the second argument
            // "ALL" also takes this branch.
            if (source.equalsIgnoreCase("all")) {
                List<NameableRocket> list = plugin.rocketManager.getRockets();
                // The list counts as full when its size reaches the number of saved rockets. For
                // example, with 5 saved rockets and 5 on the list, the method returns without
                // calling listAddAll.
                if (plugin.rocketManager.getListSize(p) >= list.size()) {
                    p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cYour list contains all rockets!");
                    return;
                }

                plugin.rocketManager.listAddAll(p, list);
                p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aAll rockets were added to your list.");
            } else {
                // The name is looked up before the duplicate check, so an unknown name reports
                // that the rocket does not exist, not that it is already listed.
                NameableRocket rocket = plugin.rocketManager.getRocket(source);
                if (rocket == null) {
                    p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cA rocket with that name doesn't exist!");
                    return;
                } else if (plugin.rocketManager.listContains(p, source)) {
                    p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThis rocket is already on your list!");
                    return;
                }

                plugin.rocketManager.listAdd(p, rocket);
                p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aRocket §6" + source + " §awas added to your list.");
            }
        } else if (operation.equalsIgnoreCase("remove")) {
            if (source.equalsIgnoreCase("all")) {
                // An empty list is rejected so the player is not told that rockets were removed
                // when none were.
                if (plugin.rocketManager.getListSize(p) == 0) {
                    p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cYour list is empty!");
                    return;
                }

                plugin.rocketManager.listRemoveAll(p);
                p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aAll rockets were removed from your list.");
            } else if (!plugin.rocketManager.listContains(p, source)) {
                p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThis rocket is not on your list!");
                return;
            } else {
                plugin.rocketManager.listRemove(p, source);
                p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aRocket §6" + source + " §awas removed from your list.");
            }
        } else {
            // Any operation other than add or remove, in any letter case, falls through to the
            // usage message.
            plugin.rocketCommandHandler.showUsage(sender, this);
        }
    }
}
