// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit's BlockPlaceEvent extends BlockEvent, not BlockBreakEvent.
 */
public class BlockPlaceEvent extends BlockBreakEvent {

	private final ItemStack itemInHand;

	public BlockPlaceEvent(Block block, Player player, ItemStack itemInHand) {
		super(block, player);
		this.itemInHand = itemInHand;
	}

	public Block getBlockPlaced() {
		return getBlock();
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}
}
