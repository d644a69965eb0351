// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();

	private final List<Listener> listeners = new ArrayList<>();

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(BlockBreakEvent event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				EventHandler handler = method.getAnnotation(EventHandler.class);
				// Handlers run in registration order whatever their priority, unlike Bukkit, which
				// runs them from LOWEST to MONITOR.
				if (handler != null && method.getParameterTypes()[0] == event.getClass() && !(handler.ignoreCancelled() && event.isCancelled())) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void addPlugin(JavaPlugin plugin, String name, File folder) {
		plugin.init(name, new File(folder, "plugins/" + name));
		plugins.put(name, plugin);
	}

	public void setEnabled(boolean enabled) {
		plugins.values().forEach(plugin -> setEnabled(plugin, enabled));
	}

	public void disablePlugin(JavaPlugin plugin) {
		// Listeners and tasks stay registered, unlike Bukkit, which removes them on disable.
		setEnabled(plugin, false);
	}

	private void setEnabled(JavaPlugin plugin, boolean enabled) {
		try {
			if (plugin.isEnabled() != enabled) {
				plugin.setEnabled(enabled);
			}
		} catch (Throwable t) {
			System.out.println("Error occurred while " + (enabled ? "enabling " : "disabling ") + plugin.getName() + ": " + t);
		}
	}
}
