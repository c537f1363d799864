// Stand-in for Minecraft 1.7.10: the base of commands, with its completion helper.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandBase implements ICommand {
    /** The options that start with the last word, in any case. */
    public static List func_71530_a(String[] args, String... options) {
        String last = args[args.length - 1];
        List<String> matching = new ArrayList<String>();
        for (String option : options)
            if (option.regionMatches(true, 0, last, 0, last.length()))
                matching.add(option);
        return matching;
    }
}
