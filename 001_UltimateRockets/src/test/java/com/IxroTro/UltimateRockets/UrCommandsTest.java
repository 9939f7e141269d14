/*
 * Exercises the plugin end to end by typing lines into a CraftServer console and checking the text
 * each line returns: /ur subcommands, inventory clicks, block setup, and wait lines between
 * launches. Every test starts with the plugin's data folder deleted, so saved rockets and shooters
 * never carry over from another test, and @After shuts the server down. Tests that restart the
 * server partway start it again before returning, because stop expects a running server. saveR
 * builds rocket R through the editor, stock moves copies of it into a chest, run joins outputs for
 * counting, and has asserts on substrings of one line's output.
 */
package com.IxroTro.UltimateRockets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_5_R1.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Each job as typed on the stand-in server's console, with the plugin loaded from the class path.
public class UrCommandsTest {
	private CraftServer server;

	@Before
	public void start() {
		// Deleting before the start, not after the stop, means the plugin always starts from empty
		// files, even when an earlier test failed partway.
		delete(new File("plugins/UltimateRockets"));
		server = CraftServer.start(true);
	}

	@After
	public void stop() {
		server.shutdown();
	}

	/**
	 * Works depth first: children go before their directory, since File.delete fails on a
	 * directory that is not empty. listFiles returns null for a plain file or a missing path,
	 * which ends the recursion, and deleting a missing path just returns false.
	 */
	static void delete(File f) {
		File[] files = f.listFiles();
		if (files != null)
			for (File c : files)
				delete(c);
		f.delete();
	}

	/**
	 * Joins the console output of each line in order. The result can be counted, or compared with
	 * "" to show that several lines printed nothing.
	 */
	String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines)
			out.append(server.console(line));
		return out.toString();
	}

	/**
	 * Only this one line's output is checked. The failure message names the line and shows its
	 * whole output, so a missing part shows what was printed instead.
	 */
	void has(String line, String... parts) {
		String out = server.console(line);
		for (String part : parts)
			assertTrue(line + " -> " + out, out.contains(part));
	}

	/**
	 * The limit of -1 keeps trailing empty pieces, so a match at the very end still counts. For
	 * example, "aXbX" split on "X" gives a, b and an empty string: 3 pieces, so 2 matches.
	 * Pattern.quote stops the brackets and dots in expected output from acting as regex syntax.
	 */
	static int count(String out, String part) {
		return out.split(Pattern.quote(part), -1).length - 1;
	}

	// A saved rocket "R": one red ball, made in the editor.
	void saveR() {
		run("ur editor", "click 0", "click 10", "close");
		has("ur save editor R", "Rocket saved as R!");
	}

	@Test
	public void creditsAndHelpPages() {
		// This sender gets two help pages. Pages 3 and -1 give the same not-found reply, a page
		// that is not a number gets its own error, and an unknown subcommand is called invalid
		// usage.
		has("ur", "developed by");
		has("ur help", "/ur editor", "Type /ur help 2 for next page!");
		has("ur help 2", "/ur fill <hand/name/editor>");
		has("ur help 3", "Site 3 doesn't exist!");
		has("ur help -1", "Site -1 doesn't exist!");
		has("ur help x", "Invalid input string for value site!");
		has("ur nothing", "Invalid usage!");
	}

	@Test
	public void editorClicksBuildSaveAndLaunchARocket() {
		has("ur editor", "Rocket editor opened.");
		// The Shapes entry refuses until a colour is set. Later, a right click on 11 lowers the
		// power shown, from 3 to 0 in the next view.
		run("click 2");
		has("view", "\"Shapes\" [You must set some colors first!]");
		// A click outside the window is no colour click.
		assertEquals("", run("click 0", "click -999"));
		run("click 10", "click 13", "click 11", "click 11 right", "click 32", "click 31");
		run("click 1", "click 9", "click 10", "click 2", "click 11", "click 3", "click 11");
		has("view", "power 3 [STAR flicker trail colors=[#B3312C, #253192] fade=[#F0F0F0]]");
		run("click 11 right");
		has("view", "power 0 [STAR");
		run("click 11");
		run("click 6", "click 0", "click 9");
		has("view", "ITEM_FRAME x 2", "fade=[#F0F0F0], BALL colors=[#1E1B1B] fade=[]]");
		run("click 6 right");
		// With no name given, the save uses the default name Rocket1.
		has("click 14", "Rocket saved as Rocket1!");
		run("click 4");
		has("view", "cursor: FIREWORK x 64 \"Firework Rocket\" [] power 3 [STAR");
		has("click 23", "Launched Firework at 0.5, 66.0, 0.5", "power 3 [STAR");
		run("ur editor");
		has("view", "\"Your rocket\" [This is your rocket] power 3 [STAR");
		run("click 5");
		has("view", "\"Your rocket\" [This is your rocket] power 0 []");
		// The preview is not given onto a cursor that holds an item: the 64 rockets taken above.
		run("click 36", "click 4");
		has("view", "cursor: FIREWORK x 64 \"Firework Rocket\" [] power 3 [STAR");
	}

	@Test
	public void saveLoadAndDeleteRockets() {
		has("ur delete R", "A rocket with that name doesn't exist!");
		has("ur save editor", "Can't save a rocket without an effect!");
		has("ur save hand", "The item in your hand isn't a rocket!");
		saveR();
		has("ur save editor", "Rocket saved as Rocket1!");
		has("ur save editor r", "A rocket with that name has already been saved!");
		// A load replaces the whole draft: effect 2 is cleared, and the loaded colours can be changed.
		String oneEffect = "[BALL colors=[#B3312C] fade=[]]\n";
		run("ur editor", "click 6", "click 0", "click 12", "close");
		has("ur load r", "The rocket R has been loaded!");
		run("ur editor");
		has("view", oneEffect);
		// Loading a held copy of R also replaces the draft. Adding colour 13 to effect 1 then
		// gives one BALL with two colours and no second effect.
		run("click 6", "click 0", "click 12", "close", "ur give R 1", "ur load hand", "ur editor", "click 0", "click 13");
		has("view", "[BALL colors=[#B3312C, #253192] fade=[]]\n");
		run("close");
		has("ur load Nope", "A rocket with that name doesn't exist!");
		run("ur give R 1");
		has("ur load hand", "Rocket in your hand has been loaded!");
		has("ur save hand Copy", "Rocket saved as Copy!");
		has("ur delete copy", "The rocket Copy has been deleted!");
		has("ur delete Copy", "A rocket with that name doesn't exist!");
		run("hold FIREWORK");
		has("ur load hand", "Can't load a rocket without an effect!");
		has("ur save hand", "Can't save a rocket without an effect!");
		// Pink is kept; a colour outside the dye table is dropped.
		ItemStack rocket = new ItemStack(Material.FIREWORK);
		FireworkMeta meta = (FireworkMeta) rocket.getItemMeta();
		meta.addEffect(FireworkEffect.builder().withColor(DyeColor.PINK.getFireworkColor(), Color.RED).build());
		rocket.setItemMeta(meta);
		server.getPlayerExact("Player").getInventory().setItemInHand(rocket);
		run("ur save hand Pink", "ur give Pink 1");
		has("inv", "1: FIREWORK x 1 power 0 [BALL colors=[#D88198] fade=[]]");
	}

	@Test
	public void launchFromEachSourceByAmountWithDelay() {
		// The 1 after the amount is the delay: of two launches, one appears within 5 waits and the
		// other only within the next 40. Each source then fires its one rocket, and none of these
		// launches is listed as a shooter.
		saveR();
		has("ur launch list amount 1", "Your list doesn't contain any items!");
		has("ur launch R amount 2 1", "2 rockets will now launch at this location.");
		assertEquals(1, count(run("wait 5"), "Launched Firework at 0.5, 64.0, 0.5 power 0 [BALL colors=[#B3312C]"));
		assertEquals(1, count(run("wait 40"), "Launched"));
		run("ur add R", "ur give R 1");
		has("ur launch list amount 1", "1 random rockets from your list will now launch");
		has("ur launch hand amount 1", "1 rockets will now launch");
		has("ur launch random amount 1", "1 random rockets will now launch");
		has("ur launch editor amount 1", "1 rockets will now launch");
		assertEquals(4, count(run("wait 30"), "Launched"));
		has("ur shooters", "Current shooters: None");
		has("ur launch random timer 0", "Value for timer has to be bigger than 0!");
		has("ur launch random amount x", "Invalid input string for value!");
		has("ur launch random amount 1 x", "Invalid input string for value delay!");
		has("ur launch random sometimes 1", "Invalid usage!");
		has("ur launch Nope amount 1", "A rocket with that name doesn't exist!");
	}

	@Test
	public void createWaitsForStartAndTimersEnd() throws InterruptedException {
		// Created shooters stay idle until started, so nothing launches in 20 waits.
		saveR();
		run("ur add R", "ur give R 1");
		has("ur create R amount 2", "Amount shooter created at this location.");
		has("ur create list timer 5", "List timer shooter created at this location.");
		has("ur create hand amount 0", "Infinite shooter created at this location.");
		has("ur create random amount 0 2", "Random infinite shooter created at this location.");
		has("ur create editor timer 1", "Timer shooter created at this location.");
		assertFalse(run("wait 20").contains("Launched"));
		// Amount 0 makes the shooter infinite, and the trailing 2 becomes its delay.
		has("ur info S4", "Delay: 2.0", "Type: INFINITE");
		has("ur start S5", "S5 is running again.");
		assertEquals(1, count(run("wait 5"), "Launched"));
		// The sleep lets the one-second timer of S5 run out in real time, so the next wait removes
		// it, leaving S1 to S4. The trailing newline stops a longer list from matching.
		Thread.sleep(1100);
		run("wait 10");
		has("ur shooters", "Current shooters: S1, S2, S3, S4\n");
	}

	@Test
	public void rocketListAddViewAndClear() {
		saveR();
		has("ur add R", "R was added to the list.");
		has("ur add r", "This rocket is already on the list!");
		has("ur add editor", "Rocket from the editor was added to the list.");
		has("ur add hand", "The item in your hand isn't a rocket!");
		run("ur give R 3");
		has("ur add hand", "Rocket was added to the list.");
		has("ur add Nope", "A rocket with that name doesn't exist!");
		has("ur view rockets", "Rocket list opened.");
		has("view", "Rocket list:", "0: FIREWORK x 3 \"Rocket\" [This is a rocket on your list]");
		// Clicks in the player's own inventory below the list, or outside the window, are left alone.
		assertEquals("", run("click 40", "click -999"));
		// The 3 rockets given earlier are still in slot 0, so the ignored clicks moved nothing.
		has("inv", "0: FIREWORK x 3 power 0");
		has("ur clear", "Your list has been cleared.");
		has("ur clear", "Your list is already empty!");
		has("ur view rockets", "Your rocket list is empty!");
		has("ur view things", "Invalid usage!");
	}

	@Test
	public void shooterCommandsByIdListAndAll() {
		// Ids are handed out in creation order, S1 then S2, and sadd matches "s1"
		// case-insensitively. After remove list only S2 is left, and a wait with every shooter
		// stopped launches nothing.
		run("ur create random amount 0", "ur create random amount 0");
		has("ur shooters", "Current shooters: S1, S2");
		has("ur info S1", "Detailed information about S1", "Running: false", "Type: INFINITE");
		has("ur info S9", "A shooter with that id doesn't exist!");
		has("ur sadd s1", "S1 was added to the list.");
		has("ur sadd S1", "This shooter is already on the list!");
		has("ur view shooters", "Current shooters on your list: S1");
		has("ur start list", "Shooters from your list have been restarted.");
		has("ur info S1", "Running: true");
		has("ur start S1", "Can't start S1 , because it is already running!");
		has("ur stop list", "Shooters from your list have been stopped.");
		has("ur stop S1", "Can't stop S1 , because it isn't running!");
		has("ur start S1", "S1 is running again.");
		has("ur stop S1", "S1 isn't running anymore.");
		has("ur start all", "All shooters have been restarted.");
		has("ur info S2", "Running: true");
		has("ur stop all", "All shooters have been stopped.");
		assertFalse(run("wait 20").contains("Launched"));
		has("ur tp S2", "Teleported to location of S2...");
		has("ur remove list", "Shooters from your list have been removed.");
		has("ur shooters", "Current shooters: S2\n");
		has("ur remove S9", "A shooter with that id doesn't exist!");
		has("ur sclear", "Your list is already empty!");
		run("ur sadd S2");
		has("ur sclear", "Your list has been cleared.");
		run("ur create random amount 0", "ur create random amount 0");
		has("ur remove all", "All shooters have been removed.");
		has("ur shooters", "Current shooters: None");
		// A line prefixed with console runs as the server console, whose reply carries the
		// plugin's bracketed name.
		has("console ur shooters", "[UltimateRockets] Current shooters: None");
	}

	// Puts n rockets R into the chest at x 64 z.
	void stock(int x, int z, int n) {
		// The chest must already stand at that spot. The shift click moves the given stack across
		// from the player's side before the window closes.
		run("ur give R " + n, "rightclick " + x + " 64 " + z, "click 27 shift", "close");
	}

	@Test
	public void chestShootersFireTheirRocketsAndRefilledPermanentOnesFireAgain() {
		saveR();
		run("setblock 2 64 2 CHEST", "look 2 64 2");
		// An empty chest is refused, and a chest can hold only one shooter, whatever its kind.
		has("ur chest perm", "This chest doesn't contain rockets!");
		stock(2, 2, 2);
		has("ur chest perm", "Permanent chest shooter created.");
		has("ur chest temp", "This chest is already registered as a shooter!");
		// A permanent chest shooter fires once per stored rocket and then shows Running: false
		// instead of being removed.
		assertEquals(2, count(run("wait 30"), "Launched Firework at 2.5, 64.5, 2.5 power 0 [BALL"));
		has("ur info S1", "Running: false", "Type: CHEST");
		stock(2, 2, 1);
		stock(2, 2, 1);
		// Restocking wakes the shooter with no start command: one launch within a single wait and
		// the other within 30.
		assertEquals(1, count(run("wait 1"), "Launched Firework at 2.5, 64.5, 2.5 power 0 [BALL"));
		assertEquals(1, count(run("wait 30"), "Launched Firework at 2.5, 64.5, 2.5 power 0 [BALL"));
		run("setblock 4 64 4 CHEST", "look 4 64 4");
		stock(4, 4, 1);
		has("ur chest temp 2", "Temporary chest shooter created.");
		// A temporary chest shooter is removed once its chest is emptied, so only S1 remains.
		assertEquals(1, count(run("wait 60"), "Launched Firework at 4.5, 64.5, 4.5 power 0 [BALL"));
		has("ur shooters", "Current shooters: S1\n");
		run("look 5 65 5");
		has("ur chest temp", "Target is not a chest!");
		has("ur chest now", "Invalid usage!");
	}

	@Test
	public void chestShootersBesideAShooterOfAWorldNotLoaded() throws Exception {
		// Writing the file after shutdown makes the next start read this S1 entry, a chest shooter
		// in world_nether. A new chest shooter still fires, and fires again after a restock,
		// beside it.
		server.shutdown();
		Files.write(new File("plugins/UltimateRockets/shooters.yml").toPath(), ("Shooters:\n  S1:\n"
				+ "    Coords: 2.0, 64.0, 2.0, world_nether\n    Delay: 10\n    ShooterType: CHEST\n"
				+ "    AmmoType: FROM_CHEST\n    Running: false\n").getBytes("UTF-8"));
		server = CraftServer.start(true);
		saveR();
		run("setblock 2 64 2 CHEST", "look 2 64 2");
		stock(2, 2, 1);
		has("ur chest perm", "Permanent chest shooter created.");
		assertEquals(1, count(run("wait 30"), "Launched"));
		stock(2, 2, 1);
		assertEquals(1, count(run("wait 1"), "Launched Firework at 2.5, 64.5, 2.5"));
		run("ur remove S1");
	}

	@Test
	public void fillChestOrDispenser() {
		saveR();
		run("setblock 2 64 2 CHEST", "look 2 64 2");
		has("ur fill R", "The chest was filled up with rockets.");
		run("rightclick 2 64 2");
		// A filled chest holds rockets up to its last slot, 26.
		has("view", "26: FIREWORK x 64 power 0 [BALL colors=[#B3312C]");
		run("close", "setblock 3 64 3 DISPENSER", "look 3 64 3");
		has("ur fill editor", "The dispenser was filled up with rockets.");
		has("ur fill Nope", "This rocket doesn't exist!");
		has("ur fill hand", "The item in your hand isn't a rocket!");
		run("ur give R 2");
		has("ur fill hand", "The dispenser was filled up with rockets.");
		// Filling from the hand leaves the held stack of 2 untouched.
		has("inv", "0: FIREWORK x 2 power 0");
		run("look 5 65 5");
		has("ur fill R", "Target is not a chest/dispenser!");
	}

	@Test
	public void creationsClickPutsSixtyFourOnTheCursor() {
		has("ur creations", "You don't have any saved rockets, yet!");
		saveR();
		has("ur creations", "Rocket creations opened!");
		has("view", "0: FIREWORK x 1 \"R\" [This is a rocket creation]");
		run("click 0");
		has("view", "cursor: FIREWORK x 64 \"Firework Rocket\" [] power 0 [BALL");
	}

	@Test
	public void giveRocketsAndItemsToSelfAndOthers() {
		saveR();
		run("ur give R 2", "ur give firecracker 3", "ur give etna 2", "ur give lightball");
		// One Etna order gives two buckets, in slots 2 and 3. One light ball order gives a stack
		// of 64.
		has("inv", "0: FIREWORK x 2 power 0 [BALL", "1: BLAZE_ROD x 3 \"Firecracker\"",
				"2: LAVA_BUCKET x 1 \"Etna\"", "3: LAVA_BUCKET x 1", "4: MAGMA_CREAM x 64 \"Light Ball\"");
		has("ur give etna", "You don't have enough space for that stuff!");
		has("ur give etna x", "Invalid input string for amount value!");
		has("ur give Nope", "A rocket with that name doesn't exist!");
		for (int i = 0; i < 30; i++)
			run("ur give lightball");
		run("ur give lightball 63");
		// After the loop and the 63, the inventory cannot take 2 more light balls but can still
		// take 1.
		has("ur give lightball 2", "You don't have enough space for that stuff!");
		has("ur give lightball 1", "Here you go!");
		run("join Bob");
		has("ur give lightball 5 Bob", "The specified item was given to Bob!");
		// The console may give items, but only to a named player.
		has("console ur give R 1 Bob", "The specified item was given to Bob!");
		has("as Bob inv", "0: MAGMA_CREAM x 5", "1: FIREWORK x 1");
		has("ur give etna 1 Nobody", "This player doesn't exist!");
	}

	@Test
	public void thrownItemsPlayTheirEffectsAreNotPickedUpAndAreKilled() {
		run("ur give firecracker 1", "use");
		String out = run("wait 100");
		// Each thrown item must show its effect within the waits. ur kill then removes the one
		// item entity left, and a dispensed Etna lands as an item that kill also removes.
		assertTrue(out, out.contains("Explosion at") && out.contains("[STAR flicker trail colors=[#808080, #000000]"));
		run("ur give lightball 1", "use");
		out = run("wait 80");
		assertTrue(out, out.contains("MOBSPAWNER_FLAMES") && out.contains("[BALL_LARGE flicker trail colors=[#FFA500, #FFFF00]"));
		run("ur give etna 1", "use");
		out = run("wait 30");
		assertTrue(out, out.contains("Effect SMOKE") && out.contains("[BURST flicker trail"));
		assertFalse(run("inv").contains(":5"));
		has("ur kill 10", "1 entities were removed from world.");
		assertFalse(run("entities").contains("Item"));
		has("ur kill x", "Invalid input string for radius value!");
		run("setblock 3 64 3 DISPENSER", "ur give etna 1", "rightclick 3 64 3", "click 9 shift", "close");
		run("dispense 3 64 3");
		has("entities", "Item at 3.5", "LAVA_BUCKET:5 x 1 \"Etna\"");
		has("ur kill 10", "1 entities were removed");
	}

	@Test
	public void recipesAndTheCraftingNode() {
		run("workbench", "hold SULPHUR", "click 10", "click 1", "hold STICK", "click 10", "click 4");
		has("view", "0: BLAZE_ROD x 1 \"Firecracker\"");
		run("deop");
		// The result shows for anyone, but after deop taking it out needs a per-item permission
		// node. Granting the firecracker node allows it, and shift clicks are checked too.
		has("click 0", "You aren't permitted to craft firecrackers!");
		run("grant UltimateRockets.firecracker", "click 0");
		has("view", "cursor: BLAZE_ROD x 1 \"Firecracker\"");
		run("close", "workbench", "hold SULPHUR", "click 10", "click 2", "hold FIREBALL", "click 10", "click 5", "hold BUCKET", "click 10", "click 8");
		has("view", "0: LAVA_BUCKET x 1 \"Etna\"");
		has("click 0 shift", "You aren't permitted to craft etnas!");
		run("workbench", "hold GLOWSTONE_DUST", "click 10", "click 4", "hold ENDER_PEARL", "click 10", "click 5", "hold SULPHUR", "click 10", "click 6");
		has("view", "0: MAGMA_CREAM x 1 \"Light Ball\"");
		has("click 0", "You aren't permitted to craft light balls!");
	}

	@Test
	public void shootersAndRocketsAreKeptAcrossRestarts() throws Exception {
		saveR();
		run("ur create R amount 3", "ur create random amount 0", "ur create random amount 0");
		run("ur start S2", "ur remove S1");
		server.shutdown();
		server = CraftServer.start(true);
		// Ids are renumbered on reload. After S1 is removed, the old S2 and S3 come back as S1 and
		// S2, and S1 is the running infinite one.
		has("ur shooters", "Current shooters: S1, S2");
		has("ur info S1", "Running: true", "Type: INFINITE");
		has("ur give R 1", "Here you go!");
		run("ur remove S1");
		server.shutdown();
		server = CraftServer.start(true);
		has("ur shooters", "Current shooters: S1\n");
		// The only shooter left, first created as S3 and never started, loads as S1 and stays
		// stopped.
		has("ur info S1", "Running: false");
		// Timers keep the time they have left: stopped after starting, never started, and running
		// at the server stop.
		run("ur create random timer 30", "ur create random timer 30", "ur create random timer 30");
		run("ur start S2", "ur stop all", "ur start S4");
		server.shutdown();
		// Each of the three 30-second timers must be saved with 29 or 30 seconds left. They are
		// counted in the raw file after shutdown, and the anchored pattern skips other keys.
		Matcher m = Pattern.compile("DurationTime: (29|30)\n").matcher(
				new String(Files.readAllBytes(new File("plugins/UltimateRockets/shooters.yml").toPath()), "UTF-8"));
		int timers = 0;
		while (m.find())
			timers++;
		assertEquals(3, timers);
		// Started again so that @After has a server to shut down.
		server = CraftServer.start(true);
	}
}
