import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the game's missing base canvas, written from what CricketGame calls on it. It runs
 * the game: a loop that every tick runs one frame (runFrame) and paints it (paintCurrentScreen),
 * the lifecycle events, the keys, the text pack, the bitmap font, the static data reader and the
 * ground data loader.
 */
public abstract class BaseCanvas extends Canvas implements Runnable {

    // Static big-endian reader, used by CricketGame.loadActorTable.
    public static byte[] dataBuffer;
    public static int dataOffset;

    protected MIDlet midlet;

    private volatile Thread loopThread;
    private int tickMs;
    private int clock;
    // Key codes (bit n = code n) pressed since the last frame, and those of the running frame.
    private int latchedKeys;
    private int frameKeys;
    private boolean repaintAsked;
    private String[] textEntries;
    private Background[] fontGlyphs;
    private Random rng = new Random();

    public BaseCanvas(MIDlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    // One frame of game logic, run by the loop before the frame is painted.
    public abstract void runFrame();

    // Paints the current screen (called from paint).
    public abstract void paintCurrentScreen(Graphics g);

    // Ground data callbacks, called by loadGroundData.
    public abstract void setViewport(int x, int y, int viewX, int cellW, int cellH, int w, int h);

    public abstract void setGroundSize(int x, int y);

    public abstract void runScriptCommand(int c, int x, int y);

    /**
     * Lifecycle: 0 = init, 1 = resume (both start the loop), 2 = pause, 3 = exit (both stop it).
     * CricketGame does its own part first and then calls this.
     */
    public void onEvent(int event) {
        if (event <= 1) {
            loopThread = new Thread(this);
            loopThread.start();
        } else {
            loopThread = null;
        }
    }

    // The game's way to quit is changeState(3): the exit event, then the MIDlet ends.
    public void changeState(int state) {
        onEvent(state);
        if (state == 3) {
            midlet.notifyDestroyed();
        }
    }

    /**
     * The game loop. A frame takes the keys pressed since the last one, runs the game logic and
     * paints; the keys are cleared after that paint, so each press is seen by exactly one frame.
     */
    public void run() {
        Thread me = Thread.currentThread();
        while (loopThread == me) {
            long start = System.currentTimeMillis();
            synchronized (this) {
                frameKeys = latchedKeys;
                latchedKeys = 0;
                int screen = CricketGame.SCREEN;
                runFrame();
                // A key that moved the game to another screen is not seen again by that screen's
                // first paint.
                if (CricketGame.SCREEN != screen) {
                    frameKeys = 0;
                }
            }
            repaint();
            serviceRepaints();
            long wait = tickMs - (System.currentTimeMillis() - start);
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    protected void paint(Graphics g) {
        synchronized (this) {
            repaintAsked = false;
            paintCurrentScreen(g);
            frameKeys = 0;
        }
    }

    public void setTickInterval(int ms) {
        tickMs = ms;
    }

    // Game time in ms: the number of frames run so far times the game's tick of 100 ms.
    public int readCounter() {
        return clock;
    }

    // The game always sets a 100 ms tick; a shorter interval set by a test speeds up the loop
    // without slowing the animations against the game logic.
    public void updateTimers() {
        clock += 100;
    }

    // Every frame is painted, so a repaint asked for is remembered until the next paint.
    public void repaintScreen() {
        repaintAsked = true;
    }

    public boolean isIdle() {
        return !repaintAsked;
    }

    // The base keeps no scrolling text of its own, so nothing scrolls.
    public boolean scrollContent() {
        return false;
    }

    /**
     * Game key codes: 1 up, 2 left, 5 right, 6 down, 8 fire (the Canvas game actions),
     * 16 + digit for the number keys, 10 for '*' and 3 for '#' (key code - 32), 27 and 29 for the
     * left and right soft keys (key codes -6 and -7).
     */
    protected void keyPressed(int keyCode) {
        int code;
        if (keyCode == -6) {
            code = 27;
        } else if (keyCode == -7) {
            code = 29;
        } else if (keyCode == KEY_STAR || keyCode == KEY_POUND || (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)) {
            code = keyCode - 32;
        } else {
            code = getGameAction(keyCode);
        }
        synchronized (this) {
            latchedKeys |= 1 << code;
        }
    }

    public boolean isKeyPressed(byte code) {
        return (frameKeys & (1 << code)) != 0;
    }

    // The game draws a fixed 128x160 screen.
    public int getCanvasWidth() {
        return 128;
    }

    public int getCanvasHeight() {
        return 160;
    }

    public int nextRandom(int n) {
        return (rng.nextInt() >>> 1) % n;
    }

    // Vibrates for the given time in ms (called with 750 on a bowled or LBW).
    public void vibrateFor(int ms) {
        Display.getDisplay(midlet).vibrate(ms);
    }

    public static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
        if (img != null) {
            g.drawImage(img, x, y, anchor);
        }
    }

    public static short readShort() {
        short v = (short) ((dataBuffer[dataOffset] << 8) | (dataBuffer[dataOffset + 1] & 0xFF));
        dataOffset += 2;
        return v;
    }

    // The text pack is plain text: line n is text id n.
    public void loadTexts(int id) {
        byte[] data = ImageLoader.loadData(id);
        int lines = 1;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == '\n') {
                lines++;
            }
        }
        textEntries = new String[lines];
        int n = 0;
        int start = 0;
        for (int i = 0; i <= data.length; i++) {
            if (i == data.length || data[i] == '\n') {
                textEntries[n++] = new String(data, start, i - start);
                start = i + 1;
            }
        }
    }

    public String getText(int id) {
        return textEntries[id];
    }

    /**
     * Selects the glyph set (entry i is the glyph of character 32 + i). The game's style 0 passes
     * a set it never loads (null); the current set is kept then.
     */
    public void setFont(Background[] glyphs) {
        if (glyphs != null) {
            fontGlyphs = glyphs;
        }
    }

    public int getLineHeight() {
        return fontGlyphs[0].getHeight(0);
    }

    // Characters without a glyph (outside 32..126) count as a space.
    public int getCharWidth(char c) {
        if (c < 32 || c > 126) {
            c = ' ';
        }
        return fontGlyphs[c - 32].getWidth(0);
    }

    public int stringWidth(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            w += getCharWidth(s.charAt(i));
        }
        return w;
    }

    // anchor is TOP | LEFT (20) or TOP | HCENTER (17).
    public void drawText(Graphics g, String s, int x, int y, int anchor) {
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= stringWidth(s) / 2;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 32 && c <= 126) {
                fontGlyphs[c - 32].draw(g, x, y, 0);
            }
            x += getCharWidth(c);
        }
    }

    /**
     * Reads the ground data: a text of whole numbers ('#' starts a comment running to the end of
     * the line). The first seven go to setViewport, the next two to setGroundSize, and every
     * following three (code, x, y) to runScriptCommand.
     */
    public void loadGroundData(int id) {
        byte[] data = ImageLoader.loadData(id);
        // A number takes at least one digit and one separator.
        int[] v = new int[data.length / 2 + 1];
        int n = 0;
        int i = 0;
        while (i < data.length) {
            if (data[i] == '#') {
                while (i < data.length && data[i] != '\n') {
                    i++;
                }
            } else if (data[i] == '-' || (data[i] >= '0' && data[i] <= '9')) {
                int sign = 1;
                if (data[i] == '-') {
                    sign = -1;
                    i++;
                }
                int x = 0;
                while (i < data.length && data[i] >= '0' && data[i] <= '9') {
                    x = x * 10 + data[i] - '0';
                    i++;
                }
                v[n++] = sign * x;
            } else {
                i++;
            }
        }
        setViewport(v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
        setGroundSize(v[7], v[8]);
        for (int k = 9; k + 2 < n; k += 3) {
            runScriptCommand(v[k], v[k + 1], v[k + 2]);
        }
    }
}
