package com.IxroTro.UltimateRockets.Util;

import com.IxroTro.UltimateRockets.UltimateRockets;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Per-player editor state, read and written through plugin.mu under string keys. Per-effect
 * entries end in ".N" with the effect number, for example "Colors.2".
 */
public class PlayerUtil 
{
    UltimateRockets plugin;
    
    public PlayerUtil(UltimateRockets instance)
    {
        plugin = instance;
    }
    
    /**
     * Sets the menu which is currently opened
     * @param Player
     * @param The current menu type
     */
    public void setMenu(Player p, UltimateRockets.MenuType type)
    {
        plugin.mu.set(p, "CurrentMenu", type);
    }
    
    /**
     * Gets the menu which is currently opened
     * @param Player
     * @return The current menu type
     */
    public UltimateRockets.MenuType getMenu(Player p)
    {
        // Without a stored menu, GENERAL is assumed.
        if(!plugin.mu.hasKey(p, "CurrentMenu"))
            return UltimateRockets.MenuType.GENERAL;
        return (UltimateRockets.MenuType) plugin.mu.get(p, "CurrentMenu");
    }
    
    /**
     * Sets the current effect number. This number is used for Firework effects
     * @param Player
     * @param effect number
     */
    public void setEffectNumber(Player p, int number)
    {
        plugin.mu.set(p, "EffectNumber", number);
    }
    
    /**
     * Gets the current effect number. This number is used for Firework effects
     * @param Player
     * @return effect number
     */
    public int getEffectNumber(Player p)
    {
        // Defaults to effect 1, the one hasMinimumColors checks.
        if(!plugin.mu.hasKey(p, "EffectNumber"))
            return 1;
        return (Integer) plugin.mu.get(p, "EffectNumber");
    }
    
    /**
     * Sets the current fade option
     * @param Player
     * @param fade option
     */
    public void setFadeOption(Player p, boolean fade)
    {
        plugin.mu.set(p, "Fade", fade);
    }
    
    /**
     * Checks if there is a current fade option
     * @param Player
     * @return true/false
     */
    public boolean hasFadeOption(Player p)
    {
        // Defaults to editing the main colours rather than the fade colours.
        if(!plugin.mu.hasKey(p, "Fade"))
            return false;
        return (Boolean) plugin.mu.get(p, "Fade");
    }
    
    /**
     * Sets colors of an effect
     * @param Player
     * @param colors as list
     * @param fade option
     */
    public void setColors(Player p, List<Color> colors, Boolean fade)
    {
        // Writes under the current effect number, the same key getColors reads. A get, change and
        // set therefore need the effect number to stay the same between them.
        int enumber = getEffectNumber(p);
        if(fade)
            plugin.mu.set(p, "FadeColors."+enumber, colors);
        else
            plugin.mu.set(p, "Colors."+enumber, colors);
    }
    
    /**
     * Gets colors of an effect
     * @param Player
     * @param fade option
     * @return list of the colors
     */
    @SuppressWarnings("unchecked")
    public List<Color> getColors(Player p, Boolean fade)
    {
        int enumber = getEffectNumber(p);
        if(fade)
        {
            // A missing key gives a new empty list, not null.
            if(!plugin.mu.hasKey(p, "FadeColors." + enumber))
                return new ArrayList<Color>();
            return (List<Color>) plugin.mu.get(p, "FadeColors." + enumber);
        }
        else
        {
            if(!plugin.mu.hasKey(p, "Colors." + enumber))
                return new ArrayList<Color>();
            return (List<Color>) plugin.mu.get(p, "Colors." + enumber);
        }
    }
    
    /**
     * Adds a color to the current effect
     * @param Player
     * @param color
     */
    public void addColor(Player p, Color c)
    {
        boolean fade = hasFadeOption(p);
        List<Color> colors = getColors(p, fade);
        // Keeps each colour at most once per list.
        if(!colors.contains(c))
            colors.add(c);
        setColors(p, colors, fade);
    }
    
    /**
     * Removes a color from the current effect
     * @param Player
     * @param color
     */
    public void deleteColor(Player p, Color c)
    {
        boolean fade = hasFadeOption(p);
        List<Color> colors = getColors(p, fade);
        // Since c is a Color, remove(Object) is called: the first equal colour goes, not an index.
        if(colors.contains(c))
            colors.remove(c);
        setColors(p, colors, fade);
    }
    
    /**
     * Checks if a player currently has colors
     * @param Player
     * @return true/false
     */
    public boolean hasColors(Player p)
    {
        // Looks only at the main colours of the current effect; fade colours do not count.
        if(getColors(p, false).size() > 0)
            return true;
        return false;
    }
    
    /**
     * Checks if a player currently has the minimum of required colors
     * @param Player
     * @return true/false
     */
    @SuppressWarnings("unchecked")
    public boolean hasMinimumColors(Player p)
    {
        // Always checks effect 1, whatever the current effect number is.
        if(!plugin.mu.hasKey(p, "Colors.1"))
            return false;
        else
        {
            if(((List<Color>) plugin.mu.get(p, "Colors.1")).size() > 0)
                return true;
            return false;
        }
    }
    
    /**
     * Creates a firework effect out of the colors the player currently has
     * @param Player
     * @param effect number
     * @return a firework effect
     */
    @SuppressWarnings("unchecked")
    public FireworkEffect getFireworkEffect(Player p, int enumber)
    {
        List<Color> colors = new ArrayList<Color>();
        // An effect needs at least one main colour; without one this returns null and the caller
        // skips the effect.
        if(!plugin.mu.hasKey(p, "Colors." + enumber))
            return null;
        colors = (List<Color>) plugin.mu.get(p, "Colors." + enumber);
        if(colors.size() < 1)
            return null;
        
        // Fade colours, flicker, trail and shape are optional and default to none, false, false
        // and BALL.
        List<Color> fcolors = new ArrayList<Color>();
        if(plugin.mu.hasKey(p, "FadeColors." + enumber))
            fcolors = (List<Color>) plugin.mu.get(p, "FadeColors." + enumber);
        
        Boolean flicker = false;
        if(plugin.mu.hasKey(p, "Flicker." + enumber))
            flicker = (Boolean) plugin.mu.get(p, "Flicker." + enumber);
        
        Boolean trail = false;
        if(plugin.mu.hasKey(p, "Trail." + enumber))
            trail = (Boolean) plugin.mu.get(p, "Trail." + enumber);
        
        FireworkEffect.Type shape = FireworkEffect.Type.BALL;
        if(plugin.mu.hasKey(p, "Shape." + enumber))
            shape = (FireworkEffect.Type) plugin.mu.get(p, "Shape." + enumber);
        
        return FireworkEffect.builder().with(shape).flicker(flicker).trail(trail).withColor(colors).withFade(fcolors).build();
    }
    
    /**
     * Sets a shape to the player's current effect
     * @param Player
     * @param Shape
     */
    public void setShape(Player p, FireworkEffect.Type shape)
    {
        plugin.mu.set(p, "Shape." + getEffectNumber(p), shape);
    }
    
    /**
     * Gets a shape of the player's current effect
     * @param Player
     * @return Shape
     */
    public FireworkEffect.Type getShape(Player p)
    {
        int enumber = getEffectNumber(p);
        // Returns null when no shape is stored, while getFireworkEffect falls back to BALL.
        if(!plugin.mu.hasKey(p, "Shape." + enumber))
            return null;
        return (FireworkEffect.Type) plugin.mu.get(p, "Shape." + enumber);
    }
    
    /**
     * Removes a shape of the player's current effect
     * @param Player
     */
    public void removeShape(Player p)
    {
        int enumber = getEffectNumber(p);
        if(!plugin.mu.hasKey(p, "Shape." + enumber))
            return;
        plugin.mu.remove(p, "Shape." + enumber);
    }
    
    /**
     * Sets a power level to the player's current rocket
     * @param Player
     * @param Power
     */
    public void setPower(Player p, int power)
    {
        plugin.mu.set(p, "Power", power); 
    }
    
    /**
     * Gets a power level to the player's current rocket
     * @param Player
     * @return Power
     */
    public int getPower(Player p)
    {
        // Defaults to power 0.
        if(!plugin.mu.hasKey(p, "Power"))
            return 0;
        return (Integer) plugin.mu.get(p, "Power");
    }
    
    /**
     * Removes a power level of the player's current rocket
     * @param Player
     */
    public void removePower(Player p)
    {
        plugin.mu.remove(p, "Power");
    }
    
    /**
     * Creates a Firework ItemStack out of the colors the player currently has
     * @param Player
     * @return a Firework ItemStack
     */
    public ItemStack getDesignedRocket(Player p)
    {
        ItemStack rocket = new ItemStack(Material.FIREWORK);
        FireworkMeta fm = (FireworkMeta) rocket.getItemMeta();
        fm.clearEffects();
        fm.setPower(getPower(p));
        // Without colours on effect 1 the rocket carries only its power, even if effects 2 or 3
        // have colours.
        if(!hasMinimumColors(p))
        {
            rocket.setItemMeta(fm);
            return rocket;
        }
        // Effects 1 to 3 are added in order, and those without colours are left out.
        for(int enumber = 1; enumber <= 3; enumber++)
        {
            FireworkEffect effect = getFireworkEffect(p, enumber);
            if(effect != null)
                fm.addEffect(effect);
        }
        rocket.setItemMeta(fm);
        return rocket;
    }
    
    /**
     * Opens a player's rocket list
     * @param Player
     */
    public void openRocketList(Player p)
    {
        String name = p.getName();
        List<ItemStack> rockets = plugin.rocketlist.get(name);
        // 36 slots are four rows of nine; chest-style inventory sizes must be multiples of nine.
        Inventory i = plugin.getServer().createInventory(p, 36, "§l§oRocket list:");
        for(ItemStack rocket : rockets)
        {
            plugin.iu.setNameAndLore(rocket, "§5§oRocket", "§7§oThis is a rocket on your list");
            // Each rocket shows as a single item, whatever its stored amount.
            rocket.setAmount(1);
            i.addItem(rocket);
        }
        p.openInventory(i);
    }
    
    /**
     * Opens a player's rocket creations
     * @param Player
     */
    public void openCreations(Player p)
    {
        Configuration rockets = plugin.getRockets();
        // A missing "Rockets" section means nothing has been saved, so the player gets a message
        // instead of an empty inventory.
        if(rockets.getConfigurationSection("Rockets") == null)
        {
            p.sendMessage(plugin.prefix + "§c§oYou don't have any saved rockets, yet!");
            return;
        }
        // 45 slots are five rows of nine.
        Inventory i = plugin.getServer().createInventory(p, 45, "§l§oRocket creations:");
        for(String sub : rockets.getConfigurationSection("Rockets").getKeys(false))
        {
            ItemStack is = plugin.rocket.getFromConfig(p, sub);
            // Entries getFromConfig cannot build are skipped; the config key becomes the item's
            // name.
            if(is != null)
            {
                plugin.iu.setNameAndLore(is, "§5§o" + sub, "§7§oThis is a rocket creation");
                i.addItem(is);
            }
        }
        p.sendMessage(plugin.prefix + "§a§oRocket creations opened!");
        p.openInventory(i);
    }
}
