package gallebex.gp_dbc.system;

import java.util.UUID;

/**
 * Store an inmate.
 * Inmate Information -- what it gives:
 * - time to be in jail
 * - time begin in jail
 * - position of cell
 */
public class Inmate {
	
	/*
	 * Time to serve
	 */
	private long secInJail;
	
	/*
	 * Time (in milliseconds) when the inmate was put in jail
	 */
	private long timeStartJail;
	
	/*
	 * UUID of the inmate
	 */
	private UUID uuid;
	
	/*
	 * Place where to put go the inmate
	 */
	private Cell cell;
	
	/**
	 * Lookup key only. With no cell, it is not registered anywhere, and since equality is by UUID
	 * it finds the jailed entry.
	 */
	public Inmate(UUID uuid) {
		this(null, uuid, 0L, 0L);
	}
	
	/**
	 * Put a inmate in the jail
	 * @param cell place where to put the inmate
	 * @param uuid of the inmate
	 * @param secInJail time to be in the jail (in seconds)
	 */
	public Inmate(Cell cell, UUID uuid, long secInJail) {
		// The start is the current time in milliseconds, while the length is in seconds. Jail
		// checks multiply the seconds by 1000.
		this(cell, uuid, secInJail, System.currentTimeMillis());
	}
	
	/**
	 * Load an inmate from string
	 * @param cell place where to put the inmate
	 * @param uuid of the inmate
	 * @param secInJail time to be in the jail (in seconds)
	 * @param timeStartJail time (in milliseconds) when the inmate was put in jail
	 */
	public Inmate(Cell cell, UUID uuid, long secInJail, long timeStartJail) {
		this.cell = cell;
		this.uuid = uuid;
		this.secInJail = secInJail;
		this.timeStartJail = timeStartJail;
		// Building an Inmate with a cell registers it in that cell, so creating one has a side
		// effect on the cell's count.
		if (cell != null)
			cell.addInmate(this);
	}
	
	/**
	 * Check if they the inmates are sames.
	 * It will compare the UUID.
	 * @param obj the inmate want to compare with
	 */
	@Override
	public boolean equals(Object obj){
		if(this == obj)
			return true;
		if(!(obj instanceof Inmate))
			return false;
		Inmate objInmate = (Inmate)obj;
		// Equality uses the UUID only, so two entries for one player with different cells or times
		// are equal.
		return this.uuid.equals(objInmate.getUuid());
	}
	
	/**
	 * Check if they are the same uuid
	 * @param uuid UUID to compare
	 */
	public boolean equals(UUID uuid) {
		return this.getUuid().equals(uuid);
	}

	/**
	 * get the time to be in jail
	 * @return time (in seconds)
	 */
	public long getSecInJail() {
		return secInJail;
	}

	/**
	 * get the time when the player was put in jail.
	 * @return the start time (in milliseconds)
	 */
	public long getTimeStartJail() {
		return timeStartJail;
	}

	/**
	 * get the UUID of the player
	 * @return uuid of the player
	 */
	public UUID getUuid() {
		return uuid;
	}

	/**
	 * get the place of the prison player
	 * @return cell the place where the player is in jail
	 */
	public Cell getCell() {
		return cell;
	}

	@Override
	public String toString() {
		// Uses '$' as the separator; Jail saves inmates in its own '~' format, not through this.
		return this.secInJail + "$" + this.timeStartJail + "$" + this.uuid;
	}
}
