/*
 * Drives the /sw command as an operator and as a plain player. Each test checks the chat replies,
 * the refusal sound, and what each subcommand leaves in GameManager.config. Each test uses its own
 * player and arena names.
 */
package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class CommandTest extends ServerTest {

	@Test
	void infoHintsAtHelpForAdminsOnly() {
		// The true flag makes Opal the operator, who alone gets the help hint.
		Player op = join("Opal", true), guest = join("Gus", false);
		chat(op, "/sw");
		chat(guest, "/sw");
		assertEquals(List.of("[Skywars] Skywarz by plugindev", "[Skywars] Use /sw help"), read(op));
		assertEquals(List.of("[Skywars] Skywarz by plugindev"), read(guest));
	}

	@Test
	void helpShowsTheAdminPartToAdminsOnly() {
		Player op = join("Hera", true), guest = join("Hugo", false);
		chat(op, "/sw help");
		chat(guest, "/sw help");
		List<String> admin = read(op), player = read(guest);
		assertTrue(player.contains("/sw join <Name>: Join an arena"), player.toString());
		assertFalse(player.contains("Admin commands:"));
		assertTrue(admin.contains("Admin commands:"));
		assertTrue(admin.contains("/sw finish <Name>: finish an arena"));
	}

	@Test
	void adminCreatesAndListsArenas() {
		Player alex = join("Alex", true);
		chat(alex, "/sw create Arena 2");
		chat(alex, "/sw list");
		List<String> said = read(alex);
		// The message puts the word Arena before the arena's name, which here is also Arena.
		assertEquals("[Skywars] Arena Arena with 2 minimum players was created!", said.get(0));
		assertTrue(said.contains("[Skywars] - Arena"), said.toString());
		// The minimum player count is stored under games.<name>.min.
		assertEquals(2, GameManager.config.getCfg().getInt("games.Arena.min"));
	}

	@Test
	void createRefusesWhatItCannotDo() {
		Player ada = join("Ada", true), guest = join("Guest", false);
		chat(ada, "/sw create Twice 2");
		read(ada);
		chat(ada, "/sw create Twice 3");
		chat(ada, "/sw create Other many");
		chat(ada, "/sw create Other");
		chat(ada, "/sw create");
		chat(guest, "/sw create Mine 2");
		chat(ada, "/sw nothing");
		// The expected replies come in order for a duplicate name, a non-numeric count, a missing
		// count and a bare create. Only the two usage replies come with the NOTE_BASS sound, and
		// an unknown subcommand echoes its name.
		assertEquals(List.of("[Skywars] This game is already exist!", "[Skywars] Use a vaild count!",
				"[Skywars] Use /sw create <Name> <MinPlayer>", "sound: NOTE_BASS",
				"[Skywars] Use /sw create <Name> <MinPlayer>", "sound: NOTE_BASS", "[Skywars] Command not found! (nothing)"), read(ada));
		assertEquals(List.of("[Skywars] You dont have the permission!", "sound: NOTE_BASS"), read(guest));
		// The refused second create left the first minimum of 2 in place.
		assertEquals(2, GameManager.config.getCfg().getInt("games.Twice.min"));
		assertFalse(GameManager.isGameExist("Other") || GameManager.isGameExist("Mine"));
	}

	@Test
	void setupCommandsStoreTheArena() throws Exception {
		Player bea = join("Bea", true);
		chat(bea, "/sw create Setup 2");
		server.console("tp Bea 3.5 65 -2.25");
		// All of these run from the one spot, so the lobby, the spectator point, both corners and
		// the spawn of team 27 share it.
		for (String cmd : new String[] { "setlobby Setup", "setspec Setup", "setpos1 Setup", "setpos2 Setup", "setspawn Setup 27", "setmax Setup 4" })
			chat(bea, "/sw " + cmd);
		chat(bea, "/sw setspawn Setup 28");
		chat(bea, "/sw setlobby Nowhere");
		List<String> said = read(bea);
		// Team 28 is refused because 27 is the stated maximum; the last two replies belong to the
		// two failing commands.
		assertEquals("[Skywars] Too many teams! Maximum: 27", said.get(said.size() - 2));
		assertEquals("[Skywars] This game isnt exist!", said.get(said.size() - 1));
		assertTrue(GameManager.isFinished("Setup"));
		assertEquals(4, GameManager.config.getInt("games.Setup.max"));
		assertFalse(GameManager.config.contains("games.Setup.spawns.28"));
		// With yaw and pitch the place is kept as it was; without them it is cut down to whole blocks.
		assertEquals(new Location(bea.getWorld(), 3.5, 65, -2.25, 0, 0), GameManager.config.getLocation("games.Setup.lobby"));
		// From 3.5, 65, -2.25 the block corner is 3, 65, -3, since -2.25 rounds down to -3.
		assertEquals(new Location(bea.getWorld(), 3, 65, -3), GameManager.config.getLocation("games.Setup.pos1"));
		assertEquals(new Location(bea.getWorld(), 3.5, 65, -2.25), GameManager.config.getLocation("games.Setup.spawns.27.loc"));
		assertNull(GameManager.config.getLocation("games.Setup.none"));
		// Saved with no player to tell, the region still reaches games.yml.
		new Region("Setup").save(bea.getWorld());
		waitForRegion("Setup");
		// Both corners were set at the same block, so the two entries share 3, 65, -3.
		assertEquals(List.of("3:65:-3", "3:65:-3:0:0"), GameManager.config.getList("games.Setup.region.list"));
	}

	@Test
	void removeDropsTheArenaAndItsRegion() throws Exception {
		Player rex = join("Rex", true);
		chat(rex, "/sw create Gone 2");
		chat(rex, "/sw setmax Gone 2");
		// Writing the region's config creates this file, so its deletion can be checked.
		File region = new File("plugins/SkyWarz/regions/Gone.yml");
		new Region("Gone").config.save();
		assertTrue(region.exists());
		chat(rex, "/sw remove Gone");
		chat(rex, "/sw list");
		// A second remove finds nothing and answers that the game does not exist.
		chat(rex, "/sw remove Gone");
		List<String> said = read(rex);
		assertTrue(said.contains("[Skywars] The Game Gone was removed!"), said.toString());
		assertFalse(said.contains("[Skywars] - Gone"));
		assertEquals("[Skywars] This game isnt exist!", said.get(said.size() - 1));
		assertFalse(GameManager.config.contains("games.Gone"));
		assertFalse(region.exists());
	}
}
