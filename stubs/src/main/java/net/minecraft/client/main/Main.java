// Stand-in for Minecraft's client main: loads the mods, then plays one short session with them, printing what happens.
package net.minecraft.client.main;

import java.nio.file.Path;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.HorseInventoryScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.HorseInventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {

    /**
     * Runs one fixed session and saves the screen as a PNG at the first argument or
     * horse_screen.png, unlike Minecraft's client main, which parses launch options and starts the
     * game.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load();
        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = server.createLevel(), nether = server.createLevel();
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) overworld.setBlock(new BlockPos(x, 63, z), new BlockState("grass_block", true));
        }
        BlockPos fence = new BlockPos(2, 64, 0);
        overworld.setBlock(fence, new BlockState("oak_fence", true, BlockTags.f_13039_));
        ServerPlayer player = new ServerPlayer(overworld);
        Horse horse = new Horse(nether);
        nether.addFreshEntity(horse);
        horse.setCustomName(Component.m_237113_("Bess"));
        horse.inventory.m_6836_(0, new ItemStack(Items.f_42450_));

        player.mainHand = new ItemStack(Items.GOAT_HORN);
        player.setShiftKeyDown(true);
        player.interactOn(horse);
        player.setShiftKeyDown(false);
        player.useItem();
        horse = (Horse) overworld.m_8791_(horse.m_20148_());
        System.out.println("chat: " + player.messages + "; horse now in the player's level: " + (horse.m_9236_() == overworld) + ", at "
                + horse.m_20185_() + " " + horse.getY() + " " + horse.m_20189_() + ", walking to the player: " + (horse.m_21573_().target == player));

        horse.inventory.m_6836_(2, new ItemStack(item("iron_horseshoe")));
        System.out.println("speed with an iron horseshoe: " + horse.m_21051_(Attributes.f_22279_).getValue());
        horse.inventory.m_6836_(2, new ItemStack(item("saddlebag")));
        horse.inventory.m_6836_(3, new ItemStack(Items.f_42655_, 2));
        CompoundTag saved = new CompoundTag();
        horse.addAdditionalSaveData(saved);
        Horse loaded = new Horse(overworld);
        loaded.readAdditionalSaveData(saved);
        System.out.println("saved " + saved + "; loaded slots 2 and 3: " + loaded.inventory.m_8020_(2) + ", " + loaded.inventory.m_8020_(3));

        horse.inventory.m_6836_(2, new ItemStack(Items.f_42655_));
        player.startRiding(horse);
        player.useItemOn(fence);
        System.out.println("leashed: " + horse.m_21523_() + ", lead left: " + horse.inventory.m_8020_(2) + ", riding: " + (player.m_20202_() != null)
                + ", sounds: " + overworld.sounds);

        MultiBufferSource buffers = new MultiBufferSource();
        ModLoader.horseRenderer.render(loaded, 1, 0.5f, new PoseStack(), buffers, 0);
        buffers.buffers.forEach((texture, drawn) -> System.out.println("drawn with " + texture + ": " + drawn.drawn.size() + " cubes"));
        Inventory inventory = new Inventory(player);
        HorseInventoryScreen screen = new HorseInventoryScreen(new HorseInventoryMenu(1, inventory, loaded.inventory, loaded), inventory, loaded);
        GuiGraphics graphics = new GuiGraphics(176, 166);
        screen.init(176, 166);
        screen.render(graphics, 0, 0, 0);
        Path file = Path.of(args.length > 0 ? args[0] : "horse_screen.png");
        graphics.write(file);
        System.out.println("inventory screen written to " + file.toAbsolutePath());
    }

    private static Item item(String name) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("horse_recall", name)); }
}
