/*
 * Models a jail cell at a block position, with a capacity ("place") and a list of inmates.
 * Constructors without an id take the next value of a shared static counter. Constructors given an
 * id push the counter past it, so later cells don't reuse it. Equality compares position only.
 * toString writes a line whose fields are separated by "$", with coordinates joined by "@" and
 * each inmate followed by "&".
 */
package gallebex.gp_dbc.system;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

import gallebex.gp_dbc.utils.Pos;

public class Cell {

	/**
	 * Shared by all cells; it holds the next id to hand out.
	 */
	private static int last_id = 0;

	private int id;
	private Pos pos;
	/**
	 * Maximum number of inmates; the constructors that don't take it default it to 1.
	 */
	private int place;
	private List<Inmate> inmates;

	public Cell(int x, int y, int z) {
		this (new Pos(x, y, z), 1);
	}

	public Cell(int x, int y, int z, int dimension) {
		this (new Pos(x, y, z, dimension), 1);
	}

	public Cell(int x, int y, int z, int dimension, int place) {
		this (new Pos(x, y, z, dimension), place);
	}

	public Cell(int x, int y, int z, int dimension, int place, int id) {
		this (new Pos(x, y, z, dimension), place, id);
	}

	public Cell(Pos pos, int place) {
		this.pos = pos;
		this.place = place;
		this.inmates = new ArrayList<Inmate>();
		this.id = last_id++;
	}

	public Cell(Pos pos, int place, int id) {
		this.pos = pos;
		this.place = place;
		this.inmates = new ArrayList<Inmate>();
		this.id = id;
		// For example, with last_id 3 and a loaded id 7, last_id becomes 8. Loading id 2 instead
		// gives max(3, 2) + 1 = 4, so the counter still grows by one.
		last_id = Math.max(last_id, id) + 1;
	}

	public Inmate addInmate(EntityPlayer player, long sec) {
		// Wraps the player's UUID and sentence length in a new Inmate tied to this cell;
		// duplicates are not checked.
		return addInmate(new Inmate(this, player.func_110124_au(), sec));
	}

	public Inmate addInmate(Inmate inmate) {
		inmates.add(inmate);
		return inmate;
	}

	public boolean removeInmate(EntityPlayer player, long sec) {
		// This builds a fresh Inmate, and List.remove matches an existing entry only if
		// Inmate.equals accepts the new object.
		return removeInmate(new Inmate(this, player.func_110124_au(), sec));
	}

	public boolean removeInmate(Inmate inmate) {
		return inmates.remove(inmate);
	}

	public boolean isFullCell() {
		// A cell with place 2 is full once it holds 2 inmates; a place of 0 or less makes it
		// always full.
		return inmates.size() >= place;
	}

	public Pos getPos() {
		return this.pos;
	}

	public int getPlace() {
		return this.place;
	}

	public void setPlace(int place) {
		this.place = place;
	}

	public List<Inmate> getInmates() {
		return this.inmates;
	}

	/**
	 * Linear scan that returns null when no inmate has that UUID.
	 */
	public Inmate getInmate(UUID uuid) {
		for (Inmate inmate : inmates) {
			if (inmate.getUuid().equals(uuid)) {
				return inmate;
			}
		}
		return null;
	}

	public int getId() {
		return this.id;
	}

	public void tpTo(EntityPlayer player) {
		Pos pos = this.getPos();
		// Changes dimension only when needed, then puts the player at the centre of the block, one
		// block above pos.y.
		if (player.field_71093_bK != pos.dimension) {
			player.func_71027_c(pos.dimension);
		}
		player.func_70634_a(pos.x + 0.5, pos.y + 1, pos.z + 0.5);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Cell))
			return false;
		Cell objCell = (Cell) obj;
		// Two cells at the same position are equal whatever their ids or inmates.
		return pos.equals(objCell.getPos());
	}

	public boolean equals(int x, int y, int z, int dimension) {
		return pos.x == x && pos.y == y && pos.z == z && pos.dimension == dimension;
	}

	public boolean equals(int id) {
		return this.id == id;
	}

	@Override
	public String toString() {
		String inmates = "";
		for (Inmate inmate : this.inmates) {
			inmates += inmate.toString() + "&";
		}
		// For example, a cell at 10,64,-5 in dimension 0 with place 2, id 3 and no inmates gives
		// "10@64@-5@0$2$3$".
		return this.pos.x + "@" + this.pos.y + "@" + this.pos.z + "@" + this.pos.dimension + "$" + this.place + "$" + this.id + "$" + inmates;
	}
}
