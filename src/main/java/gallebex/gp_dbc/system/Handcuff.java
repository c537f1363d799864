/*
 * Runs the handcuff mechanic on the server: a handcuffed player is jailed once TIME_TO_GO_IN_JAIL
 * seconds pass, unless a sneaking player looking at them completes a release first. putHandcuff
 * records a Handcuffed entry in the shared static list, sets an NBT value and tells the inmate's
 * client to start. Two throttled tick handlers then advance the jail countdown and the releases.
 * Players near an inmate get update and delete messages through NetworkHandcuffedC, and the
 * viewers last sent to are cached per inmate so only changes go out. Logging out while handcuffed
 * sends the player straight to jail.
 */
package gallebex.gp_dbc.system;

import JinRyuu.JRMCore.server.JGPlayerMP;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraftforge.event.entity.player.EntityInteractEvent;

import gallebex.gp_dbc.Main;
import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.network.client.NetworkHandcuffedC;
import gallebex.gp_dbc.proxy.CommonProxy;
import gallebex.gp_dbc.utils.EntityUtils;
import gallebex.gp_dbc.utils.InputUtils;
import gallebex.gp_dbc.utils.PlayerUtils;
import gallebex.gp_dbc.utils.TextUtils;

public class Handcuff {
    // Players currently handcuffed
    public static List<Handcuffed> handcuffed = new ArrayList<Handcuffed>();
    /**
     * Inmate UUID to the entries last sent to nearby players, one per viewer holding the inmate's
     * start time and release flag; compared on each update so only new or changed viewers are
     * messaged.
     */
    public static HashMap<UUID, List<Handcuffed>> playersAroundHandcuffed = new HashMap<UUID, List<Handcuffed>>();

    /**
     * Counts server tick events: the work runs once every SLOWTICK_MAX + 1 events, that is 21.
     * Since no tick phase is checked, start and end events both count, and the counter only
     * advances while the list is non-empty.
     */
    int tick = 0;
    final int SLOWTICK_MAX = 20;

    @SideOnly(Side.SERVER)
    @SubscribeEvent
    public void checkTimeJailer(TickEvent.ServerTickEvent event) {
        if (handcuffed.isEmpty())
            return;

        if (tick >= SLOWTICK_MAX) {
            tick = 0;
            for (int i = 0; i < handcuffed.size(); i++) {
                Handcuffed hdfd = handcuffed.get(i);
                UUID uuid_patrol = hdfd.jailer; // Be able to be null
                UUID uuid_inmate = hdfd.inmate;
                long time_start = hdfd.start_time;

                // Example: with TIME_TO_GO_IN_JAIL 30 and a start 25,000 ms ago, (30,000 - 25,000)
                // / 1000 gives 5. Integer division truncates, so with 500 ms left the value is
                // already 0 and the jail step runs.
                long time_left = (time_start + ConfigManager.TIME_TO_GO_IN_JAIL * 1000L - System.currentTimeMillis()) / 1000;

                EntityPlayer inmate = PlayerUtils.getPlayerFromUUID(uuid_inmate);

                if(inmate != null)
                    updateHandcuffedPlayersAround(inmate);

                // Don't sent to Jail if is unhandcuffing
                if (time_left <= 0 && getUnhandcuffing(inmate) == null) {
                    // An online inmate gets an end message, is freed and jailed, with the jailer
                    // looked up again and null if offline. For an offline inmate the start time is
                    // set to -1, which logInCheckKOHandcuff takes as the signal to clear the cuffs
                    // at the next login.
                    if (inmate != null) {
                        if (isHandcuffed(inmate)) {
                            CommonProxy.network.sendTo(new NetworkHandcuffedC("end~"), (EntityPlayerMP) inmate);
                            removeHandcuffed(inmate);
                            // removeHandcuffed took this entry out of the list, so the index steps
                            // back to avoid skipping the next one.
                            i--;
                            EntityPlayer patrol = PlayerUtils.getPlayerFromUUID(uuid_patrol);
                            Main.gp.jail.putPlayerInJail(patrol, inmate);
                        }
                    } else {
                        hdfd.start_time = -1;
                    }
                }
            }

        } else {
            tick++;
        }
    }

    /**
     * When the player is no longer handcuffed, drops the cached viewers and tells nearby players
     * to delete the display. Otherwise builds the current viewer list and sends an update only to
     * viewers not already matched. The cache is replaced when anyone was sent to or when
     * List.equals finds the lists differ, e.g. a viewer walked away.
     */
    public static void updateHandcuffedPlayersAround(EntityPlayer inmate) {
        if(!isHandcuffed(inmate)) {
            if(playersAroundHandcuffed.containsKey(inmate.func_110124_au())) {
                playersAroundHandcuffed.remove(inmate.func_110124_au());

                List<EntityPlayer> nearbyPlayers = PlayerUtils.getNearbyPlayers(inmate, 10.0);
                for (EntityPlayer player : nearbyPlayers) {
                    CommonProxy.network.sendTo(new NetworkHandcuffedC("delete~"+inmate.func_110124_au()), (EntityPlayerMP) player);
                }
            }

            return;
        }

        UUID uuid_inmate = inmate.func_110124_au();
        List<Handcuffed> playerAroundHandcuffed = new ArrayList<Handcuffed>();
        List<Handcuffed> initPlayerAroundHandcuffed = null;

        if(playersAroundHandcuffed.containsKey(uuid_inmate))
            initPlayerAroundHandcuffed = playersAroundHandcuffed.get(uuid_inmate);

        boolean different = false;
        long time_start_handcuffed = getTimeHandcuffed(inmate);
        List<EntityPlayer> nearbyPlayers = PlayerUtils.getNearbyPlayers(inmate, 10.0);
        for (EntityPlayer player : nearbyPlayers) {
            UUID uuid_player = player.func_110124_au();

            playerAroundHandcuffed.add(new Handcuffed(uuid_player, time_start_handcuffed, getUnhandcuffing(inmate) != null));

            // Viewers for which contains_handcuffed finds a match in the previous list, given the
            // same UUID, start time and release flag, get no message.
            if(initPlayerAroundHandcuffed != null && Handcuffed.contains_handcuffed(initPlayerAroundHandcuffed, uuid_player, time_start_handcuffed, getUnhandcuffing(inmate) != null)) continue;

            // Fields joined by ~ are the inmate UUID, the start time in ms, the jail delay in
            // seconds and whether a release is in progress.
            CommonProxy.network.sendTo(new NetworkHandcuffedC("update~"+inmate.func_110124_au()+"~"+time_start_handcuffed+"~"+ConfigManager.TIME_TO_GO_IN_JAIL+"~"+(getUnhandcuffing(inmate) != null)), (EntityPlayerMP) player);
            different = true;
        }

        if(!different && !playerAroundHandcuffed.equals(initPlayerAroundHandcuffed)) different = true;

        if(different)
            playersAroundHandcuffed.put(uuid_inmate, playerAroundHandcuffed);
    }

    @SubscribeEvent
    public void logInCheckKOHandcuff(PlayerEvent.PlayerLoggedInEvent event) {
        EntityPlayer inmate = event.player;
        JGPlayerMP jgInmate = new JGPlayerMP(inmate);
        NBTTagCompound nbt = jgInmate.connectBaseNBT();
        // getTimeHandcuffed returns 0 for a player with no entry, so only entries marked -1 while
        // the inmate was offline are cleared here: the NBT value is reset, the entry removed and
        // the client told to end.
        if(getTimeHandcuffed(inmate) == -1) {
            nbt.func_74768_a("jrmcHar4va", 0);
            handcuffed.remove(getHandcuffed(inmate));
            CommonProxy.network.sendTo(new NetworkHandcuffedC("end~"), (EntityPlayerMP) inmate);
        }
    }


    /**
     * The jail countdown starts at current_time, and the jrmcHar4va value is set to twice
     * TIME_TO_GO_IN_JAIL, e.g. 60 for 30. The translated inmate message must contain a %% marker,
     * since texts[1] is read. Always returns true.
     */
    public static boolean putHandcuff(EntityPlayer jailer, EntityPlayer inmate) {
        long current_time = System.currentTimeMillis();
        handcuffed.add(new Handcuffed(inmate.func_110124_au(), jailer.func_110124_au(), current_time, false));

        // Chat message
        jailer.func_145747_a(new ChatComponentText(EnumChatFormatting.GREEN + StatCollector.func_74838_a("success.you_handcuffed_him")));
        String[] texts = TextUtils.getSeparateText(StatCollector.func_74838_a("success.you_are_handcuffed"), "%%");
        inmate.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + texts[0] + ConfigManager.TIME_TO_GO_IN_JAIL + texts[1]));

        JGPlayerMP jgInmate = new JGPlayerMP(inmate);
        NBTTagCompound nbt = jgInmate.connectBaseNBT();
        nbt.func_74768_a("jrmcHar4va", ConfigManager.TIME_TO_GO_IN_JAIL * 2);

        // Notify the inmate's client
        CommonProxy.network.sendTo(new NetworkHandcuffedC("start~"+current_time+"~"+ConfigManager.TIME_TO_GO_IN_JAIL), (EntityPlayerMP)inmate);

        updateHandcuffedPlayersAround(inmate);

        return true;
    }

    /**
     * Linear scan that returns the first entry whose inmate UUID matches, or null.
     */
    public static Handcuffed getHandcuffed(EntityPlayer inmate) {
        for (Handcuffed hdfd : handcuffed)
            if (hdfd.inmate.equals(inmate.func_110124_au()))
                return hdfd;
        return null;
    }

    /**
     * Returns 0 when not handcuffed and -1 for an entry marked while the inmate was offline.
     */
    public static long getTimeHandcuffed(EntityPlayer inmate) {
        Handcuffed hdfd = getHandcuffed(inmate);
        if(hdfd == null) return 0;
        return hdfd.start_time;
    }

    public static boolean isHandcuffed(EntityPlayer inmate) {
        return getHandcuffed(inmate) != null;
    }

    @SideOnly(Side.SERVER)
    public static boolean removeHandcuffed(EntityPlayer inmate) {
        Handcuffed handcuff = getHandcuffed(inmate);
        if(handcuff == null) return false;

        handcuffed.remove(handcuff);

        JGPlayerMP jgInmate = new JGPlayerMP(inmate);
        NBTTagCompound nbt = jgInmate.connectBaseNBT();
        nbt.func_74768_a("jrmcHar4va", 0);

        inmate.func_145747_a(new ChatComponentText(EnumChatFormatting.GREEN + StatCollector.func_74838_a("success.you_are_free")));

        updateHandcuffedPlayersAround(inmate);
        return true;
    }

    // Keys are "liberatorUUID~inmateUUID", values the start time of the unhandcuffing
    public static HashMap<String, Long> unhandcuffing = new HashMap<String, Long>();

    public static String getUnhandcuffing(EntityPlayer inmate) {
        // Keys are "liberator~inmate", and matching uses the second part. tryToRemoveHandcuff adds
        // a key only when none exists for the inmate, so at most one entry matches.
        for (String uuids : unhandcuffing.keySet()) {
            String[] split = uuids.split("~");
            if(split[1].equals(inmate.func_110124_au().toString())) {
                return uuids;
            }
        }
        return null;
    }

    /**
     * @ADD to unhandcuffing
     */
    @SideOnly(Side.SERVER)
    @SubscribeEvent
    public void tryToRemoveHandcuff(EntityInteractEvent event) {
        // Starts a release when a sneaking player interacts with a handcuffed player who is not
        // already being released. Any player can start one, and the start time is stored under the
        // liberator~inmate key.
        if(event.target instanceof  EntityPlayer) {
            EntityPlayer target = (EntityPlayer) event.target;
            EntityPlayer player = event.entityPlayer;

            // Add to a list unhandcuffing
            // If is handcuffed and isSneaking and isn't already unhandcuffing
            if (isHandcuffed(target) && player.func_70093_af() && getUnhandcuffing(target) == null) { //If target is handcuffed
                player.func_145747_a(new ChatComponentText(EnumChatFormatting.YELLOW + StatCollector.func_74838_a("msg.unhandcuffing_someone")));
                target.func_145747_a(new ChatComponentText(EnumChatFormatting.YELLOW + StatCollector.func_74838_a("msg.unhandcuffing_you")));
                unhandcuffing.put(player.func_110124_au() + "~" + target.func_110124_au(), System.currentTimeMillis());
            }
        }
    }

    /**
     * Separate throttle counter for the release checks, with the same period as tick.
     */
    int tick_unhandcuffing = 0;

    @SideOnly(Side.SERVER)
    @SubscribeEvent
    public void checkAlwaysUnhandcuffing(TickEvent.ServerTickEvent event) {
        if (unhandcuffing.isEmpty())
            return;

        if (tick_unhandcuffing >= SLOWTICK_MAX) {
            tick_unhandcuffing = 0;

            // The explicit iterator lets entries be removed during the loop without a
            // ConcurrentModificationException.
            for (Iterator<Map.Entry<String, Long>> iterator = unhandcuffing.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, Long> entry = iterator.next();

                String[] split = entry.getKey().split("~");
                UUID liberator_uuid = UUID.fromString(split[0]);
                UUID inmate_uuid = UUID.fromString(split[1]);
                EntityPlayer liberator = PlayerUtils.getPlayerFromUUID(liberator_uuid);
                EntityPlayer inmate = PlayerUtils.getPlayerFromUUID(inmate_uuid);

                if (liberator != null && inmate != null) {
                    //Get the entity looked
                    Entity target = EntityUtils.getEntityLookedAt(liberator, 5.0);

                    //If aren't using and sneaking and looking the entity patrol = to entity with the uuid, then Stop unhandcuff inmate
                    if ((InputUtils.useItemPressedPlayers.containsKey(liberator_uuid) && !InputUtils.useItemPressedPlayers.get(liberator_uuid)) || !liberator.func_70093_af() || !(target instanceof EntityPlayer) || !target.func_110124_au().equals(inmate_uuid)) {
                        // A release stops if the liberator is recorded as not pressing use, has
                        // stopped sneaking, or is not looking at the inmate within 5.0. A
                        // liberator missing from useItemPressedPlayers is not stopped by the first
                        // test.
                        iterator.remove();
                        liberator.func_145747_a(new ChatComponentText(EnumChatFormatting.YELLOW + StatCollector.func_74838_a("msg.stop_unhandcuffing_someone")));
                    } else {
                        long start_time_unhandcuffing = entry.getValue();
                        long current_time = System.currentTimeMillis();
                        // Completes once more than TIME_UNHANDCUFFING seconds have passed, checked
                        // only on throttled runs: with 5, the release ends at the first check
                        // after 5,000 ms.
                        if (current_time - start_time_unhandcuffing > ConfigManager.TIME_UNHANDCUFFING * 1000L) {
                            removeHandcuffed(inmate);
                            iterator.remove();
                        }
                    }

                    // Refreshes viewers either way: a stopped release resends the update with the
                    // flag false, and a finished one sends delete.
                    updateHandcuffedPlayersAround(inmate);
                } else {
                    // The liberator or the inmate logged out, which ends the release.
                    iterator.remove();
                }
            }


        } else {
            tick_unhandcuffing++;
        }

    }

    @SideOnly(Side.SERVER)
    @SubscribeEvent
    public void checkPlayerIsHandcuffed(PlayerEvent.PlayerLoggedOutEvent event) {
        Handcuffed handcuffed = getHandcuffed(event.player);

        if(handcuffed == null) return;
        // The jailer is looked up among online players and passed on as null if offline. The
        // inmate is freed and then jailed, so logging out does not escape the countdown.
        EntityPlayer patrol = PlayerUtils.getPlayerFromUUID(handcuffed.jailer);
        EntityPlayer inmate = event.player;

        removeHandcuffed(inmate);
        Main.gp.jail.putPlayerInJail(patrol, inmate);
    }
}
