// Stand-in for Bukkit's YamlConfiguration, handed to bspfsystems' port.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.file.FileConfiguration;

/**
 * Offers only these few methods, unlike Bukkit's class, which also has getKeys, contains and many
 * more.
 */
public class YamlConfiguration {

	private final FileConfiguration config;

	private YamlConfiguration(FileConfiguration config) {
		this.config = config;
	}

	public static YamlConfiguration loadConfiguration(File file) {
		return new YamlConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(file));
	}

	public ConfigurationSection createSection(String path) {
		return config.createSection(path);
	}

	public void set(String path, Object value) {
		config.set(path, value);
	}

	public void save(File file) throws IOException {
		config.save(file);
	}

	public List<String> getStringList(String path) {
		return config.getStringList(path);
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return config.getConfigurationSection(path);
	}

	public String getString(String path) {
		return config.getString(path);
	}

	public int getInt(String path) {
		return config.getInt(path);
	}

	public double getDouble(String path) {
		return config.getDouble(path);
	}
}
