// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

/**
 * Unlike Bukkit, shape() resets set ingredients and checks no row sizes; setIngredient accepts
 * keys not in the shape.
 */
public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private String[] rows;
	private final Map<Character, ItemStack> ingredients = new HashMap<Character, ItemStack>();

	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... shape) {
		rows = shape.clone();
		ingredients.clear();
		for (String row : shape)
			for (char c : row.toCharArray())
				ingredients.put(c, null);
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, new ItemStack(ingredient));
		return this;
	}

	public Map<Character, ItemStack> getIngredientMap() {
		Map<Character, ItemStack> copy = new HashMap<Character, ItemStack>();
		for (Map.Entry<Character, ItemStack> e : ingredients.entrySet())
			copy.put(e.getKey(), e.getValue() == null ? null : e.getValue().clone());
		return copy;
	}

	public String[] getShape() {
		return rows.clone();
	}

	public ItemStack getResult() {
		return result.clone();
	}
}
