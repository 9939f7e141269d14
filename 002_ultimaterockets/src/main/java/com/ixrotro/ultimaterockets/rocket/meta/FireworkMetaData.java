/*
 * Mutable form of a firework item's meta: a power value plus an ordered list of editable effects.
 * fromFireworkMeta wraps every existing effect, the editor adds or changes effects, and
 * toFireworkMeta writes them back onto a fresh meta obtained from Rocket.
 */
package com.ixrotro.ultimaterockets.rocket.meta;

import com.ixrotro.ultimaterockets.rocket.Rocket;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class FireworkMetaData
{
    private int power;
    private List<FireworkEffectData> effects;

    public FireworkMetaData()
    {
        power = 0;
        effects = new ArrayList<FireworkEffectData>();
    }

    /**
     * Copies the effect references into a new list; the FireworkEffectData objects themselves are
     * shared, not copied.
     */
    private FireworkMetaData(int power, Iterable<FireworkEffectData> effects)
    {
	this.power = power;
	this.effects = new ArrayList<FireworkEffectData>();
	for (FireworkEffectData f : effects)
	    this.effects.add(f);
    }

    public static FireworkMetaData fromFireworkMeta(FireworkMeta f)
    {
	List<FireworkEffectData> effects = new ArrayList<FireworkEffectData>();
	for (FireworkEffect effect : f.getEffects())
	    effects.add(FireworkEffectData.fromFireworkEffect(effect));
	return new FireworkMetaData(f.getPower(), effects);
    }

    /**
     * Effects without a primary color are skipped silently, so the resulting meta may hold fewer
     * effects than getEffectsSize reports.
     */
    public FireworkMeta toFireworkMeta()
    {
        FireworkMeta meta = Rocket.getCleanMeta();
        meta.setPower(power);
        for (FireworkEffectData effect : effects)
            if (effect.isValid())
                meta.addEffect(effect.toFireworkEffect());
        return meta;
    }

    public void setPower(int power)
    {
        this.power = power;
    }

    public void addEffect(FireworkEffectData effect)
    {
        effects.add(effect);
    }

    public void addEffects(FireworkEffectData... effects)
    {
        for (FireworkEffectData effect : effects)
            addEffect(effect);
    }

    public int getPower()
    {
        return power;
    }

    public List<FireworkEffectData> getEffects()
    {
        return effects;
    }

    public int getEffectsSize()
    {
        return effects.size();
    }

    public boolean hasEffects()
    {
        if (getEffectsSize() > 0)
            return true;
        return false;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getEffectsSize() - 1.
     */
    public FireworkEffectData getEffect(int index)
    {
        return effects.get(index);
    }

    /**
     * Only the first effect is checked: two effects where only the second has colors count as
     * invalid, even though toFireworkMeta would still write that second one.
     */
    public boolean isValid()
    {
        if (hasEffects() && getEffect(0).isValid())
            return true;
        return false;
    }
}
