/*
 * Copies a rocket's firework meta into the player's editor state. The rocket comes either from the
 * item in hand or from a saved rocket looked up by name. The stored copy replaces any previous
 * editor meta and is what the save command later reads with its "editor" source.
 */
package com.ixrotro.ultimaterockets.commands.rocket;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandDetails;
import com.ixrotro.ultimaterockets.commands.ICommand;
import com.ixrotro.ultimaterockets.rocket.Rocket;
import com.ixrotro.ultimaterockets.rocket.meta.FireworkMetaData;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name = "load", usage = "/rocket load <hand/name>", description = "Loads a rocket into the editor", executableAsConsole = false, permission = "UltimateRockets.rocket.load")
public class LoadCommand implements ICommand {
    @Override
    public void execute(UltimateRockets plugin, CommandSender sender, String[] params) {
        Player p = (Player) sender;
        Rocket r = null;
        String source = params[0];
        if (source.equalsIgnoreCase("hand")) {
            // Any exception from fromItemStack is treated as the held item not being a rocket, and
            // the method ends.
            try {
                r = Rocket.fromItemStack(p.getItemInHand());
            } catch (Exception e) {
                p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cThe item in your hand is not a rocket!");
                return;
            }
        } else {
            // Any argument other than "hand" is treated as a rocket name; a null result means no
            // saved rocket has that name.
            r = plugin.rocketManager.getRocket(source);
            if (r == null) {
                p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§cA rocket with that name doesn't exist!");
                return;
            }
        }
        // This is reached only after r has been assigned; its meta is converted to
        // FireworkMetaData before being stored for the editor.
        plugin.rocketManager.setEditorMeta(p, FireworkMetaData.fromFireworkMeta(r.getMeta()));
        p.sendMessage("§7§l[§b§oUltimate§3§oRockets§7§l] §r§aThe rocket was loaded and is now editable via the editor.");
    }
}
