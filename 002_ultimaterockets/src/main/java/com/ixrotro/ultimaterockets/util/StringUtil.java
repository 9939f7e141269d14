/*
 * Builds the colored chat texts used by the plugin, using section-sign color codes. Each helper
 * turns one kind of value into a display string: rocket name lists, lists of exceptions, launcher
 * lists, durations, launcher details and booleans.
 */
package com.ixrotro.ultimaterockets.util;

import com.ixrotro.ultimaterockets.launcher.Launcher;
import com.ixrotro.ultimaterockets.launcher.types.AmountLauncher;
import com.ixrotro.ultimaterockets.launcher.types.ChestLauncher;
import com.ixrotro.ultimaterockets.launcher.types.TimerLauncher;
import com.ixrotro.ultimaterockets.nameable.NameComparator;
import com.ixrotro.ultimaterockets.nameable.NameableList;
import com.ixrotro.ultimaterockets.rocket.NameableRocket;
import com.ixrotro.ultimaterockets.settings.Settings;

import java.util.List;
import java.util.Random;


public abstract class StringUtil
{
    private static final Random RANDOM = new Random();
    /**
     * Leaves out 0 and f, so a random code never gives black or white text.
     */
    private static final String[] COLOR_CODE_MODIFIERS = new String[]
    { "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e" };
    public static final String TRUE = "§2✔", FALSE = "§4✘";
    
    public static String randomColorCode()
    {
	return "§" + COLOR_CODE_MODIFIERS[RANDOM.nextInt(COLOR_CODE_MODIFIERS.length)];
    }

    /**
     * Names are ordered by a NameComparator built from the rocket raw name, and each name gets its
     * own random color, separated by white commas.
     */
    public static String toString(NameableList<NameableRocket> list)
    {
	List<String> names = list.getNames(new NameComparator(Settings.ROCKET_RAW_NAME));
	StringBuilder builder = new StringBuilder();
	for (String name : names)
	{
            if (builder.length() > 0)
                builder.append("§f, ");
            builder.append(randomColorCode() + name);
        }
        return builder.toString();
    }

    /**
     * Produces an empty string for an empty list. For ["A", "B", "C"] it gives ", except §6A§a,
     * §6B§a and §6C§a," with "and" only before the last item.
     */
    public static String toExceptionString(List<String> list)
    {
        StringBuilder builder = new StringBuilder();
        if (list.size() > 0)
        {
            builder.append(", except ");
            for (int i = 0; i < list.size(); i++)
            {
                if (i > 0)
                    if (i == list.size() - 1)
                        builder.append("§a and ");
                    else
                        builder.append("§a, ");
                builder.append("§6" + list.get(i));
            }
            builder.append("§a,");
        }
        return builder.toString();
    }

    /**
     * Active launchers are shown in dark green and inactive ones in dark red, separated by gray
     * commas.
     */
    public static String toString(List<Launcher> list)
    {
	StringBuilder builder = new StringBuilder();
	for (Launcher launcher : list)
	{
	    if (builder.length() > 0)
		builder.append("§7, ");
	    builder.append((launcher.isActive() ? "§2" : "§4") + launcher.getName());
	}
	return builder.toString();
    }

    /**
     * Splits milliseconds into weeks, days, hours, minutes and seconds, skipping zero units and
     * dropping leftover milliseconds. For example, 90061000 gives "1 day, 1 hour, 1 minute and 1
     * second".
     */
    public static String parse(long time)
    {
        if (time < 0)
	    throw new IllegalArgumentException("Time value can't be lower than 0");

        long[] units = new long[]
        {
            time / 604800000, time / 86400000 % 7, time / 3600000 % 24, time / 60000 % 60, time / 1000 % 60
        };

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < units.length; i++)
	{
            long unit = units[i];
            if (unit > 0)
	    {
                // " and " is used only in front of seconds, so 2 weeks and 3 hours gives "2 weeks,
                // 3 hours".
                builder.append((builder.length() > 0 ? (i == 4 ? " and " : ", ") : "") + unit + " ");
                if (i == 0)
                    builder.append("week");
                else if (i == 1)
                    builder.append("day");
                else if (i == 2)
                    builder.append("hour");
                else if (i == 3)
                    builder.append("minute");
                else if (i == 4)
                    builder.append("second");
                builder.append(unit > 1 ? "s" : "");
            }
        }
        // Anything under one second leaves every unit at zero and falls back to this phrase.
        return builder.length() > 0 ? builder.toString() : "a short moment";
    }

    /**
     * Lists the common launcher fields and then one extra line for amount, timer or chest
     * launchers. The timer duration is recalculated each time this runs.
     */
    public static String toString(Launcher launcher)
    {
        StringBuilder builder = new StringBuilder(
            "\n§r §8▩ §7§oType: §a" + launcher.getType() +
            "\n§r §8▩ §7§oSource: §b" + launcher.getSource() +
            "\n§r §8▩ §7§oPosition: §5" + LocationUtil.toString(launcher.getPosition()).replace("=", ", ") +
            "\n§r §8▩ §7§oDelay: §3" + launcher.getDelay() + " ticks" +
            "\n§r §8▩ §7§oTemporary: " + (launcher.isTemporary() ? TRUE : FALSE) +
            "\n§r §8▩ §7§oActive: " + (launcher.isActive() ? TRUE : FALSE));
        if (launcher instanceof AmountLauncher)
            builder.append("\n§r §8▩ §7§oAmount: §e" + ((AmountLauncher)launcher).getAmount());
        else if (launcher instanceof TimerLauncher)
	{
            int duration = ((TimerLauncher)launcher).recalculateDuration();
            // Durations over 60 seconds also get a readable form. For example, 3700 seconds adds
            // "1 hour, 1 minute and 40 seconds".
            builder.append("\n§r §8▩ §7§oDuration: §d" + duration + " seconds" + (duration > 60 ? " §8(§c" + parse(duration * 1000L) + "§8)" : ""));
        } else if (launcher instanceof ChestLauncher)
            builder.append("\n§r §8▩ §7§oRemaining rockets: §e" + ((ChestLauncher)launcher).getRemainingRockets());
        return builder.toString();
    }

    /**
     * Reads "true" or "false", ignoring case. Any other word throws IllegalArgumentException.
     */
    public static boolean parseBoolean(String value)
    {
        // This check is needed because Boolean.parseBoolean quietly returns false for any word
        // other than "true".
        if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false"))
            throw new IllegalArgumentException("Not true or false: " + value);
        return Boolean.parseBoolean(value);
    }
}
