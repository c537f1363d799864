// Stand-in for Minecraft Forge 1.7.10: wraps a category (its children) or a property for a config screen.
package net.minecraftforge.common.config;

import cpw.mods.fml.client.config.IConfigElement;

import java.util.ArrayList;
import java.util.List;

public class ConfigElement implements IConfigElement {
    private final ConfigCategory category;
    private final Property property;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
        this.property = null;
    }

    public ConfigElement(Property property) {
        this.category = null;
        this.property = property;
    }

    public List<IConfigElement> getChildElements() {
        List<IConfigElement> children = new ArrayList<IConfigElement>();
        if (category != null)
            for (Property child : category.properties.values())
                children.add(new ConfigElement(child));
        return children;
    }

    @Override
    public String getName() {
        return property != null ? property.getName() : category.getName();
    }

    @Override
    public String get() {
        return property != null ? property.getString() : null;
    }

    @Override
    public void set(String value) {
        // On a category element property is null, so this throws NullPointerException; Forge's
        // ConfigElement does nothing there.
        property.set(value);
    }
}
