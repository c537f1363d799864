/*
 * Draws and hit-tests the buttons of the jail manager screen, with the button id choosing the
 * kind: a negative id is a cell row whose cell sits at index -id - 1 in the screen's static cell
 * list, 0 is edit and 1 is delete. Each frame, rows read the screen's static scroll offset, screen
 * size and selected cell id, so the screen must set them in its init before any row is drawn. A
 * row shifts itself by the scroll offset, clips itself to the list area with a GL scissor and
 * shows its cell's position as a tooltip on hover.
 */
package gallebex.gp_dbc.gui.JailManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import static org.lwjgl.opengl.GL11.*;

import gallebex.gp_dbc.system.Cell;
import gallebex.gp_dbc.utils.DrawGui;

public class GuiButtonJailManager extends GuiButton {

    /**
     * Same sheet the screen draws its background from; edit and delete take their frame and icon
     * from it.
     */
    private static final ResourceLocation buttonTexturesNinjin = new ResourceLocation("gp_dbc", "textures/gui/jailManager.png");

    ItemStack stack;

    /**
     * Scroll offset last applied to this row; it starts at 0, so rows built while the offset is 0
     * need no move.
     */
    private int last_scroll_y;

    /**
     * Unscrolled y from the constructor; the drawn y is recomputed from this, so scroll steps
     * never pile up.
     */
    private int origin_yPosition;

    public GuiButtonJailManager(int buttonId, int x, int y, int width, int height) {
        super(buttonId, x, y, "");

        // Enabled and visible from the start; drawing returns early when not visible.
        this.field_146124_l = true;
        this.field_146125_m = true;

        this.field_146127_k = buttonId;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.origin_yPosition = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
    }

    /**
     * A cell row is pressed, and shows its tooltip, only where its scissor shows it, inside the
     * list area, so a hidden row does not take a click meant for edit or delete.
     */
    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        // Top of the list area, the same formula as the screen's guiY + 37; with a 240-high screen
        // it is (240 - 161) / 2 + 37 = 76, so rows take clicks for y 76 to 145.
        int listY = (GuiJailManager.screen_height - GuiJailManager.guiHeight) / 2 + 37;
        // Edit and delete (ids 0 and 1) skip the band test; super still requires the button to be
        // enabled, visible and under the cursor.
        return super.func_146116_c(mc, mouseX, mouseY) && (this.field_146127_k >= 0 || mouseY >= listY && mouseY < listY + 70);
    }

    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        if (!this.field_146125_m) {
            return;
        }

        mc.func_110434_K().func_110577_a(buttonTexturesNinjin);
        // Hover test done by hand, so a row outside the list band still highlights; only the press
        // test adds the band.
        boolean flag = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;

        if (this.field_146127_k < 0) {
            // Moves the row only when the offset changed; e.g. origin 76 and scroll_y -10 give y
            // 66.
            if (last_scroll_y != GuiJailManager.scroll_y) {
                last_scroll_y = GuiJailManager.scroll_y;
                this.field_146129_i = origin_yPosition + GuiJailManager.scroll_y;
            }

            // glScissor works in window pixels from the bottom-left, so the GUI scale is recovered
            // by dividing the window size by the scaled screen size. With an 854x480 window and a
            // 427x240 screen the ratio is 2, the panel is 214x322 pixels and its corner is at
            // (320, 79).
            int displayWidth = mc.field_71443_c;
            int displayHeight = mc.field_71440_d;

            int ratioWidth = (int) Math.round((double) displayWidth / GuiJailManager.screen_width);
            int ratioHeight = (int) Math.round((double) displayHeight / GuiJailManager.screen_height);

            int newWidth = GuiJailManager.guiWidth * ratioWidth;
            int newHeight = GuiJailManager.guiHeight * ratioHeight;

            int displayGuiX = (int) Math.round((displayWidth - newWidth) / 2d);
            int displayGuiY = (int) Math.round((displayHeight - newHeight) / 2d);

            Cell cell = GuiJailManager.cells.get(-this.field_146127_k - 1);

            glPushMatrix();
            // The clip box starts 54 scaled units above the panel bottom and is 91 units shorter
            // than the panel; in the example above that is y 187 with height 140 pixels, across
            // the whole panel width.
            glScissor(displayGuiX, displayGuiY + 54 * ratioHeight, newWidth, newHeight - 91 * ratioHeight);
            glEnable(GL_SCISSOR_TEST);

            // White when neither hovered nor selected, light grey otherwise; selection is matched
            // by cell id, not row index.
            if (!flag && GuiJailManager.cell_selected != cell.getId()) {
                func_73734_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, 0xFFFFFFFF);
            } else {
                func_73734_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, 0xFFD6D5D6);
            }

            // The label shows the cell id and inmate count over place count, e.g. #3 2/4, limited
            // to the row box by drawLimited.
            DrawGui.drawLimited(mc.field_71466_p, StatCollector.func_74838_a("gui.jail.cell") + "#" + cell.getId() + " " + cell.getInmates().size() + "/" + cell.getPlace(), this.field_146128_h, this.field_146129_i + 1, this.field_146120_f - 1, this.field_146121_g, 0xFF000000);

            glDisable(GL_SCISSOR_TEST);
            glPopMatrix();

            // The tooltip is drawn after the scissor is turned off so it is never clipped, and only
            // where the row can be pressed, so a hidden row shows none.
            if (func_146116_c(mc, mouseX, mouseY)) {
                glPushMatrix();
                // Raised on z so the box draws over neighbouring rows.
                glTranslated(0, 0, 1);
                String text = "x: " + cell.getPos().x + " y :" + cell.getPos().y + " z: " +  cell.getPos().z + " dim: " + cell.getPos().dimension;
                // Box width is 80% of the text width minus 1, and the box rises 10 units above the
                // cursor.
                int width =  (int) ((mc.field_71466_p.func_78256_a(text) *0.8) - 1);
                int height =  10;
                func_73734_a(mouseX, mouseY, mouseX + width, mouseY - height, 0xF0FFFFFF);
                DrawGui.drawLimited(mc.field_71466_p, text, mouseX + 1, mouseY - height + 1, width - 2, height - 1, 0);
                glPopMatrix();
            }

        } else if (this.field_146127_k == 0) {
            glPushMatrix();
            // Dimmed to 0.4 while no cell is selected; with a selection it is 0.8, or full white
            // under the cursor. The delete branch uses the same rule.
            glColor4d(0.4, 0.4, 0.4, 1);

            if (flag && GuiJailManager.cell_selected != -1) {
                glColor4d(1, 1, 1, 1);
            } else if(GuiJailManager.cell_selected != -1){
                glColor4d(0.8, 0.8, 0.8, 1);
            }

            // edit cell
            func_73729_b(this.field_146128_h, this.field_146129_i, 108, 0, this.field_146120_f, this.field_146121_g); // edit button

            // The 18x17 icon lands at x + 2 on the 21x21 frame: 21 / 2 - 9 + 1.
            func_73729_b(this.field_146128_h + this.field_146120_f / 2 - 9 + 1, this.field_146129_i + this.field_146121_g / 2 - 8, 144, 0, 18, 17);
            glPopMatrix();
        } else if (this.field_146127_k == 1) {
            glPushMatrix();
            glColor4d(0.4, 0.4, 0.4, 1);

            if (flag && GuiJailManager.cell_selected != -1) {
                glColor4d(1, 1, 1, 1);
            } else if (GuiJailManager.cell_selected != -1) {
                glColor4d(0.8, 0.8, 0.8, 1);
            }

            // delete cell
            func_73729_b(this.field_146128_h, this.field_146129_i, 108, 0, this.field_146120_f, this.field_146121_g); // delete button
            // The 14x15 icon from u 130 is placed the same way as the edit icon, at x + 4.
            func_73729_b(this.field_146128_h + this.field_146120_f / 2 - 7 + 1, this.field_146129_i + this.field_146121_g / 2 - 7, 130, 0, 14, 15);
            glPopMatrix();
        }

    }
}
