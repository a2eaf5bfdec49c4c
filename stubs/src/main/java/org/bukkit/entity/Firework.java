// Stand-in for the Bukkit API (1.8), not the real thing: a firework rocket; it bursts after its power's flight time.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {

	private FireworkMeta meta = new FireworkMeta();
	private int age;

	public Firework(Location location) {
		super(UUID.randomUUID(), location);
	}

	public FireworkMeta getFireworkMeta() {
		return meta.clone();
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta.clone();
	}

	/** Called each tick; true once it has burst and is gone. */
	public boolean tick() {
		if (++age < 10 + 10 * meta.getPower())
			return false;
		remove();
		return true;
	}

	@Override
	public EntityType getType() {
		return EntityType.FIREWORK;
	}
}
