/*
 * Reads five line-based config files from config/welritec into maps keyed by the text before the
 * first '=', and answers lookups from them. Each LazyFile parses its file on the first entries()
 * call, creating the file when it is absent, and caches the map. Later calls return that same map,
 * so edits made after the first read are not seen. A file that cannot be created or read leaves an
 * empty map, which is cached in the same way.
 */
package welritec.handlers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import welritec.util.ArmorAttributeEntry;
import welritec.util.ToolAttributeEntry;

import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads the files in config/welritec/. A missing file is created with a header that states its line
 * format. Each file is read on its first lookup, since items are built before common setup.
 */
public class CustomConfigHandler {
	public static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Integer.parseInt and Float.parseFloat throw NumberFormatException, which is an
	 * IllegalArgumentException. A value such as x in GOLD=x,32,12.0,0.0,22 therefore skips only
	 * that line, and the exception message goes into the warning.
	 */
	private static final LazyFile<ToolAttributeEntry> TOOL_ATTRIBUTES = new LazyFile<>("tool_attributes.cfg",
			"NAME=harvestLevel,maxUses,efficiency,attackDamage,enchantability (e.g. IRON=3,900,7.5,2.5,20)", 5,
			values -> new ToolAttributeEntry(Integer.parseInt(values[0]), Integer.parseInt(values[1]), Float.parseFloat(values[2]),
					Float.parseFloat(values[3]), Integer.parseInt(values[4])));
	/**
	 * A value count of 0 keeps any number of ids, and the split array is stored as it is. NAME=
	 * with nothing after it gives a one-element array holding an empty string.
	 */
	private static final LazyFile<String[]> TOOL_REPAIRS = new LazyFile<>("tool_repairs.cfg",
			"NAME=item id[,item id...] (e.g. IRON=minecraft:diamond)", 0, values -> values);
	private static final LazyFile<ArmorAttributeEntry> ARMOR_ATTRIBUTES = new LazyFile<>("armor_attributes.cfg",
			"NAME=durabilityFactor,reductionFeet,reductionLegs,reductionChest,reductionHead,enchantability,toughness (e.g. IRON=20,3,6,7,3,12,1.5)", 7,
			values -> new ArmorAttributeEntry(Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]),
					Integer.parseInt(values[3]), Integer.parseInt(values[4]), Integer.parseInt(values[5]), Float.parseFloat(values[6])));
	private static final LazyFile<String[]> ARMOR_REPAIRS = new LazyFile<>("armor_repairs.cfg",
			"NAME=item id[,item id...] (e.g. IRON=minecraft:diamond)", 0, values -> values);
	private static final LazyFile<String[]> ITEM_OVERRIDE_REPAIRS = new LazyFile<>("item_repair_overrides.cfg",
			"item id=item id[,item id...] (e.g. minecraft:elytra=minecraft:leather)", 0, values -> values);

	/** Creates and reads every file that no lookup has read yet. */
	public static void forceInitializeLazyFiles() {
		for (LazyFile<?> file : List.of(TOOL_ATTRIBUTES, TOOL_REPAIRS, ARMOR_ATTRIBUTES, ARMOR_REPAIRS, ITEM_OVERRIDE_REPAIRS)) {
			file.entries();
		}
	}

	/**
	 * Every lookup here and below matches the trimmed key exactly, case included. It returns null
	 * when no accepted line had that key.
	 */
	@Nullable
	public static ToolAttributeEntry getToolAttributes(String name) {
		return TOOL_ATTRIBUTES.entries().get(name);
	}

	@Nullable
	public static String[] getToolRepairs(String name) {
		return TOOL_REPAIRS.entries().get(name);
	}

	@Nullable
	public static ArmorAttributeEntry getArmorAttributes(String name) {
		return ARMOR_ATTRIBUTES.entries().get(name);
	}

	@Nullable
	public static String[] getArmorRepairs(String name) {
		return ARMOR_REPAIRS.entries().get(name);
	}

	@Nullable
	public static String[] getItemOverrideRepairs(String itemID) {
		return ITEM_OVERRIDE_REPAIRS.entries().get(itemID);
	}

	private static class LazyFile<T> {
		private final String fileName;
		private final String format;
		// 0 takes any count of values.
		private final int valueCount;
		private final Function<String[], T> parser;
		private Map<String, T> entries;

		LazyFile(String fileName, String format, int valueCount, Function<String[], T> parser) {
			this.fileName = fileName;
			this.format = format;
			this.valueCount = valueCount;
			this.parser = parser;
		}

		/**
		 * Synchronized so that first calls from two threads read the file once. Once the map is
		 * set, it is never replaced.
		 */
		synchronized Map<String, T> entries() {
			if (entries == null) entries = read();
			return entries;
		}

		private Map<String, T> read() {
			Map<String, T> read = new HashMap<>();
			// The path is resolved at the first read, so FMLPaths must point at the game directory
			// before any lookup.
			Path path = FMLPaths.CONFIGDIR.get().resolve("welritec").resolve(fileName);
			try {
				if (!Files.exists(path)) {
					Files.createDirectories(path.getParent());
					Files.writeString(path, "# One entry per line: " + format + "\n");
				}
				List<String> lines = Files.readAllLines(path);
				for (int i = 0; i < lines.size(); i++) {
					String line = lines.get(i).trim();
					if (line.isEmpty() || line.startsWith("#")) continue;
					int separator = line.indexOf('=');
					// The limit -1 keeps trailing empty fields. IRON=3,900,7.5,2.5,20, therefore
					// splits into six values and is rejected, rather than passing as five.
					String[] values = Arrays.stream(line.substring(separator + 1).split(",", -1)).map(String::trim).toArray(String[]::new);
					try {
						// A line with no '=' gets the same message as a wrong count. For example,
						// DIAMOND=1,2 has two values where five are expected.
						if (separator < 0 || (valueCount > 0 && values.length != valueCount)) throw new IllegalArgumentException("wrong count of values");
						// A repeated key replaces the earlier entry, so the last valid line for a
						// name wins.
						read.put(line.substring(0, separator).trim(), parser.apply(values));
					} catch (IllegalArgumentException ex) {
						LOGGER.log(Level.WARN, "welritec: Skipped line " + (i + 1) + " of " + fileName + " (" + ex.getMessage() + "), expected " + format + ": " + line);
					}
				}
			} catch (IOException ex) {
				LOGGER.log(Level.ERROR, "welritec: Could not read " + path + ": " + ex);
			}
			return read;
		}
	}
}
