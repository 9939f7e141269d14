// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.permissions;

public interface Permissible {
	boolean hasPermission(String name);
	boolean isOp();
	void setOp(boolean value);
}
