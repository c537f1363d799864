package gallebex.gp_dbc.render;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderLivingEvent;

import org.lwjgl.opengl.GL11;

import gallebex.gp_dbc.system.Handcuffed;
import gallebex.gp_dbc.utils.DrawGui;

/**
 * Draws the handcuffed icon and the seconds left before jail above each cuffed player the server
 * told this client about (NetworkHandcuffedC "update" and "delete").
 */
public class RenderHandcuffIcon extends Gui
{
    private Minecraft mc = Minecraft.func_71410_x();
    private final ResourceLocation gui_handcuffed = new ResourceLocation("gp_dbc:textures/gui/handcuffed.png");
    int guiWidth = 36;
    int guiHeight = 18;

    /**
     * Player UUID -> when his cuffing started, in ms.
     */
    public static HashMap<UUID, Long> playerAroundHandcuffed = new HashMap<UUID, Long>();
    /**
     * Player UUID -> whether someone is releasing him.
     */
    public static HashMap<UUID, Boolean> playerAroundUnhandcuffing = new HashMap<UUID, Boolean>();

    @SubscribeEvent
    public void renderIconAndTime(RenderLivingEvent.Specials.Post event)
    {
        if (!(event.entity instanceof EntityPlayer))
            return;

        Long startTime = playerAroundHandcuffed.get(event.entity.func_110124_au());
        if (startTime == null)
            return;

        // Counted as GuiHandcuffed counts it.
        long time_left = (startTime + Handcuffed.timeToWait * 1000L - System.currentTimeMillis()) / 1000L;

        GL11.glPushMatrix();
        // Above the head, facing the camera at label scale.
        GL11.glTranslated(event.x, event.y + 2.5, event.z);
        GL11.glScaled(-0.025, -0.025, 0.025);
        GL11.glDepthMask(false);

        this.mc.field_71446_o.func_110577_a(gui_handcuffed);

        // Green while a release is under way.
        if (Boolean.TRUE.equals(playerAroundUnhandcuffing.get(event.entity.func_110124_au())))
            GL11.glColor4f(0.5F, 1.0F, 0.5F, 1.0F);
        else
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        func_73729_b(-guiWidth / 2, -guiHeight, 0, 0, guiWidth, guiHeight);

        GL11.glDepthMask(true);

        String text = String.valueOf(time_left);
        DrawGui.drawLimitedShadow(mc.field_71466_p, text, -3 * text.length(), 2, 6 * text.length(), 9, 16777215);

        GL11.glPopMatrix();
    }
}
