/*
 * Plugin entry point: on enable it logs its name and version, writes default config values into
 * the config file and saves it, then registers CMD_motd for "motd" so the config is ready before
 * any command arrives.
 */
package me.valnolor.motd;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class MOTD extends JavaPlugin {
	public final Logger logger = Logger.getLogger("Minecraft");
	public static MOTD plugin;

	@Override
	public void onEnable() {
		PluginDescriptionFile description = this.getDescription();
		logger.info("Enabling " + description.getName() + " v"
				+ description.getVersion());

		// Fills keys missing from config.yml with the bundled defaults; saving afterwards writes
		// them to disk.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		this.getCommand("motd").setExecutor(new CMD_motd(this));

	}

	@Override
	public void onDisable() {
		PluginDescriptionFile description = this.getDescription();
		logger.info("Disabling " + description.getName() + " v"
				+ description.getVersion());
	}

	/**
	 * Returns false in every case; once an executor is set, Bukkit sends /motd to CMD_motd
	 * instead.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("motd")) {
			return false;
		}
		return false;
	}
}
