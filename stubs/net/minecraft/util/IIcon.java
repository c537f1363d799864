// Stand-in for Minecraft 1.7.10: an icon on a texture sheet.
package net.minecraft.util;

public interface IIcon {
}
