// Stand-in for Forge's registry (Forge cannot be had here): ids to values in registration order.
package net.minecraftforge.registries;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements Iterable<V> {
	private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
	private final V defaultValue;

	public ForgeRegistry(V defaultValue) {
		this.defaultValue = defaultValue;
	}

	public synchronized void register(ResourceLocation key, V value) {
		if (values.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration " + key);
	}

	public synchronized V getValue(ResourceLocation key) {
		return values.getOrDefault(key, defaultValue);
	}

	public synchronized ResourceLocation getKey(V value) {
		// For an unregistered value this stub returns null, while Forge's defaulted item registry
		// returns the default key.
		return values.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}

	@Override
	public Iterator<V> iterator() {
		return values.values().iterator();
	}
}
