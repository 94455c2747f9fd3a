package dev.galmenex.content.gear;

import dev.galmenex.registry.ModTags;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The shared ray cast for beams: cut at the block wall (blocks tagged
 * {@code BEAM_PASSTHROUGH} are ignored), then every living target the ray
 * crosses, nearest first, optionally pierced.
 */
public final class Beam {

    private Beam() {}

    public record Hit(LivingEntity entity, Vec3 point) {}

    public record Result(Vec3 end, List<Hit> hits) {}

    /**
     * Cast from {@code from} along {@code direction} out to {@code range}.
     *
     * @param pierce  maximum number of targets hit; the beam ends at the last one
     * @param radius  inflation of each target's hitbox, in blocks
     * @param targets who may be struck
     */
    public static Result cast(ServerLevel level, Entity shooter, Vec3 from, Vec3 direction,
                              double range, int pierce, double radius,
                              Predicate<LivingEntity> targets) {
        // The direction is normalised, so only its heading matters and range is in blocks.
        Vec3 to = from.m_82549_(direction.m_82541_().m_82490_(range));

        ClipContext context = new ClipContext(
                from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, shooter) {
            @Override
            public VoxelShape m_45694_(BlockState state, net.minecraft.world.level.BlockGetter getter, BlockPos pos) {
                // Tagged blocks get an empty shape, so the ray passes through them.
                return state.m_204336_(ModTags.Blocks.BEAM_PASSTHROUGH)
                        ? Shapes.m_83040_()
                        : super.m_45694_(state, getter, pos);
            }
        };
        BlockHitResult blockHit = level.m_45547_(context);
        // On a miss the beam runs the full range.
        Vec3 end = blockHit.m_6662_() == HitResult.Type.MISS ? to : blockHit.m_82450_();

        // The extra block of margin catches entities whose inflated boxes reach past the line's
        // own bounds.
        AABB scan = new AABB(from, end).m_82400_(radius + 1.0);
        List<Hit> found = new ArrayList<>();
        for (Entity entity : level.m_6249_(shooter, scan,
                e -> e instanceof LivingEntity living && living.m_6084_()
                        && !living.m_5833_() && targets.test(living))) {
            // The box is inflated by the caller's radius plus the entity's own pick margin.
            AABB box = entity.m_20191_().m_82400_(radius + entity.m_6143_());
            java.util.Optional<Vec3> entry = box.m_82371_(from, end);
            if (entry.isPresent()) {
                found.add(new Hit((LivingEntity) entity, entry.get()));
            } else if (box.m_82390_(from)) {
                // A start point inside the target's box counts too.
                found.add(new Hit((LivingEntity) entity, from));
            }
        }

        // Hits are sorted by squared distance to the start. A target that contains the start sorts
        // first at distance 0.
        found.sort(java.util.Comparator.comparingDouble(h -> h.point().m_82557_(from)));
        // Only the nearest pierce targets are kept, and the beam is then cut short at the entry
        // point of the last kept target.
        if (found.size() > pierce) {
            found = new ArrayList<>(found.subList(0, pierce));
        }
        if (!found.isEmpty() && found.size() == pierce) {
            end = found.get(found.size() - 1).point();
        }
        return new Result(end, found);
    }
}
