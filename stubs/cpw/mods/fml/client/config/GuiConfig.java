// Stand-in for Forge/FML of Minecraft 1.7.10: a config screen listing its elements. Once an element was changed, closing
// the screen keeps the values and posts OnConfigChangedEvent(modID) on the FML bus.
package cpw.mods.fml.client.config;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.FMLCommonHandler;

import java.io.File;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;

public class GuiConfig extends GuiScreen {
    public final List<IConfigElement> configElements;
    public final String modID;
    public final String title;
    private boolean changed;

    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID, boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
        this.configElements = configElements;
        this.modID = modID;
        this.title = title;
    }

    /** The path from the game directory on. */
    public static String getAbridgedConfigPath(String path) {
        String gameDir = new File("").getAbsolutePath() + File.separator;
        return path.startsWith(gameDir) ? path.substring(gameDir.length()) : path;
    }

    /** What the player types into the entry named name. */
    public boolean setEntry(String name, String value) {
        for (IConfigElement element : configElements) {
            if (element.getName().equals(name)) {
                element.set(value);
                changed = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        field_146297_k.field_71466_p.func_78276_b(title, 8, 8, 0xFFFFFF);
        for (int i = 0; i < configElements.size(); i++)
            field_146297_k.field_71466_p.func_78276_b(configElements.get(i).getName() + " = " + configElements.get(i).get(), 8, 24 + 12 * i, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void func_146281_b() {
        if (changed)
            FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent(modID));
        changed = false;
    }
}
