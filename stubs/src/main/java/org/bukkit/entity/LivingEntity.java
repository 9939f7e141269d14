// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.block.Block;

public interface LivingEntity extends Entity {
	Location getEyeLocation();
	Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);
}
