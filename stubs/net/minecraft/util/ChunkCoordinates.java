// Stand-in for Minecraft 1.7.10: block coordinates.
package net.minecraft.util;

/**
 * Lacks Minecraft's equals and hashCode, so it compares by identity.
 */
public class ChunkCoordinates {
    public int field_71574_a, field_71572_b, field_71573_c;

    public ChunkCoordinates(int x, int y, int z) {
        this.field_71574_a = x;
        this.field_71572_b = y;
        this.field_71573_c = z;
    }
}
