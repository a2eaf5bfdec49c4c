package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class CommandTest extends ServerTest {

	@Test
	void adminCreatesAndListsArenas() {
		Player alex = join("Alex", true);
		chat(alex, "/sw create Arena 2");
		chat(alex, "/sw list");
		List<String> said = read(alex);
		assertEquals("[Skywars] Arena Arena with 2 minimum players was created!", said.get(0));
		assertTrue(said.contains("[Skywars] - Arena"), said.toString());
		assertEquals(2, GameManager.config.getCfg().getInt("games.Arena.min"));
	}
}
