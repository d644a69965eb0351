// Stand-in for the Essentials plugin.
package com.earth2me.essentials;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {

	/**
	 * Only writes a worth.yml if none exists, unlike the real Essentials, which loads its full
	 * configuration and commands on enable.
	 */
	public void onEnable() throws IOException {
		File worth = new File(getDataFolder(), "worth.yml");
		if (!worth.exists()) {
			getDataFolder().mkdir();
			Files.writeString(worth.toPath(), "worth:\n  diamond: 100.0\n  diamondsword: 250.0\n  wool:\n    0: 2.5\n");
		}
	}
}
