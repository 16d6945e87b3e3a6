/*
 * Runs two matches in one game session and checks the pause menu 12 and the screens it leads to.
 * In the first match you win the toss and choose to bowl. The second match starts from the toss
 * via setupToToss; MIDletBridge then pauses and restarts the MIDlet in mid-flight, standing in for
 * an interruption. Tests share the static game and CricketGame's static fields, each leaving the
 * screen and cursor the next expects. The last test destroys the MIDlet.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The pause menu 12 of a match, in one game session: a first match where you win the toss and
 * choose to bowl; pause and resume, scorecards, sound, quit to the menu; then a second
 * match, where the CPU wins the toss and sends you in, paused by an interruption and left by
 * exiting the game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PauseMenuTest {

    private static CricketGame game;

    @BeforeClass
    public static void startAMatchBowlingFirst() throws Exception {
        GameHarness.startToMenu(GameHarness.SOFT_LEFT);
        game = GameHarness.game();
        // true chooses to bowl; the match is left at the bowler choice that test a walks through.
        GameHarness.winTossAndChoose(true);
    }

    @Test
    public void a_choosingToBowlLeadsToTheBowlerChoice() throws Exception {
        assertEquals("you bowl", 1, CricketGame.gameMode);
        GameHarness.go(GameHarness.SOFT_LEFT, 40);
        GameHarness.go(GameHarness.SOFT_LEFT, 34);
        GameHarness.go(GameHarness.SOFT_RIGHT, 14);
    }

    @Test
    public void b_rightSoftPausesAndResumeReturnsToPlay() throws Exception {
        // inReplay is set directly so the pause key meets a dead ball and is refused; clearing it
        // lets the next SOFT_RIGHT open the pause menu.
        game.inReplay = true;
        GameHarness.key(GameHarness.SOFT_RIGHT);
        assertEquals("no pause while the ball is dead (a replay)", 14, CricketGame.SCREEN);
        game.inReplay = false;
        GameHarness.go(GameHarness.SOFT_RIGHT, 12);
        assertEquals(0, CricketGame.selectedIndex);
        // The pause menu opens on entry 0, and FIRE there resumes play.
        GameHarness.go(GameHarness.FIRE, 14);
    }

    @Test
    public void c_scorecardsOpenFromOptions() throws Exception {
        // Entry 1 opens options 35; its row 1 opens scorecards 44, whose rows 0 and 1 open 45 and
        // 46. Each back step climbs one level, ending on 12.
        GameHarness.go(GameHarness.SOFT_RIGHT, 12);
        GameHarness.key(GameHarness.DOWN);
        GameHarness.go(GameHarness.FIRE, 35);
        GameHarness.key(GameHarness.DOWN);
        GameHarness.go(GameHarness.FIRE, 44);
        GameHarness.go(GameHarness.FIRE, 45);
        GameHarness.go(GameHarness.SOFT_RIGHT, 44);
        GameHarness.key(GameHarness.DOWN);
        GameHarness.go(GameHarness.FIRE, 46);
        GameHarness.go(GameHarness.SOFT_RIGHT, 44);
        GameHarness.go(GameHarness.SOFT_RIGHT, 35);
        GameHarness.go(GameHarness.SOFT_RIGHT, 12);
    }

    @Test
    public void d_soundToggleInMatchOptions() throws Exception {
        // The cursor on 12 is on entry 0 again, so one DOWN reaches options; row 0 there toggles
        // sound, which BeforeClass turned on, so the first FIRE turns it off.
        GameHarness.key(GameHarness.DOWN);
        GameHarness.go(GameHarness.FIRE, 35);
        GameHarness.key(GameHarness.FIRE);
        assertEquals("sound off", false, CricketGame.soundEnabled);
        GameHarness.key(GameHarness.FIRE);
        assertEquals("sound on", true, CricketGame.soundEnabled);
        GameHarness.go(GameHarness.SOFT_RIGHT, 12);
    }

    @Test
    public void e_quitToMenu() throws Exception {
        // Entry 2 opens the quit prompt 36; SOFT_LEFT answers yes and returns to menu 4.
        GameHarness.key(GameHarness.DOWN, 2);
        GameHarness.go(GameHarness.FIRE, 36);
        GameHarness.go(GameHarness.SOFT_LEFT, 4);
    }

    @Test
    public void f_anInterruptionDuringASecondMatchPausesPlay() throws Exception {
        // Draws 1, 1: the CPU wins the toss and sends you in to bat.
        GameHarness.setupToToss(1, 1);
        GameHarness.expectScreen(29, 5000);
        // gameMode keeps the first match's value until OK is pressed on the toss result.
        assertEquals("the first match's choice stands until OK", 1, CricketGame.gameMode);
        GameHarness.go(GameHarness.SOFT_LEFT, 13);
        GameHarness.expectScreen(24, 10000);
        assertEquals("the CPU's choice: you bat", 0, CricketGame.gameMode);
        assertEquals("two matches started", 2, game.matchesPlayed);
        GameHarness.go(GameHarness.SOFT_LEFT, 14);
        // Waits for actors[3][3] to read 6, the ball in flight, so the pause lands mid-delivery.
        GameHarness.waitUntil("the ball in flight", 60000, () -> game.actors[3][3] == 6);
        // Both lifecycle calls run while holding game's monitor, so no code synchronized on game
        // can run between them.
        synchronized (game) {
            MIDletBridge.getMIDletAccess().pauseApp();
            MIDletBridge.getMIDletAccess().startApp();
        }
        GameHarness.expectScreen(12, 5000);
        assertEquals("the first entry is selected", 0, CricketGame.selectedIndex);
        int x = game.ballX;
        int y = game.ballY;
        // Ball position is sampled, and ten frames later it must not have moved while paused.
        GameHarness.waitFrames(10);
        assertEquals("the ball waits", x, game.ballX);
        assertEquals(y, game.ballY);
        GameHarness.go(GameHarness.FIRE, 14);
        GameHarness.waitUntil("the ball moving on", 5000, () -> game.ballX != x || game.ballY != y);
    }

    @Test
    public void g_exitEndsTheMidletAndUndoesTheUnfinishedMatchCount() throws Exception {
        GameHarness.go(GameHarness.SOFT_RIGHT, 12);
        // UP from entry 0 wraps to the last entry, the exit prompt 37; SOFT_RIGHT answers no, then
        // the second visit answers yes.
        GameHarness.key(GameHarness.UP);
        GameHarness.go(GameHarness.FIRE, 37);
        GameHarness.go(GameHarness.SOFT_RIGHT, 12);
        GameHarness.key(GameHarness.UP);
        GameHarness.go(GameHarness.FIRE, 37);
        GameHarness.press(GameHarness.SOFT_LEFT);
        GameHarness.expectMidletDestroyed();
        // Leaving mid-match takes the second match back out of matchesPlayed, 2 back to 1.
        assertEquals("the unfinished match is not counted", 1, game.matchesPlayed);
    }
}
