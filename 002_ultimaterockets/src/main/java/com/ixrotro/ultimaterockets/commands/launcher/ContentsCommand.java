/*
 * Sends the player the launchers on their personal launcher list, formatted by
 * StringUtil.toString, or an error message when the list is empty. The sender is cast to Player.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.launcher.Launcher;
import com.ixrotro.ultimaterockets.util.StringUtil;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(
        description = "Shows the contents of your launcher list",
        permission = "UltimateRockets.launcher.contents",
        executableAsConsole = false,
        name = "contents",
        usage = "/launcher contents")
public class ContentsCommand implements ICommand {
    public void execute(UltimateRockets plugin, CommandSender sender,
                        String[] params) {
        Player p = (Player) sender;
        // This is the same per-player list that "/launcher activate list" operates on.
        List<Launcher> list = plugin.launcherManager.getLauncherList(p);
        if (list.size() == 0) {
            p.sendMessage(UltimateRockets.PREFIX + "§cYour list is empty!");
            return;
        }
        p.sendMessage(UltimateRockets.PREFIX + "§aThese launchers are currently on your list: " + StringUtil.toString(list));
    }
}
