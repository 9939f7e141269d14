// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_5_R1.block.CraftBlock;
import org.bukkit.craftbukkit.v1_5_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_5_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_5_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_5_R1.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

// The stand-in server: one flat world "world", the players, the plugins, the scheduler and the
// console. Everything runs on the calling thread; ticks run only when asked (wait, or Main's clock).
public class CraftServer implements Server {
	private static final Logger LOGGER = Logger.getLogger("Minecraft");
	private static StringBuilder captured;
	private final CraftPluginManager pluginManager = new CraftPluginManager(this);
	private final CraftScheduler scheduler = new CraftScheduler();
	private final CraftWorld world = new CraftWorld(this, "world");
	private final List<CraftPlayer> players = new ArrayList<CraftPlayer>();
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final ConsoleCommandSender console = new ConsoleSender(this);
	private boolean running = true;
	boolean realTime;

	static {
		LOGGER.setUseParentHandlers(false);
		LOGGER.addHandler(new Handler() {
			private final SimpleFormatter formatter = new SimpleFormatter();

			public void publish(LogRecord r) {
				print("[" + r.getLevel() + "] " + formatter.formatMessage(r) + (r.getThrown() == null ? "" : ": " + r.getThrown()));
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	// Every line the server shows goes through here: to standard output, and to console()'s result.
	public static void print(String line) {
		System.out.println(line);
		if (captured != null)
			captured.append(line).append('\n');
	}

	public static String position(Location l) {
		return String.format(Locale.ROOT, "%.1f, %.1f, %.1f", l.getX(), l.getY(), l.getZ());
	}

	// Starts a server in the working directory: "Player" online and op, the plugins of ./plugins
	// (and, when asked, the one whose plugin.yml is on the class path) loaded and enabled.
	public static CraftServer start(boolean fromClassPath) {
		CraftServer server = new CraftServer();
		Bukkit.setServer(server);
		server.players.add(new CraftPlayer(server, server.world, "Player", true));
		server.loadPlugins(fromClassPath);
		for (Plugin plugin : server.pluginManager.getPlugins())
			server.pluginManager.enablePlugin(plugin);
		return server;
	}

	private void loadPlugins(boolean fromClassPath) {
		File folder = new File("plugins");
		folder.mkdirs();
		File[] jars = folder.listFiles();
		Arrays.sort(jars);
		for (File jar : jars)
			if (jar.getName().endsWith(".jar"))
				try {
					URL url = jar.toURI().toURL();
					pluginManager.add(JavaPlugin.load(this, new URL("jar:" + url + "!/plugin.yml"), new URLClassLoader(new URL[] { url }, getClass().getClassLoader())));
				} catch (Exception e) {
					print("Could not load " + jar + ": " + e);
				}
		if (fromClassPath)
			try {
				Enumeration<URL> ymls = getClass().getClassLoader().getResources("plugin.yml");
				while (ymls.hasMoreElements())
					pluginManager.add(JavaPlugin.load(this, ymls.nextElement(), getClass().getClassLoader()));
			} catch (Exception e) {
				print("Could not load the plugin on the class path: " + e);
			}
	}

	// Runs one console line and returns what was printed meanwhile.
	public String console(String line) {
		StringBuilder outer = captured;
		captured = new StringBuilder();
		try {
			run(line);
			return captured.toString();
		} finally {
			captured = outer;
		}
	}

	public void shutdown() {
		if (!running)
			return;
		running = false;
		Plugin[] plugins = pluginManager.getPlugins();
		for (int i = plugins.length - 1; i >= 0; i--)
			pluginManager.disablePlugin(plugins[i]);
		if (Bukkit.getServer() == this)
			Bukkit.setServer(null);
	}

	public boolean isRunning() {
		return running;
	}

	void run(String line) {
		try {
			line((CraftPlayer) getPlayerExact("Player"), line.trim());
		} catch (RuntimeException e) {
			print("Error: " + e);
			e.printStackTrace();
		}
		world.flush();
	}

	public void tick() {
		scheduler.tick();
		world.tick();
		world.flush();
	}

	private void line(CraftPlayer player, String line) {
		String[] a = line.split(" +");
		String rest = a.length > 1 ? line.substring(a[0].length()).trim() : "";
		if (line.isEmpty())
			return;
		if (a[0].equals("as")) {
			CraftPlayer other = (CraftPlayer) getPlayerExact(a[1]);
			if (other == null)
				print("No player " + a[1]);
			else
				line(other, rest.substring(a[1].length()).trim());
			return;
		}
		if (a[0].equals("stop")) {
			shutdown();
		} else if (a[0].equals("console")) {
			dispatchCommand(console, rest);
		} else if (a[0].equals("join")) {
			if (getPlayerExact(a[1]) == null) {
				players.add(new CraftPlayer(this, world, a[1], false));
				print(a[1] + " joined the game");
			}
		} else if (a[0].equals("wait")) {
			for (int i = Integer.parseInt(a[1]); i > 0; i--) {
				if (realTime)
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				tick();
			}
		} else if (a[0].equals("deop")) {
			player.setOp(false);
		} else if (a[0].equals("grant")) {
			player.grant(a[1]);
		} else if (a[0].equals("tp")) {
			Location l = player.getLocation();
			player.teleport(new Location(world, d(a[1]), d(a[2]), d(a[3]), l.getYaw(), l.getPitch()));
		} else if (a[0].equals("look")) {
			player.target = world.getBlockAt(i(a[1]), i(a[2]), i(a[3]));
		} else if (a[0].equals("setblock")) {
			world.getBlockAt(i(a[1]), i(a[2]), i(a[3])).setType(Material.valueOf(a[4].toUpperCase()));
		} else if (a[0].equals("hold")) {
			player.getInventory().setItemInHand(new ItemStack(Material.valueOf(a[1].toUpperCase()), a.length > 2 ? i(a[2]) : 1));
		} else if (a[0].equals("slot")) {
			player.getInventory().setHeldItemSlot(i(a[1]));
		} else if (a[0].equals("use")) {
			player.interact(null);
		} else if (a[0].equals("rightclick")) {
			player.interact(world.getBlockAt(i(a[1]), i(a[2]), i(a[3])));
		} else if (a[0].equals("click")) {
			List<String> flags = Arrays.asList(a);
			player.view().click(i(a[1]), flags.contains("right"), flags.contains("shift"));
		} else if (a[0].equals("workbench")) {
			player.openInventory(new CraftInventory(InventoryType.WORKBENCH, 10, "Crafting", null));
		} else if (a[0].equals("close")) {
			player.closeInventory();
		} else if (a[0].equals("view")) {
			player.view().print();
		} else if (a[0].equals("inv")) {
			print("Inventory of " + player.getName() + ", held slot " + player.getInventory().getHeldItemSlot() + ":");
			CraftInventory.print(player.getInventory(), 0);
			if (player.getItemOnCursor().getType() != Material.AIR)
				print("  cursor: " + player.getItemOnCursor());
		} else if (a[0].equals("entities")) {
			for (CraftEntity e : world.entities())
				print("#" + e.getEntityId() + " " + e.describe());
		} else if (a[0].equals("dispense")) {
			world.dispense((CraftBlock) world.getBlockAt(i(a[1]), i(a[2]), i(a[3])));
		} else {
			player.performCommand(line.startsWith("/") ? line.substring(1) : line);
		}
	}

	private static int i(String s) {
		return Integer.parseInt(s);
	}

	private static double d(String s) {
		return Double.parseDouble(s);
	}

	/**
	 * Only commands of enabled plugins are found, with no built-in ones. A command that throws is
	 * caught and reported here, while Bukkit's dispatchCommand lets the wrapped CommandException
	 * out to its caller.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable t) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			print("Command exception: " + t);
			t.printStackTrace();
		}
		return true;
	}

	public PluginCommand getPluginCommand(String name) {
		for (Plugin plugin : pluginManager.getPlugins())
			if (plugin.isEnabled() && ((JavaPlugin) plugin).getCommand(name) != null)
				return ((JavaPlugin) plugin).getCommand(name);
		return null;
	}

	public String getName() {
		return "Stand-in";
	}

	public String getVersion() {
		return "1.5.1-R0.1 (stand-in)";
	}

	public Logger getLogger() {
		return LOGGER;
	}

	public CraftPluginManager getPluginManager() {
		return pluginManager;
	}

	public CraftScheduler getScheduler() {
		return scheduler;
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[players.size()]);
	}

	public List<CraftPlayer> players() {
		return players;
	}

	// The exact name, else the one online player whose name starts with it (ignoring case).
	public Player getPlayer(String name) {
		// When no name matches exactly, this takes the first player in join order whose name
		// starts with the text, where Bukkit takes the one whose name is closest in length to it.
		Player found = getPlayerExact(name);
		for (Player p : players)
			if (found == null && p.getName().toLowerCase().startsWith(name.toLowerCase()))
				found = p;
		return found;
	}

	public Player getPlayerExact(String name) {
		for (Player p : players)
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	public World getWorld(String name) {
		// The name is matched case-sensitively here, unlike Bukkit, which looks worlds up ignoring
		// case.
		return world.getName().equals(name) ? world : null;
	}

	public List<World> getWorlds() {
		return Collections.<World>singletonList(world);
	}

	public int broadcastMessage(String message) {
		// Every online player gets the message with no permission check, where Bukkit sends it
		// only to holders of the user broadcast permission; the count returned here covers players
		// only.
		for (Player p : players)
			p.sendMessage(message);
		console.sendMessage(message);
		return players.size();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new CraftInventory(InventoryType.CHEST, size, title, owner);
	}

	public Inventory createInventory(InventoryHolder owner, InventoryType type) {
		// The title is the type's name with only its first letter capitalised, so WORKBENCH gives
		// "Workbench", where Bukkit uses the type's default title.
		return new CraftInventory(type, type.getDefaultSize(), type.name().charAt(0) + type.name().substring(1).toLowerCase(), owner);
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	public List<Recipe> getRecipes() {
		return recipes;
	}

	private static class ConsoleSender implements ConsoleCommandSender {
		private final Server server;

		ConsoleSender(Server server) {
			this.server = server;
		}

		public void sendMessage(String message) {
			print(ChatColor.stripColor(message));
		}

		public void sendMessage(String[] messages) {
			for (String m : messages)
				sendMessage(m);
		}

		public String getName() {
			return "CONSOLE";
		}

		public Server getServer() {
			return server;
		}

		public boolean hasPermission(String name) {
			// Every node is held here, even one whose default excludes ops, unlike Bukkit's
			// console, which resolves nodes as an op would.
			return true;
		}

		public boolean isOp() {
			return true;
		}

		/**
		 * The value is ignored here, while Bukkit's console throws UnsupportedOperationException
		 * on any change to its operator status.
		 */
		public void setOp(boolean value) {
		}
	}
}
