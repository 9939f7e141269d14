// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

// Pre-1.13 names with their numeric ids; blocks have ids below 256.
public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), BEDROCK(7), SAND(12), GRAVEL(13), LOG(17),
	GLASS(20), DISPENSER(23), WOOL(35), TNT(46), CHEST(54), WORKBENCH(58), FURNACE(61),
	ENCHANTMENT_TABLE(116), ENDER_CHEST(130),
	BOW(261, 1), ARROW(262), DIAMOND(264), STICK(280), FEATHER(288), SULPHUR(289), PAINTING(321),
	BUCKET(325, 16), WATER_BUCKET(326, 1), LAVA_BUCKET(327, 1), REDSTONE(331), SNOW_BALL(332, 16),
	PAPER(339), BOOK(340), GLOWSTONE_DUST(348), INK_SACK(351), COOKIE(357), ENDER_PEARL(368, 16),
	BLAZE_ROD(369), GOLD_NUGGET(371), MAGMA_CREAM(378), EYE_OF_ENDER(381), FIREBALL(385),
	BOOK_AND_QUILL(386, 1), WRITTEN_BOOK(387, 1), EMERALD(388), ITEM_FRAME(389), SKULL_ITEM(397),
	NETHER_STAR(399), FIREWORK(401), FIREWORK_CHARGE(402);

	private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();
	static {
		for (Material m : values())
			BY_ID.put(m.id, m);
	}

	private final int id;
	private final int maxStack;

	Material(int id) {
		this(id, 64);
	}

	Material(int id, int maxStack) {
		this.id = id;
		this.maxStack = maxStack;
	}

	public int getId() {
		return id;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	public boolean isBlock() {
		return id < 256;
	}

	public static Material getMaterial(int id) {
		return BY_ID.get(id);
	}

	/**
	 * A null name makes valueOf throw NullPointerException, which is not caught here, unlike
	 * Bukkit, whose name lookup gives null.
	 */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
