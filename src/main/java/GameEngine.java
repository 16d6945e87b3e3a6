/**
 * Stand-in for the game's sound player (the field CricketGame.soundPlayer). The sound art is
 * missing, so the sounds are silent placeholders: the engine only keeps which sound is playing.
 * Which sound starts when, and that none starts while sound is off (CricketGame.soundEnabled, set
 * on screen 1 and in the options), follows the game's calls.
 */
public class GameEngine {

    // The sound playing, -1 for none. 0 title tune (screen 3), 1 jingle of the verdict screen 30,
    // 2 sample played when sound is switched on, 3 and 4 the outcome sounds playOutcomeSound()
    // picks with outcomeSoundOffset 1 (dismissal codes 3 and 4) and 2 (code 2).
    public int sound = -1;

    private CricketGame game;

    public GameEngine(CricketGame game) {
        this.game = game;
    }

    // Loading step: the placeholder sounds have nothing to load.
    public void loadSounds() {
    }

    public void startSound(byte n) {
        play(n);
    }

    public void playOutcomeSound() {
        play(2 + game.outcomeSoundOffset);
    }

    // Stops the sound: on every screen change, on resume and before each delivery.
    public void stopSound() {
        sound = -1;
    }

    // Opening the pause menu.
    public void pause() {
        stopSound();
    }

    // Pause of the MIDlet during play; the game only sets state 0 (stopped).
    public void setState(byte state) {
        stopSound();
    }

    // Leaving the title screen.
    public void endTitleTune() {
        stopSound();
    }

    // Each new ball.
    public void nextBall() {
        stopSound();
    }

    // Once per frame: the placeholder sounds have no length, so none ends by itself.
    public void updateFrame() {
    }

    private void play(int n) {
        if (CricketGame.soundEnabled) {
            sound = n;
        }
    }
}
