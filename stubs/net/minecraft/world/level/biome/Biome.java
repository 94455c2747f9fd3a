// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.level.biome;

/** A biome: its climate and its mob spawns. */
public class Biome {
    private final float temperature;
    private final float downfall;
    private final MobSpawnSettings mobSettings;

    public Biome(float temperature, float downfall, MobSpawnSettings mobSettings) {
        this.temperature = temperature;
        this.downfall = downfall;
        this.mobSettings = mobSettings;
    }

    /** Downfall (0 dry .. 1 wet). */
    public float downfall() { return downfall; }

}
