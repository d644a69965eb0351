// Stand-in for a Bukkit server, with its console.
package org.bukkit;

import com.earth2me.essentials.Essentials;
import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.integration.Econ;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import net.md_5.bungee.api.ChatColor;

public class Server {

	final World world = new World("world");

	final Map<String, Player> players = new HashMap<>();

	final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(ChatColor.stripColor(message));
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	private final PluginManager pluginManager = new PluginManager();

	private final BukkitScheduler scheduler = new BukkitScheduler();

	private final Map<String, Command> commands = new HashMap<>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public static void main(String[] args) throws Exception {
		File folder = new File(args.length > 0 ? args[0] : "server");
		File worldFile = new File(folder, "world.yml");
		new File(folder, "plugins").mkdirs();
		Server server = Bukkit.server = new Server();
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(worldFile);
		for (String key : saved.getKeys(false)) {
			server.block(key.split(","), 0).setType(Material.valueOf(saved.getString(key)));
		}

		YamlConfiguration description = new YamlConfiguration();
		description.loadFromString(new String(Server.class.getResourceAsStream("/plugin.yml").readAllBytes()));
		for (String name : description.getConfigurationSection("commands").getKeys(false)) {
			server.commands.put(name, new Command(description.getString("commands." + name + ".usage")));
		}
		String[] names = args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : new String[] { "Factions", "Essentials" };
		for (String name : names) {
			server.pluginManager.addPlugin(name.equals("Essentials") ? new Essentials() : new JavaPlugin(), name, folder);
		}
		server.pluginManager.addPlugin((JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance(), description.getString("name"), folder);
		server.pluginManager.setEnabled(true);

		Scanner in = new Scanner(System.in);
		for (String[] a; in.hasNextLine() && !(a = in.nextLine().replaceAll("#.*", "").trim().split("\\s+"))[0].equals("stop");) {
			try {
				server.run(a);
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}

		server.pluginManager.setEnabled(false);
		saved = new YamlConfiguration();
		// Only block types are saved, so chest contents are lost on restart, unlike Bukkit, which
		// keeps them with the world.
		for (Block block : server.world.blocks.values()) {
			Location l = block.getLocation();
			if (block.getType() != Material.AIR) {
				saved.set((int) l.x() + "," + (int) l.y() + "," + (int) l.z(), block.getType().name());
			}
		}
		saved.save(worldFile);
	}

	private void run(String[] a) {
		switch (a[0]) {
		case "" -> {
		}
		case "join" -> player(a[1]);
		case "claim" -> Board.getInstance().claim(new FLocation(new Location(world, Integer.parseInt(a[2]), 0, Integer.parseInt(a[3]))), a[1]);
		case "give" -> inventory(a).addItem(new ItemStack(Material.valueOf(a[a.length - 2]), Integer.parseInt(a[a.length - 1])));
		case "place" -> {
			Inventory inventory = player(a[1]).getInventory();
			ItemStack hand = null;
			for (ItemStack item : inventory) {
				// The first filled slot stands for the hand, unlike Bukkit, which uses the
				// selected hotbar slot.
				hand = hand == null ? item : hand;
			}
			Block block = block(a, 2);
			Material before = block.getType();
			block.setType(hand.getType());
			BlockPlaceEvent event = new BlockPlaceEvent(block, player(a[1]), hand);
			pluginManager.callEvent(event);
			if (event.isCancelled()) {
				block.setType(before);
			} else {
				hand.setAmount(hand.getAmount() - 1);
				inventory.setItem(inventory.first(hand), hand.getAmount() == 0 ? null : hand);
			}
		}
		case "break" -> {
			BlockBreakEvent event = new BlockBreakEvent(block(a, 2), player(a[1]));
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				// No items drop here, unlike Bukkit, which drops the block and a container's
				// contents.
				event.getBlock().setType(Material.AIR);
			}
		}
		case "tick" -> scheduler.tick(Long.parseLong(a[1]));
		case "inv" -> {
			for (ItemStack item : inventory(a)) {
				if (item != null) {
					String name = item.getItemMeta().getDisplayName();
					System.out.println(item.getType() + " x" + item.getAmount() + (name == null ? "" : " " + ChatColor.stripColor(name)));
				}
			}
		}
		case "balance" -> System.out.println(a[1] + ": " + Econ.getBalance(Board.getInstance().getFaction(a[1]).getAccountId()));
		case "as" -> dispatch(player(a[1]), Arrays.copyOfRange(a, 2, a.length));
		default -> dispatch(console, a);
		}
	}

	private void dispatch(CommandSender sender, String[] a) {
		Command command = commands.get(a[0]);
		if (command == null) {
			System.out.println("Unknown command: " + a[0]);
		} else {
			command.execute(sender, a[0], Arrays.copyOfRange(a, 1, a.length));
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	private Block block(String[] a, int at) {
		return world.getBlockAt(Integer.parseInt(a[at]), Integer.parseInt(a[at + 1]), Integer.parseInt(a[at + 2]));
	}

	private Inventory inventory(String[] a) {
		if (!a[1].matches("-?\\d+")) {
			return player(a[1]).getInventory();
		}
		if (block(a, 1).getState() instanceof Chest chest) {
			return chest.getInventory();
		}
		throw new IllegalArgumentException("no chest there");
	}
}
