// Stand-in for Minecraft: an NBT list, a plain list.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Object> {
}
