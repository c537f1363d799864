// Stand-in for Minecraft 1.7.10: the window size at GUI scale 2.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaledWidth;
    private final int scaledHeight;

    public ScaledResolution(Minecraft mc, int width, int height) {
        // The scale is always 2 here, while Minecraft derives it from settings.
        this.scaledWidth = width / 2;
        this.scaledHeight = height / 2;
    }

    public int func_78326_a() {
        return scaledWidth;
    }

    public int func_78328_b() {
        return scaledHeight;
    }
}
