// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

public class ItemMeta {

	private String displayName;

	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	/**
	 * Compares only name and lore; Bukkit compares all meta.
	 */
	public boolean equals(Object o) {
		return o instanceof ItemMeta meta && Objects.equals(meta.displayName, displayName) && Objects.equals(meta.lore, lore);
	}
}
