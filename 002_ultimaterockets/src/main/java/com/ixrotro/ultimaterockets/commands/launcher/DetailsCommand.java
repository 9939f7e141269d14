/*
 * Shows one launcher's details to a player or the console, looking the launcher up by the name in
 * the first argument; the detail text itself comes from StringUtil.toString applied to the
 * launcher.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.launcher.Launcher;
import com.ixrotro.ultimaterockets.util.StringUtil;

import org.bukkit.command.CommandSender;

@CommandDetails(name="details", usage="/launcher details <name>", description="Shows details of a specific launcher", executableAsConsole=true, permission="UltimateRockets.launcher.details")
public class DetailsCommand implements ICommand {
	@Override
	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		String name = params[0];
		Launcher l = plugin.launcherManager.getLauncher(name);
		if(l == null) {
			sender.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cA launcher with that name doesn't exist!");
			return;
		}
		// The name echoed back is the argument as typed, not a name read from the launcher object.
		sender.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aDetailed information about the launcher §6" + name + "§a:" + StringUtil.toString(l));
	}
}
