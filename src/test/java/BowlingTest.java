import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Bowling, in one game session: the CPU wins the toss and puts you in to bowl; picking the bowler
 * 26 and its card 40, setting the field 34/33 in the power play, and bowling a delivery through the side, target,
 * speed and spin meters.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BowlingTest {

    private static CricketGame game;

    @BeforeClass
    public static void startAMatchWhereTheCpuSendsYouToBowl() throws Exception {
        GameHarness.startToMenu(GameHarness.SOFT_LEFT);
        game = GameHarness.game();
        // Draws 1, 0: the CPU wins the toss and chooses to bat.
        GameHarness.setupToToss(1, 0);
        GameHarness.expectScreen(29, 5000);
        GameHarness.go(GameHarness.SOFT_LEFT, 13);
        GameHarness.expectScreen(26, 10000);
        assertEquals("the CPU's choice: you bowl", 1, CricketGame.gameMode);
    }

    private static int keeper() {
        for (int i = 0; i < 11; i++) {
            if (game.bowlerStats[i][4] == 1) {
                return i;
            }
        }
        throw new AssertionError("the XI has no keeper");
    }

    @Test
    public void a_theBowlerListLeavesOutTheKeeperAndItsCardCommitsTheChoice() throws Exception {
        int keeper = keeper();
        int listed = (Integer) GameHarness.get(game, CricketGame.class, "lastChoice2") + 1;
        assertEquals("ten of the XI may bowl", 10, listed);
        for (int i = 0; i < listed; i++) {
            assertNotEquals("the keeper is not listed", keeper, game.playerOrder[i]);
        }
        GameHarness.key(GameHarness.UP);
        assertEquals("the cursor wraps to the last bowler", listed - 1, CricketGame.selectedIndex);
        GameHarness.go(GameHarness.SOFT_LEFT, 40);
        assertEquals(game.playerOrder[listed - 1], game.choiceTicks);
        GameHarness.go(GameHarness.SOFT_RIGHT, 26);
        GameHarness.go(GameHarness.SOFT_LEFT, 40);
        GameHarness.go(GameHarness.SOFT_LEFT, 34);
        assertEquals("the card's OK makes the choice the bowler", game.choiceTicks, CricketGame.bowlerIndex);
        assertEquals(CricketGame.bowlerIndex, CricketGame.lastBowler);
    }

    @Test
    public void b_settingTheFieldInThePowerPlayKeepsToItsFormations() throws Exception {
        GameHarness.go(GameHarness.SOFT_LEFT, 33);
        GameHarness.key(GameHarness.DOWN, 3);
        assertEquals("the power play allows formations 0 to 2 only", (byte) 2, formation());
        int[][] before = new int[11][];
        for (int i = 0; i < 11; i++) {
            before[i] = game.fielderState[i].clone();
        }
        GameHarness.key(GameHarness.UP);
        assertEquals((byte) 1, formation());
        boolean moved = false;
        for (int i = 0; i < 11; i++) {
            moved |= before[i][0] != game.fielderState[i][0] || before[i][1] != game.fielderState[i][1];
        }
        assertTrue("the fielders move to the new formation", moved);
        GameHarness.go(GameHarness.SOFT_LEFT, 14);
        assertEquals("OK keeps it", (byte) 1, formation());
    }

    private static Object formation() {
        return GameHarness.get(game, CricketGame.class, "formationIndex");
    }

    @Test
    public void c_speedLockedAtTheTopIsANoBall() throws Exception {
        game.setTickInterval(20);
        // Fixed dice, so that the delivery takes the same course every run.
        CricketGame.random = new Random(7);
        GameHarness.set(game, CricketGame.class, "random2", new Random(7));
        int bowler = CricketGame.bowlerIndex;
        GameHarness.waitUntil("the run-up side choice", 10000, () -> game.actors[3][3] == 1);
        GameHarness.key(GameHarness.RIGHT);
        assertEquals("RIGHT: round the wicket", 1, game.bowlerStats[bowler][11]);
        GameHarness.key(GameHarness.FIRE);
        assertEquals("the side is locked; aiming", 2, game.actors[3][3]);
        int x = game.targetX;
        GameHarness.key(GameHarness.LEFT);
        assertTrue("LEFT moves the target", game.targetX < x);
        GameHarness.key(GameHarness.FIRE);
        assertEquals("the target is locked; speed", 3, game.actors[3][3]);
        // FIRE while the speed meter has just reached its top (it holds there for two frames).
        GameHarness.pressWhen(GameHarness.FIRE, "the speed meter at 5", 5000,
                () -> game.ballVariant == 5 && game.swingTick == 0);
        GameHarness.waitUntil("the spin meter", 1000, () -> game.actors[3][3] == 4);
        assertEquals(5, game.ballSpeedValue);
        GameHarness.key(GameHarness.FIRE);
        assertEquals("the ball is bowled", 5, game.actors[3][3]);
        assertTrue("a no-ball", game.batterOut);
        int score = game.scoreTotal;
        GameHarness.waitUntil("the end of the delivery", 30000, () -> !game.batterOut);
        assertEquals("one extra run", 1, game.extrasRuns);
        assertTrue("at least the extra run is scored", game.scoreTotal >= score + 1);
        assertEquals("a no-ball is not a legal ball of the over", 0, game.bowlerStats[bowler][12]);
        assertTrue("the next ball is a free hit", game.bowlerOut);
        assertFalse(game.ballDead);
    }
}
