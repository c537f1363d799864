package gallebex.gp_dbc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Test helper: runs the example host in the game directory (the tests' working directory). */
final class Game {
    final String out;
    private final ClassLoader loader;

    private Game(String out, ClassLoader loader) {
        this.out = out;
        this.loader = loader;
    }

    /** Removes config/ and gp_dbc/, as on a first start. */
    static void reset() {
        delete(new File("config"));
        delete(new File("gp_dbc"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        file.delete();
    }

    /**
     * One start of the host, fed these lines: a class loader of its own gives it the fresh statics of
     * a new JVM. Returns what it printed.
     */
    static Game run(String... lines) throws Exception {
        URL[] classpath = {location(host.Host.class), location(io.netty.buffer.ByteBuf.class), location(io.netty.util.ReferenceCounted.class)};
        URLClassLoader loader = new URLClassLoader(classpath, ClassLoader.getSystemClassLoader().getParent());
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        Thread.currentThread().setContextClassLoader(loader);
        try {
            loader.loadClass("host.Host").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } catch (InvocationTargetException e) {
            throw new AssertionError(printed.toString("UTF-8"), e.getCause());
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return new Game(printed.toString("UTF-8"), loader);
    }

    private static URL location(Class<?> type) {
        return type.getProtectionDomain().getCodeSource().getLocation();
    }

    /** A static field of the run's classes, or one of its fields' fields ("pos_exit_jail.x"). */
    Object get(String className, String fieldPath) throws Exception {
        Object value = null;
        Class<?> type = loader.loadClass(className);
        for (String name : fieldPath.split("\\.")) {
            value = type.getField(name).get(value);
            type = value == null ? null : value.getClass();
        }
        return value;
    }

    /** A JRMCore value of an online player, read after the run. */
    int dbc(String name, String key) throws Exception {
        Object nbt = player(name).getClass().getMethod("getEntityData").invoke(player(name));
        return (Integer) nbt.getClass().getMethod("func_74762_e", String.class).invoke(nbt, key);
    }

    /** How many items the online player holds, read after the run. */
    int held(String name) throws Exception {
        Object stack = player(name).getClass().getMethod("func_70694_bm").invoke(player(name));
        return stack == null ? 0 : stack.getClass().getField("field_77994_a").getInt(stack);
    }

    private Object player(String name) throws Exception {
        Object server = loader.loadClass("net.minecraft.server.MinecraftServer").getMethod("func_71276_C").invoke(null);
        Object manager = server.getClass().getMethod("func_71203_ab").invoke(server);
        for (Object player : (List<?>) manager.getClass().getField("field_72404_b").get(manager))
            if (player.getClass().getMethod("getCommandSenderName").invoke(player).equals(name))
                return player;
        throw new AssertionError("no player " + name);
    }

    /** A host script of lines and arrays of lines. */
    static String[] script(Object... parts) {
        List<String> lines = new ArrayList<String>();
        for (Object part : parts)
            if (part instanceof String[])
                lines.addAll(java.util.Arrays.asList((String[]) part));
            else
                lines.add((String) part);
        return lines.toArray(new String[0]);
    }

    /** The op Alex adds a cell where he looks, at block x 63 z, with the jail manager, then comes back to the spawn. */
    static String[] cell(int x, int z) {
        return new String[] {"hold Alex jail_manager", "sneak Alex on", "move Alex " + x + ".5 64 " + z + ".5", "look Alex " + x + " 63 " + z, "use Alex",
                "sneak Alex off", "move Alex 0.5 64 0.5"};
    }

    /** The printed lines that start with prefix. */
    List<String> lines(String prefix) {
        List<String> found = new ArrayList<String>();
        for (String line : out.split("\\R"))
            if (line.startsWith(prefix))
                found.add(line);
        return found;
    }

    static Path data(String name) {
        return Paths.get("gp_dbc", name + ".txt");
    }

    static List<String> lines(Path file) throws Exception {
        return Files.exists(file) ? Files.readAllLines(file) : new ArrayList<String>();
    }

    /** Sets key=value in config/gp_dbc.cfg, as a player editing it by hand. */
    static void cfg(String key, String value) throws Exception {
        Path cfg = Paths.get("config", "gp_dbc.cfg");
        List<String> edited = new ArrayList<String>();
        for (String line : Files.readAllLines(cfg))
            edited.add(line.trim().startsWith(key + "=") ? "    " + key + "=" + value : line);
        Files.write(cfg, edited);
    }
}
