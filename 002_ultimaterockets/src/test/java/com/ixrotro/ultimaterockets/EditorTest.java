package com.ixrotro.ultimaterockets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;

public class EditorTest extends ServerTest {
	private static final String ERROR = "You must select some colors first!";

	@Before
	public void openEditor() {
		assertTrue(server.console("rocket editor").contains("editor interface opened"));
	}

	private String click(String... slots) {
		String out = "";
		for (String slot : slots)
			out += server.console("click " + slot);
		return out;
	}

	/** The view's line for a slot, "" when the slot is empty. */
	private String slot(int slot) {
		for (String line : server.console("view").split("\r?\n"))
			if (line.startsWith("  " + slot + ": "))
				return line;
		return "";
	}

	@Test
	public void editorBuildsSavesAndLaunchesARocket() {
		// Colour layer: red and green added, green removed, then the fade switch and blue as fade.
		click("0", "10", "11", "11 right", "17", "13");
		assertTrue(slot(17), slot(17).contains("EYE_OF_ENDER x 1 \"Color switch\" [Editing: fade colors"));
		// Effect layer: twinkle on, trail on and off again; shape star; power 4.
		click("1", "9", "10", "10 right", "2", "11", "3", "12");
		String rocket = "power 4 [STAR flicker colors=[#B3312C] fade=[#253192]]";
		assertTrue(slot(4), slot(4).endsWith("\"Rocket\" [This is the current rocket, Click to get a full stack of it] " + rocket));
		assertEquals("", slot(17));
		click("4");
		assertTrue(server.console("view").contains("cursor: FIREWORK x 64 " + rocket));
		assertTrue(click("7").contains("saved as Rocket1"));
		assertTrue(click("8").contains("Launched Firework at 0.5, 66.5, 0.5 " + rocket));
		assertTrue(server.console("view").contains("Crafting"));
	}

	@Test
	public void effectSwitchAndReset() {
		// Stepping up needs a valid effect, adds an effect and shows the index as the stack size.
		click("6");
		assertTrue(slot(6), slot(6).contains("x 1") && slot(6).contains(ERROR));
		click("0", "10", "6");
		assertTrue(slot(6), slot(6).contains("ITEM_FRAME x 2") && !slot(6).contains(ERROR));
		assertEquals("", slot(9));
		click("6");
		assertTrue(slot(6), slot(6).contains("x 2") && slot(6).contains(ERROR));
		// A first colour for effect 2 drops the error lines.
		click("0", "12");
		assertFalse(slot(6).contains(ERROR));
		assertTrue(slot(4), slot(4).endsWith("power 0 [BALL colors=[#B3312C] fade=[], BALL colors=[#51301A] fade=[]]"));
		click("6 right");
		assertTrue(slot(6), slot(6).contains("ITEM_FRAME x 1"));
		click("5");
		assertTrue(slot(4), slot(4).endsWith("power 0 []"));
		// Save and launch refuse an empty rocket.
		String out = click("7", "8");
		assertFalse(out, out.contains("saved") || out.contains("Launched"));
		assertTrue(slot(7).contains(ERROR) && slot(8).contains(ERROR));
	}

	@Test
	public void switchAndLayerRules() {
		click("1", "0", "17");
		// The switch toggles before its handler, which toggles it back for want of colours.
		assertTrue(slot(17), slot(17).contains("MAGMA_CREAM") && slot(17).contains(ERROR));
		// Instances survive their layer being deactivated and activated again.
		click("3", "0");
		assertTrue(slot(17).contains(ERROR));
		// Clicks in the menu and shift-clicks from below are cancelled.
		server.console("hold DIRT 5");
		click("9", "27 shift");
		assertFalse(server.console("view").contains("cursor"));
		assertTrue(server.console("inv").contains("0: DIRT x 5"));
		// Only clearView (reset) discards instances.
		click("5", "0");
		assertFalse(slot(17).contains(ERROR));
		assertFalse(slot(1).contains(ERROR));
	}

}
