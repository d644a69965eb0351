// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;

	final Map<Location, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		// Only prints, unlike Bukkit, which spawns an item entity.
		System.out.println("Dropped " + item.getType() + " x" + item.getAmount());
	}
}
