// Stand-in for the game's class (Minecraft cannot be had here): a sound that the host never plays.
package net.minecraft.sounds;

public class SoundEvent {
}
