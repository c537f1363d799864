/*
 * Records on the server whether a client reports its use-item key as pressed. The message
 * "useItem~<true|false>" stores the flag in InputUtils.useItemPressedPlayers, keyed by the
 * func_110124_au value of the player from the context's server handler. Other keys are ignored.
 */
package gallebex.gp_dbc.network.server;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

import gallebex.gp_dbc.utils.InputUtils;

public class NetworkKeyManage implements IMessage {

    private String toSend;

    public NetworkKeyManage() {}

    public NetworkKeyManage(String toSend) {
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

    public static class MyMessageHandler implements IMessageHandler<NetworkKeyManage, IMessage> {
        @Override
        public IMessage onMessage(NetworkKeyManage message, MessageContext ctx) {

            String[] split = message.toSend.split("~");
            String key = split[0];
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            try {
                if (key.equals("useItem")) {
                    // Boolean.parseBoolean turns anything but "true" in any case into false. A
                    // missing second part throws, and the catch only prints the exception's
                    // message.
                    InputUtils.useItemPressedPlayers.put(player.func_110124_au(), Boolean.parseBoolean(split[1]));
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

            return null;
        }
    }

}
