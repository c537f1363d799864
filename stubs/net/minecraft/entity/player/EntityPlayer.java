// Stand-in for Minecraft 1.7.10: a player: game profile, inventory, item in use and chat (printed NAME: text).
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    private final GameProfile gameProfile;
    public ItemStack itemInUse;
    public int itemInUseDuration;
    public long itemInUseSince;

    public EntityPlayer(World world, GameProfile gameProfile) {
        super(world, gameProfile.getId());
        this.gameProfile = gameProfile;
    }

    public GameProfile func_146103_bH() {
        return gameProfile;
    }

    public String getCommandSenderName() {
        return gameProfile.getName();
    }

    public String getDisplayName() {
        // There is no Forge name-format event here, while Forge lets handlers change this name and
        // caches the result.
        return getCommandSenderName();
    }

    @Override
    public float func_70047_e() {
        return 1.62F;
    }

    @Override
    public ItemStack func_70694_bm() {
        return field_71071_by.func_70448_g();
    }

    public void func_71008_a(ItemStack stack, int duration) {
        itemInUse = stack;
        itemInUseDuration = duration;
        itemInUseSince = System.currentTimeMillis();
    }

    @Override
    public void func_145747_a(IChatComponent component) {
        // The text is printed with formatting stripped instead of reaching the player's chat.
        System.out.println(getCommandSenderName() + ": " + EnumChatFormatting.strip(component.getUnformattedText()));
    }

    public void func_146105_b(IChatComponent component) {
        func_145747_a(component);
    }
}
