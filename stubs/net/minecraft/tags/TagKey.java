// Stand-in for the game's record (Minecraft cannot be had here): names a tag.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
