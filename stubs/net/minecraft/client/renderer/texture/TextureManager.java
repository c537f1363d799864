// Stand-in for Minecraft 1.7.10: binds textures; one that is not on the classpath prints "missing texture: domain:path".
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void func_110577_a(ResourceLocation location) {
        if (TextureManager.class.getResource("/assets/" + location.domain + "/" + location.path) == null)
            System.out.println("missing texture: " + location);
    }
}
