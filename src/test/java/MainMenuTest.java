/*
 * Walks the main menu with simulated key presses, in test-name order, over one shared game session
 * that BeforeClass starts and brings to menu 4. Each test expects the menu cursor to be back on
 * item 0 and leaves the game on menu 4 again. This works because returning to the menu puts the
 * cursor on the first item, as tests e and f rely on. The tests check the static fields
 * CricketGame.soundEnabled, selectedIndex and SCREEN, so one test's leftovers are the next one's
 * starting state. The exit test is named z so it runs last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The main menu's jobs in one game session, each from menu 4 back to it: sound refused at the
 * prompt and switched in Options, statistics, help, About, and exit (last, as it ends the MIDlet).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {

    @BeforeClass
    public static void startWithSoundOff() throws Exception {
        // SOFT_RIGHT is the answer at the sound prompt that leaves soundEnabled false, which test
        // a asserts before anything else; StartupTest answers with SOFT_LEFT and gets sound on.
        GameHarness.startToMenu(GameHarness.SOFT_RIGHT);
    }

    // Menu item n (0 Play, 1 Help, 2 Options, 3 About, 4 Exit) opens the given screen.
    private static void open(int item, int screen) throws Exception {
        // DOWN is pressed item times from the cursor's top position, so this only reaches the
        // named item when the cursor starts on item 0; for example, open(3, 10) is three DOWNs
        // onto About, then FIRE.
        GameHarness.key(GameHarness.DOWN, item);
        GameHarness.go(GameHarness.FIRE, screen);
    }

    @Test
    public void a_soundRefusedAtStartIsSwitchedInOptions() throws Exception {
        assertFalse("No at the sound prompt turns sound off", CricketGame.soundEnabled);
        open(2, 8);
        // The cursor on Options starts on row 0, so FIRE here toggles sound; SOFT_LEFT toggles it
        // back, so both keys act on the row.
        GameHarness.key(GameHarness.FIRE);
        assertTrue("row 0 switches sound on", CricketGame.soundEnabled);
        assertEquals("and plays the sound-on sample", 2, GameHarness.game().soundPlayer.sound);
        GameHarness.key(GameHarness.SOFT_LEFT);
        assertFalse("and off again", CricketGame.soundEnabled);
        // Sound is left off again, so later tests see the same state BeforeClass set.
        GameHarness.go(GameHarness.SOFT_RIGHT, 4);
    }

    @Test
    public void b_statisticsOpenFromOptions() throws Exception {
        open(2, 8);
        // The second row of Options leads to statistics 47; matchesPlayed is still 0 because this
        // session never loads a match.
        GameHarness.key(GameHarness.DOWN);
        GameHarness.go(GameHarness.FIRE, 47);
        assertEquals("no match played yet", 0, GameHarness.game().matchesPlayed);
        // Each back step climbs one level, 47 to 8 to 4, rather than jumping to the menu.
        GameHarness.go(GameHarness.SOFT_RIGHT, 8);
        GameHarness.go(GameHarness.SOFT_RIGHT, 4);
    }

    @Test
    public void c_helpDoesNotScrollPastItsText() throws Exception {
        open(1, 7);
        // On the help screen selectedIndex serves as the scroll position, so DOWN and UP leaving
        // it at 0 shows the text has no second page and no room above.
        GameHarness.key(GameHarness.DOWN);
        assertEquals("the help text fits one page", 0, CricketGame.selectedIndex);
        GameHarness.key(GameHarness.UP);
        assertEquals("and does not scroll above its start", 0, CricketGame.selectedIndex);
        GameHarness.go(GameHarness.SOFT_RIGHT, 4);
    }

    @Test
    public void d_aboutShowsTheMidletVersion() throws Exception {
        open(3, 10);
        String text = GameHarness.paintedText();
        assertTrue("About text 22 ends in the version: " + text, text.contains("T22 1.0"));
        assertFalse(text.contains("#"));
        GameHarness.go(GameHarness.SOFT_RIGHT, 4);
    }

    @Test
    public void e_exitAnsweredNoReturnsToMenu() throws Exception {
        // No open call here: the cursor is on item 0 after test d, and one UP wraps it to Exit at
        // 4.
        GameHarness.key(GameHarness.UP);
        assertEquals("the menu cursor wraps from the first item to Exit", 4, CricketGame.selectedIndex);
        GameHarness.go(GameHarness.FIRE, 11);
        // SOFT_RIGHT on the exit prompt 11 is the "no" answer; test z answers SOFT_LEFT.
        GameHarness.go(GameHarness.SOFT_RIGHT, 4);
    }

    @Test
    public void f_keysTheMenuDoesNotUseChangeNothing() throws Exception {
        // Cursor moves to Options, then three keys the menu ignores; screen and cursor must stay
        // put, and the FIRE after them proves the cursor still works.
        GameHarness.key(GameHarness.DOWN, 2);
        GameHarness.key(GameHarness.LEFT);
        GameHarness.key(GameHarness.RIGHT);
        GameHarness.key(GameHarness.SOFT_RIGHT);
        assertEquals(4, CricketGame.SCREEN);
        assertEquals("the cursor stays on Options", 2, CricketGame.selectedIndex);
        GameHarness.go(GameHarness.FIRE, 8);
        GameHarness.go(GameHarness.SOFT_RIGHT, 4);
    }

    @Test
    public void z_exitAnsweredYesEndsTheMidlet() throws Exception {
        open(4, 11);
        // press, not go, because after "yes" no screen follows; the harness checks the MIDlet was
        // destroyed instead.
        GameHarness.press(GameHarness.SOFT_LEFT);
        GameHarness.expectMidletDestroyed();
        // readCounter is read, then read again after 300 ms; a running game loop would have moved
        // it, so equal values show the loop ended with the MIDlet.
        int clock = GameHarness.game().readCounter();
        Thread.sleep(300);
        assertEquals("the game loop has stopped", clock, GameHarness.game().readCounter());
    }
}
