/*
 * Opens the rocket editor interface for the player through the rocket manager and confirms it in
 * chat. The method never reads params, so extra arguments have no effect.
 */
package com.ixrotro.ultimaterockets.commands.rocket;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name = "editor", usage = "/rocket editor", description = "Shows the rocket editor", executableAsConsole = false, permission = "UltimateRockets.rocket.editor")
public class EditorCommand implements ICommand {
	public EditorCommand() {}

	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		Player p = (Player) sender;

		plugin.rocketManager.openEditor(p);
		p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7aRocket editor interface opened.");
	}
}
