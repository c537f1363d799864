// Stand-in for Minecraft 1.7.10: a screen: its buttons, sized at GUI scale 2; a left click on a button calls
// actionPerformed; the mouse and keyboard reach it through handleMouseInput and keyTyped.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    public List field_146292_n = new ArrayList();

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (Object button : field_146292_n)
            ((GuiButton) button).func_146112_a(field_146297_k, mouseX, mouseY);
    }

    public void func_73866_w_() {
    }

    protected void func_146284_a(GuiButton button) {
    }

    protected void func_73864_a(int x, int y, int mouseButton) {
        if (mouseButton != 0)
            return;
        for (Object button : new ArrayList<Object>(field_146292_n))
            if (((GuiButton) button).func_146116_c(field_146297_k, x, y))
                func_146284_a((GuiButton) button);
    }

    protected void func_73869_a(char typedChar, int keyCode) {
    }

    /** Keyboard input: one typed character. */
    public void handleKeyboardInput(char typedChar) {
        // The key code is always 0 here, while Minecraft reads character and code from the
        // keyboard itself.
        func_73869_a(typedChar, 0);
    }

    public void func_146274_d() {
        // Raw window coordinates are passed here, while Minecraft scales them to the screen and
        // flips y.
        if (Mouse.getEventButtonState())
            func_73864_a(Mouse.getEventX(), Mouse.getEventY(), Mouse.getEventButton());
    }

    public void func_146276_q_() {
    }

    public void func_73876_c() {
    }

    public void func_146281_b() {
    }
}
