// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.event.entity.living;

public class LivingChangeTargetEvent { }
