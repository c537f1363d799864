// Stand-in for Minecraft 1.7.10: the online players and the operators.
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class ServerConfigurationManager {
    public final List field_72404_b = new ArrayList();
    private final Set<UUID> operators = new HashSet<UUID>();

    public void addOp(GameProfile profile) {
        operators.add(profile.getId());
    }

    /**
     * Checks only this set of UUIDs; Minecraft's check also weighs single-player and cheat
     * settings.
     */
    public boolean func_152596_g(GameProfile profile) {
        return operators.contains(profile.getId());
    }
}
