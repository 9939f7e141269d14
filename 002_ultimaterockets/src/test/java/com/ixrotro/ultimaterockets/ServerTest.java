package com.ixrotro.ultimaterockets;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.craftbukkit.v1_5_R1.CraftServer;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server with the plugin on a clean data folder before each test.
 */
public abstract class ServerTest {
	protected CraftServer server;

	@Before
	public void startServer() {
		delete(new File("plugins/UltimateRockets"));
		server = CraftServer.start(true);
	}

	@After
	public void stopServer() {
		server.shutdown();
	}

	/** Runs the console line and checks that its output holds every part. */
	protected String has(String line, String... parts) {
		String out = server.console(line);
		for (String part : parts)
			assertTrue(line + " -> " + out, out.contains(part));
		return out;
	}

	static void delete(File f) {
		File[] files = f.listFiles();
		if (files != null)
			for (File c : files)
				delete(c);
		f.delete();
	}
}
