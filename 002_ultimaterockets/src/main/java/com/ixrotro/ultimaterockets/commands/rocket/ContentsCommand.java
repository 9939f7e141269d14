/*
 * Shows the sender the rockets currently on their own rocket list, taken from the rocket manager
 * and joined into one chat line by StringUtil.toString. An empty list gets an error message
 * instead.
 */
package com.ixrotro.ultimaterockets.commands.rocket;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.nameable.NameableList;
import com.ixrotro.ultimaterockets.rocket.NameableRocket;
import com.ixrotro.ultimaterockets.util.StringUtil;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name = "contents", usage = "/rocket contents", description = "Shows the contents of your rocket list", executableAsConsole = false, permission = "UltimateRockets.rocket.contents")
public class ContentsCommand implements ICommand {
	public ContentsCommand() {}

	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		Player p = (Player) sender;
		NameableList<NameableRocket> list = plugin.rocketManager.getList(p);
		// Handling the empty case separately means StringUtil.toString is only ever given a list
		// holding at least one rocket.
		if (list.size() == 0) {
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cYour list is empty!");
			return;
		}
		p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7aThese rockets are currently on your list: " + StringUtil.toString(list));
	}
}
