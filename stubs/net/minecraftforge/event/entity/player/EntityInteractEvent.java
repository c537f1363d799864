// Stand-in for Minecraft Forge 1.7.10: a player right-clicks an entity (cancelable).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Forge's version extends PlayerEvent, which declares entityPlayer; this one extends LivingEvent.
 */
public class EntityInteractEvent extends LivingEvent {
    public final EntityPlayer entityPlayer;
    public final Entity target;

    public EntityInteractEvent(EntityPlayer player, Entity target) {
        super(player);
        this.entityPlayer = player;
        this.target = target;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
