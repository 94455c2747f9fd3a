// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The vanilla sound events the mod names (SRG fields commented with their vanilla id). */
public class SoundEvents {
    /** entity.arrow.hit_player */
    public static final SoundEvent ARROW_HIT_PLAYER = register("entity.arrow.hit_player");
    /** item.brush.brushing.generic */
    public static final SoundEvent BRUSH_GENERIC = register("item.brush.brushing.generic");
    /** item.spyglass.use */
    public static final SoundEvent SPYGLASS_USE = register("item.spyglass.use");
    /** block.anvil.destroy */
    public static final SoundEvent f_11665_ = register("block.anvil.destroy");
    /** block.anvil.land */
    public static final SoundEvent f_11668_ = register("block.anvil.land");
    /** block.anvil.place */
    public static final SoundEvent f_11669_ = register("block.anvil.place");
    /** item.armor.equip_diamond */
    public static final SoundEvent f_11673_ = register("item.armor.equip_diamond");
    /** item.armor.equip_iron */
    public static final SoundEvent f_11677_ = register("item.armor.equip_iron");
    /** item.armor.equip_leather */
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
    /** item.armor.equip_netherite */
    public static final SoundEvent f_11679_ = register("item.armor.equip_netherite");
    /** block.bell.use */
    public static final SoundEvent f_11699_ = register("block.bell.use");
    /** block.bell.resonate */
    public static final SoundEvent f_11700_ = register("block.bell.resonate");
    /** entity.blaze.death */
    public static final SoundEvent f_11703_ = register("entity.blaze.death");
    /** entity.blaze.hurt */
    public static final SoundEvent f_11704_ = register("entity.blaze.hurt");
    /** entity.blaze.shoot */
    public static final SoundEvent f_11705_ = register("entity.blaze.shoot");
    /** block.beacon.activate */
    public static final SoundEvent f_11736_ = register("block.beacon.activate");
    /** block.beacon.ambient */
    public static final SoundEvent f_11737_ = register("block.beacon.ambient");
    /** block.beacon.deactivate */
    public static final SoundEvent f_11738_ = register("block.beacon.deactivate");
    /** block.beacon.power_select */
    public static final SoundEvent f_11739_ = register("block.beacon.power_select");
    /** entity.silverfish.hurt */
    public static final SoundEvent f_11744_ = register("entity.silverfish.hurt");
    /** entity.silverfish.step */
    public static final SoundEvent f_11746_ = register("entity.silverfish.step");
    /** block.chain.fall */
    public static final SoundEvent f_11794_ = register("block.chain.fall");
    /** entity.enderman.teleport */
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    /** entity.ender_dragon.shoot */
    public static final SoundEvent f_11862_ = register("entity.ender_dragon.shoot");
    /** entity.evoker.prepare_summon */
    public static final SoundEvent f_11868_ = register("entity.evoker.prepare_summon");
    /** item.firecharge.use */
    public static final SoundEvent f_11874_ = register("item.firecharge.use");
    /** entity.ghast.scream */
    public static final SoundEvent f_11880_ = register("entity.ghast.scream");
    /** entity.ghast.death */
    public static final SoundEvent f_11881_ = register("entity.ghast.death");
    /** entity.generic.explode */
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    /** entity.ghast.shoot */
    public static final SoundEvent f_11923_ = register("entity.ghast.shoot");
    /** entity.firework_rocket.blast */
    public static final SoundEvent f_11928_ = register("entity.firework_rocket.blast");
    /** block.fire.ambient */
    public static final SoundEvent f_11936_ = register("block.fire.ambient");
    /** block.fire.extinguish */
    public static final SoundEvent f_11937_ = register("block.fire.extinguish");
    /** entity.evoker.cast_spell */
    public static final SoundEvent f_11983_ = register("entity.evoker.cast_spell");
    /** block.grindstone.use */
    public static final SoundEvent f_11998_ = register("block.grindstone.use");
    /** entity.iron_golem.hurt */
    public static final SoundEvent f_12008_ = register("entity.iron_golem.hurt");
    /** entity.iron_golem.step */
    public static final SoundEvent f_12010_ = register("entity.iron_golem.step");
    /** block.lever.click */
    public static final SoundEvent f_12017_ = register("block.lever.click");
    /** entity.generic.burn */
    public static final SoundEvent f_12030_ = register("entity.generic.burn");
    /** entity.generic.extinguish_fire */
    public static final SoundEvent f_12031_ = register("entity.generic.extinguish_fire");
    /** entity.illusioner.hurt */
    public static final SoundEvent f_12051_ = register("entity.illusioner.hurt");
    /** entity.illusioner.mirror_move */
    public static final SoundEvent f_12052_ = register("entity.illusioner.mirror_move");
    /** entity.illusioner.prepare_blindness */
    public static final SoundEvent f_12053_ = register("entity.illusioner.prepare_blindness");
    /** entity.illusioner.prepare_mirror */
    public static final SoundEvent f_12054_ = register("entity.illusioner.prepare_mirror");
    /** block.iron_door.close */
    public static final SoundEvent f_12055_ = register("block.iron_door.close");
    /** block.iron_door.open */
    public static final SoundEvent f_12056_ = register("block.iron_door.open");
    /** entity.iron_golem.attack */
    public static final SoundEvent f_12057_ = register("entity.iron_golem.attack");
    /** entity.iron_golem.damage */
    public static final SoundEvent f_12058_ = register("entity.iron_golem.damage");
    /** entity.iron_golem.death */
    public static final SoundEvent f_12059_ = register("entity.iron_golem.death");
    /** entity.lightning_bolt.thunder */
    public static final SoundEvent f_12090_ = register("entity.lightning_bolt.thunder");
    /** entity.phantom.bite */
    public static final SoundEvent f_12228_ = register("entity.phantom.bite");
    /** entity.phantom.ambient */
    public static final SoundEvent f_12231_ = register("entity.phantom.ambient");
    /** entity.phantom.swoop */
    public static final SoundEvent f_12286_ = register("entity.phantom.swoop");
    /** block.respawn_anchor.charge */
    public static final SoundEvent f_12288_ = register("block.respawn_anchor.charge");
    /** block.piston.contract */
    public static final SoundEvent f_12311_ = register("block.piston.contract");
    /** block.piston.extend */
    public static final SoundEvent f_12312_ = register("block.piston.extend");
    /** entity.player.attack.crit */
    public static final SoundEvent f_12313_ = register("entity.player.attack.crit");
    /** entity.player.attack.sweep */
    public static final SoundEvent f_12317_ = register("entity.player.attack.sweep");
    /** item.shield.block */
    public static final SoundEvent f_12346_ = register("item.shield.block");
    /** entity.ravager.ambient */
    public static final SoundEvent f_12356_ = register("entity.ravager.ambient");
    /** entity.ravager.roar */
    public static final SoundEvent f_12363_ = register("entity.ravager.roar");
    /** entity.vex.death */
    public static final SoundEvent f_12404_ = register("entity.vex.death");
    /** entity.wither.death */
    public static final SoundEvent f_12496_ = register("entity.wither.death");
    /** entity.zombie_villager.cure */
    public static final SoundEvent f_12513_ = register("entity.zombie_villager.cure");
    /** entity.wither.shoot */
    public static final SoundEvent f_12519_ = register("entity.wither.shoot");
    /** block.deepslate.break */
    public static final SoundEvent f_144108_ = register("block.deepslate.break");
    /** block.copper.hit */
    public static final SoundEvent f_144120_ = register("block.copper.hit");
    /** block.amethyst_cluster.break */
    public static final SoundEvent f_144242_ = register("block.amethyst_cluster.break");
    /** block.amethyst_block.chime */
    public static final SoundEvent f_144243_ = register("block.amethyst_block.chime");
    /** entity.warden.heartbeat */
    public static final SoundEvent f_215762_ = register("entity.warden.heartbeat");
    /** entity.warden.sonic_boom */
    public static final SoundEvent f_215771_ = register("entity.warden.sonic_boom");
    /** entity.warden.sonic_charge */
    public static final SoundEvent f_215772_ = register("entity.warden.sonic_charge");
    /** entity.warden.attack_impact */
    public static final SoundEvent f_215778_ = register("entity.warden.attack_impact");
    /** entity.warden.emerge */
    public static final SoundEvent f_215781_ = register("entity.warden.emerge");
    /** entity.sniffer.idle */
    public static final SoundEvent f_276532_ = register("entity.sniffer.idle");
    /** block.note_block.didgeridoo, held as a registry reference */
    public static final Holder.Reference<SoundEvent> f_12170_ = registerHolder("block.note_block.didgeridoo");
    /** block.note_block.bass, held as a registry reference */
    public static final Holder.Reference<SoundEvent> f_12212_ = registerHolder("block.note_block.bass");
    /** block.note_block.hat, held as a registry reference */
    public static final Holder.Reference<SoundEvent> f_12215_ = registerHolder("block.note_block.hat");
    /** ambient.cave, held as a registry reference */
    public static final Holder.Reference<SoundEvent> f_12325_ = registerHolder("ambient.cave");

    /**
     * Only builds the event and adds it to no registry in this stub, whereas Minecraft's register
     * also puts it into the built-in sound event registry under the same id.
     */
    private static SoundEvent register(String id) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", id));
    }

    /**
     * The reference is built directly from the key and a new event, and nothing is registered in
     * this stub; in Minecraft the holder comes from registering the event in the built-in sound
     * event registry.
     */
    private static Holder.Reference<SoundEvent> registerHolder(String id) {
        ResourceLocation loc = new ResourceLocation("minecraft", id);
        return new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256840_, loc), SoundEvent.m_262824_(loc));
    }
}
