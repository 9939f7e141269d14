/*
 * Handles the ur command by matching the first argument against fixed subcommand words. Most
 * branches check for a player sender, then the permission UltimateRockets.<sub> or
 * UltimateRockets.*, then the argument count, before calling into the plugin. Depending on the
 * subcommand, rocket stacks come from the held item, the editor design, a saved name or the
 * sender's list. The plugin's rocketlist and shooterlist maps are keyed by sender name and hold
 * each sender's rocket stacks and shooter ids. Shooters are controlled through the running and
 * destroy maps keyed by shooter id, after typed names are resolved with getCorrectID.
 */
package com.IxroTro.UltimateRockets.Commands;

import com.IxroTro.UltimateRockets.UltimateRockets;
import com.IxroTro.UltimateRockets.UltimateRockets.ShooterType;

import java.util.ArrayList;
import java.util.HashSet;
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
 * Executor for the ur command. Apart from the plugin reference it holds no state, so every list
 * and flag it reads or changes lives on the plugin.
 */
public class UltimateRocketsCE_ur implements CommandExecutor {

	/**
	 * Set once by the constructor. It gives access to the prefix, the per-sender maps, the shooter
	 * maps and the ru, su and iu members that the branches call into.
	 */
	UltimateRockets plugin;

	public UltimateRocketsCE_ur(UltimateRockets instance) {
		plugin = instance;
	}

	/**
	 * The first argument picks the branch and is compared without regard to case. Each branch
	 * answers usage errors itself and returns true, so Bukkit's own usage text is not shown for
	 * them.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ur")) {
			if (args.length == 0) {
				// With no arguments, any sender, console included, gets only the credit line, and
				// no permission is checked.
				sender.sendMessage(plugin.prefix + ChatColor.GRAY + ChatColor.ITALIC + "This plugin is developed by " + ChatColor.GOLD + ChatColor.BOLD + "NightForge"
						+ ChatColor.GRAY + ChatColor.ITALIC + ". Special thanks to " + ChatColor.GOLD + ChatColor.BOLD + "Ember42" + ChatColor.GRAY + ChatColor.ITALIC + "!");
				return true;
			}
			if (args[0].equalsIgnoreCase("editor")) {
				if (!(sender instanceof Player)) {
					// Console senders are refused here. The note is written to standard output
					// with System.out, not sent back through sender.sendMessage, and the command
					// still returns true.
					System.out.println("Command can't be run as console!");
					return true;
				}
				Player player = (Player) sender;
				// Either the specific node or the wildcard node is enough. The same pair of checks
				// guards every subcommand except help.
				if (!player.hasPermission("UltimateRockets.editor") && !player.hasPermission("UltimateRockets.*")) {
					player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				// The editor subcommand takes no further arguments; anything extra is a usage
				// error.
				if (args.length != 1) {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur editor");
					return true;
				}
				// The editor source of save, launch, add and fill reads back through
				// getDesignedRocket for this same player.
				plugin.ru.openRocketMenu(player);
				player.sendMessage(plugin.prefix + ChatColor.GREEN + ChatColor.ITALIC + "Rocket editor opened.");
				return true;
			} else if (args[0].equalsIgnoreCase("save")) {
				if (!(sender instanceof Player)) {
					System.out.println("Command can't be run as console!");
					return true;
				}
				Player player = (Player) sender;
				if (!player.hasPermission("UltimateRockets.save") && !player.hasPermission("UltimateRockets.*")) {
					player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				// Takes two or three arguments: the source word and an optional name. With only
				// two, null is passed as the name to saveRocket.
				if (args.length > 3 || args.length < 2) {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur save <hand/editor> [name]");
					return true;
				}
				// The editor source has no firework or effects check in this branch, unlike the
				// hand source below.
				if (args[1].equalsIgnoreCase("editor")) {
					ItemStack i = plugin.ru.getDesignedRocket(player);
					if (args.length == 3) {
						String index = args[2];
						plugin.ru.saveRocket(i, player, index);
						return true;
					} else if (args.length == 2) {
						plugin.ru.saveRocket(i, player, null);
						return true;
					}
				} else if (args[1].equalsIgnoreCase("hand")) {
					ItemStack i = player.getItemInHand();
					// Only firework items are accepted from the hand. Effects are not required for
					// saving, while launch, add and fill do require them.
					if (i.getType() != Material.FIREWORK) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "The item in your hand isn't a rocket!");
						return true;
					}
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
					player.sendMessage(ChatColor.GOLD + "/ur save <hand/editor> [name]");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("load")) {
				if (!(sender instanceof Player)) {
					System.out.println("Command can't be run as console!");
					return true;
				}
				Player player = (Player) sender;
				if (!player.hasPermission("UltimateRockets.load") && !player.hasPermission("UltimateRockets.*")) {
					player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 2) {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur load <hand/name>");
					return true;
				}
				// Only the exact word hand reads the held item.
				if (args[1].equalsIgnoreCase("hand")) {
					ItemStack i = player.getItemInHand();
					if (i.getType() != Material.FIREWORK) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "The item in your hand isn't a rocket!");
						return true;
					}
					plugin.ru.loadFromItem(player, i);
					return true;
				} else {
					// Any other second argument is treated as a saved rocket name and handed to
					// loadFromConfig.
					plugin.ru.loadFromConfig(player, args[1]);
					return true;
				}
			} else if (args[0].equalsIgnoreCase("launch") || args[0].equalsIgnoreCase("create")) {
				if (!(sender instanceof Player)) {
					System.out.println("Command can't be run as console!");
					return true;
				}
				Player player = (Player) sender;
				// As for the other subcommands, UltimateRockets.launcher or UltimateRockets.*
				// grants launch and create.
				if (!player.hasPermission("UltimateRockets.launcher") && !player.hasPermission("UltimateRockets.*")) {
					player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				// Four or five arguments are needed: subcommand, rocket source, mode, value and an
				// optional delay in seconds. An example is /ur launch hand amount 20 1.5.
				if (args.length < 4 || args.length > 5) {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur " + args[0].toLowerCase() + " <list/name/hand/random/editor> <amount/timer> <value> [delay]");
					return true;
				}
				// launch and create share this branch. shoot is true for launch and false for
				// create, and it is passed as the last argument to every start call below.
				Boolean shoot = true;
				if (args[0].equalsIgnoreCase("create"))
					shoot = false;
				// rocket stays null for the random and list sources. That null is what routes
				// execution into the random and list branches further down.
				ItemStack rocket = null;
				if (args[1].equalsIgnoreCase("hand")) {
					if (player.getItemInHand().getType() != Material.FIREWORK) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "The item in your hand isn't a rocket!");
						return true;
					}
					// Held and editor rockets must carry effects. A named rocket from
					// getFromConfig is taken without this check.
					if (!plugin.ru.hasEffects(player.getItemInHand())) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't shoot a rocket without effects!");
						return true;
					}
					rocket = player.getItemInHand();
				} else if (args[1].equalsIgnoreCase("editor")) {
					rocket = plugin.ru.getDesignedRocket(player);
					if (!plugin.ru.hasEffects(rocket)) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't shoot a rocket without effects!");
						return true;
					}
				} else if (!args[1].equalsIgnoreCase("random") && !args[1].equalsIgnoreCase("list")) {
					// Any other word is looked up as a saved rocket name. On null, the command
					// ends without any message from this method.
					rocket = plugin.ru.getFromConfig(player, args[1]);
					if (rocket == null) {
						return true;
					}
				}
				// Only amount and timer are valid modes here; the chest shooter types are set by
				// the chest subcommand.
				ShooterType st = null;
				if (args[2].equalsIgnoreCase("amount")) {
					st = ShooterType.TILL_END_OF_AMOUNT;
				} else if (args[2].equalsIgnoreCase("timer")) {
					st = ShooterType.TIMER;
				} else {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur " + args[0].toLowerCase() + " <list/name/hand/random/editor> <amount/timer> <value> [delay]");
					return true;
				}
				int value = 0;
				try {
					// In amount mode the value is the number of rockets; in timer mode the
					// messages treat it as seconds. Non-integers such as 2.5 are rejected.
					value = Integer.parseInt(args[3]);
				} catch (NumberFormatException e) {
					player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Invalid input string for value!");
					return true;
				}
				double dmult = 0;
				// The delay is in server ticks, at 20 ticks per second. Without a fifth argument
				// it stays at 10 ticks, half a second.
				long delay = 10;
				if (args.length == 5) {
					try {
						dmult = Double.parseDouble(args[4]);
					} catch (NumberFormatException e) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Invalid input string for value delay!");
						return true;
					}
					// Seconds are converted to ticks and rounded. For example, 1.5 becomes 30, and
					// 0.33 gives 6.6, which rounds to 7.
					delay = Math.round(dmult * 20);
				}
				// The shooter is placed at the player's own position at the moment the command
				// runs.
				Location loc = player.getLocation();
				// A concrete rocket exists for the hand, editor and name sources. Each pair of
				// mode and shoot flag maps to one start call, and the calls differ only in that
				// flag.
				if (rocket != null) {
					if (st == ShooterType.TILL_END_OF_AMOUNT) {
						if (shoot) {
							player.sendMessage(plugin.prefix + "§6§o" + value + " §a§orockets will now launch at this location.");
							plugin.su.startNormalAmountRockets(loc, value, rocket, delay, true);
							return true;
						} else {
							player.sendMessage(plugin.prefix + "§a§oAmount shooter created at this location.");
							plugin.su.startNormalAmountRockets(loc, value, rocket, delay, false);
							return true;
						}
					} else if (st == ShooterType.TIMER) {
						if (shoot) {
							player.sendMessage(plugin.prefix + "§a§oRockets will now launch at this location for §6§o" + value + " seconds§a§o.");
							plugin.su.startNormalTimerRockets(loc, value, rocket, delay, true);
							return true;
						} else {
							player.sendMessage(plugin.prefix + "§a§oTimer shooter created at this location.");
							plugin.su.startNormalTimerRockets(loc, value, rocket, delay, false);
							return true;
						}
					}
				} else {
					// The random source needs no rocket stack, so the random start calls take only
					// the location, value, delay and flag.
					if (args[1].equalsIgnoreCase("random")) {
						if (st == ShooterType.TILL_END_OF_AMOUNT) {
							if (shoot) {
								player.sendMessage(plugin.prefix + "§6§o" + value + " §a§orandom rockets will now launch at this location.");
								plugin.su.startRandomAmountRockets(loc, value, delay, true);
								return true;
							} else {
								player.sendMessage(plugin.prefix + "§a§oRandom amount shooter created at this location.");
								plugin.su.startRandomAmountRockets(loc, value, delay, false);
								return true;
							}
						} else if (st == ShooterType.TIMER) {
							if (shoot) {
								player.sendMessage(plugin.prefix + "§a§oRandom rockets will now launch at this location for §6§o" + value + " seconds§a§o.");
								plugin.su.startRandomTimerRockets(loc, value, delay, true);
								return true;
							} else {
								player.sendMessage(plugin.prefix + "§a§oRandom timer shooter created at this location.");
								plugin.su.startRandomTimerRockets(loc, value, delay, false);
								return true;
							}
						}
					} else if (args[1].equalsIgnoreCase("list")) {
						// The sender's saved list is read from rocketlist by player name. A
						// missing entry is treated as an empty list, which stops here with a hint
						// to use /ur add.
						List<ItemStack> crockets = new ArrayList<ItemStack>();
						if (plugin.rocketlist.get(player.getName()) != null)
							crockets = plugin.rocketlist.get(player.getName());
						if (crockets.size() == 0) {
							player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Your list doesn't contain any items! Please add some rockets with §6§o/ur add <hand|name> §c§ofirst." );
							return true;
						}
						if (st == ShooterType.TILL_END_OF_AMOUNT) {
							if (shoot) {
								player.sendMessage(plugin.prefix + "§6§o" + value + " §a§orandom rockets from your list will now launch at this location.");
								// The list stored in rocketlist is passed as it is; this method
								// makes no copy of it.
								plugin.su.startListAmountRockets(loc, value, crockets, delay, true);
								return true;
							} else {
								player.sendMessage(plugin.prefix + "§a§oList amount shooter created at this location.");
								plugin.su.startListAmountRockets(loc, value, crockets, delay, false);
								return true;
							}
						} else if (st == ShooterType.TIMER) {
							if (shoot) {
								player.sendMessage(plugin.prefix + "§a§oRandom rockets from your list will now launch at this location for §6§o" + value + " seconds§a§o.");
								plugin.su.startListTimerRockets(loc, value, crockets, delay, true);
								return true;
							} else {
								player.sendMessage(plugin.prefix + "§a§oList timer shooter created at this location.");
								plugin.su.startListTimerRockets(loc, value, crockets, delay, false);
								return true;
							}
						}
					}
				}
			} else if (args[0].equalsIgnoreCase("add")) {
				if (!(sender instanceof Player)) {
					System.out.println("Command can't be run as console!");
					return true;
				}
				Player player = (Player) sender;
				if (!player.hasPermission("UltimateRockets.add") && !player.hasPermission("UltimateRockets.*")) {
					player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 2) {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur add <hand/name/editor>");
					return true;
				}
				// If the sender has no list yet, a new one is made and stored by the put below. An
				// existing list is changed in place and put back under the same name.
				List<ItemStack> crockets = new ArrayList<ItemStack>();
				if (plugin.rocketlist.get(player.getName()) != null)
					crockets = plugin.rocketlist.get(player.getName());
				if (args[1].equalsIgnoreCase("hand")) {
					ItemStack i = player.getItemInHand();
					if (i.getType() != Material.FIREWORK) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "The item in your hand isn't a rocket!");
						return true;
					}
					if (!plugin.ru.hasEffects(i)) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't add a rocket without effects!");
						return true;
					}
					// contains relies on ItemStack.equals, which also compares the amount, so the
					// same rocket held as a stack of a different size counts as a separate entry.
					if (crockets.contains(i)) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "This rocket is already on the list!");
						return true;
					}
					// The held stack object itself is stored; no clone is made here.
					crockets.add(i);
					plugin.rocketlist.put(player.getName(), crockets);
					player.sendMessage(plugin.prefix + "§a§oRocket was added to the list.");
				} else if (args[1].equalsIgnoreCase("editor")) {
					ItemStack i = plugin.ru.getDesignedRocket(player);
					if (!plugin.ru.hasEffects(i)) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't shoot a rocket without effects!");
						return true;
					}
					// No contains check runs for this source, so the same editor design can be
					// stored more than once.
					crockets.add(i);
					plugin.rocketlist.put(player.getName(), crockets);
					player.sendMessage(plugin.prefix + "§a§oRocket from the editor was added to the list.");
				} else {
					ItemStack i = plugin.ru.getFromConfig(player, args[1]);
					if (i == null) {
						return true;
					}
					if (crockets.contains(i)) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "This rocket is already on the list!");
						return true;
					}
					crockets.add(i);
					plugin.rocketlist.put(player.getName(), crockets);
					player.sendMessage(plugin.prefix + "§6§o" + args[1] + " §a§owas added to the list.");
				}
				return true;
			} else if (args[0].equalsIgnoreCase("shooters")) {
				// This branch uses sender rather than a Player cast, so the console may list
				// shooters. The same holds for stop, start, clear, remove, sadd, sclear and info,
				// and for give up to the self case.
				if (!sender.hasPermission("UltimateRockets.shooters") && !sender.hasPermission("UltimateRockets.*")) {
					sender.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 1) {
					sender.sendMessage(ChatColor.RED + "Invalid usage!");
					sender.sendMessage(ChatColor.GOLD + "/ur shooters");
					return true;
				}
				// getRunningShooters supplies the whole text after the label; nothing is formatted
				// here.
				sender.sendMessage(plugin.prefix + ChatColor.DARK_AQUA + "Current shooters: " + plugin.su.getRunningShooters());
				return true;
			} else if (args[0].equalsIgnoreCase("stop")) {
				if (!sender.hasPermission("UltimateRockets.stop") && !sender.hasPermission("UltimateRockets.*")) {
					sender.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 2) {
					sender.sendMessage(ChatColor.RED + "Invalid usage!");
					sender.sendMessage(ChatColor.GOLD + "/ur stop <name/list/all>");
					return true;
				}
				// Each id on the sender's shooterlist is handled on its own. A missing running
				// entry means the shooter no longer exists, false means it is already stopped, and
				// true is switched to false.
				if (args[1].equalsIgnoreCase("list")) {
					List<String> shooters = new ArrayList<String>();
					if (plugin.shooterlist.get(sender.getName()) != null)
						shooters = plugin.shooterlist.get(sender.getName());
					if (shooters.size() == 0) {
						sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Your list is empty!");
						return true;
					}
					for (String id : shooters) {
						Boolean running = plugin.running.get(id);
						if (running == null) {
							sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't stop §6§o" + id + " §c§l, because it doesn't exist anymore!");
						} else if (!running) {
							sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't stop §6§o" + id + " §c§l, because it isn't running!");
						} else {
							// Stopping consists only of this write of false into plugin.running;
							// no other call is made for the shooter here.
							plugin.running.put(id, false);
						}
					}
					// This message is sent even when every id on the list was reported as missing
					// or already stopped.
					sender.sendMessage(plugin.prefix + "§a§oShooters from your list have been stopped.");
				} else if (args[1].equalsIgnoreCase("all")) {
					// stopShooters on the plugin acts on all shooters, not only those on the
					// sender's list.
					plugin.stopShooters();
					sender.sendMessage(plugin.prefix + "§a§oAll shooters have been stopped.");
				} else {
					// getCorrectID turns the typed name into the stored id, or returns the word
					// None, compared without regard to case, when nothing matches. stop, start,
					// remove, sadd, info and tp all depend on this.
					String id = plugin.su.getCorrectID(args[1]);
					if (id.equalsIgnoreCase("None")) {
						sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "A shooter with that id doesn't exist!");
						return true;
					}
					Boolean running = plugin.running.get(id);
					if (!running) {
						sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't stop §6§o" + id + " §c§l, because it isn't running!");
						return true;
					}
					// A stopped shooter keeps its entry in running with the value false, which is
					// what /ur start later looks for before calling restartShooter.
					sender.sendMessage(plugin.prefix + "§6§o" + id + " §a§oisn't running anymore. (Can be restarted with /ur start <name>)");
					plugin.running.put(id, false);
				}
				return true;
			} else if (args[0].equalsIgnoreCase("start")) {
				if (!sender.hasPermission("UltimateRockets.start") && !sender.hasPermission("UltimateRockets.*")) {
					sender.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 2) {
					sender.sendMessage(ChatColor.RED + "Invalid usage!");
					sender.sendMessage(ChatColor.GOLD + "/ur start <name/list/all>");
					return true;
				}
				// start list is the mirror of stop list: true is now the case that is reported,
				// and false is the case that is acted on.
				if (args[1].equalsIgnoreCase("list")) {
					List<String> shooters = new ArrayList<String>();
					if (plugin.shooterlist.get(sender.getName()) != null)
						shooters = plugin.shooterlist.get(sender.getName());
					if (shooters.size() == 0) {
						sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Your list is empty!");
						return true;
					}
					for (String id : shooters) {
						Boolean running = plugin.running.get(id);
						if (running == null) {
							sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't start §6§o" + id + " §c§l, because it doesn't exist anymore!");
						} else if (running) {
							sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't start §6§o" + id + " §c§l, because it is already running!");
						} else {
							// Only ids whose running flag is false reach restartShooter. Nothing
							// in running is written by this method; the restart is left to that
							// call.
							plugin.su.restartShooter(id);
						}
					}
					sender.sendMessage(plugin.prefix + "§a§oShooters from your list have been restarted.");
				} else if (args[1].equalsIgnoreCase("all")) {
					// The loop walks every entry in plugin.running, so it covers all shooters the
					// plugin knows of, not just the sender's list.
					for (Map.Entry<String, Boolean> e : plugin.running.entrySet()) {
						Boolean running = e.getValue();
						String id = e.getKey();
						if (running) {
							sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't start §6§o" + id + " §c§l, because it is already running!");
						} else {
							plugin.su.restartShooter(id);
						}
					}
					sender.sendMessage(plugin.prefix + "§a§oAll shooters have been restarted.");
				} else {
					String id = plugin.su.getCorrectID(args[1]);
					if (id.equalsIgnoreCase("None")) {
						sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "A shooter with that id doesn't exist!");
						return true;
					}
					Boolean running = plugin.running.get(id);
					// true means the shooter already runs, so nothing is restarted.
					if (running) {
						sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "This shooter is already running!");
						return true;
					}
					sender.sendMessage(plugin.prefix + "§6§o" + id + " §a§ois running again.");
					plugin.su.restartShooter(id);
				}
				return true;
			} else if (args[0].equalsIgnoreCase("clear")) {
				if (!sender.hasPermission("UltimateRockets.clear") && !sender.hasPermission("UltimateRockets.*")) {
					sender.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 1) {
					sender.sendMessage(ChatColor.RED + "Invalid usage!");
					sender.sendMessage(ChatColor.GOLD + "/ur clear");
					return true;
				}
				List<ItemStack> crockets = new ArrayList<ItemStack>();
				if (plugin.rocketlist.get(sender.getName()) != null)
					crockets = plugin.rocketlist.get(sender.getName());
				if (crockets.size() == 0) {
					sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Your list is already empty!");
					return true;
				}
				// The sender's rocket list is replaced by a new empty list rather than emptied. A
				// list object already handed to a start call is therefore left as it was.
				plugin.rocketlist.put(sender.getName(), new ArrayList<ItemStack>());
				sender.sendMessage(plugin.prefix + "§9§oYour list has been cleared.");
				return true;
			} else if (args[0].equalsIgnoreCase("give")) {
				if (!sender.hasPermission("UltimateRockets.give") && !sender.hasPermission("UltimateRockets.*")) {
					sender.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length < 2 || args.length > 4) {
					sender.sendMessage(ChatColor.RED + "Invalid usage!");
					sender.sendMessage(ChatColor.GOLD + "/ur give <name/firecracker/etna/lightball> [amount] [player]");
					return true;
				}
				// Without an amount argument the stack is set to 64. The parsed amount is applied
				// with setAmount before any space check.
				int amount = 64;
				if (args.length >= 3) {
					try {
						amount = Integer.parseInt(args[2]);
					} catch (NumberFormatException e) {
						sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Invalid input string for amount value!");
						return true;
					}
				}
				// A fourth argument switches the target from the sender to the named player, who
				// must first pass playerExists.
				boolean self = true;
				if (args.length == 4) {
					if (!plugin.iu.playerExists(args[3])) {
						sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "This player doesn't exist!");
						return true;
					}
					self = false;
				}
				ItemStack i = null;
				// The three fixed words give items from getFirecracker, getEtna and getLightBall.
				// Any other word is looked up as a saved rocket, and a null result ends the
				// command without a message from this method.
				switch (args[1].toLowerCase()) {
				case "firecracker":
					i = plugin.iu.getFirecracker();
					break;
				case "etna":
					i = plugin.iu.getEtna();
					break;
				case "lightball":
					i = plugin.iu.getLightBall();
					break;
				default:
					i = plugin.ru.getFromConfig(sender, args[1]);
					if (i == null) {
						return true;
					}
				}
				i.setAmount(amount);
				if (self) {
					// The player check comes only after the item lookup, so the console can still
					// give to a named player when four arguments are supplied.
					if (!(sender instanceof Player)) {
						System.out.println("Command can't be run as console!");
						return true;
					}
					Player player = (Player) sender;
					// addItem runs only after hasEnoughSpace accepts the whole stack with its
					// chosen amount.
					if (!plugin.iu.hasEnoughSpace(player, i)) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "You don't have enough space for that stuff!");
						return true;
					}
					player.getInventory().addItem(i);
					player.sendMessage(plugin.prefix + "§e§oHere you go!");
				} else {
					// getPlayer receives the same name that already passed playerExists.
					Player target = plugin.iu.getPlayer(args[3]);
					if (!plugin.iu.hasEnoughSpace(target, i)) {
						sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "This player doesn't have enough space for that stuff!");
						return true;
					}
					target.getInventory().addItem(i);
					sender.sendMessage(plugin.prefix + "§e§oThe specified item was given to §6§o" + target.getName() + "§e§o!");
				}
				return true;
			} else if (args[0].equalsIgnoreCase("kill")) {
				if (!(sender instanceof Player)) {
					System.out.println("Command can't be run as console!");
					return true;
				}
				Player player = (Player) sender;
				if (!player.hasPermission("UltimateRockets.kill") && !player.hasPermission("UltimateRockets.*")) {
					player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 2) {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur kill <radius>");
					return true;
				}
				// The radius is the half-size along each axis. A radius of 5 searches a 10 by 10
				// by 10 box around the player, not a sphere.
				double radius = 0;
				try {
					radius = Double.parseDouble(args[1]);
				} catch (NumberFormatException e) {
					player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Invalid input string for radius value!");
					return true;
				}
				List<Entity> elist = player.getNearbyEntities(radius, radius, radius);
				int count = 0;
				for (Entity e : elist) {
					// Only dropped item entities are considered. Of those, only stacks that match
					// one of the three throw checks are removed and counted.
					if (e instanceof Item) {
						Item ite = (Item) e;
						ItemStack i = ite.getItemStack();
						if (plugin.iu.isFirecrackerThrow(i) || plugin.iu.isEtnaThrow(i) || plugin.iu.isLightBallThrow(i)) {
							ite.remove();
							count = count + 1;
						}
					}
				}
				player.sendMessage(plugin.prefix + "§6§o" + count + " §a§oentities were removed from §6§o" + player.getWorld().getName() + "§a§o.");
				return true;
			} else if (args[0].equalsIgnoreCase("remove")) {
				if (!sender.hasPermission("UltimateRockets.remove") && !sender.hasPermission("UltimateRockets.*")) {
					sender.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 2) {
					sender.sendMessage(ChatColor.RED + "Invalid usage!");
					sender.sendMessage(ChatColor.GOLD + "/ur remove <name/list/all>");
					return true;
				}
				// Every listed shooter that still exists gets destroy set to true. Stopped ones
				// are also passed to restartShooter, while running ones only receive the flag.
				if (args[1].equalsIgnoreCase("list")) {
					List<String> shooters = new ArrayList<String>();
					if (plugin.shooterlist.get(sender.getName()) != null)
						shooters = plugin.shooterlist.get(sender.getName());
					if (shooters.size() == 0) {
						sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Your list is empty!");
						return true;
					}
					for (String id : shooters) {
						Boolean running = plugin.running.get(id);
						if (running == null) {
							sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't remove §6§o" + id + " §c§l, because it doesn't exist anymore!");
						} else {
							plugin.destroy.put(id, true);
							if (!running)
								plugin.su.restartShooter(id);
						}
					}
					sender.sendMessage(plugin.prefix + "§a§oShooters from your list have been removed.");
				} else if (args[1].equalsIgnoreCase("all")) {
					// This covers every id in plugin.running, whoever's list it is on.
					for (Map.Entry<String, Boolean> e : plugin.running.entrySet()) {
						Boolean running = e.getValue();
						String id = e.getKey();
						plugin.destroy.put(id, true);
						if (!running)
							plugin.su.restartShooter(id);
					}
					sender.sendMessage(plugin.prefix + "§a§oAll shooters have been removed.");
				} else {
					String id = plugin.su.getCorrectID(args[1]);
					if (id.equalsIgnoreCase("None")) {
						sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "A shooter with that id doesn't exist!");
						return true;
					}
					// The success message is sent before the destroy flag is written.
					sender.sendMessage(plugin.prefix + "§6§o" + id + " §a§owas removed and can't be restarted.");
					Boolean running = plugin.running.get(id);
					plugin.destroy.put(id, true);
					if (!running)
						plugin.su.restartShooter(id);
				}
				return true;
			} else if (args[0].equalsIgnoreCase("sadd")) {
				if (!sender.hasPermission("UltimateRockets.sadd") && !sender.hasPermission("UltimateRockets.*")) {
					sender.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 2) {
					sender.sendMessage(ChatColor.RED + "Invalid usage!");
					sender.sendMessage(ChatColor.GOLD + "/ur sadd <name>");
					return true;
				}
				// As with the rocket list, a missing shooter list is created here and stored by
				// the put below.
				List<String> shooters = new ArrayList<String>();
				if (plugin.shooterlist.get(sender.getName()) != null)
					shooters = plugin.shooterlist.get(sender.getName());
				String id = plugin.su.getCorrectID(args[1]);
				if (id.equalsIgnoreCase("None")) {
					sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "A shooter with that id doesn't exist!");
					return true;
				}
				// Duplicates are checked against the resolved id, so two typed names that resolve
				// to the same shooter cannot both be added.
				if (shooters.contains(id)) {
					sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "This shooter is already on the list!");
					return true;
				}
				shooters.add(id);
				plugin.shooterlist.put(sender.getName(), shooters);
				sender.sendMessage(plugin.prefix + "§6§o" + id + " §a§owas added to the list.");
				return true;
			} else if (args[0].equalsIgnoreCase("sclear")) {
				if (!sender.hasPermission("UltimateRockets.sclear") && !sender.hasPermission("UltimateRockets.*")) {
					sender.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 1) {
					sender.sendMessage(ChatColor.RED + "Invalid usage!");
					sender.sendMessage(ChatColor.GOLD + "/ur sclear");
					return true;
				}
				List<String> shooters = new ArrayList<String>();
				if (plugin.shooterlist.get(sender.getName()) != null)
					shooters = plugin.shooterlist.get(sender.getName());
				if (shooters.size() == 0) {
					sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Your list is already empty!");
					return true;
				}
				// The list is replaced with a new empty one. The shooters themselves are not
				// stopped or changed.
				plugin.shooterlist.put(sender.getName(), new ArrayList<String>());
				sender.sendMessage(plugin.prefix + "§9§oYour list has been cleared.");
				return true;
			} else if (args[0].equalsIgnoreCase("info")) {
				if (!sender.hasPermission("UltimateRockets.info") && !sender.hasPermission("UltimateRockets.*")) {
					sender.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 2) {
					sender.sendMessage(ChatColor.RED + "Invalid usage!");
					sender.sendMessage(ChatColor.GOLD + "/ur info <name>");
					return true;
				}
				String id = plugin.su.getCorrectID(args[1]);
				if (id.equalsIgnoreCase("None")) {
					sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "A shooter with that id doesn't exist!");
					return true;
				}
				// getInfo returns the full detail text, which is placed on a new line under the
				// heading.
				String info = plugin.su.getInfo(id);
				sender.sendMessage(plugin.prefix + "§a§oDetailed information about §6§o" + id + "§a§o:" + "\n" + info);
				return true;
			} else if (args[0].equalsIgnoreCase("chest")) {
				if (!(sender instanceof Player)) {
					System.out.println("Command can't be run as console!");
					return true;
				}
				Player player = (Player) sender;
				if (!player.hasPermission("UltimateRockets.chest") && !player.hasPermission("UltimateRockets.*")) {
					player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length < 2 || args.length > 3) {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur chest <temp/perm> [delay]");
					return true;
				}
				ShooterType st = null;
				if (args[1].equalsIgnoreCase("temp")) {
					st = ShooterType.CHEST_TEMP_SHOOTER;
				} else if (args[1].equalsIgnoreCase("perm")) {
					st = ShooterType.CHEST_PERM_SHOOTER;
				} else {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur chest <temp/perm> [delay]");
					return true;
				}
				// The optional delay is in seconds and is converted to ticks as in launch: 2
				// becomes 40, and the default is 10.
				double dmult = 0;
				long delay = 10;
				if (args.length == 3) {
					try {
						dmult = Double.parseDouble(args[2]);
					} catch (NumberFormatException e) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Invalid input string for value delay!");
						return true;
					}
					delay = Math.round(dmult * 20);
				}
				// The null cast selects the HashSet<Byte> overload of getTargetBlock. With no set,
				// only air counts as transparent, and 600 is the maximum distance in blocks.
				Block tBlock = player.getTargetBlock((HashSet<Byte>) null, 600);
				if (tBlock.getType() != Material.CHEST) {
					player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Target is not a chest!");
					return true;
				}
				// getState gives the Chest block state; hasRockets then decides whether its
				// contents include rockets.
				Chest ch = (Chest) tBlock.getState();
				if (!plugin.su.hasRockets(ch)) {
					player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "This chest doesn't contain rockets!");
					return true;
				}
				// Both kinds refuse a chest whose location is already registered. A permanent
				// shooter is made by createChestShooter from the chest, and a temporary one by
				// startChestShooter from its location and type.
				if (st == ShooterType.CHEST_PERM_SHOOTER) {
					if (plugin.su.isAlreadyChestShooter(ch.getLocation())) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "This chest is already registered as a shooter!");
						return true;
					}
					player.sendMessage(plugin.prefix + "§a§oPermanent chest shooter created.");
					plugin.su.createChestShooter(ch, delay);
					return true;
				} else if (st == ShooterType.CHEST_TEMP_SHOOTER) {
					if (plugin.su.isAlreadyChestShooter(ch.getLocation())) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "This chest is already registered as a shooter!");
						return true;
					}
					player.sendMessage(plugin.prefix + "§a§oTemporary chest shooter created.");
					plugin.su.startChestShooter(ch.getLocation(), delay, st);
					return true;
				}
			} else if (args[0].equalsIgnoreCase("view")) {
				if (!(sender instanceof Player)) {
					System.out.println("Command can't be run as console!");
					return true;
				}
				Player player = (Player) sender;
				if (!player.hasPermission("UltimateRockets.view") && !player.hasPermission("UltimateRockets.*")) {
					player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 2) {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur view <shooters/rockets>");
					return true;
				}
				if (args[1].equalsIgnoreCase("shooters")) {
					String info = "";
					List<String> shooters = new ArrayList<String>();
					if (plugin.shooterlist.get(player.getName()) != null)
						shooters = plugin.shooterlist.get(player.getName());
					// Each id gets a color from its running entry: green when running, red when
					// stopped, white when no entry exists.
					if (shooters.size() != 0) {
						List<String> infos = new ArrayList<String>();
						for (String id : shooters) {
							Boolean running = plugin.running.get(id);
							String ids = "§a§l" + id;
							if (running == null) {
								ids = "§f§l" + id;
							} else if (!running) {
								ids = "§c§l" + id;
							}
							infos.add(ids);
						}
						// The list's toString form is reshaped: the brackets are dropped and each
						// separator is recolored gray. For example, [§a§lone, §c§ltwo] becomes
						// §3§l§a§lone§7§l, §c§ltwo.
						info = "§3§l" + infos.toString().replace("[", "").replace("]", "").replace(", ", "§7§l, ");
					} else {
						info = "§4§lNone";
					}
					player.sendMessage(plugin.prefix + "§a§oCurrent shooters on your list: " + info);
				} else if (args[1].equalsIgnoreCase("rockets")) {
					List<ItemStack> crockets = new ArrayList<ItemStack>();
					if (plugin.rocketlist.get(player.getName()) != null)
						crockets = plugin.rocketlist.get(player.getName());
					// An empty or missing list stops here, so openRocketList is called only when
					// the sender has at least one rocket.
					if (crockets.size() == 0) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Your rocket list is empty!");
						return true;
					}
					plugin.ru.openRocketList(player);
					player.sendMessage(plugin.prefix + ChatColor.GREEN + ChatColor.ITALIC + "Rocket list opened.");
				} else {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur view <shooters/rockets>");
					return true;
				}
				return true;
			} else if (args[0].equalsIgnoreCase("creations")) {
				if (!(sender instanceof Player)) {
					System.out.println("Command can't be run as console!");
					return true;
				}
				Player player = (Player) sender;
				if (!player.hasPermission("UltimateRockets.creations") && !player.hasPermission("UltimateRockets.*")) {
					player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 1) {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur creations");
					return true;
				}
				plugin.ru.openCreations(player);
				return true;
			} else if (args[0].equalsIgnoreCase("help")) {
				if (args.length < 1 || args.length > 2) {
					sender.sendMessage(ChatColor.RED + "Invalid usage!");
					sender.sendMessage(ChatColor.GOLD + "/ur help [site]");
					return true;
				}
				// The command help is split into two strings, one per page. Page 1 ends with a
				// pointer to page 2.
				String commands = "\n§r§6• §9§o/ur editor\n§r§6• §9§o/ur save <hand/editor> [name]\n§r§6• §9§o/ur load <hand/name>" + "\n§r§6• §9§o/ur launch <list/name/hand/random/editor> <amount/timer> <value> [delay]"
						+ "\n§r§6• §9§o/ur create <list/name/hand/random/editor> <amount/timer> <value> [delay]" + "\n§r§6• §9§o/ur add <hand/name/editor>" + "\n§r§6• §9§o/ur sadd <name>" + "\n§r§6• §9§o/ur info <name>" + "\n§r§6• §9§o/ur shooters"
						+ "\n§r§6• §9§o/ur stop <name/list>";
				String commands2 = "\n§r§6• §9§o/ur start <name/list>" + "\n§r§6• §9§o/ur remove <name/list>" + "\n§r§6• §9§o/ur clear" + "\n§r§6• §9§o/ur sclear" + "\n§r§6• §9§o/ur kill <radius>" + "\n§r§6• §9§o/ur chest <temp/perm> [delay]"
						+ "\n§r§6• §9§o/ur view <shooters/rockets>" + "\n§r§6• §9§o/ur give <name/firecracker/etna/lightball> [amount] [player]" + "\n§r§6• §9§o/ur tp <name>" + "\n§r§6• §9§o/ur creations" + "\n§r§6• §9§o/ur help"
						+ "\n§r§6• §9§o/ur fill <hand/name/editor>";
				// With no page argument, page 1 is shown.
				int site = 1;
				if (args.length == 2) {
					try {
						site = Integer.parseInt(args[1]);
					} catch (NumberFormatException e) {
						sender.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Invalid input string for value site!");
						return true;
					}
				}
				// Page 0 is treated as page 1, and anything above 2 or below 0 is rejected. The
				// command list is split across the two pages.
				if (site == 0)
					site = 1;
				if (site > 2 || site < 0) {
					sender.sendMessage(plugin.prefix + "§c§oSite §6§o" + site + " doesn't exist!");
					return true;
				}
				if (site == 1) {
					// The version is read from the plugin description on each call.
					sender.sendMessage(plugin.prefix + "§7§oCommandlist for UltimateRockets v" + plugin.getDescription().getVersion() + ":" + commands + "\n" + "§8(§6§oType /ur help 2 for next page!§r§8)");
				} else {
					sender.sendMessage(plugin.prefix + "§7§oCommandlist for UltimateRockets v" + plugin.getDescription().getVersion() + ":" + commands2);
				}
				return true;
			} else if (args[0].equalsIgnoreCase("tp")) {
				if (!(sender instanceof Player)) {
					System.out.println("Command can't be run as console!");
					return true;
				}
				Player player = (Player) sender;
				if (!player.hasPermission("UltimateRockets.tp") && !player.hasPermission("UltimateRockets.*")) {
					player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 2) {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur tp <name>");
					return true;
				}
				String id = plugin.su.getCorrectID(args[1]);
				if (id.equalsIgnoreCase("None")) {
					player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "A shooter with that id doesn't exist!");
					return true;
				}
				// For shooter types other than the chest ones, the stored location is used exactly
				// as it is.
				Location loc = plugin.rocketlocation.get(id);
				Location tp = loc;
				ShooterType st = plugin.shootertype.get(id);
				// For chest shooters, the position is moved to the middle of the block and one
				// block up. A stored 10, 64, -3 becomes 10.5, 65, -2.5, on top of the chest.
				if (st == ShooterType.CHEST_PERM_SHOOTER || st == ShooterType.CHEST_TEMP_SHOOTER)
					tp = new Location(loc.getWorld(), loc.getX() + 0.5, loc.getY() + 1, loc.getZ() + 0.5);
				player.teleport(tp);
				player.sendMessage(plugin.prefix + "§7§oTeleported to location of §6§l" + id + "§7§o...");
				return true;
			} else if (args[0].equalsIgnoreCase("fill")) {
				if (!(sender instanceof Player)) {
					System.out.println("Command can't be run as console!");
					return true;
				}
				Player player = (Player) sender;
				if (!player.hasPermission("UltimateRockets.fill") && !player.hasPermission("UltimateRockets.*")) {
					player.sendMessage(ChatColor.RED + "You don't have permission for this command!");
					return true;
				}
				if (args.length != 2) {
					player.sendMessage(ChatColor.RED + "Invalid usage!");
					player.sendMessage(ChatColor.GOLD + "/ur fill <hand/name/editor>");
					return true;
				}
				// This uses the same target lookup as chest, but a dispenser is also accepted.
				Block tBlock = player.getTargetBlock((HashSet<Byte>) null, 600);
				if (tBlock.getType() != Material.CHEST && tBlock.getType() != Material.DISPENSER) {
					player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Target is not a chest/dispenser!");
					return true;
				}
				Inventory i = null;
				String type = "";
				if (tBlock.getType() == Material.CHEST) {
					Chest ch = (Chest) tBlock.getState();
					// getBlockInventory is the inventory of this chest block alone, so only one
					// half of a double chest is filled.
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
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "The item in your hand isn't a rocket!");
						return true;
					}
					if (!plugin.ru.hasEffects(hand)) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't fill in a rocket without effects!");
						return true;
					}
					// The held stack is cloned, so setting its amount to 64 below does not change
					// the item in the player's hand.
					rocket = hand.clone();
				} else if (args[1].equalsIgnoreCase("editor")) {
					ItemStack editor = plugin.ru.getDesignedRocket(player);
					if (!plugin.ru.hasEffects(editor)) {
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "Can't fill in a rocket without effects!");
						return true;
					}
					rocket = editor;
				} else {
					ItemStack name = plugin.ru.getFromConfig(player, args[1]);
					if (name == null) {
						// Unlike the other name lookups in this method, a failed lookup here also
						// sends its own message.
						player.sendMessage(plugin.prefix + ChatColor.RED + ChatColor.ITALIC + "This rocket doesn't exist!");
						return true;
					}
					rocket = name;
				}
				// A single stack of 64 is the fill item for every empty slot.
				rocket.setAmount(64);
				int limit = i.getSize() - 1;
				// Slots are visited from 0 to the last index. Empty or air slots get the rocket,
				// stacks similar to it are topped up, and any other item stays where it is.
				for (int a = 0; a <= limit; a++) {
					ItemStack is = i.getItem(a);
					if (is == null)
						is = rocket;
					else if (is.getType() == Material.AIR)
						is = rocket;
					else if (is.isSimilar(rocket))
						is.setAmount(64);
					// Every slot is written back, including those left unchanged.
					i.setItem(a, is);
				}
				player.sendMessage(plugin.prefix + ChatColor.GREEN + ChatColor.ITALIC + "The " + type + " was filled up with rockets.");
				return true;
			} else {
				// An unknown first argument only points the sender to /ur help.
				sender.sendMessage(ChatColor.RED + "Invalid usage!");
				sender.sendMessage(ChatColor.GOLD + "/ur help");
				return true;
			}
		}
		// Reached when the command name is not ur.
		return false;
	}
}
