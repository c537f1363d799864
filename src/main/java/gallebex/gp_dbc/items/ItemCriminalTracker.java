/*
 * Gives the criminal tracker item: a single-stack item that, when used on the server, serializes
 * every tracked criminal and three rate settings into one string and sends it to the using player.
 * Galactic Patrol members receive each criminal's full string, everyone else the form without
 * position.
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
import net.minecraft.world.World;

import gallebex.gp_dbc.Main;
import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.network.client.NetworkCriminalTrackerC;
import gallebex.gp_dbc.proxy.CommonProxy;
import gallebex.gp_dbc.system.Criminal;

public class ItemCriminalTracker extends Item {

    /**
     * Registers itself under its unlocalized name when built, with a stack size of 1.
     */
    public ItemCriminalTracker() {
        this.func_77655_b("gp_dbc.criminal_tracker");
        GameRegistry.registerItem(this, this.func_77658_a());
        this.func_77637_a(Main.tabGP);
        this.func_111206_d("gp_dbc:criminal_tracker");
        this.func_77625_d(1);
    }



    /**
     * The payload is "open~" plus each criminal followed by '#', then "~" and three config values
     * joined by '#'. With no criminals it is "open~~" plus the values. The client does nothing.
     */
    public ItemStack func_77659_a(ItemStack itemStack, World world, EntityPlayer player) {
        if (world.field_72995_K) return itemStack;
        boolean isCops = Main.gp.isInGalacticPatrol(player);
        String criminals = "";

        // getUpdatePos is called for every criminal before it is written out, whether or not the
        // user is a patrol member.
        for(Criminal criminal : Main.gp.criminals.criminals){
            Main.gp.criminals.getUpdatePos(criminal.getUuid());

            if(isCops){
                criminals += criminal.toString() + "#";
            } else {
                criminals += criminal.toStringWithoutPos() + "#";
            }

        }
        // The cast holds because this runs only on the server, where the player is an
        // EntityPlayerMP.
        CommonProxy.network.sendTo(new NetworkCriminalTrackerC("open~" + criminals + "~" +
                ConfigManager.MAX_RATE_CRIMINAL + "#" +
                ConfigManager.RATE_TO_HAVE_POSITION + "#" +
                ConfigManager.RATE_CRIMINAL_NOT_SAFE
        ), (EntityPlayerMP) player);

        return itemStack;
    }

    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack par1ItemStack, EntityPlayer par2EntityPlayer, List par3List, boolean par4) {
        par3List.add("Right Click to see criminals");
    }
}
