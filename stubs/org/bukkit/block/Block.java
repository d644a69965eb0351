// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class Block {

	private final Location location;

	private Material type = Material.AIR;

	Inventory inventory;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		inventory = new Inventory(27);
	}

	public Object getState() {
		// A non-chest gives back the block itself, unlike Bukkit, which gives a BlockState.
		return type == Material.CHEST ? new Chest(this) : this;
	}
}
