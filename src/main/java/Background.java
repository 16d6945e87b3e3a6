import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One frame picture: an Image drawn with its top-left corner at (x + offsetX, y + offsetY).
 * Frame sets (Background[]) come from ImageLoader.loadFrames; a Sprite draws its frames from one.
 * Arrays of Background are also the font glyph sets: entry i is the glyph of character 32 + i
 * (see ImageLoader). The pictures shipped with the game are blank placeholders.
 */
public class Background {

    private Image image;
    private int offsetX;
    private int offsetY;

    public Background(Image image, int offsetX, int offsetY) {
        this.image = image;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    // The argument is the transform (0 or 2 = mirror); mirroring does not change the size.
    public int getWidth(int transform) {
        return image.getWidth();
    }

    public int getHeight(int transform) {
        return image.getHeight();
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    // Draws at (x, y) plus the offset. transform 2 (TRANS_MIRROR) flips the picture around x.
    public void draw(Graphics g, int x, int y, int transform) {
        int w = image.getWidth();
        int h = image.getHeight();
        if (transform == 2) {
            x = x - offsetX - w;
        } else {
            x = x + offsetX;
        }
        g.drawRegion(image, 0, 0, w, h, transform, x, y + offsetY, Graphics.TOP | Graphics.LEFT);
    }

    // A copy of this frame whose pixels take the given alpha (0..255); same size and offset. The
    // caller (loadOverlayGob, derive(140)) does not show what its argument means; this is a guess.
    public Background derive(int alpha) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] >>> 24) != 0) {
                rgb[i] = (alpha << 24) | (rgb[i] & 0xFFFFFF);
            }
        }
        return new Background(Image.createRGBImage(rgb, w, h, true), offsetX, offsetY);
    }
}
