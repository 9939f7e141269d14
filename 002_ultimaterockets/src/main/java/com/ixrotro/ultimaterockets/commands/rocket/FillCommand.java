/*
 * Fills the container block the player is looking at with one rocket. The target container is
 * resolved first. The rocket then comes from the held item, the editor's firework meta, or a named
 * rocket in the rocket manager, and ItemUtil.fillInventory puts its item into the container's
 * inventory. Any failed step replies with an error and stops before the inventory is touched.
 */
package com.ixrotro.ultimaterockets.commands.rocket;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.rocket.Rocket;
import com.ixrotro.ultimaterockets.rocket.meta.FireworkMetaData;
import com.ixrotro.ultimaterockets.util.ItemUtil;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

@CommandDetails(name = "fill", usage = "/rocket fill <hand/editor/name>", description = "Fills a container block with rockets (chest, dispenser etc.)", executableAsConsole = false, permission = "UltimateRockets.rocket.fill")
public class FillCommand implements ICommand {
	public FillCommand() {}

	public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
		Player p = (Player) sender;
		Inventory inventory;
		try {
			// Looks at most 20 blocks ahead. A block whose state is not an InventoryHolder throws
			// ClassCastException on the cast, which the broad catch reports as not being a
			// container.
			inventory = ((InventoryHolder) p.getTargetBlock(null, 20).getState()).getInventory();
		}
		catch (Exception e) {
			p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cYour target block is not a container block!");
			return;
		}
		Rocket rocket = null;

		// Unlike the give command there is no random keyword here, so "random" is looked up as a
		// rocket name.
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
		else {
			rocket = plugin.rocketManager.getRocket(source);
			if (rocket == null) {
				p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7cA rocket with that name doesn't exist!");
				return;
			}
		}
		// Here getItem is called without an amount, unlike the give command, which asks for a
		// stack of a chosen size.
		ItemUtil.fillInventory(inventory, rocket.getItem());
		p.sendMessage("\u00a77\u00a7l[\u00a7b\u00a7oUltimate\u00a73\u00a7oRockets\u00a77\u00a7l] \u00a7r\u00a7aThe target container was filled up with rockets.");
	}
}
