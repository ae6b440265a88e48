package com.calterix.horse_recall;

import static com.calterix.horse_recall.HorseRecallTest.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.calterix.horse_recall.mixin.HorseModelAccessor;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.image.BufferedImage;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.HorseInventoryScreen;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.HorseRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.HorseInventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The client: the horse renderer with the layers the mod added, and the horse's inventory screen. */
class ClientTest {

    private final Level level = new Level(false);
    private final Horse horse = new Horse(level);

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load();
    }

    private static MultiBufferSource render(Horse horse) {
        MultiBufferSource buffers = new MultiBufferSource();
        ModLoader.horseRenderer.render(horse, 0, 0.5f, new PoseStack(), buffers, 0);
        return buffers;
    }

    private static List<VertexConsumer.Drawn> drawn(MultiBufferSource buffers, String texture) {
        return buffers.buffers.get(new ResourceLocation(texture)).drawn;
    }

    @Test
    void layersDrawShoesTurnedLikeTheLegsAndBagsTurnedLikeTheBody() {
        HorseRenderer renderer = ModLoader.horseRenderer;
        assertEquals(2, renderer.layers.size());
        assertEquals(0, render(horse).buffers.size());
        HorseModelAccessor model = (HorseModelAccessor) renderer.m_7200_();
        horse.inventory.m_6836_(2, new ItemStack(item("iron_horseshoe")));
        List<VertexConsumer.Drawn> shoes = drawn(render(horse), "minecraft:textures/block/iron_block.png");
        List<ModelPart> legs = List.of(model.getRightHindLeg(), model.getLeftHindLeg(), model.getRightFrontLeg(), model.getLeftFrontLeg());
        assertEquals(4, shoes.size());
        for (int i = 0; i < 4; i++) assertEquals(legs.get(i).f_104203_, shoes.get(i).xRot());
        assertFalse(legs.get(0).f_104203_ == 0);
        horse.inventory.m_6836_(2, new ItemStack(item("gold_horseshoe")));
        assertEquals(4, drawn(render(horse), "minecraft:textures/block/gold_block.png").size());
        horse.inventory.m_6836_(2, new ItemStack(item("saddlebag")));
        model.getBody().f_104203_ = 0.3f;
        List<VertexConsumer.Drawn> bags = drawn(render(horse), "horse_recall:textures/entity/horse/saddlebag.png");
        assertEquals(List.of(0.3f, 0.3f), bags.stream().map(VertexConsumer.Drawn::xRot).toList());
    }

    private static BufferedImage screen(AbstractHorse horse) {
        Inventory inventory = new Inventory(new Player(horse.m_9236_()));
        HorseInventoryScreen screen = new HorseInventoryScreen(new HorseInventoryMenu(1, inventory, horse.inventory, horse), inventory, horse);
        GuiGraphics graphics = new GuiGraphics(176, 166);
        screen.init(176, 166);
        screen.render(graphics, 0, 0, 0);
        return graphics.image;
    }

    private static int colour(String texture) throws Exception {
        return ImageIO.read(ClientTest.class.getResource("/assets/horse_recall/textures/gui/" + texture)).getRGB(0, 0);
    }

    @Test
    void screenDrawsTheAccessoryFrameAndTheBagSlotsOnlyForAHorse() throws Exception {
        int frame = colour("slot_icons.png"), bag = colour("slot_bg.png");
        BufferedImage plain = screen(horse);
        assertEquals(List.of(frame, frame, false), List.of(plain.getRGB(7, 53), plain.getRGB(24, 70), plain.getRGB(6, 52) == frame));
        assertFalse(plain.getRGB(79, 17) == bag);
        horse.inventory.m_6836_(2, new ItemStack(item("saddlebag")));
        BufferedImage withBag = screen(horse);
        for (int i = 0; i < 5; i++) assertEquals(List.of(bag, bag), List.of(withBag.getRGB(79 + i * 18, 17), withBag.getRGB(96 + i * 18, 34)));
        for (AbstractHorse other : List.of(new AbstractChestedHorse(level) {}, new AbstractHorse(level) {})) {
            assertFalse(screen(other).getRGB(7, 53) == frame);
        }
    }
}
