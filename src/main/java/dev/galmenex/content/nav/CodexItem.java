/*
 * Opens the Codex screen through CodexClientHooks when use runs with level.f_46443_ set, and hands
 * back the held stack in either case.
 */
package dev.galmenex.content.nav;

import dev.galmenex.client.codex.CodexClientHooks;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/** The Surveyor's Codex: using it opens the Codex screen on the client; the server does nothing more. */
public class CodexItem extends Item {
    public CodexItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (level.f_46443_) {
            // DistExecutor runs the hook only on the physical client, so a dedicated server never
            // touches the client-only class.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> CodexClientHooks::open);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
