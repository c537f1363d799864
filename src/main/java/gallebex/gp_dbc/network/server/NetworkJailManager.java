/*
 * Handles requests from a client's jail manager screen on the server to delete or edit a cell.
 * After the permission check, it applies the change to Main.gp.jail. It then serialises every
 * remaining cell and sends them back as a "refresh" message, which NetworkJailManagerC parses into
 * the screen again.
 */
package gallebex.gp_dbc.network.server;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

import gallebex.gp_dbc.Main;
import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.network.client.NetworkJailManagerC;
import gallebex.gp_dbc.proxy.CommonProxy;
import gallebex.gp_dbc.system.Cell;
import gallebex.gp_dbc.utils.PlayerUtils;

public class NetworkJailManager implements IMessage {

    private String toSend;

    public NetworkJailManager() {}

    public NetworkJailManager(String toSend) {
        this.toSend = toSend;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, this.toSend);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        toSend = ByteBufUtils.readUTF8String(buf);
    }

    public static class MyMessageHandler implements IMessageHandler<NetworkJailManager, IMessage> {
        @Override
        public IMessage onMessage(NetworkJailManager message, MessageContext ctx) {

            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            // When OP_JAIL_MANAGER is on, requests from a player who fails PlayerUtils.isOP are
            // dropped without reply.
            if (ConfigManager.OP_JAIL_MANAGER && !PlayerUtils.isOP(player))
                return null;

            String[] split = message.toSend.split("~");
            String key = split[0];

            // Formats are "delete~<cell id>" and "edit~<cell id>~<value>"; other keys are ignored.
            if (key.equals("delete") || key.equals("edit")) {
                try {
                    int id_cell = Integer.parseInt(split[1]);
                    if (key.equals("delete"))
                        Main.gp.jail.removeCell(id_cell);
                    else
                        Main.gp.jail.editCell(id_cell, Integer.parseInt(split[2]));
                    // Reload the cells
                    String cells = "";
                    // Each cell is followed by "#", including the last one; the client's split
                    // discards that trailing empty element.
                    for (Cell cell : Main.gp.jail.getCells()) {
                        cells += cell.toString() + "#";
                    }
                    CommonProxy.network.sendTo(new NetworkJailManagerC("refresh~" + cells), player);
                } catch (Exception e) {
                    // Any failure, such as a non-numeric id, a missing field or an exception from
                    // the jail, sends the player a red "Error delete cell" or "Error edit cell"
                    // line instead of a refresh.
                    player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + "Error " + key + " cell"));
                }
            }

            return null;
        }
    }

}
