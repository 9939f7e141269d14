/*
 * Handles "/launcher activate" for three kinds of target: the player's own launcher list, every
 * launcher, or one launcher by name. In the bulk modes each inactive launcher is activated.
 * Already active ones are collected as exceptions and appended to the success message through
 * StringUtil.toExceptionString. When every launcher in scope was already active, an error is sent
 * instead. The sender is cast to Player, and params[0] selects the mode.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.launcher.Launcher;
import com.ixrotro.ultimaterockets.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(
        description = "Activates specific launchers",
        permission = "UltimateRockets.launcher.activate",
        executableAsConsole = false,
        name = "activate",
        usage = "/launcher activate <name/list/all>")
public class ActivateCommand implements ICommand {
    /**
     * Matches the keywords "list" and "all" case-insensitively before any name lookup, so
     * launchers named "list" or "all" can't be activated individually.
     */
    public void execute(UltimateRockets plugin, CommandSender sender,
                        String[] params) {
        Player p = (Player) sender;
        String source = params[0];
        if (source.equalsIgnoreCase("list")) {
            List<Launcher> list = plugin.launcherManager.getLauncherList(p);
            if (list.size() == 0) {
                p.sendMessage(UltimateRockets.PREFIX + "§cYour list is empty!");
                return;
            }
            List<String> exceptions = new ArrayList<String>();
            for (Launcher l : list) {
                if (!l.isActive())
                    l.activate();
                else
                    exceptions.add(l.getName());
            }
            // Compares the exception count with the list size to detect the all-already-active
            // case. With three launchers of which one is active, exceptions has size 1 and a
            // success message is sent. With all three active, the sizes match and the error is
            // sent.
            if (exceptions.size() == list.size()) {
                p.sendMessage(UltimateRockets.PREFIX + "§cAll launchers on your list are already active.");
                return;
            }
            p.sendMessage(UltimateRockets.PREFIX + "§aAll launchers on your list" + StringUtil.toExceptionString(exceptions) + " were activated.");
            return;
        } else if (source.equalsIgnoreCase("all")) {
            // The count is read before the loop and serves both as the empty check and as the
            // comparison value for the all-already-active check.
            int amount = plugin.launcherManager.getLauncherAmount();
            if (amount == 0) {
                p.sendMessage(UltimateRockets.PREFIX + "§cThere are no launchers!");
                return;
            }
            List<String> exceptions = new ArrayList<String>();
            for (Launcher l : plugin.launcherManager.getLaunchers()) {
                if (!l.isActive())
                    l.activate();
                else
                    exceptions.add(l.getName());
            }
            if (exceptions.size() == amount) {
                p.sendMessage(UltimateRockets.PREFIX + "§cAll launchers are already active.");
                return;
            }
            p.sendMessage(UltimateRockets.PREFIX + "§aAll launchers" + StringUtil.toExceptionString(exceptions) + " were activated.");
            return;
        } else {
            // A null result from the lookup means no launcher has that name.
            Launcher l = plugin.launcherManager.getLauncher(source);
            if (l == null) {
                p.sendMessage(UltimateRockets.PREFIX + "§cA launcher with that name doesn't exist!");
                return;
            }
            if (l.isActive()) {
                p.sendMessage(UltimateRockets.PREFIX + "§cThis launcher is already active!");
                return;
            }
            l.activate();
            p.sendMessage(UltimateRockets.PREFIX + "§aLauncher §6" + source + " §awas activated.");
        }
    }
}
