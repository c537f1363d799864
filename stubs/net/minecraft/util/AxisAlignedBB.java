// Stand-in for Minecraft 1.7.10: a box.
package net.minecraft.util;

public class AxisAlignedBB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    private AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(minX + Math.min(x, 0), minY + Math.min(y, 0), minZ + Math.min(z, 0),
                maxX + Math.max(x, 0), maxY + Math.max(y, 0), maxZ + Math.max(z, 0));
    }

    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public boolean intersectsWith(AxisAlignedBB other) {
        return other.maxX > minX && other.minX < maxX && other.maxY > minY && other.minY < maxY && other.maxZ > minZ && other.minZ < maxZ;
    }

    public boolean func_72318_a(Vec3 vec) {
        return vec.field_72450_a > minX && vec.field_72450_a < maxX && vec.field_72448_b > minY && vec.field_72448_b < maxY
                && vec.field_72449_c > minZ && vec.field_72449_c < maxZ;
    }

    /** Where the segment from -> to first enters the box, or null. */
    public MovingObjectPosition func_72327_a(Vec3 from, Vec3 to) {
        double[] start = {from.field_72450_a, from.field_72448_b, from.field_72449_c};
        double[] end = {to.field_72450_a, to.field_72448_b, to.field_72449_c};
        double[] min = {minX, minY, minZ};
        double[] max = {maxX, maxY, maxZ};
        double enter = 0, exit = 1;
        for (int axis = 0; axis < 3; axis++) {
            double d = end[axis] - start[axis];
            if (Math.abs(d) < 1.0E-7) {
                if (start[axis] < min[axis] || start[axis] > max[axis])
                    return null;
                continue;
            }
            double t1 = (min[axis] - start[axis]) / d, t2 = (max[axis] - start[axis]) / d;
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit)
                return null;
        }
        // Gives an ENTITY-type result with no face and, for a start inside the box, the start
        // itself; Minecraft's version returns a BLOCK-type result that carries the face it hit,
        // taken from the nearest face crossing.
        return new MovingObjectPosition(from.func_72441_c((end[0] - start[0]) * enter, (end[1] - start[1]) * enter, (end[2] - start[2]) * enter));
    }
}
