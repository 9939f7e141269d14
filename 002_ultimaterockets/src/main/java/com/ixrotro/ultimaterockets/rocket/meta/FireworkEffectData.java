/*
 * Mutable form of a firework effect that can be edited one color at a time and turned into an
 * immutable FireworkEffect on demand. fromFireworkEffect copies an existing effect into fresh
 * lists, the add and remove methods edit those lists, and toFireworkEffect builds a new effect
 * from the current values. isValid should be checked before building, because the Bukkit builder
 * rejects an effect with no primary colors. The getters hand out the live lists, so changes made
 * through them affect later builds.
 */
package com.ixrotro.ultimaterockets.rocket.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;

public class FireworkEffectData
{
    private boolean flicker;
    private boolean trail;
    private List<Color> colors;
    private List<Color> fadeColors;
    private FireworkEffect.Type type;

    public FireworkEffectData()
    {
        flicker = false;
        trail = false;
        colors = new ArrayList<Color>();
        fadeColors = new ArrayList<Color>();
        type = FireworkEffect.Type.BALL;
    }

    /**
     * Copies each color out of the given iterables into new ArrayLists, so later edits never write
     * back into the source effect's collections.
     */
    private FireworkEffectData(boolean flicker, boolean trail, Iterable<Color> colors, Iterable<Color> fadeColors,
	    FireworkEffect.Type type)
    {
	this.flicker = flicker;
	this.trail = trail;
	this.colors = new ArrayList<Color>();
	for (Color color : colors)
	    this.colors.add(color);
	this.fadeColors = new ArrayList<Color>();
	for (Color color : fadeColors)
	    this.fadeColors.add(color);
	this.type = type;
    }

    public static FireworkEffectData fromFireworkEffect(FireworkEffect f)
    {
	return new FireworkEffectData(f.hasFlicker(), f.hasTrail(), f.getColors(), f.getFadeColors(), f.getType());
    }

    /**
     * Only the primary colors matter here: an effect with fade colors but no primary color is
     * invalid.
     */
    public boolean isValid()
    {
        if (colors.size() > 0)
            return true;
        return false;
    }

    public FireworkEffect toFireworkEffect()
    {
        // withColor and withFade take the lists as they stand, so an empty fade list simply adds
        // no fade.
        return FireworkEffect.builder().flicker(flicker).trail(trail).withColor(colors).withFade(fadeColors).with(type).build();
    }

    public void setFlicker(boolean flicker)
    {
        this.flicker = flicker;
    }

    public void setTrail(boolean trail)
    {
        this.trail = trail;
    }

    /**
     * Adding a color that is already present does nothing, so each list holds every color at most
     * once and a single remove deletes it completely.
     */
    public void addColor(Color color)
    {
        if (!colors.contains(color))
            colors.add(color);
    }

    public void addFadeColor(Color color)
    {
        if (!fadeColors.contains(color))
            fadeColors.add(color);
    }

    /**
     * When normal is true the primary list is used, otherwise the fade list, matching the flag
     * kept by the editor state.
     */
    public void addColor(Color color, boolean normal)
    {
        if (normal)
            addColor(color);
        else
            addFadeColor(color);
    }

    public void removeColor(Color color)
    {
        colors.remove(color);
    }

    public void removeFadeColor(Color color)
    {
        fadeColors.remove(color);
    }

    public void removeColor(Color color, boolean normal)
    {
        if (normal)
            removeColor(color);
        else
            removeFadeColor(color);
    }

    public void setType(FireworkEffect.Type type)
    {
        this.type = type;
    }

    public boolean hasFlicker()
    {
        return flicker;
    }

    public boolean hasTrail()
    {
        return trail;
    }

    public List<Color> getColors()
    {
        return colors;
    }

    public List<Color> getFadeColors()
    {
        return fadeColors;
    }

    /**
     * The flag works the opposite way to addColor and removeColor: true here selects the fade
     * list. For example, getColors(true) returns the same list that addColor(c, false) writes to.
     */
    public List<Color> getColors(boolean fade)
    {
        return fade ? getFadeColors() : getColors();
    }

    public FireworkEffect.Type getType()
    {
        return type;
    }
}
