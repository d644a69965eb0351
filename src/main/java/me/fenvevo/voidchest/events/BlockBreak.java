package me.fenvevo.voidchest.events;

import me.fenvevo.voidchest.ConfigManager;
import me.fenvevo.voidchest.SellTimer;
import me.fenvevo.voidchest.VoidChest;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlockBreak implements Listener {

	SellTimer sellTimer = new SellTimer();

	/**
	 * Runs at HIGH priority and skips events that are already cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent e) {
		Block block = e.getBlock();
		if (VoidChest.getInstance().chestLocations.contains(e.getBlock().getLocation())) {
			// Cancelling the event and clearing the block by hand replaces the normal chest drop
			// with the void chest item, given to the player or dropped.
			e.setCancelled(true);
			Location l = block.getLocation();
			l.getBlock().setType(Material.AIR);
			e.getPlayer().getInventory().addItem(VoidChest.getInstance().chest).values().forEach(is -> l.getWorld().dropItemNaturally(l, is));
			// Removal depends on Location equality with the stored block location.
			VoidChest.getInstance().chestLocations.remove(block.getLocation());
			e.getPlayer().sendMessage(ConfigManager.chestremoved);
		}
	}
}
