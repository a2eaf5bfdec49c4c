package me.prilaria.sw;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.standin.v1_8_R3.StandInServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.TestInfo;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Loads the plugin into the stand-in server as the server loads a jar, in a fresh plugins folder.
 * Each test class runs in its own JVM (see the pom), so the plugin's static state starts empty.
 */
public abstract class ServerTest {

	protected static StandInServer server;

	/** A test class that must act before the plugin enables has a static method beforePlugin. */
	@BeforeAll
	static void startServer(TestInfo test) throws Exception {
		delete(new File("plugins"));
		server = new StandInServer();
		for (Method m : test.getTestClass().get().getDeclaredMethods())
			if (m.getName().equals("beforePlugin")) {
				m.setAccessible(true);
				m.invoke(null);
			}
		try (InputStream yml = Main.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			server.loadPlugin(YamlConfiguration.loadConfiguration(yml), Main.class.getClassLoader());
		}
	}

	static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}

	/** A player enters the server, an op (who has every permission) or not. */
	protected static Player join(String name, boolean op) {
		server.console("join " + name + (op ? " op" : ""));
		return Bukkit.getPlayer(name);
	}

	/** The player types a line in the chat, a /command included. */
	protected static void chat(Player p, String text) {
		server.console("chat " + p.getName() + " " + text);
	}

	/** What the player was sent since the last call, without colour codes. */
	protected static List<String> read(Player p) {
		List<String> lines = new ArrayList<String>();
		synchronized (p.received) {
			for (String line : p.received)
				lines.add(ChatColor.stripColor(line));
			p.received.clear();
		}
		return lines;
	}

	/** Ticks until the condition holds, at most the given ticks. */
	protected static void tickUntil(BooleanSupplier done, int most) {
		for (int i = 0; i < most && !done.getAsBoolean(); i++)
			server.tick();
		assertTrue(done.getAsBoolean(), "not reached in " + most + " ticks");
	}

	protected static GameState state(String game) {
		return new Game(game).getState();
	}

	/** Each player joins the arena; the lobby countdown runs out and the protect phase ends. */
	protected static void playGame(String arena, Player... players) {
		for (Player p : players)
			chat(p, "/sw join " + arena);
		tickUntil(() -> state(arena) == GameState.INGAME, 70 * 20);
		tickUntil(() -> Main.protectPhase.contains(arena), 2 * 20);
		tickUntil(() -> !Main.protectPhase.contains(arena), 12 * 20);
	}

	/** An empty 3x3x3 stone room at x/z 0..2 from y 60, set up and finished as an admin would. */
	protected static void buildArena(Player admin, String name, int min, int max, int teams) throws Exception {
		for (int x = 0; x <= 2; x++)
			for (int y = 60; y <= 62; y++)
				for (int z = 0; z <= 2; z++)
					server.console("setblock " + x + " " + y + " " + z + " " + (y == 60 ? "STONE" : "AIR"));
		server.console("setblock 1 61 1 CHEST");
		chat(admin, "/sw create " + name + " " + min);
		chat(admin, "/sw setmax " + name + " " + max);
		for (int team = 1; team <= teams; team++) {
			server.console("tp " + admin.getName() + " " + team + " 61 0");
			chat(admin, "/sw setspawn " + name + " " + team);
		}
		server.console("tp " + admin.getName() + " 1 61 2");
		chat(admin, "/sw setspec " + name);
		server.console("tp " + admin.getName() + " 10 70 10");
		chat(admin, "/sw setlobby " + name);
		server.console("tp " + admin.getName() + " 0 60 0");
		chat(admin, "/sw setpos1 " + name);
		server.console("tp " + admin.getName() + " 2 62 2");
		chat(admin, "/sw setpos2 " + name);
		chat(admin, "/sw finish " + name);
		// The menu animates for up to 54 ticks, then the region is saved.
		server.tick(80);
		waitForRegion(name);
		server.tick(1);
		read(admin);
	}

	/** The region is read in its own thread and written to games.yml on a later tick. */
	protected static void waitForRegion(String name) throws InterruptedException {
		for (int i = 0; i < 200 && !GameManager.config.getCfg().contains("games." + name + ".region.list"); i++) {
			Thread.sleep(20);
			server.tick();
		}
	}
}
