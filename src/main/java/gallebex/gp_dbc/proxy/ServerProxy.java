/*
 * Extends the shared pre-initialization with server-side gameplay handlers. After the parent has
 * set up the channel, it registers a config listener and then the jail, patrol, handcuff and
 * criminal-tracking objects. It registers each of those four objects on both the FML bus and the
 * Forge bus, so it receives events posted on either one. It then loads the configuration from the
 * mod config directory.
 */
package gallebex.gp_dbc.proxy;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraftforge.common.MinecraftForge;

import gallebex.gp_dbc.Main;
import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.system.Handcuff;
import gallebex.gp_dbc.system.JailEvent;

public class ServerProxy extends CommonProxy {

	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// This must run first so the network channel exists before any handler here can send
		// messages.
		super.preInit(event);
		FMLCommonHandler.instance().bus().register(new ConfigManager());

		// SERVER
		JailEvent je = new JailEvent();
		FMLCommonHandler.instance().bus().register(je);
		MinecraftForge.EVENT_BUS.register(je);

		// Galactic Patrol events
		FMLCommonHandler.instance().bus().register(Main.gp);
		// Main.gp must already be set before preInit runs, since it and its criminals list are
		// registered directly.
		MinecraftForge.EVENT_BUS.register(Main.gp);

		Handcuff handcuff = new Handcuff();
		FMLCommonHandler.instance().bus().register(handcuff);
		MinecraftForge.EVENT_BUS.register(handcuff);

		FMLCommonHandler.instance().bus().register(Main.gp.criminals);
		MinecraftForge.EVENT_BUS.register(Main.gp.criminals);

		// Passes the mod configuration directory as a path string.
		ConfigManager.init(event.getModConfigurationDirectory().toString());
	}

	@Override
	public void init(FMLInitializationEvent event) {
		super.init(event);
	}


	@Override
	public void postInit(FMLPostInitializationEvent event) {
		super.postInit(event);

	}
}
