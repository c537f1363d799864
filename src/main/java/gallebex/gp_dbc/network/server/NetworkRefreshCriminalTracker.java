/*
 * Answers a client's request to refresh the criminal tracker. It sends back the full criminal list
 * and three rate settings in the "open" format that NetworkCriminalTrackerC parses. The incoming
 * string's content is never read; only the player from the context matters.
 */
package gallebex.gp_dbc.network.server;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

import gallebex.gp_dbc.Main;
import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.network.client.NetworkCriminalTrackerC;
import gallebex.gp_dbc.proxy.CommonProxy;
import gallebex.gp_dbc.system.Criminal;

public class NetworkRefreshCriminalTracker implements IMessage {

    private String toSend;

    public NetworkRefreshCriminalTracker() {}

    public NetworkRefreshCriminalTracker(String toSend) {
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

    public static class MyMessageHandler implements IMessageHandler<NetworkRefreshCriminalTracker, IMessage> {
        @Override
        public IMessage onMessage(NetworkRefreshCriminalTracker message, MessageContext ctx) {

            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            // Players for whom isInGalacticPatrol returns true receive each criminal's toString;
            // all others get toStringWithoutPos.
            boolean isCops = Main.gp.isInGalacticPatrol(player);

            String criminals = "";
            for (Criminal criminal : Main.gp.criminals.criminals) {
                // getUpdatePos is called with each criminal's UUID before that criminal's string
                // is taken.
                Main.gp.criminals.getUpdatePos(criminal.getUuid());
                if (isCops) {
                    criminals += criminal.toString() + "#";
                } else {
                    criminals += criminal.toStringWithoutPos() + "#";
                }
            }

            // With two entries A and B and rates 100, 50 and 20, the message is
            // "open~A#B#~100#50#20", with the rates in the order the client reads them.
            CommonProxy.network.sendTo(new NetworkCriminalTrackerC("open~" + criminals + "~"
             + ConfigManager.MAX_RATE_CRIMINAL + "#"
             + ConfigManager.RATE_TO_HAVE_POSITION + "#"
             + ConfigManager.RATE_CRIMINAL_NOT_SAFE
            ), player);

            return null;
        }
    }

}
