// Stand-in for Minecraft 1.7.10: translations read from each loaded mod's assets/<modid>/lang/en_US.lang.
package net.minecraft.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StatCollector {
    private static final Map<String, String> translations = new HashMap<String, String>();

    public static void loadLanguage(String modid) {
        InputStream in = StatCollector.class.getResourceAsStream("/assets/" + modid + "/lang/en_US.lang");
        if (in == null)
            return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            // Values are kept as written; Minecraft's loader also rewrites numeric format
            // specifiers such as %d to %s.
            while ((line = reader.readLine()) != null)
                if (line.contains("=") && !line.startsWith("#"))
                    translations.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String func_74838_a(String key) {
        String translated = translations.get(key);
        return translated == null ? key : translated;
    }
}
