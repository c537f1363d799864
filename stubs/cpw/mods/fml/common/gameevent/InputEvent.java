// Stand-in for Forge/FML of Minecraft 1.7.10: client input events.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

public class InputEvent extends Event {
    public static class MouseInputEvent extends InputEvent {
    }
}
