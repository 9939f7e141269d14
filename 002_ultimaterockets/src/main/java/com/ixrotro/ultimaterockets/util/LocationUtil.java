/*
 * Converts locations to and from a "world=x=y=z" text form and compares two locations. Yaw and
 * pitch are not part of the text form, so they are lost in a round trip.
 */
package com.ixrotro.ultimaterockets.util;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public abstract class LocationUtil
{
    public static String toString(Location loc)
    {
	return loc == null ? null : loc.getWorld().getName() + "=" + loc.getX() + "=" + loc.getY() + "=" + loc.getZ();
    }

    /**
     * Every failure, including an unloaded world, too few parts or a bad number, is rethrown as
     * the same "Invalid location format" message, so the more specific world message never reaches
     * the caller.
     */
    public static Location fromString(String string) throws Exception
    {
        try
        {
            String[] parts = string.split("=");
            World world = Bukkit.getWorld(parts[0]);
            if (world == null)
                throw new Exception("World '" + parts[0] + "' is not loaded");
            return new Location(world, Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
        } catch (Exception e)
        {
            throw new Exception("Invalid location format");
        }
    }

    /**
     * Returns true only when both locations are non-null, their worlds have the same name and they
     * sit at exactly the same point; a null on either side gives false.
     */
    public static boolean noDistance(Location loc1, Location loc2)
    {
	if (loc1 != null && loc2 != null && loc1.getWorld().getName().equals(loc2.getWorld().getName()))
	    if (loc1.distance(loc2) == 0)
		return true;
	return false;
    }
}
