// Stand-in for Minecraft 1.7.10: a flat world: every block at y <= 63 is solid, air above; it holds its entities.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

public class World {
    public static final int GROUND = 63;

    public boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final List<Entity> loadedEntityList = new ArrayList<Entity>();

    public World(WorldProvider provider) {
        this.field_73011_w = provider;
    }

    public List func_72839_b(Entity excluded, AxisAlignedBB box) {
        List<Entity> found = new ArrayList<Entity>();
        for (Entity entity : loadedEntityList)
            if (entity != excluded && entity.field_70121_D.intersectsWith(box))
                found.add(entity);
        return found;
    }

    public List func_72872_a(Class type, AxisAlignedBB box) {
        List<Entity> found = new ArrayList<Entity>();
        for (Entity entity : loadedEntityList)
            if (type.isInstance(entity) && entity.field_70121_D.intersectsWith(box))
                found.add(entity);
        return found;
    }

    /** The first solid block on the segment from -> to, hit on its top face, or null. */
    public MovingObjectPosition func_72933_a(Vec3 from, Vec3 to) {
        if (from.field_72448_b < GROUND + 1)
            return new MovingObjectPosition((int) Math.floor(from.field_72450_a), (int) Math.floor(from.field_72448_b), (int) Math.floor(from.field_72449_c), 1, from);
        if (to.field_72448_b >= GROUND + 1)
            return null;
        double t = (from.field_72448_b - (GROUND + 1)) / (from.field_72448_b - to.field_72448_b);
        Vec3 hit = Vec3.func_72443_a(from.field_72450_a + t * (to.field_72450_a - from.field_72450_a), GROUND + 1, from.field_72449_c + t * (to.field_72449_c - from.field_72449_c));
        return new MovingObjectPosition((int) Math.floor(hit.field_72450_a), GROUND, (int) Math.floor(hit.field_72449_c), 1, hit);
    }

    /**
     * Always (0, 64, 0) here; Minecraft returns the spawn point stored in the world's info.
     */
    public ChunkCoordinates func_72861_E() {
        return new ChunkCoordinates(0, GROUND + 1, 0);
    }
}
