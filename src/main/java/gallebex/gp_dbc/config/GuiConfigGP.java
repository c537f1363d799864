/*
 * Config screen for this mod, listing the general category, which loadConfiguration fills with the
 * update-check flag; it needs ConfigManager.init to have run.
 */
package gallebex.gp_dbc.config;

import cpw.mods.fml.client.config.GuiConfig;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;

import gallebex.gp_dbc.Main;

public class GuiConfigGP extends GuiConfig{

	public GuiConfigGP(GuiScreen guiScreen) {
		super(guiScreen, new ConfigElement(ConfigManager.getConfiguration().getCategory("general")).getChildElements(),
				Main.MODID, false, false, GuiConfig.getAbridgedConfigPath(ConfigManager.getConfiguration().toString()));
	}

}
