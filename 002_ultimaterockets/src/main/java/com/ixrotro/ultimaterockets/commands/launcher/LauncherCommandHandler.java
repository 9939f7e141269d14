/*
 * Sets up the /launcher command group on top of CommandHandler by passing the help page texts to
 * the parent constructor and listing the subcommand classes to register.
 */
package com.ixrotro.ultimaterockets.commands.launcher;

import com.ixrotro.ultimaterockets.UltimateRockets;
import com.ixrotro.ultimaterockets.commands.CommandHandler;

public class LauncherCommandHandler extends CommandHandler {
	public LauncherCommandHandler(UltimateRockets plugin) {
		// The help header embeds the plugin version, while the footer and entry templates carry
		// placeholders such as <current_page>, <page_amount>, <command>, <description> and
		// <permission>, which this class passes on as literal text.
		super(plugin, "launcher", "§7§l[§b§oUltimate§3§oRockets§7§l] §r§9Launcher command help page for UltimateRockets v" + plugin.getDescription().getVersion() + ":", "§8§m------------------§8[§7Page <current_page> §7of §6§l<page_amount>§8]§m------------------§r", "§a• <command>\n  §7▻ <description>\n  §7▻ Permission: §2<permission>", 4, "UltimateRockets.*", "UltimateRockets.launcher.*");
	}

	@Override
	protected void registerCommands() {
		register(AmountCommand.class);
		register(TimerCommand.class);
		register(InfiniteCommand.class);
		register(ChestCommand.class);
		register(CreatedCommand.class);
		register(ActivateCommand.class);
		register(DeactivateCommand.class);
		register(RemoveCommand.class);
		register(TpCommand.class);
		register(DetailsCommand.class);
		register(ListCommand.class);
		register(ContentsCommand.class);
		register(ReloadCommand.class);
		register(HelpCommand.class);
	}
}
