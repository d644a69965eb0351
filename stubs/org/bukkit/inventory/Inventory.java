// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Material;

public class Inventory implements Iterable<ItemStack> {

	private final ItemStack[] items;

	private InventoryHolder holder;

	public Inventory(int size) {
		items = new ItemStack[size];
	}

	public Iterator<ItemStack> iterator() {
		return Arrays.asList(items).iterator();
	}

	public int first(ItemStack item) {
		return Arrays.asList(items).indexOf(item);
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack item) {
		// Each add takes a fresh slot, without merging into similar stacks or splitting by stack
		// size, unlike Bukkit.
		ItemStack stack = new ItemStack(item.getType(), item.getAmount());
		stack.setItemMeta(item.getItemMeta());
		HashMap<Integer, ItemStack> left = new HashMap<>();
		if (first(null) < 0) {
			left.put(0, stack);
		} else {
			items[first(null)] = stack;
		}
		return left;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public void setHolder(InventoryHolder holder) {
		this.holder = holder;
	}
}
