// Stand-in for Minecraft: the game's own items, registered by name.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only three of Minecraft's items are registered here.
 */
public class Items {

    public static final Item f_42450_ = register("saddle", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42655_ = register("lead", new Item(new Item.Properties()));
    public static final Item GOAT_HORN = register("goat_horn", new InstrumentItem(new Item.Properties().m_41487_(1)));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
