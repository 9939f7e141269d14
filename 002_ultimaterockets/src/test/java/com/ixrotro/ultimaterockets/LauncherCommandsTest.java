/*
 * Drives the plugin's launcher commands through the server console and checks the printed replies.
 * It covers creation from each rocket source, how the three timed kinds count down or keep on,
 * chest-fed launchers, activation and the personal list, reload, restart, file round trips and
 * help pages. Each test starts from ServerTest's fresh server and empty data folder. saveARocket
 * then saves a rocket named Sky, and launchers are named Launcher1, Launcher2 and so on in
 * creation order.
 */
package com.ixrotro.ultimaterockets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixrotro.ultimaterockets.launcher.Launcher;
import com.ixrotro.ultimaterockets.reader.CompressedStringReader;

import java.io.File;

import org.bukkit.craftbukkit.v1_5_R1.CraftServer;
import org.junit.Before;
import org.junit.Test;

public class LauncherCommandsTest extends ServerTest {
	@Before
	public void saveARocket() {
		// The random firework lands in the hand and is saved as Sky; the tests mostly call it sky,
		// which works because rocket names are matched ignoring case.
		server.console("rocket give random 1");
		server.console("rocket save hand Sky");
	}

	/**
	 * Counts launches in the output of a wait; the -1 limit keeps a trailing empty piece, so "x
	 * Launched Firework" splits into 2 pieces and counts 1 instead of 0.
	 */
	private int launched(int ticks) {
		return server.console("wait " + ticks).split("Launched Firework", -1).length - 1;
	}

	@Test
	public void createFromEverySourceAtThePlayerOrTheTarget() {
		server.console("rocket list add Sky");
		server.console("rocket load hand");
		// The arguments are amount, delay in ticks, source, temporary and active; Launcher1's
		// details below echo 2, 5, ✔ and ✔.
		has("launcher amount 2 5 hand true true", "Amount launcher Launcher1 was successfully created.");
		server.console("look 3 64 3");
		// A trailing true places the launcher at the looked-at block (3.0, 64.0, 3.0) rather than
		// at the player (0.5, 64.0, 0.5), as Launcher4 and Launcher5 show.
		has("launcher timer 60 5 editor false false true", "Timer launcher Launcher2 was successfully created.");
		has("launcher infinite 5 list false false true", "Infinite launcher Launcher3 was successfully created.");
		server.console("launcher infinite 5 random false false");
		server.console("launcher amount 1 5 sky false false");
		// The newline after "Source: Rocket" keeps it from matching "Source: Rocket list"; both
		// hand and sky sources show as a plain Rocket.
		has("launcher details Launcher1", "Type: Amount", "Source: Rocket\n", "Position: world, 0.5, 64.0, 0.5",
			"Delay: 5 ticks", "Temporary: ✔", "Active: ✔", "Amount: 2");
		has("launcher details launcher2", "Type: Timer", "Position: world, 3.0, 64.0, 3.0", "Temporary: ✘", "Active: ✘",
			"Duration: 60 seconds");
		has("launcher details Launcher3", "Type: Infinite", "Source: Rocket list", "Position: world, 3.0, 64.0, 3.0");
		has("launcher details Launcher4", "Source: Random rockets", "Position: world, 0.5, 64.0, 0.5");
		has("launcher details Launcher5", "Source: Rocket\n", "Amount: 1");
		has("launcher created", "Launcher1, Launcher2, Launcher3, Launcher4, Launcher5");
		has("launcher amount 1 5 nothing false false", "A rocket with that name doesn't exist!");
		// An amount must be above zero, and the temporary flag must be true or false.
		has("launcher amount 0 5 random false false", "higher than 0");
		has("launcher infinite 5 random maybe false", "The entered temporary value is invalid");
		server.console("rocket list remove all");
		// After the list is emptied, a list source is refused.
		has("launcher timer 1 5 list false false", "Your list is empty!");
		server.console("hold STONE");
		has("launcher infinite 5 hand false false", "The item in your hand is not a rocket!");
		has("launcher details Launcher6", "A launcher with that name doesn't exist!");
	}

	@Test
	public void amountCountsDownTimerRunsOutInfiniteKeepsOn() throws Exception {
		// Over 20 ticks at a 5-tick delay, the amount launcher fires 2 and is removed, while the
		// active timer and the infinite launcher fire 4 each, for 10 in all; the inactive timer
		// fires none.
		server.console("launcher amount 2 5 random false true");
		server.console("launcher timer 1 5 sky false true");
		server.console("launcher timer 1 5 sky false false");
		server.console("launcher infinite 5 sky false true");
		String out = server.console("wait 20");
		assertEquals(out, 10, out.split("Launched Firework", -1).length - 1);
		assertTrue(out, out.contains("Launcher 'Launcher1' was removed."));
		// The timer's one second passes only during this sleep, so it runs out and is removed;
		// afterwards only the infinite launcher fires 4 in 20 ticks.
		Thread.sleep(1100);
		assertEquals(4, launched(20));
		// Only time spent active counts.
		has("launcher created", "These are all created launchers: Launcher3, Launcher4\n");
		// Launcher3 was never active, so it still has its full second.
		has("launcher details Launcher3", "Duration: 1 seconds");
	}

	@Test
	public void chestFiresItsFireworksSleepsWhenEmptyAndWakesWhenRefilled() {
		// Two neighbouring chests; the three fireworks are moved into both of them, and the
		// launcher on the first still counts all 3.
		server.console("setblock 2 64 2 CHEST");
		server.console("setblock 2 64 3 CHEST");
		server.console("look 2 64 2");
		has("launcher chest 5 false true", "This chest doesn't contain any rockets!");
		server.console("hold FIREWORK 3");
		for (String line : new String[] { "rightclick 2 64 2", "click 27 right", "click 5", "close", "rightclick 2 64 3",
			"click 27", "click 0", "close" })
			server.console(line);
		has("launcher chest 5 false true", "Chest launcher Launcher1 was successfully created.");
		// A second launcher on the same chest is refused.
		has("launcher chest 5 false true", "already registered");
		has("launcher details Launcher1", "Type: Chest", "Remaining rockets: 3");
		// The rockets launch from the block's centre, 2.5, 64.5, 2.5, and the launcher deactivates
		// itself once the chest is empty.
		has("wait 20", "Launched Firework at 2.5, 64.5, 2.5", "Launcher 'Launcher1' was deactivated.");
		has("launcher details Launcher1", "Active: ✘", "Remaining rockets: 0");
		server.console("hold FIREWORK 2");
		server.console("rightclick 2 64 3");
		server.console("click 27");
		// Putting fireworks back into the chest wakes the launcher at once, and it fires within 3
		// ticks, less than its 5-tick delay.
		has("click 4", "Launcher 'Launcher1' was activated.");
		server.console("close");
		assertEquals(1, launched(3));
		// A block that is no longer a chest ends the launcher.
		server.console("setblock 2 64 2 AIR");
		has("wait 10", "Launcher 'Launcher1' was removed.");
	}

	@Test
	public void activateDeactivateListContentsTpAndRemove() {
		has("launcher activate all", "There are no launchers!");
		// Launcher1 and Launcher3 stand at the player and Launcher2 at the target; only Launcher3
		// starts active.
		server.console("launcher infinite 5 sky false false");
		server.console("look 3 64 3");
		server.console("launcher infinite 5 sky false false true");
		server.console("launcher infinite 5 sky false true");
		has("launcher contents", "Your list is empty!");
		has("launcher list add Launcher1", "Launcher Launcher1 was added to your list.");
		has("launcher list add launcher1", "already on your list");
		has("launcher list add Nope", "doesn't exist");
		has("launcher contents", "on your list: Launcher1\n");
		has("launcher activate list", "All launchers on your list were activated.");
		has("launcher activate Launcher1", "This launcher is already active!");
		// Already active launchers are named as exceptions; with three active at a 5-tick delay,
		// 10 ticks give 2 launches each, 6 in all.
		has("launcher activate all", "All launchers, except Launcher1 and Launcher3, were activated.");
		assertEquals(6, launched(10));
		has("launcher deactivate Launcher2", "Launcher Launcher2 was deactivated.");
		has("launcher deactivate all", "All launchers, except Launcher2, were deactivated.");
		has("launcher deactivate list", "already inactive");
		assertEquals(0, launched(10));
		// The player now stands at Launcher2's position, so Launcher4 created next sits at 3.0,
		// 64.0, 3.0 without the 0.5 offsets.
		has("launcher tp Launcher2", "You were teleported to launcher Launcher2.");
		server.console("launcher infinite 5 sky false false");
		has("launcher details Launcher4", "Position: world, 3.0, 64.0, 3.0");
		// Launcher1 is on the list already and stands on it once.
		has("launcher list add all", "All launchers were added to your list.");
		has("launcher contents", "on your list: Launcher1, Launcher2, Launcher3, Launcher4\n");
		has("launcher list remove all", "All launchers were removed from your list.");
		has("launcher list add all", "All launchers were added to your list.");
		// The reply keeps the name as typed, while the match ignores case.
		has("launcher list remove launcher1", "Launcher launcher1 was removed from your list.");
		// Only Launcher1 was taken off the list, so the other three are removed from the server.
		has("launcher remove list", "All launchers on your list were removed.");
		has("launcher created", "These are all created launchers: Launcher1\n");
		has("launcher remove Launcher1", "Launcher Launcher1 was removed.");
		server.console("launcher infinite 5 sky false false");
		has("launcher remove all", "All launchers were removed.");
		has("launcher created", "There are no launchers!");
	}

	@Test
	public void reloadKeepsWhatIsNotTemporary() {
		server.console("launcher amount 7 10 sky false false");
		// The temporary launcher is dropped by the reload, while the inactive, non-temporary one
		// is kept with its amount.
		server.console("launcher infinite 5 random true true");
		has("launcher reload", "1 launcher loaded.", "Plugin version 2.0 was reloaded.");
		has("launcher created", "created launchers: Launcher1\n");
		has("launcher details Launcher1", "Active: ✘", "Amount: 7");
	}

	@Test
	public void launchersAreKeptAcrossARestart() {
		server.console("rocket list add Sky");
		server.console("launcher timer 100 5 list false true");
		server.console("launcher amount 3 5 sky false false");
		// The new server goes into the field so that ServerTest's stopServer shuts it down.
		server.shutdown();
		server = CraftServer.start(true);
		String out = has("launcher details Launcher1", "Source: Rocket list", "Active: ✔", "Duration: 100 seconds");
		// Rules out a raw 100000 in the details.
		assertFalse(out, out.contains("100000"));
		has("launcher details Launcher2", "Active: ✘", "Amount: 3");
		// Only the active timer fires after the restart: 2 launches in 10 ticks at a 5-tick delay.
		assertEquals(2, launched(10));
	}

	@Test
	public void launcherFilesRoundTripAndBadOnesAreKept() throws Exception {
		// The list source and the filled chest are set up so that list and chest launchers can be
		// created.
		server.console("rocket list add all");
		server.console("setblock 2 64 2 CHEST");
		server.console("look 2 64 2");
		server.console("rocket fill Sky");
		server.console("launcher amount 3 5 list false false");
		server.console("launcher timer 80 5 sky false true");
		server.console("launcher infinite 5 random false false");
		server.console("launcher chest 5 false true");
		UltimateRockets plugin = (UltimateRockets) server.getPluginManager().getPlugin("UltimateRockets");
		for (Launcher l : plugin.launcherManager.getLaunchers()) {
			assertTrue(l.saveToFile());
			Launcher back = Launcher.fromFile(plugin, l.getName());
			// A launcher read back from its file must print the same as the one that wrote it.
			assertEquals(l.toString(), back.toString());
			back.deactivate();
		}
		// A launcher file with too few fields fails to load, yet the four good ones load and the
		// bad file stays on disk.
		new CompressedStringReader("Bad.lnchr", "plugins/UltimateRockets/launchers/").saveToFile("AMOUNT&ROCKET");
		has("launcher reload", "Failed to load launcher 'Bad'", "4 launchers loaded.");
		assertTrue(new File("plugins/UltimateRockets/launchers/Bad.lnchr").exists());
	}

	@Test
	public void helpPagesPerSender() {
		has("launcher help", "Launcher command help page", "/launcher amount <amount>", "Page 1 of 4");
		has("launcher help 4", "/launcher help [page]", "Page 4 of 4");
		has("launcher help 5", "This help page doesn't exist!");
		has("launcher help x", "The entered number is invalid");
		// Without op and with only the created permission, help shrinks to one page holding that
		// command.
		server.console("deop");
		server.console("grant UltimateRockets.launcher.created");
		has("launcher help", "/launcher created", "Page 1 of 1");
	}

}
