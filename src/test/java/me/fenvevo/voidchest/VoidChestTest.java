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

	static final String CHEST = "claim Wolves 0 0\njoin Steve\ngivechest Steve\nplace Steve 1 64 1\n";

	@BeforeEach
	void clear() throws Exception {
		if (Files.exists(SERVER)) {
			Files.walk(SERVER).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	static String run(String input, String... plugins) throws Exception {
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "org.bukkit.Server", SERVER.toString()));
		command.addAll(List.of(plugins));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		process.getOutputStream().write(input.getBytes());
		process.getOutputStream().close();
		return new String(process.getInputStream().readAllBytes());
	}

	@Test
	void enableWritesDefaultsThenReadsThem() throws Exception {
		String out = run("");
		assertTrue(out.contains("diamond | 100.0") && Files.exists(SERVER.resolve("plugins/VoidChests/locations.yml")), out);
		Path configuration = SERVER.resolve("plugins/VoidChests/configuration.yml");
		Files.writeString(configuration, Files.readString(configuration).replace("You have placed a void chest!", "Placed!"));
		assertTrue(run(CHEST).endsWith("[Steve] Placed!\n"));
	}

	@Test
	void refusesToRunWithoutFactionsOrEssentials() throws Exception {
		for (String[] missing : new String[][] { { "Factions", "Essentials" }, { "Essentials", "Factions" } }) {
			String out = run("join Steve\ngivechest Steve\ngive Steve DIRT 1\ninv Steve\n", missing[1]);
			assertTrue(out.contains(missing[0] + " not found, disabled VoidChests") && out.endsWith("/givechest <player>\nDIRT x1\n"), out);
		}
	}

	@Test
	void placesOnlyOnFactionLandAndNotAsDoubleChest() throws Exception {
		String out = run("join Steve\ngive Steve CHEST 1\nplace Steve 5 64 5\n" + CHEST + "givechest Steve\nplace Steve 1 64 2\ninv 1 64 2\n"
				+ "place Steve 100 64 100\ninv 100 64 100\ngive 5 64 5 DIAMOND 1\ntick 100\ninv 5 64 5\n");
		assertTrue(out.endsWith("[Steve] You have placed a void chest!\nYou have given a voidchest to Steve\n[Steve] You can't use void chests as double chests\n"
				+ "no chest at 1 64 2\n[Steve] You have to place void chests in your own territory\n"
				+ "no chest at 100 64 100\nDIAMOND x1\n"), out);
	}

	@Test
	void sellsPricedItemsEveryInterval() throws Exception {
		String out = run(CHEST + "give 1 64 1 DIAMOND 3\ngive 1 64 1 DIRT 5\ngive 1 64 1 WOOL 2\ntick 99\nbalance Wolves\ntick 1\nbalance Wolves\ninv 1 64 1\n"
				+ "give 1 64 1 DIAMOND_SWORD 1\ntick 99\nbalance Wolves\ntick 1\nbalance Wolves\n");
		assertTrue(out.endsWith("Wolves: 0.0\nWolves: 305.0\nDIRT x5\nWolves: 305.0\nWolves: 555.0\n"), out);
	}

	@Test
	void breakingGivesTheChestBackAndOtherBlocksBreakAsUsual() throws Exception {
		String out = run(CHEST + "break Steve 1 64 1\ninv Steve\ninv 1 64 1\ngive Alex CHEST 1\nplace Alex 5 64 5\nbreak Alex 5 64 5\ninv 5 64 5\ninv Alex\n");
		assertTrue(out.endsWith("[Steve] You have destroyed a void chest!\nCHEST x1 Void Chest\nno chest at 1 64 1\n"
				+ "no chest at 5 64 5\n"), out);
		assertTrue(Files.readString(SERVER.resolve("plugins/VoidChests/locations.yml")).contains("locations: {}"));
	}

	@Test
	void savedChestsAreSoldAfterRestart() throws Exception {
		run(CHEST);
		assertTrue(run("claim Wolves 0 0\ngive 1 64 1 DIAMOND 2\ntick 100\nbalance Wolves\n").endsWith("Wolves: 200.0\n"));
	}

	@Test
	void giveChestGivesTheVoidChest() throws Exception {
		assertTrue(run("join Steve\ngivechest Steve\ninv Steve\n").endsWith("You have given a voidchest to Steve\nCHEST x1 Void Chest\n"));
	}

	@Test
	void giveChestRefusals() throws Exception {
		String out = run("as Steve givechest Alex\ngivechest\ngivechest Nobody\ninv Steve\n");
		assertTrue(out.endsWith("[Steve] You do not have permission to use this command\n/givechest <player>\n/givechest <player>\n"), out);
	}
}
