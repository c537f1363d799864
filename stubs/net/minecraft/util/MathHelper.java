// Stand-in for Minecraft 1.7.10: math helpers.
package net.minecraft.util;

import java.util.Random;

public class MathHelper {
    /** A random int from min to max, both included. */
    public static int func_76136_a(Random random, int min, int max) {
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }
}
