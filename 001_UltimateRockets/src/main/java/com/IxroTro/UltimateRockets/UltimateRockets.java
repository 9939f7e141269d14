/*
 * Starts and stops the plugin and holds the state its other classes share. onEnable loads
 * shooters.yml and rockets.yml through their loaders, then loads or creates config.yml and reads
 * the per-item toggles from it. It then registers the listeners and the ur command, adds recipes
 * for the enabled items, loads shooters and starts metrics. The utility helpers each receive this
 * plugin and read its public fields and string-keyed maps; onDisable hands shutdown to
 * ShooterUtil.
 */
package com.IxroTro.UltimateRockets;

import com.IxroTro.UltimateRockets.Commands.UltimateRocketsCE;
import com.IxroTro.UltimateRockets.Config.RocketsLoader;
import com.IxroTro.UltimateRockets.Config.ShootersLoader;
import com.IxroTro.UltimateRockets.Editor.RocketEditor;
import com.IxroTro.UltimateRockets.Listener.ItemListener;
import com.IxroTro.UltimateRockets.Listener.RocketListener;
import com.IxroTro.UltimateRockets.Metrics.Metrics;
import com.IxroTro.UltimateRockets.Shooter.Shooter;
import com.IxroTro.UltimateRockets.Util.ItemUtil;
import com.IxroTro.UltimateRockets.Util.MetadataUtil;
import com.IxroTro.UltimateRockets.Util.PlayerUtil;
import com.IxroTro.UltimateRockets.Util.RocketUtil;
import com.IxroTro.UltimateRockets.Util.ShooterUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class UltimateRockets extends JavaPlugin {
	
	/**
	 * Uses the server's shared "Minecraft" logger, so every message writes the "[UltimateRockets]"
	 * tag itself.
	 */
	Logger log = Logger.getLogger("Minecraft");
	public ShootersLoader sl;
	public RocketsLoader rl;
	/**
	 * The helpers are built during field initialization, before onEnable runs, so their
	 * constructors can't rely on config or loaders being ready.
	 */
	public RocketUtil ru = new RocketUtil(this);
	/**
	 * A second name for the same RocketUtil object as ru, not a separate instance.
	 */
	public RocketUtil rocket = ru;
	public ShooterUtil su = new ShooterUtil(this);
	public ItemUtil iu = new ItemUtil(this);
	public MetadataUtil mu = new MetadataUtil(this);
	public PlayerUtil pu = new PlayerUtil(this);
	public RocketEditor editor = new RocketEditor(this);
	public List<Shooter> shooters = new ArrayList<Shooter>();
	/**
	 * The § codes are Minecraft chat formatting; the prefix is prepended to player messages such
	 * as the craft denials in ItemListener.
	 */
	public String prefix = "§8§l§m[§a§oUltimate§4§oRockets§8§l§m]§r ";
	public RocketListener rli;
	public ItemListener il;
	public UltimateRocketsCE urCE = new UltimateRocketsCE(this);
	public enum ShooterType {TIMER, TILL_END_OF_AMOUNT, CHEST_TEMP_SHOOTER, CHEST_PERM_SHOOTER}
	public enum AmmoType {ITEM_ROCKET, ROCKET_LIST, RANDOM, FROM_CHEST};
	public enum MenuType {GENERAL, COLORS, EFFECTS, SHAPES, POWERS};
	public HashMap<String, ShooterType> shootertype = new HashMap<String, ShooterType>();
	public HashMap<String, AmmoType> ammotype = new HashMap<String, AmmoType>();
	public HashMap<String, Location> rocketlocation = new HashMap<String, Location>();
	public HashMap<String, Boolean> running = new HashMap<String, Boolean>();
	public HashMap<String, Boolean> destroy = new HashMap<String, Boolean>();
	public HashMap<String, Integer> amount = new HashMap<String, Integer>();
	public HashMap<String, Date> time = new HashMap<String, Date>();
	public HashMap<String, Date> start = new HashMap<String, Date>();
	public HashMap<String, Date> stop = new HashMap<String, Date>();
	public HashMap<String, Integer> seconds = new HashMap<String, Integer>();
	public HashMap<String, List<ItemStack>> rocketlist = new HashMap<String, List<ItemStack>>();
	public HashMap<String, List<ItemStack>> srocketlist = new HashMap<String, List<ItemStack>>();
	public HashMap<String, ItemStack> rocketitem = new HashMap<String, ItemStack>();
	public HashMap<String, Long> delay = new HashMap<String, Long>();
	public HashMap<String, List<String>> shooterlist = new HashMap<String, List<String>>();
	/**
	 * Keyed by player name; ItemListener reads it to find the chest shooter that player opened.
	 */
	public HashMap<String, Location> clickedlocation = new HashMap<String, Location>();
	
	//Custom items toggles
	public Boolean etna;
	/**
	 * These are Boolean objects and stay null until manageConfig assigns them; setupRecipes
	 * unboxes the item toggles, so calling it before manageConfig would throw
	 * NullPointerException.
	 */
	public Boolean firecracker;
	public Boolean lightball;
	/**
	 * When false, ItemListener lets anyone craft the item; when true, crafting needs the item's
	 * permission or UltimateRockets.*.
	 */
	public Boolean etnaperm;
	public Boolean firecrackerperm;
	public Boolean lightballperm;

	@Override
	public void onEnable() {
		// Order matters: manageConfig sets the item toggles that setupRecipes reads, and listeners
		// and the command are registered before shooters are loaded.
		manageConfig();
		// A file that failed to load has disabled the plugin.
		if (!this.isEnabled()) {
			// Returning here skips listener, recipe and shooter setup entirely.
			return;
		}
		registerStuff();
		setupRecipes();
		su.loadShooters();
		setupMetrics();
		log.log(Level.INFO, "[UltimateRockets] Plugin Version " + this.getDescription().getVersion() + " activated! Limited edition ;D");
	}

	/**
	 * Stops shooters through ShooterUtil rather than this class's stopShooters, which only clears
	 * flags in the running map.
	 */
	public void onDisable() {
		su.stopShooters();
		log.log(Level.INFO, "[UltimateRockets] Plugin deactivated!");
	}
	
	public void loadConfig(){
		// Checks a path relative to the server's working directory.
		if(new File("plugins/UltimateRockets/config.yml").exists()){
			FileConfiguration config = this.getConfig();
			// copyDefaults fills keys missing from the file with the jar's bundled config.yml
			// values, in memory only.
			config.options().copyDefaults(true);
			log.log(Level.INFO, "[UltimateRockets] config.yml successfully loaded.");
		} else {
			saveDefaultConfig();
			this.getConfig();
			log.log(Level.INFO, "[UltimateRockets] New config.yml has been created.");
		}
	}

	public void manageConfig() {
		// On failure the plugin disables itself and returns before config.yml is read, so the
		// toggles stay null; onEnable then stops at its isEnabled check.
		try{
			sl = new ShootersLoader(this);
			log.log(Level.INFO, "[UltimateRockets] shooters.yml successfully loaded.");
		} catch(Exception e){
			log.log(Level.INFO, "[UltimateRockets] Error while loading shooters.yml! Plugin will disable!");
			this.getServer().getPluginManager().disablePlugin(this); // Let plugin disable itself if an error occurs
			return;
		}
		try{
			rl = new RocketsLoader(this);
			log.log(Level.INFO, "[UltimateRockets] rockets.yml successfully loaded.");
		} catch(Exception e){
			log.log(Level.INFO, "[UltimateRockets] Error while loading rockets.yml! Plugin will disable!");
			this.getServer().getPluginManager().disablePlugin(this); // Let plugin disable itself if an error occurs
			return;
		}
		
		loadConfig();

		// A key missing from both the file and the defaults reads as false, so that item stays
		// disabled.
		this.firecracker = this.getConfig().getBoolean("Firecracker.Enabled");
		this.etna = this.getConfig().getBoolean("Etna.Enabled");
		this.lightball = this.getConfig().getBoolean("LightBall.Enabled");

		this.firecrackerperm = this.getConfig().getBoolean("Firecracker.Permissions");
		this.etnaperm = this.getConfig().getBoolean("Etna.Permissions");
		this.lightballperm = this.getConfig().getBoolean("LightBall.Permissions");
	}

	// Accessors

	public Configuration getShooters() {
		// Each call runs the loader's load step before returning its configuration.
		sl.load();
		return sl.getConfig();
	}

	public Configuration getRockets() {
		rl.load();
		return rl.getConfig();
	}

	// Modifiers

	public void saveShooters() {
		sl.save();
	}

	public void saveRockets() {
		rl.save();
	}

	/**
	 * Recipes are added only for items enabled at startup.
	 */
	public void setupRecipes() {
		if (this.firecracker) {
			iu.setupFirecrackerRecipe();
		}
		if (this.etna) {
			iu.setupEtnaRecipe();
		}
		if (this.lightball) {
			iu.setupLightBallRecipe();
		}
	}

	public void setupMetrics() {
		try {
			Metrics m = new Metrics(this);
			// If metrics are opted out, nothing is started and only a log line is written.
			if (m.isOptOut()) {
				log.log(Level.INFO, "[UltimateRockets] Metrics are disabled!");
			} else {
				log.log(Level.INFO, "[UltimateRockets] This plugin is using Metrics by Hidendra!");
				m.start();
			}
		} catch (IOException e) {
			log.log(Level.WARNING, "[UltimateRockets] An error occured while starting Metrics!");
		}
	}

	public void stopShooters() {
		// Sets every existing entry to false while keeping its key; replacing a value during
		// iteration is not a structural change, so the loop is allowed.
		for (Map.Entry<String, Boolean> e : this.running.entrySet()) {
			String id = e.getKey();
			running.put(id, false);
		}
	}

	public void registerStuff() {
		// Constructing each listener registers it with the plugin manager, as ItemListener's
		// constructor does.
		rli = new RocketListener(this);
		il = new ItemListener(this);
		getCommand("ur").setExecutor(urCE);
	}
}
