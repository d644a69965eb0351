/*
 * Periodically empties tracked void chests of priced items and pays their worth to the faction
 * that owns the land. startTimer schedules a repeating task on the main thread that walks
 * VoidChest's location list using the price map loaded by ConfigManager. It must therefore run
 * after loadConfiguration has set the interval and the prices.
 */
package me.fenvevo.voidchest;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.integration.Econ;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class SellTimer {

	VoidChest vc = VoidChest.getInstance();

	/**
	 * The first run comes after 100 ticks. The interval is in seconds, multiplied by 20 ticks, so
	 * 5 gives 100 ticks.
	 */
	public void startTimer() {
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(VoidChest.getInstance(), new BukkitRunnable() {
			public void run() {
				if (!VoidChest.getInstance().chestLocations.isEmpty()) {
					for (Location l : VoidChest.getInstance().chestLocations) {
						// Chests on permanent faction land are skipped.
						if (!Board.getInstance().getFactionAt(new FLocation(l)).isPermanent()) {
							Block block = l.getBlock();
							try {
								if (block.getState() instanceof Chest) {
									Chest chest = (Chest) block.getState();
									Inventory chestInventory = chest.getInventory();
									Double totalChestWorth = 0.0;
									for (ItemStack is : chestInventory) {
										if (is != null && is.getType() != Material.AIR) {
											// Turns a material name into a worth key, e.g.
											// DIAMOND_SWORD becomes "diamondsword"; items without
											// a price stay in the chest.
											String[] name = is.getType().toString().toLowerCase().split("_");
											StringBuilder str = new StringBuilder();
											for (String s : name) {
												str.append(s);
											}
											if (ConfigManager.values.containsKey(str.toString())) {
												totalChestWorth = totalChestWorth + is.getAmount() * ConfigManager.values.get(str.toString());
												chestInventory.setItem(chestInventory.first(is), new ItemStack(Material.AIR));
											}
										}
									}
									// Deposits even when nothing was sold, with a total of 0.
									Econ.deposit(Board.getInstance().getFactionAt(new FLocation(l)).getAccountId(), totalChestWorth);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

		}, 100L, ConfigManager.sellinterval * 20);
	}

}
