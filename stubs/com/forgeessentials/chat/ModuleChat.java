// Stand-in for ForgeEssentials: players' chat nicknames.
package com.forgeessentials.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

public class ModuleChat {
    private static final Map<UUID, String> nicknames = new HashMap<UUID, String>();

    public static void setPlayerNickname(EntityPlayer player, String nickname) {
        nicknames.put(player.func_110124_au(), nickname);
    }

    /** The nickname set for the player, else his name. */
    public static String getPlayerNickname(EntityPlayer player) {
        String nickname = nicknames.get(player.func_110124_au());
        return nickname == null ? player.getCommandSenderName() : nickname;
    }
}
