/*
 * Opens the rocket creations container for the player through the rocket manager and confirms it
 * in chat. The method never reads params, so anything typed after the command has no effect.
 */
package com.ixrotro.ultimaterockets.commands.rocket;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name = "creations", usage = "/rocket creations", description = "Shows all rocket creations", executableAsConsole = false, permission = "UltimateRockets.rocket.creations")
public class CreationsCommand implements ICommand {
	public CreationsCommand() {}

	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		Player p = (Player) sender;

		plugin.rocketManager.openCreations(p);
		p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7aRocket creations container opened.");
	}
}
