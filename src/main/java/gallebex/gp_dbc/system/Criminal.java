/*
 * Holds one tracked offender: UUID, name, crime rate, and the last recorded position with the time
 * it was taken. The rate is written only through setRate, which caps it at MAX_RATE_CRIMINAL;
 * addKill raises it. Jail time is the rate scaled by a config multiplier. toString writes
 * "$"-separated fields with the position as "@"-separated parts, which is the form Criminals
 * parses back.
 */
package gallebex.gp_dbc.system;

import JinRyuu.JRMCore.server.JGPlayerMP;

import com.forgeessentials.chat.ModuleChat;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

import gallebex.gp_dbc.Main;
import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.utils.Pos;

public class Criminal {
	private String name;
	private UUID uuid;
	/**
	 * Capped above at MAX_RATE_CRIMINAL; no lower bound is applied.
	 */
	private long rate;
	/**
	 * Milliseconds since the epoch when last_pos was recorded, or 0 when it never was.
	 */
	private long last_time_pos;
	private Pos last_pos;

	public Criminal(EntityPlayer player) {
		this(player, 0);
	}

	public Criminal(EntityPlayer player, long rate) {
		// The name comes from the chat nickname or the display name, depending on config, and the
		// position starts unset.
		this(player.func_110124_au(), ConfigManager.NICKNAME_FOR_CRIMINAL ?
				ModuleChat.getPlayerNickname(player) :
					player.getDisplayName(), rate, null);
	}

	public Criminal(UUID uuid, String name, long rate, Pos pos) {
		this (uuid, name, rate, 0, pos);
	}

	public Criminal(UUID uuid, String name, long rate, long last_time_pos, Pos pos) {
		this.uuid = uuid;
		setRate(rate);
		this.name = name;
		this.last_time_pos = last_time_pos;
		this.last_pos = pos;
	}

	public void addKill(EntityPlayer killed) {
		// Loads the victim's stored data so that its alignment can be read.
		JGPlayerMP jgKilled = new JGPlayerMP(killed);
		jgKilled.connectBaseNBT();
		// Only alignment above 33 adds to the rate, and the amount doubles for a patrol victim.
		// For example, alignment 50 adds 17, or 34 for a patrol victim. setRate caps the sum at
		// MAX_RATE_CRIMINAL.
		long add = Math.max(jgKilled.getAlignment() - 33, 0);
		if (Main.gp.isInGalacticPatrol(killed)) {
			add *= 2;
		}
		setRate(this.rate + add);
	}

	public long getTimeJail() {
		// For example, rate 40 with a multiplier of 1.5 gives 60; any fraction is truncated.
		return (long) (rate * ConfigManager.MULT_JAIL_TIME);
	}

	public Pos getLastPos() {
		return last_pos;
	}
	public long getLastPosTime() {
		return last_time_pos;
	}

	public UUID getUuid() {
		return this.uuid;
	}

	public String getName() {
		return this.name;
	}

	public long getRate() {
		return this.rate;
	}

	public void setRate(long rate) {
		this.rate = Math.min(rate, ConfigManager.MAX_RATE_CRIMINAL);
	}

	public void setPos(Pos pos) {
		// Records the current time here so Criminals.getUpdatePos can tell how old the position
		// is.
		this.last_time_pos = System.currentTimeMillis();
		this.last_pos = pos;
	}

	@Override
	public String toString() {
		if (last_pos != null) {
			return this.uuid + "$" + this.name + "$" + this.rate + "$" + this.last_time_pos + "$" + this.last_pos.x + "@" + this.last_pos.y + "@" + this.last_pos.z + "@" + this.last_pos.dimension + "@" + this.last_pos.dimension_name;
		}
		return this.uuid + "$" + this.name + "$" + this.rate + "$" + this.last_time_pos;
	}

	public String toStringWithoutPos() {
		// Same as toString when no position is set, and omits the position even when one is.
		return this.uuid + "$" + this.name + "$" + this.rate + "$" + this.last_time_pos;
	}

}
