// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	boolean isOnline();
	void updateInventory();
	void playNote(Location location, byte instrument, byte note);
	boolean performCommand(String command);
}
