/*
 * Launches host.Launcher in a child JVM on an empty temporary game directory, passing one elytra
 * and phantom membrane pair. It then checks the exit code and the printed anvil answer. It also
 * checks that no material info is logged under the default printInfo = false, and that the toml
 * and each cfg file are created with a "# " header.
 */
package welritec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	/** Start and config file creation on an empty game directory, through the start command in a JVM of its own. */
	@Test
	void startCommandConstructsTheModAndCreatesItsFiles(@TempDir Path gameDir) throws Exception {
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "host.Launcher", "--gameDir", gameDir.toString(),
				"minecraft:elytra", "minecraft:phantom_membrane").redirectErrorStream(true).start();
		// The output is read to the end before waitFor, so a full pipe cannot stall the child.
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor(), output);
		assertTrue(output.contains("minecraft:elytra + minecraft:phantom_membrane -> true"), output);
		assertFalse(output.contains("Material Info"), output);
		assertEquals("printInfo = false", Files.readString(gameDir.resolve("config/welritec-common.toml")).trim());
		for (String file : new String[] {"tool_attributes", "tool_repairs", "armor_attributes", "armor_repairs", "item_repair_overrides"}) {
			assertTrue(Files.readString(gameDir.resolve("config/welritec/" + file + ".cfg")).startsWith("# "), file);
		}
	}
}
