/*
 * Loads the plugin configuration into public static fields that the rest of the plugin reads
 * directly. The constructor gets the config from the plugin, load reads and validates every value,
 * and reload re-reads the file before calling load again. load must run before any static field is
 * used, since they stay at Java defaults (0, null, false) until then. Validation throws on the
 * first bad value, so fields read before that point already hold the new values while later ones
 * keep the old.
 */
package com.ixrotro.ultimaterockets.settings;

import com.ixrotro.ultimaterockets.UltimateRockets;

import org.bukkit.configuration.Configuration;

public class Settings
{
    /**
     * Each prefix ends with a dot so that appending a key name forms a full config path, such as
     * "Rocket_Settings.Randomizer_Settings.Min_Effects".
     */
    private static final String EDITOR_SETTINGS = "Editor_Settings.";
    private static final String LAUNCHER_SETTINGS = "Launcher_Settings.";
    private static final String LOGGING_SETTINGS = LAUNCHER_SETTINGS + "Logging_Settings.";
    private static final String ROCKET_SETTINGS = "Rocket_Settings.";
    private static final String RANDOMIZER_SETTINGS = ROCKET_SETTINGS + "Randomizer_Settings.";
    private UltimateRockets plugin;
    private Configuration config;

    /**
     * Shared global state, written only by load and read elsewhere without synchronization.
     */
    public static int EDITOR_MAX_EFFECTS;
    public static String LAUNCHER_DEFAULT_NAME;
    public static String LAUNCHER_RAW_NAME;
    public static boolean LOGGING_CREATION;
    public static boolean LOGGING_REMOVAL;
    public static boolean LOGGING_CHANGE_STATE;
    public static String ROCKET_DEFAULT_NAME;
    public static String ROCKET_RAW_NAME;
    public static int RANDOMIZER_MIN_EFFECTS;
    public static int RANDOMIZER_MAX_EFFECTS;
    public static int RANDOMIZER_MIN_COLORS;
    public static int RANDOMIZER_MAX_COLORS;

    public Settings(UltimateRockets plugin)
    {
	this.plugin = plugin;
	config = plugin.loadConfig();
    }

    public void load() throws Exception
    {
	EDITOR_MAX_EFFECTS = config.getInt(EDITOR_SETTINGS + "Max_Effects");
        if (EDITOR_MAX_EFFECTS < 1)
            throw new Exception("Editor max effects value can not be lower than 1");

        LAUNCHER_DEFAULT_NAME = config.getString(LAUNCHER_SETTINGS + "Default_Name");
        // Makes sure the name template holds a "<num>" placeholder. For example, "Launcher"
        // becomes "Launcher<num>", and the raw name with the placeholder removed is "Launcher".
        if (!LAUNCHER_DEFAULT_NAME.contains("<num>"))
            LAUNCHER_DEFAULT_NAME += "<num>";
        LAUNCHER_RAW_NAME = LAUNCHER_DEFAULT_NAME.replace("<num>", "");

        LOGGING_CREATION = config.getBoolean(LOGGING_SETTINGS + "Creation");
        LOGGING_REMOVAL = config.getBoolean(LOGGING_SETTINGS + "Removal");
        LOGGING_CHANGE_STATE = config.getBoolean(LOGGING_SETTINGS + "Change_State");

        ROCKET_DEFAULT_NAME = config.getString(ROCKET_SETTINGS + "Default_Name");
        if (!ROCKET_DEFAULT_NAME.contains("<num>"))
            ROCKET_DEFAULT_NAME += "<num>";
        ROCKET_RAW_NAME = ROCKET_DEFAULT_NAME.replace("<num>", "");

        RANDOMIZER_MIN_EFFECTS = config.getInt(RANDOMIZER_SETTINGS + "Min_Effects");
        if (RANDOMIZER_MIN_EFFECTS < 1)
            throw new Exception("Randomizer min effects value can not be lower than 1");

        RANDOMIZER_MAX_EFFECTS = config.getInt(RANDOMIZER_SETTINGS + "Max_Effects");
        if (RANDOMIZER_MAX_EFFECTS < 1)
            throw new Exception("Randomizer max effects value can not be lower than 1");
        // This comparison relies on the minimum having been read and checked just above, so the
        // two reads must stay in this order.
        if (RANDOMIZER_MAX_EFFECTS < RANDOMIZER_MIN_EFFECTS)
            throw new Exception("Randomizer max effects value can not be lower than min effects value");

        RANDOMIZER_MIN_COLORS = config.getInt(RANDOMIZER_SETTINGS + "Min_Colors");
        if (RANDOMIZER_MIN_COLORS < 1)
            throw new Exception("Randomizer min colors value can not be lower than 1");

        RANDOMIZER_MAX_COLORS = config.getInt(RANDOMIZER_SETTINGS + "Max_Colors");
        if (RANDOMIZER_MAX_COLORS < 1)
            throw new Exception("Randomizer max colors value can not be lower than 1");
        if (RANDOMIZER_MAX_COLORS < RANDOMIZER_MIN_COLORS)
            throw new Exception("Randomizer max colors value can not be lower than min colors value");
    }

    /**
     * reloadConfig must come first so that getConfig returns the freshly read file and not the
     * cached one.
     */
    public void reload() throws Exception
    {
	plugin.reloadConfig();
	config = plugin.getConfig();
	load();
    }
}
