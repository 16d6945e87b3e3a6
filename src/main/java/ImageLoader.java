import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import javax.microedition.lcdui.Image;

/**
 * Loads the game's resources. Resource id N (pack * 1024 + entry) is the classpath resource "/r/N".
 * Formats (all numbers are big-endian shorts):
 * - picture (getImage): a PNG file.
 * - frame set (loadFrames): count, then per frame: width, height, offsetX, offsetY.
 *   The pictures are blank placeholders: each frame is a transparent image of that size.
 * - sprite (loadSprite): animation count, then per animation: step count, then per step the
 *   Sprite.STEP values listed in Sprite.
 * - palette (loadPalette): RGB bytes, 3 per colour.
 * - anything else (loadData): raw bytes, read by its user.
 * Glyph sets (22528..22531) are frame sets: entry i is the glyph of character 32 + i, for
 * characters 32..126; a glyph is drawn with glyph.draw(g, x, y, 0) at its top-left corner and
 * measured with getWidth(0) / getHeight(0).
 */
public class ImageLoader {

    // Blank placeholder images, one per size, shared until releaseCache.
    private static Hashtable blanks = new Hashtable();

    private static InputStream open(int id) {
        InputStream in = ImageLoader.class.getResourceAsStream("/r/" + id);
        if (in == null) {
            throw new RuntimeException("missing resource " + id);
        }
        return in;
    }

    public static Image getImage(int id) {
        try {
            return Image.createImage(open(id));
        } catch (IOException e) {
            throw new RuntimeException("bad resource " + id);
        }
    }

    public static byte[] loadData(int id) {
        try {
            InputStream in = open(id);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("bad resource " + id);
        }
    }

    public static Background[] loadFrames(int id) {
        try {
            DataInputStream in = new DataInputStream(open(id));
            Background[] frames = new Background[in.readShort()];
            for (int i = 0; i < frames.length; i++) {
                int w = in.readShort();
                int h = in.readShort();
                int offsetX = in.readShort();
                int offsetY = in.readShort();
                frames[i] = new Background(blank(w, h), offsetX, offsetY);
            }
            in.close();
            return frames;
        } catch (IOException e) {
            throw new RuntimeException("bad resource " + id);
        }
    }

    // Team colours: the placeholder pictures have no pixels to recolour, so the palette is not
    // applied to them.
    public static Background[] loadFramesWithPalette(int id, byte[] palette) {
        return loadFrames(id);
    }

    public static byte[] loadPalette(int id) {
        return loadData(id);
    }

    public static Sprite loadSprite(int id) {
        try {
            DataInputStream in = new DataInputStream(open(id));
            short[][] anims = new short[in.readShort()][];
            for (int a = 0; a < anims.length; a++) {
                anims[a] = new short[in.readShort() * Sprite.STEP];
                for (int i = 0; i < anims[a].length; i++) {
                    anims[a][i] = in.readShort();
                }
            }
            in.close();
            return new Sprite(anims);
        } catch (IOException e) {
            throw new RuntimeException("bad resource " + id);
        }
    }

    public static void releaseCache() {
        blanks = new Hashtable();
        System.gc();
    }

    private static Image blank(int w, int h) {
        String key = w + "x" + h;
        Image image = (Image) blanks.get(key);
        if (image == null) {
            image = Image.createRGBImage(new int[w * h], w, h, true);
            blanks.put(key, image);
        }
        return image;
    }
}
