// Stand-in for ForgeEssentials: finds an online player by name.
package com.forgeessentials.api;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class UserIdent {
    /** The online player of that name, in any case, or null. */
    public static EntityPlayerMP getPlayerByMatchOrUsername(ICommandSender sender, String name) {
        for (Object player : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b)
            if (((EntityPlayerMP) player).getCommandSenderName().equalsIgnoreCase(name))
                return (EntityPlayerMP) player;
        return null;
    }
}
