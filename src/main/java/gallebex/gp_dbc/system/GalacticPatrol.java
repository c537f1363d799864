/*
 * Keeps the roster of patrol members and the timed bans from it, both saved through Data and
 * reloaded in the constructor, and enforces their rules from server events. Joining runs
 * alignment, criminal and ban checks in that order and returns a numeric code. Leaving and banning
 * rewrite the saved files at once. Tick handlers drop reincarnated players from the roster or
 * criminal list, and ban members whose alignment falls below the join minimum. A hurt handler
 * timestamps criminals fighting members, and the logout handler jails one who leaves within the
 * configured window.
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
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.utils.Data;
import gallebex.gp_dbc.utils.TimeUtils;

public class GalacticPatrol {
    /**
     * Member UUIDs, persisted under the name galactic_patrols; each method that changes the roster
     * saves it right after.
     */
    private List<UUID> patrollers;
    public Jail jail;
    public Criminals criminals;
    /**
     * Criminal UUID to the millisecond time of their last hit in a fight with a member; kept in
     * memory only and read at logout.
     */
    public HashMap<UUID, Long> inFightWithPatrollers = new HashMap<UUID, Long>();
    /**
     * Player UUID to the ban's expiry in epoch milliseconds, saved as uuid~millis lines under the
     * name banned.
     */
    public HashMap<UUID, Long> bannedFromGP = new HashMap<UUID, Long>();

    public GalacticPatrol() {
        patrollers = Data.loadDataUUID("galactic_patrols");
        jail = new Jail();
        criminals = new Criminals();

        // A malformed line stops loading partway: bans read before it stay in the map, later ones
        // are dropped, and the error is only printed.
        try {
            listStringToBanned(Data.loadDataString("banned"));
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public int addToGalacticPatrol(EntityPlayer player) {
        return addToGalacticPatrol(player, false);
    }

    /**
     * Casts, so the player must be an EntityPlayerMP or a ClassCastException is thrown.
     */
    public int addToGalacticPatrol(EntityPlayer player, boolean chatError) {
        return addToGalacticPatrol((EntityPlayerMP) player, chatError);
    }

    public int addToGalacticPatrol(EntityPlayerMP player) {
        return addToGalacticPatrol(player, false);
    }

    /**
     * Returns 0 on joining, 2 or 3 for alignment below or above the configured range, 4 for a
     * criminal with a positive rate, 5 while banned and 6 if already a member; 1 is never
     * returned. chatError only gates the messages of the first three checks, while the join and
     * already-member messages are always sent.
     */
    public int addToGalacticPatrol(EntityPlayerMP player, boolean chatError) {
        JGPlayerMP jgPlayer = new JGPlayerMP(player);
        jgPlayer.connectBaseNBT();

        // Align check
        int align = jgPlayer.getAlignment();
        if (align < ConfigManager.MIN_ALIGN_TO_JOIN) {
            if (chatError) player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.min_align_to_join")));
            return 2;
        } else if (align > ConfigManager.MAX_ALIGN_TO_JOIN) {
            if (chatError) player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.max_align_to_join")));
            return 3;
        }

        // Criminal check
        Criminal criminal = criminals.getCriminal(player.func_110124_au());
        if (criminal != null && criminal.getRate() > 0) {
            if (chatError) player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.criminal_try_join_galactic_patrol")));
            return 4;
        }

        // Banned check
        if (bannedFromGP.containsKey(player.func_110124_au())) {
            // Example: an expiry 90,000 ms ahead gives second_left 90 for the chat countdown. An
            // expired ban is dropped from memory only; the ban file is rewritten on the next ban
            // or unban.
            if (bannedFromGP.get(player.func_110124_au()) > System.currentTimeMillis()) {
                if (chatError) {
                    long second_left = (bannedFromGP.get(player.func_110124_au()) - System.currentTimeMillis()) / 1000;
                    player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.banned_from_galactic_patrol")));
                    player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + TimeUtils.getTimeHours(second_left)));
                }
                return 5;
            } else {
                bannedFromGP.remove(player.func_110124_au());
            }
        }

        // Add to Galactic Patrol.
        if (!patrollers.contains(player.func_110124_au())) {
            patrollers.add(player.func_110124_au());
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.GREEN  + StatCollector.func_74838_a("success.join_galactic_patrol")));
            Data.saveDataUUID(patrollers, "galactic_patrols");
            return 0; // Right
        } else {
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.join_galactic_patrol")));
            return 6; // Already in Galactic Patrol.
        }
    }


    /**
     * Skips every join check of addToGalacticPatrol and saves the roster at once.
     */
    private void addForceToGalacticPatrol(UUID uuid) {
        patrollers.add(uuid);
        Data.saveDataUUID(patrollers, "galactic_patrols");
    }

    public int removeFromGalacticPatrol(EntityPlayer player) {
        return removeFromGalacticPatrol((EntityPlayerMP) player);
    }

    public int removeFromGalacticPatrol(EntityPlayerMP player) {
        // Saves even when nothing was removed; returns 0 if the player was a member and 1 if not.
        boolean removed = patrollers.remove(player.func_110124_au());
        Data.saveDataUUID(patrollers, "galactic_patrols");

        if (removed) {
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.GREEN  + StatCollector.func_74838_a("success.leave_galactic_patrol")));
        } else {
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.leave_galactic_patrol")));
        }
        return (removed ? 0 : 1);
    }

    /**
     * Only members can be banned: if removal fails, 1 is returned and no ban is stored. time is in
     * seconds, so 3600 sets the expiry to now plus 3,600,000 ms. reason is used as a translation
     * key, and an empty one sends no second line.
     */
    public int banFromGalacticPatrol(EntityPlayer banned, String reason, long time) {
        if(removeFromGalacticPatrol(banned) == 1) return 1;

        bannedFromGP.put(banned.func_110124_au(), System.currentTimeMillis() + time * 1000L);
        banned.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a("error.banned_from_galactic_patrol") + " " + TimeUtils.getTimeHours(time)));
        if(reason.length() > 0) banned.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + StatCollector.func_74838_a(reason)));

        Data.saveDataString(listBannedToListString(), "banned");

        return 0;
    }

    /**
     * Lifts a ban and saves the list, so the ban stays lifted after a restart. Returns 1 if the
     * player was not banned.
     */
    public int removeBanFromGalacticPatrol(EntityPlayer banned) {
        if (bannedFromGP.remove(banned.func_110124_au()) == null) return 1;
        Data.saveDataString(listBannedToListString(), "banned");
        return 0;
    }

    /**
     * @param banned_str
     * @USAGE: Used when open server for load banned players.
     * @throws Exception
     */
    private void listStringToBanned(List<String> banned_str) throws Exception {
        // Each line must read uuid~millis; a bad UUID or number is printed and rethrown, which
        // stops the remaining lines from loading.
        for (String s : banned_str) {
            String[] split = s.split("~");
            //To prevent Array Out of Bounds
            if (split.length != 2)
                throw new Exception("Error loading " + ConfigManager.DIR_SAVE + "banned.txt");

            try {
                bannedFromGP.put(UUID.fromString(split[0]), Long.parseLong(split[1]));
            } catch (Exception e) {
                System.out.println(e);
                throw e;
            }
        }
    }


    /**
     * Writes the format listStringToBanned reads back, one uuid~millis line per ban; expired bans
     * stay in the list until addToGalacticPatrol drops them.
     */
    private List<String> listBannedToListString() {
        List<String> banned_str = new ArrayList<String>();

        for(UUID uuid : bannedFromGP.keySet()) {
            long time = bannedFromGP.get(uuid);

            banned_str.add(uuid +
                            "~"+time);
        }

        return banned_str;
    }


    public boolean isInGalacticPatrol(EntityPlayer player) {
        return patrollers.contains(player.func_110124_au());
    }

    public boolean isInGalacticPatrol(EntityPlayerMP player) {
        return patrollers.contains(player.func_110124_au());
    }

    public boolean isInGalacticPatrol(UUID uuid) {
        return patrollers.contains(uuid);
    }

    /**
     * Returns the live list, so a caller's edits change the roster without a save.
     */
    public List<UUID> getPatrollers() {
        return patrollers;
    }

    /**
     * To check Reincarnation
     */
    @SubscribeEvent
    @SideOnly(Side.SERVER)
    public void checkReincarnated(TickEvent.ServerTickEvent event) {
        List<EntityPlayer> playerList = MinecraftServer.func_71276_C().func_71203_ab().field_72404_b; //Get the playerList

        for (EntityPlayer player : playerList) {
            JGPlayerMP jgPlayer = new JGPlayerMP(player);
            NBTTagCompound nbt = jgPlayer.connectBaseNBT();
            // A jrmcRencrnt value of 1 marks the player as reincarnated; each reset below also
            // needs its config switch on. Runs for all online players on every server tick event,
            // with no tick phase checked.
            boolean isReincarnated = nbt.func_74762_e("jrmcRencrnt") == 1; //If isn't reincarnated == 0

            if (isReincarnated) {
                if(ConfigManager.REINCARNATION_RESET_GP && isInGalacticPatrol(player))
                    removeFromGalacticPatrol(player);

                if(ConfigManager.REINCARNATION_RESET_CRIMINAL && criminals.isCriminal(player.func_110124_au()))
                    criminals.removeCriminal(player.func_110124_au());
            }
        }
    }

    /**
     * For criminals Check
     */
    @SubscribeEvent
    @SideOnly(Side.SERVER)
    public void checkFight(LivingHurtEvent event) {
        if(ConfigManager.CRIMINAL_QUIT_IN_FIGHT_GO_TO_JAIL == false)
            return;

        // func_76364_f of the damage source must be a player, and the hurt entity must be a player
        // too.
        if (event.source.func_76364_f() instanceof EntityPlayer && event.entity instanceof EntityPlayer) {

            EntityPlayer source = (EntityPlayer) event.source.func_76364_f();
            EntityPlayer target = (EntityPlayer) event.entity;

            // Check if are GP
            if (isInGalacticPatrol(source) && isInGalacticPatrol(target))
                return;
            // Together with the check above, this leaves only fights between one member and one
            // non-member. The source is tested first, so at most one player is timestamped per
            // hit, and a pair with no criminal records nothing.
            if (!isInGalacticPatrol(source) && !isInGalacticPatrol(target))
                return;

            // Add to the Map
            if(criminals.isCriminal(source.func_110124_au()))
                inFightWithPatrollers.put(source.func_110124_au(), System.currentTimeMillis());
            else if(criminals.isCriminal(target.func_110124_au()))
                inFightWithPatrollers.put(target.func_110124_au(), System.currentTimeMillis());
        }
    }

    @SubscribeEvent
    @SideOnly(Side.SERVER)
    public void checkFightLogOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if(ConfigManager.CRIMINAL_QUIT_IN_FIGHT_GO_TO_JAIL == false)
            return;

        long currentTime = System.currentTimeMillis();
        Long time = inFightWithPatrollers.get(event.player.func_110124_au());

        // CRIMINAL_TIME_TO_QUIT_IN_FIGHT is compared with a millisecond difference: with 10000, a
        // last hit 8,000 ms before logout jails the player and one 12,000 ms before does not. The
        // map entry is left in place.
        if(time != null && currentTime - time <= ConfigManager.CRIMINAL_TIME_TO_QUIT_IN_FIGHT) {

            // The jailer is the func_110144_aD result only when that is a patrol member; otherwise
            // null goes to putPlayerInJail.
            EntityPlayer jailer = null;
            if(event.player.func_110144_aD() instanceof EntityPlayer) {
                EntityPlayer attacker = (EntityPlayer) event.player.func_110144_aD();

                if(isInGalacticPatrol(attacker))
                    jailer = attacker;
            }
            jail.putPlayerInJail(jailer, event.player);
        }

    }

    @SubscribeEvent
    @SideOnly(Side.SERVER)
    public void checkAlignment(TickEvent.ServerTickEvent event) {
        List<EntityPlayer> playerList = MinecraftServer.func_71276_C().func_71203_ab().field_72404_b; //Get the playerList

        for (EntityPlayer player : playerList) {
            if(!isInGalacticPatrol(player))
                continue;

            JGPlayerMP jgPlayer = new JGPlayerMP(player);
            jgPlayer.connectBaseNBT();

            // Align check
            int align = jgPlayer.getAlignment();
            // Only the minimum is enforced here. The ban removes the member, so later ticks skip
            // the player instead of banning again. BAN_TIME_BEING_BAD is read in seconds, as in
            // banFromGalacticPatrol.
            if (align < ConfigManager.MIN_ALIGN_TO_JOIN) {
                banFromGalacticPatrol(player, "error.banned_for_being_bad", ConfigManager.BAN_TIME_BEING_BAD);
            }
        }
    }

}
