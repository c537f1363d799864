/*
 * Shows the jail cells as a scrollable list of row buttons, with an edit button, a place-count
 * text field and a delete button, and turns presses into requests sent to the server. The cell
 * list, selected cell id, scroll offset and screen size are static so the row buttons can read
 * them while drawing. The constructor resets selection and scroll, init lays out one row per cell,
 * the mouse wheel moves scroll_y in steps of 5, and edit and delete send the selected cell id only
 * when one is selected.
 */
package gallebex.gp_dbc.gui.JailManager;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import static org.lwjgl.opengl.GL11.*;

import gallebex.gp_dbc.network.server.NetworkJailManager;
import gallebex.gp_dbc.proxy.CommonProxy;
import gallebex.gp_dbc.system.Cell;

public class GuiJailManager extends GuiScreen {

    /**
     * Panel size in GUI units; the button class also uses these for its scissor and click band.
     */
    static final int guiWidth = 107;
    static final int guiHeight = 161;
    public static int scroll_y = 0;

    public static int screen_width;
    public static int screen_height;

    public static List<Cell> cells;

    int gap_y = 1;

    int cell_width = 76;
    int cell_height = 10;

    /**
     * Selected cell's id, not its list index; -1 means none, and edit and delete then do nothing.
     */
    public static int cell_selected = -1;

    private GuiButtonJailManager delete_cell;
    private GuiButtonJailManager edit_cell;
    /**
     * Place count that edit gives the selected cell.
     */
    private GuiTextField place_cell;

    public GuiJailManager(List<Cell> cells) {
        GuiJailManager.cells = cells;
        cell_selected = -1;
        scroll_y = 0;
    }

    @Override
    public void func_73863_a(int mouse_x, int mouse_y, float ticks) {
        glColor4f(1F, 1F, 1F, 1F);

        int guiX = (this.field_146294_l - guiWidth) / 2;
        int guiY = (this.field_146295_m - guiHeight) / 2;

        // draw texture
        this.func_146276_q_();
        this.field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("gp_dbc", "textures/gui/jailManager.png"));
        glPushMatrix();
        glEnable(GL_BLEND);
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        func_73729_b(guiX, guiY - 10, 0, 0, guiWidth, guiHeight);
        glPopMatrix();

        // The bar exists only past six rows; with exactly six the scrollable height would be 0 and
        // the division below would fail.
        if (cells.size() > 6) {
            int scrollbar_x = guiX + 90;
            //draw scrollbar
            int all_cells = cells.size() * (cell_height + gap_y);
            int cells_visible = 6 * (cell_height + gap_y); //6 lignes
            int scrollable_cells = all_cells - cells_visible;

            int max_height = 66; // 46 + 20 // decalage

            // Maps scroll_y onto a 66-unit track: with 10 cells the scrollable height is 110 - 66
            // = 44, so scroll_y -44 adds 66 and the bar moves from guiY + 42 down to guiY + 108.
            int scrollbar_add = -(scroll_y * max_height / (scrollable_cells));
            int scrollbar_y = guiY + 42 + scrollbar_add;

            func_73734_a(scrollbar_x, scrollbar_y, scrollbar_x + 6, scrollbar_y + 6, 0xFF000000);
        }

        // Buttons draw after the background and the text field after them, so both sit on top.
        super.func_73863_a(mouse_x, mouse_y, ticks);
        this.place_cell.func_146194_f();
    }

    @Override
    public void func_73866_w_() {
        // Opened without a list: closes the screen and tells the player instead of laying anything
        // out.
        if (cells == null) {
            Minecraft.func_71410_x().func_147108_a(null);
            Minecraft.func_71410_x().field_71439_g.func_146105_b(new ChatComponentText(EnumChatFormatting.RED + "Error null cells"));
            return;
        }

        // Stored statically for the button class, which needs the scaled size for its click band
        // and scissor.
        screen_width = this.field_146294_l;
        screen_height = this.field_146295_m;

        int guiX = (this.field_146294_l - guiWidth) / 2;
        int guiY = (this.field_146295_m - guiHeight) / 2;

        // Cleared first because init runs again on resize; rows are laid out unscrolled and each
        // applies scroll_y itself when drawn.
        this.field_146292_n.clear();

        for (int i = 0; i < cells.size(); i++) {
            int pos_x = guiX + 13;
            // Rows are 11 units apart (10 high plus a 1 gap), starting 37 below the panel top.
            int pos_y = guiY + 37 + i * (cell_height + gap_y);

            this.field_146292_n.add(new GuiButtonJailManager(-(i + 1), pos_x, pos_y, cell_width, cell_height));
        }

        this.field_146292_n.add(edit_cell = new GuiButtonJailManager(0, guiX + 20, guiY + 115, 21, 21));
        this.field_146292_n.add(delete_cell = new GuiButtonJailManager(1, guiX + 65, guiY + 115, 21, 21));
        // Between edit and delete, focused so typing goes in it.
        this.place_cell = new GuiTextField(this.field_146297_k.field_71466_p, guiX + 43, guiY + 119, 20, 13);
        this.place_cell.func_146195_b(true);

        super.func_73866_w_();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Pressing the selected row again clears the selection; another row replaces it.
        if (button.field_146127_k < 0) {
            Cell cell = cells.get(-button.field_146127_k - 1);

            if(cell_selected == cell.getId()){
                cell_selected = -1;
            } else {
                cell_selected = cell.getId();
            }
        } else if (button.field_146127_k == 0) {
            if(cell_selected == -1){
                return;
            }

            // edit: the selected cell's place count
            CommonProxy.network.sendToServer(new NetworkJailManager("edit~" + cell_selected + "~" + place_cell.func_146179_b()));
        } else if (button.field_146127_k == 1) {
            if(cell_selected == -1){
                return;
            }

            // delete
            CommonProxy.network.sendToServer(new NetworkJailManager("delete~" + cell_selected));
        }

        super.func_146284_a(button);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Keys go to the field first; super then handles Escape, which closes the screen.
        this.place_cell.func_146201_a(typedChar, keyCode);
        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    protected void func_73864_a(int x, int y, int btn) {
        super.func_73864_a(x, y, btn);
    }

    @Override
    public void func_146274_d() {
        // Super dispatches clicks first; wheel scrolling applies only past six rows.
        super.func_146274_d();

        if(cells.size() <= 6){
            return;
        }

        // A positive wheel delta moves rows down toward the unscrolled position.
        int dWheel = Mouse.getEventDWheel();
        if (dWheel != 0) {
            if (dWheel > 0) {
                scroll_y += 5;
                // Steps of 5, clamped to [-(n - 6) * 11, 1]; 10 cells give a floor of -44.
                scroll_y = Math.min(1, scroll_y);
            } else {
                scroll_y -= 5;
                // The floor lets the last row reach the top of the six visible lines.
                scroll_y = Math.max(-((cells.size() - 6) * (cell_height + gap_y)), scroll_y);
            }
        }
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
    }
}
