// Stand-in for Forge's paths (Forge cannot be had here): folders below the game directory the host is given.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	CONFIGDIR("config");

	private static Path gameDir = Path.of(".");
	private final String relative;

	FMLPaths(String relative) {
		this.relative = relative;
	}

	public static void setGameDir(Path dir) {
		gameDir = dir;
	}

	public Path get() {
		return gameDir.resolve(relative);
	}
}
