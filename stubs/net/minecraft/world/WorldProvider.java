// Stand-in for Minecraft 1.7.10: a dimension's id and name (0 is the Overworld).
package net.minecraft.world;

public class WorldProvider {
    public final int dimensionId;

    public WorldProvider(int dimensionId) {
        this.dimensionId = dimensionId;
    }

    public String func_80007_l() {
        return dimensionId == 0 ? "Overworld" : "DIM" + dimensionId;
    }
}
