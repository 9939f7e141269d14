/*
 * Gives rockets to the sender or to a named online player. The rocket is resolved first, from the
 * held item, the editor, a random roll or a stored name, and only then is the amount parsed, so a
 * bad source is reported before a bad number. One item stack of the requested size is built and
 * checked against the recipient's free space before being added. An optional third argument
 * switches the recipient from the sender to that player.
 */
package com.ixrotro.ultimaterockets.commands.rocket;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.rocket.Rocket;
import com.ixrotro.ultimaterockets.rocket.meta.FireworkMetaData;
import com.ixrotro.ultimaterockets.util.ItemUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@CommandDetails(name = "give", usage = "/rocket give <hand/editor/random/name> <amount> [player]", description = "Gives you or another player a specific rocket", executableAsConsole = false, permission = "UltimateRockets.rocket.give")
public class GiveCommand implements ICommand {
	public GiveCommand() {}

	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		Player p = (Player) sender;
		Rocket rocket = null;

		String source = params[0];
		if (source.equalsIgnoreCase("hand")) {
			try {
				rocket = Rocket.fromItemStack(p.getItemInHand());
			}
			catch (Exception e) {
				p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThe item in your hand is not a rocket!");
				return;
			}
		}
		else if (source.equalsIgnoreCase("editor")) {
			FireworkMetaData meta = plugin.rocketManager.getEditorMeta(p);
			if ((meta == null) || (!meta.isValid())) {
				p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThe rocket in the editor doesn't have any valid effects!");
				return;
			}
			rocket = new Rocket(meta.toFireworkMeta());
		}
		else if (source.equalsIgnoreCase("random"))
			rocket = Rocket.randomize();
		else {
			rocket = plugin.rocketManager.getRocket(source);
			if (rocket == null) {
				p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cA rocket with that name doesn't exist!");
				return;
			}
		}
		int amount;
		try {
			amount = Integer.parseInt(params[1]);
		}
		catch (Exception e) {
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThe entered number is invalid, please type in a normal number!");
			return;
		}
		// Zero and negative amounts are refused here; for example "0" parses but stops at this
		// check, while "abc" stops in the catch above.
		if (amount <= 0) {
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThe entered number is invalid, please type in a number higher than 0!");
			return;
		}
		// The same stack is used both for the space check and for addItem, so the amount checked
		// is exactly the amount given.
		ItemStack itemStack = rocket.getItem(amount);
		if (params.length == 2) {
			// Space is checked first because the leftover map returned by addItem is not used;
			// without the check, items that do not fit would simply not be given, with no message.
			if (!ItemUtil.enoughInventorySpace(p, itemStack)) {
				p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cYou don't have enough space in your inventory!");
				return;
			}
			p.getInventory().addItem(itemStack);
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7aYou were given rockets \u00a77x \u00a76" + amount + "\u00a7a.");
		}
		else {
			// Bukkit.getPlayer finds only online players and returns null otherwise, which the
			// next check reports.
			Player target = Bukkit.getPlayer(params[2]);
			if (target == null) {
				p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cA player with that name doesn't exist or is offline!");
				return;
			}
			if (!ItemUtil.enoughInventorySpace(target, itemStack)) {
				p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cThis player doesn't have enough space in his inventory!");
				return;
			}
			target.getInventory().addItem(itemStack);
			// The recipient learns who sent the rockets, and the sender gets a separate
			// confirmation naming the recipient.
			target.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7aYou were given rockets \u00a77x \u00a76" + amount + "\u00a7a by \u00a76" + p.getName() + "\u00a7a.");
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7aYou gave rockets \u00a77x \u00a76" + amount + "\u00a7a to \u00a76" + target.getName() + "\u00a7a.");
		}
	}
}
