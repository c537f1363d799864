/*
 * Rebuilds the jail's cells from a server string and hands them to a new GuiJailManager. "open"
 * and "refresh" are handled the same way. The part after "~" is a "#"-separated list of cells,
 * each "x@y@z@dimension$place$id$inmates". The inmates are joined by "&", and each one is
 * "seconds$start time$uuid".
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

import gallebex.gp_dbc.gui.JailManager.GuiJailManager;
import gallebex.gp_dbc.system.Cell;
import gallebex.gp_dbc.system.Inmate;

public class NetworkJailManagerC implements IMessage {

    private String toSend;

    public NetworkJailManagerC() {}

    public NetworkJailManagerC(String toSend) {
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

    public static class MyMessageHandlerC implements IMessageHandler<NetworkJailManagerC, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(NetworkJailManagerC message, MessageContext ctx) {

            String[] split = message.toSend.split("~");
            String key = split[0];

            if (key.equals("open") || key.equals("refresh")) {
                // Get the cells
                List<Cell> cells = new ArrayList<Cell>();
                // A message with no "~" part still opens the screen, with an empty list.
                if (split.length > 1) {
                    String content = split[1];
                    // One try wraps every cell, so a malformed entry ends parsing; cells already
                    // added are kept and the screen still opens with them.
                    try {
                        String[] cells_string = content.split("#");
                        for (String cell_string : cells_string) {
                            // Four fields: the inmates' own '$' fields stay whole in the last one.
                            String[] info_cell = cell_string.split("\\$", 4);
                            // For "1@64@2@0$3$7$30$1000$<uuid>" the split gives ["1@64@2@0", "3",
                            // "7", "30$1000$<uuid>"], so place is 3, id is 7, and the cell sits at
                            // 1, 64, 2 in dimension 0.
                            String[] pos = info_cell[0].split("@");
                            int place = Integer.parseInt(info_cell[1]);
                            int id = Integer.parseInt(info_cell[2]);
                            int x = Integer.parseInt(pos[0]);
                            int y = Integer.parseInt(pos[1]);
                            int z = Integer.parseInt(pos[2]);
                            int dimension = Integer.parseInt(pos[3]);
                            Cell cell = new Cell(x, y, z, dimension, place, id);
                            // With a positive limit, split keeps a trailing empty field, so a cell
                            // ending "$7$" yields an empty fourth element and one ending "$7"
                            // yields only three; in both cases no inmates are read.
                            if (info_cell.length > 3 && !info_cell[3].isEmpty()) {
                                String[] inmates_string = info_cell[3].split("&");
                                for (String inmate_string : inmates_string) {
                                    String[] info_inmate = inmate_string.split("\\$");
                                    long sec_in_jail = Long.parseLong(info_inmate[0]);
                                    long time_start_jail = Long.parseLong(info_inmate[1]);
                                    UUID uuid = UUID.fromString(info_inmate[2]);
                                    // Each inmate is constructed with its cell as the first
                                    // argument before that cell is added to the list.
                                    new Inmate(cell, uuid, sec_in_jail, time_start_jail);
                                }
                            }
                            cells.add(cell);
                        }
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }

                Minecraft.func_71410_x().func_147108_a(new GuiJailManager(cells));
            }

            return null;
        }
    }

}
