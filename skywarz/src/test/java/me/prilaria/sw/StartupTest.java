/*
 * Writes a games.yml before the plugin loads, with Old marked finished and New not. The test then
 * checks that the default config and menu files were written and that both games were loaded in
 * file order. Old must open in LOBBY and New stay CLOSED. It also reads BungeeCord settings from
 * the default config.
 */
package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import lanvirio.BungeeConfig;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class StartupTest extends ServerTest {

	static void beforePlugin() throws Exception {
		File games = new File("plugins/SkyWarz/games.yml");
		games.getParentFile().mkdirs();
		Files.writeString(games.toPath(), "games:\n  Old:\n    min: 2\n    finished: true\n  New:\n    min: 3\n");
	}

	@Test
	void theStartWritesTheDefaultFilesAndLoadsTheGames() {
		for (String file : new String[] { "config", "messages", "items", "scoreboard", "chests", "kits", "signs", "inventorys/kit-inv",
				"inventorys/clicked-kit-inv", "inventorys/select-kit-inv", "inventorys/spectator-inv", "inventorys/team-inv" })
			assertTrue(new File("plugins/SkyWarz/" + file + ".yml").isFile(), file);
		// The games keep the order of games.yml.
		assertEquals(List.of("Old", "New"), GameManager.games);
		assertEquals(GameState.LOBBY, state("Old"));
		// New has no finished flag, so it stays closed.
		assertEquals(GameState.CLOSED, state("New"));
		Player ann = join("Ann", true);
		chat(ann, "/sw");
		assertEquals("[Skywars] Skywarz by plugindev", read(ann).get(0));
	}

	@Test
	void bungeecordSettingsComeFromTheConfig() {
		assertFalse(BungeeConfig.isEnabled());
		assertEquals("lobby", BungeeConfig.getFallback());
		assertEquals("\u00a7aLobby", BungeeConfig.getMotd("lobby"));
	}
}
