// Stand-in for Factions' Board.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;

public class Board {

	private static final Board instance = new Board();

	private final Map<String, Faction> factions = new HashMap<>();

	/**
	 * Claims are kept only in memory, unlike Factions, which saves its board to disk.
	 */
	private final Map<FLocation, Faction> claims = new HashMap<>();

	private final Faction wilderness = new Faction("Wilderness", true);

	public static Board getInstance() {
		return instance;
	}

	public Faction getFaction(String tag) {
		return factions.computeIfAbsent(tag, t -> new Faction(t, false));
	}

	public void claim(FLocation location, String tag) {
		claims.put(location, getFaction(tag));
	}

	public Faction getFactionAt(FLocation location) {
		return claims.getOrDefault(location, wilderness);
	}
}
