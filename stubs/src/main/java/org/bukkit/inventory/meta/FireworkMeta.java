// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
	void addEffect(FireworkEffect effect);
	void addEffects(FireworkEffect... effects);
	void addEffects(Iterable<FireworkEffect> effects);
	List<FireworkEffect> getEffects();
	int getEffectsSize();
	void removeEffect(int index);
	void clearEffects();
	boolean hasEffects();
	int getPower();
	void setPower(int power);
	FireworkMeta clone();
}
