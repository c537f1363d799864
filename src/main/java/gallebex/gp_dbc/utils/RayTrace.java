/*
 * Traces a straight line from the player's eye position along the look direction for the given
 * range and returns the world's block hit result for that segment.
 */
package gallebex.gp_dbc.utils;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

public class RayTrace {
    public static MovingObjectPosition rayTraceServer(EntityPlayer player, double range) {
        Vec3 pos = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        Vec3 look = player.func_70040_Z();
        Vec3 looked = pos.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);
        return player.field_70170_p.func_72933_a(pos, looked);
    }
}
