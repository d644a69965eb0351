// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	AIR, CHEST, DIAMOND, DIAMOND_SWORD, DIRT, WOOL
}
