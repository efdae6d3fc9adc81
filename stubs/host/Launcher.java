// Stand-in host (Minecraft and Forge cannot be had here): the start command.
// Usage: [--gameDir DIR] [--mod CLASS]... [ITEM MATERIAL]...
package host;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class Launcher {
	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of(".");
		List<String> mods = new ArrayList<>();
		List<String> pairs = new ArrayList<>();
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "--gameDir" -> gameDir = Path.of(args[++i]);
				case "--mod" -> mods.add(args[++i]);
				default -> pairs.add(args[i]);
			}
		}
		if (pairs.size() % 2 != 0) throw new IllegalArgumentException("Item ids come in pairs: ITEM MATERIAL");
		// Mixin starts before any game class loads; Host is the first class to name them.
		HostMixinService.boot();
		Host.start(gameDir, mods);
		for (int i = 0; i < pairs.size(); i += 2) {
			System.out.println(pairs.get(i) + " + " + pairs.get(i + 1) + " -> " + Host.anvil(pairs.get(i), pairs.get(i + 1)));
		}
	}
}
