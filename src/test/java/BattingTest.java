import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Batting: you win the toss and bat; FIRE while the CPU's ball is in flight plays a stroke, and
 * the ball is counted to the striker.
 */
public class BattingTest {

    private static CricketGame game;

    @BeforeClass
    public static void startAMatchBattingFirst() throws Exception {
        GameHarness.startToMenu(GameHarness.SOFT_LEFT);
        game = GameHarness.game();
        GameHarness.winTossAndChoose(false);
        GameHarness.go(GameHarness.SOFT_LEFT, 14);
        game.setTickInterval(20);
    }

    @Test
    public void fireWhileTheBallIsInFlightPlaysAStroke() throws Exception {
        // Ball state 6: in flight to the batsman, whose state 2 waits for the stroke.
        GameHarness.pressWhen(GameHarness.FIRE, "the ball in flight", 60000,
                () -> game.actors[3][3] == 6 && game.actors[2][3] == 2 && game.ballTravelTime >= 30);
        int striker = game.ballIndex;
        int faced = game.playerStats[striker][16];
        GameHarness.waitUntil("the stroke", 1000, () -> game.actors[2][3] != 2);
        assertEquals("the batsman plays a stroke", 4, game.actors[2][3]);
        assertNotEquals("a stroke is chosen", 0, CricketGame.batsmanState);
        assertTrue("the timing is judged: " + CricketGame.ballRange, CricketGame.ballRange >= 0 && CricketGame.ballRange <= 4);
        GameHarness.waitUntil("the ball counted to the striker", 30000, () -> game.playerStats[striker][16] == faced + 1);
    }
}
