// Bukkit API stand-in; main is the server stand-in, reading "<sender> <command> [args]" lines.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final Map<String, Object> yml = read("/plugin.yml");
	private final Map<String, Command> commands = new LinkedHashMap<>();
	private final Path file = Path.of("plugins", (String) yml.get("name"), "config.yml");
	private Config config;

	public abstract void onEnable();

	public abstract void onDisable();

	public PluginDescriptionFile getDescription() {
		return new PluginDescriptionFile((String) yml.get("name"), (String) yml.get("version"));
	}

	public Command getCommand(String name) {
		return commands.computeIfAbsent(name, n -> new Command(n,
				((Map<String, Map<String, String>>) yml.get("commands")).get(n).get("usage")));
	}

	public Config getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/**
	 * Unlike Bukkit, no defaults from the jar's config.yml are attached, so keys absent from the
	 * file read as null until copyDefaults runs.
	 */
	public void reloadConfig() {
		config = new Config();
		try {
			if (Files.exists(file))
				config.putAll(new Yaml().load(Files.readString(file)));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveConfig() {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml().dumpAsMap(config));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static Map<String, Object> read(String resource) {
		return new Yaml().load(JavaPlugin.class.getResourceAsStream(resource));
	}

	public static class Config extends LinkedHashMap<String, Object> {
		public Config options() {
			return this;
		}

		public void copyDefaults(boolean copy) {
			if (copy)
				read("/config.yml").forEach(this::putIfAbsent);
		}

		/**
		 * Flat key lookup that casts; Bukkit follows dotted paths and converts non-string values
		 * with toString.
		 */
		public String getString(String path) {
			return (String) get(path);
		}
	}

	public static void main(String[] ops) throws Exception {
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) read("/plugin.yml").get("main"))
				.getConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().replaceFirst(" /", " ").split(" ");
			plugin.getCommand(words[1]).execute(words[0].equals("console") ? new CommandSender() {
			} : new Player(words[0], Arrays.asList(ops).contains(words[0])), words[1],
					Arrays.copyOfRange(words, 2, words.length));
		}
		plugin.onDisable();
	}
}
