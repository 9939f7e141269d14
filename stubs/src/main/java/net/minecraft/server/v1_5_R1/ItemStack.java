// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package net.minecraft.server.v1_5_R1;

// The server's stack: a copy of a Bukkit stack plus its NBT tag.
public class ItemStack {
	public final org.bukkit.inventory.ItemStack bukkit;
	private NBTTagCompound tag;

	public ItemStack(org.bukkit.inventory.ItemStack bukkit) {
		this.bukkit = bukkit.clone();
	}

	public boolean hasTag() {
		return tag != null;
	}

	public NBTTagCompound getTag() {
		return tag;
	}

	public void setTag(NBTTagCompound tag) {
		this.tag = tag;
	}
}
