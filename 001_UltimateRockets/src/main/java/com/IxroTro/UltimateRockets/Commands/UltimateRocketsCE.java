package com.IxroTro.UltimateRockets.Commands;

import com.IxroTro.UltimateRockets.Shooter.Shooter;
import com.IxroTro.UltimateRockets.Shooter.ShooterType;
import com.IxroTro.UltimateRockets.UltimateRockets;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Dispenser;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Executor for the /ur command. Every recognised subcommand returns true, even on bad input, so
 * Bukkit never prints the plugin.yml usage text. False is returned when the command name isn't
 * "ur".
 */
public class UltimateRocketsCE implements CommandExecutor {

    UltimateRockets plugin;

    public UltimateRocketsCE(UltimateRockets plugin) {
	this.plugin = plugin;
    }

    // Method for commands
    public boolean onCommand(CommandSender sender, Command cmd,
	    String label, String[] args) {
	if (cmd.getName().equalsIgnoreCase("ur")) {
	    // Shows the plugin info if no arguments are given
	    if (args.length == 0) {
		sender.sendMessage(plugin.prefix + "§7§oThis plugin is developed by §6§lPluginAuthor§7§o. Special thanks to §6§lPluginHelper§7§o!");
		return true;
	    }

	    // Arguments
	    if (args[0].equalsIgnoreCase("editor")) {
		// Checks if command sender is a player
		if (!(sender instanceof Player)) {
		    System.out.println("Command can't be run as console!");
		    return true;
		}
		Player player = (Player) sender;

		// Permission check
		if (!player.hasPermission("UltimateRockets.editor")
			&& !player.hasPermission("UltimateRockets.*")) {
		    player.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 1) {
		    player.sendMessage("§cInvalid usage!\n§6/ur editor");
		    return true;
		}

		// Opens the rocket editor
		this.plugin.editor.open(player);
		player.sendMessage(this.plugin.prefix
			+ "§a§oRocket editor opened.");
		return true;
	    } else if (args[0].equalsIgnoreCase("save")) {
		// Checks if command sender is a player
		if (!(sender instanceof Player)) {
		    System.out.println("Command can't be run as console!");
		    return true;
		}
		Player player = (Player) sender;

		// Permission check
		if (!player.hasPermission("UltimateRockets.save")
			&& !player.hasPermission("UltimateRockets.*")) {
		    player.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length > 3 || args.length < 2) {
		    player.sendMessage("§cInvalid usage!\n§6/ur save <hand/editor> [name]");
		    return true;
		}

		// The third argument, when present, is the name to save under. Otherwise null is passed as
		// the name.
		if (args[1].equalsIgnoreCase("editor")) {
		    // Gets the designed rocket
		    ItemStack item = this.plugin.pu.getDesignedRocket(player);

		    if (args.length == 3) {
			// Gets the name
			String name = args[2];

			// Saves the rocket with the specified name
			this.plugin.rocket.saveRocket(item, player, name);
			return true;
		    } else if (args.length == 2) {
			// Saves the rocket
			this.plugin.rocket.saveRocket(item, player, null);
			return true;
		    }
		} else if (args[1].equalsIgnoreCase("hand")) {
		    // Gets the item in player's hand
		    ItemStack item = player.getItemInHand();

		    // Checks if item is a rocket
		    if (item.getType() != Material.FIREWORK) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oThe item in your hand isn't a rocket!");
			return true;
		    }

		    if (args.length == 3) {
			// Gets the name
			String name = args[2];

			// Saves the rocket with the specified name
			this.plugin.rocket.saveRocket(item, player, name);
			return true;
		    } else if (args.length == 2) {
			// Saves the rocket
			this.plugin.rocket.saveRocket(item, player, null);
			return true;
		    }
		} else {
		    player.sendMessage("§cInvalid usage!\n§6/ur save <hand/editor> [name]");
		    return true;
		}
	    } else if (args[0].equalsIgnoreCase("delete")) {
		// Permission check
		if (!sender.hasPermission("UltimateRockets.delete")
			&& !sender.hasPermission("UltimateRockets.*")) {
		    sender.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 2) {
		    sender.sendMessage("§cInvalid usage!\n§6/ur delete <name>");
		    return true;
		}
		// The name returned here, not the typed argument, is what gets deleted and shown. Null
		// means no stored rocket matched.
		String name = this.plugin.rocket.getCorrectRocketName(args[1]);

		if (name == null) {
		    sender.sendMessage(this.plugin.prefix
			    + "§c§oA rocket with that name doesn't exist!");
		    return true;
		}

		// Deletes the rocket
		this.plugin.rocket.deleteRocket(name);
		sender.sendMessage(this.plugin.prefix
			+ "§a§oThe rocket §6§o" + name
			+ " §a§ohas been deleted!");
		return true;
	    } else if (args[0].equalsIgnoreCase("load")) {
		// Checks if command sender is a player
		if (!(sender instanceof Player)) {
		    System.out.println("Command can't be run as console!");
		    return true;
		}
		Player player = (Player) sender;

		// Permission check
		if (!player.hasPermission("UltimateRockets.load")
			&& !player.hasPermission("UltimateRockets.*")) {
		    player.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 2) {
		    player.sendMessage("§cInvalid usage!\n§6/ur load <hand/name>");
		    return true;
		}

		if (args[1].equalsIgnoreCase("hand")) {
		    ItemStack item = player.getItemInHand();

		    // Checks if item is a rocket
		    if (item.getType() != Material.FIREWORK) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oThe item in your hand isn't a rocket!");
			return true;
		    }

		    // Loads the rocket
		    this.plugin.rocket.loadFromItem(player, item);
		    return true;
		} else {
		    String name = args[1];

		    // Loads the rocket
		    this.plugin.rocket.loadFromConfig(player, name);
		    return true;
		}
	    } else if (args[0].equalsIgnoreCase("launch")
		    || args[0].equalsIgnoreCase("create")) {
		// Checks if command sender is a player
		if (!(sender instanceof Player)) {
		    System.out.println("Command can't be run as console!");
		    return true;
		}
		Player player = (Player) sender;

		// Permission check
		if (!player.hasPermission("UltimateRockets.launcher")
			&& !player.hasPermission("UltimateRockets.*")) {
		    player.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length < 4 || args.length > 5) {
		    player.sendMessage("§cInvalid usage!\n§6/ur "
			    + args[0].toLowerCase()
			    + " <list/name/hand/random/editor>"
			    + " <amount/timer> <value> [delay]");
		    return true;
		}

		// Decides if rocket should start or not
		Boolean start = true;
		if (args[0].equalsIgnoreCase("create")) {
		    start = false;
		}

		// What rocket to launch
		ItemStack rocket = null;
		// "list" and "random" leave rocket null. They are resolved after the timing mode and value
		// are known.
		switch (args[1].toLowerCase()) {
		case "list":
		    break;
		case "hand":
		    // Checks if item is a rocket
		    if (player.getItemInHand().getType() != Material.FIREWORK) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oThe item in your hand isn't a rocket!");
			return true;
		    }

		    // Checks if rocket has effects
		    if (!this.plugin.rocket.hasEffects(player.getItemInHand())) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oCan't shoot a rocket without effects!");
			return true;
		    }
		    rocket = player.getItemInHand();
		    break;
		case "random":
		    break;
		case "editor":
		    // Gets the designed rocket
		    ItemStack editorRocket = this.plugin.pu.getDesignedRocket(player);

		    // Checks if item has effects
		    if (!this.plugin.rocket.hasEffects(editorRocket)) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oCan't shoot a rocket without effects!");
			return true;
		    }

		    rocket = editorRocket;
		    break;
		default:
		    rocket = this.plugin.rocket.getFromConfig(player, args[1]);

		    // Returns if rocket doesn't exist
		    if (rocket == null)
			return true;
		    break;
		}

		// Stores type of timing
		ShooterType st = null;
		// The timing word must be "amount" or "timer". Anything else gets the same usage message
		// as a wrong argument count.
		switch (args[2].toLowerCase()) {
		case "amount":
		    st = ShooterType.END_OF_AMOUNT;
		    break;
		case "timer":
		    st = ShooterType.TIMER;
		    break;
		default:
		    player.sendMessage("§cInvalid usage!\n§6/ur "
			    + args[0].toLowerCase()
			    + " <list/name/hand/random/editor>"
			    + " <amount/timer> <value> [delay]");
		    return true;
		}

		// Gets value
		int value = 0;
		try {
		    value = Integer.parseInt(args[3]);
		} catch (NumberFormatException e) {
		    player.sendMessage(this.plugin.prefix
			    + "§c§oInvalid input string for value!");
		    return true;
		}

		// Checks number
		if (value <= 0) {
		    if (st == ShooterType.END_OF_AMOUNT) {
			st = ShooterType.INFINITE;
		    } else {
			player.sendMessage(this.plugin.prefix
				+ "§c§oValue for timer has to be bigger than 0!");
			return true;
		    }
		}

		// Gets delay
		double dmult = 0;
		long delay = 10;
		if (args.length == 5) {
		    try {
			dmult = Double.parseDouble(args[4]);
		    } catch (NumberFormatException e) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oInvalid input string for value delay!");
			return true;
		    }
		    // Converts the delay from seconds to server ticks at 20 ticks per second. For example,
		    // "1.5" gives 30 ticks and "0.02" rounds to 0. Without a fifth argument the delay
		    // stays at 10 ticks, half a second.
		    delay = Math.round(dmult * 20);
		}

		// Gets location for this shooter
		Location loc = player.getLocation();

		// Executes depending on chosen rocket type
		if (rocket != null) {
		    switch (st) {
		    case TIMER:
			// Starts the shooter
			if (start) {
			    player.sendMessage(this.plugin.prefix
				    + "§a§oRockets will now launch at this location for §6§o"
				    + value + " seconds§a§o.");
			} else {
			    player.sendMessage(this.plugin.prefix
				    + "§a§oTimer shooter created at this location.");
			}

			// The Shooter constructor overload chosen sets the mode, and the argument order
			// decides which one is called. Delay, value, rocket, start is the timer form.
			// Reordering value and start selects a different overload.
			new Shooter(this.plugin, loc, delay,
				value, rocket, start);
			return true;
		    case END_OF_AMOUNT:
			// Starts the shooter
			if (start) {
			    player.sendMessage(this.plugin.prefix
				    + "§6§o" + value
				    + " §a§orockets will now launch at this location.");
			} else {
			    player.sendMessage(this.plugin.prefix
				    + "§a§oAmount shooter created at this location.");
			}

			// Amount form, where start comes before the value and the rocket.
			new Shooter(this.plugin, loc, delay, start,
				value, rocket);
			return true;
		    case INFINITE:
			// Starts the shooter
			if (start) {
			    player.sendMessage(this.plugin.prefix
				    + "§6§oInfinite §a§orockets will now launch at this location.");
			} else {
			    player.sendMessage(this.plugin.prefix
				    + "§a§oInfinite shooter created at this location.");
			}

			// Infinite form, which takes no value because it is reached only when value was zero
			// or less.
			new Shooter(this.plugin, loc, delay,
				rocket, start);
			return true;
		    default:
			break;
		    }
		} else {
		    switch (args[1].toLowerCase()) {
		    case "list":
			// Gets the rocket list
			List<ItemStack> rockets = new ArrayList<ItemStack>();
			// A player without an entry gets an empty list and is refused below.
			if (this.plugin.rocketlist.containsKey(player.getName())) {
			    rockets = this.plugin.rocketlist.get(player.getName());
			}

			// Checks the size of players list
			if (rockets.size() == 0) {
			    player.sendMessage(this.plugin.prefix
				    + "§c§oYour list doesn't contain any items! Please add some rockets with §6§o/ur add <hand|name> §c§ofirst.");
			    return true;
			}
			switch (st) {
			case TIMER:
			    // Starts the random list shooter
			    if (start) {
				player.sendMessage(this.plugin.prefix
					+ "§a§oRandom rockets from your list will now launch at this location for §6§o"
					+ value + " seconds§a§o.");
			    } else {
				player.sendMessage(this.plugin.prefix
					+ "§a§oList timer shooter created at this location.");
			    }

			    // List forms mirror the single-rocket overloads with the player's rocket list in
			    // place of one rocket.
			    new Shooter(this.plugin, loc, delay,
				    value, rockets, start);
			    return true;
			case END_OF_AMOUNT:
			    // Starts the random list shooter
			    if (start) {
				player.sendMessage(this.plugin.prefix
					+ "§6§o" + value
					+ " §a§orandom rockets from your list will now launch at this location.");
			    } else {
				player.sendMessage(this.plugin.prefix
					+ "§a§oList amount shooter created at this location.");
			    }

			    new Shooter(this.plugin, loc, delay, start,
				    value, rockets);
			    return true;
			case INFINITE:
			    // Starts the random list shooter
			    if (start) {
				player.sendMessage(this.plugin.prefix
					+ "§6§oInfinite §a§orandom rockets from your list will now launch at this location.");
			    } else {
				player.sendMessage(this.plugin.prefix
					+ "§a§oList infinite shooter created at this location.");
			    }

			    new Shooter(this.plugin, loc, delay,
				    rockets, start);
			    return true;
			default:
			    break;
			}
			break;
		    case "random":
			switch (st) {
			case TIMER:
			    // Starts the random shooter
			    if (start) {
				player.sendMessage(this.plugin.prefix
					+ "§a§oRandom rockets will now launch at this location for §6§o"
					+ value + " seconds§a§o.");
			    } else {
				player.sendMessage(this.plugin.prefix
					+ "§a§oRandom timer shooter created at this location.");
			    }

			    // Random forms drop the rocket argument entirely.
			    new Shooter(this.plugin, loc, delay,
				    value, start);
			    return true;
			case END_OF_AMOUNT:
			    // Starts the random shooter
			    if (start) {
				player.sendMessage(this.plugin.prefix
					+ "§6§o" + value
					+ " §a§orandom rockets will now launch at this location.");
			    } else {
				player.sendMessage(this.plugin.prefix
					+ "§a§oRandom amount shooter created at this location.");
			    }

			    new Shooter(this.plugin, loc, delay, start,
				    value);
			    return true;
			case INFINITE:
			    // Starts the random shooter
			    if (start) {
				player.sendMessage(this.plugin.prefix
					+ "§6§oInfinite §a§orandom rockets will now launch at this location.");
			    } else {
				player.sendMessage(this.plugin.prefix
					+ "§a§oRandom infinite shooter created at this location.");
			    }

			    new Shooter(this.plugin, loc, delay,
				    start);
			    return true;
			default:
			    break;
			}
			break;
		    }
		}
	    } else if (args[0].equalsIgnoreCase("add")) {
		// Checks if command sender is a player
		if (!(sender instanceof Player)) {
		    System.out.println("Command can't be run as console!");
		    return true;
		}
		Player player = (Player) sender;

		// Permission check
		if (!player.hasPermission("UltimateRockets.add")
			&& !player.hasPermission("UltimateRockets.*")) {
		    player.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 2) {
		    player.sendMessage("§cInvalid usage!\n§6/ur add <hand/name/editor>");
		    return true;
		}

		// Gets the rocket list
		List<ItemStack> crockets = new ArrayList<ItemStack>();
		// A null entry is treated like a missing one and starts from an empty list.
		if (this.plugin.rocketlist.get(player.getName()) != null) {
		    crockets = this.plugin.rocketlist.get(player.getName());
		}

		switch (args[1].toLowerCase()) {
		case "hand":
		    // Checks if item is a rocket
		    ItemStack item = player.getItemInHand();
		    if (item.getType() != Material.FIREWORK) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oThe item in your hand isn't a rocket!");
			return true;
		    }

		    // Checks if rocket has effects
		    if (!this.plugin.rocket.hasEffects(item)) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oCan't add a rocket without effects!");
			return true;
		    }

		    // Checks if rocket is already on players list
		    if (crockets.contains(item)) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oThis rocket is already on the list!");
			return true;
		    } else {
			// Adds a copy of the rocket to the list, so the list view leaves the held stack alone
			crockets.add(item.clone());
			// The list is put back under the player's name so that a newly created list gets
			// stored. For an existing list the same object is stored again.
			this.plugin.rocketlist.put(player.getName(), crockets);

			// Send message
			player.sendMessage(this.plugin.prefix
				+ "§a§oRocket was added to the list.");
			return true;
		    }
		case "editor":
		    // Gets the designed rocket
		    ItemStack editorRocket = this.plugin.pu.getDesignedRocket(player);

		    // Checks if item has effects
		    if (!this.plugin.rocket.hasEffects(editorRocket)) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oCan't shoot a rocket without effects!");
			return true;
		    }

		    // Adds the rocket to the list
		    crockets.add(editorRocket);
		    this.plugin.rocketlist.put(player.getName(), crockets);

		    // Send message
		    player.sendMessage(this.plugin.prefix
			    + "§a§oRocket from the editor was added to the list.");
		    return true;
		default:
		    ItemStack rocket = this.plugin.rocket.getFromConfig(player, args[1]);

		    // Returns if rocket doesn't exist
		    if (rocket == null)
			return true;

		    // Checks if rocket is already on players list
		    if (crockets.contains(rocket)) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oThis rocket is already on the list!");
			return true;
		    } else {
			// Adds the rocket to the list
			crockets.add(rocket);
			this.plugin.rocketlist.put(player.getName(), crockets);

			// Send message
			player.sendMessage(this.plugin.prefix
				+ "§6§o" + args[1]
				+ " §a§owas added to the list.");
			return true;
		    }
		}
	    } else if (args[0].equalsIgnoreCase("shooters")) {
		// Permission check
		if (!sender.hasPermission("UltimateRockets.shooters")
			&& !sender.hasPermission("UltimateRockets.*")) {
		    sender.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 1) {
		    sender.sendMessage("§cInvalid usage!\n§6/ur shooters");
		    return true;
		}

		// Prints the list of running shooters
		sender.sendMessage(this.plugin.prefix
			+ "§9Current shooters: "
			+ this.plugin.su.getShooterList());
		return true;
	    } else if (args[0].equalsIgnoreCase("stop")) {
		// Permission check
		if (!sender.hasPermission("UltimateRockets.stop")
			&& !sender.hasPermission("UltimateRockets.*")) {
		    sender.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 2) {
		    sender.sendMessage("§cInvalid usage!\n§6/ur stop <name/list/all>");
		    return true;
		}

		switch (args[1].toLowerCase()) {
		case "all":
		    // Stops all shooters
		    for (Shooter shooter : this.plugin.shooters) {
			shooter.stop();
		    }

		    sender.sendMessage(this.plugin.prefix
			    + "§a§oAll shooters have been stopped.");
		    return true;
		case "list":
		    // Gets the shooter stringlist
		    List<String> shooters = new ArrayList<String>();
		    // A sender without an entry gets an empty list and is told so below.
		    if (this.plugin.shooterlist.containsKey(sender.getName())) {
			shooters = this.plugin.shooterlist.get(sender.getName());
		    }

		    // Checks if list is empty
		    if (shooters.size() == 0) {
			sender.sendMessage(this.plugin.prefix
				+ "§c§oYour list is empty!");
			return true;
		    }

		    // Checks existing shooters for current id
		    List<String> nshooters = new ArrayList<String>();
		    // Ids whose shooter no longer exists are reported and left out of nshooters, so they
		    // are pruned from the saved list. Ids of shooters that weren't running are reported
		    // but kept.
		    for (String id : shooters) {
			Shooter shooter = this.plugin.su.getShooter(id);

			// Checks if shooter doesn't exist anymore
			if (shooter == null) {
			    sender.sendMessage(this.plugin.prefix
				    + "§c§oCan't stop §6§o"
				    + id
				    + " §c§l, because it doesn't exist anymore!");
			    continue;
			}

			// Checks if shooter is running
			if (!shooter.isRunning()) {
			    sender.sendMessage(this.plugin.prefix
				    + "§c§oCan't stop §6§o" + id
				    + " §c§l, because it isn't running!");
			} else {
			    // Stops the shooter
			    shooter.stop();
			}

			nshooters.add(id);
		    }
		    // Stores the pruned list under the sender's name.
		    this.plugin.shooterlist.put(sender.getName(), nshooters);

		    sender.sendMessage(this.plugin.prefix
			    + "§a§oShooters from your list have been stopped.");
		    return true;
		default:
		    // Gets the shooter
		    Shooter shooter = this.plugin.su.getShooter(args[1]);

		    // Returns if shooter id doesn't exist
		    if (shooter == null) {
			sender.sendMessage(this.plugin.prefix
				+ "§c§oA shooter with that id doesn't exist!");
			return true;
		    }
		    String id = shooter.getId();

		    // Checks if shooter is running
		    if (!shooter.isRunning()) {
			sender.sendMessage(this.plugin.prefix
				+ "§c§oCan't stop §6§o" + id
				+ " §c§l, because it isn't running!");
			return true;
		    }

		    // Stops the shooter
		    sender.sendMessage(this.plugin.prefix
			    + "§6§o" + id + " §a§oisn't running anymore. (Can be restarted with /ur start <name>)");
		    shooter.stop();
		    return true;
		}
	    } else if (args[0].equalsIgnoreCase("start")) {
		// Permission check
		if (!sender.hasPermission("UltimateRockets.start")
			&& !sender.hasPermission("UltimateRockets.*")) {
		    sender.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 2) {
		    sender.sendMessage("§cInvalid usage!\n§6/ur start <name/list/all>");
		    return true;
		}

		switch (args[1].toLowerCase()) {
		case "all":
		    // Starts all shooters
		    for (Shooter shooter : this.plugin.shooters) {
			// Checks if current shooter is already running
			if (shooter.isRunning()) {
			    sender.sendMessage(this.plugin.prefix
				    + "§c§oCan't start §6§o"
				    + shooter.getId()
				    + " §c§l, because it is already running!");
			    continue;
			}

			// Starts the shooter
			shooter.launch();
		    }

		    sender.sendMessage(this.plugin.prefix
			    + "§a§oAll shooters have been restarted.");
		    return true;
		case "list":
		    // Gets the shooter stringlist
		    List<String> shooters = new ArrayList<String>();
		    if (this.plugin.shooterlist.containsKey(sender.getName())) {
			shooters = this.plugin.shooterlist.get(sender.getName());
		    }

		    // Checks if list is empty
		    if (shooters.size() == 0) {
			sender.sendMessage(this.plugin.prefix
				+ "§c§oYour list is empty!");
			return true;
		    }

		    // Checks existing shooters for current id
		    List<String> nshooters = new ArrayList<String>();
		    // Same pruning as for stop. Shooters that are already running are reported and kept,
		    // missing ones are dropped.
		    for (String id : shooters) {
			Shooter shooter = this.plugin.su.getShooter(id);

			// Checks if shooter doesn't exist anymore
			if (shooter == null) {
			    sender.sendMessage(this.plugin.prefix
				    + "§c§oCan't start §6§o"
				    + id
				    + " §c§l, because it doesn't exist anymore!");
			    continue;
			}

			// Checks if shooter is running
			if (shooter.isRunning()) {
			    sender.sendMessage(this.plugin.prefix
				    + "§c§oCan't start §6§o" + id
				    + " §c§l, because it is already running!");
			} else {
			    // Starts the shooter
			    shooter.launch();
			}

			nshooters.add(id);
		    }
		    this.plugin.shooterlist.put(sender.getName(), nshooters);

		    // Send the confirm message
		    sender.sendMessage(this.plugin.prefix
			    + "§a§oShooters from your list have been restarted.");
		    return true;
		default:
		    // Gets the shooter
		    Shooter shooter = this.plugin.su.getShooter(args[1]);

		    // Returns if shooter id doesn't exist
		    if (shooter == null) {
			sender.sendMessage(this.plugin.prefix
				+ "§c§oA shooter with that id doesn't exist!");
			return true;
		    }
		    String id = shooter.getId();

		    // Checks if current shooter is already running
		    if (shooter.isRunning()) {
			sender.sendMessage(this.plugin.prefix
				+ "§c§oCan't start §6§o" + id
				+ " §c§l, because it is already running!");
			return true;
		    }

		    // Starts the shooter
		    sender.sendMessage(this.plugin.prefix
			    + "§6§o" + id + " §a§ois running again.");
		    shooter.launch();
		    return true;
		}
	    } else if (args[0].equalsIgnoreCase("clear")) {
		// Permission check
		if (!sender.hasPermission("UltimateRockets.clear")
			&& !sender.hasPermission("UltimateRockets.*")) {
		    sender.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 1) {
		    sender.sendMessage("§cInvalid usage!\n§6/ur clear");
		    return true;
		}

		// Gets the rocket list
		List<ItemStack> crockets = new ArrayList<ItemStack>();
		if (this.plugin.rocketlist.containsKey(sender.getName())) {
		    crockets = this.plugin.rocketlist.get(sender.getName());
		}

		// Checks if players list is already empty
		if (crockets.size() == 0) {
		    sender.sendMessage(this.plugin.prefix
			    + "§c§oYour list is already empty!");
		    return true;
		} else {
		    // Clears the list
		    this.plugin.rocketlist.put(sender.getName(),
			    new ArrayList<ItemStack>());
		    sender.sendMessage(this.plugin.prefix
			    + "§9§oYour list has been cleared.");
		    return true;
		}
	    } else if (args[0].equalsIgnoreCase("give")) {
		// Permission check
		if (!sender.hasPermission("UltimateRockets.give")
			&& !sender.hasPermission("UltimateRockets.*")) {
		    sender.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length < 2 || args.length > 4) {
		    sender.sendMessage("§cInvalid usage!\n§6/ur give <name/firecracker/etna/lightball> [amount] [player]");
		    return true;
		}

		// Get the amount for item
		int amount = 64;
		if (args.length >= 3) {
		    try {
			amount = Integer.parseInt(args[2]);
		    } catch (NumberFormatException e) {
			sender.sendMessage(this.plugin.prefix
				+ "§c§oInvalid input string for amount value!");
			return true;
		    }
		}

		// Checks if item has to be given to player or to self
		boolean self = true;
		// The target name is checked before the item is looked up. The player check below applies
		// only when giving to oneself, so the console can still give to a named player.
		if (args.length == 4) {
		    // Checks if player exists
		    if (!this.plugin.iu.playerExists(args[3])) {
			sender.sendMessage(this.plugin.prefix
				+ "§c§oThis player doesn't exist!");
			return true;
		    }
		    self = false;
		}

		// Get item to give
		ItemStack item = null;
		switch (args[1].toLowerCase()) {
		case "firecracker":
		    item = this.plugin.iu.getFirecracker();
		    break;
		case "etna":
		    item = this.plugin.iu.getEtna();
		    break;
		case "lightball":
		    item = this.plugin.iu.getLightBall();
		    break;
		default:
		    item = this.plugin.rocket.getFromConfig(sender, args[1]);

		    // Returns if rocket doesn't exist
		    if (item == null)
			return true;
		    break;
		}
		// The amount is set once, before either delivery path.
		item.setAmount(amount);

		if (self) {
		    // Checks if command sender is a player
		    if (!(sender instanceof Player)) {
			System.out.println("Command can't be run as console!");
			return true;
		    }
		    Player player = (Player) sender;

		    // The item is added only when hasEnoughSpace agrees, so nothing is handed out in part
		    // from here.
		    if (!this.plugin.iu.hasEnoughSpace(player, item)) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oYou don't have enough space for that stuff!");
			return true;
		    }

		    // Gives the item to player
		    player.getInventory().addItem(item);
		    player.sendMessage(this.plugin.prefix
			    + "§e§oHere you go!");
		    return true;
		} else {
		    // Gets the player
		    Player target = this.plugin.iu.getPlayer(args[3]);

		    if (!this.plugin.iu.hasEnoughSpace(target, item)) {
			sender.sendMessage(this.plugin.prefix
				+ "§c§oThis player doesn't have enough space for that stuff!");
			return true;
		    }

		    // Gives the item to specified player
		    target.getInventory().addItem(item);
		    sender.sendMessage(this.plugin.prefix
			    + "§e§oThe specified item was given to §6§o"
			    + target.getName() + "§e§o!");
		    return true;
		}
	    } else if (args[0].equalsIgnoreCase("kill")) {
		// Checks if command sender is a player
		if (!(sender instanceof Player)) {
		    System.out.println("Command can't be run as console!");
		    return true;
		}
		Player player = (Player) sender;

		// Permission check
		if (!player.hasPermission("UltimateRockets.kill")
			&& !player.hasPermission("UltimateRockets.*")) {
		    player.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 2) {
		    player.sendMessage("§cInvalid usage!\n§6/ur kill <radius>");
		    return true;
		}

		// Get radius
		double radius = 0;
		try {
		    radius = Double.parseDouble(args[1]);
		} catch (NumberFormatException e) {
		    player.sendMessage(this.plugin.prefix
			    + "§c§oInvalid input string for radius value!");
		    return true;
		}

		// Remove all custom items in the radius
		int count = 0;
		// The search box reaches radius blocks from the player along each axis. Only entities
		// carrying the "URItem" key are removed, and other entities in range are left alone.
		for (Entity e : player.getNearbyEntities(radius, radius,
			radius)) {
		    if (this.plugin.mu.hasKey(e, "URItem")) {
			e.remove();
			count++;
		    }
		}

		// The count covers only the radius around the player, although the message names the whole
		// world.
		player.sendMessage(this.plugin.prefix
			+ "§6§o" + count
			+ " §a§oentities were removed from §6§o"
			+ player.getWorld().getName() + "§a§o.");
		return true;
	    } else if (args[0].equalsIgnoreCase("remove")) {
		// Permission check
		if (!sender.hasPermission("UltimateRockets.remove")
			&& !sender.hasPermission("UltimateRockets.*")) {
		    sender.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 2) {
		    sender.sendMessage("§cInvalid usage!\n§6/ur remove <name/list/all>");
		    return true;
		}

		switch (args[1].toLowerCase()) {
		case "all":
		    // Removes all shooters (from a copy, as destroy takes each out of the list)
		    for (Shooter shooter : new ArrayList<Shooter>(this.plugin.shooters)) {
			// Unlike stop, a destroyed shooter can't be restarted.
			shooter.destroy();
		    }

		    sender.sendMessage(this.plugin.prefix
			    + "§a§oAll shooters have been removed.");
		    return true;
		case "list":
		    // Gets the shooter stringlist
		    List<String> shooters = new ArrayList<String>();
		    if (this.plugin.shooterlist.containsKey(sender.getName())) {
			shooters = this.plugin.shooterlist.get(sender.getName());
		    }

		    // Checks if list is empty
		    if (shooters.size() == 0) {
			sender.sendMessage(this.plugin.prefix
				+ "§c§oYour list is empty!");
			return true;
		    }

		    // Checks existing shooters for current id
		    for (String id : shooters) {
			Shooter shooter = this.plugin.su.getShooter(id);

			// Checks if shooter doesn't exist anymore
			if (shooter == null) {
			    sender.sendMessage(this.plugin.prefix
				    + "§c§oCan't remove §6§o"
				    + id
				    + " §c§l, because it doesn't exist anymore!");
			} else {
			    // Deletes the shooter
			    shooter.destroy();
			}
		    }
		    // After this loop every listed shooter is either missing or destroyed, so the list is
		    // reset to empty rather than pruned.
		    this.plugin.shooterlist.put(sender.getName(),
			    new ArrayList<String>());

		    sender.sendMessage(this.plugin.prefix
			    + "§a§oShooters from your list have been removed.");
		    return true;
		default:
		    // Gets the shooter
		    Shooter shooter = this.plugin.su.getShooter(args[1]);

		    // Returns if shooter id doesn't exist
		    if (shooter == null) {
			sender.sendMessage(this.plugin.prefix
				+ "§c§oA shooter with that id doesn't exist!");
			return true;
		    }

		    // Deletes the shooter
		    sender.sendMessage(this.plugin.prefix
			    + "§6§o" + shooter.getId()
			    + " §a§owas removed and can't be restarted.");
		    shooter.destroy();
		    return true;
		}
	    } else if (args[0].equalsIgnoreCase("sadd")) {
		// Permission check
		if (!sender.hasPermission("UltimateRockets.sadd")
			&& !sender.hasPermission("UltimateRockets.*")) {
		    sender.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 2) {
		    sender.sendMessage("§cInvalid usage!\n§6/ur sadd <name>");
		    return true;
		}

		// Gets the shooter stringlist
		List<String> shooters = new ArrayList<String>();
		// Here a null entry is handled the same way as a missing key is elsewhere.
		if (this.plugin.shooterlist.get(sender.getName()) != null) {
		    shooters = this.plugin.shooterlist.get(sender.getName());
		}

		// Gets the shooter
		Shooter shooter = this.plugin.su.getShooter(args[1]);

		// Returns if shooter id doesn't exist
		if (shooter == null) {
		    sender.sendMessage(this.plugin.prefix
			    + "§c§oA shooter with that id doesn't exist!");
		    return true;
		}
		String id = shooter.getId();

		// Checks if shooter is already on the list
		if (shooters.contains(id)) {
		    sender.sendMessage(this.plugin.prefix
			    + "§c§oThis shooter is already on the list!");
		    return true;
		} else {
		    // Adds the shooter to the list
		    shooters.add(id);
		    this.plugin.shooterlist.put(sender.getName(), shooters);

		    // Send message
		    sender.sendMessage(this.plugin.prefix
			    + "§6§o" + id + " §a§owas added to the list.");
		    return true;
		}
	    } else if (args[0].equalsIgnoreCase("sclear")) {
		// Permission check
		if (!sender.hasPermission("UltimateRockets.sclear")
			&& !sender.hasPermission("UltimateRockets.*")) {
		    sender.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 1) {
		    sender.sendMessage("§cInvalid usage!\n§6/ur sclear");
		    return true;
		}

		// Gets the shooter stringlist
		List<String> shooters = new ArrayList<String>();
		if (this.plugin.shooterlist.containsKey(sender.getName())) {
		    shooters = this.plugin.shooterlist.get(sender.getName());
		}

		// Checks if players list is already empty
		if (shooters.size() == 0) {
		    sender.sendMessage(this.plugin.prefix
			    + "§c§oYour list is already empty!");
		    return true;
		} else {
		    // Clears the list
		    this.plugin.shooterlist.put(sender.getName(),
			    new ArrayList<String>());
		    sender.sendMessage(this.plugin.prefix
			    + "§9§oYour list has been cleared.");
		    return true;
		}
	    } else if (args[0].equalsIgnoreCase("info")) {
		// Permission check
		if (!sender.hasPermission("UltimateRockets.info")
		&& !sender.hasPermission("UltimateRockets.*")) {
		    sender.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		if (args.length != 2) {
		    sender.sendMessage("§cInvalid usage!\n§6/ur info <name>");
		    return true;
		}

		// Gets the shooter
		Shooter shooter = this.plugin.su.getShooter(args[1]);

		// Returns if shooter id doesn't exist
		if (shooter == null) {
		    sender.sendMessage(this.plugin.prefix
			    + "§c§oA shooter with that id doesn't exist!");
		    return true;
		}

		sender.sendMessage(this.plugin.prefix
			+ "§a§oDetailed information about §6§o"
			+ shooter.getId()
			+ "§a§o:"
			+ "\n"
			+ shooter.getDetailedInformation());
		return true;
	    } else if (args[0].equalsIgnoreCase("chest")) {
		// Checks if command sender is a player
		if (!(sender instanceof Player)) {
		    System.out.println("Command can't be run as console!");
		    return true;
		}
		Player player = (Player) sender;

		// Permission check
		if (!player.hasPermission("UltimateRockets.chest")
			&& !player.hasPermission("UltimateRockets.*")) {
		    player.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length < 2 || args.length > 3) {
		    player.sendMessage("§cInvalid usage!\n§6/ur chest <temp/perm> [delay]");
		    return true;
		}

		// temp stays false for "perm". Any other word is rejected below.
		boolean temp = false;
		switch (args[1].toLowerCase()) {
		case "temp":
		    temp = true;
		    break;
		case "perm":
		    break;
		default:
		    player.sendMessage("§cInvalid usage!\n§6/ur chest <temp/perm> [delay]");
		    return true;
		}

		// Gets the delay
		double dmult = 0;
		long delay = 10;
		if (args.length == 3) {
		    // Gets delay
		    try {
			dmult = Double.parseDouble(args[2]);
		    } catch (NumberFormatException e) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oInvalid input string for value delay!");
			return true;
		    }
		    // Same seconds-to-ticks conversion as for launch, e.g. "2" gives 40 ticks. With only
		    // two arguments the delay stays at 10 ticks.
		    delay = Math.round(dmult * 20);
		}

		// Gets the chest
		Block block = player.getTargetBlock(null, 600);
		if (block.getType() != Material.CHEST) {
		    player.sendMessage(this.plugin.prefix
			    + "§c§oTarget is not a chest!");
		    return true;
		}
		// The type check above makes this cast to Chest hold.
		Chest chest = (Chest) block.getState();

		// Checks if chest contains rockets
		if (!this.plugin.su.hasRockets(chest)) {
		    player.sendMessage(this.plugin.prefix
			    + "§c§oThis chest doesn't contain rockets!");
		    return true;
		}

		// Checks if chest isn't already registered as a shooter
		if (this.plugin.su.isAlreadyRegistered(chest.getLocation())) {
		    player.sendMessage(this.plugin.prefix
			    + "§c§oThis chest is already registered as a shooter!");
		    return true;
		}

		// Creates a new temporary/permanent chest-shooter
		if (temp) {
		    player.sendMessage(this.plugin.prefix
			    + "§a§oTemporary chest shooter created.");
		} else {
		    player.sendMessage(this.plugin.prefix
			    + "§a§oPermanent chest shooter created.");
		}
		// The trailing true together with temp selects the chest-shooter constructor. temp is true
		// only for the "temp" argument.
		new Shooter(this.plugin, chest.getLocation(), delay, temp, true);
		return true;
	    } else if (args[0].equalsIgnoreCase("view")) {
		// Permission check
		if (!sender.hasPermission("UltimateRockets.view")
			&& !sender.hasPermission("UltimateRockets.*")) {
		    sender.sendMessage("§c§oYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 2) {
		    sender.sendMessage("§cInvalid usage!\n§6/ur view <shooters/rockets>");
		    return true;
		}

		switch (args[1].toLowerCase()) {
		case "shooters":
		    // Create message
		    String info = "";

		    // Gets the shooter stringlist
		    List<String> shooters = new ArrayList<String>();
		    if (this.plugin.shooterlist.containsKey(sender.getName())) {
			shooters = this.plugin.shooterlist.get(sender.getName());
		    }

		    // Checks if list is empty
		    if (shooters.size() != 0) {
			// Gets available
			List<String> infos = new ArrayList<String>();
			for (String id : shooters) {
			    Shooter shooter = this.plugin.su.getShooter(id);

			    // Sets the right color for given information
			    String ids = "§a§l" + id;
			    if (shooter == null) {
				ids = "§f§l" + id;
			    } else if (!shooter.isRunning()) {
				ids = "§c§l" + id;
			    }
			    infos.add(ids);
			}

			// Tries to reformat info
			info = infos.toString()
				.replace("[", "")
				.replace("]", "")
				.replace(", ", "§7§l, ");
			info = "§3§l".concat(info);
		    } else {
			info = "§4§lNone";
		    }

		    sender.sendMessage(this.plugin.prefix
			    + "§a§oCurrent shooters on your list: " + info);
		    return true;
		case "rockets":
		    // Checks if command sender is a player
		    if (!(sender instanceof Player)) {
			System.out.println("Command can't be run as console!");
			return true;
		    }
		    Player player = (Player) sender;

		    // Gets the rocket list
		    List<ItemStack> crockets = new ArrayList<ItemStack>();
		    if (this.plugin.rocketlist.containsKey(player.getName())) {
			crockets = this.plugin.rocketlist.get(player.getName());
		    }

		    // Checks if the list is empty
		    if (crockets.size() == 0) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oYour rocket list is empty!");
			return true;
		    }

		    // Opens the rocketlist
		    this.plugin.pu.openRocketList(player);
		    player.sendMessage(this.plugin.prefix
			    + "§a§oRocket list opened.");
		    return true;
		default:
		    sender.sendMessage("§cInvalid usage!\n§6/ur view <shooters/rockets>");
		    return true;
		}
	    } else if (args[0].equalsIgnoreCase("creations")) {
		// Checks if command sender is a player
		if (!(sender instanceof Player)) {
		    System.out.println("Command can't be run as console!");
		    return true;
		}
		Player player = (Player) sender;

		// Permission check
		if (!player.hasPermission("UltimateRockets.creations")
			&& !player.hasPermission("UltimateRockets.*")) {
		    player.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 1) {
		    player.sendMessage("§cInvalid usage!\n§6/ur creations");
		    return true;
		}

		// Opens the creations menu
		this.plugin.pu.openCreations(player);
		return true;
	    } else if (args[0].equalsIgnoreCase("help")) {
		// Checks for correct syntax
		if (args.length < 1 || args.length > 2) {
		    sender.sendMessage("§cInvalid usage!\n§6/ur help [site]");
		    return true;
		}

		// The command list is split over two pages, commands for page one and commands2 for page
		// two.
		String commands = "\n§r§6• §9§o/ur editor"
			+ "\n§r§6• §9§o/ur save <hand/editor> [name]"
			+ "\n§r§6• §9§o/ur load <hand/name>"
			+ "\n§r§6• §9§o/ur launch <list/name/hand/random/editor> <amount/timer> <value> [delay]"
			+ "\n§r§6• §9§o/ur create <list/name/hand/random/editor> <amount/timer> <value> [delay]"
			+ "\n§r§6• §9§o/ur add <hand/name/editor>"
			+ "\n§r§6• §9§o/ur sadd <name>"
			+ "\n§r§6• §9§o/ur info <name>"
			+ "\n§r§6• §9§o/ur shooters"
			+ "\n§r§6• §9§o/ur stop <name/list>";
		String commands2 = "\n§r§6• §9§o/ur start <name/list>"
			+ "\n§r§6• §9§o/ur remove <name/list>"
			+ "\n§r§6• §9§o/ur clear"
			+ "\n§r§6• §9§o/ur sclear"
			+ "\n§r§6• §9§o/ur kill <radius>"
			+ "\n§r§6• §9§o/ur chest <temp/perm> [delay]"
			+ "\n§r§6• §9§o/ur view <shooters/rockets>"
			+ "\n§r§6• §9§o/ur give <name/firecracker/etna/lightball> [amount] [player]"
			+ "\n§r§6• §9§o/ur tp <name>"
			+ "\n§r§6• §9§o/ur creations"
			+ "\n§r§6• §9§o/ur help"
			+ "\n§r§6• §9§o/ur fill <hand/name/editor>";
		int site = 1;
		if (args.length == 2) {
		    try {
			site = Integer.parseInt(args[1]);
		    } catch (NumberFormatException e) {
			sender.sendMessage(this.plugin.prefix
				+ "§c§oInvalid input string for value site!");
			return true;
		    }
		}
		// Page 0 is treated as page 1. Only pages 1 and 2 exist, so anything above 2 or below 0 is
		// rejected.
		if (site == 0) {
		    site = 1;
		}
		if (site > 2 || site < 0) {
		    sender.sendMessage(this.plugin.prefix
			    + "§c§oSite §6§o" + site + " doesn't exist!");
		    return true;
		}
		if (site == 1) {
		    sender.sendMessage(this.plugin.prefix
			    + "§7§oCommandlist for UltimateRockets v"
			    + this.plugin.getDescription().getVersion()
			    + ":"
			    + commands
			    + "\n"
			    + "§8(§6§oType /ur help 2 for next page!§r§8)");
		    return true;
		} else {
		    sender.sendMessage(this.plugin.prefix
			    + "§7§oCommandlist for UltimateRockets v"
			    + this.plugin.getDescription().getVersion()
			    + ":"
			    + commands2);
		    return true;
		}
	    } else if (args[0].equalsIgnoreCase("tp")) {
		// Checks if command sender is a player
		if (!(sender instanceof Player)) {
		    System.out.println("Command can't be run as console!");
		    return true;
		}
		Player player = (Player) sender;

		// Permission check
		if (!player.hasPermission("UltimateRockets.tp")
			&& !player.hasPermission("UltimateRockets.*")) {
		    player.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 2) {
		    player.sendMessage("§cInvalid usage!\n§6/ur tp <name>");
		    return true;
		}

		// Gets the shooter
		Shooter shooter = this.plugin.su.getShooter(args[1]);

		// Returns if shooter id doesn't exist
		if (shooter == null) {
		    player.sendMessage(this.plugin.prefix
			    + "§c§oA shooter with that id doesn't exist!");
		    return true;
		}

		// Gets the location and checks for center type
		Location loc = shooter.getLocation();
		Location tp = loc;
		// A chest shooter's location is the block's corner. The player is moved to the block
		// centre (+0.5 on x and z) and one block up, to stand on the chest. Other shooter types
		// keep the exact stored location.
		if(shooter.getShooterType() == ShooterType.CHEST) {
		    tp = new Location(loc.getWorld(), loc.getX() + 0.5, loc.getY() + 1, loc.getZ() + 0.5);
		}

		// Teleports the player to the location
		player.teleport(tp);
		player.sendMessage(this.plugin.prefix
			+ "§7§oTeleported to location of §6§l"
			+ shooter.getId()
			+ "§7§o...");
		return true;
	    } else if (args[0].equalsIgnoreCase("fill")) {
		// Checks if command sender is a player
		if (!(sender instanceof Player)) {
		    System.out.println("Command can't be run as console!");
		    return true;
		}
		Player player = (Player) sender;

		// Permission check
		if (!player.hasPermission("UltimateRockets.fill")
			&& !player.hasPermission("UltimateRockets.*")) {
		    player.sendMessage("§cYou don't have permission for this command!");
		    return true;
		}

		// Checks for correct syntax
		if (args.length != 2) {
		    player.sendMessage("§cInvalid usage!\n§6/ur fill <hand/name/editor>");
		    return true;
		}

		// Gets the inventory of the targeted chest or dispenser
		Block block = player.getTargetBlock(null, 600);
		Inventory inventory = null;
		// Defaults to "chest" and is only used in the final message.
		String type = "chest";
		switch (block.getType()) {
		case DISPENSER:
		    // The DISPENSER case makes this cast to Dispenser hold.
		    inventory = ((Dispenser) block.getState()).getInventory();
		    type = "dispenser";
		    break;
		case CHEST:
		    // getBlockInventory returns only this block's inventory, so on a double chest only the
		    // targeted half is filled.
		    inventory = ((Chest) block.getState()).getBlockInventory();
		    break;
		default:
		    player.sendMessage(this.plugin.prefix
			    + "§c§oTarget is not a chest/dispenser!");
		    return true;
		}

		// Gets the rocket
		ItemStack rocket = null;
		switch (args[1].toLowerCase()) {
		case "hand":
		    ItemStack hand = player.getItemInHand();
		    if (hand.getType() != Material.FIREWORK) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oThe item in your hand isn't a rocket!");
			return true;
		    }
		    if (!this.plugin.rocket.hasEffects(hand)) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oCan't fill in a rocket without effects!");
			return true;
		    }
		    rocket = hand.clone();
		    break;
		case "editor":
		    ItemStack editor = this.plugin.pu.getDesignedRocket(player);
		    if (!this.plugin.rocket.hasEffects(editor)) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oCan't fill in a rocket without effects!");
			return true;
		    }
		    rocket = editor;
		    break;
		default:
		    ItemStack configRocket = this.plugin.rocket.getFromConfig(player, args[1]);
		    if (configRocket == null) {
			player.sendMessage(this.plugin.prefix
				+ "§c§oThis rocket doesn't exist!");
			return true;
		    }
		    rocket = configRocket;
		    break;
		}
		// Every slot that receives the rocket gets a full stack of 64, whatever the size of the
		// source stack.
		rocket.setAmount(64);

		// Fills in the rockets
		int limit = inventory.getSize() - 1;
		for (int slot = 0; slot <= limit; slot++) {
		    // Empty or air slots get the rocket stack, and stacks similar to the rocket are topped
		    // up to 64. Anything else is written back unchanged.
		    ItemStack current = inventory.getItem(slot);
		    if (current == null)
			current = rocket;
		    else if (current.getType() == Material.AIR)
			current = rocket;
		    else if (current.isSimilar(rocket))
			current.setAmount(64);
		    inventory.setItem(slot, current);
		}

		player.sendMessage(this.plugin.prefix
			+ "§a§oThe " + type + " was filled up with rockets.");
		return true;
	    } else {
		sender.sendMessage("§cInvalid usage!\n§6/ur help");
		return true;
	    }
	}
	return false;
    }
}
