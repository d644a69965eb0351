// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public class JavaPlugin {

	private String name;

	private File dataFolder;

	private boolean enabled;

	public final void init(String name, File dataFolder) {
		this.name = name;
		this.dataFolder = dataFolder;
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) throws Exception {
		this.enabled = enabled;
		if (enabled) {
			onEnable();
		} else {
			onDisable();
		}
	}

	public Command getCommand(String name) {
		// Returns any declared command, unlike Bukkit, which returns only this plugin's own.
		return Bukkit.getServer().getCommand(name);
	}

	public void onEnable() throws Exception {
	}

	public void onDisable() {
	}
}
