// Stand-in for Minecraft 1.7.10: a key binding and whether it is held.
package net.minecraft.client.settings;

public class KeyBinding {
    public boolean pressed;

    public boolean func_151470_d() {
        return pressed;
    }
}
