// Stand-in for Minecraft 1.7.10: the client's settings, with the use-item key.
package net.minecraft.client.settings;

public class GameSettings {
    public KeyBinding field_74313_G = new KeyBinding();
}
