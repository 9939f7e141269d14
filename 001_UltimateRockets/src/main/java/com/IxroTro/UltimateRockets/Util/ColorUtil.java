package com.IxroTro.UltimateRockets.Util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.DyeColor;

/**
 * Maps dye colour IDs to firework colours and back, and stores colour lists as comma-separated ID
 * strings.
 */
public class ColorUtil {
    
    /**
     * Gets a Firework Color by a color ID
     * @param a color ID as byte
     * @return Firework Color
     */
    public static Color getColorByData(byte data)
    {
        // Any byte without a case, including negatives, yields null.
        switch(data)
        {
        case 0:
            return DyeColor.BLACK.getFireworkColor();
        case 1:
            return DyeColor.RED.getFireworkColor();
        case 2:
            return DyeColor.GREEN.getFireworkColor();
        case 3:
            return DyeColor.BROWN.getFireworkColor();
        case 4:
            return DyeColor.BLUE.getFireworkColor();
        case 5:
            return DyeColor.PURPLE.getFireworkColor();
        case 6:
            return DyeColor.CYAN.getFireworkColor();
        case 7:
            return DyeColor.SILVER.getFireworkColor();
        case 8:
            return DyeColor.GRAY.getFireworkColor();
        case 9:
            return DyeColor.PINK.getFireworkColor();
        case 10:
            return DyeColor.LIME.getFireworkColor();
        case 11:
            return DyeColor.YELLOW.getFireworkColor();
        case 12:
            return DyeColor.LIGHT_BLUE.getFireworkColor();
        case 13:
            return DyeColor.MAGENTA.getFireworkColor();
        case 14:
            return DyeColor.ORANGE.getFireworkColor();
        case 15:
            return DyeColor.WHITE.getFireworkColor();
        default:
            return null;
        }
    }
    
    /**
     * Gets a color ID by a Firework Color
     * @param a Firework Color
     * @return a color ID as byte
     */
    public static byte getDataByColor(Color c)
    {
        // Inverse of getColorByData, comparing with Color.equals. A colour matching no dye gives
        // -1, which getColorByData turns back into null. A null argument throws
        // NullPointerException.
        if (c.equals(DyeColor.WHITE.getFireworkColor()))
        { return (byte) 15; }
        if (c.equals(DyeColor.ORANGE.getFireworkColor()))
        { return (byte) 14; }
        if (c.equals(DyeColor.MAGENTA.getFireworkColor()))
        { return (byte) 13; }
        if (c.equals(DyeColor.LIGHT_BLUE.getFireworkColor()))
        { return (byte) 12; }
        if (c.equals(DyeColor.YELLOW.getFireworkColor()))
        { return (byte) 11; }
        if (c.equals(DyeColor.LIME.getFireworkColor()))
        { return (byte) 10; }
        if (c.equals(DyeColor.PINK.getFireworkColor()))
        { return (byte) 9; }
        if (c.equals(DyeColor.GRAY.getFireworkColor()))
        { return (byte) 8; }
        if (c.equals(DyeColor.SILVER.getFireworkColor()))
        { return (byte) 7; }
        if (c.equals(DyeColor.CYAN.getFireworkColor()))
        { return (byte) 6; }
        if (c.equals(DyeColor.PURPLE.getFireworkColor()))
        { return (byte) 5; }
        if (c.equals(DyeColor.BLUE.getFireworkColor()))
        { return (byte) 4; }
        if (c.equals(DyeColor.BROWN.getFireworkColor()))
        { return (byte) 3; }
        if (c.equals(DyeColor.GREEN.getFireworkColor()))
        { return (byte) 2; }
        if (c.equals(DyeColor.RED.getFireworkColor()))
        { return (byte) 1; }
        if (c.equals(DyeColor.BLACK.getFireworkColor()))
        { return (byte) 0; }
        else
        { return (byte) -1; }
    }
    
    /**
     * Parses a color list
     * @param colors List
     * @return a String which contains all the color IDs
     */
    public static String parseColorList(List<Color> colors)
    {
        // Example: [RED, BLUE] gives "1, 4"; an empty list gives "".
        String clist = "";
        for(Color c : colors)
        {
            byte b = getDataByColor(c);
            // The first ID is written without a separator so the result splits cleanly on ", ".
            if(clist.length() == 0)
                clist = clist + b;
            else
                clist = clist + ", " + b;
        }
        return clist;
    }
    
    /**
     * Parses a byte list
     * @param list of color IDs
     * @return a List which contains all the colors
     */
    public static List<Color> parseByteList(String list)
    {
        List<Color> colors = new ArrayList<Color>();
        // The input must use exactly ", " between IDs and hold at least one ID. "" splits into one
        // empty token, and Byte.parseByte throws NumberFormatException on it, as on any token
        // outside -128..127.
        for(String bstr : list.split(", "))
        {
            // Unknown IDs, such as the -1 of a colour outside the dye table, are dropped.
            Color c = getColorByData(Byte.parseByte(bstr));
            if(c != null)
                colors.add(c);
        }
        return colors;
    }
}
