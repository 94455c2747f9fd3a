/*
 * Registers one /galmenex command tree for sources with permission level 2 and hands each branch
 * to a private handler that reports through sendSuccess or sendFailure. Most handlers return 1 on
 * success and 0 on failure, except unlock, which returns how many entries changed. Handlers that
 * act on a player call getPlayerOrException, so those branches throw a CommandSyntaxException when
 * run from the console. The locate, tpto and tpto inside branches all start from
 * UniqueStructures.find, which yields null when the level has no such structure.
 */
package dev.galmenex.common;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexData;
import dev.galmenex.codex.CodexEntry;
import dev.galmenex.content.boss.ArchonEntity;
import dev.galmenex.content.boss.BossContent;
import dev.galmenex.network.ModNetwork;
import dev.galmenex.network.packet.CodexSyncPacket;
import dev.galmenex.world.UniqueStructures;
import dev.galmenex.world.structure.pieces.boss.GalmenexArenaPiece;
import dev.galmenex.world.structure.pieces.boss.GalmenexDescentPiece;
import dev.galmenex.world.structure.pieces.boss.GalmenexGatePiece;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Operator commands for testing: codex unlocks and resets, driving the Archon by
// hand, and locating or teleporting to the unique structures.
@Mod.EventBusSubscriber(modid = "galmenex")
public final class GalmenexCommands {

    private GalmenexCommands() {}

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The permission check on the root literal covers every branch below it. The "tpto"
        // literal is added twice; Brigadier merges children registered under the same literal
        // name, so the structure targets and "inside" end up side by side under one tpto node.
        // When the level argument is omitted, unlock receives 99 rather than a value in the 1–2
        // range the explicit argument allows.
        dispatcher.register(Commands.literal("galmenex").requires(s -> s.hasPermission(2))
                .then(Commands.literal("codex")
                        .then(Commands.literal("unlock")
                                .then(Commands.argument("id", StringArgumentType.string())
                                        .suggests((ctx, b) -> {
                                            // "all" is suggested first because unlock treats it as
                                            // every codex entry rather than looking it up.
                                            b.suggest("all");
                                            // StringArgumentType.string() also accepts quoted
                                            // input, so ids that are not single words can still be
                                            // typed.
                                            for (CodexEntry e : Codex.entries()) b.suggest(e.id);
                                            return b.buildFuture();
                                        })
                                        .executes(ctx -> unlock(ctx, 99))
                                        .then(Commands.argument("level", IntegerArgumentType.integer(1, 2))
                                                .executes(ctx -> unlock(ctx,
                                                        IntegerArgumentType.getInteger(ctx, "level"))))))
                        .then(Commands.literal("reset").executes(GalmenexCommands::reset)))
                // Drive the nearest Archon by hand: start an attack pattern (the
                // Archon needs a challenger in its arena), set its phase, or heal
                // it to full.
                .then(Commands.literal("archon")
                        .then(Commands.literal("attack")
                                .then(Commands.argument("id", StringArgumentType.word())
                                        .suggests((ctx, b) -> {
                                            // These ids only feed tab completion; archon() passes
                                            // any typed word to debugAttack, which decides whether
                                            // it is valid.
                                            for (String id : new String[]{
                                                    "chime_slam", "hand_sweep", "star_volley",
                                                    "mite_call", "hour_eruption", "meteor_rain",
                                                    "gravity_wells", "blink_strike", "supernova"})
                                                b.suggest(id);
                                            return b.buildFuture();
                                        })
                                        .executes(ctx -> archon(ctx, "attack",
                                                StringArgumentType.getString(ctx, "id"), 0))))
                        .then(Commands.literal("phase")
                                .then(Commands.argument("n", IntegerArgumentType.integer(0, 3))
                                        .executes(ctx -> archon(ctx, "phase", "",
                                                IntegerArgumentType.getInteger(ctx, "n")))))
                        .then(Commands.literal("heal")
                                .executes(ctx -> archon(ctx, "heal", "", 0))))
                // locate reports where a unique structure generated in this level,
                // tpto puts the player above it.
                .then(Commands.literal("locate")
                        .then(Commands.literal("observatory")
                                .executes(ctx -> locate(ctx, BossContent.OBSERVATORY_SET_KEY, false)))
                        .then(Commands.literal("galmenex")
                                .executes(ctx -> locate(ctx, BossContent.GALMENEX_SET_KEY, false))))
                .then(Commands.literal("tpto")
                        .then(Commands.literal("observatory")
                                .executes(ctx -> locate(ctx, BossContent.OBSERVATORY_SET_KEY, true)))
                        .then(Commands.literal("galmenex")
                                .executes(ctx -> locate(ctx, BossContent.GALMENEX_SET_KEY, true))))
                // tpto inside puts the player at a named spot within the hollow
                // galmenex, optionally turned by some degrees.
                .then(Commands.literal("tpto")
                        .then(Commands.literal("inside")
                                .then(Commands.argument("place", StringArgumentType.word())
                                        .suggests((ctx, b) -> {
                                            // Each suggestion matches a case in teleportInside's
                                            // place switch; any other word ends in the "Unknown
                                            // place" failure.
                                            for (String p : new String[]{"hall", "core", "dais",
                                                    "numeral", "ante", "stair", "gate",
                                                    "gatedoor", "court"})
                                                b.suggest(p);
                                            return b.buildFuture();
                                        })
                                        .executes(ctx -> teleportInside(ctx,
                                                StringArgumentType.getString(ctx, "place"), 0))
                                        .then(Commands.argument("turn", IntegerArgumentType.integer(-360, 360))
                                                .executes(ctx -> teleportInside(ctx,
                                                        StringArgumentType.getString(ctx, "place"),
                                                        IntegerArgumentType.getInteger(ctx, "turn"))))))));
    }

    private static int archon(CommandContext<CommandSourceStack> ctx, String what, String id,
                              int n) {
        // The search box is a cube grown 120 blocks along each axis from the source position, so
        // an Archon near a corner can be farther than 120 blocks away and still be found.
        ServerLevel level = ctx.getSource().getLevel();
        Vec3 at = ctx.getSource().getPosition();
        List<ArchonEntity> archons = level.getEntitiesOfClass(ArchonEntity.class,
                new AABB(at, at).inflate(120.0));
        if (archons.isEmpty()) {
            ctx.getSource().sendFailure(Component.literal("No Archon within 120 blocks"));
            return 0;
        }
        // get() cannot fail because the empty list has already returned; the nearest Archon wins
        // by squared distance.
        ArchonEntity archon = archons.stream()
                .min(Comparator.comparingDouble(a -> a.distanceToSqr(at))).get();
        // "heal" has no case of its own and falls to default. Only a failed attack stops before
        // the success message.
        switch (what) {
            case "attack" -> {
                if (!archon.debugAttack(id)) {
                    ctx.getSource().sendFailure(Component.literal("Cannot start '" + id
                            + "' (known: " + archon.attackIds()
                            + "; the Archon needs a challenger in the arena)"));
                    return 0;
                }
            }
            // n is already limited to 0–3 by the argument type.
            case "phase" -> archon.debugPhase(n);
            default -> archon.setHealth(archon.getMaxHealth());
        }
        // For "attack" with star_volley this prints "Archon: attack star_volley"; the phase number
        // is appended only for "phase".
        ctx.getSource().sendSuccess(() -> Component.literal("Archon: "
                + what + " " + id + (what.equals("phase") ? " " + n : "")), false);
        return 1;
    }

    /**
     * Runs only for a player source, because getPlayerOrException throws for the console. All
     * three galmenex pieces must be found in the starts held by the located chunk.
     */
    private static int teleportInside(CommandContext<CommandSourceStack> ctx, String place,
                                      int turn)
            throws CommandSyntaxException {
        ServerLevel level = ctx.getSource().getLevel();
        // The located position only picks the chunk whose structure starts are searched below.
        BlockPos pos = UniqueStructures.find(level, BossContent.GALMENEX_SET_KEY);
        if (pos == null) {
            ctx.getSource().sendFailure(Component.literal("This level has no hollow_galmenex"));
            return 0;
        }
        // Shifting right by 4 floors block coordinates to chunk coordinates, for example x = -17
        // gives chunk -2. Loading to FULL with create=true generates the chunk if needed, so its
        // starts are populated.
        ChunkAccess chunk = level.getChunk(
                pos.getX() >> 4, pos.getZ() >> 4,
                ChunkStatus.FULL, true);
        GalmenexArenaPiece arena = null;
        GalmenexDescentPiece descent = null;
        GalmenexGatePiece gate = null;
        // collect the three galmenex pieces from every start in the chunk
        for (StructureStart start
                : chunk.getAllStarts().values()) {
            for (StructurePiece piece
                    : start.getPieces()) {
                // If several starts hold the same piece type, the last one iterated is kept.
                if (piece instanceof GalmenexArenaPiece a) arena = a;
                if (piece instanceof GalmenexDescentPiece d) descent = d;
                if (piece instanceof GalmenexGatePiece g) gate = g;
            }
        }
        if (arena == null || descent == null || gate == null) {
            ctx.getSource().sendFailure(Component.literal("The structure has not generated yet"));
            return 0;
        }

        Direction axis = arena.axis();
        BlockPos hall = arena.hallCenter();
        BlockPos where = null;
        // toYRot turns the hall axis into a facing: SOUTH 0, WEST 90, NORTH 180, EAST 270. Most
        // places therefore look along the axis toward the hall.
        float baseYaw = axis.toYRot();
        switch (place) {
            // The hall view stands 20 blocks back against the axis and 9 up, looking in toward the
            // hall center.
            case "hall" -> where = hall.relative(axis.getOpposite(), 20).above(9);
            case "dais" -> where = hall.relative(axis.getOpposite(), 2).above(2);
            case "numeral" -> {
                // faces north regardless of the hall's axis
                baseYaw = 180;
                where = hall.offset(0, 4, -15);
            }
            // Integer division picks the middle step, for example 25 steps gives step 12.
            case "stair" -> where = descent.stairPoint(descent.steps() / 2).above(2);
            case "ante" -> where = arena.anteCenter().above(2);
            case "core" -> where = hall.relative(axis.getOpposite(), 8).above(4);
            // gate stands 6 steps before the gate step, and gatedoor 2 steps before it and one
            // block lower.
            case "gate" -> where = descent.stairPoint(descent.gateStep() - 6).above(2);
            case "gatedoor" -> where = descent.stairPoint(descent.gateStep() - 2).above(1);
            case "court" -> where = gate.courtCenter()
                    .relative(axis.getOpposite(), 8).above(10);
        }
        // where stays null only when place matched no case, since every case assigns it.
        if (where == null) {
            ctx.getSource().sendFailure(Component.literal("Unknown place " + place));
            return 0;
        }

        // load the chunks around the target first; the hall spot gets a wider ring
        int reach = place.equals("hall") ? 4 : 2;
        for (int cxo = -reach; cxo <= reach; cxo++) {
            for (int czo = -reach; czo <= reach; czo++) {
                level.getChunkSource().getChunk((where.getX() >> 4) + cxo,
                        (where.getZ() >> 4) + czo,
                        ChunkStatus.FULL, true);
            }
        }
        // turn is in -360 to 360 and is added without wrapping, so the yaw can leave the 0–360
        // range.
        float yaw = baseYaw + turn; // turn is in degrees
        // Positive pitch looks down, so the dais view at 32 looks down most steeply and gatedoor
        // at -14 looks up toward the door.
        float pitch = switch (place) {
            case "dais" -> 32;
            case "stair", "ante" -> 6;
            case "gatedoor" -> -14;
            case "hall", "court" -> 18;
            case "core", "numeral" -> 14;
            default -> 6;
        };
        // A final copy of where is needed because the success lambda cannot capture the reassigned
        // variable.
        BlockPos target = where;
        // Adding 0.5 to X and Z centers the player on the block, and Y is the block's bottom face.
        ctx.getSource().getPlayerOrException().teleportTo(level, target.getX() + 0.5,
                target.getY(), target.getZ() + 0.5, yaw, pitch);
        ctx.getSource().sendSuccess(() -> Component.literal("Teleported to " + place
                + " (" + target.getX() + " " + target.getY() + " " + target.getZ() + ")"), false);
        return 1;
    }

    private static int locate(CommandContext<CommandSourceStack> ctx,
                              ResourceKey<StructureSet> key,
                              boolean teleport) throws CommandSyntaxException {
        ServerLevel level = ctx.getSource().getLevel();
        BlockPos pos = UniqueStructures.find(level, key);
        if (pos == null) {
            ctx.getSource().sendFailure(Component.literal("This level has no " + key.location()));
            return 0;
        }
        // Only X and Z are reported; the height is not part of the message.
        ctx.getSource().sendSuccess(
                () -> Component.literal(key.location().getPath() + " is at " + pos.getX() + ", " + pos.getZ()), false);
        if (teleport) {
            // The location message has already been sent, so a console tpto reports the position
            // before the player lookup throws.
            ServerPlayer player = ctx.getSource().getPlayerOrException();
            // high above and south of the structure, looking down at it
            level.getChunkSource().getChunk(pos.getX() >> 4, pos.getZ() >> 4,
                    ChunkStatus.FULL, true);
            // The player lands 40 blocks below the build limit and 40 blocks south, at +Z. Yaw 180
            // faces north back toward the structure, and pitch 40 looks down at it. With a build
            // limit of 320, that puts the player at y 280.
            player.teleportTo(level, pos.getX() + 0.5, level.getMaxBuildHeight() - 40,
                    pos.getZ() + 40.5, 180.0F, 40.0F);
        }
        return 1;
    }

    /**
     * changed counts only the entries for which Codex.unlock returned true, so repeating the same
     * unlock can report 0.
     */
    private static int unlock(CommandContext<CommandSourceStack> ctx, int level)
            throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        String id = StringArgumentType.getString(ctx, "id");
        int changed = 0;
        if (id.equals("all")) {
            // With "all", every entry is tried at the same level, and changed may end anywhere
            // from 0 up to the number of entries.
            for (CodexEntry e : Codex.entries()) if (Codex.unlock(player, e.id, level)) changed++;
        } else {
            // An unknown id fails here before Codex.unlock is called, so only real entries reach
            // it.
            if (Codex.get(id) == null) {
                ctx.getSource().sendFailure(Component.literal("Unknown codex entry: " + id));
                return 0;
            }
            if (Codex.unlock(player, id, level)) changed++;
        }
        // n is a final copy of changed so the success lambda can capture it.
        int n = changed;
        // Passing true also broadcasts the message to other operators.
        ctx.getSource().sendSuccess(() -> Component.literal("Codex: " + n + " entries updated"), true);
        // Brigadier uses the returned count as the command result, so a run that updates nothing
        // returns 0 even though it succeeded.
        return changed;
    }

    private static int reset(CommandContext<CommandSourceStack> ctx)
            throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        // The server-side codex data is cleared first, and the packet then carries the emptied
        // state so the client's view matches it.
        CodexData.clear(player);
        ModNetwork.sendTo(player, new CodexSyncPacket(CodexData.all(player)));
        ctx.getSource().sendSuccess(() -> Component.literal("Codex reset"), true);
        return 1;
    }
}
