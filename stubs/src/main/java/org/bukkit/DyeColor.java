// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit;

public enum DyeColor {
	WHITE(0xF0F0F0), ORANGE(0xEB8844), MAGENTA(0xC354CD), LIGHT_BLUE(0x6689D3), YELLOW(0xDECF2A), LIME(0x41CD34),
	PINK(0xD88198), GRAY(0x434343), SILVER(0xABABAB), CYAN(0x287697), PURPLE(0x7B2FBE), BLUE(0x253192),
	BROWN(0x51301A), GREEN(0x3B511A), RED(0xB3312C), BLACK(0x1E1B1B);

	private final Color fireworkColor;

	DyeColor(int fireworkRgb) {
		fireworkColor = Color.fromRGB(fireworkRgb);
	}

	public Color getFireworkColor() {
		return fireworkColor;
	}
}
