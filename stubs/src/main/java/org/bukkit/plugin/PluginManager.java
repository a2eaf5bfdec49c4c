// Stand-in for the Bukkit API (1.8), not the real thing. Keeps the @EventHandler methods of registered listeners and calls those whose parameter fits an event, in priority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {

	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final EventPriority priority;

		Handler(Plugin plugin, Listener listener, Method method, EventPriority priority) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.priority = priority;
		}
	}

	private List<Handler> handlers = new ArrayList<Handler>();

	public synchronized void registerEvents(Listener listener, Plugin plugin) {
		List<Handler> next = new ArrayList<Handler>(handlers);
		for (Method m : listener.getClass().getMethods()) {
			EventHandler annotation = m.getAnnotation(EventHandler.class);
			if (annotation == null || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				continue;
			m.setAccessible(true);
			next.add(new Handler(plugin, listener, m, annotation.priority()));
		}
		// A stable sort keeps the order of registration within one priority.
		next.sort(Comparator.comparing((Handler h) -> h.priority));
		handlers = next;
	}

	public synchronized void unregisterAll(Plugin plugin) {
		List<Handler> next = new ArrayList<Handler>(handlers);
		next.removeIf(h -> h.plugin == plugin);
		handlers = next;
	}

	/** A handler that throws is reported, and the others still run. */
	public void callEvent(Event event) {
		for (Handler h : handlers) {
			if (!h.method.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				System.err.println("Could not pass event " + event.getEventName() + " to " + h.plugin.getName());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
