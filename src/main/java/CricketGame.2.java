/**
 * One innings is played at a time. gameMode chooses the batting side: 0 bats from ballStates and
 * bowls from bowlerFlags, and 1 bats from alternateLineupStats and bowls from bowlerLimits.
 */
public class CricketGame extends BaseCanvas implements LookupTables {

    public static int SCREEN = 0;
    public static int batIndex = 0;
    public static int altSlot = 26;
    public int powerA = 50;
    public int powerB = 50;
    public Sprite2[][] sprites;
    public static int batsmanState;
    public Sprite2[] fielders = new Sprite2[11];
    public int[] ballFlags = new int[7];
    public int[][] batterRatings = new int[3][10];
    public int[][] ballHistory = new int[3][10];
    public static int lastChoice = 0;
    public static int cpuChoice = 1;
    public static int batterSide = 0;
    public static int bowlerIndex = 0;
    public static int lastBowler = -1;
    public static int lastBowlerIndex = -2;
    public int ballCounter = 0;
    public int awayTeam = 1;
    public int[][] ballStates = new int[15][8];
    public int[][] bowlerLimits = new int[15][12];
    public int[][] alternateLineupStats = new int[15][8];
    public int[][] bowlerFlags = new int[15][12];
    public int batStatColumns = 22;
    public int ballStatColumns = 22;
    /**
     * Field initializers run from top to bottom, so batStatColumns and ballStatColumns must stay
     * declared above these arrays. If they were moved below, both arrays would get zero columns.
     */
    public int[][] playerStats = new int[15][batStatColumns];
    public int[][] bowlerStats = new int[15][ballStatColumns];
    public static byte gameMode = 0;
    public static byte[] ballData = new byte[3];
    public static int batsmanSlot = 0;
    public static int ballCount2 = 0;
    public static int overCounterB = 0;
    public static int overCounterC = 0;
    public static int overCounterD = 0;
    public static int overCounterE = 0;
    public static int overCounterF = 0;
    public static int ballRange = -1;
    public static int ballScreenX = 0;
    public static int ballScreenY = 0;
    public boolean ballPaused = false;
    public int delayTicks = 0;
    public boolean ballPending = false;
    public int ballTimer = 0;
    public boolean dropping = false;
    public static int bowlingMode = 0;
    public int batsmanX = 68;
    public int batsmanY = 54;
    public int bowlerX = 104;
    public int bowlerY = 140;
    public int batsmanPoseEnd = 22;

    public boolean flagH;
    public int angleBase = 0;
    public int angleStep = 0;
    public boolean flagK = false;
    public boolean catchAttempt = false;
    public int[][] batsmanPositions = new int[3][3];
    public boolean bowlerChanged;
    public boolean flagQ;
    public boolean ballDead = false;
    public boolean flagT = false;
    public boolean ballLive = true;
    public int lastFrame;

    public boolean fiftyFlag;
    public boolean fiftyDone;
    public boolean centuryFlag;
    public boolean centuryDone;
    public boolean oneFiftyFlag;
    public boolean oneFiftyDone;
    public boolean showWicketB;
    public boolean twoHundredDone;
    public int lastEvent;

    public int[][] actors;
    private byte formationIndex = (byte) 0x0;
    public int[][] entryData = new int[72][12];
    public int[][] fielderState = new int[11][12];

    public int fielderCount = 9;
    public static int defaultCount = 5;
    public int[] overRuns = new int[10];
    public boolean ballOwned;
    public byte ballIndex = (byte) 0x0;
    public byte awaySlot = (byte) 0x1;
    public byte wicketCount = (byte) 0x0;

    public int scoreTotal = 0;
    public int extrasRuns = 0;
    public byte ballRuns = (byte) 0x0;
    public boolean flagFz;
    public boolean flagFA;
    public int elevation = 0x0;
    public int sixerCount;
    public byte ballsInOver = (byte) 0x0;
    public int filterLevel = 0x1;
    public int scrollOffset = 0x0;
    public static int cameraX = 0x0;
    public static int cameraY = 0x0;
    public boolean flagGn;
    public boolean flagGr;
    public boolean batterOut;
    public boolean isCustomized;
    public boolean bowlerOut;
    public boolean flagGy;
    public int bonusRuns = 0x0;
    public boolean fielderIdle = true;
    private byte cameraPhase = (byte) 0x0;
    public static boolean debugEnabled = false;
    public boolean flagHg;
    public boolean flagHh;
    public boolean flagHi;
    public boolean flagHj;
    public int bowlerEnergy;
    public int scrollX;
    public int scrollY2 = 0x0;
    public int crowdMode = 0x0;
    public static boolean cameraClamped = false;

    public int fieldWidth = 64;
    public int fieldHeight = 56;
    public int aimY1 = 39;
    /**
     * batterSide is static, so reading it through a null-typed cast does not dereference anything
     * and does not throw. The value used is the one batterSide has when the object is built.
     */
    public int ballX = LookupTables.ballStart[((CricketGame) null).batterSide][0];
    public int ballY = LookupTables.ballStart[((CricketGame) null).batterSide][1];

    /**
     * This relies on fieldWidth and fieldHeight being initialized above it.
     */
    public int targetX = fieldWidth;

    public int targetY = fieldHeight;

    public int lastTargetX = fieldWidth;
    public int groundY = fieldHeight;

    public int offsetX = 0x0;
    public int offsetY = 0x0;
    public int ballAnimTicks = 108;
    public boolean attacking;
    public int ballColumn = 0x0;
    public int ballRow = 0x0;
    public int counterJM = 0;
    public int ballTravelTime = 0;
    public boolean edgeFlag = false;
    public boolean flagJW = false;
    public boolean flagJX = false;
    public boolean bonusAwardedA = false;
    public boolean bonusAwardedB = false;
    public int ballVariant;
    public boolean flagKe;
    public int spinValue;
    public boolean flagKh;
    public int counterKj = 0x0;
    public int ballRowIndex = 0x0;
    public int ballColIndex = 0x0;
    public boolean flagKn = false;
    public int fourCount = 0;
    public int sixCount = 0;
    // Boundary radius and field centre used by the four, six and catch distance checks
    private int boundaryRadius = 0;
    private int fieldCenterX = 0;
    private int fieldCenterY = 0;

    /**
     * Switches the batting side between innings. Score and wickets go into overRuns before
     * anything clears them, and isInningsOver later compares the score against overRuns[0].
     */
    public void resetMatch() {
        if (gameMode == 0) {
            gameMode = 0x1;
        } else {
            gameMode = 0x0;
        }

        overRuns[0] = scoreTotal;
        overRuns[1] = wicketCount;
        powerA = 50;
        powerB = 50;
        edgeFlag = false;
        flagJW = false;
        bonusAwardedA = false;
        bonusAwardedB = false;
        lastBowler = -0x1;
        lastBowlerIndex = -0x2;
        ballOwned = true;
        SCREEN = 41;
        enterScreen();
        ballAnimTicks = 108;
        attacking = true;
        fiftyFlag = false;
        fiftyDone = false;
        centuryFlag = false;
        centuryDone = false;
        oneFiftyFlag = false;
        oneFiftyDone = false;
        showWicketB = false;
        twoHundredDone = false;
        lastEvent = 0x0;
    }

    /**
     * Applies only while ballOwned is set. The innings ends when scoreTotal passes the saved total
     * in overRuns[0], on ten wickets, or when ballsInOver reaches defaultCount (initially 5).
     */
    public boolean isInningsOver() {
        if (ballOwned && (overRuns[0x0] < scoreTotal || wicketCount == 0xa
                || ballsInOver == defaultCount)) {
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
        this.ballCounter = lastChoice;
        this.awayTeam = cpuChoice;

        debugLog(" myTeamSelected    " + this.ballCounter
                + "    opponentTeamSelected    " + this.awayTeam);

        for (i = 0x0; i < 15; i++) {
            for (j = 0x0; j < LookupTables.playerData[i].length; j++) {
                this.ballStates[i][j] = LookupTables.playerData[this.ballCounter * 15 + i][j];
            }
        }
        for (i = 0x0; i < 15; i++) {
            for (j = 0x0; j < LookupTables.bowlerData[i].length; j++) {
                this.bowlerLimits[i][j] = LookupTables.bowlerData[this.ballCounter * 15 + i][j];
            }
        }

        for (i = 0x0; i < 15; i++) {
            for (j = 0x0; j < LookupTables.playerData[i].length; j++) {
                this.alternateLineupStats[i][j] = LookupTables.playerData[this.awayTeam * 15 + i][j];
            }
        }
        for (i = 0x0; i < 15; i++) {
            for (j = 0x0; j < LookupTables.bowlerData[i].length; j++) {
                this.bowlerFlags[i][j] = LookupTables.bowlerData[this.awayTeam * 15 + i][j];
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
                    playerStats[i][j] = this.ballStates[i][j];
                }
                setBatterStats(i, playerStats[i][0x1]);
            }
        } else {
            for (i = 0x0; i < 11; i++) {
                for (j = 0x0; j < LookupTables.playerData[i].length; j++) {
                    playerStats[i][j] = this.alternateLineupStats[i][j];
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
    public void refreshStriker(int i) {
        int j;
        if (gameMode == 0x0) {
            for (j = 0x0; j < LookupTables.playerData[this.ballIndex].length; j++) {
                playerStats[this.ballIndex][j] = this.ballStates[this.ballIndex][j];
            }
            setBatterStats(this.ballIndex, playerStats[this.ballIndex][0x1]);
        } else {
            for (j = 0x0; j < LookupTables.playerData[this.ballIndex].length; j++) {
                playerStats[this.ballIndex][j] = this.alternateLineupStats[this.ballIndex][j];
            }
            setBatterStats(this.ballIndex, playerStats[this.ballIndex][0x1]);
        }
        if (i == 0x6) {
            return;
        }
        // A batter whose column 0 equals steps[team] gets sprite set 26 (0x1a) and the partner
        // gets set 0. If both batters match, the non-striker's check runs last and wins.
        batIndex = 0x0;
        altSlot = 0x0;
        if (gameMode == 0x0) {
            if (this.ballStates[this.ballIndex][0x0] == LookupTables.steps[this.ballCounter]) {
                batIndex = 0x1a;
                altSlot = 0x0;
            }
            if (this.ballStates[this.awaySlot][0x0] == LookupTables.steps[this.ballCounter]) {
                batIndex = 0x0;
                altSlot = 0x1a;
            }
            if (this.ballStates[this.ballIndex][0x0] != LookupTables.steps[this.ballCounter]
                    && this.ballStates[this.awaySlot][0x0] != LookupTables.steps[this.ballCounter]) {
                batIndex = 0x0;
                altSlot = 0x0;
            }
        } else {
            if (this.alternateLineupStats[this.ballIndex][0x0] == LookupTables.steps[this.awayTeam]) {
                batIndex = 0x1a;
                altSlot = 0x0;
            }
            if (this.alternateLineupStats[this.awaySlot][0x0] == LookupTables.steps[this.awayTeam]) {
                batIndex = 0x0;
                altSlot = 0x1a;
            }
            if (this.alternateLineupStats[this.ballIndex][0x0] != LookupTables.steps[this.awayTeam]
                    && this.alternateLineupStats[this.awaySlot][0x0] != LookupTables.steps[this.awayTeam]) {
                batIndex = 0x0;
                altSlot = 0x0;
            }
        }
    }

    /**
     * Same reload as for the striker, but applied to awaySlot and without touching the sprite
     * slots.
     */
    public void refreshNonStriker() {
        int i;
        if (gameMode == 0x0) {
            for (i = 0x0; i < LookupTables.playerData[this.awaySlot].length; i++) {
                playerStats[this.awaySlot][i] = this.ballStates[this.awaySlot][i];
            }
            setBatterStats(this.awaySlot, playerStats[this.awaySlot][0x1]);
        } else {
            for (i = 0x0; i < LookupTables.playerData[this.awaySlot].length; i++) {
                playerStats[this.awaySlot][i] = this.alternateLineupStats[this.awaySlot][i];
            }
            setBatterStats(this.awaySlot, playerStats[this.awaySlot][0x1]);
        }
    }

    /**
     * A value of 1 in column 15 marks a dismissed batter. The incoming batter is slot wicketCount
     * + 1, since the openers are 0 and 1, so wicketCount must already include this wicket: the
     * third wicket brings in slot 4.
     */
    public void promoteNextBatter() {
        byte nextIndex;
        if ((wicketCount > 0x0) && (playerStats[this.ballIndex][15] == 0x1)) {
            this.ballIndex = (byte) (0x1 + wicketCount);
            refreshStriker(0x0);
        } else if ((wicketCount > 0x0)
                && (playerStats[this.awaySlot][15] == 0x1)) {
            // When the non-striker is out, the surviving striker moves to the non-striker slot and
            // the newcomer takes strike.
            nextIndex = this.ballIndex;
            this.ballIndex = (byte) (0x1 + wicketCount);
            this.awaySlot = nextIndex;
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

        // batterOut and isCustomized balls do not advance the over. Only isCustomized also keeps
        // the ball off the batter's balls-faced count.
        if (!batterOut && !isCustomized && ballLive) {
            bowlerStats[bowlerIndex][0xc]++;
        }
        if (ballLive) {
            bowlerStats[bowlerIndex][0x14]++;
        }
        if (ballLive && !isCustomized) {
            playerStats[this.ballIndex][0x10]++;
        }

        // The extra run is added here, and the same ball still falls through to the four, six or
        // ordinary branch below.
        if (isCustomized || batterOut) {
            debugLog("getRuns wide ball and noball");
            scoreTotal++;
            extrasRuns++;
            bowlerStats[bowlerIndex][0x10]++;
            bowlerStats[bowlerIndex][0x12]++;
            bowlerStats[bowlerIndex][0x15] = 1;
        }
        if (isFour() && !isSix()) {
            debugLog("getRuns checkFourRuns");
            playerStats[this.ballIndex][0xc] += 4;
            bowlerStats[bowlerIndex][0x10] += 4;
            bowlerStats[bowlerIndex][0x12] += 4;
            bowlerStats[bowlerIndex][0x15] = 4;
            scoreTotal += 4;
            playerStats[this.ballIndex][0xd]++;
            if (gameMode == 0x0) {
                fourCount++;
            }
            playerStats[this.ballIndex][0x9] += 2;
            bowlerStats[bowlerIndex][0x3] -= 2;
            // Each four raises powerA one step, from 0 to 25 to 50. The toggle runs only below 50,
            // so it cannot pass the cap.
            if (!edgeFlag && gameMode == 0x0 && powerA < 0x32) {
                if (powerA == 0x19) {
                    powerA = 0x32;
                } else {
                    powerA = 0x19;
                }
            }
            if (powerA > 0x32) {
                powerA = 0x32;
            }

            if (!flagJW || !flagJX) {
                if (gameMode == 0x1 && powerB < 0x32) {
                    if (powerB == 0x19) {
                        powerB = 0x32;
                    } else {
                        powerB = 0x19;
                    }
                }
            }
            if (powerB > 0x32) {
                powerB = 0x32;
            }
            // Six legal balls bowled: batsmen swap ends
            if (bowlerStats[bowlerIndex][0xc] == 0x6) {
                // Fours and sixes are even, so strike changes only when the ball was the sixth
                // legal one. Passing 6 skips the sprite reassignment.
                i = this.ballIndex;
                this.ballIndex = this.awaySlot;
                this.awaySlot = (byte) i;
                refreshStriker(0x6);
            }
        } else if (isSix()) {
            debugLog("getRuns checkSixRuns");
            playerStats[this.ballIndex][0xc] += 6;
            bowlerStats[bowlerIndex][0x10] += 6;
            bowlerStats[bowlerIndex][0x12] += 6;
            bowlerStats[bowlerIndex][0x15] = 6;
            scoreTotal += 6;
            playerStats[this.ballIndex][0xe]++;
            if (gameMode == 0x0) {
                sixCount++;
            }
            playerStats[this.ballIndex][0x9] -= 3;
            bowlerStats[bowlerIndex][0x3] += 3;

            // A six off the middle fills powerA in one go, while an edged six empties it.
            if (!edgeFlag && gameMode == 0x0 && powerA < 0x32) {
                powerA = 0x32;
            } else if (edgeFlag && gameMode == 0x0) {
                powerA = 0x0;
            }
            if (powerA > 0x32) {
                powerA = 0x32;
            }
            // In gameMode 1, powerB below 50 with at most one of flagJW/flagJX set fills to 50.
            // Otherwise powerB drops to 0 if either flag is set.
            if ((flagJW && flagJX) || gameMode != 0x1 || powerB >= 0x32) {
                if ((flagJW || flagJX) && gameMode == 0x1) {
                    powerB = 0x0;
                }
            } else {
                powerB = 0x32;
            }
            if (powerB > 0x32) {
                powerB = 0x32;
            }

            if (bowlerStats[bowlerIndex][0xc] == 0x6) {
                i = this.ballIndex;
                this.ballIndex = this.awaySlot;
                this.awaySlot = (byte) i;
                refreshStriker(0x6);
            }
        } else {
            debugLog("getRuns other narmal");
            // A value of 1 in column 17 forces the ball to score nothing.
            if (playerStats[this.ballIndex][0x11] == 0x1) {
                ballRuns = (byte) 0x0;
            }
            playerStats[this.ballIndex][0xc] += ballRuns;
            bowlerStats[bowlerIndex][0x10] += ballRuns;
            bowlerStats[bowlerIndex][0x12] += ballRuns;
            scoreTotal += ballRuns;
            bowlerStats[bowlerIndex][0x15] = ballRuns;
            if (ballRuns == 0) {
                debugLog("  DOT BALLLLLLLLLLLLLLLLL  " + ballRuns);
                // A dot ball lowers the striker's column 9 by one. Fours add 2 and sixes subtract
                // 3 in the branches above.
                playerStats[this.ballIndex][0x9]--;
            }

            // Odd runs mid-over, or even runs at the end of the over, change the striker
            if (((ballRuns % 0x2 == 0x1) && (bowlerStats[bowlerIndex][0xc] != 0x6))
                    || ((ballRuns % 0x2 == 0x0) && (bowlerStats[bowlerIndex][0xc] == 0x6))) {
                // For example, 3 runs off the sixth legal ball fails both tests, so the same
                // batter faces the next over. Taking 2 runs off that ball swaps the batters.
                i = this.ballIndex;
                this.ballIndex = this.awaySlot;
                this.awaySlot = (byte) i;
                ballDead = false;
                refreshStriker(0x5);
            }
        }

        chooseSpeed();
        ballAnimTicks = 108;
        attacking = true;
        traceLog("in getruns noball" + batterOut);

        // bowlerOut carries into the next ball: a batterOut ball sets it, an isCustomized ball
        // keeps it, and any other ball clears it. It must be worked out before the two flags are
        // cleared below.
        if (batterOut) {
            bowlerOut = true;
        } else if (bowlerOut && isCustomized) {
            bowlerOut = true;
        } else {
            bowlerOut = false;
        }
        traceLog(" *************************************** ");
        batterOut = false;
        isCustomized = false;

        traceLog("in getruns freehit" + bowlerOut);
        traceLog("in getruns noball" + batterOut);
        if (bowlerStats[bowlerIndex][0xc] == 0) {
            i = 0x1;
        }
        // Each milestone flag is raised once per innings because its Done flag guards it. A jump
        // from 98 to 104 raises only the 100 flag. resetMatch clears all of them.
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
            showWicketB = true;
            twoHundredDone = true;
        }
    }

    /**
     * The openers take slots 0 (striker) and 1. Only the 11 batting rows are zeroed.
     */
    public void clearBallState() {
        scoreTotal = 0;
        this.ballIndex = (byte) 0x0;
        this.awaySlot = (byte) 0x1;
        ballRuns = (byte) 0x0;
        wicketCount = (byte) 0x0;
        extrasRuns = 0x0;
        batterOut = false;
        isCustomized = false;
        attacking = false;
        for (int i = 0x0; i < 11; i++) {
            for (int j = 0x0; j < batStatColumns; j++) {
                playerStats[i][j] = 0x0;
            }
        }
    }

    /**
     * Full reset for a new innings. The sprite setup reads bowlerStats columns 2 and 11 before
     * clearStats zeroes every bowler row at the end, so this order matters.
     */
    public void resetInnings() {
        powerA = 0x32;
        powerB = 0x32;
        edgeFlag = false;
        flagJW = false;
        bonusAwardedB = false;
        bonusAwardedA = false;
        dropping = false;
        flagQ = false;
        ballDead = false;
        bowlerChanged = false;
        delayTicks = 0;
        catchAttempt = false;
        flagFz = false;
        flagGr = false;
        flagGn = false;
        ballRuns = 0x0;
        fielderIdle = true;
        debugEnabled = false;
        // lastFrame survives only when the ball was paused.
        if (!ballPaused) {
            lastFrame = 0x0;
        }
        ballPaused = false;
        spinValue = 0x0;
        ballVariant = 0x0;
        flagHg = false;
        flagHh = false;
        flagKe = false;
        flagKh = false;
        bowlerEnergy = 0x0;
        ballColumn = 0x0;
        ballRow = 0x0;
        flagHi = false;
        flagHj = false;
        counterKj = 0x0;
        ballTravelTime = 0x0;
        lastTargetX = fieldWidth;
        groundY = fieldHeight;
        batsmanSlot = 0x0;
        ballCount2 = 0x0;
        overCounterB = 0x0;
        overCounterC = 0x0;
        overCounterD = 0x0;
        overCounterE = 0x0;
        overCounterF = 0x0;
        ballRange = -0x1;
        targetX = fieldWidth;
        targetY = fieldHeight;
        offsetX = 0x0;
        offsetY = 0x0;
        batsmanState = 0x0;
        actors[3][3] = 0x0;

        setBowlerPosition();
        if (bowlerStats[bowlerIndex][0xb] == 0x0) {
            ballX = LookupTables.ballStart[batterSide][0x0];
            ballY = LookupTables.ballStart[batterSide][0x1];
        } else {
            ballX = LookupTables.ballStartAlt[batterSide][0x0];
            ballY = LookupTables.ballStartAlt[batterSide][0x1];
        }
        actors[0x4][0x3] = 0x0;
        actors[0x2][0x3] = 0x0;
        actors[0x6][0x3] = 0x0;
        // These match the start points that batsmanX/Y and bowlerX/Y are given further down.
        actors[0x2][0x1] = 68;
        actors[0x2][0x2] = 54;
        actors[0x6][0x1] = 104;
        actors[0x6][0x2] = 140;
        sprites[batIndex][0x0].setFrameIndex(batsmanState);
        sprites[batIndex][0x1].setFrameIndex(0x19);
        sprites[altSlot][0x0].setFrameIndex(batsmanState);
        sprites[altSlot][0x1].setFrameIndex(0x19);

        if (bowlerStats[bowlerIndex][0x2] == 0x2) {
            if (bowlerStats[bowlerIndex][0xb] == 0x0) {
                sprites[0x1][0x0].setFrameIndex(LookupTables.bowlerFrames[batterSide][0x0]);
            } else {
                sprites[0x1][0x0].setFrameIndex(LookupTables.bowlerFrames[batterSide][0x3]);
            }
        } else {
            if (bowlerStats[bowlerIndex][0xb] == 0x1) {
                sprites[0x1][0x0].setFrameIndex(LookupTables.bowlerFrames[batterSide][0x0]);
            } else {
                sprites[0x1][0x0].setFrameIndex(LookupTables.bowlerFrames[batterSide][0x3]);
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
        clearFielderCounters();
        loadRatings();
        scrollX = 0x0;
        scrollY2 = 0x0;
        resetCamera();
        bonusRuns = 0x0;
        counterJM = 0x0;
        cameraClamped = false;
        batsmanX = 68;
        batsmanY = 54;
        bowlerX = 104;
        bowlerY = 140;
        batsmanPoseEnd = 22;
        flagH = false;
        actors[0][0x3] = 0x0;
        angleBase = LookupTables.shotAngles[0x0];
        setFrameAndReset(0x4, 0x0, 0x0);
        angleStep = 0x0;
        loadPitchData();
        resetPlayState();
        flagK = false;
        ballPending = false;
        // ballData holds 3 bytes, so the selected ballDataTable entry must be at most 3 long.
        for (int i = 0x0;
             i
                     < (LookupTables.ballDataTable[ballRowIndex * 7 + ballColIndex]).length;
             i++) {
            ballData[i] = (byte) 0x0;
        }
        batterOut = false;
        isCustomized = false;
        flagFA = false;
        bowlerOut = false;
        clearBallState();
        clearStats();
        ballDead = false;
        flagT = false;
        ballLive = true;

    }

    /**
     * Distance is measured from the field centre to the ball in field coordinates (screen position
     * minus scroll plus camera). With boundaryRadius 1000, anything under 500 is not a boundary
     * unless flagFz is set or the actor is in state 17. At 800 or more the camera is also clamped.
     */
    public boolean isFour() {
        int dx = distance(fieldCenterX, fieldCenterY, ballX - scrollX
                        + cameraX,
                ballY - scrollY2 + cameraY);
        // Also returns false whenever isSix holds, so a ball is never both a four and a six.
        if ((dx < (boundaryRadius >> 1) && !flagFz && actors[0x3][0x3] != 0x11)
                || isSix()) {
            return false;
        }
        if (dx >= ((boundaryRadius >> 1) + 0x12c) || flagFz) {
            cameraClamped = true;
            if (scrollX != 0) {
                applyShot(0x5);
            }
        }
        return true;
    }

    /**
     * elevation tracks the current distance while this slot and row's history entry is negative
     * and the ball is not dropping. A six needs that stored distance beyond half the radius, plus
     * the ball itself past half the radius or flagFz or state 17.
     */
    public boolean isSix() {
        int rangeB = distance(fieldCenterX, fieldCenterY, ballX
                        - scrollX + cameraX,
                ballY - scrollY2 + cameraY);
        if (ballHistory[batsmanSlot][ballRow] < 0
                && !dropping) {
            elevation = distance(fieldCenterX, fieldCenterY, ballX
                    - scrollX + cameraX,
                    ballY - scrollY2 + cameraY);
        }
        if ((!flagFz && rangeB < (boundaryRadius >> 1) && actors[0x3][0x3] != 0x11)
                || elevation <= (boundaryRadius >> 1)) {
            return false;
        }
        traceLog("here in Six");
        if (rangeB >= ((boundaryRadius >> 1) + 0x12c) || flagFz) {
            cameraClamped = true;
        }
        return true;
    }

    /**
     * Beyond distance 900 the ball gets actor state 17, which makes isFour and isSix skip their
     * short-distance test. In bowlingMode 1 with crowdMode 0 and an angle in 30–80 or 100–160,
     * this takes a second call beyond 900 and ballFlags[6] gets 2 instead of 5.
     */
    public void trackSixer() {
        zeroAngle(ballX - scrollX + cameraX, ballY - scrollY2 + cameraY);
        int angle = computeAngle();
        int rangeB = distance(fieldCenterX, fieldCenterY, ballX
                        - scrollX + cameraX,
                ballY - scrollY2 + cameraY);
        boolean isAboveCrowd = ((angle > 100) && (angle <= 160))
                || ((angle > 30) && (angle < 80));
        if (rangeB > 900) {
            sixerCount++;
            traceLog(" sixerCountersixerCountersixerCounter  " + sixerCount);
            if (bowlingMode != 0x1 || crowdMode != 0x0 || !isAboveCrowd) {
                flagFA = true;
                sixerCount = 0x0;
                actors[0x3][0x3] = 0x11;
                traceLog(" 111111%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%  ");
                ballFlags[0x6] = 0x5;
            } else {
                traceLog(" SIxer in Crowd ");
                if (sixerCount == 0x2) {
                    flagFA = true;
                    sixerCount = 0x0;
                    actors[0x3][0x3] = 0x11;
                    traceLog(" %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%  ");
                    ballFlags[0x6] = 0x2;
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
     * column 13 differs from filterLevel. The count starts from i, so any positive argument
     * returns true.
     */
    public boolean hasAvailableBowler(int i) {
        for (int j = 0x0; j < 0x5; j++) {
            if ((LookupTables.bowlerOrder[this.awayTeam][j] != lastBowler)
                    && (bowlerStats[LookupTables.bowlerOrder[this.awayTeam][j]][0xd] != filterLevel)) {
                i++;
            }
        }
        if (i > 0x0) {
            return true;
        }
        return false;
    }

    /**
     * A catch is possible only in actor states 7 and 10, or in state 11 when ballTimer is 5. A
     * batter with rating 0 in column 1 needs a distance of at least a sixteenth of boundaryRadius,
     * and ratings 1 and 2 need an eighth; other ratings are never catchable. With radius 1600 the
     * thresholds are 100 and 200.
     */
    public boolean isCatchable() {
        int dx = distance(fieldCenterX, fieldCenterY, ballX - scrollX
                        + cameraX,
                ballY - scrollY2 + cameraY);
        if (ballTimer == 0x5 && actors[0x3][0x3] == 0xb) {
            debugLog(" :: ::::::: RUN OUT CHANCE :::::::: ");
        }
        if (playerStats[this.ballIndex][0x1] == 0x0
                && (actors[0x3][0x3] == 0x7 || actors[0x3][0x3] == 0xa || (ballTimer == 0x5 && actors[0x3][0x3] == 0xb))) {
            if (dx >= (boundaryRadius >> 0x4)) {
                return true;
            }
            return false;
        } else if ((playerStats[this.ballIndex][0x1] != 0x1 && playerStats[this.ballIndex][0x1] != 0x2)
                || (actors[0x3][0x3] != 0x7 && actors[0x3][0x3] != 0xa && (ballTimer != 0x5 || actors[0x3][0x3] != 0xb))) {
            return false;
        } else if (dx >= (boundaryRadius >> 0x3)) {
            return true;
        }
        return false;
    }

    /**
     * The rating row supplies columns 8 to 11 and must hold at least four values.
     */
    public void setBatterStats(int playerId, int ratingIndex) {
        int[] row = LookupTables.battingRatings[ratingIndex];
        playerStats[playerId][0x8] = row[0x0];
        playerStats[playerId][0x9] = row[0x1];
        playerStats[playerId][0xa] = row[0x2];
        playerStats[playerId][0xb] = row[0x3];
    }

    /**
     * The bowling side is the team that is not batting: gameMode 1 takes bowlerLimits and gameMode
     * 0 takes bowlerFlags.
     */
    public void restoreStats() {
        int i, j;
        if (gameMode == 0x1) {
            for (i = 0x0; i < 11; i++) {
                for (j = 0x0; j < LookupTables.bowlerData[i].length; j++) {
                    bowlerStats[i][j] = this.bowlerLimits[i][j];
                }
            }
        } else {
            for (i = 0x0; i < 11; i++) {
                for (j = 0x0; j < LookupTables.bowlerData[i].length; j++) {
                    bowlerStats[i][j] = this.bowlerFlags[i][j];
                }
            }
        }
    }

    /**
     * ballsInOver is cleared together with the bowler rows because isInningsOver compares it.
     */
    public void clearStats() {
        int i, j;
        for (i = 0x0; i < 11; i++) {
            for (j = 0x0; j < ballStatColumns; j++) {
                bowlerStats[i][j] = 0x0;
            }
        }
        this.ballsInOver = (byte) 0x0;
    }

    public void onInningsStart() {
    }

    /**
     * Each plan is 9 consecutive rows of entryData, so plan 2 uses rows 18 to 26 and the 72 rows
     * hold 8 plans. Only cameraPhase -1 picks formationIndex. Otherwise plan 0 is used and
     * placeEntities runs.
     */
    public void loadFieldingPlans() {
        byte planIndex = (byte) 0x0;
        if (cameraPhase == -0x1) {
            planIndex = formationIndex;
        }

        int planBase = planIndex * 0x9;
        fielderCount = 0x9;
        for (int i = 0x0; i < fielderCount; i++) {
            for (int col = 0x0; col < fielderState[i].length; col++) {
                this.fielderState[i][col] = entryData[planBase + i][col];
            }
            applyFieldingPlan(i);
        }
        updateFielderAngles();
        if (cameraPhase != -0x1) {
            placeEntities();
        }
    }

    private void applyFieldingPlan(int row) {
        byte planIndex = (byte) 0x0;
        if (cameraPhase == -0x1) {
            planIndex = formationIndex;
        }
        // Writing column 4 back into entryData keeps the stored plan in step with the live
        // fielder. Column 3 values outside 0 to 8 leave the sprite and column 4 unchanged.
        int base = planIndex * 0x9 + row;
        switch (fielderState[row][0x3]) {
            case 0x0:
            case 0x1:
                fielders[row].setFrameIndex(0x0);
                fielders[row].setTransformMode(0x0);
                entryData[base][0x4] = 0x0;
                fielderState[row][0x4] = 0x0;
                break;

            case 0x2:
                fielders[row].setFrameIndex(0x28);
                fielders[row].setTransformMode(0x0);
                entryData[base][0x4] = 0x6;
                fielderState[row][0x4] = 0x6;
                break;
            case 0x4:
            case 0x3:
                fielders[row].setFrameIndex(0xc);
                fielders[row].setTransformMode(0x0);
                entryData[base][0x4] = 0xc;
                fielderState[row][0x4] = 0xc;

                break;

            case 0x6:
            case 0x5:
                fielders[row].setFrameIndex(0xc);
                fielders[row].setTransformMode(0x2);
                entryData[base][0x4] = 0x20;
                fielderState[row][0x4] = 0x20;

                break;

            case 0x7:
                fielders[row].setFrameIndex(0x6);
                fielders[row].setTransformMode(0x2);
                entryData[base][0x4] = 0x1a;
                fielderState[row][0x4] = 0x1a;

                break;

            case 0x8:
                fielders[row].setFrameIndex(0x0);
                fielders[row].setTransformMode(0x2);
                entryData[base][0x4] = 0x14;
                fielderState[row][0x4] = 0x14;

                break;
        }
    }

    public void clearFielderCounters() {
        for (int i = 0x0; i < ballFlags.length; i++) {
            ballFlags[i] = 0x0;
        }
    }

    /**
     * Copied element by element, so changes to batterRatings and ballHistory during an innings
     * leave the tables intact.
     */
    public void loadRatings() {
        int i, j;
        for (i = 0x0; i < 3; i++) {
            for (j = 0x0; j < LookupTables.batterRatingTable[i].length; j++) {
                batterRatings[i][j] = LookupTables.batterRatingTable[i][j];
            }
        }
        for (i = 0x0; i < 3; i++) {
            for (j = 0x0; j < LookupTables.ballHistoryTable[i].length; j++) {
                ballHistory[i][j] = LookupTables.ballHistoryTable[i][j];
            }
        }
    }

    public void loadPitchData() {
        int i, j;
        for (i = 0x0; i < LookupTables.batsmanPositionTable.length; i++) {
            for (j = 0x0; j < LookupTables.batsmanPositionTable[i].length; j++) {
                batsmanPositions[i][j] = LookupTables.batsmanPositionTable[i][j];
            }
        }
    }

    /**
     * Angle bands in degrees: over 90 up to 160 uses entry 5, over 160 up to 200 uses entry 6, and
     * between 0 and 90 or between 340 and 360 (exclusive) uses entry 4. Anything else, including
     * exactly 0, 90 and 340, uses entry 2.
     */
    private void chooseShotDirection() {
        int j;

        j = computeAngle();
        if (j > 0x5a && j <= 0xa0) {
            angleBase = LookupTables.shotAngles[0x5];
        } else if (j > 0xa0 && j <= 0xc8) {
            angleBase = LookupTables.shotAngles[0x6];
        } else if ((j > 0x0 && j < 0x5a) || (j > 0x154 && j < 0x168)) {
            angleBase = LookupTables.shotAngles[0x4];
        } else {
            angleBase = LookupTables.shotAngles[0x2];
        }
        scrollOffset = 0x0;
        // Only angles strictly between 120 and 140 set scrollOffset to -15.
        if (j > 0x78 && j < 0x8c) {
            scrollOffset = -0xf;
        }
        setFrameAndReset(0x4, 0x2, angleBase);
        updateJoint();

    }

}
