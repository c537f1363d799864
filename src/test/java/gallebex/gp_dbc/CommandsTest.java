/*
 * Checks the /gp subcommands end to end. Each Game.run starts a fresh host in its own class
 * loader, feeds it console lines and returns what it printed, while files under gp_dbc/ stay
 * between runs of one test, so a later run checks what an earlier one saved. Assertions pick
 * printed lines by prefix and read the saved text files directly. Reset before each test deletes
 * config and data, so every test begins as a first start.
 */
package gallebex.gp_dbc;

import static gallebex.gp_dbc.Game.cell;
import static gallebex.gp_dbc.Game.data;
import static gallebex.gp_dbc.Game.lines;
import static gallebex.gp_dbc.Game.script;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 4-9: the /gp subcommands, typed at the console through the host, and the rules under them. */
class CommandsTest {
    /**
     * The UUID the host gives Bob, computed the same way, so saved lines can be matched against
     * it.
     */
    static final String BOB = uuid("Bob");
    /**
     * The server's closing line for each /gp attempt; the tests count these in order.
     */
    static final String SUCCESS = "Server: Command success";
    static final String FAILED = "Server: Command failed";

    static String uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
    }

    @BeforeEach
    void firstStart() {
        Game.reset();
    }

    @Test
    void addAndRemoveGP() throws Exception {
        // Alex is op and Bob is not; adding Bob saves his UUID as the only line of
        // galactic_patrols.
        Game game = Game.run("join Alex op", "join Bob", "/gp addGP Bob");
        assertEquals(Arrays.asList("Bob: You joined the Galactic Patrol."), game.lines("Bob:"));
        assertEquals(Collections.singletonList(BOB), lines(data("galactic_patrols")));

        // A new run reloads that file: the first removal succeeds, and the repeat gets its own
        // message and a failure line.
        game = Game.run("join Bob", "/gp removeGP Bob", "/gp removeGP Bob");
        assertEquals(Arrays.asList("Bob: You left the Galactic Patrol.", "Bob: You are not in the Galactic Patrol."), game.lines("Bob:"));
        assertEquals(Arrays.asList(SUCCESS, FAILED), game.lines("Server:"));
        assertEquals(Collections.emptyList(), lines(data("galactic_patrols")));
    }

    @Test
    void banAndLiftTheBan() throws Exception {
        // A 60-second ban takes Bob out of the patrol with the time shown as 00:01:00. His next
        // add is refused, and that message carries no time.
        Game game = Game.run("join Bob", "/gp addGP Bob", "/gp bangp 60 Bob", "/gp addGP Bob");
        assertEquals(Arrays.asList("Bob: You joined the Galactic Patrol.", "Bob: You left the Galactic Patrol.",
                "Bob: You are banned from the Galactic Patrol. 00:01:00", "Bob: You are banned from the Galactic Patrol."), game.lines("Bob: You"));
        // Only the UUID and the ~ after it are checked; the rest of the ban line is not.
        assertTrue(lines(data("banned")).get(0).startsWith(BOB + "~"));

        // removeBanGP succeeds once, and a repeat finds no ban.
        game = Game.run("join Bob", "/gp removeBanGP Bob", "/gp removeBanGP Bob");
        assertEquals(Arrays.asList(SUCCESS, FAILED), game.lines("Server:"));
        // The lifted ban stays lifted at the next start.
        game = Game.run("join Bob", "/gp addGP Bob");
        assertEquals(Arrays.asList("Bob: You joined the Galactic Patrol."), game.lines("Bob:"));
    }

    @Test
    void addAndRemoveCriminal() throws Exception {
        // Alex, who is in the patrol, cannot be made a criminal, so the third command fails and
        // only Bob's line is saved.
        Game game = Game.run("join Alex", "join Bob", "/gp addGP Alex", "/gp addCriminal 100 Bob", "/gp addCriminal 5 Alex");
        assertEquals(Arrays.asList(SUCCESS, SUCCESS, FAILED), game.lines("Server:"));
        // Bob's line ends in $100$0; the 100 is the rate given to addCriminal.
        assertEquals(Arrays.asList(BOB + "$Bob$100$0"), lines(data("criminals")));

        game = Game.run("join Bob", "/gp removeCriminal Bob", "/gp removeCriminal Bob");
        assertEquals(Arrays.asList(SUCCESS, FAILED), game.lines("Server:"));
        assertEquals(Collections.emptyList(), lines(data("criminals")));
    }

    @Test
    void inmateAndFreeInmate() throws Exception {
        // The first inmate fails while no cell exists. After cell(5, 5) Bob is put at that cell's
        // centre, a second inmate is refused, freeing sends him back to spawn, and a second free
        // fails.
        Game game = Game.run(script("join Alex op", "join Bob", "/gp inmate 30 Bob", cell(5, 5), "/gp inmate 30 Bob", "where Bob",
                "/gp inmate 30 Bob", "/gp freeInmate Bob", "where Bob", "/gp freeInmate Bob"));
        assertEquals(Arrays.asList("Server: No cell is available.", FAILED, "Server: Put in jail for 00:00:30", SUCCESS,
                "Server: This player is already in jail.", FAILED, SUCCESS, "Server: This player is not in jail.", FAILED), game.lines("Server:"));
        assertEquals(Arrays.asList("Bob at 5.5 64 5.5 in 0", "Bob at 0.5 64 0.5 in 0"), game.lines("Bob at"));
        assertEquals(Collections.emptyList(), lines(data("Inmates")));
    }

    @Test
    void removeJailByIdOrPositionTakesTheLowestFreeIdNext() throws Exception {
        // The last saved field is the id, starting at 0: cells at x 1, 2 and 3 take 0, 1 and 2.
        // Removing id 1 drops the x 2 cell, so the x 4 cell reuses id 1. The x 3 cell then goes by
        // position, and the repeat fails.
        Game game = Game.run(script("join Alex op", cell(1, 0), cell(2, 0), cell(3, 0), "/gp removeJail 1 Alex", cell(4, 0),
                "/gp removeJail 3 63 0 0 Alex", "/gp removeJail 3 63 0 0 Alex", "/gp removeJail x Alex", "/gp removeJail 1 2 Alex"));
        // A bad number gets the usage alone, without "Command success".
        assertEquals(Arrays.asList(SUCCESS, SUCCESS, FAILED, "Server: /gp removeJail <id>", "Server: /gp removeJail <id>",
                "Server: /gp removeJail <x> <y> <z> <dimension>"), game.lines("Server:"));
        assertEquals(Arrays.asList("1~63~0~0~2~0", "4~63~0~0~2~1"), lines(data("cells")));
    }

    @Test
    void usagePermissionAndCompletion() throws Exception {
        // Bob's command is refused to him alone and adds no Server line. A bad number or a missing
        // word prints that subcommand's usage, and Bob gets no completions.
        Game game = Game.run("join Alex op", "join Bob", "/gp", "/gp addGP", "/gp dance Bob", "Bob /gp addGP", "/gp inmate x Bob",
                "/gp addCriminal Bob", "/gp banGP x Bob", "tab Alex /gp re", "tab Alex /gp addGP B", "tab Bob /gp re");
        assertEquals(Arrays.asList("Server: /gp <text> [<player>]", "Server: /gp <text> [<player>]", "Server: Galactic Patrol: Command not found",
                "Server: /gp inmate sec [<player>]", "Server: /gp addCriminal <rate> [<player>]", "Server: /gp banGP <sec> [<player>]", FAILED),
                game.lines("Server:"));
        assertEquals(Arrays.asList("Bob: You do not have permission to use this command."), game.lines("Bob:"));
        assertEquals(Arrays.asList("completions: removeGP removeJail removeCriminal removeBanGP", "completions: Alex Bob", "completions: "),
                game.lines("completions:"));
    }

    @Test
    void joinChecksAlignmentBoundsThenCriminalThenBan() throws Exception {
        // Alignment 32 is too low and 101 too high, while 33 and 100 both let Edge join, so the
        // bounds are 33 to 100 inclusive. With a ban, a criminal record and alignment 0, Edge
        // hears about alignment first; at 50 he is told he is a criminal, and after removeCriminal
        // he is told of the ban. Once wait 1.1 outlasts the 1-second ban, he joins.
        Game game = Game.run("join Low", "dbc Low jrmcAlign 32", "/gp addGP Low", "join High", "dbc High jrmcAlign 101", "/gp addGP High",
                "join Edge", "dbc Edge jrmcAlign 33", "/gp addGP Edge", "/gp removeGP Edge", "dbc Edge jrmcAlign 100", "/gp addGP Edge",
                "/gp banGP 1 Edge", "/gp addCriminal 10 Edge", "dbc Edge jrmcAlign 0", "/gp addGP Edge", "dbc Edge jrmcAlign 50", "/gp addGP Edge",
                "/gp removeCriminal Edge", "/gp addGP Edge", "wait 1.1", "/gp addGP Edge");
        assertEquals(Arrays.asList("Low: Your alignment is too low to join the Galactic Patrol."), game.lines("Low:"));
        assertEquals(Arrays.asList("High: Your alignment is too high to join the Galactic Patrol."), game.lines("High:"));
        assertEquals(Arrays.asList("Edge: You joined the Galactic Patrol.", "Edge: You left the Galactic Patrol.", "Edge: You joined the Galactic Patrol.",
                "Edge: You left the Galactic Patrol.", "Edge: You are banned from the Galactic Patrol. 00:00:01",
                "Edge: Your alignment is too low to join the Galactic Patrol.", "Edge: A criminal can't join the Galactic Patrol.",
                "Edge: You are banned from the Galactic Patrol.", "Edge: You joined the Galactic Patrol."), edge(game));
    }

    /** Edge's lines but the time left of his ban, which a slow start can round down. */
    private static List<String> edge(Game game) {
        List<String> said = game.lines("Edge:");
        // Only the countdown lines of their own go; the ban message with its time appended starts
        // "Edge: You" and stays.
        said.removeIf(line -> line.startsWith("Edge: 00:"));
        return said;
    }
}
