/*
 * Keeps the plugin's settings, messages and saved chest positions in two YAML files in the
 * plugin's data folder, and reads item prices from Essentials' worth.yml. setupConfiguration
 * writes default files only where none exist. loadConfiguration then fills the static messages,
 * the price map, the interval and the chest item, and appends the stored positions to VoidChest's
 * list. saveConfiguration rewrites the positions file from that list. SellTimer and the event
 * listeners read these static fields after loading.
 */
package me.fenvevo.voidchest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfigManager {

	public static VoidChest voidChest = VoidChest.getInstance();

	public static SellTimer sellTimer = new SellTimer();

	/**
	 * Price of a single item, keyed by the worth.yml entry name; SellTimer looks items up here by
	 * their lower-cased material name with the underscores removed.
	 */
	public static HashMap<String, Double> values = new HashMap<String, Double>();

	/**
	 * Resolved in the static initializer, so the class must be touched only once the VoidChests
	 * and Essentials plugins are loaded; otherwise getPlugin returns null and the initializer
	 * fails.
	 */
	public static File dataFolder = Bukkit.getServer().getPluginManager().getPlugin("VoidChests").getDataFolder();

	public static File configuration = new File(dataFolder, "configuration.yml");

	public static File chestLocations = new File(dataFolder, "locations.yml");

	public static File essentialsFolder = Bukkit.getServer().getPluginManager().getPlugin("Essentials").getDataFolder();

	public static File essentialsWorth = new File(essentialsFolder, "worth.yml");

	/**
	 * Seconds between sell runs; null until loadConfiguration sets it.
	 */
	public static Integer sellinterval;

	/**
	 * Has a built-in default so it can be used before loading; the other messages stay null until
	 * loadConfiguration sets them.
	 */
	public static String nopermission = "You do not have permission to use this command";

	public static String cantplacedoublechest;

	public static String cantplaceinterritory;

	public static String chestplaced;

	public static String chestremoved;

	public static String givenchest;

	/**
	 * Creates the data folder and any missing file with defaults. An existing file is left as it
	 * is, so keys missing from it are not added. Errors are printed, not thrown.
	 */
	public static void setupConfiguration() {
		try {
			if (!dataFolder.exists()) dataFolder.mkdir();
			if (!configuration.exists()) {
				configuration.createNewFile();

				// Loading the just-created empty file gives an empty configuration to fill in and
				// save back.
				YamlConfiguration cf = YamlConfiguration.loadConfiguration(configuration);

				cf.createSection("settings");
				cf.createSection("messages");

				cf.set("settings.sellinterval", 5);

				cf.set("messages.nopermission", "You do not have permission to use this command");
				cf.set("messages.cantplacedoublechest", "You can't use void chests as double chests");
				cf.set("messages.cantplaceinterritory", "You have to place void chests in your own territory");
				cf.set("messages.chestplaced", "You have placed a void chest!");
				cf.set("messages.chestremoved", "You have destroyed a void chest!");
				cf.set("messages.givenchest", "You have given a voidchest to %plr%");

				ArrayList<String> lore = new ArrayList<String>();

				lore.add("&7Place this chest and it will automatically sell items for you");
				lore.add("&7All money will go into your &cfaction balance");

				// Colour codes are written with & and translated on load, e.g. "&c&lVoid Chest".
				cf.set("settings.chest.displayname", "&c&lVoid Chest");
				cf.set("settings.chest.lore", lore);

				cf.save(configuration);
			}
			if (!chestLocations.exists()) {
				chestLocations.createNewFile();

				YamlConfiguration cl = YamlConfiguration.loadConfiguration(chestLocations);
				// An empty locations section is needed because loadConfiguration iterates over it
				// without a null check.
				cl.createSection("locations");
				cl.save(chestLocations);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rereads all three files. Chest positions are appended to the existing list rather than
	 * replacing it, so a second call adds each stored position again.
	 */
	public static void loadConfiguration() {
		setupConfiguration();

		YamlConfiguration config = YamlConfiguration.loadConfiguration(configuration);
		YamlConfiguration chestLoc = YamlConfiguration.loadConfiguration(chestLocations);
		YamlConfiguration essWorth = YamlConfiguration.loadConfiguration(essentialsWorth);

		ArrayList<String> lore = new ArrayList<String>();

		for (String l : config.getStringList("settings.chest.lore")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', l));
		}

		for (String key : chestLoc.getConfigurationSection("locations").getKeys(false)) {
			World world = Bukkit.getWorld(chestLoc.getString("locations." + key + ".world"));
			// Coordinates are read as whole numbers, matching the block locations the listeners
			// store and compare.
			double x = chestLoc.getInt("locations." + key + ".x");
			double y = chestLoc.getInt("locations." + key + ".y");
			double z = chestLoc.getInt("locations." + key + ".z");

			Location loc = new Location(world, x, y, z);

			VoidChest.getInstance().chestLocations.add(loc);
		}

		// An entry holding a plain number is used directly. When getDouble gives 0, as it does for
		// a nested entry, the price is taken from the entry's ".0" child, e.g. worth.wool.0: 2
		// yields 2.0 for "wool". Each price is echoed to the console.
		for (String s : essWorth.getConfigurationSection("worth").getKeys(false)) {
			if (essWorth.getDouble("worth." +s) == 0) {
				values.put(s, essWorth.getDouble("worth." +s +".0"));
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED +s +" | " +essWorth.getString("worth." +s +".0") +"  |  2l");
			} else {
				values.put(s, essWorth.getDouble("worth." +s));
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED +s +" | " +essWorth.getDouble("worth." +s));
			}
			
		}

		// Every message passes through & colour translation. A key missing from an existing file
		// makes getString return null, and the translation call then fails.
		sellinterval = config.getInt("settings.sellinterval");
		nopermission = ChatColor.translateAlternateColorCodes('&', config.getString("messages.nopermission"));
		cantplacedoublechest = ChatColor.translateAlternateColorCodes('&', config.getString("messages.cantplacedoublechest"));
		cantplaceinterritory = ChatColor.translateAlternateColorCodes('&', config.getString("messages.cantplaceinterritory"));
		chestplaced = ChatColor.translateAlternateColorCodes('&', config.getString("messages.chestplaced"));
		chestremoved = ChatColor.translateAlternateColorCodes('&', config.getString("messages.chestremoved"));
		givenchest = ChatColor.translateAlternateColorCodes('&', config.getString("messages.givenchest"));

		// Template item; BlockPlace compares held items to it with isSimilar, so the name and lore
		// must match exactly.
		ItemStack voidChest = new ItemStack(Material.CHEST);
		ItemMeta im = voidChest.getItemMeta();

		im.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("settings.chest.displayname")));
		im.setLore(lore);
		voidChest.setItemMeta(im);

		VoidChest.getInstance().chest = voidChest;
	}

	/**
	 * Deleting the file first lets setupConfiguration recreate it with an empty locations section,
	 * so removed chests are not kept. Positions are then written under the keys 0, 1, 2 and so on,
	 * in list order.
	 */
	public static void saveConfiguration() {
		try {
			chestLocations.delete();
			setupConfiguration();

			YamlConfiguration chestLoc = YamlConfiguration.loadConfiguration(chestLocations);

			Integer i = 0;

			for (Location l : VoidChest.getInstance().chestLocations) {
				chestLoc.createSection("locations." + i);
				chestLoc.set("locations." + i + ".world", l.getWorld().getName());
				chestLoc.set("locations." + i + ".x", l.getX());
				chestLoc.set("locations." + i + ".y", l.getY());
				chestLoc.set("locations." + i + ".z", l.getZ());
				i++;
			}
			chestLoc.save(chestLocations);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
