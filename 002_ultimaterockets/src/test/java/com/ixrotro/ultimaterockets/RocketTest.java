/*
 * Tests Rocket on its own: its string form round trips power and effects, it is built from held
 * items, and saved rockets survive restarts. The restart test starts and stops its own server,
 * because this class does not extend ServerTest.
 */
package com.ixrotro.ultimaterockets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixrotro.ultimaterockets.rocket.Rocket;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_5_R1.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.junit.Test;

public class RocketTest {
	@Test
	public void rocketStringRoundTripsAndOnlyFireworksAreRockets() {
		FireworkMeta meta = Rocket.getCleanMeta();
		meta.setPower(2);
		meta.addEffect(FireworkEffect.builder().with(FireworkEffect.Type.STAR).flicker(true)
			.withColor(Arrays.asList(Color.RED, Color.fromRGB(0x0a0b0c))).withFade(Arrays.asList(Color.WHITE)).build());
		meta.addEffect(FireworkEffect.builder().with(FireworkEffect.Type.CREEPER).trail(true)
			.withColor(Arrays.asList(Color.BLUE)).build());
		String str = new Rocket(meta).toString();
		// The string form must contain no '&'.
		assertFalse(str, str.contains("&"));
		FireworkMeta back = Rocket.fromString(str).getMeta();
		assertEquals(2, back.getPower());
		// The effects, including the odd RGB colour, must come back equal.
		assertEquals(meta.getEffects(), back.getEffects());

		// A held firework gives its power and effects, but not its name.
		ItemStack item = new ItemStack(Material.FIREWORK, 5);
		meta.setDisplayName("Preview");
		item.setItemMeta(meta);
		Rocket r = Rocket.fromItemStack(item);
		// The display name set on the meta is not carried into the rocket, so its string matches
		// the unnamed one.
		assertEquals(str, r.toString());
		assertFalse(r.getItem(64).getItemMeta().hasDisplayName());
		assertEquals(64, r.getItem(64).getAmount());
		try {
			// Any item that is not a firework must be rejected.
			Rocket.fromItemStack(new ItemStack(Material.STONE));
			fail();
		} catch (IllegalArgumentException e) {}
	}

	@Test
	public void savedRocketsAreKeptAcrossARestart() {
		// Clears the plugin's data folder first, as ServerTest would.
		ServerTest.delete(new File("plugins/UltimateRockets"));
		CraftServer server = CraftServer.start(true);
		try {
			server.console("rocket give random 1");
			assertTrue(server.console("rocket save hand sky").contains("saved as sky"));
			String held = server.console("inv");
			server.shutdown();

			server = CraftServer.start(true);
			// Lookup by name ignores case, and the rocket saved before the restart gives back the
			// same held stack.
			assertTrue(server.console("rocket load SKY").contains("was loaded"));
			server.console("rocket give sky 1");
			assertEquals(held, server.console("inv"));
			assertTrue(server.console("rocket remove sky").contains("was removed"));
			server.shutdown();

			server = CraftServer.start(true);
			// A removed rocket stays gone after a restart.
			assertTrue(server.console("rocket load sky").contains("doesn't exist"));
		} finally {
			// Shuts down whichever server was started last.
			server.shutdown();
		}
	}

}
