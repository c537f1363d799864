// Stand-in for Minecraft 1.7.10: an entity: position, dimension, one UUID, a 0.6 x 1.8 box, look vector,
// sneaking, and Forge's persistent data compound.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class Entity {
    public double field_70165_t, field_70163_u, field_70161_v;
    public World field_70170_p;
    public int field_71093_bK;
    public AxisAlignedBB field_70121_D;
    /** Unit vector of where the entity looks. */
    public Vec3 look = Vec3.func_72443_a(0, 0, 1);
    private final UUID uniqueID;
    private boolean sneaking;
    private final NBTTagCompound entityData = new NBTTagCompound();

    public Entity(World world, UUID uniqueID) {
        this.field_70170_p = world;
        this.field_71093_bK = world.field_73011_w.dimensionId;
        this.uniqueID = uniqueID;
        func_70107_b(0, 0, 0);
    }

    public UUID func_110124_au() {
        return uniqueID;
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        field_70121_D = AxisAlignedBB.func_72330_a(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public float func_70032_d(Entity other) {
        double dx = other.field_70165_t - field_70165_t, dy = other.field_70163_u - field_70163_u, dz = other.field_70161_v - field_70161_v;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * This is a stored vector, while Minecraft computes it from yaw and pitch.
     */
    public Vec3 func_70040_Z() {
        return look;
    }

    /**
     * This is always 0, while Minecraft's Entity returns 0.85 of its height.
     */
    public float func_70047_e() {
        return 0;
    }

    public boolean func_70067_L() {
        return false;
    }

    public float func_70111_Y() {
        return 0.1F;
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /**
     * This moves the same object, while Minecraft copies the entity into the new world and marks
     * the old one dead.
     */
    public void func_71027_c(int dimension) {
        field_70170_p.loadedEntityList.remove(this);
        field_70170_p = MinecraftServer.func_71276_C().func_71218_a(dimension);
        field_70170_p.loadedEntityList.add(this);
        field_71093_bK = dimension;
    }

    public NBTTagCompound getEntityData() {
        return entityData;
    }
}
