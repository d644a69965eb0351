// Stand-in for Bukkit's Chest.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest implements InventoryHolder {

	private final Block block;

	Chest(Block block) {
		this.block = block;
	}

	public Inventory getInventory() {
		Location l = block.getLocation();
		boolean paired = false;
		for (int[] side : new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } }) {
			paired |= l.getWorld().getBlockAt((int) l.getX() + side[0], (int) l.getY(), (int) l.getZ() + side[1]).getType() == Material.CHEST;
		}
		// Stays at 27 slots when paired, unlike Bukkit's 54-slot double chest inventory.
		block.inventory.setHolder(paired ? new DoubleChest() : this);
		return block.inventory;
	}
}
