// Stand-in for Minecraft: not the real host. The single-player server that runs inside the client.
package net.minecraft.client.server;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * The integrated server of a single-player world: made from the world's settings, options and
 * dimensions, with one overworld; ticked by the client's loop in the same thread.
 */
public class IntegratedServer extends MinecraftServer {
    private final LevelSettings settings;
    private final WorldOptions options;
    private final WorldDimensions dimensions;

    public IntegratedServer(RegistryAccess registries, LevelSettings settings, WorldOptions options,
                            WorldDimensions dimensions) {
        super(registries);
        this.settings = settings;
        this.options = options;
        this.dimensions = dimensions;
        ServerLevel overworld = ServerLevel.create(this, registries, options.seed(), dimensions.flat());
        overworld.setGameRules(settings.gameRules());
        overworld.setDifficulty(settings.difficulty());
        addLevel(overworld);
    }

    /** The game's registries for a new world: every static registry plus the world presets. */
    public static RegistryAccess createRegistries() {
        RegistryAccess access = new RegistryAccess();
        for (ForgeRegistry<?> r : ForgeRegistry.all()) access.add(BuiltInRegistries.registry(r.getRegistryKey()));
        access.add(WorldPresets.createRegistry());
        return access;
    }

    public LevelSettings settings() { return settings; }

    public WorldOptions options() { return options; }

    public WorldDimensions dimensions() { return dimensions; }

    /** The single-player profile. */
    public static GameProfile devProfile() {
        return new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes()), "Dev");
    }

    /** Joins the single-player's player: in the world's game mode, at the spawn. */
    public ServerPlayer joinPlayer(GameProfile profile) {
        ServerPlayer player = new ServerPlayer(this, m_129783_(), profile);
        player.m_143403_(settings.gameType());
        m_6846_().placeNewPlayer(player);
        return player;
    }
}
