/*
 * Handles the /ur subcommands a player types. The first argument picks a branch in one long
 * if-else chain. Most branches check their own permission node or UltimateRockets.*, check the
 * argument count, and then read or write state kept on the plugin instance. Per-player rocket
 * lists and shooter-id lists live in plugin.rocketlist and plugin.shooterlist, keyed by player
 * name, while plugin.running and plugin.destroy hold per-shooter flags keyed by the id that
 * getCorrectID resolves, with the word None standing for an unknown id. Handled paths return true,
 * so Bukkit does not print the usage text; false comes back only when the command name is not ur.
 */
package com.IxroTro.UltimateRockets.Commands;

import com.IxroTro.UltimateRockets.UltimateRockets;
import com.IxroTro.UltimateRockets.UltimateRockets.ShooterType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Dispenser;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps no state besides the plugin reference. Each command's effect lands in the plugin's maps,
 * in the player's inventory, position or world, or in calls on the plugin's helper objects.
 */
public class UltimateRocketsCE_ur implements CommandExecutor {

	/**
	 * The shared plugin instance. It supplies the message prefix, the per-player and per-shooter
	 * maps, and the helpers reached through ru, su and iu.
	 */
	UltimateRockets plugin;

	/**
	 * Stores the reference it is given, so this executor reads and writes the same map objects
	 * that the rest of the plugin holds.
	 */
	public UltimateRocketsCE_ur(UltimateRockets ultimateRockets) {
		plugin = ultimateRockets;
	}

	/**
	 * Dispatches on args[0] without regard to case, and an unrecognised word gets a pointer to /ur
	 * help. Returning true marks the command as handled, which keeps Bukkit from also echoing the
	 * plugin.yml usage string after an error message.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		// Any sender that is not a Player is refused, because the branches below need a player for
		// permissions, location, held item, inventory or target block. The notice goes to standard
		// output, and true still suppresses the usage text.
		if (!(sender instanceof Player)) {
			System.out.println("Command can't be run as console!");
			return true;
		}

		Player player = (Player) sender;

		// Only the command named ur is handled here; any other name skips everything and reaches
		// the final return false.
		if (cmd.getName().equalsIgnoreCase("ur")) {

			// A bare /ur prints the credits line and needs no permission at all.
			if (args.length == 0) {
				player.sendMessage(plugin.prefix + ChatColor.GRAY
						+ ChatColor.ITALIC + "This plugin is developed by "
						+ ChatColor.GOLD + ChatColor.BOLD + "ExampleDev"
						+ ChatColor.GRAY + ChatColor.ITALIC
						+ ". Special thanks to " + ChatColor.GOLD
						+ ChatColor.BOLD + "ExampleHelper" + ChatColor.GRAY
						+ ChatColor.ITALIC + "!");
				return true;
			} else {

				if (args[0].equalsIgnoreCase("editor")) {

					// Permission pattern shared by most branches: either the specific node or the
					// wildcard UltimateRockets.* lets the player in. It runs before the
					// argument-count check, so a player without the node never sees the usage
					// hint.
					if (!player.hasPermission("UltimateRockets.editor")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 1) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD + "/ur editor");
						return true;
					}

					// Opens the menu for this player only. The editor variants of save, launch,
					// add and fill each fetch their rocket through getDesignedRocket for the same
					// player.
					plugin.ru.openRocketMenu(player);
					player.sendMessage(plugin.prefix + ChatColor.GREEN
							+ ChatColor.ITALIC
							+ "Rocket editor opened.");
					return true;
				}

				// save takes a source word and an optional name, and hands the item plus that name
				// to saveRocket.
				if (args[0].equalsIgnoreCase("save")) {

					if (!player.hasPermission("UltimateRockets.save")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					// Accepts two or three arguments. For example, /ur save hand big passes "big"
					// as the name, while /ur save hand passes null to saveRocket.
					if (args.length > 3 || args.length < 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD
								+ "/ur save <hand/editor> [name]");
						return true;
					}

					if (args[1].equalsIgnoreCase("editor")) {

						ItemStack i = plugin.ru.getDesignedRocket(player);

						// The count was already limited to two or three above, so one of these two
						// branches runs.
						if (args.length == 3) {

							String index = args[2];
							plugin.ru.saveRocket(i, player, index);
							return true;

						} else if (args.length == 2) {

							plugin.ru.saveRocket(i, player, null);
							return true;

						}

					} else if (args[1].equalsIgnoreCase("hand")) {

						// Saving from the hand only requires a firework; unlike launch, add and
						// fill, no effects check is made here.
						ItemStack i = player.getItemInHand();

						if (i.getType() != Material.FIREWORK) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "The item in your hand isn't a rocket!");
							return true;
						}

						// Same two-way split on the optional name as the editor source above.
						if (args.length == 3) {

							String index = args[2];
							plugin.ru.saveRocket(i, player, index);
							return true;

						} else if (args.length == 2) {

							plugin.ru.saveRocket(i, player, null);
							return true;

						}

					} else {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD
								+ "/ur save <hand/editor> [name]");
						return true;
					}

				} else if (args[0].equalsIgnoreCase("load")) {

					if (!player.hasPermission("UltimateRockets.load")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					// Exactly two arguments. The word hand is reserved, and any other word is
					// taken as a saved name, so a rocket saved under the name hand cannot be
					// loaded by name.
					if (args.length != 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD
								+ "/ur load <hand/name>");
						return true;
					}

					if (args[1].equalsIgnoreCase("hand")) {

						ItemStack i = player.getItemInHand();

						if (i.getType() != Material.FIREWORK) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "The item in your hand isn't a rocket!");
							return true;
						}

						// The held stack goes to loadFromItem once the firework type check has
						// passed.
						plugin.ru.loadFromItem(player, i);
						return true;

					} else {

						// Every non-hand word is passed straight through as the name; the lookup
						// and any not-found reply are left to loadFromConfig.
						plugin.ru.loadFromConfig(player, args[1]);
						return true;

					}

				} else if (args[0].equalsIgnoreCase("launch")
						|| args[0].equalsIgnoreCase("create")) {

					// UltimateRockets.launcher or UltimateRockets.* grants launch and create.
					if (!player.hasPermission("UltimateRockets.launcher")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					// Needs the source, the mode and a value, plus an optional delay. For example,
					// /ur launch random timer 30 2 has five arguments, and /ur create hand amount
					// 10 has four.
					if (args.length < 4 || args.length > 5) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD + "/ur "
								+ args[0].toLowerCase()
								+ " <list/name/hand/random/editor> <amount/timer> <value> [delay]");
						return true;
					}

					// launch and create share all parsing below. The flag only decides the true or
					// false last argument passed to the start methods and the wording of the
					// reply.
					Boolean shoot = true;

					if (args[0].equalsIgnoreCase("create")) {
						shoot = false;
					}

					// Stays null for the random and list sources; the dispatch further down relies
					// on that null to reach the random and list starters. hand, editor and saved
					// names fill it in.
					ItemStack rocket = null;

					// A held rocket must be a firework and must carry effects before it can be
					// shot.
					if (args[1].equalsIgnoreCase("hand")) {

						if (player.getItemInHand().getType() != Material.FIREWORK) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "The item in your hand isn't a rocket!");
							return true;
						}

						if (!plugin.ru.hasEffects(player.getItemInHand())) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "Can't shoot a rocket without effects!");
							return true;
						}

						rocket = player.getItemInHand();

					} else if (args[1].equalsIgnoreCase("editor")) {
						// The designed rocket skips the firework type test and is only checked for
						// effects.
						rocket = plugin.ru.getDesignedRocket(player);

						if (!plugin.ru.hasEffects(rocket)) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "Can't shoot a rocket without effects!");
							return true;
						}
					} else if (!args[1].equalsIgnoreCase("random")
							&& !args[1].equalsIgnoreCase("list")) {

						// Any word other than hand, editor, random and list is looked up as a
						// saved name. A null result ends the command here without a reply from
						// this method, so a bad name stops things before the mode or value is even
						// parsed.
						rocket = plugin.ru.getFromConfig(player, args[1]);

						if (rocket == null) {
							return true;
						}

					}

					ShooterType st = null;

					// The mode is read only after the rocket source has been resolved. So /ur
					// launch hand foo 5 with an empty hand reports the hand error, not the usage
					// line.
					if (args[2].equalsIgnoreCase("amount")) {
						st = ShooterType.TILL_END_OF_AMOUNT;
					} else if (args[2].equalsIgnoreCase("timer")) {
						st = ShooterType.TIMER;
					} else {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD + "/ur "
								+ args[0].toLowerCase()
								+ " <list/name/hand/random/editor> <amount/timer> <value> [delay]");
						return true;
					}

					int value = 0;

					try {
						// Parsed as an int whatever the mode: the replies treat it as a rocket
						// count for amount and as seconds for timer. A value such as 2.5 is
						// refused as invalid.
						value = Integer.parseInt(args[3]);
					} catch (NumberFormatException e) {
						player.sendMessage(plugin.prefix + ChatColor.RED
								+ ChatColor.ITALIC
								+ "Invalid input string for value!");
						return true;
					}

					// Without a fifth argument the spacing stays at 10 ticks, which is half a
					// second at 20 ticks per second. An explicit delay is given in seconds and may
					// be fractional.
					double dmult = 0;
					long delay = 10;

					// Worked example: a delay of 1.5 becomes Math.round(30.0) = 30 ticks, and 0.03
					// gives Math.round(0.6) = 1 tick.
					if (args.length == 5) {

						try {
							dmult = Double.parseDouble(args[4]);
						} catch (NumberFormatException e) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "Invalid input string for value delay!");
							return true;
						}

						// seconds to ticks
						delay = Math.round(dmult * 20);

					}

					// The player's current position becomes the shooter location for whichever
					// start call runs below.
					Location loc = player.getLocation();

					// Dispatch order is a concrete rocket first, then random, then list. st was
					// set to one of exactly two values above, so one inner branch of the chosen
					// source runs.
					if (rocket != null) {

						if (st == ShooterType.TILL_END_OF_AMOUNT) {

							if (shoot) {

								player.sendMessage(plugin.prefix
										+ ChatColor.GOLD + ChatColor.ITALIC
										+ value + " " + ChatColor.GREEN
										+ ChatColor.ITALIC
										+ "rockets will now launch at this location.");
								// The trailing true starts launching now, while the create path
								// below passes false with otherwise identical arguments.
								plugin.su.startNormalAmountRockets(loc, value,
										rocket, delay, true);
								return true;

							} else {

								player.sendMessage(plugin.prefix
										+ ChatColor.GREEN
										+ ChatColor.ITALIC
										+ "Amount shooter created at this location.");
								plugin.su.startNormalAmountRockets(loc, value,
										rocket, delay, false);
								return true;

							}

						} else if (st == ShooterType.TIMER) {

							if (shoot) {

								player.sendMessage(plugin.prefix
										+ ChatColor.GREEN
										+ ChatColor.ITALIC
										+ "Rockets will now launch at this location for "
										+ ChatColor.GOLD + ChatColor.ITALIC
										+ value + " seconds" + ChatColor.GREEN
										+ ChatColor.ITALIC + ".");
								// Timer shooters receive the same value, which the reply presents
								// as a duration in seconds.
								plugin.su.startNormalTimerRockets(loc, value,
										rocket, delay, true);
								return true;

							} else {

								player.sendMessage(plugin.prefix
										+ ChatColor.GREEN
										+ ChatColor.ITALIC
										+ "Timer shooter created at this location.");
								plugin.su.startNormalTimerRockets(loc, value,
										rocket, delay, false);
								return true;

							}

						}

					} else if (args[1].equalsIgnoreCase("random")) {

						if (st == ShooterType.TILL_END_OF_AMOUNT) {

							if (shoot) {
								player.sendMessage(plugin.prefix
										+ ChatColor.GOLD + ChatColor.ITALIC
										+ value + " " + ChatColor.GREEN
										+ ChatColor.ITALIC
										+ "random rockets will now launch at this location.");
								// Random shooters get no rocket argument, only the location, value
								// and delay.
								plugin.su.startRandomAmountRockets(loc, value,
										delay, true);
								return true;
							} else {
								player.sendMessage(plugin.prefix
										+ ChatColor.GREEN
										+ ChatColor.ITALIC
										+ "Random amount shooter created at this location.");
								plugin.su.startRandomAmountRockets(loc, value,
										delay, false);
								return true;
							}

						} else if (st == ShooterType.TIMER) {

							if (shoot) {
								player.sendMessage(plugin.prefix
										+ ChatColor.GREEN
										+ ChatColor.ITALIC
										+ "Random rockets will now launch at this location for "
										+ ChatColor.GOLD + ChatColor.ITALIC
										+ value + " seconds" + ChatColor.GREEN
										+ ChatColor.ITALIC + ".");
								plugin.su.startRandomTimerRockets(loc, value,
										delay, true);
								return true;
							} else {
								player.sendMessage(plugin.prefix
										+ ChatColor.GREEN
										+ ChatColor.ITALIC
										+ "Random timer shooter created at this location.");
								plugin.su.startRandomTimerRockets(loc, value,
										delay, false);
								return true;
							}

						}

					} else if (args[1].equalsIgnoreCase("list")) {

						List<ItemStack> crockets = new ArrayList<ItemStack>();

						// The list fetched here is the very object stored in plugin.rocketlist,
						// and that object is what the list starters receive. Later /ur add calls
						// append to the same object, while /ur clear swaps in a new list and
						// leaves this one untouched.
						if (plugin.rocketlist.get(player.getName()) != null) {
							crockets = plugin.rocketlist.get(player.getName());
						}

						// A missing or empty list stops both launch and create before any shooter
						// is started.
						if (crockets.size() == 0) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "Your list "
									+ "doesn't contain any items! "
									+ "Please add some rockets with "
									+ ChatColor.GOLD + ChatColor.ITALIC
									+ "/ur add <hand|name> " + ChatColor.RED
									+ ChatColor.ITALIC + "first.");
							return true;
						}

						if (st == ShooterType.TILL_END_OF_AMOUNT) {

							if (shoot) {
								player.sendMessage(plugin.prefix
										+ ChatColor.GOLD
										+ ChatColor.ITALIC
										+ value
										+ " "
										+ ChatColor.GREEN
										+ ChatColor.ITALIC
										+ "random rockets from your list will now launch at this location.");
								// The whole player list is passed along with the value and delay.
								plugin.su.startListAmountRockets(loc, value,
										crockets, delay, true);
								return true;
							} else {
								player.sendMessage(plugin.prefix
										+ ChatColor.GREEN
										+ ChatColor.ITALIC
										+ "List amount shooter created at this location.");
								plugin.su.startListAmountRockets(loc, value,
										crockets, delay, false);
								return true;
							}

						} else if (st == ShooterType.TIMER) {

							if (shoot) {
								player.sendMessage(plugin.prefix
										+ ChatColor.GREEN
										+ ChatColor.ITALIC
										+ "Random rockets from your list will now launch at this location for "
										+ ChatColor.GOLD + ChatColor.ITALIC
										+ value + " seconds" + ChatColor.GREEN
										+ ChatColor.ITALIC + ".");
								plugin.su.startListTimerRockets(loc, value,
										crockets, delay, true);
								return true;
							} else {
								player.sendMessage(plugin.prefix
										+ ChatColor.GREEN
										+ ChatColor.ITALIC
										+ "List timer shooter created at this location.");
								plugin.su.startListTimerRockets(loc, value,
										crockets, delay, false);
								return true;
							}

						}

					}

				} else if (args[0].equalsIgnoreCase("add")) {

					if (!player.hasPermission("UltimateRockets.add")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD
								+ "/ur add <hand/name/editor>");
						return true;
					}

					// A player with no entry starts from a fresh list, which the put below then
					// stores. When an entry exists, the add mutates the stored list in place and
					// the put writes back the same object.
					List<ItemStack> crockets = new ArrayList<ItemStack>();

					if (plugin.rocketlist.get(player.getName()) != null) {
						crockets = plugin.rocketlist.get(player.getName());
					}

					if (args[1].equalsIgnoreCase("hand")) {

						ItemStack i = player.getItemInHand();

						if (i.getType() != Material.FIREWORK) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "The item in your hand isn't a rocket!");
							return true;
						}

						// Rockets without effects are refused before the duplicate test.
						if (!plugin.ru.hasEffects(i)) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "Can't add a rocket without effects!");
							return true;
						}

						// contains relies on ItemStack.equals, which compares amount as well as
						// item and meta. So a held stack of 3 and a stored copy of the same rocket
						// with amount 1 count as different entries.
						if (crockets.contains(i)) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "This rocket is already on the list!");
							return true;
						}

						crockets.add(i);
						plugin.rocketlist.put(player.getName(), crockets);
						player.sendMessage(plugin.prefix
								+ "§a§oRocket was added to the list.");
						return true;

					} else if (args[1].equalsIgnoreCase("editor")) {

						// The designed rocket only has to carry effects, and it is appended to the
						// same list object.
						ItemStack i = plugin.ru.getDesignedRocket(player);

						if (!plugin.ru.hasEffects(i)) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "Can't shoot a rocket without effects!");
							return true;
						}

						crockets.add(i);
						plugin.rocketlist.put(player.getName(), crockets);
						player.sendMessage(plugin.prefix
								+ "§a§oRocket from the editor was added to the list.");
						return true;

					} else {

						// Saved names go through the same getFromConfig lookup as launch, and a
						// null result returns here without another reply.
						ItemStack i = plugin.ru.getFromConfig(player, args[1]);

						if (i == null) {
							return true;
						}

						if (crockets.contains(i)) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "This rocket is already on the list!");
							return true;
						}

						crockets.add(i);
						plugin.rocketlist.put(player.getName(), crockets);
						player.sendMessage(plugin.prefix + "§6§o" + args[1]
								+ " §a§owas added to the list.");
						return true;

					}
				} else if (args[0].equalsIgnoreCase("shooters")) {

					if (!player.hasPermission("UltimateRockets.shooters")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 1) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD + "/ur shooters");
						return true;
					}

					// The text from getRunningShooters is shown as it is after the label.
					player.sendMessage(plugin.prefix + ChatColor.DARK_AQUA
							+ "Current shooters: "
							+ plugin.su.getRunningShooters());
					return true;

				} else if (args[0].equalsIgnoreCase("stop")) {

					if (!player.hasPermission("UltimateRockets.stop")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					// Exactly two arguments: list, all, or a shooter name.
					if (args.length != 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD
								+ "/ur stop <name/list/all>");
						return true;
					}

					if (args[1].equalsIgnoreCase("list")) {

						List<String> shooters = new ArrayList<String>();

						// The list variant works from the player's own shooter list, built with
						// /ur sadd. The ids stored there are the forms that getCorrectID resolved
						// at the time they were added.
						if (plugin.shooterlist.get(player.getName()) != null) {
							shooters = plugin.shooterlist.get(player.getName());
						}

						if (shooters.size() == 0) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC + "Your list is empty!");
							return true;
						}

						for (String id : shooters) {

							// Each id is in one of three states: no entry in plugin.running means
							// the shooter no longer exists, false means stopped, and true means
							// running. Only running ids are changed.
							Boolean running = plugin.running.get(id);

							if (running == null) {
								player.sendMessage(plugin.prefix
										+ ChatColor.RED
										+ ChatColor.ITALIC
										+ "Can't stop §6§o"
										+ id
										+ " §c§l, because it doesn't exist anymore!");
								continue;
							}

							if (!running) {
								player.sendMessage(plugin.prefix
										+ ChatColor.RED
										+ ChatColor.ITALIC
										+ "Can't stop §6§o"
										+ id
										+ " §c§l, because it isn't running!");
								continue;
							}

							// Stopping here is just a write of false into plugin.running. The
							// entry stays in place, which is what lets /ur start find and restart
							// the id later.
							plugin.running.put(id, false);
						}

						// This reply is sent after the loop even if every id in the list was
						// skipped.
						player.sendMessage(plugin.prefix
								+ "§a§oShooters from your list have been stopped.");
						return true;

					} else if (args[1].equalsIgnoreCase("all")) {

						// The all case is delegated to the plugin's stopShooters; no list is
						// consulted.
						plugin.stopShooters();
						player.sendMessage(plugin.prefix
								+ "§a§oAll shooters have been stopped.");
						return true;

					} else {

						// getCorrectID maps the typed name to the stored id. It returns the word
						// None, compared ignoring case, when nothing matches, and the resolved id
						// is the key used for every map lookup after this.
						String id = plugin.su.getCorrectID(args[1]);

						if (id.equalsIgnoreCase("None")) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "A shooter with that id doesn't exist!");
							return true;
						}

						Boolean running = plugin.running.get(id);

						if (!running) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "Can't stop §6§o" + id
									+ " §c§l, because it isn't running!");
							return true;
						}
						player.sendMessage(plugin.prefix + "§6§o" + id
								+ " §a§oisn't running anymore. "
								+ "(Can be restarted with /ur start <name>)");

						// The stop itself is the same flag write as in the list variant, made
						// after the reply has gone out.
						plugin.running.put(id, false);
						return true;

					}

				} else if (args[0].equalsIgnoreCase("start")) {

					if (!player.hasPermission("UltimateRockets.start")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD
								+ "/ur start <name/list/all>");
						return true;
					}

					if (args[1].equalsIgnoreCase("list")) {

						List<String> shooters = new ArrayList<String>();

						if (plugin.shooterlist.get(player.getName()) != null) {
							// Same source list and the same three-state check as stop, but
							// inverted: only ids whose flag is false are passed on.
							shooters = plugin.shooterlist.get(player.getName());
						}

						if (shooters.size() == 0) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC + "Your list is empty!");
							return true;
						}

						for (String id : shooters) {

							Boolean running = plugin.running.get(id);

							if (running == null) {
								player.sendMessage(plugin.prefix
										+ ChatColor.RED
										+ ChatColor.ITALIC
										+ "Can't start §6§o"
										+ id
										+ " §c§l, because it doesn't exist anymore!");
								continue;
							}

							if (running) {
								player.sendMessage(plugin.prefix
										+ ChatColor.RED
										+ ChatColor.ITALIC
										+ "Can't start §6§o"
										+ id
										+ " §c§l, because it is already running!");
								continue;
							}

							// restartShooter receives only ids that exist and are currently
							// stopped.
							plugin.su.restartShooter(id);
						}

						player.sendMessage(plugin.prefix
								+ "§a§oShooters from your list have been restarted.");
						return true;

					} else if (args[1].equalsIgnoreCase("all")) {

						// Walks every id known to plugin.running, across all players. Ids that are
						// already running are reported one by one and skipped.
						for (Map.Entry<String, Boolean> e : plugin.running
								.entrySet()) {
							Boolean running = e.getValue();
							String id = e.getKey();
							if (running) {
								player.sendMessage(plugin.prefix
										+ ChatColor.RED
										+ ChatColor.ITALIC
										+ "Can't start §6§o"
										+ id
										+ " §c§l, because it is already running!");
								continue;
							}
							plugin.su.restartShooter(id);
						}
						player.sendMessage(plugin.prefix
								+ "§a§oAll shooters have been restarted.");
						return true;

					} else {

						// The name is resolved the same way as for stop, before the flag is read.
						String id = plugin.su.getCorrectID(args[1]);
						if (id.equalsIgnoreCase("None")) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "A shooter with that id doesn't exist!");
							return true;
						}

						Boolean running = plugin.running.get(id);

						if (running) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "This shooter is already running!");
							return true;
						}

						player.sendMessage(plugin.prefix + "§6§o" + id
								+ " §a§ois running again.");
						// The reply is sent before restartShooter is called for the resolved id.
						plugin.su.restartShooter(id);
						return true;

					}

				} else if (args[0].equalsIgnoreCase("clear")) {

					if (!player.hasPermission("UltimateRockets.clear")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 1) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD + "/ur clear");
						return true;
					}

					List<ItemStack> crockets = new ArrayList<ItemStack>();

					if (plugin.rocketlist.get(player.getName()) != null) {
						crockets = plugin.rocketlist.get(player.getName());
					}

					// An absent or already empty rocket list is reported instead of being
					// replaced.
					if (crockets.size() == 0) {
						player.sendMessage(plugin.prefix + ChatColor.RED
								+ ChatColor.ITALIC
								+ "Your list is already empty!");
						return true;
					}

					// A new empty list is put in place instead of clearing the old one, so a list
					// already handed to a list shooter keeps its rockets.
					plugin.rocketlist.put(player.getName(),
							new ArrayList<ItemStack>());
					player.sendMessage(plugin.prefix
							+ "§9§oYour list has been cleared.");
					return true;

				} else if (args[0].equalsIgnoreCase("give")) {

					if (!player.hasPermission("UltimateRockets.give")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD
								+ "/ur give <name/firecracker/etna/lightball>");
						return true;
					}

					// Inventory space is checked once, before any item is chosen, since each
					// branch below adds one stack of 64.
					if (!plugin.iu.hasEnoughSpace(player)) {
						player.sendMessage(plugin.prefix + ChatColor.RED
								+ ChatColor.ITALIC
								+ "You don't have enough space for another "
								+ "itemstack!");
						return true;
					}

					// The three built-in names are matched before saved names, so a saved rocket
					// called firecracker, etna or lightball can only ever yield the built-in item.
					if (args[1].equalsIgnoreCase("firecracker")) {

						ItemStack i = plugin.iu.getFirecracker();
						i.setAmount(64);
						player.getInventory().addItem(i);
						player.sendMessage(plugin.prefix
								+ "§e§oHere you go!");
						return true;

					} else if (args[1].equalsIgnoreCase("etna")) {

						ItemStack i = plugin.iu.getEtna();
						i.setAmount(64);
						player.getInventory().addItem(i);
						player.sendMessage(plugin.prefix
								+ "§e§oHere you go!");
						return true;

					} else if (args[1].equalsIgnoreCase("lightball")) {

						ItemStack i = plugin.iu.getLightBall();
						i.setAmount(64);
						player.getInventory().addItem(i);
						player.sendMessage(plugin.prefix
								+ "§e§oHere you go!");
						return true;

					} else {

						// Saved rockets are looked up as in launch, and a null result ends the
						// command here without a reply of its own.
						ItemStack i = plugin.ru.getFromConfig(player, args[1]);

						if (i == null) {
							return true;
						}

						i.setAmount(64);
						player.getInventory().addItem(i);
						player.sendMessage(plugin.prefix
								+ "§e§oHere you go!");
						return true;

					}
				} else if (args[0].equalsIgnoreCase("kill")) {

					if (!player.hasPermission("UltimateRockets.kill")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD + "/ur kill <radius>");
						return true;
					}

					double radius = 0;

					try {
						// The radius is used as the half-size of a box on each axis around the
						// player. For example, 5 covers a 10 by 10 by 10 box rather than a sphere.
						radius = Double.parseDouble(args[1]);
					} catch (NumberFormatException e) {
						player.sendMessage(plugin.prefix + ChatColor.RED
								+ ChatColor.ITALIC
								+ "Invalid input string for radius value!");
						return true;
					}

					List<Entity> elist = player.getNearbyEntities(radius,
							radius, radius);
					int count = 0;

					// Only dropped item entities are considered, and only those accepted by one of
					// the three throw checks are removed; every other entity in range is left
					// alone.
					for (Entity e : elist) {
						if (e instanceof Item) {
							Item ite = (Item) e;
							ItemStack i = ite.getItemStack();
							if (plugin.iu.isFirecrackerThrow(i)
									|| plugin.iu.isEtnaThrow(i)
									|| plugin.iu.isLightBallThrow(i)) {
								ite.remove();
								count++;
							}
						}
					}

					// count is the number of item entities actually removed by the loop.
					player.sendMessage(plugin.prefix + "§6§o" + count
							+ " §a§oentities were removed from §6§o"
							+ player.getWorld().getName() + "§a§o.");
					return true;

				} else if (args[0].equalsIgnoreCase("remove")) {

					if (!player.hasPermission("UltimateRockets.remove")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD
								+ "/ur remove <name/list/all>");
						return true;
					}

					if (args[1].equalsIgnoreCase("list")) {

						List<String> shooters = new ArrayList<String>();

						// Same player shooter list as stop and start; ids that no longer have an
						// entry in plugin.running are reported and skipped.
						if (plugin.shooterlist.get(player.getName()) != null) {
							shooters = plugin.shooterlist.get(player.getName());
						}

						if (shooters.size() == 0) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC + "Your list is empty!");
							return true;
						}

						for (String id : shooters) {

							Boolean running = plugin.running.get(id);

							if (running == null) {
								player.sendMessage(plugin.prefix
										+ ChatColor.RED
										+ ChatColor.ITALIC
										+ "Can't remove §6§o"
										+ id
										+ " §c§l, because it doesn't exist anymore!");
								continue;
							}

							// Removal marks the id in plugin.destroy. Stopped shooters are also
							// passed to restartShooter, while running ones only get the flag.
							plugin.destroy.put(id, true);

							if (!running) {
								plugin.su.restartShooter(id);
							}

						}

						player.sendMessage(plugin.prefix
								+ "§a§oShooters from your list have been removed.");
						return true;

					} else if (args[1].equalsIgnoreCase("all")) {

						// Every id in plugin.running is marked for removal, and stopped ones are
						// passed to restartShooter just as in the list variant.
						for (Map.Entry<String, Boolean> e : plugin.running
								.entrySet()) {
							Boolean running = e.getValue();
							String id = e.getKey();
							plugin.destroy.put(id, true);

							if (!running) {
								plugin.su.restartShooter(id);
							}
						}

						player.sendMessage(plugin.prefix
								+ "§a§oAll shooters have been removed.");
						return true;

					} else {

						String id = plugin.su.getCorrectID(args[1]);

						if (id.equalsIgnoreCase("None")) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "A shooter with that id doesn't exist!");
							return true;
						}
						// The reply goes out before the destroy flag is written and before any
						// restart of a stopped shooter.
						player.sendMessage(plugin.prefix + "§6§o" + id
								+ " §a§owas removed and can't be restarted.");
						Boolean running = plugin.running.get(id);
						plugin.destroy.put(id, true);

						if (!running) {
							plugin.su.restartShooter(id);
						}

						return true;
					}

				} else if (args[0].equalsIgnoreCase("sadd")) {

					if (!player.hasPermission("UltimateRockets.sadd")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD + "/ur sadd <name>");
						return true;
					}

					List<String> shooters = new ArrayList<String>();

					// Same lazily created per-player list as /ur add uses for rockets; the put
					// below only matters when the player had no entry yet.
					if (plugin.shooterlist.get(player.getName()) != null) {
						shooters = plugin.shooterlist.get(player.getName());
					}

					// The resolved id is stored, so the duplicate test below compares resolved
					// forms. Two spellings that getCorrectID maps to the same id count as the same
					// shooter.
					String id = plugin.su.getCorrectID(args[1]);
					if (id.equalsIgnoreCase("None")) {
						player.sendMessage(plugin.prefix + ChatColor.RED
								+ ChatColor.ITALIC
								+ "A shooter with that id doesn't exist!");
						return true;
					}

					if (shooters.contains(id)) {
						player.sendMessage(plugin.prefix + ChatColor.RED
								+ ChatColor.ITALIC
								+ "This shooter is already on the list!");
						return true;
					}

					shooters.add(id);
					plugin.shooterlist.put(player.getName(), shooters);
					player.sendMessage(plugin.prefix + "§6§o" + id
							+ " §a§owas added to the list.");
					return true;

				} else if (args[0].equalsIgnoreCase("sclear")) {

					if (!player.hasPermission("UltimateRockets.sclear")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 1) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD + "/ur sclear");
						return true;
					}

					List<String> shooters = new ArrayList<String>();

					if (plugin.shooterlist.get(player.getName()) != null) {
						shooters = plugin.shooterlist.get(player.getName());
					}

					if (shooters.size() == 0) {
						player.sendMessage(plugin.prefix + ChatColor.RED
								+ ChatColor.ITALIC
								+ "Your list is already empty!");
						return true;
					}

					// The ids are only dropped from the player's list. The shooters themselves
					// keep their running and destroy flags unchanged.
					plugin.shooterlist.put(player.getName(),
							new ArrayList<String>());
					player.sendMessage(plugin.prefix
							+ "§9§oYour list has been cleared.");
					return true;

				} else if (args[0].equalsIgnoreCase("info")) {

					if (!player.hasPermission("UltimateRockets.info")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD + "/ur info <name>");
						return true;
					}

					// The name is resolved first, and getInfo is only asked about ids that exist.
					String id = plugin.su.getCorrectID(args[1]);

					if (id.equalsIgnoreCase("None")) {
						player.sendMessage(plugin.prefix + ChatColor.RED
								+ ChatColor.ITALIC
								+ "A shooter with that id doesn't exist!");
						return true;
					}

					// The text from getInfo is sent on a new line beneath the header that names
					// the resolved id.
					String info = plugin.su.getInfo(id);

					player.sendMessage(plugin.prefix
							+ "§a§oDetailed information about §6§o" + id
							+ "§a§o:" + "\n" + info);
					return true;

				} else if (args[0].equalsIgnoreCase("chest")) {

					if (!player.hasPermission("UltimateRockets.chest")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					// Two or three arguments: temp or perm, and an optional delay in seconds,
					// converted to ticks as for launch and defaulting to 10 ticks.
					if (args.length < 2 || args.length > 3) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD
								+ "/ur chest <temp/perm> [delay]");
						return true;
					}

					ShooterType st = null;

					if (args[1].equalsIgnoreCase("temp")) {
						st = ShooterType.CHEST_TEMP_SHOOTER;
					} else if (args[1].equalsIgnoreCase("perm")) {
						st = ShooterType.CHEST_PERM_SHOOTER;
					} else {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD
								+ "/ur chest <temp/perm> [delay]");
						return true;
					}

					double dmult = 0;
					long delay = 10;

					if (args.length == 3) {

						try {
							dmult = Double.parseDouble(args[2]);
						} catch (NumberFormatException e) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "Invalid input string for value delay!");
							return true;
						}
						// seconds to ticks
						delay = Math.round(dmult * 20);
					}

					// Follows the player's line of sight for up to 600 blocks. The block it
					// reaches is type-checked here, which is what makes the cast to Chest below
					// valid.
					Block tBlock = player.getTargetBlock(null, 600);

					if (tBlock.getType() != Material.CHEST) {
						player.sendMessage(plugin.prefix + ChatColor.RED
								+ ChatColor.ITALIC + "Target is not a chest!");
						return true;
					}

					Chest ch = (Chest) tBlock.getState();

					// A chest with no rockets in it is refused for both temporary and permanent
					// shooters.
					if (!plugin.su.hasRockets(ch)) {
						player.sendMessage(plugin.prefix + ChatColor.RED
								+ ChatColor.ITALIC
								+ "This chest doesn't contain rockets!");
						return true;
					}

					// Both kinds share the duplicate check on the chest's location. perm hands the
					// Chest state and delay to createChestShooter, while temp calls
					// startChestShooter with the location, the delay and the chosen type.
					if (st == ShooterType.CHEST_PERM_SHOOTER) {

						if (plugin.su.isAlreadyChestShooter(ch.getLocation())) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "This chest is already registered as a shooter!");
							return true;
						}

						player.sendMessage(plugin.prefix
								+ "§a§oPermanent chest shooter created.");
						plugin.su.createChestShooter(ch, delay);
						return true;

					} else if (st == ShooterType.CHEST_TEMP_SHOOTER) {

						if (plugin.su.isAlreadyChestShooter(ch.getLocation())) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "This chest is already registered as a shooter!");
							return true;
						}

						player.sendMessage(plugin.prefix
								+ "§a§oTemporary chest shooter created.");
						plugin.su.startChestShooter(ch.getLocation(), delay, st);
						return true;

					}
				} else if (args[0].equalsIgnoreCase("view")) {

					if (!player.hasPermission("UltimateRockets.view")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD
								+ "/ur view <shooters/rockets>");
						return true;
					}

					if (args[1].equalsIgnoreCase("shooters")) {

						// Builds a one-line summary of the player's shooter list, or None in dark
						// red when the list is empty.
						String info = "";

						List<String> shooters = new ArrayList<String>();

						if (plugin.shooterlist.get(player.getName()) != null) {
							shooters = plugin.shooterlist.get(player.getName());
						}

						if (shooters.size() == 0) {
							info = "§4§lNone";
						} else {
							List<String> infos = new ArrayList<String>();
							for (String id : shooters) {
								// Each id is coloured by its flag: green when running, red when
								// stopped, and white when plugin.running has no entry for it.
								Boolean running = plugin.running.get(id);
								String ids = "§a§l" + id;
								if (running == null) {
									ids = "§f§l" + id;
								} else if (!running) {
									ids = "§c§l" + id;
								}
								infos.add(ids);
							}
							// List.toString gives something like [a, b]. Removing the brackets and
							// recolouring the separators turns a running A and a stopped B into
							// §3§l§a§lA§7§l, §c§lB.
							info = "§3§l"
									+ infos.toString().replace("[", "")
											.replace("]", "")
											.replace(", ", "§7§l, ");
						}
						player.sendMessage(plugin.prefix
								+ "§a§oCurrent shooters on your list: " + info);
						return true;

					} else if (args[1].equalsIgnoreCase("rockets")) {

						List<ItemStack> crockets = new ArrayList<ItemStack>();

						if (plugin.rocketlist.get(player.getName()) != null) {
							crockets = plugin.rocketlist.get(player.getName());
						}

						// An empty rocket list is reported instead of opening the view.
						if (crockets.size() == 0) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "Your rocket list is empty!");
							return true;
						}

						plugin.ru.openRocketList(player);
						player.sendMessage(plugin.prefix + ChatColor.GREEN
								+ ChatColor.ITALIC
								+ "Rocket list opened.");
						return true;

					} else {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD
								+ "/ur view <shooters/rockets>");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("creations")) {

					if (!player.hasPermission("UltimateRockets.creations")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 1) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD + "/ur creations");
						return true;
					}

					// openCreations is called without any reply from this branch.
					plugin.ru.openCreations(player);
					return true;

				} else if (args[0].equalsIgnoreCase("help")) {

					if (args.length < 1 || args.length > 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD + "/ur help [site]");
						return true;
					}

					// The command list is split into two strings, one per help page; page 1 ends
					// with a hint to type /ur help 2.
					String commands = "\n§r§6• §9§o/ur editor\n§r§6• §9§o/ur save "
							+ "<hand/editor> [name]\n§r§6• §9§o/ur load "
							+ "<hand/name>\n§r§6• §9§o/ur launch <list/name/"
							+ "hand/random/editor> <amount/timer> <value> [delay]\n§r§6"
							+ "• §9§o/ur create <list/name/hand/random/editor> "
							+ "<amount/timer> <value> [delay]\n§r§6• §9§o/ur add "
							+ "<hand/name/editor>\n§r§6• §9§o/ur sadd <name>\n§r§6• §9§o/"
							+ "ur info <name>\n§r§6• §9§o/ur shooters\n§r§6"
							+ "• §9§o/ur stop <name/list>";
					String commands2 = "\n§r§6• §9§o/ur start <name/list>\n§r§6"
							+ "• §9§o/ur remove <name/list>\n§r§6• §9§o/ur clear"
							+ "\n§r§6• §9§o/ur sclear\n§r§6• §9§o/ur kill <radius>"
							+ "\n§r§6• §9§o/ur chest <temp/perm> [delay]\n§r§6• §9§o/ur view <shooters/"
							+ "rockets>\n§r§6• §9§o/ur give <name/firecracker/etna/lightball>\n§r§6"
							+ "• §9§o/ur tp <name>\n§r§6• §9§o/ur creations\n§r§6• §9§o/ur help"
							+ "\n§r§6• §9§o/ur fill <hand/name/editor>";
					// The page defaults to 1, and 0 is treated as 1. Pages above 2 or below 0 are
					// refused.
					int site = 1;
					
					if (args.length == 2) {
						try {
							// A page number that is not an integer is refused before the range
							// check.
							site = Integer.parseInt(args[1]);
						} catch (NumberFormatException e) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "Invalid input string for value site!");
							return true;
						}
					}
					if (site == 0) {
						site = 1;
					}
					if (site > 2 || site < 0) {
						player.sendMessage(plugin.prefix + "§c§oSite §6§o" + site
								+ " doesn't exist!");
						return true;
					} else if (site == 1) {
						// The header takes the version from the plugin description.
						player.sendMessage(plugin.prefix + "§7§oCommandlist "
								+ "for UltimateRockets v"
								+ plugin.getDescription().getVersion() + ":"
								+ commands + "\n" + "§8(§6§oType /ur help 2 for "
								+ "next page!§r§8)");
						return true;
					} else {
						player.sendMessage(plugin.prefix + "§7§oCommandlist "
								+ "for UltimateRockets v"
								+ plugin.getDescription().getVersion() + ":"
								+ commands2);
						return true;
					}
				} else if (args[0].equalsIgnoreCase("tp")) {

					if (!player.hasPermission("UltimateRockets.tp")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD + "/ur tp <name>");
						return true;
					}
					
					String id = plugin.su.getCorrectID(args[1]);

					if (id.equalsIgnoreCase("None")) {
						player.sendMessage(plugin.prefix + ChatColor.RED
								+ ChatColor.ITALIC
								+ "A shooter with that id doesn't exist!");
						return true;
					}

					// Looks up the stored location and kind for the resolved id. For chest
					// shooters the target is moved to the top centre of the block, so a chest at
					// 10, 64, -3 becomes 10.5, 65, -2.5. Other kinds use the stored Location as it
					// is, facing included, while the new chest Location carries no yaw or pitch.
					Location loc = plugin.rocketlocation.get(id);
					Location tp = loc;

					ShooterType st = plugin.shootertype.get(id);

					if (st == ShooterType.CHEST_PERM_SHOOTER
							|| st == ShooterType.CHEST_TEMP_SHOOTER) {
						tp = new Location(loc.getWorld(), loc.getX() + 0.5,
								loc.getY() + 1, loc.getZ() + 0.5);
					}

					player.teleport(tp);
					player.sendMessage(plugin.prefix + "§7§oTeleported to "
							+ "location of §6§l" + id + "§7§o...");
					return true;
					
				} else if (args[0].equalsIgnoreCase("fill")) {
					
					if (!player.hasPermission("UltimateRockets.fill")
							&& !player.hasPermission("UltimateRockets.*")) {
						player.sendMessage(ChatColor.RED
								+ "You don't have permission for this command!");
						return true;
					}

					if (args.length != 2) {
						player.sendMessage(ChatColor.RED + "Invalid usage!");
						player.sendMessage(ChatColor.GOLD + "/ur fill <hand/name/editor>");
						return true;
					}
					
					// Same line-of-sight lookup as the chest command, but either a chest or a
					// dispenser is accepted.
					Block tBlock = player.getTargetBlock(null, 600);
					
					if (tBlock.getType() != Material.CHEST && tBlock.getType() != Material.DISPENSER) {
						player.sendMessage(plugin.prefix + ChatColor.RED
								+ ChatColor.ITALIC + "Target is not a chest/dispenser!");
						return true;
					}
					
					Inventory i = null;
					String type = "";
					
					if (tBlock.getType() == Material.CHEST) {
						Chest ch = (Chest) tBlock.getState();
						// getBlockInventory returns only this block's inventory, so aiming at one
						// half of a double chest fills just that half.
						i = ch.getBlockInventory();
						type = "chest";
					} else if (tBlock.getType() == Material.DISPENSER) {
						Dispenser d = (Dispenser) tBlock.getState();
						i = d.getInventory();
						type = "dispenser";
					}
					
					ItemStack rocket = null;
					
					if (args[1].equalsIgnoreCase("hand")) {
						ItemStack hand = player.getItemInHand();
						if (hand.getType() != Material.FIREWORK) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "The item in your hand isn't a rocket!");
							return true;
						}
						
						if (!plugin.ru.hasEffects(hand)) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "Can't fill in a rocket without effects!");
							return true;
						}
						
						// The held stack is cloned, so setting the amount to 64 below leaves the
						// player's hand unchanged.
						rocket = hand.clone();
					}  else if (args[1].equalsIgnoreCase("editor")) {
						ItemStack editor = plugin.ru.getDesignedRocket(player);
						if (!plugin.ru.hasEffects(editor)) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "Can't fill in a rocket without effects!");
							return true;
						}
						rocket = editor;
						
					} else {
						// Unlike the other commands, a failed name lookup here also sends its own
						// not-found reply.
						ItemStack name = plugin.ru.getFromConfig(player, args[1]);
						if (name == null) {
							player.sendMessage(plugin.prefix + ChatColor.RED
									+ ChatColor.ITALIC
									+ "This rocket doesn't exist!");
							return true;
						}
						rocket = name;
					}
					
					// This single stack of 64 is the one written into each empty slot.
					rocket.setAmount(64);
					
					// limit is the last slot index, for example 26 for a 27-slot chest or 8 for a
					// 9-slot dispenser, which is why the loop runs up to and including it.
					int limit = i.getSize() - 1;

					// empty slots get the rocket, matching stacks are topped up
					for (int a = 0; a <= limit; a++) {
						// A null slot and an AIR slot both count as empty. A slot holding a
						// different item is written back unchanged, and a similar stack, meaning
						// the same item and meta whatever its amount, is raised to 64.
						ItemStack is = i.getItem(a);
						if (is == null) {
							is = rocket;
						} else if (is.getType() == Material.AIR) {
							is = rocket;
						} else if (is.isSimilar(rocket)) {
							is.setAmount(64);
						}
						i.setItem(a, is);
					}
					
					// type was set by the branch above that read the inventory, so the reply names
					// the block that was filled.
					player.sendMessage(plugin.prefix + ChatColor.GREEN
							+ ChatColor.ITALIC
							+ "The " + type + " was filled up with rockets.");
					return true;
					
				} else {
					// Any first word not matched above gets the usage hint pointing to /ur help.
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur help");
					return true;
				}
			}
		}
		return false;
	}
}
