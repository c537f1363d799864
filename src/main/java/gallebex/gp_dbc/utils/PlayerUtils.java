/*
 * Server-side helpers for players: find an online player by UUID, remove items from the held
 * stack, check operator status, and list the players in a cube around a player. The lookups go
 * through the running server's player list, so they need a server instance.
 */
package gallebex.gp_dbc.utils;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class PlayerUtils {
    public static List<EntityPlayer> playerList;

    public static EntityPlayer getPlayerFromUUID(UUID uuid) {
        // The shared static field is overwritten with the server's current list on every lookup,
        // and null is returned when no online player has the UUID.
        playerList = MinecraftServer.func_71276_C().func_71203_ab().field_72404_b;
        for (EntityPlayer player : playerList) {
            if (player.func_110124_au().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public static void removeCurrentItem(EntityPlayer player, int number) {
        ItemStack stack = player.func_70694_bm();
        // Removing as many items as the stack holds, or more, empties the slot rather than leaving
        // a count of zero or below; for example, 5 minus 3 leaves 2, and 5 minus 5 empties the
        // slot.
        if (stack.field_77994_a > number) {
            // The same stack, so its damage and NBT stay.
            stack.field_77994_a -= number;
            player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
        }
        else {
            player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
        }
        // This is called after either branch, once the slot has been changed.
        player.field_71071_by.func_70296_d();
    }

    public static boolean isOP(EntityPlayer player) {
        return MinecraftServer.func_71276_C().func_71203_ab().func_152596_g(player.func_146103_bH());
    }
    public static List<EntityPlayer> getNearbyPlayers(EntityPlayer player, double radius) {
        World world = player.field_70170_p;
        AxisAlignedBB aabb = AxisAlignedBB.func_72330_a(
                player.field_70165_t - radius,
                player.field_70163_u - radius,
                player.field_70161_v - radius,
                player.field_70165_t + radius,
                player.field_70163_u + radius,
                player.field_70161_v + radius
        );
        return world.func_72872_a(EntityPlayer.class, aabb);
    }
}
