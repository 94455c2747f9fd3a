/*
 * Plays the Archon fight in the game instance as a player would: teleporting, aiming and pressing
 * use at the dais with or without a Meridian Key. It then reads block states, HUD lines, entities
 * and codex levels. Helpers find the structure's arena and descent pieces through the unique
 * structure's start, check the 3 by 4 cells of the Seal of the Hour and put the player on the hall
 * floor. World, player and HUD state carry over between tests, so clean restores the first hotbar
 * slot, the difficulty and the player's position after each one.
 */
package dev.galmenex.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dev.galmenex.codex.Codex;
import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.boss.AnchorStar;
import dev.galmenex.content.boss.ArchonEntity;
import dev.galmenex.content.boss.BossContent;
import dev.galmenex.content.boss.GalmenexCoreBlock;
import dev.galmenex.content.boss.GateBlock;
import dev.galmenex.content.boss.archon.Telegraph;
import dev.galmenex.content.clockwork.mob.TickMite;
import dev.galmenex.content.nav.NavContent;
import dev.galmenex.host.Game;
import dev.galmenex.registry.ModTags;
import dev.galmenex.world.UniqueStructures;
import dev.galmenex.world.structure.pieces.boss.GalmenexArenaPiece;
import dev.galmenex.world.structure.pieces.boss.GalmenexDescentPiece;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 13 and 14: the Archon encounter at the Core of the Hollow Galmenex, and its gates, used as a player would. */
class ArchonEncounterTest {
    /**
     * Taken from Game.get(); what one test leaves in the world is seen by the next, which is why
     * clean runs after each.
     */
    private final Game game = Game.get();

    @AfterEach
    void clean() {
        // Empties hotbar slot 0, the slot use fills.
        game.player().m_150109_().items.set(0, ItemStack.f_41583_);
        game.run("difficulty normal");
        game.clean();
        // Returns the player to a fixed spot near the origin, then ticks twice before the next
        // test.
        game.run("tp @s 0 -60 0");
        game.tick(2);
    }

    /**
     * Finds the unique Hollow Galmenex position, then scans the structure starts of its chunk and
     * returns the first piece of the given type, or fails. Shifting a block coordinate right by 4
     * gives its chunk: x = 100 is chunk 6, and x = -1 is chunk -1.
     */
    private <T extends StructurePiece> T piece(Class<T> type) {
        BlockPos at = UniqueStructures.find(game.level(), BossContent.GALMENEX_SET_KEY);
        for (StructureStart s : game.level().startsAt(at.getX() >> 4, at.getZ() >> 4))
            for (StructurePiece p : s.getPieces()) if (type.isInstance(p)) return type.cast(p);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Holds key in the main hand (or nothing), looks as given, and presses use for a tick. */
    private void use(ItemStack held, float yaw, float pitch) {
        // Index 0 and stack slot 0 are set together, so held is the stack in the hand.
        game.player().m_150109_().f_35977_ = 0;
        game.player().m_150109_().items.set(0, held);
        // Yaw and pitch are set on the client-side player, whose look the use press acts on.
        game.localPlayer().m_146922_(yaw);
        game.localPlayer().m_146926_(pitch);
        // Five ticks before the press let the new look take effect. The key is then held down for
        // exactly one tick, and two more ticks follow before callers read the HUD.
        game.tick(5);
        var use = game.client().f_91066_.f_92095_;
        use.m_7249_(true);
        game.tick(1);
        use.m_7249_(false);
        game.tick(2);
    }

    private ItemStack key() { return new ItemStack(NavContent.MERIDIAN_KEY.get()); }

    /**
     * Returns the first live Archon, or null when there is none, so callers can assert its
     * absence; with several, the entity stream's order decides.
     */
    private ArchonEntity archon() {
        List<ArchonEntity> found = game.level().entities().stream().filter(e -> e instanceof ArchonEntity && e.m_6084_())
                .map(e -> (ArchonEntity) e).toList();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The Seal of the Hour cells at s = 29 of the hall's corridor. */
    private boolean sealOpen(GalmenexArenaPiece arena) {
        Direction axis = arena.axis();
        BlockPos mid = arena.hallCenter().relative(axis, 29);
        for (int p = -1; p <= 1; p++) for (int h = 1; h <= 4; h++) {
            BlockState s = game.level().m_8055_(mid.offset(-axis.m_122431_() * p, h, axis.m_122429_() * p));
            assertTrue(s.m_60713_(BossContent.SEAL_GATE.get()), s.toString());
            if (!s.m_61143_(GateBlock.OPEN)) return false;
        }
        return true;
    }

    /** Puts the player on the hall's floor, 10 blocks south of the Core. */
    private void onTheFloor(GalmenexArenaPiece arena) {
        // One block above the hall center's level and 10 blocks along +z; the .5 in the tp command
        // centers the player on the block.
        BlockPos at = arena.hallCenter().offset(0, 1, 10);
        game.run("tp @s " + at.getX() + ".5 " + at.getY() + " " + at.getZ() + ".5");
        // Clears leftover motion so the player stays on the spot after the teleport.
        game.player().m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
    }

    /**
     * The tpto command must report 1. The key is then used facing along the arena axis at pitch
     * 32, looking down toward the Core; this is the press that wakes the Archon.
     */
    private void startAtTheDais(GalmenexArenaPiece arena) {
        assertEquals(1, game.run("galmenex tpto inside dais"));
        game.tick(2);
        use(key(), arena.axis().toYRot(), 32);
    }

    @Test
    void coreStartsTheArchonWhichResetsWhenLeftAndRewardsVictory() {
        GalmenexArenaPiece arena = piece(GalmenexArenaPiece.class);
        // The Core block sits two above the hall center.
        BlockPos core = arena.hallCenter().above(2);
        assertTrue(game.level().m_8055_(core).m_60713_(BossContent.GALMENEX_CORE.get()));
        game.run("galmenex codex reset");
        assertEquals(1, game.run("galmenex tpto inside dais"));
        game.tick(2).clearHud();
        // Empty-handed, the Core only reports that it is cold and starts nothing.
        use(ItemStack.f_41583_, arena.axis().toYRot(), 32);
        assertTrue(game.hud().contains("[bar] The Core is cold. It ticks, very slowly."), game.hud().toString());
        // On peaceful even the key must not start the fight, and no Archon may appear.
        game.run("difficulty peaceful");
        use(key(), arena.axis().toYRot(), 32);
        assertTrue(game.hudContains("[bar] The Core stays cold"), game.hud().toString());
        assertEquals(null, archon());
        game.run("difficulty normal");

        // The seal must be open before the fight so that its closing can be seen.
        assertTrue(sealOpen(arena));
        startAtTheDais(arena);
        game.tick(20);
        ArchonEntity archon = archon();
        assertNotNull(archon, "the key wakes the Archon");
        // Core state is 1 while the fight runs; the test later expects 0 after a reset and 2 after
        // a win.
        assertEquals(1, game.level().m_8055_(core).m_61143_(GalmenexCoreBlock.STATE));
        assertFalse(sealOpen(arena), "the gates close");
        assertTrue(game.hudContains("[chat] Dev has wound the Galmenex. The Twelfth Hour begins."), game.hud().toString());
        assertTrue(game.hudContains("[title] First Hours") && game.hudContains("[bossbar] Archon of the Twelfth Hour"),
                game.hud().toString());

        // Phase 1 (70%): anchor stars and, for a player without light (off the Core's glow), the eclipse's darkness.
        game.player().m_143403_(GameType.SURVIVAL);
        // On the floor, 10 blocks from the Core, the player is off its glow, which the darkness
        // check needs.
        onTheFloor(arena);
        assertEquals(1, game.run("galmenex archon phase 1"));
        // After 101 ticks of phase 1 exactly three live anchor stars must exist, and the Archon
        // must be shielded.
        game.tick(101);
        assertEquals(3, game.level().entities().stream().filter(e -> e instanceof AnchorStar && e.m_6084_()).count());
        assertTrue(archon.isShielded());
        assertTrue(game.player().m_21023_(MobEffects.f_216964_), "the eclipse darkens an unlit player");
        assertTrue(game.hudContains("[title] Eclipse"), game.hud().toString());

        // Nobody left in the arena: it resets and the Core can be woken again.
        var delay = GalmenexConfig.COMMON.bossResetDelaySeconds;
        // Shortens the reset delay to 5 s so the reset fits within the 120-tick wait (6 s at 20
        // ticks a second). The finally restores the old value even when the wait throws.
        int was = delay.get();
        delay.set(5);
        try {
            // In creative the player leaves the fight, and the relative tp moves them 40 blocks
            // along z, out of the arena.
            game.player().m_143403_(GameType.CREATIVE);
            game.run("tp @s ~ ~ ~40");
            game.tick(120);
        } finally {
            delay.set(was);
        }
        // After the reset the Archon is gone, the Core is back to state 0 and the seal is open
        // again.
        assertFalse(archon.m_6084_(), "reset");
        assertTrue(game.hudContains("[chat] The Hour runs out. The Core winds down."), game.hud().toString());
        assertEquals(0, game.level().m_8055_(core).m_61143_(GalmenexCoreBlock.STATE));
        assertTrue(sealOpen(arena), "a reset opens the way");

        // Victory: rewards, codex entries, the gates open and the Core cools down.
        startAtTheDais(arena);
        game.tick(20);
        archon = archon();
        assertNotNull(archon);
        // Counts non-empty stacks and relic stacks before the kill, so rewards are measured as a
        // difference.
        long stacks = game.player().m_150109_().items.stream().filter(s -> !s.m_41619_()).count();
        long relics = game.player().m_150109_().items.stream().filter(s -> s.m_204117_(ModTags.Items.GALMENEX_RELICS)).count();
        game.clearHud();
        // The kill must hit exactly one Archon.
        assertEquals(1, game.run("kill @e[type=galmenex:archon]"));
        // 90 ticks let the victory sequence finish before its messages and rewards are checked.
        game.tick(90);
        assertTrue(game.hudContains("[chat] The twelfth stroke rings. The Hall falls silent."), game.hud().toString());
        // More than two new stacks, so at least three extra slots filled.
        assertTrue(game.player().m_150109_().items.stream().filter(s -> !s.m_41619_()).count() > stacks + 2, "rewards");
        // one relic of the pool, and the first win's Eclipse Blade and Chronostep
        assertEquals(relics + 3, game.player().m_150109_().items.stream()
                .filter(s -> s.m_204117_(ModTags.Items.GALMENEX_RELICS)).count(), "one relic and the first win's two");
        assertEquals(2, Codex.level(game.player(), "mob.archon"));
        // The entry must reach its top level, whatever its levels count is.
        assertEquals(Codex.get("lore.last_light").levels, Codex.level(game.player(), "lore.last_light"));
        assertTrue(sealOpen(arena));
        assertEquals(2, game.level().m_8055_(core).m_61143_(GalmenexCoreBlock.STATE));
        assertEquals(1, game.run("galmenex tpto inside dais")); // the fight may have moved the player
        game.tick(2);
        // A spent Core refuses the key with a cooldown message instead of waking again.
        use(key(), arena.axis().toYRot(), 32);
        assertTrue(game.hudContains("[bar] The Core is spent. It will take the Key again in about 30 minute(s)."),
                game.hud().toString());
        // Empties the whole inventory so the rewards do not carry into later tests.
        for (int i = 0; i < game.player().m_150109_().items.size(); i++)
            game.player().m_150109_().items.set(i, ItemStack.f_41583_);
    }

    @Test
    void runningCoreWaitsForEveryChunkOfItsArenaBeforeItCountsTheArchonGone() {
        // A running Core whose Archon is not found, alone in its chunk: the Archon may be in a chunk not yet loaded.
        BlockPos core = new BlockPos(5000 * 16 + 8, 200, 8);
        // Places a running Core (state 1) in chunk x 5000, far from any arena: 5000 * 16 + 8 =
        // 80008, the middle of that chunk. Flags 3 update neighbours and send the change to
        // clients.
        game.level().m_7731_(core, BossContent.GALMENEX_CORE.get().m_49966_().m_61124_(GalmenexCoreBlock.STATE, 1), 3);
        game.tick(21);
        // Still running after 21 ticks, because the chunks around it are not loaded and the Archon
        // could be in one of them.
        assertEquals(1, game.level().m_8055_(core).m_61143_(GalmenexCoreBlock.STATE));
        // Loads the 5 by 5 chunks centered on the Core's chunk (x 5000, z 0); with all of them
        // present and no Archon found, the next check must end the fight.
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) game.level().chunkAt(5000 + x, z, true);
        game.tick(21);
        assertEquals(0, game.level().m_8055_(core).m_61143_(GalmenexCoreBlock.STATE), "a boss truly gone ends it");
    }

    @Test
    void eachOfTheNineAttacksHurtsAPlayerAndTheSupernovaFollowsTheConfig() {
        GalmenexArenaPiece arena = piece(GalmenexArenaPiece.class);
        BlockPos core = arena.hallCenter().above(2);
        // summoned where the Core would put it, so its arena is the hall's
        assertEquals(1, game.run("summon galmenex:archon " + core.getX() + ".5 " + (core.getY() + 9) + " " + core.getZ() + ".5"));
        ArchonEntity archon = archon();
        game.player().m_143403_(GameType.SURVIVAL);
        game.run("galmenex tpto inside dais"); // within ten blocks: it wakes
        // Allows up to 40 ticks for the Archon to notice the player and engage.
        for (int i = 0; i < 40 && !archon.isEngaged(); i++) game.tick(1);
        assertTrue(archon.isEngaged());
        assertEquals(1, game.run("galmenex archon phase 2"));
        game.tick(5);
        // An unknown id returns 0 and forces nothing.
        assertEquals(0, game.run("galmenex archon attack no_such"));
        // Nine ids, each forced in turn by the loop below.
        assertEquals(9, archon.attackIds().size());
        ServerPlayer p = game.player();
        for (String id : archon.attackIds()) {
            boolean supernova = id.equals("supernova");
            // Only for the supernova the lethal option is turned off, so the player survives with
            // a health value that can be checked.
            if (supernova) GalmenexConfig.COMMON.archonLethalSupernova.set(false);
            onTheFloor(arena);
            // Each attack starts from the same state: health 20, f_19802_ at 0, and the previous
            // attack's hazards and mites gone, so any damage comes from this attack.
            p.m_21153_(20);
            p.f_19802_ = 0;
            archon.hazards().clear(game.level());
            game.level().entities().stream().filter(e -> e instanceof TickMite).forEach(e -> e.m_146870_());
            assertEquals(1, game.run("galmenex archon attack " + id));
            // anim is the forced attack's animation; other counts the ticks on which a different
            // nonzero animation plays.
            int anim = archon.attackAnimation(), other = 0;
            net.minecraft.world.phys.Vec3 spot = null;
            // Ticks until the player drops below 20 health, for at most 400 ticks.
            for (int t = 0; t < 400 && p.m_21223_() >= 20; t++) {
                game.tick(1);
                // mites and wells strike after their call ends; another attack strikes no sooner than 26 ticks in
                if (archon.attackAnimation() != anim && archon.attackAnimation() != 0) other++;
                // Once 24 ticks of another attack's animation have passed, the forced attack
                // counts as finished without hurting the player.
                assertTrue(other < 24, id + " ran its course unhurt");
                // walk up to a called mite, or hold out against a well's pull near its core once it spins (from 30 ticks)
                if (t == 26) spot = game.level().entities().stream()
                        .filter(e -> id.equals("gravity_wells") ? e.m_19880_().contains(Telegraph.TAG) : e instanceof TickMite)
                        .findFirst().map(e -> e.m_20182_()).orElse(null);
                // For wells the player is put 1.5 blocks along x from the spot on every tick from
                // 55 on; for mites only once, at tick 27.
                if (spot != null && (id.equals("gravity_wells") ? t >= 55 : t == 27))
                    game.run("tp @s " + (spot.f_82479_ + 1.5) + " " + spot.f_82480_ + " " + spot.f_82481_);
            }
            assertTrue(p.m_21223_() < 20, id + " hurt nobody");
            // The last attacker must be a tick mite for mite_call and the Archon itself for every
            // other attack.
            assertTrue(id.equals("mite_call") ? p.m_21188_() instanceof TickMite : p.m_21188_() == archon, id);
            // The non-lethal supernova leaves 30% of 20, that is 6.0, within 0.001.
            if (supernova) assertEquals(20 * 0.3F, p.m_21223_(), 1e-3, "not lethal: 70% of max health");
        }
        // lethal (the default): the uncovered player does not survive it
        GalmenexConfig.COMMON.archonLethalSupernova.set(true);
        p.m_21153_(20);
        p.f_19802_ = 0;
        assertEquals(1, game.run("galmenex archon attack supernova"));
        // Up to 200 ticks for the default, lethal supernova to kill the player.
        for (int i = 0; i < 200 && p.m_6084_(); i++) game.tick(1);
        assertTrue(p.m_21224_(), "the supernova kills");
        game.localPlayer().m_7583_();
        game.tick(2);
    }

    @Test
    void hourGateOpensWithTheKeyAndTheSealOfTheHourSaysItIsSealed() {
        GalmenexArenaPiece arena = piece(GalmenexArenaPiece.class);
        GalmenexDescentPiece descent = piece(GalmenexDescentPiece.class);
        Direction axis = arena.axis();
        // The descent's gate step; its cells follow the same 3 by 4 cross-section pattern as the
        // seal.
        BlockPos step = descent.stairPoint(descent.gateStep());
        // Counts the open gate blocks out of 12, asserting that every cell is an Hour Gate.
        java.util.function.IntSupplier open = () -> {
            int n = 0;
            for (int p = -1; p <= 1; p++) for (int h = 1; h <= 4; h++) {
                BlockState s = game.level().m_8055_(step.offset(-axis.m_122431_() * p, h, axis.m_122429_() * p));
                assertTrue(s.m_60713_(BossContent.HOUR_GATE.get()), s.toString());
                if (s.m_61143_(GateBlock.OPEN)) n++;
            }
            return n;
        };
        game.run("galmenex codex reset");
        // two blocks before the gate, eyes on its lock (flying: the superflat world squeezes the stair)
        game.player().m_150110_().f_35935_ = true;
        // Two blocks back from the step against the axis and one up; use is then pressed at pitch
        // 0, toward the lock.
        BlockPos before = step.relative(axis.getOpposite(), 2).above();
        game.run("tp @s " + before.getX() + ".5 " + before.getY() + " " + before.getZ() + ".5");
        game.clearHud();
        use(ItemStack.f_41583_, axis.toYRot(), 0);
        assertTrue(game.hud().contains("[bar] The star-shaped lock waits for a Meridian Key."), game.hud().toString());
        assertEquals(0, open.getAsInt());
        // Trying the lock empty-handed already gives the gate's codex entry level 1.
        assertEquals(1, Codex.level(game.player(), "mech.gate_of_hours"));
        use(key(), axis.toYRot(), 0);
        assertEquals(12, open.getAsInt(), "the key opens every connected gate block");
        // Opening it with the key raises the entry to its full levels.
        assertEquals(Codex.get("mech.gate_of_hours").levels, Codex.level(game.player(), "mech.gate_of_hours"));
        // Sets the connected gate to not open again, so later tests find it shut.
        GateBlock.setConnected(game.level(), step.above(2), false);

        // a shut Seal of the Hour (as while the Archon fights) does not open, key or not
        BlockPos seal = arena.hallCenter().relative(axis, 29).above(2);
        // Places a single seal gate block in the corridor, 29 along the axis and two up, standing
        // in for a seal shut during a fight.
        assertEquals(1, game.run("setblock " + seal.getX() + " " + seal.getY() + " " + seal.getZ() + " galmenex:seal_gate"));
        // The player stands at 31, past the seal, and faces back toward it.
        BlockPos stand = arena.hallCenter().relative(axis, 31).above();
        game.run("tp @s " + stand.getX() + ".5 " + stand.getY() + " " + stand.getZ() + ".5");
        game.clearHud();
        use(key(), axis.getOpposite().toYRot(), 0);
        assertTrue(game.hud().contains("[bar] The Hour is running. The way is sealed."), game.hud().toString());
        assertFalse(game.level().m_8055_(seal).m_61143_(GateBlock.OPEN));
        // Opens the placed seal cell and turns flying off, so later tests find the hall as it was.
        GateBlock.setInBox(game.level(), seal, seal, true);
        game.player().m_150110_().f_35935_ = false;
    }
}
