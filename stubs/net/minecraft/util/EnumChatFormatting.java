// Stand-in for Minecraft 1.7.10: chat colours and styles as section-sign codes.
package net.minecraft.util;

public enum EnumChatFormatting {
    GREEN('a'), RED('c'), YELLOW('e'), UNDERLINE('n'), RESET('r');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** The text without its section-sign codes. */
    public static String strip(String text) {
        return text == null ? null : text.replaceAll("\u00a7.", "");
    }
}
