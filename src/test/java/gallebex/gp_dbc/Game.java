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
