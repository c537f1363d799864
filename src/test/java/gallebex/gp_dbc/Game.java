package gallebex.gp_dbc;

import java.io.File;

/** Test helper: the game directory of a run (the tests' working directory). */
final class Game {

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
}
