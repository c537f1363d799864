/*
 * Watches the client's use-item key and tells the server each time its pressed state changes, by
 * sending a key message of the form useItem~true or useItem~false.
 */
package gallebex.gp_dbc.utils;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;

import gallebex.gp_dbc.network.server.NetworkKeyManage;
import gallebex.gp_dbc.proxy.CommonProxy;

public class InputUtils {
    public static HashMap<UUID, Boolean> useItemPressedPlayers = new HashMap<>();

    public boolean useItemPressed;
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void handleMouseInput(InputEvent.MouseInputEvent event) {
        GameSettings gameSettings = Minecraft.func_71410_x().field_71474_y;
        boolean pressed = gameSettings.field_74313_G.func_151470_d();
        // Mouse events fire often, so comparing against the last sent state keeps repeated events
        // with the same state from sending more messages.
        if (pressed == useItemPressed) { return; }
        useItemPressed = pressed;
        CommonProxy.network.sendToServer(new NetworkKeyManage("useItem~" + useItemPressed));
    }
}
