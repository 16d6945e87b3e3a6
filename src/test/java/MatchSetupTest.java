/*
 * Sets up one quick match across ordered tests, each leaving the game on the screen the next test
 * begins on. BeforeClass starts with sound on, opens team select 59 and sets the tick interval to
 * 20. The tests then go through team pick, comparison, overs and difficulty, the reserve swap, the
 * CPU XI, the toss and loading, and end in the batting order. They check both the static choices
 * in CricketGame and the instance arrays that loading fills: home and away player data, bowler
 * data and actors.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Setting up a quick match, in one game session, one step a test: team pick 59, comparison 5,
 * overs and difficulty 31, substitution 22/23, the CPU XI and a toss you win 21/18, batting
 * first through loading 13 to the batting order 24, and that order leading into play 14.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MatchSetupTest {

    private static CricketGame game;

    @BeforeClass
    public static void startAndOpenTeamSelect() throws Exception {
        GameHarness.startToMenu(GameHarness.SOFT_LEFT);
        game = GameHarness.game();
        GameHarness.go(GameHarness.FIRE, 59);
        game.setTickInterval(20);
    }

    @Test
    public void a_fireCyclesTheTeamsAndLeftSoftPicksOne() throws Exception {
        // Four FIREs from team 0 run 1, 2, 0, 1, so the teams cycle modulo three.
        GameHarness.key(GameHarness.FIRE, 4);
        assertEquals("FIRE cycles 0, 1, 2, 0, 1", 1, game.shownTeam);
        // Picking a team also sets cpuTeamChoice to a different team and gameType to 0.
        GameHarness.go(GameHarness.SOFT_LEFT, 5);
        assertEquals(1, CricketGame.playerTeamChoice);
        assertNotEquals("the CPU gets another team", 1, CricketGame.cpuTeamChoice);
        assertEquals("a quick match", 0, CricketGame.gameType);
    }

    @Test
    public void b_comparisonSwitchesSidesAndLoadsBothTeams() throws Exception {
        // On comparison 5, RIGHT and LEFT move selectedIndex between the two sides.
        GameHarness.key(GameHarness.RIGHT);
        assertEquals("the CPU side", 1, CricketGame.selectedIndex);
        GameHarness.key(GameHarness.LEFT);
        assertEquals("your side", 0, CricketGame.selectedIndex);
        // Leaving comparison loads both teams, so homeTeam and awayTeam now match the choices.
        GameHarness.go(GameHarness.SOFT_LEFT, 31);
        assertEquals(CricketGame.playerTeamChoice, game.homeTeam);
        assertEquals(CricketGame.cpuTeamChoice, game.awayTeam);
        // LookupTables.playerData has 15 rows per team, so team t starts at row 15 * t; that row's
        // first value must open awayPlayerData.
        assertEquals(LookupTables.playerData[15 * CricketGame.cpuTeamChoice][0], game.awayPlayerData[0][0]);
    }

    @Test
    public void c_oversAndDifficultyWrapAndSetTheQuota() throws Exception {
        // Overs cycle 5, 10 and on up to 20, wrapping both ways: LEFT from 5 gives 20, then two
        // RIGHTs give 5, then 10.
        GameHarness.key(GameHarness.LEFT);
        assertEquals("5 overs wraps down to 20", 20, game.oversLimit);
        GameHarness.key(GameHarness.RIGHT, 2);
        assertEquals("20 wraps up to 5, then 10", 10, game.oversLimit);
        // DOWN moves to the difficulty row, where LEFT from the starting level wraps to 2.
        GameHarness.key(GameHarness.DOWN);
        GameHarness.key(GameHarness.LEFT);
        assertEquals("difficulty wraps down to 2", 2, game.batsmanSkill);
        GameHarness.go(GameHarness.SOFT_LEFT, 22);
        // The quota is worked out on leaving the screen: 10 overs / 5 = 2 overs per bowler, and 3
        // power play overs.
        assertEquals("a bowler may bowl overs / 5", 2, game.maxOversPerBowler);
        assertEquals("power play overs for 10 overs", 3, game.powerPlayOvers);
        assertEquals(2, game.batsmanSkill);
    }

    @Test
    public void d_reserveReplacesAnUnlockedPlayerOnly() throws Exception {
        int locked = -1;
        int free = -1;
        // Scanning from 10 down to 0 leaves locked and free on the lowest matching index; column 4
        // of homeBowlerData at 1 or 2 marks a player who cannot be dropped.
        for (int i = 10; i >= 0; i--) {
            if (game.homeBowlerData[i][4] == 1 || game.homeBowlerData[i][4] == 2) {
                locked = i;
            } else {
                free = i;
            }
        }
        assertTrue("the XI has a keeper or star", locked >= 0);
        // Copies of row 12, the free row and the locked row, to compare after the swap.
        int[] reserve = game.homePlayerData[12].clone();
        int[] dropped = game.homePlayerData[free].clone();
        int[] keeper = game.homePlayerData[locked].clone();

        // STAR opens reserves 23; one DOWN and NUM5 takes a reserve back to 22 with swapPending
        // set.
        GameHarness.go(GameHarness.STAR, 23);
        GameHarness.key(GameHarness.DOWN);
        GameHarness.go(GameHarness.NUM5, 22);
        assertTrue("a swap is pending", game.swapPending);
        // Cursor from 0 to the locked row; NUM5 there leaves the row and the pending swap as they
        // were.
        GameHarness.key(GameHarness.DOWN, locked);
        GameHarness.key(GameHarness.NUM5);
        assertArrayEquals("the keeper or star cannot be dropped", keeper, game.homePlayerData[locked]);
        assertTrue(game.swapPending);
        // Moving by the gap between the two rows puts the cursor on the free row, where NUM5
        // completes the swap both ways.
        GameHarness.key(locked > free ? GameHarness.UP : GameHarness.DOWN, Math.abs(locked - free));
        GameHarness.key(GameHarness.NUM5);
        assertFalse(game.swapPending);
        assertArrayEquals("the reserve comes in", reserve, game.homePlayerData[free]);
        assertArrayEquals("the dropped player goes to the reserves", dropped, game.homePlayerData[12]);

        // A second pending swap, this time without DOWN, is cancelled by SOFT_RIGHT and leaves the
        // first swap in place.
        GameHarness.go(GameHarness.STAR, 23);
        GameHarness.go(GameHarness.NUM5, 22);
        GameHarness.key(GameHarness.SOFT_RIGHT);
        assertFalse("Back cancels the pending swap", game.swapPending);
        assertArrayEquals(reserve, game.homePlayerData[free]);
        GameHarness.go(GameHarness.SOFT_LEFT, 21);
    }

    @Test
    public void e_wonTossLetsYouBatThroughLoadingToTheOrder() throws Exception {
        // A random draw of 0 is set before the toss, which test e then wins.
        GameHarness.drawRandom(0);
        GameHarness.go(GameHarness.SOFT_LEFT, 18);
        assertTrue("you won the toss", game.wonToss);
        // 42 is the bat-or-bowl choice; SOFT_LEFT bats, and loading 13 runs until the batting
        // order 24.
        GameHarness.go(GameHarness.SOFT_LEFT, 42);
        GameHarness.go(GameHarness.SOFT_LEFT, 13);
        GameHarness.expectScreen(24, 10000);
        assertEquals("you bat", 0, CricketGame.gameMode);
        // matchesPlayed counts the match once loading has started it.
        assertEquals("a match has started", 1, game.matchesPlayed);
        // The actor array is built from actorTable with one entry per row; the run-up phase value
        // in actors[3][3] starts as the table's.
        assertEquals("the actors are built from the actor table", game.actorTable.length, game.actors.length);
        assertEquals(game.actorTable[3][3], game.actors[3][3]);
    }

    @Test
    public void f_battingOrderCarriesARowAndLeadsIntoPlay() throws Exception {
        int[] first = game.homePlayerData[0].clone();
        int[] second = game.homePlayerData[1].clone();
        // NUM5 picks up row 0; DOWN carries it, swapping it with row 1, and a second NUM5 drops
        // it.
        GameHarness.key(GameHarness.NUM5);
        assertTrue("5 picks the row up", game.isMovingRow);
        GameHarness.key(GameHarness.DOWN);
        assertArrayEquals("the row is carried down", first, game.homePlayerData[1]);
        assertArrayEquals(second, game.homePlayerData[0]);
        GameHarness.key(GameHarness.NUM5);
        assertFalse("5 drops it", game.isMovingRow);
        GameHarness.go(GameHarness.SOFT_LEFT, 14);
    }
}
