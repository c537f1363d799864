// Stand-in for Minecraft 1.7.10: a living entity: its last attacker, the entity that attacked it, held item.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    private EntityLivingBase lastAttacker;
    private EntityLivingBase attackingEntity;

    public EntityLivingBase(World world, UUID uniqueID) {
        super(world, uniqueID);
    }

    public EntityLivingBase func_110144_aD() {
        return lastAttacker;
    }

    public EntityLivingBase func_94060_bK() {
        return attackingEntity;
    }

    /** Remembers who hurt (or killed) this entity. */
    public void setAttackedBy(EntityLivingBase attacker) {
        lastAttacker = attacker;
        attackingEntity = attacker;
    }

    public void func_70634_a(double x, double y, double z) {
        func_70107_b(x, y, z);
    }

    public ItemStack func_70694_bm() {
        return null;
    }

    @Override
    public boolean func_70067_L() {
        return true;
    }
}
