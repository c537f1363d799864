// Stand-in for the JRMCore mod: its helpers and the local client's KO value.
package JinRyuu.JRMCore;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;

public class JRMCoreH {
    public static int ko;

    public static NBTTagCompound nbt(Entity entity, String name) {
        return entity.getEntityData();
    }
}
