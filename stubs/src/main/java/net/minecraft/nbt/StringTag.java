// Stand-in for Minecraft: an NBT string.
package net.minecraft.nbt;

public record StringTag(String value) {

    public static StringTag m_129297_(String value) { return new StringTag(value); }
}
