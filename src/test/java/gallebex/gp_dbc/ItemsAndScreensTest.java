/*
 * Runs scripted games against the jail manager, the criminal tracker and the handcuffs, and checks
 * each result through the lines the game prints, the rows of the saved data files and one screen
 * field read back by name. Lines are picked by their prefix, such as "Alex:" or "text:", so each
 * assertion sees only one speaker or one kind of output. Several tests call settings first, and
 * most of the handcuff tests build on PATROL_AND_CRIMINAL.
 */
package gallebex.gp_dbc;

import static gallebex.gp_dbc.CommandsTest.uuid;
import static gallebex.gp_dbc.Game.cell;
import static gallebex.gp_dbc.Game.data;
import static gallebex.gp_dbc.Game.lines;
import static gallebex.gp_dbc.Game.script;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 10-15: the jail manager, the criminal tracker, handcuffs, the cuffed player, unhandcuffing. */
class ItemsAndScreensTest {
    /** Alex, an op of the patrol, holds handcuffs beside a cell; Bob, a criminal of rate 100, stands 2 blocks away. */
    static final String[] PATROL_AND_CRIMINAL = script(cell(0, 0), "/gp addGP Alex", "/gp addCriminal 100 Bob", "move Bob 2.5 64 0.5",
            "hold Alex gp_handcuff", "look Alex Bob");

    @BeforeEach
    void firstStart() {
        Game.reset();
    }

    /** A first start, then these settings in the cfg. */
    static void settings(String... keyValues) throws Exception {
        // A bare run comes first, the same order the cfg tests use, so the values below are read
        // from the next Game.run on.
        Game.run();
        // Reads the arguments as key, value pairs; an odd count makes keyValues[i + 1] throw
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2)
            Game.cfg(keyValues[i], keyValues[i + 1]);
    }

    @Test
    void jailManagerAddsTheCellLookedAtForOpsOnly() throws Exception {
        // Bob joins without op and gets no line at all, though he sneaks and uses the manager just
        // like Alex.
        Game game = Game.run(script("join Alex op", "join Bob", cell(2, 0), "hold Bob jail_manager", "sneak Bob on", "look Bob 1 63 0", "use Bob",
                "sneak Alex on", "move Alex 0.5 64 0.5", "look Alex 9 63 0", "use Alex"));
        assertEquals(Arrays.asList("Alex: x: 2 y: 63 z: 0", "Alex: Cell added."), game.lines("Alex:"));
        assertEquals(Collections.emptyList(), game.lines("Bob:"));
        // A cells row reads x~y~z~dimension~places~number, as the later rows show: 2 places unless
        // edited, numbered from 0.
        assertEquals(Arrays.asList("2~63~0~0~2~0"), lines(data("cells")));
    }

    @Test
    void jailManagerScreenListsSelectsDeletesAndEdits() throws Exception {
        Game game = Game.run(script("join Alex op", "join Bob", cell(1, 0), cell(2, 0), "/gp inmate 100 Bob", "hold Alex jail_manager", "use Alex",
                "click -2", "render", "click 1", "render", "click 0", "type 4", "click -1", "click 0", "render", "type x", "click -1", "click 0"));
        assertEquals(Arrays.asList("screen: GuiJailManager", "screen: GuiJailManager", "screen: GuiJailManager"), game.lines("screen:"));
        // Bob is jailed in one of the two cells. If his Inmates row ends with cell #1's position
        // (x 2), row #1 shows 1/2 and row #0 shows 0/2; otherwise the counts swap.
        String row2 = lines(data("Inmates")).get(0).endsWith("~2~63~0~0") ? "text: Cell #1 1/2" : "text: Cell #1 0/2";
        String row1 = row2.endsWith("1/2") ? "text: Cell #0 0/" : "text: Cell #0 1/";
        // Cell #1 selected and hovered (its position shown), deleted, then #0 edited to 4 places.
        assertEquals(Arrays.asList(row1 + "2", row2, "text: x: 2 y :63 z: 0 dim: 0", "text: ", row1 + "2", "text: ", row1 + "4", "text: "),
                game.lines("text:"));
        // Typing "x" gives no number, so the second edit fails with this error and cell #0 keeps
        // the 4 places set before.
        assertEquals(Arrays.asList("Alex: Error edit cell"), game.lines("Alex: Error"));
        // Cell #1 is gone after the delete, and #0 keeps its number 0 with 4 places.
        assertEquals(Arrays.asList("1~63~0~0~4~0"), lines(data("cells")));
    }

    @Test
    void jailManagerScreenScrollsWithinItsRowsAndHiddenRowsTakeNoClick() throws Exception {
        Game game = Game.run(script("join Alex op", cell(1, 0), cell(2, 0), cell(3, 0), cell(4, 0), cell(1, 1), cell(2, 1), cell(3, 1), cell(4, 1),
                cell(5, 1), "hold Alex jail_manager", "use Alex", "click -2", "type 4", "click 0", "render", "click -3", "click 1", "scroll -1", "scroll -1",
                "scroll -1", "scroll -1", "scroll -1"));
        // Cell #8's row lies hidden under edit and delete: they reach the selected #1 and #2.
        assertEquals(Arrays.asList("1~63~0~0~2~0", "2~63~0~0~4~1", "4~63~0~0~2~3", "1~63~1~0~2~4", "2~63~1~0~2~5", "3~63~1~0~2~6",
                "4~63~1~0~2~7", "5~63~1~0~2~8"), lines(data("cells")));
        // Nor does #8 show its position over edit.
        assertEquals(Collections.emptyList(), game.lines("text: x:"));
        // 8 rows left, 6 visible: 2 rows of 11 px down at most.
        assertEquals(-22, game.get("gallebex.gp_dbc.gui.JailManager.GuiJailManager", "scroll_y"));
    }

    @Test
    void criminalTrackerShowsPositionsToMembersFromTheRate() throws Exception {
        // Alex uses the tracker before he joins the patrol, so every position is unknown. After
        // /gp addGP, Bob's position shows at rate 1000 but Carl's stays unknown at 999, so the
        // default bound lies between them.
        Game game = Game.run("join Alex", "join Bob", "join Carl", "/gp addCriminal 1000 Bob", "/gp addCriminal 999 Carl", "move Bob 7 64 -3",
                "hold Alex criminal_tracker", "use Alex", "render", "/gp addGP Alex", "click 0", "render");
        assertEquals(Arrays.asList("screen: GuiCriminalTracker", "screen: GuiCriminalTracker"), game.lines("screen:"));
        assertEquals(Arrays.asList("text: Bob", "text: Position unknown", "text: Rate: 1000", "text: Carl", "text: Position unknown", "text: Rate: 999",
                "text: Bob", "text: x:7", "text: y:64", "text: z:-3", "text: Overworld", "text: 00 - 00:00:00", "text: Rate: 1000", "text: Carl",
                "text: Position unknown", "text: Rate: 999"), game.lines("text:"));
    }

    @Test
    void higherRatesGetTheirPositionRefreshedSooner() throws Exception {
        // With MIN at 0 the wait runs from 0 s at the top rate up to 60 s. At a tenth of the top
        // rate, Carl's wait works out to 60 − 6 = 54 s.
        settings("MAX_TIME_BETWEEN_EACH_POSITION", "60", "MIN_TIME_BETWEEN_EACH_POSITION", "0");
        // Bob and Carl move only after the tracker opens. Bob's new x 8 shows at once, while Carl
        // still shows x 0 from before his move.
        Game game = Game.run("join Alex", "join Bob", "join Carl", "/gp addGP Alex", "/gp addCriminal 10000 Bob", "/gp addCriminal 1000 Carl",
                "hold Alex criminal_tracker", "use Alex", "move Bob 8 64 0", "move Carl 9 64 0", "click 0", "render");
        // At the top rate the position is new at every look; at a tenth of it, after 54 s.
        assertEquals(Arrays.asList("text: x:8", "text: x:0"), game.lines("text: x:"));
    }

    @Test
    void knockedOutCriminalIsCuffedAtOnceWithOneHandcuff() throws Exception {
        // Once jrmcHar4va is 1, a single use cuffs Bob with no release step, unlike the timed
        // handcuffing below. Afterwards the value reads 120.
        Game game = Game.run(script("join Alex op", "join Bob", PATROL_AND_CRIMINAL, "dbc Bob jrmcHar4va 1", "use Alex"));
        assertEquals(Arrays.asList("Alex: You handcuffed him."), game.lines("Alex: You handcuffed"));
        assertEquals(Arrays.asList("Bob: You are handcuffed: you go to jail in 60 seconds."), game.lines("Bob:"));
        assertEquals(1, game.held("Alex"));
        assertEquals(120, game.dbc("Bob", "jrmcHar4va"));
    }

    @Test
    void handcuffsCloseOnReleaseWithinTheWindowOnly() throws Exception {
        settings("TIME_HANDCUFFING", "1");
        // With TIME_HANDCUFFING at 1, a release after 0.5 s is too soon and one after 3.1 s too
        // late. Only the hold of 1.3 s cuffs, yet Bob is warned at each of the three uses.
        Game game = Game.run(script("join Alex op", "join Bob", PATROL_AND_CRIMINAL, "use Alex", "wait 0.5", "release Alex", "use Alex", "wait 3.1",
                "release Alex", "use Alex", "wait 1.3", "release Alex"));
        assertEquals(Arrays.asList("Alex: You handcuffed him."), game.lines("Alex: You handcuffed"));
        assertEquals(3, game.lines("Bob: Someone is handcuffing you...").size());
        assertEquals(1, game.held("Alex"));
    }

    @Test
    void eachRefusalOfTheHandcuffsHasItsMessage() throws Exception {
        // Each block of steps provokes the next refusal in the list. In order: no cell yet, Alex
        // not a member, Dan a member, Erin not a criminal, Bob with jrmcAlv 1, both moved to
        // dimension 22, Bob jailed, Erin cuffed twice, then Carl after Bob and Dan fill the cell's
        // two places.
        Game game = Game.run(script("join Alex op", "join Bob", "join Dan", "join Erin", "join Carl", "/gp addCriminal 100 Bob", "move Bob 2.5 64 0.5",
                "move Dan 0.5 64 2.5", "move Erin 0.5 64 -1.5", "move Carl 0.5 64 7.5", "hold Alex gp_handcuff", "look Alex Bob", "use Alex",
                cell(0, 0), "hold Alex gp_handcuff", "look Alex Bob", "use Alex",
                "/gp addGP Alex", "/gp addGP Dan", "look Alex Dan", "use Alex",
                "look Alex Erin", "use Alex",
                "dbc Bob jrmcAlv 1", "look Alex Bob", "use Alex", "dbc Bob jrmcAlv 0",
                "move Bob 2.5 64 0.5 22", "move Alex 0.5 64 0.5 22", "look Alex Bob", "use Alex", "move Bob 2.5 64 0.5 0", "move Alex 0.5 64 0.5 0",
                "/gp inmate 10 Bob", "use Alex",
                "move Alex 0.5 64 -3.5", "/gp addCriminal 10 Erin", "dbc Erin jrmcHar4va 1", "look Alex Erin", "use Alex", "use Alex",
                "/gp inmate 10 Dan", "/gp addCriminal 10 Carl", "move Alex 0.5 64 5.5", "look Alex Carl", "use Alex"));
        java.util.List<String> refusals = Arrays.asList("Alex: No cell is available.", "Alex: You are not a member of the Galactic Patrol.",
                "Alex: This player is a member of the Galactic Patrol.", "Alex: This player is not a criminal.", "Alex: You can't handcuff a dead player.",
                "Alex: You can't handcuff a player in Hell.", "Alex: This player is already in jail.", "Alex: This player is already handcuffed.",
                "Alex: No cell is available.");
        java.util.List<String> said = game.lines("Alex:");
        // retainAll drops every line of Alex's that is not a refusal but keeps repeats and their
        // order. So "No cell is available." must come twice, first and last.
        said.retainAll(refusals);
        assertEquals(refusals, said);
    }

    @Test
    void cuffedPlayerSeesTheCountdownThenGoesToJail() throws Exception {
        // A 2 s countdown lets Bob reach jail within the 2.7 s wait.
        settings("TIME_TO_GO_IN_JAIL", "2");
        // Dan starts to free him, then logs out: that release ends.
        Game game = Game.run(script("join Bob", "join Alex op", PATROL_AND_CRIMINAL, "dbc Bob jrmcHar4va 1", "use Alex", "render", "join Dan",
                "move Dan 4.5 64 0.5", "look Dan Bob", "sneak Dan on", "interact Dan Bob", "leave Dan", "wait 2.7", "render"));
        // Only the first render prints text. The one after the wait prints none, so the countdown
        // is gone once Bob is jailed.
        assertEquals(Arrays.asList("text: Jail in 1s"), game.lines("text:"));
        // Rate 100 gives 1728 s, which is 28 min 48 s, printed as 00:28:48.
        assertEquals(Arrays.asList("Alex: Put in jail for 00:28:48"), game.lines("Alex: Put"));
        assertTrue(lines(data("Inmates")).get(0).startsWith(uuid("Bob") + "~1728~"));
        // Going to jail removes Bob's criminals row.
        assertEquals(Collections.emptyList(), lines(data("criminals")));
    }

    @Test
    void cuffedCriminalWithNoFreeCellKeepsHisRecord() throws Exception {
        settings("DEFAULT_PLACE_CELL", "1");
        // With one place per cell, Carl's term takes the only place. When the cuffed Bob logs out
        // there is no cell, and his row stays as uuid$name$rate$0 with rate 100.
        Game game = Game.run(script("join Bob", "join Alex op", "join Carl", "move Carl 6.5 64 6.5", PATROL_AND_CRIMINAL, "dbc Bob jrmcHar4va 1",
                "use Alex", "/gp inmate 100 Carl", "leave Bob"));
        assertEquals(Arrays.asList("Alex: No cell is available."), game.lines("Alex: No cell"));
        assertEquals(Arrays.asList(uuid("Bob") + "$Bob$100$0"), lines(data("criminals")));
    }

    @Test
    void nearbyPlayersSeeTheIconAndLoggingOutCuffedJails() throws Exception {
        settings("TIME_TO_GO_IN_JAIL", "2");
        // Bob logs out before the 2 s run out and is still jailed at once. The render before shows
        // the single text line "1".
        Game game = Game.run(script("join Alex op", "join Bob", PATROL_AND_CRIMINAL, "dbc Bob jrmcHar4va 1", "use Alex", "render", "leave Bob"));
        assertEquals(Arrays.asList("text: 1"), game.lines("text:"));
        assertEquals(Arrays.asList("Alex: Put in jail for 00:28:48"), game.lines("Alex: Put"));
    }

    @Test
    void unhandcuffingStopsWhenTheLiberatorLetsGoAndFreesInTime() throws Exception {
        settings("TIME_UNHANDCUFFING", "1");
        // TIME_UNHANDCUFFING is 1. Dan's first try ends when he stops sneaking and the second when
        // the mouse goes up. The third is held 1.7 s, longer than the 1 s needed, so Bob is freed.
        Game game = Game.run(script("join Dan", "join Alex op", "join Bob", PATROL_AND_CRIMINAL, "dbc Bob jrmcHar4va 1", "use Alex",
                "move Dan 4.5 64 0.5", "look Dan Bob", "sneak Dan on", "interact Dan Bob", "mouse down", "sneak Dan off", "wait 0.6",
                "sneak Dan on", "interact Dan Bob", "mouse up", "wait 0.6", "interact Dan Bob", "mouse down", "wait 1.7"));
        assertEquals(Arrays.asList("Dan: You are unhandcuffing someone...", "Dan: You stopped unhandcuffing.", "Dan: You are unhandcuffing someone...",
                "Dan: You stopped unhandcuffing.", "Dan: You are unhandcuffing someone..."), game.lines("Dan:"));
        assertEquals(Arrays.asList("Bob: You are free."), game.lines("Bob: You are free"));
        // Freeing Bob sets jrmcHar4va back from 120 to 0.
        assertEquals(0, game.dbc("Bob", "jrmcHar4va"));
    }
}
