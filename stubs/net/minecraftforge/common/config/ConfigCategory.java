// Stand-in for Minecraft Forge 1.7.10: a named category of properties.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigCategory {
    final String name;
    final Map<String, Property> properties = new LinkedHashMap<String, Property>();
    List<String> order = new ArrayList<String>();

    ConfigCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
