// Stand-in for LWJGL 2's GL11: the OpenGL calls the mod makes, doing nothing (no OpenGL context here).
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_BLEND = 3042;
    public static final int GL_SCISSOR_TEST = 3089;
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;

    /**
     * No matrix stack is kept, so an unmatched push or pop goes unnoticed here; real OpenGL
     * records a stack error.
     */
    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glBlendFunc(int sfactor, int dfactor) {
    }

    public static void glDepthMask(boolean flag) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }

    public static void glColor4d(double red, double green, double blue, double alpha) {
    }

    public static void glScissor(int x, int y, int width, int height) {
    }

    public static void glTranslated(double x, double y, double z) {
    }

    public static void glScaled(double x, double y, double z) {
    }
}
