import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Batting, in one game session: you win the toss and bat against the CPU bowler. Each ball's
 * dice are fixed as the bowler starts his run-up, so every ball takes the same course every run:
 * the star's special shot, a stroke with FIRE, the timing bands, and running into a run-out that
 * brings in the next batsman, a no-ball and a wide, the end of the over, and struck balls that
 * come to rest past every chasing fielder.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BattingTest {

    private static final int POUND = 35;

    private static CricketGame game;

    @BeforeClass
    public static void startAMatchBattingFirst() throws Exception {
        GameHarness.startToMenu(GameHarness.SOFT_LEFT);
        game = GameHarness.game();
        // Fixed dice for the CPU's team, and after the toss for the loading.
        GameHarness.fixDice(1);
        GameHarness.setupToToss(0);
        GameHarness.expectScreen(18, 5000);
        GameHarness.fixDice(2);
        GameHarness.go(GameHarness.SOFT_LEFT, 42);
        GameHarness.go(GameHarness.SOFT_LEFT, 13);
        GameHarness.expectScreen(24, 10000);
        GameHarness.go(GameHarness.SOFT_LEFT, 14);
    }

    // Waits for the bowler's side choice (ball state 1) on screen 14, then fixes the dice and
    // restarts the frame counts of the choice and the batsman and the meters' half steps (all
    // kept from the last ball), so the ball does not depend on when it was reached.
    private static void nextBall(final long seed) throws InterruptedException {
        GameHarness.waitUntil("the next ball", 60000, () -> {
            if (CricketGame.SCREEN != 14 || CricketGame.lastScreen != 14 || game.actors[3][3] != 1) {
                return false;
            }
            GameHarness.fixDice(seed);
            game.actors[3][4] = 0;
            game.actors[2][4] = 0;
            game.speedMeterTick = 0;
            game.spinMeterTick = 0;
            return true;
        });
    }

    // Waits for the release and runs the loop at the game's own 100 ms a frame (the game clock is
    // the same either way), so that a key meant for a frame of the flight lands in it.
    private static void released() throws InterruptedException {
        GameHarness.waitUntil("the release", 30000, () -> game.actors[3][3] >= 5);
        game.setTickInterval(100);
    }

    // Presses the key while the ball is in flight to the waiting batsman, once its travel time
    // has reached t.
    private static void inFlight(int key, final int t) throws InterruptedException {
        GameHarness.pressWhen(key, "the ball in flight", 30000,
                () -> game.actors[3][3] == 6 && game.actors[2][3] == 2 && game.ballTravelTime >= t);
    }

    // The batsman's state, the timing band and the special flag in the frame the stroke starts.
    private static int[] stroke() throws InterruptedException {
        final int[] s = new int[3];
        GameHarness.waitUntil("the stroke", 5000, () -> {
            s[0] = game.actors[2][3];
            s[1] = CricketGame.timingBand;
            s[2] = game.playerSpecialShot ? 1 : 0;
            return s[0] != 2;
        });
        game.setTickInterval(20);
        return s;
    }

    // Swings at travel time 28, slows the struck ball to speed 5 so that a fielder stops it
    // inside the ground, runs after contact and again once the first run is completed.
    private static void hitAndRunTwo() throws InterruptedException {
        released();
        inFlight(GameHarness.FIRE, 28);
        GameHarness.waitUntil("contact", 30000, () -> {
            if (game.actors[3][3] != 7) {
                return false;
            }
            game.ballSpeeds[0] = 5;
            return true;
        });
        GameHarness.pressWhen(GameHarness.FIRE, "the batsman after contact", 5000, () -> game.actors[2][3] == 8);
        GameHarness.pressWhen(GameHarness.FIRE, "the first run completed", 10000, () -> game.actors[2][3] == 7);
        game.setTickInterval(20);
    }

    // Swings at travel time 28 and, at contact, moves the struck ball along its line to the given
    // distance from the ground's centre, past every fielder, on the ground and rolling at speed 1,
    // so that it comes to rest there once the chasers have dropped back.
    private static void hitToRestAt(final int distance) throws InterruptedException {
        released();
        inFlight(GameHarness.FIRE, 28);
        GameHarness.waitUntil("contact", 30000, () -> {
            if (game.actors[3][3] != 7) {
                return false;
            }
            int angle = game.computeAngle();
            game.ballX = (Integer) GameHarness.get(game, CricketGame.class, "fieldCenterX") + game.cosScaled(distance, angle) - CricketGame.cameraX + game.scrollX;
            game.ballY = (Integer) GameHarness.get(game, CricketGame.class, "fieldCenterY") + game.sinScaled(distance, angle) - CricketGame.cameraY + game.scrollY;
            Arrays.fill(game.ballHeights[CricketGame.targetGridRow], 0);
            game.ballSpeeds[0] = 1;
            return true;
        });
        game.setTickInterval(20);
    }

    @Test
    public void a_theStarsSpecialShotNeedsAFullMeter() throws Exception {
        int star = game.strikerIndex;
        int sixes = game.sixCount;
        assertEquals("the star opens", LookupTables.starPlayerIds[CricketGame.playerTeamChoice], game.homePlayerData[star][0]);
        game.playerPower = 25;
        nextBall(6);
        released();
        // # once the ball has been in flight for more than 18 frames, the least a special needs.
        GameHarness.pressWhen(POUND, "the ball in flight", 30000,
                () -> game.actors[3][3] == 6 && game.actors[2][3] == 2 && game.strokeWaitFrames >= 18);
        final int frames = game.strokeWaitFrames;
        GameHarness.waitUntil("the next frame", 1000, () -> game.strokeWaitFrames > frames);
        assertEquals("no special with the meter half full", 2, game.actors[2][3]);
        game.playerPower = 50;
        inFlight(POUND, 32);
        int[] stroke = stroke();
        assertEquals("the special shot", 4, stroke[0]);
        assertEquals(1, stroke[2]);
        assertEquals("its picture", 36, game.sprites[CricketGame.strikerSpriteSlot][0].getAnimation());
        GameHarness.expectScreen(30, 30000);
        assertEquals("SIX", "T358", GameHarness.paintedText());
        GameHarness.expectScreen(14, 10000);
        assertEquals(6, game.scoreTotal);
        assertEquals("the star's runs on the card", 6, game.playerStats[star][12]);
        assertEquals("his balls", 1, game.playerStats[star][16]);
        assertEquals("his sixes", 1, game.playerStats[star][14]);
        assertEquals("the statistics' sixes", sixes + 1, game.sixCount);
        assertEquals("over 0.1", 1, game.bowlerStats[CricketGame.bowlerIndex][12]);
        assertEquals("a six keeps the strike", star, game.strikerIndex);
        assertEquals("a six off the special empties the meter", 0, game.playerPower);
    }

    @Test
    public void b_fireWhileTheBallIsInFlightPlaysAStrokeCountedToTheStriker() throws Exception {
        nextBall(1);
        released();
        inFlight(GameHarness.FIRE, 30);
        int striker = game.strikerIndex;
        int faced = game.playerStats[striker][16];
        int balls = game.bowlerStats[CricketGame.bowlerIndex][12];
        int[] stroke = stroke();
        assertEquals("the batsman plays a stroke", 4, stroke[0]);
        assertEquals("not the special", 0, stroke[2]);
        assertTrue("the timing is judged: " + stroke[1], stroke[1] >= 0 && stroke[1] <= 4);
        GameHarness.waitUntil("the ball counted to the striker", 60000, () -> game.playerStats[striker][16] == faced + 1);
        assertEquals("and to the over", balls + 1, game.bowlerStats[CricketGame.bowlerIndex][12]);
    }

    @Test
    public void c_theSwingIsTimedInBandsAroundTheStrikeZone() throws Exception {
        // Band width 4 + 2 = 6 (bowler type 0, speed meter 2) and a stroke met one frame into its
        // swing (contactFrames 1): the centre is 56 - 6 = 50 and the cursor is the travel time + 5.
        synchronized (game) {
            int type = CricketGame.bowlerType;
            int speed = game.speedMeter;
            int stroke = CricketGame.batsmanState;
            int travel = game.ballTravelTime;
            int band = CricketGame.timingBand;
            CricketGame.bowlerType = 0;
            game.speedMeter = 2;
            CricketGame.batsmanState = 7;
            int[] travelTimes = {27, 28, 33, 34, 39, 40, 51, 52, 57, 58, 63, 64, 90};
            int[] bands = {-1, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 4, 4};
            for (int i = 0; i < travelTimes.length; i++) {
                CricketGame.timingBand = -1;
                game.ballTravelTime = travelTimes[i];
                game.computeTiming();
                assertEquals("travel time " + travelTimes[i], bands[i], CricketGame.timingBand);
            }
            CricketGame.bowlerType = type;
            game.speedMeter = speed;
            CricketGame.batsmanState = stroke;
            game.ballTravelTime = travel;
            CricketGame.timingBand = band;
        }
    }
    @Test
    public void d_runningAfterContactEndsInARunOutAndTheNextBatsmanComesIn() throws Exception {
        int star = game.strikerIndex;
        int partner = game.nonStrikerIndex;
        int score = game.scoreTotal;
        nextBall(2);
        hitAndRunTwo();
        assertEquals("one run completed", 1, game.ballRuns);
        GameHarness.expectScreen(30, 30000);
        assertEquals("the third umpire: OUT", "T355", GameHarness.paintedText());
        GameHarness.expectScreen(25, 10000);
        assertEquals(1, game.wicketCount);
        assertEquals("the run counts", score + 1, game.scoreTotal);
        assertEquals("the partner is run out", 4, game.playerStats[partner][17]);
        // The card: name, status (225 not out, 229 run out) and runs (balls).
        String card = GameHarness.paintedText();
        assertTrue(card, card.contains("T" + game.playerStats[partner][0] + "\nT229\n0(0)"));
        assertTrue(card, card.contains("T" + game.playerStats[star][0] + "\nT225\n" + game.playerStats[star][12] + "(3)"));
        GameHarness.go(GameHarness.SOFT_LEFT, 24);
        // OK goes through 40, which brings in the next batsman, back to 14.
        GameHarness.go(GameHarness.SOFT_LEFT, 14);
        assertEquals("the next in the order comes in", 2, game.strikerIndex);
        assertEquals(star, game.nonStrikerIndex);
    }

    @Test
    public void e_noBallsAndWidesAreExtrasOutsideTheOver() throws Exception {
        int striker = game.strikerIndex;
        int bowler = CricketGame.bowlerIndex;
        int faced = game.playerStats[striker][16];
        int wides = game.bowlerStats[bowler][15];
        int balls = game.bowlerStats[bowler][12];
        int score = game.scoreTotal;
        int wickets = game.wicketCount;
        // The CPU bowler oversteps: a no-ball, left alone.
        nextBall(2);
        GameHarness.waitUntil("the delivery", 30000, () -> game.actors[3][3] == 6);
        assertTrue("a no-ball", game.noBallCalled);
        GameHarness.waitUntil("the end of the ball", 30000, () -> game.actors[3][3] == 1);
        assertEquals(wickets, game.wicketCount);
        assertEquals("one extra", score + 1, game.scoreTotal);
        assertEquals(1, game.extrasRuns);
        assertEquals("not a ball of the over", balls, game.bowlerStats[bowler][12]);
        assertEquals("but a ball faced", faced + 1, game.playerStats[striker][16]);
        assertTrue("a free hit follows", game.isFreeHit);
        // A wide, left alone: another extra, no ball faced, and the free hit is kept.
        nextBall(4);
        GameHarness.waitUntil("the end of the ball", 30000, () -> game.actors[3][3] == 0);
        assertEquals(score + 2, game.scoreTotal);
        assertEquals(2, game.extrasRuns);
        assertEquals("the bowler's wides", wides + 1, game.bowlerStats[bowler][15]);
        assertEquals(balls, game.bowlerStats[bowler][12]);
        assertEquals(faced + 1, game.playerStats[striker][16]);
        assertTrue(game.isFreeHit);
    }

    @Test
    public void f_theOverEndsAndTheCpuBowlerIsConfirmedOnHisCard() throws Exception {
        int bowler = CricketGame.bowlerIndex;
        // Two balls left alone: the free hit and the fifth of the over.
        for (int i = 0; i < 2; i++) {
            nextBall(1);
            GameHarness.waitUntil("the delivery", 30000, () -> game.actors[3][3] == 6);
            GameHarness.waitUntil("the next ball", 30000, () -> game.actors[3][3] == 1);
        }
        assertFalse("the free hit is used", game.isFreeHit);
        assertEquals(5, game.bowlerStats[bowler][12]);
        int partner = game.nonStrikerIndex;
        nextBall(1);
        // 26 picks the CPU's next bowler and shows his card on 40.
        GameHarness.expectScreen(40, 30000);
        assertEquals(1, game.pendingAction);
        assertNotEquals("a new bowler", bowler, CricketGame.bowlerIndex);
        assertEquals(CricketGame.bowlerIndex, CricketGame.lastBowler);
        assertEquals("the over is counted", 1, game.bowlerStats[bowler][13]);
        assertTrue("his card", GameHarness.paintedText().contains("T" + game.bowlerStats[CricketGame.bowlerIndex][0]));
        GameHarness.go(GameHarness.SOFT_LEFT, 14);
        assertEquals("the batsmen change ends", partner, game.strikerIndex);
        assertEquals("overs and score", "T1291.0 (P)\n " + game.scoreTotal + "/1", GameHarness.paintedText());
    }

    // A struck ball that comes to rest with no fielder chasing still ends its delivery: past the
    // rope (756 from the centre) and short of the 900 that sends a rolling ball to the boundary,
    // it is a four; inside the rope a fielder is sent again and throws it in.
    @Test
    public void g_aBallAtRestPastTheChasersEndsItsDelivery() throws Exception {
        int striker = game.strikerIndex;
        int faced = game.playerStats[striker][16];
        int score = game.scoreTotal;
        int fours = game.playerStats[striker][13];
        nextBall(2);
        hitToRestAt(780);
        GameHarness.expectScreen(30, 30000);
        assertEquals("FOUR", "T357", GameHarness.paintedText());
        GameHarness.expectScreen(14, 10000);
        assertEquals(score + 4, game.scoreTotal);
        assertEquals("the striker's fours", fours + 1, game.playerStats[striker][13]);
        nextBall(2);
        hitToRestAt(580);
        GameHarness.waitUntil("a fielder picking it up", 30000, () -> game.actors[3][3] == 10);
        GameHarness.waitUntil("the end of the ball", 30000, () -> game.actors[3][3] == 0);
        assertEquals("two balls faced", faced + 2, game.playerStats[striker][16]);
        assertEquals("no runs", score + 4, game.scoreTotal);
    }
}
