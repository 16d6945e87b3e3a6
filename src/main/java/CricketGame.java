import java.util.Random;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class CricketGame extends BaseCanvas implements LookupTables {

    public GameEngine bowler;
    public boolean batsmanOut = false;

    public static int SCREEN = 0;
    public static int lastScreen = 0;
    public static Image ballImage;
    public static Image backgroundImage;
    public static Image stumpsImage;
    public static int ballsBowled;
    public static int hitStageTwo;
    public static int oversJustFinished;
    public static boolean isBallInBatZone;
    public static boolean hawkEyeEnabled;
    public static int selectedIndex = 0;
    public static int inputState = 0;
    public static int nextScreen = 0;
    public static int batIndex = 0;
    /**
     * A second sprite slot whose frames resetBall sets alongside batIndex; it must stay below 30.
     */
    public static int altSlot = 26;
    public int powerA = 50;
    public int powerB = 50;

    public Background[][] fielderSprites;
    private Background[] keeperSprites;
    private Background[] ballFrames;
    private Background[] buttonSprites;
    private Background[] gutterFrames;
    private Background[] bowlerFrames;
    private Background[] gutterSprites;
    private Background[] hudItems;
    private Background[] fieldElements;
    private Background[] runCounters;
    private Background[] gutterIcons;
    private Background[] loadedData;
    private Background[] scorePopupSprites;
    public Sprite2[][] sprites;
    public Sprite[] sprites2;
    public static int batsmanState;
    public Background[] ballData2;
    public Sprite ballSprite;

    public Sprite2[] fielders = new Sprite2[11];
    public int[] ballFlags = new int[7];
    public int ballLength;
    public int ballLength2;
    public int[][] batterRatings = new int[3][10];
    public int[][] ballHistory = new int[3][10];

    public static int lastChoice = 0;
    public static int cpuChoice = 1;
    public static int batsmanPlaying = 0;
    public static int battingSide = 0;
    public static int batsmenSkill = 0;
    public static int batterSide = 0;
    public static int ballType = 0;
    public static int resultCode = 0;
    public static int bowlerIndex = 0;
    public static int lastBowler = -1;
    /**
     * Starts at -2, which no bowler index equals, including 0, so the first comparison in
     * resetBall treats the bowler as different.
     */
    public static int lastBowlerIndex = -2;
    public static int pitchIndex = 0;
    public int overCount = 0;
    public int ballCounter = 0;
    public int awayTeam = 1;
    public int[][] ballStates = new int[15][8];
    public int[][] bowlerLimits = new int[15][12];
    public int[][] alternateLineupStats = new int[15][8];
    public int[][] bowlerFlags = new int[15][12];

    public int batStatColumns = 22;
    public int ballStatColumns = 22;

    /**
     * Instance initializers run in declaration order, so batStatColumns and ballStatColumns (both
     * 22) must stay declared above these arrays; placed below them, the width would read as 0.
     */
    public int[][] playerStats = new int[15][batStatColumns];
    public int[][] bowlerStats = new int[15][ballStatColumns];
    public static byte gameMode = 0;
    public static int gameType = -1;
    public static int lastMode = 0;
    public static int inningsStage = 2;
    public static int[] rosterSlots = new int[15];
    public static int[][] teamRoster = new int[15][3];
    public static int[] clipboardStats = new int[8];
    public static int[] clipboardDetails = new int[12];
    /**
     * Cleared in resetBall for as many entries as the current sparseTable row, so those rows must
     * not exceed 3.
     */
    public static byte[] ballData = new byte[3];
    public static byte[] ballInfo = new byte[3];
    public static int extraBalls = 0;
    public static int overNumber = 0;
    public static int menuScroll = -40;
    public static int batsmanSlot = 0;
    public static int ballCount2 = 0;

    // Counters
    public static int overCounterB = 0;
    public static int overCounterC = 0;
    public static int overCounterD = 0;
    public static int overCounterE = 0;
    public static int overCounterF = 0;

    public static int ballRange = -1;

    public static int resetCounter = 0;
    public static int ballTargetX = 0;
    public static int ballTargetY = 0;
    public static int ballDirection = 0;

    public static int[] eventCodes = {79, 80, 81};

    public static int ballScreenX = 0;
    public static int ballScreenY = 0;
    public boolean ballPaused = false;
    public int delayTicks = 0;
    public boolean isShotFinished = false;
    public boolean ballReady = false;
    public boolean isDefensiveMode = false;
    public boolean ballPending = false;
    public int ballTimer = 0;
    public boolean dropping = false;
    public boolean hasBallBounced = false;
    public boolean moving = false;
    public int ballLengthRoll = 0;
    public static int bowlingMode = 0;
    public boolean followBall;
    public int batsmanX = 68;
    public int batsmanY = 54;

    public int bowlerX = 104;
    public int bowlerY = 140;
    public int batsmanPose = 0;
    public int batsmanPoseEnd = 22;
    public boolean flagH;
    public int angleBase = 0;
    public int angleStep = 0;
    public boolean flagK = false;
    public boolean catchAttempt = false;
    public boolean flagM = false;
    public int[][] batsmanPositions = new int[3][3];
    public int[] paceThresholds = {70, 60, 42};

    public boolean bowlerChanged;
    public boolean flagQ;
    public boolean flagR;
    public boolean ballDead = false;
    public boolean flagT = false;
    public boolean bounceFlag = false;
    public boolean ballLive = true;
    public int aimX;
    public int aimY;
    public int ballSpeed;
    public int ballSpinValue;
    public int lastFrame;
    public int pendingY;
    public int angle;
    public int pendingZ;
    public int pendingW;
    public int lastStrength;
    public int lastY;
    public int savedRollValue;
    public int savedOverRollValue;
    public int ballOutcomeCode;
    public boolean savedIsOut;
    public int savedDistance;
    public int savedHatrickRoll;
    public boolean ballBowled;
    public boolean flagO;
    public byte prevFrame;
    public boolean savedFlag;
    public boolean ballEdged;
    public int impactFrame;

    public int wideCount = 0;
    public int noBallCount = 0;
    public int byeCount = 0;
    public int legByeCount = 0;
    public boolean fiftyFlag;
    public boolean fiftyDone;
    public boolean centuryFlag;
    public boolean centuryDone;
    public boolean oneFiftyFlag;
    public boolean oneFiftyDone;
    public boolean showWicketB;
    public boolean twoHundredDone;
    public int lastEvent;

    public static int eventMode = 0;
    public static int eventLevel = 1;
    public static byte eventSlot = 0;
    public static byte eventKind = 0;
    public int[][] eventQueue = new int[20][2];
    public int[][] actors;
    public short[][] eventTable;
    public int charCount = 0;
    public int tempStatC = 0;
    private byte formationIndex = 0;
    public int[][] entryData = new int[72][12];
    public int[][] fielderState = new int[11][12];
    public int fielderCount2 = 9;
    private byte[] angleTable2 = new byte[8];
    public static Random random = new Random();
    public int frameCounter = 0;
    private int animFrame = 0;
    public boolean flagSet = false;

    /**
     * Row widths read the column counts declared above; both are 22, so each row holds 22 entries
     * whichever count is used.
     */
    public int[][] batRow = new int[1][ballStatColumns];
    public int[][] bowlRow = new int[1][batStatColumns];
    public int[][] bowlRow2 = new int[1][batStatColumns];
    public int pendingCount = 0;
    public byte ballSide = 0;
    public int scoreRuns = 0;
    public int wicketsDown = 0;
    public byte ballKind = 0;
    public byte overState = 1;

    public boolean hasDelivery = false;
    public boolean isNoBall = false;
    public boolean isWide = false;

    public byte pitchType = 0;
    public int bowlSpeed = 0;
    public int bowlDelay = 0;
    public int swingAmount = 0;

    public int[][] pendingEvents = new int[20][2];
    public byte counter = 0;

    /**
     * Compared with ballsInOver in resetBall to choose between screens 26 and 25.
     */
    public static int defaultCount = 5;
    public int[] overRuns = new int[10];
    public boolean ballOwned;
    public byte ballIndex = 0;
    public byte awaySlot = 1;
    public byte wicketCount = 0;
    public int scoreTotal2 = 0;
    public int extrasRuns = 0;
    public byte ballRuns = 0;

    public boolean flagFz;
    public boolean flagFA;
    public int elevation = 0;
    public int sixerCount;
    public byte ballsInOver = 0;
    public int filterLevel = 1;
    public int roundLimit = 1;
    public int scrollOffset = 0;
    public int dismissalCode = 0;
    private Background[] extraSprites;
    public boolean hasUmpireReview;
    public boolean flagFK = false;
    public boolean isWaitingUmpire = false;
    public boolean isThirdUmpireRequest = false;
    public boolean dismissed = false;

    public int menuItem = 0;

    public byte messageId = 0;
    private Background[] pinSpriteBuffer;
    private Background[] laneSpriteBuffer;

    public static int minX = 32;
    public static int maxX = 96;
    public static int maxY = 115;

    public static int tileSize = 14;
    public static int fadeSteps = 50;

    public static int soundOn = 0;
    public static int musicOn = 0;

    public int nextScreen2;

    public static int gridSpacing = 20;
    public static int maxTextWidth = 10;
    public static int rowHeight = 15;
    public static int iconIndex = 0;

    private Random random2;
    public static int cameraX = 0;
    public static int cameraY = 0;

    public int fixedPi = 0;

    /**
     * Fixed-point constants parsed once when the class loads; radToDeg is 180 divided by pi.
     */
    private static int piValue = MathUtil.parseFixed("3.14159265");
    private static int radToDeg = MathUtil.parseFixed("57.29577951");

    public int delayCounter;
    public int moveSpeed = 4;
    public int positionOnSpline = 0;

    public boolean flagGn;
    public int batsmanMove;
    public int savedBall;
    public boolean cameraLocked;
    public boolean flagGr;
    public boolean flagGs;
    public boolean batterOut;
    public boolean isCustomized;
    public boolean bowlerOut;

    public int strikeCount = 0;
    public int[] fielderSlots = {-1, -1, -1, -1};

    public boolean flagGy;
    public long ballDistance = 0L;
    public int ballAngle = 0;
    public int bonusRuns = 0;
    public int ballBaseX = 16;

    public int bowlerX2;
    public int bowlerY2;
    public int fielderX;
    public int fielderY;
    public boolean fielderIdle = true;
    public int caughtFielder = -1;
    public int ballTimer2 = 0;
    private int animCounter = 0;
    public boolean throwPending = false;
    public boolean searching = false;
    private int turnTicks = 0;
    public int frameTicks = 0;

    public int driftX = 0;
    public int driftY = 0;
    public int driftStartX = 0;
    public int driftStartY = 0;
    public int ballOutcomeStage = 0;
    public int pendingKeys = 0;
    public int lastKey = 0;
    private byte cameraPhase = 0;
    public boolean refresh = false;
    public int activePlayer = 0;
    public static boolean resetPending = false;
    public static int hitStreak = 0;
    public static int missStreak = 0;
    public static boolean isPaused = false;
    public static boolean isLoaded = false;
    public static int lastCount = 0;
    public static boolean hasPlayerTurn = false;

    public boolean flagHg;
    public boolean flagHh;
    public boolean flagHi;
    public boolean flagHj;
    public int bowlerEnergy;
    public int lastBallX = 0;
    public int lastBallY = 0;

    public int fielderRow = 0;
    public int fielderCol = 0;
    public int fieldCount = 0;

    public int prevBallX = 0;
    public int prevBallY = 0;
    public boolean hasStarted = true;
    public boolean isOver = false;
    public boolean isRunning = false;
    public boolean isReady = false;
    public int softKeyMode = -1;

    public String titleText = "";
    public String subtitleText = "";

    public int selectedCell = -1;

    public int pendingB = -1;
    private Background[] buttonSpritesB;

    private int loadStage = 0;
    public int selectedCategory = 0;

    public boolean hasContinue;
    public int scrollY = 0;
    public boolean hasFocus;
    public int itemCount = 0;
    public int viewHeight = 240;

    public int lastTouch = 0;
    public static int cursorX = 0;
    public static int cursorY = 0;
    public static int dragX = 0;
    public static int dragY = 0;

    public boolean confirmFlag = false;
    public boolean isLocked = false;
    public boolean isPendingStart = false;

    public String labelA = " ";
    public String labelB = " ";
    public String labelC = " ";

    public int dotCount = 0;

    public int scrollX;

    public int scrollY2 = 0;

    public int prevViewX;
    public int prevViewY = 0;

    public boolean flagHz;
    public int crowdMode = 0;
    public int angle2 = 90;
    public int centerX = 0;
    public int centerY = 0;
    public int radius = 0;

    public static boolean isPlayingFlag = false;
    public static int powerScaleA = 100;
    public static int powerScaleB = 100;

    public Background[] ballStripSprites = null;

    public int mapX = 0;
    public int mapY = 0;

    public static boolean isFocusLost = false;
    public int selectionIndex = 0;

    public int fieldWidth = 64;
    public int fieldHeight = 56;

    public int lineX2 = 92;
    public int lineY2 = 66;

    public int aimX1 = 58;
    public int aimY1 = 39;
    public int aimX2 = 70;
    public int aimY2 = 39;

    public int option3 = 3;

    public int markerX = 0;
    public int markerY = 0;
    public int markerState = 0;
    // Starting ball position
    public int ballX = LookupTables.rangesA[batterSide][0];
    public int ballY = LookupTables.rangesA[batterSide][1];
    /**
     * fieldWidth and fieldHeight must be declared above these fields; the start and target points
     * begin at (64, 56).
     */
    public int targetX = fieldWidth;
    public int targetY = fieldHeight;
    public int startX = fieldWidth;
    public int startY = fieldHeight;

    public int offsetX = 0;
    public int offsetY = 0;
    public int iconMode = 0;

    public int pressCount = 0;
    public boolean keepChoice = false;

    public byte outcomeCode = 0;

    public boolean hasPendingUpdate = false;

    public int[] shotScores = new int[3];
    public boolean[] shotFlags = new boolean[3];
    public boolean isTied = false;
    public int maxBalls = 0;
    public int extraCount = 0;
    public int choiceA = 0;
    public int choiceB = 0;
    public int batsmanSkill = 0;
    public int probWicket1 = 0;
    public int probWicket2 = 0;
    public int option4 = 0;
    public int option5 = 0;
    public int maxThrows = 5;
    public boolean crowdModeFlag = false;
    public int roundsPlayed = 0;
    public int lastFielder = 0;
    public int wicketLimit = 3;
    public int scrollPos = 0;
    public boolean hasPending = false;
    public boolean confirmPending;
    public int[] playerOrder = new int[10];
    public int lastChoice2 = -1;
    public int choiceTicks = 0;

    public String[] labelStrings = {"O", "M", "R", "W"};
    public int[][] rankingsA = new int[16][batStatColumns];
    public int[][] rankingsB = new int[16][ballStatColumns];
    public int[] homeInfo = new int[7];
    public int[][] backupStats = new int[16][batStatColumns];
    public int[][] backupDetails = new int[16][ballStatColumns];
    public int[] awayInfo = new int[7];
    public int[] teamScoreA = new int[3];
    public int[] teamScoreB = new int[3];
    public int[] teamScoreC = new int[3];
    public byte pitchRow = 0;

    public byte cameraRow = 0;
    public byte stageCol = 1;
    public int actionType = 0;
    public int bowlerStartX = 108;
    public boolean flagJy = false;
    public int bowlerPower = 160;

    public boolean attacking;
    public boolean blocked;

    public int currentFrame = 0;
    public int dismissals = 0;
    public byte displayRunCount = 0;
    public int cameraShift = 0;
    public byte defaultSetting = 0;
    public byte strikerEnd = 0;
    public int positionType = 0;
    public int currentSpeed = 0;
    public int ballColumn = 0;

    public int ballsPerOver = 3;
    public int ballsFaced = 0;
    public int runsScored = 0;
    public boolean overDone;
    public boolean finished;

    public int barFill = 0;
    public int barX = 0;
    public int barY = 0;
    public int ballTravelTime = 0;
    public boolean edgeFlag = false;
    public boolean isDeliveryDone = false;

    public boolean replayShown = false;
    public boolean highlightShown = false;
    public boolean bonusAwardedA = false;
    public boolean bonusAwardedB = false;
    public int shotCounter = 0;
    public int savedStrokeCount = 0;
    public int lastOutcome = 0;
    public int pendingShot;
    public boolean isShotMade;
    public int lastRuns = 0;
    public int pendingBall;
    public boolean hasLastBall;
    public int bounceTick = 0;
    public int reboundCount = 0;
    public int shotSpeed;
    public int ballRowIndex = 0;
    public int ballColIndex = 0;
    public boolean shotPlayed = false;
    public int lastBallIndex = 0;
    public int continueChoice = -1;
    public int animTick = 0;

    public int fourCount = 0;
    public int sixCount = 0;
    public int batterBonusCount = 0;
    public int firstStat = 0;
    public int deliveryCount = 0;
    public Background[] spriteDefsMain = null;
    public Background[] spriteDefsSide = null;
    public Background[] spriteDefsExtra = null;
    public Background[] spriteDefsAux = null;
    public Background[] tempGobs = null;
    public Background[] spriteDefsC = null;
    public Background[] spriteDefsD = null;
    public Background[] spriteDefsE = null;
    public Background[] spriteDefsF = null;
    public Background[] spriteDefsG = null;
    public Background[] spriteDefsH = null;
    public Background[] spriteDefsI = null;
    public Background[] spriteDefsJ = null;
    public Background[] spriteDefsK = null;
    public Background[] spriteDefsL = null;
    public int zoomLevel = 0;
    public int phase = 0;
    public boolean isLoadingDone = false;
    public int offsetX2 = 0;
    public int offsetY2 = 0;
    public int moveX = 0;
    public int moveY = 0;
    public int activeSide = -1;
    public int viewX;
    public static int cameraX2;
    public static int cameraY2;
    public static int cellWidth = 8;
    public static int cellHeight = 8;

    public int eventCount;
    private int anchorX = 0;
    private int anchorY = 0;
    private int boundsX2 = 0;
    private int boundsY2 = 0;
    private int ballRange2 = 0;
    private int boundsHeight = 0;

    private int centerX2 = 0;
    private int centerY2 = 0;

    public int prevCameraX = 0;

    public int ballX2 = 0;
    public int ballY2 = 0;

    public int savedOriginX = 0;
    public int savedOriginY = 0;

    public CricketGame(MIDlet midlet) {
        super(midlet);
        // The engine is created after the base canvas is set up and is given this game.
        bowler = new GameEngine(this);
    }

    public void logMessage(String message) {}

    public void debugLog(String message) {}

    // 0 = init, 1 = resume, 2 = pause, 3 = exit
    public void onEvent(int screenId) {
        if (screenId == 0) {
            ((BaseCanvas) this).setTickInterval(100);
            ballImage = ImageLoader.getImage(1030);
            backgroundImage = ImageLoader.getImage(24582);
            ((BaseCanvas) this).initResources(21504);
            random2 = new Random();
            // Thirty sprite slots; indices used here include 1, 4, 15, batIndex and altSlot (26).
            sprites2 = new Sprite[30];
            sprites = new Sprite2[30][];
            fielderSprites = new Background[30][];
            fixedPi = MathUtil.parseFixed("3.142");
        } else if (screenId == 1) {
            bowler.reset();
            // On resume, screen 14 is left for screen 12 with its first entry selected.
            if (SCREEN == 14) {
                SCREEN = 12;
                selectedIndex = 0;
                initScreen(1);
            }
        } else if (screenId == 2) {
            // On pause during screen 14 the bowler is set to state 0, except while cameraPhase is
            // -1, the value resetBall sets before each delivery.
            if (SCREEN == 14 && cameraPhase != -1) {
                bowler.setState((byte) 0);
            }
        } else if (screenId == 3) {
            System.out.println("here in exit");
            // Screens 49 and 27 leave firstStat untouched; elsewhere a pending refresh is undone
            // once by decrementing firstStat and clearing the flag.
            if ((SCREEN == 49) || (SCREEN == 27)) {
            } else {
                if (refresh) {
                    firstStat--;
                    refresh = false;
                }
            }
        }
        // The base handler runs for every event, after the game-specific handling.
        super.onEvent(screenId);
    }

    // Copies the loaded actor table into the working actor array
    public void buildActors() {
        // The old table is dropped and collection requested before the new allocation, so the old
        // one can be reclaimed first.
        actors = null;
        System.gc();
        // Each row is 16 wide like the eventTable rows; values are widened from short to int.
        actors = new int[eventTable.length][16];
        for (int i = 0; i < eventTable.length; i++) {
            for (int j = 0; j < eventTable[i].length; j++) {
                actors[i][j] = eventTable[i][j];
            }
        }
    }

    // Reads the actor table from resource 1033
    public void loadActorTable() {
        BaseCanvas.dataBuffer = ImageLoader.loadData(1033);
        BaseCanvas.dataOffset = 0;
        short gid = BaseCanvas.readShort();
        for (short i = 0; i < gid; i++) {
            short numActors = BaseCanvas.readShort();
            // Each group allocates a fresh eventTable, so after the loop only the rows of the last
            // group remain; with a group count of zero the previous table is kept as it was.
            eventTable = new short[numActors][16];
            for (int r = 0; r < numActors; r++) {
                short x = BaseCanvas.readShort();
                // Rows are 16 wide, so a stored row length above 16 throws
                // ArrayIndexOutOfBoundsException; shorter rows leave their remaining entries at 0.
                for (int c = 0; c < x; c++) {
                    eventTable[r][c] = BaseCanvas.readShort();
                }
            }
        }
        // Drops the shared buffer once parsing is done; dataOffset is left at the end of the data
        // read.
        BaseCanvas.dataBuffer = null;
    }

    public void runFrame() {
        // Per-frame order: counter read, timers updated, game logic, then the bowler engine.
        animFrame = ((BaseCanvas) this).readCounter();
        ((BaseCanvas) this).updateTimers();
        update();
        bowler.updateFrame();
    }

    // Runs one loading step selected by frameCounter
    public void loadNextPart() {
        // Only the listed counter values do work, in rising order, so the caller has to step
        // frameCounter through 10 to 38; every other value does nothing. Fielding plans load at
        // 37, before startInnings at 38, which screen 50 skips.
        switch (frameCounter) {
            case 10 -> {
                loadGameGob();
            }
            case 15 -> {
                ensureGobSprites();
            }
            case 20 -> {
                initGobSprites();
            }
            case 25 -> {
                loadFieldSprites();
            }
            case 30 -> {
                initLaneSprites();
            }
            case 35 -> {
                loadBallSprites();
            }
            case 37 -> {
                loadFieldingPlans();
            }
            case 38 -> {
                if (SCREEN != 50) {
                    startInnings();
                }
            }
            default -> {
            }
        }
    }

    public void releaseStageSprites() {
        // Frees slot 15 of both sprite arrays and the gutter sprites, then requests collection.
        sprites2[15] = null;
        sprites[15] = null;
        gutterSprites = null;
        System.gc();
    }

    public void releaseMatchSprites() {
        // Frees the batsman slot, slot 1, slot 4 and the fielders; batIndex must be below 30, the
        // slot count allocated in onEvent(0).
        sprites2[batIndex] = null;
        sprites2[1] = null;
        sprites[batIndex] = null;
        sprites[1] = null;
        // fielderSprites exists only after onEvent(0), hence the null check; the other arrays are
        // indexed without one.
        if (fielderSprites != null) {
            fielderSprites[0] = null;
            fielderSprites[1] = null;
        }
        for (int i = 0; i < 11; i++) {
            fielders[i] = null;
        }
        ballData2 = null;
        sprites2[4] = null;
        sprites[4] = null;
        buttonSprites = null;
        System.gc();
    }

    public void resetMatchState() {
        resetPending = false;
        isShotMade = false;
        hasLastBall = false;
        dropping = false;
        moving = false;
        hasBallBounced = false;
        overDone = false;
        scrollX = 0;
        scrollY2 = 0;
        batsmanSlot = 0;
        ballCount2 = 0;
        overCounterB = 0;
        overCounterC = 0;
        overCounterD = 0;
        overCounterE = 0;
        overCounterF = 0;
        hasPlayerTurn = false;
        fielderIdle = true;
        ballPaused = false;
        pendingBall = 0;
        pendingShot = 0;
        flagHg = false;
        flagHh = false;
        isShotMade = false;
        hasLastBall = false;
        bowlerEnergy = 0;
        currentSpeed = 0;
        ballColumn = 0;
        flagHi = false;
        flagHj = false;
        reboundCount = 0;
        ballTravelTime = 0;
        // Column 11 of the bowler's stats selects the start-point table: 0 uses rangesA, any other
        // value rangesB, each indexed by batterSide.
        if (bowlerStats[bowlerIndex][11] == 0) {
            ballX = LookupTables.rangesA[batterSide][0];
            ballY = LookupTables.rangesA[batterSide][1];
        } else {
            ballX = LookupTables.rangesB[batterSide][0];
            ballY = LookupTables.rangesB[batterSide][1];
        }
        targetX = fieldWidth;
        targetY = fieldHeight;
        batsmanSlot = 0;
        ballCount2 = 0;
        overCounterB = 0;
        overCounterC = 0;
        overCounterD = 0;
        overCounterE = 0;
        overCounterF = 0;
        ballRange = -1;
        startX = fieldWidth;
        startY = fieldHeight;
        offsetX = 0;
        offsetY = 0;
        batsmanState = 0;
        shotPlayed = false;
        resetFieldPositions();
        flagGy = false;
        resetBallState();
        resetBatsmanState();
        // Positions are zeroed and then set to the same defaults as the field initializers:
        // batsman (68, 54), bowler (104, 140).
        batsmanX = 0;
        batsmanY = 0;
        bowlerX = 0;
        bowlerY = 0;
        batsmanX = 68;
        batsmanY = 54;
        bowlerX = 104;
        bowlerY = 140;
        flagH = false;
    }

    // Resets state before each delivery and picks the next screen
    public void resetBall() {
        blocked = false;
        attacking = false;
        isWaitingUmpire = false;
        searching = false;
        eventSlot = 0;
        eventKind = 0;
        bowlerPower = 160;
        savedBall = 0;
        cameraLocked = false;

        if (ballOwned) {
            // When ballOwned is set, the random range for actionType widens from (0, 2) to (0, 4).
            actionType = randomRange(0, 4);
        } else {
            actionType = randomRange(0, 2);
        }
        bowler.reset();

        dismissals = 0;
        dropping = false;
        delayTicks = 0;
        catchAttempt = false;
        flagFz = false;
        flagGr = false;
        flagGn = false;
        ballDead = false;
        ballTimer = 0;
        ballRuns = 0;
        fielderIdle = true;
        hasPlayerTurn = false;
        // Must be tested before ballPaused is cleared below: lastFrame is kept only when the
        // previous delivery ended paused.
        if (ballPaused == false) {
            lastFrame = 0;
        }
        ballPaused = false;

        pendingBall = 0;
        pendingShot = 0;
        flagHg = false;
        flagHh = false;
        isShotMade = false;
        hasLastBall = false;
        bowlerEnergy = 0;
        currentSpeed = 0;
        ballColumn = 0;
        flagHi = false;
        flagHj = false;
        reboundCount = 0;
        ballTravelTime = 0;

        targetX = fieldWidth;
        targetY = fieldHeight;
        batsmanSlot = 0;
        ballCount2 = 0;
        overCounterB = 0;
        overCounterC = 0;
        overCounterD = 0;
        overCounterE = 0;
        overCounterF = 0;
        ballRange = -1;

        startX = fieldWidth;
        startY = fieldHeight;
        offsetX = 0;
        offsetY = 0;
        batsmanState = 0;
        // actors must already be filled by buildActors; a null table throws here.
        actors[3][3] = 0;

        setBowlerPosition();
        if (bowlerStats[bowlerIndex][11] == 0) {
            ballX = LookupTables.rangesA[batterSide][0];
            ballY = LookupTables.rangesA[batterSide][1];
        } else {
            ballX = LookupTables.rangesB[batterSide][0];
            ballY = LookupTables.rangesB[batterSide][1];
        }

        actors[4][3] = 0;
        actors[2][3] = 0;
        actors[6][3] = 0;
        // The batsman actor goes to (68, 54) and the bowler actor to (104, 140), the same as the
        // field defaults; batsmanX/Y and bowlerX/Y are copied from these entries further down.
        actors[2][1] = 68;
        actors[2][2] = 54;
        actors[6][1] = 104;
        actors[6][2] = 140;

        sprites[batIndex][0].setFrame(batsmanState);
        sprites[batIndex][1].setFrame(25);
        sprites[altSlot][0].setFrame(batsmanState);
        sprites[altSlot][1].setFrame(25);

        // ballType and batterSide are refreshed from the current bowler before a sprite frame is
        // chosen, because the choice below depends on batterSide.
        ballType = bowlerStats[bowlerIndex][1];
        batterSide = LookupTables.stateTable[ballType][5];
        // When column 2 is 2, column 11 equal to 0 selects frames 0/1; otherwise column 11 equal
        // to 1 does. Within each pair, batterSide 2 takes the first frame (0 or 22) and any other
        // side the second (1 or 23).
        if (bowlerStats[bowlerIndex][2] == 2) {
            if (bowlerStats[bowlerIndex][11] == 0) {
                if (batterSide == 2) {
                    sprites[1][0].setFrame(0);
                } else {
                    sprites[1][0].setFrame(1);
                }
            } else if (batterSide == 2) {
                sprites[1][0].setFrame(22);
            } else {
                sprites[1][0].setFrame(23);
            }
        } else if (bowlerStats[bowlerIndex][11] == 1) {
            if (batterSide == 2) {
                sprites[1][0].setFrame(0);
            } else {
                sprites[1][0].setFrame(1);
            }
        } else if (batterSide == 2) {
            sprites[1][0].setFrame(22);
        } else {
            sprites[1][0].setFrame(23);
        }
        actors[1][3] = 0;
        setFrameOnly(3, 0, 0);

        iconMode = 0;
        ballOutcomeStage = 0;

        flagJy = false;
        shotPlayed = false;

        resetFieldPositions();
        flagGy = false;
        // -1 marks a freshly reset delivery; onEvent(2) checks it before changing the bowler
        // state.
        cameraPhase = -1;
        loadFieldingPlans();
        ballScreenX = 0;
        ballScreenY = 0;

        resetBallState();

        resetBatsmanState();
        scrollX = 0;
        scrollY2 = 0;
        updateCenter();
        bonusRuns = 0;
        ballsFaced = 0;

        isFocusLost = false;
        batsmanX = 0;
        batsmanY = 0;
        batsmanX = actors[2][1];
        batsmanY = actors[2][2];
        bowlerX = actors[6][1];
        bowlerY = actors[6][2];
        batsmanPoseEnd = 22;
        flagH = false;
        actors[0][3] = 0;
        angleBase = LookupTables.codesG[0];
        setFrameAndReset(4, 0, 0);

        angleStep = 0;
        resetShotState();
        resetFrame();
        flagK = false;
        ballPending = false;
        // Clears as many bytes as the selected sparseTable row holds. Rows are indexed row-major
        // with 7 columns, e.g. ballRowIndex 2 and ballColIndex 3 read row 17. ballData has 3
        // slots, so a longer row would overflow it.
        for (int i = 0; i < LookupTables.sparseTable[ballRowIndex * 7 + ballColIndex].length; i++) {
            ballData[i] = 0;
        }
        // spin bowlers use a different sprite set
        if (bowlerStats[bowlerIndex][2] == 3) {
            // Column 2 equal to 3 selects variant 2; any other value selects variant 0.
            sprites[1][0].setVariant(2);
        } else {
            sprites[1][0].setVariant(0);
        }

        isInningsComplete();

        // Play goes on only while neither current batsman has column 15 set to 1 (or the bowler's
        // column 12 has reached 6), fewer than 10 wickets are down and the innings is not
        // complete; otherwise screen 25 is set without calling refreshView.
        if (((playerStats[ballIndex][15] != 1 && playerStats[awaySlot][15] != 1) || bowlerStats[bowlerIndex][12] == 6)
                && wicketCount != 10 && !isInningsComplete()) {
            if ((playerStats[ballIndex][15] != 1 && playerStats[awaySlot][15] != 1)
                    || (bowlerStats[bowlerIndex][12] != 6 && lastBowlerIndex != bowlerIndex)) {
                // Screen 14 is entered directly when both batsmen are flagged in column 15, or
                // when the bowler's column 12 is not 6 and the bowler differs from
                // lastBowlerIndex.
                if ((playerStats[ballIndex][15] == 1 && playerStats[awaySlot][15] == 1)
                        || (bowlerStats[bowlerIndex][12] != 6 && lastBowlerIndex != bowlerIndex)) {
                    SCREEN = 14;
                    refreshView(112);
                } else {
                    if (gameMode == 0) {
                        pickPhase();
                    }
                    debugLog("in this after save");
                    debugLog("no of balls" + bowlerStats[bowlerIndex][12] + "tempPrevBowler" + lastBowlerIndex + "currentBowler" + bowlerIndex);
                    recordMaiden();
                    isInningsComplete();

                    // Screen 26 while ballsInOver differs from defaultCount (5) and the innings
                    // goes on; otherwise screen 25.
                    if (ballsInOver != defaultCount && !isInningsComplete()) {
                        SCREEN = 26;
                    } else {
                        SCREEN = 25;
                    }
                    debugLog("  INIT HAWK->EYE 1 ");
                    refreshView(112);
                }
            } else {
                // Reached when a batsman is flagged and the bowler's column 12 is 6 or the bowler
                // equals lastBowlerIndex; pickPhase runs only in gameMode 0.
                if (gameMode == 0) {
                    pickPhase();
                }
                recordMaiden();
                isInningsComplete();
                SCREEN = 25;
                debugLog("  INIT HAWK->EYE  ");
                refreshView(112);
            }
        } else {
            debugLog("  INIT HAWK->EYE2  ");
            SCREEN = 25;
        }

        if (hasPendingUpdate) {
        }
    }

    public void startInnings() {
        // Innings state is reset before the batting indices are zeroed and stats are loaded and
        // restored.
        resetInnings();
        batsmanPlaying = 0;
        battingSide = 0;
        logMessage(" BATTING_TEAM    0");
        logMessage(" BATSMAN_PLAYING " + batsmanPlaying);
        logMessage(" BATSMEN_SKILL   " + batsmenSkill);
        loadBatterStats();
        restoreStats();
        // -1 so that no bowler counts as the previous one.
        lastBowler = -1;
        // Derived the same way as in resetBall, so the first delivery sees the current bowler's
        // type.
        ballType = bowlerStats[bowlerIndex][1];
        batterSide = LookupTables.stateTable[ballType][5];
        logMessage(" PLAYING_AS " + gameMode);
    }
}
