import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The game starts through GameMidlet, loads, and answers keys from the logo and loading screen 0
 * through the sound prompt 1 and the title 3 to the main menu 4.
 */
public class StartupTest {

    @Test
    public void startsAndReachesMainMenu() throws Exception {
        GameHarness.start();
        assertEquals(0, CricketGame.SCREEN);
        assertTrue("loading ends on the sound prompt", GameHarness.waitForScreen(1, 30000));
        GameHarness.press(GameHarness.SOFT_LEFT);
        assertTrue("left soft key answers the sound prompt", GameHarness.waitForScreen(3, 5000));
        assertTrue("sound is on", CricketGame.soundEnabled);
        GameHarness.press(GameHarness.FIRE);
        assertTrue("fire leaves the title", GameHarness.waitForScreen(4, 5000));
        assertEquals("MIDlet-Version is declared", "1.0", GameHarness.midlet().getAppProperty("MIDlet-Version"));
    }
}
