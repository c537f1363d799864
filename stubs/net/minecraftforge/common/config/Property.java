// Stand-in for Minecraft Forge 1.7.10: one key=value of a config file; a value that does not parse gives the default.
package net.minecraftforge.common.config;

public class Property {
    public String comment;
    private final Configuration config;
    private final String name;
    private String value;
    String defaultValue;

    Property(Configuration config, String name, String value, String defaultValue) {
        this.config = config;
        this.name = name;
        this.value = value;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public String getString() {
        return value;
    }

    public int getInt() {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return Integer.parseInt(defaultValue);
        }
    }

    public double getDouble() {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return Double.parseDouble(defaultValue);
        }
    }

    public boolean getBoolean() {
        if (value.trim().equalsIgnoreCase("true") || value.trim().equalsIgnoreCase("false"))
            return Boolean.parseBoolean(value.trim());
        return Boolean.parseBoolean(defaultValue);
    }

    public void set(String value) {
        if (!value.equals(this.value)) {
            this.value = value;
            config.changed = true;
        }
    }
}
