/*
 * Mod entry point: each lifecycle event forwards to the side-specific proxy, and init then runs
 * render setup and item registration. Server start registers CommandGP and fills the jail exit
 * through ConfigManager.setExitJail. The static gp holds the GalacticPatrol state that CommandGP
 * reaches as Main.gp.
 */
package gallebex.gp_dbc;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.Mod.EventHandler;
import cpw.mods.fml.common.Mod.Instance;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

import gallebex.gp_dbc.commands.CommandGP;
import gallebex.gp_dbc.config.ConfigManager;
import gallebex.gp_dbc.items.ItemsGP;
import gallebex.gp_dbc.proxy.CommonProxy;
import gallebex.gp_dbc.system.GalacticPatrol;

@Mod(
		modid = Main.MODID,
		version = Main.VERSION,
		guiFactory = "gallebex.gp_dbc.config.GuiFactoryConfig",
		canBeDeactivated = true
		)
public class Main {

	@Instance(Main.MODID)
	public static Main main = new Main();
	
	/**
	 * FML assigns a ClientProxy or ServerProxy here by side before any event handler runs.
	 */
	@SidedProxy(
			clientSide = "gallebex.gp_dbc.proxy.ClientProxy",
			serverSide = "gallebex.gp_dbc.proxy.ServerProxy"
			)
	public static CommonProxy proxy;
	
	public static GalacticPatrol gp = new GalacticPatrol();
	
	public static final String MODID = "gp_dbc";
	public static final String VERSION = "1.0.2";
		
	@EventHandler
	public void preInit(FMLPreInitializationEvent e){
		proxy.preInit(e);
	}
	
	@EventHandler
	public void init(FMLInitializationEvent e){
		proxy.init(e);
		proxy.registerRender();
		ItemsGP.init();
	}
	
	@EventHandler
	public void postInit(FMLPostInitializationEvent e){
		proxy.postInit(e);
	}

	@EventHandler
	public void serverStarting(FMLServerStartingEvent e){
		// setExitJail runs here because, when the config gave no exit position, it reads the spawn
		// point from the running server's overworld.
		e.registerServerCommand(new CommandGP());
		ConfigManager.setExitJail();
	}
	
	@EventHandler
	public void serverStopping(FMLServerStoppingEvent e){
	
	}
	
	/**
	 * The override reads ItemsGP.jail_manager each time the tab asks for its icon, not when this
	 * field is built.
	 */
	public static CreativeTabs tabGP = new CreativeTabs("tabGP"){
		@Override 
		public Item func_78016_d(){
			return ItemsGP.jail_manager;
		}
	};
	
}
