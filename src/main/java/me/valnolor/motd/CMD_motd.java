/*
 * Handles /motd for players only: each call reads the prefix, MOTD and no-permission text fresh
 * from the plugin config, then dispatches on the first argument to help, reload or check, each
 * gated by its own permission node. Returning false for console senders, a missing argument, extra
 * arguments or an unknown subcommand makes Bukkit show the command's usage text.
 */
package me.valnolor.motd;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_motd implements CommandExecutor {

	public final Logger logger = Logger.getLogger("Minecraft");
	public MOTD plugin;

	public CMD_motd(MOTD instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage("Only players can do that");
			return false;
		}
		Player p = (Player) sender;
		// Replaces every '&' with the section sign so config color codes render in chat.
		String prefix = plugin.getConfig().getString("Prefix").replaceAll("&",
				"§");
		if (args.length == 0) {
			return false;
		}
		String subcmd = args[0].toLowerCase();
		// Example: "Hi&nWelcome <player>" for player Steve becomes "Hi" and "Welcome Steve" on two
		// lines.
		String motd = plugin.getConfig().getString("MOTD").replaceAll("&n",
				"\n");
		motd = motd.replace("<player>", p.getName());
		String noperm = plugin.getConfig().getString("No_Permission_Message")
				.replaceAll("&", "§");

		if (subcmd.equalsIgnoreCase("help")) {
			if (p.hasPermission("motd.help")) {
				// Any extra argument, as in "/motd reload now", falls through to false and the
				// usage text.
				if (args.length == 1) {
					p.sendMessage(prefix + "use /motd reload to reload the plugin");
					p.sendMessage(prefix + "use /motd check to check the motd");
					return true;
				} else
					return false;

			} else {
				// Returning true here sends only the denial message, without the usage text.
				p.sendMessage(noperm);
				return true;
			}

		} else if (subcmd.equalsIgnoreCase("reload")) {
			if (p.hasPermission("motd.reload")) {
				if (args.length == 1) {
					// Rereads the config from disk; later calls pick up new values because nothing
					// is cached between calls.
					plugin.reloadConfig();
					p.sendMessage(prefix + "Has been reloaded");
					return true;

				} else
					return false;

			} else {
				p.sendMessage(noperm);
				return true;
			}

		} else if (subcmd.equalsIgnoreCase("check")) {
			if (p.hasPermission("motd.check")) {
				if (args.length == 1) {
					p.sendMessage(motd);
					return true;

				} else
					return false;

			} else {
				p.sendMessage(noperm);
				return true;
			}

		}
		return false;

	}

}
