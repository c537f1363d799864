// Stand-in for Minecraft 1.7.10: a server world of one dimension.
package net.minecraft.world;

public class WorldServer extends World {
    public WorldServer(int dimension) {
        super(new WorldProvider(dimension));
    }
}
