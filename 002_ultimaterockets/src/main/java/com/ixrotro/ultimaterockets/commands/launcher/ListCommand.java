/*
 * Edits a player's personal launcher list: the first argument picks add or remove, and the second
 * picks a launcher name or the keyword all. All list storage goes through launcherManager; this
 * class only checks preconditions and reports the outcome, and any other operation word shows the
 * command's usage.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.launcher.Launcher;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name="list", usage="/launcher list <add/remove> <name/all>", description="Modifies your launcher list", executableAsConsole=false, permission="UltimateRockets.launcher.list")
public class ListCommand implements ICommand {
	@Override
	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		Player p = (Player) sender;
		String operation = params[0];
		String source = params[1];
		if(operation.equalsIgnoreCase("add")) {
			if(source.equalsIgnoreCase("all")) {
				List<Launcher> list = plugin.launcherManager.getLaunchers();
				// Full membership is judged by size alone: with 5 launchers registered and 5 names
				// on the list the add is refused, while with 4 on the list listAddAll is called
				// with every launcher.
				if(plugin.launcherManager.getListSize(p) == list.size()) {
					p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cYour list contains all launchers!");
					return;
				}
				plugin.launcherManager.listAddAll(p, list);
				p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aAll launchers were added to your list.");
			} else {
				Launcher l = plugin.launcherManager.getLauncher(source);
				if(l == null) {
					p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cA launcher with that name doesn't exist!");
					return;
				}
				// The name must both exist and be absent from the list, so a duplicate add gets
				// its own message instead of reaching listAdd.
				if(plugin.launcherManager.listContains(p, source)) {
					p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThis launcher is already on your list!");
					return;
				}
				plugin.launcherManager.listAdd(p, l);
				p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aLauncher §6" + source + " §awas added to your list.");
			}
		} else if(operation.equalsIgnoreCase("remove")) {
			if(source.equalsIgnoreCase("all")) {
				if(plugin.launcherManager.getListSize(p) == 0) {
					p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cYour list is empty!");
					return;
				}
				plugin.launcherManager.listRemoveAll(p);
				p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aAll launchers were removed from your list.");
			} else {
				// Removal checks only list membership, not whether a launcher with that name still
				// exists in the manager.
				if(!plugin.launcherManager.listContains(p, source)) {
					p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThis launcher is not on your list!");
					return;
				}
				plugin.launcherManager.listRemove(p, source);
				p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aLauncher §6" + source + " §awas removed from your list.");
			}
		} else plugin.launcherCommandHandler.showUsage(sender, this);
	}
}
