/*
 * Checks that the mod loads, writes a config file with a "# " comment above each key, reads edited
 * values at the next start and applies a change made on the config screen. Values are read back by
 * class and field name through game.get, and the cfg is read straight from config/gp_dbc.cfg.
 */
package gallebex.gp_dbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 1-3: loading on both sides, the config file, the config screen. */
class LoadingAndSettingsTest {

    @BeforeEach
    void firstStart() {
        Game.reset();
    }

    @Test
    void loadsOnBothSides() throws Exception {
        // Alex runs the long command name, and tab completion on the short one must offer
        // removeBanGP alone.
        Game game = Game.run("join Alex op", "Alex /galacticpatrol addGP", "tab Alex /gp removeB",
                "hold Alex jail_manager", "hold Alex gp_handcuff", "hold Alex criminal_tracker");

        assertTrue(game.out.contains("Alex: Command success"), game.out);
        assertEquals(Arrays.asList("completions: removeBanGP"), game.lines("completions:"));
        // Each item is registered, or hold would print the usage.
        assertEquals(Arrays.asList(), game.lines("usage:"));
        assertEquals("gallebex.gp_dbc.proxy.ServerProxy", game.get("gallebex.gp_dbc.Main", "proxy").getClass().getName());
        // POS_EXIT_JAIL is empty, so the exit is the spawn point.
        assertEquals(Arrays.asList(0, 64, 0, 0), exit(game));

        List<String> cfg = Files.readAllLines(Paths.get("config", "gp_dbc.cfg"));
        for (String key : new String[] {"Check For Updates", "DIR_SAVE", "MIN_ALIGN_TO_JOIN", "MAX_ALIGN_TO_JOIN", "POS_EXIT_JAIL", "TIME_HANDCUFFING",
                "TIME_UNHANDCUFFING", "TIME_TO_GO_IN_JAIL", "FORMAT_TIME_JAIL", "DEFAULT_PLACE_CELL", "OP_JAIL_MANAGER", "MULT_JAIL_TIME", "REDUCE_ALIGN_KILL",
                "NICKNAME_FOR_CRIMINAL", "MAX_RATE_CRIMINAL", "MIN_RATE_TO_HAVE_POSITION", "MAX_TIME_BETWEEN_EACH_POSITION", "MIN_TIME_BETWEEN_EACH_POSITION",
                "REINCARNATION_RESET_CRIMINAL", "REINCARNATION_RESET_GP", "CRIMINAL_QUIT_IN_FIGHT_GO_TO_JAIL", "CRIMINAL_TIME_TO_QUIT_IN_FIGHT",
                "GP_CAN_BE_BAN_KILL_OTHER_GP", "BAN_TIME_KILLING_OTHER_GP", "GP_CAN_BE_BAN_BEING_BAD", "BAN_TIME_BEING_BAD", "RATE_CRIMINAL_NOT_SAFE"}) {
            int at = indexOfKey(cfg, key);
            // Each key must exist and sit under a line starting "# ". at > 0 fails both for a
            // missing key (-1) and for a key on the first line, which has nothing above it.
            assertTrue(at > 0 && cfg.get(at - 1).trim().startsWith("# "), key);
        }
    }

    /** The jail exit: x, y, z, dimension. */
    private static List<Object> exit(Game game) throws Exception {
        List<Object> exit = new java.util.ArrayList<Object>();
        // Each part is read through a dotted path such as pos_exit_jail.x, in the order of the
        // lists asserted: x, y, z, dimension.
        for (String field : new String[] {"x", "y", "z", "dimension"})
            exit.add(game.get("gallebex.gp_dbc.config.ConfigManager", "pos_exit_jail." + field));
        return exit;
    }

    private static int indexOfKey(List<String> cfg, String key) {
        // Returns the first line that starts with key= after trimming. The "=" keeps a key from
        // matching a longer key with the same start, and -1 means none.
        for (int i = 0; i < cfg.size(); i++)
            if (cfg.get(i).trim().startsWith(key + "="))
                return i;
        return -1;
    }

    @Test
    void valueEditedInTheFileIsUsedAtTheNextStart() throws Exception {
        // The three values are written after a bare first start, so only the second run can read
        // 3, 300 and the exit 5 70 -5 1.
        Game.run();
        Game.cfg("DEFAULT_PLACE_CELL", "3");
        Game.cfg("POS_EXIT_JAIL", "5 70 -5 1");
        Game.cfg("TIME_TO_GO_IN_JAIL", "300");

        Game game = Game.run();

        assertEquals(3, game.get("gallebex.gp_dbc.config.ConfigManager", "DEFAULT_PLACE_CELL"));
        assertEquals(300, game.get("gallebex.gp_dbc.config.ConfigManager", "TIME_TO_GO_IN_JAIL"));
        assertEquals(Arrays.asList(5, 70, -5, 1), exit(game));
    }

    @Test
    void configScreenChangeReloadsTheConfig() throws Exception {
        // "config" opens the screen and the second step sets Check For Updates to false. The
        // screen first lists true, and after closing, both the loaded field and the file line,
        // indented by four spaces, read false.
        Game game = Game.run("config", "config Check For Updates false");

        assertEquals(Arrays.asList("screen: GuiConfigGP", "screen: none"), game.lines("screen:"));
        assertTrue(game.out.contains("Check For Updates = true"), game.out);
        assertEquals(false, game.get("gallebex.gp_dbc.config.ConfigManager", "updateCheck"));
        assertTrue(Files.readAllLines(Paths.get("config", "gp_dbc.cfg")).contains("    Check For Updates=false"));
    }
}
