/*
 * Handles the jail manager item on the server. If OP_JAIL_MANAGER is set, only operators can use
 * it. A sneaking right-click ray-traces 5 blocks and, on a block hit, adds a cell at that block in
 * the player's dimension, echoing the coordinates and the result. A plain right-click serializes
 * every cell with a '#' after each and sends "open~" plus that list to the player; with no cells
 * the payload is just "open~".
 */
package gallebex.gp_dbc.items;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import gallebex.gp_dbc.Main;
import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.network.client.NetworkJailManagerC;
import gallebex.gp_dbc.proxy.CommonProxy;
import gallebex.gp_dbc.system.Cell;
import gallebex.gp_dbc.utils.PlayerUtils;
import gallebex.gp_dbc.utils.RayTrace;

public class ItemJailManager extends Item {

    /**
     * Single-stack item that registers itself when built.
     */
    public ItemJailManager() {
        this.func_77655_b("gp_dbc.jail_manager");
        GameRegistry.registerItem(this, this.func_77658_a());
        this.func_77637_a(Main.tabGP);
        this.func_111206_d("gp_dbc:jail_manager");
        this.func_77625_d(1);
    }

    /**
     * When OP_JAIL_MANAGER is set, non-operators get no effect and no message. The client does nothing.
     */
    public ItemStack func_77659_a(ItemStack itemStack, World world, EntityPlayer player) {
        if (world.field_72995_K) return itemStack;
        if (ConfigManager.OP_JAIL_MANAGER && !PlayerUtils.isOP(player)) {
            return itemStack;
        }

        if (player.func_70093_af()) {
            int x, y, z, dimension;
            // The ray trace runs on the server; a miss or an entity hit does nothing and sends no
            // message.
            MovingObjectPosition trace = RayTrace.rayTraceServer(player, 5);

            if (trace != null && trace.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
                x = trace.field_72311_b;
                y = trace.field_72312_c;
                z = trace.field_72309_d;
                dimension = player.field_71093_bK;

                // Coordinates are echoed before the add, so they show even when it fails.
                player.func_145747_a(new ChatComponentText(EnumChatFormatting.YELLOW + "x: " + x + " y: " + y + " z: " + z));
                // addCell decides success; a false result gives the error message.
                if (Main.gp.jail.addCell(x, y, z, dimension)) {
                    player.func_145747_a(new ChatComponentText(EnumChatFormatting.GREEN + StatCollector.func_74838_a("success.add_cell")));
                } else {
                    player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.add_cell")));
                }
            }

        } else {
            String cells = "";
            for(Cell cell : Main.gp.jail.getCells()){
                cells += cell.toString() + "#";
            }
            CommonProxy.network.sendTo(new NetworkJailManagerC("open~" + cells), (EntityPlayerMP) player);

        }


        return itemStack;
    }

    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack par1ItemStack, EntityPlayer par2EntityPlayer, List par3List, boolean par4) {
        par3List.add("Sneaking Right Click to place a jail cell");
        par3List.add("Right Click to manage jail cells");
    }
}
