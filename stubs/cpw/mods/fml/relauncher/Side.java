// Stand-in for Forge/FML of Minecraft 1.7.10: the two sides.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
