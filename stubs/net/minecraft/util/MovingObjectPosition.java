// Stand-in for Minecraft 1.7.10: what a ray hit.
package net.minecraft.util;

public class MovingObjectPosition {
    public enum MovingObjectType { MISS, BLOCK, ENTITY }

    public MovingObjectType field_72313_a;
    public int field_72311_b, field_72312_c, field_72309_d;
    public Vec3 field_72307_f;

    /**
     * Ignores side, which Minecraft stores as the face that was hit.
     */
    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hit) {
        this.field_72313_a = MovingObjectType.BLOCK;
        this.field_72311_b = x;
        this.field_72312_c = y;
        this.field_72309_d = z;
        this.field_72307_f = hit;
    }

    public MovingObjectPosition(Vec3 hit) {
        this.field_72313_a = MovingObjectType.ENTITY;
        this.field_72307_f = hit;
    }
}
