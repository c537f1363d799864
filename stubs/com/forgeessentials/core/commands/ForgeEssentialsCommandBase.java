// Stand-in for ForgeEssentials: the base of its commands.
package com.forgeessentials.core.commands;

import net.minecraft.command.CommandBase;

public abstract class ForgeEssentialsCommandBase extends CommandBase {
}
