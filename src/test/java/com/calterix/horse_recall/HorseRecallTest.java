/*
 * Drives the horse_recall mod through the game's own calls and checks what they leave behind:
 * binding a goat horn by sneak-using it on a horse, summoning the bound horse across levels, tying
 * a ridden saddled horse to a fence, the horse menu's extra slots, horseshoe speed, saddlebag
 * saving, the render layers and the screen. ModLoader.load runs once for the class, so the
 * registry and the static ModLoader.horseRenderer are shared by every test. JUnit builds a new
 * instance per test method, so each test gets a fresh server, floor, fence, player and horse from
 * the field initialisers and constructor. Most tests reach the horse's container through the
 * AbstractHorseAccessor mixin and set its slots directly.
 */
package com.calterix.horse_recall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calterix.horse_recall.mixin.AbstractHorseAccessor;
import com.calterix.horse_recall.mixin.HorseModelAccessor;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.HorseInventoryScreen;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.HorseInventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each job as the game runs it: the loader loads the mod, the player's actions are posted on the
 * game bus, the horse's own methods run with the mixins applied, and the client draws the horse.
 */
class HorseRecallTest {

    /**
     * Built fresh for each test; both levels come from this one server so the horse can be moved
     * between them.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.createLevel();
    /**
     * The horse starts in this level, not the player's, so a summon has to carry it across levels.
     */
    private final ServerLevel other = server.createLevel();
    private final ServerPlayer player = new ServerPlayer(level);
    private final Horse horse = new Horse(other);
    /**
     * A chested horse with its chest on; the empty braces make an anonymous subclass. It is used
     * to check that a horseshoe gives it no speed and that its save and load still run.
     */
    private final AbstractChestedHorse donkey = new AbstractChestedHorse(level) {};
    /**
     * The horse's own container; the tests put the saddle in slot 0, the accessory in slot 2 and
     * saddlebag contents in slots 3 to 7.
     */
    private final SimpleContainer inventory = ((AbstractHorseAccessor) horse).getInventory();
    /**
     * One block above the grass layer at y 63, three blocks along x from the origin.
     */
    private final BlockPos fence = new BlockPos(3, 64, 0);

    /**
     * Static and run once, because the items and ModLoader.horseRenderer it sets up are static and
     * shared by all tests.
     */
    @BeforeAll
    static void load() throws Exception {
        ModLoader.load();
    }

    /**
     * Lays a 33 by 33 grass floor, x and z from -16 to 16, at y 63, so its top is y 64, where the
     * summon test expects the horse's feet; only the player's level is given blocks here.
     */
    HorseRecallTest() {
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) level.setBlock(new BlockPos(x, 63, z), new BlockState("grass_block", true));
        }
        // The only block given BlockTags.f_13039_; the tying tests click it, and click the grass
        // under it to fail.
        level.setBlock(fence, new BlockState("oak_fence", true, BlockTags.f_13039_));
        level.addFreshEntity(player);
        other.addFreshEntity(horse);
        donkey.setChest(true);
    }

    /**
     * Looks the mod's items up by name in the Forge item registry, so it relies on load having
     * registered them.
     */
    static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("horse_recall", name));
    }

    /**
     * Binds the horn as a player would: sneak, interact with the horse, then stop sneaking so
     * later calls start from a standing player. Returns the horn's m_41784_ tag, where the binding
     * is stored.
     */
    private CompoundTag bindHorn() {
        player.mainHand = new ItemStack(Items.GOAT_HORN);
        player.setShiftKeyDown(true);
        assertTrue(player.interactOn(horse));
        player.setShiftKeyDown(false);
        return player.mainHand.m_41784_();
    }

    @Test
    void loaderRegistersTheItemsAndMixinsWidenOnlyTheHorse() {
        assertTrue(ModList.get().isLoaded("horse_recall"));
        assertEquals(List.of(0.05, 256), List.of(((HorseshoeItem) item("iron_horseshoe")).getSpeedBonus(), item("iron_horseshoe").maxDamage));
        assertEquals(List.of(0.15, 64), List.of(((HorseshoeItem) item("gold_horseshoe")).getSpeedBonus(), item("gold_horseshoe").maxDamage));
        assertEquals(1, item("saddlebag").maxStackSize);
        // Eight slots here against 2 for the chested horse below: only Horse gets the wider
        // container.
        assertEquals(8, inventory.getContainerSize());
        assertTrue(HorseshoeEntityData.getSyncedHorseshoe(horse).m_41619_() && SaddlebagEntityData.getSyncedSaddlebag(horse).m_41619_());
        AbstractHorse chested = new AbstractChestedHorse(level) {};
        assertEquals(2, ((AbstractHorseAccessor) chested).getInventory().getContainerSize());
    }

    @Test
    void sneakingWithAHornOnAHorseBindsTheHornOnce() {
        // The custom name feeds the confirmation message checked at the end.
        horse.setCustomName(Component.m_237113_("Bess"));
        CompoundTag tag = bindHorn();
        assertEquals(horse.m_20148_(), tag.m_128342_(HorseRecallEvents.BOUND_HORSE_UUID));
        // Binding also puts an unbreaking enchantment, HideFlags 33 and one lore line into the
        // horn's tag.
        assertEquals("minecraft:unbreaking", ((CompoundTag) ((ListTag) tag.get("Enchantments")).get(0)).get("id"));
        assertEquals(33, tag.get("HideFlags"));
        assertEquals(1, ((ListTag) tag.m_128469_("display").get("Lore")).size());
        // A second sneak-use on a different horse must fail and leave the stored UUID pointing at
        // the first horse, so a horn binds only once.
        player.setShiftKeyDown(true);
        assertFalse(player.interactOn(new Horse(level)));
        assertEquals(horse.m_20148_(), tag.m_128342_(HorseRecallEvents.BOUND_HORSE_UUID));
        // One message per attempt, in order: the named confirmation, then the refusal.
        assertEquals(List.of("Horn bound to Bess.", "This horn is already bound to a horse."), player.messages);
    }

    @Test
    void bindingNeedsSneakingAnInstrumentAHorseAndTheServer() {
        // Each attempt below lacks one condition and must fail: not sneaking, a player as target,
        // a client level, then an item that is not a goat horn.
        ItemStack horn = player.mainHand = new ItemStack(Items.GOAT_HORN);
        assertFalse(player.interactOn(horse));
        player.setShiftKeyDown(true);
        assertFalse(player.interactOn(player));
        // Level(true) gives a client-side level; the same horn stack is reused there and must stay
        // untouched.
        Player client = new Player(new Level(true));
        client.mainHand = horn;
        client.setShiftKeyDown(true);
        assertFalse(client.interactOn(horse));
        player.mainHand = new ItemStack(Items.f_42655_);
        assertFalse(player.interactOn(horse));
        // No failed attempt may write a tag to either stack or send a message.
        assertTrue(horn.m_41784_().isEmpty() && player.mainHand.m_41784_().isEmpty() && player.messages.isEmpty());
    }

    @Test
    void aBoundHornSummonsTheHorseFromAnotherLevelToASafeSpot() {
        // With no custom name the bind sends the generic message, and the successful summon adds
        // none of its own.
        bindHorn();
        assertTrue(player.useItem());
        assertEquals(List.of("Horn bound to your horse."), player.messages);
        // The same UUID now resolves through m_8791_ in the player's level and no longer in other,
        // so the horse was moved, not copied.
        Horse moved = (Horse) level.m_8791_(horse.m_20148_());
        assertNull(other.m_8791_(horse.m_20148_()));
        // Floors x and z so their fractions can be checked; casting y straight to int is enough
        // because the expected y is the whole number 64.
        BlockPos feet = new BlockPos((int) Math.floor(moved.m_20185_()), (int) moved.getY(), (int) Math.floor(moved.m_20189_()));
        // The horse must stand at a block's centre, fractions 0.5, with its feet at y 64, right on
        // the grass top.
        assertEquals(List.of(0.5, 64, 0.5), List.of(moved.m_20185_() - feet.m_123341_(), feet.m_123342_(), moved.m_20189_() - feet.m_123343_()));
        double distance = Math.hypot(moved.m_20185_(), moved.m_20189_());
        assertTrue(distance > 9.29 && distance < 15.71, "distance " + distance);
        // The block under the feet must pass m_280296_, and the three blocks at y 64, 65 and 66
        // must pass m_60795_.
        assertTrue(level.m_8055_(feet.m_7495_()).m_280296_());
        for (int up = 0; up < 3; up++) assertTrue(level.m_8055_(new BlockPos(feet.m_123341_(), 64 + up, feet.m_123343_())).m_60795_());
        // After arriving the horse is steered toward the summoning player, and exactly one
        // particle effect is spawned.
        assertSame(player, moved.m_21573_().target);
        assertEquals(1, level.particles.size());
    }

    @Test
    void summoningNeedsABoundHornOffCooldownOnTheServerTheHorseAndASafeSpot() {
        // An unbound horn cannot summon.
        player.mainHand = new ItemStack(Items.GOAT_HORN);
        assertFalse(player.useItem());
        bindHorn();
        ItemStack horn = player.mainHand;
        // A client player holding the bound horn cannot summon either.
        Player client = new Player(new Level(true));
        client.mainHand = horn;
        assertFalse(client.useItem());
        // The stranded player stands in a new level that the test gives no blocks, so no spot
        // qualifies and the horse stays in other.
        ServerPlayer stranded = new ServerPlayer(server.createLevel());
        stranded.mainHand = horn;
        assertFalse(stranded.useItem());
        assertEquals(List.of("No safe spot found nearby to summon your horse."), stranded.messages);
        assertSame(other, horse.m_9236_());
        // A 20-tick cooldown on goat horns blocks the player even though a floor surrounds them.
        player.m_36335_().addCooldown(Items.GOAT_HORN, 20);
        assertFalse(player.useItem());
        assertSame(other, horse.m_9236_());
        // Removing the horse from other's entity map makes the lookup fail; the message sits at
        // index 1 because index 0 holds the earlier no-safe-spot message.
        other.entities.remove(horse.m_20148_());
        assertFalse(stranded.useItem());
        assertEquals("Your horse could not be found.", stranded.messages.get(1));
        // None of these failed summons set a navigation target.
        assertNull(horse.m_21573_().target);
    }

    @Test
    void ridingASaddledHorseWithALeadTiesItToAFence() {
        // Slot 0 gets the saddle and slot 2 the lead; the horse goes through m_21463_ with the
        // player before the player mounts.
        ItemStack lead = new ItemStack(Items.f_42655_);
        inventory.m_6836_(0, new ItemStack(Items.f_42450_));
        inventory.m_6836_(2, lead);
        horse.m_21463_(player, true);
        player.startRiding(horse);
        // Using the fence while mounted ties the horse to a knot at the fence, uses up the lead,
        // dismounts the player and plays one sound.
        assertTrue(player.useItemOn(fence));
        assertEquals(fence, ((LeashFenceKnotEntity) horse.getLeashHolder()).pos);
        assertTrue(lead.m_41619_());
        assertNull(player.m_20202_());
        assertEquals(1, level.sounds.size());
    }

    @Test
    void tyingNeedsASaddleALeadAndAFence() {
        // First a lead but no saddle, then a saddle but the grass block under the fence, then a
        // goat horn in place of the lead: each must fail.
        player.startRiding(horse);
        inventory.m_6836_(2, new ItemStack(Items.f_42655_));
        assertFalse(player.useItemOn(fence));
        inventory.m_6836_(0, new ItemStack(Items.f_42450_));
        assertFalse(player.useItemOn(fence.m_7495_()));
        inventory.m_6836_(2, new ItemStack(Items.GOAT_HORN));
        assertFalse(player.useItemOn(fence));
        // After all three nothing has changed: no leash, the player still riding, and the horn
        // stack still holding 1.
        assertFalse(horse.m_21523_());
        assertSame(horse, player.m_20202_());
        assertEquals(1, inventory.m_8020_(2).getCount());
    }

    @Test
    void horseMenuGainsTheAccessorySlotAndABagRowOpenedBySaddlebag() {
        // Slots 0 and 1 are the vanilla ones, so the accessory slot comes in at index 2, drawn at
        // (8, 54) and holding one item.
        HorseInventoryMenu menu = new HorseInventoryMenu(1, new Inventory(player), inventory, horse);
        Slot accessory = menu.slots.get(2);
        assertEquals(List.of(2, 8, 54, 1), List.of(accessory.index, accessory.x, accessory.y, accessory.m_6641_()));
        for (Item fits : List.of(Items.f_42655_, item("iron_horseshoe"), item("gold_horseshoe"), item("saddlebag"))) {
            assertTrue(accessory.m_5857_(new ItemStack(fits)));
        }
        assertFalse(accessory.m_5857_(new ItemStack(Items.f_42450_)));
        List<Slot> bag = menu.slots.subList(3, 8);
        // Bag slots 3 to 7 form one row at y 18 with x = 80 + 18i, which gives 80, 98, 116, 134
        // and 152.
        for (int i = 0; i < 5; i++) assertEquals(List.of(3 + i, 80 + i * 18, 18), List.of(bag.get(i).index, bag.get(i).x, bag.get(i).y));
        // Without a saddlebag these slots are inactive and refuse even a lead; once one is in slot
        // 2 they turn active and accept it, so they read slot 2 each time they are asked.
        assertTrue(bag.stream().noneMatch(slot -> slot.m_6659_() || slot.m_5857_(new ItemStack(Items.f_42655_))));
        inventory.m_6836_(2, new ItemStack(item("saddlebag")));
        assertTrue(bag.stream().allMatch(slot -> slot.m_6659_() && slot.m_5857_(new ItemStack(Items.f_42655_))));
        AbstractChestedHorse chested = new AbstractChestedHorse(level) {};
        // A chested horse's menu keeps only the two vanilla slots.
        assertEquals(2, new HorseInventoryMenu(2, new Inventory(player), ((AbstractHorseAccessor) chested).getInventory(), chested).slots.size());
    }

    @Test
    void aHorseshoeAddsItsBonusOnceAndIsSynced() {
        AttributeInstance speed = horse.m_21051_(Attributes.f_22279_);
        double base = speed.getValue();
        inventory.m_6836_(2, new ItemStack(item("iron_horseshoe")));
        assertEquals(base + 0.05, speed.getValue(), 1e-9);
        // Swapping iron (0.05) for gold (0.15) gives base + 0.15, not base + 0.20: the bonus is
        // replaced, not stacked.
        inventory.m_6836_(2, new ItemStack(item("gold_horseshoe")));
        assertEquals(base + 0.15, speed.getValue(), 1e-9);
        assertSame(item("gold_horseshoe"), HorseshoeEntityData.getSyncedHorseshoe(horse).m_41720_());
        assertTrue(SaddlebagEntityData.getSyncedSaddlebag(horse).m_41619_());
        // Clearing slot 2 brings back the exact base value and empties the synced horseshoe.
        inventory.m_6836_(2, ItemStack.f_41583_);
        assertEquals(base, speed.getValue());
        assertTrue(HorseshoeEntityData.getSyncedHorseshoe(horse).m_41619_());
        // A horseshoe in the donkey's slot 2 leaves its speed at the horse's base value.
        donkey.inventory.m_6836_(2, new ItemStack(item("iron_horseshoe")));
        assertEquals(base, donkey.m_21051_(Attributes.f_22279_).getValue());
    }

    @Test
    void theSaddlebagAndItsContentsSurviveSaveAndLoad() {
        // A saddlebag in slot 2 and 3 leads in slot 4, with slot 3 left empty.
        inventory.m_6836_(2, new ItemStack(item("saddlebag")));
        inventory.m_6836_(4, new ItemStack(Items.f_42655_, 3));
        CompoundTag saved = new CompoundTag();
        horse.addAdditionalSaveData(saved);
        // Only filled bag slots are written, each under a Slot key with its index inside
        // SaddlebagContents.
        assertEquals(Set.of("Slot4"), saved.m_128469_("SaddlebagContents").keySet());
        Horse loaded = new Horse(level);
        loaded.readAdditionalSaveData(saved);
        SimpleContainer restored = ((AbstractHorseAccessor) loaded).getInventory();
        // Loading into a fresh horse brings back the bag, slot 4's stack, the empty slot 3 and the
        // synced saddlebag.
        assertSame(item("saddlebag"), restored.m_8020_(2).m_41720_());
        assertEquals(List.of(Items.f_42655_, 3), List.of(restored.m_8020_(4).m_41720_(), restored.m_8020_(4).getCount()));
        assertTrue(restored.m_8020_(3).m_41619_());
        assertSame(item("saddlebag"), SaddlebagEntityData.getSyncedSaddlebag(loaded).m_41720_());
        CompoundTag empty = new CompoundTag();
        // A horse with nothing in these slots adds no keys at all.
        new Horse(level).addAdditionalSaveData(empty);
        assertTrue(empty.isEmpty());
        // The donkey round trip has no assertion: with an item in slot 2 and the reused tag,
        // saving and loading only have to run without throwing.
        donkey.inventory.m_6836_(2, new ItemStack(Items.f_42655_));
        donkey.addAdditionalSaveData(empty);
        new AbstractChestedHorse(level) {}.readAdditionalSaveData(empty);
    }

    private static MultiBufferSource render(Horse horse) {
        MultiBufferSource buffers = new MultiBufferSource();
        // Collects what the shared renderer draws into a fresh buffer source, one buffer per
        // texture.
        ModLoader.horseRenderer.render(horse, 0, 0.5f, new PoseStack(), buffers, 0);
        return buffers;
    }

    private static List<VertexConsumer.Drawn> drawn(MultiBufferSource buffers, String texture) {
        return buffers.buffers.get(new ResourceLocation(texture)).drawn;
    }

    @Test
    void layersDrawShoesTurnedLikeTheLegsAndBagsTurnedLikeTheBody() {
        // Two layers, for shoes and bags; a bare horse fills no buffer at all, so neither layer
        // draws without an item.
        assertEquals(2, ModLoader.horseRenderer.layers.size());
        assertEquals(0, render(horse).buffers.size());
        HorseModelAccessor model = (HorseModelAccessor) ModLoader.horseRenderer.m_7200_();
        inventory.m_6836_(2, new ItemStack(item("iron_horseshoe")));
        List<VertexConsumer.Drawn> shoes = drawn(render(horse), "minecraft:textures/block/iron_block.png");
        List<ModelPart> legs = List.of(model.getRightHindLeg(), model.getLeftHindLeg(), model.getRightFrontLeg(), model.getLeftFrontLeg());
        assertEquals(4, shoes.size());
        // Each of the four shoe cubes carries its leg's angle, in the order right hind, left hind,
        // right front, left front.
        for (int i = 0; i < 4; i++) assertEquals(legs.get(i).f_104203_, shoes.get(i).xRot());
        // The leg angle is not 0, so the equalities above cannot pass just by both angles being 0.
        assertFalse(legs.get(0).f_104203_ == 0);
        inventory.m_6836_(2, new ItemStack(item("gold_horseshoe")));
        assertEquals(4, drawn(render(horse), "minecraft:textures/block/gold_block.png").size());
        inventory.m_6836_(2, new ItemStack(item("saddlebag")));
        // The stub model's m_6973_ sets only leg angles, so the body angle set here survives the
        // render and both bag cubes must copy it.
        model.getBody().f_104203_ = 0.3f;
        List<VertexConsumer.Drawn> bags = drawn(render(horse), "horse_recall:textures/entity/horse/saddlebag.png");
        assertEquals(List.of(0.3f, 0.3f), bags.stream().map(VertexConsumer.Drawn::xRot).toList());
    }

    private static BufferedImage screen(AbstractHorse horse) {
        // The window is 176 by 166, the panel's own size, so init puts the panel at offset 0 and
        // image pixels match slot coordinates.
        Inventory inventory = new Inventory(new Player(horse.m_9236_()));
        HorseInventoryScreen screen = new HorseInventoryScreen(new HorseInventoryMenu(1, inventory, horse.inventory, horse), inventory, horse);
        GuiGraphics graphics = new GuiGraphics(176, 166);
        screen.init(176, 166);
        screen.render(graphics, 0, 0, 0);
        return graphics.image;
    }

    private static int colour(String texture) throws Exception {
        // The reference colour is the top-left pixel of a horse_recall GUI texture on the test
        // class path.
        return ImageIO.read(HorseRecallTest.class.getResource("/assets/horse_recall/textures/gui/" + texture)).getRGB(0, 0);
    }

    @Test
    void screenDrawsTheAccessoryFrameAndTheBagSlotsOnlyForAHorse() throws Exception {
        // With the slot at (8, 54) the frame spans x 7 to 24 and y 53 to 70, so (7, 53) and (24,
        // 70) are its corners and (6, 52) lies just outside.
        int frame = colour("slot_icons.png"), bag = colour("slot_bg.png");
        BufferedImage plain = screen(horse);
        assertEquals(List.of(frame, frame, false), List.of(plain.getRGB(7, 53), plain.getRGB(24, 70), plain.getRGB(6, 52) == frame));
        // Without a saddlebag the first bag slot's corner shows another colour.
        assertFalse(plain.getRGB(79, 17) == bag);
        inventory.m_6836_(2, new ItemStack(item("saddlebag")));
        BufferedImage withBag = screen(horse);
        // Each bag slot at x = 80 + 18i, y 18 gets its background from (79 + 18i, 17) to (96 +
        // 18i, 34), an 18-pixel square.
        for (int i = 0; i < 5; i++) assertEquals(List.of(bag, bag), List.of(withBag.getRGB(79 + i * 18, 17), withBag.getRGB(96 + i * 18, 34)));
        // Neither a chested horse nor a bare AbstractHorse gets the accessory frame.
        for (AbstractHorse other : List.of(new AbstractChestedHorse(level) {}, new AbstractHorse(level) {})) {
            assertFalse(screen(other).getRGB(7, 53) == frame);
        }
    }
}
