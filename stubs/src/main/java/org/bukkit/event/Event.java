// Stand-in for the Bukkit API (1.8), not the real thing. Something that happened on the server; listeners may cancel it.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	public String getEventName() {
		return getClass().getSimpleName();
	}
}
