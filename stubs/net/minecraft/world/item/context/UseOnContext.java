// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.world.item.context;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** Using an item on a block: who, with which hand and stack, on which face. */
public class UseOnContext {
    private final Level level;
    @Nullable private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockHitResult hit;

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hit = hit;
    }

    protected UseOnContext(UseOnContext other) {
        this(other.level, other.player, other.hand, other.stack, other.hit);
    }

    public Level getLevel() { return level; }

    @Nullable
    public Player getPlayer() { return player; }

    public ItemStack getItemInHand() { return stack; }

    public BlockHitResult getHitResult() { return hit; }

    /** The block that was clicked. */
    public BlockPos getClickedPos() { return hit.m_82425_(); }

    /** The clicked face. */
    public Direction getClickedFace() { return hit.m_82434_(); }

    /** The direction the player faces horizontally (north if none). */
    public Direction getHorizontalDirection() {
        return player == null ? Direction.NORTH : Direction.m_122364_(player.m_146908_());
    }
}
