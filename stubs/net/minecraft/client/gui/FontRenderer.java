// Stand-in for Minecraft 1.7.10: the font: 6 px a character, 9 px high; each drawn string prints "text: STRING".
package net.minecraft.client.gui;

public class FontRenderer {
    public int field_78288_b = 9;

    public int func_78256_a(String text) {
        return text == null ? 0 : 6 * text.length();
    }

    public int func_78276_b(String text, int x, int y, int color) {
        System.out.println("text: " + text);
        return x + func_78256_a(text);
    }

    public int func_78261_a(String text, int x, int y, int color) {
        return func_78276_b(text, x, y, color);
    }
}
