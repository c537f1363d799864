// Stand-in for Minecraft 1.7.10: the cause of damage and the entity behind it.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    private final Entity source;

    public DamageSource(String damageType, Entity source) {
        this.source = source;
    }

    public static DamageSource causePlayerDamage(EntityPlayer player) {
        return new DamageSource("player", player);
    }

    public Entity func_76364_f() {
        return source;
    }
}
