/*
 * Defines one boolean option, printInfo (default false), in a Forge config spec. It copies the
 * option's value into a static field whenever Forge reports that spec's file as loaded or
 * reloaded, and ignores events for other specs. printInfo() returns false until the first load.
 */
package welritec.handlers;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ForgeConfigHandler {
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	private static final ForgeConfigSpec.BooleanValue PRINT_INFO = BUILDER.define("printInfo", false);
	public static final ForgeConfigSpec SPEC = BUILDER.build();

	private static boolean printInfo = false;

	public static void onConfigLoad(final ModConfigEvent.Loading event) {
		if (event.getConfig().getSpec() == SPEC) printInfo = PRINT_INFO.get();
	}

	public static void onConfigReload(final ModConfigEvent.Reloading event) {
		if (event.getConfig().getSpec() == SPEC) printInfo = PRINT_INFO.get();
	}

	/** Whether common setup logs the attributes of every tool tier and armor material in use. */
	public static boolean printInfo() {
		return printInfo;
	}
}
