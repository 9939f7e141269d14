/*
 * Converts a firework rocket item to one line of text and back, so rockets can be stored as
 * strings. serializeRocket writes the power, "=", then each effect as flicker, trail, type and
 * colours, with "/" between effects. deserializeRocket splits on the same separators in reverse
 * order ("=", "/", ",", "&", "#") to rebuild the item. The list methods convert each element in
 * order.
 */
package com.IxroTro.UltimateRockets.Util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public class SerializationUtil {
	/**
	 * Transforms rocket into string
	 * 
	 * @param rocket
	 *            To transform
	 * @return String Transformation of ItemStack
	 */
	public static String serializeRocket(ItemStack rocket) {
		String s = "";
		FireworkMeta fm = (FireworkMeta) rocket.getItemMeta();
		s += fm.getPower() + "=";
		int effectNumber = 1;
		for (FireworkEffect effect : fm.getEffects()) {
			// Booleans are written as "true" or "false", and the type as its enum name, which
			// valueOf reads back during deserialization.
			s += effect.hasFlicker() + "," + effect.hasTrail() + ","
					+ effect.getType().name() + ",";
			int colorIndex = 1;
			for (Color c : effect.getColors()) {
				// Only the last colour has no trailing "#", and "&" is added only when fade
				// colours follow; red, blue and a white fade give "16711680#255&16777215".
				if (colorIndex == effect.getColors().size()) {
					s += c.asRGB();
					if (effect.getFadeColors().size() > 0) {
						s += "&";
					}
				} else {
					s += c.asRGB() + "#";
				}
				colorIndex++;
			}
			int fadeIndex = 1;
			for (Color c : effect.getFadeColors()) {
				if (fadeIndex == effect.getFadeColors().size()) {
					s += c.asRGB();
				} else {
					s += c.asRGB() + "#";
				}
				fadeIndex++;
			}
			// The "/" separator goes only between effects, never after the last one.
			if (effectNumber != fm.getEffectsSize()) {
				s += "/";
			}
			effectNumber++;
		}
		return s;
	}

	/**
	 * Transforms string into rocket
	 * 
	 * @param serialized
	 *            To transform
	 * @return ItemStack Transformation of string
	 */
	public static ItemStack deserializeRocket(String serialized) {
		ItemStack rocket = new ItemStack(Material.FIREWORK);
		FireworkMeta fm = (FireworkMeta) rocket.getItemMeta();
		String[] psplit = serialized.split("=");
		// A power part that is not an integer makes parseInt throw NumberFormatException.
		int power = Integer.parseInt(psplit[0]);
		fm.setPower(power);
		// A rocket without effects is serialized as "power=" only
		if (psplit.length > 1) {
			String[] esplit = psplit[1].split("/");
			for (String e : esplit) {
				String[] efsplit = e.split(",");
				boolean flicker = Boolean.parseBoolean(efsplit[0]);
				boolean trail = Boolean.parseBoolean(efsplit[1]);
				FireworkEffect.Type type = FireworkEffect.Type
						.valueOf(efsplit[2]);
				// The first part holds the main colours and the second part the fade colours;
				// without "&", only main colours are read.
				String[] csplit = efsplit[3].split("&");
				List<Color> colors = new ArrayList<Color>();
				List<Color> fcolors = new ArrayList<Color>();
				for (int colorIndex = 0; colorIndex <= csplit.length - 1; colorIndex++) {
					String[] rgbsplit = csplit[colorIndex].split("#");
					for (String rgbText : rgbsplit) {
						int rgb = Integer.parseInt(rgbText);
						// Colours in any part after the first are added to the fade list.
						if (colorIndex == 0) {
							colors.add(Color.fromRGB(rgb));
						} else {
							fcolors.add(Color.fromRGB(rgb));
						}
					}
				}
				FireworkEffect effect = FireworkEffect.builder()
						.flicker(flicker).trail(trail).with(type)
						.withColor(colors).withFade(fcolors).build();
				fm.addEffect(effect);
			}
		}
		// The meta is changed on its own object, so it must be set back on the item to take
		// effect.
		rocket.setItemMeta(fm);
		return rocket;
	}

	/**
	 * Transforms rockets into strings
	 * 
	 * @param rockets
	 *            To transform
	 * @return List<String> Transformations of ItemStacks
	 */
	public static List<String> serializeRockets(List<ItemStack> rockets) {
		List<String> s = new ArrayList<String>();
		for (ItemStack rocket : rockets) {
			s.add(serializeRocket(rocket));
		}
		return s;
	}

	/**
	 * Transforms strings into rockets
	 * 
	 * @param serialized
	 *            To transform
	 * @return List<ItemStack> Transformations of strings
	 */
	public static List<ItemStack> deserializeRockets(List<String> serialized) {
		List<ItemStack> rockets = new ArrayList<ItemStack>();
		for (String s : serialized) {
			rockets.add(deserializeRocket(s));
		}
		return rockets;
	}
}
