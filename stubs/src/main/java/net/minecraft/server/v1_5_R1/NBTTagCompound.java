// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package net.minecraft.server.v1_5_R1;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
	private final Map<String, NBTBase> map = new LinkedHashMap<String, NBTBase>();

	public void set(String key, NBTBase value) {
		map.put(key, value);
	}

	public NBTBase get(String key) {
		return map.get(key);
	}

	public boolean hasKey(String key) {
		return map.containsKey(key);
	}

	@Override
	public String toString() {
		return map.toString();
	}
}
