// Stand-in for Minecraft 1.7.10: a text field; typing reaches it while it is focused.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final FontRenderer font;
    public int field_146209_f, field_146210_g;
    private final int height;
    private String text = "";
    private boolean focused;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.height = height;
    }

    public void func_146195_b(boolean focused) {
        this.focused = focused;
    }

    /**
     * There is no 32-character default limit and no backspace or arrow keys, unlike Minecraft.
     */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused || Character.isISOControl(typedChar))
            return false;
        text += typedChar;
        return true;
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146194_f() {
        font.func_78276_b(text, field_146209_f + 4, field_146210_g + (height - 8) / 2, 0xE0E0E0);
    }
}
