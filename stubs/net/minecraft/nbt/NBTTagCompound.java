// Stand-in for Minecraft 1.7.10: a compound of named numbers; a missing key reads 0.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
    private final Map<String, Number> values = new HashMap<String, Number>();

    public int func_74762_e(String key) {
        Number value = values.get(key);
        return value == null ? 0 : value.intValue();
    }

    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    public byte func_74771_c(String key) {
        Number value = values.get(key);
        return value == null ? 0 : value.byteValue();
    }

    public void func_74774_a(String key, byte value) {
        values.put(key, value);
    }
}
