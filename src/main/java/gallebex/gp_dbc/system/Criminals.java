/*
 * Keeps the list of criminals, stored as strings under the "criminals" key through Data. The
 * constructor loads the list, and the death listener raises a killer's rate, creating a record if
 * needed. Each change made here saves the whole list again. getUpdatePos limits how often an
 * online criminal's position is refreshed: the higher the rate, the shorter the wait. The static
 * converters translate between Criminal objects and the "$"/"@" string form, skipping lines that
 * fail to parse.
 */
package gallebex.gp_dbc.system;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import gallebex.gp_dbc.Main;
import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.utils.Data;
import gallebex.gp_dbc.utils.PlayerUtils;
import gallebex.gp_dbc.utils.Pos;

public class Criminals {

	public List<Criminal> criminals = new ArrayList<Criminal>();

	public Criminals() {
		try {
			// On a load failure only the message is printed, and the list stays empty.
			criminals = listStringToCriminal(Data.loadDataString("criminals"));
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	@SideOnly(Side.SERVER)
	@SubscribeEvent
	public void checkDeath(LivingDeathEvent event) {
		if (!(event.entity instanceof EntityPlayer)) {
			return;
		}
		EntityPlayer dead = (EntityPlayer) event.entity;

		Entity entityKiller = event.entityLiving.func_94060_bK();
		// Only a kill by a different player counts; self-kills and non-player killers change
		// nothing.
		if ((entityKiller instanceof EntityPlayer) && !entityKiller.func_110124_au().equals(dead.func_110124_au())) {
			EntityPlayer killer = (EntityPlayer) entityKiller;
			// A patrol member who kills a non-member is ignored. A member who kills another member
			// is banned and still has the kill recorded below.
			if (Main.gp.isInGalacticPatrol(killer)) {
				if (!Main.gp.isInGalacticPatrol(dead)) return;
				Main.gp.banFromGalacticPatrol(killer, "error.banned_for_killing_patrolman", ConfigManager.BAN_TIME_KILLING_OTHER_GP);
			}
			Criminal criminal = null;
			if (isCriminal(killer.func_110124_au())) {
				criminal = this.getCriminal(killer.func_110124_au());
			} else {
				// addCriminal refuses a zero rate, so the new criminal is registered directly
				criminal = new Criminal(killer);
				this.criminals.add(criminal);
			}
			criminal.addKill(dead);
			// The whole list is rewritten after each counted kill.
			Data.saveDataString(listCriminalToString(this.criminals), "criminals");
		}
	}

	public Criminal getCriminal(UUID uuid) {
		for (Criminal criminal : criminals) {
			if (criminal.getUuid().equals(uuid)) {
				return criminal;
			}
		}
		return null;
	}

	public boolean isCriminal(UUID uuid) {
		return getCriminal(uuid) != null;
	}

	/**
	 * Returns null and records nothing for patrol members or a rate of zero or less; otherwise it
	 * adds to the existing rate or creates a record.
	 */
	public Criminal addCriminal(EntityPlayer player, long rate) {
		if (Main.gp.isInGalacticPatrol(player)) return null;
		if (rate <= 0) return null;
		Criminal criminal = null;
		if (isCriminal(player.func_110124_au())) {
			criminal = getCriminal(player.func_110124_au());
			criminal.setRate(criminal.getRate() + rate);
		} else {
			criminal = new Criminal(player, rate);
			criminals.add(criminal);
		}
		Data.saveDataString(listCriminalToString(criminals), "criminals");
		return criminal;
	}

	public boolean removeCriminal(UUID uuid_criminal) {
		for (Criminal criminal : criminals) {
			if (criminal.getUuid().equals(uuid_criminal)) {
				// The loop returns right after removing, so iteration never continues over the
				// changed list.
				criminals.remove(criminal);
				Data.saveDataString(listCriminalToString(criminals), "criminals");
				return true;
			}
		}
		return false;
	}

	public Pos getUpdatePos(UUID uuid) {
		if (!isCriminal(uuid)) return null;
		Criminal criminal = getCriminal(uuid);
		// Below the configured threshold no position is returned at all, not even a stored one.
		if (criminal.getRate() < ConfigManager.RATE_TO_HAVE_POSITION) return null;
		EntityPlayer player = PlayerUtils.getPlayerFromUUID(uuid);
		// Offline criminals keep their last stored position, which may be null.
		if (player == null) return criminal.getLastPos();
		long rate = criminal.getRate();
		// Scales the wait linearly from the maximum at rate 0 to the minimum at MAX_RATE_CRIMINAL.
		// For example, with max 60000, min 10000, cap 100 and rate 40: 60000 - 0.4 × 50000 = 40000
		// ms.
		long next_time_pos = (long) (ConfigManager.MAX_TIME_BETWEEN_EACH_POSITION - (((double) rate) / ConfigManager.MAX_RATE_CRIMINAL) * (ConfigManager.MAX_TIME_BETWEEN_EACH_POSITION - ConfigManager.MIN_TIME_BETWEEN_EACH_POSITION));
		long last_time = criminal.getLastPosTime();
		// With a last time of 0 (never recorded), the first call records a position.
		if (System.currentTimeMillis() - last_time > next_time_pos) {
			// Looks up the player's world so its dimension name is stored with the position.
			String worldName = MinecraftServer.func_71276_C().func_71218_a(player.field_71093_bK).field_73011_w.func_80007_l();
			// The casts truncate toward zero, so a coordinate of -3.7 becomes -3.
			Pos pos = new Pos((int)player.field_70165_t, (int)player.field_70163_u, (int)player.field_70161_v, player.field_71093_bK, worldName);
			criminal.setPos(pos);
			Data.saveDataString(listCriminalToString(criminals), "criminals");
			return pos;
		} else {
			return criminal.getLastPos();
		}
	}

	public static List<String> listCriminalToString(List<Criminal> criminals) {
		List<String> criminals_string = new ArrayList<String>();
		for (Criminal criminal : criminals) {
			criminals_string.add(criminal.toString());
		}
		return criminals_string;
	}

	public static List<Criminal> listStringToCriminal(List<String> criminals_string) {
		List<Criminal> criminals = new ArrayList<Criminal>();
		for (String criminal : criminals_string) {
			// split takes a regular expression, so "$" is escaped; a line with fewer than five
			// fields has no position.
			String[] split = criminal.split("\\$");
			try {
				Pos pos = null;
				if (split.length > 4) {
					String[] split_pos = split[4].split("@");
					pos = new Pos(Integer.parseInt(split_pos[0]), Integer.parseInt(split_pos[1]), Integer.parseInt(split_pos[2]), Integer.parseInt(split_pos[3]), split_pos[4]);
				}
				// The rate is parsed as an int, so a stored rate beyond int range makes this line
				// fail and be dropped.
				criminals.add(new Criminal(UUID.fromString(split[0]), split[1], Integer.parseInt(split[2]), Long.parseLong(split[3]), pos));
			} catch (Exception e) {
				// A malformed line is printed and skipped, so one bad entry doesn't lose the rest.
				System.out.println(e);
			}
		}
		return criminals;
	}

}
