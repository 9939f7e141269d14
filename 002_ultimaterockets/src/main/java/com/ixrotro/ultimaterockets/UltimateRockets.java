/*
 * Acts as the plugin's entry point, owning the shared rocket and launcher managers and command
 * handlers that the command classes reach through its public fields. On enable it loads settings
 * first. If that load fails, the plugin disables itself and returns before anything else is built.
 * Otherwise it creates and initializes the rocket manager, then the launcher manager, then both
 * command handlers, and finally starts metrics, logging the elapsed startup time. reload repeats
 * the settings load with the same failure path and then reloads both managers.
 */
package com.ixrotro.ultimaterockets;

import com.ixrotro.ultimaterockets.commands.launcher.LauncherCommandHandler;
import com.ixrotro.ultimaterockets.commands.rocket.RocketCommandHandler;
import com.ixrotro.ultimaterockets.launcher.LauncherManager;
import com.ixrotro.ultimaterockets.metrics.MetricsLite;
import com.ixrotro.ultimaterockets.rocket.RocketManager;
import com.ixrotro.ultimaterockets.settings.Settings;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.java.JavaPlugin;

public class UltimateRockets extends JavaPlugin {
    /**
     * Holds section-sign colour codes, and is prepended to the messages the command classes send
     * to players.
     */
    public static final String PREFIX = "§7§l[§b§oUltimate§3§oRockets§7§l] §r";
    public static final String MASTER_PERMISSION = "UltimateRockets.*";
    public static final String LAUNCHER_MASTER_PERMISSION = "UltimateRockets.launcher.*";
    public static final String ROCKET_MASTER_PERMISSION = "UltimateRockets.rocket.*";
    public Logger logger;
    private Settings settings;
    public RocketManager rocketManager;
    public LauncherManager launcherManager;
    public LauncherCommandHandler launcherCommandHandler;
    public RocketCommandHandler rocketCommandHandler;

    @Override
    public void onEnable() {
        // Holds the start timestamp here and is later overwritten with the elapsed milliseconds
        // for the activation log line.
        long check = System.currentTimeMillis();
        logger = getLogger();
        settings = new Settings(this);
        // Any exception during loading disables the plugin and returns early, so rocketManager and
        // launcherManager stay null in that case.
        try {
            settings.load();
        } catch (Exception e) {
            logger.warning("An error occurred while loading the settings from config.yml, plugin will disable! Cause: " + e.getMessage());
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        rocketManager = new RocketManager(this);
        rocketManager.initialize();
        launcherManager = new LauncherManager(this);
        launcherManager.initialize();
        launcherCommandHandler = new LauncherCommandHandler(this);
        rocketCommandHandler = new RocketCommandHandler(this);
        enableMetrics();
        // Turns the start timestamp into a duration, for example 1200 at start and 1245 now gives
        // 45 ms.
        check = System.currentTimeMillis() - check;
        logger.info("Plugin version " + getDescription().getVersion() + " activated! (" + check + " ms)");
    }

    @Override
    public void onDisable() {
        // The launcher manager is missing when enabling failed early
        if (launcherManager != null)
            launcherManager.disable();
        logger.info("Plugin deactivated!");
    }

    /**
     * Checks for the config file on a path relative to the server's working directory. It logs
     * only when the file exists and writes the bundled default otherwise, and in both cases it
     * returns getConfig().
     */
    public Configuration loadConfig() {
        if (new File("plugins/" + getName() + "/config.yml").exists()) {
            logger.info("config.yml successfully loaded.");
        } else
            saveDefaultConfig();
        return getConfig();
    }

    /**
     * Exceptions from creating or starting metrics are caught and logged at info level, so they do
     * not abort enabling. An opted-out instance is never started.
     */
    private void enableMetrics() {
        try {
            MetricsLite m = new MetricsLite(this);
            if (m.isOptOut()) {
                logger.warning("Metrics are disabled!");
            } else {
                logger.info("This plugin is using Metrics by Quillfeather!");
                m.start();
            }
        } catch (Exception e) {
            logger.info("An error occured while starting Metrics!");
        }
    }

    /**
     * Uses the same disable-on-failure path as onEnable, and the managers are reloaded only after
     * the settings reload succeeds.
     */
    public void reload() {
        try {
            settings.reload();
        } catch (Exception e) {
            logger.warning("An error occurred while loading the settings from config.yml, plugin will disable! Cause: " + e.getMessage());
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        rocketManager.reload();
        launcherManager.reload();
    }
}
