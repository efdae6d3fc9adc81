// Stand-in for Forge's event (Forge cannot be had here): posted once the mods are constructed and loaded.
package net.minecraftforge.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
