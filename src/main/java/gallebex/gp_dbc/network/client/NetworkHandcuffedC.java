/*
 * Applies handcuff state updates sent by the server to static fields on the client. The first
 * "~"-separated part picks the action. "start" records the start time and wait time and sets
 * GuiHandcuffed.handcuffed, and "end" clears it. "delete" and "update" remove or set entries keyed
 * by UUID in the maps of RenderHandcuffIcon.
 */
package gallebex.gp_dbc.network.client;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import gallebex.gp_dbc.gui.GuiHandcuffed;
import gallebex.gp_dbc.render.RenderHandcuffIcon;
import gallebex.gp_dbc.system.Handcuffed;

public class NetworkHandcuffedC implements IMessage {

    private String toSend;

    public NetworkHandcuffedC() {}

    public NetworkHandcuffedC(String toSend) {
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

    public static class MyMessageHandlerC implements IMessageHandler<NetworkHandcuffedC, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(NetworkHandcuffedC message, MessageContext ctx) {

            String[] split = message.toSend.split("~");
            String key = split[0];

            // Format is "start~<start time>~<time to wait>". A parse failure is swallowed, yet
            // handcuffed is still set true, and a good start time with a bad wait time keeps the
            // earlier timeToWait.
            if (key.equals("start")) {
                // Set the start time
                try {
                    GuiHandcuffed.startTime = Long.parseLong(split[1]);
                    Handcuffed.timeToWait = Long.parseLong(split[2]);
                } catch (Exception e) {}
                GuiHandcuffed.handcuffed = true;
            } else if (key.equals("end")) {
                GuiHandcuffed.handcuffed = false;
            } else if (key.equals("delete")) {
                RenderHandcuffIcon.playerAroundHandcuffed.remove(UUID.fromString(split[1]));
            } else if (key.equals("update")) {
                // Format is "update~<uuid>~<long>~<time to wait>~<flag>". The steps run in order,
                // so a bad time to wait leaves the first map updated and the second not.
                // Boolean.parseBoolean gives false for anything other than "true" in any case.
                try {
                    RenderHandcuffIcon.playerAroundHandcuffed.put(
                        UUID.fromString(split[1]), 
                        Long.parseLong(split[2])
                    );

                    Handcuffed.timeToWait = Long.parseLong(split[3]);

                    RenderHandcuffIcon.playerAroundUnhandcuffing.put(
                        UUID.fromString(split[1]), 
                        Boolean.parseBoolean(split[4])
                    );
                } catch (Exception e) {System.out.println(e);}
            }

            return null;
        }
    }

}
