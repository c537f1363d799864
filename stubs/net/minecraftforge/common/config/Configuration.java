// Stand-in for Minecraft Forge 1.7.10: a config file of categories, '# comment' lines and key=value lines. A present
// file is read; a key asked for and missing is added with its default and marks the config changed.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    public static final String CATEGORY_GENERAL = "general";

    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<String, ConfigCategory>();
    boolean changed;

    public Configuration(File file) {
        this.file = file;
        if (!file.exists())
            return;
        try {
            ConfigCategory category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                if (line.endsWith("{")) {
                    category = getCategory(line.substring(0, line.length() - 1).trim());
                } else if (line.equals("}")) {
                    // Categories do not nest here: a closing brace always leaves every category,
                    // while Forge returns to the enclosing one.
                    category = null;
                } else if (category != null && line.contains("=")) {
                    String key = line.substring(0, line.indexOf('=')).trim();
                    // Forge's lines carry a type prefix such as B: and may hold lists; here the
                    // whole text before '=' is the key, prefix included.
                    category.properties.put(key, new Property(this, key, line.substring(line.indexOf('=') + 1), null));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public ConfigCategory getCategory(String name) {
        ConfigCategory category = categories.get(name);
        if (category == null)
            categories.put(name, category = new ConfigCategory(name));
        return category;
    }

    public Property get(String category, String key, String defaultValue) {
        ConfigCategory cat = getCategory(category);
        Property property = cat.properties.get(key);
        if (property == null) {
            cat.properties.put(key, property = new Property(this, key, defaultValue, defaultValue));
            changed = true;
        }
        property.defaultValue = defaultValue;
        return property;
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property property = get(category, name, String.valueOf(defaultValue));
        // The comment is stored as given; Forge appends the default value in brackets.
        property.comment = comment;
        return property.getBoolean();
    }

    public void setCategoryPropertyOrder(String category, List<String> order) {
        getCategory(category).order = order;
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        List<String> lines = new ArrayList<String>();
        lines.add("# Configuration file");
        for (ConfigCategory category : categories.values()) {
            lines.add("");
            lines.add(category.name + " {");
            List<String> keys = new ArrayList<String>(category.order);
            for (String key : category.properties.keySet())
                if (!keys.contains(key))
                    keys.add(key);
            for (String key : keys) {
                Property property = category.properties.get(key);
                if (property == null)
                    continue;
                if (property.comment != null)
                    lines.add("    # " + property.comment);
                lines.add("    " + key + "=" + property.getString());
            }
            lines.add("}");
        }
        try {
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        changed = false;
    }

    @Override
    public String toString() {
        return file.getAbsolutePath();
    }
}
