/*
 * Removes launchers in one of three modes chosen by the first argument: every launcher on the
 * sender's own list, every launcher the launcher manager holds, or a single launcher by name. Each
 * mode first checks for an empty or missing target and, in that case, replies with an error and
 * removes nothing. Otherwise it calls removeLauncher once per name and sends a confirmation.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name = "remove", usage = "/launcher remove <name/list/all>", description = "Removes specific launchers", executableAsConsole = false, permission = "UltimateRockets.launcher.remove")
public class RemoveCommand implements ICommand {
	public RemoveCommand() {}

	/**
	 * The keywords are matched before any name, ignoring case, so a launcher actually named "list"
	 * or "all" cannot be removed through the single-name branch.
	 */
	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		Player p = (Player) sender;
		String source = params[0];

		if (source.equalsIgnoreCase("list")) {
			plugin.launcherManager.listVerify(p);
			List<String> list = plugin.launcherManager.getList(p);
			if (list.size() == 0) {
				p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cYour list is empty!");
				return;
			}
			for (String name : list)
				plugin.launcherManager.removeLauncher(name);
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7aAll launchers on your list were removed.");
		}
		else if (source.equalsIgnoreCase("all")) {
			// The count is checked first so that a manager with no launchers gets its own error
			// message instead of a confirmation after an empty loop.
			int amount = plugin.launcherManager.getLauncherAmount();
			if (amount == 0) {
				p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThere are no launchers!");
				return;
			}
			for (String name : plugin.launcherManager.getLauncherNames())
				plugin.launcherManager.removeLauncher(name);
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7aAll launchers were removed.");
		}
		else {
			if (!plugin.launcherManager.hasLauncher(source)) {
				p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cA launcher with that name doesn't exist!");
				return;
			}
			plugin.launcherManager.removeLauncher(source);
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7aLauncher \u00a76" + source + " \u00a7awas removed.");
		}
	}
}
