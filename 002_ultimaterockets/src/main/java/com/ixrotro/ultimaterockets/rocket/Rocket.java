package com.ixrotro.ultimaterockets.rocket;

import com.ixrotro.ultimaterockets.settings.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * A firework rocket: its power and effects, held in a FireworkMeta.
 */
public class Rocket {
	private static final Random RANDOM = new Random();
	/**
	 * The meta of the rocket; it never carries a display name or lore.
	 */
	protected FireworkMeta meta;

	public Rocket(FireworkMeta meta) {
		this.meta = meta;
	}

	/**
	 * Takes power and effects of a firework item; name and lore are left behind.
	 * 
	 * @throws IllegalArgumentException
	 *             - when the item is not a firework
	 */
	public static Rocket fromItemStack(ItemStack item) {
		if (item.getType() != Material.FIREWORK)
			throw new IllegalArgumentException("The item is not a firework");
		FireworkMeta m = (FireworkMeta) item.getItemMeta();
		FireworkMeta meta = getCleanMeta();
		meta.setPower(m.getPower());
		for (FireworkEffect effect : m.getEffects())
			meta.addEffect(effect);
		return new Rocket(meta);
	}

	/**
	 * Builds a rocket of power 1 to 3 with random effects, their number and colors within the
	 * randomizer settings.
	 */
	public static Rocket randomize() {
		FireworkMeta meta = getCleanMeta();
		meta.setPower(1 + RANDOM.nextInt(3));
		FireworkEffect.Type[] types = FireworkEffect.Type.values();
		DyeColor[] dyes = DyeColor.values();
		int effects = random(Settings.RANDOMIZER_MIN_EFFECTS, Settings.RANDOMIZER_MAX_EFFECTS);
		for (int i = 0; i < effects; i++) {
			List<Color> colors = new ArrayList<Color>();
			int amount = random(Settings.RANDOMIZER_MIN_COLORS, Settings.RANDOMIZER_MAX_COLORS);
			for (int c = 0; c < amount; c++)
				colors.add(dyes[RANDOM.nextInt(dyes.length)].getFireworkColor());
			meta.addEffect(FireworkEffect.builder().flicker(RANDOM.nextBoolean()).trail(RANDOM.nextBoolean())
				.withColor(colors).with(types[RANDOM.nextInt(types.length)]).build());
		}
		return new Rocket(meta);
	}

	private static int random(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}

	/**
	 * Reads what {@link #toString()} wrote: "power:effect:effect...", each effect
	 * "TYPE,flicker,trail,colors,fadeColors" with 1/0 flags and hex colors joined by ".".
	 */
	public static Rocket fromString(String str) {
		String[] p = str.split(":");
		FireworkMeta meta = getCleanMeta();
		meta.setPower(Integer.parseInt(p[0]));
		for (int i = 1; i < p.length; i++) {
			String[] e = p[i].split(",", -1);
			meta.addEffect(FireworkEffect.builder().with(FireworkEffect.Type.valueOf(e[0])).flicker(e[1].equals("1"))
				.trail(e[2].equals("1")).withColor(toColors(e[3])).withFade(toColors(e[4])).build());
		}
		return new Rocket(meta);
	}

	private static List<Color> toColors(String str) {
		List<Color> colors = new ArrayList<Color>();
		for (String c : str.split("\\.")) {
			if (!c.isEmpty())
				colors.add(Color.fromRGB(Integer.parseInt(c, 16)));
		}
		return colors;
	}

	private static void append(StringBuilder s, List<Color> colors) {
		for (int i = 0; i < colors.size(); i++)
			s.append(i > 0 ? "." : "").append(Integer.toHexString(colors.get(i).asRGB()));
	}

	/**
	 * Returns the meta of a new firework item, without power or effects.
	 */
	public static FireworkMeta getCleanMeta() {
		return (FireworkMeta) new ItemStack(Material.FIREWORK).getItemMeta();
	}

	public FireworkMeta getMeta() {
		return meta;
	}

	public ItemStack getItem() {
		return getItem(1);
	}

	/**
	 * Returns a new firework stack of the given amount on every call.
	 */
	public ItemStack getItem(int amount) {
		ItemStack item = new ItemStack(Material.FIREWORK, amount);
		item.setItemMeta(meta);
		return item;
	}

	public void launch(Location loc) {
		Firework firework = loc.getWorld().spawn(loc, Firework.class);
		firework.setFireworkMeta(meta);
	}

	public NameableRocket toNameableRocket(String name) {
		return new NameableRocket(name, meta);
	}

	@Override
	public String toString() {
		// Holds only letters, digits, "_", ":", "," and ".", so it fits in the "&"-separated
		// launcher files.
		StringBuilder s = new StringBuilder().append(meta.getPower());
		for (FireworkEffect effect : meta.getEffects()) {
			s.append(":").append(effect.getType().name()).append(effect.hasFlicker() ? ",1," : ",0,")
				.append(effect.hasTrail() ? "1," : "0,");
			append(s, effect.getColors());
			s.append(",");
			append(s, effect.getFadeColors());
		}
		return s.toString();
	}
}
