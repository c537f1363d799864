/*
 * Forge event handlers that drive the jail kept in Main.gp.jail from server ticks and player
 * events. On a throttled tick they release inmates whose time has run out. On login they first
 * free a player waiting for release, then send a player who is still an inmate back to his cell. A
 * second throttled tick clears the JRMCore release value of online inmates, and damage to jailed
 * players is cancelled. Each tick handler keeps its own counter field.
 */
package gallebex.gp_dbc.system;

import JinRyuu.JRMCore.server.JGPlayerMP;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import gallebex.gp_dbc.Main;
import gallebex.gp_dbc.utils.PlayerUtils;

public class JailEvent {


    /**
     * Counts ServerTickEvents between checks. The handler does not test event.phase, so a tick's
     * start and end phases both count. The counter climbs 0 to 19 over 20 events and the 21st
     * event runs the check, so work happens once per 21 events.
     */
    int tick_time = 0;
    final int SLOWTICK_MAX = 20;

    /*
     * Check all the times (about every second)
     */
    @SideOnly(Side.SERVER)
    @SubscribeEvent
    public void checkTimeInmate(TickEvent.ServerTickEvent event) {
        if (this.tick_time >= SLOWTICK_MAX) {
            this.tick_time = 0;

            if (Main.gp.jail.getInmates() == null)
                return;

            for (int i = 0; i < Main.gp.jail.getInmates().size(); i++) {
                Inmate inmate = Main.gp.jail.getInmates().get(i);
                // Expiry is strict: with 60 seconds to serve, 60000 ms elapsed is not yet expired
                // but 60001 ms is.
                if (System.currentTimeMillis() - inmate.getTimeStartJail() > inmate.getSecInJail() * 1000L) {
                    EntityPlayer player = PlayerUtils.getPlayerFromUUID(inmate.getUuid());
                    // An offline inmate is removed by UUID only, which queues him in
                    // waitingToBeFree for his next login. An online one goes through the player
                    // overload, which also teleports him to the exit. If the exit position is
                    // unset, removal fails, the inmate stays listed and is retried on the next
                    // check.
                    if (player == null)
                        Main.gp.jail.removePlayerFromJail(MinecraftServer.func_71276_C(), inmate.getUuid(), true);
                    else
                        Main.gp.jail.removePlayerFromJail(MinecraftServer.func_71276_C(), player, true);
                    // Removal shrinks the list, so the index steps back to avoid skipping the inmate
                    // that moved into slot i.
                    if (!Main.gp.jail.getInmates().contains(inmate))
                        i--;
                }
            }
        } else
            this.tick_time++;
    }

    /*
     * When a player is joining, check if he can be free
     */
    @SideOnly(Side.SERVER)
    @SubscribeEvent
    public void checkPlayerIsFree(PlayerEvent.PlayerLoggedInEvent event) {
        // Runs before the inmate lookup, so a player released while offline is teleported out and
        // then no longer found as an inmate.
        if (Main.gp.jail.freePlayer(event.player))
            event.player.func_145747_a(new ChatComponentText(EnumChatFormatting.GREEN + StatCollector.func_74838_a("success.out_of_jail")));
        Inmate inmate = Main.gp.jail.getInmate(event.player.func_110124_au());

        if (inmate != null) {
            // Remaining seconds, truncated by integer division. For example, 120 s to serve and
            // 30500 ms elapsed gives (120000 - 30500) / 1000 = 89. It can be negative when the
            // time ran out but the tick check has not released him yet.
            long time_left = (inmate.getSecInJail() * 1000L - (System.currentTimeMillis() - inmate.getTimeStartJail())) / 1000L;

            String timeString = Main.gp.jail.displayTimeInJail(time_left);

            if (!StatCollector.func_74838_a("msg.inmate_going_to_jail").isEmpty())
                event.player.func_145747_a(new ChatComponentText(
                        EnumChatFormatting.GREEN +
                                StatCollector.func_74838_a("msg.inmate_going_to_jail") +
                                timeString));

            JGPlayerMP jgPlayer = new JGPlayerMP(event.player);
            // The jrmcAlv byte in this player data is changed only when it is exactly 1; any other
            // value is left as is.
            NBTTagCompound nbt = jgPlayer.connectBaseNBT();

            if (nbt.func_74771_c("jrmcAlv") == 1)
                nbt.func_74774_a("jrmcAlv", (byte) 0);

            // Runs on every login, so logging out and back in always puts the inmate back in his
            // cell.
            inmate.getCell().tpTo(event.player);
        }
    }

    /**
     * Separate counter, so checkRelease keeps its own 21-event cycle independent of
     * checkTimeInmate.
     */
    int tick_release = 0;

    /*
     * Reset the release of all online inmates (about every second)
     */
    @SideOnly(Side.SERVER)
    @SubscribeEvent
    public void checkRelease(TickEvent.ServerTickEvent event) {
        if (this.tick_release >= SLOWTICK_MAX) {
            this.tick_release = 0;

            if (Main.gp.jail.getInmates() == null)
                return;

            for (int i = 0; i < Main.gp.jail.getInmates().size(); i++) {
                Inmate inmate = Main.gp.jail.getInmates().get(i);
                // Only online inmates are touched; offline ones are skipped until a later check
                // finds them connected.
                EntityPlayer player = PlayerUtils.getPlayerFromUUID(inmate.getUuid());
                if (player != null) {
                    JGPlayerMP jgPlayer = new JGPlayerMP(player);
                    jgPlayer.connectBaseNBT();
                    if (jgPlayer.getRelease() > 0)
                        jgPlayer.setRelease(0);

                }
            }
        } else
            this.tick_release++;
    }

    /*
     * Cancel any damage taken by an inmate
     */
    @SideOnly(Side.SERVER)
    @SubscribeEvent
    public void checkDeathCancel(LivingHurtEvent event) {
        // LivingHurtEvent fires for every living entity, so non-players return early. isInJail
        // matches by UUID through Inmate.equals, and cancelling the event stops the damage.
        if (!(event.entity instanceof EntityPlayer))
            return;
        EntityPlayer player = (EntityPlayer) event.entity;
        if (Main.gp.jail.isInJail(player))
            event.setCanceled(true);
    }
}
