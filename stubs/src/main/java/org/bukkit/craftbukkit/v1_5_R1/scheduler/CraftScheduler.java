// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.craftbukkit.v1_5_R1.CraftServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

// Tasks by id, run on the server's ticks (20 a second). A delay of 0 runs on the next tick;
// asynchronous tasks run like synchronous ones.
public class CraftScheduler implements BukkitScheduler {
	private final Map<Integer, Task> tasks = new TreeMap<Integer, Task>();
	private int lastId;
	private long tick;

	private static class Task {
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long next;

		Task(Plugin plugin, Runnable runnable, long next, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	/**
	 * Plugin and task go unchecked here; Bukkit throws for a null plugin or task and for a plugin
	 * that is not enabled.
	 */
	private int schedule(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, new Task(plugin, task, tick + Math.max(1, delay), period));
		return lastId;
	}

	public void tick() {
		tick++;
		for (Map.Entry<Integer, Task> e : new ArrayList<Map.Entry<Integer, Task>>(tasks.entrySet())) {
			Task t = e.getValue();
			if (tasks.get(e.getKey()) != t || t.next > tick)
				continue;
			if (t.period < 0)
				tasks.remove(e.getKey());
			else
				t.next = tick + Math.max(1, t.period);
			try {
				t.runnable.run();
			} catch (Throwable x) {
				CraftServer.print("Task #" + e.getKey() + " for " + t.plugin.getName() + " generated an exception: " + x);
				x.printStackTrace();
			}
		}
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, -1);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		return schedule(plugin, task, 0, -1);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, period);
	}

	public int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, -1);
	}

	public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, period);
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	public void cancelTasks(Plugin plugin) {
		for (Iterator<Task> it = tasks.values().iterator(); it.hasNext();)
			if (it.next().plugin == plugin)
				it.remove();
	}

	public boolean isQueued(int taskId) {
		return tasks.containsKey(taskId);
	}
}
