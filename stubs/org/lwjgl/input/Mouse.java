// Stand-in for LWJGL 2's Mouse: the current mouse event, set by the host (position in GUI pixels).
package org.lwjgl.input;

public class Mouse {
    private static int eventX, eventY, eventButton = -1, eventDWheel;

    public static void setEvent(int x, int y, int button, int dWheel) {
        eventX = x;
        eventY = y;
        eventButton = button;
        eventDWheel = dWheel;
    }

    public static int getEventX() {
        return eventX;
    }

    public static int getEventY() {
        return eventY;
    }

    public static int getEventButton() {
        return eventButton;
    }

    public static boolean getEventButtonState() {
        return eventButton >= 0;
    }

    public static int getEventDWheel() {
        return eventDWheel;
    }
}
