/*
 * Plays two short matches in one game session and checks innings change, results, summaries and
 * statistics. BeforeClass turns sound on, wins the toss, chooses to bat and reaches play 14. The
 * helpers lastBall and dice run inside waitUntil conditions, so their writes land at the moment
 * play reaches the wanted phase. They then hand the ball to the game loop. The static game and
 * runScorer carry state from test to test, and each test leaves the game on the screen the next
 * one starts from.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Innings change, result and statistics, in one game session of two 5-over matches. Each innings
 * is put by reflection on its last ball, with the non-striker holding the score set; the ball is
 * then played through the game with fixed dice. First match: you bat first and the CPU ties the
 * chase; the statistics follow it. Second match: the CPU bats first and you fall short.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MatchResultTest {

    /**
     * One CricketGame for the whole class; every test reads and writes its fields directly.
     */
    private static CricketGame game;

    @BeforeClass
    public static void startAMatchBattingFirst() throws Exception {
        GameHarness.startToMenu(GameHarness.SOFT_LEFT);
        game = GameHarness.game();
        // false chooses batting first; PauseMenuTest passes true to bowl.
        GameHarness.winTossAndChoose(false);
        GameHarness.go(GameHarness.SOFT_LEFT, 14);
    }

    // Fixes the dice; true, to be used in a condition checked between frames.
    private static boolean dice(int seed) {
        GameHarness.fixDice(seed);
        // Returning true lets the call close an && chain in a wait condition: it runs only after
        // the earlier checks hold, and then ends the wait.
        return true;
    }

    /**
     * Set by lastBall from column 0 of the non-striker's row, the value that tests a and c expect
     * to find as the top batsman in firstInningsBest[0] and secondInningsBest[0].
     */
    private static int runScorer;

    // The ball to come is the sixth of the last over; the non-striker has made all the runs.
    private static boolean lastBall(int runs) {
        // oversLimit is one more than oversBowled, so play is in the final over; 5 in column 12 of
        // the current bowler's row makes the next ball the sixth.
        game.oversBowled = (byte) (CricketGame.oversLimit - 1);
        game.bowlerStats[CricketGame.bowlerIndex][12] = 5;
        // scoreTotal and the non-striker's runs in column 12 get the same value, so he is the
        // innings' only scorer and becomes its top batsman.
        game.scoreTotal = runs;
        game.playerStats[game.nonStrikerIndex][12] = runs;
        runScorer = game.playerStats[game.nonStrikerIndex][0];
        return true;
    }

    // You bat and leave the CPU's last ball alone.
    private static void leaveTheLastBall(int runs) throws Exception {
        // The condition is polled until actors[3][3] reads 1; only then do lastBall and dice(5)
        // run, in that same check, so the state is set just as the CPU runs up. Test a shows these
        // dice give the bowler a wicket.
        GameHarness.waitUntil("the CPU's run-up", 10000, () -> game.actors[3][3] == 1 && lastBall(runs) && dice(5));
    }

    // You bowl the last ball: side, target, speed 3 and spin.
    private static void bowlTheLastBall(int runs) throws Exception {
        GameHarness.waitUntil("the run-up side choice", 10000, () -> game.actors[3][3] == 1 && lastBall(runs));
        // The two FIREs pick the run-up side and then the target.
        GameHarness.key(GameHarness.FIRE);
        GameHarness.key(GameHarness.FIRE);
        // pressWhen presses FIRE when the speed meter reads 3, then again when actors[3][3] reads
        // 4, fixing dice 200 just before. Test b shows this ball adds no run: the chase ends
        // exactly on the score it was set to.
        GameHarness.pressWhen(GameHarness.FIRE, "the speed meter at 3", 5000, () -> game.speedMeter == 3);
        GameHarness.pressWhen(GameHarness.FIRE, "the spin meter", 5000, () -> game.actors[3][3] == 4 && dice(200));
    }

    @Test
    public void a_theFirstInningsEndsWithTheCardsAndTheTarget() throws Exception {
        leaveTheLastBall(40);
        // Up to 60 s for the ball to be played and the innings to end on screen 25.
        GameHarness.expectScreen(25, 60000);
        int total = game.scoreTotal;
        int wickets = game.wicketCount;
        // A clone keeps the bowler's row as it stood at the innings' end; column 0 is later
        // matched to firstInningsBest[2] and column 17 holds the wicket.
        int[] bowler = game.bowlerStats[CricketGame.bowlerIndex].clone();
        assertTrue("the fixed dice give the bowler a wicket", wickets == 1 && bowler[17] == 1);
        assertTrue("the batting card's total", GameHarness.paintedText().endsWith("T128 -   " + total));
        // 25 batting card, then 28, then 54, the target screen.
        GameHarness.go(GameHarness.SOFT_LEFT, 28);
        GameHarness.go(GameHarness.SOFT_LEFT, 54);
        // firstInningsBest holds the top batsman in [0] and his runs in [1], the top bowler in [2]
        // and his wickets in [4]; 40 is the score lastBall gave the non-striker.
        assertEquals("the innings' top batsman", runScorer, game.firstInningsBest[0]);
        assertEquals(40, game.firstInningsBest[1]);
        assertEquals("and its top bowler", bowler[0], game.firstInningsBest[2]);
        assertEquals(1, game.firstInningsBest[4]);
        String text = GameHarness.paintedText();
        // The target is the total plus one; a total of 40 gives "41", followed by oversLimit.
        assertTrue("need the total plus one runs in the match's overs: " + text,
                text.endsWith("\n" + (total + 1) + " T222\n" + CricketGame.oversLimit + " T223"));
        // press then a 20 s wait, as screen 26 comes up only after the innings change.
        GameHarness.press(GameHarness.SOFT_LEFT);
        GameHarness.expectScreen(26, 20000);
        assertEquals("the roles swap: you bowl", 1, CricketGame.gameMode);
        assertEquals("the first innings is kept", total, game.firstInningsScore[0]);
        assertEquals(wickets, game.firstInningsScore[1]);
        // Both values are counts from zero, so a sum of 0 means no runs and no wickets yet.
        assertEquals("the second starts from nothing", 0, game.scoreTotal + game.wicketCount);
    }

    @Test
    public void b_aChaseEndingLevelIsATieAndTheCardsStillDraw() throws Exception {
        // The same route as PauseMenuTest takes when bowling: 40, 34, then SOFT_RIGHT into play
        // 14.
        GameHarness.go(GameHarness.SOFT_LEFT, 40);
        GameHarness.go(GameHarness.SOFT_LEFT, 34);
        GameHarness.go(GameHarness.SOFT_RIGHT, 14);
        // The chase is set level with the first innings; with the last ball adding nothing, the
        // result on 56 must be a tie.
        bowlTheLastBall(game.firstInningsScore[0]);
        GameHarness.expectScreen(56, 60000);
        assertEquals("the scores are level", game.firstInningsScore[0], game.scoreTotal);
        assertEquals("a tie", "T214", GameHarness.paintedText());
        // After the result, the batting card 25, the bowling card 28 and the summary 27 open in
        // turn; test c starts on 27.
        GameHarness.go(GameHarness.SOFT_LEFT, 25);
        assertTrue("the batting card draws", GameHarness.paintedText().endsWith("T128 -   " + game.scoreTotal));
        GameHarness.go(GameHarness.SOFT_LEFT, 28);
        assertTrue("the bowling card draws", GameHarness.paintedText().contains("OMRW\nT" + game.bowlerStats[CricketGame.bowlerIndex][0]));
        GameHarness.go(GameHarness.SOFT_LEFT, 27);
    }

    @Test
    public void c_theSummaryHoldsBothTotalsAndTheTopPerformers() throws Exception {
        // These are the game's own arrays, not copies, read after the second innings.
        int[] first = game.firstInningsBest;
        int[] second = game.secondInningsBest;
        assertEquals("the chase's top batsman", runScorer, second[0]);
        assertEquals(game.firstInningsScore[0], second[1]);
        String text = GameHarness.paintedText();
        // Team names are drawn as text ids 158 plus the team index, home first.
        assertTrue(text, text.contains("T" + (158 + game.homeTeam) + " VS T" + (158 + game.awayTeam)));
        assertTrue(text, text.endsWith(game.firstInningsScore[0] + "/" + game.firstInningsScore[1] + "\n" + game.scoreTotal + "/" + game.wicketCount
                + "\nT" + first[0] + first[1] + "\nT" + first[2] + first[3] + "/" + first[4] + "\nT" + second[0] + second[1] + "\nT214"));
        // SOFT_LEFT from the summary ends the match and returns to menu 4.
        GameHarness.go(GameHarness.SOFT_LEFT, 4);
    }

    @Test
    public void d_statisticsCountTheMatchAndYourFoursSixesAndWickets() throws Exception {
        // Fours and sixes are summed from columns 13 and 14 over all 15 rows of the first innings
        // card, the innings you batted.
        int fours = 0;
        int sixes = 0;
        for (int i = 0; i < 15; i++) {
            fours += game.firstInningsBatting[i][13];
            sixes += game.firstInningsBatting[i][14];
        }
        // Menu item 2 opens Options 8, whose second row opens statistics 47.
        GameHarness.key(GameHarness.DOWN, 2);
        GameHarness.go(GameHarness.FIRE, 8);
        GameHarness.key(GameHarness.DOWN);
        GameHarness.go(GameHarness.FIRE, 47);
        // You batted the first innings (its card is in firstInningsBatting) and bowled the second.
        assertTrue(GameHarness.paintedText().endsWith("T304\n1\n" + fours + "\n" + sixes + "\n" + game.wicketCount));
        GameHarness.go(GameHarness.SOFT_RIGHT, 8);
        GameHarness.go(GameHarness.SOFT_RIGHT, 4);
    }

    @Test
    public void e_theCpuBatsFirstAndWinsByTheRunsYouFallShort() throws Exception {
        // Draws 1, 0: the CPU wins the toss and chooses to bat.
        GameHarness.setupToToss(1, 0);
        // Screen 29 shows the toss result; OK goes through loading 13 to screen 26, since you bowl
        // first.
        GameHarness.expectScreen(29, 5000);
        GameHarness.go(GameHarness.SOFT_LEFT, 13);
        GameHarness.expectScreen(26, 10000);
        GameHarness.go(GameHarness.SOFT_LEFT, 40);
        GameHarness.go(GameHarness.SOFT_LEFT, 34);
        GameHarness.go(GameHarness.SOFT_RIGHT, 14);
        // The CPU's innings is put on 30 before its last ball.
        bowlTheLastBall(30);
        GameHarness.expectScreen(25, 60000);
        GameHarness.go(GameHarness.SOFT_LEFT, 28);
        GameHarness.go(GameHarness.SOFT_LEFT, 54);
        GameHarness.press(GameHarness.SOFT_LEFT);
        // After the innings change you bat: screen 24, then 40 and play 14.
        GameHarness.expectScreen(24, 20000);
        assertEquals("the roles swap: you bat", 0, CricketGame.gameMode);
        GameHarness.press(GameHarness.SOFT_LEFT);
        GameHarness.expectScreen(40, 20000);
        GameHarness.go(GameHarness.SOFT_LEFT, 14);
        // Your chase is set at 18 and the last ball, with dice 5, is left; the CPU wins unless
        // that ball makes up the gap.
        leaveTheLastBall(18);
        GameHarness.expectScreen(56, 60000);
        // For example, a first innings of 30 against 18 gives a margin of 12 if neither last ball
        // scored.
        int margin = game.firstInningsScore[0] - game.scoreTotal;
        assertTrue("you fall short", margin > 0);
        // The winner's name uses text id 171 plus the CPU team index.
        assertEquals("the CPU's side won by the margin in runs", "T209" + margin + " T211\nT" + (171 + game.awayTeam), GameHarness.paintedText());
        GameHarness.go(GameHarness.SOFT_LEFT, 25);
        GameHarness.go(GameHarness.SOFT_LEFT, 28);
        GameHarness.go(GameHarness.SOFT_LEFT, 27);
        String text = GameHarness.paintedText();
        assertTrue(text, text.endsWith("\nT" + (158 + game.awayTeam) + " T209\n" + margin + " T211"));
        GameHarness.go(GameHarness.SOFT_LEFT, 4);
        // matchesPlayed has counted both matches, the first from test a and this one.
        assertEquals("both matches are counted", 2, game.matchesPlayed);
    }
}
