/*
 * Handles the help subcommand from players or the console. It picks a page number, defaulting to
 * 1, checks that the handler's help pages have that page for this sender, and then shows it or
 * sends an error.
 */
package com.ixrotro.ultimaterockets.commands.rocket;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;

import org.bukkit.command.CommandSender;

@CommandDetails(name = "help", usage = "/rocket help [page]", description = "Shows the help pages", executableAsConsole = true)
public class HelpCommand implements ICommand {
    @Override
    public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
        // Page 1 is used when there is no argument and also when there are two or more; only
        // exactly one argument is parsed.
        int page = 1;
        if (params.length == 1) {
            // A non-numeric argument such as "two" makes parseInt throw, and the catch below
            // reports it as an invalid number instead of showing a page.
            try {
                page = Integer.parseInt(params[0]);
                if (!plugin.rocketCommandHandler.helpPage.hasPage(sender, page)) {
                    sender.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThis help page doesn't exist!");
                    return;
                }
            } catch (Exception e) {
                sender.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThe entered number is invalid, please type in a normal number!");
                return;
            }
        }
        plugin.rocketCommandHandler.helpPage.showPage(sender, page);
    }
}
