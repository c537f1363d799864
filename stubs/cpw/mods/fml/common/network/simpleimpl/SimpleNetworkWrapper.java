// Stand-in for Forge/FML of Minecraft 1.7.10: a simple channel. The one client is the local Minecraft's player: sendTo
// reaches it alone, sendToServer comes from it. Each message crosses as bytes into a fresh instance.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;

public class SimpleNetworkWrapper {
    private final Map<Class<?>, IMessageHandler> clientHandlers = new HashMap<Class<?>, IMessageHandler>();
    private final Map<Class<?>, IMessageHandler> serverHandlers = new HashMap<Class<?>, IMessageHandler>();

    /**
     * discriminator is ignored here, while FML tags each message with it.
     */
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        try {
            (side == Side.CLIENT ? clientHandlers : serverHandlers).put(message, handler.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        // Other players receive nothing, unlike FML.
        if (player != null && player == Minecraft.func_71410_x().field_71439_g)
            deliver(message, clientHandlers, new MessageContext(Side.CLIENT, null));
    }

    public void sendToServer(IMessage message) {
        EntityPlayerMP player = (EntityPlayerMP) Minecraft.func_71410_x().field_71439_g;
        deliver(message, serverHandlers, new MessageContext(Side.SERVER, new NetHandlerPlayServer(player)));
    }

    @SuppressWarnings("unchecked")
    private void deliver(IMessage message, Map<Class<?>, IMessageHandler> handlers, MessageContext ctx) {
        IMessageHandler handler = handlers.get(message.getClass());
        if (handler == null)
            throw new IllegalStateException("No " + ctx.side + " handler for " + message.getClass().getName());
        IMessage received;
        try {
            received = message.getClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        received.fromBytes(buf);
        // This runs at once on the caller's thread and drops the reply, while FML handles it on a
        // network thread and sends any reply back.
        handler.onMessage(received, ctx);
    }
}
