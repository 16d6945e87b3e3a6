import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the game's missing MIDlet: creates the game canvas, shows it, and passes the MIDlet
 * lifecycle on to it (CricketGame.onEvent: 0 init, 1 resume, 2 pause, 3 exit).
 */
public class GameMidlet extends MIDlet {

    public CricketGame game;

    protected void startApp() {
        if (game == null) {
            game = new CricketGame(this);
            game.onEvent(0);
            Display.getDisplay(this).setCurrent(game);
        } else {
            game.onEvent(1);
        }
    }

    protected void pauseApp() {
        game.onEvent(2);
    }

    protected void destroyApp(boolean unconditional) {
        game.onEvent(3);
    }
}
