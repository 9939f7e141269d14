/*
 * Builds an InfiniteLauncher for a player from positional arguments: a positive delay, a rocket
 * source, temporary and activate flags, and an optional target flag. Each argument is validated in
 * order, and the first bad one sends an error and returns before anything is registered. The
 * source decides which of three InfiniteLauncher constructors is used: no rocket for random, a
 * single Rocket for hand, editor or a rocket name, or the player's rocket list converted by
 * ListUtil.toRocketList.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.launcher.Source;
import com.ixrotro.ultimaterockets.launcher.types.InfiniteLauncher;
import com.ixrotro.ultimaterockets.launcher.util.ListUtil;
import com.ixrotro.ultimaterockets.nameable.NameableList;
import com.ixrotro.ultimaterockets.rocket.NameableRocket;
import com.ixrotro.ultimaterockets.rocket.Rocket;
import com.ixrotro.ultimaterockets.rocket.meta.FireworkMetaData;
import com.ixrotro.ultimaterockets.util.StringUtil;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name="infinite", usage="/launcher infinite <delay> <hand/editor/list/random/name> <temporary> <activate> [target]", description="Creates a new infinite launcher", executableAsConsole=false, permission="UltimateRockets.launcher.infinite")
public class InfiniteCommand implements ICommand {
	@Override
	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		Player p = (Player) sender;
		long delay;
		try {
			delay = Long.parseLong(params[0]);
		} catch(Exception e) {
			p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThe entered delay value is invalid, please type in a normal number!");
			return;
		}
		// parseLong accepts 0 and negative values such as -5, so this separate check is what
		// rejects them.
		if(delay <= 0) {
			p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThe entered delay value is invalid, please type in a number higher than 0!");
			return;
		}
		String sourceString = params[1];
		// Source defaults to ROCKET, so any word other than random, hand, editor or list is later
		// treated as the name of a saved rocket.
		Source source = Source.ROCKET;
		if(sourceString.equalsIgnoreCase("random")) source = Source.RANDOM_ROCKETS;
		else if(sourceString.equalsIgnoreCase("hand") || sourceString.equalsIgnoreCase("editor")) source = Source.ROCKET;
		else if(sourceString.equalsIgnoreCase("list")) source = Source.ROCKET_LIST;
		boolean temporary;
		try {
			temporary = StringUtil.parseBoolean(params[2]);
		} catch(Exception e) {
			p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThe entered temporary value is invalid, please type in true or false!");
			return;
		}
		boolean activate;
		try {
			activate = StringUtil.parseBoolean(params[3]);
		} catch(Exception e) {
			p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThe entered activate value is invalid, please type in true or false!");
			return;
		}
		// The launcher position is the player's own location unless a fifth argument parses as
		// true, in which case it becomes the block the player is looking at, searched up to 100
		// blocks away.
		Location position = p.getLocation();
		if(params.length == 5) {
			// The inner catch covers only the target-block lookup; a fifth argument that fails to
			// parse as a boolean is caught by the outer catch instead.
			try {
				if(StringUtil.parseBoolean(params[4])) {
					try {
						position = p.getTargetBlock(null, 100).getLocation();
					} catch(Exception e) {
						p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cCouldn't get the target block!");
						return;
					}
				}
			} catch(Exception e) {
				p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThe entered target value is invalid, please type in true or false!");
				return;
			}
		}
		// The name is generated before the source-specific checks, so an early return below leaves
		// it unused and nothing is added to the manager.
		String name = plugin.launcherManager.generateName();
		if(source == Source.RANDOM_ROCKETS) plugin.launcherManager.addLauncher(new InfiniteLauncher(plugin, name, position, delay, temporary, activate));
		else if(source == Source.ROCKET) {
			Rocket r = null;
			if(sourceString.equalsIgnoreCase("hand")) {
				try {
					r = Rocket.fromItemStack(p.getItemInHand());
				} catch(Exception e) {
					p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThe item in your hand is not a rocket!");
					return;
				}
			} else if(sourceString.equalsIgnoreCase("editor")) {
				FireworkMetaData meta = plugin.rocketManager.getEditorMeta(p);
				// A missing editor meta and one that fails isValid are rejected with the same
				// message.
				if(meta == null || !meta.isValid()) {
					p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThe rocket in the editor doesn't have any valid effects!");
					return;
				}
				r = new Rocket(meta.toFireworkMeta());
			} else {
				r = plugin.rocketManager.getRocket(sourceString);
				if(r == null) {
					p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cA rocket with that name doesn't exist!");
					return;
				}
			}
			plugin.launcherManager.addLauncher(new InfiniteLauncher(plugin, name, position, delay, temporary, r, activate));
		} else if(source == Source.ROCKET_LIST) {
			NameableList<NameableRocket> list = plugin.rocketManager.getList(p);
			if(list.size() == 0) {
				p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cYour list is empty!");
				return;
			}
			plugin.launcherManager.addLauncher(new InfiniteLauncher(plugin, name, position, delay, temporary, ListUtil.toRocketList(list), activate));
		}
		p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aInfinite launcher §6" + name + " §awas successfully created.");
	}
}
