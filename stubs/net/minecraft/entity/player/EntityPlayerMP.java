// Stand-in for Minecraft 1.7.10: a player on the server; operators may use every command.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public final MinecraftServer field_71133_b;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile) {
        super(world, profile);
        this.field_71133_b = server;
    }

    @Override
    public boolean func_70003_b(int level, String command) {
        return level <= 0 || field_71133_b.func_71203_ab().func_152596_g(func_146103_bH());
    }
}
