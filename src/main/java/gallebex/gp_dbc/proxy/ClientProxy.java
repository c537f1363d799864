package gallebex.gp_dbc.proxy;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraftforge.common.MinecraftForge;

import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.gui.GuiHandcuffed;
import gallebex.gp_dbc.render.RenderHandcuffIcon;

/**
 * Client-side setup: the config (read by GuiConfigGP and the client's fallbacks) and the renderers.
 * None of ServerProxy's server handlers.
 */
public class ClientProxy extends CommonProxy {

	@Override
	public void preInit(FMLPreInitializationEvent event) {
		super.preInit(event);
		ConfigManager.init(event.getModConfigurationDirectory().toString());
		// Reloads the config when its screen changes it.
		FMLCommonHandler.instance().bus().register(new ConfigManager());
	}

	@Override
	public void registerRender() {
		MinecraftForge.EVENT_BUS.register(new GuiHandcuffed());
		MinecraftForge.EVENT_BUS.register(new RenderHandcuffIcon());
	}
}
