/*
 * Implements the handcuff item. A right-click on the server checks the player looked at within 5
 * blocks through errorManager; a knocked-out target is cuffed at once, while any other target has
 * the current time stored in the static handcuffing map and both players are warned. The user
 * keeps holding the item, and on release the same target must still be looked at and the elapsed
 * seconds must fall in the configured window before the cuffs go on and one item is used up. On
 * the client, a right-click records a start time that getIcon uses to show open, then closed,
 * cuffs.
 */
package gallebex.gp_dbc.items;

import JinRyuu.JRMCore.JRMCoreH;
import JinRyuu.JRMCore.server.JGPlayerMP;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import gallebex.gp_dbc.Main;
import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.system.Handcuff;
import gallebex.gp_dbc.utils.EntityUtils;
import gallebex.gp_dbc.utils.PlayerUtils;

public class ItemGPHandcuff extends Item {

    /**
     * Shared by all uses: one start time per target, overwritten by a new attempt.
     */
    public static HashMap<UUID, Long> handcuffing = new HashMap<>(); // <inmate_uuid, time_start>

    /**
     * Client-side start of the current use, read by getIcon.
     */
    private long timeStart;

    private IIcon open, close;

    public ItemGPHandcuff() {
        this.func_77655_b("gp_dbc.gp_handcuff");
        GameRegistry.registerItem(this, this.func_77658_a());
        this.func_77637_a(Main.tabGP);
        this.func_111206_d("gp_dbc:gp_handcuff");
        // Stacks up to 2.
        this.func_77625_d(2);
    }

    /**
     * Release is accepted only for a player started earlier and only between TIME_HANDCUFFING and
     * twice that many seconds. With 5 that is 5..10 s. The client does nothing.
     */
    public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int par4) {
        if (world.field_72995_K) return;
        //obtain inmate entity
        Entity entity = EntityUtils.getEntityLookedAt(player, 5);

        // Release counts only if the player aimed at on release has a recorded start; otherwise
        // nothing happens.
        if (entity instanceof EntityPlayer) {
            EntityPlayer inmate = (EntityPlayer) entity;

            if (!handcuffing.containsKey(inmate.func_110124_au())) {
                return;
            }

            long startTime = handcuffing.get(inmate.func_110124_au());
            // Whole seconds, rounded down: 5999 ms counts as 5.
            long time = (System.currentTimeMillis() - startTime) / 1000;

            if (time < ConfigManager.TIME_HANDCUFFING || time > ConfigManager.TIME_HANDCUFFING * 2) {
                return;
            }

            // The item is removed only when putHandcuff reports success.
            if (Handcuff.putHandcuff(player, inmate)) {
                PlayerUtils.removeCurrentItem(player, 1);
            }
        }

    }


    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        //cops tries to put inmate to jail

        if (!world.field_72995_K) {
            //obtain inmate entity
            Entity entity = EntityUtils.getEntityLookedAt(player, 5);

            if (entity instanceof EntityPlayer) {
                EntityPlayer inmate = (EntityPlayer) entity;

                // errorManager has already told the user why.
                if (this.errorManager(inmate, player)) return stack;

                NBTTagCompound nbtPlayer = JRMCoreH.nbt(inmate, "pres");
                // A positive jrmcHar4va value counts as knocked out, which skips the timed hold.
                boolean ko = nbtPlayer.func_74762_e("jrmcHar4va") > 0;

                if(ko){
                    if (Handcuff.putHandcuff(player, inmate)) {
                        PlayerUtils.removeCurrentItem(player, 1);
                    }
                } else {
                    // Starts the hold; errorManager ran first, so only targets that passed every
                    // check get an entry.
                    handcuffing.put(inmate.func_110124_au(), System.currentTimeMillis());
                    inmate.func_145747_a(new ChatComponentText(EnumChatFormatting.YELLOW + StatCollector.func_74838_a("warning.handcuffing_you")));
                    player.func_145747_a(new ChatComponentText(EnumChatFormatting.YELLOW + StatCollector.func_74838_a("warning.handcuffing_him")));
                }
            }
        } else {
            // Client only: start of the icon timer, separate from the server map.
            this.timeStart = System.currentTimeMillis();
        }

        // Use begins on both sides, even when a check failed, so release is still reported on the
        // server, where the target is checked again.
        player.func_71008_a(stack, this.func_77626_a(stack));
        return stack;
    }

    /**
     * Returns true on the first failing check after messaging the user, and false when the target
     * may be cuffed; the order decides which message is shown.
     */
    public boolean errorManager(EntityPlayer inmate, EntityPlayer player) {
        if (Handcuff.isHandcuffed(inmate)) {
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.already_handcuffed")));
            return true;
        }

        if(Main.gp.jail.getCells().isEmpty()){
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.unavailable_cell")));
            return true;
        }

        // An exception from getRandomCell is printed and the checks go on, as if a cell were free.
        try{
            if(Main.gp.jail.getRandomCell() == null){
                player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.unavailable_cell")));
                return true;
            }
        } catch (Exception e){
            System.out.println(e.getMessage());
        }

        if (Main.gp.jail.isInJail(inmate)) {
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.already_in_jail")));
            return true;
        }

        if (!Main.gp.isInGalacticPatrol(player)) {
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.not_galactic_patrol")));
            return true;
        }

        if (Main.gp.isInGalacticPatrol(inmate)) {
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.is_galactic_patrol")));
            return true;
        }

        if (!Main.gp.criminals.isCriminal(inmate.func_110124_au())) {
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.is_not_criminal")));
            return true;
        }

        JGPlayerMP jgInmate = new JGPlayerMP(inmate);
        final NBTTagCompound nbt = jgInmate.connectBaseNBT();
        // The target counts as alive when jrmcAlv is 0.
        boolean alive = nbt.func_74771_c("jrmcAlv") == 0;

        if (!alive) {
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.cant_handcuff_dead")));
            return true;
        }

        if(inmate.field_71093_bK == 22){ //Hell
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.cant_handcuff_in_hell")));
            return true;
        }

        return false;
    }

    public void func_77624_a(ItemStack par1ItemStack, EntityPlayer par2EntityPlayer, List par3List, boolean par4) {
        par3List.add("Right Click to put in jail");
    }

    /**
     * Use can last up to 72000 ticks, so the hold does not end on its own before release.
     */
    public int func_77626_a(ItemStack par1ItemStack) {
        return 72000;
    }

    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.block;
    }

    /**
     * While in use, the first TIME_HANDCUFFING + 1 seconds show open cuffs and later ones show
     * closed cuffs; with 5 the cuffs are open for 0 to 5 s and closed from 6. A negative elapsed
     * time also shows closed cuffs.
     */
    public IIcon getIcon(ItemStack stack, int renderPass, EntityPlayer player, ItemStack usingItem, int useRemaining) {
        long timeUsing = (System.currentTimeMillis() - this.timeStart) / 1000;

        if (useRemaining <= 0) {
            return this.getIcon(stack, renderPass);
        }

        if (timeUsing >= 0 && timeUsing < ConfigManager.TIME_HANDCUFFING + 1) {
            return open;
        } else {
            return close;
        }
    }

    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister iconRegister) {
        // Default icon, plus the two shown during use.
        this.field_77791_bV = iconRegister.func_94245_a("gp_dbc:gp_handcuff");
        this.open = iconRegister.func_94245_a("gp_dbc:gp_handcuff_open");
        this.close = iconRegister.func_94245_a("gp_dbc:gp_handcuff_close");
    }
}
