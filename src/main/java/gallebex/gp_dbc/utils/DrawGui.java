/*
 * Draws one line of text stretched so that its rendered width and height fill a target box, using
 * the font's measured string width and line height. Each method pushes a GL matrix, scales it,
 * draws and then pops it, so the scaling does not carry over into later drawing.
 */
package gallebex.gp_dbc.utils;

import net.minecraft.client.gui.FontRenderer;

import org.lwjgl.opengl.GL11;

public class DrawGui {
    public static void drawLimited(FontRenderer fontRenderer, String text, int x, int y, int width, int height, int color) {
        int size_x = fontRenderer.func_78256_a(text);
        int size_y = fontRenderer.field_78288_b;
        double scale_x = (double)width / size_x;
        double scale_y = (double)height / size_y;
        GL11.glPushMatrix();
        GL11.glScaled(scale_x, scale_y, 1);
        // The position is divided by the scale because glScaled also scales the draw coordinates;
        // for example, x = 100 at scale 2 is drawn at 50, which lands back at 100 on screen.
        fontRenderer.func_78276_b(text, (int)Math.round(x / scale_x), (int)Math.round(y / scale_y), color);
        GL11.glPopMatrix();
    }
    public static void drawLimitedMin(FontRenderer fontRenderer, String text, int x, int y, int width, int height, double min_x, double min_y, int color) {
        int size_x = fontRenderer.func_78256_a(text);
        int size_y = fontRenderer.field_78288_b;
        // Math.min caps the stretch, so text that would be scaled above min_x or min_y is drawn at
        // that cap instead and may not fill the box.
        double scale_x = Math.min((double)width / size_x, min_x);
        double scale_y = Math.min((double)height / size_y, min_y);
        GL11.glPushMatrix();
        GL11.glScaled(scale_x, scale_y, 1);
        fontRenderer.func_78276_b(text, (int)Math.round(x / scale_x), (int)Math.round(y / scale_y), color);
        GL11.glPopMatrix();
    }
    public static void drawLimitedShadow(FontRenderer fontRenderer, String text, int x, int y, int width, int height, int color) {
        int size_x = fontRenderer.func_78256_a(text);
        int size_y = fontRenderer.field_78288_b;
        double scale_x = (double)width / size_x;
        double scale_y = (double)height / size_y;
        GL11.glPushMatrix();
        GL11.glScaled(scale_x, scale_y, 1);
        fontRenderer.func_78261_a(text, (int)Math.round(x / scale_x), (int)Math.round(y / scale_y), color);
        GL11.glPopMatrix();
    }
}
