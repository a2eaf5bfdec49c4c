/*
 * Tests join signs for arena Sky and the server's autojoin arena, in order, with op Ann and player
 * Bob. Signs are placed by console command, and the helper lines reads their text back. The test
 * then checks the signs SignListener.manager keeps for each arena.
 */
package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.prilaria.sw.sign.SignListener;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Join signs, and the arena a player entering the server joins. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class SignTest extends ServerTest {

	static Player ann, bob;

	@BeforeAll
	static void arena() throws Exception {
		ann = join("Ann", true);
		buildArena(ann, "Sky", 2, 1, 2);
		bob = join("Bob", false);
	}

	/**
	 * Reads the four lines of the sign at that block with colour codes stripped.
	 */
	static String[] lines(int x, int y, int z) {
		String[] lines = ((Sign) ann.getWorld().getBlockAt(x, y, z).getState()).getLines();
		for (int i = 0; i < 4; i++)
			lines[i] = ChatColor.stripColor(lines[i]);
		return lines;
	}

	@Test
	@Order(1)
	void aJoinSignIsDrawnAndJoinsTheArena() {
		// The sign's four lines are separated by '|'; 2 ticks let the plugin redraw it.
		server.console("sign Ann 5 64 5 [sw]|Sky||");
		server.tick(2);
		assertArrayEquals(new String[] { "\u2022 Skywars \u2022", "Sky", "Lobby", "0 / 2" }, lines(5, 64, 5));
		// Each sign is stored as x:y:z:world under its arena.
		assertEquals(List.of("5:64:5:world"), SignListener.manager.getSigns("Sky"));
		server.console("rightclick Bob 5 64 5");
		server.tick(2);
		assertTrue(GameManager.isIngame(bob));
		// Bob's join by right-click raises the player count on the sign.
		assertEquals("1 / 2", lines(5, 64, 5)[3]);
	}

	@Test
	@Order(2)
	void aSignForAnUnknownArenaIsRemoved() {
		read(ann);
		server.console("sign Ann 6 64 5 [sw]|Nope||");
		assertEquals(Material.AIR, ann.getWorld().getBlockAt(6, 64, 5).getType());
		assertEquals(List.of("[Skywars] This game is not exist."), read(ann));
	}

	@Test
	@Order(3)
	void aSignThatIsGoneIsDropped() {
		// A fractional location is matched by its block, 5 64 5.
		Location sign = new Location(ann.getWorld(), 5.7, 64.2, 5.1);
		assertEquals("Sky", SignListener.manager.getGameFromSign(sign).getName());
		server.console("setblock 5 64 5 STONE");
		// Once its block is stone, the sign is no longer known after Sky's state is set, and Sky's
		// sign list is empty.
		GameManager.setGameState("Sky", GameState.LOBBY);
		assertFalse(SignListener.manager.isSign(sign));
		assertTrue(SignListener.manager.getSigns("Sky").isEmpty());
	}

	@Test
	@Order(4)
	void playersEnteringTheServerJoinTheAutojoinArena() {
		read(ann);
		chat(ann, "/sw setbungeeautojoin Nope");
		// The unknown arena is refused first; Sky is then saved as autojoin, so Cara lands in Sky
		// just by entering the server.
		chat(ann, "/sw setbungeeautojoin Sky");
		assertEquals("[Skywars] This game is not exist!", read(ann).get(0));
		assertEquals("Sky", GameManager.config.getCfg().getString("autojoin"));
		Player cara = join("Cara", false);
		assertEquals("Sky", GameManager.getGame(cara));
	}
}
