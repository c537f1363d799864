/*
 * Overlay handler that draws a handcuff icon and a countdown at the top centre of the screen while
 * the player is handcuffed. It reads the static startTime and handcuffed flag together with
 * Handcuffed.timeToWait. It only draws on non-cancelable events of the element types not excluded
 * below, and only when JRMCoreH.ko is above 0.
 */
package gallebex.gp_dbc.gui;

import JinRyuu.JRMCore.JRMCoreH;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;

import gallebex.gp_dbc.system.Handcuffed;
import gallebex.gp_dbc.utils.DrawGui;
import gallebex.gp_dbc.utils.TextUtils;

public class GuiHandcuffed extends Gui
{
    private Minecraft mc = Minecraft.func_71410_x();
    private final ResourceLocation gui_handcuffed = new ResourceLocation("gp_dbc:textures/gui/handcuffed.png");
    int guiWidth = 36;
    int guiHeight = 18;

    /**
     * Static fields, so other code can start the countdown by setting startTime and handcuffed.
     */
    public static long startTime = System.currentTimeMillis();
    public static boolean handcuffed = false;

    @SubscribeEvent
    public void renderHandcuffTime(RenderGameOverlayEvent event)
    {
        // Listed element types are skipped, so drawing happens only on the events of the remaining
        // types.
        if (event.type == RenderGameOverlayEvent.ElementType.HEALTHMOUNT || event.type == RenderGameOverlayEvent.ElementType.HEALTH || event.type == RenderGameOverlayEvent.ElementType.CHAT || event.type == RenderGameOverlayEvent.ElementType.BOSSHEALTH || event.type == RenderGameOverlayEvent.ElementType.PLAYER_LIST || event.type == RenderGameOverlayEvent.ElementType.HELMET || event.type == RenderGameOverlayEvent.ElementType.JUMPBAR || event.type == RenderGameOverlayEvent.ElementType.AIR || event.type == RenderGameOverlayEvent.ElementType.CROSSHAIRS || event.type == RenderGameOverlayEvent.ElementType.DEBUG || event.type == RenderGameOverlayEvent.ElementType.ARMOR || event.type == RenderGameOverlayEvent.ElementType.PORTAL || event.type == RenderGameOverlayEvent.ElementType.TEXT || event.type == RenderGameOverlayEvent.ElementType.HOTBAR || event.type == RenderGameOverlayEvent.ElementType.FOOD || event.type == RenderGameOverlayEvent.ElementType.EXPERIENCE)
            return;

        // Integer seconds left. For example, timeToWait 30 with 12.4 s elapsed gives (30000 -
        // 12400) / 1000 = 17.
        long time_left = (startTime + Handcuffed.timeToWait * 1000L - System.currentTimeMillis()) / 1000L;

        // Forge's Pre overlay events are cancelable and Post events are not, so skipping
        // cancelable ones draws the overlay once per element, after vanilla rendering.
        if (event.isCancelable())
        {
            return;
        }

        // The flag clears once time_left falls below 0, so no negative count is drawn.
        if(time_left < 0)
            handcuffed = false;

        if (JRMCoreH.ko <= 0)
            return;

        if(!handcuffed)
            return;

        int width = event.resolution.func_78326_a();

        GL11.glPushMatrix();
        GL11.glDepthMask(false);

        this.mc.field_71446_o.func_110577_a(gui_handcuffed);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The icon is centred horizontally and then shifted 20 units left, with its middle at y
        // 20.
        func_73729_b(width / 2 - guiWidth / 2 - 20, 20 - guiHeight / 2, 0, 0, guiWidth, guiHeight + 1);

        GL11.glDepthMask(true);

        GL11.glPopMatrix();

        // The translated warning is split on "%%" and the countdown goes between the two parts. If
        // splitting returns null, no text is drawn.
        String [] texts = TextUtils.getSeparateText(StatCollector.func_74838_a("warning.going_in_jail"),"%%");

        if(texts != null)
        {
            DrawGui.drawLimitedShadow(mc.field_71466_p,texts[0]+time_left+texts[1],width / 2,17,70,9,16777215);
        }
    }
}
