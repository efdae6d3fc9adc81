/*
 * When the launcher session opens, writes a toml with printInfo = true and five cfg files under
 * target/test-game. It then attaches an appender that copies every root-logger event into LOG as
 * "LEVEL message", boots Mixin and starts the host. All reads of these files and all startup
 * logging happen within this one call, and tests query LOG through logged().
 */
package welritec;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.Host;
import host.HostMixinService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Starts the host once for the whole run, as the start command does, with the example mod and one
 * prepared game directory. It runs before any test class loads, so the game classes load transformed.
 */
public class HostSession implements LauncherSessionListener {
	public static final Path GAME_DIR = Path.of("target", "test-game");
	/**
	 * A copy-on-write list lets the appender add entries from any thread while a test streams the
	 * list, without a ConcurrentModificationException.
	 */
	public static final List<String> LOG = new CopyOnWriteArrayList<>();

	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			Path config = Files.createDirectories(GAME_DIR.resolve("config/welritec"));
			Files.writeString(config.resolveSibling("welritec-common.toml"), "printInfo = true\n");
			// DIAMOND has too few values and GOLD has a non-number, so both lines are skipped.
			// Lines exist for both copper and examplemod:copper, so tests can see which name is
			// used.
			Files.writeString(config.resolve("tool_attributes.cfg"), "IRON=3,900,7.5,2.5,20\nDIAMOND=1,2\nGOLD=x,32,12.0,0.0,22\n"
					+ "examplemod:copper=2,300,6.0,2.0,18\ncopper=9,9,9,9,9\n");
			// WOOD names an item id that is never registered.
			Files.writeString(config.resolve("tool_repairs.cfg"), "DIAMOND=minecraft:iron_ingot\nWOOD=nothing:here\ncopper=minecraft:diamond\n");
			Files.writeString(config.resolve("armor_attributes.cfg"), "IRON=20,3,6,7,3,12,1.5\ncopper=5,1,2,3,1,9,0.5\n");
			Files.writeString(config.resolve("armor_repairs.cfg"), "IRON=minecraft:diamond\nexamplemod:copper=minecraft:iron_ingot\n");
			Files.writeString(config.resolve("item_repair_overrides.cfg"), "minecraft:iron_ingot=minecraft:diamond\n"
					+ "minecraft:iron_pickaxe=minecraft:oak_planks\nminecraft:diamond_helmet=minecraft:phantom_membrane\n"
					+ "minecraft:elytra=minecraft:diamond\nminecraft:shield=minecraft:iron_ingot\n");
			Appender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
				@Override
				public void append(LogEvent event) {
					LOG.add(event.getLevel() + " " + event.getMessage().getFormattedMessage());
				}
			};
			appender.start();
			((Logger) LogManager.getRootLogger()).addAppender(appender);
			HostMixinService.boot();
			Host.start(GAME_DIR, List.of("examplemod.ExampleMod"));
		} catch (IOException | ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * Counts entries that contain the text anywhere, so a prefix such as "Tool Material Info"
	 * counts every matching line.
	 */
	public static long logged(String text) {
		return LOG.stream().filter(line -> line.contains(text)).count();
	}
}
