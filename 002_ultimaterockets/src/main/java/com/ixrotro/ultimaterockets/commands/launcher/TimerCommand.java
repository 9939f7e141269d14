/*
 * Builds a timer launcher at the player's position or target block from five required positional
 * arguments and one optional one. They are parsed in order: duration, delay, source keyword,
 * temporary flag, activate flag, then the optional target flag. The first invalid one ends the
 * command with an error message, so nothing is created. The source keyword selects one of three
 * TimerLauncher constructors: random rockets with no rocket given, a single rocket taken from the
 * hand, the editor or the rocket manager by name, or the sender's whole rocket list. The launcher
 * name comes from generateName before the source-specific checks run.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.launcher.Source;
import com.ixrotro.ultimaterockets.launcher.types.TimerLauncher;
import com.ixrotro.ultimaterockets.launcher.util.ListUtil;
import com.ixrotro.ultimaterockets.nameable.NameableList;
import com.ixrotro.ultimaterockets.rocket.NameableRocket;
import com.ixrotro.ultimaterockets.rocket.Rocket;
import com.ixrotro.ultimaterockets.rocket.meta.FireworkMetaData;
import com.ixrotro.ultimaterockets.util.StringUtil;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name = "timer", usage = "/launcher timer <duration> <delay> <hand/editor/list/random/name> <temporary> <activate> [target]", description = "Creates a new timer launcher", executableAsConsole = false, permission = "UltimateRockets.launcher.timer")
public class TimerCommand implements ICommand {
	public TimerCommand() {}

	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		Player p = (Player) sender;

		int duration;
		try {
			duration = Integer.parseInt(params[0]);
		}
		catch (Exception e) {
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThe entered duration value is invalid, please type in a normal number!");
			return;
		}
		// Zero and negative durations are rejected, so every launcher built here gets a duration
		// of at least 1; the delay below follows the same rule.
		if (duration <= 0) {
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThe entered duration value is invalid, please type in a number higher than 0!");
			return;
		}
		long delay;
		try {
			delay = Long.parseLong(params[1]);
		}
		catch (Exception e) {
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThe entered delay value is invalid, please type in a normal number!");
			return;
		}
		if (delay <= 0L) {
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThe entered delay value is invalid, please type in a number higher than 0!");
			return;
		}
		String sourceString = params[2];
		// A keyword other than random, hand, editor or list leaves ROCKET in place, so it is later
		// looked up as a rocket name; for example "fountain" leads to getRocket("fountain").
		Source source = Source.ROCKET;

		if (sourceString.equalsIgnoreCase("random"))
			source = Source.RANDOM_ROCKETS;
		else if (sourceString.equalsIgnoreCase("hand") || sourceString.equalsIgnoreCase("editor"))
			source = Source.ROCKET;
		else if (sourceString.equalsIgnoreCase("list"))
			source = Source.ROCKET_LIST;

		boolean temporary;
		try {
			// Only "true" or "false", in any case, is accepted.
			temporary = StringUtil.parseBoolean(params[3]);
		}
		catch (Exception e) {
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThe entered temporary value is invalid, please type in true or false!");
			return;
		}
		boolean activate;
		try {
			activate = StringUtil.parseBoolean(params[4]);
		}
		catch (Exception e) {
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThe entered activate value is invalid, please type in true or false!");
			return;
		}
		// Defaults to the player's own location. Only a sixth argument that parses as true
		// replaces it with the block the player is looking at, up to 100 blocks away; false keeps
		// the default.
		Location position = p.getLocation();
		if (params.length == 6)
			try {
				if (StringUtil.parseBoolean(params[5]))
					try {
						position = p.getTargetBlock(null, 100).getLocation();
					}
					catch (Exception e) {
						p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cCouldn't get the target block!");
						return;
					}
			}
			catch (Exception e) {
				p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThe entered target value is invalid, please type in true or false!");
				return;
			}
		String name = plugin.launcherManager.generateName();
		// The chain covers all three values that source can hold, so exactly one launcher is added
		// whenever no check returns early before the success message.
		if (source == Source.RANDOM_ROCKETS)
			plugin.launcherManager.addLauncher(new TimerLauncher(plugin, name, position, delay, temporary, duration, activate));
		else if (source == Source.ROCKET) {
			Rocket rocket = null;
			if (sourceString.equalsIgnoreCase("hand")) {
				try {
					rocket = Rocket.fromItemStack(p.getItemInHand());
				}
				catch (Exception e) {
					p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThe item in your hand is not a rocket!");
					return;
				}
			}
			else if (sourceString.equalsIgnoreCase("editor")) {
				FireworkMetaData meta = plugin.rocketManager.getEditorMeta(p);
				// A missing editor meta and one that fails isValid are both refused before
				// toFireworkMeta is called.
				if ((meta == null) || (!meta.isValid())) {
					p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThe rocket in the editor doesn't have any valid effects!");
					return;
				}
				rocket = new Rocket(meta.toFireworkMeta());
			}
			else {
				rocket = plugin.rocketManager.getRocket(sourceString);
				if (rocket == null) {
					p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cA rocket with that name doesn't exist!");
					return;
				}
			}
			plugin.launcherManager.addLauncher(new TimerLauncher(plugin, name, position, delay, temporary, duration, rocket, activate));
		}
		else if (source == Source.ROCKET_LIST) {
			// The list is converted with ListUtil.toRocketList only after the empty check, so this
			// command never builds a list-based timer launcher with no rockets.
			NameableList<NameableRocket> list = plugin.rocketManager.getList(p);
			if (list.size() == 0) {
				p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cYour list is empty!");
				return;
			}
			plugin.launcherManager.addLauncher(new TimerLauncher(plugin, name, position, delay, temporary, duration, ListUtil.toRocketList(list), activate));
		}
		p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7aTimer launcher \u00a76" + name + " \u00a7awas successfully created.");
	}
}
