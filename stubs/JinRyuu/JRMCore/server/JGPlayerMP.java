// Stand-in for the JRMCore mod: a player's JRMCore data, one compound per player.
package JinRyuu.JRMCore.server;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class JGPlayerMP {
    private final EntityPlayer player;

    public JGPlayerMP(EntityPlayer player) {
        this.player = player;
    }

    public NBTTagCompound connectBaseNBT() {
        return player.getEntityData();
    }

    public int getAlignment() {
        return player.getEntityData().func_74762_e("jrmcAlign");
    }

    public int getRelease() {
        return player.getEntityData().func_74762_e("jrmcRelease");
    }

    public void setRelease(int release) {
        player.getEntityData().func_74768_a("jrmcRelease", release);
    }
}
