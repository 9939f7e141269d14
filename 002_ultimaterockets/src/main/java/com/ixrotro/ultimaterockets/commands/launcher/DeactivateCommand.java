/*
 * Deactivates launchers for a player, chosen by the first argument: the keyword list targets the
 * player's own launcher list, all targets every registered launcher, and any other word is looked
 * up as a single launcher name. The keywords are checked before the name lookup, so a launcher
 * named list or all cannot be reached by name here.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.launcher.Launcher;
import com.ixrotro.ultimaterockets.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name="deactivate", usage="/launcher deactivate <name/list/all>", description="Deactivates specific launchers", executableAsConsole=false, permission="UltimateRockets.launcher.deactivate")
public class DeactivateCommand implements ICommand {
	@Override
	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		Player p = (Player) sender;
		String source = params[0];
		if(source.equalsIgnoreCase("list")) {
			List<Launcher> list = plugin.launcherManager.getLauncherList(p);
			if(list.size() == 0) {
				p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cYour list is empty!");
				return;
			}
			// Launchers that were already inactive are collected here rather than skipped
			// silently; e.g. with three listed launchers of which one is inactive, two are
			// deactivated, exceptions holds one name, and 1 != 3 selects the success message with
			// that name passed to toExceptionString.
			List<String> exceptions = new ArrayList<String>();
			for(Launcher l: list) {
				if(l.isActive()) l.deactivate();
				else exceptions.add(l.getName());
			}
			if(exceptions.size() == list.size()) p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cAll launchers on your list are already inactive.");
			else p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aAll launchers on your list" + StringUtil.toExceptionString(exceptions) + " were deactivated.");
			return;
		}
		if(source.equalsIgnoreCase("all")) {
			int amount = plugin.launcherManager.getLauncherAmount();
			if(amount == 0) {
				p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThere are no launchers!");
				return;
			}
			List<String> exceptions = new ArrayList<String>();
			for(Launcher l: plugin.launcherManager.getLaunchers()) {
				if(l.isActive()) l.deactivate();
				else exceptions.add(l.getName());
			}
			// amount comes from getLauncherAmount, so the already-inactive message is sent only
			// when the number of inactive names equals that count.
			if(exceptions.size() == amount) p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cAll launchers are already inactive.");
			else p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aAll launchers" + StringUtil.toExceptionString(exceptions) + " were deactivated.");
			return;
		}
		Launcher l = plugin.launcherManager.getLauncher(source);
		if(l == null) {
			p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cA launcher with that name doesn't exist!");
			return;
		}
		// A single launcher that is already inactive is reported instead of being deactivated
		// again.
		if(!l.isActive()) {
			p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThis launcher is already inactive!");
			return;
		}
		l.deactivate();
		p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aLauncher §6" + source + " §awas deactivated.");
	}
}
