// Stand-in for Factions' Econ.
package com.massivecraft.factions.integration;

import java.util.HashMap;
import java.util.Map;

public class Econ {

	/**
	 * Balances live in this map, unlike Factions, which goes through a Vault economy.
	 */
	private static final Map<String, Double> balances = new HashMap<>();

	public static void deposit(String account, double amount) {
		balances.merge(account, amount, Double::sum);
	}

	public static double getBalance(String account) {
		return balances.getOrDefault(account, 0.0);
	}
}
