package gallebex.gp_dbc.config;

import cpw.mods.fml.client.IModGuiFactory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

/**
 * Named by Main's @Mod guiFactory: opens GuiConfigGP from the mod list.
 */
public class GuiFactoryConfig implements IModGuiFactory {

	@Override
	public void initialize(Minecraft minecraftInstance) {
	}

	@Override
	public Class<? extends GuiScreen> mainConfigGuiClass() {
		return GuiConfigGP.class;
	}
}
