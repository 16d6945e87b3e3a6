import java.util.Random;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements LookupTables {

    public GameEngine soundPlayer;
    public boolean debugOverlay = false;

    public static int SCREEN = 0;
    public static int lastScreen = 0;
    public static Image splashImage;
    public static Image loadingImage;
    public static Image titleImage;
    public static int wrapCharWidth;
    public static int wrapLineHeight;
    public static int oversJustFinished;
    public static boolean soundEnabled;
    public static boolean vibrationEnabled;
    public static int selectedIndex = 0;
    public static int loadingProgress = 0;
    public static int headerTextId = 0;
    /**
     * Sprite slot for the striker. nonStrikerSpriteSlot names the other slot, 0 or 26. The two swap
     * when the batsmen change ends.
     */
    public static int strikerSpriteSlot = 0;
    /**
     * A second sprite slot whose frames resetBall sets alongside strikerSpriteSlot; it must stay
     * below 30.
     */
    public static int nonStrikerSpriteSlot = 26;
    /**
     * 50 is the armed value. The special moves fire only while these are still 50.
     */
    /**
     * Both power values start at 50 (0x32), the same cap applied after a bowled wicket.
     */
    /**
     * Meter used in mode 1 (and for the key-3 special shot in mode 0). It starts full, is spent to
     * 0 when its special delivery goes out at speedMeter 5, and is refilled by wickets.
     */
    public int playerPower = 50;
    public int cpuPower = 50;

    public Background[][] playerFrames;
    private Background[] keeperSprites;
    private Background[] pitchFrames;
    private Background[] keeperFrames;
    private Background[] umpireFrames;
    private Background[] overlayFrames;
    private Background[] gutterSprites;
    private Background[] hudItems;
    private Background[] fieldElements;
    private Background[] runCounters;
    private Background[] gutterIcons;
    private Background[] playerListFont;
    private Background[] scorePopupSprites;
    public Sprite2[][] sprites;
    public Sprite[] spriteDefs;
    public static int batsmanState;
    public Background[] fielderFrames;
    public Sprite fielderSpriteDef;

    public Sprite2[] fielders = new Sprite2[11];
    /**
     * Speed slots read by the movement methods: 0 for moveBallByAngle, 2 for moveLbwBall, 3 for
     * moveEdgedBall, 5 for moveDeflectedBall and 6 for moveReverseBall.
     */
    public int[] ballSpeeds = new int[7];
    public int speedBand;
    public int spinBand;
    /**
     * Indexed [targetGridRow][prePitchHeightIndex]. targetGridRow must stay below 3.
     */
    public int[][] prePitchHeights = new int[3][10];
   /**
    * Indexed [targetGridRow][ballHeightIndex] in hitsStumps, so rows are 0..2 and columns 0..9.
    */
    /**
     * Height entries indexed [targetGridRow][ballHeightIndex]. Negative values are pushed back
     * toward 0 by the arcs above.
     */
    public int[][] ballHeights = new int[3][10];

    public static int playerTeamChoice = 0;
    public static int cpuTeamChoice = 1;
    public static int batsmanPlaying = 0;
    public static int battingSide = 0;
    public static int bowlerStyle = 0;
    public static int bowlerType = 0;
    public static int resultCode = 0;
    public static int bowlerIndex = 0;
    /**
     * Stays -1 until a bowler is confirmed in mode 1.
     */
    public static int lastBowler = -1;
    /**
     * Starts at -2, which no bowler index equals, including 0, so the first comparison in
     * resetBall treats the bowler as different.
     */
    public static int lastBowlerIndex = -2;
    public static int pitchIndex = 0;
    public int overCount = 0;
    public int homeTeam = 0;
    public int awayTeam = 1;
	/**
	 * 15 rows per team, matching the awayTeam*15 stride into playerData.
	 */
    public int[][] homePlayerData = new int[15][8];
    public int[][] homeBowlerData = new int[15][12];
    public int[][] awayPlayerData = new int[15][8];
    public int[][] awayBowlerData = new int[15][12];

	/**
	 * playerStats, firstInningsBatting and secondInningsBatting take their width from this at
	 * construction. Reassigning it later would not resize them, while the sort loops would use the new
	 * value.
	 */
    public int batStatColumns = 22;
    public int ballStatColumns = 22;

    /**
     * Column 0 is the player id (78, 93 and 108 are special), column 2 is the side, column 15 the
     * out flag and column 17 the dismissal kind.
     */
    /**
     * Field initializers run from top to bottom, so batStatColumns and ballStatColumns must stay
     * declared above these arrays. If they were moved below, both arrays would get zero columns.
     */
    /**
     * Instance initializers run in declaration order, so batStatColumns and ballStatColumns (both
     * 22) must stay declared above these arrays; placed below them, the width would read as 0.
     */
    public int[][] playerStats = new int[15][batStatColumns];
    /**
     * Column 11 is the bowling side, column 15 counts calls logged as wide, and column 17 counts
     * wickets.
     */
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
    * Filled by loadBallData from ballDataByCell. Element 0 grades the ball as 0, 1 or 2.
    */
    /**
     * Index 2 is read as 0, 1 or 2 by the shot and catch rules.
     */
    /**
     * Cleared in resetBall for as many entries as the current ballDataByCell row, so those rows
     * must not exceed 3.
     */
    public static byte[] ballData = new byte[3];
    public static byte[] ballInfo = new byte[3];
    public static int extraBalls = 0;
    public static int overNumber = 0;
    public static int menuScroll = -40;
    public static int targetGridRow = 0;
    public static int targetGridCol = 0;

    // Counters
    public static int overCounterB = 0;
    public static int overCounterC = 0;
    public static int overCounterD = 0;
    public static int overCounterE = 0;
    public static int overCounterF = 0;

    /**
     * -1 until computeTiming first places the cursor inside a band.
     */
    /**
     * -1 means no range chosen yet, which gives a strength of 0 in bowling mode 0.
     */
    /**
     * -1 means no stroke range yet, and is treated like ranges 0 and 4 in the pad checks.
     */
    public static int timingBand = -1;

    public static int resetCounter = 0;
    public static int ballTargetX = 0;
    public static int ballTargetY = 0;
    public static int stumpColumn = 0;

    public static int[] eventCodes = {79, 80, 81};

    public static int ballScreenX = 0;
    public static int ballScreenY = 0;
    public boolean strokePlayed = false;
    public int delayTicks = 0;
    public boolean isShotFinished = false;
    public boolean ballReady = false;
    public boolean isDefensiveMode = false;
    public boolean strokeChosen = false;
    public int ballTimer = 0;
    public boolean dropping = false;
    public boolean hasBallBounced = false;
    public boolean hideHud = false;
    public int shotAngleRoll = 0;
    public static int shotLoft = 0;
    public boolean followBall;
    /**
     * Start positions. The boundary reset writes the same values back into the actor table.
     */
    public int batsmanX = 68;
    public int batsmanY = 54;

    public int runnerX = 104;
    public int runnerY = 140;
    public int batsmanPose = 0;
    public int runnerPose = 22;
    public boolean batsmenRunning;
    public int keeperAnim = 0;
    public int angleStep = 0;
    public boolean padHopPeaked = false;
    public boolean boundaryHopPeaked = false;
    public boolean flagM = false;
    public int[][] keeperPositions = new int[3][3];
    public int[] confidenceThresholds = {70, 60, 42};

    public boolean bowlerChanged;
    public boolean flagQ;
    public boolean flagR;
    public boolean inReplay = false;
    public boolean forceScoring = false;
    public boolean bounceFlag = false;
    public boolean ballLive = true;
    public int aimX;
    public int aimY;
    public int ballSpeed;
    public int ballSpinValue;
    public int savedBatsmanState;
    public int savedTimingBand;
    public int savedShotAngle;
    public int savedShotLoft;
    public int savedShotSide;
    public int lastStrength;
    public int lastBatsmanX;
    public int savedRollValue;
    public int savedOverRollValue;
    public int ballOutcomeCode;
    public boolean savedIsOut;
    public int savedCatchRoll;
    public int savedHatrickRoll;
    public boolean ballBowled;
    public boolean flagO;
    public byte prevStrikerIndex;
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
    public boolean twoHundredFlag;
    public boolean twoHundredDone;
    public int milestoneTimer;

    public static int eventMode = 0;
    public static int eventLevel = 1;
    public static byte eventSlot = 0;
    public static byte eventKind = 0;
    public int[][] eventQueue = new int[20][2];
    public int[][] actors;
    public short[][] actorTable;
    public int charCount = 0;
    public int tempStatC = 0;
    private byte formationIndex = 0;
    public int[][] fieldingPlans = new int[72][12];
   /**
    * Columns 0 and 1 of each fielder hold fixed-point positions with 12 fraction bits. Column 5
    * holds the bearing from the centre, and column 6 the turn side.
    */
    //	[][0] - X (fixed point)						[][1] - Y (fixed point)
    //	[][2] - fielder state
    public int[][] fielderState = new int[11][12];
    public int fielderCount2 = 9;
    private byte[] planFillRows = new byte[8];
    public static Random random = new Random();
    public int frameCounter = 0;
    private int clockTime = 0;
    public boolean isMovingRow = false;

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
     * Overs limit; pickFormation handles only 5, 10, 15 and 20.
     */
    /**
     * Compared with oversBowled in resetBall to choose between screens 26 and 25.
     */
    public static int oversLimit = 5;
    public int[] firstInningsScore = new int[10];
    public boolean isSecondInnings;
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte wicketCount = 0;
    public int scoreTotal2 = 0;
    public int extrasRuns = 0;
    public byte ballRuns = 0;

    public boolean boundaryRollDone;
    public boolean beyondBoundary;
    public int carryDistance = 0;
    public int beyondBoundaryTicks;
    public byte oversBowled = 0;
    public int maxOversPerBowler = 1;
    public int powerPlayOvers = 1;
    public int throwOffsetY = 0;
    public int umpireSignal = 0;
    private Background[] extraSprites;
    public boolean umpireSignalling;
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
    public static int wrappedTextX = 10;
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
	/**
	 * 57.29577951 is 180/pi, degrees per radian, used by angleBetween.
	 */
    private static int radToDeg = MathUtil.parseFixed("57.29577951");

    public int delayCounter;
    public int moveSpeed = 4;
    public int positionOnSpline = 0;

    public boolean hitTimingChosen;
    public int keeperGapX;
    public int hitTimingBand;
    public boolean cameraLocked;
    public boolean flagGs;
    public boolean noBallCalled;
    public boolean wideCalled;
    public boolean isFreeHit;

    public int strikeCount = 0;
    public int[] fielderSlots = {-1, -1, -1, -1};

    public boolean flagGy;
    public long ballDistance = 0L;
    public int ballAngle = 0;
    public int throwTravelled = 0;
    public int throwStep = 16;

    public int shotOriginX;
    public int shotOriginY;
    public int shotProbeX;
    public int shotProbeY;
    public boolean fielderIdle = true;
    public int chasingFielder = -1;
    public int chaseTicks = 0;
    private int animCounter = 0;
    public boolean throwPending = false;
    public boolean choosingThrow = false;
    private int turnTicks = 0;
    public int frameTicks = 0;

    public int driftX = 0;
    public int driftY = 0;
    public int driftStartX = 0;
    public int driftStartY = 0;
    public int throwTarget = 0;
    public int pendingKeys = 0;
    public int lastKey = 0;
    private byte cameraPhase = 0;
    public boolean matchCounted = false;
    public int activePlayer = 0;
    public static boolean resetPending = false;
    public static int hitStreak = 0;
    public static int missStreak = 0;
    public static boolean isPaused = false;
    public static boolean isLoaded = false;
    public static int lastCount = 0;
    public static boolean hasPlayerTurn = false;

    public int stumpsCrossingX;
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

    public int rightKeySprite = -1;
    private Background[] buttonSpritesB;

    private int loadStage = 0;
    public int selectedCategory = 0;

    public boolean scrollEnabled;
    public int tallHeaderHeight = 0;
    public boolean menuAnimating;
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

    public int scrollY = 0;

    public int prevViewX;
    public int prevViewY = 0;

    public boolean flagHz;
    public int loftLevel = 0;
    public int orbitAngle = 90;
    public int orbitCenterX = 0;
    public int orbitCenterY = 0;
    public int radius = 0;

    public static boolean isPlayingFlag = false;
    public static int powerScaleA = 100;
    public static int powerScaleB = 100;

    public Background[] ballStripSprites = null;

    public int mapX = 0;
    public int mapY = 0;

    public static boolean isFocusLost = false;
    public int selectionIndex = 0;

    public int defaultTargetX = 64;
    public int defaultTargetY = 56;

    public int lineX2 = 92;
    public int lineY2 = 66;

    public int stumpsX1 = 58;
    public int stumpsY1 = 39;
    public int stumpsX2 = 70;
    public int stumpsY2 = 39;

    public int option3 = 3;

    public int markerX = 0;
    public int markerY = 0;
    public int markerState = 0;
   /**
    * Taken from releasePoints at construction using the bowlerStyle in effect at that moment.
    */
    /**
     * The start position is read from releasePoints using the static bowlerStyle as it stands when
     * this object is built. Later changes to bowlerStyle do not move it.
     */
    /**
     * Read once at construction, using whatever bowlerStyle holds at that moment.
     */
   /**
    * bowlerStyle is static, so access through a null cast reads the class field without
    * dereferencing anything.
    */
    /**
     * Field initialisers run in declaration order and read the static bowlerStyle, so the starting
     * ball position follows the bowlerStyle current at construction.
     */
    /**
     * bowlerStyle is static, so reading it through a null-typed cast does not dereference anything
     * and does not throw. The value used is the one bowlerStyle has when the object is built.
     */
    // Starting ball position
    public int ballX = LookupTables.releasePoints[bowlerStyle][0];
    public int ballY = LookupTables.releasePoints[bowlerStyle][1];
    /**
     * Field initialisers run in source order, so targetX, targetY and pitchPointY copy
     * defaultTargetX and defaultTargetY (64 and 56) only because those are declared above. Moving
     * these lines above them would leave all three at 0.
     */
    /**
     * This relies on defaultTargetX and defaultTargetY being initialized above it.
     */
    /**
     * defaultTargetX and defaultTargetY must be declared above these fields; the start and target
     * points begin at (64, 56).
     */
    public int targetX = defaultTargetX;
    public int targetY = defaultTargetY;
    public int startX = defaultTargetX;
    public int startY = defaultTargetY;

    public int offsetX = 0;
    public int ballFrameOffset = 0;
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
    public int oversChoice = 0;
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
    public int swapRow = 0;
    public boolean swapPending = false;
    public boolean confirmPending;
    public int[] eligibleBowlers = new int[10];
    public int lastEligibleIndex = -1;
    public int chosenBowler = 0;

    public String[] labelStrings = {"O", "M", "R", "W"};
    public int[][] firstInningsBatting = new int[16][batStatColumns];
    public int[][] firstInningsBowling = new int[16][ballStatColumns];
	// best entries of firstInningsBatting (by column 12) and firstInningsBowling (by column 17)
    public int[] firstInningsBest = new int[7];
    public int[][] secondInningsBatting = new int[16][batStatColumns];
    public int[][] secondInningsBowling = new int[16][ballStatColumns];
	// best entries of secondInningsBatting (by column 12) and secondInningsBowling (by column 17)
    public int[] secondInningsBest = new int[7];
    public int[] teamScoreA = new int[3];
    public int[] teamScoreB = new int[3];
    public int[] teamScoreC = new int[3];
    public byte pitchRow = 0;

    public byte cameraRow = 0;
    public byte stageCol = 1;
    public int tickerType = 0;
    public int bowlerStartX = 108;
    public boolean wicketUnderReview = false;
    public int bowlerPower = 160;

    public boolean attacking;
    public boolean blocked;

    public int currentFrame = 0;
    public int dismissals = 0;
    public byte displayRunCount = 0;
    public int outcomeSoundOffset = 0;
    public byte savedFormation = 0;
    public byte strikerEnd = 0;
    public int positionType = 0;
    public int currentSpeed = 0;
    public int prePitchHeightIndex = 0;

    public int shadowGapSteps = 3;
    public int ballsFaced = 0;
    public int runsScored = 0;
    public boolean thirdBallHatrick;
    public boolean finished;

    public int barFill = 0;
    public int barX = 0;
    public int barY = 0;
    public int ballTravelTime = 0;
    public boolean playerSpecialShot = false;

    public boolean replayShown = false;
    public boolean highlightShown = false;
    public boolean playerSpecialBall = false;
    public boolean cpuSpecialBall = false;
    public int shotCounter = 0;
    public int savedStrokeCount = 0;
    public int lastOutcome = 0;
    public int pendingShot;
    public boolean isShotMade;
    public int lastRuns = 0;
    public int pendingBall;
    public boolean hasLastBall;
    public int spinMeterTick = 0;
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
    public int wicketsTaken = 0;
    public int matchesPlayed = 0;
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
    public int shownTeam = 0;
    public boolean isLoadingDone = false;
    public int offsetX2 = 0;
    public int offsetY2 = 0;
    public int moveX = 0;
    public int moveY = 0;
    public int activeSide = -1;
    public int viewX;
    public static int groundCols;
    public static int groundRows;
    public static int cellWidth = 8;
    public static int cellHeight = 8;

    public int eventCount;
    private int boundaryLeft = 0;
    private int boundaryTop = 0;
    private int boundaryRight = 0;
    private int boundaryBottom = 0;
    // Boundary radius and field centre used by the four, six and catch distance checks
    private int boundaryWidth = 0;
    private int boundaryHeight = 0;

    private int fieldCenterX = 0;
    private int fieldCenterY = 0;

    public int prevCameraX = 0;

    public int ballX2 = 0;
    public int ballY2 = 0;

    public int savedOriginX = 0;
    public int savedOriginY = 0;

    public CricketGame(MIDlet midlet) {
        super(midlet);
        // The engine is created after the base canvas is set up and is given this game.
        soundPlayer = new GameEngine(this);
    }

    public void logMessage(String message) {}

    public void debugLog(String message) {}

    // 0 = init, 1 = resume, 2 = pause, 3 = exit
    public void onEvent(int event) {
        if (event == 0) {
            setTickInterval(100);
            splashImage = ImageLoader.getImage(1030);
            loadingImage = ImageLoader.getImage(24582);
            loadTexts(21504);
            random2 = new Random();
            // Thirty sprite slots; indices used here include 1, 4, 15, strikerSpriteSlot and
            // nonStrikerSpriteSlot (26).
            spriteDefs = new Sprite[30];
            sprites = new Sprite2[30][];
            playerFrames = new Background[30][];
            fixedPi = MathUtil.parseFixed("3.142");
        } else if (event == 1) {
            soundPlayer.stopSound();
            // On resume, screen 14 is left for screen 12 with its first entry selected.
            if (SCREEN == 14) {
                SCREEN = 12;
                selectedIndex = 0;
                setSoftKeyMode(1);
            }
        } else if (event == 2) {
            // On pause during screen 14 the sound player is set to state 0, except while
            // cameraPhase is -1, the value resetBall sets before each delivery.
            if (SCREEN == 14 && cameraPhase != -1) {
                soundPlayer.setState((byte) 0);
            }
        } else if (event == 3) {
            System.out.println("here in exit");
            // Screens 49 and 27 leave matchesPlayed untouched; elsewhere a pending matchCounted is
            // undone once by decrementing matchesPlayed and clearing the flag.
            if ((SCREEN == 49) || (SCREEN == 27)) {
            } else {
                if (matchCounted) {
                    matchesPlayed--;
                    matchCounted = false;
                }
            }
        }
        // The base handler runs for every event, after the game-specific handling.
        super.onEvent(event);
    }

    // Copies the loaded actor table into the working actor array
    public void buildActors() {
        // The old table is dropped and collection requested before the new allocation, so the old
        // one can be reclaimed first.
        actors = null;
        System.gc();
        // Each row is 16 wide like the actorTable rows; values are widened from short to int.
        actors = new int[actorTable.length][16];
        for (int i = 0; i < actorTable.length; i++) {
            for (int j = 0; j < actorTable[i].length; j++) {
                actors[i][j] = actorTable[i][j];
            }
        }
    }

    // Reads the actor table from resource 1033
    public void loadActorTable() {
        BaseCanvas.dataBuffer = ImageLoader.loadData(1033);
        BaseCanvas.dataOffset = 0;
        short groupCount = BaseCanvas.readShort();
        for (short i = 0; i < groupCount; i++) {
            short numActors = BaseCanvas.readShort();
            // Each group allocates a fresh actorTable, so after the loop only the rows of the last
            // group remain; with a group count of zero the previous table is kept as it was.
            actorTable = new short[numActors][16];
            for (int r = 0; r < numActors; r++) {
                short rowLength = BaseCanvas.readShort();
                // Rows are 16 wide, so a stored row length above 16 throws
                // ArrayIndexOutOfBoundsException; shorter rows leave their remaining entries at 0.
                for (int c = 0; c < rowLength; c++) {
                    actorTable[r][c] = BaseCanvas.readShort();
                }
            }
        }
        // Drops the shared buffer once parsing is done; dataOffset is left at the end of the data
        // read.
        BaseCanvas.dataBuffer = null;
    }

    public void runFrame() {
        // Per-frame order: counter read, timers updated, game logic, then the sound player.
        clockTime = readCounter();
        updateTimers();
        update();
        soundPlayer.updateFrame();
    }

    // Runs one loading step selected by frameCounter
    public void loadNextPart() {
        // Only the listed counter values do work, in rising order, so the caller has to step
        // frameCounter through 10 to 38; every other value does nothing. Fielding plans load at
        // 37, before startInnings at 38, which screen 50 skips.
        switch (frameCounter) {
            case 10 -> {
                loadPlayerGobs();
            }
            case 15 -> {
                ensureGobSprites();
            }
            case 20 -> {
                initGobSprites();
            }
            case 25 -> {
                loadKeeperGob();
            }
            case 30 -> {
                initKeeperSprites();
            }
            case 35 -> {
                loadFielderSprites();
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
        spriteDefs[15] = null;
        sprites[15] = null;
        gutterSprites = null;
        System.gc();
    }

    public void releaseMatchSprites() {
        // Frees the batsman slot, slot 1, slot 4 and the fielders; strikerSpriteSlot must be below
        // 30, the slot count allocated in onEvent(0).
        spriteDefs[strikerSpriteSlot] = null;
        spriteDefs[1] = null;
        sprites[strikerSpriteSlot] = null;
        sprites[1] = null;
        // playerFrames exists only after onEvent(0), hence the null check; the other arrays are
        // indexed without one.
        if (playerFrames != null) {
            playerFrames[0] = null;
            playerFrames[1] = null;
        }
        for (int i = 0; i < 11; i++) {
            fielders[i] = null;
        }
        fielderFrames = null;
        spriteDefs[4] = null;
        sprites[4] = null;
        keeperFrames = null;
        System.gc();
    }

    public void resetMatchState() {
        resetPending = false;
        isShotMade = false;
        hasLastBall = false;
        dropping = false;
        hideHud = false;
        hasBallBounced = false;
        thirdBallHatrick = false;
        scrollX = 0;
        scrollY = 0;
        targetGridRow = 0;
        targetGridCol = 0;
        overCounterB = 0;
        overCounterC = 0;
        overCounterD = 0;
        overCounterE = 0;
        overCounterF = 0;
        hasPlayerTurn = false;
        fielderIdle = true;
        strokePlayed = false;
        pendingBall = 0;
        pendingShot = 0;
        speedMeterFalling = false;
        spinMeterFalling = false;
        isShotMade = false;
        hasLastBall = false;
        stumpsCrossingX = 0;
        currentSpeed = 0;
        prePitchHeightIndex = 0;
        spinnerPitched = false;
        pacerPitched = false;
        reboundCount = 0;
        ballTravelTime = 0;
        // Column 11 of the bowler's stats selects the start-point table: 0 uses releasePoints, any
        // other value releasePointsAlt, each indexed by bowlerStyle.
        if (bowlerStats[bowlerIndex][11] == 0) {
            ballX = LookupTables.releasePoints[bowlerStyle][0];
            ballY = LookupTables.releasePoints[bowlerStyle][1];
        } else {
            ballX = LookupTables.releasePointsAlt[bowlerStyle][0];
            ballY = LookupTables.releasePointsAlt[bowlerStyle][1];
        }
        targetX = defaultTargetX;
        targetY = defaultTargetY;
        targetGridRow = 0;
        targetGridCol = 0;
        overCounterB = 0;
        overCounterC = 0;
        overCounterD = 0;
        overCounterE = 0;
        overCounterF = 0;
        timingBand = -1;
        startX = defaultTargetX;
        startY = defaultTargetY;
        offsetX = 0;
        ballFrameOffset = 0;
        batsmanState = 0;
        shotPlayed = false;
        onInningsStart();
        flagGy = false;
        clearBallSpeeds();
        loadRatings();
        // Positions are zeroed and then set to the same defaults as the field initializers:
        // batsman (68, 54), bowler (104, 140).
        batsmanX = 0;
        batsmanY = 0;
        runnerX = 0;
        runnerY = 0;
        batsmanX = 68;
        batsmanY = 54;
        runnerX = 104;
        runnerY = 140;
        batsmenRunning = false;
    }

    // Resets state before each delivery and picks the next screen
    public void resetBall() {
        blocked = false;
        attacking = false;
        isWaitingUmpire = false;
        choosingThrow = false;
        eventSlot = 0;
        eventKind = 0;
        bowlerPower = 160;
        hitTimingBand = 0;
        cameraLocked = false;

        if (isSecondInnings) {
            // When isSecondInnings is set, the random range for tickerType widens from (0, 2) to
            // (0, 4).
            tickerType = randomRange(0, 4);
        } else {
            tickerType = randomRange(0, 2);
        }
        soundPlayer.stopSound();

        dismissals = 0;
        dropping = false;
        delayTicks = 0;
        boundaryHopPeaked = false;
        boundaryRollDone = false;
        batsmanReacted = false;
        hitTimingChosen = false;
        inReplay = false;
        ballTimer = 0;
        ballRuns = 0;
        fielderIdle = true;
        hasPlayerTurn = false;
        // Must be tested before strokePlayed is cleared below: savedBatsmanState is kept only when
        // the previous delivery ended paused.
        if (strokePlayed == false) {
            savedBatsmanState = 0;
        }
        strokePlayed = false;

        pendingBall = 0;
        pendingShot = 0;
        speedMeterFalling = false;
        spinMeterFalling = false;
        isShotMade = false;
        hasLastBall = false;
        stumpsCrossingX = 0;
        currentSpeed = 0;
        prePitchHeightIndex = 0;
        spinnerPitched = false;
        pacerPitched = false;
        reboundCount = 0;
        ballTravelTime = 0;

        targetX = defaultTargetX;
        targetY = defaultTargetY;
        targetGridRow = 0;
        targetGridCol = 0;
        overCounterB = 0;
        overCounterC = 0;
        overCounterD = 0;
        overCounterE = 0;
        overCounterF = 0;
        timingBand = -1;

        startX = defaultTargetX;
        startY = defaultTargetY;
        offsetX = 0;
        ballFrameOffset = 0;
        batsmanState = 0;
        // actors must already be filled by buildActors; a null table throws here.
        actors[3][3] = 0;

        // bowlerType and bowlerStyle are refreshed from the current bowler first, because the
        // bowler's and the ball's start and the sprite frame chosen below depend on bowlerStyle.
        bowlerType = bowlerStats[bowlerIndex][1];
        bowlerStyle = LookupTables.bowlerTypeStats[bowlerType][5];
        setBowlerPosition();
        if (bowlerStats[bowlerIndex][11] == 0) {
            ballX = LookupTables.releasePoints[bowlerStyle][0];
            ballY = LookupTables.releasePoints[bowlerStyle][1];
        } else {
            ballX = LookupTables.releasePointsAlt[bowlerStyle][0];
            ballY = LookupTables.releasePointsAlt[bowlerStyle][1];
        }

        actors[4][3] = 0;
        actors[2][3] = 0;
        actors[6][3] = 0;
        // The batsman actor goes to (68, 54) and the bowler actor to (104, 140), the same as the
        // field defaults; batsmanX/Y and runnerX/Y are copied from these entries further down.
        actors[2][1] = 68;
        actors[2][2] = 54;
        actors[6][1] = 104;
        actors[6][2] = 140;

        sprites[strikerSpriteSlot][0].setAnimation(batsmanState);
        sprites[strikerSpriteSlot][1].setAnimation(25);
        sprites[nonStrikerSpriteSlot][0].setAnimation(batsmanState);
        sprites[nonStrikerSpriteSlot][1].setAnimation(25);

        // When column 2 is 2, column 11 equal to 0 selects frames 0/1; otherwise column 11 equal
        // to 1 does. Within each pair, bowlerStyle 2 takes the first frame (0 or 22) and any other
        // side the second (1 or 23).
        if (bowlerStats[bowlerIndex][2] == 2) {
            if (bowlerStats[bowlerIndex][11] == 0) {
                if (bowlerStyle == 2) {
                    sprites[1][0].setAnimation(0);
                } else {
                    sprites[1][0].setAnimation(1);
                }
            } else if (bowlerStyle == 2) {
                sprites[1][0].setAnimation(22);
            } else {
                sprites[1][0].setAnimation(23);
            }
        } else if (bowlerStats[bowlerIndex][11] == 1) {
            if (bowlerStyle == 2) {
                sprites[1][0].setAnimation(0);
            } else {
                sprites[1][0].setAnimation(1);
            }
        } else if (bowlerStyle == 2) {
            sprites[1][0].setAnimation(22);
        } else {
            sprites[1][0].setAnimation(23);
        }
        actors[1][3] = 0;
        setFrameOnly(3, 0, 0);

        iconMode = 0;
        throwTarget = 0;

        wicketUnderReview = false;
        shotPlayed = false;

        onInningsStart();
        flagGy = false;
        // -1 marks a freshly reset delivery; onEvent(2) checks it before changing the bowler
        // state.
        cameraPhase = -1;
        loadFieldingPlans();
        ballScreenX = 0;
        ballScreenY = 0;

        clearBallSpeeds();

        loadRatings();
        scrollX = 0;
        scrollY = 0;
        centerCamera();
        throwTravelled = 0;
        ballsFaced = 0;

        isFocusLost = false;
        batsmanX = 0;
        batsmanY = 0;
        batsmanX = actors[2][1];
        batsmanY = actors[2][2];
        runnerX = actors[6][1];
        runnerY = actors[6][2];
        runnerPose = 22;
        batsmenRunning = false;
        actors[0][3] = 0;
        keeperAnim = LookupTables.keeperAnims[0];
        setFrameAndReset(4, 0, 0);

        angleStep = 0;
        loadKeeperPositions();
        resetUmpire();
        padHopPeaked = false;
        strokeChosen = false;
        // Clears as many bytes as the selected ballDataByCell row holds. Rows are indexed row-major
        // with 7 columns, e.g. ballRowIndex 2 and ballColIndex 3 read row 17. ballData has 3
        // slots, so a longer row would overflow it.
        for (int i = 0; i < LookupTables.ballDataByCell[ballRowIndex * 7 + ballColIndex].length; i++) {
            ballData[i] = 0;
        }
        // spin bowlers use a different sprite set
        if (bowlerStats[bowlerIndex][2] == 3) {
            // Column 2 equal to 3 selects variant 2; any other value selects variant 0.
            sprites[1][0].setTransform(2);
        } else {
            sprites[1][0].setTransform(0);
        }

        isInningsOver();

        // Play goes on only while neither current batsman has column 15 set to 1 (or the bowler's
        // column 12 has reached 6), fewer than 10 wickets are down and the innings is not
        // complete; otherwise screen 25 is set without calling refreshView.
        if (((playerStats[strikerIndex][15] != 1 && playerStats[nonStrikerIndex][15] != 1) || bowlerStats[bowlerIndex][12] == 6)
                && wicketCount != 10 && !isInningsOver()) {
            if ((playerStats[strikerIndex][15] != 1 && playerStats[nonStrikerIndex][15] != 1)
                    || (bowlerStats[bowlerIndex][12] != 6 && lastBowlerIndex != bowlerIndex)) {
                // Screen 14 is entered directly when both batsmen are flagged in column 15, or
                // when the bowler's column 12 is not 6 and the bowler differs from
                // lastBowlerIndex.
                if ((playerStats[strikerIndex][15] == 1 && playerStats[nonStrikerIndex][15] == 1)
                        || (bowlerStats[bowlerIndex][12] != 6 && lastBowlerIndex != bowlerIndex)) {
                    SCREEN = 14;
                    refreshView(112);
                } else {
                    if (gameMode == 0) {
                        pickFormation();
                    }
                    debugLog("in this after save");
                    debugLog("no of balls" + bowlerStats[bowlerIndex][12] + "tempPrevBowler" + lastBowlerIndex + "currentBowler" + bowlerIndex);
                    recordMaiden();
                    isInningsOver();

                    // Screen 26 while oversBowled differs from oversLimit (5) and the innings
                    // goes on; otherwise screen 25.
                    if (oversBowled != oversLimit && !isInningsOver()) {
                        SCREEN = 26;
                    } else {
                        SCREEN = 25;
                    }
                    debugLog("  INIT HAWK->EYE 1 ");
                    refreshView(112);
                }
            } else {
                // Reached when a batsman is flagged and the bowler's column 12 is 6 or the bowler
                // equals lastBowlerIndex; pickFormation runs only in gameMode 0.
                if (gameMode == 0) {
                    pickFormation();
                }
                recordMaiden();
                isInningsOver();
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
        debugLog(" BATTING_TEAM    0");
        debugLog(" BATSMAN_PLAYING " + batsmanPlaying);
        debugLog(" BATSMEN_SKILL   " + batsmanSkill);
        loadBatterStats();
        loadBowlerStats();
        // -1 so that no bowler counts as the previous one.
        lastBowler = -1;
        // Derived the same way as in resetBall, so the first delivery sees the current bowler's
        // type.
        bowlerType = bowlerStats[bowlerIndex][1];
        bowlerStyle = LookupTables.bowlerTypeStats[bowlerType][5];
        debugLog(" PLAYING_AS " + gameMode);
    }

/**
 * One innings is played at a time. gameMode chooses the batting side: 0 bats from homePlayerData
 * and bowls from awayBowlerData, and 1 bats from awayPlayerData and bowls from homeBowlerData.
 */

    public int fielderCount = 9;

    public int scoreTotal = 0;
    public static boolean debugEnabled = false;
    public static boolean cameraClamped = false;

    public int pitchPointX = defaultTargetX;
    public int pitchPointY = defaultTargetY;
    /**
     * Starting x of the scrolling ticker; drawStatusBar lowers it by 2 per paint.
     */
    public int tickerX = 108;
    public int ballHeightIndex = 0x0;
    public int counterJM = 0;
    public boolean cpuSpecialShot = false;
    public boolean flagJX = false;
    public int speedMeter;
    public boolean flagKe;
    public int spinValue;
    public boolean flagKh;
    public int counterKj = 0x0;
    public boolean flagKn = false;

    /**
     * Switches the batting side between innings. Score and wickets go into firstInningsScore before
     * anything clears them, and isInningsOver later compares the score against
     * firstInningsScore[0].
     */
    public void startSecondInnings() {
        if (gameMode == 0) {
            gameMode = 0x1;
        } else {
            gameMode = 0x0;
        }

        firstInningsScore[0] = scoreTotal;
        firstInningsScore[1] = wicketCount;
        playerPower = 50;
        cpuPower = 50;
        playerSpecialShot = false;
        cpuSpecialShot = false;
        playerSpecialBall = false;
        cpuSpecialBall = false;
        lastBowler = -0x1;
        lastBowlerIndex = -0x2;
        isSecondInnings = true;
        SCREEN = 41;
        updateScreen();
        tickerX = 108;
        attacking = true;
        fiftyFlag = false;
        fiftyDone = false;
        centuryFlag = false;
        centuryDone = false;
        oneFiftyFlag = false;
        oneFiftyDone = false;
        twoHundredFlag = false;
        twoHundredDone = false;
        milestoneTimer = 0x0;
    }

    /**
     * Applies only while isSecondInnings is set. The innings ends when scoreTotal passes the saved
     * total in firstInningsScore[0], on ten wickets, or when oversBowled reaches oversLimit
     * (initially 5).
     */
    public boolean isInningsOver() {
        if (isSecondInnings && (firstInningsScore[0x0] < scoreTotal || wicketCount == 0xa
                || oversBowled == oversLimit)) {
            return true;
        }
        return false;
    }

    /**
     * Team n owns 15 consecutive rows in playerData and bowlerData, so team 2 reads rows 30 to 44.
     * Column counts come from the row length, which must not exceed 8 for the player arrays or 12
     * for the bowler arrays.
     */
    public void loadTeams() {
        int i, j;
        this.homeTeam = playerTeamChoice;
        this.awayTeam = cpuTeamChoice;

        debugLog(" myTeamSelected    " + this.homeTeam
                + "    opponentTeamSelected    " + this.awayTeam);

        for (i = 0x0; i < 15; i++) {
            for (j = 0x0; j < LookupTables.playerData[i].length; j++) {
                this.homePlayerData[i][j] = LookupTables.playerData[this.homeTeam * 15 + i][j];
            }
        }
        for (i = 0x0; i < 15; i++) {
            for (j = 0x0; j < LookupTables.bowlerData[i].length; j++) {
                this.homeBowlerData[i][j] = LookupTables.bowlerData[this.homeTeam * 15 + i][j];
            }
        }

        for (i = 0x0; i < 15; i++) {
            for (j = 0x0; j < LookupTables.playerData[i].length; j++) {
                this.awayPlayerData[i][j] = LookupTables.playerData[this.awayTeam * 15 + i][j];
            }
        }
        for (i = 0x0; i < 15; i++) {
            for (j = 0x0; j < LookupTables.bowlerData[i].length; j++) {
                this.awayBowlerData[i][j] = LookupTables.bowlerData[this.awayTeam * 15 + i][j];
            }
        }
    }

    /**
     * Only the first 11 of the 15 rows become the batting card. Column 1 of each row selects its
     * rating row.
     */
    public void loadBatterStats() {
        int i, j;
        if (gameMode == 0x0) {
            for (i = 0x0; i < 11; i++) {
                for (j = 0x0; j < LookupTables.playerData[i].length; j++) {
                    playerStats[i][j] = this.homePlayerData[i][j];
                }
                setBatterStats(i, playerStats[i][0x1]);
            }
        } else {
            for (i = 0x0; i < 11; i++) {
                for (j = 0x0; j < LookupTables.playerData[i].length; j++) {
                    playerStats[i][j] = this.awayPlayerData[i][j];
                }
                setBatterStats(i, playerStats[i][0x1]);
            }
        }
    }

    /**
     * Reloads the striker's lineup columns and rating columns 8 to 11, which drops earlier
     * per-ball changes to column 9. Counters from column 12 upward are kept. Any i other than 6
     * also reassigns the sprite slots.
     */
    public void refreshStriker(int reason) {
        int j;
        if (gameMode == 0x0) {
            for (j = 0x0; j < LookupTables.playerData[this.strikerIndex].length; j++) {
                playerStats[this.strikerIndex][j] = this.homePlayerData[this.strikerIndex][j];
            }
            setBatterStats(this.strikerIndex, playerStats[this.strikerIndex][0x1]);
        } else {
            for (j = 0x0; j < LookupTables.playerData[this.strikerIndex].length; j++) {
                playerStats[this.strikerIndex][j] = this.awayPlayerData[this.strikerIndex][j];
            }
            setBatterStats(this.strikerIndex, playerStats[this.strikerIndex][0x1]);
        }
        if (reason == 0x6) {
            return;
        }
        // A batter whose column 0 equals starPlayerIds[team] gets sprite set 26 (0x1a) and the
        // partner gets set 0. If both batters match, the non-striker's check runs last and wins.
        strikerSpriteSlot = 0x0;
        nonStrikerSpriteSlot = 0x0;
        if (gameMode == 0x0) {
            if (this.homePlayerData[this.strikerIndex][0x0] == LookupTables.starPlayerIds[this.homeTeam]) {
                strikerSpriteSlot = 0x1a;
                nonStrikerSpriteSlot = 0x0;
            }
            if (this.homePlayerData[this.nonStrikerIndex][0x0] == LookupTables.starPlayerIds[this.homeTeam]) {
                strikerSpriteSlot = 0x0;
                nonStrikerSpriteSlot = 0x1a;
            }
            if (this.homePlayerData[this.strikerIndex][0x0] != LookupTables.starPlayerIds[this.homeTeam]
                    && this.homePlayerData[this.nonStrikerIndex][0x0] != LookupTables.starPlayerIds[this.homeTeam]) {
                strikerSpriteSlot = 0x0;
                nonStrikerSpriteSlot = 0x0;
            }
        } else {
            if (this.awayPlayerData[this.strikerIndex][0x0] == LookupTables.starPlayerIds[this.awayTeam]) {
                strikerSpriteSlot = 0x1a;
                nonStrikerSpriteSlot = 0x0;
            }
            if (this.awayPlayerData[this.nonStrikerIndex][0x0] == LookupTables.starPlayerIds[this.awayTeam]) {
                strikerSpriteSlot = 0x0;
                nonStrikerSpriteSlot = 0x1a;
            }
            if (this.awayPlayerData[this.strikerIndex][0x0] != LookupTables.starPlayerIds[this.awayTeam]
                    && this.awayPlayerData[this.nonStrikerIndex][0x0] != LookupTables.starPlayerIds[this.awayTeam]) {
                strikerSpriteSlot = 0x0;
                nonStrikerSpriteSlot = 0x0;
            }
        }
    }

    /**
     * Same reload as for the striker, but applied to nonStrikerIndex and without touching the
     * sprite slots.
     */
    public void refreshNonStriker() {
        int i;
        if (gameMode == 0x0) {
            for (i = 0x0; i < LookupTables.playerData[this.nonStrikerIndex].length; i++) {
                playerStats[this.nonStrikerIndex][i] = this.homePlayerData[this.nonStrikerIndex][i];
            }
            setBatterStats(this.nonStrikerIndex, playerStats[this.nonStrikerIndex][0x1]);
        } else {
            for (i = 0x0; i < LookupTables.playerData[this.nonStrikerIndex].length; i++) {
                playerStats[this.nonStrikerIndex][i] = this.awayPlayerData[this.nonStrikerIndex][i];
            }
            setBatterStats(this.nonStrikerIndex, playerStats[this.nonStrikerIndex][0x1]);
        }
    }

    /**
     * A value of 1 in column 15 marks a dismissed batter. The incoming batter is slot wicketCount
     * + 1, since the openers are 0 and 1, so wicketCount must already include this wicket: the
     * third wicket brings in slot 4.
     */
    public void promoteNextBatter() {
        byte oldStriker;
        if ((wicketCount > 0x0) && (playerStats[this.strikerIndex][15] == 0x1)) {
            this.strikerIndex = (byte) (0x1 + wicketCount);
            refreshStriker(0x0);
        } else if ((wicketCount > 0x0)
                && (playerStats[this.nonStrikerIndex][15] == 0x1)) {
            // When the non-striker is out, the surviving striker moves to the non-striker slot and
            // the newcomer takes strike.
            oldStriker = this.strikerIndex;
            this.strikerIndex = (byte) (0x1 + wicketCount);
            this.nonStrikerIndex = oldStriker;
            refreshStriker(0x0);
            refreshNonStriker();
        }
    }

    /**
     * Applies one delivery. In bowlerStats, column 12 counts legal balls in the over, 20 every
     * live delivery, 16 runs conceded, 18 runs this over and 21 runs off the last ball. In
     * playerStats, column 16 counts balls faced, 12 runs, 13 fours and 14 sixes.
     */
    public void processBall() {
        int i;

        // noBallCalled and wideCalled balls do not advance the over. Only wideCalled also keeps
        // the ball off the batter's balls-faced count.
        if (!noBallCalled && !wideCalled && ballLive) {
            bowlerStats[bowlerIndex][0xc]++;
        }
        if (ballLive) {
            bowlerStats[bowlerIndex][0x14]++;
        }
        if (ballLive && !wideCalled) {
            playerStats[this.strikerIndex][0x10]++;
        }

        // The extra run is added here, and the same ball still falls through to the four, six or
        // ordinary branch below.
        if (wideCalled || noBallCalled) {
            debugLog("getRuns wide ball and noball");
            scoreTotal++;
            extrasRuns++;
            bowlerStats[bowlerIndex][0x10]++;
            bowlerStats[bowlerIndex][0x12]++;
            bowlerStats[bowlerIndex][0x15] = 1;
        }
        if (isFour() && !isSix()) {
            debugLog("getRuns checkFourRuns");
            playerStats[this.strikerIndex][0xc] += 4;
            bowlerStats[bowlerIndex][0x10] += 4;
            bowlerStats[bowlerIndex][0x12] += 4;
            bowlerStats[bowlerIndex][0x15] = 4;
            scoreTotal += 4;
            playerStats[this.strikerIndex][0xd]++;
            if (gameMode == 0x0) {
                fourCount++;
            }
            playerStats[this.strikerIndex][0x9] += 2;
            bowlerStats[bowlerIndex][0x3] -= 2;
            // Each four raises playerPower one step, from 0 to 25 to 50. The toggle runs only below
            // 50, so it cannot pass the cap.
            if (!playerSpecialShot && gameMode == 0x0 && playerPower < 0x32) {
                if (playerPower == 0x19) {
                    playerPower = 0x32;
                } else {
                    playerPower = 0x19;
                }
            }
            if (playerPower > 0x32) {
                playerPower = 0x32;
            }

            if (!cpuSpecialShot || !flagJX) {
                if (gameMode == 0x1 && cpuPower < 0x32) {
                    if (cpuPower == 0x19) {
                        cpuPower = 0x32;
                    } else {
                        cpuPower = 0x19;
                    }
                }
            }
            if (cpuPower > 0x32) {
                cpuPower = 0x32;
            }
            // Six legal balls bowled: batsmen swap ends
            if (bowlerStats[bowlerIndex][0xc] == 0x6) {
                // Fours and sixes are even, so strike changes only when the ball was the sixth
                // legal one. Passing 6 skips the sprite reassignment.
                i = this.strikerIndex;
                this.strikerIndex = this.nonStrikerIndex;
                this.nonStrikerIndex = (byte) i;
                refreshStriker(0x6);
            }
        } else if (isSix()) {
            debugLog("getRuns checkSixRuns");
            playerStats[this.strikerIndex][0xc] += 6;
            bowlerStats[bowlerIndex][0x10] += 6;
            bowlerStats[bowlerIndex][0x12] += 6;
            bowlerStats[bowlerIndex][0x15] = 6;
            scoreTotal += 6;
            playerStats[this.strikerIndex][0xe]++;
            if (gameMode == 0x0) {
                sixCount++;
            }
            playerStats[this.strikerIndex][0x9] -= 3;
            bowlerStats[bowlerIndex][0x3] += 3;

            // A six off the middle fills playerPower in one go, while a six off the special shot
            // empties it.
            if (!playerSpecialShot && gameMode == 0x0 && playerPower < 0x32) {
                playerPower = 0x32;
            } else if (playerSpecialShot && gameMode == 0x0) {
                playerPower = 0x0;
            }
            if (playerPower > 0x32) {
                playerPower = 0x32;
            }
            // In gameMode 1, cpuPower below 50 with at most one of cpuSpecialShot/flagJX set fills
            // to 50. Otherwise cpuPower drops to 0 if either flag is set.
            if ((cpuSpecialShot && flagJX) || gameMode != 0x1 || cpuPower >= 0x32) {
                if ((cpuSpecialShot || flagJX) && gameMode == 0x1) {
                    cpuPower = 0x0;
                }
            } else {
                cpuPower = 0x32;
            }
            if (cpuPower > 0x32) {
                cpuPower = 0x32;
            }

            if (bowlerStats[bowlerIndex][0xc] == 0x6) {
                i = this.strikerIndex;
                this.strikerIndex = this.nonStrikerIndex;
                this.nonStrikerIndex = (byte) i;
                refreshStriker(0x6);
            }
        } else {
            debugLog("getRuns other narmal");
            // A value of 1 in column 17 forces the ball to score nothing.
            if (playerStats[this.strikerIndex][0x11] == 0x1) {
                ballRuns = 0;
            }
            playerStats[this.strikerIndex][0xc] += ballRuns;
            bowlerStats[bowlerIndex][0x10] += ballRuns;
            bowlerStats[bowlerIndex][0x12] += ballRuns;
            scoreTotal += ballRuns;
            bowlerStats[bowlerIndex][0x15] = ballRuns;
            if (ballRuns == 0) {
                debugLog("  DOT BALLLLLLLLLLLLLLLLL  " + ballRuns);
                // A dot ball lowers the striker's column 9 by one. Fours add 2 and sixes subtract
                // 3 in the branches above.
                playerStats[this.strikerIndex][0x9]--;
            }

            // Odd runs mid-over, or even runs at the end of the over, change the striker
            if (((ballRuns % 0x2 == 0x1) && (bowlerStats[bowlerIndex][0xc] != 0x6))
                    || ((ballRuns % 0x2 == 0x0) && (bowlerStats[bowlerIndex][0xc] == 0x6))) {
                // For example, 3 runs off the sixth legal ball fails both tests, so the same
                // batter faces the next over. Taking 2 runs off that ball swaps the batters.
                i = this.strikerIndex;
                this.strikerIndex = this.nonStrikerIndex;
                this.nonStrikerIndex = (byte) i;
                inReplay = false;
                refreshStriker(0x5);
            }
        }

        chooseSpeed();
        tickerX = 108;
        attacking = true;
        debugLog("in getruns noball" + noBallCalled);

        // isFreeHit carries into the next ball: a noBallCalled ball sets it, an wideCalled ball
        // keeps it, and any other ball clears it. It must be worked out before the two flags are
        // cleared below.
        if (noBallCalled) {
            isFreeHit = true;
        } else if (isFreeHit && wideCalled) {
            isFreeHit = true;
        } else {
            isFreeHit = false;
        }
        debugLog(" *************************************** ");
        noBallCalled = false;
        wideCalled = false;

        debugLog("in getruns freehit" + isFreeHit);
        debugLog("in getruns noball" + noBallCalled);
        if (bowlerStats[bowlerIndex][0xc] == 0) {
            i = 0x1;
        }
        // Each milestone flag is raised once per innings because its Done flag guards it. A jump
        // from 98 to 104 raises only the 100 flag. startSecondInnings clears all of them.
        if (scoreTotal >= 50 && !fiftyDone) {
            fiftyFlag = true;
            fiftyDone = true;
        }
        if (scoreTotal >= 100 && !centuryDone) {
            centuryFlag = true;
            centuryDone = true;
        }
        if (scoreTotal >= 150 && !oneFiftyDone) {
            oneFiftyFlag = true;
            oneFiftyDone = true;
        }
        if (scoreTotal >= 200 && !twoHundredDone) {
            twoHundredFlag = true;
            twoHundredDone = true;
        }
    }

    /**
     * The openers take slots 0 (striker) and 1. Only the 11 batting rows are zeroed.
     */
    public void clearBattingCard() {
        scoreTotal = 0;
        this.strikerIndex = 0;
        this.nonStrikerIndex = 1;
        ballRuns = 0;
        wicketCount = 0;
        extrasRuns = 0x0;
        noBallCalled = false;
        wideCalled = false;
        attacking = false;
        for (int i = 0x0; i < 11; i++) {
            for (int j = 0x0; j < batStatColumns; j++) {
                playerStats[i][j] = 0x0;
            }
        }
    }

    /**
     * Full reset for a new innings. The sprite setup reads bowlerStats columns 2 and 11 before
     * clearBowlingCard zeroes every bowler row at the end, so this order matters.
     */
    public void resetInnings() {
        playerPower = 0x32;
        cpuPower = 0x32;
        playerSpecialShot = false;
        cpuSpecialShot = false;
        cpuSpecialBall = false;
        playerSpecialBall = false;
        dropping = false;
        flagQ = false;
        inReplay = false;
        bowlerChanged = false;
        delayTicks = 0;
        boundaryHopPeaked = false;
        boundaryRollDone = false;
        batsmanReacted = false;
        hitTimingChosen = false;
        ballRuns = 0x0;
        fielderIdle = true;
        debugEnabled = false;
        // savedBatsmanState survives only when the ball was paused.
        if (!strokePlayed) {
            savedBatsmanState = 0x0;
        }
        strokePlayed = false;
        spinValue = 0x0;
        speedMeter = 0x0;
        speedMeterFalling = false;
        spinMeterFalling = false;
        flagKe = false;
        flagKh = false;
        stumpsCrossingX = 0x0;
        prePitchHeightIndex = 0x0;
        ballHeightIndex = 0x0;
        spinnerPitched = false;
        pacerPitched = false;
        counterKj = 0x0;
        ballTravelTime = 0x0;
        pitchPointX = defaultTargetX;
        pitchPointY = defaultTargetY;
        targetGridRow = 0x0;
        targetGridCol = 0x0;
        overCounterB = 0x0;
        overCounterC = 0x0;
        overCounterD = 0x0;
        overCounterE = 0x0;
        overCounterF = 0x0;
        timingBand = -0x1;
        targetX = defaultTargetX;
        targetY = defaultTargetY;
        offsetX = 0x0;
        ballFrameOffset = 0x0;
        batsmanState = 0x0;
        actors[3][3] = 0x0;

        setBowlerPosition();
        if (bowlerStats[bowlerIndex][0xb] == 0x0) {
            ballX = LookupTables.releasePoints[bowlerStyle][0x0];
            ballY = LookupTables.releasePoints[bowlerStyle][0x1];
        } else {
            ballX = LookupTables.releasePointsAlt[bowlerStyle][0x0];
            ballY = LookupTables.releasePointsAlt[bowlerStyle][0x1];
        }
        actors[0x4][0x3] = 0x0;
        actors[0x2][0x3] = 0x0;
        actors[0x6][0x3] = 0x0;
        // These match the start points that batsmanX/Y and runnerX/Y are given further down.
        actors[0x2][0x1] = 68;
        actors[0x2][0x2] = 54;
        actors[0x6][0x1] = 104;
        actors[0x6][0x2] = 140;
        sprites[strikerSpriteSlot][0x0].setAnimation(batsmanState);
        sprites[strikerSpriteSlot][0x1].setAnimation(0x19);
        sprites[nonStrikerSpriteSlot][0x0].setAnimation(batsmanState);
        sprites[nonStrikerSpriteSlot][0x1].setAnimation(0x19);

        if (bowlerStats[bowlerIndex][0x2] == 0x2) {
            if (bowlerStats[bowlerIndex][0xb] == 0x0) {
                sprites[0x1][0x0].setAnimation(LookupTables.bowlerAnims[bowlerStyle][0x0]);
            } else {
                sprites[0x1][0x0].setAnimation(LookupTables.bowlerAnims[bowlerStyle][0x3]);
            }
        } else {
            if (bowlerStats[bowlerIndex][0xb] == 0x1) {
                sprites[0x1][0x0].setAnimation(LookupTables.bowlerAnims[bowlerStyle][0x0]);
            } else {
                sprites[0x1][0x0].setAnimation(LookupTables.bowlerAnims[bowlerStyle][0x3]);
            }
        }
        actors[0x1][0x3] = 0x0;
        setFrameOnly(0x3, 0, 0x0);

        flagKn = false;
        onInningsStart();
        flagGy = false;
        loadFieldingPlans();
        ballScreenX = 0x0;
        ballScreenY = 0x0;
        clearBallSpeeds();
        loadRatings();
        scrollX = 0x0;
        scrollY = 0x0;
        centerCamera();
        throwTravelled = 0x0;
        counterJM = 0x0;
        cameraClamped = false;
        batsmanX = 68;
        batsmanY = 54;
        runnerX = 104;
        runnerY = 140;
        runnerPose = 22;
        batsmenRunning = false;
        actors[0][0x3] = 0x0;
        keeperAnim = LookupTables.keeperAnims[0x0];
        setFrameAndReset(0x4, 0x0, 0x0);
        angleStep = 0x0;
        loadKeeperPositions();
        resetUmpire();
        padHopPeaked = false;
        strokeChosen = false;
        // ballData holds 3 bytes, so the selected ballDataByCell entry must be at most 3 long.
        for (int i = 0x0;
             i
                     < (LookupTables.ballDataByCell[ballRowIndex * 7 + ballColIndex]).length;
             i++) {
            ballData[i] = 0;
        }
        noBallCalled = false;
        wideCalled = false;
        beyondBoundary = false;
        isFreeHit = false;
        clearBattingCard();
        clearBowlingCard();
        inReplay = false;
        forceScoring = false;
        ballLive = true;

    }

    /**
     * Distance is measured from the field centre to the ball in field coordinates (screen position
     * minus scroll plus camera). With boundaryWidth 1000, anything under 500 is not a boundary
     * unless boundaryRollDone is set or the actor is in state 17. At 800 or more the camera is also
     * clamped.
     */
    public boolean isFour() {
        int ballDist = distance(fieldCenterX, fieldCenterY, ballX - scrollX
                        + cameraX,
                ballY - scrollY + cameraY);
        // Also returns false whenever isSix holds, so a ball is never both a four and a six.
        if ((ballDist < (boundaryWidth >> 1) && !boundaryRollDone && actors[0x3][0x3] != 0x11)
                || isSix()) {
            return false;
        }
        if (ballDist >= ((boundaryWidth >> 1) + 0x12c) || boundaryRollDone) {
            cameraClamped = true;
            if (scrollX != 0) {
                setBallOutcome(0x5);
            }
        }
        return true;
    }

    /**
     * carryDistance tracks the current distance while this slot and row's history entry is negative
     * and the ball is not dropping. A six needs that stored distance beyond half the radius, plus
     * the ball itself past half the radius or boundaryRollDone or state 17.
     */
    public boolean isSix() {
        int ballDist = distance(fieldCenterX, fieldCenterY, ballX
                        - scrollX + cameraX,
                ballY - scrollY + cameraY);
        if (ballHeights[targetGridRow][ballHeightIndex] < 0
                && !dropping) {
            carryDistance = distance(fieldCenterX, fieldCenterY, ballX
                    - scrollX + cameraX,
                    ballY - scrollY + cameraY);
        }
        if ((!boundaryRollDone && ballDist < (boundaryWidth >> 1) && actors[0x3][0x3] != 0x11)
                || carryDistance <= (boundaryWidth >> 1)) {
            return false;
        }
        debugLog("here in Six");
        if (ballDist >= ((boundaryWidth >> 1) + 0x12c) || boundaryRollDone) {
            cameraClamped = true;
        }
        return true;
    }

    /**
     * Beyond distance 900, or at rest past half of boundaryWidth, the ball gets actor state 17,
     * which makes isFour and isSix skip their short-distance test. In shotLoft 1 with loftLevel 0
     * and an angle in 30–80 or 100–160, this takes a second call beyond 900 and ballSpeeds[6]
     * gets 2 instead of 5.
     */
    public void trackSixer() {
        zeroAngle(ballX - scrollX + cameraX, ballY - scrollY + cameraY);
        int angle = computeAngle();
        int ballDist = distance(fieldCenterX, fieldCenterY, ballX
                        - scrollX + cameraX,
                ballY - scrollY + cameraY);
        boolean isAboveCrowd = ((angle > 100) && (angle <= 160))
                || ((angle > 30) && (angle < 80));
        if (ballDist > 900 || ballSpeeds[0x0] == 0x0 && ballDist >= (boundaryWidth >> 1)) {
            beyondBoundaryTicks++;
            debugLog(" sixerCountersixerCountersixerCounter  " + beyondBoundaryTicks);
            if (shotLoft != 0x1 || loftLevel != 0x0 || !isAboveCrowd) {
                beyondBoundary = true;
                beyondBoundaryTicks = 0x0;
                actors[0x3][0x3] = 0x11;
                debugLog(" 111111%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%  ");
                ballSpeeds[0x6] = 0x5;
            } else {
                debugLog(" SIxer in Crowd ");
                if (beyondBoundaryTicks == 0x2) {
                    beyondBoundary = true;
                    beyondBoundaryTicks = 0x0;
                    actors[0x3][0x3] = 0x11;
                    debugLog(" %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%  ");
                    ballSpeeds[0x6] = 0x2;
                }
            }
        }
    }

    /**
     * Column 18 holds the runs of the over just ended. Zero adds a maiden to column 19, and any
     * other value is reset, so the next over always starts from zero.
     */
    public void recordMaiden() {
        if (bowlerStats[bowlerIndex][0x12] == 0x0) {
            debugLog("Maiden Over");
            bowlerStats[bowlerIndex][0x13]++;
        } else {
            debugLog("Not Maiden Over");
            bowlerStats[bowlerIndex][0x12] = 0x0;

        }
    }

    /**
     * Counts, among the team's first five listed bowlers, those who are not lastBowler and whose
     * column 13 differs from maxOversPerBowler. The count starts from i, so any positive argument
     * returns true.
     */
    public boolean hasAvailableBowler(int count) {
        for (int j = 0x0; j < 0x5; j++) {
            if ((LookupTables.bowlerOrder[this.awayTeam][j] != lastBowler)
                    && (bowlerStats[LookupTables.bowlerOrder[this.awayTeam][j]][0xd] != maxOversPerBowler)) {
                count++;
            }
        }
        if (count > 0x0) {
            return true;
        }
        return false;
    }

    /**
     * A catch is possible only in actor states 7 and 10, or in state 11 when ballTimer is 5. A
     * batter with rating 0 in column 1 needs a distance of at least a sixteenth of boundaryWidth,
     * and ratings 1 and 2 need an eighth; other ratings are never catchable. With radius 1600 the
     * thresholds are 100 and 200.
     */
    public boolean isCatchable() {
        int ballDist = distance(fieldCenterX, fieldCenterY, ballX - scrollX
                        + cameraX,
                ballY - scrollY + cameraY);
        if (ballTimer == 0x5 && actors[0x3][0x3] == 0xb) {
            debugLog(" :: ::::::: RUN OUT CHANCE :::::::: ");
        }
        if (playerStats[this.strikerIndex][0x1] == 0x0
                && (actors[0x3][0x3] == 0x7 || actors[0x3][0x3] == 0xa || (ballTimer == 0x5 && actors[0x3][0x3] == 0xb))) {
            if (ballDist >= (boundaryWidth >> 0x4)) {
                return true;
            }
            return false;
        } else if ((playerStats[this.strikerIndex][0x1] != 0x1 && playerStats[this.strikerIndex][0x1] != 0x2)
                || (actors[0x3][0x3] != 0x7 && actors[0x3][0x3] != 0xa && (ballTimer != 0x5 || actors[0x3][0x3] != 0xb))) {
            return false;
        } else if (ballDist >= (boundaryWidth >> 0x3)) {
            return true;
        }
        return false;
    }

    /**
     * The rating row supplies columns 8 to 11 and must hold at least four values.
     */
    public void setBatterStats(int slot, int ratingIndex) {
        int[] row = LookupTables.battingRatings[ratingIndex];
        playerStats[slot][0x8] = row[0x0];
        playerStats[slot][0x9] = row[0x1];
        playerStats[slot][0xa] = row[0x2];
        playerStats[slot][0xb] = row[0x3];
    }

    /**
     * The bowling side is the team that is not batting: gameMode 1 takes homeBowlerData and
     * gameMode 0 takes awayBowlerData.
     */
    public void loadBowlerStats() {
        int i, j;
        if (gameMode == 0x1) {
            for (i = 0x0; i < 11; i++) {
                for (j = 0x0; j < LookupTables.bowlerData[i].length; j++) {
                    bowlerStats[i][j] = this.homeBowlerData[i][j];
                }
            }
        } else {
            for (i = 0x0; i < 11; i++) {
                for (j = 0x0; j < LookupTables.bowlerData[i].length; j++) {
                    bowlerStats[i][j] = this.awayBowlerData[i][j];
                }
            }
        }
    }

    /**
     * oversBowled is cleared together with the bowler rows because isInningsOver compares it.
     */
    public void clearBowlingCard() {
        int i, j;
        for (i = 0x0; i < 11; i++) {
            for (j = 0x0; j < ballStatColumns; j++) {
                bowlerStats[i][j] = 0x0;
            }
        }
        this.oversBowled = 0;
    }

    public void onInningsStart() {
    }

    /**
     * Each plan is 9 consecutive rows of fieldingPlans, so plan 2 uses rows 18 to 26 and the 72
     * rows hold 8 plans. Only cameraPhase -1 picks formationIndex. Otherwise plan 0 is used and
     * placeFielders runs.
     */
    public void loadFieldingPlans() {
        byte planIndex = 0;
        if (cameraPhase == -0x1) {
            planIndex = formationIndex;
        }

        int planBase = planIndex * 0x9;
        fielderCount = 0x9;
        for (int i = 0x0; i < fielderCount; i++) {
            for (int col = 0x0; col < fielderState[i].length; col++) {
                this.fielderState[i][col] = fieldingPlans[planBase + i][col];
            }
            applyFieldingPlan(i);
        }
        updateFielderAngles();
        if (cameraPhase != -0x1) {
            placeFielders();
        }
    }

    private void applyFieldingPlan(int row) {
        byte planIndex = 0;
        if (cameraPhase == -0x1) {
            planIndex = formationIndex;
        }
        // Writing column 4 back into fieldingPlans keeps the stored plan in step with the live
        // fielder. Column 3 values outside 0 to 8 leave the sprite and column 4 unchanged.
        int planRow = planIndex * 0x9 + row;
        switch (fielderState[row][0x3]) {
            case 0x0:
            case 0x1:
                fielders[row].setAnimation(0x0);
                fielders[row].setTransform(0x0);
                fieldingPlans[planRow][0x4] = 0x0;
                fielderState[row][0x4] = 0x0;
                break;

            case 0x2:
                fielders[row].setAnimation(0x28);
                fielders[row].setTransform(0x0);
                fieldingPlans[planRow][0x4] = 0x6;
                fielderState[row][0x4] = 0x6;
                break;
            case 0x4:
            case 0x3:
                fielders[row].setAnimation(0xc);
                fielders[row].setTransform(0x0);
                fieldingPlans[planRow][0x4] = 0xc;
                fielderState[row][0x4] = 0xc;

                break;

            case 0x6:
            case 0x5:
                fielders[row].setAnimation(0xc);
                fielders[row].setTransform(0x2);
                fieldingPlans[planRow][0x4] = 0x20;
                fielderState[row][0x4] = 0x20;

                break;

            case 0x7:
                fielders[row].setAnimation(0x6);
                fielders[row].setTransform(0x2);
                fieldingPlans[planRow][0x4] = 0x1a;
                fielderState[row][0x4] = 0x1a;

                break;

            case 0x8:
                fielders[row].setAnimation(0x0);
                fielders[row].setTransform(0x2);
                fieldingPlans[planRow][0x4] = 0x14;
                fielderState[row][0x4] = 0x14;

                break;
        }
    }

    public void clearBallSpeeds() {
        for (int i = 0x0; i < ballSpeeds.length; i++) {
            ballSpeeds[i] = 0x0;
        }
    }

    /**
     * Copied element by element, so changes to prePitchHeights and ballHeights during an innings
     * leave the tables intact.
     */
    public void loadRatings() {
        int i, j;
        for (i = 0x0; i < 3; i++) {
            for (j = 0x0; j < LookupTables.prePitchHeightTable[i].length; j++) {
                prePitchHeights[i][j] = LookupTables.prePitchHeightTable[i][j];
            }
        }
        for (i = 0x0; i < 3; i++) {
            for (j = 0x0; j < LookupTables.ballHeightTable[i].length; j++) {
                ballHeights[i][j] = LookupTables.ballHeightTable[i][j];
            }
        }
    }

    public void loadKeeperPositions() {
        int i, j;
        for (i = 0x0; i < LookupTables.keeperPositionTable.length; i++) {
            for (j = 0x0; j < LookupTables.keeperPositionTable[i].length; j++) {
                keeperPositions[i][j] = LookupTables.keeperPositionTable[i][j];
            }
        }
    }

    /**
     * Angle bands in degrees: over 90 up to 160 uses entry 5, over 160 up to 200 uses entry 6, and
     * between 0 and 90 or between 340 and 360 (exclusive) uses entry 4. Anything else, including
     * exactly 0, 90 and 340, uses entry 2.
     */
    private void chooseKeeperPose() {
        int angle;

        angle = computeAngle();
        if (angle > 0x5a && angle <= 0xa0) {
            keeperAnim = LookupTables.keeperAnims[0x5];
        } else if (angle > 0xa0 && angle <= 0xc8) {
            keeperAnim = LookupTables.keeperAnims[0x6];
        } else if ((angle > 0x0 && angle < 0x5a) || (angle > 0x154 && angle < 0x168)) {
            keeperAnim = LookupTables.keeperAnims[0x4];
        } else {
            keeperAnim = LookupTables.keeperAnims[0x2];
        }
        throwOffsetY = 0x0;
        // Only angles strictly between 120 and 140 set throwOffsetY to -15.
        if (angle > 0x78 && angle < 0x8c) {
            throwOffsetY = -0xf;
        }
        setFrameAndReset(0x4, 0x2, keeperAnim);
        placeKeeper();

    }


	private Background[] ballAndAimFrames;

	public int messageTimer;

	public int isSpecial = 0;

	public void placeKeeper() {
		if (playerStats[strikerIndex][2] == 1) {
			// Column 2 equal to 1 writes the first offset to index 2, otherwise to index 0. Index
			// 1 is always written.
			keeperPositions[bowlerStyle][2] = LookupTables.keeperAnimPositions[keeperAnim][0];
			keeperPositions[bowlerStyle][1] = LookupTables.keeperAnimPositions[keeperAnim][1];
		} else {
			keeperPositions[bowlerStyle][0] = LookupTables.keeperAnimPositions[keeperAnim][0];
			keeperPositions[bowlerStyle][1] = LookupTables.keeperAnimPositions[keeperAnim][1];
		}
	}

	public void loadBallAndAimGob() {
		ballAndAimFrames = ImageLoader.loadFrames(1026);
		spriteDefs[2] = ImageLoader.loadSprite(1024);
		spriteDefs[2].setFrames(ballAndAimFrames);
		sprites[2] = new Sprite2[3];
		for (int i = 0; i <= 2; i++) {
			sprites[2][i] = new Sprite2();
			sprites[2][i].setSprite(spriteDefs[2]);
			sprites[2][0].setAnimation(2);
		}
		ballAndAimFrames = null;
		System.gc();
	}

	public void loadOverlayGob() {
		overlayFrames = ImageLoader.loadFrames(24578);
		// Frame 20 is replaced by a derived copy before the frames are attached.
		overlayFrames[20] = overlayFrames[20].derive(140);
		spriteDefs[12] = ImageLoader.loadSprite(24576);
		spriteDefs[12].setFrames(overlayFrames);
		overlayFrames = null;
		System.gc();
	}

	public void loadPitchGob() {
		pitchFrames = ImageLoader.loadFrames(1027);
		spriteDefs[3] = ImageLoader.loadSprite(1025);
		spriteDefs[3].setFrames(pitchFrames);
		sprites[3] = new Sprite2[2];
		for (int i = 0; i < 2; i++) {
			sprites[3][i] = new Sprite2();
			sprites[3][i].setSprite(spriteDefs[3]);
		}
		pitchFrames = null;
		System.gc();
	}

	public void loadFielderSprites() {
		if (gameMode == 0) {
			fielderFrames = ImageLoader.loadFramesWithPalette(5121, ImageLoader.loadPalette(teamPaletteIds[awayTeam][3]));
		} else {
			fielderFrames = ImageLoader.loadFramesWithPalette(5121, ImageLoader.loadPalette(teamPaletteIds[homeTeam][3]));
		}
		fielderSpriteDef = ImageLoader.loadSprite(5120);
		fielderSpriteDef.setFrames(fielderFrames);
		ImageLoader.releaseCache();
		for (int j = 0; j < 11; j++) {
			// All eleven fielders share the one sprite and its team palette.
			fielders[j] = new Sprite2();
			fielders[j].setSprite(fielderSpriteDef);
		}
		fielderFrames = null;
		fielderSpriteDef = null;
		System.gc();
	}

	public void loadKeeperGob() {
		if (gameMode == 0) {
			keeperFrames = ImageLoader.loadFramesWithPalette(6145, ImageLoader.loadPalette(teamPaletteIds[awayTeam][2]));
		} else {
			keeperFrames = ImageLoader.loadFramesWithPalette(6145, ImageLoader.loadPalette(teamPaletteIds[homeTeam][2]));
		}
		spriteDefs[4] = ImageLoader.loadSprite(6144);
		spriteDefs[4].setFrames(keeperFrames);
		if (isSpecial == 1) {
			// Frames 147 and 148 reuse frame 149's image.
			keeperFrames[147] = keeperFrames[149];
			keeperFrames[148] = keeperFrames[149];
		}
		loadKeeperPositions();
		keeperFrames = null;
		System.gc();
	}

	public void initKeeperSprites() {
		sprites[4] = new Sprite2[1];
		sprites[4][0] = new Sprite2();
		sprites[4][0].setSprite(spriteDefs[4]);
		sprites[4][0].setAnimation(0);
	}

	public void loadUmpireGob() {
		umpireFrames = ImageLoader.loadFrames(8193);
		if (spriteDefs[6] == null) {
			spriteDefs[6] = ImageLoader.loadSprite(8192);
			spriteDefs[6].setFrames(umpireFrames);
		}
		umpireFrames = null;
		extraSprites = null;
		System.gc();
	}

	public void loadHudGob() {
		// hudItems and slot 25 stay loaded until screen 55 frees them.
		hudItems = ImageLoader.loadFrames(25601);
		spriteDefs[25] = ImageLoader.loadSprite(25600);
		spriteDefs[25].setFrames(hudItems);
		System.gc();
	}

	public void loadBallGob() {
		// Slot 15 and gutterSprites are freed by releaseStageSprites.
		gutterSprites = ImageLoader.loadFrames(15361);
		spriteDefs[15] = ImageLoader.loadSprite(15360);
		spriteDefs[15].setFrames(gutterSprites);
		sprites[15] = new Sprite2[1];
		sprites[15][0] = new Sprite2();
		sprites[15][0].setSprite(spriteDefs[15]);
		System.gc();
	}

	public void loadBatGob() {
		// Slot 8 and buttonSpritesB are freed when the exit screen is confirmed.
		buttonSpritesB = ImageLoader.loadFrames(9217);
		spriteDefs[8] = ImageLoader.loadSprite(9216);
		spriteDefs[8].setFrames(buttonSpritesB);
		sprites[8] = new Sprite2[1];
		sprites[8][0] = new Sprite2();
		sprites[8][0].setSprite(spriteDefs[8]);
		System.gc();
	}

	public void initUmpireSprites() {
		sprites[6] = new Sprite2[1];
		sprites[6][0] = new Sprite2();
		sprites[6][0].setSprite(spriteDefs[6]);
		sprites[6][0].setAnimation(0);
	}

	public void initOverlaySprites() {
		sprites[12] = new Sprite2[1];
		sprites[12][0] = new Sprite2();
		sprites[12][0].setSprite(spriteDefs[12]);
		sprites[12][0].setAnimation(2);
	}

	public void resetUmpire() {
		umpireSignal = 0;
		setSpriteFrame(6, 0, 0);
	}

	public void releaseTemps() {
		pinSpriteBuffer = null;
		laneSpriteBuffer = null;
		System.gc();
	}

	public void onIdle() {
	}

	public void paintVerdict(Graphics g, int gameState) {
		g.setColor(0x3399ff);
		g.fillRect(0, 0, 128, 160);
		switch (nextScreen2) {
		case 1:
			g.setColor(0x000000);
			g.fillRect(0, 0, 128, 160);
			g.setColor(0xffffff);
			if (umpireSignal == 8) {
				if (playerStats[strikerIndex][15] == 1 || playerStats[nonStrikerIndex][15] == 1) {
					drawText(g, getText(355), 64, 80, Graphics.TOP | Graphics.HCENTER);
				} else {
					drawText(g, getText(356), 64, 80, Graphics.TOP | Graphics.HCENTER);
				}
			}
			if (umpireSignal == 3) {
				drawText(g, getText(357), 64, 80, Graphics.TOP | Graphics.HCENTER);
			}
			if (umpireSignal == 4) {
				drawText(g, getText(358), 64, 80, Graphics.TOP | Graphics.HCENTER);
			}
			if (umpireSignal == 2) {
				drawText(g, getText(355), 64, 80, Graphics.TOP | Graphics.HCENTER);
			}
			messageTimer++;
			// The counter wraps after 30, so the message advances on its own every 31 paints or at
			// once on the key.
			if (messageTimer > 30) {
				messageTimer = 0;
			}
			if (messageTimer == 0 || isRightSoftPressed()) {
				prevStrikerIndex = strikerIndex;
				messageTimer = 0;
				debugLog(" resetBowlerToNextBallState(7) ");
				inReplay = false;
				forceScoring = true;
				if (playerStats[strikerIndex][17] == 4 || playerStats[nonStrikerIndex][17] == 4 || umpireSignal == 8) {
					inReplay = false;
				}
				if (inReplay) {
					savedFlag = noBallCalled;
				}
				resetBowlerState();
				// Column 2 equal to 2 flips which value of column 11 selects frames 0/1 rather
				// than 0x16/0x17. bowlerStyle 2 picks the even frame.
				if (bowlerStats[bowlerIndex][2] == 2) {
					if (bowlerStats[bowlerIndex][11] == 0) {
						if (bowlerStyle == 2) {
							sprites[1][0].setAnimation(0);
						} else {
							sprites[1][0].setAnimation(1);
						}
					} else {
						if (bowlerStyle == 2) {
							sprites[1][0].setAnimation(0x16);
						} else {
							sprites[1][0].setAnimation(0x17);
						}
					}
				} else {
					if (bowlerStats[bowlerIndex][11] == 1) {
						if (bowlerStyle == 2) {
							sprites[1][0].setAnimation(0);
						} else {
							sprites[1][0].setAnimation(1);
						}
					} else {
						if (bowlerStyle == 2) {
							sprites[1][0].setAnimation(0x16);
						} else {
							sprites[1][0].setAnimation(0x17);
						}
					}
				}
				if (SCREEN == 30) {
					SCREEN = 14;
				}
				// The pending values are applied only after resetBowlerState has run.
				shotLoft = savedShotLoft;
				hitTimingBand = savedTimingBand;
				batsmanState = savedBatsmanState;
				loftLevel = savedShotSide;
				refreshView(11);
			}
			break;
		}
	}

	private void setSpriteFrame(int spriteIndex, int gobIndex, int frameIndex) {
		sprites[spriteIndex][0].setAnimation(frameIndex);
	}

	private void setFrameAndReset(int spriteIndex, int gobIndex, int frameIndex) {
		sprites[spriteIndex][0].setAnimation(frameIndex);
		// Resets the timer of sprites[4][0] whatever spriteIndex is.
		sprites[4][0].setTimer(0);
	}

	private void setFrameOnly(int spriteIndex, int gobIndex, int frameIndex) {
		sprites[spriteIndex][0].setAnimation(frameIndex);
	}

	public void releaseGobs() {
		playerFrames[0] = null;
		playerFrames[1] = null;
		playerFrames[2] = null;
		playerFrames[3] = null;
		spriteDefs[strikerSpriteSlot] = null;
		spriteDefs[26] = null;
		sprites[strikerSpriteSlot] = null;
		sprites[26] = null;
		System.gc();
	}

	public void loadPlayerGobs() {
		debugLog(" Here in loadGameGob method ");
		// strikerSpriteSlot must be 0 before releaseGobs, which clears the sprite slots at that index.
		strikerSpriteSlot = 0;
		nonStrikerSpriteSlot = 26;
		if (gameMode == 0) {
			// Old frames are dropped before the new ones load, so both sets are never held at
			// once.
			releaseGobs();
			// gameMode 0 gives homeTeam the first palette and awayTeam the second. The other
			// branch swaps them.
			playerFrames[0] = ImageLoader.loadFramesWithPalette(frameSetIds[0], ImageLoader.loadPalette(teamPaletteIds[homeTeam][0]));
			playerFrames[1] = ImageLoader.loadFramesWithPalette(frameSetIds[1], ImageLoader.loadPalette(teamPaletteIds[awayTeam][1]));
			playerFrames[2] = ImageLoader.loadFrames(frameSetIds[homeTeam + 2]);
			playerFrames[3] = ImageLoader.loadFrames(frameSetIds[awayTeam + 5]);
			tempGobs = ImageLoader.loadFramesWithPalette(20481, ImageLoader.loadPalette(teamPaletteIds[homeTeam][0]));
			spriteDefs[29] = null;
			if (spriteDefs[29] == null) {
				spriteDefs[29] = ImageLoader.loadSprite(20480);
				spriteDefs[29].setFrames(tempGobs);
			}
			sprites[29] = new Sprite2[1];
			tempGobs = null;
			System.gc();
			for (int i = 0; i < 1; i++) {
				sprites[29][i] = new Sprite2();
				sprites[29][i].setSprite(spriteDefs[29]);
			}
		} else {
			releaseGobs();
			playerFrames[0] = ImageLoader.loadFramesWithPalette(frameSetIds[0], ImageLoader.loadPalette(teamPaletteIds[awayTeam][0]));
			playerFrames[1] = ImageLoader.loadFramesWithPalette(frameSetIds[1], ImageLoader.loadPalette(teamPaletteIds[homeTeam][1]));
			playerFrames[2] = ImageLoader.loadFrames(frameSetIds[awayTeam + 2]);
			playerFrames[3] = ImageLoader.loadFrames(frameSetIds[homeTeam + 5]);
			tempGobs = ImageLoader.loadFramesWithPalette(20481, ImageLoader.loadPalette(teamPaletteIds[awayTeam][0]));
			spriteDefs[29] = null;
			if (spriteDefs[29] == null) {
				spriteDefs[29] = ImageLoader.loadSprite(20480);
				spriteDefs[29].setFrames(tempGobs);
				tempGobs = null;
				System.gc();
			}
			sprites[29] = new Sprite2[1];
			for (int i = 0; i < 1; i++) {
				sprites[29][i] = new Sprite2();
				sprites[29][i].setSprite(spriteDefs[29]);
			}
		}
		debugLog("End of loadGameGob method");
	}

	public void ensureGobSprites() {
		// Only empty slots are loaded, so this refills whatever releaseGobs cleared.
		if (spriteDefs[strikerSpriteSlot] == null) {
			spriteDefs[strikerSpriteSlot] = ImageLoader.loadSprite(spriteIds[strikerSpriteSlot]);
			spriteDefs[strikerSpriteSlot].setFrames(playerFrames[strikerSpriteSlot]);
		}
		if (gameMode == 0) {
			if (spriteDefs[26] == null) {
				spriteDefs[26] = ImageLoader.loadSprite(spriteIds[homeTeam + 2]);
				// Slot 26 always takes playerFrames[2], whichever team index picked the sprite.
				spriteDefs[26].setFrames(playerFrames[2]);
			}
		} else {
			if (spriteDefs[26] == null) {
				spriteDefs[26] = ImageLoader.loadSprite(spriteIds[awayTeam + 2]);
				spriteDefs[26].setFrames(playerFrames[2]);
			}
		}
		if (spriteDefs[1] == null) {
			spriteDefs[1] = ImageLoader.loadSprite(spriteIds[1]);
			spriteDefs[1].setFrames(playerFrames[1]);
		}
	}

	public void initGobSprites() {
		// Binds to the spriteDefs entries, so ensureGobSprites must have run first.
		sprites[strikerSpriteSlot] = new Sprite2[2];
		for (int i = 0; i < 2; i++) {
			sprites[strikerSpriteSlot][i] = new Sprite2();
			sprites[strikerSpriteSlot][i].setSprite(spriteDefs[strikerSpriteSlot]);
		}
		sprites[strikerSpriteSlot][0].setAnimation(0);
		sprites[strikerSpriteSlot][1].setAnimation(0x19);
		sprites[26] = new Sprite2[2];
		for (int j = 0; j < 2; j++) {
			sprites[26][j] = new Sprite2();
			sprites[26][j].setSprite(spriteDefs[26]);
		}
		sprites[nonStrikerSpriteSlot][0].setAnimation(0);
		sprites[nonStrikerSpriteSlot][1].setAnimation(0x19);
		sprites[1] = new Sprite2[1];
		sprites[1][0] = new Sprite2();
		sprites[1][0].setSprite(spriteDefs[1]);
	}

	public void initBounds() {
		for (byte i = 0; i < 8; i++) {
			// Entries are 0, 9, ..., 63.
			planFillRows[i] = (byte) (i * 9);
		}
		loadGroundData(3073);
		boundaryWidth = boundaryRight - boundaryLeft;
		boundaryHeight = boundaryBottom - boundaryTop;
		// Centre is the midpoint of the anchor-to-bounds span, e.g. boundaryLeft 10 and boundaryRight 50
		// give 30.
		fieldCenterX = boundaryLeft + (boundaryWidth >> 1);
		fieldCenterY = boundaryTop + (boundaryHeight >> 1);
		centerCamera();
	}

	public void centerCamera() {
		// 64 and 80 are half of the 128x160 area filled in paintVerdict, so the bounds centre lands
		// mid-screen.
		cameraX = (fieldCenterX - 64);
		cameraY = (fieldCenterY - 80);
	}

	public void drawTextAligned(Graphics g, String str, int lineWidth, int visibleLines, int textY, int anchor, int highlight, int state) {
		// Centred text passes 64, every other anchor passes 10.
		if (anchor == (Graphics.TOP | Graphics.HCENTER)) {
			drawWrappedText(g, str, 64, lineWidth, visibleLines, textY, anchor, highlight, state);
		} else {
			drawWrappedText(g, str, 10, lineWidth, visibleLines, textY, anchor, highlight, state);
		}
	}

	private int abs(int a) {
		if (a < 0) {
			return Math.abs(a);
		}
		return a;
	}

	public short randomRange(int min, int max) {
		// nextInt() % span can be negative, so abs folds it back, giving min..max inclusive. With
		// min 1 and max 6 the span is 6 and results are 1..6. If max + 1 == min the span is zero
		// and the modulo throws.
		return (short) (abs((random2.nextInt()) % (max + 1 - min)) + min);
	}

	public final int zeroAngle(int x, int y) {
		return 0;
	}

	public final int cosScaled(int length, int angle) {
		// Whole degrees become twice their fraction of a full turn in 20.12 (90 gives 2048, i.e.
		// 0.5), scaled by fixedPi before the cosine.
		return MathUtil.mul(length, MathUtil.cos(MathUtil.mul(((angle << 12) / 360) << 1, fixedPi)));
	}

	public final int sinScaled(int length, int angle) {
		// The sine is negated, unlike cosScaled.
		return MathUtil.mul(length, -MathUtil.sin(MathUtil.mul(((angle << 12) / 360) << 1, fixedPi)));
	}

	// Integer Square Root
	public static final long integerSqrt(long value) {
		long root = 0L;
		// Candidate bits run from 2^17 down to 1, so the result never exceeds 262143 (2^18 - 1)
		// and larger roots come back capped. A bit is kept only while its square still fits: i =
		// 10 gives 3, and a negative i gives 0.
		int bit = 131072;
		do {
			if (bit == 0) {
				break;
			}
			long candidate = root | bit;
			if (candidate * candidate <= value) {
				root = candidate;
			}
			bit >>= 1;
		} while (true);
		return root;
	}

	public int angleBetween(int startX, int startY, int endX, int endY) {
		// Points within 2 on an axis are pushed 3 apart so the division below never sees a zero
		// dx, and dy is never zero.
		if (Math.abs(startX - endX) < 2) {
			startX += 3;
		}
		if (Math.abs(startY - endY) < 2) {
			startY += 3;
		}
		// Inputs move to 20.12 fixed point, so coordinates above about 2^19 would overflow an int
		// here.
		startX <<= 12;
		endX <<= 12;
		startY <<= 12;
		endY <<= 12;
		int angle = 0;
		// atan gives radians, which are turned into degrees. The sign is flipped because screen y
		// grows downward: from (0,0) to (10,-10) atan(-1) is -45, which becomes 45.
		angle = MathUtil.mul(-MathUtil.atan(MathUtil.div(endY - startY, endX - startX)), radToDeg);
		// 737280 and 1474560 are 180 and 360 degrees in 20.12 fixed point
		if (!((endY < startY) && (endX > startX))) {
			// The upper-right quadrant needs no offset. Both left quadrants add 180 and
			// lower-right adds 360, so results fall in 0..360.
			if (((endY < startY) && (endX < startX)) || ((endY > startY) && (endX < startX))) {
				angle = angle + 737280;
			} else {
				angle = angle + 1474560;
			}
		}
		angle = angle >> 12;
		// An exact 360 from the lower-right case wraps to 0, keeping the result in 0..359.
		if (angle > 359) {
			angle = angle % 360;
		}
		return angle;
	}

/**
 * Match canvas that advances every actor's state machine once per frame. Static fields here are
 * shared by all instances, so gameMode, strikerSpriteSlot, nonStrikerSpriteSlot, timingBand and
 * batsmanState each hold one value for the whole program.
 */
    /**
     * Upper bound for playerPower and cpuPower. Special actions test for exactly this value, so
     * every refill clamps to it.
     */
    public static final int MAX_POWER = 50;
    public static int lastLineHeight;
    public int ballSpeedValue;
    public int ballSpinSaved;
    public int ballSpeedSaved;
    public boolean savedBallHits;
    public int ballDeliveryOffset;
    public int delayFrames;
    private int bowlerStumpAnim = 0;
    public int shotSide = 0;
    public int strokeWaitFrames = 0;

    // Advances the state machine of every actor (keeper, batsmen, ball, bowler, umpire, runner) by one frame.
    public void updateActors() {
        // The actors array is walked in index order, so a state written to a later actor in this
        // frame is acted on in the same frame.
        for (int idx = 0; idx < this.actors.length; idx++) {
            int kind = this.actors[idx][0];
            int poseSlot;
            // poseSlot picks column 2 of keeperPositions for a striker whose column 2 is 1, and
            // column 0 otherwise. Column 1 holds y.
            if (this.playerStats[this.strikerIndex][2] == 1) {
                poseSlot = 2;
            } else {
                poseSlot = 0;
            }
            switch (kind) {
                case 0:
                    switch (this.actors[idx][3]) {
                        case 0:
                            this.angleStep = 0;
                            if (this.actors[3][3] == 6 && this.actors[3][3] != 7) {
                                this.actors[0][3] = 1;
                            }
                            continue;
                        case 1: {
                            this.angleStep = 0;
                            this.keeperGapX = 0;
                            int angle = computeAngle();
                            boolean ballAtKeeper = isBallAtKeeper();
                            // The keeper commits once the ball's y is within 1 +
                            // keeperCommitMargins[bowlerStyle] of the top and the ball is in state
                            // 6 or 15. An x below 14 or above 114 picks the 11 animation. In the
                            // centre, slots 0 and 1 use animation 2 and other slots use 3.
                            if (this.ballY < 1 + keeperCommitMargins[bowlerStyle] && (this.actors[3][3] == 6 || this.actors[3][3] == 15)) {
                                debugLog(new StringBuffer("  Xfactor >>>>>>>>>>>>   ").append(this.ballX).toString());
                                if (targetGridRow < 2) {
                                    if (this.ballX < 14) {
                                        this.keeperAnim = keeperAnims[11];
                                        setFrameAndReset(4, 11, this.keeperAnim);
                                    } else if (this.ballX > 114) {
                                        this.keeperAnim = keeperAnims[11];
                                        setFrameAndReset(4, 11, this.keeperAnim);
                                    } else {
                                        this.keeperAnim = keeperAnims[2];
                                        setFrameAndReset(4, 2, this.keeperAnim);
                                    }
                                } else if (this.ballX < 14) {
                                    this.keeperAnim = keeperAnims[11];
                                    setFrameAndReset(4, 11, this.keeperAnim);
                                } else if (this.ballX > 114) {
                                    this.keeperAnim = keeperAnims[11];
                                    setFrameAndReset(4, 11, this.keeperAnim);
                                } else {
                                    this.keeperAnim = keeperAnims[3];
                                    setFrameAndReset(4, 3, this.keeperAnim);
                                }
                                if (this.actors[3][3] != 7) {
                                    this.actors[0][3] = 2;
                                }
                                // This records the signed horizontal gap to the ball. The next
                                // state uses its magnitude to choose a movement speed.
                                this.keeperGapX = this.ballX - this.keeperPositions[bowlerStyle][poseSlot];
                            }
                            if (this.actors[3][3] == 11 && this.throwTarget == 1) {
                                chooseKeeperPose();
                            }
                            // The keeper picks a collecting animation by angle band: 1 to 90, 91 to
                            // 160, or 161 to 199. With batsmenRunning set (batsmen running), the
                            // 8/9/10 variants replace keeperAnim. Without it, the 4/5/6 frames
                            // reuse whichever keeperAnim was already set.
                            if (this.actors[3][3] == 12 && ballAtKeeper && angle > 0 && angle < 200 && this.throwTarget == 1) {
                                if (angle > 90 && angle <= 160) {
                                    if (this.batsmenRunning) {
                                        this.keeperAnim = keeperAnims[9];
                                        setFrameAndReset(4, 9, this.keeperAnim);
                                    } else {
                                        setFrameAndReset(4, 5, this.keeperAnim);
                                    }
                                } else if (angle > 160 && angle <= 200) {
                                    if (this.batsmenRunning) {
                                        this.keeperAnim = keeperAnims[10];
                                        setFrameAndReset(4, 10, this.keeperAnim);
                                    } else {
                                        setFrameAndReset(4, 6, this.keeperAnim);
                                    }
                                } else if (angle > 0 && angle <= 90) {
                                    if (this.batsmenRunning) {
                                        this.keeperAnim = keeperAnims[8];
                                        setFrameAndReset(4, 8, this.keeperAnim);
                                    } else {
                                        setFrameAndReset(4, 4, this.keeperAnim);
                                    }
                                }
                                this.actors[0][3] = 3;
                                continue;
                            } else if (this.actors[3][3] == 12 && ballAtKeeper && this.throwTarget == 1) {
                                if (this.batsmenRunning) {
                                    this.keeperAnim = keeperAnims[7];
                                    setFrameAndReset(4, 7, this.keeperAnim);
                                } else {
                                    setFrameAndReset(4, 2, this.keeperAnim);
                                }
                                this.actors[0][3] = 3;
                            }
                            continue;
                        }
                        case 2:
                            if (this.actors[3][3] != 7) {
                                if (this.keeperGapX < 0) {
                                    this.keeperGapX *= -1;
                                }
                                // The keeper steps 12 per frame when the gap is over 10, and 4
                                // otherwise. For example, a gap of -15 becomes 15, which gives
                                // speed 12.
                                if (this.keeperGapX > 10) {
                                    this.moveSpeed = 12;
                                } else {
                                    this.moveSpeed = 4;
                                }
                                int angleToBall = angleBetween(this.keeperPositions[bowlerStyle][poseSlot] - this.scrollX, this.keeperPositions[bowlerStyle][1] - this.scrollY, this.ballX - this.scrollX, this.ballY - this.scrollY);
                                // With the 11 animation (ball outside the 14 to 114 band), the
                                // keeper stays where he is and only animates.
                                if (this.keeperAnim != keeperAnims[11]) {
                                    this.keeperPositions[bowlerStyle][poseSlot] += cosScaled(this.moveSpeed, angleToBall);
                                }
                                // From keeper frame 1 on, the ball state becomes 8 unless the ball
                                // has been caught (state 15). This stops later frames from acting
                                // on the delivery again.
                                if (this.sprites[4][0].getFrame() >= 1 && this.actors[3][3] != 15) {
                                    this.actors[3][3] = 8;
                                }
                                // keeperCatchFrames[keeperAnim] is the frame at which the keeper
                                // holds the ball. A ball that counts as a four or six is never
                                // collected here.
                                if (this.sprites[4][0].getFrame() >= keeperCatchFrames[this.keeperAnim] && !isFour() && !isSix()) {
                                    debugLog(new StringBuffer(" WICKET_KEEPER_CAUGHT_BALL >>>>>> ").append(this.actors[3][3]).toString());
                                    if (this.actors[3][3] == 15) {
                                        if (!this.noBallCalled && !this.isFreeHit) {
                                            this.sprites[1][0].setAnimation(3);
                                            if (!this.inReplay) {
                                                this.isWaitingUmpire = true;
                                            }
                                            if (this.actors[3][3] != 8 && !this.inReplay) {
                                                this.wicketCount++;
                                                if (gameMode == 1) {
                                                    this.wicketsTaken++;
                                                }
                                                this.playerStats[this.strikerIndex][15] = 1;
                                                this.playerStats[this.strikerIndex][17] = 1;
                                                this.bowlerStats[bowlerIndex][17]++;
                                                if (gameMode == 1 && !this.playerSpecialBall) {
                                                    // A wicket refills the meter. Adding 50 and clamping
                                                    // to MAX_POWER always leaves it at exactly 50 from
                                                    // any value between 0 and 50; for example 0+50 is
                                                    // 50, and 30+50 is 80, clamped to 50. Only the meter
                                                    // of the side whose bonus is not active is
                                                    // refilled. Mode 1 uses playerPower and mode 0
                                                    // uses cpuPower.
                                                    this.playerPower += 50;
                                                    if (this.playerPower > MAX_POWER) {
                                                        this.playerPower = MAX_POWER;
                                                    }
                                                } else if (gameMode == 0 && !this.cpuSpecialBall) {
                                                    this.cpuPower += 50;
                                                    if (this.cpuPower > MAX_POWER) {
                                                        this.cpuPower = MAX_POWER;
                                                    }
                                                }
                                            }
                                        } else if (this.noBallCalled || this.isFreeHit) {
                                            setBallOutcome(3);
                                        }
                                    }
                                    this.actors[0][3] = 3;
                                    // State 14 is set only when the keeper ran to collect a ball
                                    // the batsman did not play, so it is settled with
                                    // setBallOutcome(3).
                                    if (this.actors[3][3] == 14) {
                                        debugLog(" MISSED_BALL/////  ");
                                        setBallOutcome(3);
                                    }
                                    this.actors[3][3] = 8;
                                }
                            }
                            continue;
                        case 3:
                            // A run-out attempt is made only while the batsmen are running
                            // (batsmenRunning) and the keeper animation is on frame 1 or 2. The
                            // keeper then goes to state 4 and the other batsman sprite to state 2.
                            if (this.batsmenRunning && (this.sprites[4][0].getFrame() == 1 || this.sprites[4][0].getFrame() == 2)) {
                                debugLog(" ***    RUN_OUT    ***");
                                this.actors[0][3] = 4;
                                this.actors[1][3] = 2;
                                setFrameOnly(3, 1, 2);
                                // Runner state 6 takes the third-umpire path, and any other runner
                                // state is given out straight away.
                                if (this.actors[2][3] == 6) {
                                    this.sprites[1][0].setAnimation(5);
                                    this.isThirdUmpireRequest = true;
                                    short outRoll = randomRange(0, 1);
                                    // A batsmanSkill of 2 widens the roll. outRoll 0, which
                                    // means out, then needs one value out of a larger range.
                                    if (this.batsmanSkill == 2) {
                                        outRoll = randomRange(0, 4);
                                    }
                                    // The state in actors[3][3] is set to 8 right after, so this
                                    // test lets one run-out credit the wicket only once. A
                                    // outRoll other than 0 means the run-out is not given.
                                    if (!(this.actors[3][3] == 8) && outRoll == 0) {
                                        this.wicketCount++;
                                        this.wicketUnderReview = true;
                                        if (gameMode == 1 && !this.playerSpecialBall) {
                                            this.playerPower += 50;
                                            if (this.playerPower > MAX_POWER) {
                                                this.playerPower = MAX_POWER;
                                            }
                                        } else if (gameMode == 0 && !this.cpuSpecialBall) {
                                            this.cpuPower += 50;
                                            if (this.cpuPower > MAX_POWER) {
                                                this.cpuPower = MAX_POWER;
                                            }
                                        }
                                        // Which batsman is out depends on the parity of ballRuns,
                                        // the runs completed on this delivery. In this branch an
                                        // even count marks nonStrikerIndex and an odd count marks
                                        // strikerIndex. Column 15 flags the player as out, and
                                        // column 17 records code 4 for this kind of dismissal.
                                        if (this.ballRuns % 2 == 0) {
                                            this.playerStats[this.nonStrikerIndex][15] = 1;
                                            this.playerStats[this.nonStrikerIndex][17] = 4;
                                        } else {
                                            this.playerStats[this.strikerIndex][15] = 1;
                                            this.playerStats[this.strikerIndex][17] = 4;
                                        }
                                    }
                                    this.actors[3][3] = 8;
                                } else {
                                    this.sprites[1][0].setAnimation(5);
                                    this.isWaitingUmpire = true;
                                    // Same single-credit rule as the run-out above: once
                                    // actors[3][3] is 8, later frames add nothing. Unlike the
                                    // branch above, no random roll is made here, so the run-out is
                                    // always given.
                                    if (!(this.actors[3][3] == 8)) {
                                        this.wicketCount++;
                                        if (gameMode == 1) {
                                            this.wicketsTaken++;
                                        }
                                        if (gameMode == 1 && !this.playerSpecialBall) {
                                            this.playerPower += 50;
                                            if (this.playerPower > MAX_POWER) {
                                                this.playerPower = MAX_POWER;
                                            }
                                        } else if (gameMode == 0 && !this.cpuSpecialBall) {
                                            this.cpuPower += 50;
                                            if (this.cpuPower > MAX_POWER) {
                                                this.cpuPower = MAX_POWER;
                                            }
                                        }
                                        // When the runner state is 12 or 11 (running back toward
                                        // the lower y positions), the parity-to-player mapping is
                                        // the reverse of the mapping used for every other runner
                                        // state.
                                        if (this.actors[2][3] == 12 || this.actors[2][3] == 11) {
                                            if (this.ballRuns % 2 == 0) {
                                                this.playerStats[this.strikerIndex][15] = 1;
                                                this.playerStats[this.strikerIndex][17] = 4;
                                            } else {
                                                this.playerStats[this.nonStrikerIndex][15] = 1;
                                                this.playerStats[this.nonStrikerIndex][17] = 4;
                                            }
                                        } else if (this.ballRuns % 2 == 0) {
                                            this.playerStats[this.nonStrikerIndex][15] = 1;
                                            this.playerStats[this.nonStrikerIndex][17] = 4;
                                        } else {
                                            this.playerStats[this.strikerIndex][15] = 1;
                                            this.playerStats[this.strikerIndex][17] = 4;
                                        }
                                    }
                                    this.actors[3][3] = 8;
                                }
                            }
                            // Once the umpire sprite reaches frame 7 while a decision is awaited,
                            // umpireSignal 2 is shown on sprite 6 a single time. Setting the code
                            // to 2 blocks a repeat.
                            if (this.umpireSignal != 2 && this.isWaitingUmpire && this.sprites[1][0].getFrame() == 7) {
                                this.isWaitingUmpire = false;
                                this.umpireSignal = 2;
                                setSpriteFrame(6, this.umpireSignal, this.umpireSignal);
                            }
                            // The keeper resets for the next ball only when no wide has been
                            // called (wideCalled), no decision is awaited or shown, and the ball
                            // is not a boundary.
                            if (!this.sprites[4][0].advance(this.clockTime) && !this.wideCalled && this.actors[1][3] != 1 && this.umpireSignal != 2 && this.umpireSignal != 8 && !isSix() && !isFour()) {
                                if (!this.isWaitingUmpire) {
                                    resetBowlerState();
                                }
                            }
                            continue;
                        case 4:
                            debugLog("WICKET_KEEPER_STUMPED");
                            if (this.umpireSignal != 2 && this.isWaitingUmpire && isWaitingUmpire && this.sprites[1][0].getFrame() == 7) {
                                this.isWaitingUmpire = false;
                                this.umpireSignal = 2;
                                setSpriteFrame(6, this.umpireSignal, this.umpireSignal);
                            }
                            // The third-umpire verdict (code 8) is shown once, when the umpire
                            // sprite reaches frame 7. The request flag is then cleared.
                            if (this.umpireSignal != 8 && this.isThirdUmpireRequest && isThirdUmpireRequest && this.sprites[1][0].getFrame() == 7) {
                                this.isThirdUmpireRequest = false;
                                this.umpireSignal = 8;
                                setSpriteFrame(6, this.umpireSignal, this.umpireSignal);
                            }
                            continue;
                        default:
                            continue;
                    }
                // Actor kind 1 has no per-frame behaviour; every state just moves on.
                case 1:
                    switch (this.actors[idx][3]) {
                        default:
                            continue;
                    }
                case 2:
                    switch (this.actors[idx][3]) {
                        case 0:
                            // Only a live (non-replay) frame in mode 0 gets past this test. The
                            // whole condition reduces to gameMode != 0 || inReplay.
                            if (gameMode == 1 && !this.inReplay || gameMode != 0 || this.inReplay) {
                                continue;
                            }
                            // After more than 20 frames, which is 21 increments from 0, the ball
                            // moves to state 2 and this actor to state 1. The counter is cleared
                            // so the next wait starts fresh.
                            this.actors[idx][4]++;
                            if (this.actors[idx][4] > 20) {
                                this.actors[idx][4] = 0;
                                this.actors[3][3] = 2;
                                this.actors[idx][3] = 1;
                                continue;
                            } else {
                                continue;
                            }
                        case 2: {
                            getLineIndex();
                            if (gameMode == 0 && !this.inReplay) {
                                updateFootwork();
                            }
                            if (gameMode == 0 && !this.inReplay) {
                                this.strokeWaitFrames++;
                                // In mode 0, key 3 arms playerSpecialShot only when playerPower is
                                // full, the ball is not yet ready, the striker's homePlayerData
                                // entry matches starPlayerIds[homeTeam], the striker id is 78, 93
                                // or 108, and more than 18 frames have passed in this state.
                                if (isPoundPressed() && this.playerPower == 50 && !this.ballReady && this.homePlayerData[this.strikerIndex][0] == starPlayerIds[this.homeTeam]) {
                                    if ((this.playerStats[this.strikerIndex][0] == 78 || this.playerStats[this.strikerIndex][0] == 93 || this.playerStats[this.strikerIndex][0] == 108) && this.strokeWaitFrames > 18) {
                                        this.playerSpecialShot = true;
                                    }
                                }
                                // strokePlayed is cleared only when the computer bowler's special
                                // is armed and no special shot was armed. Every other stroke pauses
                                // the ball.
                                if ((isFirePressed() || isNum5Pressed() || this.playerSpecialShot) && !this.ballReady) {
                                    if (this.cpuSpecialBall && !this.playerSpecialShot) {
                                        this.strokePlayed = false;
                                    } else {
                                        this.strokePlayed = true;
                                    }
                                    System.out.println(new StringBuffer(" batsmanHitStroke ").append(this.strokePlayed).toString());
                                    this.isShotFinished = false;
                                    shotLoft = 0;
                                    if (this.playerStats[this.strikerIndex][2] == 0) {
                                        selectRightStroke();
                                        applyShotModifiers();
                                    } else {
                                        selectLeftStroke();
                                        applyShotModifiers();
                                    }
                                    computeTiming();
                                    // playerSpecialShot is kept only for striker ids 78, 93 and
                                    // 108. For those it selects the special frame 36 instead of the
                                    // shot's first frame.
                                    if (this.playerStats[this.strikerIndex][0] != 78 && this.playerStats[this.strikerIndex][0] != 93 && this.playerStats[this.strikerIndex][0] != 108) {
                                        this.playerSpecialShot = false;
                                    }
                                    if (this.playerSpecialShot) {
                                        this.sprites[strikerSpriteSlot][0].setAnimation(36);
                                    } else {
                                        this.sprites[strikerSpriteSlot][0].setAnimation(batsmanAnims[batsmanState][0]);
                                    }
                                    this.sprites[nonStrikerSpriteSlot][0].setAnimation(batsmanAnims[batsmanState][0]);
                                    this.actors[2][3] = 4;
                                    // This snapshot of shotLoft, timingBand, batsmanState and
                                    // shotSide is taken on every stroke. The forced-loft step at
                                    // contact writes savedShotLoft and savedShotSide as well.
                                    this.savedShotLoft = shotLoft;
                                    this.savedTimingBand = timingBand;
                                    this.savedBatsmanState = batsmanState;
                                    this.savedShotSide = this.shotSide;
                                    debugLog(new StringBuffer(" ARcurrentRange ARcurrentRange ").append(this.savedTimingBand).toString());
                                    refreshView(121);
                                }
                                // Key 3 with the ball ready plays the fixed special shot: state
                                // 15, lofted, side 0, with the frame count at that moment saved in
                                // savedStrokeCount.
                                if (isPoundPressed() && this.playerPower == 50 && this.ballReady && this.homePlayerData[this.strikerIndex][0] == starPlayerIds[this.homeTeam] && (this.playerStats[this.strikerIndex][0] == 78 || this.playerStats[this.strikerIndex][0] == 93 || this.playerStats[this.strikerIndex][0] == 108)) {
                                    this.strokePlayed = true;
                                    this.isShotFinished = false;
                                    shotLoft = 1;
                                    this.shotSide = 0;
                                    this.playerSpecialShot = true;
                                    batsmanState = 15;
                                    computeTiming();
                                    if (this.playerStats[this.strikerIndex][0] != 78 && this.playerStats[this.strikerIndex][0] != 93 && this.playerStats[this.strikerIndex][0] != 108) {
                                        this.playerSpecialShot = false;
                                    }
                                    if (this.playerSpecialShot) {
                                        this.sprites[strikerSpriteSlot][0].setAnimation(36);
                                    } else {
                                        this.sprites[strikerSpriteSlot][0].setAnimation(batsmanAnims[batsmanState][0]);
                                    }
                                    this.sprites[nonStrikerSpriteSlot][0].setAnimation(batsmanAnims[batsmanState][0]);
                                    this.actors[2][3] = 4;
                                    this.savedStrokeCount = this.strokeWaitFrames;
                                    this.sprites[strikerSpriteSlot][0].setTimer(0);
                                    this.savedShotLoft = shotLoft;
                                    this.savedTimingBand = timingBand;
                                    this.savedBatsmanState = batsmanState;
                                    this.savedShotSide = this.shotSide;
                                    refreshView(121);
                                }
                                // Key 10 plays a lofted stroke. For strength codes 0 or 1, a roll
                                // of 0 and certain speedBand values (0, 1, 3, 4, 6 or 7), it goes
                                // straight (side 0). Strength 2 with a roll of 0 goes wide.
                                // Anything else uses side 1.
                                if (isStarPressed() && this.ballReady) {
                                    this.strokePlayed = true;
                                    this.isShotFinished = false;
                                    shotLoft = 1;
                                    if (this.playerStats[this.strikerIndex][2] == 0) {
                                        int confidenceBand = getConfidenceBand();
                                        if ((confidenceBand == 0 || confidenceBand == 1) && randomRange(0, 2) == 0 && (this.speedBand == 0 || this.speedBand == 1 || this.speedBand == 3 || this.speedBand == 4 || this.speedBand == 6 || this.speedBand == 7)) {
                                            shotLoft = 1;
                                            this.shotSide = 0;
                                            debugLog("  BATSMAN LOFTED TO SIX   R");
                                            pickRandomRightStroke();
                                        } else if (confidenceBand == 2 && randomRange(0, 5) == 0) {
                                            shotLoft = 1;
                                            if (randomRange(0, 1) == 0) {
                                                this.shotSide = 1;
                                            } else {
                                                this.shotSide = 2;
                                            }
                                            debugLog("  BATSMAN LOFTED TO CATCH  R ");
                                            pickRandomRightStroke();
                                        } else {
                                            shotLoft = 1;
                                            this.shotSide = 1;
                                            debugLog("  BATSMAN LOFTED TO SIX   L");
                                            pickRandomRightStroke();
                                        }
                                    } else {
                                        int confidenceBand = getConfidenceBand();
                                        if ((confidenceBand == 0 || confidenceBand == 1) && randomRange(0, 2) == 0 && (this.speedBand == 0 || this.speedBand == 1 || this.speedBand == 3 || this.speedBand == 4 || this.speedBand == 6 || this.speedBand == 7)) {
                                            shotLoft = 1;
                                            this.shotSide = 0;
                                            debugLog("  BATSMAN LOFTED TO SIX   L");
                                            pickRandomLeftStroke();
                                        } else if (confidenceBand == 2 && randomRange(0, 5) == 0) {
                                            shotLoft = 1;
                                            this.shotSide = 1;
                                            debugLog("  BATSMAN LOFTED TO CATCH   L");
                                            pickRandomLeftStroke();
                                        } else {
                                            shotLoft = 1;
                                            this.shotSide = 1;
                                            debugLog("  BATSMAN LOFTED TO SIX   L");
                                            pickRandomLeftStroke();
                                        }
                                        debugLog("                      *******");
                                    }
                                    computeTiming();
                                    debugLog(new StringBuffer(" current_shot ").append(batsmanState).append(" current_range ").append(timingBand).append(" spin ").append(this.spinValue / 4).toString());
                                    this.sprites[strikerSpriteSlot][0].setAnimation(batsmanAnims[batsmanState][0]);
                                    this.sprites[nonStrikerSpriteSlot][0].setAnimation(batsmanAnims[batsmanState][0]);
                                    this.actors[2][3] = 4;
                                    this.sprites[strikerSpriteSlot][0].setTimer(0);
                                    this.savedShotLoft = shotLoft;
                                    this.savedTimingBand = timingBand;
                                    this.savedBatsmanState = batsmanState;
                                    this.savedShotSide = this.shotSide;
                                    refreshView(121);
                                }
                                continue;
                            }
                            if (gameMode == 1 && !this.inReplay) {
                                this.isShotFinished = false;
                                debugLog("  TRHEE  11  ");
                                if (this.playerStats[this.strikerIndex][2] == 0) {
                                    // strokeChosen ensures the stroke and its opening frames are
                                    // set up only once per ball in mode 1, even though this state
                                    // runs every frame.
                                    if (!this.strokeChosen) {
                                        shotLoft = 0;
                                        selectRightStroke();
                                        debugLog("AAAAAAAAAAAAAAAAAA");
                                        this.sprites[strikerSpriteSlot][0].setAnimation(batsmanAnims[0][0]);
                                        this.sprites[nonStrikerSpriteSlot][0].setAnimation(batsmanAnims[0][0]);
                                    }
                                    this.strokeChosen = true;
                                } else {
                                    if (!this.strokeChosen) {
                                        shotLoft = 0;
                                        selectLeftStroke();
                                        debugLog("BBBBBBBBBBBBBBBBBB ");
                                        this.sprites[strikerSpriteSlot][0].setAnimation(batsmanAnims[0][0]);
                                        this.sprites[nonStrikerSpriteSlot][0].setAnimation(batsmanAnims[0][0]);
                                    }
                                    this.strokeChosen = true;
                                }
                                computeTiming();
                                // hitTimingChosen makes the outcome get computed, and the bowler
                                // bonus and event log applied, only once per ball. It is cleared
                                // when the stroke fires below.
                                if (!this.hitTimingChosen) {
                                    shotLoft = 0;
                                    this.hitTimingBand = chooseCpuTiming();
                                    this.hitTimingChosen = true;
                                    chooseCpuLoft();
                                    applyShotModifiers();
                                    // With ballData[2] equal to 4, bowlerType 0 or 1, speedBand 2
                                    // and a roll of 0, the computer batsman switches to stroke
                                    // state 24.
                                    if (ballData[2] == 4 && (bowlerType == 0 || bowlerType == 1) && this.speedBand == 2 && randomRange(0, 3) == 0) {
                                        batsmanState = 24;
                                    }
                                }
                                // A flagged special forces the outcome. If the human bowler's
                                // special is armed, the result is a range-4 stroke (hitTimingBand
                                // 3). Otherwise it is lofted stroke 14 (hitTimingBand 2).
                                if (this.cpuSpecialShot) {
                                    if (this.playerSpecialBall) {
                                        this.hitTimingBand = 3;
                                        shotLoft = 0;
                                        this.shotSide = 2;
                                        timingBand = 4;
                                        batsmanState = 3;
                                    } else {
                                        shotLoft = 1;
                                        this.shotSide = 0;
                                        batsmanState = 14;
                                        this.hitTimingBand = 2;
                                    }
                                }
                                // The computer batsman strikes only on the frame where the live
                                // timingBand equals the outcome chosen earlier.
                                if (timingBand == this.hitTimingBand && this.hitTimingChosen) {
                                    debugLog(new StringBuffer("getHitTimegetHitTimegetHitTimegetHitTimegetHitTimegetHitTime ").append(this.hitTimingBand).append("  ").append(this.shotSide).append("  ").append(shotLoft).toString());
                                    this.hitTimingChosen = false;
                                    this.strokePlayed = true;
                                    // cpuSpecialShot survives only for striker ids 78, 93 and 108.
                                    // For those it shows special frame 36.
                                    if (this.playerStats[this.strikerIndex][0] != 78 && this.playerStats[this.strikerIndex][0] != 93 && this.playerStats[this.strikerIndex][0] != 108) {
                                        this.cpuSpecialShot = false;
                                    }
                                    if (this.cpuSpecialShot) {
                                        this.sprites[strikerSpriteSlot][0].setAnimation(36);
                                    } else {
                                        this.sprites[strikerSpriteSlot][0].setAnimation(batsmanAnims[batsmanState][0]);
                                    }
                                    this.sprites[nonStrikerSpriteSlot][0].setAnimation(batsmanAnims[batsmanState][0]);
                                    this.actors[2][3] = 4;
                                }
                                this.savedShotLoft = shotLoft;
                                this.savedTimingBand = timingBand;
                                this.savedBatsmanState = batsmanState;
                                this.savedShotSide = this.shotSide;
                            }
                            continue;
                        }
                        case 4: {
                            int lineIdx = getLineIndex();
                            // Ranges 1 to 3 fix the contact point at the ball's position plus its
                            // stored height, with lastBallY pinned to 54.
                            if (timingBand == 1 || timingBand == 2 || timingBand == 3) {
                                ballTargetX = this.ballX;
                                ballTargetY = this.ballY + this.ballHeights[targetGridRow][this.ballHeightIndex];
                                this.lastBallX = ballTargetX;
                                this.lastBallY = 54;
                                this.prevBallX = this.lastBallX;
                                this.prevBallY = this.lastBallY;
                            }
                            if (batsmanState == 3 && gameMode == 1) {
                                timingBand = 2;
                            }
                            int contactFrame = contactFrames[batsmanState];
                            if (!this.playerSpecialShot && this.cpuSpecialBall) {
                                timingBand = 3;
                            }
                            if (this.playerSpecialShot) {
                                timingBand = 2;
                            }
                            // Later assignments win, so the final timingBand follows this order.
                            // playerSpecialBall gives 3. Otherwise cpuSpecialShot or flagJX gives
                            // 2. Otherwise playerSpecialShot gives 2. Otherwise cpuSpecialBall
                            // gives 3. The playerSpecialShot test has to stay after the
                            // cpuSpecialBall test, or cpuSpecialBall would overwrite a special
                            // shot's 2 with 3.
                            if (!this.cpuSpecialShot && !this.flagJX || this.playerSpecialBall) {
                                if (this.playerSpecialBall) {
                                    timingBand = 3;
                                }
                            } else {
                                timingBand = 2;
                            }
                            // Range 3 meets the ball one frame earlier in the stroke animation,
                            // unless the table entry is already 0.
                            if (timingBand == 3 && contactFrames[batsmanState] > 0) {
                                contactFrame = contactFrames[batsmanState] - 1;
                            }
                            if (this.sprites[strikerSpriteSlot][0].getFrame() == contactFrame) {
                                if (this.inReplay) {
                                    this.flagJX = false;
                                }
                                // An outcome is rolled only when no bonus special blocks it (a
                                // special shot overrides the computer bowler's special), timingBand
                                // is 1 to 3, the shot is defensive or unfinished, and the batsman
                                // is in a stroke state.
                                if ((!this.cpuSpecialBall || this.playerSpecialShot) && !this.playerSpecialBall && timingBand != 0 && timingBand != 4 && timingBand != -1 && (this.isDefensiveMode || !this.isShotFinished) && !isNonStrokeState()) {
                                    boolean caught = isCaughtOut();
                                    int outRoll = randomRange(0, 4);
                                    // a replay reuses the outcome stored on the live delivery
                                    if (this.inReplay) {
                                        caught = this.savedIsOut;
                                        outRoll = this.savedCatchRoll;
                                    }
                                    this.savedIsOut = caught;
                                    this.savedCatchRoll = outRoll;
                                    // A catch needs isCaughtOut, a stroke whose edgeStrokeFlags
                                    // column 1 is 1, and outRoll 0. If the catch is not given,
                                    // the ball goes to state 7 unless an earlier state blocks it.
                                    if (caught && edgeStrokeFlags[batsmanState][1] == 1 && outRoll == 0) {
                                        debugLog("  WKT_CATCH_OUT     *********  ");
                                        checkHatrick();
                                        debugLog(" calculateHatrickChance()LBW  ");
                                        if (this.inReplay) {
                                            this.dismissed = true;
                                            this.umpireSignal = 2;
                                            setSpriteFrame(6, 2, 2);
                                        }
                                        this.actors[4][3] = 3;
                                        this.actors[3][3] = 15;
                                    } else if (this.actors[1][3] != 1 && this.actors[3][3] != 16 && (!this.ballBowled || !this.inReplay)) {
                                        System.out.println(" in struck ");
                                        this.actors[3][3] = 7;
                                    }
                                    this.actors[2][3] = 8;
                                    this.ballTimer = randomRange(0, 20);
                                    // Only ranges 1 and 3 get a random roll. Replays reuse the
                                    // saved roll, so both runs travel the same path.
                                    if (timingBand == 1 || timingBand == 3) {
                                        this.shotAngleRoll = randomRange(0, 20);
                                    } else {
                                        this.shotAngleRoll = 0;
                                    }
                                    if (this.inReplay) {
                                        this.shotAngleRoll = this.savedRollValue;
                                    }
                                    this.savedRollValue = this.shotAngleRoll;
                                    stumpColumn = getStumpColumn();
                                    // The roll is saved for replays even when the forced loft
                                    // below does not apply.
                                    int loftRoll = randomRange(0, 3);
                                    if (this.inReplay) {
                                        loftRoll = this.savedHatrickRoll;
                                    }
                                    this.savedHatrickRoll = loftRoll;
                                    // In mode 0, a batsman with skill 0 playing range 2 (any
                                    // stroke other than 11 or 12) is forced into a straight lofted
                                    // shot when the roll is 0.
                                    if (gameMode == 0 && this.batsmanSkill == 0 && batsmanState != 11 && batsmanState != 12 && loftRoll == 0 && timingBand == 2) {
                                        shotLoft = 1;
                                        this.shotSide = 0;
                                        this.savedShotLoft = shotLoft;
                                        this.savedShotSide = this.shotSide;
                                        if (this.inReplay) {
                                            this.shotSide = this.savedShotSide;
                                            shotLoft = this.savedShotLoft;
                                        }
                                    }
                                    // The strength and direction are computed after the forced
                                    // loft, so they reflect the final shotLoft and shotSide.
                                    this.ballSpeeds[0] = computeBallStrength();
                                    this.ballSpeeds[3] = getDefaultStrength();
                                }
                                boolean ballHit = isBatInRange();
                                if (this.playerSpecialShot) {
                                    ballHit = true;
                                }
                                // A replay takes the hit result stored on the live delivery. The
                                // value is then written back, so repeated replays keep agreeing
                                // with the live run.
                                if (this.inReplay) {
                                    ballHit = this.savedBallHits;
                                }
                                this.savedBallHits = ballHit;
                                // flagO is set only by the LBW branch below. A replay of an LBW
                                // delivery therefore always counts as a hit. savedBallHits still
                                // keeps the unforced value, because it is stored before this
                                // override.
                                if (this.flagO && this.inReplay) {
                                    ballHit = true;
                                }
                                // The LBW branch below runs only when every one of these holds.
                                // timingBand is 0 or 4, ballData[1] is 30 and targetGridCol is 1.
                                // targetGridRow is 0 or 1 and lineIdx is 1. spinBand is 1, 4 or
                                // 7, and speedBand is 2, 5 or 8. The striker is not already
                                // marked out in column 15, unless this is a replay. The state in
                                // actors[3][3] is not 15, and ballHit is true. Otherwise the frame
                                // ends here.
                                if (timingBand != 0 && timingBand != 4 || ballData[1] != 30 || targetGridCol != 1 || targetGridRow != 1 && targetGridRow != 0 || lineIdx != 1
                                        || this.spinBand != 1 && this.spinBand != 4 && this.spinBand != 7 || this.speedBand != 2 && this.speedBand != 5 && this.speedBand != 8
                                        || this.playerStats[this.strikerIndex][15] == 1 && !this.inReplay || this.actors[3][3] == 15 || !ballHit) {
                                    continue;
                                }
                                if (!this.noBallCalled && !this.isFreeHit) {
                                    debugLog("  LBW       *********  ");
                                    this.flagO = true;
                                    if (this.inReplay) {
                                        this.dismissed = true;
                                        this.umpireSignal = 2;
                                        setSpriteFrame(6, 2, 2);
                                    }
                                    if (vibrationEnabled) {
                                        vibrateIfEnabled(750);
                                    }
                                    if (!this.inReplay) {
                                        this.isWaitingUmpire = true;
                                    }
                                    if (!this.inReplay) {
                                        this.bowlerStats[bowlerIndex][3] += 3;
                                        this.bowlerChanged = true;
                                    } else {
                                        this.bowlerChanged = false;
                                    }
                                    // The LBW branch sets actors[3][3] to 13 right after this
                                    // block. Checking for 13 here means the wicket, meter refill
                                    // and stats are credited only on the first frame, even though
                                    // the branch can be entered again. Replays never credit a
                                    // wicket.
                                    if (!(this.actors[3][3] == 13) && !this.inReplay) {
                                        this.wicketCount++;
                                        if (gameMode == 1 && !this.playerSpecialBall) {
                                            this.playerPower += 50;
                                            if (this.playerPower > MAX_POWER) {
                                                this.playerPower = MAX_POWER;
                                            }
                                        } else if (gameMode == 0 && !this.cpuSpecialBall) {
                                            this.cpuPower += 50;
                                            if (this.cpuPower > MAX_POWER) {
                                                this.cpuPower = MAX_POWER;
                                            }
                                        }
                                        checkHatrick();
                                        debugLog(" calculateHatrickChance()LBW  ");
                                        if (gameMode == 1) {
                                            this.wicketsTaken++;
                                        }
                                        this.playerStats[this.strikerIndex][15] = 1;
                                        this.playerStats[this.strikerIndex][17] = 3;
                                        this.bowlerStats[bowlerIndex][17]++;
                                    }
                                }
                                this.actors[3][3] = 13;
                                if (!this.noBallCalled && !this.isFreeHit) {
                                    this.actors[4][3] = 3;
                                    this.sprites[1][0].setAnimation(5);
                                    this.keeperAnim = keeperAnims[13];
                                    setFrameAndReset(4, 13, this.keeperAnim);
                                }
                                this.ballSpeeds[2] = 4;
                                debugLog("here in lbw");
                            }
                            continue;
                        }
                        case 5:
                            // The batsman runs down the pitch at 4 per frame in y, drifting 2 in x
                            // toward the bowler's side. For example, starting at 54, he passes 120
                            // after 17 frames (at 122).
                            if (this.batsmanY < 120) {
                                if (this.bowlerStats[bowlerIndex][11] == 0) {
                                    this.batsmanX += 2;
                                } else {
                                    this.batsmanX -= 2;
                                }
                                this.batsmanY += 4;
                                continue;
                            } else {
                                this.actors[2][3] = 6;
                                this.batsmanPose = 19;
                                this.sprites[strikerSpriteSlot][0].setAnimation(batsmanAnims[this.batsmanPose][0]);
                                continue;
                            }
                        case 6:
                            // The last stretch reaches 140 in 5 more frames from 122. A run is
                            // counted only if neither batsman is marked out.
                            if (this.batsmanY < 140) {
                                this.batsmanY += 4;
                                continue;
                            } else {
                                this.batsmenRunning = false;
                                if (!(this.playerStats[this.strikerIndex][15] == 1) && !(this.playerStats[this.nonStrikerIndex][15] == 1)) {
                                    // ballRuns is a byte, so the increment is cast back. Its
                                    // parity decides which end each batsman is at.
                                    this.ballRuns = (byte) (this.ballRuns + 1);
                                }
                                this.batsmanPose = 27;
                                this.sprites[strikerSpriteSlot][0].setAnimation(batsmanAnims[this.batsmanPose][0]);
                                this.actors[2][3] = 7;
                                debugLog(" BATSMAN_REACHED_CREASE ");
                                continue;
                            }
                        case 7:
                        case 8:
                            switch (gameMode) {
                                case 0:
                                    // In mode 0, a run starts on key 8 or 21 only when no catch,
                                    // stumping, boundary roll, LBW, pad deflection or special
                                    // stroke (11, 12) is in progress.
                                    if (!isFirePressed() && !isNum5Pressed() || this.actors[3][3] == 17 || this.inReplay || this.actors[0][3] == 3 || this.actors[0][3] == 4 || this.actors[4][3] == 6 || this.actors[4][3] == 7 || batsmanState == 12 || batsmanState == 11 || this.actors[3][3] == 13 || this.actors[3][3] == 16 || this.actors[1][3] == 1) {
                                        continue;
                                    } else {
                                        this.batsmenRunning = true;
                                        this.batsmanX = this.actors[idx][1];
                                        this.batsmanY = this.actors[idx][2];
                                        this.runnerX = this.actors[6][1];
                                        this.runnerY = this.actors[6][2];
                                        this.actors[2][3] = 5;
                                        this.actors[6][3] = 5;
                                        this.batsmanPose = 18;
                                        this.runnerPose = 20;
                                        // After an odd number of runs the batsmen have changed
                                        // ends. The sprite slots 0 and 26 are reassigned by whose
                                        // homePlayerData entry matches the current step. If neither
                                        // matches, both point at slot 0.
                                        if (this.ballRuns % 2 == 1) {
                                            if (gameMode == 0) {
                                                if (this.homePlayerData[this.strikerIndex][0] == starPlayerIds[this.homeTeam]) {
                                                    strikerSpriteSlot = 0;
                                                    nonStrikerSpriteSlot = 26;
                                                }
                                                if (this.homePlayerData[this.nonStrikerIndex][0] == starPlayerIds[this.homeTeam]) {
                                                    strikerSpriteSlot = 26;
                                                    nonStrikerSpriteSlot = 0;
                                                }
                                                if (!(this.homePlayerData[this.strikerIndex][0] == starPlayerIds[this.homeTeam]) && !(this.homePlayerData[this.nonStrikerIndex][0] == starPlayerIds[this.homeTeam])) {
                                                    strikerSpriteSlot = 0;
                                                    nonStrikerSpriteSlot = 0;
                                                }
                                            } else {
                                                if (this.awayPlayerData[this.strikerIndex][0] == starPlayerIds[this.awayTeam]) {
                                                    strikerSpriteSlot = 26;
                                                    nonStrikerSpriteSlot = 0;
                                                }
                                                if (this.awayPlayerData[this.nonStrikerIndex][0] == starPlayerIds[this.awayTeam]) {
                                                    strikerSpriteSlot = 0;
                                                    nonStrikerSpriteSlot = 26;
                                                }
                                                if (!(this.awayPlayerData[this.strikerIndex][0] == starPlayerIds[this.homeTeam]) && !(this.awayPlayerData[this.nonStrikerIndex][0] == starPlayerIds[this.homeTeam])) {
                                                    strikerSpriteSlot = 0;
                                                    nonStrikerSpriteSlot = 0;
                                                }
                                            }
                                        }
                                        this.sprites[strikerSpriteSlot][0].setAnimation(batsmanAnims[this.batsmanPose][0]);
                                        this.sprites[strikerSpriteSlot][1].setAnimation(batsmanAnims[this.runnerPose][0]);
                                        this.sprites[nonStrikerSpriteSlot][0].setAnimation(batsmanAnims[this.batsmanPose][0]);
                                        this.sprites[nonStrikerSpriteSlot][1].setAnimation(batsmanAnims[this.runnerPose][0]);
                                        refreshView(11);
                                        continue;
                                    }
                                case 1:
                                    // In mode 1, the computer starts a run when isCatchable
                                    // returns true, but never after strokes 11 or 12.
                                    if (!isCatchable() || batsmanState == 12 || batsmanState == 11) {
                                        continue;
                                    } else {
                                        debugLog(" >>>>>>>>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<<<< ");
                                        this.batsmenRunning = true;
                                        this.batsmanX = this.actors[idx][1];
                                        this.batsmanY = this.actors[idx][2];
                                        this.runnerX = this.actors[6][1];
                                        this.runnerY = this.actors[6][2];
                                        this.actors[2][3] = 5;
                                        this.actors[6][3] = 5;
                                        this.batsmanPose = 18;
                                        this.runnerPose = 20;
                                        this.sprites[strikerSpriteSlot][0].setAnimation(batsmanAnims[this.batsmanPose][0]);
                                        this.sprites[strikerSpriteSlot][1].setAnimation(batsmanAnims[this.runnerPose][0]);
                                        continue;
                                    }
                                default:
                                    continue;
                            }
                        case 10:
                            this.actors[3][3] = 0;
                            continue;
                        case 11:
                            // The return run climbs 4 per frame in y, drifting 2 in x, until the
                            // batsman is no longer above 61. The final leg then stops once he is
                            // no longer above 51.
                            if (this.batsmanY > 61) {
                                this.batsmanX += 2;
                                this.batsmanY -= 4;
                                this.batsmenRunning = true;
                                continue;
                            } else {
                                this.batsmenRunning = false;
                                this.actors[2][3] = 12;
                                this.batsmanPose = 21;
                                this.sprites[strikerSpriteSlot][0].setAnimation(batsmanAnims[this.batsmanPose][0]);
                                continue;
                            }
                        case 12:
                            if (this.batsmanY > 51) {
                                this.batsmanY -= 4;
                                continue;
                            } else {
                                this.batsmenRunning = false;
                                this.batsmanPose = 28;
                                this.sprites[strikerSpriteSlot][0].setAnimation(batsmanAnims[this.batsmanPose][0]);
                                this.actors[2][3] = 7;
                                debugLog(" BATSMAN_REACHED_CREASE ");
                                continue;
                            }
                        default:
                            continue;
                    }
                case 3:
                    switch (this.actors[idx][3]) {
                        case 0:
                            if (this.isFreeHit && !isFour() && !isSix() && !this.inReplay) {
                                setBallOutcome(7);
                            }
                            if (this.inReplay) {
                                trackSixer();
                            }
                            // Mode 0 waits until the counter reaches 6 before side selection. Mode
                            // 1 moves on immediately.
                            this.sprites[2][0].setAnimation(2);
                            if (gameMode == 0) {
                                this.actors[3][4]++;
                            }
                            if (gameMode == 0) {
                                if (this.actors[3][4] >= 6) {
                                    this.actors[3][4] = 0;
                                    this.flagR = false;
                                    this.actors[3][3] = 1;
                                    debugLog("  %%%%%%%%%%%%%  >>>>>>>>>");
                                }
                            } else {
                                this.actors[3][3] = 1;
                                this.flagR = true;
                            }
                            this.sprites[2][1].setAnimation(4);
                            if (gameMode == 1) {
                                if (this.bowlerStats[bowlerIndex][11] == 0) {
                                    this.sprites[2][2].setAnimation(5);
                                    continue;
                                } else {
                                    this.sprites[2][2].setAnimation(6);
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        case 1:
                            // Keys 2 or 20 pick side 0, and keys 5 or 22 pick side 1. Keys 8 or 21
                            // lock the choice into pitchIndex.
                            if (gameMode == 1) {
                                if (isLeftPressed() || isNum4Pressed()) {
                                    this.bowlerStats[bowlerIndex][11] = 0;
                                    this.sprites[2][2].setAnimation(5);
                                    refreshView(11);
                                }
                                if (isRightPressed() || isNum6Pressed()) {
                                    this.bowlerStats[bowlerIndex][11] = 1;
                                    this.sprites[2][2].setAnimation(6);
                                    refreshView(11);
                                }
                                if (isFirePressed() || isNum5Pressed()) {
                                    if (this.bowlerStats[bowlerIndex][11] == 1) {
                                        pitchIndex = 1;
                                    } else {
                                        pitchIndex = 0;
                                    }
                                    this.actors[3][3] = 2;
                                    if (!this.inReplay) {
                                        // The negated pair means playerSpecialBall ||
                                        // cpuSpecialBall. A bowler whose id in column 0 is 78, 93
                                        // or 108 shows frame 25 while either special is armed.
                                        if (!(!this.playerSpecialBall && !this.cpuSpecialBall) && (this.bowlerStats[bowlerIndex][0] == 78 || this.bowlerStats[bowlerIndex][0] == 93 || this.bowlerStats[bowlerIndex][0] == 108)) {
                                            this.sprites[1][0].setAnimation(25);
                                        } else if (this.bowlerStats[bowlerIndex][2] == 2) {
                                            if (this.bowlerStats[bowlerIndex][11] == 0) {
                                                if (bowlerStyle == 2) {
                                                    this.sprites[1][0].setAnimation(0);
                                                } else {
                                                    this.sprites[1][0].setAnimation(1);
                                                }
                                            } else if (bowlerStyle == 2) {
                                                this.sprites[1][0].setAnimation(22);
                                            } else {
                                                this.sprites[1][0].setAnimation(23);
                                            }
                                        } else if (this.bowlerStats[bowlerIndex][11] == 1) {
                                            if (bowlerStyle == 2) {
                                                this.sprites[1][0].setAnimation(0);
                                            } else {
                                                this.sprites[1][0].setAnimation(1);
                                            }
                                        } else if (bowlerStyle == 2) {
                                            this.sprites[1][0].setAnimation(22);
                                        } else {
                                            this.sprites[1][0].setAnimation(23);
                                        }
                                    }
                                    refreshView(11);
                                }
                            }
                            if (gameMode == 0) {
                                // Mode 0 picks side 1 only when bowlerStyle is 0 or 1 and the
                                // striker's column 2 is 1. Every other combination gets side 0.
                                if (!(bowlerStyle == 0) && !(bowlerStyle == 1) || !(this.playerStats[this.strikerIndex][2] == 1)) {
                                    this.bowlerStats[bowlerIndex][11] = 0;
                                } else {
                                    this.bowlerStats[bowlerIndex][11] = 1;
                                }
                            }
                            if (gameMode == 0) {
                                if (this.bowlerStats[bowlerIndex][11] == 1) {
                                    pitchIndex = 1;
                                } else {
                                    pitchIndex = 0;
                                }
                                if (!this.inReplay) {
                                    // The computer bowler in mode 0 arms its special only with a
                                    // full cpuPower, a roll of 1 and a special bowler id. Arming
                                    // spends the whole meter and forces side 0 and pitchIndex 0.
                                    if (this.cpuPower == 50 && randomRange(0, 2) == 1 && (this.bowlerStats[bowlerIndex][0] == 78 || this.bowlerStats[bowlerIndex][0] == 93 || this.bowlerStats[bowlerIndex][0] == 108)) {
                                        this.cpuSpecialBall = true;
                                        this.cpuPower = 0;
                                        this.bowlerStats[bowlerIndex][11] = 0;
                                        pitchIndex = 0;
                                    }
                                    if (this.cpuSpecialBall && (this.bowlerStats[bowlerIndex][0] == 78 || this.bowlerStats[bowlerIndex][0] == 93 || this.bowlerStats[bowlerIndex][0] == 108)) {
                                        this.sprites[1][0].setAnimation(25);
                                    } else if (this.bowlerStats[bowlerIndex][2] == 2) {
                                        if (this.bowlerStats[bowlerIndex][11] == 0) {
                                            if (bowlerStyle == 2) {
                                                this.sprites[1][0].setAnimation(0);
                                            } else {
                                                this.sprites[1][0].setAnimation(1);
                                            }
                                        } else if (bowlerStyle == 2) {
                                            this.sprites[1][0].setAnimation(22);
                                        } else {
                                            this.sprites[1][0].setAnimation(23);
                                        }
                                    } else if (this.bowlerStats[bowlerIndex][11] == 1) {
                                        if (bowlerStyle == 2) {
                                            this.sprites[1][0].setAnimation(0);
                                        } else {
                                            this.sprites[1][0].setAnimation(1);
                                        }
                                    } else if (bowlerStyle == 2) {
                                        this.sprites[1][0].setAnimation(22);
                                    } else {
                                        this.sprites[1][0].setAnimation(23);
                                    }
                                }
                                // The computer bowler waits more than 100 frames before aiming.
                                // The counter is cleared for reuse.
                                this.actors[3][4]++;
                                if (this.actors[3][4] > 100) {
                                    this.actors[3][3] = 2;
                                    this.actors[3][4] = 0;
                                    continue;
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        case 2:
                            if (gameMode == 1 && !this.inReplay) {
                                if (this.umpireSignal == 7 && this.umpireSignalling && isIdle()) {
                                    refreshView(450);
                                }
                                moveBowlingTarget();
                                if (isFirePressed() || isNum5Pressed()) {
                                    this.sprites[2][0].setAnimation(3);
                                    this.actors[idx][3] = 3;
                                    this.aimX = this.targetX;
                                    this.aimY = this.targetY;
                                    refreshView(100);
                                    continue;
                                } else {
                                    continue;
                                }
                            } else if (gameMode == 0 && !this.inReplay) {
                                // The computer aims after more than 20 frames. With its special
                                // armed, it picks a random x and a row of 54 for special strikers
                                // (ids 78, 93, 108) or 80 for the rest.
                                this.actors[4][4]++;
                                if (this.actors[4][4] > 20) {
                                    moveBowlingTarget();
                                    if (this.cpuSpecialBall) {
                                        // The unsigned shift makes the value non-negative before
                                        // the modulo, so the offset is 0 to 29. The target lands
                                        // 15 to 44 pixels past pitchAreas[pitchIndex][0]. aimX and
                                        // targetX get the same value.
                                        this.aimX = this.targetX = pitchAreas[pitchIndex][0] + 15 + (random.nextInt() >>> 1) % 30;
                                        if (this.playerStats[this.strikerIndex][0] == 78 || this.playerStats[this.strikerIndex][0] == 93 || this.playerStats[this.strikerIndex][0] == 108) {
                                            this.targetY = 54;
                                            this.aimY = 54;
                                        } else {
                                            this.targetY = 80;
                                            this.aimY = 80;
                                        }
                                    } else {
                                        this.aimX = this.targetX;
                                        this.aimY = this.targetY;
                                    }
                                    debugLog(new StringBuffer("@ ARcursorX ").append(this.aimX).append(" ARcursorY ").append(this.aimY).toString());
                                    loadBallData();
                                    // ballDataByCell is read as rows of 7 entries, so row 2, column
                                    // 3 is entry 2*7 + 3 = 17.
                                    debugLog(new StringBuffer(String.valueOf(idx)).append("   ** >>>  balltype ").append(ballData[0]).append(" outType  ").append(ballData[1]).append("  balllength   ").append(ballData[2]).append(" ROW ").append(this.ballRowIndex).append(" COL ").append(this.ballColIndex).append(" length  ").append(ballDataByCell[(this.ballRowIndex * 7) + this.ballColIndex].length).toString());
                                    this.actors[4][4] = 0;
                                    this.sprites[2][0].setAnimation(3);
                                    this.actors[idx][3] = 3;
                                    continue;
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        case 3:
                            updateSpeedMeter();
                            if (gameMode == 1 && !this.inReplay) {
                                if (isFirePressed() || isNum5Pressed()) {
                                    this.actors[idx][3] = 4;
                                    this.ballSpeedValue = this.speedMeter;
                                    refreshView(100);
                                    continue;
                                } else {
                                    continue;
                                }
                            } else if (gameMode == 0 && !this.inReplay) {
                                // After 10 frames, each further frame gives the computer a random
                                // chance to fix spin and speed.
                                this.actors[4][4]++;
                                if (this.actors[4][4] > 10 && randomRange(0, 5) == 0) {
                                    this.actors[4][4] = 0;
                                    this.actors[idx][3] = 4;
                                    setCpuPaceType();
                                    this.ballSpeedValue = this.speedMeter;
                                    this.ballSpeedSaved = this.speedBand;
                                    continue;
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        case 4:
                            updateSpinMeter();
                            if (gameMode == 1 && !this.inReplay) {
                                // In mode 1, key 3 arms the human bowler's special only when
                                // playerPower is full, no out flag is pending and the bowler id is
                                // 78, 93 or 108.
                                if (isPoundPressed() && this.playerPower == 50 && !this.noBallCalled && !this.isFreeHit && (this.bowlerStats[bowlerIndex][0] == 78 || this.bowlerStats[bowlerIndex][0] == 93 || this.bowlerStats[bowlerIndex][0] == 108)) {
                                    this.playerSpecialBall = true;
                                    // While the special is armed, the target row is capped at 67,
                                    // and pitchPointY follows it down.
                                    if (this.targetY > 67) {
                                        this.targetY = 67;
                                        this.pitchPointY = 67;
                                    }
                                    System.out.println(new StringBuffer(" specialll ").append(this.playerSpecialBall).toString());
                                    if (this.sprites[1][0].getAnimation() != 25) {
                                        this.sprites[1][0].setAnimation(25);
                                    }
                                }
                                // An armed special counts as confirmation, so the delivery is
                                // released in the same frame that key 3 arms it.
                                if (isFirePressed() || isNum5Pressed() || this.playerSpecialBall) {
                                    System.out.println(" normall ");
                                    this.pitchPointX = this.targetX;
                                    this.pitchPointY = this.targetY;
                                    // The spin value is scaled down by integer division before it
                                    // is subtracted. For example, a table value of 20 with
                                    // spinValue 10 gives 20 - 2 = 18.
                                    this.ballDeliveryOffset = bowlerTypeStats[bowlerType][4] - (this.spinValue / 4);
                                    this.actors[idx][3] = 5;
                                    debugLog(new StringBuffer(" &&  ").append(bowlerTypeStats[bowlerType][4]).toString());
                                    this.actors[4][3] = 1;
                                    this.actors[4][4] = 0;
                                    setBowlerPosition();
                                    debugLog("here zol");
                                    debugLog("zooooooooooooooooooooooolllllllll");
                                    setPaceType();
                                    setSpinType();
                                    loadBallData();
                                    this.ballSpinSaved = this.spinBand;
                                    this.ballSpeedSaved = this.speedBand;
                                    debugLog(new StringBuffer("  ARballBowledSpinProperty  ").append(this.ballSpinSaved).toString());
                                    debugLog(new StringBuffer("  ARballBowledSpeedProperty ").append(this.ballSpeedSaved).toString());
                                    this.actors[2][3] = 2;
                                    updateTargetCell();
                                    // In mode 1, a speedMeter of 5 always sets noBallCalled. A full
                                    // meter is spent only when the bowler's special delivery was
                                    // armed.
                                    if (this.speedMeter == 5) {
                                        this.noBallCalled = true;
                                        if (this.playerSpecialBall && this.playerPower == 50) {
                                            this.playerPower = 0;
                                        }
                                    } else {
                                        this.noBallCalled = false;
                                    }
                                    if (bowlerStyle == 2) {
                                        debugLog(" SPINNNER  ");
                                        this.keeperAnim = keeperAnims[12];
                                        setFrameAndReset(4, 12, this.keeperAnim);
                                    } else {
                                        this.keeperAnim = keeperAnims[1];
                                        setFrameAndReset(4, 1, this.keeperAnim);
                                    }
                                    if (!this.noBallCalled) {
                                        debugLog(" POPULATE HAWK ");
                                    }
                                    this.ballSpinValue = this.spinValue;
                                    refreshView(112);
                                    continue;
                                } else {
                                    continue;
                                }
                            } else if (gameMode == 0 && !this.inReplay) {
                                // The computer releases the delivery after more than 10 frames in
                                // spin selection.
                                this.actors[4][4]++;
                                if (this.actors[4][4] > 10) {
                                    this.actors[4][4] = 0;
                                    this.pitchPointX = this.targetX;
                                    this.pitchPointY = this.targetY;
                                    debugLog("  SPIN  SET>>>>>>>>>>>  ");
                                    setCpuSpinType();
                                    this.ballSpinSaved = this.spinBand;
                                    this.ballDeliveryOffset = bowlerTypeStats[bowlerType][4] - (this.spinValue / 4);
                                    this.actors[idx][3] = 5;
                                    debugLog(new StringBuffer(" &&  ").append(bowlerTypeStats[bowlerType][4]).toString());
                                    this.actors[4][3] = 1;
                                    this.actors[4][4] = 0;
                                    setBowlerPosition();
                                    debugLog("zooooooooooooooooooooooolllllllll");
                                    this.actors[2][3] = 2;
                                    updateTargetCell();
                                    // In mode 0, a speedMeter of 5 is a no-ball only when
                                    // randomRange(0, 5) returns 0. Otherwise it is re-rolled to
                                    // randomRange(2, 4). A speedMeter of 5 that survives into
                                    // ballSpeedValue therefore always goes with noBallCalled set.
                                    if (this.speedMeter == 5) {
                                        if (randomRange(0, 5) == 0) {
                                            this.noBallCalled = true;
                                            if (this.cpuSpecialBall && this.cpuPower == 50) {
                                                this.cpuPower = 0;
                                            }
                                        } else {
                                            this.noBallCalled = false;
                                            this.speedMeter = randomRange(2, 4);
                                        }
                                    }
                                    this.ballSpeedValue = this.speedMeter;
                                    if (bowlerStyle == 2) {
                                        debugLog(" SPINNNER  ");
                                        this.keeperAnim = keeperAnims[12];
                                        setFrameAndReset(4, 12, this.keeperAnim);
                                    } else {
                                        this.keeperAnim = keeperAnims[1];
                                        setFrameAndReset(4, 1, this.keeperAnim);
                                    }
                                    if (!this.noBallCalled) {
                                        debugLog(" POPULATE HAWK AI");
                                    }
                                    this.ballSpinValue = this.spinValue;
                                    continue;
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        case 6: {
                            if (bowlerStyle == 2) {
                                updateSpinnerBall();
                            }
                            if (bowlerStyle == 0) {
                                updatePacerBall();
                            }
                            if (bowlerStyle == 1) {
                                updatePacerBall();
                            }
                            // A ball that reaches the top edge untouched ends the delivery.
                            if (this.ballY <= 1) {
                                debugLog(" NOT_ATTEMPTED >>>>>>>>>>>>>>>>>");
                                debugLog("resetBowlerToNextBallState(10)");
                                resetBowlerState();
                            }
                            int battingHand = this.playerStats[this.strikerIndex][2];
                            if (this.noBallCalled) {
                                setBallOutcome(2);
                            }
                            boolean ballHit = isBatInRange();
                            // A bowled or LBW ball cannot also register as a pad collision.
                            if (this.ballBowled || this.flagO) {
                                ballHit = false;
                            }
                            // A pad hit with no stroke range (0, 4 or -1) deflects the ball. An
                            // appeal (umpire frame 6, keeper animation 13) follows only for
                            // targetGridCol 1, slot 0 or 1 and range 0, with no out flag pending.
                            if (ballHit && (timingBand == 4 || timingBand == 0 || timingBand == -1) && this.actors[1][3] != 1) {
                                debugLog("BALL BATSMAN COLLIDED >>>>>>>>>>>>>>>>>>>");
                                this.ballSpeeds[5] = 4;
                                this.actors[3][3] = 16;
                                if (targetGridCol == 1 && targetGridRow < 2 && timingBand == 0 && !this.noBallCalled && !this.isFreeHit) {
                                    this.actors[4][3] = 3;
                                    this.sprites[1][0].setAnimation(6);
                                    this.keeperAnim = keeperAnims[13];
                                    setFrameAndReset(4, 13, this.keeperAnim);
                                    this.isWaitingUmpire = true;
                                }
                                debugLog(new StringBuffer(" Xfactor ").append(this.ballX).append(" Yfactor+YElevation[targetRow][yOffset] ").append(this.ballY + this.prePitchHeights[targetGridRow][this.prePitchHeightIndex]).toString());
                            }
                            // A keeper that is moving to collect (state 2) makes the ball a wide
                            // candidate.
                            if (this.actors[0][3] == 2) {
                                debugLog("here for wide");
                                this.actors[3][3] = 14;
                            }
                            // For side 1, a ball past the left limit must also be left of the
                            // batsman's x. For the other side, a ball past the right limit must
                            // also be right of it. A wide is called once, then wideCalled blocks
                            // repeats outside replays.
                            if (battingHand == 1) {
                                if (((this.ballX < wideLimits[battingHand][0] && this.ballX < this.actors[2][1] && this.ballY < wideLimits[battingHand][1]) || (this.ballX > wideLimits[battingHand][2] && this.ballY < wideLimits[battingHand][3])) && !this.noBallCalled && !this.wideCalled && this.actors[3][3] == 14) {
                                    debugLog(" WIDE BALL LH///// ");
                                    setBallOutcome(1);
                                    this.bowlerStats[bowlerIndex][15]++;
                                    if (!this.inReplay) {
                                        this.wideCalled = true;
                                    }
                                }
                                continue;
                            }
                            if (((this.ballX < wideLimits[battingHand][0] && this.ballY < wideLimits[battingHand][1]) || (this.ballX > wideLimits[battingHand][2] && this.ballX > this.actors[2][1] && this.ballY < wideLimits[battingHand][3])) && !this.noBallCalled && !this.wideCalled && this.actors[3][3] == 14) {
                                debugLog(" WIDE BALL RH ///// ");
                                setBallOutcome(1);
                                this.bowlerStats[bowlerIndex][15]++;
                                if (!this.inReplay) {
                                    this.wideCalled = true;
                                }
                            }
                            continue;
                        }
                        case 7: {
                            int shotAngle = computeAngle();
                            ballScreenX = this.ballX;
                            ballScreenY = this.ballY;
                            moveBallByAngle(shotAngle);
                            if (this.fielderIdle) {
                                findNearestFielder();
                            }
                            trackSixer();
                            // The return values are ignored here. The calls only run the checks'
                            // own effects while beyondBoundary is clear.
                            if (!this.beyondBoundary) {
                                isSix();
                                isFour();
                            }
                            continue;
                        }
                        case 11: {
                            moveThrownBall();
                            this.throwTravelled += this.throwStep;
                            int angle = computeAngle();
                            int elevation = this.ballHeights[targetGridRow][this.ballHeightIndex] + throwHeightOffset[0];
                            long limit = this.ballDistance / 2L;
                            // The flight splits at half the stored distance, or at a third of it
                            // when the angle is strictly between 0 and 200. throwTravelled grows by
                            // throwStep each frame. For example, with ballDistance 480 and
                            // throwStep 16, the limit is 240 or 160, reached after 15 or 10
                            // frames.
                            if (angle > 0 && angle < 200) {
                                limit = this.ballDistance / 3L;
                            }
                            if (this.throwTravelled > limit) {
                                debugLog(new StringBuffer("   yElevation    ").append(elevation).toString());
                                // Past the limit, the height entry rises by 5 per frame while the
                                // elevation is at or below zero and the ball has not bounced. On
                                // the first frame with a positive elevation, hasBallBounced is
                                // set. From then on the entry always falls by 3.
                                if (elevation <= 0 && !this.hasBallBounced) {
                                    if (!this.hasBallBounced) {
                                        this.ballHeights[targetGridRow][this.ballHeightIndex] += 5;
                                        this.followBall = false;
                                    }
                                } else {
                                    this.ballHeights[targetGridRow][this.ballHeightIndex] -= 3;
                                    this.followBall = true;
                                    this.hasBallBounced = true;
                                }
                            } else {
                                this.followBall = true;
                                this.ballHeights[targetGridRow][this.ballHeightIndex] -= 3;
                            }
                            // A hit during outcome stage 1 holds the camera. delayFrames is
                            // incremented in the same frame, so it passes 1 on the following
                            // frame. At that point the lock clears and the ball moves to state 12.
                            if (isBallAtKeeper() && this.throwTarget == 1) {
                                this.cameraLocked = true;
                            }
                            if (this.cameraLocked) {
                                this.delayFrames++;
                                if (this.delayFrames > 1) {
                                    this.delayFrames = 0;
                                    this.cameraLocked = false;
                                    if (this.throwTarget == 1) {
                                        this.actors[3][3] = 12;
                                    }
                                }
                            }
                            continue;
                        }
                        case 13:
                            moveLbwBall();
                            // The first frame nudges the height entry down by 1 and latches
                            // padHopPeaked. After that, the entry climbs by 3 per frame while it is
                            // negative. For example, -1 becomes 2 and stops.
                            if (this.ballHeights[targetGridRow][this.ballHeightIndex] > -300 && !this.padHopPeaked) {
                                this.ballHeights[targetGridRow][this.ballHeightIndex]--;
                                this.padHopPeaked = true;
                            } else if (this.padHopPeaked && this.ballHeights[targetGridRow][this.ballHeightIndex] < 0) {
                                this.ballHeights[targetGridRow][this.ballHeightIndex] += 3;
                            }
                            if (this.umpireSignal != 2 && !this.inReplay && this.sprites[1][0].getFrame() == 7 && this.isWaitingUmpire) {
                                this.isWaitingUmpire = false;
                                this.umpireSignal = 2;
                                setSpriteFrame(6, this.umpireSignal, this.umpireSignal);
                            }
                            if (!this.noBallCalled && !this.isFreeHit || this.ballSpeeds[2] != 0 || this.inReplay) {
                                continue;
                            }
                            resetBowlerState();
                            continue;
                        case 15:
                            moveEdgedBall();
                            ballScreenX = this.ballX;
                            ballScreenY = this.ballY;
                            continue;
                        case 16:
                            moveDeflectedBall();
                            // The deflected ball's height entry drops by 7 per frame until it is
                            // no longer above -40, then climbs back by 7 while it is negative.
                            // Starting from 0, it goes down to -42 and returns to 0. On the turning
                            // frame, padHopPeaked is set and the first climb happens in that same
                            // frame.
                            if (this.ballHeights[targetGridRow][this.ballHeightIndex] > -40 && !this.padHopPeaked) {
                                this.ballHeights[targetGridRow][this.ballHeightIndex] -= 7;
                                debugLog(new StringBuffer("  ").append(this.ballHeights[targetGridRow][this.ballHeightIndex]).toString());
                            } else {
                                this.padHopPeaked = true;
                            }
                            if (this.padHopPeaked && this.ballHeights[targetGridRow][this.ballHeightIndex] < 0) {
                                this.ballHeights[targetGridRow][this.ballHeightIndex] += 7;
                            }
                            if (this.umpireSignal != 6 && this.sprites[1][0].getFrame() == 6 && this.isWaitingUmpire) {
                                this.isWaitingUmpire = false;
                                this.umpireSignal = 6;
                                setSpriteFrame(6, this.umpireSignal, this.umpireSignal);
                            }
                            if (this.ballSpeeds[5] == 0 && this.umpireSignal != 6) {
                                debugLog("resetBowlerToNextBallState(11)");
                                resetBowlerState();
                            }
                            if (this.umpireSignal == 6 && this.sprites[1][0].getFrame() == 7) {
                                resetBowlerState();
                            }
                            continue;
                        case 17:
                            moveReverseBall();
                            // Before boundaryHopPeaked is latched, the entry falls by 2 per frame.
                            // Once it drops below -3 it climbs by 3 while negative. Starting from
                            // 0, the sequence is 0, -2, -4, then -1 in the same frame, then 2.
                            if (!this.boundaryHopPeaked) {
                                this.ballHeights[targetGridRow][this.ballHeightIndex] -= 2;
                                debugLog(" UUPPPPPPPPPPPPPPPPPP");
                            }
                            if (!this.boundaryHopPeaked && this.ballHeights[targetGridRow][this.ballHeightIndex] < -3) {
                                this.boundaryHopPeaked = true;
                            }
                            if (this.boundaryHopPeaked && this.ballHeights[targetGridRow][this.ballHeightIndex] < 0) {
                                this.ballHeights[targetGridRow][this.ballHeightIndex] += 3;
                            }
                            // ballSpeeds[6] reaching 0 ends the boundary roll. Four is tested
                            // before six, so only one of setBallOutcome(5) and setBallOutcome(6)
                            // runs. All actors are then sent back to their start states and
                            // positions.
                            if (this.ballSpeeds[6] == 0) {
                                this.boundaryRollDone = true;
                                cameraClamped = true;
                                debugLog(" ^^^^^^^^^^^^ boundary speed zero");
                                if (isFour()) {
                                    debugLog(new StringBuffer("  checkFourRuns()  ").append(this.scrollX).toString());
                                    setBallOutcome(5);
                                    debugLog(" setBallProperty(FOUR_RUN);  ");
                                } else if (isSix()) {
                                    setBallOutcome(6);
                                    debugLog(" setBallProperty(SIX_RUNS_RUN);  ");
                                }
                                this.actors[2][3] = 13;
                                this.actors[6][3] = 13;
                                batsmanState = 0;
                                // These coordinates equal the initial values of batsmanX/batsmanY
                                // (68, 54) and runnerX/runnerY (104, 140). The next delivery
                                // therefore starts from the same spots as the first.
                                this.actors[2][1] = 68;
                                this.actors[2][2] = 54;
                                this.actors[6][1] = 104;
                                this.actors[6][2] = 140;
                                this.sprites[strikerSpriteSlot][0].setAnimation(30);
                                this.sprites[strikerSpriteSlot][1].setAnimation(25);
                                this.sprites[nonStrikerSpriteSlot][0].setAnimation(30);
                                this.sprites[nonStrikerSpriteSlot][1].setAnimation(25);
                                this.actors[3][3] = 18;
                                if (randomRange(0, 4) == 1) {
                                    this.sprites[1][0].setAnimation(4);
                                }
                                this.sprites[4][0].setAnimation(0);
                                this.scrollX = 0;
                                this.scrollY = 0;
                                // The camera is recentred on fieldCenterX/fieldCenterY, offset by
                                // 64 and 80, after the scroll offsets are zeroed.
                                cameraX = this.fieldCenterX - 64;
                                cameraY = this.fieldCenterY - 80;
                            }
                            continue;
                        case 19:
                            // After more than 50 frames in state 19, ball, bowler and batsman all
                            // go back to state 0.
                            this.actors[3][4]++;
                            if (this.actors[3][4] > 50) {
                                this.actors[3][4] = 0;
                                debugLog(" BAcK TO IDLE");
                                this.actors[3][3] = 0;
                                this.actors[4][3] = 0;
                                this.actors[2][3] = 0;
                                batsmanState = 0;
                                this.sprites[strikerSpriteSlot][0].setAnimation(batsmanAnims[batsmanState][0]);
                            }
                            continue;
                        default:
                            continue;
                    }
                case 4:
                    switch (this.actors[idx][3]) {
                        case 0:
                            isBallAtBowler();
                            continue;
                        case 5: {
                            boolean collided = isBallAtBowler();
                            debugLog(new StringBuffer(" &&&&&&&&&&&&  ballCollideWithBowler ").append(collided).toString());
                            // A bowler run-out starts only on a throw to the bowler's end
                            // (throwTarget 2) and contact with the ball. The frame comes from
                            // bowlerStumpAnims row bowlerStumpAnim: column 4 while running, column
                            // 3 otherwise.
                            if (collided && this.throwTarget == 2) {
                                this.actors[4][3] = 6;
                                if (this.batsmenRunning) {
                                    this.sprites[1][0].setAnimation(bowlerStumpAnims[this.bowlerStumpAnim][4]);
                                } else {
                                    this.sprites[1][0].setAnimation(bowlerStumpAnims[this.bowlerStumpAnim][3]);
                                }
                                this.sprites[4][0].setAnimation(0);
                                this.actors[3][3] = 20;
                            }
                            continue;
                        }
                        case 6:
                            debugLog(new StringBuffer("        here in BOWLER_WITH_BALL     ").append(this.sprites[1][0].getFrame()).toString());
                            if (this.batsmenRunning) {
                                // iconMode makes the icon switch to frame 2 only once per run.
                                if (this.sprites[1][0].getFrame() == 1 && this.iconMode != 1) {
                                    this.iconMode = 1;
                                    this.sprites[3][1].setAnimation(2);
                                }
                                if (this.sprites[1][0].getFrame() == 2) {
                                    debugLog("here in ******** BOWLER_WITH_BALL to STUMPppppppppppppppppp");
                                    this.actors[4][3] = 7;
                                    // Runner state 6 means a third-umpire call with its own random
                                    // roll. Otherwise the run-out is given directly below.
                                    if (this.actors[2][3] == 6) {
                                        this.isThirdUmpireRequest = true;
                                        debugLog("here in Call Third umpire");
                                        short outRoll = randomRange(0, 1);
                                        if (this.batsmanSkill == 2) {
                                            outRoll = randomRange(0, 4);
                                        }
                                        if (!(this.actors[3][3] == 8) && outRoll == 0) {
                                            this.wicketCount++;
                                            this.wicketUnderReview = true;
                                            if (gameMode == 1 && !this.playerSpecialBall) {
                                                this.playerPower += 50;
                                                if (this.playerPower > MAX_POWER) {
                                                    this.playerPower = MAX_POWER;
                                                }
                                            } else if (gameMode == 0 && !this.cpuSpecialBall) {
                                                this.cpuPower += 50;
                                                if (this.cpuPower > MAX_POWER) {
                                                    this.cpuPower = MAX_POWER;
                                                }
                                            }
                                            // This third-umpire path maps parity the opposite way
                                            // to the keeper's third-umpire path: even runs mark
                                            // strikerIndex here, not nonStrikerIndex.
                                            if (this.ballRuns % 2 == 0) {
                                                this.playerStats[this.strikerIndex][15] = 1;
                                                this.playerStats[this.strikerIndex][17] = 4;
                                            } else {
                                                this.playerStats[this.nonStrikerIndex][15] = 1;
                                                this.playerStats[this.nonStrikerIndex][17] = 4;
                                            }
                                        }
                                        this.actors[3][3] = 8;
                                        continue;
                                    }
                                    debugLog("here in bowler run out");
                                    this.isWaitingUmpire = true;
                                    if (!(this.actors[3][3] == 8)) {
                                        this.wicketCount++;
                                        if (gameMode == 1) {
                                            this.wicketsTaken++;
                                        }
                                        if (gameMode == 1 && !this.playerSpecialBall) {
                                            this.playerPower += 50;
                                            if (this.playerPower > MAX_POWER) {
                                                this.playerPower = MAX_POWER;
                                            }
                                        } else if (gameMode == 0 && !this.cpuSpecialBall) {
                                            this.cpuPower += 50;
                                            if (this.cpuPower > MAX_POWER) {
                                                this.cpuPower = MAX_POWER;
                                            }
                                        }
                                        // Same parity rule as the keeper run-out, but inverted.
                                        // Runner states other than 11 and 12 give strikerIndex on
                                        // even runs, and states 11 or 12 give nonStrikerIndex on
                                        // even runs.
                                        if (this.actors[2][3] != 12 && this.actors[2][3] != 11) {
                                            if (this.ballRuns % 2 == 0) {
                                                this.playerStats[this.strikerIndex][15] = 1;
                                                this.playerStats[this.strikerIndex][17] = 4;
                                            } else {
                                                this.playerStats[this.nonStrikerIndex][15] = 1;
                                                this.playerStats[this.nonStrikerIndex][17] = 4;
                                            }
                                        } else if (this.ballRuns % 2 == 0) {
                                            this.playerStats[this.nonStrikerIndex][15] = 1;
                                            this.playerStats[this.nonStrikerIndex][17] = 4;
                                        } else {
                                            this.playerStats[this.strikerIndex][15] = 1;
                                            this.playerStats[this.strikerIndex][17] = 4;
                                        }
                                    }
                                    this.actors[3][3] = 8;
                                }
                                continue;
                            }
                            // If the batsmen are not running, the next ball starts as soon as the
                            // bowler animation is on frame 1, 2 or 3.
                            if (this.sprites[1][0].getFrame() != 1 && this.sprites[1][0].getFrame() != 2 && this.sprites[1][0].getFrame() != 3) {
                                continue;
                            }
                            resetBowlerState();
                            continue;
                        case 7:
                            // The bowler-end verdict is shown once, when the decision sprite
                            // reaches frame 8 or 9.
                            if (this.umpireSignal != 2 && this.isWaitingUmpire && (this.sprites[1][0].getFrame() == 8 || this.sprites[1][0].getFrame() == 9)) {
                                debugLog("here in bowler stumps call out");
                                this.isWaitingUmpire = false;
                                this.umpireSignal = 2;
                                setSpriteFrame(6, this.umpireSignal, this.umpireSignal);
                            }
                            if (this.umpireSignal != 8 && this.isThirdUmpireRequest && isThirdUmpireRequest && (this.sprites[1][0].getFrame() == 8 || this.sprites[1][0].getFrame() == 9)) {
                                debugLog("here in bowler stumps call third umpire");
                                this.isThirdUmpireRequest = false;
                                this.umpireSignal = 8;
                                setSpriteFrame(6, this.umpireSignal, this.umpireSignal);
                            }
                            // Same guards as the keeper reset: no wide, no pending or shown
                            // decision, no boundary.
                            if (!this.sprites[1][0].advance(this.clockTime) && !this.wideCalled && this.actors[1][3] != 1 && this.umpireSignal != 2 && this.umpireSignal != 8 && !isSix() && !isFour() && !this.isWaitingUmpire) {
                                debugLog("resetBowlerToNextBallState(8888888888888)");
                                resetBowlerState();
                            }
                            continue;
                        default:
                            continue;
                    }
                case 5: {
                    // Each frame, the current dismissal code is replaced by its umpireSignalMap
                    // entry. Code 7 has no case, so it is left unchanged.
                    switch (this.umpireSignal) {
                        case 0:
                            this.umpireSignal = umpireSignalMap[0];
                            continue;
                        case 1:
                            this.umpireSignal = umpireSignalMap[1];
                            // With an umpire decision pending in code 1, the next ball starts once
                            // the decision sprite reaches frame 3.
                            if (this.sprites[6][0].getFrame() == 3 && this.umpireSignalling) {
                                resetBowlerState();
                            }
                            continue;
                        case 2:
                            this.umpireSignal = umpireSignalMap[2];
                            continue;
                        case 3:
                            this.umpireSignal = umpireSignalMap[3];
                            continue;
                        case 4:
                            this.umpireSignal = umpireSignalMap[4];
                            continue;
                        case 5:
                            this.umpireSignal = umpireSignalMap[5];
                            continue;
                        case 6:
                            this.umpireSignal = umpireSignalMap[6];
                            continue;
                        case 8:
                            this.umpireSignal = umpireSignalMap[8];
                            // A third-umpire verdict moves to screen 30 once the decision sprite
                            // reaches frame 7, with nextScreen2 set to 1.
                            if (this.sprites[6][0].getFrame() == 7 && this.umpireSignalling) {
                                this.wicketUnderReview = false;
                                nextScreen2 = 1;
                                SCREEN = 30;
                                this.outcomeSoundOffset = 0;
                                continue;
                            } else {
                                continue;
                            }
                        default:
                            continue;
                    }
                }
                case 6:
                    switch (this.actors[idx][3]) {
                        case 5:
                            // The runner mirrors the batsman: down to 71, then to 51, at 4 per
                            // frame. Outward, he goes past 120 and then 140. Each arrival sets the
                            // crease pose on both sprite slots.
                            if (this.runnerY > 71) {
                                this.runnerY -= 4;
                                continue;
                            } else {
                                this.actors[6][3] = 6;
                                this.runnerPose = 21;
                                this.sprites[strikerSpriteSlot][1].setAnimation(batsmanAnims[this.runnerPose][0]);
                                this.sprites[nonStrikerSpriteSlot][1].setAnimation(batsmanAnims[this.runnerPose][0]);
                                continue;
                            }
                        case 6:
                            if (this.runnerY > 51) {
                                this.runnerY -= 4;
                                continue;
                            } else {
                                this.batsmenRunning = false;
                                this.runnerPose = 28;
                                this.sprites[strikerSpriteSlot][1].setAnimation(batsmanAnims[this.runnerPose][0]);
                                this.sprites[nonStrikerSpriteSlot][1].setAnimation(batsmanAnims[this.runnerPose][0]);
                                this.actors[6][3] = 7;
                                continue;
                            }
                        case 11:
                            if (this.runnerY < 120) {
                                this.runnerX += 2;
                                this.runnerY += 4;
                                continue;
                            } else {
                                this.batsmenRunning = false;
                                this.actors[6][3] = 12;
                                this.runnerPose = 19;
                                this.sprites[strikerSpriteSlot][1].setAnimation(batsmanAnims[this.runnerPose][0]);
                                this.sprites[nonStrikerSpriteSlot][1].setAnimation(batsmanAnims[this.runnerPose][0]);
                                continue;
                            }
                        case 12:
                            if (this.runnerY < 140) {
                                this.runnerY += 4;
                                continue;
                            } else {
                                this.batsmenRunning = false;
                                this.runnerPose = 27;
                                this.sprites[strikerSpriteSlot][1].setAnimation(batsmanAnims[this.runnerPose][0]);
                                this.sprites[nonStrikerSpriteSlot][1].setAnimation(batsmanAnims[this.runnerPose][0]);
                                this.actors[6][3] = 7;
                                debugLog(" BATSMAN_REACHED_CREASE ");
                                continue;
                            }
                        default:
                            continue;
                    }
                default:
                    break;
            }
        }
    }

   public boolean replayMilestones = false;
   public boolean runsSuppressed;
   public boolean ballPitched;
   public static int wicketColumn = 0;
   public static int overColumn = 1;
    /**
     * One row per ball in the over, up to 20. A non-zero ball count column marks a wicket on that
     * ball.
     */
   /**
    * Rows are indexed by the ball number within the over, using the wicketColumn and overColumn
    * columns.
    */
   public int[][] batsmanOutBall = new int[20][2];
   public boolean fieldReturn;
   public boolean extraSignalled = false;
   public boolean batsmanReacted;
   public boolean bowlerRunning;
   public boolean shotAnimDone;
   public boolean boundaryHit;
   public int replayFrame = 0;
   public int runupFrame = 0;
   public boolean edged;
   public boolean deflected;
   public int celebrationTimer = 0;
   public boolean hawkEyeShown = false;

   public int getConfidenceBand() {
      int band;
      // Bands run from fastest to slowest against confidenceThresholds in descending order. With
      // thresholds 70 and 60, a value of 70 gives band 0, 65 gives band 1, and 59 gives band 2.
      if(this.playerStats[this.strikerIndex][9] >= this.confidenceThresholds[0]) {
         band = 0;
      } else if(this.playerStats[this.strikerIndex][9] < this.confidenceThresholds[0] && this.playerStats[this.strikerIndex][9] >= this.confidenceThresholds[1]) {
         band = 1;
      } else {
         band = 2;
      }

      return band;
   }

   public void updateFootwork() {
      int lineIndex = this.getLineIndex();
      switch(gameMode) {
      case 0:
         // A move is allowed only while the batsman's x is more than 7 inside the pitch's 45-wide
         // strip, and only while lineIndex stays within 0 to 2.
         if(this.isLeftPressed() && !this.inReplay && this.actors[2][1] > LookupTables.pitchAreas[pitchIndex][0] + 7 && lineIndex >= 0) {
            // Column 2 of the striker's stats swaps which of states 16 and 17 each key selects.
            if(this.playerStats[this.strikerIndex][2] == 0) {
               batsmanState = 16;
            } else {
               batsmanState = 17;
            }

            this.savedBatsmanState = batsmanState;
            this.sprites[strikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[batsmanState][0]);
            this.refreshView(11);
         }

         if(this.isRightPressed() && !this.inReplay && this.actors[2][1] < LookupTables.pitchAreas[pitchIndex][0] + 45 - 7 && lineIndex <= 2) {
            if(this.playerStats[this.strikerIndex][2] == 0) {
               batsmanState = 17;
            } else {
               batsmanState = 16;
            }

            this.savedBatsmanState = batsmanState;
            this.sprites[strikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[batsmanState][0]);
            this.refreshView(11);
         }
         break;
      case 1:
         if(!this.batsmanReacted && batsmanState != 23) {
            this.debugLog(new StringBuffer("  $$$$$$$$$$$$$$$$$$$$$$$$$$$  ").append(batsmanState).toString());
            if(this.playerStats[this.strikerIndex][2] == 1) {
               if(targetGridCol == 2 && this.spinBand == 5) {
                  this.sprites[strikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[16][0]);
               }

               if(targetGridCol == 0 && this.spinBand == 3) {
                  this.sprites[strikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[26][0]);
               }

               this.batsmanReacted = true;
            }

            if(this.playerStats[this.strikerIndex][2] == 0) {
               this.debugLog(new StringBuffer(" batsmanTwoStepBehindbatsmanTwoStepBehind ").append(this.spinBand).toString());
               if(targetGridCol == 2) {
                  if(targetGridRow > 0 && this.spinValue > 3) {
                     this.sprites[strikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[26][0]);
                  } else if(targetGridRow == 0 && this.spinBand == 5 && this.randomRange(0, 1) == 0) {
                     this.sprites[strikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[26][0]);
                  }
               }

               if(targetGridCol == 0 && this.spinBand == 3) {
                  this.sprites[strikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[16][0]);
               }

               this.batsmanReacted = true;
            }
         }
         break;
      default:
         break;
      }

      // lastBatsmanX is recorded on every call, in every mode.
      this.lastBatsmanX = this.actors[2][1];
   }

   public void setBallOutcome(int outcome) {
      switch(outcome) {
      case 1: {
         this.umpireSignal = 1;
         this.setSpriteFrame(6, 1, 1);
         this.extraSignalled = true;
         int ballInOver = this.bowlerStats[bowlerIndex][12];
         // clear the markers of the last three balls of the over
         if(ballInOver >= 2) {
            this.batsmanOutBall[ballInOver - 2][wicketColumn] = 0;
            this.batsmanOutBall[ballInOver - 1][wicketColumn] = 0;
            this.batsmanOutBall[ballInOver][wicketColumn] = 0;
         }

         this.debugLog("wideeeeeeeeeeeeeeeee ");
         this.ballSpeeds[4] = 1;
         this.bowlerStats[bowlerIndex][3]--;
         break;
      }
      case 2:
         this.umpireSignal = 5;
         this.setSpriteFrame(6, 5, 5);
         this.ballSpeeds[4] = 2;
         this.bowlerStats[bowlerIndex][3]--;
         break;
      case 3:
         this.ballSpeeds[4] = 3;
         // Only when the batter is not out does the striker lose a point from column 9, the
         // bowler's column 3 rise, and the power toggle. Otherwise column 3 falls.
         if(!this.noBallCalled) {
            this.playerStats[this.strikerIndex][9]--;
         }

         if(!this.noBallCalled) {
            this.bowlerStats[bowlerIndex][3]++;
         } else {
            this.bowlerStats[bowlerIndex][3]--;
         }

         if(!this.noBallCalled) {
            if(gameMode == 1 && this.playerPower < 50) {
               // Power below 50 alternates: 25 goes back to 50, and any other low value becomes
               // 25.
               if(this.playerPower == 25) {
                  this.playerPower = 50;
               } else {
                  this.playerPower = 25;
               }
            } else if(gameMode == 0 && this.cpuPower < 50) {
               if(this.cpuPower == 25) {
                  this.cpuPower = 50;
               } else {
                  this.cpuPower = 25;
               }
            }
         }

         if(this.playerPower > 50) {
            this.playerPower = 50;
         }

         if(this.cpuPower > 50) {
            this.cpuPower = 50;
         }
         break;
      case 5:
         this.umpireSignal = 3;
         this.setSpriteFrame(6, 3, 3);
         this.extraSignalled = true;
         this.ballSpeeds[4] = 3;
         break;
      case 6:
         this.umpireSignal = 4;
         this.setSpriteFrame(6, 4, 4);
         this.extraSignalled = true;
         this.ballSpeeds[4] = 4;
         break;
      case 7:
         this.umpireSignal = 7;
         this.setSpriteFrame(6, 7, 7);
         this.extraSignalled = true;
         this.ballSpeeds[4] = 7;
         break;
      default:
         break;
      }
   }

   public void resetBowlerState() {
      this.soundPlayer.nextBall();
      this.bowlerRunning = false;
      this.debugLog("resetBowlerToNextBallState() 666666666666666666666666");
      this.blocked = false;
      this.attacking = false;
      this.bowlerPower = 160;
      this.delayFrames = 0;
      this.cameraLocked = false;
      this.shadowGapSteps = 3;
      if(this.isSecondInnings) {
         this.tickerType = this.randomRange(0, 4);
      } else {
         this.tickerType = this.randomRange(0, 2);
      }

      // && binds tighter than ||, so forceScoring counts the runs even on a dead ball or when
      // runs are suppressed. This has to run before ballRuns is cleared further down, or the
      // ball's runs are lost.
      if(!this.inReplay && !this.runsSuppressed || this.forceScoring) {
         this.debugLog("here in get runs");
         this.processBall();
         this.forceScoring = false;
      }

      this.runupFrame = 0;
      if(!this.inReplay) {
         // In mode 1, when the CPU batsman's special shot is not set (cpuSpecialShot, flagJX), a
         // low cpuPower has a random chance to recover. The clamp below caps it, so 25 + 50 = 75
         // becomes 50.
         if(gameMode == 1 && !this.flagJX && !this.cpuSpecialShot && this.cpuPower < 50 && this.randomRange(0, 4) <= 1) {
            this.cpuPower += 50;
         }

         if(this.cpuPower > 50) {
            this.cpuPower = 50;
         }

         this.strokeWaitFrames = 0;
         this.ballBowled = false;
         this.ballPitched = false;
         this.flagJX = false;
         this.playerSpecialShot = false;
         this.cpuSpecialShot = false;
         this.playerSpecialBall = false;
         this.cpuSpecialBall = false;
      }

      this.soundPlayer.nextBall();
      this.outcomeSoundOffset = 0;
      this.iconMode = 0;
      this.throwTarget = 0;
      this.wicketUnderReview = false;
      this.dropping = false;
      this.hasBallBounced = false;
      this.fieldReturn = false;
      this.boundaryHit = false;
      this.delayTicks = 0;
      this.boundaryHopPeaked = false;
      this.boundaryRollDone = false;
      this.batsmanReacted = false;
      this.hitTimingChosen = false;
      this.ballTimer = 0;
      this.ballRuns = 0;
      this.fielderIdle = true;
      debugEnabled = false;
      // savedBatsmanState survives this reset only for a ball that set strokePlayed. The flag is
      // cleared straight after, so it lasts one ball at most.
      if(!this.strokePlayed) {
         this.savedBatsmanState = 0;
      }

      this.strokePlayed = false;
      this.spinValue = 0;
      this.speedMeter = 0;
      this.speedMeterFalling = false;
      this.spinMeterFalling = false;
      this.edged = false;
      this.deflected = false;
      this.stumpsCrossingX = 0;
      this.prePitchHeightIndex = 0;
      this.ballHeightIndex = 0;
      this.spinnerPitched = false;
      this.pacerPitched = false;
      this.celebrationTimer = 0;
      this.ballTravelTime = 0;
      this.targetX = this.defaultTargetX;
      this.targetY = this.defaultTargetY;
      targetGridRow = 0;
      targetGridCol = 0;
      maxBalls = 0;
      overCounterB = 0;
      overCounterC = 0;
      overCounterD = 0;
      overCounterE = 0;
      timingBand = -1;
      this.pitchPointX = this.defaultTargetX;
      this.pitchPointY = this.defaultTargetY;
      this.offsetX = 0;
      this.ballFrameOffset = 0;
      batsmanState = 0;
      this.actors[3][3] = 0;
      this.setBowlerPosition();
      if(this.bowlerStats[bowlerIndex][11] == 0) {
         this.ballX = LookupTables.releasePoints[bowlerStyle][0];
         this.ballY = LookupTables.releasePoints[bowlerStyle][1];
      } else {
         this.ballX = LookupTables.releasePointsAlt[bowlerStyle][0];
         this.ballY = LookupTables.releasePointsAlt[bowlerStyle][1];
      }

      this.debugLog(new StringBuffer(" Xfactor*** ").append(this.ballX).toString());
      this.actors[4][3] = 0;
      this.actors[2][3] = 0;
      this.actors[6][3] = 0;
      this.actors[2][1] = 68;
      this.actors[2][2] = 54;
      this.actors[6][1] = 104;
      this.actors[6][2] = 140;
      // The checks run in order and a later match overrides an earlier one. If both slots match,
      // the nonStrikerIndex result wins. If neither matches, both sprite rows fall back to 0.
      if(gameMode == 0) {
         if(this.homePlayerData[this.strikerIndex][0] == LookupTables.starPlayerIds[this.homeTeam]) {
            strikerSpriteSlot = 26;
            nonStrikerSpriteSlot = 0;
         }

         if(this.homePlayerData[this.nonStrikerIndex][0] == LookupTables.starPlayerIds[this.homeTeam]) {
            strikerSpriteSlot = 0;
            nonStrikerSpriteSlot = 26;
         }

         if(this.homePlayerData[this.strikerIndex][0] != LookupTables.starPlayerIds[this.homeTeam] && this.homePlayerData[this.nonStrikerIndex][0] != LookupTables.starPlayerIds[this.homeTeam]) {
            strikerSpriteSlot = 0;
            nonStrikerSpriteSlot = 0;
         }
      } else {
         if(this.awayPlayerData[this.strikerIndex][0] == LookupTables.starPlayerIds[this.awayTeam]) {
            strikerSpriteSlot = 26;
            nonStrikerSpriteSlot = 0;
         }

         if(this.awayPlayerData[this.nonStrikerIndex][0] == LookupTables.starPlayerIds[this.awayTeam]) {
            strikerSpriteSlot = 0;
            nonStrikerSpriteSlot = 26;
         }

         if(this.awayPlayerData[this.strikerIndex][0] != LookupTables.starPlayerIds[this.awayTeam] && this.awayPlayerData[this.nonStrikerIndex][0] != LookupTables.starPlayerIds[this.awayTeam]) {
            strikerSpriteSlot = 0;
            nonStrikerSpriteSlot = 0;
         }
      }

      if(!this.inReplay) {
         batsmanState = 0;
         this.sprites[strikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[batsmanState][0]);
         this.sprites[nonStrikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[batsmanState][0]);
      }

      // milestone celebrations for the striker and the non-striker
      if(this.playerStats[this.strikerIndex][12] >= 50 && this.playerStats[this.strikerIndex][18] == 0 && (!this.inReplay || this.replayMilestones)) {
         this.playerStats[this.strikerIndex][18] = 1;
         batsmanState = 35;
         this.debugLog(" STRIKER 50");
         this.actors[2][3] = 14;
         this.actors[4][3] = 4;
         this.actors[3][3] = 19;
         this.sprites[strikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[batsmanState][0]);
         this.sprites[nonStrikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[batsmanState][0]);
      } else if(this.playerStats[this.strikerIndex][12] >= 100 && this.playerStats[this.strikerIndex][19] == 0 && (!this.inReplay || this.replayMilestones)) {
         this.playerStats[this.strikerIndex][19] = 1;
         batsmanState = 35;
         this.debugLog(" STRIKER 100");
         this.actors[2][3] = 14;
         this.actors[4][3] = 4;
         this.actors[3][3] = 19;
         this.sprites[strikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[batsmanState][0]);
         this.sprites[nonStrikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[batsmanState][0]);
      } else if(this.playerStats[this.nonStrikerIndex][12] >= 50 && this.playerStats[this.nonStrikerIndex][18] == 0 && (!this.inReplay || this.replayMilestones)) {
         this.playerStats[this.nonStrikerIndex][18] = 1;
         batsmanState = 35;
         this.debugLog(" Non STRIKER 50");
         this.actors[2][3] = 14;
         this.actors[4][3] = 4;
         this.actors[3][3] = 19;
         this.sprites[strikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[batsmanState][0]);
         this.sprites[nonStrikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[batsmanState][0]);
      } else if(this.playerStats[this.nonStrikerIndex][12] >= 100 && this.playerStats[this.nonStrikerIndex][19] == 0 && (!this.inReplay || this.replayMilestones)) {
         this.playerStats[this.nonStrikerIndex][19] = 1;
         batsmanState = 35;
         this.debugLog(" Non STRIKER 100");
         this.actors[2][3] = 14;
         this.actors[4][3] = 4;
         this.actors[3][3] = 19;
         this.sprites[strikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[batsmanState][0]);
         this.sprites[nonStrikerSpriteSlot][0].setAnimation(LookupTables.batsmanAnims[batsmanState][0]);
      }

      this.sprites[strikerSpriteSlot][1].setAnimation(25);
      // The bowler's column 2 and column 11 together pick animation column 0 or 3 for the current
      // side.
      if(this.bowlerStats[bowlerIndex][2] == 2) {
         if(this.bowlerStats[bowlerIndex][11] == 0) {
            this.sprites[1][0].setAnimation(LookupTables.bowlerAnims[bowlerStyle][0]);
         } else {
            this.sprites[1][0].setAnimation(LookupTables.bowlerAnims[bowlerStyle][3]);
         }
      } else if(this.bowlerStats[bowlerIndex][11] == 1) {
         this.sprites[1][0].setAnimation(LookupTables.bowlerAnims[bowlerStyle][0]);
      } else {
         this.sprites[1][0].setAnimation(LookupTables.bowlerAnims[bowlerStyle][3]);
      }

      this.actors[1][3] = 0;
      this.setFrameOnly(3, 0, 0);
      this.hawkEyeShown = false;
      this.onInningsStart();
      this.shotAnimDone = false;
      this.loadFieldingPlans();
      ballScreenX = 0;
      ballScreenY = 0;
      this.clearBallSpeeds();
      this.loadRatings();
      this.scrollX = 0;
      this.scrollY = 0;
      this.centerCamera();
      this.throwTravelled = 0;
      this.replayFrame = 0;
      cameraClamped = false;
      this.batsmanX = 0;
      this.batsmanY = 0;
      this.batsmanX = this.actors[2][1];
      this.batsmanY = this.actors[2][2];
      this.runnerX = this.actors[6][1];
      this.runnerY = this.actors[6][2];
      this.runnerPose = 22;
      this.batsmenRunning = false;
      this.actors[0][3] = 0;
      this.keeperAnim = LookupTables.keeperAnims[0];
      this.setFrameAndReset(4, 0, 0);
      this.angleStep = 0;
      this.loadKeeperPositions();
      this.resetUmpire();
      this.padHopPeaked = false;
      this.strokeChosen = false;

      // Only the entries covered by the current pattern's length are cleared.
      for(int i = 0; i < LookupTables.ballDataByCell[this.ballRowIndex * 7 + this.ballColIndex].length; ++i) {
         ballData[i] = 0;
      }

      // checkOverEnd is skipped on a dead ball, so a replayed ball does not advance the bowler's
      // over a second time.
      this.isInningsOver();
      this.debugLog(new StringBuffer(" AUTOREPLAY ").append(this.inReplay).toString());
      if(!this.inReplay) {
         this.checkOverEnd();
      }

      this.isInningsOver();
      this.ballLive = true;
      this.flagR = true;
      this.actors[3][4] = 0;
   }

   public void checkOverEnd() {
      // Column 12 counts the bowler's balls in the current over, and 6 completes it. SCREEN set
      // here may be overwritten by the branches below.
      if((this.playerStats[this.strikerIndex][15] == 1 || this.playerStats[this.nonStrikerIndex][15] == 1) && this.bowlerStats[bowlerIndex][12] != 6 || this.wicketCount == 10 || this.isInningsOver()) {
         SCREEN = 25;
      }

      this.debugLog("  #################################################################################################### ");
      this.debugLog(new StringBuffer(" BOWLER_TOTAL_NO_OF_BALLS_BOWLED_INOVER ").append(this.bowlerStats[bowlerIndex][20]).append(" no of balls ").append(this.bowlerStats[bowlerIndex][12]).toString());
      if(this.playerStats[this.strikerIndex][15] != 1 && this.playerStats[this.nonStrikerIndex][15] != 1 || this.bowlerStats[bowlerIndex][12] != 6) {
         // This is the normal end of an over: the ball count resets, the completed-over counter in
         // column 13 rises, and this bowler is remembered as the last to bowl.
         if((this.playerStats[this.strikerIndex][15] != 1 || this.playerStats[this.nonStrikerIndex][15] != 1) && this.bowlerStats[bowlerIndex][12] == 6) {
            this.bowlerStats[bowlerIndex][13]++;
            this.bowlerStats[bowlerIndex][12] = 0;
            this.bowlerStats[bowlerIndex][20] = 0;
            this.debugLog("OVER COMPLETE here ");
            this.oversBowled++;
            lastBowlerIndex = bowlerIndex;
            if(gameMode == 0) {
               this.pickFormation();
            }

            this.recordMaiden();
            this.isInningsOver();
            // oversBowled rises once per completed over. Reaching oversLimit (5), or the innings
            // ending, selects screen 25 instead of 26.
            if(this.oversBowled != oversLimit && !this.isInningsOver()) {
               SCREEN = 26;
            } else {
               SCREEN = 25;
            }

            this.debugLog("  INIT HAWK->EYE2  ");
            this.refreshView(112);
         }
      } else {
         this.bowlerStats[bowlerIndex][13]++;
         this.bowlerStats[bowlerIndex][12] = 0;
         this.bowlerStats[bowlerIndex][20] = 0;
         this.debugLog("wkt at OVER COMPLETE true ");
         this.oversBowled++;
         lastBowlerIndex = bowlerIndex;
         if(gameMode == 0) {
            this.pickFormation();
         }

         this.recordMaiden();
         this.isInningsOver();
         SCREEN = 25;
         this.bowlerStats[bowlerIndex][3] = this.homeBowlerData[bowlerIndex][3];
         this.debugLog("  INIT HAWK->EYE1  ");
         this.refreshView(112);
      }

      // This is read after any reset above, so on the last ball of an over it is 0.
      int ballInOver = this.bowlerStats[bowlerIndex][12];
      this.debugLog(new StringBuffer(" ball_in_over XXXX ").append(ballInOver).toString());
      if(this.playerStats[this.strikerIndex][15] == 1 && !this.inReplay) {
         this.batsmanOutBall[ballInOver][wicketColumn] = 1;
         this.batsmanOutBall[ballInOver][overColumn] = this.oversBowled;
         this.debugLog(new StringBuffer(" BALL_COUNT ").append(this.batsmanOutBall[ballInOver][wicketColumn]).toString());
      }

      // At the start of a new over, every per-ball marker row is wiped.
      if(this.bowlerStats[bowlerIndex][12] == 0) {
         this.debugLog(" OVER CHANGE  !!!!!!!!!!! ");

         for(int row = 0; row < this.batsmanOutBall.length; ++row) {
            for(int col = 0; col < this.batsmanOutBall[row].length; ++col) {
               this.batsmanOutBall[row][col] = 0;
            }
         }

         this.thirdBallHatrick = false;
         this.finished = false;
      }

      // This runs last, so an ended innings always leaves SCREEN at 56.
      if(this.isInningsOver()) {
         SCREEN = 56;
      }

   }

   public boolean isNonStrokeState() {
      return batsmanState != 0 && batsmanState != 16 && batsmanState != 17 && batsmanState != 23 && batsmanState != 24 && batsmanState != 30 && batsmanState != 32 && batsmanState != 33 && batsmanState != 34?false:true;
   }

   public int computeAngle() {
      int result = 0;
      // The non-stroke states listed in isNonStrokeState have no shot direction, so they give 0.
      if(this.isNonStrokeState()) {
         return 0;
      } else {
         int column;
         if(this.playerStats[this.strikerIndex][2] == 0) {
            column = 4;
         } else {
            column = 5;
         }

         switch(timingBand) {
         case 0:
         default:
            break;
         case 1:
            // timingBand 1, 2 and 3 shift the table angle by minus, zero and plus shotAngleRoll.
            // Any other value leaves the angle at 0.
            result = LookupTables.shotAngles[batsmanState][column] - this.shotAngleRoll;
            break;
         case 2:
            result = LookupTables.shotAngles[batsmanState][column];
            break;
         case 3:
            result = LookupTables.shotAngles[batsmanState][column] + this.shotAngleRoll;
         }

         // A single wrap keeps sums just over a turn in range, for example 350 + 20 = 370 becomes
         // 10.
         if(result > 359) {
            result -= 360;
         }

         // a replay reuses the angle of the original delivery
         if(this.inReplay) {
            result = this.savedShotAngle;
         }

         this.savedShotAngle = result;
         return result;
      }
   }

   public int computeEdgeAngle() {
      int edgeAngle = 0;
      int angle = this.computeAngle();
      // Rows of edgeStrokeFlags flagged 1 return a fixed angle instead of the shot angle. On
      // bowlerStyle 2 the angle is 50 or 145, otherwise 40 or 135; the lower value is used once
      // targetGridCol exceeds 1.
      if(LookupTables.edgeStrokeFlags[batsmanState][1] == 1) {
         if(bowlerStyle == 2) {
            if(targetGridCol > 1) {
               edgeAngle = 50;
            } else if(targetGridCol <= 1) {
               edgeAngle = 145;
            }
         } else if(targetGridCol > 1) {
            edgeAngle = 40;
         } else if(targetGridCol <= 1) {
            edgeAngle = 135;
         }

         return edgeAngle;
      } else {
         return angle;
      }
   }

   private void updateFielderAngles() {
      this.fielderCount = 9;

      // fielder positions are fixed-point with 12 fraction bits
      for(int i = 0; i < this.fielderCount; ++i) {
         this.fielderState[i][5] = this.angleBetween(this.fieldCenterX, this.fieldCenterY, this.fielderState[i][0] >> 12, this.fielderState[i][1] >> 12);
      }

   }

   private void findNearestFielder() {
      if(this.actors[3][3] == 0) {
         return;
      }

      this.fielderIdle = false;
      this.chaseTicks = 0;
      int angle = this.computeAngle();
      this.chasingFielder = -1;
      this.shotOriginX = cameraX + (this.ballX - this.scrollX);
      this.shotOriginY = cameraY + (this.ballY - this.scrollY);
      // The probe point lies 900 units along the shot angle from the ball's position relative to
      // the camera. Its bearing from the centre is then compared with each fielder's stored
      // bearing.
      int x = cameraX + (this.ballX - this.scrollX) + this.cosScaled(900, angle);
      int y = cameraY + (this.ballY - this.scrollY) + this.sinScaled(900, angle);
      this.shotProbeX = x;
      this.shotProbeY = y;
      int bearing = this.angleBetween(this.fieldCenterX, this.fieldCenterY, x, y);
      int count = 0;
      this.fielderCount = 9;

      int f;
      for(f = 0; f < this.fielderCount; ++f) {
         int fielderBearing = this.fielderState[f][5];
         // compare bearings across the 0/360 wrap
         if(bearing >= 315 && fielderBearing < 46) {
            fielderBearing += 360;
         } else if(bearing < 46 && fielderBearing > 315) {
            fielderBearing -= 360;
         }

         int diff = bearing - fielderBearing;
         if(diff < 47 && diff > -47) {
            // Every fielder inside the window is marked as chasing, and chasingFielder ends on the
            // highest matching index.
            this.chasingFielder = f;
            this.fielderState[f][2] = 1;
            this.fielderState[f][7] = this.fielderState[f][5];
            this.setFielderDirection(angle, f);
            if(this.fielderState[f][6] == 1) {
               // Column 11 starts one degree from the fielder's bearing, on the side given by
               // column 6, and wraps within 0 to 359.
               this.fielderState[f][11] = this.fielderState[f][7] - 1;
               if(this.fielderState[f][11] < 0) {
                  this.fielderState[f][11] = 359;
               }
            } else {
               this.fielderState[f][11] = this.fielderState[f][7] + 1;
               if(this.fielderState[f][11] > 359) {
                  this.fielderState[f][11] = 0;
               }
            }

            ++count;
         }
      }

      // nobody close to the line: widen the search
      if(count == 0) {
         this.fielderCount = 9;

         for(f = 0; f < this.fielderCount; ++f) {
            int diff = bearing - this.fielderState[f][5];
            // compare bearings across the 0/360 wrap, as above
            if(diff > 180) {
               diff -= 360;
            } else if(diff < -180) {
               diff += 360;
            }

            if(diff < 92 && diff > -92) {
               this.chasingFielder = f;
               this.setFielderDirection(angle, f);
               this.fielderState[f][2] = 1;
               this.fielderState[f][7] = this.fielderState[f][5];
               if(this.fielderState[f][6] == 1) {
                  this.fielderState[f][11] = this.fielderState[f][7] - 1;
                  if(this.fielderState[f][11] < 0) {
                     this.fielderState[f][11] = 359;
                  }
               } else {
                  this.fielderState[f][11] = this.fielderState[f][7] + 1;
                  if(this.fielderState[f][11] > 359) {
                     this.fielderState[f][11] = 0;
                  }
               }
            }
         }
      }
   }

   private void setFielderDirection(int angle, int index) {
      this.shotOriginX = cameraX + (this.ballX - this.scrollX);
      this.shotOriginY = cameraY + (this.ballY - this.scrollY);
      int bearing = this.angleBetween(this.shotOriginX, this.shotOriginY, this.fielderState[index][0] >> 12, this.fielderState[index][1] >> 12);
      // Column 6 records the side of the ball line the fielder stands on: 2 when the shot angle is
      // larger, 1 otherwise. The two checks below correct this across the 0/360 wrap.
      if(angle > bearing) {
         this.fielderState[index][6] = 2;
      } else {
         this.fielderState[index][6] = 1;
      }

      // For example, a shot angle of 350 against a bearing of 10 counts as 1, not 2.
      if(angle > 314 && bearing < 46) {
         this.fielderState[index][6] = 1;
      }

      if(angle < 46 && bearing > 270) {
         this.fielderState[index][6] = 2;
      }

      int diff = Math.abs(angle - bearing);
      // Equal angles, or a near-zero shot angle within 3 degrees, mean the fielder is on the line
      // and gets 0.
      if(angle < 5 && diff < 3 || angle == bearing) {
         this.fielderState[index][6] = 0;
      }

   }

   private void moveFielder(int index, int angle) {
      // Only fielders outside the visible window are moved, so nobody jumps on screen. The window
      // test raises y by 75 and uses a 30 by 75 box.
      if(!this.isInView(this.fielderState[index][0] >> 12, (this.fielderState[index][1] >> 12) - 75, 30, 75)) {
         int baseX = cameraX + (this.ballX - this.scrollX);
         int baseY = cameraY + (this.ballY - this.scrollY);
         // The fielder keeps its distance from the ball but is placed at the given angle around
         // it. Shifting back by 12 stores whole units, so any fraction is dropped.
         int dist = this.distance(baseX, baseY, this.fielderState[index][0] >> 12, this.fielderState[index][1] >> 12);
         int newX = dist;
         int newY = dist;
         newX = baseX + this.cosScaled(newX, angle);
         newY = baseY + this.sinScaled(newY, angle);
         this.fielderState[index][0] = newX << 12;
         this.fielderState[index][1] = newY << 12;
      }

   }

   private void clearFielderState(int index) {
      switch(this.fielderState[index][3]) {
      default:
         return;
      }
   }

    private int animTimer = 0;

    public void updateFielders() {
        // 32768 is 8 in the 12-bit fixed point that fielderState positions use, which is why they
        // are read with >> 12.
        int speed = 32768;
        int dist = 0;
        // The ball's screen position is cameraX + ballX - scrollX, and likewise for Y, throughout
        // this method.
        dist = distance(fieldCenterX, fieldCenterY, cameraX + (ballX - scrollX), cameraY + (ballY - scrollY));
        int ballDirection = 0;
        ballDirection = angleBetween(shotOriginX, shotOriginY, cameraX + (ballX - scrollX), cameraY + (ballY - scrollY));
        chaseTicks++;
        // fieldingPlans holds nine rows per formation, so its 72 rows make eight formations.
        int entryBase = formationIndex * 9;
        if (cameraPhase != -1) {
            animTimer++;
            // The entry walk begins after 60 ticks. Tick 61 only refreshes sprites, and from tick
            // 65 cameraPhase is 1.
            if (animTimer > 60) {
                for (int idx = 0; idx < fielderState.length; ++idx) {
                    if (animTimer == 61) {
                        faceFielderHome(idx);
                        continue;
                    }
                    if (animTimer == 65) {
                        this.sprites[5][5].setAnimation(5 + this.homeTeam);
                        this.sprites[5][6].setAnimation(5 + this.awayTeam);
                        this.cameraPhase = 1;
                    }
                    if (fielderState[idx][0] == fieldingPlans[entryBase + idx][0] && fielderState[idx][1] == fieldingPlans[entryBase + idx][1]) continue;
                    int targetAngle = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, fieldingPlans[idx][0] >> 12, fieldingPlans[idx][1] >> 12);
                    int walkX = (fieldingPlans[entryBase + idx][0] >> 12);
                    int walkY = (fieldingPlans[entryBase + idx][1] >> 12);
                    // Index 9 walks to the batsman slot and index 10 to bowlerFieldSpot[0], both
                    // relative to fieldCenterX - 64, fieldCenterY - 80.
                    if (idx == 9) {
                        walkX = fieldCenterX - 64 + keeperPositions[bowlerStyle][0];
                        walkY = fieldCenterY - 80 + keeperPositions[bowlerStyle][1];
                        targetAngle = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, walkX, walkY);
                    } else if (idx == 10) {
                        walkX = fieldCenterX - 64 + bowlerFieldSpot[0][0];
                        walkY = fieldCenterY - 80 + bowlerFieldSpot[0][1];
                        targetAngle = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, walkX, walkY);
                    }
                    this.fielderState[idx][0] += cosScaled(speed, targetAngle);
                    this.fielderState[idx][1] += sinScaled(speed, targetAngle);
                    // Within 9 pixels of its target, just over one 8-pixel step, the fielder snaps
                    // to its fieldingPlans position. This holds even for indices 9 and 10, whose
                    // walk targets differ.
                    if (this.distance(this.fielderState[idx][0] >> 12, this.fielderState[idx][1] >> 12, walkX, walkY) < 9) {
                        this.fielderState[idx][0] = fieldingPlans[entryBase + idx][0];
                        this.fielderState[idx][1] = fieldingPlans[entryBase + idx][1];
                        applyFieldingPlan(idx);
                    }
                }
            }
        }
        // Only the first nine fielders run the fielding states. Fielders 9 and 10 move only in the
        // entry walk above.
        fielderCount = 9;
        boolean chased = false;
        for (int idx = 0; idx < fielderCount; ++idx) {
            fielders[idx].advance(clockTime);
            switch (fielderState[idx][2]) {
                case 1: {
                    // Direction is set at tick 3, and again at tick 10 when ballDirection lies
                    // within 10 degrees of 0.
                    if (chaseTicks == 3 || ((ballDirection > 350 || ballDirection < 10) && chaseTicks == 10)) setFielderDirection(ballDirection, idx);
                    // A fielder drops back to state 0 with its formation animation once the ball is
                    // more than 30 pixels farther from fieldCenterX, fieldCenterY than the fielder
                    // is, unless it has come to rest inside the rope.
                    if ((ballSpeeds[0] != 0 || dist >= (boundaryWidth >> 1)) && dist > this.distance(fieldCenterX, fieldCenterY, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12) + 30) {
                        fielderState[idx][4] = fieldingPlans[entryBase + idx][4];
                        fielders[idx].setAnimation(fielderState[idx][4]);
                        fielderState[idx][2] = 0;
                        break;
                    }
                    chased = true;
                    int fielderBearing = angleBetween(shotOriginX, shotOriginY, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                    int centerAngle = angleBetween(fieldCenterX, fieldCenterY, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                    // [5] == [7] marks the current one-degree waypoint as reached, which lets the
                    // orbit code below make the next one. Reaching the mark in [11] moves [7] up
                    // to it.
                    if (centerAngle == fielderState[idx][7]) {
                        fielderState[idx][5] = fielderState[idx][7];
                    } else if (centerAngle == fielderState[idx][11]) {
                        fielderState[idx][5] = fielderState[idx][11];
                        fielderState[idx][7] = fielderState[idx][11];
                    }
                    int angleDiff = Math.abs(fielderBearing - ballDirection);
                    int chaseAngle = angleBetween(shotOriginX, shotOriginY, cameraX + (ballX - scrollX), cameraY + (ballY + ballHeights[targetGridRow][ballHeightIndex] - scrollY));
                    // A fielder lying exactly on the ball's line from the shot origin chases
                    // directly. Others orbit when [6] is set.
                    if (fielderBearing != ballDirection) {
                        // Direction 1 walks the fielder round fieldCenterX, fieldCenterY at its
                        // current radius with falling angles, one degree per waypoint. Direction 2
                        // below does the same with rising angles.
                        if (fielderState[idx][6] == 1) {
                            if (fielderState[idx][4] != fieldingPlans[entryBase + idx][4] + 1) {
                                fielderState[idx][4] = fieldingPlans[entryBase + idx][4] + 1;
                                fielders[idx].setAnimation(fielderState[idx][4]);
                                clearFielderState(idx);
                            }
                            if (fielderState[idx][5] == fielderState[idx][7]) {
                                --fielderState[idx][7];
                                // The falling orbit steps over 269 straight to 268, and wraps from
                                // below 0 to 359.
                                if (fielderState[idx][7] == 269) {
                                    fielderState[idx][7] = 268;
                                }
                                if (fielderState[idx][7] < 0) {
                                    fielderState[idx][7] = 359;
                                }
                                int dist2 = distance(fieldCenterX, fieldCenterY, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                                // + binds tighter than <<, so the circle point is summed in pixels
                                // and the sum is shifted into 12-bit fixed point.
                                fielderState[idx][8] = fieldCenterX + cosScaled(dist2, fielderState[idx][7]) << 12;
                                fielderState[idx][9] = fieldCenterY + sinScaled(dist2, fielderState[idx][7]) << 12;
                                int centerAngleNow = angleBetween(fieldCenterX, fieldCenterY, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                                if (centerAngleNow != fielderState[idx][7]) {
                                    --fielderState[idx][7];
                                    if (fielderState[idx][7] == 269) {
                                        fielderState[idx][7] = 268;
                                    }
                                    if (fielderState[idx][7] < 0) {
                                        fielderState[idx][7] = 359;
                                    }
                                    fielderState[idx][8] = fieldCenterX + cosScaled(dist2, fielderState[idx][7]) << 12;
                                    fielderState[idx][9] = fieldCenterY + sinScaled(dist2, fielderState[idx][7]) << 12;
                                }
                                int mark = fielderState[idx][7];
                                --mark;
                                if (mark < 0) {
                                    mark = 359;
                                }
                                fielderState[idx][11] = mark;
                                // Only this waypoint, one degree past [7], is kept. The earlier
                                // writes to [8] and [9] are overwritten.
                                fielderState[idx][8] = fieldCenterX + cosScaled(dist2, mark) << 12;
                                fielderState[idx][9] = fieldCenterY + sinScaled(dist2, mark) << 12;
                            }
                        } else if (fielderState[idx][6] == 2) {
                            if (fielderState[idx][4] != fieldingPlans[entryBase + idx][4] + 3) {
                                fielderState[idx][4] = fieldingPlans[entryBase + idx][4] + 3;
                                fielders[idx].setAnimation(fielderState[idx][4]);
                                clearFielderState(idx);
                            }
                            if (fielderState[idx][5] == fielderState[idx][7]) {
                                ++fielderState[idx][7];
                                if (fielderState[idx][7] > 359) {
                                    fielderState[idx][7] = 0;
                                }
                                int mark = fielderState[idx][7];
                                ++mark;
                                if (mark > 359) {
                                    mark = 0;
                                }
                                fielderState[idx][11] = mark;
                                int dist2 = distance(fieldCenterX, fieldCenterY, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                                fielderState[idx][8] = fieldCenterX + cosScaled(dist2, fielderState[idx][7]) << 12;
                                fielderState[idx][9] = fieldCenterY + sinScaled(dist2, fielderState[idx][7]) << 12;
                                int centerAngleNow = angleBetween(fieldCenterX, fieldCenterY, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                                if (centerAngleNow != fielderState[idx][7]) {
                                    ++fielderState[idx][7];
                                    if (fielderState[idx][7] > 359) {
                                        fielderState[idx][7] = 0;
                                    }
                                    mark = fielderState[idx][7];
                                    ++mark;
                                    if (mark > 359) {
                                        mark = 0;
                                    }
                                    fielderState[idx][11] = mark;
                                    fielderState[idx][8] = fieldCenterX + cosScaled(dist2, fielderState[idx][7]) << 12;
                                    fielderState[idx][9] = fieldCenterY + sinScaled(dist2, fielderState[idx][7]) << 12;
                                }
                                fielderState[idx][8] = fieldCenterX + cosScaled(dist2, mark) << 12;
                                fielderState[idx][9] = fieldCenterY + sinScaled(dist2, mark) << 12;
                            }
                        }
                        if (fielderState[idx][6] != 0) {
                            int targetAngle2 = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, fielderState[idx][8] >> 12, fielderState[idx][9] >> 12);
                            this.fielderState[idx][0] += cosScaled(speed, targetAngle2);
                            this.fielderState[idx][1] += sinScaled(speed, targetAngle2);
                            int fielderAngle = angleBetween(shotOriginX, shotOriginY, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                            // No stop check runs in the first three ticks of chaseTicks.
                            if (chaseTicks > 3) {
                                // Orbiting stops once the fielder's angle from the shot origin
                                // passes ballDirection. The 314 and 46 terms keep a pair that lies
                                // across the 0/360 wrap from counting as passed.
                                if (fielderState[idx][6] == 1 && fielderAngle < ballDirection && (ballDirection <= 314 || fielderAngle >= 46)) fielderState[idx][6] = 0;
                                if (fielderState[idx][6] == 2 && fielderAngle > ballDirection && (ballDirection >= 46 || fielderAngle <= 314)) fielderState[idx][6] = 0;
                            }
                        } else {
                            // The +4 check stops chase() and chaseBall() repeating once chaseBall
                            // has switched to that animation. A ballHeights of -50 or less skips
                            // the chase.
                            if (fielderState[idx][4] != fieldingPlans[entryBase + idx][4] + 4 && ballHeights[targetGridRow][ballHeightIndex] > -50) {
                                chase(idx);
                                chaseBall(ballDirection, idx);
                            }
                            moveFielder(idx, ballDirection);
                            resetSameZone(idx, true);
                        }
                    } else {
                        if (fielderState[idx][4] != fieldingPlans[entryBase + idx][4] + 4 && ballHeights[targetGridRow][ballHeightIndex] > -50) {
                            chase(idx);
                            chaseBall(ballDirection, idx);
                        }
                        fielderState[idx][6] = 0;
                        moveFielder(idx, ballDirection);
                        resetSameZone(idx, true);
                    }
                    if (collidesWithFielder(idx)) {
                        // Contact while ballHeights lies strictly between -55 and -20 counts as a
                        // dismissal, unless noBallCalled or isFreeHit is set. At -20 or above the
                        // fielder picks up and throws. At -55 or below nothing happens here.
                        if (ballHeights[targetGridRow][ballHeightIndex] > -55 && ballHeights[targetGridRow][ballHeightIndex] < -20) {
                            fielderState[idx][2] = 4;
                            fielderState[idx][4] = fieldingPlans[entryBase + idx][4] + 5;
                            fielders[idx].setAnimation(fielderState[idx][4]);
                            resetOthers(idx);
                            clearFielderState(idx);
                            this.actors[3][3] = 10;
                            if (!noBallCalled && !isFreeHit) {
                                umpireSignal = 2;
                                dismissed = true;
                                setSpriteFrame(6, 2, 2);
                                if (this.actors[3][3] != 8 && !this.inReplay) {
                                    ++wicketCount;
                                    if (gameMode == 1) ++wicketsTaken;
                                    if (gameMode == 1 && !playerSpecialBall) {
                                        // Adding 50 and then clamping leaves playerPower at 50 from
                                        // any starting value of 0 or more. cpuPower below works the
                                        // same way.
                                        playerPower += 50;
                                        if (playerPower > 50) {
                                            playerPower = 50;
                                        }
                                    } else if (gameMode == 0 && !cpuSpecialBall) {
                                        cpuPower += 50;
                                        if (cpuPower > 50) {
                                            cpuPower = 50;
                                        }
                                    }
                                    checkHatrick();
                                    // Column 17 is written, so batStatColumns and ballStatColumns
                                    // must be 18 or more.
                                    playerStats[strikerIndex][15] = 1;
                                    playerStats[strikerIndex][17] = 1;
                                    bowlerStats[bowlerIndex][17] = bowlerStats[bowlerIndex][17] + 1;
                                    debugLog(new StringBuffer("NO_OF_WICKETS").append(wicketCount).toString());
                                }
                                break;
                            }
                            if (!noBallCalled && !isFreeHit) {
                                break;
                            }
                            // This is reached only with noBallCalled or isFreeHit set. The fielder
                            // goes to throw state 3 instead of a dismissal being counted.
                            fielderState[idx][2] = 3;
                            throwPending = false;
                            fielderState[idx][4] = fieldingPlans[entryBase + idx][4] + 4;
                            fielders[idx].setAnimation(fielderState[idx][4]);
                            clearFielderState(idx);
                            actors[3][3] = 10;
                            debugLog("here in action");
                            break;
                        }
                        if (ballHeights[targetGridRow][ballHeightIndex] > -20) {
                            throwPending = false;
                            fielderState[idx][2] = 3;
                            if (fielderState[idx][4] != fieldingPlans[entryBase + idx][4] + 4) {
                                fielderState[idx][4] = fieldingPlans[entryBase + idx][4] + 4;
                                fielders[idx].setAnimation(fielderState[idx][4]);
                                clearFielderState(idx);
                            }
                            resetOthers(idx);
                            actors[3][3] = 10;
                        }
                    }
                    break;
                }
                case 3: {
                    // The throw happens on frame 5, or on any frame past 3 while no throw is
                    // pending. Once throwPending is set, only frame 5 gets through.
                    if (fielders[idx].getFrame() != 5 && (fielders[idx].getFrame() <= 3 || throwPending)) {
                        break;
                    }
                    throwPending = true;
                    // throwOffsetY is cleared before chooseKeeperPose() and read after it, in
                    // throwY.
                    throwOffsetY = 0;
                    chooseKeeperPose();
                    int throwX = fieldCenterX - 64 + this.keeperPositions[bowlerStyle][0];
                    int throwY = fieldCenterY - 80 + this.keeperPositions[bowlerStyle][1] + throwOffsetY;
                    ballAngle = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, throwX, throwY);
                    ballDistance = distanceBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, throwX, throwY);
                    int throwDist = distance(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, throwX, throwY);
                    int landX = (fielderState[idx][0] >> 12) + cosScaled(throwDist, ballAngle);
                    int landY = (fielderState[idx][1] >> 12) + sinScaled(throwDist, ballAngle);
                    // The aim is limited to whole degrees, so the neighbours one degree to either
                    // side are tried as well.
                    int landPlusX = (fielderState[idx][0] >> 12) + cosScaled(throwDist, ballAngle + 1);
                    int landPlusY = (fielderState[idx][1] >> 12) + sinScaled(throwDist, ballAngle + 1);
                    int landMinusX = (fielderState[idx][0] >> 12) + cosScaled(throwDist, ballAngle - 1);
                    int landMinusY = (fielderState[idx][1] >> 12) + sinScaled(throwDist, ballAngle - 1);
                    int[] boundingBox = new int[5];
                    this.sprites[4][0].getFrameBounds(boundingBox, 0);
                    int dist1 = distance(landX, landY, throwX, throwY);
                    int dist2 = distance(landPlusX, landPlusY, throwX, throwY);
                    int dist3 = distance(landMinusX, landMinusY, throwX, throwY);
                    int boundingBoxX = boundingBox[0] + throwX;
                    int boundingBoxY = boundingBox[1] + throwY;
                    int boundingBoxW = boundingBox[2];
                    int boundingBoxH = boundingBox[3];
                    // nudge the throw angle by one degree if that lands closer and still inside the target box
                    if (dist2 < dist1 && dist2 < dist3 && pointInRect(landPlusX, landPlusY, boundingBoxX, boundingBoxY, boundingBoxW, boundingBoxH))
                        ++ballAngle;
                    else if (dist3 < dist1 && dist3 < dist2 && pointInRect(landMinusX, landMinusY, boundingBoxX, boundingBoxY, boundingBoxW, boundingBoxH))
                        --ballAngle;
                    planKeeperThrow(0, 0);
                    // State 5 holds the ball until a throw to the bowler's end or to the keeper is
                    // chosen.
                    fielderState[idx][2] = 5;
                    if (gameMode == 1 && !inReplay) {
                        sprites[5][8].setAnimation(17);
                        sprites[5][9].setAnimation(18);
                        break;
                    }
                    break;
                }
                case 5: {
                    choosingThrow = true;
                    int entryBaseLocal = formationIndex * 9;
                    int throwChoice = 0;
                    if (gameMode == 0) {
                        // In mode 0 the choice is random: prob 1 throws to the bowler's end and
                        // prob 2 to the keeper.
                        if (randomRange(0, 1) == 0) {
                            throwChoice = 1;
                        } else {
                            throwChoice = 2;
                        }
                    }
                    // && binds tighter than ||, so this reads (a throw key, barFill below 5 and
                    // mode 1) or (mode 0 and prob 1).
                    if ((isNum8Pressed() || isDownPressed()) && barFill < 5 && gameMode == 1 || gameMode == 0 && throwChoice == 1) {
                        // throw to the bowler's end
                        throwTarget = 2;
                        if (gameMode == 1) {
                            sprites[5][9].setAnimation(20);
                        }
                        choosingThrow = false;
                        throwOffsetY = 0;
                        int throwX = fieldCenterX - 64 + this.keeperPositions[bowlerStyle][0] + 50;
                        // The throw aims 50 pixels right of and 83 pixels below the batsman slot.
                        int throwAimY = fieldCenterY - 80 + this.keeperPositions[bowlerStyle][1] + throwOffsetY + 83;
                        debugLog(new StringBuffer(" wktYwktY ").append(throwAimY).toString());
                        ballAngle = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, throwX, throwAimY);
                        // These fixed angles replace the aimed one for the listed computeAngle()
                        // values. They are applied before the nudge, which can still move them by
                        // one degree.
                        int currentAngle = computeAngle();
                        if (currentAngle == 260) {
                            ballAngle = 78;
                        }
                        if (currentAngle >= 310 && currentAngle <= 315) {
                            ballAngle = 144;
                        }
                        if (currentAngle == 328) {
                            ballAngle = 160;
                        }
                        ballDistance = distanceBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, throwX, throwAimY);
                        int throwDist = distance(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, throwX, throwAimY);
                        int landX = (fielderState[idx][0] >> 12) + cosScaled(throwDist, ballAngle);
                        int landY = (fielderState[idx][1] >> 12) + sinScaled(throwDist, ballAngle);
                        int landPlusX = (fielderState[idx][0] >> 12) + cosScaled(throwDist, ballAngle + 1);
                        int landPlusY = (fielderState[idx][1] >> 12) + sinScaled(throwDist, ballAngle + 1);
                        int landMinusX = (fielderState[idx][0] >> 12) + cosScaled(throwDist, ballAngle - 1);
                        int landMinusY = (fielderState[idx][1] >> 12) + sinScaled(throwDist, ballAngle - 1);
                        int[] boundingBox2 = new int[5];
                        this.sprites[1][0].getFrameBounds(boundingBox2, 0);
                        int dist1 = distance(landX, landY, throwX, throwAimY);
                        int dist2 = distance(landPlusX, landPlusY, throwX, throwAimY);
                        int dist3 = distance(landMinusX, landMinusY, throwX, throwAimY);
                        int boundingBoxX = boundingBox2[0] + throwX;
                        int boundingBoxY = boundingBox2[1] + throwAimY;
                        int boundingBoxW = boundingBox2[2];
                        int boundingBoxH = boundingBox2[3];
                        // This is the same one-degree nudge as in state 3, here tested against the
                        // sprites[1][0] frame at the bowler's-end point.
                        if (dist2 < dist1 && dist2 < dist3 && pointInRect(landPlusX, landPlusY, boundingBoxX, boundingBoxY, boundingBoxW, boundingBoxH))
                            ++ballAngle;
                        else if (dist3 < dist1 && dist3 < dist2 && pointInRect(landMinusX, landMinusY, boundingBoxX, boundingBoxY, boundingBoxW, boundingBoxH))
                            --ballAngle;
                        debugLog("FIELDER_THROW_AT_BOWLER");
                        fielderState[idx][4] = fieldingPlans[entryBaseLocal + idx][4] + 4;
                        fielders[idx].setAnimation(fielderState[idx][4]);
                        clearFielderState(idx);
                        actors[3][3] = 11;
                        bowlerStumpAnim = computeAngleSlot(ballAngle);
                        debugLog(new StringBuffer("  WHICHBOWLERSTUMPANIM  ").append(bowlerStumpAnim).toString());
                        this.actors[4][3] = 5;
                        // The slot picks a bowlerStumpAnims row holding x and y for actors[4] and
                        // the animation for sprites[1][0]. bowlerStumpAnims needs at least five
                        // rows.
                        this.actors[4][1] = LookupTables.bowlerStumpAnims[bowlerStumpAnim][0];
                        this.actors[4][2] = LookupTables.bowlerStumpAnims[bowlerStumpAnim][1];
                        this.sprites[1][0].setAnimation(LookupTables.bowlerStumpAnims[bowlerStumpAnim][2]);
                        planBowlerThrow(0, 0);
                        // Both throws return the fielder to state 0 and empty barFill.
                        fielderState[idx][2] = 0;
                        barFill = 0;
                    } else if ((barFill < 5 && (!isNum2Pressed() && !isUpPressed() || barFill >= 5) || gameMode != 1) && (gameMode != 0 || throwChoice != 2)) {
                        break;
                    } else {
                        // throw to the keeper
                        this.throwTarget = 1;
                        choosingThrow = false;
                        if (gameMode == 1) {
                            this.sprites[5][8].setAnimation(19);
                        }
                        bowlerStumpAnim = computeAngleSlot(ballAngle);
                        debugLog(new StringBuffer("  WHICHBOWLERSTUMPANIM  ").append(bowlerStumpAnim).toString());
                        this.actors[4][3] = 5;
                        this.actors[4][1] = LookupTables.bowlerStumpAnims[bowlerStumpAnim][0];
                        this.actors[4][2] = LookupTables.bowlerStumpAnims[bowlerStumpAnim][1];
                        this.sprites[1][0].setAnimation(LookupTables.bowlerStumpAnims[bowlerStumpAnim][2]);
                        debugLog("FIELDER_THROW_AT_KEEPER");
                        fielderState[idx][4] = fieldingPlans[entryBaseLocal + idx][4] + 4;
                        fielders[idx].setAnimation(fielderState[idx][4]);
                        clearFielderState(idx);
                        actors[3][3] = 11;
                        fielderState[idx][2] = 0;
                        barFill = 0;
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // A ball at rest that no fielder chases lets the ball's state 7 look for a chaser again.
        if (!chased && ballSpeeds[0] == 0) {
            fielderIdle = true;
        }
    }

    public int computeAngleSlot(int angle) {
        int index = 0;
        int angleNow = computeAngle();
        // The slot follows computeAngle(): 160–200 gives 1, 201–300 gives 0, 90–159 gives 2, 20–89
        // gives 3, and below 20 or 301–360 gives 4. Anything above 360 falls back to 0. For
        // example, 175 gives slot 1.
        if (angleNow >= 160 && angleNow <= 200) {
            index = 1;
        } else if (angleNow > 200 && angleNow <= 300) {
            index = 0;
        } else if (angleNow < 160 && angleNow >= 90) {
            index = 2;
        } else if (angleNow < 90 && angleNow >= 20) {
            index = 3;
        } else if (angleNow < 20 || angleNow > 300 && angleNow <= 360) {
            index = 4;
        }
        return index;
    }

    /**
     * Switches the fielder to animation +4 once it is closer to the ball's screen point than the
     * ball's next step of ballSpeeds[0] * 2 along angle would reach.
     */
    private void chaseBall(int angle, int index) {
        int entryBase = formationIndex * 9;
        int stepX = cosScaled(ballSpeeds[0] * 2, angle);
        int stepY = sinScaled(ballSpeeds[0] * 2, angle);
        int ballWorldX = cameraX + (ballX - scrollX);
        int ballWorldY = cameraY + (ballY - scrollY);
        if (distance(ballWorldX, ballWorldY, ballWorldX + stepX, ballWorldY + stepY) > distance(ballWorldX, ballWorldY, fielderState[index][0] >> 12, fielderState[index][1] >> 12)) {
            fielderState[index][4] = fieldingPlans[entryBase + index][4] + 4;
            fielders[index].setAnimation(fielderState[index][4]);
            clearFielderState(index);
        }
    }

    /**
     * Edges count as outside: a point with x == rx or x == rx + rw is rejected.
     */
    public boolean pointInRect(int x, int y, int rx, int ry, int rw, int rh) {
        if (x > rx && x < rx + rw && y > ry && y < ry + rh) {
            return true;
        }
        return false;
    }

    /**
     * Steps copies of camera, ball and scroll along ballAngle, throwStep per step, until the ball
     * falls inside the sprites[4][0] frame at the batsman slot. On a hit it sets driftX, driftY,
     * driftStartX and driftStartY so the camera can move to fieldCenterX - 64, fieldCenterY - 80
     * within that many steps. Without a hit the drift stays 0. Only frameTicks and the drift fields
     * are written.
     */
    public void planKeeperThrow(int offsetX, int offsetY) {
        int camPx = cameraX;
        int camPy = cameraY;
        int ballPx = ballX;
        int ballPy = ballY;
        this.frameTicks = 0;
        int box[] = new int[5];
        this.sprites[4][0].getFrameBounds(box, 0);
        int scrollPx = this.scrollX;
        int scrollPy = this.scrollY;
        int stepDx = cosScaled(this.throwStep, this.ballAngle);
        int stepDy = sinScaled(this.throwStep, this.ballAngle);
        int restX = this.fieldCenterX - 64;
        int restY = this.fieldCenterY - 80;
        int steps = 0;
        boolean hit = false;
        // n caps the scan at boundaryWidth / throwStep steps. throwStep must not be 0. A
        // boundaryWidth below throwStep gives no steps, no hit and zero drift.
        int n = this.boundaryWidth / this.throwStep;
        do {
            if (n <= 0) {
                break;
            }
            steps++;
            camPx += stepDx;
            camPy += stepDy;
            ballPx += stepDx;
            ballPy += stepDy;
            scrollPx += stepDx;
            scrollPy += stepDy;
            // ballPx and scrollPx take the same step, so ballPx - scrollPx never changes. It is
            // the target box, offset by -scrollPx, that sweeps past the ball.
            int relX = this.keeperPositions[bowlerStyle][0] + box[0] - scrollPx;
            int relY = this.keeperPositions[bowlerStyle][1] + box[1] - scrollPy;
            int boundW = box[2];
            int boundH = box[3];
            if (ballPx - scrollPx > relX && ballPx - scrollPx < relX + boundW && ballPy - scrollPy > relY && ballPy - scrollPy < relY + boundH) {
                hit = true;
                break;
            }
            n--;
        } while (true);
        this.driftX = 0;
        this.driftY = 0;
        if (hit) {
            int dxCam = restX - camPx;
            int dyCam = restY - camPy;
            int absDx = Math.abs(dxCam);
            int absDy = Math.abs(dyCam);
            int signX = 1;
            int signY = 1;
            if (dxCam < 0) {
                signX = -1;
            }
            if (dyCam < 0) {
                signY = -1;
            }
            if (absDx >= steps) {
                this.driftX = 1;
                // driftX becomes the smallest per-tick move that covers absDx within steps ticks.
                // For absDx 50 and steps 12: 50/1, 50/2 and 50/3 all exceed 12, and 50/4 is 12, so
                // driftX is 4 and driftStartX is 12 - 12 = 0.
                while (absDx / this.driftX > steps) {
                    this.driftX++;
                }
                this.driftStartX = steps - absDx / this.driftX;
                this.driftX = this.driftX * signX;
            } else {
                this.driftX = 1 * signX;
                // When there are fewer pixels than steps, the move is one pixel per tick and
                // driftStartX counts the spare ticks. For absDx 5 over 12 steps, driftStartX is 7.
                this.driftStartX = steps - absDx;
            }
            if (absDy >= steps) {
                this.driftY = 1;
                while (absDy / this.driftY > steps) {
                    this.driftY++;
                }
                this.driftStartY = steps - absDy / this.driftY;
                this.driftY = this.driftY * signY;
                return;
            }
            this.driftY = 1 * signY;
            this.driftStartY = steps - absDy;
        }
    }

    /**
     * Returns true when the ball's screen point lies strictly inside the sprites[1][0] frame
     * placed at actors[4][1], actors[4][2].
     */
    public boolean isBallAtBowler() {
        int box[] = new int[5];
        this.sprites[1][0].getFrameBounds(box, 0);
        int boxX = this.actors[4][1] + box[0] - this.scrollX;
        int boxY = this.actors[4][2] + box[1] - this.scrollY;
        int boxW = box[2];
        int boxH = box[3];
        if (this.ballX - this.scrollX > boxX && this.ballX - this.scrollX < boxX + boxW && this.ballY - this.scrollY > boxY && this.ballY - this.scrollY < boxY + boxH) {
            return true;
        }
        return false;
    }

    public static byte hatrickCount = 0;
    public static byte hatrickTimer = 0;
    public int randomIndex = 0;

    public final boolean isInView(int objX, int objY, int width, int height) {
        // The view is 128x160. Strict comparisons mean an object that only touches an edge is not
        // in view.
        return objX + width > cameraX
                && cameraX + 128 > objX
                && objY + height > cameraY
                && cameraY + 160 > objY;
    }

    private void resetOthers(int excludeIndex) {
        // Each formation takes 9 consecutive rows of fieldingPlans. Capping fielderCount at 9
        // leaves fielders 9 and 10 untouched.
        int base = formationIndex * 9;
        fielderCount = 9;

        for (int i = 0; i < fielderCount; i++) {
            if (excludeIndex == i) continue;

            fielderState[i][2] = 0;
            fielderState[i][4] = fieldingPlans[base + i][4];
            fielders[i].setAnimation(fielderState[i][4]);
            fielderState[i][6] = 0;
            clearFielderState(i);
        }
    }


    private void resetSameZone(int excludeIndex, boolean allowOverlap) {
        int base = formationIndex * 9;
        int zone = zoneOf(excludeIndex);
        fielderCount = 9;

        for (int i = 0; i < fielderCount; i++) {
            // Only fielders whose state[2] is 1 are reset, and only those in the excluded
            // fielder's zone.
            if (fielderState[i][2] != 1) continue;
            if (excludeIndex == i) continue;

            if (zone == zoneOf(i)) {
                fielderState[i][2] = 0;
                fielderState[i][4] = fieldingPlans[base + i][4];
                fielders[i].setAnimation(fielderState[i][4]);
                fielderState[i][6] = 0;
                clearFielderState(i);
            }
        }
    }

    private int zoneOf(int idx) {
        // Shifting right by 12 drops the fraction of the 20.12 position. Fielders within 525 of
        // the centre are zone 0 and the rest are zone 1.
        int dist = distance(fieldCenterX, fieldCenterY, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
        return dist < 525 ? 0 : 1;
    }

    private void chase(int idx) {
        int base = formationIndex * 9;

        // The chase animation is the formation's entry plus 2. It is set only when it differs, so
        // clearFielderState does not restart it every frame.
        if (fielderState[idx][4] != fieldingPlans[base + idx][4] + 2) {
            fielderState[idx][4] = fieldingPlans[base + idx][4] + 2;
            fielders[idx].setAnimation(fielderState[idx][4]);
            clearFielderState(idx);
        }

        // The ball's screen position is turned into world coordinates by adding the camera origin.
        int ballWorldX = cameraX + (ballX - scrollX);
        int ballWorldY = cameraY + (ballY - scrollY);

        int angle = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, ballWorldX, ballWorldY);

        // A radius of 32768 in 20.12 fixed point is 8 whole units per call.
        fielderState[idx][0] += cosScaled(32768, angle);
        fielderState[idx][1] += sinScaled(32768, angle);
    }

    private void placeFielders() {
        int angle = 0;
        int placeRadius;

        placeRadius = 40;

        for (int i = 0; i < fielderState.length; i++) {
            // A state value outside 0..8 keeps the previous fielder's value (0 for the first
            // fielder).
            switch (fielderState[i][3]) {
                case 0: angle = 100; break;
                case 1: angle = 130; break;
                case 2: angle = 160; break;
                case 3: angle = 200; break;
                case 4: angle = 220; break;
                case 5: angle = 320; break;
                case 6: angle = 350; break;
                case 7: angle = 30; break;
                case 8: angle = 60; break;
            }

            // Extra manual fielders
            if (i == 9) {
                fielders[9].setAnimation(12);
                fielders[9].setTransform(0);
                fielderState[9][4] = 12;
                angle = 250;
            } else if (i == 10) {
                fielders[10].setAnimation(12);
                fielders[10].setTransform(2);
                fielderState[10][4] = 12;
                angle = 290;
            }

            // positions are stored in 20.12 fixed point
            fielderState[i][0] = (ballX2 + cosScaled(placeRadius, angle)) << 12;
            fielderState[i][1] = (ballY2 + sinScaled(placeRadius, angle)) << 12;
        }
    }

    private void faceFielderHome(int idx) {
        // This always uses formation 0, whatever formationIndex is.
        int base = 0 * 9;

        int angle = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12,
                fieldingPlans[base + idx][0] >> 12, fieldingPlans[base + idx][1] >> 12);

        // The facing comes from the angle to the home position. Values below 25 or above 320 fall
        // to animation 8.
        if (angle >= 25 && angle <= 320) {
            if (angle > 24 && angle < 90) {
                fielders[idx].setAnimation(14); fielders[idx].setTransform(0);
            } else if (angle > 89 && angle < 150) {
                fielders[idx].setAnimation(14); fielders[idx].setTransform(2);
            } else if (angle > 149 && angle < 215) {
                fielders[idx].setAnimation(8); fielders[idx].setTransform(2);
            } else if (angle > 214 && angle < 270) {
                fielders[idx].setAnimation(2); fielders[idx].setTransform(2);
            } else if (angle > 269 && angle < 330) {
                fielders[idx].setAnimation(2); fielders[idx].setTransform(0);
            }
        } else {
            fielders[idx].setAnimation(8); fielders[idx].setTransform(0);
        }

        // Special overrides
        if (idx == 9 || idx == 10) {
            fielders[idx].setAnimation(2); fielders[idx].setTransform(0);
        }
    }

    public boolean isBallAtKeeper() {
        boolean hit = false;
        computeAngle();

        int[] box = new int[5];
        sprites[4][0].getFrameBounds(box, 0);
        int x = keeperPositions[bowlerStyle][0] + box[0] - scrollX;
        int y = keeperPositions[bowlerStyle][1] + box[1] - scrollY;
        int w = box[2];
        int h = box[3];
        // Strict comparisons mean a ball exactly on the box edge does not count as a hit.
        if ((ballX - scrollX) > x
                && (ballX - scrollX) < (x + w)
                && (ballY - scrollY) > y
                && (ballY - scrollY) < (y + h)) {
            hit = true;
        }

        return hit;
    }

    public boolean collidesWithFielder(int i) {
        boolean hit = false;
        int[] box = new int[5];
        fielders[i].getFrameBounds(box, 0);
        int x = (fielderState[i][0] >> 12) + box[0] - cameraX;
        int y = (fielderState[i][1] >> 12) + box[1] - cameraY;
        int w = box[2];
        int h = box[3];
        // A hit is either the ball point inside the fielder box or a 10x10 box centred on the ball
        // overlapping it.
        if (pointInRect(ballX - scrollX, ballY - scrollY, x, y, w, h) || rectsOverlap
                (ballX - scrollX - 5, ballY - scrollY - 5, 10, 10, x, y, w, h)) { //ball rect vs player rect
            hit = true;
            debugLog("SDADASDDADADADDDASD  ");
        }
        return hit;
    }

    public final boolean rectsOverlap(int ax, int ay, int aw, int ah, int bx, int by, int bw, int bh) {
        return ax + aw > bx && bx + bw > ax && // x overlap
                ay + ah > by && by + bh > ay;   // y overlap
    }

    // Steps the ball along its heading until it enters the obstacle box, then
    // spreads the remaining camera offset over the number of steps taken.
    public void planBowlerThrow(int a, int b) {

        int tempCameraX;
        int tempCameraY;
        int tempBallX = 0;
        int tempBallY = 0;
        int steps = 0;

        tempCameraX = cameraX;
        tempCameraY = cameraY;
        tempBallX = ballX;
        tempBallY = ballY;

        frameTicks = 0;
        boolean hit = false;
        int[] box = new int[5];
        sprites[1][0].getFrameBounds(box, 0);
        int tempScrollX = scrollX;
        int tempScrollY = scrollY;
        int distX_Step;
        int distY_Step;
        int dx;
        int dy;
        // One step moves the camera, the ball and the obstacle origin by the same amount, so only
        // the obstacle box position relative to the moving origin changes.
        distX_Step = cosScaled(throwStep, ballAngle);
        distY_Step = sinScaled(throwStep, ballAngle);


        int rangeA = boundaryWidth;
        int rangeB = throwStep;

        int iterator = 0;
        // Integer division sets the step count, so a boundaryWidth below throwStep takes no steps
        // and gives no hit. A throwStep of 0 throws ArithmeticException.
        while (iterator < (rangeA / rangeB)) {
            iterator += 1;
            steps += 1;
            tempCameraX += distX_Step;
            tempCameraY += distY_Step;
            tempBallX += distX_Step;
            tempBallY += distY_Step;
            tempScrollX += distX_Step;
            tempScrollY += distY_Step;

            int rx = (actors[4][1]) + box[0] - tempScrollX;
            int ry = (actors[4][2]) + box[1] - tempScrollY;
            int w1 = box[2];
            int h1 = box[3];
            int ballRelX = tempBallX - tempScrollX;
            int ballRelY = tempBallY - tempScrollY;

            if (ballRelX > rx) {
                if (ballRelX < (rx + w1)) {
                    if (ballRelY > ry) {
                        if (ballRelY < (ry + h1)) {
                            hit = true;
                            break;
                        }
                    }
                }
            }
        }

        // Drift stays zero unless the ball entered the obstacle box.
        driftX = 0;
        driftY = 0;

        if (hit != false) {
            int xdif = 0;
            int ydif = 0;

            // The 64 and 80 are half of the 128x160 view used by isInView, so the drift aims to
            // put fieldCenterX/fieldCenterY in the middle of the screen.
            xdif = ((fieldCenterX - 64) - tempCameraX);
            ydif = ((fieldCenterY - 80) - tempCameraY);


            // ===== X axis =====
            if (Math.abs(xdif) >= steps) {
                dx = 1;

                // Smallest step that covers the offset within the steps taken
                while ((Math.abs(xdif) / dx) > steps) {
                    dx += 1;
                }

                driftStartX = (steps - Math.abs(xdif) / dx);

                // Preserve sign
                if (xdif < 0) {
                    dx = -dx;
                    driftX = dx;
                } else {
                    driftX = dx;
                }

            } else {
                // An offset smaller than the step count moves one unit per step. Example: xdif =
                // 2, steps = 4 gives driftX = 1 and driftStartX = 2. With xdif = 0,
                // driftStartX equals steps.
                driftX = 1;

                driftStartX = (steps - Math.abs(xdif));

                // Preserve sign
                if (xdif < 0) {
                    driftX = -driftX;
                }
            }

            // ===== Y axis =====
            if (Math.abs(ydif) >= steps) {
                dy = 1;

                while ((Math.abs(ydif) / dy) > steps) {
                    dy += 1;
                }

                driftStartY = (steps - Math.abs(ydif) / dy);

                if (ydif < 0) {
                    dy = -dy;
                    driftY = dy;
                } else {
                    driftY = dy;
                }

            } else {
                driftY = 1;

                driftStartY = (steps - Math.abs(ydif));
                if (ydif < 0) {
                    driftY = -driftY;
                }
            }

            debugLog(" XXX " + driftStartX + " xincr " + driftX);
            debugLog(" YYY " + driftStartY + " yDifIncr " + driftY);

        }
    }

    public void resetState() {
        outcomeSoundOffset = 0;
        // isSecondInnings is cleared before tickerType is chosen, so leaving screen 13 always uses
        // the narrower 0..2 range.
        if (SCREEN == 13) {
            isSecondInnings = false;
        }
        hatrickCount = 0;
        hatrickTimer = 0;
        finished = false;
        choosingThrow = false;
        blocked = false;
        attacking = false;
        hideHud = false;
        choosingThrow = false;
        bowlerPower = 160;
        if (isSecondInnings) {
            tickerType = randomRange(0, 4);
        } else {
            tickerType = randomRange(0, 2);
        }
        if (SCREEN == 13) {
            animTimer = 0;
            // The ball origin is restored before the formation is loaded below.
            ballX2 = savedOriginX;
            ballY2 = savedOriginY;

            cameraPhase = 0;
            cameraPhase = -1;
            SCREEN = 26;
        }

        // Mode 0 picks a formation by the overs bowled. Other modes pick the formation from
        // powerPlayFormations.
        if (gameMode == 0) {
            pickFormation();
        } else {
            randomIndex = randomRange(0, 2);
            formationIndex = powerPlayFormations[randomIndex];
            onInningsStart();
            loadFieldingPlans();
        }

    }

	public int leftKeySprite = -1;
	public boolean wonToss = false;
	public int cpuTossChoice = 0;
	public byte pendingAction = 0;
	public void update() {
		switch (SCREEN) {
			case 5:
				if (isLeftPressed()) {
					selectedIndex++;
					if (selectedIndex > 1) {
						selectedIndex = 0;
					} else {
						selectedIndex = 1;
					}
					refreshView(450);
				}

				if (isRightPressed()) {
					selectedIndex--;
					if (selectedIndex < 0) {
						selectedIndex = 1;
					} else {
						selectedIndex = 0;
					}
					refreshView(450);
				}

				if ((isLeftSoftPressed() || isFirePressed())) {
					loadTeams();
					SCREEN = 31;
				}
				if (isRightSoftPressed()) {
					playerTeamChoice = 0;
					cpuTeamChoice = 1;
					SCREEN = 4;
					refreshView(460);
				}
				break;
			case 8:
				if (scrollEnabled) {
					if (scrollContent()) {
						refreshView(450);
					}
				}

				if (isRightSoftPressed()) {
					SCREEN = 4;
					refreshView(555);
				}
				break;
			case 13:
				if (frameCounter < 70) {
					frameCounter++;
				}

				// The counter rises by one per frame, so loadAssets runs exactly once per visit,
				// on frame 5. planKeeperThrow below still runs every frame.
				switch (frameCounter) {
					case 5:
						loadActorTable();
						buildActors();
						break;
					case 71:
						spriteDefs[27] = null;
						sprites[27] = null;
						activePlayer = 0;
						resetState();
						matchesPlayed++;
						matchCounted = true;
						if (gameMode == 0) {
							SCREEN = 24;
						} else {
							SCREEN = 14;
							SCREEN = 26;
						}
						// If the strikerIndex row's first stat is one of these three values, it takes priority over
						// nonStrikerIndex. When neither row matches, strikerSpriteSlot and nonStrikerSpriteSlot keep
						// their previous values.
						if (playerStats[strikerIndex][0] == 78 || playerStats[strikerIndex][0] == 93 || playerStats[strikerIndex][0] == 108) {
							strikerSpriteSlot = 26;
							nonStrikerSpriteSlot = 0;
						} else if (playerStats[nonStrikerIndex][0] == 78 || playerStats[nonStrikerIndex][0] == 93 || playerStats[nonStrikerIndex][0] == 108) {
							strikerSpriteSlot = 0;
							nonStrikerSpriteSlot = 49;
						}
						frameCounter = 0;
						refreshView(556);
						break;
				}
				loadNextPart();
				break;
			case 14:
				updateActors();
				updateFielders();
				if (isRightSoftPressed()) {
					// The pause menu only opens while the ball is live.
					if (!inReplay) {
						SCREEN = 12;
						setSoftKeyMode(1);
						soundPlayer.pause();
						selectedIndex = 0;
						refreshView(3434);
						return;
					}
				}
				break;
			case 18:
				if (isUpPressed()) {
					selectedIndex = previousIndex(1);
					refreshView(450);
				}
				if (isDownPressed()) {
					selectedIndex = previousIndex(1);
					refreshView(450);
				}
				if (isLeftSoftPressed() || isFirePressed()) {
					switch (selectedIndex) {
						case 0:
							SCREEN = 24;
							gameMode = 0;
							lastMode = 1;
							break;
						case 1:
							SCREEN = 26;
							gameMode = 1;
							lastMode = 0;
							break;
					}
					selectedIndex = 0;
					SCREEN = 42;
					setSoftKeyMode(1);
					refreshView(450);
				}
				break;
			case 21:
				if (isLeftSoftPressed() || isFirePressed()) {
					// A random toss decides whether the player picks on screen 18 or goes to
					// screen 29.
					if (randomRange(0, 1) == 0) {
						wonToss = true;
						SCREEN = 18;
					} else {
						wonToss = false;
						SCREEN = 29;
						setSoftKeyMode(1);
					}
					refreshView(11);
				}
				break;
			case 22:
				if (!swapPending) {
					int i;
					if (isUpPressed() && selectedIndex > 0) {
						selectedIndex = previousIndex(10);
						if (isMovingRow) {
							// Move mode: the row under the cursor is saved, overwritten with the
							// clipboard copy, and the saved row is written into the slot just
							// left. The clipboard row therefore travels with the cursor, one swap
							// per key press.
							int savedPlayerRow [] = new int [8], savedBowlerRow[] = new int [12];
							for (i = 0; i < 8; ++i) {
								savedPlayerRow [i] = homePlayerData[selectedIndex][i];
								homePlayerData[selectedIndex][i] = clipboardStats[i];
							}
							for (i = 0; i < 12; ++i) {
								savedBowlerRow [i] = homeBowlerData[selectedIndex][i];
								homeBowlerData[selectedIndex][i] = clipboardDetails[i];
							}
							if (selectedIndex < 10) {
								for (i = 0; i < 8; ++i) {
									homePlayerData[selectedIndex + 1][i] = savedPlayerRow [i];
								}
								for (i = 0; i < 12; ++i) {
									homeBowlerData[selectedIndex + 1][i] = savedBowlerRow [i];
								}
							}
						}
						refreshView(450);
					}
					if (isDownPressed() && selectedIndex < 10) {
						selectedIndex = nextIndex(10);
						if (isMovingRow) {
							// Same as the upward move, but the displaced row goes into the slot
							// above (selectedIndex - 1).
							int savedPlayerRow [] = new int [8], savedBowlerRow[] = new int [12];
							for (i = 0; i < 8; ++i) {
								savedPlayerRow [i] = homePlayerData[selectedIndex][i];
								homePlayerData[selectedIndex][i] = clipboardStats[i];
							}
							for (i = 0; i < 12; ++i) {
								savedBowlerRow [i] = homeBowlerData[selectedIndex][i];
								homeBowlerData[selectedIndex][i] = clipboardDetails[i];
							}
							if (selectedIndex > 0) {
								for (i = 0; i < 8; ++i) {
									homePlayerData[selectedIndex - 1][i] = savedPlayerRow [i];
								}
								for (i = 0; i < 12; ++i) {
									homeBowlerData[selectedIndex - 1][i] = savedBowlerRow [i];
								}
							}
						}
						refreshView(450);
					}
				} else {
					int i;
					if (isUpPressed() && selectedIndex > 0) {
						selectedIndex = previousIndex(10);
						refreshView(450);
					}
					if (isDownPressed() && selectedIndex < 10) {
						selectedIndex = nextIndex(10);
						refreshView(450);
					}

					// Swaps all 8 homePlayerData columns and all 12 homeBowlerData columns between the
					// row chosen on screen 23 (swapRow) and the cursor row. The swap only
					// happens when isRowLocked rejects the cursor row.
					if ((isFirePressed() || isNum5Pressed())
							&& swapPending && !isRowLocked(selectedIndex)) {
						swapPending = false;
						int index = swapRow;
						int tempPlayerRow [][] = new int [1][8];
						int tempBowlerRow [][] = new int [1][12];
						for (i = 0; i < 8; ++i) {
							tempPlayerRow [0][i] = homePlayerData[index][i];
						}
						for (i = 0; i < 12; ++i) {
							tempBowlerRow [0][i] = homeBowlerData[index][i];
						}
						for (i = 0; i < 8; ++i) {
							homePlayerData[index][i] = homePlayerData[selectedIndex][i];
							homePlayerData[selectedIndex][i] = tempPlayerRow [0][i];
						}
						for (i = 0; i < 12; ++i) {
							homeBowlerData[index][i] = homeBowlerData[selectedIndex][i];
							homeBowlerData[selectedIndex][i] = tempBowlerRow [0][i];
						}
						setSoftKeyMode(1);
						refreshView(450);
					}

					if (isRightSoftPressed() && swapPending) {
						swapPending = false;
						swapRow = 0;
						setSoftKeyMode(1);
					}
				}
				// Confirming leaves for the toss only when neither move mode nor a pending swap is
				// active.
				if ((isLeftSoftPressed() || isFirePressed()) && !isMovingRow && !swapPending) {
					swapPending = false;
					swapRow = 0;
					SCREEN = 21;
					refreshView(45);
				}
				if (isStarPressed()) {
					if (!swapPending) {
						isMovingRow = false;
						SCREEN = 23;
						refreshView(45);
					}
				}
				break;
			case 23:
				if (isUpPressed() && selectedIndex > 0 && !confirmPending) {
					selectedIndex = previousIndex(3);
					refreshView(45);
				} else if (isDownPressed() && selectedIndex < 4 && !confirmPending) {
					selectedIndex = nextIndex(3);
					refreshView(45);
				}
				if (isFirePressed() || isNum5Pressed()) {
					swapPending = true;
					// Rows picked here are addressed from 11 upward: choosing entry 2 stores
					// swapRow 13 for the swap on screen 22.
					swapRow = 11 + selectedIndex;
					SCREEN = 22;
					setSoftKeyMode(3);
					refreshView(45);
				}
				if (isRightSoftPressed() && !confirmPending) {
					SCREEN = 22;
					setSoftKeyMode(1);
					refreshView(45);
				}
				break;
			case 24:
				// i is declared at switch scope, so later cases such as 28 share it; each of them
				// assigns it before reading it.
				int i = 0;
				// Toggles move mode. The current row is copied into the clipboard both when the
				// mode is turned on and when it is turned off.
				if (isNum5Pressed() && wicketCount < 9) {
					if (isMovingRow) {
						setSoftKeyMode(1);
						isMovingRow = false;
					} else {
						leftKeySprite = -1;
						rightKeySprite = -1;
						isMovingRow = true;
					}
					for (i = 0; i < 8; ++i) {
						clipboardStats[i] = homePlayerData[selectedIndex][i];
					}

					for (i = 0; i < 12; ++i) {
						clipboardDetails[i] = homeBowlerData[selectedIndex][i];
					}
					refreshView(11);
				}

				// Once wickets have fallen, rows up to 1 + wicketCount are locked. For example,
				// with wicketCount 2 the cursor cannot move above row 3, and previousIndex is
				// given 10 - 3 = 7.
				if (isUpPressed() && selectedIndex > (wicketCount > 0 ? 1 + wicketCount : 0)) {
					selectedIndex = previousIndex(wicketCount > 0 ? 10 - (1 + wicketCount) : 10);
					if (isMovingRow) {
						// Same swap as on screen 22, so the clipboard row follows the cursor.
						// homePlayerData rows have 8 columns and homeBowlerData rows have 12, matching
						// the clipboard arrays.
						int savedPlayerRow [] = new int [8], savedBowlerRow[] = new int [12];
						for (i = 0; i < 8; ++i) {
							savedPlayerRow [i] = homePlayerData[selectedIndex][i];
							homePlayerData[selectedIndex][i] = clipboardStats[i];
						}

						for (i = 0; i < 12; ++i) {
							savedBowlerRow [i] = homeBowlerData[selectedIndex][i];
							homeBowlerData[selectedIndex][i] = clipboardDetails[i];
						}
						if (selectedIndex < 10) {
							for (i = 0; i < 8; ++i) {
								homePlayerData[selectedIndex + 1][i] = savedPlayerRow [i];
							}
							for (i = 0; i < 12; ++i) {
								homeBowlerData[selectedIndex + 1][i] = savedBowlerRow [i];
							}
						}
					}
					refreshView(450);
				}
				if (isDownPressed() && selectedIndex < 10) {
					selectedIndex = nextIndex(10);
					if (isMovingRow) {
						int savedPlayerRow [] = new int [8], savedBowlerRow[] = new int [12];
						for (i = 0; i < 8; ++i) {
							savedPlayerRow [i] = homePlayerData[selectedIndex][i];
							homePlayerData[selectedIndex][i] = clipboardStats[i];
						}
						for (i = 0; i < 12; ++i) {
							savedBowlerRow [i] = homeBowlerData[selectedIndex][i];
							homeBowlerData[selectedIndex][i] = clipboardDetails[i];
						}
						if (selectedIndex > 0) {
							for (i = 0; i < 8; ++i) {
								homePlayerData[selectedIndex - 1][i] = savedPlayerRow [i];
							}
							for (i = 0; i < 12; ++i) {
								homeBowlerData[selectedIndex - 1][i] = savedBowlerRow [i];
							}
						}
					}
					refreshView(450);
				}
				if (isLeftSoftPressed() || isFirePressed()) {
					if (!isMovingRow) {
						strikerSpriteSlot = 0;
						nonStrikerSpriteSlot = 0;
						if (gameMode == 0) {
							// The row whose first value equals the starPlayerIds entry gets 26. If both
							// rows match, nonStrikerIndex wins because it is checked second. If neither
							// matches, both stay 0.
							if (homePlayerData[strikerIndex][0] == LookupTables.starPlayerIds[homeTeam]) {
								strikerSpriteSlot = 26;
								nonStrikerSpriteSlot = 0;
							}
							if (homePlayerData[nonStrikerIndex][0] == LookupTables.starPlayerIds[homeTeam]) {
								strikerSpriteSlot = 0;
								nonStrikerSpriteSlot = 26;
							}
							if (homePlayerData[strikerIndex][0] != LookupTables.starPlayerIds[homeTeam] && homePlayerData[nonStrikerIndex][0] != LookupTables.starPlayerIds[homeTeam]) {
								strikerSpriteSlot = 0;
								nonStrikerSpriteSlot = 0;
							}
						} else {
							// Same selection as above, but it uses the alternate lineup and the
							// awayTeam entry of starPlayerIds.
							if (awayPlayerData[strikerIndex][0] == LookupTables.starPlayerIds[awayTeam]) {
								strikerSpriteSlot = 26;
								nonStrikerSpriteSlot = 0;
							}
							if (awayPlayerData[nonStrikerIndex][0] == LookupTables.starPlayerIds[awayTeam]) {
								strikerSpriteSlot = 0;
								nonStrikerSpriteSlot = 26;
							}
							if (awayPlayerData[strikerIndex][0] != LookupTables.starPlayerIds[awayTeam] && awayPlayerData[nonStrikerIndex][0] != LookupTables.starPlayerIds[awayTeam]) {
								strikerSpriteSlot = 0;
								nonStrikerSpriteSlot = 0;
							}
						}
						loadBatterStats();
						onInningsStart();
						// activePlayer becomes the first of rows 0..10 whose column 4 is 2. If
						// there is none, it keeps its old value.
						for (i = 0; i < 11; ++i) {
							if (homeBowlerData[i][4] == 2) {
								activePlayer = i;
								break;
							}
						}

						if (wicketCount > 0) {
							SCREEN = 40;
							pendingAction = 0;
						} else {
							if (!isSecondInnings) {
								SCREEN = 14;
								if (gameMode == 0) {
									bowlerType = bowlerStats[bowlerIndex][1];
									bowlerStyle = LookupTables.bowlerTypeStats[bowlerType][5];
									// The old references are dropped before loading, so the
									// previous images need not stay reachable while the new ones
									// load. The sprite wrapper is rebuilt around the freshly
									// loaded image.
									if (LookupTables.starPlayerIds[awayTeam] == bowlerStats[bowlerIndex][0]) {
										playerFrames[3] = null;
										spriteDefs[1] = null;
										sprites[1] = null;
										playerFrames[3] = ImageLoader.loadFrames(LookupTables.frameSetIds[awayTeam + 5]);
										spriteDefs[1] = ImageLoader.loadSprite(LookupTables.spriteIds[awayTeam + 5]);
										spriteDefs[1].setFrames(playerFrames[3]);
										sprites[1] = new Sprite2[1];
										sprites[1][0] = new Sprite2();
										sprites[1][0].setSprite(spriteDefs[1]);
									} else {
										playerFrames[1] = null;
										spriteDefs[1] = null;
										sprites[1] = null;
										// When the bowler's first stat does not match, the shared
										// image is used, tinted with the away team's palette.
										playerFrames[1] = ImageLoader.loadFramesWithPalette(LookupTables.frameSetIds[1],
												ImageLoader.loadPalette(LookupTables.teamPaletteIds[awayTeam][1]));
										spriteDefs[1] = ImageLoader.loadSprite(LookupTables.spriteIds[1]);
										spriteDefs[1].setFrames(playerFrames[1]);
										sprites[1] = new Sprite2[1];
										sprites[1][0] = new Sprite2();
										sprites[1][0].setSprite(spriteDefs[1]);
									}
								}
							} else {
								SCREEN = 26;
							}
							System.out.println(" SCRENNNNNNNNNN *******" + SCREEN);
						}
						refreshView(45);
					}
				}
				break;
			case 25:
				if (isLeftSoftPressed() || isFirePressed()) {
					// The innings ends on 10 wickets, when oversBowled reaches oversLimit, or
					// when isInningsOver reports it.
					if (wicketCount == 10 || oversBowled == oversLimit || isInningsOver()) {
						SCREEN = 28;
					} else {
						if (gameMode == 0) {
							SCREEN = 24;
						} else {
							loadBatterStats();
							SCREEN = 40;
							pendingAction = 0;
						}
					}
					refreshView(511);
				}
				break;
			case 26:
				if (gameMode == 1) {
					if (isUpPressed()) {
						selectedIndex = previousIndex(lastEligibleIndex);
						refreshView(11);
					}
					if (isDownPressed()) {
						selectedIndex = nextIndex(lastEligibleIndex);
						refreshView(437);
					}
					if (isLeftSoftPressed() || isFirePressed()) {
						// chosenBowler comes from eligibleBowlers, which has 10 entries, so
						// selectedIndex must stay below 10 here.
						chosenBowler = eligibleBowlers[selectedIndex];
						SCREEN = 40;
						pendingAction = 1;
						refreshView(45);
					}
				}
				break;
			case 27:
				if (isLeftSoftPressed() || isFirePressed()) {
					releaseMatchSprites();
					System.gc();
					switch (gameType) {
						case 0:
							SCREEN = 4;
							break;
					}
					refreshView(511);
				}
				break;
			case 28:
				if (isLeftSoftPressed() || isFirePressed()) {
					if (isInningsOver()) {
						// Only the 15 live rows are copied. The 16th row of each backup array is
						// left as it was. The copies are taken before the sort call.
						for (i = 0; i < 15; ++i) {
							for (int j = 0; j < batStatColumns; ++j) {
								secondInningsBatting[i][j] = playerStats[i][j];
							}
						}
						for (i = 0; i < 15; ++i) {
							for (int j = 0; j < ballStatColumns; ++j) {
								secondInningsBowling[i][j] = bowlerStats[i][j];
							}
						}
						sortTopRankingsB();
						isSecondInnings = false;
						SCREEN = 27;
					} else {
						// Same 15-row copy, but into the ranking arrays before sortTopRankingsA.
						for (i = 0; i < 15; ++i) {
							for (int j = 0; j < batStatColumns; ++j) {
								firstInningsBatting[i][j] = playerStats[i][j];
							}
						}
						for (i = 0; i < 15; ++i) {
							for (int j = 0; j < ballStatColumns; ++j) {
								firstInningsBowling[i][j] = bowlerStats[i][j];
							}
						}
						sortTopRankingsA();
						SCREEN = 54;
					}
					refreshView(511);
				}
				break;
			case 29:
				if (isLeftSoftPressed() || isFirePressed()) {
					// The toss result fixes gameMode and lastMode, then the loading screen 13 runs
					// before play.
					switch (cpuTossChoice) {
						case 0:
							SCREEN = 24;
							gameMode = 0;
							lastMode = 1;
							break;
						case 1:
							SCREEN = 26;
							gameMode = 1;
							lastMode = 0;
							break;
					}
					SCREEN = 13;
				}
				break;
			case 31:
				// Move between the options and change the selected one
				if (isUpPressed()) {
					if (gameType == 0) {
						selectedIndex = previousIndex(1);
					} else {
						selectedIndex = previousIndex(1);
					}
					refreshView(450);
				} else if (isDownPressed()) {
					if (gameType == 0) {
						selectedIndex = nextIndex(1);
					} else {
						selectedIndex = nextIndex(1);
					}
					refreshView(460);
				} else if (isLeftPressed()) {
					switch (selectedIndex) {
						case 0:
							if (oversChoice > 0) {
								--oversChoice;
							} else {
								oversChoice = 3;
							}
							// oversChoice cycles through 0..3, giving 5, 10, 15 or 20.
							oversLimit = 5 + 5 * oversChoice;
							break;
						case 1:
							if (batsmanSkill > 0) {
								--batsmanSkill;
							} else {
								batsmanSkill = 2;
							}
							break;
						case 3:
							if (isSpecial > 0) {
								--isSpecial;
							} else {
								isSpecial = 1;
							}
							break;
						case 4:
							if (option4 > 0) {
								--option4;
								// When gameType is not 0, option5 steps together with option4 and
								// wraps to the same value.
								if (gameType != 0) {
									--option5;
								}
							} else {
								option4 = 2;
								if (gameType != 0) {
									option5 = 2;
								}
							}
							break;
						case 5:
							if (option5 > 0) {
								--option5;
							} else {
								option5 = 1;
							}
							break;
					}
					refreshView(460);
				} else if (isRightPressed()) {
					switch (selectedIndex) {
						case 0:
							if (oversChoice < 3) {
								++oversChoice;
							} else {
								oversChoice = 0;
							}
							oversLimit = 5 + 5 * oversChoice;
							break;
						case 1:
							if (batsmanSkill < 2) {
								++batsmanSkill;
							} else {
								batsmanSkill = 0;
							}
							break;
						case 3:
							if (isSpecial < 1) {
								++isSpecial;
							} else {
								isSpecial = 0;
							}
							break;
						case 4:
							if (option4 < 2) {
								++option4;
								if (gameType != 0) {
									++option5;
								}
							} else {
								option4 = 0;
								if (gameType != 0) {
									option5 = 0;
								}
							}
							break;
						case 5:
							if (option5 < 1) {
								++option5;
							} else {
								option5 = 0;
							}
							break;
					}
					refreshView(460);
				}

				// Confirm the chosen settings
				if (isLeftSoftPressed() || isFirePressed()) {
					// The values are derived from oversLimit. For example, 20 gives maxOversPerBowler
					// 4 and powerPlayOvers 7; 5 gives maxOversPerBowler 1 and powerPlayOvers 2. Any other count
					// falls back to powerPlayOvers 1.
					maxOversPerBowler = oversLimit >= 5 ? oversLimit / 5 : 1;
					if (isSpecial == 0) {
						isSpecial = 0;
					} else {
						isSpecial = 1;
					}
					switch (oversLimit) {
						case 5:
							powerPlayOvers = 2;
							break;
						case 10:
							powerPlayOvers = 3;
							break;
						case 15:
							powerPlayOvers = 5;
							break;
						case 20:
							powerPlayOvers = 7;
							break;
						default:
							powerPlayOvers = 1;
					}
					switch (gameType) {
						case 0:
							for (int j = 0; j < 15; ++j) {
								// Each roster block in playerData is 15 rows long. For example,
								// homeTeam 2 reads rows 30..44, column 0.
								rosterSlots[j] = LookupTables.playerData[homeTeam * 15 + j][0];
							}
							SCREEN = 22;
							setSoftKeyMode(1);
							refreshView(460);
							break;
					}
					refreshView(460);
				} else if (isRightSoftPressed()) {
					switch (gameType) {
						case 0:
							SCREEN = 4;
							break;
					}
					refreshView(511);
				}
				break;
			case 32:
			case 33:
				if (isUpPressed()) {
					if (formationIndex > 0) {
						--formationIndex;
					} else {
						formationIndex = 0;
					}
					// Order matters: the fielders are reset, then placed, then the named setting
					// is applied on top.
					onInningsStart();
					loadFieldingPlans();
					debugLog("groundFielderSettingId" + formationIndex);
					refreshView(11);
				}
				if (isDownPressed()) {
					// Once oversBowled reaches powerPlayOvers, formations are capped at 7. Before
					// that, any index in powerPlayFormations may be chosen. The lower bound is always 0.
					if (oversBowled >= powerPlayOvers) {
						if (formationIndex < 7) {
							++formationIndex;
						} else {
							formationIndex = 7;
						}
					} else {
						if (formationIndex < LookupTables.powerPlayFormations.length - 1) {
							++formationIndex;
						} else {
							formationIndex = (byte) (LookupTables.powerPlayFormations.length - 1);
						}
					}
					onInningsStart();
					loadFieldingPlans();
					debugLog("groundFielderSettingId" + formationIndex);
					refreshView(11);
				}
				if (SCREEN == 33) {
					if (isLeftSoftPressed() || isFirePressed()) {
						onInningsStart();
						loadFieldingPlans();
						SCREEN = 14;
						// Fielder images 0 and 1 are released before play resumes.
						playerFrames[0] = null;
						playerFrames[1] = null;
						System.gc();
						refreshView(11);
					}
				} else {
					if (isLeftSoftPressed() || isFirePressed()) {
						SCREEN = 35;
						debugLog("groundFielderSettingId" + formationIndex);
						refreshView(11);
					} else {
						if (isRightSoftPressed()) {
							onInningsStart();
							// The back key restores the default formation instead of keeping the
							// browsed one.
							formationIndex = savedFormation;
							loadFieldingPlans();
							debugLog("groundFielderSettingId" + formationIndex);
							SCREEN = 35;
							refreshView(11);
						}
					}
				}
				break;
			case 34:
				if (isLeftSoftPressed()) {
					SCREEN = 33;
					refreshView(11);
				} else {
					if (isRightSoftPressed()) {
						onInningsStart();
						loadFieldingPlans();
						SCREEN = 14;
						refreshView(11);
					}
				}
				break;
			case 36:
			case 37:
				if (isLeftSoftPressed()) {
					if (gameType == 0) {
						if (SCREEN == 36) {
							continueChoice = -1;
							SCREEN = 4;
							selectedIndex = 0;
							setSoftKeyMode(1);
						} else {
							continueChoice = -1;
							changeState(3);
						}
						refreshView(69);
					} else {
						// The choice is remembered so the back key on screen 38 can route the same
						// way.
						if (SCREEN == 36) {
							continueChoice = 1;
						} else if (SCREEN == 37) {
							continueChoice = 2;
						}

						if (continueChoice == 1) {
							SCREEN = 4;
							selectedIndex = 0;
							setSoftKeyMode(1);
						} else if (continueChoice == 2) {
							changeState(3);
						}
						refreshView(69);
					}
					refreshView(68);
				} else {
					if (isRightSoftPressed()) {
						SCREEN = 12;
						selectedIndex = 0;
						setSoftKeyMode(1);
						refreshView(69);
					}
				}
				break;
			case 38:
				if (isLeftSoftPressed()) {
					SCREEN = 39;
					selectedIndex = 0;
					setSoftKeyMode(1);
					refreshView(69);
				} else {
					if (isRightSoftPressed()) {
						// This relies on continueChoice having been set on screen 36 or 37.
						if (continueChoice == 1) {
							SCREEN = 4;
							selectedIndex = 0;
							setSoftKeyMode(1);
						} else if (continueChoice == 2) {
							changeState(3);
						}
						refreshView(69);
					}
				}
				break;
			case 41:
				if (frameCounter < 70) {
					++frameCounter;
				}

				switch (frameCounter) {
					case 5:
						loadActorTable();
						buildActors();
						break;
					case 71:
						frameCounter = 0;
						spriteDefs[27] = null;
						sprites[27] = null;
						resetState();
						if (gameMode == 1) {
							SCREEN = 26;
						} else {
							SCREEN = 24;
						}
						break;
				}
				loadNextPart();
				break;
			case 45:
			case 46:
				if (isRightSoftPressed()) {
					SCREEN = 44;
					refreshView(11);
				}
				break;
			case 47:
				if (isRightSoftPressed()) {
					SCREEN = 8;
					refreshView(11);
				}
				break;
			case 50:
				if (frameCounter < 70) {
					++frameCounter;
				}
				switch (frameCounter) {
					case 5:
						releaseMatchSprites();
						loadActorTable();
						buildActors();
						break;
					case 71:
						resetBall();
						frameCounter = 0;
						refreshView(556);
						break;
				}
				loadNextPart();
				break;
			case 52:
				if (isLeftSoftPressed()) {
					refreshView(555);
				} else if (isRightSoftPressed()) {
					refreshView(666);
				}
				break;
			case 53:
				if (isLeftSoftPressed()) {
					continueChoice = 0;
					SCREEN = 39;
					refreshView(666);
				} else {
					if (isRightSoftPressed()) {
						SCREEN = 12;
					}
				}
				break;
			case 54:
				if (isLeftSoftPressed() || isFirePressed()) {
					startSecondInnings();
					refreshView(511);
				}
				break;
			case 55:
				if (isLeftSoftPressed() || isFirePressed()) {
					// References are cleared before releaseResources and the collection request,
					// so these objects are unreachable when it runs.
					spriteDefs[25] = null;
					hudItems = null;
					releaseMatchSprites();
					System.gc();
					SCREEN = 4;
					refreshView(11);
				}
				break;
			case 56:
				if (isLeftSoftPressed() || isFirePressed()) {
					releaseMatchSprites();
					SCREEN = 25;
					refreshView(511);
				}
				break;
			case 58:
				if (isLeftSoftPressed() || isFirePressed()) {
					System.gc();
					SCREEN = 4;
					refreshView(11);
				}
				break;
		}
	}

/**
 * Ball delivery, bounce and stumps logic for the cricket canvas. It also holds the target
 * placement and the mini-map drawing. Many fields are static and shared by all instances.
 */
    public int bowledMark;
    public boolean spinnerPitched;
    public boolean pacerPitched;
    public int decayTick = 0;

    /**
     * Moves the spinner one frame. Before pitching it travels along the line from the release
     * point to the pitch point. It then snaps to the pitch point, and afterwards follows a
     * deviated line while checking the stumps.
     */
    public void updateSpinnerBall() {
        int slope = 0;
        int intercept = 0;
        // Column 11 of the bowler row picks the release point set: 0 uses releasePoints, 1 uses
        // releasePointsAlt.
        if (bowlerStats[bowlerIndex][11] == 1) {
            slope = computeSlope(releasePointsAlt[bowlerStyle][0],
                    releasePointsAlt[bowlerStyle][1], pitchPointX,
                    pitchPointY - aimOffsets[targetGridRow]);
        } else {
            slope = computeSlope(releasePoints[bowlerStyle][0],
                    releasePoints[bowlerStyle][1], pitchPointX,
                    pitchPointY - aimOffsets[targetGridRow]);
        }
        intercept = (pitchPointY - aimOffsets[targetGridRow]) - (((slope * (pitchPointX)) / 1000));
        if (ballY > pitchPointY && false == spinnerPitched) {
            ballY -= bowlerTypeStats[bowlerStyle][0] + speedMeter;
            if (slope == 0) {
                if (bowlerStats[bowlerIndex][11] == 0) {
                    ballX = releasePoints[bowlerStyle][0];
                } else {
                    ballX = releasePointsAlt[bowlerStyle][0];
                }
            }
        } else {
            if (false == spinnerPitched) {
                spinnerPitched = true;
                ballFrameOffset = 5;
                // Snapping to the exact pitch point keeps the bounce on the chosen target even
                // when the last step overshot pitchPointY.
                ballX = pitchPointX;
                ballY = pitchPointY;

                int originRow = actors[4][4];
                if (bowlerStats[bowlerIndex][11] == 0) {
                    slope = computeSlope(bounceLineOrigins[originRow][0],
                            bounceLineOrigins[originRow][1],
                            pitchPointX, pitchPointY);
                } else {
                    slope = computeSlope(bounceLineOriginsAlt[originRow][0],
                            bounceLineOriginsAlt[originRow][1],
                            pitchPointX, pitchPointY);
                }
                intercept = (pitchPointY) - ((slope * (pitchPointX)) / 1000);
                if (slope == 0) {
                    stumpsCrossingX = ballX;
                } else {
                    // stumpsCrossingX holds an x coordinate here: where the line from the pitch
                    // spec point through the pitch point reaches row stumpsY1. It is the target x
                    // for the deviation after the bounce.
                    stumpsCrossingX = (((stumpsY1 - intercept) * 1000) / slope);
                }
            } else {

                int stumpsHit = 0;
                if (hitsStumps()) {
                    debugLog("******SPINNER BOWLED ********");
                    actors[1][3] = 1;
                    if (!inReplay) {
                        bowledMark = 4;
                    }
                    if (vibrationEnabled) {
                        vibrateIfEnabled(750);
                    }
                    setFrameOnly(3, 1, 2);
                    if (!noBallCalled && !isFreeHit) {
                        sprites[1][0].setAnimation(3);
                    }
                    keeperAnim = keeperAnims[13];
                    setFrameAndReset(4, 13, keeperAnim);
                    if (!noBallCalled && !isFreeHit) {
                        umpireSignal = 2;
                        dismissed = true;
                        setSpriteFrame(6, 2, 2);
                        // actors[3][3] is set to 8 below, so this block counts a wicket at most
                        // once per delivery even though stumps stay hit over several frames. A
                        // dead ball never counts.
                        if (actors[3][3] != 8 && !inReplay) {
                            wicketCount++;
                            if (gameMode == 1) {
                                wicketsTaken++;
                            }
                            checkHatrick();
                            playerStats[strikerIndex][15] = 1;
                            playerStats[strikerIndex][17] = 2;

                            bowlerStats[bowlerIndex][17]++;
                            if (gameMode == 1 && !playerSpecialBall) {
                                // The add-then-clamp leaves playerPower at exactly 50 whatever it
                                // held before.
                                playerPower += 50;
                                if (playerPower > 50) {
                                    playerPower = 50;
                                }
                            } else if (gameMode == 0 && !cpuSpecialBall) {
                                cpuPower += 50;
                                if (cpuPower > 50) {
                                    cpuPower = 50;
                                }
                            }
                            debugLog("NO_OF_WICKETS" + wicketCount);
                        }
                    }
                    actors[3][3] = 8;
                    stumpsHit = 1;
                    ballBowled = true;
                } else if (ballY > 1 && stumpsHit == 0) {
                    int extraStep = 0;

                    // Rounds half the speedMeter up, so the spinner slows less after the bounce
                    // than before it. 3 gives 2, 4 gives 2, and -3 gives -1.
                    if (speedMeter % 2 != 0) {
                        extraStep = (speedMeter + 1) / 2;
                    } else {
                        extraStep = speedMeter / 2;
                    }

                    ballY -= bowlerTypeStats[bowlerType][2] + extraStep;
                }
            }
            int deviationStep = 5;
            int bounceEndY = stumpsY1 - 20;
            if (targetGridRow == 0
                    && targetY > pitchAreas[pitchIndex][1] && targetY < pitchAreas[pitchIndex][1] + 6) {
                bounceEndY = stumpsY1 - 15;
            }
            debugLog(" spinballDeviationAfterBounce " + deviationStep);
            // Post-bounce path runs from the pitch point towards stumpsCrossingX, shifted by 5 per
            // unit of ballDeliveryOffset, ending at row bounceEndY. With stumpsY1 = 39 that row is
            // 19, or 24 in the narrow band below.
            slope = computeSlope(pitchPointX, pitchPointY,
                    stumpsCrossingX - (ballDeliveryOffset * deviationStep), bounceEndY);
            intercept = pitchPointY - ((slope * (pitchPointX)) / 1000);
            if (slope == 0) {
                debugLog("slope is zero ");
                ballX = pitchPointX;
            } else {
                // Inverts y = a*x/1000 + b. With a = -2000 and b = 120, ballY = 80 gives x =
                // (80-120)*1000/-2000 = 20.
                ballX = ((ballY - intercept) * 1000) / slope;
            }
        }

        // Before pitching, x is recomputed from the release line every frame. With zero slope it
        // falls back to pitchPointX.
        if (false == spinnerPitched) {
            if (slope == 0) {
                ballX = pitchPointX;
            } else {
                ballX = ((ballY - intercept) * 1000) / slope;
            }
        }

        // Travel time stops growing once it reaches 119. It can overshoot by one step, e.g. 118
        // plus a step of 4 gives 122.
        if (strokePlayed == false && ballTravelTime < 119) {
            ballTravelTime += bowlerTypeStats[bowlerType][0] + speedMeter;
        }
    }

    /**
     * The pacer counterpart of updateSpinnerBall. It uses the full speedMeter after the bounce and
     * a frame choice that depends on the speedMeter when the stumps are hit.
     */
    public void updatePacerBall() {
        int slope = 0;
        int intercept = 0;
        if (bowlerStats[bowlerIndex][11] == 0) {
            slope = computeSlope(releasePoints[bowlerStyle][0],
                    releasePoints[bowlerStyle][1],
                    pitchPointX, pitchPointY - aimOffsets[targetGridRow]);

        } else {
            slope = computeSlope(releasePointsAlt[bowlerStyle][0],
                    releasePointsAlt[bowlerStyle][1], pitchPointX,
                    pitchPointY - aimOffsets[targetGridRow]);

        }

        // Only a non-zero targetGridRow raises the aim point by aimOffsets. The spinner always
        // applies it.
        if (targetGridRow > 0) {
            intercept = (pitchPointY - aimOffsets[targetGridRow]) - (((slope * (pitchPointX)) / 1000));
        } else {
            intercept = (pitchPointY) - (((slope * (pitchPointX)) / 1000));
        }

        // The pacer pitches one step early. It stops once ballY is within
        // bowlerTypeStats[bowlerStyle][0] of pitchPointY, while the spinner waits for pitchPointY
        // itself.
        if (ballY > pitchPointY + bowlerTypeStats[bowlerStyle][0] && false == pacerPitched) {
            int step = bowlerTypeStats[bowlerType][0] + speedMeter;
            ballY -= step;
            if (slope == 0) {
                if (bowlerStats[bowlerIndex][11] == 0) {
                    ballX = releasePoints[bowlerStyle][0];
                } else {
                    ballX = releasePointsAlt[bowlerStyle][0];
                }
            }
        } else {

            if (false == pacerPitched) {
                pacerPitched = true;
                ballFrameOffset = 4;
                ballX = pitchPointX;
                ballY = pitchPointY;

                int originRow = actors[4][4];
                if (bowlerStats[bowlerIndex][11] == 0) {
                    slope = computeSlope(bounceLineOrigins[originRow][0],
                            bounceLineOrigins[originRow][1],
                            pitchPointX, pitchPointY);
                } else {
                    slope = computeSlope(bounceLineOriginsAlt[originRow][0],
                            bounceLineOriginsAlt[originRow][1],
                            pitchPointX, pitchPointY);
                }
                intercept = (pitchPointY) - ((slope * (pitchPointX)) / 1000);
                if (slope == 0) {
                    stumpsCrossingX = ballX;
                } else {
                    stumpsCrossingX = (((stumpsY1 - intercept) * 1000) / slope);
                }

            } else {

                int stumpsHit = 0;
                if (hitsStumps()) {
                    debugLog("****** PACER BOWLED ********");
                    actors[1][3] = 1;
                    if (!inReplay) {
                        bowledMark = 4;
                    }
                    if (vibrationEnabled) {
                        vibrateIfEnabled(750);
                    }
                    // Variants of 3 and above show frame 1, the rest frame 2.
                    if (speedMeter >= 3) {
                        setFrameOnly(3, 1, 1);
                    } else {
                        setFrameOnly(3, 1, 2);
                    }

                    stumpsHit = 1;
                    if (!noBallCalled && !isFreeHit) {
                        sprites[1][0].setAnimation(3);
                    }
                    keeperAnim = keeperAnims[13];
                    setFrameAndReset(4, 13, keeperAnim);

                    if (!noBallCalled && !isFreeHit) {
                        umpireSignal = 2;
                        dismissed = true;
                        setSpriteFrame(6, 2, 2);
                        if (actors[3][3] != 8 && !inReplay) {
                            wicketCount++;
                            if (gameMode == 1) {
                                wicketsTaken++;
                            }
                            checkHatrick();
                            playerStats[strikerIndex][15] = 1;
                            playerStats[strikerIndex][17] = 2;
                            bowlerStats[bowlerIndex][17]++;
                            if (gameMode == 1 && !playerSpecialBall) {
                                playerPower += 50;
                                if (playerPower > 50) {
                                    playerPower = 50;
                                }
                            } else if (gameMode == 0 && !cpuSpecialBall) {
                                cpuPower += 50;
                                if (cpuPower > 50) {
                                    cpuPower = 50;
                                }
                            }
                            debugLog("NO_OF_WICKETS" + wicketCount);
                        }
                    }
                    ballBowled = true;
                    actors[3][3] = 8;
                } else if (ballY > 1 && stumpsHit == 0) {
                    int step = bowlerTypeStats[bowlerType][2] + speedMeter;
                    ballY -= step;
                }
            }
            int deviationStep = 5;
            int bounceEndY = stumpsY1 - 20;
            if (targetGridRow == 0
                    && targetY > pitchAreas[pitchIndex][1] && targetY < pitchAreas[pitchIndex][1] + 6) {
                bounceEndY = stumpsY1 - 10;
            }
            slope = computeSlope(pitchPointX, pitchPointY,
                    stumpsCrossingX - (ballDeliveryOffset * deviationStep), bounceEndY);
            intercept = pitchPointY - ((slope * (pitchPointX)) / 1000);
            if (slope == 0) {
                ballX = pitchPointX;
            } else {
                ballX = ((ballY - intercept) * 1000) / slope;
            }

        }
        if (false == pacerPitched) {
            if (slope == 0) {
                ballX = pitchPointX;
            } else {
                ballX = ((ballY - intercept) * 1000) / slope;
            }
        }

        if (strokePlayed == false && ballTravelTime < 119) {
            ballTravelTime += bowlerTypeStats[bowlerType][0] + speedMeter;
        }
    }

    public void decayBallSpeed() {


        // Each ball state decays its own speed slot every 10 frames, floored at 0. Slot 2 is read
        // by moveLbwBall, slot 5 by moveDeflectedBall and slot 6 by moveReverseBall.
        if (actors[3][3] == 13) {

            // decayTick is shared by every branch and reset to 0 on each decay. Switching
            // state mid-count carries the partial count over.
            decayTick++;

            if (decayTick % 10 == 0) {
                decayTick = 0;

                if (ballSpeeds[2] > 0) {
                    ballSpeeds[2]--;

                }
                if (ballSpeeds[2] < 0) {
                    ballSpeeds[2] = 0;
                }
            }
        } else if (actors[3][3] == 16) {
            decayTick++;
            if (decayTick % 10 == 0) {
                decayTick = 0;
                if (ballSpeeds[5] > 0) {
                    ballSpeeds[5]--;
                }
                if (ballSpeeds[5] < 0) {
                    ballSpeeds[5] = 0;
                }

            }
        } else if (actors[3][3] == 17) {
            decayTick++;
            if (decayTick % 10 == 0) {
                decayTick = 0;
                if (ballSpeeds[6] > 0) {
                    ballSpeeds[6]--;
                }
                if (ballSpeeds[6] < 0) {
                    ballSpeeds[6] = 0;
                }
            }
        } else if (shotLoft == 0) {
            decayTick++;
            int decayPeriod = 22;
            // In states 11 and 12 the speed in slot 0 decays every 8 frames instead of 22.
            if (batsmanState == 12 || batsmanState == 11) {
                decayPeriod = 8;
            }
            if (decayTick % decayPeriod == 0) {
                decayTick = 0;
                if (ballSpeeds[0] > 0) {

                    if (batsmanState == 12 || batsmanState == 11) {
                        ballSpeeds[0] -= 1;
                    } else {
                        ballSpeeds[0] -= 1;
                    }
                }
                if (ballSpeeds[0] < 0) {
                    ballSpeeds[0] = 0;
                }
            }


            // Once the slot-0 speed falls to 3 or below in states 11 or 12, the bowler is reset
            // for the next ball.
            if (ballSpeeds[0] <= 3 && (batsmanState == 12 || batsmanState == 11)) {

                debugLog("resetBowlerToNextBallState(3)");
                resetBowlerState();
            }
        }
    }

    public void moveBallByAngle(int step) {
        int angle = computeAngle();
        // The decay runs before the move, so this frame already uses the reduced speed.
        decayBallSpeed();
        ballX += cosScaled(ballSpeeds[0], angle);
        ballY += sinScaled(ballSpeeds[0], angle);
    }

    public void moveThrownBall() {
        ballX += cosScaled(throwStep, ballAngle);
        ballY += sinScaled(throwStep, ballAngle);
    }

    public void moveLbwBall() {
        decayBallSpeed();

        // Column 2 of the player row chooses angle 300 when 0, otherwise 230. moveDeflectedBall
        // uses the same rule on slot 5.
        if (playerStats[strikerIndex][2] == 0) {
            ballX += cosScaled(ballSpeeds[2], 300);
            ballY += sinScaled(ballSpeeds[2], 300);
        } else {
            ballX += cosScaled(ballSpeeds[2], 230);
            ballY += sinScaled(ballSpeeds[2], 230);
        }
    }

    public void moveDeflectedBall() {
        decayBallSpeed();
        if (playerStats[strikerIndex][2] == 0) {
            ballX += cosScaled(ballSpeeds[5], 300);
            ballY += sinScaled(ballSpeeds[5], 300);
        } else {
            ballX += cosScaled(ballSpeeds[5], 230);
            ballY += sinScaled(ballSpeeds[5], 230);
        }
    }

    public void moveEdgedBall() {
        decayBallSpeed();

        int edgeAngle = computeEdgeAngle();
        ballX += cosScaled(ballSpeeds[3], edgeAngle);
        ballY += sinScaled(ballSpeeds[3], edgeAngle);
        debugLog(" ballAngleballAngleballAngleballAngle  " + edgeAngle);
    }

    public void moveReverseBall() {
        int angle = computeAngle();
        decayBallSpeed();
        int newAngle = 0;
        // Shifts the angle by 180 so inputs 1..360 stay in 1..360. For example 200 becomes 20, 90
        // becomes 270, and 180 becomes 360.
        if (angle > 180) {
            newAngle = angle - 180;
        } else {
            newAngle = angle + 180;
        }

        ballX += cosScaled(ballSpeeds[6], newAngle);
        ballY += sinScaled(ballSpeeds[6], newAngle);
    }

    /**
     * Picks the delivery strength from bowling mode, range and the player's column 1. Mode 1 draws
     * from loftSpecs rows 0/1 for range 2 and rows 2/3 for ranges 1 and 3.
     */
    public int computeBallStrength() {
        int strength = 0;
        switch (shotLoft) {
            case 0:
                // The player's column 1 sets how often the higher value is chosen: below 8, 6 or 4
                // out of randomRange(0, 10). Any other column 1 value keeps column 8 here. For
                // ranges 1 and 3 it leaves 0, as does any other timingBand, including the initial
                // -1.
                if (timingBand == 2) {
                    strength = playerStats[strikerIndex][8];

                    if (playerStats[strikerIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = 28;
                        } else {
                            strength = 16;
                        }
                    }
                    if (playerStats[strikerIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = 28;
                        } else {
                            strength = 16;
                        }
                    }

                    if (playerStats[strikerIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = 28;
                        } else {
                            strength = 16;
                        }
                    }

                } else if (timingBand == 1 || timingBand == 3) {
                    if (playerStats[strikerIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = 11;
                        } else {
                            strength = 8;
                        }
                    }
                    if (playerStats[strikerIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = 11;
                        } else {
                            strength = 8;
                        }
                    }
                    if (playerStats[strikerIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = 11;
                        } else {
                            strength = 8;
                        }
                    }


                }
                debugLog("  ball_strength  " + strength);
                break;
            case 1:
                if (timingBand == 2) {
                    strength = playerStats[strikerIndex][8];

                    if (playerStats[strikerIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = loftSpecs[0][0];
                        } else {
                            strength = loftSpecs[1][0];
                        }
                    }
                    if (playerStats[strikerIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = loftSpecs[0][0];
                        } else {
                            strength = loftSpecs[1][0];
                        }
                    }

                    if (playerStats[strikerIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = loftSpecs[0][0];
                        } else {
                            strength = loftSpecs[1][0];
                        }
                    }
                    break;

                } else if (timingBand == 1 || timingBand == 3) {
                    if (playerStats[strikerIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = loftSpecs[2][0];
                        } else {
                            strength = loftSpecs[3][0];
                        }
                    }
                    if (playerStats[strikerIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = loftSpecs[2][0];
                        } else {
                            strength = loftSpecs[3][0];
                        }
                    }
                    if (playerStats[strikerIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = loftSpecs[2][0];
                        } else {
                            strength = loftSpecs[3][0];
                        }
                    }


                }
                break;
        }
        // The state override comes before the dead-ball check. A dead ball therefore replays the
        // previous strength even in states 11 and 12.
        if (batsmanState == 12 || batsmanState == 11) {
            strength = 6;
        }
        if (inReplay) {
            strength = lastStrength;
        }

        // Stored on every call so a later dead ball can repeat it.
        lastStrength = strength;
        return strength;

    }

    public int getDefaultStrength() {
        int strength = 0;
        if (bowlerStyle == 2) {
            strength = 8;
        } else {
            strength = 8;
        }
        return strength;
    }

    /**
     * Straight-line distance computed through intSqrt on the summed squares.
     */
    public long distanceBetween(int x1, int y1, int x2, int y2) {
        return integerSqrt(
                (((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1))));
    }

    public void moveBowlingTarget() {
        // In mode 1 the player steers the pitching target in steps of 5 across and 4 down. Each
        // bound is tested before the step, so the target can pass it by up to one step. In mode 0
        // a new random target is drawn on every call while the ball is live.
        if (gameMode == 1) {
            if (inReplay != true) {
                // Horizontal move: right takes precedence over left
                if ((isRightPressed() || isNum6Pressed())
                        && targetX < (pitchAreas[pitchIndex][0] - 5) + 45) {
                    targetX += 5;
                    refreshView(112);
                } else if ((isLeftPressed() || isNum4Pressed())
                        && targetX > (pitchAreas[pitchIndex][0] + 5)) {
                    targetX -= 5;
                    refreshView(112);
                }
                // Vertical move: up takes precedence over down
                if ((isUpPressed() || isNum2Pressed())
                        && targetY > (pitchAreas[pitchIndex][1] + 4)) {
                    targetY -= 4;
                    refreshView(112);
                } else if ((isDownPressed() || isNum8Pressed())
                        && targetY < (pitchAreas[pitchIndex][1] - 4) + 36) {
                    targetY += 4;
                    refreshView(112);
                }

            }
        }
        if (gameMode == 0) {
            if (inReplay != true) {
                pickRandomTarget();
            }
        }
    }

    public void pickRandomTarget() {
        if (playerStats[strikerIndex][2] == 1) {
            switch (bowlerType) {
                case 0:
                    // Shifting off the sign bit makes the value non-negative, so the remainder is
                    // 0..n-1. This case gives x in x0+15..x0+44 and y in y0..y0+23.
                    targetX = pitchAreas[pitchIndex][0] + 15 + (((random.nextInt() >>> 1) % 30));
                    targetY = pitchAreas[pitchIndex][1] + (((random.nextInt() >>> 1) % 24));
                    break;
                case 1:

                    targetX = pitchAreas[pitchIndex][0] + 15 + (((random.nextInt() >>> 1) % 30));
                    targetY = pitchAreas[pitchIndex][1] + (((random.nextInt() >>> 1) % 24));
                    break;

                case 2:

                    targetX = pitchAreas[pitchIndex][0] + (((random.nextInt() >>> 1) % 45));
                    targetY = pitchAreas[pitchIndex][1] + 12 + (((random.nextInt() >>> 1) % 24));
                    break;
                case 3:
                    targetX = pitchAreas[pitchIndex][0] + 15 + (((random.nextInt() >>> 1) % 30));
                    targetY = pitchAreas[pitchIndex][1] + (((random.nextInt() >>> 1) % 24));
                    break;
                case 4:
                    targetX = pitchAreas[pitchIndex][0] + 15 + (((random.nextInt() >>> 1) % 30));
                    targetY = pitchAreas[pitchIndex][1] + (((random.nextInt() >>> 1) % 24));
                    break;
                case 5:
                    targetX = pitchAreas[pitchIndex][0] + (((random.nextInt() >>> 1) % 45));
                    targetY = pitchAreas[pitchIndex][1] + 12 + (((random.nextInt() >>> 1) % 24));
                    break;

                case 6:
                    targetX = pitchAreas[pitchIndex][0] + 15 + (((random.nextInt() >>> 1) % 30));
                    targetY = pitchAreas[pitchIndex][1] + (((random.nextInt() >>> 1) % 24));
                    break;
                case 7:
                    targetX = pitchAreas[pitchIndex][0] + 15 + (((random.nextInt() >>> 1) % 30));
                    targetY = pitchAreas[pitchIndex][1] + (((random.nextInt() >>> 1) % 24));
                    break;
                case 8:
                    targetX = pitchAreas[pitchIndex][0] + (((random.nextInt() >>> 1) % 45));
                    targetY = pitchAreas[pitchIndex][1] + 12 + (((random.nextInt() >>> 1) % 24));
                    break;
                // Any other bowlerType leaves the previous target unchanged.
                default:
                    break;
            }

        } else {

            switch (bowlerType) {
                case 0:
                    targetX = pitchAreas[pitchIndex][0] + (((random.nextInt() >>> 1) % 30));
                    targetY = pitchAreas[pitchIndex][1] + (((random.nextInt() >>> 1) % 24));
                    break;
                case 1:

                    targetX = pitchAreas[pitchIndex][0] + (((random.nextInt() >>> 1) % 30));
                    targetY = pitchAreas[pitchIndex][1] + (((random.nextInt() >>> 1) % 36));
                    break;

                case 2:

                    targetX = pitchAreas[pitchIndex][0] + (((random.nextInt() >>> 1) % 45));
                    targetY = pitchAreas[pitchIndex][1] + 12 + (((random.nextInt() >>> 1) % 24));
                    break;
                case 3:
                    targetX = pitchAreas[pitchIndex][0] + (((random.nextInt() >>> 1) % 30));
                    targetY = pitchAreas[pitchIndex][1] + (((random.nextInt() >>> 1) % 24));
                    break;
                case 4:
                    targetX = pitchAreas[pitchIndex][0] + (((random.nextInt() >>> 1) % 30));
                    targetY = pitchAreas[pitchIndex][1] + (((random.nextInt() >>> 1) % 36));
                    break;
                case 5:
                    targetX = pitchAreas[pitchIndex][0] + (((random.nextInt() >>> 1) % 45));
                    targetY = pitchAreas[pitchIndex][1] + 12 + (((random.nextInt() >>> 1) % 24));
                    break;

                case 6:
                    targetX = pitchAreas[pitchIndex][0] + (((random.nextInt() >>> 1) % 30));
                    targetY = pitchAreas[pitchIndex][1] + (((random.nextInt() >>> 1) % 24));
                    break;
                case 7:
                    targetX = pitchAreas[pitchIndex][0] + (((random.nextInt() >>> 1) % 30));
                    targetY = pitchAreas[pitchIndex][1] + (((random.nextInt() >>> 1) % 36));
                    break;
                case 8:
                    targetX = pitchAreas[pitchIndex][0] + (((random.nextInt() >>> 1) % 45));
                    targetY = pitchAreas[pitchIndex][1] + 12 + (((random.nextInt() >>> 1) % 24));
                    break;

                default:
                    break;
            }
        }
        // Pulls targets out of the far columns. Both checks apply in order: x0+44, y0+30 first
        // becomes x0+37, then x0+30, y0+24.
        if (playerStats[strikerIndex][2] == 0 || playerStats[strikerIndex][2] == 1) {
            if (targetX > (pitchAreas[pitchIndex][0] + 15
                    + 15 + 7)) {
                debugLog(" GREATER  THANN  TWO HALF GRID  >>>>");
                targetX -= 7;
            }
            if (targetX > (pitchAreas[pitchIndex][0] + 15
                    + 15) && targetY > (pitchAreas[pitchIndex][1] + 12 + 12)) {

                debugLog(" LAST GRID ******* 3 X 3 >>>>");
                targetX -= 7;
                targetY -= 6;
            }

        }
        // Only column value 1 also pushes targets out of the first 7 columns.
        if (playerStats[strikerIndex][2] == 1) {
            if (targetX < (pitchAreas[pitchIndex][0] + 7)) {

                debugLog(" FIRST GRID ******* _ X 0  >>>>");
                targetX += 7;
            }

        }
    }

    // Slope between two points, scaled by 1000; zero for a vertical line
    public int computeSlope(int x1, int y1, int x2,
            int y2) {
        int slope = 0;

        if (x2 != x1) {
            slope = (1000 * (y2 - y1)) / (x2 - x1);
        }
        return slope;
    }

    /**
     * fielderCount is forced to 9, so only the first 9 of the 11 fielder rows are drawn.
     * Coordinates are used as stored, minus the camera offset.
     */
    public void drawFielderBoxes(Graphics graphics) {
        fielderCount = 9;
        for (int i = 0; i < fielderCount; i++) {
            graphics.setColor(255, 0, 0);
            graphics.fillRect(fielderState[i][0] - cameraX,
                    fielderState[i][1] - cameraY, 8, 8);
        }
    }

    public void drawMiniMap(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        int scale = 34;
        int mapShift = 0;
        // A non-zero column 11 shifts the whole map 69 pixels left.
        if (bowlerStats[bowlerIndex][11] != 0) {
            mapShift = -69;
        }
        spriteDefs[12].drawFrame(graphics, 24, 74 + mapShift, 92, 0);
        graphics.setColor(0xFFFFFF);
        // World positions shrink by 34 for the map. The ball adds its history offset for the
        // current slot and row.
        graphics.fillRect(71 + (cameraX + (ballX - scrollX)) / scale
                + mapShift, 89 + (cameraY + (ballY + ballHeights[targetGridRow][ballHeightIndex]
                - scrollY)) / scale, 2, 2);
        fielderCount = 9;
        for (int i = 0; i < fielderCount; i++) {
            // Fielders whose column 2 is 1 end up green, all others red.
            if (fielderState[i][2] == 1) {
                graphics.setColor(0, 0, 255);

                graphics.setColor(0, 255, 0);
            } else {
                graphics.setColor(255, 0, 0);
            }
            // Fielder coordinates are shifted right by 12 before scaling to the map.
            graphics.fillRect(71 + (fielderState[i][0] >> 12) / scale
                    + mapShift, 89 + (fielderState[i][1] >> 12) / scale, 2, 2);


        }

        graphics.setColor(255, 0, 0);
        graphics.fillRect(197 + mapShift, 252, 2, 2);

        graphics.setColor(255, 0, 0);
        graphics.fillRect(197 + mapShift, 263, 2, 2);
    }

/**
 * Canvas that paints one 128x160 screen per frame, chosen by the static SCREEN value. The static
 * fields are shared by every screen, so a value left by one screen is what the next one reads.
 */
    private Background[] fontA, fontB, fontD, fontE;
    public static int textAnchor = Graphics.TOP | Graphics.LEFT;
    public int headerHeight = 0;

    public void drawWrappedText(final Graphics graphics, final String text, final int textX, final int lineWidth, final int visibleLines, final int textY, final int anchor, int highlight, int state) {
        if (state == 0) {
            wrapLineHeight = this.getLineHeight() + 5;
        } else {
            wrapLineHeight = this.getLineHeight();
        }
        lastLineHeight = wrapLineHeight + 2;
        final int baseState = state;
        int lastLine = -1;
        final char[] chars = text.toCharArray();
        final int length = text.length();
        // The array size assumes about seven pixels per character plus 50 spare. For example, 280
        // characters at lineWidth 100 give 19 + 50 = 69 slots.
        final int[] starts = new int[length * 7 / lineWidth + 50];
        final int[] lengths = new int[starts.length - 1];
        // starts[i] holds the index of the separator before line i, so line i is
        // text.substring(starts[i] + 1, starts[i + 1]). The -1 here makes line 0 begin at index 0.
        starts[0] = -1;
        int runWidth = 0;
        for (int index = 0; index < length; ++index) {
            // wrapCharWidth is reused as scratch for the width of the current character. When a
            // word ends, that is the separator's width.
            wrapCharWidth = this.getCharWidth(chars[index]);
            if (chars[index] != ' ' && chars[index] != '^') {
                runWidth += wrapCharWidth;
            }
            if (index == length - 1 || chars[index] == ' ' || chars[index] == '^') {
                // A word joins the current line only if the line width plus the word plus an 8 px
                // margin fits in lineWidth; otherwise it opens a new line. When it joins, the
                // separator's width is added before the word.
                if (lastLine == -1 || lengths[lastLine] + runWidth + 8 > lineWidth) {
                    ++lastLine;
                } else {
                    lengths[lastLine] += wrapCharWidth;
                }
                lengths[lastLine] += runWidth;
                // At the last character the line end is length, so the final word is kept whole.
                // Otherwise it is the separator's index, which the next substring skips.
                starts[lastLine + 1] = ((index == length - 1) ? (index + 1) : index);
                runWidth = 0;
                // '^' forces a line break
                if (chars[index] == '^') {
                    chars[index] = ' ';
                    // The second increment makes the next word start its own line, whose start is
                    // the '^' position. Only chars is changed; text is what gets drawn, and the
                    // substring bounds drop the '^'.
                    ++lastLine;
                }
            }
        }
        StringBuffer buffer = new StringBuffer(0);
        // selectedIndex doubles as the first visible line here. It is the same static the menus
        // use as their cursor, so it must be reset when switching between a menu and wrapped text.
        if (CricketGame.selectedIndex < 0) {
            CricketGame.selectedIndex = 0;
        }
        // Screen 16 neither clamps the scroll nor shows arrows.
        if (SCREEN != 16) {
            if (lastLine >= visibleLines) {
                if (CricketGame.selectedIndex >= lastLine - visibleLines) {
                    // The clamp keeps the last page full. With lastLine 9 and visibleLines 6, the
                    // first visible line can be at most 3.
                    CricketGame.selectedIndex = lastLine - visibleLines;
                }
            } else {
                CricketGame.selectedIndex = 0;
            }
        }
        int line = 0;
        CricketGame.textAnchor = Graphics.TOP | Graphics.LEFT;
        CricketGame.wrappedTextX = textX;
        // The inclusive bound draws visibleLines + 1 rows. With selectedIndex 3 and visibleLines
        // 6, that is lines 3 to 9.
        for (line = CricketGame.selectedIndex; line <= CricketGame.selectedIndex + visibleLines; ++line) {
            if (anchor == -1) {
                highlight = 1;
                CricketGame.textAnchor = Graphics.TOP | Graphics.LEFT;
            }
            if (anchor == (Graphics.TOP | Graphics.HCENTER)) {
                CricketGame.textAnchor = Graphics.TOP | Graphics.HCENTER;
            }
            if (anchor == (Graphics.TOP | Graphics.LEFT)) {
                CricketGame.textAnchor = Graphics.TOP | Graphics.LEFT;
            }
            if (line < lastLine + 1 && line > -1) {
                buffer.setLength(0);
                buffer.insert(0, text.substring(starts[line] + 1, starts[line + 1]));
                if (buffer.length() > 0) {
                    // a leading '~' marks a centred heading line
                    if (buffer.charAt(0) == '~') {
                        buffer = buffer.deleteCharAt(0);
                        state = 1;
                        highlight = 1;
                        CricketGame.textAnchor = Graphics.TOP | Graphics.HCENTER;
                    } else {
                        state = baseState;
                        highlight = 0;
                    }
                    // A caller's TOP | HCENTER or TOP | LEFT overrides the centring that a '~' line
                    // asks for.
                    if (anchor == (Graphics.TOP | Graphics.HCENTER)) {
                        CricketGame.textAnchor = Graphics.TOP | Graphics.HCENTER;
                    }
                    if (anchor == (Graphics.TOP | Graphics.LEFT)) {
                        CricketGame.textAnchor = Graphics.TOP | Graphics.LEFT;
                    }
                    // on screen 10 a '#' is replaced by the MIDlet version
                    if (SCREEN == 10) {
                        // The '#' is removed and the version is appended at the end of the line.
                        // It only lands in place when '#' is the line's last character.
                        final int hashIndex = buffer.toString().indexOf(35);
                        if (hashIndex > -1) {
                            buffer = buffer.deleteCharAt(hashIndex);
                            buffer.append(super.midlet.getAppProperty("MIDlet-Version"));
                        }
                    }
                }
                int lineSpacing = 0;
                // State 0 lines are 35 px apart and all others 11 px. Rows are placed relative to
                // the first visible line, plus 10 px.
                if (state == 0) {
                    lineSpacing = 35;
                } else {
                    lineSpacing = 11;
                }
                drawTextAt(graphics, buffer.toString(), CricketGame.wrappedTextX, textY + (line - CricketGame.selectedIndex) * lineSpacing + 10, CricketGame.textAnchor, highlight, state);
            }
        }
        if (lastLine > visibleLines && SCREEN != 16) {
            // The clip is reset to the whole screen before the arrows are drawn. Frame 3 shows
            // while lines lie below the window, and frame 2 while lines lie above it.
            graphics.setClip(0, 0, 128, 160);
            graphics.setColor(16777215);
            if (CricketGame.selectedIndex < lastLine - visibleLines) {
                int arrowX = 44;
                drawArrow(graphics, 3, arrowX, 141);
            }
            if (CricketGame.selectedIndex > 0) {
                int arrowX = 64;
                drawArrow(graphics, 2, arrowX, 141);
            }
        }
    }

    /**
     * Selects the font sprite set for the given state, then draws the text. State 5, or any
     * unlisted state, keeps whichever set was selected before. lastLineHeight is left as this
     * call's line height, 15 px taller for unhighlighted state 0.
     */
    public final void drawTextAt(final Graphics graphics, String s, final int x, final int y, int anchor, final int highlight, final int state) {
        switch (state) {
            case 0: {
                if (SCREEN == 56) {
                    this.setFont(fontA);
                    break;
                }
                this.setFont(fontE);
                break;
            }
            case 1: {
                this.setFont(fontA);
                break;
            }
            case 2: {
                this.setFont(fontA);
                break;
            }
            case 3: {
                if (highlight == 0) {
                    this.setFont(fontB);
                    break;
                }
                this.setFont(fontA);
                break;
            }
            case 4: {
                this.setFont(fontD);
                break;
            }
            case 6: {
                this.setFont(fontD);
                break;
            }
            case 7: {
                this.setFont(playerListFont);
                break;
            }
            case 8: {
                this.setFont(fontD);
                break;
            }
        }
        if (state == 0 && highlight == 0) {
            lastLineHeight = this.getLineHeight() + 15;
        } else {
            lastLineHeight = this.getLineHeight();
        }
        this.drawText(graphics, s, x, y, anchor);
    }

    /**
     * Sets the frames drawn by paintCurrentScreen for the left and right soft keys; -1 means
     * nothing is drawn. The keys are cleared first only when a mode was already set. An unlisted
     * mode therefore keeps the old frames if no mode was set before.
     */
    public void setSoftKeyMode(final int mode) {
        if (this.softKeyMode > -1) {
            this.clearSoftKeys();
        }
        switch (mode) {
            case 0: {
                this.leftKeySprite = -1;
                this.rightKeySprite = 48;
                break;
            }
            case 1: {
                this.leftKeySprite = 20;
                this.rightKeySprite = -1;
                break;
            }
            case 2: {
                this.leftKeySprite = 20;
                this.rightKeySprite = 18;
                break;
            }
            case 3: {
                this.leftKeySprite = 20;
                this.rightKeySprite = 21;
                break;
            }
            case 4: {
                this.leftKeySprite = 20;
                this.rightKeySprite = -1;
                break;
            }
            case 5: {
                this.leftKeySprite = 20;
                this.rightKeySprite = 18;
                break;
            }
            case 6: {
                this.leftKeySprite = -1;
                this.rightKeySprite = 18;
                break;
            }
            case 7: {
                this.leftKeySprite = 20;
                this.rightKeySprite = 18;
                break;
            }
            case 8: {
                this.leftKeySprite = -1;
                this.rightKeySprite = 1;
                break;
            }
            case 9: {
                this.leftKeySprite = 20;
                this.rightKeySprite = 18;
                break;
            }
            case 10: {
                this.leftKeySprite = 20;
                this.rightKeySprite = 21;
                break;
            }
            case 11: {
                this.leftKeySprite = 20;
                this.rightKeySprite = -1;
                break;
            }
        }
        // The byte cast wraps modes above 127. Modes 0 to 11 pass through unchanged.
        this.softKeyMode = mode;
    }

    public void clearSoftKeys() {
        this.leftKeySprite = -1;
        this.rightKeySprite = -1;
    }

    /**
     * The timeout argument is not used; every call simply repaints.
     */
    public void refreshView(final int timeout) {
        this.repaintScreen();
    }

    public boolean isStarPressed() {
        return this.isKeyPressed((byte) 10);
    }

    public boolean isPoundPressed() {
        return this.isKeyPressed((byte) 3);
    }

    public boolean isNum2Pressed() {
        return this.isKeyPressed((byte) 18);
    }

    public boolean isNum4Pressed() {
        return this.isKeyPressed((byte) 20);
    }

    public boolean isNum5Pressed() {
        return this.isKeyPressed((byte) 21);
    }

    public boolean isNum6Pressed() {
        return this.isKeyPressed((byte) 22);
    }

    public boolean isNum8Pressed() {
        return this.isKeyPressed((byte) 24);
    }

    public boolean isNum9Pressed() {
        return this.isKeyPressed((byte) 25);
    }

    public boolean isUpPressed() {
        return this.isKeyPressed((byte) UP);
    }

    public boolean isDownPressed() {
        return this.isKeyPressed((byte) DOWN);
    }

    public boolean isLeftPressed() {
        return this.isKeyPressed((byte) LEFT);
    }

    public boolean isRightPressed() {
        return this.isKeyPressed((byte) RIGHT);
    }

    public boolean isLeftSoftPressed() {
        return this.isKeyPressed((byte) 27);
    }

    public boolean isRightSoftPressed() {
        return this.isKeyPressed((byte) 29);
    }

    public boolean isFirePressed() {
        return this.isKeyPressed((byte) FIRE);
    }

    /**
     * Loading screen, which performs one staged load step per frame while a progress bar fills.
     */
    public void paintIntro(final Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 128, 160);
        // The counter moves by 2 each frame and stops at 88. That value hands over to screen 1.
        loadingProgress += 2;
        if (loadingProgress >= 88) {
            loadingProgress = 88;
        }
        if (loadingProgress <= 88) {
            if (CricketGame.splashImage != null && loadingProgress > 44) {
                BaseCanvas.drawImage(g, CricketGame.splashImage, 64, 80 - (CricketGame.splashImage.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
            } else if (CricketGame.loadingImage != null) {
                BaseCanvas.drawImage(g, CricketGame.loadingImage, 64, 80 - (CricketGame.loadingImage.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
            }
            if (loadingProgress > 44) {
                final int loadBarX = 38;
                final int loadBarY = 140;
                final int loadBarWidth = 44;
                g.setColor(255, 255, 255);
                g.drawRect(loadBarX, loadBarY, loadBarWidth, 8);
                g.setColor(255, 0, 0);
                // The fill grows 2 px per frame, from 0 at 44 to 44 px wide at 88.
                g.fillRect(loadBarX + 1, loadBarY + 1, loadingProgress - 44, 7);
            }
        }
        if (loadingProgress > 30) {
            // Sets A, B and D are loaded once, on the first frame past 30, before the staged steps
            // below.
            if (this.fontA == null) {
                this.fontA = ImageLoader.loadFrames(22529);
                this.fontB = ImageLoader.loadFrames(22530);
                this.fontD = ImageLoader.loadFrames(22531);
            }
            // From 0 the counter only takes even values, so each case runs exactly once. An odd
            // starting value would skip them all.
            switch (loadingProgress) {
                case 34: {
                    this.loadImages();
                    this.createSprites();
                    break;
                }
                case 38: {
                    this.loadHudGob();
                    this.loadBallGob();
                    this.loadBatGob();
                    break;
                }
                case 42: {
                    this.initBounds();
                    this.loadBallAndAimGob();
                    this.loadPitchGob();
                    break;
                }
                case 46: {
                    this.soundPlayer.loadSounds();
                    // The boolean is appended as text, giving continueTournamenttrue or
                    // continueTournamentfalse.
                    this.debugLog("continueTournament" + this.confirmFlag);
                    break;
                }
                case 50: {
                    this.loadUmpireGob();
                    this.initUmpireSprites();
                    this.releaseTemps();
                    this.onIdle();
                    break;
                }
                case 54: {
                    this.prepareIntro();
                    this.loadTitleImage();
                    this.loadOverlayGob();
                    this.initOverlaySprites();
                    break;
                }
            }
        }
        // The intro images are dropped before leaving so the memory can be reclaimed.
        if (loadingProgress >= 88) {
            CricketGame.splashImage = null;
            CricketGame.loadingImage = null;
            System.gc();
            SCREEN = 1;
            this.refreshView(47);
        }
    }

    /**
     * Key 27 sets soundEnabled and key 29 clears it; both turn on vibrationEnabled. These flags
     * select the on/off labels in paintMenuList, and vibrationEnabled also gates the
     * vibration in vibrateIfEnabled.
     */
    public void paintSoundPrompt(final Graphics g) {
        g.setColor(8, 0, 0);
        g.fillRect(0, 0, 128, 160);
        if (CricketGame.splashImage == null) {
            CricketGame.splashImage = ImageLoader.getImage(1032);
        }
        BaseCanvas.drawImage(g, CricketGame.splashImage, 64, 80, Graphics.TOP | Graphics.HCENTER);
        if (this.isLeftSoftPressed()) {
            CricketGame.splashImage = null;
            CricketGame.loadingImage = null;
            System.gc();
            CricketGame.soundEnabled = true;
            CricketGame.vibrationEnabled = true;
            SCREEN = 3;
            this.refreshView(1);
        } else if (this.isRightSoftPressed()) {
            CricketGame.soundEnabled = false;
            CricketGame.vibrationEnabled = true;
            CricketGame.splashImage = null;
            CricketGame.loadingImage = null;
            System.gc();
            SCREEN = 3;
            this.refreshView(2);
        }
    }

    public void prepareIntro() {
    }

    public void loadTitleImage() {
        if (CricketGame.titleImage == null) {
            CricketGame.titleImage = ImageLoader.getImage(1029);
        }
    }

    /**
     * Keys 27 and 8 act as confirm here, as they do in the menus. Confirming releases the stumps
     * image and slot 8 of both sprite arrays, then moves to screen 4.
     */
    public void paintTitleScreen(final Graphics g) {
        BaseCanvas.drawImage(g, CricketGame.titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        if (this.isLeftSoftPressed() || this.isFirePressed()) {
            CricketGame.titleImage = null;
            this.soundPlayer.endTitleTune();
            SCREEN = 4;
        }
        if (this.isLeftSoftPressed() || this.isFirePressed()) {
            this.spriteDefs[8] = null;
            this.sprites[8] = null;
            this.buttonSpritesB = null;
            CricketGame.titleImage = null;
            this.soundPlayer.endTitleTune();
            SCREEN = 4;
        }
    }

    /**
     * The index wraps around: with maxIndex 3, 0 goes to 3 here and 3 goes to 0 in nextIndex.
     */
    public final int previousIndex(final int maxIndex) {
        return (CricketGame.selectedIndex > 0) ? (CricketGame.selectedIndex - 1) : maxIndex;
    }

    public final int nextIndex(final int maxIndex) {
        return (CricketGame.selectedIndex < maxIndex) ? (CricketGame.selectedIndex + 1) : 0;
    }

    public void drawTitleTextIcon(final Graphics graphics, final int textId) {
        final int height = this.spriteDefs[5].getFrame(60).getHeight(0);
        this.spriteDefs[5].drawFrame(graphics, 60, 0, 80 - height / 2, 0);
        this.drawTextAt(graphics, this.getText(textId), 64, 80 - this.getLineHeight() / 2, Graphics.TOP | Graphics.HCENTER, 0, 3);
    }

    public void paintMessagePanel(final Graphics graphics, final int textId) {
        final int height = this.spriteDefs[5].getFrame(57).getHeight(0);
        this.spriteDefs[5].drawFrame(graphics, 57, 0, 80 - height / 2, 0);
        // lastLineHeight holds the line height left by the last drawTextAt or drawWrappedText call,
        // so this y depends on what was drawn before.
        this.drawTextAligned(graphics, this.getText(textId), 118, (80 - height / 2) / lastLineHeight, 50, Graphics.TOP | Graphics.HCENTER, 0, 3);
    }

    public void paintPlaceholder(final Graphics g) {
    }

    public void paintHeaderBar(final Graphics g) {
        g.setColor(49, 156, 115);
        g.fillRect(1, 2, 126, this.headerHeight - 2);
        this.drawTextAt(g, this.getText(CricketGame.headerTextId), CricketGame.widthsB[0], 3, Graphics.TOP | Graphics.HCENTER, 0, 8);
    }

    public void paintTallHeader(final Graphics g) {
        // Stores the tall header's height, which is frame 54's height plus 20, in tallHeaderHeight
        // as a side effect of painting.
        this.tallHeaderHeight = this.spriteDefs[5].getFrame(54).getHeight(0) + 20;
        g.setColor(49, 156, 115);
        g.fillRect(1, 2, 126, this.tallHeaderHeight - 2);
        this.drawTextAt(g, this.getText(CricketGame.headerTextId), 64, 3, Graphics.TOP | Graphics.HCENTER, 0, 8);
    }

    public void vibrateIfEnabled(final int ms) {
        if (CricketGame.vibrationEnabled) {
            this.vibrateFor(ms);
        }
    }

    /**
     * Rows are 14 px apart from y 38. selectedRow counts from firstIndex, and the selected row is
     * drawn with highlight 0.
     */
    public void paintMenuList(final Graphics g, final int firstIndex, final int lastIndex, final int anchor, final int selectedRow) {
        int baseY = 38;
        if (SCREEN == 4 || SCREEN == 12) {
            this.paintTallHeader(g);
        } else {
            this.paintHeaderBar(g);
        }
        for (int i = 0; i < this.itemCount; ++i) {
            // menuAnimating ends up as the last item's result only. Every item takes item 0's x.
            this.menuAnimating = this.sprites[5][i].advance(this.clockTime);
            final int itemX = this.sprites[5][0].getX();
            this.sprites[5][i].setX(itemX);
            this.sprites[5][i].setY(baseY + i * 14);
            this.sprites[5][i].paint(g);
        }
        if (!this.menuAnimating) {
            this.spriteDefs[5].drawFrame(g, 67, 0, baseY + selectedRow * 14, 0);
        }
        for (int index = firstIndex; index <= lastIndex; ++index) {
            String str = this.getText(index);
            // These entries get an on/off suffix from string 29 or 30, chosen by the flag; entry
            // 32 uses string 146 or 147.
            if (index == 33 || index == 70 || index == 38 || index == 67) {
                str = str + " " + this.getText(29 + (CricketGame.soundEnabled ? 1 : 0));
            } else if (index == 34 || index == 39) {
                str = str + " " + this.getText(29 + (CricketGame.vibrationEnabled ? 1 : 0));
            } else if (index == 32) {
                str = str + " " + this.getText(146 + (this.ballReady ? 1 : 0));
            }
            this.drawTextAt(g, str, CricketGame.widthsA[0], baseY + 0 + (index - firstIndex) * 14, anchor, index - firstIndex == selectedRow ? 0 : 1, 3);
        }
        // While an item is focused and the canvas is idle, repainting is requested again to keep
        // the animation moving.
        if (this.menuAnimating && this.isIdle()) {
            this.refreshView(450);
        }
    }

    /**
     * Game type 0 lists strings 55 to 58, with four rows wrapping at 3; other types list 60 to 65,
     * with six rows wrapping at 5. Keys 1 and 6 move the cursor, and keys 27 and 8 confirm.
     */
    public void paintPauseMenu(final Graphics graphics) {
        this.paintBackground(graphics);
        if (gameType == 0) {
            this.paintMenuList(graphics, 55, 58, 17, CricketGame.selectedIndex);
            if (this.isUpPressed()) {
                CricketGame.selectedIndex = this.previousIndex(3);
                this.refreshView(450);
            } else if (this.isDownPressed()) {
                CricketGame.selectedIndex = this.nextIndex(3);
                this.refreshView(460);
            }
            if (this.isLeftSoftPressed() || this.isFirePressed()) {
                switch (CricketGame.selectedIndex) {
                    case 0: {
                        SCREEN = 14;
                        break;
                    }
                    case 1: {
                        SCREEN = 35;
                        break;
                    }
                    case 2: {
                        SCREEN = 36;
                        break;
                    }
                    case 3: {
                        SCREEN = 37;
                        break;
                    }
                }
                // Every confirm switches the soft keys to mode 4, whether or not the screen
                // changed.
                this.setSoftKeyMode(4);
                this.refreshView(556);
            }
        } else {
            this.paintMenuList(graphics, 60, 65, 17, CricketGame.selectedIndex);
            if (this.isUpPressed()) {
                CricketGame.selectedIndex = this.previousIndex(5);
                this.refreshView(450);
            } else if (this.isDownPressed()) {
                CricketGame.selectedIndex = this.nextIndex(5);
                this.refreshView(460);
            }
            if (this.isLeftSoftPressed() || this.isFirePressed()) {
                switch (CricketGame.selectedIndex) {
                    case 0: {
                        SCREEN = 14;
                        break;
                    }
                    case 2: {
                        this.continueChoice = 0;
                        if (this.wideCalled) {
                            this.wideCalled = false;
                        }
                        SCREEN = 51;
                        break;
                    }
                    case 3: {
                        SCREEN = 35;
                        break;
                    }
                    case 4: {
                        SCREEN = 36;
                        break;
                    }
                    case 5: {
                        SCREEN = 37;
                        break;
                    }
                }
                this.setSoftKeyMode(4);
                this.refreshView(556);
            }
        }
    }

    public void paintCurrentScreen(final Graphics g) {
        // updateScreen runs before the new screen's first paint.
        if (CricketGame.lastScreen != SCREEN) {
            this.updateScreen();
        }
        switch (SCREEN) {
            case 0: {
                this.paintIntro(g);
                break;
            }
            case 1: {
                this.paintSoundPrompt(g);
                break;
            }
            case 3: {
                this.paintTitleScreen(g);
                break;
            }
            case 4: {
                this.paintMainMenu(g);
                break;
            }
            case 5: {
                this.paintTeamComparison(g);
                break;
            }
            case 7: {
                this.paintHelp(g);
                break;
            }
            case 8: {
                this.paintOptions(g);
                break;
            }
            case 9: {
                this.paintBottomRow(g);
                break;
            }
            case 10: {
                this.paintAbout(g);
                break;
            }
            case 11: {
                this.paintExitConfirm(g);
                break;
            }
            case 12: {
                this.paintPauseMenu(g);
                break;
            }
            case 13:
            case 41:
            case 50: {
                this.paintLoading(g);
                break;
            }
            case 14:
            case 17: {
                this.paintWorld(g);
                this.paintRing(g);
                this.drawBallIcon(g);
                this.paintActors(g);
                if (!this.inReplay) {
                    this.paintMilestones(g);
                }
                if (!this.inReplay) {
                    this.paintHatrick(g);
                }
                this.paintFielders(g);
                // Stance markers appear only for these actor states, while the ball is live and no
                // dismissal code from 1 to 4 or 6 to 8 is set.
                if ((this.actors[2][3] == 5 || this.actors[2][3] == 6 || this.actors[2][3] == 7 || this.actors[2][3] == 8 || this.actors[2][3] == 11 || this.actors[2][3] == 12 || this.actors[2][3] == 11 || this.actors[2][3] == 12) && CricketGame.batsmanState != 12 && !this.inReplay && this.umpireSignal != 1 && this.umpireSignal != 3 && this.umpireSignal != 4 && this.umpireSignal != 7 && this.umpireSignal != 6 && this.umpireSignal != 2 && this.umpireSignal != 8) {
                    this.paintRunnerMap(g);
                }
                if (this.debugOverlay) {
                    this.drawFielderBoxes(g);
                }
                if (!this.inReplay && !this.hideHud) {
                    this.drawStatusBar(g);
                }
                if (this.umpireSignal != 1 && this.umpireSignal != 3 && this.umpireSignal != 4 && this.umpireSignal != 7 && this.umpireSignal != 6 && this.umpireSignal != 2 && this.umpireSignal != 8) {
                    if (!this.hideHud) {
                        this.drawMiniMap(g);
                    }
                    // hideHud hides the minimap and status bar for one frame. It is cleared here
                    // only while none of those dismissal codes is set.
                    this.hideHud = false;
                }
                this.drawCursor(g);
                break;
            }
            case 15: {
                g.setColor(238, 230, 189);
                g.fillRect(0, 0, this.getCanvasWidth(), this.getCanvasHeight());
                break;
            }
            case 18: {
                this.paintTossChoice(g);
                break;
            }
            case 21: {
                this.drawCpuLineup(g);
                break;
            }
            case 22: {
                this.drawPlayerLineup(g);
                break;
            }
            case 23: {
                this.drawReserves(g);
                break;
            }
            case 24: {
                this.drawBattingOrder(g);
                break;
            }
            case 25:
            case 45: {
                this.drawBattingCard(g);
                break;
            }
            case 26: {
                this.paintBowlerChoice(g);
                break;
            }
            case 27: {
                this.drawScoreboard(g);
                break;
            }
            case 28:
            case 46: {
                this.drawBowlingCard(g);
                break;
            }
            case 29:
            case 42: {
                this.drawTossResult(g);
                break;
            }
            case 30: {
                this.paintVerdict(g, this.messageId);
                break;
            }
            case 31: {
                this.paintOversAndDifficulty(g);
                break;
            }
            case 32:
            case 33: {
                this.drawFieldingPlan(g);
                break;
            }
            case 34: {
                this.paintSetFieldPrompt(g);
                break;
            }
            case 35: {
                this.paintMatchOptions(g);
                break;
            }
            case 36:
            case 37: {
                this.paintQuitMatchConfirm(g);
                break;
            }
            case 38: {
                this.paintScoreScreen(g);
                break;
            }
            case 40: {
                this.paintIncomingPlayer(g, this.pendingAction);
                break;
            }
            case 44: {
                this.paintScorecardMenu(g);
                break;
            }
            case 47: {
                this.paintStats(g);
                break;
            }
            case 51: {
                this.paintMenuScreen(g);
                break;
            }
            case 52:
            case 53: {
                this.paintTitle(g);
                break;
            }
            case 54: {
                this.drawTargetScreen(g);
                break;
            }
            case 55: {
                this.drawTitleText(g);
                break;
            }
            case 56: {
                this.drawResultMessage(g);
                break;
            }
            case 58: {
                this.drawHeader(g);
                break;
            }
            case 59: {
                this.paintTeamSelect(g);
                break;
            }
        }
        // Soft keys are drawn last so they sit on top of every screen. The left key is at x 2,
        // aligned to the bottom edge.
        if (this.leftKeySprite != -1) {
            final int height = this.spriteDefs[5].getFrame(this.leftKeySprite).getHeight(0);
            this.spriteDefs[5].drawFrame(g, this.leftKeySprite, 2, 160 - height, 0);
        }
        if (this.rightKeySprite != -1) {
            final int height = this.spriteDefs[5].getFrame(this.rightKeySprite).getHeight(0);
            final int keyWidth = this.spriteDefs[5].getFrame(this.rightKeySprite).getWidth(0) + 2;
            if (this.softKeyMode == 0) {
                this.spriteDefs[5].drawFrame(g, this.rightKeySprite, 118, 140, 0);
                this.spriteDefs[5].drawFrame(g, 52, 117, 139, 0);
            } else if (this.softKeyMode == 8) {
                this.spriteDefs[5].drawFrame(g, this.rightKeySprite, 108, 145, 0);
            } else {
                // The right key is right-aligned with a 2 px margin. For example, a 20 px frame is
                // drawn at x 128 - 22 = 106. Modes 0 and 8 use fixed positions instead, and mode 0
                // adds frame 52 one pixel up and left.
                this.spriteDefs[5].drawFrame(g, this.rightKeySprite, 128 - keyWidth, 160 - height, 0);
            }
        }
    }

    public static int pageIndex = 0;
    private Background[] backgrounds;
    public int resetX = 0;
    public int resetY = 0;
    public int rollCount = 0;

    /**
     * Resets shared screen state, then does the setup for whichever screen SCREEN now names. Call
     * it after changing SCREEN. lastScreen is written last, so while the switch runs it still
     * holds the screen being left.
     */
    public void updateScreen() {
        // selectedIndex survives only into screen 24, which sets its own starting row below. Every
        // other screen opens with the first row selected.
        if (SCREEN != 24) {
            selectedIndex = 0;
        }
        // headerTextId is cleared first so a screen that does not set it keeps no header text from
        // the screen before.
        headerTextId = 0;
        playerListFont = null;
        soundPlayer.stopSound();
        refreshView(555);
        switch (SCREEN) {
            case 0:
                leftKeySprite = -1;
                rightKeySprite = -1;
                break;
            case 1:
                setSoftKeyMode(3);
                break;
            case 3:
                pageIndex = 0;
                soundPlayer.startSound((byte) 0);
                leftKeySprite = -1;
                rightKeySprite = -1;
                setSoftKeyMode(1);
                break;
            case 4:
                isSpecial = 0;
                gameType = -1;
                setTickInterval(100);
                itemCount = 5;
                headerTextId = 268;

                for (int i = 0; i < itemCount; i++)
                    this.sprites[5][i].setAnimation(0);

                setSoftKeyMode(1);
                break;
            case 5:
                headerTextId = 257;

                // Rerolls cpuTeamChoice until it differs from playerTeamChoice, so the two sides
                // never show the same choice. If they already differ, cpuTeamChoice is kept
                // unchanged.
                while (playerTeamChoice == cpuTeamChoice) {
                    cpuTeamChoice = randomRange(0, 2);
                    if (cpuTeamChoice != playerTeamChoice) {
                        break;
                    }
                }

                this.sprites[5][5].setAnimation(5 + playerTeamChoice);
                this.sprites[5][6].setAnimation(5 + cpuTeamChoice);
                this.keepChoice = false;
                this.pressCount = 0;
                setSoftKeyMode(2);
                break;
            case 6:
                gameType = -1;
                isSpecial = 0;
                itemCount = 2;
                headerTextId = 1;

                for (int i = 0; i < itemCount; i++) this.sprites[5][i].setAnimation(0);

                setSoftKeyMode(2);
                break;
            case 7:
                headerTextId = 2;
                setSoftKeyMode(6);
                break;
            case 8:
                itemCount = 2;
                headerTextId = 3;

                for (int i = 0; i < this.itemCount; i++) {
                    this.sprites[5][i].setAnimation(0);
                }

                setSoftKeyMode(2);
                break;
            case 10:
                headerTextId = 4;
                setSoftKeyMode(6);
                break;
            case 11:
                headerTextId = 5;
                setSoftKeyMode(3);
                break;
            case 12:
                if (gameType == 0) {
                    itemCount = 4;
                } else {
                    itemCount = 6;
                }

                headerTextId = 268;

                for (int i = 0; i < this.itemCount; i++) {
                    this.sprites[5][i].setAnimation(0);
                }

                setSoftKeyMode(1);
                break;
            case 13:
            case 50:
                frameCounter = 0;
                leftKeySprite = -1;
                rightKeySprite = -1;
                break;
            case 14:
                setSoftKeyMode(0);
                ImageLoader.releaseCache();
                break;
            case 18:
                setSoftKeyMode(1);
                break;
            case 21:
                playerListFont = ImageLoader.loadFrames(22528);
                headerTextId = 259;
                setSoftKeyMode(1);
                break;
            case 22:
                headerTextId = 256;
                playerListFont = ImageLoader.loadFrames(22528);
                setSoftKeyMode(1);
                break;
            case 23:
                headerTextId = 256;
                swapPending = false;
                swapRow = 0;
                setSoftKeyMode(6);
                break;
            case 24:
                headerTextId = 258;
                isMovingRow = false;
                // The cursor starts past the first entries once wickets have fallen. For example,
                // wicketCount 2 gives selectedIndex 3; no wickets gives 0.
                selectedIndex = wicketCount > 0 ? 1 + wicketCount : 0;
                setSoftKeyMode(1);
                break;
            case 25:
                headerTextId = 266;
                setSoftKeyMode(1);
                break;
            case 26:
                playerListFont = ImageLoader.loadFrames(22528);

                if (gameMode == 0) {
                    // Pick an eligible bowler automatically
                    while (true) {
                        // A new pick is needed when the current bowler is the previous one, has
                        // column 4 set to 1, or has column 13 equal to maxOversPerBowler. It is
                        // also needed when lastBowler is -1, in which case any eligible pick is
                        // accepted.
                        if (bowlerIndex == lastBowler || bowlerStats[bowlerIndex][4] == 1 || bowlerStats[bowlerIndex][13] == this.maxOversPerBowler || lastBowler == -1) {
                            debugLog(new StringBuffer("checkoppFirstPriorityBowlerEligible(0)").append(hasAvailableBowler(0)).toString());

                            // When hasAvailableBowler(0) holds, the pick comes from this team's
                            // row of bowlerOrder. Otherwise any of the squad indices from
                            // randomRange(0, 10) may come up.
                            if (hasAvailableBowler(0)) {
                                short bowlerSlot = randomRange(0, 4);
                                bowlerIndex = LookupTables.bowlerOrder[awayTeam][bowlerSlot];
                            } else {
                                bowlerIndex = randomRange(0, 10);
                            }

                            // The same three tests as above. The loop only exits once the drawn
                            // bowler passes all of them.
                            if (bowlerIndex == lastBowler || bowlerStats[bowlerIndex][4] == 1 || bowlerStats[bowlerIndex][13] == this.maxOversPerBowler) {
                                continue;
                            }
                        }

                        debugLog(new StringBuffer("currentBowler").append(bowlerIndex).toString());
                        leftKeySprite = -1;
                        rightKeySprite = -1;
                        break;
                    }
                } else {
                    headerTextId = 264;
                    lastEligibleIndex = -1;
                    chosenBowler = 0;
                    collectEligibleBowlers();
                    setSoftKeyMode(1);
                }
                break;
            case 27:
                headerTextId = 265;
                resetY = 0;
                resetX = 0;
                setSoftKeyMode(1);
                break;
            case 28:
                headerTextId = 267;
                setSoftKeyMode(1);
                break;
            case 29:
                // Reduces the roll to 0 or 1.
                cpuTossChoice = randomRange(1, 10) % 2;
                this.sprites[5][5].setAnimation(5 + awayTeam);
                setSoftKeyMode(1);
                break;
            case 30:
                debugLog(new StringBuffer("(groundWidth>>1)").append(boundaryWidth >> 1).toString());
                debugLog(new StringBuffer("checkelevation").append(carryDistance).toString());
                debugLog(new StringBuffer("here in Six ").append(isSix()).toString());

                switch (nextScreen2) {
                    case 1:
                        // Every outcome on this path except umpireSignal 8 switches the bowler to
                        // mode 1.
                        if (umpireSignal != 8) {
                            soundPlayer.startSound((byte) 1);
                        }
                        switch (umpireSignal) {
                            case 8:
                                // A wicket counts to wicketsTaken only in gameMode 1, and only if
                                // either current batter has column 15 set to 1.
                                if ((playerStats[strikerIndex][15] == 1 || playerStats[nonStrikerIndex][15] == 1) && gameMode == 1) {
                                    wicketsTaken++;
                                }
                                break;
                        }
                        break;
                }
                setSoftKeyMode(8);
                break;
            case 31:
                headerTextId = 135;

                oversChoice = 0;
                choiceB = 0;
                batsmanSkill = 0;
                isSpecial = 0;

                if (gameType == 0) {
                    maxThrows = 3;
                } else {
                    maxThrows = 3;
                }

                // Outside gameType 0, option4 is random and option5 is a fixed shuffle of it: 0→2,
                // 1→0, 2→1. option5 later selects the ball frame in drawBallIcon as frame 1 +
                // option5.
                if (gameType != 0) {
                    option4 = randomRange(0, 2);
                    switch (option4) {
                        case 0:
                            option5 = 2;
                            break;
                        case 1:
                            option5 = 0;
                            break;
                        case 2:
                            option5 = 1;
                            break;
                    }
                } else {
                    option4 = 0;
                    option5 = 0;
                }
                rollCount = 0;
                ballReady = false;
                oversLimit = 5;

                setSoftKeyMode(2);
                break;
            case 32:
                savedFormation = formationIndex;
                setSoftKeyMode(2);
                break;
            case 33:
                savedFormation = formationIndex;
                onInningsStart();
                loadFieldingPlans();
                setSoftKeyMode(1);
                break;
            case 34:
                setSoftKeyMode(3);
                break;
            case 35:
                itemCount = 2;
                headerTextId = 3;

                for (int i = 0; i < this.itemCount; i++) {
                    this.sprites[5][i].setAnimation(0);
                }

                setSoftKeyMode(2);
                break;
            case 36:
            case 37:
                setSoftKeyMode(3);
                break;
            case 40:
                headerTextId = 260;
                if (gameMode == 1) {
                    setSoftKeyMode(2);
                } else {
                    setSoftKeyMode(1);
                }
                break;
            case 41:
                frameCounter = 0;
                leftKeySprite = -1;
                rightKeySprite = -1;
                break;
            case 42:
                this.sprites[5][5].setAnimation(5 + homeTeam);
                setSoftKeyMode(1);
                break;
            case 44:
                itemCount = 2;
                headerTextId = 35;
                for (int i = 0; i < this.itemCount; i++) {
                    this.sprites[5][i].setAnimation(0);
                }
                setSoftKeyMode(2);
                break;
            case 45:
                headerTextId = 266;
                setSoftKeyMode(6);
                break;
            case 46:
                headerTextId = 267;
                setSoftKeyMode(6);
                break;
            case 47:
                headerTextId = 40;
                setSoftKeyMode(6);
                break;
            case 54:
                setSoftKeyMode(1);
                break;
            case 55:
                setSoftKeyMode(1);
                resetX = 0;
                resetY = 0;
                break;
            case 56:
                setSoftKeyMode(1);
                resetX = 0;
                resetY = 0;
                break;
            case 58:
                setSoftKeyMode(1);
                break;
            case 59:
                selectedIndex = 0;
                itemCount = 3;
                headerTextId = 328;
                offsetX2 = 0;
                offsetY2 = 0;
                setSoftKeyMode(2);
                break;
        }
        // Recorded after setup, so the cases above can still compare SCREEN with the previous
        // lastScreen.
        lastScreen = SCREEN;
    }

    public void paintLoading(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 128, 160);
        // Once frameCounter reaches 70 it is moved past it, so the loading text stops being drawn
        // from then on.
        if (this.frameCounter == 70) {
            this.frameCounter = 71;
        }
        if (this.frameCounter < 70) {
            drawTextAt(g, getText(73), 64, 80, Graphics.TOP | Graphics.HCENTER, 0, 3);
            // dotCount cycles 0, 1, 2, 3, 0, so 0 to 3 dots are shown. It never exceeds 3, which
            // keeps substring inside "...".
            drawTextAt(g, "...".substring(0, this.dotCount), 83, 80, Graphics.TOP | Graphics.LEFT, 0, 3);
            if (this.dotCount <= 2) {
                this.dotCount++;
            } else {
                this.dotCount = 0;
            }
        }
    }

    /**
     * Drives the intro sweep while cameraPhase is not -1: centre on ball, move out, orbit, then
     * slide to rest. After that it tracks the ball. cameraX/cameraY are the view's top-left
     * corner. scrollX/scrollY are the view's offset from its resting place, fieldCenterX - 64 and
     * fieldCenterY - 80.
     */
    public void updateCamera(int targetX, int targetY) {
        getTargetX(batsmanState);
        int angle = computeAngle();

        // The offsets 64 and 80 are half of the 128×160 view. Subtracting them puts the tracked
        // point in the middle of the screen.
        if (this.cameraPhase != -1) {
            this.orbitCenterX = cellWidth * groundCols >> 1;
            this.orbitCenterY = cellWidth * groundRows >> 1;

            if (this.cameraPhase == 0) {
                cameraX = this.scrollX = this.ballX2 - 64;
                cameraY = this.scrollY = this.ballY2 - 80;
                this.scrollX = cameraX - (this.fieldCenterX - 64);
                this.scrollY = cameraY - (this.fieldCenterY - 80);

            } else if (this.cameraPhase == 1) {
                // Move the view outward from the ground's centre until it reaches the orbit radius
                int sweepRadius = this.distance(this.orbitCenterX, this.orbitCenterY, this.ballX2, this.ballY2);
                // The orbit keeps the direction from the ground's centre to the ball, so the sweep
                // starts where the ball is.
                this.orbitAngle = angleBetween(this.orbitCenterX, this.orbitCenterY, this.ballX2, this.ballY2);
                // The orbit radius stays 164 px inside the ground's half-width. For example,
                // cellWidth 8 and groundCols 100 give orbitCenterX 400 and radius 236.
                int maxDistance = this.orbitCenterX - 64 - 100;
                // Moves 10 px further out each frame until the radius is reached, then switches to
                // the orbit phase.
                sweepRadius += 10;
                if (sweepRadius > maxDistance) {
                    this.cameraPhase = 2;
                    sweepRadius = maxDistance;
                }

                this.ballX2 = this.orbitCenterX + cosScaled(sweepRadius, this.orbitAngle);
                this.ballY2 = this.orbitCenterY + sinScaled(sweepRadius, this.orbitAngle);
                cameraX = this.scrollX = this.ballX2 - 64;
                cameraY = this.scrollY = this.ballY2 - 80;
                this.scrollX = cameraX - (this.fieldCenterX - 64);
                this.scrollY = cameraY - (this.fieldCenterY - 80);

            } else if (this.cameraPhase == 2) {
                // Orbit around the ground's centre
                this.orbitCenterX = cellWidth * groundCols >> 1;
                this.orbitCenterY = cellWidth * groundRows >> 1;
                // Same radius as maxDistance in phase 1, so the orbit continues from where the
                // outward move stopped.
                this.radius = this.orbitCenterX - 64 - 100;

                // One degree per frame, wrapping from 0 back to 359.
                this.orbitAngle--;

                if (this.orbitAngle < 0) {
                    this.orbitAngle = 359;
                }

                cameraX = this.scrollX = this.orbitCenterX + cosScaled(this.radius, this.orbitAngle) - 64;
                cameraY = this.scrollY = this.orbitCenterY + sinScaled(this.radius, this.orbitAngle) - 80;
                // The orbit ends on reaching 91 degrees, then phase 3 slides the view to rest.
                if (this.orbitAngle == 91) {
                    this.cameraPhase = 3;
                }

                this.scrollX = cameraX - (this.fieldCenterX - 64);
                this.scrollY = cameraY - (this.fieldCenterY - 80);

            } else if (this.cameraPhase == 3) {
                // Moves down 10 px per frame but only 1 px per frame sideways. The vertical
                // overshoot is clamped below.
                cameraY += 10;
                this.scrollY += 10;

                if (cameraX > fieldCenterX - 64) {
                    cameraX--;
                } else if (cameraX < fieldCenterX - 64) {
                    cameraX++;
                }

                if (cameraY > fieldCenterY - 80) {
                    scrollY = 0;
                    cameraY = fieldCenterY - 80;
                }

                // The sweep ends only when both axes sit exactly at rest. Camera control is then
                // handed back, and the screen changes to 26 after the fielding plans load.
                if (cameraX == fieldCenterX - 64 && cameraY == fieldCenterY - 80) {
                    this.cameraPhase = -1;
                    soundPlayer.stopSound();
                    loadFieldingPlans();
                    SCREEN = 26;
                    this.leftKeySprite = -1;
                    this.rightKeySprite = -1;
                }

                this.scrollX = cameraX - (this.fieldCenterX - 64);
                this.scrollY = cameraY - (this.fieldCenterY - 80);
            }

            return;
        }
        // From here on, scrollX/scrollY are reused: first as this frame's movement, then as the
        // running total.
        this.prevViewX = this.scrollX;
        this.prevViewY = this.scrollY;
        // Actor state 7 moves the view along angle by ballSpeeds[0]. When the ball is in the air,
        // the height from loftSpecs is subtracted so the view rises with it.
        if (this.actors[3][3] == 7) {
            this.scrollX = cosScaled(this.ballSpeeds[0], angle);
            if (this.ballRising) {
                this.scrollY = sinScaled(this.ballSpeeds[0], angle) - LookupTables.loftSpecs[this.loftLevel][2];
            } else {
                this.scrollY = sinScaled(this.ballSpeeds[0], angle);
            }
        } else if (this.actors[3][3] == 11) {
            this.frameTicks++;
            this.scrollX = cosScaled(this.throwStep, this.ballAngle);
            if (this.followBall) {
                this.scrollY = sinScaled(this.throwStep, this.ballAngle);
            } else {
                this.scrollY = sinScaled(this.throwStep, this.ballAngle);
            }
            // The drift is added only once frameTicks reaches its start tick, separately for each
            // axis.
            if (this.frameTicks >= this.driftStartX) {
                this.scrollX += this.driftX;
            }

            if (this.frameTicks >= this.driftStartY) {
                this.scrollY += this.driftY;
            }
        }
        // While unclamped, the frame's movement is applied to the camera and added to the running
        // offset. Once clampCamera has set cameraClamped, movement is discarded and the offset is
        // kept.
        if (!cameraClamped) {
            cameraX += this.scrollX;
            cameraY += this.scrollY;
            this.scrollX += this.prevViewX;
            this.scrollY += this.prevViewY;
        } else {
            this.scrollX = this.prevViewX;
            this.scrollY = this.prevViewY;
        }
    }

    public void paintWorld(Graphics g) {
        // Camera movement is skipped in play states 11 and 12 and while cameraLocked is set.
        // Outside actor states 7 and 11 it runs only during the intro sweep.
        if ((this.actors[3][3] == 7 || this.actors[3][3] == 11 || this.cameraPhase != -1) && batsmanState != 12 && batsmanState != 11 && !this.cameraLocked) {
            this.updateCamera(cameraX, cameraY);
        }

        // Clamping runs every frame, moved or not. It reads the static camera fields, not its
        // arguments.
        this.clampCamera(cameraX, cameraY);

        g.setColor(90, 156, 58);
        g.fillRect(0, 0, 128, 160);
    }

    private int distance(int x1, int y1, int x2, int y2) {
        // The squares are taken in long so large coordinate differences do not overflow int before
        // the root.
        long dx = Math.abs(x1 - x2);
        long dy = Math.abs(y2 - y1);
        return (int) integerSqrt(dx * dx + dy * dy);
    }

    /**
     * Keeps the 128×160 view inside a world of cellWidth*groundCols by cellHeight*groundRows
     * pixels. For example, a world 800 wide gives a maximum cameraX of 672. Resting exactly on an
     * edge also sets cameraClamped.
     */
    public void clampCamera(int newX, int newY) {
        if (cameraX < 0) {
            cameraX = 0;
            cameraClamped = true;
        } else if (cameraX + 128 >= cellWidth * groundCols) {
            cameraX = cellWidth * groundCols - 128;
            cameraClamped = true;
        }

        if (cameraY < 0) {
            cameraY = 0;
            cameraClamped = true;
        } else if (cameraY + 160 >= cellHeight * groundRows) {
            cameraY = cellHeight * groundRows - 160;
            cameraClamped = true;
        }
    }

    /**
     * Icons 0 to 3 map to frames 49, 50, 47 and 48. Any other value draws nothing.
     */
    public void drawArrow(Graphics renderer, int icon, int x, int y) {
        if (icon == 2) {
            this.spriteDefs[5].drawFrame(renderer, 47, x, y, 0);
        } else if (icon == 3) {
            this.spriteDefs[5].drawFrame(renderer, 48, x, y, 0);
        } else if (icon == 0) {
            this.spriteDefs[5].drawFrame(renderer, 49, x, y, 0);
        } else if (icon == 1) {
            this.spriteDefs[5].drawFrame(renderer, 50, x, y, 0);
        }
    }

    public void drawBallIcon(Graphics renderer) {
        // Drawn against the scroll offset so the icon moves opposite to the view.
        this.spriteDefs[3].drawFrame(renderer, 1 + option5, 0 - this.scrollX, 0 - this.scrollY, 0);
    }

    public void drawBowlerStumps(Graphics g) {
        // Mode 0 draws a still frame. Mode 1 animates sprite [3][1] at the same spot. Any other
        // mode draws nothing.
        switch (this.iconMode) {
            case 0:
                this.spriteDefs[3].drawFrame(g, 4, 64 - this.scrollX, 143 - this.scrollY, 0);
                break;
            case 1:
                this.sprites[3][1].advance(this.clockTime);
                this.sprites[3][1].setX(64 - this.scrollX);
                this.sprites[3][1].setY(143 - this.scrollY);
                this.sprites[3][1].paint(g);
                break;
        }
    }

    /**
     * Draws the texts firstTextId to lastTextId inclusive, one per row, marking the row whose
     * offset equals selectedRow.
     */
    private void drawPlayerList(Graphics g, int firstTextId, int lastTextId, int anchor, int selectedRow) {
        int i = 0;
        int fontHeight = 10;
        int iconOffset = 2;
        int listY = 26;

        for (i = firstTextId; i <= lastTextId; i++) {
            String listItem = getText(i);
            if (SCREEN == 25) {
                drawTextAt(g, listItem, 2, listY + 4 + (i - 1 - firstTextId) * (fontHeight - 1), anchor, selectedRow == i - firstTextId ? 1 : 0, 2);
            } else {
                // Row spacing works out to 9 px: 24 + 9 * (i - firstTextId). For example, the third
                // row, offset 2, lands at y 42.
                drawTextAt(g, listItem, 4, listY + 2 + (i - firstTextId) * fontHeight - 4 - (i - firstTextId) * 1, anchor, selectedRow == i - firstTextId ? 1 : 0, 2);
            }

            if (SCREEN == 21) {
                // "C/W" is drawn when both tests hold, which avoids "C" and "W" overwriting each
                // other at x 49.
                if (awayPlayerData[i - firstTextId][0] == awayPlayerData[captainSlots[awayTeam]][0] && awayBowlerData[i - firstTextId][4] == 1) {
                    drawTextAt(g, "C/W", 44, listY - 1 + iconOffset + (i - firstTextId) * 9, Graphics.TOP | Graphics.LEFT, 1, 4);
                } else {
                    if (awayPlayerData[i - firstTextId][0] == awayPlayerData[captainSlots[awayTeam]][0]) {
                        drawTextAt(g, "C", 49, listY - 1 + iconOffset + (i - firstTextId) * 9, Graphics.TOP | Graphics.LEFT, 1, 4);
                    }

                    if (awayBowlerData[i - firstTextId][4] == 1) {
                        drawTextAt(g, "W", 49, listY - 1 + iconOffset + (i - firstTextId) * 9, Graphics.TOP | Graphics.LEFT, 1, 4);
                    }
                }
            }
        }
    }

    private void drawPlayerRow(Graphics g, int row, int textId, int anchor, int selectedRow) {
        int rowSpacing = 10;
        int listY = 22;
        int badgeOffset = 2;
        String text = getText(textId);
        switch (SCREEN) {
            case 22:
                // With a pending choice, selectable stages use text style 7.
                if (this.swapPending && this.isRowLocked(row)) {
                    drawTextAt(g, text, 4, listY + 2 + row * rowSpacing - row * 1, anchor, selectedRow == row - textId ? 1 : 0, 7);
                } else {
                    drawTextAt(g, text, 4, listY + 2 + (row * rowSpacing - row * 1), anchor, selectedRow == row - textId ? 1 : 0, selectedRow == row ? 1 : 2);
                }
                // Same badge rule as in drawPlayerList, tested on homePlayerData and homeBowlerData
                // for the homeTeam side.
                if (homePlayerData[row][0] == homePlayerData[captainSlots[homeTeam]][0] && homeBowlerData[row][4] == 1) {
                    drawTextAt(g, "C/W", 44, listY + 2 + badgeOffset + row * 9, Graphics.TOP | Graphics.LEFT, selectedRow == row - textId ? 1 : 0, 4);
                } else {
                    if (homePlayerData[row][0] == homePlayerData[captainSlots[homeTeam]][0]) {
                        drawTextAt(g, "C", 49, listY + 2 + badgeOffset + row * 9, Graphics.TOP | Graphics.LEFT, selectedRow == row - textId ? 1 : 0, 4);
                    }
                    if (homeBowlerData[row][4] == 1) {
                        drawTextAt(g, "W", 49, listY + 2 + badgeOffset + row * 9, Graphics.TOP | Graphics.LEFT, selectedRow == row - textId ? 1 : 0, 4);
                    }
                }
                break;
            case 24:
                drawTextAt(g, text, 4, listY + 2 + row * rowSpacing - row * 1, anchor, selectedRow == row - textId ? 1 : 0, selectedRow == row ? 1 : 2);
                break;
            case 25:
            case 45:
                drawTextAt(g, text, 4, listY + 8 + (row - 1) * (rowSpacing - 1) + row * 1 - 1, anchor, 0, 2);
                break;
            case 26:
                // Uses the same three tests as the automatic pick in updateScreen. Bowlers failing
                // them are drawn in style 7 and never highlighted.
                if (row != lastBowler && bowlerStats[row][4] != 1 && bowlerStats[row][13] != this.maxOversPerBowler) {
                    if (gameMode == 0) {
                        // In gameMode 0 the highlight follows the computer's bowlerIndex.
                        // Otherwise it follows the player's cursor.
                        drawTextAt(g, text, 4, listY + 2 + row * rowSpacing, anchor, bowlerIndex == row - textId ? 1 : 0, bowlerIndex == row ? 1 : 2);
                    } else {
                        drawTextAt(g, text, 4, listY + 2 + row * rowSpacing, anchor, selectedRow == row - textId ? 1 : 0, selectedRow == row ? 1 : 2);
                    }
                } else {
                    drawTextAt(g, text, 4, listY + 2 + row * rowSpacing, anchor, 0, 7);
                }
                break;
            default:
                drawTextAt(g, text, 4, 44 + row * rowSpacing + row * 1, anchor, selectedRow == row - textId ? 1 : 0, selectedRow == row ? 1 : 2);
        }
    }

    public void paintTossChoice(Graphics g) {
        // Places frame 57 so its middle sits 20 px above the screen's vertical centre.
        int textY = 80 - this.spriteDefs[5].getFrame(57).getHeight(0) / 2 - 20;
        int i = 0;
        paintBackground(g);
        this.paintHud(g, 120 + selectedIndex * (lastLineHeight + 10));
        this.spriteDefs[5].drawFrame(g, 57, 0, textY - 5, 0);

        this.drawTextAt(g, this.getText(171 + this.homeTeam), 64, textY, Graphics.TOP | Graphics.HCENTER, 0, 8);
        this.drawTextAt(g, this.getText(191), 64, textY + 11, Graphics.TOP | Graphics.HCENTER, 0, 3);
        this.drawTextAt(g, this.getText(195), 64, textY + 22, Graphics.TOP | Graphics.HCENTER, 0, 3);

        for (i = 0; i < 2; i++) {
            this.drawTextAt(g, this.getText(75 + i), 64, i == 0 ? textY + 1 + 33 : textY + 44, Graphics.TOP | Graphics.HCENTER, 0, 8);
        }

        byte h = (byte) this.getLineHeight();
        g.setColor(255, 255, 255);
        // The box frames whichever of the two option texts drawn above is selected, at +33 or +44.
        g.drawRect(44, selectedIndex == 0 ? textY + 33 - 1 : textY - 1 + 44, 40, h);
    }

    public void paintTeamComparison(Graphics g) {
        this.paintBackground(g);
        int i = 0;
        int statsY = 73;
        this.paintTallHeader(g);

        this.spriteDefs[5].drawFrame(g, 15, 0, 0, 0);

        for (i = 0; i < 4; i++) {
            // Bar length is a percentage of 24 px. For example, 50 gives 12 px.
            int barLength = 24 * statBarPercents[selectedIndex][i] / 100;
            // Bar colour follows the choice of the side being viewed: playerTeamChoice for
            // selectedIndex 0, cpuTeamChoice for 1.
            if (selectedIndex == 0 && playerTeamChoice == 0) {
                g.setColor(16616);
            }

            if (selectedIndex == 0 && playerTeamChoice == 1) {
                g.setColor(16252928);
            }

            if (selectedIndex == 0 && playerTeamChoice == 2) {
                g.setColor(16300064);
            }

            if (selectedIndex == 1 && cpuTeamChoice == 0) {
                g.setColor(16616);
            }

            if (selectedIndex == 1 && cpuTeamChoice == 1) {
                g.setColor(16252928);
            }

            if (selectedIndex == 1 && cpuTeamChoice == 2) {
                g.setColor(16300064);
            }

            g.fillRect(94, statsY + 3 + i * 12 - i * 1, barLength, 4);
            this.drawTextAt(g, this.getText(124 + i), 10, statsY + i * 11 - i * 1, Graphics.TOP | Graphics.LEFT, 1, 2);
        }

        g.setColor(15622202);
        g.drawRect(1, 38, 54, 15);
        g.setColor(65953850);
        g.drawRect(71, 38, 54, 15);
        if (selectedIndex == 0) {
            g.setColor(3928063);
            g.drawRect(1, 38, 54, 15);
            this.spriteDefs[5].drawFrame(g, 73 + playerTeamChoice, 4, statsY - 16, 0);
            this.spriteDefs[5].drawFrame(g, 76 + cpuTeamChoice, 128 - this.spriteDefs[5].getFrame(76 + cpuTeamChoice).getWidth(0) - 4, statsY - 16, 0);
        } else {
            g.setColor(3928063);
            g.drawRect(71, 38, 54, 15);
            this.spriteDefs[5].drawFrame(g, 73 + playerTeamChoice, 4, statsY - 16, 0);
            this.spriteDefs[5].drawFrame(g, 76 + cpuTeamChoice, 128 - this.spriteDefs[5].getFrame(76 + cpuTeamChoice).getWidth(0) - 4, statsY - 16, 0);
        }
    }

    public void paintOversAndDifficulty(Graphics g) {
        this.paintBackground(g);
        this.paintTallHeader(g);
        int i = 0;
        int firstRowY = 46;
        int rowSpacing = 11;

        for (i = 0; i < 2; i++) {
            this.spriteDefs[5].drawFrame(g, 44, 0, firstRowY - 0 + i * rowSpacing, 0);
            this.drawTextAt(g, this.getText(136 + i), 4, firstRowY + i * rowSpacing, Graphics.TOP | Graphics.LEFT, 0, 2);
        }

        // Shows 5, 10, 15… for oversChoice 0, 1, 2…. The selected row uses style 0.
        this.drawTextAt(g, new StringBuffer().append(5 + 5 * this.oversChoice).toString(), 96, firstRowY + 0, Graphics.TOP | Graphics.HCENTER, selectedIndex == 0 ? 0 : 1, 3);
        this.drawTextAt(g, this.getText(142 + this.batsmanSkill), 96, firstRowY + rowSpacing, Graphics.TOP | Graphics.HCENTER, selectedIndex == 1 ? 0 : 1, 3);
        // Both icons follow the selected row at x 69 and x 126.
        this.drawArrow(g, 0, 69, firstRowY + 2 + selectedIndex * rowSpacing);
        this.drawArrow(g, 1, 126, firstRowY + 2 + selectedIndex * rowSpacing);
    }

	public int layoutOffset = 39;

	// ============================================================
	// Team name with an animated sprite and the chosen option text;
	// either key moves on to screen 13.
	// ============================================================
	public void drawTossResult(Graphics g) {
		paintBackground(g);
		int panelHeight = spriteDefs[5].getFrame(56).getHeight(0);
		int panelY = 80-panelHeight/2;
		spriteDefs[5].drawFrame(g, 56, 0, panelY, 0);
		sprites[5][5].advance(clockTime);
		sprites[5][5].setX(56);
		sprites[5][5].setY(68);
		sprites[5][5].paint(g);
		// Team names are text entries from 171 on, indexed by team; this shows the toss winner's
		// side.
		drawTextAt(g, getText(171 + (wonToss ? homeTeam : awayTeam)), 64, panelY+panelHeight/2+1, Graphics.TOP | Graphics.HCENTER, 0, 8);
		drawTextAt(g, getText(0xbf), 64, panelY+15+panelHeight/2, Graphics.TOP | Graphics.HCENTER, 0, 3);
		if(wonToss){
			drawTextAt(g, (gameMode==0) ? getText(0xc2) : getText(0xc1), 64, panelY+25+panelHeight/2, Graphics.TOP | Graphics.HCENTER, 0, 3);
		}else {
			drawTextAt(g, (cpuTossChoice==0) ? getText(0xc1) : getText(0xc2), 64, panelY+25+panelHeight/2, Graphics.TOP | Graphics.HCENTER, 0, 3);
		}
		// Either key moves to screen 13 and calls refreshView(11).
		if(isFirePressed() || isLeftSoftPressed()){
			SCREEN = 13;
			refreshView(11);
		}
	}

	// ============================================================
	// Lineup of the away team with two stat bars per player.
	// ============================================================
	public void drawCpuLineup(Graphics g) {
		paintBackground(g);
		paintTallHeader(g);
		int barTop = 26; // first bowler row y
		spriteDefs[5].drawFrame(g, 45, 0, 12, 0);
		spriteDefs[5].drawFrame(g, (3 + awayTeam), 2, 12, 0);
		drawTextAt(g, getText(171 + awayTeam), 59, 14, Graphics.TOP | Graphics.HCENTER, 0, 4);
		int i=0;
		for (i=0; i<11; i++) {
			spriteDefs[5].drawFrame(g, 31, 0, 24 + (9 * i), 0);
		}
		for (i=0; i<11; i++) {
			g.setColor(0x009f9fff);
			// Width shrinks with column 1: 0 gives 22 px, 1 gives 14, 2 gives 6. Row y is 26 +
			// 9*i.
			g.fillRect(67,barTop+i*12 - i*3,(3-awayPlayerData[i][1])*8 - (0x02),0x04);
			// Column 3 is read as a percentage of 24 px with integer division, e.g. 50 gives 12
			// (then 10 after the -2).
			int barlen = ((24*awayBowlerData[i][3])/100);
			g.setColor(0x009f9fff);
			g.fillRect(0x68,barTop+i*12 - i*3,barlen-0x02,0x04);
		}
		// playerData holds 15 rows per team; this passes column 0 of rows 0 and 10 of the away
		// team's block.
		drawPlayerList(g, playerData[awayTeam*15][0], playerData[awayTeam*15+10][0], 20, selectedIndex);
	}
	
	// ============================================================
	// Lineup with a selection marker; the soft keys and the hint text
	// depend on whether a choice is pending.
	// ============================================================
	public void drawPlayerLineup(Graphics g) {
		paintBackground(g);
		paintTallHeader(g);
		int barTop = 26; // first bowler row y
		spriteDefs[5].drawFrame(g, 45, 0, 12, 0);
		spriteDefs[5].drawFrame(g, (3 + homeTeam), 2, 12, 0);
		drawTextAt(g, getText(171 + homeTeam), 59, 12+0x02, Graphics.TOP | Graphics.HCENTER, 0, 4);
		int i=0;
		for (i=0; i<11; i++) {
			spriteDefs[5].drawFrame(g, 31, 0, 24 + (9 * i), 0);
		}
		spriteDefs[5].drawFrame(g, 32, 0, 24+(9*selectedIndex), 0);
		for (i=0; i<11; i++) {
			g.setColor(0x009f9fff);
			g.fillRect(67,barTop+i*12 - i*3,(3-homePlayerData[i][1])*8 - (0x02),0x04);
			int barlen = ((24*homeBowlerData[i][3])/100);
			g.setColor(0x009f9fff);
			g.fillRect(0x68,barTop+i*12 - i*3,barlen-0x02,0x04);
			drawPlayerRow(g, i, homePlayerData[i][0], 20, selectedIndex);
		}
		if(swapPending){
			setSoftKeyMode(8);
			if(!isRowLocked(selectedIndex)) drawTextAt(g, getText(0xc8), 64, 130, Graphics.TOP | Graphics.HCENTER, 0, 3);
		}else {
			setSoftKeyMode(1);
			drawTextAt(g, getText(0xc6), 64, 125, Graphics.TOP | Graphics.HCENTER, 0, 3);
		}
	}
	
	// ============================================================
	// Four-row list (rows 11..14); once the confirm animation ends
	// it switches to screen 22.
	// ============================================================
	public void drawReserves(Graphics g) {
		paintBackground(g);
		paintTallHeader(g);
		int barTop = 44; // first bowler row y
		spriteDefs[5].drawFrame(g, 45, 0, 22, 0);
		spriteDefs[5].drawFrame(g, (3 + homeTeam), 2, 23, 0);
		drawTextAt(g, getText(171 + homeTeam), 59, 23, Graphics.TOP | Graphics.HCENTER, 0, 4);
		int i=0;
		for (i=0; i<4; i++) {
			spriteDefs[5].drawFrame(g, 31, 0, 44+(11*i), 0);
		}
		spriteDefs[5].drawFrame(g, 32, 0, 44+(11*selectedIndex), 0);
		if (confirmPending) {
			// update returns false once the animation is done; only then does the screen switch,
			// so the animation plays out over several repaints.
			boolean animating = sprites[5][1].advance(clockTime);
			sprites[5][1].setX(0);
			sprites[5][1].setY(24+(selectedIndex*12));
			sprites[5][1].paint(g);
			if (!animating) {
				SCREEN = 0x16;
				setSoftKeyMode(3);
				confirmPending = false;
			}
		}
		for (i=0; i<4; i++) {
			g.setColor(0x0093ff08);
			// Rows 11 to 14 of the team block; y steps by 11 from 46.
			g.fillRect(67,barTop+(2+i*12) - i*1,(3-homePlayerData[11+i][1])*8 - (0x02),0x04);
			int barlen = ((24*homeBowlerData[11+i][3])/100);
			g.setColor(0x0008fcff);
			g.fillRect(0x68,barTop+(2+i*12) - i*1,barlen,0x04);
			drawPlayerRow(g, i, homePlayerData[11+i][0], 20, selectedIndex);
		}
		drawTextAt(g, getText(0xc7), 64, 110, Graphics.TOP | Graphics.HCENTER, 0, 3);
	}

	// ============================================================
	// Lineup with one bar per player; the hint text depends on
	// isMovingRow and wicketCount.
	// ============================================================
	public void drawBattingOrder(Graphics g) {
		paintBackground(g);
		paintTallHeader(g);
		int firstRowY = 25; // first bowler row y
		spriteDefs[5].drawFrame(g, 45, 0, 12, 0);
		spriteDefs[5].drawFrame(g, (3 + homeTeam), 2, 13, 0);
		drawTextAt(g, getText(171 + homeTeam), 59, 14, Graphics.TOP | Graphics.HCENTER, 0, 4);
		int i=0;
		for (i=0; i<11; i++) {
			spriteDefs[5].drawFrame(g, 36, 0, 24+(9*i), 0);
		}
		if(isMovingRow){
			spriteDefs[5].drawFrame(g, 38, 0, 24+(9*selectedIndex), 0);
		}else {
			spriteDefs[5].drawFrame(g, 38, 0, 24+(9*selectedIndex), 0);
		}
		for (i=0; i<11; i++) {
			g.setColor(0x0093ff08);
			g.fillRect(0x67,firstRowY+i*9+1,(3-homePlayerData[i][1])*8,0x04);
			drawPlayerRow(g, i, homePlayerData[i][0], 20, selectedIndex);
		}
		// Neither hint shows once wicketCount reaches 9.
		if(!isMovingRow&&wicketCount<9) drawTextAt(g, getText(0xcd), 64, 135, Graphics.TOP | Graphics.HCENTER, 0, 3);
		else if (wicketCount<9) drawTextAt(g, getText(0xce), 64, 135, Graphics.TOP | Graphics.HCENTER, 0, 3);
	}
	
	// Appends every bowler that may bowl next to eligibleBowlers.
	public void collectEligibleBowlers(){
		int i=0;
		for(i=0; i<11; i++){
			if(i==lastBowler) continue;
			if(bowlerStats[i][4]==1) continue;
			if(bowlerStats[i][13]==maxOversPerBowler) continue;
			lastEligibleIndex++;
			eligibleBowlers[lastEligibleIndex] = i;
		}
	}
	
	// =============================================
	// Mode 1: draws the list of bowlers that may bowl next.
	// Mode 0: loads the chosen bowler's spriteDefs and moves to screen 40.
	// =============================================
	public void paintBowlerChoice(Graphics g){
		int i=0;
		if(gameMode==1){
			paintBackground(g);
			paintTallHeader(g);
			int firstRowY = 26; // first bowler row y
			spriteDefs[5].drawFrame(g, 45, 0, 12, 0);
			// Inside this branch gameMode is 1, so both selections resolve to homeTeam.
			drawTextAt(g, getText(171+((gameMode==0)?awayTeam:homeTeam)), 59, 13, Graphics.TOP | Graphics.HCENTER, 0, 8);
			spriteDefs[5].drawFrame(g, (3+((gameMode==1)?homeTeam:awayTeam)), 2, 12, 0);
			// j counts only the rows that pass the filters, so the rows pack without gaps and
			// selectedIndex is a position in the filtered list, not a player index.
			int j=-1;
			for(i=0; i<11; i++){
				if(i==lastBowler) continue;
				if(bowlerStats[i][4]==1) continue;
				if(bowlerStats[i][13]==maxOversPerBowler) continue;
				j++;
				spriteDefs[5].drawFrame(g, 34, 0, 22+j*10, 0);
			}
			spriteDefs[5].drawFrame(g, 35, 0, 22+selectedIndex*10, 0);
			i=-1;
			for(int k=0; k<11; k++){
				if(k==lastBowler) continue;
				if(bowlerStats[k][4]==1) continue;
				if(bowlerStats[k][13]==maxOversPerBowler) continue;
				i++;
				int barlen = ((24*bowlerStats[k][3])/100);
				g.setColor(0x0008fcff);
				g.fillRect(0x67,firstRowY-0x02+(i*10),barlen,0x04);
				drawTextAt(g, getText(bowlerStats[k][0]), 4, 0x14+0x02+i*10, Graphics.TOP | Graphics.LEFT, 0, 2);
			}
		}
		if(gameMode==0){
			bowlerType = bowlerStats[bowlerIndex][1];
			bowlerStyle = bowlerTypeStats[bowlerType][5];
			// A featured player gets his own image set; anyone else gets the generic set
			// recoloured with the team colour. The old references are dropped before each load so
			// the old images can be reclaimed first.
			if(starPlayerIds[awayTeam]==bowlerStats[bowlerIndex][0]){
				playerFrames[3] = null;
				spriteDefs[1] = null;
				sprites[1] = null;
				playerFrames[3] = (ImageLoader.loadFrames (frameSetIds[awayTeam+5]));
				spriteDefs[1] = ImageLoader.loadSprite (spriteIds[awayTeam+5]);
				spriteDefs[1].setFrames(playerFrames[3]);
				sprites[1] = new Sprite2[1];
				sprites[1][0] = new Sprite2 ();
				sprites[1][0].setSprite(spriteDefs[1]);
			}else{
				playerFrames[1] = null;
				spriteDefs[1] = null;
				sprites[1] = null;
				playerFrames[1] = (ImageLoader.loadFramesWithPalette (frameSetIds[1], ImageLoader.loadPalette(teamPaletteIds[awayTeam][1])));
				spriteDefs[1] = ImageLoader.loadSprite (spriteIds[1]);
				spriteDefs[1].setFrames(playerFrames[1]);
				sprites[1] = new Sprite2[1];
				sprites[1][0] = new Sprite2 ();
				sprites[1][0].setSprite(spriteDefs[1]);
			}
			// Animations 0/1 play when column 2 is 2 and column 11 is 0, or when column 2 is not 2
			// and column 11 is 1; otherwise 22/23 play. bowlerStyle 2 always picks the even one.
			if(bowlerStats[bowlerIndex][2]==2){
				if(bowlerStats[bowlerIndex][11]==0){
					if(bowlerStyle==2) sprites[1][0].setAnimation(0);
					else sprites[1][0].setAnimation(1);
				}else{
					if(bowlerStyle==2) sprites[1][0].setAnimation(22);
					else sprites[1][0].setAnimation(23);	
				}
			}else{
				if(bowlerStats[bowlerIndex][11]==1){
					if(bowlerStyle==2) sprites[1][0].setAnimation(0);
					else sprites[1][0].setAnimation(1);
				}else{
					if(bowlerStyle==2) sprites[1][0].setAnimation(22);
					else sprites[1][0].setAnimation(23);
				}
			}
			// Recorded so this bowler is left out of the next selection list.
			lastBowler = bowlerIndex;
			confirmPending = false;
			SCREEN = 0x28;
			pendingAction = 1;
		}
	}
		
	// Returns true when the entry at i cannot be chosen on the current screen.
	public boolean isRowLocked(int i){
		if(SCREEN==0x1a){
			if(i==lastBowler) return true;
			if(bowlerStats[i][4]==1) return true;
			if(bowlerStats[i][13]==maxOversPerBowler) return true;
		}else if(SCREEN==0x16){
			if(homeBowlerData[i][4]==1) return true;
			if(homeBowlerData[i][4]==2) return true;
		}else{
			return false;
		}
		return false;
	}
	
	// ============================================================
	// Batting card: players, runs (column 12) with column 16 in brackets,
	// then overs, extras and total.
	// ============================================================
	public void drawBattingCard (Graphics g) {
		paintBackground(g);
		paintTallHeader(g);
		byte rowTop = 20;
		byte howOutX = 59;
		byte tx = 1;
		int runsX = 128-spriteDefs[5].getFrame(68).getWidth(0)/2+6;
		spriteDefs[5].drawFrame(g, 45, 0, tallHeaderHeight-0x07, 0);
		spriteDefs[5].drawFrame(g, (3+((gameMode==1)?awayTeam:homeTeam)), 2, (tallHeaderHeight+0-3+tx)-0x07, 0);
		drawTextAt(g, getText(171+((gameMode==1)?awayTeam:homeTeam)), 59, (tallHeaderHeight+0+tx)-0x07, Graphics.TOP | Graphics.HCENTER, 0, 4);
		int i=0;
		for(i=0; i<11; i++){
			spriteDefs[5].drawFrame(g, 40, 0, 20+i*10, 0);
			drawPlayerRow(g, i, playerStats[i][0], 20, selectedIndex);
			// Figures show only for players marked out (column 15 = 1) or for the two at the
			// crease, strikerIndex and nonStrikerIndex.
			if(playerStats[i][15]==1 || i==strikerIndex || i==nonStrikerIndex ){
				int facedBalls = playerStats[i][16];
				if(playerStats[i][15]==1) drawTextAt(g, getText(0xe1+playerStats[i][17]), howOutX, (rowTop+tx+0+(i*11))-i*1, Graphics.TOP | Graphics.LEFT, 0, 6);
				else drawTextAt(g, getText(0xe1), howOutX, (rowTop+tx+0+(i*11))-i*1, Graphics.TOP | Graphics.LEFT, 0, 4);
				drawTextAt(g, (""+playerStats[i][12])+("("+facedBalls+")"), runsX, ((rowTop+0+(i*11))-i*1)+0x02, Graphics.TOP | Graphics.HCENTER, 1, 4);
			}
		}
		// Shows oversBowled, a dot, then the current bowler's column 12, e.g. 7.3.
		drawTextAt(g, (getText(0x81)+("-"+oversBowled)+("."+bowlerStats[bowlerIndex][12])), 19, (rowTop+0-0x02+0x79)-0x09, Graphics.TOP | Graphics.LEFT, 0, 3);
		drawTextAt(g, (getText(0x82)+("-"+extrasRuns)), 68, (rowTop+0-0x02+0x79)-0x09, Graphics.TOP | Graphics.LEFT, 0, 3);
		drawTextAt(g, getText(0x80)+(" - "), 0x55-stringWidth(getText(0x80)), (rowTop+0-0x01+0x84)-0x0c, Graphics.TOP | Graphics.LEFT, 0, 3);
		drawTextAt(g, ("  "+scoreTotal), 95, (rowTop+0-0x01+0x84)-0x0c, Graphics.TOP | Graphics.HCENTER, 0, 3);
	}
	
	// ============================================================
	// Bowling figures table (O, M, R, W columns)
	// ============================================================
	public void drawBowlingCard(Graphics g) {
		paintBackground(g);
		paintTallHeader(g);
		byte figuresX = 77; // x of the first figures column
		byte columnGap = 14; // column spacing
		byte tx = 0;
		byte tableY = 32;
		spriteDefs[5].drawFrame(g, 45, 0, tallHeaderHeight-0x01, 0);
		spriteDefs[5].drawFrame(g, (3+((gameMode==1)?homeTeam:awayTeam)), 2, (tallHeaderHeight+0-2+tx*2), 0);
		drawTextAt(g, getText(171+((gameMode==0)?awayTeam:homeTeam)), 59, tallHeaderHeight+0+tx, Graphics.TOP | Graphics.HCENTER, 0, 4);
		spriteDefs[5].drawFrame(g, 41, 0, (tableY-0x04)+tx, 0);
		for(int i=0; i<4; i++){
			drawTextAt(g, labelStrings[i], figuresX+i*columnGap, tableY-0x04, Graphics.TOP | Graphics.HCENTER, 1, 1);
		}
		int listedRow=-1;
		for(int j=0; j<11; j++){
			// Lists a bowler who has figures (column 20 or 13 above zero), or the current bowler
			// once actors[3][3] passes 5. listedRow counts the listed rows so they pack together.
			if(bowlerStats[j][20]>0 || bowlerStats[j][13]>0 || (j==bowlerIndex && actors[3][3]>5)){
				listedRow++;
				spriteDefs[5].drawFrame(g, 42, 0, (tableY+tx-0x04+((listedRow+1)*11-0x01)), 0);
				drawTextAt(g, ""+getText(bowlerStats[j][0]), 4, tableY-0x04+((listedRow+1)*11-0x01), Graphics.TOP | Graphics.LEFT, 1, 2);
				// In this state the ball in progress is counted ahead. Ball 5 rolls into a whole
				// over, so 3.5 shows as 4.0 and 3.2 shows as 3.3.
				boolean countLiveBall = (j==bowlerIndex && actors[3][3]>5 &&
						!noBallCalled && !wideCalled) ? true:false;
				if(countLiveBall){
					if(bowlerStats[j][12]==5) drawTextAt(g, (bowlerStats[j][13]+0x01)+".0", figuresX, (tableY-0x04+((listedRow+1)*11-0x01)), Graphics.TOP | Graphics.HCENTER, 1, 1);
					else drawTextAt(g, bowlerStats[j][13]+"."+(bowlerStats[j][12]+0x01), figuresX, tableY-0x04+((listedRow+1)*11-0x01), Graphics.TOP | Graphics.HCENTER, 1, 1);
				}else{
					// Overs are column 13 and balls column 12. The next three columns, M, R and W,
					// are columns 19, 16 and 17, in the order of labelStrings.
					drawTextAt(g, bowlerStats[j][13]+"."+bowlerStats[j][12], figuresX, tableY-0x04+((listedRow+1)*11-0x01), Graphics.TOP | Graphics.HCENTER, 1, 1);
				}
				drawTextAt(g, ""+bowlerStats[j][19], figuresX+columnGap, tableY-0x04+((listedRow+1)*11-0x01), Graphics.TOP | Graphics.HCENTER, 1, 1);
				drawTextAt(g, ""+bowlerStats[j][16], figuresX+columnGap*2, tableY-0x04+((listedRow+1)*11-0x01), Graphics.TOP | Graphics.HCENTER, 1, 1);
				drawTextAt(g, ""+bowlerStats[j][17], figuresX+columnGap*3, tableY-0x04+((listedRow+1)*11-0x01), Graphics.TOP | Graphics.HCENTER, 1, 1);
			}
		}
		boolean totalCountsLiveBall = (actors[3][3]>5 && !noBallCalled && !wideCalled) ? true:false;
		if(totalCountsLiveBall){
			// The totals row sits one row below the last listed bowler. With none listed (listedRow = -1)
			// it lands at dx+10.
			if(bowlerStats[bowlerIndex][12]==5) drawTextAt(g, getText(0x81)+("-"+(oversBowled+0x01)+(".0")), 2, tableY+(listedRow+0x02)*11-0x01, Graphics.TOP | Graphics.LEFT, 0, 3);
			else drawTextAt(g, getText(0x81)+("-"+oversBowled+"."+(bowlerStats[bowlerIndex][12]+0x01)), 2, tableY+(listedRow+0x02)*11-0x01, Graphics.TOP | Graphics.LEFT, 0, 3);
		}else{
			drawTextAt(g, getText(0x81)+("-"+oversBowled+"."+bowlerStats[bowlerIndex][12]), 2, tableY+(listedRow+0x02)*11-0x01, Graphics.TOP | Graphics.LEFT, 0, 3);
		}
		drawTextAt(g, getText(0x82)+("-"+extrasRuns), 62, tableY+(listedRow+0x02)*11-0x01, Graphics.TOP | Graphics.LEFT, 0, 3);
	}
	
	// ============================================================
	// Team name with score and count lines
	// ============================================================
	public void drawTargetScreen(Graphics g){
		paintBackground(g);
		int panelHeight = spriteDefs[5].getFrame(57).getHeight(0);
		int panelY = 80-panelHeight/2;
		spriteDefs[5].drawFrame(g, 57, 0, panelY, 0);
		String teamName = getText(0x9e+((gameMode==0)?awayTeam:homeTeam));
		// Shows one more than scoreTotal, e.g. 120 shows as 121.
		int target = scoreTotal+1;
		int overs = oversLimit;
		drawTextAt(g, teamName+(" "+getText(0xdd)), 64, 80-getLineHeight()/2-0x0b, Graphics.TOP | Graphics.HCENTER, 0, 3);
		drawTextAt(g, target+(" "+getText(0xde)), 64, 80-getLineHeight()/2, Graphics.TOP | Graphics.HCENTER, 0, 3);
		drawTextAt(g, overs+(" "+getText(0xdf)), 64, 91-getLineHeight()/2, Graphics.TOP | Graphics.HCENTER, 0, 3);			
	}
	
	/**
	 * Selection sort, descending by column 12 for firstInningsBatting and column 17 for
	 * firstInningsBowling, swapping whole rows. Outer passes reach row 13 and comparisons reach row
	 * 14, so row 15 never moves. On ties the earliest row wins. Only row 0 is read afterwards.
	 */
	public void sortTopRankingsA(){
		int[][] tempRankA = new int[16][batStatColumns];
		int[][] tempRankB = new int[16][ballStatColumns];
		for(int v4=0; v4<firstInningsBatting.length-0x02; v4++){
			int bestRow = v4;
			for(int v7=v4+1; v7<firstInningsBatting.length-0x01; v7++){
				if(firstInningsBatting[v7][12]>firstInningsBatting[bestRow][12]) bestRow = v7;
			}
			for(int v8=0; v8<batStatColumns; v8++){
				tempRankA[v4][v8] = firstInningsBatting[v4][v8];
				firstInningsBatting[v4][v8] = firstInningsBatting[bestRow][v8];
				firstInningsBatting[bestRow][v8] = tempRankA[v4][v8];	
			}
		}
		for(int v4=0; v4<firstInningsBowling.length-0x02; v4++){
			int bestRow = v4;
			for(int v7=v4+1; v7<firstInningsBowling.length-0x01; v7++){
				if(firstInningsBowling[v7][0x11]>firstInningsBowling[bestRow][0x11]) bestRow = v7;
			}
			for(int v8=0; v8<ballStatColumns; v8++){
				tempRankB[v4][v8] = firstInningsBowling[v4][v8];
				firstInningsBowling[v4][v8] = firstInningsBowling[bestRow][v8];
				firstInningsBowling[bestRow][v8] = tempRankB[v4][v8];	
			}
		}
		// Layout: 0 id and 1 column 12 of the top batting row; 2 id, 3 column 16 and 4 column 17
		// of the top bowling row; 5 batting column 7; 6 bowling column 5.
		firstInningsBest[0] = firstInningsBatting[0][0];
		firstInningsBest[1] = firstInningsBatting[0][12];
		firstInningsBest[2] = firstInningsBowling[0][0];
		firstInningsBest[3] = firstInningsBowling[0][0x10];
		firstInningsBest[4] = firstInningsBowling[0][0x11];
		firstInningsBest[5] = firstInningsBatting[0][7];
		firstInningsBest[6] = firstInningsBowling[0][5];
	}

	/**
	 * Same selection sort and result layout as sortTopRankingsA, applied to secondInningsBatting and
	 * secondInningsBowling and stored in secondInningsBest.
	 */
	public void sortTopRankingsB(){
		int[][] tempRankA = new int[16][batStatColumns];
		int[][] tempRankB = new int[16][ballStatColumns];
		for(int v4=0; v4<secondInningsBatting.length-0x02; v4++){
			int bestRow = v4;
			for(int v7=v4+1; v7<secondInningsBatting.length-0x01; v7++){
				if(secondInningsBatting[v7][12]>secondInningsBatting[bestRow][12]) bestRow = v7;
			}
			for(int v8=0; v8<batStatColumns; v8++){
				tempRankA[v4][v8] = secondInningsBatting[v4][v8];
				secondInningsBatting[v4][v8] = secondInningsBatting[bestRow][v8];
				secondInningsBatting[bestRow][v8] = tempRankA[v4][v8];	
			}
		}
		for(int v4=0; v4<secondInningsBowling.length-0x02; v4++){
			int bestRow = v4;
			for(int v7=v4+1; v7<secondInningsBowling.length-0x01; v7++){
				if(secondInningsBowling[v7][0x11]>secondInningsBowling[bestRow][0x11]) bestRow = v7;
			}
			for(int v8=0; v8<ballStatColumns; v8++){
				tempRankB[v4][v8] = secondInningsBowling[v4][v8];
				secondInningsBowling[v4][v8] = secondInningsBowling[bestRow][v8];
				secondInningsBowling[bestRow][v8] = tempRankB[v4][v8];	
			}	
		}
		secondInningsBest[0] = secondInningsBatting[0][0];
		secondInningsBest[1] = secondInningsBatting[0][12];
		secondInningsBest[2] = secondInningsBowling[0][0];
		secondInningsBest[3] = secondInningsBowling[0][0x10];
		secondInningsBest[4] = secondInningsBowling[0][0x11];
		secondInningsBest[5] = secondInningsBatting[0][7];
		secondInningsBest[6] = secondInningsBowling[0][5];
	}

// Match screen: scoreboard, result text, status bar, fielding view and bowler selection.

    public void drawScoreboard(Graphics g) {
        int y = 53;
        int marginX = 14;
        int scoreX = 93;
        paintBackground(g);
        spriteDefs[5].drawFrame(g, 2, 0, -3, 0);
        // Mode 0 puts awayTeam on the top row and homeTeam on the bottom; mode 1 swaps them.
        spriteDefs[5].drawFrame(g, 3 + (gameMode == 0 ? awayTeam : homeTeam), marginX * 2 + 5 + 12 + 20, y - 2, 0);
        drawTextAt(g, getText(158 + (gameMode == 0 ? awayTeam : homeTeam)), marginX, y, Graphics.TOP | Graphics.LEFT, 1, 2);
        spriteDefs[5].drawFrame(g, 3 + (gameMode == 0 ? homeTeam : awayTeam), marginX * 2 + 5 + 12 + 20, y - 3 + 33 + 6, 0);
        drawTextAt(g, getText(158 + (gameMode == 0 ? homeTeam : awayTeam)), marginX, y - 1 + 33 + 6, Graphics.TOP | Graphics.LEFT, 1, 2);
        drawTextAt(g, getText(158 + homeTeam) + " VS " + getText(158 + awayTeam), 62, y - 30, Graphics.TOP | Graphics.HCENTER, 0, 3);
        // The top row shows firstInningsScore as runs/wickets, the bottom row the running
        // scoreTotal and wicketCount.
        drawTextAt(g, firstInningsScore[0] + "/" + firstInningsScore[1], scoreX, y, Graphics.TOP | Graphics.LEFT, 1, 3);

        drawTextAt(g, scoreTotal + "/" + wicketCount, scoreX, y + 33 + 6, Graphics.TOP | Graphics.LEFT, 1, 3);

        drawTextAt(g, getText(firstInningsBest[0]), marginX, y + 11 - 1, Graphics.TOP | Graphics.LEFT, 1, 2);
        drawTextAt(g, firstInningsBest[1] + "", scoreX, y + 11 - 1, Graphics.TOP | Graphics.LEFT, 1, 3);

        // A second name line for a side is drawn only when its count in index 4 is above zero.
        if (firstInningsBest[4] > 0) {
            drawTextAt(g, getText(firstInningsBest[2]), marginX, y + 22 - 2, Graphics.TOP | Graphics.LEFT, 1, 2);
            drawTextAt(g, firstInningsBest[3] + "/" + firstInningsBest[4], scoreX, y + 22 - 2, Graphics.TOP | Graphics.LEFT, 1, 3);

        }

        drawTextAt(g, getText(secondInningsBest[0]), marginX, y + 44 + 4, Graphics.TOP | Graphics.LEFT, 1, 2);
        drawTextAt(g, secondInningsBest[1] + "", scoreX, y + 44 + 4, Graphics.TOP | Graphics.LEFT, 1, 3);
        if (secondInningsBest[4] > 0) {
            drawTextAt(g, getText(secondInningsBest[2]), marginX, y + 55 + 6 - 2, Graphics.TOP | Graphics.LEFT, 1, 2);
            drawTextAt(g, secondInningsBest[3] + "/" + secondInningsBest[4], scoreX, y + 55 + 6 - 2, Graphics.TOP | Graphics.LEFT, 1, 3);
        }

        // Equal totals show one message with no margin.
        if (firstInningsScore[0] == scoreTotal) {
            drawTextAt(g, getText(214), 64, y + 66 + 6, Graphics.TOP | Graphics.HCENTER, 1, 3);
        } else {

            if (gameMode == 0) {
                if (firstInningsScore[0] < scoreTotal) {
                    // The chasing side wins by its wickets in hand, so 3 down gives 7.
                    int wicketsLeft = 10 - wicketCount;
                    drawTextAt(g, getText(158 + homeTeam) + " " + getText(209), 64, y + 66 + 5, Graphics.TOP | Graphics.HCENTER, 1, 3);
                    drawTextAt(g, wicketsLeft + " " + getText(210), 64, y + 77 + 5, Graphics.TOP | Graphics.HCENTER, 1, 3);
                } else {
                    // The other side wins by the runs it was short, so 150 against 138 gives 12.
                    int runs = firstInningsScore[0] - scoreTotal;
                    drawTextAt(g, getText(158 + awayTeam) + " " + getText(209), 64, y + 66 + 5, Graphics.TOP | Graphics.HCENTER, 1, 3);
                    drawTextAt(g, runs + " " + getText(211), 64, y + 77 + 5, Graphics.TOP | Graphics.HCENTER, 1, 3);
                }
            } else {
                if (firstInningsScore[0] < scoreTotal) {
                    int margin = 10 - wicketCount;
                    drawTextAt(g, getText(158 + awayTeam) + " " + getText(209), 64, y + 66 + 5, Graphics.TOP | Graphics.HCENTER, 1, 3);
                    drawTextAt(g, margin + " " + getText(210), 64, y + 77 + 5, Graphics.TOP | Graphics.HCENTER, 1, 3);
                } else {
                    int margin = firstInningsScore[0] - scoreTotal;
                    drawTextAt(g, getText(158 + homeTeam) + " " + getText(209), 64, y + 66 + 5, Graphics.TOP | Graphics.HCENTER, 1, 3);
                    drawTextAt(g, margin + " " + getText(211), 64, y + 77 + 5, Graphics.TOP | Graphics.HCENTER, 1, 3);
                }
            }
        }
    }

    public void drawTitleText(Graphics g) {

        g.setColor(0);
        g.fillRect(0, 0, 128, 160);

        drawTextAt(g, getText(310), 64, 65, Graphics.TOP | Graphics.HCENTER, 0, 3);

        drawTextAt(g, getText(312), 64, 65 + 15, Graphics.TOP | Graphics.HCENTER, 0, 3);
        drawTextAt(g, getText(313), 64, 65 + 15 + 15, Graphics.TOP | Graphics.HCENTER, 0, 3);
    }

    public void drawHeader(Graphics g) {
        paintBackground(g);
        paintMessagePanel(g, 316);
    }

    public void drawResultMessage(Graphics g) {

        paintBackground(g);

        spriteDefs[5].getFrame(57).setOffsetX(0);
        spriteDefs[5].getFrame(57).setOffsetY(0);

        if (firstInningsScore[0] == scoreTotal) {
            drawTextAt(g, getText(214), 64, 55, Graphics.TOP | Graphics.HCENTER, 1, 0);
            return;
        }

        // The tie returned at 140, so every path that reaches 175 has set a to a team; the -1 is
        // never used for the text lookup.
        int winner = -1, margin = 1, textY = 78;
        if (gameMode == 0) {

            if (firstInningsScore[0] < scoreTotal) {
                winner = homeTeam;
                margin = 10 - wicketCount;
                drawTextAligned(g, getText(209) + margin + " " + getText(210), 108, 2, textY, Graphics.TOP | Graphics.HCENTER,
                        0, 0);
            } else {
                winner = awayTeam;
                margin = firstInningsScore[0] - scoreTotal;
                drawTextAligned(g, getText(209) + margin + " " + getText(211), 108, 2, textY, Graphics.TOP | Graphics.HCENTER,
                        0, 0);

            }
        } else {
            if (firstInningsScore[0] < scoreTotal) {
                winner = awayTeam;
                margin = 10 - wicketCount;
                drawTextAligned(g, getText(209) + margin + " " + getText(210), 108, 2, textY, Graphics.TOP | Graphics.HCENTER,
                        0, 0);
            } else {

                winner = homeTeam;
                margin = firstInningsScore[0] - scoreTotal;

                drawTextAligned(g, getText(209) + margin + " " + getText(211), 108, 2, textY, Graphics.TOP | Graphics.HCENTER,
                        0, 0);
            }

        }

        drawTextAt(g, getText(171 + winner), 64, 68, Graphics.TOP | Graphics.HCENTER, 1, 0);

    }

    public void drawCursor(Graphics g) {
        spriteDefs[5].drawFrame(g, 62, 93, 2, 0);
    }

    public void drawStatusBar(Graphics g) {
        // Draw power meter (playerPower)
        if (umpireSignal != 1 && umpireSignal != 3 && umpireSignal != 4 && umpireSignal != 7 && umpireSignal != 6 && umpireSignal != 2 && umpireSignal != 8
                && (gameMode == 0 && playerStats[activePlayer][17] == 0
                        || gameMode == 1 && bowlerStats[activePlayer][13] != maxOversPerBowler)) {

            g.setColor(0);
            g.drawRect(15, 2, 53, 8);
            spriteDefs[5].drawFrame(g, 85 + homeTeam, 0, 2, 0);
            // Values other than 78, 93 and 108 leave the black set at 189, so the fill blends into
            // the frame.
            if (homePlayerData[activePlayer][0] == 78)
                g.setColor(0, 0, 255);
            else if (homePlayerData[activePlayer][0] == 93)
                g.setColor(255, 0, 0);
            else if (homePlayerData[activePlayer][0] == 108) {
                g.setColor(16766720);
            }
            // With the default playerPower of 50 the fill ends at x 67, just inside the frame's
            // right edge at 68.
            g.fillRect(17, 4, playerPower, 5);
        }

        int y = 148;
        int xNudge = 2;
        g.setColor(255);
        g.fillRect(52, 148, 66, 10);

        // Above 5 the bar scrolls the ticker; otherwise it shows the fixed over counter.
        if (actors[3][3] > 5) {

            // The ticker moves 2 pixels left on every paint from its start of 108, and this method
            // never resets it.
            tickerX -= 2;
            if (isSecondInnings && bowlerStats[bowlerIndex][12] == 0) {
                String team = getText(158 + (gameMode == 0 ? homeTeam : awayTeam));
                // The target is one more than the gap, so firstInningsScore[0] of 120 against
                // scoreTotal 100 asks for 21.
                int runsNeeded = firstInningsScore[0] - scoreTotal + 1;
                int oversLeft = oversLimit - oversBowled;
                drawTextAt(g, team + getText(217) + " " + runsNeeded + getText(218) + " " + oversLeft + getText(219), tickerX, y,
                        Graphics.TOP | Graphics.HCENTER, 0, 1);
            } else {
                if (isFreeHit) {
                    drawTextAt(g, getText(285), 72, y, Graphics.TOP | Graphics.HCENTER, 0, 1);
                } else {
                    switch (tickerType) {
                        case 0:
                            drawTextAt(g,
                                    getText(playerStats[strikerIndex][0]) + "*  " + playerStats[strikerIndex][12] + "      " + getText(playerStats[nonStrikerIndex][0]) + " "
                                            + playerStats[nonStrikerIndex][12],
                                    tickerX, y, Graphics.TOP | Graphics.HCENTER, 0, 1);
                            break;

                        case 1:
                            if (bowlerStats[bowlerIndex][12] == 0) {

                                drawTextAt(g,
                                        getText(bowlerStats[bowlerIndex][0]) + " to " + getText(playerStats[strikerIndex][0]),
                                        tickerX,
                                        y, Graphics.TOP | Graphics.HCENTER, 0, 1);
                            } else {
                                // The speed is shown only when column 12 is nonzero, the same case
                                // in which chooseSpeed sets currentSpeed.
                                drawTextAt(g, getText(216) + " " + currentSpeed + " kms/hr", tickerX, y, Graphics.TOP | Graphics.HCENTER, 0, 1);
                            }
                            break;

                        case 2:
                            drawTextAt(g, getText(bowlerStats[bowlerIndex][0]) + " to " + getText(playerStats[strikerIndex][0]), tickerX, y, Graphics.TOP | Graphics.HCENTER, 0,
                                    1);
                            break;
                        case 3: {
                            String team = getText(158 + (gameMode == 0 ? homeTeam : awayTeam));
                            int runsNeeded = firstInningsScore[0] - scoreTotal + 1;
                            // One over is taken off because the current over is partly bowled;
                            // oversLimit 5, oversBowled 2 and 2 balls bowled read "2.4".
                            int oversLeft = oversLimit - oversBowled - 1;
                            int ballsLeft = 6 - bowlerStats[bowlerIndex][12];
                            drawTextAt(g,
                                    team + getText(217) + " " + runsNeeded + getText(218) + " "
                                            + oversLeft + "." + ballsLeft + " " + getText(129),
                                    tickerX, y, Graphics.TOP | Graphics.HCENTER, 0, 1);

                            break;
                        }
                        case 4:
                            drawTextAt(g, getText(158 + (gameMode == 0 ? awayTeam : homeTeam)) + " " + firstInningsScore[0] + "/" + firstInningsScore[1], tickerX, y,
                                    Graphics.TOP | Graphics.HCENTER, 0, 1);

                            break;
                        default:
                            break;
                    }

                }
            }

        } else {
            String powerPlayTag = "";
            // "(P)" is added while oversBowled is below powerPlayOvers.
            if (oversBowled < powerPlayOvers) {
                powerPlayTag = "(P)"; // for power play
            } else
                powerPlayTag = "";

            drawTextAt(g, getText(129), 55 - xNudge * 2, y, Graphics.TOP | Graphics.LEFT, 0, 3);
            // Once column 12 reaches 6 the over reads as the next whole one, so oversBowled 3
            // shows "4.0" instead of "3.6".
            if (bowlerStats[bowlerIndex][12] != 6)
                drawTextAt(g, oversBowled + "." + bowlerStats[bowlerIndex][12] + " " + powerPlayTag, 93 - xNudge * 7, y, Graphics.TOP | Graphics.LEFT, 0, 1);
            else
                drawTextAt(g, (oversBowled + 1) + ".0" + " " + powerPlayTag, 93 - xNudge * 7, y, Graphics.TOP | Graphics.LEFT, 0, 1);

        }

        // Draw the score card bar info
        for (int pass = 0; pass < 2; pass++) {
            // The black side blocks are painted after the ticker text so anything scrolling past x
            // 52 or x 109 is covered.
            g.setColor(0);
            g.fillRect(0, 148, 52, 10);
            g.fillRect(109, 148, 19, 10);

            // The right block repeats the target, one more than firstInningsScore[0].
            if (isSecondInnings)
                drawTextAt(g, (firstInningsScore[0] + 1) + "", 111, y, Graphics.TOP | Graphics.LEFT, 0, 1);
        }

        spriteDefs[5].drawFrame(g, 85 + ((gameMode == 0) ? homeTeam : awayTeam), 0, 148, 0);

        // While wicketUnderReview is set the bar shows one wicket fewer than wicketCount, so 4
        // wickets with a pending one reads "/3".
        String scoreText = " " + scoreTotal + "/" + (wicketUnderReview ? wicketCount - 1 : wicketCount);
        drawTextAt(g, scoreText, 19, y + 1, Graphics.TOP | Graphics.LEFT, 1, 3);

    }

    public void drawFieldingPlan(Graphics g) {

        g.setColor(0);
        g.fillRect(0, 0, 128, 160);
        g.setColor(123, 156, 0);
        g.fillArc(1, 18, 126, 126, 0, 360);

        // Draw pitch rect
        g.setColor(13421721);
        g.fillRect(61, 76, 6, 8);

        // The count is forced to 9 on every paint, so only the first 9 of the 11 fielderState rows
        // are plotted.
        fielderCount = 9;
        for (int i = 0; i < fielderCount; i++) {
            if (fielderState[i][2] == 1)
                g.setColor(0, 255, 0);
            else
                g.setColor(255, 0, 0);
            // Fielder x and y carry 12 fraction bits; shifting by 12 and dividing by 12 scales
            // them to the minimap, so an x of 1200 << 12 plots at 1200 / 12 - 16 = 84.
            g.fillRect((fielderState[i][0] >> 12) / 12 - 16, (fielderState[i][1] >> 12) / 12 + 2, 2, 2);
        }

        // Outside the power play the icon shows only below formation 7; inside it, only below the
        // last powerPlayFormations index, and at a different x.
        if (formationIndex < 7 && oversBowled >= powerPlayOvers) {
            drawArrow(g, 3, 54, 148);
        } else if (formationIndex < powerPlayFormations.length - 1 && oversBowled < powerPlayOvers) {
            drawArrow(g, 3, 62, 148);
        }

        // A second icon appears for every formation but 0.
        if (formationIndex != 0) {
            int arrowX = 62;
            drawArrow(g, 2, arrowX, 2);
        }
        drawTextAt(g, getText(242 + formationIndex), 64, 8 + 1, Graphics.TOP | Graphics.HCENTER, 1, 3);
    }

    public void pickFormation() // pick a random formation
    {
        // Only overs limits of 5, 10, 15 and 20 pick a formation; any other value keeps the old
        // formationIndex but still runs the two calls below.
        switch (oversLimit) {
            case 5:
                if (oversBowled < 2) {
                    randomIndex = randomRange(0, 2); // pick a formation
                    formationIndex = powerPlayFormations[randomIndex]; // select the block
                } else if (oversBowled == 2) {
                    randomIndex = randomRange(0, 1); // pick a formation
                    formationIndex = middleFormations[randomIndex]; // select the block
                } else {
                    randomIndex = randomRange(0, 2); // pick a formation
                    formationIndex = lateFormations[randomIndex]; // select the block

                }
                break;

            case 10:
                if (oversBowled < 3) {
                    randomIndex = randomRange(0, 2); // pick a formation
                    formationIndex = powerPlayFormations[randomIndex]; // select the block

                } else if (oversBowled > 2 && oversBowled < 7) {

                    randomIndex = randomRange(0, 1); // pick a formation
                    formationIndex = middleFormations[randomIndex]; // select the block

                } else {
                    randomIndex = randomRange(0, 2); // pick a formation
                    formationIndex = lateFormations[randomIndex]; // select the block

                }
                break;

            case 15:
                if (oversBowled < 5) {
                    randomIndex = randomRange(0, 2); // pick a formation
                    formationIndex = powerPlayFormations[randomIndex]; // select the block

                } else if (oversBowled > 4 && oversBowled < 10) {
                    randomIndex = randomRange(0, 1); // pick a formation
                    formationIndex = middleFormations[randomIndex]; // select the block

                } else {
                    randomIndex = randomRange(0, 2); // pick a formation
                    formationIndex = lateFormations[randomIndex]; // select the block

                }

                break;
            case 20:

                // For 20 overs, oversBowled 0 to 6 uses powerPlayFormations, 7 to 12
                // middleFormations and 13 on lateFormations; randomIndex must stay inside each
                // table.
                if (oversBowled < 7) {
                    randomIndex = randomRange(0, 2); // pick a formation
                    formationIndex = powerPlayFormations[randomIndex]; // select the block

                } else if (oversBowled > 6 && oversBowled < 13) {

                    randomIndex = randomRange(0, 1); // pick a formation
                    formationIndex = middleFormations[randomIndex]; // select the block

                } else {
                    randomIndex = randomRange(0, 2); // pick a formation
                    formationIndex = lateFormations[randomIndex]; // select the block

                }

                break;
        }
        // These run after formationIndex is chosen so they see the new formation.
        onInningsStart();

        loadFieldingPlans();

    }

    public void paintIncomingPlayer(Graphics g, byte action) {
        switch (action) {
            case 0:
                promoteNextBatter();
                blocked = false;
                attacking = false;
                bowlerPower = 160;
                // When column 2 is 2, a column 11 of 0 picks animations 0 or 1 and anything else
                // 22 or 23; otherwise a column 11 of 1 picks 0 or 1. In every case bowlerStyle 2
                // takes the first of the pair.
                if (bowlerStats[bowlerIndex][2] == 2) {
                    if (bowlerStats[bowlerIndex][11] == 0)
                        if (bowlerStyle == 2) {
                            sprites[1][0].setAnimation(0);
                        } else {
                            sprites[1][0].setAnimation(1);
                        }
                    else if (bowlerStyle == 2) {
                        sprites[1][0].setAnimation(22);
                    } else {
                        sprites[1][0].setAnimation(23);
                    }
                } else if (bowlerStats[bowlerIndex][11] == 1) {
                    if (bowlerStyle == 2) {
                        sprites[1][0].setAnimation(0);
                    } else {
                        sprites[1][0].setAnimation(1);
                    }
                } else {
                    if (bowlerStyle == 2) {
                        sprites[1][0].setAnimation(22);
                    } else {
                        sprites[1][0].setAnimation(23);
                    }
                }
                if (gameMode == 1) {
                    if (bowlerStats[bowlerIndex][20] == 0 && !noBallCalled)
                        SCREEN = 26;
                    else
                        SCREEN = 14;

                }

                if (gameMode == 0) {
                    // In mode 0 the very first ball with no wickets always goes to screen 26;
                    // later balls go there only when column 20 is 0 and the batter is not out.
                    if ((wicketCount > 0) && (bowlerStats[bowlerIndex][20] == 0) && !noBallCalled || (wicketCount == 0) && gameMode == 0) {
                        SCREEN = 26;

                    } else
                        SCREEN = 14;

                }

                break;

            case 1:

                // Mode 1 shows the row under the cursor, chosenBowler; mode 0 shows the current
                // bowler.
                int shownBowler = 0;
                if (gameMode == 1) {
                    shownBowler = chosenBowler;
                } else
                    shownBowler = bowlerIndex;

                paintBackground(g);
                paintTallHeader(g);
                int columnX = 22;
                spriteDefs[5].drawFrame(g, 58, 0, 80 - 33 + 1, 0);
                spriteDefs[5].drawFrame(g, 67, 0, 125, 0);

                g.setColor(16777215);
                g.drawRect(2, 80, 124, 40);

                positionType = bowlerStats[shownBowler][5];
                bowlerType = bowlerStats[shownBowler][1];

                bowlerStyle = bowlerTypeStats[bowlerType][5];

                // indicate the speed of the bowler
                int speedBar = 24 * bowlerStats[shownBowler][3] / 100;

                g.setColor(589055);
                g.fillRect(104, 70, speedBar, 4);

                // Headings 0 to 2 sit 24 pixels apart and the fourth is pushed to x 94; values
                // come from columns 6, 7, 10 and the pair 8 and 9.
                for (int i = 0; i < 4; i++) {
                    if (i <= 2)
                        drawTextAt(g, getText(280 + i), columnX + i * 24, 83, Graphics.TOP | Graphics.HCENTER, 0, 3);
                    else
                        drawTextAt(g, getText(280 + i), columnX + i * 14 + 30, 83, Graphics.TOP | Graphics.HCENTER, 0, 3);

                    if (i != 0 && i != 1) {
                        if (i == 3)
                            drawTextAt(g, bowlerStats[shownBowler][8] + " - " + bowlerStats[shownBowler][9], columnX + i * 14 + 30, 98,
                                    Graphics.TOP | Graphics.HCENTER, 0, 3);
                        else if (i == 2)
                            drawTextAt(g, bowlerStats[shownBowler][10] + "", columnX + (i * 14 + 20), 98, Graphics.TOP | Graphics.HCENTER, 0,
                                    3);

                    } else
                        drawTextAt(g, bowlerStats[shownBowler][6 + i] + "", columnX + i * 24, 98, Graphics.TOP | Graphics.HCENTER, 0, 3);

                }

                drawTextAt(g, getText(bowlerStats[shownBowler][0]), 4, 68, Graphics.TOP | Graphics.LEFT, 0, 2);

                if (bowlerStyle == 1) {
                    drawTextAt(g, getText(289 + bowlerStyle), 16, 126, Graphics.TOP | Graphics.LEFT, 0, 4);
                } else {
                    drawTextAt(g, getText(289 + bowlerStyle), 16, 126, Graphics.TOP | Graphics.LEFT, 0, 4);
                }

                if (isLeftSoftPressed() || isFirePressed()) {

                    // Confirming in mode 1 commits the cursor row as both bowlerIndex and
                    // lastBowler.
                    if (gameMode == 1) {
                        bowlerIndex = chosenBowler;
                        lastBowler = bowlerIndex;

                        bowlerType = bowlerStats[bowlerIndex][1];

                        bowlerStyle = bowlerTypeStats[bowlerType][5];
                        // A bowler whose name id matches starPlayerIds[homeTeam] gets the team's
                        // own sprite set in slot 3; any other gets the generic frames recoloured
                        // with that team's palette.
                        if (starPlayerIds[homeTeam] == bowlerStats[bowlerIndex][0]) {
                            // Clearing the references first leaves the old images unreachable
                            // while the new ones load.
                            playerFrames[3] = null;
                            spriteDefs[1] = null;
                            sprites[1] = null;
                            playerFrames[3] = ImageLoader.loadFrames(frameSetIds[homeTeam + 5]);
                            spriteDefs[1] = ImageLoader.loadSprite(spriteIds[homeTeam + 5]);
                            spriteDefs[1].setFrames(playerFrames[3]);
                            sprites[1] = new Sprite2[1];
                            sprites[1][0] = new Sprite2();
                            sprites[1][0].setSprite(spriteDefs[1]);

                        } else {
                            playerFrames[1] = null;
                            spriteDefs[1] = null;
                            sprites[1] = null;
                            playerFrames[1] = ImageLoader.loadFramesWithPalette(frameSetIds[1], ImageLoader.loadPalette(teamPaletteIds[homeTeam][1]));
                            spriteDefs[1] = ImageLoader.loadSprite(spriteIds[1]);
                            spriteDefs[1].setFrames(playerFrames[1]);
                            sprites[1] = new Sprite2[1];
                            sprites[1][0] = new Sprite2();
                            sprites[1][0].setSprite(spriteDefs[1]);
                        }

                        if (bowlerStats[bowlerIndex][2] == 2) {
                            if (bowlerStats[bowlerIndex][11] == 0)
                                if (bowlerStyle == 2) {
                                    sprites[1][0].setAnimation(0);
                                } else {
                                    sprites[1][0].setAnimation(1);
                                }
                            else if (bowlerStyle == 2) {
                                sprites[1][0].setAnimation(22);
                            } else {
                                sprites[1][0].setAnimation(23);
                            }
                        } else if (bowlerStats[bowlerIndex][11] == 1) {
                            if (bowlerStyle == 2) {
                                sprites[1][0].setAnimation(0);
                            } else {
                                sprites[1][0].setAnimation(1);
                            }
                        } else {
                            if (bowlerStyle == 2) {
                                sprites[1][0].setAnimation(22);
                            } else {
                                sprites[1][0].setAnimation(23);
                            }
                        }

                        // The 26 goes to whichever of strikerIndex or nonStrikerIndex holds the
                        // starPlayerIds[awayTeam] lineup entry; the nonStrikerIndex test runs last,
                        // so it wins if both match.
                        strikerSpriteSlot = 0;
                        nonStrikerSpriteSlot = 0;
                        if (awayPlayerData[strikerIndex][0] == starPlayerIds[awayTeam]) {
                            strikerSpriteSlot = 26;
                            nonStrikerSpriteSlot = 0;
                        }

                        if (awayPlayerData[nonStrikerIndex][0] == starPlayerIds[awayTeam]) {
                            strikerSpriteSlot = 0;
                            nonStrikerSpriteSlot = 26;
                        }
                    }

                    if (gameMode == 1 && oversBowled >= 0)
                        SCREEN = 34;
                    else
                        SCREEN = 14;

                    if (gameMode == 0)

                    {
                        // Mode 0 stores the side in column 11 here, which the animation choice in
                        // case 0 reads on the next ball.
                        if ((bowlerStyle == 0 || bowlerStyle == 1) && playerStats[strikerIndex][2] == 1) {
                            bowlerStats[bowlerIndex][11] = 1;
                        } else {
                            bowlerStats[bowlerIndex][11] = 0;
                        }

                        if (gameMode == 0)
                            pickFormation();
                    }

                    // Any other value resets the transform to 0 so a previous bowler's transform
                    // does not carry over.
                    if (bowlerStats[bowlerIndex][2] == 3)
                        sprites[1][0].setTransform(2);
                    else
                        sprites[1][0].setTransform(0);

                    if (gameMode == 1) {
                        if (bowlerStats[bowlerIndex][11] == 0)
                            sprites[2][2].setAnimation(5);
                        else
                            sprites[2][2].setAnimation(6);
                    }

                    refreshView(15);

                } else if (isRightSoftPressed()) {
                    // Backing out in mode 1 returns to screen 26; in mode 0 only the view changes.
                    if (gameMode == 1)
                        SCREEN = 26;
                    refreshView(100 + 11);
                }

                break;

            default:
                break;
        }

    }

    public void chooseSpeed() {
        if (bowlerStats[bowlerIndex][12] > 0) {
            // Sides 0 and 1 use lengths 0 to 2 for speeds 120 to 147, side 2 uses lengths 3 to 5
            // for 80 to 100; any other length falls to the last branch of its side.
            switch (bowlerStyle) {
                case 0:
                    if (speedBand == 2) {
                        currentSpeed = randomRange(140, 147);
                    } else if (speedBand == 1) {
                        currentSpeed = randomRange(130, 140);
                    } else if (speedBand == 0) {
                        currentSpeed = randomRange(120, 130);
                    } else {
                        currentSpeed = randomRange(125, 135);
                    }
                    break;
                case 1:
                    if (speedBand == 2) {
                        currentSpeed = randomRange(140, 147);
                    } else if (speedBand == 1) {
                        currentSpeed = randomRange(130, 140);
                    } else if (speedBand == 0) {
                        currentSpeed = randomRange(120, 130);
                    } else {
                        currentSpeed = randomRange(125, 135);
                    }

                    break;
                case 2:
                    if (speedBand == 5) {
                        currentSpeed = randomRange(95, 100);
                    } else if (speedBand == 4) {
                        currentSpeed = randomRange(87, 95);
                    } else if (speedBand == 3) {
                        currentSpeed = randomRange(80, 87);
                    } else {
                        currentSpeed = randomRange(80, 100);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // first ball of the over
            tickerType = randomRange(1, 2);
        }
    }

/**
 * Many fields are static, so their values are shared by every instance and carry over when a new
 * game object is created.
 */
    public boolean readyToDraw;
    public boolean traceEnabled;
    public boolean ballRising;
    public int dropCounter = 0;


    // Draws every actor according to its type (actors[i][0]) and state (actors[i][3]).
    public void paintActors(Graphics g) {
        // Painting also moves actors: every call applies one advance() and that frame's dx/dy.
        // Actors 2, 3, 4 and 6 are also read by fixed index, so actors needs at least seven rows.
        for(int i = 0; i < actors.length; i++)
        {
            switch(actors[i][0])
            {
            default:
                break;

            case 0:
            {
                int state = actors[i][3];
                switch(state)
                {
                default:
                    break;

                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    sprites[4][0].advance(clockTime);
                    if(playerStats[strikerIndex][2] == 1)
                        keeperPositions[bowlerStyle][2] += sprites[4][0].getFrameDx();
                    else
                        keeperPositions[bowlerStyle][0] += sprites[4][0].getFrameDx();
                    keeperPositions[bowlerStyle][1] += sprites[4][0].getFrameDy();
                    if(ballX < 64 && state == 2 && keeperAnim != keeperAnims[11] && keeperAnim != keeperAnims[3])
                        sprites[4][0].setTransform(2);
                    if(ballX > 64 && state == 2 && keeperAnim == keeperAnims[3])
                        sprites[4][0].setTransform(2);
                    if(keeperAnim == keeperAnims[11] && ballX > 114)
                        sprites[4][0].setTransform(2);
                    if(playerStats[strikerIndex][2] == 1)
                        sprites[4][0].setX(keeperPositions[bowlerStyle][2] - scrollX);
                    else
                        sprites[4][0].setX(keeperPositions[bowlerStyle][0] - scrollX);
                    sprites[4][0].setY(keeperPositions[bowlerStyle][1] - scrollY);
                    sprites[4][0].paint(g);
                    break;
                }
                break;
            }

            case 1:
            {
                int state = actors[i][3];
                switch(state)
                {
                default:
                    break;
                case 0:
                case 1:
                case 2:
                    boolean animating = sprites[3][0].advance(clockTime);
                    sprites[3][0].setX(actors[i][1] - scrollX);
                    sprites[3][0].setY(actors[i][2] - scrollY);
                    sprites[3][0].paint(g);
                    // The bowler reset fires only in state 1, since 0 and 2 are excluded. It needs
                    // the animation to have ended and noBallCalled or isFreeHit to be set.
                    if(!animating && state != 0 && state != 2 && (noBallCalled || isFreeHit))
                    {
                        debugLog("resetBowlerToNextBallState(4)");
                        resetBowlerState();
                    }
                    break;
                }
                if(debugOverlay)
                    drawWideMarkers(g);
                break;
            }

            case 2:
            {
                int state = actors[i][3];
                switch(state)
                {
                default:
                    break;

                case 0:
                case 1:
                case 2:
                case 4:
                case 8:
                case 9:
                case 13:
                case 14:
                    if(debugOverlay)
                    {
                        // The same column 2 flag shifts this marker 10 pixels left, in line with
                        // the batsman sprite below.
                        g.setColor(0xffff);
                        if(playerStats[strikerIndex][2] == 1)
                            g.fillRect((actors[i][1] - 10) - scrollX, actors[i][2] - scrollY, 4, 4);
                        else
                            g.fillRect(actors[i][1] - scrollX, actors[i][2] - scrollY, 4, 4);
                    }
                    // animTick is only incremented when playerPower is 50, because && stops at the
                    // first false test. When it does run, the text is skipped whenever the value
                    // before the increment is a multiple of 4. Ticks 0 to 7 draw on 1, 2, 3, 5, 6
                    // and 7, which makes the text blink.
                    if(playerPower == 50 && animTick++ % 4 != 0 && state == 1 && gameMode == 0 && !inReplay && homePlayerData[strikerIndex][0] == starPlayerIds[homeTeam] && (playerStats[strikerIndex][0] == 78 || playerStats[strikerIndex][0] == 93 || playerStats[strikerIndex][0] == 108))
                        drawTextAligned(g, getText(352), 118, 2, 60, Graphics.TOP | Graphics.HCENTER, 0, 3);
                    if(actors[3][3] <= 7 && actors[3][3] >= 2)
                    {
                        sprites[2][0].advance(clockTime);
                        sprites[2][0].setX(targetX - scrollX);
                        sprites[2][0].setY(targetY - scrollY);
                        sprites[2][0].paint(g);
                    }
                    if(isPointInTarget() && debugOverlay)
                        paintTimingBar(g);
                    if(ballY < valuesT[targetGridRow][0])
                    {
                        // ballFrameOffset only grows while ballY is above 1 and is capped at 9. It
                        // is added to ballFrameBases[bowlerStyle][0] to pick the frame.
                        if(ballY > 1)
                            ballFrameOffset++;
                        if(ballFrameOffset > 9)
                            ballFrameOffset = 9;
                        // The shadow frame is not drawn while actors[3] is in state 4, 7, 8, 11 or
                        // 12.
                        if(actors[3][3] != 12 && actors[3][3] != 11 && actors[3][3] != 4 && actors[3][3] != 7 && actors[3][3] != 8)
                            spriteDefs[2].drawFrame(g, ballFrameBases[bowlerStyle][0] + ballFrameOffset, ballX, ballY + ballHeights[targetGridRow][ballHeightIndex], 0);
                    }
                    boolean batsmanAnimating = sprites[strikerSpriteSlot][0].advance(clockTime);
                    actors[i][1] += sprites[strikerSpriteSlot][0].getFrameDx();
                    // Batsman states 16 and 17 keep the vertical position fixed while horizontal
                    // motion still applies.
                    if(batsmanState != 16 && batsmanState != 17)
                        actors[i][2] += sprites[strikerSpriteSlot][0].getFrameDy();
                    // With playerStats column 2 equal to 1 the sprite uses transform 2 and is
                    // drawn 10 pixels left. State 30 overrides this and always uses transform 0 at
                    // the actor's own x.
                    if(playerStats[strikerIndex][2] == 1 && batsmanState != 30)
                    {
                        sprites[strikerSpriteSlot][0].setTransform(2);
                        sprites[strikerSpriteSlot][0].setX((actors[i][1] - 10) - scrollX);
                    } else
                    if(batsmanState == 30)
                    {
                        sprites[strikerSpriteSlot][0].setTransform(0);
                        sprites[strikerSpriteSlot][0].setX(actors[i][1] - scrollX);
                    } else
                    {
                        sprites[strikerSpriteSlot][0].setTransform(0);
                        sprites[strikerSpriteSlot][0].setX(actors[i][1] - scrollX);
                        sprites[strikerSpriteSlot][0].setX(actors[i][1] - scrollX);
                    }
                    if(traceEnabled && inReplay)
                        debugLog(new StringBuffer("  ******************  ").append(batsmanAnimating).toString());
                    sprites[strikerSpriteSlot][0].setY(actors[i][2] - scrollY);
                    sprites[strikerSpriteSlot][0].paint(g);
                    // When the body completes, the break inside the try leaves the switch. An
                    // exception is only printed, and the break after the catch then ends the case.
                    try {
                        if(!batsmanAnimating && playerStats[activePlayer][17] == 0 && playerStats[activePlayer][0] == 108 && state > 4)
                        {
                            if(strikerSpriteSlot == 49)
                                sprites[strikerSpriteSlot][0].setAnimation(37);
                            else
                            if(nonStrikerSpriteSlot == 49)
                                sprites[nonStrikerSpriteSlot][1].setAnimation(37);
                        }
                        break;
                    }
                    catch(Exception e)
                    {
                        System.out.println(new StringBuffer("22222  ").append(e).toString());
                    }
                    break;

                case 5:
                case 6:
                case 11:
                case 12:
                    sprites[strikerSpriteSlot][0].advance(clockTime);
                    sprites[strikerSpriteSlot][0].setX(batsmanX - scrollX);
                    sprites[strikerSpriteSlot][0].setY(batsmanY - scrollY);
                    sprites[strikerSpriteSlot][0].paint(g);
                    break;

                case 7:
                    boolean settling = sprites[strikerSpriteSlot][0].advance(clockTime);
                    sprites[strikerSpriteSlot][0].setTransform(0);
                    sprites[strikerSpriteSlot][0].setX(batsmanX - scrollX);
                    sprites[strikerSpriteSlot][0].setY(batsmanY - scrollY);
                    sprites[strikerSpriteSlot][0].paint(g);
                    try {
                        if(!settling && playerStats[activePlayer][17] == 0 && playerStats[activePlayer][0] == 108 && state > 4)
                            if(nonStrikerSpriteSlot == 49)
                            {
                                sprites[nonStrikerSpriteSlot][0].setAnimation(37);
                                sprites[strikerSpriteSlot][1].setAnimation(32);
                            } else
                            if(strikerSpriteSlot == 49)
                            {
                                sprites[nonStrikerSpriteSlot][0].setAnimation(32);
                                sprites[strikerSpriteSlot][1].setAnimation(37);
                            }
                    }
                    catch(Exception e) { }
                    break;

                // When the walk animation finishes, the batsman goes back to state 0. Actors 2 and
                // 6 are put back at 68,54 and 104,140, the same values batsmanX/Y and runnerX/Y
                // start with.
                case 10: // walks to steady state
                    boolean walking = sprites[strikerSpriteSlot][0].advance(clockTime);
                    actors[i][1] += sprites[strikerSpriteSlot][0].getFrameDx();
                    actors[i][2] += sprites[strikerSpriteSlot][0].getFrameDy();
                    sprites[strikerSpriteSlot][0].setX(actors[i][1] - scrollX);
                    sprites[strikerSpriteSlot][0].setY(actors[i][2] - scrollY);
                    sprites[strikerSpriteSlot][0].paint(g);
                    if(!walking)
                    {
                        debugLog("WALK TO STEADY STATE ");
                        batsmanState = 0;
                        actors[i][3] = 0;
                        actors[2][1] = 68;
                        actors[2][2] = 54;
                        actors[6][1] = 104;
                        actors[6][2] = 140;
                        sprites[strikerSpriteSlot][0].setAnimation(batsmanState);
                    }
                    break;
                }
                break;
            }

            case 3:
            {
                int state = actors[i][3];
                if(debugOverlay)
                    drawPitchGrid(g);
                drawBowlerStumps(g);
                switch(state)
                {
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                    if(debugOverlay)
                    {
                        g.setColor(255);
                        g.drawLine(44 - scrollX, 1 - scrollY, 84 - scrollX, 1 - scrollY);
                        g.setColor(0xff0000);
                        g.drawLine(stumpsX1 - scrollX, stumpsY1 - scrollY, stumpsX2 - scrollX, stumpsY2 - scrollY);
                    }
                    break;

                case 6:
                    if(ballY > pitchPointY)
                        g.setColor(0);
                    else
                    if(ballY > 1)
                        g.setColor(0);
                    // ballFrameOffset climbs by 1 per frame while the ball is below pitchPointY,
                    // capped at 9. It drops back while the ball is at or above the ground line, and
                    // any value below 7 then snaps to 7; from 0 it goes straight to 7, not to -1.
                    if(ballY > pitchPointY)
                        ballFrameOffset++;
                    if(ballFrameOffset > 9)
                        ballFrameOffset = 9;
                    // On bowlerStyle 2 the ball must rise aimOffsets[targetGridRow] above
                    // pitchPointY before ballFrameOffset starts to drop.
                    if(bowlerStyle == 2)
                    {
                        if(ballY <= pitchPointY - aimOffsets[targetGridRow])
                        {
                            ballFrameOffset--;
                            if(ballFrameOffset <= 7)
                                ballFrameOffset = 7;
                        }
                    } else
                    if(ballY <= pitchPointY)
                    {
                        ballFrameOffset--;
                        if(ballFrameOffset <= 7)
                            ballFrameOffset = 7;
                    }
                    if(ballY >= valuesT[targetGridRow][0]) {
                        if(ballY > pitchPointY) {
                            g.setColor(0);
                            // shadowGapSteps counts down the shadow's vertical gap on each frame
                            // the ball is below pitchPointY. Starting from 3 the gap is 45, then
                            // 30, then 6, then 0 once the count reaches zero and stops. The other
                            // two branches set it to 0 at once.
                            if(shadowGapSteps == 1)
                                g.fillRect(ballX, ballY + shadowGapSteps * 6, 2, 2);
                            else
                                g.fillRect(ballX, ballY + shadowGapSteps * 15, 2, 2);
                            if(shadowGapSteps > 0)
                                shadowGapSteps--;
                            if(targetGridRow >= 1) {
                                spriteDefs[2].drawFrame(g, ballFrameBases[bowlerStyle][0] + ballFrameOffset, ballX, ballY + prePitchHeights[targetGridRow][prePitchHeightIndex], 0);
                                // prePitchHeightIndex steps once per frame and then stays on the
                                // last column, so the final rating keeps being reused instead of
                                // indexing past the row. Slot 0 never advances it.
                                if(prePitchHeightIndex < prePitchHeights[targetGridRow].length - 1)
                                    prePitchHeightIndex++;
                            } else {
                                spriteDefs[2].drawFrame(g, ballFrameBases[bowlerStyle][0] + ballFrameOffset, ballX, ballY + prePitchHeights[targetGridRow][prePitchHeightIndex], 0);
                            }
                        } else
                        if(bowlerStyle == 0 && !pacerPitched || bowlerStyle == 2 && !spinnerPitched)
                        {
                            shadowGapSteps = 0;
                            g.setColor(0);
                            g.fillRect(ballX, ballY, 2, 2);
                            spriteDefs[2].drawFrame(g, ballFrameBases[bowlerStyle][0] + ballFrameOffset, ballX, pitchPointY + prePitchHeights[targetGridRow][prePitchHeightIndex], 0);
                        } else
                        {
                            shadowGapSteps = 0;
                            g.setColor(0);
                            g.fillRect(ballX, ballY, 2, 2);
                            spriteDefs[2].drawFrame(g, ballFrameBases[bowlerStyle][0] + ballFrameOffset, ballX, ballY + ballHeights[targetGridRow][ballHeightIndex], 0);
                            // ballHeightIndex is held the same way, stopping at the last history
                            // entry.
                            if(ballHeightIndex < ballHeights[targetGridRow].length - 1)
                                ballHeightIndex++;
                        }
                    }
                    if(debugOverlay)
                    {
                        g.setColor(65280);
                        g.drawLine(defaultTargetX - scrollX, defaultTargetY - scrollY, lineX2 - scrollX, lineY2 - scrollY);
                        g.setColor(0xff0000);
                        g.drawLine(stumpsX1 - scrollX, stumpsY1 - scrollY, stumpsX2 - scrollX, stumpsY2 - scrollY);
                        g.setColor(0xffffff);
                        g.fillRect(stumpsCrossingX - scrollX, stumpsY1 - scrollY, 2, 2);
                    }
                    if(debugOverlay)
                    {
                        g.setColor(0);
                        if(batsmanState < 16)
                            g.drawLine(60, 112 + contactFrames[batsmanState] * (bowlerTypeStats[bowlerType][0] + speedMeter), 200, 112 + contactFrames[batsmanState] * (bowlerTypeStats[bowlerType][0] + speedMeter));
                    }
                    break;

                case 7:
                    g.setColor(0);
                    g.fillRect(ballX - scrollX, ballY - scrollY, 2, 2);
                    spriteDefs[2].drawFrame(g, ballFrameBases[bowlerStyle][0] + 8, ballX - scrollX, ballY + ballHeights[targetGridRow][ballHeightIndex] - scrollY, 0);
                    // While the history offset is negative and dropping is unset, mode 0 moves it
                    // 2 toward zero per frame and mode 1 runs the rise, hold and descend curve.
                    // Once mode 1 sets dropping, this branch is skipped while dropping stays set,
                    // so the offset then falls by 1 on every frame.
                    if(ballHeights[targetGridRow][ballHeightIndex] < 0 && !dropping)
                    {
                        dropCounter += loftSpecs[loftLevel][0];
                        if(shotLoft == 0)
                        {
                            ballRising = false;
                            ballHeights[targetGridRow][ballHeightIndex] += 2;
                        } else
                        if(shotLoft == 1)
                        {
                            // 2 * limit / 3 multiplies before the integer division, so more of the
                            // fraction survives: a limit of 5 gives 3, where 2 * (5 / 3) would
                            // give 2. Below that point the ball rises, up to the limit it holds,
                            // and past it it descends by loftSpecs[loftLevel][2] per frame.
                            if(dropCounter < 2 * loftSpecs[loftLevel][1] / 3)
                            {
                                ballRising = true;
                                ballHeights[targetGridRow][ballHeightIndex] -= loftSpecs[loftLevel][2];
                            } else
                            if(dropCounter < loftSpecs[loftLevel][1])
                            {
                                ballRising = false;
                            } else
                            {
                                ballRising = false;
                                ballHeights[targetGridRow][ballHeightIndex] += loftSpecs[loftLevel][2];
                            }
                        }
                    } else
                    if(shotLoft == 1)
                    {
                        dropping = true;
                        ballHeights[targetGridRow][ballHeightIndex]--;
                    }
                    if(debugOverlay)
                    {
                        g.setColor(65280);
                        g.drawLine(defaultTargetX - scrollX, defaultTargetY - scrollY, lineX2 - scrollX, lineY2 - scrollY);
                        g.setColor(0xff0000);
                        g.drawLine(stumpsX1 - scrollX, stumpsY1 - scrollY, stumpsX2 - scrollX, stumpsY2 - scrollY);
                        g.setColor(0xffffff);
                        g.fillRect(stumpsCrossingX - scrollX, stumpsY1 - scrollY, 2, 2);
                        g.setColor(255);
                    }
                    break;

                case 11:
                    g.setColor(0);
                    g.fillRect(ballX - scrollX, ballY - scrollY, 2, 2);
                    break;

                case 1:
                    sprites[2][1].advance(clockTime);
                    if(gameMode == 1)
                        sprites[2][2].advance(clockTime);
                    if(!inReplay)
                    {
                        // bowlerStats column 11 chooses x 94 or 34. gameMode 1 paints a second
                        // sprite at the same spot.
                        if(bowlerStats[bowlerIndex][11] == 1)
                        {
                            sprites[2][1].setX(94 - scrollX);
                            sprites[2][1].setY(110 - scrollY);
                            if(gameMode == 1)
                            {
                                sprites[2][2].setX(94 - scrollX);
                                sprites[2][2].setY(110 - scrollY);
                            }
                        } else
                        {
                            sprites[2][1].setX(34 - scrollX);
                            sprites[2][1].setY(110 - scrollY);
                            if(gameMode == 1)
                            {
                                sprites[2][2].setX(34 - scrollX);
                                sprites[2][2].setY(110 - scrollY);
                            }
                        }
                        if(actors[2][3] != 10 && readyToDraw)
                            sprites[2][1].paint(g);
                        if(gameMode == 1 && actors[2][3] != 10 && readyToDraw)
                            sprites[2][2].paint(g);
                    }
                    // readyToDraw is set only after the paint checks. When it starts false, the
                    // first frame in this state draws nothing and painting begins on the next one.
                    readyToDraw = true;
                    break;

                case 13:
                case 16:
                    g.setColor(0);
                    g.fillRect(ballX - scrollX, ballY - scrollY, 2, 2);
                    spriteDefs[2].drawFrame(g, ballFrameBases[bowlerStyle][0] + 8, ballX - scrollX, ballY + ballHeights[targetGridRow][ballHeightIndex] - scrollY, 0);
                    break;

                case 15:
                    if(ballY > 70)
                    {
                        g.setColor(0);
                        g.fillRect(ballX - scrollX, ballY - scrollY, 2, 2);
                        spriteDefs[2].drawFrame(g, ballFrameBases[bowlerStyle][0] + ballFrameOffset, ballX - scrollX, ballY + ballHeights[targetGridRow][ballHeightIndex] - scrollY, 0);
                        ballHeights[targetGridRow][ballHeightIndex]--;
                    }
                    break;

                case 17:
                    g.setColor(0);
                    g.fillRect(ballX - scrollX, ballY - scrollY, 2, 2);
                    spriteDefs[2].drawFrame(g, ballFrameBases[bowlerStyle][0] + 8, ballX - scrollX, ballY + ballHeights[targetGridRow][ballHeightIndex] - scrollY, 0);
                    break;
                }
                break;
            }

            case 6:
            {
                int state = actors[i][3];
                switch(state)
                {
                default:
                    break;

                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                case 12:
                    boolean animating = sprites[nonStrikerSpriteSlot][1].advance(clockTime);
                    int slot = nonStrikerSpriteSlot;
                    sprites[slot][1].setX(runnerX - scrollX);
                    sprites[slot][1].setY(runnerY - scrollY);
                    sprites[slot][1].paint(g);
                    try {
                        if(!animating && playerStats[activePlayer][17] == 0 && playerStats[activePlayer][0] == 108 && state > 4)
                            if(strikerSpriteSlot == 49)
                                sprites[strikerSpriteSlot][0].setAnimation(37);
                            else
                            if(nonStrikerSpriteSlot == 49)
                                sprites[nonStrikerSpriteSlot][1].setAnimation(37);
                    }
                    catch(Exception e) { }
                    break;

                case 0:
                case 13:
                    sprites[nonStrikerSpriteSlot][1].advance(clockTime);
                    sprites[nonStrikerSpriteSlot][1].setTransform(0);
                    actors[i][1] += sprites[nonStrikerSpriteSlot][1].getFrameDx();
                    actors[i][2] += sprites[nonStrikerSpriteSlot][1].getFrameDy();
                    // The mirrored sprite is shifted 75 pixels left; state 13 is never mirrored.
                    if(bowlerStats[bowlerIndex][11] == 1 && state != 13)
                        sprites[nonStrikerSpriteSlot][1].setTransform(2);
                    if(bowlerStats[bowlerIndex][11] == 1 && state != 13)
                        sprites[nonStrikerSpriteSlot][1].setX(actors[i][1] - 75 - scrollX);
                    else
                        sprites[nonStrikerSpriteSlot][1].setX(actors[i][1] - scrollX);
                    sprites[nonStrikerSpriteSlot][1].setY(actors[i][2] - scrollY);
                    sprites[nonStrikerSpriteSlot][1].paint(g);
                    break;
                }

                break;
            }

            case 5:
            {
                switch(umpireSignal)
                {
                default:
                    break;

                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    // Dismissal codes 0 to 10 all play the sprites[6][0] animation; only 2, 3, 4
                    // and 7 act once it ends. umpireSignalling keeps the result of advance(). The
                    // block below runs on every paint after that result turns false, since
                    // umpireSignal is not cleared here.
                    umpireSignalling = sprites[6][0].advance(clockTime);
                    int umpireX = -18 - scrollX + sprites[6][0].getFrameDx();
                    int umpireY = 190 - scrollY + sprites[6][0].getFrameDy();
                    sprites[6][0].setX(umpireX);
                    sprites[6][0].setY(umpireY);
                    sprites[6][0].paint(g);
                    // act on the decision once the animation has finished
                    if(umpireSignal != 0 && !umpireSignalling)
                    {
                        dismissed = false;
                        menuItem = 0;
                        switch(umpireSignal)
                        {
                        case 2:
                            if(!inReplay)
                            {
                                // outcomeSoundOffset is non-zero only across
                                // soundPlayer.playOutcomeSound() and is put back to 0 straight
                                // after. It holds 2 for code 2 and 1 for codes 3 and 4 during that
                                // call.
                                outcomeSoundOffset = 2;
                                nextScreen2 = 1;
                                soundPlayer.playOutcomeSound();
                                SCREEN = 30;
                                outcomeSoundOffset = 0;
                            } else
                            {
                                // With the ball dead, code 2 restarts play instead. Setting hideHud
                                // also keeps the HUD hidden, as checked after the loop. Because
                                // inReplay is now false, a later paint that still sees code 2
                                // takes the SCREEN 30 branch.
                                inReplay = false;
                                ballLive = false;
                                setSoftKeyMode(0);
                                resetBowlerState();
                                hideHud = true;
                                if(bowlerStyle == 2)
                                    sprites[1][0].setAnimation(0);
                                else
                                    sprites[1][0].setAnimation(1);
                            }
                            break;

                        case 3:
                        case 4:
                            outcomeSoundOffset = 1;
                            nextScreen2 = 1;
                            soundPlayer.playOutcomeSound();
                            SCREEN = 30;
                            outcomeSoundOffset = 0;
                            break;

                        case 7:
                            resetUmpire();
                            break;

                        default:
                            break;
                        }
                    }
                    break;
                }
                break;
            }

            case 4:
            {
                int state = actors[i][3];
                int offsetX = 0;
                // When bowlerStats column 2 is 3 and column 11 is 0, the sprite is drawn 10 pixels
                // further right in every state below.
                if(bowlerStats[bowlerIndex][2] == 3)
                {
                    if(bowlerStats[bowlerIndex][11] == 0)
                        offsetX += 10;
                }
                switch(state)
                {
                default:
                    break;

                case 1:
                case 2:
                    sprites[1][0].advance(clockTime);
                    if(bowlerStats[bowlerIndex][2] == 3)
                        sprites[1][0].setTransform(2);
                    else
                        sprites[1][0].setTransform(0);
                    actors[i][1] += sprites[1][0].getFrameDx();
                    actors[i][2] += sprites[1][0].getFrameDy();
                    sprites[1][0].setX(actors[i][1] - scrollX + offsetX);
                    sprites[1][0].setY(actors[i][2] - scrollY);
                    sprites[1][0].paint(g);
                    // Frame 13 of sprites[1][0] is the contact point, skipped while actors[3] is
                    // in state 8. actors[3] is moved to state 6 only while actor 4 is still in
                    // state 1. Actor 4 then goes to state 2, which runs this same case, so the
                    // check repeats while the frame stays on 13.
                    if(sprites[1][0].getFrame() == 13 && actors[3][3] != 8)
                        sprites[strikerSpriteSlot][1].setAnimation(31);
                    if(sprites[1][0].getFrame() == 13 && actors[3][3] != 8)
                    {
                        if(actors[4][3] == 1)
                            actors[3][3] = 6;
                        actors[4][3] = 2;
                        if(gameMode == 1)
                            checkLeaveBall();
                    }
                    break;

                case 3:
                    sprites[1][0].advance(clockTime);
                    if(bowlerStats[bowlerIndex][2] == 3 && bowlerStats[bowlerIndex][11] == 1 || bowlerStats[bowlerIndex][2] == 2 && bowlerStats[bowlerIndex][11] == 1)
                    {
                        debugLog("HERE in APPEAL");
                        sprites[1][0].setTransform(2);
                    } else
                        sprites[1][0].setTransform(0);
                    actors[i][1] += sprites[1][0].getFrameDx();
                    actors[i][2] += sprites[1][0].getFrameDy();
                    sprites[1][0].setX(actors[i][1] - scrollX + offsetX);
                    sprites[1][0].setY(actors[i][2] - scrollY);
                    sprites[1][0].paint(g);
                    break;

                case 5:
                case 6:
                case 7:
                    sprites[1][0].advance(clockTime);
                    sprites[1][0].setTransform(0);
                    actors[i][1] += sprites[1][0].getFrameDx();
                    actors[i][2] += sprites[1][0].getFrameDy();
                    sprites[1][0].setX(actors[i][1] - scrollX + offsetX);
                    sprites[1][0].setY(actors[i][2] - scrollY);
                    sprites[1][0].paint(g);
                    break;
                }
                break;
            }

            }
        }

        // These are placed at fixed screen positions with no scroll, after all actors, so they sit
        // on top.
        if(gameMode == 1 && choosingThrow)
        {
            sprites[5][8].setX(12);
            sprites[5][8].setY(24);
            sprites[5][8].paint(g);
            sprites[5][9].setX(12);
            sprites[5][9].setY(100);
            sprites[5][9].paint(g);
        }
        // The state 11 ball frame is drawn here, after every actor, so it appears above them. The
        // case 11 branch above only draws the dot.
        if(actors[3][3] == 11)
        {
            int bounceOffset = ballHeights[targetGridRow][ballHeightIndex] + throwHeightOffset[0];
            spriteDefs[2].drawFrame(g, ballFrameBases[bowlerStyle][0] + ballFrameOffset, ballX - scrollX, ballY + bounceOffset - scrollY, 0);
        }
        // The HUD shows only while actor 2 is in state 0 to 2, umpireSignal is not 1 to 4 or 6 to
        // 8, and neither inReplay nor hideHud is set.
        if((actors[2][3] == 0 || actors[2][3] == 1 || actors[2][3] == 2) && umpireSignal != 1 && umpireSignal != 3 && umpireSignal != 4 && umpireSignal != 7 && umpireSignal != 6 && umpireSignal != 2 && umpireSignal != 8 && !inReplay && !hideHud)
            paintOverlay(g);

        // This only logs and draws nothing.
        if(debugOverlay)
        {
            if(isBallInLine())
            {
                debugLog("IN       RRANGE>>>>>>>>>>>>>>>>>>>RANGE>>>>>>>>>>");
            }
        }

    }

    public int drawnFielderCount=9;
    public boolean speedMeterFalling;
    public int speedMeterTick=0;
    public boolean spinMeterFalling;

     public void paintMilestones ( Graphics g )
    {
        if ( fiftyFlag )
        {
            // All four messages share milestoneTimer. Each one is drawn for 19 calls, and at the
            // 20th it is cleared and the counter is reset for the next message.
            milestoneTimer++;
            if ( milestoneTimer < 20 )
                drawTextAt ( g , getText( 320 ) , 64 , 80 , Graphics.TOP | Graphics.HCENTER , 0 , 0 );
            else
            {
                fiftyFlag=false;
                milestoneTimer=0;
            }
        }
        if ( centuryFlag )
        {
            milestoneTimer++;
            if ( milestoneTimer < 20 )
                drawTextAt ( g , getText( 321 ) , 64 , 80 , Graphics.TOP | Graphics.HCENTER , 0 , 0 );
            else
            {
                centuryFlag=false;
                milestoneTimer=0;
            }
        }
        if ( oneFiftyFlag )
        {
            milestoneTimer++;
            if ( milestoneTimer < 20 )
                drawTextAt ( g , getText( 322 ) , 64 , 80 , Graphics.TOP | Graphics.HCENTER , 0 , 0 );
            else
            {
                oneFiftyFlag=false;
                milestoneTimer=0;
            }
        }
        if ( twoHundredFlag )
        {
            milestoneTimer++;
            if ( milestoneTimer < 20 )
                drawTextAt ( g , getText( 323 ) , 64 , 80 , Graphics.TOP | Graphics.HCENTER , 0 , 0 );
            else
            {
                twoHundredFlag=false;
                milestoneTimer=0;
            }
        }
    }

    public void checkHatrick()
    {
        // This value indexes batsmanOutBall at ball_in_over-2 through ball_in_over. When
        // noBallCalled is set, it must lie between 2 and 19, or the array access throws.
        int ball_in_over = bowlerStats[bowlerIndex][12] ;

        debugLog ( " XX " + ball_in_over ) ;
        // At the third ball a hat-trick counts only if the ball two back took no wicket.
        // thirdBallHatrick records whether one was counted, and that decides which rule the later
        // balls use.
        if(ball_in_over==2){

            debugLog ( " batsmanOutBall[ball_in_over-2][BALL_COUNT] " + batsmanOutBall[ball_in_over-2][wicketColumn]
                    +" batsmanOutBall[ball_in_over-1][BALL_COUNT]  "+batsmanOutBall[ball_in_over-1][wicketColumn] ) ;
            // counted when the ball two back is clear and the last two balls took wickets
            if ( ( batsmanOutBall[ball_in_over-2][wicketColumn]==0 )
                    && (batsmanOutBall[ball_in_over-1][wicketColumn]!=0 )
                    && (batsmanOutBall[ball_in_over][wicketColumn]!=0 ))
            {   hatrickCount+=1;
                // The counted balls are cleared so the same wickets cannot feed another hat-trick
                // on the next call.
                batsmanOutBall[ball_in_over-2][wicketColumn]=0;
                batsmanOutBall[ball_in_over-1][wicketColumn]=0;
                batsmanOutBall[ball_in_over][wicketColumn]=0;
                thirdBallHatrick=true;
            }
            else
                thirdBallHatrick=false;
        }
        // After a hat-trick at the third ball, any three wickets in a row count again. Only the
        // last two are cleared, so the earlier wicket can chain into the next one.
        if(ball_in_over>2 && thirdBallHatrick==true) {
            debugLog ( " A " + batsmanOutBall[ball_in_over-2][wicketColumn]+" B " + batsmanOutBall[ball_in_over-1][wicketColumn]+"  C  "+batsmanOutBall[ball_in_over][wicketColumn]+"  ball_in_over "+ball_in_over );
            if (        ( batsmanOutBall[ball_in_over-2][wicketColumn]!=0 )
                    && (batsmanOutBall[ball_in_over-1][wicketColumn]!=0 )
                    && (batsmanOutBall[ball_in_over][wicketColumn]!=0 ))
            {   hatrickCount+=1;

                batsmanOutBall[ball_in_over-1][wicketColumn]=0;
                batsmanOutBall[ball_in_over][wicketColumn]=0;

            }
        }
        else
        if (ball_in_over>2)
        {
            if  (       ( batsmanOutBall[ball_in_over-2][wicketColumn]==0 )
                    && (batsmanOutBall[ball_in_over-1][wicketColumn]!=0 )
                    && (batsmanOutBall[ball_in_over][wicketColumn]!=0 ))
            {   hatrickCount+=1;
                batsmanOutBall[ball_in_over-1][wicketColumn]=0;
                batsmanOutBall[ball_in_over][wicketColumn]=0;
            }
        }

        // A noBallCalled call clears the last three balls and the counter regardless of what was
        // just counted, so it must come after the checks above.
        if(noBallCalled==true){
            batsmanOutBall[ball_in_over-2][wicketColumn]=0;
            batsmanOutBall[ball_in_over-1][wicketColumn]=0;
            batsmanOutBall[ball_in_over][wicketColumn]=0;
            hatrickCount=0;

        }

        debugLog ( " hatrickCounter " + hatrickCount ) ;
    }


    public void paintHatrick ( Graphics g )
    {
        if( hatrickCount==1){
            debugLog(" HATRICK________ "+hatrickCount ) ;
            // The hat-trick text stays up for 10 paint calls, then the count and timer reset. Only
            // a count of exactly 1 is shown.
            if(hatrickTimer<10) {
                   hatrickTimer++;
                g.setColor ( 0 ) ;
                g.fillRect( 39, 60, 50, 17 ) ;
                g.setColor ( 0xffffff ) ;
                drawTextAt ( g , getText( 339 ) , 64 , 60 , Graphics.TOP | Graphics.HCENTER , 0 , 0 ) ;
            }

            if (hatrickCount==1&&hatrickTimer>=10){
                hatrickCount=0;
                hatrickTimer=0;
           }

        }

    }
    public void paintRing ( Graphics g )
    {
        g.setColor ( 255 , 255 , 255 ) ;
        // Halving the width and height centres the ellipse on (64, 80) before scrolling. A width
        // of 40 starts at x 44 - scrollX.
        g.drawArc ( 64 - ( boundaryWidth >> 1 ) - scrollX , 80 - ( boundaryHeight >> 1 ) - scrollY , boundaryWidth , boundaryHeight , 0 , 360 ) ;

        for ( int colourJ=0 ; colourJ < 360 ; colourJ++ )
        {
            g.setColor ( 255 , 255 , 255 ) ;
        }
    }

    public void paintRunnerMap ( Graphics g )
    {
        spriteDefs[12].drawFrame ( g , 23 , 10 , 68 , 0 ) ;
        spriteDefs[12].drawFrame ( g , 22 , 10 , 68 , 0 ) ;

        g.setColor ( 0 , 255 , 0 ) ;
        // Stance positions are scaled to a third before drawing. With the defaults, 54 gives y 54
        // (36 + 18) and 140 gives y 82 (36 + 46, using integer division).
        g.fillRect ( 10 , 36 + batsmanY / 3 , 3 , 3 ) ;
        g.fillRect ( 7 , 36 + runnerY / 3 , 3 , 3 ) ;
    }

    public void paintFielders ( Graphics g )
    {
        drawnFielderCount=9;
        // Phase -1 draws only the first 9 of the 11 fielders.
        if ( cameraPhase == -1 )
            drawnFielderCount=9;
        else
            drawnFielderCount=11;

        for ( int ballI=0 ; ballI < drawnFielderCount ; ballI++ )
        {
            int fieldState = fielderState[ballI][2];
            // A fielder in state 4 advances by its sprite step in fixed-point units before it is
            // placed, so the sprite is drawn at this frame's position.
            if ( fieldState == 4 )
            {
                fielderState[ballI][0] += fielders[ballI].getFrameDx() ;
                fielderState[ballI][1] += fielders[ballI].getFrameDy() ;
            }

            if ( fieldState == 5 )
            {
                // Fixed-point coordinates hold 12 fractional bits, so shifting right by 12 gives
                // pixels. For example, 40960 >> 12 is 10, and the camera offset is then
                // subtracted.
                barX = ( fielderState[ballI][0] >> 12 ) - cameraX ;
                // The bar sits 55 pixels above the fielder's position.
                barY = ( fielderState[ballI][1] >> 12 ) - cameraY - 45 -10 ;

                // barFill stops at 7, so the fill width stops at 28.
                if ( barFill < 7 )
                    barFill++ ;


                if ( gameMode == 1 )
                {

                    g.setColor ( 0 ) ;
                    g.drawRect ( barX , barY , 20 , 4 ) ;
                    g.setColor ( 0x9dff00 ) ;
                    g.fillRect ( barX + 1 , barY + 1 , barFill * 4 , 3 ) ;
                }
            }

            fielders[ballI].setX ( ( fielderState[ballI][0] >> 12 ) - cameraX ) ;
            fielders[ballI].setY (( fielderState[ballI][1] >> 12 ) - cameraY) ;
            fielders[ballI].paint ( g ) ;
        }
    }

    public void paintTimingBar ( Graphics g )
    {
        int strikeZoneX1 = 56;
        g.setColor ( 0 ) ;
        g.drawRect ( 4 , 36 , 120 , 10 ) ;

        g.setColor ( 0x00ff00 ) ;
        g.fillRect ( 5 , 38 , ballTravelTime , 6 ) ;

        g.setColor ( 0xffff00 ) ;
        g.fillRect ( strikeZoneX1 , 38 , 5 , 5 ) ;

        g.setColor ( 0xffffff ) ;
        // These markers use the edges computed in computeTiming. Painting before that call shows
        // the previous ball's bands.
        g.fillRect ( timingBandEdges[0][0] , 40 , 2 , 2 ) ;

        g.setColor ( 0xff0000 ) ;
        g.fillRect ( timingBandEdges[1][0] , 40 , 2 , 2 ) ;

        g.setColor ( 0xff0000 ) ;
        g.fillRect ( timingBandEdges[1][1] , 40 , 2 , 2 ) ;

        g.setColor ( 0x0000ff ) ;
        g.fillRect ( timingBandEdges[2][0] , 40 , 2 , 2 ) ;

        g.setColor ( 0x0000ff ) ;
        g.fillRect ( timingBandEdges[2][1] , 40 , 2 , 2 ) ;

        g.setColor ( 0x00ffff ) ;
        g.fillRect ( timingBandEdges[3][0] , 40 , 2 , 2 ) ;

        g.setColor ( 0x00ffff ) ;
        g.fillRect ( timingBandEdges[3][1] , 40 , 2 , 2 ) ;
    }

    public void computeTiming()
    {
        // The band width grows with speedMeter, which updateSpeedMeter moves between 0 and 5. The
        // timing window therefore widens and narrows from one frame to the next.
        final int bandWidth =			LookupTables.bowlerTypeStats[bowlerType][0] + speedMeter;
        final int strikeZoneX1 = 56;
        final int timingCursor=5;

        // timing band edges around the strike zone, widening outwards
        LookupTables.timingBandEdges[0][0] = strikeZoneX1 - ( LookupTables.contactFrames[batsmanState] * bandWidth );
        LookupTables.timingBandEdges[1][0] = LookupTables.timingBandEdges[0][0] - ( bandWidth );
        LookupTables.timingBandEdges[1][1] = LookupTables.timingBandEdges[0][0] + ( bandWidth );
        LookupTables.timingBandEdges[2][0] = LookupTables.timingBandEdges[0][0] - ( bandWidth*2 );
        LookupTables.timingBandEdges[2][1] = LookupTables.timingBandEdges[0][0] + ( bandWidth*2 );
        LookupTables.timingBandEdges[3][0] = LookupTables.timingBandEdges[0][0] - ( bandWidth*3 );
        LookupTables.timingBandEdges[3][1] = LookupTables.timingBandEdges[0][0] + ( bandWidth*3 );

        // The cursor is ballTravelTime plus 5, and each branch takes a half-open band (low, high].
        // With bandWidth 6 and contactFrames giving 1, the centre is 50 and the edges are 32, 38,
        // 44, 56, 62 and 68: (32,38] gives 0, (38,44] gives 1, (44,56] gives 2, (56,62] gives 3,
        // and anything above 62 gives 4. A cursor at or below the lowest edge leaves timingBand
        // unchanged, which is -1 before the first scored ball.
        if (( ballTravelTime + timingCursor ) > ( LookupTables.timingBandEdges[3][0] ) && ( ballTravelTime + timingCursor ) <= ( LookupTables.timingBandEdges[2][0] ))
        {
            debugLog ( "VERY_EARLY" ) ;
            timingBand = 0;
        }
        else if (( ballTravelTime + timingCursor ) > ( LookupTables.timingBandEdges[2][0] ) && ( ballTravelTime + timingCursor ) <= ( LookupTables.timingBandEdges[1][0] ))
        {
            debugLog ( "EARLY_NICK" ) ;
            timingBand = 1;
        }
        else if (( ballTravelTime + timingCursor ) > ( LookupTables.timingBandEdges[1][0] ) && ( ballTravelTime + timingCursor ) <= ( LookupTables.timingBandEdges[1][1] ))
        {
            debugLog ( "PERFECT" ) ;
            timingBand = 2;
        }
        else if (( ballTravelTime + timingCursor ) > ( LookupTables.timingBandEdges[1][1] ) && ( ballTravelTime + timingCursor ) <= ( LookupTables.timingBandEdges[2][1] ))
        {
            debugLog ( "LATE_NICK" ) ;
            timingBand = 3;
        }
        else if (( ballTravelTime + timingCursor ) > ( LookupTables.timingBandEdges[2][0] ) && ( ballTravelTime + timingCursor ) <= ( LookupTables.timingBandEdges[3][1] ))
        {
            debugLog ( "VERY_LATE" ) ;
            timingBand = 4;
        }

        else if (( ballTravelTime + timingCursor ) > ( LookupTables.timingBandEdges[3][1] ) )
        {
            debugLog ( "VERY_LATE $$$$$$" ) ;
            timingBand = 4;
        }
    }

    public int getBallType()
    {

        // Each batter side reads its own band of speedBand values: side 0 uses 0 to 2 and returns
        // 0 to 2, side 1 uses 6 to 8 and returns 6 to 8, and side 2 uses 3 to 5 and returns 3 to
        // 5. Any other length returns 0.
        int result=0;
        switch ( bowlerStyle )
        {
            case 0 :

                if ( speedBand == 2 )
                {

                    if  (( ballData[2] == 1 ) ||  ( ballData[2] == 0 ))
                    {
                        result = 0;
                    }

                    else  result = 1;
                }
                if ( speedBand == 1 )
                {
                    if ( ballData[2] == 1 )
                    {
                        result = 0;
                    }
                    else
                    if ( ballData[2] == 0 )
                    {
                        result = 1;
                    }
                    else
                        result = 2;
                }

                if ( speedBand == 0 )
                {
                    if ( ballData[2] == 0 || ballData[2] == 1 )
                    {
                        result = 1;
                    }
                    else result = 2;

                    debugLog ( "  POOR_PACE_BALL  >>>>>> " ) ;
                }
                break;

            case 1 :

                // On the longest length, targetGridCol together with spinBand decides between the
                // lower result and the middle one. A ballData[2] other than 0 or 1 always gives
                // the middle one.
                if ( speedBand == 8 && ( ( spinBand ) == 6 || ( spinBand ) == 8 ) )
                {

                    if  (( ballData[2] == 1 ) ||  ( ballData[2] == 0 ))
                    {
                        if ( targetGridCol == 1  ) result = 6;
                        else
                        if (( targetGridCol == 0 ) &&( spinBand == 6 ))
                        {
                            result = 6;
                        }
                        else
                            if ((targetGridCol ==2) && ( spinBand == 8 ))
                            {
                                result = 6;
                            }
                            else
                                result = 7;

                    }
                    else
                        result = 7;

                }


                else
                if ( speedBand == 8 ) result = 7;

                if ( speedBand == 7 )
                {
                    if ( ballData[2] == 1 ) result = 6;
                    else
                        result = 7;
                }

                if ( speedBand == 6 )
                {
                    result = 8;
                }
                break;

            case 2 :

                // This mirrors side 1 with lengths 3 to 5 and results 3 to 5.
                if ( speedBand == 5 && ( ( spinBand ) == 3 || ( spinBand ) == 5 ) )
                {

                    if  (( ballData[2] == 1 ) ||  ( ballData[2] == 0 ))
                    {
                        if ( targetGridCol == 1  ) result = 3;
                        else
                        if (( targetGridCol == 0 ) &&( spinBand == 3 ))
                        {
                            result = 3;
                        }
                        else
                            if ((targetGridCol ==2) && ( spinBand == 5 ))
                            {
                                result = 3;
                            }
                            else
                                result = 4;
                    }
                    else
                        result = 4;
                }

                else
                if ( speedBand == 5 ) result = 4;
                if ( speedBand == 4 )
                {
                    if ( ballData[2] == 1 ) result = 3;
                    else
                        result = 4;
                }
                if ( speedBand == 3 )
                {
                    if ( ballData[2] == 1 ) result = 4;
                    else
                        result = 5;
                }
                break;
        }

        return result;
    }

    public int chooseCpuTiming()
    {

        debugLog ( " calculateHitTime()  " ) ;

        int result=0;
        int batsmanType = playerStats[strikerIndex][1];
        int confidenceBand = getConfidenceBand() ;
        int  ballType=getBallType();
        // This fires only while cpuPower is still 50 and the batsman's first stat is one of 78, 93
        // or 108. It forces ball character 2 and locks in the CPU's special shot.
        if (( cpuPower == 50 )&&(randomRange (0 , 1 ) == 1)
                && (( playerStats[strikerIndex][0] == 78 ) ||
                ( playerStats[strikerIndex][0] == 93 ) ||
                ( playerStats[strikerIndex][0] == 108 )))
        {
            ballType=2;
            cpuSpecialShot=true;
            flagJX=true;
        }
        debugLog ( " batsmanType " + batsmanType + "  BOWLER_TYPE  " + bowlerType + "  currentBatmanConfidence  " + confidenceBand + " ballChar  " + ballType ) ;

        // Bowler types come in groups of three (0/3/6, 1/4/7 and 2/5/8). The first two groups
        // default to 1 and the last to 3, and each takes 2 on a zero roll.
        switch ( bowlerType )
        {
            case 0 :
            case 3 :
            case 6 :
                if ( randomRange ( 0 , 5 ) == 0 ) result=2;
                else
                    result=1;
                break;

            case 1 :
            case 4 :
            case 7 :
                if ( randomRange ( 0 , 4 ) == 0 ) result=2;
                else
                    result=1;
                break;

            case 2 :
            case 5 :
            case 8 :
                if ( randomRange ( 0 , 3 ) == 0 ) result=2;
                else
                    result=3;
                break;

        }

        // a good ball may be missed, more rarely at higher batsman skill
        switch ( batsmanSkill )
        {
            case 0 :
                if ( randomRange ( 0 , 8 ) == 0 )
                {
                    if (( ballType == 0 ) ||( ballType == 3 ) || ( ballType == 6 ))
                    {
                        result = 0;
                        debugLog ( " GOOD BALL  MISS *** " ) ;
                    }
                }
                break;


            case 1 :
                if ( randomRange ( 0 , 8 ) == 0 )
                {
                    if (( ballType == 0 ) ||( ballType == 3 ) || ( ballType == 6 ))
                    {
                        result = 0;
                        debugLog ( " GOOD BALL  MISS *** " ) ;
                    }
                }
                break;


            case 2 :
                if ( randomRange ( 0 , 10 ) == 0 )
                {
                    if (( ballType == 0 ) ||( ballType == 3 ) || ( ballType == 6 ))
                    {
                        result = 0;
                        debugLog ( " GOOD BALL  MISS *** " ) ;
                    }
                }
                break;


        }

        // A miss is turned back into a 2 or a 3 when the batter side is 0 or 1, the batsman state
        // is 9 or 3, and ballData[2] is 2.
        if (  ( result == 0 ) && (  ( ( bowlerStyle == 0 ) || ( bowlerStyle == 1 ) )
                && (( batsmanState == 9 ) || ( batsmanState == 3 ) )
                ))
        {

            if ( ballData[2] == 2 )
            {
                if ( randomRange ( 0 ,  1 ) == 0 ) result = 3;
                else result = 2 ;
            }

        }

        // This block runs last, so the CPU's special shot overrides every roll above. Both branches
        // set cpuPower to 0, which keeps the check at the top from firing again until cpuPower is
        // 50 once more.
        if ( cpuSpecialShot )
        {

            if ( playerSpecialBall )
            {
                result = 3;
                shotLoft = 0;
                loftLevel = 2;

                cpuSpecialShot = true;
                flagJX = true;
                cpuPower = 0;
                timingBand = 4;
                batsmanState = 3;

            }
            else
            {
                shotLoft = 1;
                loftLevel = 0;

                cpuSpecialShot = true;
                flagJX = true;
                cpuPower = 0;
                batsmanState = 14;
                result = 2;
            }

        }

        return result;
    }
    public void chooseCpuLoft()
    {
        int ballType=getBallType();
        int confidenceBand=getConfidenceBand();
        switch ( bowlerType )
        {
            // Later checks can overwrite the loftLevel and shotLoft set by earlier ones, so the
            // order of these tests decides the result.
            case 0 :
            case 1 :

                if ( confidenceBand == 0 )
                {

                    if (  ( ballType == 2 ) || ( ballType == 1 ) )
                        if ( ballData[2] == 2 )
                        {
                            if ( randomRange ( 0,5 ) == 0 ) loftLevel= 0;
                            else loftLevel= 1;
                            shotLoft=1;
                        }
                    if  ( ( ballType == 0) &&  ( confidenceBand == 0) )
                    {
                        if ( randomRange ( 0,10 ) == 0 ) {loftLevel= 0;shotLoft=1;}
                        else if ( randomRange ( 0,7 ) == 0 ){ loftLevel= 1;shotLoft=1;}
                    }
                }


                if (  ( confidenceBand == 2 ) || ( confidenceBand == 1 ) )
                    if ( randomRange ( 0,3 ) == 0 )
                    {
                        if   ( ballType == 2)
                        {
                            loftLevel=1;shotLoft=1;
                        }
                    }

                if ( ballData[2] == 2 )
                    if (randomRange ( 0,10 ) == 0)
                    {
                        loftLevel=2;
                        shotLoft=1;
                    }

                break;



            case 2 :
                if (  ( confidenceBand == 0 ) || ( confidenceBand == 1 ) )
                    if ( randomRange ( 0,3 ) == 0 )
                    {
                        if (    (  ballType == 2) || (ballType == 1)  )
                        {loftLevel=0;shotLoft=1;}

                    }

                break;



            case 3 :
            case 4 :

                if ( confidenceBand == 0 )
                    if    (  ( ballType == 8 ) ||   ( ballType == 7 ))
                        if ( ballData[2] == 2 )
                        {
                            if (randomRange ( 0,1 ) == 0 ){ loftLevel=0;}
                            else loftLevel=1;
                            shotLoft=1;
                        }

                if ( ballData[2] == 2 )
                {
                    if ( randomRange ( 0,6 ) == 0 ){  loftLevel= 2;shotLoft=1; }
                    else
                        if (randomRange ( 0,5 ) == 0){  loftLevel=3;shotLoft=1; }

                }
                break;


            case 5 :
                if (  ( confidenceBand == 0 ) || ( confidenceBand == 1 ) )
                    if    (  ( ballType == 8 ) )
                    {loftLevel=0;shotLoft=1;}
                break;



            case 6 :
            case 7 :
            case 8 :
                if (  ( confidenceBand == 0 ) || ( confidenceBand == 1 ) )
                    if ( ballData[2] == 2 )
                        if    (  ( ballType == 5 ) ||  ( ballType == 4 ))
                        {if (randomRange ( 0,1 ) == 0 ){loftLevel=0;shotLoft=1; }
                        else
                            if ( randomRange ( 0,4 ) == 1 )
                            {loftLevel= 1; shotLoft=1;}
                            debugLog ( "SIXER  SIXER  SIXER  SIXER  SIXER  " ) ;
                        }



                if (  confidenceBand == 2 )
                    if    (  ( ballType == 5 ) ) {loftLevel=1; shotLoft=1;
                    }

                break;
        }

        // Batsman states 11 and 12 cancel any bowling mode set above, which is why this test comes
        // last.
        if ( ( batsmanState == 12 ) || ( batsmanState == 11 ) )
        {
            shotLoft=0;
        }

    }

    public void applyShotModifiers()
    {
        if ( gameMode == 0 )
        {
            // With gameMode 0, only the special shot is checked and the lofted-shot rolls are
            // skipped. playerPower must still be 50 and the ball state must match the pattern for
            // this ball.
            if ( isPoundPressed() && ( playerPower == 50 ) && ( homePlayerData[strikerIndex][0] == LookupTables.starPlayerIds[homeTeam] )
                    && (( playerStats[strikerIndex][0] == 78 ) ||
                    ( playerStats[strikerIndex][0] == 93 ) ||
                    ( playerStats[strikerIndex][0] == 108 )))
            {
                shotLoft = 1;
                loftLevel = 0;
                playerSpecialShot = true;
                batsmanState = 15;
            }
            return;
        }
        // A zero in stat column 2 selects playLoftedShot, and any other value selects the
        // secondary shot.
        if ( playerStats[strikerIndex][2] == 0 )
        {
            int confidenceBand = getConfidenceBand();
            switch ( batsmanSkill )
            {
                case 0 :
                    // The two checks need different pace bands, so at most one of them fires per
                    // call. Lengths 2, 5 and 8 never give the lofted shot in the first check.
                    if ( ( ( confidenceBand == 0 ) || ( confidenceBand == 1 ) ) && ( randomRange ( 0 , 4 ) == 0 )
                            && ( speedBand == 0 || speedBand == 1 || speedBand == 3 || speedBand == 4 || speedBand == 6 || speedBand == 7 ) )
                    {
                        shotLoft = 1;
                        loftLevel = 0;
                        debugLog ( "  BATSMAN LOFTED TO SIX   R" ) ;
                        pickRandomRightStroke();
                    }
                    if ( ( confidenceBand == 2 ) && ( randomRange ( 0 , 5 ) == 0 ) )
                    {
                        shotLoft = 1;
                        if ( randomRange ( 0 , 1 ) == 0 ) loftLevel = 1;
                        else loftLevel = 2;
                        pickRandomRightStroke();
                    }
                    break;

                case 1 :
                    if ( ( ( confidenceBand == 0 ) || ( confidenceBand == 1 ) ) && ( randomRange ( 0 , 4 ) == 0 )
                            && ( speedBand == 0 || speedBand == 1 || speedBand == 3 || speedBand == 4 || speedBand == 6 || speedBand == 7 ) )
                    {
                        shotLoft = 1;
                        loftLevel = 0;
                        pickRandomRightStroke();
                    }
                    if ( ( confidenceBand == 2 ) && ( randomRange ( 0 , 5 ) == 0 ) )
                    {
                        shotLoft = 1;
                        if ( randomRange ( 0 , 1 ) == 0 ) loftLevel = 1;
                        else loftLevel = 2;
                        pickRandomRightStroke();
                    }
                    break;

                case 2 :
                    if ( ( ( confidenceBand == 0 ) || ( confidenceBand == 1 ) ) && ( randomRange ( 0 , 4 ) == 0 )
                            && ( speedBand == 0 || speedBand == 1 || speedBand == 3 || speedBand == 4 || speedBand == 6 || speedBand == 7 ) )
                    {
                        shotLoft = 1;
                        loftLevel = 0;
                        pickRandomRightStroke();
                    }
                    if ( ( confidenceBand == 2 ) && ( randomRange ( 0 , 5 ) == 0 ) )
                    {
                        shotLoft = 1;
                        if ( randomRange ( 0 , 1 ) == 0 ) loftLevel = 1;
                        else loftLevel = 2;
                        pickRandomRightStroke();
                    }
                    break;
            }
        }
        else
        {
            int confidenceBand = getConfidenceBand();
            switch ( batsmanSkill )
            {
                case 0 :
                    if ( ( ( confidenceBand == 0 ) || ( confidenceBand == 1 ) ) && ( randomRange ( 0 , 4 ) == 0 )
                            && ( speedBand == 0 || speedBand == 1 || speedBand == 3 || speedBand == 4 || speedBand == 6 || speedBand == 7 ) )
                    {
                        shotLoft = 1;
                        loftLevel = 0;
                        pickRandomLeftStroke();
                    }
                    if ( ( confidenceBand == 2 ) && ( randomRange ( 0 , 5 ) == 0 ) )
                    {
                        shotLoft = 1;
                        loftLevel = 1;
                        pickRandomLeftStroke();
                    }
                    break;

                case 1 :
                    if ( ( ( confidenceBand == 0 ) || ( confidenceBand == 1 ) ) && ( randomRange ( 0 , 4 ) == 0 )
                            && ( speedBand == 0 || speedBand == 1 || speedBand == 3 || speedBand == 4 || speedBand == 6 || speedBand == 7 ) )
                    {
                        shotLoft = 1;
                        loftLevel = 0;
                        pickRandomLeftStroke();
                    }
                    if ( ( confidenceBand == 2 ) && ( randomRange ( 0 , 5 ) == 0 ) )
                    {
                        shotLoft = 1;
                        loftLevel = 1;
                        pickRandomLeftStroke();
                    }
                    break;

                case 2 :
                    if ( ( ( confidenceBand == 0 ) || ( confidenceBand == 1 ) ) && ( randomRange ( 0 , 4 ) == 0 )
                            && ( speedBand == 0 || speedBand == 1 || speedBand == 3 || speedBand == 4 || speedBand == 6 || speedBand == 7 ) )
                    {
                        shotLoft = 1;
                        loftLevel = 0;
                        pickRandomLeftStroke();
                    }
                    if ( ( confidenceBand == 2 ) && ( randomRange ( 0 , 5 ) == 0 ) )
                    {
                        shotLoft = 1;
                        loftLevel = 1;
                        pickRandomLeftStroke();
                    }
                    break;
            }
        }
    }


    public boolean isCaughtOut()
    {
        int ballChar=getBallType();
        int confidenceBand=getConfidenceBand();
        // Stat column 1 selects the catch odds, and each batter side draws its own roll. Values
        // outside 0 to 2 never give a catch.
        switch ( playerStats[strikerIndex][1] )
        {
            case 0 :

                if ( bowlerStyle == 0 )
                {
                    short roll = randomRange ( 0 , 5 ) ;
                    if (( confidenceBand == 2 ) || ( confidenceBand == 1 ) )
                        if ( ballData[2] == 1 )
                            if (( spinBand == 2 ) || ( spinBand == 0 ) )
                                if ( roll == 0 )
                                {
                                    debugLog ( "  WICKET  KEEPER  CATCH  OUT $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$" ) ;
                                    return true;
                                }
                }

                if ( bowlerStyle == 2 )
                {
                    short roll = randomRange ( 0 , 5 ) ;
                    if ( confidenceBand == 2 )
                        if (( spinBand == 5 ) || ( spinBand == 3 ) )
                            if ( roll == 0 ) return true;
                }

                if ( bowlerStyle == 1 )
                {
                    short roll = randomRange ( 0 , 5 ) ;
                    if (( confidenceBand == 2 ) || ( confidenceBand == 1 ) )
                        if ( ballData[2] == 1 )
                            if (( spinBand == 8 ) || ( spinBand == 6 ) )
                                if ( roll == 0 )
                                {
                                    return true;
                                }
                }
                break;



            case 1 :

                if ( bowlerStyle == 0 )
                {
                    short roll = randomRange ( 0 , 3 ) ;
                    if (( confidenceBand == 2 ) || ( confidenceBand == 1 ) )
                        if ( ! ( ( spinBand == 2 ) || ( spinBand == 0 ) ) ) ;
                    else
                        if ( roll == 1 ) return true;
                }

                if ( bowlerStyle == 2 )
                {
                    short roll = randomRange ( 0 , 3 ) ;
                    if (( confidenceBand == 2 ) || ( confidenceBand == 1 ) )
                        if (( spinBand == 5 ) || ( spinBand == 3 ) )
                            if ( roll == 1 ) return true;
                }

                if ( bowlerStyle == 1 )
                {
                    short roll = randomRange ( 0 , 3 ) ;
                    if (( confidenceBand == 2 ) || ( confidenceBand == 1 ) )
                        if (( spinBand == 8 ) || ( spinBand == 6 ) )
                            if ( roll == 1 )
                            {
                                return true;
                            }
                }
                break;



            case 2 :

                if ( bowlerStyle == 0 )
                {
                    short roll = randomRange ( 0 , 2 ) ;
                    if (( confidenceBand == 2 ) || ( confidenceBand == 1 ) )
                        if ( ! ( ( spinBand == 2 ) || ( spinBand == 0 ) ) ) ;
                    else
                        if ( roll == 1 ) return true;

                }

                if ( bowlerStyle == 2 )
                {
                    short roll = randomRange ( 0 , 2 ) ;
                    if (( confidenceBand == 2 ) || ( confidenceBand == 1 ) )
                        if (( spinBand == 5 ) || ( spinBand == 3 ) )
                            if ( roll == 1 ) return true;
                }

                if ( bowlerStyle == 1 )
                {
                    short roll = randomRange ( 0 , 2 ) ;
                    if (( confidenceBand == 2 ) || ( confidenceBand == 1 ) )
                        if (( spinBand == 8 ) || ( spinBand == 6 ) )
                            if ( roll == 1 )
                            {
                                return true;
                            }
                }
                break;

        }
        return false;
    }
    public  void updateSpeedMeter()
    {

        // speedMeter runs from 0 up to 5 and back, one step every second call, so it takes 10
        // calls to go from 0 to 5. A value above 5 while rising is left unchanged.
        if (speedMeter<5 && speedMeterFalling==false)
        {
            speedMeterTick++;
            if (speedMeterTick%2==0)
            {speedMeterTick=0;
                speedMeter++;	}

            if (speedMeter==5)
                speedMeterFalling=true;
        }
        else
        if (speedMeterFalling)
        {	speedMeterTick++;
            if (speedMeterTick%2==0)
            {speedMeterTick=0;
                speedMeter--;}

            if (speedMeter==0)
                speedMeterFalling=false;
        }
    }
    public void updateSpinMeter()
    {
        // spinValue climbs by 4 every second call up to eight times the table value, then falls
        // back to 0. For a table value of 2, the peak is 16 and is reached after 8 calls. The
        // equality tests assume it starts at a multiple of 4.
        if (spinValue<bowlerTypeStats[bowlerType][4]*8 &&  spinMeterFalling==false) {
            spinMeterTick++;
            if (spinMeterTick % 2 == 0) {
                spinMeterTick = 0;
                spinValue += 4;
            }
            if (spinValue == bowlerTypeStats[bowlerType][4]*8)
                spinMeterFalling = true;
        }
        else if (spinMeterFalling) {
            spinMeterTick++;
            if (spinMeterTick % 2 == 0) {
                spinMeterTick = 0;
                spinValue -= 4;
            }
            if (spinValue == 0)
                spinMeterFalling = false;

        }
    }

   public int batsmanLine;


   public void paintOverlay(Graphics g) {

      this.sprites[12][0].advance(this.clockTime);
      byte xOffset;
      if(this.bowlerStats[bowlerIndex][11] == 0) {
         xOffset = 0;
      } else {
         xOffset = 92;
      }

      // Both frames move down 92 pixels when bowlerStats column 11 is nonzero. That same flag
      // picks the alternate bowler start in setBowlerPosition.
      this.spriteDefs[12].drawFrame(g, 11 + this.speedMeter * 2, 5 + xOffset, 115, 0);
      // Frame index comes from the side's start value plus the spin step, e.g. start 20 and
      // spinValue 12 give frame 23.
      this.spriteDefs[12].drawFrame(g, spinMeterBaseFrames[bowlerStyle] + this.spinValue / 4, 5 + xOffset, 115, 0);
      if(this.umpireSignal == 7 && !this.umpireSignalling) {
         ;
      }

      // The && short-circuits, so animTick only advances while playerPower is 50. The text then
      // shows on three of every four ticks, which makes it blink.
      if(this.playerPower == 50 && this.animTick++ % 4 != 0) {
         if (this.actors[3][3] == 4 && !this.noBallCalled && !this.isFreeHit
                 && this.homeBowlerData[bowlerIndex][0] == starPlayerIds[this.homeTeam] &&
                 ( this.bowlerStats[bowlerIndex][0] == 78
                         ||this.bowlerStats[bowlerIndex][0] == 93
                         ||  this.bowlerStats[bowlerIndex][0] == 108)
                 && gameMode==1&& !this.inReplay) {
            this.drawTextAligned(g, this.getText(351), 118, 2, 50, Graphics.TOP | Graphics.HCENTER, 0, 3);

         }
      }
   }

   public int getRowFromY() {
      int row;
      // Cells are 12 pixels tall with a 2-pixel inset, e.g. grid top 100 and targetY 127 give
      // (127-100-2)/12 = 2. Truncation already maps offsets -1..-11 to 0; the clamp catches
      // anything lower. There is no upper clamp.
      if((row = (this.targetY - pitchAreas[pitchIndex][1] - 2) / 12) < 0) {
         row = 0;
      }

      return row;
   }

   public int getColFromX() {
      // 15-pixel columns with the same 2-pixel inset. There is no clamp, so offsets of -15 or less
      // give a negative column.
      return (this.targetX - pitchAreas[pitchIndex][0] - 2) / 15;
   }

   public int getCellRowFromY() {
      int row;
      // Finer 6x7-pixel cells than the 12x15 grid. Inside the 47x38 area accepted by
      // isPointInTarget, both indices run 0..6, e.g. offsets (37, 46) give row 6 and column 6.
      if((row = (this.targetY - pitchAreas[pitchIndex][1]) / 6) < 0) {
         row = 0;
      }

      return row;
   }

   public int getCellColFromX() {
      return (this.targetX - pitchAreas[pitchIndex][0]) / 7;
   }

   public boolean isPointInTarget() {
      // The grid is 45x36 (three 15-pixel columns by three 12-pixel rows) plus a 2-pixel margin on
      // the right and bottom edges. Left and top edges are inclusive; right and bottom are
      // exclusive.
      return this.targetY >= pitchAreas[pitchIndex][1] && this.targetY < pitchAreas[pitchIndex][1] + 36 + 2 && this.targetX >= pitchAreas[pitchIndex][0] && this.targetX < pitchAreas[pitchIndex][0] + 45 + 2;
   }

   public void updateTargetCell() {
      // Outside the target, targetGridRow and targetGridCol keep their previous values.
      if(this.isPointInTarget()) {
         targetGridRow = this.getRowFromY();
         targetGridCol = this.getColFromX();
      }

   }

   public void setBowlerPosition() {
      this.debugLog("here in setbowlerXY()");
      // A nonzero bowlerStats column 11 selects the alternate start table for actor 4.
      if(this.bowlerStats[bowlerIndex][11] == 0) {
         this.actors[4][1] = bowlerStart[bowlerStyle][0];
         this.actors[4][2] = bowlerStart[bowlerStyle][1];
         releasePoints[bowlerStyle][0] = releasePoints[bowlerStyle][0];
         releasePoints[bowlerStyle][1] = releasePoints[bowlerStyle][1];
      } else {
         this.actors[4][1] = bowlerStartAlt[bowlerStyle][0];
         this.actors[4][2] = bowlerStartAlt[bowlerStyle][1];
         releasePointsAlt[bowlerStyle][0] = releasePointsAlt[bowlerStyle][0];
         releasePointsAlt[bowlerStyle][1] = releasePointsAlt[bowlerStyle][1];
      }

      this.debugLog("objects[BOWLER][OBJECT_X]" + this.actors[4][1]);
   }

   public int getStumpColumn() {
      int col = (this.ballX - pitchAreas[pitchIndex][0]) / 15;
      // Clamped only from above: a ball left of the grid gives zero or a negative column, e.g.
      // offset -20 / 15 = -1.
      if(col > 2) {
         col = 2;
      }

      return col;
   }

   public int getLineIndex() {
      byte line = 0;
      if(this.playerStats[this.strikerIndex][2] == 1) {
         // For side 1 the x position is shifted 10 pixels left before banding, the same shift
         // isBatInRange and isBallInLine apply. Bounds are strict, so an x exactly on the grid
         // edge, at +15 or at +30 matches no band and stays 0.
         if(this.actors[2][1] - 10 > pitchAreas[pitchIndex][0] && this.actors[2][1] - 10 < pitchAreas[pitchIndex][0] + 15) {
            line = 0;
         } else if(this.actors[2][1] - 10 > pitchAreas[pitchIndex][0] + 15 && this.actors[2][1] - 10 < pitchAreas[pitchIndex][0] + 30) {
            line = 1;
         } else if(this.actors[2][1] - 10 > pitchAreas[pitchIndex][0] + 15 + 15) {
            line = 2;
         }
      } else if(this.actors[2][1] > pitchAreas[pitchIndex][0] && this.actors[2][1] < pitchAreas[pitchIndex][0] + 15) {
         line = 0;
      } else if(this.actors[2][1] > pitchAreas[pitchIndex][0] + 15 && this.actors[2][1] < pitchAreas[pitchIndex][0] + 30) {
         line = 1;
      } else if(this.actors[2][1] > pitchAreas[pitchIndex][0] + 15 + 15) {
         line = 2;
      }

      return line;
   }

   public void updateBatsmanTarget() {
      this.updateTargetCell();
      int line = this.getLineIndex();
      // The line nudges the column: line 2 moves it down by one (2 to 1, 1 to 0) and line 0 moves
      // it up (0 to 1, 1 to 2). Columns already at the end stay put.
      if(line == 2) {
         if(targetGridCol == 1) {
            targetGridCol = 0;
         } else if(targetGridCol == 2) {
            targetGridCol = 1;
         }
      }

      if(line == 0) {
         if(targetGridCol == 0) {
            targetGridCol = 1;
         } else if(targetGridCol == 1) {
            targetGridCol = 2;
         }
      }

      // Recorded for the stroke pickers; selectRightStroke reads it to force state 4.
      this.batsmanLine = line;
   }

   public void loadBallData() {
      this.ballRowIndex = this.getCellRowFromY();
      this.ballColIndex = this.getCellColFromX();

      // Index is row * 7 + column, seven cells per row, e.g. row 2 column 3 reads entry 17.
      // ballData holds 3 bytes, so every ballDataByCell entry must have at most 3 elements. No
      // isPointInTarget check is made here, so a point outside the grid can give a negative or
      // out-of-range index.
      for(int i = 0; i < ballDataByCell[this.ballRowIndex * 7 + this.ballColIndex].length; ++i) {
         ballData[i] = ballDataByCell[this.ballRowIndex * 7 + this.ballColIndex][i];
         this.debugLog(i + "   **   " + ballData[0] + "   " + ballData[1] + "  balllength   " + ballData[2] + " ROW " + this.ballRowIndex + " COL " + this.ballColIndex + " length  " + ballDataByCell[this.ballRowIndex * 7 + this.ballColIndex].length);
      }

      switch(ballData[0]) {
      case 0:
         this.debugLog(" GOOD_BALL ");
         break;
      case 1:
         this.debugLog(" AVG_BALL ");
         break;
      case 2:
         this.debugLog(" POOR_BALL ");
      }

   }

   public void setPaceType() {
      // Midpoint of the range given by bowlerTypeStats columns 2 and 3, e.g. 2 and 10 give 4.
      // speedMeter above it picks the high value of the group, below it the low value, and equal
      // the middle value.
      int middle = (bowlerTypeStats[bowlerType][3] - bowlerTypeStats[bowlerType][2]) / 2;
      // Each bowlerStyle uses its own group of three values: 0..2, 6..8 or 3..5. Any other side
      // leaves speedBand unchanged.
      switch(bowlerStyle) {
      case 0:
         if(this.speedMeter > middle) {
            this.speedBand = 2;
            this.debugLog(" PACER_HIGH_SPEED ");
         } else if(this.speedMeter < middle) {
            this.speedBand = 0;
            this.debugLog(" PACER_LOW_SPEED ");
         } else {
            this.speedBand = 1;
            this.debugLog(" PACER_MEDIUM_SPEED ");
         }
         break;
      case 1:
         if(this.speedMeter > middle) {
            this.speedBand = 8;
            this.debugLog(" SWINGER_HIGH_SPEED ");
         } else if(this.speedMeter < middle) {
            this.speedBand = 6;
            this.debugLog(" SWINGER_LOW_SPEED ");
         } else {
            this.speedBand = 7;
            this.debugLog(" SWINGER_MEDIUM_SPEED ");
         }
         break;
      case 2:
         if(this.speedMeter > middle) {
            this.speedBand = 5;
            this.debugLog(" SPINNER_HIGH_SPEED ");
         } else if(this.speedMeter < middle) {
            this.speedBand = 3;
            this.debugLog(" SPINNER_LOW_SPEED ");
         } else {
            this.speedBand = 4;
            this.debugLog(" SPINNER_MEDIUM_SPEED ");
         }
      }

   }

   public void setSpinType() {
      // Midpoint is the table value times 4, e.g. 5 gives 20. This matches spinValue, which
      // callers divide by 4 to get a step.
      int middle = bowlerTypeStats[bowlerType][4] * 8 / 2;
      switch(bowlerStyle) {
      case 0:
         if(this.spinValue > middle) {
            this.spinBand = 2;
            this.debugLog(" PACER_ON_SPIN ");
         } else if(this.spinValue < middle) {
            this.spinBand = 0;
            this.debugLog(" PACER_OFF_SPIN ");
         } else {
            this.spinBand = 1;
            this.debugLog(" PACER_NO_SPIN ");
         }
         break;
      case 1:
         if(this.spinValue > middle) {
            this.spinBand = 8;
            this.debugLog(" SWINGER_ON_SPIN ");
         } else if(this.spinValue < middle) {
            this.spinBand = 6;
            this.debugLog(" SWINGER_OFF_SPIN ");
         } else {
            this.spinBand = 7;
            this.debugLog(" SWINGER_NO_SPIN ");
         }
         break;
      case 2:
         if(this.spinValue > middle) {
            this.spinBand = 5;
            this.debugLog(" SPINNER_ON_SPIN ");
         } else if(this.spinValue < middle) {
            this.spinBand = 3;
            this.debugLog(" SPINNER_OFF_SPIN ");
         } else {
            this.spinBand = 4;
            this.debugLog(" SPINNER_NO_SPIN ");
         }
      }

   }

   public void setCpuPaceType() {
      // Chooses one of two lengths per bowlerType. A bowlerType outside 0..8 leaves speedBand
      // unchanged. setCpuSpinType does the same for spinBand.
      switch(bowlerType) {
      case 0:
         if(randomRange(0, 1) == 0) {
            this.speedBand = 2;
         } else {
            this.speedBand = 2;
         }
         break;
      case 1:
         if(randomRange(0, 1) == 0) {
            this.speedBand = 2;
         } else {
            this.speedBand = 1;
         }
         break;
      case 2:
         if(randomRange(0, 1) == 0) {
            this.speedBand = 0;
         } else {
            this.speedBand = 1;
         }
         break;
      case 3:
         if(randomRange(0, 1) == 0) {
            this.speedBand = 8;
         } else {
            this.speedBand = 7;
         }
         break;
      case 4:
         if(randomRange(0, 1) == 0) {
            this.speedBand = 8;
         } else {
            this.speedBand = 7;
         }
         break;
      case 5:
         if(randomRange(0, 1) == 0) {
            this.speedBand = 6;
         } else {
            this.speedBand = 7;
         }
         break;
      case 6:
         if(randomRange(0, 1) == 0) {
            this.speedBand = 5;
         } else {
            this.speedBand = 5;
         }
         break;
      case 7:
         if(randomRange(0, 1) == 0) {
            this.speedBand = 5;
         } else {
            this.speedBand = 7;
         }
         break;
      case 8:
         if(randomRange(0, 1) == 0) {
            this.speedBand = 3;
         } else {
            this.speedBand = 7;
         }
      }

   }

   public void setCpuSpinType() {
      switch(bowlerType) {
      case 0:
         if(randomRange(0, 1) == 0) {
            this.spinBand = 0;
         } else {
            this.spinBand = 1;
         }
         break;
      case 1:
         if(randomRange(0, 1) == 0) {
            this.spinBand = 1;
         } else {
            this.spinBand = 1;
         }
         break;
      case 2:
         if(randomRange(0, 1) == 0) {
            this.spinBand = 2;
         } else {
            this.spinBand = 0;
         }
         break;
      case 3:
         if(randomRange(0, 1) == 0) {
            this.spinBand = 7;
         } else {
            this.spinBand = 6;
         }
         break;
      case 4:
         if(randomRange(0, 1) == 0) {
            this.spinBand = 7;
         } else {
            this.spinBand = 7;
         }
         break;
      case 5:
         if(randomRange(0, 1) == 0) {
            this.spinBand = 8;
         } else {
            this.spinBand = 6;
         }
         break;
      case 6:
         if(randomRange(0, 1) == 0) {
            this.spinBand = 3;
         } else {
            this.spinBand = 4;
         }
         break;
      case 7:
         if(randomRange(0, 1) == 0) {
            this.spinBand = 3;
         } else {
            this.spinBand = 5;
         }
         break;
      case 8:
         if(randomRange(0, 1) == 0) {
            this.spinBand = 3;
         } else {
            this.spinBand = 4;
         }
      }

   }

   public void selectRightStroke() {
      this.updateBatsmanTarget();
      // Offsets the spin step from the table value, e.g. table 5 and spinValue 20 give 5 - (5 - 5)
      // = 5, and spinValue 0 gives 0. The result indexes the stroke arrays directly, so it must
      // stay within their length.
      int spinIndex = 5 - (bowlerTypeStats[bowlerType][4] - this.spinValue / 4);
      this.debugLog(" selectbatsmanStroke >>>>> " + spinIndex);
      switch(targetGridRow) {
      case 0:
         if(targetGridCol == 0) {
            randomRange(0, shotsRow0Col0.length - 1);
            batsmanState = rightStrokeRow0Col0[spinIndex];
         }

         if(targetGridCol == 1) {
            randomRange(0, shotsRow0Col1.length - 1);
            batsmanState = rightStrokeRow0Col1[spinIndex];
         }

         if(targetGridCol == 2) {
            randomRange(0, shotsRow0Col2.length - 1);
            batsmanState = rightStrokeRow0Col2[spinIndex];
         }

         // Overrides the table choice for row 0, column 0 when getLineIndex returned 2.
         if(targetGridCol == 0 && this.batsmanLine == 2) {
            batsmanState = 4;
         }
         break;
      case 1:
         if(targetGridCol == 0) {
            randomRange(0, shotsRow1Col0.length - 1);
            batsmanState = rightStrokeRow1Col0[spinIndex];
         }

         if(targetGridCol == 1) {
            randomRange(0, shotsRow1Col1.length - 1);
            batsmanState = rightStrokeRow1Col1[spinIndex];
         }

         if(targetGridCol == 2) {
            randomRange(0, shotsRow1Col2.length - 1);
            batsmanState = rightStrokeRow1Col2[spinIndex];
         }
         break;
      case 2:
         if(targetGridCol == 0) {
            randomRange(0, shotsRow2Col0.length - 1);
            batsmanState = rightStrokeRow2Col0[spinIndex];
         }

         if(targetGridCol == 1) {
            randomRange(0, shotsRow2Col1.length - 1);
            batsmanState = rightStrokeRow2Col1[spinIndex];
         }

         if(targetGridCol == 2) {
            randomRange(0, shotsRow2Col2.length - 1);
            batsmanState = rightStrokeRow2Col2[spinIndex];
         }
      }

   }

   public void selectLeftStroke() {
      this.updateBatsmanTarget();
      int spinIndex = 5 - (bowlerTypeStats[bowlerType][4] - this.spinValue / 4);
      this.debugLog(" LEFT  selectbatsmanStroke >>>>> " + spinIndex + " targetRow " + targetGridRow + " targetCol " + targetGridCol);
      switch(targetGridRow) {
      case 0:
         // Columns use mirrored tables here: column 0 looks at the Col2 shot set and column 2 at
         // the Col0 set.
         if(targetGridCol == 0) {
            randomRange(0, shotsRow0Col2.length - 1);
            batsmanState = leftStrokeRow0Col0[spinIndex];
         }

         if(targetGridCol == 1) {
            randomRange(0, shotsRow0Col1.length - 1);
            batsmanState = leftStrokeRow0Col1[spinIndex];
         }

         if(targetGridCol == 2) {
            randomRange(0, shotsRow0Col0.length - 1);
            batsmanState = leftStrokeRow0Col2[spinIndex];
         }
         break;
      case 1:
         if(targetGridCol == 0) {
            randomRange(0, shotsRow1Col2.length - 1);
            batsmanState = leftStrokeRow1Col0[spinIndex];
         }

         if(targetGridCol == 1) {
            batsmanState = leftStrokeRow1Col1[spinIndex];
         }

         if(targetGridCol == 2) {
            this.debugLog(" BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB" + "> " + spinIndex);
            batsmanState = leftStrokeRow1Col2[spinIndex];
            this.debugLog(" BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB " + batsmanState);
         }
         break;
      case 2:
         this.debugLog(" current_range " + timingBand + " SPINNNNN " + this.spinValue / 4);
         if(targetGridCol == 0) {
            randomRange(0, shotsRow2Col2.length - 1);
            batsmanState = leftStrokeRow2Col0[spinIndex];
         }

         if(targetGridCol == 1) {
            randomRange(0, leftShotsRow2Col1.length - 1);
            batsmanState = leftStrokeRow2Col1[spinIndex];
         }

         if(targetGridCol == 2) {
            randomRange(0, shotsRow2Col0.length - 1);
            batsmanState = leftStrokeRow2Col2[spinIndex];
         }
      }

   }

   public void pickRandomRightStroke() {
      this.updateBatsmanTarget();
      switch(targetGridRow) {
      case 0:
         if(targetGridCol == 0) {
            // randomRange is called with 0 and length - 1, so each random stroke table must be
            // non-empty.
            short pick = randomRange(0, randomStrokeRow0Col0.length - 1);
            batsmanState = randomStrokeRow0Col0[pick];
         }

         if(targetGridCol == 1) {
            short pick = randomRange(0, randomStrokeRow0Col1.length - 1);
            batsmanState = randomStrokeRow0Col1[pick];
         }

         if(targetGridCol == 2) {
            short pick = randomRange(0, randomStrokeRow0Col2.length - 1);
            batsmanState = randomStrokeRow0Col2[pick];
         }
         break;
      case 1:
         if(targetGridCol == 0) {
            short pick = randomRange(0, randomStrokeRow1Col0.length - 1);
            batsmanState = randomStrokeRow1Col0[pick];
         }

         if(targetGridCol == 1) {
            short pick = randomRange(0, randomStrokeRow1Col1.length - 1);
            batsmanState = randomStrokeRow1Col1[pick];
         }

         if(targetGridCol == 2) {
            short pick = randomRange(0, randomStrokeRow1Col2.length - 1);
            batsmanState = randomStrokeRow1Col2[pick];
         }
         break;
      case 2:
         this.debugLog(" current_range " + timingBand + " SPINNNNN " + this.spinValue / 4);
         if(targetGridCol == 0) {
            short pick = randomRange(0, randomStrokeRow2Col0.length - 1);
            batsmanState = randomStrokeRow2Col0[pick];
         }

         if(targetGridCol == 1) {
            short pick = randomRange(0, randomStrokeRow2Col1.length - 1);
            batsmanState = randomStrokeRow2Col1[pick];
         }

         if(targetGridCol == 2) {
            short pick = randomRange(0, randomStrokeRow2Col2.length - 1);
            batsmanState = randomStrokeRow2Col2[pick];
         }
      }

   }

   public void pickRandomLeftStroke() {
      this.updateBatsmanTarget();
      this.debugLog(" targetColtargetColtargetColtargetColtargetColtargetColtargetCol  " + targetGridCol);
      switch(targetGridRow) {
      case 0:
         // Same mirroring as selectLeftStroke: column 0 draws from the Col2 table, and column 2
         // from the left-hand tables.
         if(targetGridCol == 0) {
            short pick = randomRange(0, randomStrokeRow0Col2.length - 1);
            batsmanState = randomStrokeRow0Col2[pick];
         }

         if(targetGridCol == 1) {
            short pick = randomRange(0, randomStrokeRow0Col1.length - 1);
            batsmanState = randomStrokeRow0Col1[pick];
         }

         if(targetGridCol == 2) {
            short pick = randomRange(0, randomLeftStrokeRow0Col2.length - 1);
            batsmanState = randomLeftStrokeRow0Col2[pick];
         }
         break;
      case 1:
         if(targetGridCol == 0) {
            short pick = randomRange(0, randomStrokeRow1Col2.length - 1);
            batsmanState = randomStrokeRow1Col2[pick];
         }

         if(targetGridCol == 1) {
            short pick = randomRange(0, randomLeftStrokeRow1Col1.length - 1);
            batsmanState = randomLeftStrokeRow1Col1[pick];
         }

         if(targetGridCol == 2) {
            short pick = randomRange(0, randomLeftStrokeRow1Col2.length - 1);
            batsmanState = randomLeftStrokeRow1Col2[pick];
         }
         break;
      case 2:
         this.debugLog(" current_range " + timingBand + " SPINNNNN" + this.spinValue / 4);
         if(targetGridCol == 0) {
            short pick = randomRange(0, randomStrokeRow2Col2.length - 1);
            batsmanState = randomStrokeRow2Col2[pick];
         }

         if(targetGridCol == 1) {
            short pick = randomRange(0, randomStrokeRow2Col1.length - 1);
            batsmanState = randomStrokeRow2Col1[pick];
         }

         if(targetGridCol == 2) {
            short pick = randomRange(0, randomLeftStrokeRow2Col2.length - 1);
            batsmanState = randomLeftStrokeRow2Col2[pick];
         }
      }

   }

   public void checkLeaveBall() {
      // Uses the raw row and column without the isPointInTarget guard or the line nudge. Values
      // outside 0..2 match none of the checks below.
      targetGridRow = this.getRowFromY();
      targetGridCol = this.getColFromX();
      // Either sets batsmanState to 23 or leaves it unchanged; thresholds compare spinValue / 4
      // and differ by bowlerStats column 11 and by the side in playerStats column 2.
      if(this.bowlerStats[bowlerIndex][11] == 0) {
         if(this.playerStats[this.strikerIndex][2] == 0) {
            if(targetGridRow == 2 && targetGridCol == 2 && this.spinValue / 4 > 4) {
               batsmanState = 23;
            }

            if(targetGridRow == 1 && targetGridCol == 2 && this.spinValue / 4 > 7) {
               batsmanState = 23;
            }

            if(targetGridRow == 2 && targetGridCol == 0 && this.spinValue / 4 < 5) {
               batsmanState = 23;
            }
         }

         if(this.playerStats[this.strikerIndex][2] == 1 && (targetGridRow == 2 && targetGridCol == 2 && this.spinValue / 4 > 5 || targetGridRow == 2 && targetGridCol == 0 && this.spinValue / 4 < 5)) {
            batsmanState = 23;
         }
      } else {
         if(this.playerStats[this.strikerIndex][2] == 0) {
            this.debugLog("targetRow" + targetGridRow + " targetCol " + targetGridCol);
            if((targetGridRow == 2 || targetGridRow == 1) && targetGridCol == 2 && this.spinValue / 4 > 7) {
               this.debugLog("here rhb leave ball");
               batsmanState = 23;
            }
         }

         if(this.playerStats[this.strikerIndex][2] == 1) {
            if(targetGridRow == 2 && targetGridCol == 2 && this.spinValue / 4 > 7) {
               batsmanState = 23;
            }
         }

         if(targetGridRow == 2 && targetGridCol == 0 && this.spinValue / 4 < 4) {
            batsmanState = 23;
         }
      }

   }

   public boolean isBatInRange() {
      int[] rect = new int[5];
      this.sprites[strikerSpriteSlot][0].getFrameBounds(rect, 0);
      int left;
      if(this.playerStats[this.strikerIndex][2] == 1) {
         // Hit box is frame rectangle 0 moved into screen space by the actor position and scroll.
         // All four bounds are strict.
         left = this.actors[2][1] + rect[0] - 10 - this.scrollX;
      } else {
         left = this.actors[2][1] + rect[0] - this.scrollX;
      }

      int top = this.actors[2][2] + rect[1] - this.scrollY;
      int width = rect[2];
      int height = rect[3];
      return this.ballX > left && this.ballX < left + width && this.ballY > top && this.ballY < top + height;
   }

   public boolean isBallInLine() {
      int[] rect = new int[5];
      // Uses frame rectangle 1 and checks x only, with inclusive bounds; the y values read below
      // are not used in the result.
      this.sprites[strikerSpriteSlot][0].getFrameBounds(rect, 1);
      int left;
      if(this.playerStats[this.strikerIndex][2] == 1) {
         left = this.actors[2][1] + rect[0] - 10 - this.scrollX;
      } else {
         left = this.actors[2][1] + rect[0] - this.scrollX;
      }

      int width = rect[2];
      return this.ballX >= left && this.ballX <= left + width;
   }

   public boolean hitsStumps() {

      // Order matters: a playerSpecialBall result returns before cpuPower is touched, and with
      // cpuSpecialBall and timingBand 4 it returns before cpuPower is zeroed. If playerSpecialShot
      // is set and the delivery is not done, control falls through to the position checks below.
      if(this.playerSpecialBall || this.cpuSpecialBall) {
         if(this.bowlerStats[bowlerIndex][0] == 78 || this.bowlerStats[bowlerIndex][0] == 93 || this.bowlerStats[bowlerIndex][0] == 108) {
            if(!this.noBallCalled && !this.isFreeHit && this.playerSpecialBall) {
               this.playerPower = 0;
               System.out.println(" AI BOWLED OUT!!!!!!!!!!!!! ");
               return true;
            }

            if(this.cpuSpecialBall && timingBand == 4) {
               return true;
            }

            if(this.cpuSpecialBall) {
               this.cpuPower = 0;
            }

            if(!this.playerSpecialShot && !this.cpuSpecialShot) {
               return true;
            }

            if(this.cpuSpecialShot) {
               return false;
            }
         }
      }

      // The ballY terms cancel, so lift is just the negated history entry; "lift <= 28" holds when
      // ballHeights[targetGridRow][ballHeightIndex] >= -28. targetGridRow must be 0..2 and
      // ballHeightIndex 0..9 to stay inside the 3x10 array.
      int lift = this.ballY - (this.ballHeights[targetGridRow][this.ballHeightIndex] + this.ballY);
      if(targetGridRow <= 1 && this.actors[3][3] != 7) {
         if(this.ballX >= this.stumpsX1 && this.ballX <= this.stumpsX2 && this.ballY <= this.stumpsY1 && this.ballY >= this.stumpsY1 - 20 && this.actors[3][3] != 7 && lift <= 28 && !this.inReplay && (timingBand == 0 || timingBand == 4 || timingBand == -1)) {
            return true;
         }

         // Wider window (15 pixels each side) for a replayed ball whose live delivery was bowled
         // (bowledMark 4); bowledMark is reset so this branch fires once.
         if(this.ballX >= this.stumpsX1 - 15 && this.ballX <= this.stumpsX2 + 15 && this.ballY <= this.stumpsY1 && this.ballY >= this.stumpsY1 - 20 && this.actors[3][3] != 7 && this.inReplay && this.bowledMark == 4) {
            this.bowledMark = 0;
            return true;
         }
      }

      return false;
   }

   public int getTargetX(int col) {
      return targetPoints[col][0];
   }

   public void drawWideMarkers(Graphics g) {
      int side = this.playerStats[this.strikerIndex][2];
      g.setColor(0);
      // Two 4x4 markers from the wideLimits row chosen by the side in playerStats column 2, moved
      // by the current scroll.
      g.fillRect(wideLimits[side][0] - this.scrollX, wideLimits[side][1] - this.scrollY, 4, 4);
      g.setColor(0);
      g.fillRect(wideLimits[side][2] - this.scrollX, wideLimits[side][3] - this.scrollY, 4, 4);
   }

   public void drawPitchGrid(Graphics g) {
      // The char value is 0xFF00, which as an RGB colour is pure green.
      g.setColor('\uff00');

      int i;
      // Four lines each way draw the 3x3 grid of 15x12 cells that getRowFromY and getColFromX
      // assume.
      for(i = 0; i <= 3; ++i) {
         g.drawLine(pitchAreas[pitchIndex][0] - this.scrollX, pitchAreas[pitchIndex][1] + i * 12 - this.scrollY, pitchAreas[pitchIndex][0] + 45 - this.scrollX, pitchAreas[pitchIndex][1] + i * 12 - this.scrollY);
      }

      for(i = 0; i <= 3; ++i) {
         g.drawLine(pitchAreas[pitchIndex][0] + i * 15 - this.scrollX, pitchAreas[pitchIndex][1] - this.scrollY, pitchAreas[pitchIndex][0] + i * 15 - this.scrollX, pitchAreas[pitchIndex][1] + 36 - this.scrollY);
      }

      // Side effect: each paint refreshes the fine cell indices that loadBallData reads.
      this.ballRowIndex = this.getCellRowFromY();
      this.ballColIndex = this.getCellColFromX();
   }

   public void paintExitConfirm(Graphics g) {
      this.paintBackground(g);
      this.paintTallHeader(g);
      this.drawTitleTextIcon(g, 52);
      // else-if, so key 27 takes precedence when both keys report pressed.
      if(this.isLeftSoftPressed()) {
         this.changeState(3);
         this.refreshView(68);
      } else if(this.isRightSoftPressed()) {
         SCREEN = 4;
         selectedIndex = 0;
         this.setSoftKeyMode(1);
         this.refreshView(69);
      }

   }

   public void paintSetFieldPrompt(Graphics g) {
      this.paintBackground(g);
      this.paintMessagePanel(g, 251);
   }

   public void paintScoreScreen(Graphics g) {
      this.paintBackground(g);
      this.drawTitleTextIcon(g, 53);
   }

   public void paintQuitMatchConfirm(Graphics g) {
      this.paintBackground(g);
      this.drawTitleTextIcon(g, 52);
   }

   public void paintMenuScreen(Graphics g) {
      this.paintBackground(g);
      int width = this.spriteDefs[5].getFrame(60).getWidth(0);
      // Centres frame 60 on x = 80 by subtracting half its width.
      this.spriteDefs[5].drawFrame(g, 60, 0, 80 - width / 2, 0);
      if(this.isLeftSoftPressed()) {
         this.refreshView(555);
      }

      if(this.isRightSoftPressed()) {
         // Only choice 0 switches screens. Any other value just falls through, and the choice is
         // cleared to -1 either way.
         if(this.continueChoice != 1) {
            if(this.continueChoice == 0) {
               SCREEN = 12;
            }
         }
          this.continueChoice = -1;
         selectedIndex = 0;
         this.refreshView(555);
      }

   }

	public void paintHelp(Graphics g) {
		this.paintBackground(g);
		
	    this.paintTallHeader(g);
	    this.paintPlaceholder(g);
	    drawTextAligned(g, getText(21), 78, 7, lastLineHeight + 10, Graphics.TOP | Graphics.HCENTER, 0, 3);
	    // Key 29 returns to screen 4. Keys 1 and 6 change selectedIndex without any bound check
	    // here.
	    if (isRightSoftPressed()) {
	      SCREEN = 4;
	      refreshView(555);
	    } else if (isUpPressed()) {
	      selectedIndex--;
	   } else if (isDownPressed()) {
	      selectedIndex++;
	    }
	  }

	  public void paintAbout(Graphics g) {
		this.paintBackground(g);
	    this.paintTallHeader(g);
	    this.paintPlaceholder(g);
	    drawTextAligned(g, getText(22), 93, 7, lastLineHeight + 10, Graphics.TOP | Graphics.HCENTER, 0, 3);
	    if (isRightSoftPressed()) {
	      SCREEN = 4;
	      refreshView(555);
	    } else if (isUpPressed()) {
	      selectedIndex--;
	    } else if (isDownPressed()) {
	      selectedIndex++;
	    }
	  }

	  public void paintBottomRow(Graphics g) {
		this.paintBackground(g);
	    this.paintTallHeader(g);
	    int highlight = 0;
	    int visibleLines = 7;
	    this.paintPlaceholder(g);
	    drawTextAligned(g, getText(20), 118, visibleLines, lastLineHeight + 10, Graphics.TOP | Graphics.HCENTER, highlight, 3);
	    if (isRightSoftPressed()) {
	      SCREEN = 4;
	      refreshView(555);
	    } else if (isUpPressed()) {
	      selectedIndex--;
	     } else if (isDownPressed()) {
	      selectedIndex++;
	    }
	  }

	  public void paintOptions(Graphics g) {
		  this.paintBackground(g);
	     // Case 0 toggles soundEnabled and starts sound 2 only when it turns on.
	     this.paintMenuList(g, 67, 68, 17, selectedIndex);
	    if (isUpPressed()) {
	      selectedIndex = previousIndex(1);
	      refreshView(584);
	    } else if (isDownPressed()) {
	      selectedIndex = previousIndex(1);
	      refreshView(585);
	    } else if (isFirePressed() || isLeftSoftPressed()) {
	      switch(selectedIndex) {
	      case 0:
	         soundEnabled = !soundEnabled;
	        if (soundEnabled) {
	       soundPlayer.startSound((byte) 2);
	        }
	        break;
	      case 1:
		        SCREEN = 47;
	      }

	      loadingProgress = 0;
	      this.refreshView(620);
	    }

	    if (isRightSoftPressed()) {
		      SCREEN = 4;
		      refreshView(555);
	    }
	  }

		public void paintMatchOptions(Graphics g) {
		  this.paintBackground(g);
	       this.paintMenuList(g, 70, 71, 17, selectedIndex);
	      if (isUpPressed()) {
	        selectedIndex = previousIndex(1);
	        refreshView(584);
	      } else if (isDownPressed()) {
	        selectedIndex = previousIndex(1);
	        refreshView(585);
	      }

	      // Selection is handled only on key 8 or key 27. Key 29 resets the index and goes to
	      // screen 12 instead.
	      if (!isFirePressed() && !isLeftSoftPressed()) {
	        if (isRightSoftPressed()) {
	          selectedIndex = 0;
	          SCREEN = 12;
	          setSoftKeyMode(1);
	          refreshView(631);
	        }
	      } else {
	        switch(selectedIndex) {
	        case 0:
		         soundEnabled = !soundEnabled;
		        if (soundEnabled) {
		       soundPlayer.startSound((byte) 2);
		        }
		        break;
	        case 1:
		      SCREEN = 44;
	        	break;
	        case 2:
	          SCREEN = 32;
	          setSoftKeyMode(2);
	        }

	        loadingProgress = 0;
	        this.refreshView(620);
	      }

	    }
		public void paintScorecardMenu(Graphics g) {
		  this.paintBackground(g);
		  int step = 1;
		  this.paintMenuList(g, 42, 43, 17, this.selectedIndex);
		  if (this.isUpPressed()) {
		    this.selectedIndex = this.previousIndex(step);
		    this.refreshView(631);
		  } else if (this.isDownPressed()) {
		    this.selectedIndex = this.nextIndex(step);
		    this.refreshView(631);
		  }

		  // Key 29 leaves for screen 35 with the index reset. Key 8 or key 27 picks screen 45 or
		  // 46, and any index other than 0 or 1 keeps the current screen.
		  if (!this.isLeftSoftPressed() && !this.isFirePressed()) {
		    if (this.isRightSoftPressed()) {
		      this.selectedIndex = 0;
		      this.SCREEN = 35;
		      this.setSoftKeyMode(2);
		      this.refreshView(651);
		    }
		  } else {
		    switch(this.selectedIndex) {
		    case 0:
		      this.SCREEN = 45;
		      break;
		    case 1:
		      this.SCREEN = 46;
		    }

		    this.setSoftKeyMode(6);
		    this.refreshView(621);
		  }

		}

		public void paintStats(Graphics g) {
			this.paintBackground(g);
			this.paintTallHeader(g);
			int width = this.spriteDefs[5].getFrame(57).getWidth(0);
			int centerX = 80 - width / 2;
		    int top = 45;
		    this.spriteDefs[5].drawFrame(g, 57, 0, top - 5, 0);
		    int i = 0;

		    // Labels are texts 301-304, one row every 11 pixels starting 11 below top. The values
		    // below are drawn on the same rows at x = 114.
		    for(int count = 4; i < count; ++i) {
		      drawTextAt(g, this.getText(301 + i), 2, top + (i + 1) * 11, Graphics.TOP | Graphics.LEFT, 0, 3);
		    }

		    centerX = 96;
		    int valueX = 114;
		    drawTextAt(g, String.valueOf(this.matchesPlayed), valueX, top + 11, Graphics.TOP | Graphics.HCENTER, 0, 3);
		    drawTextAt(g, String.valueOf(this.fourCount), valueX, top + 22, Graphics.TOP | Graphics.HCENTER, 0, 3);
		    drawTextAt(g, String.valueOf(this.sixCount), valueX, top + 33, Graphics.TOP | Graphics.HCENTER, 0, 3);
		    drawTextAt(g, String.valueOf(this.wicketsTaken), valueX, top + 44, Graphics.TOP | Graphics.HCENTER, 0, 3);
		  }

		  public void paintTitle(Graphics g) {
			  this.paintBackground(g);
			  
		// Screen 53 shows label 27; every other screen shows label 26.
		if (SCREEN == 53){
			this.paintMessagePanel(g, 27);
		}else{
			  this.paintMessagePanel(g, 26);
			}
		}

		public void loadImages() {
			if (this.spriteDefsMain == null) {
		      this.spriteDefsMain = ImageLoader.loadFrames(24579);
		    }
			if (this.spriteDefsSide == null) {
		      this.spriteDefsSide = ImageLoader.loadFrames(23554);
		    }
			if (this.spriteDefsExtra == null) {
		      this.spriteDefsExtra = ImageLoader.loadFrames(23555);
		    }
			// Load Sprites
		    spriteDefs[5] = ImageLoader.loadSprite(24577);
		    spriteDefs[5].setFrames(this.spriteDefsMain);

		    spriteDefs[27] = ImageLoader.loadSprite(23552);
		    spriteDefs[27].setFrames(this.spriteDefsSide);
		    spriteDefs[28] = ImageLoader.loadSprite(23553);
		    spriteDefs[28].setFrames(this.spriteDefsExtra);
		    
		    // The background fields are cleared once they are attached to the sprites. A later
		    // call reloads them because the null checks see null again.
		    this.spriteDefsMain = null;
		    this.spriteDefsSide = null;
		    this.spriteDefsExtra = null;
		    System.gc();
		  }

		  /**
		   * Needs spriteDefs[5] and spriteDefs[28] already loaded by loadImages, and the sprites array
		   * allocated, or setSprite gets null or the store fails.
		   */
		  public void createSprites() {
		    this.sprites[5] = new Sprite2[10];
		    for(int i = 0; i < 10; ++i) {
		      this.sprites[5][i] = new Sprite2();
		      this.sprites[5][i].setSprite(this.spriteDefs[5]);
		    }

		    this.sprites[28] = new Sprite2[6];
		    for(int i = 0; i < 6; ++i) {
		      this.sprites[28][i] = new Sprite2();
		      this.sprites[28][i].setSprite(this.spriteDefs[28]);
		    }
		  }
		  /**
		   * Both branches fill the full 128x160 area with the same color.
		   */
		  public void paintBackground(Graphics g) {
			  if (this.isSpecial == 1) {
				  g.setColor(0x033601);  
					g.fillRect(0, 0, 128, 160);
			  } else {
			    g.setColor(0x033601);
		        g.fillRect(0, 0, 128, 160);
			  }

			}

		public void paintHud(Graphics g, int value) {
		}
		public void paintMainMenu(Graphics g) {
		  this.paintBackground(g);
		  this.paintMenuList(g, 1, 5, 17, this.selectedIndex);
		  if (this.isUpPressed()) {
		    // Items 0-4 are the five menu entries handled in the switch below.
		    this.selectedIndex = this.previousIndex(4);
		    this.refreshView(450);
		  } else if (this.isDownPressed()) {
		    this.selectedIndex = this.nextIndex(4);
		    this.refreshView(460);
		  } else if (this.isFirePressed() || this.isLeftSoftPressed()) {
		    switch(this.selectedIndex) {
		    case 0:
		      // Starting a game loads sprite 27 only if it is missing, then makes three fresh instances
		      // of it. The animations set here match the state paintTeamSelect uses for shownTeam 0.
		      // sprites[28][0] must already exist from createSprites.
		      this.SCREEN = 59;
			    if (this.spriteDefs[27] == null)
			    {
			    	this.spriteDefsSide = ImageLoader.loadFrames(23554);
			    	 this.spriteDefs[27] = ImageLoader.loadSprite(23552);
			    this.spriteDefs[27].setFrames(this.spriteDefsSide);
			    }
			    sprites[27] = new Sprite2[3];
			    for (int i = 0; i < 3; i++) {
			        sprites[27][i] = new Sprite2();
			        sprites[27][i].setSprite(spriteDefs[27]);
			    }
			    sprites[27][0].setAnimation(1);
		      this.activeSide = 1;
		      sprites[28][0].setAnimation(0);
			    this.shownTeam = 0;
			    this.offsetX2 = 0;
			    this.offsetY2 = 0;
			    
			    	this.spriteDefsSide = null;
		      break;
		    case 1:
		    	this.SCREEN = 7;
		      break;
		    case 2:
		    	this.SCREEN = 8;
		      break;
		    case 3:
		    	this.SCREEN = 10;
		      break;
		    case 4:
		      this.SCREEN = 11;
		    }

		    this.loadingProgress = 0;
		    this.refreshView(471);
		  }

		}
		
		
		public void paintTeamSelect(Graphics g) { 
			this.paintBackground(g);
			this.paintTallHeader(g);
			
		   
			sprites[27][0].advance(this.clockTime);
			
		    // moveX is replaced with this frame's delta, while moveY adds up deltas since the last
		    // shownTeam change.
		    this.moveX = sprites[27][0].getFrameDx();
		    this.moveY = this.moveY + sprites[27][0].getFrameDy();
		    
		    this.sprites[27][0].setX(this.moveX);
			this.sprites[27][0].setY(this.moveY + 50);
			this.sprites[27][0].paint(g);
			
			sprites[28][0].advance(this.clockTime);

		    this.offsetX2 = offsetX2+ sprites[28][0].getFrameDx();
		    this.offsetY2 = offsetY2 + sprites[28][0].getFrameDy();
		    
		    // Sprite 28 is drawn at its accumulated offset plus (40, 115); sprite 27 at moveY plus
		    // 50.
		    this.sprites[28][0].setX(this.offsetX2 + 40);
			this.sprites[28][0].setY(this.offsetY2  + 115);
			this.sprites[28][0].paint(g);
			// Key 8 cycles shownTeam 0 -> 1 -> 2 -> 0. Each step sets both sprite animations and
			// resets the offsets and moveY, so the next frame draws from the base positions.
			if (shownTeam == 0&& this.isFirePressed()) {
			      this.moveY = 1;
			      this.sprites[27][0].setAnimation(2); 
			      this.sprites[28][0].setAnimation(1);
			      this.activeSide = 1;
			      this.shownTeam = 1;
			      this.offsetX2 = 0;
				  this.offsetY2 = 0;	
			      this.refreshView(69);
			    } else if (shownTeam == 1 && this.isFirePressed()) {
			    	 this.moveY = 1;
			    	 this.sprites[27][0].setAnimation(0);
			    	  this.activeSide = 0;
			          this.sprites[28][0].setAnimation(2); 
			    	 this.shownTeam = 2;
			    	 this.offsetX2 = 0;
					  this.offsetY2 = 0;	
			    	 this.refreshView(69);
			     }else if (shownTeam == 2 && this.isFirePressed()) {
			    	 this.moveY = 1;
				      this.sprites[27][0].setAnimation(1); 
				      this.sprites[28][0].setAnimation(0);
				      this.activeSide = 1;
			    	 this.offsetX2 = 0;
			    	 this.shownTeam = 0;
					 this.offsetY2 = 0;	
					 this.refreshView(69);
			    	 }
			    
			this.drawTextAt(g, this.getText(353), 64, this.getCanvasHeight() - 35, Graphics.TOP | Graphics.HCENTER, 0, 3);
			  if (this.isLeftSoftPressed()) {
			      // The player's choice is the team shown (shownTeam). cpuTeamChoice is redrawn until it
			      // differs, so on exit it never equals playerTeamChoice.
			      playerTeamChoice = shownTeam;
			      cpuTeamChoice = this.randomRange(0, 2);

			      // pick a different choice than the player's
			      while(playerTeamChoice == cpuTeamChoice) {
			        cpuTeamChoice = this.randomRange(0, 2);
			        if (cpuTeamChoice != playerTeamChoice) {
			          break;
			        }
			      }
			      gameType = 0;
			      this.SCREEN = 5;
			      this.refreshView(69);
			    } else {
			      if (this.isRightSoftPressed()) {
			        this.SCREEN = 4;
			        this.selectedIndex = 0;
			        this.setSoftKeyMode(1);
			        this.refreshView(69);
			      }

			    }
		  }
		public void handleKey(int key) {
		  }

		

		/**
		 * Only viewX and the cell size are kept; x, y, w and h are not stored.
		 */
		public void setViewport(int x, int y, int viewX, int cellW, int cellH, int w, int h) {
		    this.viewX = viewX;
		    cellWidth = cellW;
		    cellHeight = cellH;
		  }

		  public void onPointerMoved(int x, int y) {
		  }

		  /**
		   * The camera position is static, so it is shared by every instance.
		   */
		  public void setGroundSize(int x, int y) {
		    groundCols = x;
		    groundRows = y;
		  }

		  public void onFrameTick(int frame, int x, int y) {
		  }

		  public void onEventCode(int code, int value) {
		    switch(code) {
		    default:
		    }
		  }
		  // Codes 55-62 append a position (12-bit fixed point) to the entry table of their group
		  public void runScriptCommand(int code, int x, int y) {
			  switch(code) {
		      case 54:
		    	  boundaryRight = x; boundaryBottom = y;
          		break;

		      case 55:
		    	  // Each of codes 55-62 keeps its own byte counter in planFillRows (55 uses slot 0,
		    	  // 62 slot 7) and uses it as the row index into fieldingPlans. initBounds starts
		    	  // counter i at i * 9, so each group fills its own nine rows of the 72.
		    	  byte planRow0 = planFillRows[0];
		    	  this.nextRandom(4);
		    	  // Positions are stored shifted left by 12, so x = 10 is stored as 40960. Column
		    	  // 3 gets nextRandom(16); columns 2 and 4-11 are not written here.
		    	  fieldingPlans[planRow0][0] = x << 12; 
		    	  fieldingPlans[planRow0][1] = y << 12; 
		    	  fieldingPlans[planRow0][3] = this.nextRandom(16); 
		    	  planFillRows[0]++;
		    	  break;
	    	  case 56:
	    		  byte planRow1 = planFillRows[1];
	    		  this.nextRandom(4);
		    	  fieldingPlans[planRow1][0] = x << 12; 
		    	  fieldingPlans[planRow1][1] = y << 12; 
		    	  fieldingPlans[planRow1][3] = this.nextRandom(16); 
		    	  planFillRows[1]++;
		    	  break;
	    	  case 57:
	    		  byte planRow2 = planFillRows[2];
	    		  this.nextRandom(4);
		    	  fieldingPlans[planRow2][0] = x << 12; 
		    	  fieldingPlans[planRow2][1] = y << 12; 
		    	  fieldingPlans[planRow2][3] = this.nextRandom(16); 
		    	  planFillRows[2]++;
		    	  break;
	    	  case 58:
	    		  byte planRow3 = planFillRows[3];
	    		  this.nextRandom(4);
		    	  fieldingPlans[planRow3][0] = x << 12; 
		    	  fieldingPlans[planRow3][1] = y << 12; 
		    	  fieldingPlans[planRow3][3] = this.nextRandom(16); 
		    	  planFillRows[3]++;
		    	  break;
	    	  case 59:
	    		  byte planRow4 = planFillRows[4];
	    		  this.nextRandom(4);
		    	  fieldingPlans[planRow4][0] = x << 12; 
		    	  fieldingPlans[planRow4][1] = y << 12; 
		    	  fieldingPlans[planRow4][3] = this.nextRandom(16); 
		    	  planFillRows[4]++;
		    	  break;
	    	  case 60:
	    		  byte planRow5 = planFillRows[5];
	    		  this.nextRandom(4);
		    	  fieldingPlans[planRow5][0] = x << 12; 
		    	  fieldingPlans[planRow5][1] = y << 12; 
		    	  fieldingPlans[planRow5][3] = this.nextRandom(16); 
		    	  planFillRows[5]++;
		    	  break;
	    	  case 61:
	    		  byte planRow6 = planFillRows[6];
	    		  this.nextRandom(4);
		    	  fieldingPlans[planRow6][0] = x << 12; 
		    	  fieldingPlans[planRow6][1] = y << 12; 
		    	  fieldingPlans[planRow6][3] = this.nextRandom(16); 
		    	  planFillRows[6]++;
		    	  break;
	    	  case 62:
	    		  byte planRow7 = planFillRows[7];
	    		  this.nextRandom(4);
		    	  fieldingPlans[planRow7][0] = x << 12; 
		    	  fieldingPlans[planRow7][1] = y << 12; 
		    	  fieldingPlans[planRow7][3] = this.nextRandom(16); 
		    	  planFillRows[7]++;
		    	  break;
		      case 64:
		    	  // The ball position and the saved origin start out equal.
		    	  ballX2 = x;
		    	  ballY2 = y;
		    	  savedOriginX = x;savedOriginY = y;
		    	  break;
		      case 65:
		    	  mapX = x; mapY = y;
          		break;
          		
		      case 83: eventCount++;
        		break;
		      case 84: eventCount++;
        		break;
		      case 85:
		    	  boundaryLeft = x;
		          boundaryTop = y;
		    	  break;
		      case 86: eventCount++;
        		break;
		      case 87:
		    	  eventCount++;   
		    	  break;
		      case 22:
		    	  eventCount++;   
		    	  break;
		      case 23:
		    	  eventCount++;
		    	  break;
		      }
	  }
}
