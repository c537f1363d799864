/*
 * Splits text into the part before and the part after the first occurrence of a separator.
 */
package gallebex.gp_dbc.utils;

public class TextUtils {
    public static String[] getSeparateText(String text, String separation) {
        try {
            int separation_pos = text.indexOf(separation);
            String first = text.substring(0, separation_pos);
            String second = text.substring(separation_pos + separation.length());
            return new String[] {first, second};
        } catch (Exception ignored) { }
        return null;
    }
}
