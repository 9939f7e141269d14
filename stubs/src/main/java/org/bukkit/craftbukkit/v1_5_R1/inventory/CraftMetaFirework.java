// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftMetaFirework extends CraftMetaItem implements FireworkMeta {
	private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
	private int power;

	/**
	 * A null effect is stored as given; CraftBukkit rejects null with IllegalArgumentException.
	 */
	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	public void addEffects(FireworkEffect... effects) {
		Collections.addAll(this.effects, effects);
	}

	public void addEffects(Iterable<FireworkEffect> effects) {
		for (FireworkEffect e : effects)
			this.effects.add(e);
	}

	public List<FireworkEffect> getEffects() {
		return Collections.unmodifiableList(new ArrayList<FireworkEffect>(effects));
	}

	public int getEffectsSize() {
		return effects.size();
	}

	public void removeEffect(int index) {
		effects.remove(index);
	}

	public void clearEffects() {
		effects.clear();
	}

	public boolean hasEffects() {
		return !effects.isEmpty();
	}

	public int getPower() {
		return power;
	}

	/**
	 * Any int is kept here; CraftBukkit throws IllegalArgumentException for a power below 0 or
	 * above 127.
	 */
	public void setPower(int power) {
		this.power = power;
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && effects.isEmpty() && power == 0;
	}

	@Override
	public CraftMetaFirework clone() {
		CraftMetaFirework copy = (CraftMetaFirework) super.clone();
		copy.effects = new ArrayList<FireworkEffect>(effects);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && power == ((CraftMetaFirework) o).power && effects.equals(((CraftMetaFirework) o).effects);
	}

	@Override
	public int hashCode() {
		return (super.hashCode() * 31 + power) * 31 + effects.hashCode();
	}

	@Override
	public String toString() {
		return super.toString() + " power " + power + " " + effects;
	}
}
