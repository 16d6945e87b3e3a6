import java.lang.reflect.Field;
import java.util.IdentityHashMap;
import java.util.Random;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test harness: runs GameMidlet in MicroEmulator's headless mode, in this JVM (system class
 * loader, so the test sees the game's classes and statics), and presses keys through
 * MicroEmulator's display, as its window would. The MIDlet properties come from GameMidlet.jad.
 * MicroEmulator starts once per JVM; surefire forks a fresh JVM for each test class.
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
    public static final int STAR = 42;
    public static final int NUM5 = 53;

    private static GameMidlet midlet;

    public static void start() {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "128", "160", "GameMidlet", "--propertiesjad", "GameMidlet.jad"});
        midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
    }

    // Starts the game and answers the sound prompt (left soft key: on) and the title, up to menu 4.
    public static void startToMenu(int soundKey) throws InterruptedException {
        start();
        expectScreen(1, 30000);
        press(soundKey);
        expectScreen(3, 5000);
        press(FIRE);
        expectScreen(4, 5000);
    }

    public static GameMidlet midlet() {
        return midlet;
    }

    public static CricketGame game() {
        return midlet.game;
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static void press(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
    }

    // Presses a key and waits until a whole frame (logic and paint) has run after the press.
    public static void key(int keyCode) throws InterruptedException {
        press(keyCode);
        waitFrames(3);
    }

    public static void key(int keyCode, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            key(keyCode);
        }
    }

    // Presses a key and fails unless the game reaches the given screen.
    public static void go(int keyCode, int screen) throws InterruptedException {
        press(keyCode);
        expectScreen(screen, 5000);
    }

    // Waits until the game clock has advanced n times (one advance per frame).
    public static void waitFrames(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        int last = game().readCounter();
        while (n > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the game loop stopped");
            }
            Thread.sleep(1);
            int now = game().readCounter();
            if (now != last) {
                last = now;
                n--;
            }
        }
    }

    // Waits until CricketGame.SCREEN is the given screen and its entry (updateScreen) has run;
    // false after timeoutMs.
    public static boolean waitForScreen(int screen, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (CricketGame.SCREEN != screen || CricketGame.lastScreen != screen) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(5);
        }
        return true;
    }

    public static void expectScreen(int screen, long timeoutMs) throws InterruptedException {
        if (!waitForScreen(screen, timeoutMs)) {
            throw new AssertionError("expected screen " + screen + " but is " + CricketGame.SCREEN);
        }
    }

    // Waits until the condition holds between two frames; fails after timeoutMs.
    public static void waitUntil(String what, long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            synchronized (game()) {
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (screen " + CricketGame.SCREEN + ")");
            }
            Thread.sleep(1);
        }
    }

    // Presses the key between the frame where the condition first holds and the next, so the next
    // frame reads it.
    public static void pressWhen(int keyCode, String what, long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        waitUntil(what, timeoutMs, () -> {
            if (!condition.getAsBoolean()) {
                return false;
            }
            press(keyCode);
            return true;
        });
    }

    /**
     * From menu 4 through team select 59, comparison 5, settings 31, line-up 22 and the CPU XI 21
     * to the toss. The coin is fixed by the given random draws: the first decides the toss (even:
     * you won, screen 18), the second the CPU's choice on 29 (odd: you bat, even: you bowl).
     */
    public static void setupToToss(int... draws) throws InterruptedException {
        go(FIRE, 59);
        game().setTickInterval(20);
        go(SOFT_LEFT, 5);
        go(SOFT_LEFT, 31);
        go(SOFT_LEFT, 22);
        go(SOFT_LEFT, 21);
        drawRandom(draws);
        press(SOFT_LEFT);
        waitFrames(3);
    }

    // Wins the toss (18), chooses to bat or bowl, and goes through the toss result 42 and loading
    // 13 to the batting order 24 or the bowler choice 26.
    public static void winTossAndChoose(boolean bowl) throws InterruptedException {
        setupToToss(0);
        expectScreen(18, 5000);
        if (bowl) {
            key(DOWN);
        }
        go(SOFT_LEFT, 42);
        go(SOFT_LEFT, 13);
        expectScreen(bowl ? 26 : 24, 10000);
    }

    // Both of the game's dice (CricketGame.random and random2) start again from the given seed.
    public static void fixDice(long seed) {
        CricketGame.random = new Random(seed);
        set(game(), CricketGame.class, "random2", new Random(seed));
    }

    // Fails unless the game MIDlet is destroyed within 5 s.
    public static void expectMidletDestroyed() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (MIDletBridge.getCurrentMIDlet() == midlet && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        if (MIDletBridge.getCurrentMIDlet() == midlet) {
            throw new AssertionError("the game MIDlet is not destroyed");
        }
    }

    // The game's random source returns the given values first, then random ones.
    public static void drawRandom(final int... values) {
        set(game(), CricketGame.class, "random2", new Random() {
            int next = 0;

            public int nextInt() {
                return next < values.length ? values[next++] : super.nextInt();
            }
        });
    }

    /**
     * The text the current screen paints: the game's glyph sets get one distinct picture per
     * character, the screen is painted into a recording Graphics, and each glyph drawn is read
     * back as its character. Text rows are separated by '\n'.
     */
    public static String paintedText() {
        final IdentityHashMap<Image, Character> glyphs = new IdentityHashMap<Image, Character>();
        String[] sets = {"fontA", "fontB", "fontD", "fontE"};
        for (int s = 0; s < sets.length; s++) {
            Background[] set = (Background[]) get(game(), CricketGame.class, sets[s]);
            for (int i = 0; set != null && i < set.length; i++) {
                int w = set[i].getWidth(0);
                int h = set[i].getHeight(0);
                Image image = Image.createRGBImage(new int[w * h], w, h, true);
                set[i] = new Background(image, 0, 0);
                glyphs.put(image, Character.valueOf((char) (32 + i)));
            }
        }
        final StringBuffer text = new StringBuffer();
        Graphics g = new Graphics() {
            int lastY = Integer.MIN_VALUE;

            public void drawRegion(Image image, int sx, int sy, int w, int h, int t, int x, int y, int a) {
                Character c = glyphs.get(image);
                if (c != null) {
                    if (y != lastY && text.length() > 0) {
                        text.append('\n');
                    }
                    lastY = y;
                    text.append(c.charValue());
                }
            }

            public void setColor(int rgb) {
            }

            public void fillRect(int x, int y, int w, int h) {
            }

            public void drawRect(int x, int y, int w, int h) {
            }

            public void setClip(int x, int y, int w, int h) {
            }

            public void drawImage(Image image, int x, int y, int a) {
            }
        };
        synchronized (game()) {
            game().paintCurrentScreen(g);
        }
        return text.toString();
    }

    static Object get(Object o, Class c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void set(Object o, Class c, String name, Object value) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
