import javax.microedition.lcdui.Graphics;

/**
 * An animated actor: plays one animation of a Sprite at (x, y) with a transform (0, or 2 = mirror).
 * advance(time) is called with the game clock in ms (BaseCanvas.readCounter()); a step lasts its
 * duration, and one call moves at most one step on, so no step is skipped. Calling it twice with
 * the same time changes nothing.
 */
public class Sprite2 {

    private Sprite sprite;
    private int animation;
    private int step;
    private int time;
    private int lastTime = -1;
    private boolean running = true;
    private int x;
    private int y;
    private int transform;
    private int dx;
    private int dy;

    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

    // Starts animation n at its first step; its clock starts at the next advance.
    public void setAnimation(int n) {
        animation = n;
        step = 0;
        time = 0;
        lastTime = -1;
        running = true;
        dx = 0;
        dy = 0;
    }

    public int getAnimation() {
        return animation;
    }

    // The step (frame number) within the current animation.
    public int getFrame() {
        return step;
    }

    // Sets the time already spent in the current step (0 restarts it).
    public void setTimer(int time) {
        this.time = time;
    }

    // Moves the animation on to the given clock time. Answers false once the last step has run
    // its duration; the animation then stays on its last step.
    public boolean advance(int now) {
        short[] a = sprite.anims[animation];
        dx = 0;
        dy = 0;
        if (lastTime < 0) {
            dx = a[2];
            dy = a[3];
        } else {
            time += now - lastTime;
            if (running && time >= a[step * Sprite.STEP + 1]) {
                if ((step + 1) * Sprite.STEP < a.length) {
                    step++;
                    time = 0;
                    dx = a[step * Sprite.STEP + 2];
                    dy = a[step * Sprite.STEP + 3];
                } else {
                    running = false;
                }
            }
        }
        lastTime = now;
        return running;
    }

    // The move of the step entered by the last advance (0 if it entered none).
    public int getFrameDx() {
        return dx;
    }

    public int getFrameDy() {
        return dy;
    }

    // Copies collision rectangle r (0 or 1) of the current step into out[0..3] as x, y, w, h
    // relative to the actor position.
    public void getFrameBounds(int[] out, int r) {
        short[] a = sprite.anims[animation];
        int o = step * Sprite.STEP + 4 + r * 4;
        out[0] = a[o];
        out[1] = a[o + 1];
        out[2] = a[o + 2];
        out[3] = a[o + 3];
    }

    public void setTransform(int transform) {
        this.transform = transform;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void paint(Graphics g) {
        sprite.drawFrame(g, sprite.anims[animation][step * Sprite.STEP], x, y, transform);
    }
}
