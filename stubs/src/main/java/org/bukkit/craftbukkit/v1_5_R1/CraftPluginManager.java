// Part of the stand-in server (stubs/): a plain stand-in for the Bukkit host; not the real API.
package org.bukkit.craftbukkit.v1_5_R1;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

// The plugins by name, and the @EventHandler methods registered for them.
public class CraftPluginManager implements PluginManager {
	private final CraftServer server;
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static class Handler {
		final Listener listener;
		final Plugin plugin;
		final Method method;
		final EventHandler info;

		Handler(Listener listener, Plugin plugin, Method method) {
			this.listener = listener;
			this.plugin = plugin;
			this.method = method;
			this.info = method.getAnnotation(EventHandler.class);
		}
	}

	CraftPluginManager(CraftServer server) {
		this.server = server;
	}

	void add(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Plugin[] getPlugins() {
		return plugins.values().toArray(new Plugin[plugins.size()]);
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return plugin.isEnabled();
	}

	public void enablePlugin(Plugin plugin) {
		try {
			((JavaPlugin) plugin).setEnabled(true);
		} catch (Throwable t) {
			CraftServer.print("Error occurred while enabling " + plugin.getName() + ": " + t);
			t.printStackTrace();
		}
	}

	// onDisable, then its tasks cancelled and its listeners unregistered.
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled())
			return;
		try {
			((JavaPlugin) plugin).setEnabled(false);
		} catch (Throwable t) {
			CraftServer.print("Error occurred while disabling " + plugin.getName() + ": " + t);
			t.printStackTrace();
		}
		server.getScheduler().cancelTasks(plugin);
		for (Iterator<Handler> it = handlers.iterator(); it.hasNext();)
			if (it.next().plugin == plugin)
				it.remove();
	}

	// Every method annotated @EventHandler whose one parameter is an event.
	public void registerEvents(Listener listener, Plugin plugin) {
		// Registers whether or not the plugin is enabled, unlike Bukkit, which throws
		// IllegalPluginAccessException for a plugin that is not enabled.
		for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.isAnnotationPresent(EventHandler.class) && !m.isBridge() && m.getParameterTypes().length == 1
						&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
					m.setAccessible(true);
					handlers.add(new Handler(listener, plugin, m));
				}
	}

	public void unregisterEvents(Listener listener) {
		for (Iterator<Handler> it = handlers.iterator(); it.hasNext();)
			if (it.next().listener == listener)
				it.remove();
	}

	// The handlers run by priority, LOWEST first (in order of registration within one priority);
	// a cancelled event still reaches the later ones, except those marked ignoreCancelled.
	public void callEvent(Event event) {
		List<Handler> called = new ArrayList<Handler>();
		for (Handler h : handlers)
			if (h.method.getParameterTypes()[0].isInstance(event))
				called.add(h);
		Collections.sort(called, new Comparator<Handler>() {
			public int compare(Handler a, Handler b) {
				return a.info.priority().compareTo(b.info.priority());
			}
		});
		// Handlers run even when their plugin is disabled, unlike Bukkit, which skips them; here a
		// disabled plugin's handlers stop running only because disablePlugin removes them.
		for (Handler h : called) {
			if (h.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())
				continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				CraftServer.print("Could not pass event " + event.getEventName() + " to " + h.plugin.getName() + ": " + e.getCause());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
