// Stand-in for Minecraft 1.7.10: the server: the console (named Server), the worlds by dimension, the player
// list and op list, and the command manager.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.WorldServer;

public class MinecraftServer implements ICommandSender {
    private static MinecraftServer server;

    private final ServerConfigurationManager configurationManager = new ServerConfigurationManager();
    private final Map<Integer, WorldServer> worlds = new HashMap<Integer, WorldServer>();
    private final Map<String, ICommand> commands = new HashMap<String, ICommand>();

    public MinecraftServer() {
        server = this;
    }

    public static MinecraftServer func_71276_C() {
        return server;
    }

    public ServerConfigurationManager func_71203_ab() {
        return configurationManager;
    }

    public WorldServer func_71218_a(int dimension) {
        WorldServer world = worlds.get(dimension);
        if (world == null)
            worlds.put(dimension, world = new WorldServer(dimension));
        return world;
    }

    public void registerCommand(ICommand command) {
        commands.put(command.func_71517_b(), command);
        for (Object alias : command.func_71514_a())
            commands.put((String) alias, command);
    }

    /** Runs a typed command line ("/name args...") for sender. */
    public void executeCommand(ICommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").trim().split(" +");
        ICommand command = commands.get(words[0]);
        if (command == null) {
            // Messages are plain English text here, whereas Minecraft's command handler sends
            // translated components built from translation keys.
            sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + "Unknown command. Try /help for a list of commands"));
        } else if (!command.func_71519_b(sender)) {
            sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + "You do not have permission to use this command."));
        } else {
            try {
                command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
            } catch (RuntimeException e) {
                sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + "An unknown error occurred while attempting to perform this command"));
                e.printStackTrace();
            }
        }
    }

    /** The completions offered for a partly typed command line. */
    public List<String> getTabCompletions(ICommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        if (words.length == 1)
            return CommandBase.func_71530_a(words, commands.keySet().toArray(new String[0]));
        ICommand command = commands.get(words[0]);
        List<String> completions = new ArrayList<String>();
        if (command != null && command.func_71519_b(sender)) {
            List<?> offered = command.func_71516_a(sender, Arrays.copyOfRange(words, 1, words.length));
            if (offered != null)
                for (Object option : offered)
                    completions.add(String.valueOf(option));
        }
        return completions;
    }

    public String getCommandSenderName() {
        return "Server";
    }

    @Override
    public void func_145747_a(IChatComponent component) {
        // Prints to standard output with a "Server: " prefix and the codes stripped, where
        // Minecraft writes the text to its logger.
        System.out.println("Server: " + EnumChatFormatting.strip(component.getUnformattedText()));
    }

    @Override
    public boolean func_70003_b(int level, String command) {
        return true;
    }
}
