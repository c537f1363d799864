// Stand-in for Forge/FML of Minecraft 1.7.10: opens simple channels by name.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import java.util.HashMap;
import java.util.Map;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, SimpleNetworkWrapper> channels = new HashMap<String, SimpleNetworkWrapper>();

    /** Client and server share this JVM, so both sides opening one name get the one channel. */
    public SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper channel = channels.get(name);
        if (channel == null)
            channels.put(name, channel = new SimpleNetworkWrapper());
        return channel;
    }
}
