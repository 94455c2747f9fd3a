package dev.galmenex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.galmenex.client.codex.ClientCodex;
import dev.galmenex.client.codex.CodexScreen;
import dev.galmenex.client.model.JsonModel;
import dev.galmenex.client.model.JsonModelLoader;
import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexCategory;
import dev.galmenex.codex.CodexEntry;
import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.boss.AnchorStar;
import dev.galmenex.content.boss.ArchonEntity;
import dev.galmenex.content.clockwork.DangerZone;
import dev.galmenex.content.entity.boss.BossFx;
import dev.galmenex.content.gear.EclipseBlade;
import dev.galmenex.content.gear.GearContent;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.host.Game;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.WireframeBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Jobs 9, 40, 41, 42: what the client draws and shows, through the running game. */
class ClientRenderTest {

    private static final List<String> MODEL_MOBS = List.of("cinder_wisp", "meteoric_husk", "ember_colossus",
            "brass_sentinel", "tick_mite", "mender_drone", "armillary_guardian", "gear_matron", "dusk_shade",
            "archon", "anchor_star");

    /** Puts the player's view level toward +Z and returns the eye. */
    private static Vec3 faceSouth(Game g) {
        g.client().m_91152_(null);
        LocalPlayer p = g.localPlayer();
        p.m_146922_(0F);
        p.m_146926_(0F);
        p.f_19859_ = 0F;
        p.f_19860_ = 0F;
        g.tick(1);
        return p.m_146892_();
    }

    /** Spawns a still, floating entity of the type on the server, {@code ahead} blocks in front of the eye. */
    private static Entity spawn(Game g, String id, Vec3 eye, double ahead) {
        ServerLevel level = g.level();
        Entity e = EntityType.m_20632_("galmenex:" + id).orElseThrow().m_20615_(level);
        e.m_7678_(eye.f_82479_, eye.f_82480_ - 1.0, eye.f_82481_ + ahead, 180F, 0F);
        e.m_20242_(true);
        if (e instanceof Mob m) m.m_21557_(true);
        level.m_7967_(e);
        return e;
    }

    /** The quads of the last frame drawn with a texture of the entity whose name ends in {@code suffix}. */
    private static List<float[]> quads(String name, String suffix) {
        List<float[]> out = new ArrayList<>();
        String tex = "galmenex:textures/entity/" + name + suffix + "]";
        GameRenderer.get(Minecraft.m_91087_()).lastWorld().quads().forEach((type, q) -> {
            if (type.endsWith(tex)) out.addAll(q);
        });
        return out;
    }

    /** Six faces for every cube of every part the model shows this frame (the JSON gives the cubes). */
    private static int visibleFaces(String name, JsonModel<?> model) {
        int faces = 0;
        for (JsonElement el : JsonModelLoader.read(name).getAsJsonArray("parts")) {
            JsonObject part = el.getAsJsonObject();
            if (!part.has("cubes") || !shown(model, part.get("name").getAsString(), name)) continue;
            faces += 6 * part.getAsJsonArray("cubes").size();
        }
        return faces;
    }

    private static boolean shown(JsonModel<?> model, String part, String modelName) {
        for (JsonModelLoader.PartInfo info : JsonModelLoader.hierarchy(modelName)) {
            if (info.name().equals(part)) {
                ModelPart p = model.part(part);
                return p.f_104207_ && (info.parent().equals("root") || shown(model, info.parent(), modelName));
            }
        }
        return true;
    }

    @Test
    void everyModelMobDrawsEveryPartAnimatedWithItsGlow() {
        Game g = Game.get();
        Vec3 eye = faceSouth(g);
        EntityRenderDispatcher dispatcher = EntityRenderDispatcher.instance();
        for (String name : MODEL_MOBS) {
            // An anchor star lives only while bound to a live Archon.
            Entity boss = name.equals("anchor_star") ? spawn(g, "archon", eye, 12) : null;
            Entity server = spawn(g, name, eye, 6);
            if (boss != null) ((AnchorStar) server).bind((ArchonEntity) boss, 0);
            g.tick(3);
            Entity client = g.client().f_91073_.entities().stream()
                    .filter(e -> e.m_19879_() == server.m_19879_()).findFirst()
        .orElseThrow();
            JsonModel<?> model = (JsonModel<?>) ((LivingEntityRenderer<?, ?>) dispatcher.m_114382_(client)).m_7200_();
            List<float[]> first = quads(name, ".png");
            assertEquals(visibleFaces(name, model), first.size(), name + ": a quad for every face of every part");
            if (!name.equals("anchor_star")) {
                assertEquals(first.size(), quads(name, "_glow.png").size(), name + ": the glow layer");
            }
            g.tick(7);
            List<float[]> later = quads(name, ".png");
            assertFalse(same(first, later), name + ": the animator moves the model between frames");
            server.m_146870_();
            if (boss != null) boss.m_146870_();
            g.tick(1);
        }
    }

    private static boolean same(List<float[]> a, List<float[]> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) if (!Arrays.equals(a.get(i), b.get(i))) return false;
        return true;
    }

    @Test
    void beamsZonesAndProjectilesDrawWhileTheyRun() {
        Game g = Game.get();
        Vec3 eye = faceSouth(g);
        ArchonEntity archon = (ArchonEntity) spawn(g, "archon", eye, 10);
        g.tick(2);
        WireframeBuffers world = GameRenderer.get(g.client()).lastWorld();
        assertNull(world.quads().get("lightning"), "no beam while none runs");
        archon.setBeam(12F, 9F);
        g.tick(2);
        List<float[]> beams = GameRenderer.get(g.client()).lastWorld().quads().get("lightning");
        // Two hands, each three double-sided walls and three double-sided ribbons.
        assertEquals(2 * 12, beams.size());
        archon.m_146870_();

        DangerZone zone = DangerZone.disc(g.level(), eye.m_82520_(0, -1.6, 5), 2.5, 40);
        g.tick(2);
        List<float[]> disc = GameRenderer.get(g.client()).lastWorld().quads()
                .get("entity_translucent[galmenex:textures/entity/danger_zone.png]");
        assertNotNull(disc, "the danger zone is drawn");
        assertEquals(2, disc.size(), "inner disc and outer ring");
        zone.m_146870_();

        // The magma lob tumbles as a block; the star mote is a flat square.
        Entity lob = spawn(g, "magma_lob", eye, 4);
        Entity mote = spawn(g, "star_mote", eye, 3);
        g.tick(2);
        Map<String, List<float[]>> drawn = GameRenderer.get(g.client()).lastWorld().quads();
        assertEquals(6, drawn.get("solid").size(), "the lob's six faces");
        assertEquals(1, drawn.get("entity_cutout_no_cull[minecraft:textures/atlas/blocks.png]").size(), "the mote");
        lob.m_146870_();
        mote.m_146870_();
        g.tick(1);
    }

    /** The texts the open screen drew in the last frame. */
    private static List<String> screenTexts(Game g) {
        GuiGraphics gui = GameRenderer.get(g.client()).lastGui();
        assertNotNull(gui, "a screen was drawn");
        return gui.texts();
    }

    @Test
    void codexScreenShowsTabsListAndAnUnlockedEntrysBody() {
        Game g = Game.get();
        Minecraft mc = g.client();
        mc.m_91152_(null);
        CodexEntry entry = Codex.entries(CodexCategory.values()[0]).stream().filter(e -> !e.secret)
                .findFirst().orElseThrow();
        ClientCodex.sync(Map.of(entry.id, entry.fullLevel()));
        // Using the Codex opens the book on the client.
        holdUse(g, new ItemStack(NavContent.CODEX.get()), 1, null);
        assertTrue(mc.f_91080_ instanceof CodexScreen, "the Codex opens its screen: " + mc.f_91080_);
        g.tick(1);
        GuiGraphics gui = GameRenderer.get(mc).lastGui();
        // One icon per category tab, plus the unlocked entry's icon in the list (locked ones show "?").
        assertEquals(CodexCategory.values().length + 1, gui.items().size(), "tab and list icons");
        List<String> texts = gui.texts();
        assertTrue(texts.contains(I18n.m_118938_(CodexCategory.values()[0].titleKey())), "tab title");
        assertTrue(texts.stream().anyMatch(t -> I18n.m_118938_(entry.titleKey()).startsWith(t)), "entry in the list");

        // Clicking the first row of the list opens the entry page with its full body.
        Screen screen = mc.f_91080_;
        int rowX = (screen.f_96543_ - 304) / 2 + 14, rowY = (screen.f_96544_ - 196) / 2 + 50;
        assertTrue(screen.m_6375_(rowX, rowY, 0));
        g.tick(1);
        // The page wraps the body into lines: its start shows once the drawn lines are joined.
        String body = Component.m_237115_(entry.bodyKey()).getString().replace(" ", "");
        String page = String.join("", screenTexts(g)).replace(" ", "");
        assertTrue(page.contains(body.substring(0, Math.min(40, body.length()))), "body shown: " + page);

        // Right arrow moves to the next category; the inventory key closes the book.
        screen.m_7933_(262, 0, 0);
        g.tick(1);
        assertTrue(screenTexts(g).contains(I18n.m_118938_(CodexCategory.values()[1].titleKey())));
        screen.m_7933_(69, 0, 0); // E, the inventory key

        assertNull(mc.f_91080_, "closed with the inventory key");
        ClientCodex.sync(Map.of());
    }

    @Test
    void slamsShakeTheCameraUnlessShakeIsOff() {
        Game g = Game.get();
        faceSouth(g);
        g.tick(40); // any earlier shake dies down
        LocalPlayer p = g.localPlayer();
        assertEquals(0, shakenFrames(g), "a still camera without a shake");
        BossFx.shake(g.level(), g.player().m_20182_(), 16, 3F, 20);
        assertTrue(shakenFrames(g) > 5, "the slam shakes the camera");
        g.tick(20);
        GalmenexConfig.CLIENT.screenShake.set(false);
        try {
            BossFx.shake(g.level(), g.player().m_20182_(), 16, 3F, 20);
            assertEquals(0, shakenFrames(g), "screenShake=false gives none");
        } finally {
            GalmenexConfig.CLIENT.screenShake.set(true);
        }
        assertEquals(0F, p.m_146909_());
    }

    /** Frames over the next ten ticks whose camera angles differ from the player's view. */
    private static int shakenFrames(Game g) {
        int n = 0;
        for (int i = 0; i < 10; i++) {
            g.tick(1);
            Camera c = GameRenderer.get(g.client()).m_109153_();
            LocalPlayer p = g.localPlayer();
            if (c.yaw() != p.m_146908_() || c.pitch() != p.m_146909_() || c.roll() != 0F) n++;
        }
        return n;
    }

    @Test
    void tooltipsAndItemPropertiesGiveTheirValues() {
        Game g = Game.get();
        Minecraft mc = g.client();
        mc.m_91152_(null);
        LocalPlayer p = g.localPlayer();

        ItemStack blade = new ItemStack(GearContent.ECLIPSE_BLADE.get());
        EclipseBlade.setCharge(blade, 6);
        assertEquals(0.5F, ItemProperties.value(blade, new ResourceLocation("galmenex", "umbra"), mc.f_91073_, p), 1e-6);
        EclipseBlade.setCharge(blade, 12);
        assertEquals(1F, ItemProperties.value(blade, new ResourceLocation("galmenex", "umbra"), mc.f_91073_, p), 1e-6);

        // Lensbow pull and Aegis blocking read the stack the holder is using (the use key held).
        assertEquals(0F, usingValue(g, new ItemStack(GearContent.PRISM_LENSBOW.get()), "pulling", 0));
        assertEquals(1F, usingValue(g, new ItemStack(GearContent.PRISM_LENSBOW.get()), "pulling", 6));
        assertEquals(0.5F, usingValue(g, new ItemStack(GearContent.PRISM_LENSBOW.get()), "pull", 10), 0.1F);
        assertEquals(1F, usingValue(g, new ItemStack(GearContent.ARMILLARY_AEGIS.get()), "blocking", 4));

        // An unresolved astrolabe's needle turns with the world's time.
        ItemStack astrolabe = new ItemStack(NavContent.ASTROLABE.get());
        ResourceLocation needle = new ResourceLocation("galmenex", "needle");
        float before = ItemProperties.value(astrolabe, needle, mc.f_91073_, p);
        g.tick(5);
        float after = ItemProperties.value(astrolabe, needle, mc.f_91073_, p);
        assertTrue(before >= 0F && before < 1F && after != before, before + " then " + after);
        assertEquals(0F, ItemProperties.value(astrolabe, needle, null, null), "no holder, no world: at rest");

        // Armour set lines: the item's own tooltip plus the set name with the worn count.
        ItemStack chest = new ItemStack(GearContent.STARMETAL_CHESTPLATE.get());
        List<Component> lines = Screen.m_96555_(mc, chest);
        assertEquals(chest.getHoverName().getString(), lines.get(0).getString());
        String set = I18n.m_118938_("set.galmenex.starmetal");
        assertTrue(lines.stream().anyMatch(l -> l.getString().startsWith(set)), "set line: " + strings(lines));
        g.player().m_8061_(EquipmentSlot.CHEST, chest.m_41777_());
        g.tick(2);
        List<Component> worn = Screen.m_96555_(mc, chest);
        assertFalse(strings(lines).equals(strings(worn)), "the worn count changes the set line");
        g.player().m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        g.tick(1);
    }

    /** Holds the use key for {@code ticks} ticks with the item in hand, then reads the property. */
    private static float usingValue(Game g, ItemStack stack, String property, int ticks) {
        float[] value = new float[1];
        holdUse(g, stack, ticks, p -> value[0] = ItemProperties.value(p.m_6117_() ? p.m_21211_() : p.m_21205_(),
                new ResourceLocation(property), g.client().f_91073_, p));
        return value[0];
    }

    /** Holds the use key for {@code ticks} ticks with the item in hand; {@code whileHeld} looks before release. */
    private static void holdUse(Game g, ItemStack stack, int ticks, java.util.function.Consumer<LocalPlayer> whileHeld) {
        g.player().m_21008_(InteractionHand.MAIN_HAND, stack);
        g.tick(2);
        KeyMapping use = g.client().f_91066_.f_92095_;
        use.m_7249_(true);
        g.tick(ticks);
        if (whileHeld != null) whileHeld.accept(g.localPlayer());
        use.m_7249_(false);
        g.tick(2);
        g.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        g.tick(1);
    }

    private static List<String> strings(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }
}
