/*
 * Holds a block position with a dimension number and an optional dimension name. Equality and
 * hashing use only x, y, z and dimension, so two positions that differ only in name are equal. The
 * text form joins the fields with @ and adds the name only when it is set.
 */
package gallebex.gp_dbc.utils;

import java.util.Objects;

public class Pos {
    public int x, y, z, dimension;
    public String dimension_name;
    public Pos(int x, int y, int z) {
        // A position created without a dimension gets dimension 0 and no name.
        this(x, y, z, 0);
    }
    public Pos(int x, int y, int z, int dimension) {
        this(x, y, z, dimension, null);
    }
    public Pos(int x, int y, int z, int dimension, String dimension_name) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
        this.dimension_name = dimension_name;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (!(obj instanceof Pos)) { return false; }
        Pos objPos = (Pos)obj;
        return (objPos.x == x && objPos.y == y && objPos.z == z && objPos.dimension == dimension);
    }
    /**
     * From the same fields as equals, so equal positions share a hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(x, y, z, dimension);
    }
    @Override
    public String toString() {
        // For example, (1, 64, -3) in dimension 0 with no name gives 1@64@-3@0.
        if (dimension_name == null) { return x + "@" + y + "@" + z + "@" + dimension; }
        return x + "@" + y + "@" + z + "@" + dimension + "@" + dimension_name;
    }
}
