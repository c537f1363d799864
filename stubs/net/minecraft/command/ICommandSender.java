// Stand-in for Minecraft 1.7.10: who sends a command and reads its answers.
package net.minecraft.command;

import net.minecraft.util.IChatComponent;

public interface ICommandSender {
    void func_145747_a(IChatComponent component);

    boolean func_70003_b(int level, String command);
}
