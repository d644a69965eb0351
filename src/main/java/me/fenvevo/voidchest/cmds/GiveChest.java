/*
 * Handles the give-chest command. A sender without the voidchest.givechest permission gets the
 * nopermission message and nothing else. A sender with it names an online player, who receives the
 * plugin's chest item, and the sender gets the givenchest message with %plr% replaced by that
 * player's name.
 */
package me.fenvevo.voidchest.cmds;

import me.fenvevo.voidchest.ConfigManager;
import me.fenvevo.voidchest.VoidChest;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveChest implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning true after the refusal stops the framework from also printing the usage line.
		if (!sender.hasPermission("voidchest.givechest")) {
			sender.sendMessage(ConfigManager.nopermission);
			return true;
		}
		// Returning false makes the command framework print the usage text. This happens when no
		// name is given or when no player has that name.
		if (args.length == 0 || Bukkit.getPlayer(args[0]) == null) {
			return false;
		}
		Player player = Bukkit.getPlayer(args[0]);
		player.getInventory().addItem(VoidChest.getInstance().chest);
		sender.sendMessage(ConfigManager.givenchest.replace("%plr%", player.getName()));
		return true;
	}

}
