/*
 * Records a placed void chest as a tracked location; it is recognised by matching the held item
 * against the configured chest item. The placement is cancelled with a message on permanent
 * faction land, or when the new chest joins a neighbour to form a double chest.
 */
package me.fenvevo.voidchest.events;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;

import me.fenvevo.voidchest.ConfigManager;
import me.fenvevo.voidchest.SellTimer;
import me.fenvevo.voidchest.VoidChest;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.InventoryHolder;

public class BlockPlace implements Listener {
	
	SellTimer sellTimer = new SellTimer();

	@EventHandler
	public void onBlockPlaced(BlockPlaceEvent e) {
		Block block = e.getBlockPlaced();
		if (VoidChest.getInstance().chest.isSimilar(e.getItemInHand())) {
			if (!Board.getInstance().getFactionAt(new FLocation(block.getLocation())).isPermanent()) {
				// The cast holds because a matching item is a chest, so the placed block is one.
				Chest chest = (Chest) block.getState();
				InventoryHolder ih = chest.getInventory().getHolder();
				// A DoubleChest holder means the block merged with an adjacent chest.
				if (!(ih instanceof DoubleChest)) {
					e.getPlayer().sendMessage(ConfigManager.chestplaced);
					VoidChest.getInstance().chestLocations.add(e.getBlock().getLocation());
				} else {
					e.setCancelled(true);
					e.getPlayer().sendMessage(ConfigManager.cantplacedoublechest);
				}
			} else {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ConfigManager.cantplaceinterritory);
			}
		}
	}

}
