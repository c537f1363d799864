// Stand-in for Forge/FML of Minecraft 1.7.10: one entry of a config screen.
package cpw.mods.fml.client.config;

public interface IConfigElement {
    String getName();

    String get();

    void set(String value);
}
