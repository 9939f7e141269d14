/*
 * Shows a page of the launcher help through the handler's shared helpPage, defaulting to page 1.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;

import org.bukkit.command.CommandSender;

@CommandDetails(name="help", usage="/launcher help [page]", description="Shows the help pages", executableAsConsole=true)
public class HelpCommand implements ICommand {
	@Override
	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		int page = 1;
		// Only exactly one argument is read as a page number; no arguments, or two or more, fall
		// through to page 1.
		if(params.length == 1) {
			try {
				page = Integer.parseInt(params[0]);
				if(!plugin.launcherCommandHandler.helpPage.hasPage(sender, page)) {
					sender.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThis help page doesn't exist!");
					return;
				}
			} catch(Exception e) {
				sender.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThe entered number is invalid, please type in a normal number!");
				return;
			}
		}
		plugin.launcherCommandHandler.helpPage.showPage(sender, page);
	}
}
