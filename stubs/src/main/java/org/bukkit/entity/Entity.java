// Stand-in for the Bukkit API (1.8), not the real thing: something with a place in a world.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {

	private final UUID uuid;
	protected Location location;

	protected Entity(UUID uuid, Location location) {
		this.uuid = uuid;
		this.location = location;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public abstract EntityType getType();

	public boolean teleport(Location to) {
		location = to;
		return true;
	}

	public boolean teleport(Entity to) {
		return teleport(to.getLocation());
	}

	public void remove() {
		getWorld().entities.remove(this);
	}

	/** The other entities within the box around this one. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = getWorld().getNearbyEntities(location, x, y, z);
		near.remove(this);
		return near;
	}
}
