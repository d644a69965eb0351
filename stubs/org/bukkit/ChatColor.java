// Stand-in for Bukkit's ChatColor, handed to bungeecord-chat's.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only RED is defined, unlike Bukkit, which has every chat color and format.
	 */
	RED;

	public String toString() {
		return net.md_5.bungee.api.ChatColor.of(name()).toString();
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
	}
}
