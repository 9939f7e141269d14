/*
 * Saves a rocket under a name, taking it from the item in hand or from the player's editor meta.
 * Control runs in a fixed order: build a Rocket from the chosen source, reject it if a rocket with
 * similar meta exists, pick a name, then save it as a NameableRocket. Each failed step sends a
 * message and returns before anything is saved. A name that is already used is rejected; if no
 * name is given, the manager generates one.
 */
package com.ixrotro.ultimaterockets.commands.rocket;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.rocket.Rocket;
import com.ixrotro.ultimaterockets.rocket.meta.FireworkMetaData;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name = "save", usage = "/rocket save <hand/editor> [name]", description = "Saves a rocket to file", executableAsConsole = false, permission = "UltimateRockets.rocket.save")
public class SaveCommand implements ICommand {
    @Override
    public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
        // The cast assumes a Player, since the annotation marks the command as not runnable from
        // the console.
        Player p = (Player) sender;
        Rocket r;
        String source = params[0];
        if (source.equalsIgnoreCase("hand")) {
            try {
                // Any exception while reading the held item is reported as the item not being a
                // rocket.
                r = Rocket.fromItemStack(p.getItemInHand());
            } catch (Exception e) {
                p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThe item in your hand is not a rocket!");
                return;
            }
        } else if (source.equalsIgnoreCase("editor")) {
            // Editor meta is null when nothing is in the player's editor. Null is checked before
            // isValid, so an empty editor gets the same error as one with no valid effects.
            FireworkMetaData meta = plugin.rocketManager.getEditorMeta(p);
            if (meta == null || !meta.isValid()) {
                p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThe rocket in the editor doesn't have any valid effects!");
                return;
            }
            r = new Rocket(meta.toFireworkMeta());
        } else {
            // An unknown source shows the usage and returns, so r is always assigned after this
            // if/else.
            plugin.rocketCommandHandler.showUsage(sender, this);
            return;
        }
        // The similar-meta check runs before the name checks. A duplicate rocket is therefore
        // rejected even when the requested name is free.
        if (plugin.rocketManager.hasSimilarRocket(r)) {
            p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cA rocket with a similar meta already exists!");
            return;
        }
        String name;
        // Only exactly two arguments give an explicit name; one argument, or three or more, falls
        // through to a generated name.
        if (params.length == 2) {
            name = params[1];
            if (plugin.rocketManager.hasRocket(name)) {
                p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cA rocket with that name already exists!");
                return;
            }
        } else {
            name = plugin.rocketManager.generateName();
        }
        plugin.rocketManager.saveRocket(r.toNameableRocket(name));
        p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aThe rocket was successfully saved as §6" + name + "§a!");
    }
}
