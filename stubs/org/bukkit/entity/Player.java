// Stand-in for Bukkit's Player: no permissions.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

import net.md_5.bungee.api.ChatColor;

public class Player implements CommandSender {

	private final String name;

	private final Inventory inventory = new Inventory(36);

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public boolean hasPermission(String permission) {
		// Always false, unlike Bukkit, where ops and granted permissions give true.
		return false;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}
}
