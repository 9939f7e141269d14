/*
 * Lists the names of every registered launcher to the sender, console included, or reports that
 * none exist; the whole list is rendered by StringUtil.toString in one message.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.launcher.Launcher;
import com.ixrotro.ultimaterockets.util.StringUtil;

import java.util.List;

import org.bukkit.command.CommandSender;

@CommandDetails(name="created", usage="/launcher created", description="Shows all created launchers", executableAsConsole=true, permission="UltimateRockets.launcher.created")
public class CreatedCommand implements ICommand {
	@Override
	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		List<Launcher> list = plugin.launcherManager.getLaunchers();
		// An empty registry gets its own error message and returns, so StringUtil.toString is only
		// called with at least one launcher.
		if(list.size() == 0) {
			sender.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThere are no launchers!");
			return;
		}
		sender.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aThese are all created launchers: " + StringUtil.toString(list));
	}
}
