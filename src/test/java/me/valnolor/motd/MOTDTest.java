/*
 * Drives the plugin's motd command through the stub Bukkit classes, whose senders print to
 * standard output. Each test starts with the config deleted, System.out captured and the plugin
 * enabled, then compares a command's printed text exactly.
 */
package me.valnolor.motd;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class MOTDTest {
	private static final Path CONFIG = Path.of("plugins/MOTD/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Player alice = new Player("alice", true);
	private final MOTD plugin = new MOTD();

	@Before
	public void enable() {
		// Removing the file keeps the reload test's edit from leaking into later tests.
		CONFIG.toFile().delete();
		System.setOut(new PrintStream(out, true, UTF_8));
		plugin.onEnable();
	}

	private String run(CommandSender sender, String... args) {
		// Drops output from onEnable and earlier commands, so only this command's messages are
		// returned.
		out.reset();
		plugin.getCommand("motd").execute(sender, "motd", args);
		return out.toString(UTF_8);
	}

	@Test
	public void checkShowsTheMotd() {
		assertEquals("Hi alice!\nHave fun.\n", run(alice, "check"));
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("Hi", "Hello"));
		assertEquals("§6[MOTD] Has been reloaded\n", run(alice, "reload"));
		assertEquals("Hello alice!\nHave fun.\n", run(alice, "check"));
	}

	@Test
	public void helpListsTheCommands() {
		assertEquals("§6[MOTD] use /motd reload to reload the plugin\n"
				+ "§6[MOTD] use /motd check to check the motd\n", run(alice, "help"));
	}

	@Test
	public void refusals() {
		assertEquals("§cNo permission.\n", run(new Player("bob", false), "help"));
		// A bare CommandSender is not a Player, and the stub prints the usage line when the
		// executor returns false.
		assertEquals("Only players can do that\n/motd help|check|reload\n", run(new CommandSender() {
		}, "check"));
	}
}
