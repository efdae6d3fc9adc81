/*
 * Checks the config handlers against the single host start that HostSession makes, with printInfo
 * = true and its prepared cfg files. The malformed-line and setup-log checks read the shared log
 * list. The printInfo check rewrites the toml and reloads it, which changes global state for any
 * test that runs after it.
 */
package welritec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import welritec.handlers.CustomConfigHandler;
import welritec.handlers.ForgeConfigHandler;
import welritec.util.ToolAttributeEntry;

import host.Host;

import org.junit.jupiter.api.Test;

class ConfigTest {

	@Test
	void printInfoFollowsTheFileOnLoadingAndReloading() throws Exception {
		// HostSession wrote printInfo = true. The reload below leaves it false for the rest of the
		// run.
		assertTrue(ForgeConfigHandler.printInfo());
		Files.writeString(HostSession.GAME_DIR.resolve("config/welritec-common.toml"), "printInfo = false\n");
		Host.loadConfigs(true);
		assertFalse(ForgeConfigHandler.printInfo());
	}

	@Test
	void malformedLinesAreWarnedAndSkipped() {
		ToolAttributeEntry iron = CustomConfigHandler.getToolAttributes("IRON");
		assertEquals("3 900 7.5 2.5 20", iron.harvestLevel + " " + iron.maxUses + " " + iron.efficiency + " " + iron.attackDamage + " " + iron.enchantability);
		assertNull(CustomConfigHandler.getToolAttributes("DIAMOND"));
		assertNull(CustomConfigHandler.getToolAttributes("GOLD"));
		// A count of exactly one also shows that the file was parsed once, even though several
		// lookups ran.
		assertEquals(1, HostSession.logged("WARN welritec: Skipped line 2 of tool_attributes.cfg (wrong count of values)"));
		assertEquals(1, HostSession.logged("WARN welritec: Skipped line 3 of tool_attributes.cfg (For input string: \"x\")"));
	}

	@Test
	void setupLogsEachMaterialOnceWithPrintInfoOn() {
		assertEquals(1, HostSession.logged("Tool Material Info, Name: IRON HarvestLevel: 3 MaxUses: 900 Efficiency: 7.5 Damage: 2.5 Enchantability: 20"));
		// The registered copper tier takes harvest level 2 and 300 uses from the examplemod:copper
		// line, not its own values of 1 and 200.
		assertEquals(1, HostSession.logged("Tool Material Info, Name: examplemod:copper (tweaked) HarvestLevel: 2 MaxUses: 300"));
		assertEquals(3, HostSession.logged("Tool Material Info"));
		assertEquals(1, HostSession.logged("Armor Material Info, Name: iron Durabilities: 260 300 320 220 ReductionAmounts: 3 6 7 3 Enchantability: 12 Toughness: 1.5"));
		assertEquals(3, HostSession.logged("Armor Material Info"));
	}
}
