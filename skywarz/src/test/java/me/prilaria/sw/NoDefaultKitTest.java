/*
 * Writes a kits.yml whose only kit, plain, is not the default before the plugin loads, then checks
 * that the plugin disabled itself and that the server no longer knows /sw.
 */
package me.prilaria.sw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class NoDefaultKitTest extends ServerTest {

	static void beforePlugin() throws Exception {
		File kits = new File("plugins/SkyWarz/kits.yml");
		kits.getParentFile().mkdirs();
		Files.writeString(kits.toPath(), "kits:\n  plain:\n    coins: 5\n");
	}

	@Test
	void withoutADefaultKitThePluginDisablesItself() {
		assertFalse(Main.inst.isEnabled());
		Player ann = join("Ann", true);
		chat(ann, "/sw");
		assertEquals(List.of("Unknown command. Type \"/help\" for help."), read(ann));
	}
}
