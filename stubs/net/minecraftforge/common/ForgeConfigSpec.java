// Stand-in for Forge's class (Forge cannot be had here): a night-config spec whose values read the loaded config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.ConfigSpec;

public class ForgeConfigSpec {
	private final ConfigSpec spec;
	private CommentedConfig config;

	private ForgeConfigSpec(ConfigSpec spec) {
		this.spec = spec;
	}

	public void setConfig(CommentedConfig config) {
		spec.correct(config);
		this.config = config;
	}

	public static class Builder {
		private final ConfigSpec spec = new ConfigSpec();
		private ForgeConfigSpec built;

		public BooleanValue define(String path, boolean defaultValue) {
			spec.define(path, defaultValue);
			return new BooleanValue(this, path);
		}

		public ForgeConfigSpec build() {
			return built = new ForgeConfigSpec(spec);
		}
	}

	public static class ConfigValue<T> {
		private final Builder builder;
		private final String path;

		ConfigValue(Builder builder, String path) {
			this.builder = builder;
			this.path = path;
		}

		/**
		 * This throws NullPointerException before build or load, where Forge throws
		 * IllegalStateException, and Forge caches the value instead of reading on every call.
		 */
		public T get() {
			return builder.built.config.get(path);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(Builder builder, String path) {
			super(builder, path);
		}
	}
}
