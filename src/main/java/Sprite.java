import javax.microedition.lcdui.Graphics;

/**
 * A sprite definition: its animations (loaded by ImageLoader.loadSprite) and the frame set they
 * draw from (attached with setFrames). Sprite2 plays one animation of a Sprite.
 *
 * anims[a] holds STEP shorts per step of animation a:
 *   frame (index into the frame set), duration in ms, dx, dy (the move when the step starts),
 *   rectangle 0 (x, y, w, h) and rectangle 1 (x, y, w, h), relative to the actor position.
 * Animations play once and hold their last step.
 */
public class Sprite {

    public static final int STEP = 12;

    public short[][] anims;
    private Background[] frames;

    public Sprite(short[][] anims) {
        this.anims = anims;
    }

    public void setFrames(Background[] frames) {
        this.frames = frames;
    }

    public Background getFrame(int i) {
        return frames[i];
    }

    public void drawFrame(Graphics g, int frame, int x, int y, int transform) {
        frames[frame].draw(g, x, y, transform);
    }
}
