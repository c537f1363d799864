/*
 * Finds entities around a given entity or player. One routine casts the entity's line of sight out
 * to a range and returns the collidable entity it points at, and the other returns all entities in
 * a cube around a player. The line-of-sight search first gathers candidates from the region swept
 * by the look vector, then tests each candidate's enlarged box against the segment from the eyes
 * to the end point.
 */
package gallebex.gp_dbc.utils;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class EntityUtils {
    public static Entity getEntityLookedAt(Entity entity, double range) {
        World world = entity.field_70170_p;
        Entity pointedEntity = null;
        Vec3 start = Vec3.func_72443_a(entity.field_70165_t, entity.field_70163_u + entity.func_70047_e(), entity.field_70161_v);
        Vec3 look = entity.func_70040_Z();
        Vec3 end = start.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);
        // Candidates come from the entity's own box stretched along the look vector by the range
        // and grown by one block on each side, so only entities near the segment are tested.
        List<Entity> list = world.func_72839_b(entity, entity.field_70121_D.func_72321_a(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range).func_72314_b(1D, 1D, 1D));
        // This starts as the squared range, while the hit distances below are plain distances; a
        // hit is kept only when it is closer than this value or when the value is zero.
        double closestEntityDistance = range * range;

        for (Entity candidate : list) {
            if (candidate.func_70067_L()) {
                float collisionBorderSize = candidate.func_70111_Y();
                AxisAlignedBB box = candidate.field_70121_D.func_72314_b(collisionBorderSize, collisionBorderSize, collisionBorderSize);
                MovingObjectPosition hit = box.func_72327_a(start, end);
                // When the eye point is inside a candidate's box, that candidate is taken with
                // distance zero.
                if (box.func_72318_a(start)) {
                    if (closestEntityDistance >= 0.0D) {
                        pointedEntity = candidate;
                        closestEntityDistance = 0.0D;
                    }
                }
                else if (hit != null) {
                    double distanceToEntity = start.func_72438_d(hit.field_72307_f);
                    // The == 0 test lets a later ray hit replace a candidate that was taken
                    // because the eye was inside it.
                    if (distanceToEntity < closestEntityDistance || closestEntityDistance == 0.0D) {
                        pointedEntity = candidate;
                        closestEntityDistance = distanceToEntity;
                    }
                }
            }
        }
        return pointedEntity;
    }

    public static List<Entity> getNearbyEntities(EntityPlayer player, double radius) {
        World world = player.field_70170_p;
        // This is a cube with side 2 * radius centred on the player, so its corners reach beyond
        // radius.
        AxisAlignedBB aabb = AxisAlignedBB.func_72330_a(
            player.field_70165_t - radius,
            player.field_70163_u - radius,
            player.field_70161_v - radius,
            player.field_70165_t + radius,
            player.field_70163_u + radius,
            player.field_70161_v + radius
        );
        return world.func_72872_a(Entity.class, aabb);
    }
}
