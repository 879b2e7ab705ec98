// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public record Player(String getName, boolean isOp) implements CommandSender {
	/**
	 * Only op status decides here; Bukkit also consults granted permissions and their defaults.
	 */
	public boolean hasPermission(String name) {
		return isOp;
	}
}
