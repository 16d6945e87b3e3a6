import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test harness: runs GameMidlet in MicroEmulator's headless mode, in this JVM (system class
 * loader, so the test sees the game's classes and statics), and presses keys through
 * MicroEmulator's display, as its window would. The MIDlet properties come from GameMidlet.jad.
 */
public class GameHarness {

    // MicroEmulator's default device key codes
    public static final int SOFT_LEFT = -6;
    public static final int SOFT_RIGHT = -7;
    public static final int FIRE = -5;
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;

    public static void start() {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "128", "160", "GameMidlet", "--propertiesjad", "GameMidlet.jad"});
    }

    public static GameMidlet midlet() {
        return (GameMidlet) MIDletBridge.getCurrentMIDlet();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static void press(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
    }

    // Waits until CricketGame.SCREEN is the given screen; false after timeoutMs.
    public static boolean waitForScreen(int screen, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (CricketGame.SCREEN != screen) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }
}
