/*
 * Runs each /rocket subcommand through the console and checks its reply. It covers the creations
 * and editor views, saving with generated names, giving to players, filling chests, the personal
 * rocket list, config reload, dispatch and permissions. A line prefixed with "console" is sent by
 * the console; the rest are sent by the player.
 */
package com.ixrotro.ultimaterockets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class RocketCommandsTest extends ServerTest {
	@Test
	public void creationsAndEditorOpenTheirViews() {
		has("rocket creations", "creations container opened");
		assertFalse(server.console("view").contains("FIREWORK"));
		server.console("rocket give random 1");
		server.console("rocket save hand sky");
		server.console("rocket creations");
		has("view", "Creations", "0: FIREWORK x 1");
		has("rocket editor", "editor interface opened");
		has("view", "Editor", "27 slots");
	}

	@Test
	public void saveFromTheEditorAndGeneratedNames() {
		// An empty editor cannot be saved; after a rocket is loaded into it, the first generated
		// name is Rocket1.
		has("rocket save editor", "doesn't have any valid effects");
		server.console("rocket give random 1");
		has("rocket load hand", "was loaded");
		has("rocket save editor", "saved as Rocket1");
		// A rocket whose meta matches a saved one is refused, even under a new name.
		has("rocket save editor Other", "similar meta already exists");
		server.console("hold FIREWORK");
		// A rocket without effects opens in the editor with one empty effect to edit.
		has("rocket load hand", "was loaded");
		for (String line : new String[] { "rocket editor", "click 0", "click 10" })
			server.console(line);
		has("view", "power 0 [BALL colors=[#B3312C] fade=[]]");
		server.console("close");
		has("rocket save hand Rocket1", "name already exists");
		// Rocket1 is taken, so the next generated name is Rocket2; once rocket1 is removed, the
		// following save gets Rocket1 again.
		has("rocket save hand", "saved as Rocket2");
		has("rocket remove rocket1", "was removed");
		server.console("rocket give random 1");
		server.console("slot 1");
		has("rocket save hand", "saved as Rocket1");
	}

	@Test
	public void giveToSelfAndToAnotherPlayer() {
		has("rocket give random 3", "given rockets x 3");
		has("rocket give hand 2", "given rockets x 2");
		server.console("rocket load hand");
		server.console("rocket give editor 1");
		// The held stack grows 3 + 2 + 1 to 6.
		has("inv", "0: FIREWORK x 6");
		server.console("rocket save hand sky");
		server.console("join Bob");
		has("rocket give Sky 4 Bob", "[Bob] [UltimateRockets] You were given rockets x 4 by Player.", "You gave rockets x 4 to Bob.");
		// Bob's inventory must equal the player's apart from the name and the 4 given instead of
		// 6.
		assertEquals(server.console("inv").replace("x 6", "x 4").replace("Player, held slot 0", "Bob, held slot 0"), server.console("as Bob inv"));
		has("rocket give sky 1 Nobody", "doesn't exist or is offline");
		has("rocket give sky none", "number is invalid");
	}

	@Test
	public void fillFillsTheTargetedChest() {
		server.console("rocket give random 1");
		server.console("rocket save hand sky");
		has("rocket fill sky", "not a container block");
		server.console("setblock 1 65 1 CHEST");
		server.console("look 1 65 1");
		has("rocket fill sky", "filled up with rockets");
		server.console("rightclick 1 65 1");
		// A single chest has 27 slots, and the 28 pieces of the split expect a full 64-stack in
		// each.
		assertEquals(28, server.console("view").split("FIREWORK x 64").length);
	}

	@Test
	public void listAddRemoveAndContents() {
		server.console("rocket give random 1");
		server.console("rocket save hand b");
		server.console("hold FIREWORK");
		server.console("rocket save hand a");
		has("rocket contents", "Your list is empty!");
		has("rocket list add B", "Rocket B was added");
		has("rocket list add b", "already on your list");
		has("rocket list add nope", "doesn't exist");
		has("rocket list add all", "All rockets were added");
		has("rocket list add all", "contains all rockets");
		// The list prints in name order, a before b, whatever the order of adding.
		has("rocket contents", "on your list: a, b\n");
		has("rocket list remove a", "was removed from your list");
		has("rocket contents", "on your list: b\n");
		has("rocket list remove all", "All rockets were removed");
		has("rocket list remove b", "not on your list");
		has("rocket list swap all", "Usage: /rocket list <add/remove> <name/all>");
	}

	@Test
	public void reloadReadsTheConfigAgain() throws Exception {
		Path config = new File("plugins/UltimateRockets/config.yml").toPath();
		// The pattern loses its <num>, yet the next generated name is Boom1, so a number is still
		// added.
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("Rocket<num>", "Boom").getBytes(StandardCharsets.UTF_8));
		has("console rocket reload", "was reloaded");
		server.console("hold FIREWORK");
		has("rocket save hand", "saved as Boom1");
	}

	@Test
	public void dispatchRefusalsAndUsage() {
		// Subcommand names ignore case, and extra words are ignored.
		has("rocket CONTENTS extra words", "Your list is empty!");
		has("console rocket contents", "can only be executed by a player");
		has("console rocket remove nope", "doesn't exist");
		has("rocket give random", "Usage: /rocket give <hand/editor/random/name> <amount> [player]");
		// A bare /rocket or an unknown subcommand shows help page 1.
		has("rocket", "/rocket editor", "Page 1 of 3");
		has("rocket nosuch", "/rocket editor", "Page 1 of 3");
	}

	@Test
	public void permissionsAndHelpPagesPerSender() {
		has("rocket help 3", "/rocket help [page]", "Permission: none", "Page 3 of 3");
		has("rocket help 4", "page doesn't exist");
		has("rocket help two", "number is invalid");
		String console = server.console("console rocket help");
		// The console gets one page, which lists remove but not give.
		assertTrue(console, console.contains("/rocket remove <name>") && console.contains("Page 1 of 1") && !console.contains("/rocket give"));
		server.console("deop");
		has("rocket give random 1", "don't have permission");
		has("rocket help", "/rocket help [page]", "Page 1 of 1");
		has("rocket help 0", "page doesn't exist");
		server.console("grant UltimateRockets.rocket.give");
		has("rocket give random 1", "given rockets x 1");
		has("rocket reload", "don't have permission");
		// The wildcard grants every rocket permission, so reload works and help is back to 3
		// pages.
		server.console("grant UltimateRockets.rocket.*");
		has("rocket reload", "was reloaded");
		has("rocket help", "Page 1 of 3");
	}

}
