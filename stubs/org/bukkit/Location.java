// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(World world, double x, double y, double z) {

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
}
