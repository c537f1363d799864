/*
 * Runs scripted games against the server-side rules: kills that raise criminal rates, criminals
 * who log out during a fight, jail terms ending online or at the next login, reincarnation,
 * alignment bans and data kept across a restart. Results are read from printed lines and from the
 * data files. There, criminal rows read uuid$name$rate$0, and inmate and ban rows start with
 * uuid~.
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

/** Jobs 16-21: kills, fleeing a fight, the jail term, reincarnation, alignment, persistence. */
class ServerRulesTest {

    @BeforeEach
    void firstStart() {
        Game.reset();
    }

    @Test
    void killsMakeCriminals() throws Exception {
        // Only Carl's alignment is raised to 60, so Bob's kills of Carl and of member Alex give
        // different shares. Alex's kill of Carl adds nothing, and only his kill of member Dan adds
        // 34, that is 2 × 17.
        Game game = Game.run("join Alex", "join Bob", "join Carl", "join Dan", "/gp addGP Alex", "/gp addGP Dan", "dbc Carl jrmcAlign 60",
                "kill Bob Carl", "kill Bob Alex", "kill Alex Carl", "kill Alex Dan");
        // Bob: (60 - 33) + 2 * (50 - 33); Alex, a member, only for killing a member, and banned for it.
        assertEquals(Arrays.asList(uuid("Bob") + "$Bob$61$0", uuid("Alex") + "$Alex$34$0"), lines(data("criminals")));
        assertTrue(game.out.contains("Alex: You were banned from the Galactic Patrol for killing a patrolman."), game.out);
        // The ban also takes Alex out of galactic_patrols, leaving Dan alone there.
        assertEquals(Collections.singletonList(uuid("Dan")), lines(data("galactic_patrols")));
    }

    @Test
    void rateIsCappedByCommandsAndKills() throws Exception {
        Game.run();
        Game.cfg("MAX_RATE_CRIMINAL", "20");
        // Carl is added at 50 and Bob's two kills would pass 20, yet both rows read 20, so the cap
        // holds for commands and kills alike.
        Game.run("join Bob", "join Carl", "join Dan", "/gp addCriminal 50 Carl", "kill Bob Dan", "kill Bob Dan");
        assertEquals(Arrays.asList(uuid("Carl") + "$Carl$20$0", uuid("Bob") + "$Bob$20$0"), lines(data("criminals")));
    }

    @Test
    void criminalLeavingAFightWithAPatrollerGoesToJail() throws Exception {
        // After the hurt between member Dan and criminal Bob, Bob logs out at once and lands in
        // the only cell.
        Game game = Game.run(script("join Alex op", "join Dan", "join Bob", cell(3, 3), "/gp addGP Dan", "/gp addCriminal 100 Bob", "hurt Dan Bob",
                "leave Bob"));
        // rate 100 x MULT_JAIL_TIME 17.28 = 1728 s
        assertEquals(Arrays.asList("Dan: Put in jail for 00:28:48"), game.lines("Dan: Put"));
        assertTrue(lines(data("Inmates")).get(0).startsWith(uuid("Bob") + "~1728~"));
        assertEquals(Collections.emptyList(), lines(data("criminals")));
    }

    @Test
    void leavingAfterTheFightTimeOrWithoutAPatrollerIsFree() throws Exception {
        Game.run();
        Game.cfg("CRIMINAL_TIME_TO_QUIT_IN_FIGHT", "1");
        // With a 1 s window, Bob leaves after 1.1 s, and Carl's fight was only with Bob, who is no
        // member, so neither is jailed.
        Game.run(script("join Alex op", "join Dan", "join Bob", "join Carl", cell(3, 3), "/gp addGP Dan", "/gp addCriminal 100 Bob",
                "/gp addCriminal 100 Carl", "hurt Bob Dan", "hurt Carl Bob", "wait 1.1", "leave Bob", "leave Carl"));
        assertEquals(Collections.emptyList(), lines(data("Inmates")));
    }

    @Test
    void jailTermEndsAtTheExitOnlineOrAtNextLogin() throws Exception {
        Game.run();
        Game.cfg("POS_EXIT_JAIL", "7 64 7 0");
        Game.cfg("DEFAULT_PLACE_CELL", "3");
        // Bob stays online and is moved to the exit, 7 64 7 taken at block centre as 7.5 64 7.5.
        // Carl is offline when his term ends and is freed at his next join. Dan is still jailed
        // and rejoins in his cell at 3.5 64 3.5.
        Game game = Game.run(script("join Alex op", "join Bob", "join Carl", "join Dan", cell(3, 3), "/gp inmate 1 Bob", "/gp inmate 1 Carl",
                "leave Carl", "/gp inmate 100 Dan", "dbc Dan jrmcRelease 50", "hurt Alex Dan", "wait 1.7", "where Bob", "join Carl", "where Carl",
                "leave Dan", "move Alex 9 64 9", "join Dan", "where Dan"));
        assertEquals(Arrays.asList("Bob at 7.5 64 7.5 in 0"), game.lines("Bob at"));
        assertEquals(Arrays.asList("Carl at 7.5 64 7.5 in 0"), game.lines("Carl at"));
        assertEquals(Arrays.asList("Dan at 3.5 64 3.5 in 0"), game.lines("Dan at"));
        assertEquals(Arrays.asList("Carl: You are out of jail."), game.lines("Carl: You are out"));
        assertEquals(1, game.lines("Dan: You are in jail for 00:01:3").size(), game.out);
        // Alex's hurt on the jailed Dan is cancelled, and Dan's jrmcRelease drops from 50 to 0.
        assertEquals(Arrays.asList("cancelled"), game.lines("cancelled"));
        assertEquals(0, game.dbc("Dan", "jrmcRelease"));
        // Carl's release at login leaves no row waiting in waitingToBeFree.
        assertEquals(Collections.emptyList(), lines(data("waitingToBeFree")));
    }

    @Test
    void reincarnationLeavesThePatrolAndClearsTheRecord() throws Exception {
        // The short wait lets both jrmcRencrnt changes take effect before the files are read.
        Game.run("join Alex", "join Bob", "/gp addGP Alex", "/gp addCriminal 10 Bob", "dbc Alex jrmcRencrnt 1", "dbc Bob jrmcRencrnt 1", "wait 0.1");
        assertEquals(Collections.emptyList(), lines(data("galactic_patrols")));
        assertEquals(Collections.emptyList(), lines(data("criminals")));
    }

    @Test
    void memberFallingBelowTheAlignmentIsBanned() throws Exception {
        Game game = Game.run("join Alex", "/gp addGP Alex", "dbc Alex jrmcAlign 32", "wait 0.1");
        // Alignment 32 gets Alex out, then banned for 48:00:00 with the reason. subList(1, 4)
        // skips his first line.
        assertEquals(Arrays.asList("Alex: You left the Galactic Patrol.", "Alex: You are banned from the Galactic Patrol. 48:00:00",
                "Alex: You were banned from the Galactic Patrol for being bad."), game.lines("Alex: You").subList(1, 4));
        assertTrue(lines(data("banned")).get(0).startsWith(uuid("Alex") + "~"));
    }

    @Test
    void everythingIsReadBackAtTheNextStart() throws Exception {
        // The first run saves a member, a criminal, a banned member, Fay's term ending while she
        // is offline, and Bob and Carl filling the cell's two places.
        Game.run(script("join Alex op", "join Bob", "join Carl", "join Dan", "join Erin", "join Fay", cell(0, 0), "/gp addGP Alex",
                "/gp addCriminal 10 Dan", "/gp addGP Erin", "/gp banGP 100 Erin", "/gp inmate 1 Fay", "leave Fay", "wait 1.7", "/gp inmate 100 Bob",
                "/gp inmate 100 Carl"));

        Game game = Game.run("join Alex op", "join Dan", "join Erin", "join Gus", "/gp inmate 10 Gus", "/gp removeGP Alex", "/gp addGP Dan",
                "/gp addGP Erin", "join Fay", "/gp removeJail 0 Alex");
        // The two inmates fill their cell again.
        assertEquals(Arrays.asList("Server: No cell is available.", "Server: Command failed", "Server: Command success", "Server: Command failed",
                "Server: Command failed", "Server: Command success"), game.lines("Server:"));
        assertEquals(Arrays.asList("Alex: You left the Galactic Patrol."), game.lines("Alex:"));
        assertEquals(Arrays.asList("Dan: A criminal can't join the Galactic Patrol."), game.lines("Dan:"));
        assertEquals("Erin: You are banned from the Galactic Patrol.", game.lines("Erin:").get(0));
        assertEquals(Arrays.asList("Fay: You are out of jail."), game.lines("Fay:"));

        // A third start greets Fay with nothing, so her release was saved and is not repeated.
        game = Game.run("join Fay");
        assertEquals(Collections.emptyList(), game.lines("Fay:"));
    }
}
