/*
 * Sets up the mod's shared networking during pre-initialization. It registers an input event
 * handler on the FML bus, opens one channel, and binds each message class to its handler with a
 * sequential discriminator. The three client-bound messages take discriminators 0 to 2 and the
 * three server-bound ones take 3 to 5, so the order of these calls defines the wire ids on both
 * sides. ServerProxy calls this method before its own setup, so the channel exists before its
 * handlers are registered.
 */
package gallebex.gp_dbc.proxy;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import gallebex.gp_dbc.network.client.NetworkCriminalTrackerC;
import gallebex.gp_dbc.network.client.NetworkHandcuffedC;
import gallebex.gp_dbc.network.client.NetworkJailManagerC;
import gallebex.gp_dbc.network.server.NetworkJailManager;
import gallebex.gp_dbc.network.server.NetworkKeyManage;
import gallebex.gp_dbc.network.server.NetworkRefreshCriminalTracker;
import gallebex.gp_dbc.utils.InputUtils;

public class CommonProxy {

	/**
	 * This is static so any class can send through the channel; it stays null until preInit has
	 * run.
	 */
	public static SimpleNetworkWrapper network;

	public void preInit(FMLPreInitializationEvent event) {
		FMLCommonHandler.instance().bus().register(new InputUtils());

		CommonProxy.network = NetworkRegistry.INSTANCE.newSimpleChannel("gp_dbc_1");
		// Each registration takes the next discriminator in order, so inserting or reordering a
		// line shifts the id of every message after it.
		int i = 0;
		// Side.CLIENT means the handler runs on the receiving client, so these are messages the
		// server sends.
		CommonProxy.network.registerMessage(NetworkHandcuffedC.MyMessageHandlerC.class, NetworkHandcuffedC.class, i++, Side.CLIENT);
		CommonProxy.network.registerMessage(NetworkJailManagerC.MyMessageHandlerC.class, NetworkJailManagerC.class, i++, Side.CLIENT);
		CommonProxy.network.registerMessage(NetworkCriminalTrackerC.MyMessageHandlerC.class, NetworkCriminalTrackerC.class, i++, Side.CLIENT);

		// Side.SERVER handlers run on the server, for messages that a client sends.
		CommonProxy.network.registerMessage(NetworkJailManager.MyMessageHandler.class, NetworkJailManager.class, i++, Side.SERVER);
		CommonProxy.network.registerMessage(NetworkKeyManage.MyMessageHandler.class, NetworkKeyManage.class, i++, Side.SERVER);
		CommonProxy.network.registerMessage(NetworkRefreshCriminalTracker.MyMessageHandler.class, NetworkRefreshCriminalTracker.class, i++, Side.SERVER);
	}

	/**
	 * The shared proxy does nothing in init, postInit or registerRender; subclasses may override
	 * them.
	 */
	public void init(FMLInitializationEvent event) {
	}

	public void postInit(FMLPostInitializationEvent event) {
	}

	public void registerRender() {

	}

}
