/*
 * Registers the chest the player is looking at, within 40 blocks, as a chest launcher. Delay,
 * temporary and activate are validated first. After that the target must be a chest, must hold at
 * least one firework item and must not already be registered. The launcher is given the chest's
 * location under a generated name.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.launcher.types.ChestLauncher;
import com.ixrotro.ultimaterockets.util.StringUtil;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(
        description = "Creates a new chest launcher",
        permission = "UltimateRockets.launcher.chest",
        executableAsConsole = false,
        name = "chest",
        usage = "/launcher chest <delay> <temporary> <activate>")
public class ChestCommand implements ICommand {
    public void execute(UltimateRockets plugin, CommandSender sender,
                        String[] params) {
        Player p = (Player) sender;
        long delay;
        try {
            // Has to be a positive long, so for example "0", "-5" or "x" are rejected with
            // different messages.
            delay = Long.parseLong(params[0]);
        } catch (Exception e) {
            p.sendMessage(UltimateRockets.PREFIX + "§cThe entered delay value is invalid, please type in a normal number!");
            return;
        }
        if (delay <= 0L) {
            p.sendMessage(UltimateRockets.PREFIX + "§cThe entered delay value is invalid, please type in a number higher than 0!");
            return;
        }
        boolean temporary;
        try {
            temporary = StringUtil.parseBoolean(params[1]);
        } catch (Exception e) {
            p.sendMessage(UltimateRockets.PREFIX + "§cThe entered temporary value is invalid, please type in true or false!");
            return;
        }
        boolean activate;
        Chest c = null;
        Block b = null;
        try {
            activate = StringUtil.parseBoolean(params[2]);
        } catch (Exception e) {
            p.sendMessage(UltimateRockets.PREFIX + "§cThe entered activate value is invalid, please type in true or false!");
            return;
        }
        // Two nested tries separate the failures: the inner one catches a failure to obtain the
        // target block, and the outer one catches the cast failing when the block state is not a
        // Chest, such as air or stone.
        try {
            try {
                b = p.getTargetBlock(null, 40);
            } catch (Exception e) {
                p.sendMessage(UltimateRockets.PREFIX + "§cCouldn't get the target block!");
                return;
            }
            c = (Chest) b.getState();
        } catch (Exception e) {
            p.sendMessage(UltimateRockets.PREFIX + "§cYour target block is not a chest!");
            return;
        }
        // Only the presence of at least one FIREWORK stack is checked here.
        if (!c.getInventory().contains(Material.FIREWORK)) {
            p.sendMessage(UltimateRockets.PREFIX + "§cThis chest doesn't contain any rockets!");
            return;
        }
        // The duplicate check uses the chest itself, which keeps a second launcher from being
        // placed on the same chest.
        if (plugin.launcherManager.isAlreadyRegistered(c)) {
            p.sendMessage(UltimateRockets.PREFIX + "§cThis chest is already registered as a launcher!");
            return;
        }
        String name = plugin.launcherManager.generateName();
        plugin.launcherManager.addLauncher(new ChestLauncher(plugin, name, c.getLocation(), delay, temporary, activate));
        p.sendMessage(UltimateRockets.PREFIX + "§aChest launcher §6" + name + " §awas successfully created.");
    }
}
