// Stand-in for Factions' Faction.
package com.massivecraft.factions;

public record Faction(String tag, boolean permanent) {

	public boolean isPermanent() {
		return permanent;
	}

	public String getAccountId() {
		return "faction-" + tag;
	}
}
