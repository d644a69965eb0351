// Stand-in for Bukkit's scheduler.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Runnable> tasks = new ArrayList<>();

	private long now;

	/**
	 * Returns no task id, unlike Bukkit, which returns one for cancelling.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		long first = now + delay;
		tasks.add(() -> {
			if (now >= first && (now - first) % period == 0) {
				task.run();
			}
		});
	}

	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			now++;
			tasks.forEach(Runnable::run);
		}
	}
}
