// Stand-in for the game's class (Minecraft cannot be had here).
package net.minecraft.world.level.block;

public class Block {
}
