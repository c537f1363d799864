/*
 * Client screen that lists criminals as a scrollable three-column grid of tiles, with a refresh
 * button. The constructor stores the list and three rate thresholds in static fields and resets
 * the scroll. Init records the scaled screen size and creates one tile button per criminal, and
 * the tiles read these statics while drawing. The mouse wheel changes scroll_y, which each tile
 * applies on its next draw, and the refresh button asks the server for new data.
 */
package gallebex.gp_dbc.gui.CriminalTracker;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import gallebex.gp_dbc.network.server.NetworkRefreshCriminalTracker;
import gallebex.gp_dbc.proxy.CommonProxy;
import gallebex.gp_dbc.system.Criminal;

public class GuiCriminalTracker extends GuiScreen
{
    //background texture size
    static final int guiWidth = 155;
    static final int guiHeight = 181;

    //number pixel for scroll (y)
    public static int scroll_y = 0;

    /**
     * Scaled screen size recorded in init. Tiles divide the real display size by it to get the
     * pixel ratio they need for scissoring.
     */
    public static int screen_width,screen_height;

    /**
     * Thresholds are taken in order from config[0], config[1] and config[2]; tiles use them to
     * pick their colour.
     */
    public static long MAX_RATE_CRIMINAL;
    public static long RATE_TO_HAVE_POSITION;
    public static long RATE_CRIMINAL_NOT_SAFE;

    /*
    criminal name
    criminal rate
    criminal last position
    criminal last position time
     */
    public static List<Criminal> criminals;

    /**
     * Grid layout: tiles are 42x52 with a 2-unit gap. At most nbr_visible (two rows of three) fit
     * before scrolling is enabled.
     */
    int gap_y = 2;
    int number_by_line = 3;
    int nbr_visible = 6;
    int criminal_width = 42;
    int criminal_height = 52;

    private GuiButtonCriminalTracker refresh_criminal;

    /**
     * config must hold at least three values.
     */
    public GuiCriminalTracker(List<Criminal> criminals,long [] config)
    {
        GuiCriminalTracker.criminals = criminals;

        // scroll_y is static, so each new screen starts back at the top.
        scroll_y = 0;//reset

        MAX_RATE_CRIMINAL = config[0];
        RATE_TO_HAVE_POSITION = config[1];
        RATE_CRIMINAL_NOT_SAFE = config[2];
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    @Override
    public void func_73863_a(int mouse_x, int mouse_y, float ticks)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        int guiX = (this.field_146294_l - guiWidth) / 2;
        int guiY = (this.field_146295_m - guiHeight) / 2;

        this.func_146276_q_();
        field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("gp_dbc", "textures/gui/criminalTracker.png"));

        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
        func_73729_b(guiX, guiY, 0, 0, guiWidth, guiHeight);
        GL11.glPopMatrix();

        int scrollbar_x = guiX + guiWidth - 14;
        int scrollbar_y = guiY + 35;
        int scrollbar_add = 0;

        // The thumb offset maps scroll_y (0 down to getMaxScrollY) onto a 108-unit travel, which
        // is the 134-unit track minus the 26-unit thumb. At the lowest scroll the thumb sits at
        // 108.
        if(criminals.size() > nbr_visible)
        {
            GL11.glPushMatrix();
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glTranslated(0,0,1);
            scrollbar_add = (int) (108d/getMaxScrollY() * scroll_y);
            scrollbar_add = Math.max(scrollbar_add,0);
            GL11.glPopMatrix();
        }

        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);

        func_73729_b(scrollbar_x, scrollbar_y, 156, 54, 12, 134);
        if(criminals.size() > nbr_visible)
            func_73729_b(scrollbar_x - 2, scrollbar_y + scrollbar_add, 169, 54, 16, 26);
        GL11.glPopMatrix();

        super.func_73863_a(mouse_x, mouse_y, ticks);
    }

    //lowest (negative) value scroll_y may reach
    public int getMaxScrollY()
    {
        int size = criminals.size();
        // For example, 10 criminals give ceil((10 - 6) / 3) = 2 hidden rows, so 2 * (52 + 2) -
        // 52/2 = 82 and the method returns -82. Callers only use it when more than nbr_visible
        // criminals exist.
        int visible_criminal_line = (int) Math.ceil((double)(size-nbr_visible)/number_by_line);
        int scroll_y_max = visible_criminal_line*(criminal_height+gap_y)-criminal_height/2;
        return -scroll_y_max;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question. Called when the GUI is displayed and when the
     * window resizes, the buttonList is cleared beforehand.
     */
    @Override
    public void func_73866_w_()
    {
        // With no list, the screen closes and an error goes to chat instead of failing on
        // criminals.size().
        if(criminals == null)
        {
            Minecraft.func_71410_x().func_147108_a(null);
            Minecraft.func_71410_x().field_71439_g.func_146105_b(new ChatComponentText(EnumChatFormatting.RED+"Error null criminals"));
            return;
        }

        screen_width = field_146294_l;
        screen_height = field_146295_m;

        int guiX = (this.field_146294_l - guiWidth) / 2;
        int guiY = (this.field_146295_m - guiHeight) / 2;

        this.field_146292_n.clear();

        for(int i = 0; i < criminals.size(); i++)
        {
            // For example, i = 4 lands in column 1, row 1: x is guiX + 8 + 44 and y is guiY + 35 +
            // 54.
            int pos_x = guiX + 8 + i%number_by_line*(criminal_width+2);
            int pos_y = guiY + 35 + i/number_by_line*(criminal_height+gap_y);

            // The negative id encodes the list index for the button's draw method, and keeps these
            // buttons apart from refresh id 0.
            this.field_146292_n.add(new GuiButtonCriminalTracker(-(i+1), pos_x, pos_y, 43, 53));
        }

        this.field_146292_n.add(refresh_criminal = new GuiButtonCriminalTracker(0, guiX + 15, guiY + 10, 17, 17));

        super.func_73866_w_();
    }

    @Override
    protected void func_146284_a(GuiButton button)
    {
        // Only the refresh button reacts to clicks; criminal tiles do nothing when pressed.
        if(button.field_146127_k == 0)
        {
            CommonProxy.network.sendToServer(new NetworkRefreshCriminalTracker(""));
        }

        super.func_146284_a(button);
    }

    @Override
    protected void func_73864_a(int x, int y, int btn)
    {
        super.func_73864_a(x, y, btn);
    }

    @Override
    public void func_146274_d()
    {
        super.func_146274_d();

        // When every criminal fits on screen, the wheel is ignored and scroll_y stays at 0.
        if(criminals.size() <=nbr_visible)
            return;

        int dWheel = Mouse.getEventDWheel();

        if (dWheel != 0)
        {
            // Wheel up moves 6 units toward the top, capped at 0. Wheel down moves 6 units the
            // other way, floored at getMaxScrollY.
            if(dWheel > 0)
            {
                scroll_y += 6;
                scroll_y = Math.min(0,scroll_y);
            }
            else
            {
                scroll_y -= 6;
                scroll_y = Math.max(getMaxScrollY(),scroll_y);
            }
        }
    }

    @Override
    public void func_73876_c()
    {
        super.func_73876_c();
    }
}
