/*
 * Turns an Astrolabe use into a sighting stored on the item stack and, once two suitable sightings
 * exist, into resolved coordinates. sight checks the dimension, the night sky and the carried
 * chart tier, then finds the target structure for that tier and computes a compass bearing from
 * the player to it. It then either resolves at once or tests the new bearing against up to three
 * stored ones and intersects the two rays. All state lives in the stack's tag under the four keys
 * below. The query helpers read that same tag for the item's glint and tooltip, and a change of
 * tier wipes it first.
 */
package dev.galmenex.content.nav;

import dev.galmenex.codex.Codex;
import dev.galmenex.config.GalmenexConfig;
import dev.galmenex.content.boss.BossContent;
import dev.galmenex.world.UniqueStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.StructureSet;

import org.jetbrains.annotations.Nullable;

/**
 * The Astrolabe's sighting procedure. Each successful measurement records where the player was standing
 * and the bearing they saw the sky-anomaly along; when two sightings of the SAME anomaly stage are taken
 * from different positions along different lines, the structure coordinates are resolved by
 * triangulation (line/line intersection). Always a bearing, never a distance.
 */
public final class Astrolabe {

    private Astrolabe() {}

    /**
     * Tag keys on the stack: the tier the stored data belongs to, the pending sightings (compounds
     * with X, Z and bearing B), and the resolved block coordinates.
     */
    private static final String STAGE = "Stage", SIGHTINGS = "Sightings", RES_X = "ResX", RES_Z = "ResZ";
    /** Minimum angular separation (degrees) between two sighting bearings for a stable intersection. */
    private static final double MIN_ANGLE = 6;

    /** 0 = no star chart (nothing to measure against), 1 = observatory, 2 = Galmenex. */
    public static int stageFor(ServerPlayer player) {
        // Scans the main inventory, then the offhand. A Meridian Key anywhere returns at once,
        // while a Star Chart only raises the result to 1, so carrying both gives 2. Armour slots
        // are not checked.
        boolean chart = false;
        for (ItemStack s : player.getInventory().items) {
            if (s.is(NavContent.MERIDIAN_KEY.get())) return 2;
            if (s.is(NavContent.STAR_CHART.get())) chart = true;
        }
        for (ItemStack s : player.getInventory().offhand) {
            if (s.is(NavContent.MERIDIAN_KEY.get())) return 2;
            if (s.is(NavContent.STAR_CHART.get())) chart = true;
        }
        return chart ? 1 : 0;
    }

    /**
     * Maps a tier to the structure set that UniqueStructures.find searches. Any other value gives
     * null, which sight reports as silent.
     */
    public static @Nullable ResourceKey<StructureSet> setFor(int stage) {
        return switch (stage) {
            case 1 -> BossContent.OBSERVATORY_SET_KEY;
            case 2 -> BossContent.GALMENEX_SET_KEY;
            default -> null;
        };
    }

    /** Compass bearing (0 = north, 90 = east) from one XZ point to another. */
    public static int bearing(double fromX, double fromZ, double toX, double toZ) {
        // Minecraft north is -Z, so dz is negated: a target 10 blocks east gives atan2(10, 0) =
        // 90, one 10 blocks north gives 0, and one 10 blocks west gives -90.
        double deg = Math.toDegrees(Math.atan2(toX - fromX, -(toZ - fromZ)));
        // floorMod folds negatives into 0..359, so the west example becomes 270.
        return Math.floorMod(Math.round(deg), 360);
    }

    public static String compass(int bearing) {
        String[] names = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
        // Each of the 16 points spans 22.5 degrees centred on it. 350 / 22.5 = 15.56 rounds to 16,
        // which wraps to 0 (N); 100 rounds to 4 (E).
        return names[Math.floorMod(Math.round(bearing / 22.5), 16)];
    }

    /** Take a sighting (called when the use completes). Returns true when a sighting was taken. */
    public static boolean sight(ServerPlayer player, ItemStack stack) {
        var level = player.serverLevel();
        // Each check fails with its own message key, and the false return lets the caller skip the
        // cooldown.
        if (level.dimension() != Level.OVERWORLD) return fail(player, "wrong_dimension");
        if (GalmenexConfig.COMMON.astrolabeRequiresNight.get()) {
            if (!level.isNight()) return fail(player, "need_night");
            // Sky is tested one block above the player's block position; rain strength above 0.4
            // also blocks the view.
            if (!level.canSeeSky(player.blockPosition().above()) || level.getRainLevel(1f) > 0.4f)
                return fail(player, "need_sky");
        }
        int stage = stageFor(player);
        if (stage == 0) return fail(player, "need_chart");
        var set = setFor(stage);
        BlockPos target = set == null ? null : UniqueStructures.find(level, set);
        if (target == null) return fail(player, "silent");

        CompoundTag tag = stack.getOrCreateTag();
        // A missing Stage reads as 0, which never equals a real tier here, so a fresh stack always
        // takes this branch. Picking up a Meridian Key after chart-tier sightings discards them
        // and any result.
        if (tag.getInt(STAGE) != stage) { // new anomaly / chart tier: the instrument recalibrates
            tag.putInt(STAGE, stage);
            tag.remove(SIGHTINGS);
            tag.remove(RES_X);
            tag.remove(RES_Z);
        }
        int b = bearing(player.getX(), player.getZ(), target.getX(), target.getZ());
        // Unlock, sound and particles happen on every successful sighting, before deciding whether
        // it resolves.
        Codex.unlockFully(player, "mech.celestial_navigation");
        level.playSound(null, player.blockPosition(), SoundEvents.SPYGLASS_USE, SoundSource.PLAYERS, 1.2f, 0.6f);
        level.sendParticles(ParticleTypes.END_ROD, player.getX(), player.getEyeY() + 0.4, player.getZ(), 10, 0.3, 0.3, 0.3, 0.02);

        if (!GalmenexConfig.COMMON.astrolabeTriangulation.get()) { // instant resolution, no triangulation
            resolve(player, tag, target.getX(), target.getZ(), b, true);
            return true;
        }
        // getList gives an empty list when none is stored, so a first sighting skips the loop.
        ListTag list = tag.getList(SIGHTINGS, Tag.TAG_COMPOUND);
        int minBase = GalmenexConfig.COMMON.astrolabeMinBaseline.get();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag old = list.getCompound(i);
            double dx = player.getX() - old.getDouble("X");
            double dz = player.getZ() - old.getDouble("Z");
            double baseline = Math.sqrt(dx * dx + dz * dz);
            // Smallest angle between the bearings, 0..180, with +540 keeping the dividend
            // positive. Bearing 10 against 350: (10 - 350 + 540) % 360 = 200, minus 180 gives 20.
            double diff = Math.abs(((b - old.getInt("B") + 540) % 360) - 180);
            // A pair needs at least minBase blocks of separation and MIN_ANGLE degrees of
            // difference. Otherwise the rays are too nearly parallel for a steady crossing, and
            // the next stored sighting is tried.
            if (baseline < minBase || diff < MIN_ANGLE) continue;
            double[] p = intersect(old.getDouble("X"), old.getDouble("Z"), old.getInt("B"),
                    player.getX(), player.getZ(), b);
            // The first stored sighting, oldest first, that yields a forward crossing wins;
            // resolve then clears the list.
            if (p != null) {
                resolve(player, tag, (int) Math.round(p[0]), (int) Math.round(p[1]), b, false);
                return true;
            }
        }
        // not compatible with any earlier sighting: store this one, keep the newest 3
        CompoundTag fresh = new CompoundTag();
        fresh.putDouble("X", player.getX());
        fresh.putDouble("Z", player.getZ());
        fresh.putInt("B", b);
        list.add(fresh);
        while (list.size() > 3) list.remove(0);
        tag.put(SIGHTINGS, list);
        player.displayClientMessage(Component.translatable("message.galmenex.astrolabe.sighting", b, compass(b)), true);
        // More than one entry means earlier sightings existed but none paired, so the baseline
        // hint is shown; otherwise this was the first.
        if (list.size() > 1)
            player.sendSystemMessage(Component.translatable("message.galmenex.astrolabe.baseline", minBase));
        else
            player.sendSystemMessage(Component.translatable("message.galmenex.astrolabe.first", b, compass(b), minBase));
        return true;
    }

    private static void resolve(ServerPlayer player, CompoundTag tag, int x, int z, int bearing, boolean direct) {
        tag.putInt(RES_X, x);
        tag.putInt(RES_Z, z);
        tag.remove(SIGHTINGS);
        // Math.round on a float rounds half up. x = 24 gives 1.5, then 2, then 32; x = -23 gives
        // -1.4375, then -1, then -16.
        int rx = Math.round(x / 16f) * 16; // report to the nearest 16 blocks; the stored point is exact
        int rz = Math.round(z / 16f) * 16;
        player.sendSystemMessage(Component.translatable("message.galmenex.astrolabe.resolved", rx, rz));
        player.displayClientMessage(Component.translatable("message.galmenex.astrolabe.resolved.short"), true);
        player.serverLevel().playSound(null, player.blockPosition(), SoundEvents.ARROW_HIT_PLAYER, SoundSource.PLAYERS, 0.8f, 1.6f);
    }

    /** Ray/ray intersection from two (position, compass-bearing) pairs; null when (anti-)parallel
     * or when either intersection lies behind a sighting position. */
    @Nullable
    static double[] intersect(double x1, double z1, int b1, double x2, double z2, int b2) {
        // Unit direction of each bearing with north as -Z: bearing 0 gives (0, -1) and bearing 90
        // gives (1, 0).
        double d1x = Math.sin(Math.toRadians(b1)), d1z = -Math.cos(Math.toRadians(b1));
        double d2x = Math.sin(Math.toRadians(b2)), d2z = -Math.cos(Math.toRadians(b2));
        // Determinant of the system x1 + t1·d1 = x2 + t2·d2; near zero means the rays are parallel
        // or opposite.
        double det = -d1x * d2z + d2x * d1z;
        if (Math.abs(det) < 1e-6) return null;
        // Cramer's rule for the distance along each ray. Example: (0,0) at bearing 90 and
        // (100,100) at bearing 0 give det = 1, t1 = 100 and t2 = 100, crossing at (100, 0).
        double t1 = (-(x2 - x1) * d2z + d2x * (z2 - z1)) / det;
        double t2 = (d1x * (z2 - z1) - d1z * (x2 - x1)) / det;
        // A non-positive distance puts the crossing behind that observer, so no point is reported.
        if (t1 <= 0 || t2 <= 0) return null;
        return new double[]{x1 + t1 * d1x, z1 + t1 * d1z};
    }

    private static boolean fail(ServerPlayer player, String reason) {
        // The reason is appended to a shared translation key prefix and shown on the action bar.
        player.displayClientMessage(Component.translatable("message.galmenex.astrolabe." + reason), true);
        return false;
    }

    // ----- query helpers for the item / tooltip --------------------------------

    public static boolean isResolved(ItemStack stack) {
        var tag = stack.getTag();
        // Resolved only when both coordinates exist; resolve writes them together, and clear and a
        // tier change remove them together.
        return tag != null && tag.contains(RES_X) && tag.contains(RES_Z);
    }

    public static int resolvedX(ItemStack stack) {
        // A missing tag or key reads as 0, so callers check isResolved first, as the tooltip does.
        return stack.getTag() == null ? 0 : stack.getTag().getInt(RES_X);
    }

    public static int resolvedZ(ItemStack stack) {
        return stack.getTag() == null ? 0 : stack.getTag().getInt(RES_Z);
    }

    public static int sightingCount(ItemStack stack) {
        var tag = stack.getTag();
        // Counts pending sightings only; resolve empties them.
        return tag == null ? 0 : tag.getList(SIGHTINGS, Tag.TAG_COMPOUND).size();
    }

    /**
     * Removing Stage as well makes the next sighting start a fresh calibration.
     */
    public static void clear(ItemStack stack) {
        var tag = stack.getTag();
        if (tag == null) return;
        tag.remove(SIGHTINGS);
        tag.remove(RES_X);
        tag.remove(RES_Z);
        tag.remove(STAGE);
    }
}
