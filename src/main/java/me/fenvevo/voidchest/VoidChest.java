/*
 * Plugin entry point that holds the shared state: the static instance, the tracked chest positions
 * and the void chest item. onEnable stops unless Factions and Essentials are present. If both are
 * found, it loads the configuration, starts the sell timer and registers the listeners and the
 * command. onDisable saves the positions.
 */
package me.fenvevo.voidchest;

import java.util.ArrayList;
import java.util.HashMap;

import me.fenvevo.voidchest.cmds.GiveChest;
import me.fenvevo.voidchest.events.BlockBreak;
import me.fenvevo.voidchest.events.BlockPlace;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class VoidChest extends JavaPlugin {

		private static VoidChest voidChest;

		public SellTimer sellTimer = new SellTimer();

		public ArrayList<Location> chestLocations = new ArrayList<Location>();

		public ItemStack chest;

		public HashMap<String, Double> itemsWorth = new HashMap<String, Double>();

		public void onEnable() {
			if (Bukkit.getServer().getPluginManager().getPlugin("Factions") == null) {
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Factions not found, disabled VoidChests");
				Bukkit.getServer().getPluginManager().disablePlugin(this);
			} else if (Bukkit.getServer().getPluginManager().getPlugin("Essentials") == null) {
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Essentials not found, disabled VoidChests");
				Bukkit.getServer().getPluginManager().disablePlugin(this);
			} else {

				// ConfigManager is first touched here, after both checks, because its static
				// fields look up the Essentials data folder. Loading must come before startTimer,
				// which reads the interval.
				ConfigManager.setupConfiguration();
				ConfigManager.loadConfiguration();

				sellTimer.startTimer();
				
				Bukkit.getServer().getPluginManager().registerEvents(new BlockPlace(), this);
				Bukkit.getServer().getPluginManager().registerEvents(new BlockBreak(), this);
				this.getCommand("givechest").setExecutor(new GiveChest());

			}
		}

		public void onDisable() {
			// chest is set only by loadConfiguration, so a plugin disabled for a missing
			// dependency skips saving and never touches ConfigManager.
			if (chest != null) ConfigManager.saveConfiguration();
		}

		public VoidChest() {
			// getInstance returns null until the server constructs the plugin.
			voidChest = this;
		}

		public static VoidChest getInstance() {
			return voidChest;
		}
	}
