// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// The console jar: a server in the working directory; standard input is read on its own thread,
// while the main thread runs the lines and ticks every 50 ms. End of input stops the server.
public class Main {
	public static void main(String[] args) throws Exception {
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread() {
			@Override
			public void run() {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
				try {
					for (String line = in.readLine(); line != null; line = in.readLine())
						lines.add(line);
				} catch (IOException e) {
					e.printStackTrace();
				}
				lines.add("stop");
			}
		};
		reader.setDaemon(true);
		CraftServer server = CraftServer.start(false);
		server.realTime = true;
		reader.start();
		long next = System.currentTimeMillis() + 50;
		while (server.isRunning()) {
			String line = lines.poll(Math.max(0, next - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (line != null)
				server.run(line);
			if (System.currentTimeMillis() >= next && server.isRunning()) {
				server.tick();
				next = Math.max(next + 50, System.currentTimeMillis());
			}
		}
		System.exit(0);
	}
}
