// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

// A Bukkit stack made from a server (NMS) stack; the NMS tag stays with the server stack only.
public class CraftItemStack extends ItemStack {
	private CraftItemStack(net.minecraft.server.v1_5_R1.ItemStack handle) {
		super(handle.bukkit);
	}

	public static net.minecraft.server.v1_5_R1.ItemStack asNMSCopy(ItemStack original) {
		return new net.minecraft.server.v1_5_R1.ItemStack(original);
	}

	public static CraftItemStack asCraftMirror(net.minecraft.server.v1_5_R1.ItemStack original) {
		return new CraftItemStack(original);
	}

	public static ItemStack asBukkitCopy(net.minecraft.server.v1_5_R1.ItemStack original) {
		return original.bukkit.clone();
	}

	public static Material getType(net.minecraft.server.v1_5_R1.ItemStack stack) {
		return stack.bukkit.getType();
	}
}
