/*
 * Teleports the player to a launcher looked up by name through the launcher manager. It replies
 * with an error when the lookup returns null and with a confirmation naming the launcher
 * otherwise.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.launcher.Launcher;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name = "tp", usage = "/launcher tp <name>", description = "Teleports you to a specific launcher", executableAsConsole = false, permission = "UltimateRockets.launcher.tp")
public class TpCommand implements ICommand {
	public TpCommand() {}

	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		// The cast depends on the command being limited to players, as executableAsConsole is
		// false.
		Player p = (Player) sender;
		String name = params[0];

		Launcher launcher = plugin.launcherManager.getLauncher(name);
		if (launcher == null) {
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cA launcher with that name doesn't exist!");
			return;
		}
		// The confirmation echoes the typed name rather than a name read back from the launcher
		// object.
		launcher.teleport(p);
		p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7aYou were teleported to launcher \u00a76" + name + "\u00a7a.");
	}
}
