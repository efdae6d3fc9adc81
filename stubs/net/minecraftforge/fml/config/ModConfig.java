// Stand-in for Forge's class (Forge cannot be had here): a mod's config, kept in <modid>-<type>.toml.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
	private final Type type;
	private final ForgeConfigSpec spec;
	private final String modId;

	public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
		this.type = type;
		this.spec = spec;
		this.modId = modId;
	}

	public ForgeConfigSpec getSpec() {
		return spec;
	}

	public String getFileName() {
		return modId + "-" + type.name().toLowerCase() + ".toml";
	}

	/** Reads the file into the spec, creating it, or adding missing values, with their defaults. */
	public void load(Path configDir) {
		CommentedFileConfig data = CommentedFileConfig.of(configDir.resolve(getFileName()));
		data.load();
		spec.setConfig(data);
		data.save();
	}

	public enum Type {
		COMMON, CLIENT, SERVER
	}
}
