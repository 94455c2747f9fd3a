package dev.galmenex.client.nav;

import dev.galmenex.Galmenex;
import dev.galmenex.client.ClientModule;
import dev.galmenex.content.nav.Astrolabe;
import dev.galmenex.content.nav.NavContent;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Client side wiring for the Nav sub-module.
 *
 * Registers the Astrolabe needle item property so the dial points at the resolved target, and
 * spins slowly when unresolved or outside the overworld.
 */
public final class NavClient implements ClientModule {

    @Override
    public void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the registration to the main thread, after the parallel setup phase.
        event.enqueueWork(() -> ItemProperties.register(NavContent.ASTROLABE.get(),
                Galmenex.id("needle"), NavClient::needle));
    }

    // --- property ------------------------------------------------------------------------

    /** [0,1) angle: resolved bearing relative to facing, or a slow spin when unresolved/elsewhere. */
    private static float needle(ItemStack stack, @Nullable ClientLevel level,
                                @Nullable LivingEntity holderEntity, int seed) {
        Entity holder = holderEntity != null ? holderEntity : stack.m_41609_();
        // Without a holder or a level there is no position to aim from, so the needle rests at 0.
        if (holder == null || level == null) return 0.0F;

        // The resolved target is only X/Z and is only honoured in the overworld; any other
        // dimension gets the spin below.
        if (Astrolabe.isResolved(stack) && level.m_46472_() == Level.f_46428_) {
            // The +0.5 aims at the block centre, not its corner, e.g. resolved X 10 is treated as
            // 10.5.
            double dx = Astrolabe.resolvedX(stack) + 0.5 - holder.m_20185_();
            double dz = Astrolabe.resolvedZ(stack) + 0.5 - holder.m_20189_();
            // atan2 spans [-π, π], so bearing is in turns, in [-0.5, 0.5].
            double bearing = Math.atan2(dz, dx) / (Math.PI * 2.0); // 0 = +X
            double facing = Mth.m_14109_(holder.m_146908_() / 360.0, 1.0);
            // Rotate the world-space bearing by the holder's yaw; 0.25 shifts the yaw origin.
            double angle = 0.5 - (facing - 0.25 - bearing);
            // The 0.03125 (1/32 turn) offset is added before wrapping into [0,1).
            return Mth.m_14091_((float) angle + 0.03125F, 1.0F);
        }
        // Unresolved or off-overworld: a slow continuous spin.
        return Mth.m_14091_((level.m_46467_() + seed * 13L) * 0.008F, 1.0F);
    }
}
