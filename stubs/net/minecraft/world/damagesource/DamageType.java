// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.damagesource;

/** A kind of damage: its death-message id, hunger exhaustion and the vanilla tags it carries. */
public record DamageType(String msgId, float exhaustion) {
}
