/*
 * Sets up the /rocket command group. It passes the base CommandHandler a header, a page separator
 * template with <current_page> and <page_amount> placeholders, a per-command entry template with
 * <command>, <description> and <permission> placeholders, a numeric setting and two permission
 * strings. It then registers the subcommand classes.
 */
package com.ixrotro.ultimaterockets.commands.rocket;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandHandler;

public class RocketCommandHandler extends CommandHandler {
    public RocketCommandHandler(UltimateRockets plugin) {
        super(plugin, "rocket", "§7§l[§b§oUltimate§3§oRockets§7§l] §r§9Rocket command help page for UltimateRockets v" + plugin.getDescription().getVersion() + ":", "§8§m------------------§8[§7Page <current_page> §7of §6§l<page_amount>§8]§m------------------§r", "§a\u2022 <command>\n  §7\u25bb <description>\n  §7\u25bb Permission: §2<permission>", 5, "UltimateRockets.*", "UltimateRockets.rocket.*");
    }

    @Override
    protected void registerCommands() {
        // Each registered class supplies its name, usage, console flag and permission through its
        // CommandDetails annotation.
        this.register(EditorCommand.class);
        this.register(CreationsCommand.class);
        this.register(SaveCommand.class);
        this.register(RemoveCommand.class);
        this.register(LoadCommand.class);
        this.register(GiveCommand.class);
        this.register(FillCommand.class);
        this.register(ListCommand.class);
        this.register(ContentsCommand.class);
        this.register(ReloadCommand.class);
        this.register(HelpCommand.class);
    }
}
