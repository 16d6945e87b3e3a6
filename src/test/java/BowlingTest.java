import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.function.IntSupplier;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Bowling, in one game session: the CPU wins the toss and puts you in to bowl; picking the bowler
 * 26 and its card 40, setting the field 34/33 in the power play, and bowling a delivery through the side, target,
 * speed and spin meters; throwing the fielded ball to either end, the star's special
 * delivery, the bowlers offered for the second over, and the search for a chaser.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BowlingTest {

    private static CricketGame game;

    @BeforeClass
    public static void startAMatchWhereTheCpuSendsYouToBowl() throws Exception {
        GameHarness.startToMenu(GameHarness.SOFT_LEFT);
        game = GameHarness.game();
        // Fixed dice from here on: the CPU's team, then (draws 1, 0) the CPU wins the toss and
        // chooses to bat.
        GameHarness.fixDice(1);
        GameHarness.setupToToss(1, 0);
        GameHarness.expectScreen(29, 5000);
        GameHarness.fixDice(2);
        GameHarness.go(GameHarness.SOFT_LEFT, 13);
        GameHarness.expectScreen(26, 10000);
        assertEquals("the CPU's choice: you bowl", 1, CricketGame.gameMode);
    }

    private static final int HASH = 35;

    // Waits for the next delivery and keeps the side it is bowled from; the target is next.
    private static void runUp() throws Exception {
        GameHarness.waitUntil("the run-up side choice", 30000, () -> game.actors[3][3] == 1 && CricketGame.SCREEN == 14);
        GameHarness.key(GameHarness.FIRE);
    }

    // Locks the target and stops the speed meter at the given value (rising); the spin meter is next.
    private static void aim(int speed) throws Exception {
        GameHarness.key(GameHarness.FIRE);
        GameHarness.pressWhen(GameHarness.FIRE, "the speed meter at " + speed, 5000,
                () -> game.speedMeter == speed && game.speedMeterTick == 0);
        GameHarness.waitUntil("the spin meter", 1000, () -> game.actors[3][3] == 4);
    }

    // Presses the key that releases the ball, with fixed dice from the release on.
    private static void release(int key, long seed) throws Exception {
        GameHarness.pressWhen(key, "the release", 1000, () -> {
            GameHarness.fixDice(seed);
            return true;
        });
    }

    private static void bowl(int speed, long seed) throws Exception {
        aim(speed);
        release(GameHarness.FIRE, seed);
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
        int listed = (Integer) GameHarness.get(game, CricketGame.class, "lastEligibleIndex") + 1;
        assertEquals("ten of the XI may bowl", 10, listed);
        for (int i = 0; i < listed; i++) {
            assertNotEquals("the keeper is not listed", keeper, game.eligibleBowlers[i]);
        }
        GameHarness.key(GameHarness.UP);
        assertEquals("the cursor wraps to the last bowler", listed - 1, CricketGame.selectedIndex);
        GameHarness.go(GameHarness.SOFT_LEFT, 40);
        assertEquals(game.eligibleBowlers[listed - 1], game.chosenBowler);
        GameHarness.go(GameHarness.SOFT_RIGHT, 26);
        GameHarness.go(GameHarness.SOFT_LEFT, 40);
        GameHarness.go(GameHarness.SOFT_LEFT, 34);
        assertEquals("the card's OK makes the choice the bowler", game.chosenBowler, CricketGame.bowlerIndex);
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

    // Watches a meter until it has been to the given top and back to 0; its lowest and highest.
    private static int[] swing(IntSupplier meter, int top) throws Exception {
        int[] seen = {Integer.MAX_VALUE, Integer.MIN_VALUE};
        GameHarness.waitUntil("a full swing of the meter", 5000, () -> {
            int v = meter.getAsInt();
            seen[0] = Math.min(seen[0], v);
            seen[1] = Math.max(seen[1], v);
            return seen[1] >= top && v == 0;
        });
        return seen;
    }

    private static Object formation() {
        return GameHarness.get(game, CricketGame.class, "formationIndex");
    }

    @Test
    public void c_speedLockedAtTheTopIsANoBall() throws Exception {
        game.setTickInterval(20);
        // Fixed dice, so that the delivery takes the same course every run.
        GameHarness.fixDice(7);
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
        int[] speed = swing(() -> game.speedMeter, 5);
        assertEquals("the speed meter swings from 0", 0, speed[0]);
        assertEquals("up to 5 and back", 5, speed[1]);
        // FIRE while the speed meter has just reached its top (it holds there for two frames).
        GameHarness.pressWhen(GameHarness.FIRE, "the speed meter at 5", 5000,
                () -> game.speedMeter == 5 && game.speedMeterTick == 0);
        GameHarness.waitUntil("the spin meter", 1000, () -> game.actors[3][3] == 4);
        assertEquals(5, game.ballSpeedValue);
        int top = LookupTables.bowlerTypeStats[CricketGame.bowlerType][4] * 8;
        int[] spin = swing(() -> game.spinValue, top);
        assertEquals("the spin meter swings from 0", 0, spin[0]);
        assertEquals("up to eight times the bowler type's spin and back", top, spin[1]);
        GameHarness.key(GameHarness.FIRE);
        assertEquals("the ball is bowled", 5, game.actors[3][3]);
        assertTrue("a no-ball", game.noBallCalled);
        int score = game.scoreTotal;
        GameHarness.waitUntil("the end of the delivery", 30000, () -> !game.noBallCalled);
        assertEquals("one extra run", 1, game.extrasRuns);
        assertTrue("at least the extra run is scored", game.scoreTotal >= score + 1);
        assertEquals("a no-ball is not a legal ball of the over", 0, game.bowlerStats[bowler][12]);
        assertTrue("the next ball is a free hit", game.isFreeHit);
        assertFalse(game.inReplay);
    }

    // The fielder holding the ball (fielder state 5, the throw bar filling), or -1.
    private static int holder() {
        for (int i = 0; i < 9; i++) {
            if (game.fielderState[i][2] == 5) {
                return i;
            }
        }
        return -1;
    }

    // The throw beat the running batsman: a wicket, its card 25, then play again.
    private static void runOut(int wickets) throws Exception {
        GameHarness.expectScreen(25, 10000);
        assertEquals("a run-out", wickets + 1, game.wicketCount);
        GameHarness.go(GameHarness.SOFT_LEFT, 14);
    }

    @Test
    public void d_downThrowsTheFieldedBallToTheBowlersEnd() throws Exception {
        int bowler = CricketGame.bowlerIndex;
        int wickets = game.wicketCount;
        int balls = game.bowlerStats[bowler][12];
        runUp();
        bowl(4, 4);
        GameHarness.pressWhen(GameHarness.DOWN, "a fielder holding the ball", 30000, () -> holder() >= 0);
        GameHarness.waitUntil("the throw", 1000, () -> game.actors[3][3] == 11);
        assertEquals("thrown to the bowler's end", 2, game.throwTarget);
        GameHarness.waitUntil("the bowler taking the ball", 10000, () -> game.actors[4][3] >= 6);
        assertEquals(20, game.actors[3][3]);
        GameHarness.waitUntil("the next ball", 10000, () -> game.bowlerStats[bowler][12] == balls + 1);
        runOut(wickets);
    }

    @Test
    public void e_upThrowsItToTheKeeper() throws Exception {
        int bowler = CricketGame.bowlerIndex;
        int balls = game.bowlerStats[bowler][12];
        runUp();
        bowl(4, 9);
        GameHarness.pressWhen(GameHarness.UP, "a fielder holding the ball", 30000, () -> holder() >= 0);
        GameHarness.waitUntil("the throw", 1000, () -> game.actors[3][3] == 11);
        assertEquals("thrown to the keeper", 1, game.throwTarget);
        GameHarness.waitUntil("the keeper taking the ball", 10000, () -> game.actors[0][3] == 3);
        assertEquals(12, game.actors[3][3]);
        GameHarness.waitUntil("the next ball", 10000, () -> game.bowlerStats[bowler][12] == balls + 1);
    }

    @Test
    public void g_hashBowlsTheStarsSpecialDeliveryOnAFullMeterAndSpendsIt() throws Exception {
        int bowler = CricketGame.bowlerIndex;
        int wickets = game.wicketCount;
        assertEquals("the star bowls this over", 78, game.bowlerStats[bowler][0]);
        assertEquals("his meter is full", 50, game.playerPower);
        runUp();
        // A length short of the batsman's reach, so that the ball pitches before it meets him.
        GameHarness.key(GameHarness.DOWN, 3);
        aim(2);
        release(HASH, 3);
        GameHarness.waitUntil("the release", 1000, () -> game.actors[3][3] == 5);
        assertTrue("# bowls the special delivery", game.playerSpecialBall);
        GameHarness.waitUntil("the batsman bowled", 30000, () -> game.wicketCount == wickets + 1);
        assertEquals("the meter is spent", 0, game.playerPower);
        GameHarness.expectScreen(25, 30000);
        GameHarness.go(GameHarness.SOFT_LEFT, 14);
        int balls = game.bowlerStats[bowler][12];
        runUp();
        aim(2);
        GameHarness.key(HASH);
        assertEquals("without a full meter # is refused", 4, game.actors[3][3]);
        assertFalse(game.playerSpecialBall);
        release(GameHarness.FIRE, 2);
        GameHarness.waitUntil("the next ball", 30000, () -> game.bowlerStats[bowler][12] == balls + 1);
    }

    @Test
    public void h_theSecondOverLeavesOutTheLastOversBowlerAndAnyoneAtHisQuota() throws Exception {
        int bowler = CricketGame.bowlerIndex;
        // As in a 10-over match: two overs each. One bowler has bowled his two.
        game.maxOversPerBowler = 2;
        int done = 0;
        while (done == bowler || done == keeper()) {
            done++;
        }
        game.bowlerStats[done][13] = 2;
        game.bowlerStats[bowler][12] = 5;
        runUp();
        bowl(1, 1);
        GameHarness.expectScreen(26, 30000);
        assertEquals("the over is his first", 1, game.bowlerStats[bowler][13]);
        int listed = (Integer) GameHarness.get(game, CricketGame.class, "lastEligibleIndex") + 1;
        assertEquals("all but the keeper, the last over's bowler and the one at his quota", 8, listed);
        for (int i = 0; i < listed; i++) {
            assertNotEquals("the last over's bowler is not listed", bowler, game.eligibleBowlers[i]);
            assertNotEquals("a bowler at his quota is not listed", done, game.eligibleBowlers[i]);
        }
    }

    // With nobody within 46 degrees of the struck ball's line, the chaser is looked for within 91,
    // across 0/360 as well. The ball goes due east (bearing 0) from the ground's centre, and the
    // one fielder on that side stands at bearing 300.
    @Test
    public void i_theWiderSearchForAChaserLooksAcrossTheZeroBearing() throws Exception {
        synchronized (game) {
            CricketGame.timingBand = 0;
            game.actors[3][3] = 7;
            game.ballX = (Integer) GameHarness.get(game, CricketGame.class, "fieldCenterX") - CricketGame.cameraX + game.scrollX;
            game.ballY = (Integer) GameHarness.get(game, CricketGame.class, "fieldCenterY") - CricketGame.cameraY + game.scrollY;
            for (int f = 0; f < 9; f++) {
                game.fielderState[f][2] = 0;
                game.fielderState[f][5] = f == 4 ? 300 : 180;
            }
            Method findNearestFielder = CricketGame.class.getDeclaredMethod("findNearestFielder");
            findNearestFielder.setAccessible(true);
            findNearestFielder.invoke(game);
            assertEquals("the fielder at 300 chases", 4, game.chasingFielder);
            assertEquals(1, game.fielderState[4][2]);
        }
    }
}
