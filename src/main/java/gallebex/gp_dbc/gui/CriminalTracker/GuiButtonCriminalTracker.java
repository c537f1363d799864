/*
 * Draws one tile of the criminal tracker screen, or its refresh icon, from a shared texture sheet.
 * A negative button id picks the criminal at index -id-1 of GuiCriminalTracker's static list, and
 * id 0 draws the refresh icon. Tile drawing reads the screen's static scroll offset, screen size
 * and rate thresholds. The screen's constructor and init method must therefore set those before
 * any tile renders.
 */
package gallebex.gp_dbc.gui.CriminalTracker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

import gallebex.gp_dbc.system.Criminal;
import gallebex.gp_dbc.utils.DrawGui;
import gallebex.gp_dbc.utils.Pos;
import gallebex.gp_dbc.utils.TimeUtils;

public class GuiButtonCriminalTracker extends GuiButton
{
    private static final ResourceLocation buttonTexturesNinjin = new ResourceLocation("gp_dbc","textures/gui/criminalTracker.png");

    ItemStack stack;

    /**
     * Scroll offset last applied to this button, so the y position is only recomputed when the
     * shared offset changes.
     */
    private int last_scroll_y;
    /**
     * Unscrolled y position. The drawn y is always origin plus scroll, so repeated scrolling never
     * builds up drift.
     */
    private int origin_yPosition;
    public GuiButtonCriminalTracker(int i, int x, int y, int w, int h)
    {
        super(i, x, y, "");

        field_146124_l = true;
        field_146125_m = true;

        field_146127_k = i;

        field_146128_h = x;
        field_146129_i = y;

        origin_yPosition = y;

        field_146120_f = w;
        field_146121_g = h;
    }

    public void func_146112_a(Minecraft mc, int cursorX, int cursorY)
    {
        if (!this.field_146125_m)
        {
            return;
        }

        mc.func_110434_K().func_110577_a(buttonTexturesNinjin);

        GL11.glColor4d(1,1,1,1.0d);

        boolean flag = cursorX >= this.field_146128_h && cursorY >= this.field_146129_i && cursorX < this.field_146128_h + this.field_146120_f && cursorY < this.field_146129_i + this.field_146121_g;

        if(field_146127_k < 0)
        {
            // For example, origin 100 with scroll_y -6 moves the tile to y 94. Both values start
            // at 0, so nothing moves until the first wheel event.
            if(last_scroll_y != GuiCriminalTracker.scroll_y)
            {
                last_scroll_y = GuiCriminalTracker.scroll_y;
                field_146129_i = origin_yPosition + GuiCriminalTracker.scroll_y;
            }

            final int displayWidth = mc.field_71443_c;
            final int displayHeight = mc.field_71440_d;

            // Window pixels per scaled GUI unit, rounded to an integer, because glScissor works in
            // window pixels. For example, a 1920-pixel display over a 480-unit scaled width gives
            // 4.
            int ratioWidth = (int) Math.round((double) displayWidth / GuiCriminalTracker.screen_width);
            int ratioHeight = (int) Math.round((double) displayHeight / GuiCriminalTracker.screen_height);

            int newWidth = GuiCriminalTracker.guiWidth * ratioWidth;
            int newHeight = GuiCriminalTracker.guiHeight * ratioHeight;

            // Left edge of the centred panel in window pixels. For example, (1920 - 155*4) / 2 =
            // 650.
            int displayGuiX = (int) Math.round((displayWidth - newWidth) / 2.0D);
            int displayGuiY = (int) Math.round((displayHeight - newHeight) / 2.0D);

            // Id -1 maps to index 0 and id -3 to index 2, matching the ids the screen assigns in
            // its init method.
            Criminal criminal = GuiCriminalTracker.criminals.get(-field_146127_k-1);

            GL11.glPushMatrix();
            // glScissor measures y from the window's bottom. This box leaves out the panel's
            // lowest 12 units and its top 35 units (47 - 12), where the header sits above the
            // first tile row, so tiles scrolled past either edge are clipped.
            GL11.glScissor(displayGuiX,displayGuiY + 12*ratioHeight,newWidth,newHeight-47*ratioHeight);
            GL11.glEnable(GL11.GL_SCISSOR_TEST);

            Pos pos = criminal.getLastPos();
            long rate = criminal.getRate();
            int ratio = (int) ((double)rate/GuiCriminalTracker.MAX_RATE_CRIMINAL * 0xff);

            GL11.glPushMatrix();
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);

            /*
            rate < RATE_TO_HAVE_POSITION -> green
            rate < RATE_CRIMINAL_NOT_SAFE -> yellow
            rate >= RATE_CRIMINAL_NOT_SAFE -> red
             */
            GL11.glColor4d(rate >= GuiCriminalTracker.RATE_TO_HAVE_POSITION ? 1 : 0,
                    rate >= GuiCriminalTracker.RATE_TO_HAVE_POSITION ? rate >= GuiCriminalTracker.RATE_CRIMINAL_NOT_SAFE ? 0 : 0.6d : 1,
                    0,
                    1.0d);

            //rect that represent rate
            func_73729_b(this.field_146128_h, this.field_146129_i, 156, 0, this.field_146120_f, this.field_146121_g);

            GL11.glPopMatrix();

            // The name is drawn at offset (3, 6) inside the tile, in opaque black (-16777216 is
            // 0xFF000000).
            DrawGui.drawLimited(mc.field_71466_p,criminal.getName(),field_146128_h+3,field_146129_i+6,field_146120_f-5,8,-16777216);

            // With no known position, the tile shows only a label and the rate at offset 22.
            // Otherwise it shows coordinates, dimension, elapsed time, and the rate lower down at
            // offset 41.
            if(pos == null)
            {
                //position (text)
                DrawGui.drawLimited(mc.field_71466_p, StatCollector.func_74838_a("gui.criminal.position"),field_146128_h+3,field_146129_i+16,field_146120_f-5,6,-16777216);
                DrawGui.drawLimitedMin(mc.field_71466_p,StatCollector.func_74838_a("gui.criminal.rate")+" "+rate,field_146128_h+3,field_146129_i+22,field_146120_f-5,5,0.55d,0.8d,-16777216);
            }
            else {
                //position
                DrawGui.drawLimitedMin(mc.field_71466_p,"x:"+pos.x,field_146128_h+3,field_146129_i+16,field_146120_f-5,5,0.6,0.8,-16777216);
                DrawGui.drawLimitedMin(mc.field_71466_p,"y:"+pos.y,field_146128_h+3,field_146129_i+21,field_146120_f-5,5,0.6,0.8,-16777216);
                DrawGui.drawLimitedMin(mc.field_71466_p,"z:"+pos.z,field_146128_h+3,field_146129_i+26,field_146120_f-5,5,0.6,0.8,-16777216);
                //dimension
                DrawGui.drawLimited(mc.field_71466_p,pos.dimension_name,field_146128_h+3,field_146129_i+31,field_146120_f-5,5,-16777216);
                //last time position

                boolean flag_last_time_pos = cursorX >= this.field_146128_h + 3 && cursorY >= this.field_146129_i + 36 && cursorX < this.field_146128_h + 3 + this.field_146120_f - 5 && cursorY < this.field_146129_i + 36 + 5;

                // Milliseconds since the last recorded position are divided by 1000 to give
                // seconds before formatting.
                DrawGui.drawLimited(mc.field_71466_p,TimeUtils.getTimeDays((System.currentTimeMillis()-criminal.getLastPosTime())/1000),field_146128_h+3,field_146129_i+36,field_146120_f-5,5,-16777216);

                // The hover area is the 5-unit-tall elapsed-time row tested just above. Hovering
                // it shows a label explaining that row.
                if(flag_last_time_pos)
                {
                    // The tooltip box is half the label's full-scale width.
                    int width_text = mc.field_71466_p.func_78256_a(StatCollector.func_74838_a("gui.criminal.last_position"))/2;

                    // The tooltip is lifted one unit in z so it draws over the neighbouring tiles.
                    // The translate at 133 undoes this.
                    GL11.glTranslated(0,0,1);
                    // The box extends 7 units upward from the cursor, in nearly opaque white.
                    func_73734_a(cursorX, cursorY, cursorX+width_text, cursorY - 7, 0xf0ffffff);
                    DrawGui.drawLimited(mc.field_71466_p, StatCollector.func_74838_a("gui.criminal.last_position"),cursorX+1,cursorY-6,width_text-1,5,-16777216);
                    GL11.glTranslated(0,0,-1);
                }
                //rate
                DrawGui.drawLimitedMin(mc.field_71466_p,StatCollector.func_74838_a("gui.criminal.rate")+" "+rate,field_146128_h+3,field_146129_i+41,field_146120_f-5,5,0.55d,0.8d,-16777216);
            }

            // Scissor state is not saved by glPushMatrix. It must be disabled here, or every later
            // draw would be clipped to the list area.
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
            GL11.glPopMatrix();
        }
        else if(field_146127_k == 0)
        {
            // The refresh icon is drawn slightly darker while the cursor is over it.
            if (flag)
            {
                GL11.glColor4d(0.8,0.8,0.8,1);
            }

            GL11.glPushMatrix();
            GL11.glTranslated(0,0,1);
            func_73729_b(this.field_146128_h, this.field_146129_i, 199, 0, this.field_146120_f, this.field_146121_g);//refresh
            GL11.glPopMatrix();
        }
    }
}
