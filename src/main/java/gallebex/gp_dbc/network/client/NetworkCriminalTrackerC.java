/*
 * Turns a server reply string into the data for the criminal tracker screen on the client. The
 * string travels as one UTF-8 field. The handler splits it on "~" into a key, a "#"-separated list
 * of criminals whose fields are split on "$", and a "#"-separated trio of rate settings. Only the
 * "open" key does anything: it builds Criminal objects, takes the three rates from the message
 * with ConfigManager values as fallbacks, and passes both to a new GuiCriminalTracker.
 */
package gallebex.gp_dbc.network.client;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;

import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.gui.CriminalTracker.GuiCriminalTracker;
import gallebex.gp_dbc.system.Criminal;
import gallebex.gp_dbc.utils.Pos;

public class NetworkCriminalTrackerC implements IMessage {

    private String toSend;

    /**
     * No-argument constructor used when an incoming message is created before fromBytes fills
     * toSend.
     */
    public NetworkCriminalTrackerC() {}

    public NetworkCriminalTrackerC(String toSend) {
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

    public static class MyMessageHandlerC implements IMessageHandler<NetworkCriminalTrackerC, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(NetworkCriminalTrackerC message, MessageContext ctx) {

            // The server string "open~A#B#~100#50#20" splits into ["open", "A#B#", "100#50#20"];
            // with no criminals it is "open~~100#50#20", so split[1] is empty.
            String[] split = message.toSend.split("~");
            String key = split[0];

            if (key.equals("open")) {
                // Get the criminals
                List<Criminal> criminals = new ArrayList<Criminal>();
                if (split.length > 1) {
                    String content = split[1];
                    // One try covers the whole loop, so a malformed entry stops parsing there,
                    // while entries already added stay in the list and the screen still opens.
                    try {
                        // String.split drops trailing empties, so the "#" after the last entry
                        // adds no element; an empty list field still yields one empty string,
                        // whose UUID parse throws and leaves the list empty.
                        String[] criminals_string = content.split("#");
                        for (String criminal_string : criminals_string) {
                            String[] info_criminal = criminal_string.split("\\$");
                            UUID uuid = UUID.fromString(info_criminal[0]);
                            String name = info_criminal[1];
                            long rate = Long.parseLong(info_criminal[2]);
                            long last_time_pos = Long.parseLong(info_criminal[3]);
                            Pos pos = null;
                            // Entries with only four "$" fields get a null position; a fifth field
                            // holds four integers and a string joined by "@".
                            if (info_criminal.length > 4) {
                                String[] split_pos = info_criminal[4].split("@");
                                pos = new Pos(
                                    Integer.parseInt(split_pos[0]),
                                    Integer.parseInt(split_pos[1]),
                                    Integer.parseInt(split_pos[2]),
                                    Integer.parseInt(split_pos[3]),
                                    split_pos[4]
                                );
                            }

                            criminals.add(new Criminal(uuid, name, rate, last_time_pos, pos));
                        }
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }

                // Get the configs
                String[] config = split[2].split("#");

                long MAX_RATE_CRIMINAL = ConfigManager.MAX_RATE_CRIMINAL;
                long RATE_TO_HAVE_POSITION = ConfigManager.RATE_TO_HAVE_POSITION;
                long RATE_CRIMINAL_NOT_SAFE = ConfigManager.RATE_CRIMINAL_NOT_SAFE;

                // Each rate is replaced in turn, so if config[1] fails to parse, MAX_RATE_CRIMINAL
                // keeps the sent value while the other two keep the ConfigManager values.
                try {
                    MAX_RATE_CRIMINAL = Long.parseLong(config[0]);
                    RATE_TO_HAVE_POSITION = Long.parseLong(config[1]);
                    RATE_CRIMINAL_NOT_SAFE = Long.parseLong(config[2]);
                } catch (Exception e) {
                    System.out.println(e);
                }

                // The array order (max rate, rate to have position, not-safe rate) matches the
                // order in which the server writes them.
                Minecraft.func_71410_x().func_147108_a(new GuiCriminalTracker(criminals, new long[]{
                    MAX_RATE_CRIMINAL, 
                    RATE_TO_HAVE_POSITION,
                    RATE_CRIMINAL_NOT_SAFE
                }));
            }

            return null;
        }
    }

}
