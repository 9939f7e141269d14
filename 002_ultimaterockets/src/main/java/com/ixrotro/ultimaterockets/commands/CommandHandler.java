/*
 * Dispatches one plugin command to subcommand objects. A subclass's registerCommands fills the
 * list through register, which builds each class with its no-argument constructor. onCommand looks
 * up args[0] case-insensitively, then checks the class's @CommandDetails for console use,
 * permission and the number of required words before passing on the remaining arguments. HelpPage
 * reads the same details to page only the subcommands the sender may run. registerCommands runs
 * from this constructor, before the subclass constructor body, so fields the subclass assigns
 * there are still unset during registration.
 */
package com.ixrotro.ultimaterockets.commands;

import com.ixrotro.ultimaterockets.UltimateRockets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of one plugin command whose first argument picks a registered subcommand.
 */
public abstract class CommandHandler implements CommandExecutor {
	protected UltimateRockets plugin;
	/**
	 * The registered subcommands in registration order, which is also the help order.
	 */
	private List<ICommand> commands = new ArrayList<ICommand>();
	private String[] masterPermissions;
	public HelpPage helpPage;

	public CommandHandler(UltimateRockets plugin, String name, String header, String footer, String entry, int entriesPerPage, String... masterPermissions) {
		this.plugin = plugin;
		this.masterPermissions = masterPermissions;
		registerCommands();
		helpPage = new HelpPage(header, footer, entry, entriesPerPage);
		plugin.getCommand(name).setExecutor(this);
	}

	protected abstract void registerCommands();

	/**
	 * A class that cannot be built, such as one with no public no-argument constructor, is logged
	 * and skipped, so the other subcommands still register.
	 */
	protected void register(Class<? extends ICommand> command) {
		try {
			commands.add(command.newInstance());
		} catch (Exception e) {
			plugin.logger.warning("Failed to register command " + command.getSimpleName() + "! Reason: " + e.getMessage());
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A bare command or an unknown subcommand shows the first help page.
		ICommand command = args.length == 0 ? null : getCommand(args[0]);
		if (command == null) {
			helpPage.showPage(sender, 1);
			return true;
		}
		CommandDetails details = getDetails(command);
		if (!details.executableAsConsole() && !(sender instanceof Player)) {
			sender.sendMessage(UltimateRockets.PREFIX + "§cThis command can only be executed by a player!");
			return true;
		}
		if (!hasPermission(sender, details)) {
			sender.sendMessage(UltimateRockets.PREFIX + "§cYou don't have permission to execute this command!");
			return true;
		}
		// Drops the subcommand name. For "help 2", args is [help, 2] and params is [2].
		String[] params = Arrays.copyOfRange(args, 1, args.length);
		// Every <...> word of the usage is required; [...] words and extra words are not checked.
		int required = 0;
		for (String word : details.usage().split(" "))
			if (word.startsWith("<"))
				required++;
		if (params.length < required) {
			showUsage(sender, command);
			return true;
		}
		command.execute(plugin, sender, params);
		return true;
	}

	public void showUsage(CommandSender sender, ICommand command) {
		sender.sendMessage(UltimateRockets.PREFIX + "§cUsage: §6" + getDetails(command).usage());
	}

	private ICommand getCommand(String name) {
		for (ICommand command : commands)
			if (getDetails(command).name().equalsIgnoreCase(name))
				return command;
		return null;
	}

	/**
	 * Every registered class needs the annotation, since the result is used without a null check.
	 */
	private CommandDetails getDetails(ICommand command) {
		return command.getClass().getAnnotation(CommandDetails.class);
	}

	/**
	 * An empty node, or the subcommand's own node, lets the sender pass. Otherwise, any one master
	 * node allows every subcommand.
	 */
	private boolean hasPermission(CommandSender sender, CommandDetails details) {
		if (details.permission().isEmpty() || sender.hasPermission(details.permission()))
			return true;
		for (String permission : masterPermissions)
			if (sender.hasPermission(permission))
				return true;
		return false;
	}

	/**
	 * The help pages list only the subcommands the sender may run.
	 */
	public class HelpPage {
		private String header, footer, entry;
		private int entriesPerPage;

		private HelpPage(String header, String footer, String entry, int entriesPerPage) {
			this.header = header;
			this.footer = footer;
			this.entry = entry;
			this.entriesPerPage = entriesPerPage;
		}

		/**
		 * Uses the same console and permission checks as onCommand, so the help never lists a
		 * subcommand the sender would be refused.
		 */
		private List<CommandDetails> getEntries(CommandSender sender) {
			List<CommandDetails> entries = new ArrayList<CommandDetails>();
			for (ICommand command : commands) {
				CommandDetails details = getDetails(command);
				if ((details.executableAsConsole() || sender instanceof Player) && hasPermission(sender, details))
					entries.add(details);
			}
			return entries;
		}

		/**
		 * Ceiling division: 7 entries at 5 per page gives (7 + 4) / 5 = 2 pages. With no entries
		 * there are 0 pages, so hasPage is false for every page.
		 */
		private int getPageAmount(List<CommandDetails> entries) {
			return (entries.size() + entriesPerPage - 1) / entriesPerPage;
		}

		public boolean hasPage(CommandSender sender, int page) {
			return page >= 1 && page <= getPageAmount(getEntries(sender));
		}

		public void showPage(CommandSender sender, int page) {
			List<CommandDetails> entries = getEntries(sender);
			sender.sendMessage(fill(header, page, getPageAmount(entries)));
			// Page 2 of 7 entries at 5 per page shows indices 5 and 6. A page past the end prints
			// only the header and footer. The page number is not checked here, which is why
			// hasPage exists.
			for (int i = (page - 1) * entriesPerPage; i < Math.min(page * entriesPerPage, entries.size()); i++) {
				CommandDetails details = entries.get(i);
				sender.sendMessage(entry.replace("<command>", details.usage())
					.replace("<description>", details.description())
					.replace("<permission>", details.permission().isEmpty() ? "none" : details.permission()));
			}
			sender.sendMessage(fill(footer, page, getPageAmount(entries)));
		}

		/**
		 * Both the header and the footer may use the <current_page> and <page_amount>
		 * placeholders.
		 */
		private String fill(String line, int page, int pageAmount) {
			return line.replace("<current_page>", Integer.toString(page)).replace("<page_amount>", Integer.toString(pageAmount));
		}
	}
}
