// Stand-in for Forge/FML of Minecraft 1.7.10: a lifecycle event with no data.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
