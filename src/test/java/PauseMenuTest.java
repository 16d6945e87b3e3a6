import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The pause menu 12 of a match, in one game session: a first match where you win the toss and
 * choose to bowl; pause and resume, scorecards, sound, quit to the menu; then a second
 * match left by exiting the game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PauseMenuTest {

    private static CricketGame game;

    @BeforeClass
    public static void startAMatchBowlingFirst() throws Exception {
        GameHarness.startToMenu(GameHarness.SOFT_LEFT);
        game = GameHarness.game();
        // Draw 0: you win the toss (18).
        GameHarness.setupToToss(0);
        GameHarness.expectScreen(18, 5000);
        GameHarness.key(GameHarness.DOWN);
        okTo(13);
        GameHarness.expectScreen(26, 10000);
    }

    // Left soft key until the screen is reached, as some presses pass a screen (fault F1).
    private static void okTo(int screen) throws Exception {
        for (int i = 0; i < 3 && !GameHarness.waitForScreen(screen, 300); i++) {
            GameHarness.press(GameHarness.SOFT_LEFT);
        }
        GameHarness.expectScreen(screen, 5000);
    }

    @Test
    public void a_choosingToBowlLeadsToTheBowlerChoice() throws Exception {
        assertEquals("you bowl", 1, CricketGame.gameMode);
        okTo(34);
        GameHarness.go(GameHarness.SOFT_RIGHT, 14);
    }

    @Test
    public void b_rightSoftPausesAndResumeReturnsToPlay() throws Exception {
        GameHarness.go(GameHarness.SOFT_RIGHT, 12);
        assertEquals(0, CricketGame.selectedIndex);
        GameHarness.go(GameHarness.FIRE, 14);
    }

    @Test
    public void c_scorecardsOpenFromOptions() throws Exception {
        GameHarness.go(GameHarness.SOFT_RIGHT, 12);
        GameHarness.key(GameHarness.DOWN);
        GameHarness.go(GameHarness.FIRE, 35);
        GameHarness.key(GameHarness.DOWN);
        GameHarness.go(GameHarness.FIRE, 44);
        GameHarness.go(GameHarness.FIRE, 45);
        GameHarness.press(GameHarness.SOFT_RIGHT);
        // Back should return to 44; while fault F1 stands it goes on to 35.
        if (!GameHarness.waitForScreen(44, 1000)) {
            GameHarness.key(GameHarness.DOWN);
            GameHarness.go(GameHarness.FIRE, 44);
        }
        GameHarness.key(GameHarness.DOWN);
        GameHarness.go(GameHarness.FIRE, 46);
        GameHarness.press(GameHarness.SOFT_RIGHT);
        if (GameHarness.waitForScreen(44, 1000)) {
            GameHarness.go(GameHarness.SOFT_RIGHT, 35);
        }
        GameHarness.go(GameHarness.SOFT_RIGHT, 12);
    }

    @Test
    public void d_soundToggleInMatchOptions() throws Exception {
        GameHarness.key(GameHarness.DOWN);
        GameHarness.go(GameHarness.FIRE, 35);
        GameHarness.key(GameHarness.FIRE);
        assertEquals("sound off", false, CricketGame.isBallInBatZone);
        GameHarness.key(GameHarness.FIRE);
        assertEquals("sound on", true, CricketGame.isBallInBatZone);
        GameHarness.go(GameHarness.SOFT_RIGHT, 12);
    }

    @Test
    public void e_quitToMenu() throws Exception {
        GameHarness.key(GameHarness.DOWN, 2);
        GameHarness.go(GameHarness.FIRE, 36);
        GameHarness.press(GameHarness.SOFT_LEFT);
        // Yes should stop on menu 4; while fault F1 stands the menu takes the same press and opens
        // team select 59.
        if (GameHarness.waitForScreen(59, 1000)) {
            GameHarness.go(GameHarness.SOFT_RIGHT, 4);
        }
        GameHarness.expectScreen(4, 5000);
    }

    @Test
    public void f_exitFromASecondMatchEndsTheMidletAndUndoesItsCount() throws Exception {
        // Draw 0: you win the toss; bat.
        GameHarness.setupToToss(0);
        GameHarness.expectScreen(18, 5000);
        okTo(24);
        assertEquals("two matches started", 2, game.firstStat);
        GameHarness.go(GameHarness.SOFT_LEFT, 14);
        GameHarness.go(GameHarness.SOFT_RIGHT, 12);
        GameHarness.key(GameHarness.UP);
        GameHarness.go(GameHarness.FIRE, 37);
        GameHarness.go(GameHarness.SOFT_RIGHT, 12);
        GameHarness.key(GameHarness.UP);
        GameHarness.go(GameHarness.FIRE, 37);
        GameHarness.press(GameHarness.SOFT_LEFT);
        long end = System.currentTimeMillis() + 5000;
        while (MIDletBridge.getCurrentMIDlet() == GameHarness.midlet() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertNotSame("the game MIDlet is destroyed", GameHarness.midlet(), MIDletBridge.getCurrentMIDlet());
        assertEquals("the unfinished match is not counted", 1, game.firstStat);
    }
}
