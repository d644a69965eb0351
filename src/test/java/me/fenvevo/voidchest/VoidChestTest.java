/*
 * End-to-end tests of the plugin. Each test clears target/server and then runs org.bukkit.Server's
 * main method as a separate Java process, using this test's class path. The test feeds that
 * process console lines on standard input and matches its combined output against a regex. A test
 * that calls expect more than once reuses the same folder, so world.yml and the plugin files saved
 * by one run are read by the next. Extra plugin names replace the default pair of Factions and
 * Essentials.
 */
package me.fenvevo.voidchest;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class VoidChestTest {

	static final Path SERVER = Path.of("target/server");

	/**
	 * Claims chunk 0,0 for Wolves, then Steve gets the chest item and places it at 1 64 1. That
	 * block lies in chunk 0,0 because 1 >> 4 is 0.
	 */
	static final String CHEST = "claim Wolves 0 0\njoin Steve\ngivechest Steve\nplace Steve 1 64 1\n";

	@BeforeEach
	void clear() throws Exception {
		if (Files.exists(SERVER)) {
			// Reverse order deletes files before the folders that hold them, since File.delete
			// cannot remove a folder that still has entries.
			Files.walk(SERVER).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	static void expect(String input, String pattern, String... plugins) throws Exception {
		// Uses the same java binary and class path so the plugin and server classes resolve. The
		// server takes SERVER as its data folder and the plugin names as its remaining arguments.
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "org.bukkit.Server", SERVER.toString()));
		command.addAll(List.of(plugins));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		process.getOutputStream().write(input.getBytes());
		// Closing stdin ends the server's input loop, so it disables plugins, saves and exits,
		// which lets readAllBytes return.
		process.getOutputStream().close();
		String out = new String(process.getInputStream().readAllBytes());
		// (?s) lets .* cross newlines, so the pattern only has to match the end of the output,
		// which must finish with a newline. The full output becomes the failure message.
		assertTrue(out.matches("(?s).*" + pattern + "\n"), out);
	}

	@Test
	void enableWritesDefaultsAndReadsWorth() throws Exception {
		// With no input, the only output comes from enabling. It should list diamond at 100.0 and
		// wool at 2.5, the prices in the worth.yml that Essentials writes.
		expect("", "diamond \\| 100.0\n.*\nwool \\| 2.5 .*");
		assertTrue(Files.readString(SERVER.resolve("plugins/VoidChests/configuration.yml")).contains("sellinterval: 5"));
	}

	@Test
	void refusesToRunWithoutFactionsOrEssentials() throws Exception {
		String input = "givechest Steve\ngive Steve DIRT 1\ninv Steve\n";
		// Each run leaves out one dependency. The plain usage line shows that givechest then falls
		// back to its usage text, and the later give and inv commands still run.
		expect(input, "Factions not found, disabled VoidChests\n/givechest <player>\nDIRT x1", "Essentials");
		expect(input, "Essentials not found, disabled VoidChests\n/givechest <player>\nDIRT x1", "Factions");
	}

	@Test
	void placesOnlyOnFactionLandAndNotAsDoubleChest() throws Exception {
		// A plain chest is placed at 5 64 5. The void chest at 1 64 2 touches the one at 1 64 1
		// and is refused as a double chest. The one at 100 64 100 is in unclaimed chunk 6,6 and is
		// refused too. The diamond in the plain chest survives 100 ticks.
		expect("join Steve\ngive Steve CHEST 1\nplace Steve 5 64 5\n" + CHEST + "givechest Steve\nplace Steve 1 64 2\ninv 1 64 2\nplace Steve 100 64 100\ninv 100 64 100\n"
				+ "give 5 64 5 DIAMOND 1\ntick 100\ninv 5 64 5\n", "placed .*\n.* double chests\nno chest there\n.* own territory\nno chest there\nDIAMOND x1");
	}

	@Test
	void sellsPricedItemsEveryInterval() throws Exception {
		// Nothing is sold at tick 99. At tick 100, 3 diamonds at 100 plus 2 wool at 2.5 give 305,
		// while unpriced dirt stays in the chest. A sword at 250 then raises the total to 555.
		expect(CHEST + "give 1 64 1 DIAMOND 3\ngive 1 64 1 DIRT 5\ngive 1 64 1 WOOL 2\ntick 99\nbalance Wolves\ntick 1\nbalance Wolves\ninv 1 64 1\n"
				+ "give 1 64 1 DIAMOND_SWORD 1\ntick 99\nbalance Wolves\ntick 1\nbalance Wolves\n", "Wolves: 0.0\nWolves: 305.0\nDIRT x5\nWolves: 305.0\nWolves: 555.0");
	}

	@Test
	void breakingGivesTheChestBackAndOtherBlocksBreakAsUsual() throws Exception {
		// Breaking the void chest gives Steve the named item back and leaves no chest there.
		// Alex's plain chest breaks, and Alex receives nothing.
		expect(CHEST + "break Steve 1 64 1\ninv Steve\ninv 1 64 1\ngive Alex CHEST 1\nplace Alex 5 64 5\nbreak Alex 5 64 5\ninv 5 64 5\ninv Alex\n",
				"destroyed a void chest!\nCHEST x1 Void Chest\nno chest there\nno chest there");
		assertTrue(Files.readString(SERVER.resolve("plugins/VoidChests/locations.yml")).contains("locations: {}"));
		// After placing his chest, Steve has 36 free slots, so 36 dirt fill them and the returned
		// chest is dropped instead.
		expect(CHEST + "give Steve DIRT 1\n".repeat(36) + "break Steve 1 64 1\n", "Dropped CHEST x1\n.*");
	}

	@Test
	void savedChestsAreSoldAfterRestart() throws Exception {
		// The first run saves the placed chest. The second run loads it without Factions. The
		// third run has to reclaim the land, because claims are not saved, and then 2 diamonds
		// sell for 200.
		expect(CHEST, ".*");
		expect("", ".*", "Essentials");
		expect("claim Wolves 0 0\ngive 1 64 1 DIAMOND 2\ntick 100\nbalance Wolves\n", "Wolves: 200.0");
	}

	@Test
	void giveChestGivesTheVoidChest() throws Exception {
		expect("join Steve\ngivechest Steve\ninv Steve\n", "You have given a voidchest to Steve\nCHEST x1 Void Chest");
	}

	@Test
	void giveChestRefusals() throws Exception {
		// Steve has no permissions, so he gets the refusal. A missing name and an unknown name
		// both print the usage line. Steve's inventory stays empty, so the last command prints
		// nothing.
		expect("as Steve givechest Alex\ngivechest\ngivechest Nobody\ninv Steve\n", "\\[Steve\\] You do not have permission.*\n/givechest <player>\n/givechest <player>");
	}
}
