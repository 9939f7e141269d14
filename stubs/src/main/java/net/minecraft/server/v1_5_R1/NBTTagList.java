// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package net.minecraft.server.v1_5_R1;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
	private final List<NBTBase> list = new ArrayList<NBTBase>();

	public void add(NBTBase value) {
		list.add(value);
	}

	public int size() {
		return list.size();
	}

	@Override
	public String toString() {
		return list.toString();
	}
}
