/*
 * Creates an amount launcher from the arguments amount, delay, source, temporary, activate and an
 * optional target flag, validated in that order. The first invalid value sends an error and
 * returns, so no launcher is created. The source word chooses one of three AmountLauncher
 * constructors: none for random rockets, a single Rocket taken from the hand, the editor or a
 * saved rocket name, or the player's rocket list converted by ListUtil. A generated name is
 * reported back on success.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.launcher.Source;
import com.ixrotro.ultimaterockets.launcher.types.AmountLauncher;
import com.ixrotro.ultimaterockets.launcher.util.ListUtil;
import com.ixrotro.ultimaterockets.nameable.NameableList;
import com.ixrotro.ultimaterockets.rocket.NameableRocket;
import com.ixrotro.ultimaterockets.rocket.Rocket;
import com.ixrotro.ultimaterockets.rocket.meta.FireworkMetaData;
import com.ixrotro.ultimaterockets.util.StringUtil;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(
        description = "Creates a new amount launcher",
        permission = "UltimateRockets.launcher.amount",
        executableAsConsole = false,
        name = "amount",
        usage = "/launcher amount <amount> <delay> <hand/editor/list/random/name> <temporary> <activate> [target]")
public class AmountCommand implements ICommand {
    public void execute(UltimateRockets plugin, CommandSender sender,
                        String[] params) {
        Player p = (Player) sender;
        int amount;
        // The value must parse as an int and be above zero. For example, "abc" fails parsing,
        // while "0" and "-3" reach the range check.
        try {
            amount = Integer.parseInt(params[0]);
        } catch (Exception e) {
            p.sendMessage(UltimateRockets.PREFIX + "§cThe entered amount value is invalid, please type in a normal number!");
            return;
        }
        if (amount <= 0) {
            p.sendMessage(UltimateRockets.PREFIX + "§cThe entered amount value is invalid, please type in a number higher than 0!");
            return;
        }
        long delay;
        // The delay must parse as a long and be greater than zero. Its unit is decided by the
        // launcher.
        try {
            delay = Long.parseLong(params[1]);
        } catch (Exception e) {
            p.sendMessage(UltimateRockets.PREFIX + "§cThe entered delay value is invalid, please type in a normal number!");
            return;
        }
        if (delay <= 0L) {
            p.sendMessage(UltimateRockets.PREFIX + "§cThe entered delay value is invalid, please type in a number higher than 0!");
            return;
        }
        String sourceString = params[2];
        // Keeps the default ROCKET for any unrecognized word, which is then treated as a saved
        // rocket name further down. For example, "fancy" leads to getRocket("fancy").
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
        } catch (Exception e) {
            p.sendMessage(UltimateRockets.PREFIX + "§cThe entered temporary value is invalid, please type in true or false!");
            return;
        }
        boolean activate;
        try {
            activate = StringUtil.parseBoolean(params[4]);
        } catch (Exception e) {
            p.sendMessage(UltimateRockets.PREFIX + "§cThe entered activate value is invalid, please type in true or false!");
            return;
        }
        // Defaults to the player's position. Only when exactly six arguments are given is the last
        // one read: "true" switches to the targeted block within 100 blocks, "false" keeps the
        // player's position, and anything else is rejected.
        Location position = p.getLocation();
        if (params.length == 6)
            try {
                if (StringUtil.parseBoolean(params[5]))
                    try {
                        position = p.getTargetBlock(null, 100).getLocation();
                    } catch (Exception e) {
                        p.sendMessage(UltimateRockets.PREFIX + "§cCouldn't get the target block!");
                        return;
                    }
            } catch (Exception e) {
                p.sendMessage(UltimateRockets.PREFIX + "§cThe entered target value is invalid, please type in true or false!");
                return;
            }
        // Generates the name once here and uses it both for the launcher and for the success
        // message.
        String name = plugin.launcherManager.generateName();
        if (source == Source.RANDOM_ROCKETS) {
            plugin.launcherManager.addLauncher(new AmountLauncher(plugin, name, position, delay, temporary, amount, activate));
        } else if (source == Source.ROCKET) {
            Rocket r = null;
            if (sourceString.equalsIgnoreCase("hand")) {
                // Any exception from converting the held item is reported as the item not being a
                // rocket.
                try {
                    r = Rocket.fromItemStack(p.getItemInHand());
                } catch (Exception e) {
                    p.sendMessage(UltimateRockets.PREFIX + "§cThe item in your hand is not a rocket!");
                    return;
                }
            } else if (sourceString.equalsIgnoreCase("editor")) {
                FireworkMetaData meta = plugin.rocketManager.getEditorMeta(p);
                // Rejects both a missing editor state and one whose effects are not valid.
                if ((meta == null) || (!meta.isValid())) {
                    p.sendMessage(UltimateRockets.PREFIX + "§cThe rocket in the editor doesn't have any valid effects!");
                    return;
                }
                r = new Rocket(meta.toFireworkMeta());
            } else {
                r = plugin.rocketManager.getRocket(sourceString);
                if (r == null) {
                    p.sendMessage(UltimateRockets.PREFIX + "§cA rocket with that name doesn't exist!");
                    return;
                }
            }
            plugin.launcherManager.addLauncher(new AmountLauncher(plugin, name, position, delay, temporary, amount, r, activate));
        } else if (source == Source.ROCKET_LIST) {
            // Only the player's own rocket list is used, and an empty list is refused before
            // conversion.
            NameableList<NameableRocket> list = plugin.rocketManager.getList(p);
            if (list.size() == 0) {
                p.sendMessage(UltimateRockets.PREFIX + "§cYour list is empty!");
                return;
            }
            plugin.launcherManager.addLauncher(new AmountLauncher(plugin, name, position, delay, temporary, amount, ListUtil.toRocketList(list), activate));
        }
        // Is reached only after a launcher was added, because source can only hold one of the
        // three values handled above.
        p.sendMessage(UltimateRockets.PREFIX + "§aAmount launcher §6" + name + " §awas successfully created.");
    }
}
