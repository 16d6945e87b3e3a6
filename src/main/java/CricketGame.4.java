import java.util.Random;
import javax.microedition.lcdui.Image;

/**
 * Match canvas that advances every actor's state machine once per frame. Static fields here are
 * shared by all instances, so gameMode, batIndex, altSlot, ballRange and batsmanState each hold
 * one value for the whole program.
 */
public class CricketGame extends BaseCanvas implements LookupTables {
    /**
     * Upper bound for powerA and powerB. Special actions test for exactly this value, so every
     * refill clamps to it.
     */
    public static final int MAX_POWER = 50;
    public GameEngine bowler;
    public boolean batsmanOut = false;
    public static int SCREEN = 0;
    public static int lastScreen = 0;
    public static Image ballImage;
    public static Image backgroundImage;
    public static Image stumpsImage;
    public static int ballsBowled;
    public static int hitStageTwo;
    public static int ballCount;
    public static boolean isBallInBatZone;
    public static boolean hawkEyeEnabled;
    /**
     * Sprite slot for the striker. altSlot names the other slot, 0 or 26. The two swap when the
     * batsmen change ends.
     */
    public static int batIndex = 0;
    public static int altSlot = 26;
    /**
     * Meter used in mode 1 (and for the key-3 special shot in mode 0). It starts full, is spent to
     * 0 when its special delivery goes out as variant 5, and is refilled by wickets.
     */
    public int powerA = MAX_POWER;
    public int powerB = MAX_POWER;
    public Background[][] fielderSprites;
    private Background[] keeperSprites;
    public Sprite2[][] sprites;
    public static int batsmanState;
    public int[] ballFlags = new int[7];
    public int ballLength;
    public int ballLength2;
    /**
     * Indexed [batsmanSlot][ballColumn]. batsmanSlot must stay below 3.
     */
    public int[][] batterRatings = new int[3][10];
    /**
     * Height entries indexed [batsmanSlot][ballRow]. Negative values are pushed back toward 0 by
     * the arcs above.
     */
    public int[][] ballHistory = new int[3][10];
    public static int batterSide = 0;
    public static int ballType = 0;
    public static int bowlerIndex = 0;
    public static int pitchIndex = 0;
    public int ballCounter = 0;
    public int awayTeam = 1;
    public int[][] ballStates = new int[15][8];
    public int[][] alternateLineupStats = new int[15][8];
    /**
     * Column 0 is the player id (78, 93 and 108 are special), column 2 is the side, column 15 the
     * out flag and column 17 the dismissal kind.
     */
    public int[][] playerStats = new int[15][batStatColumns];
    /**
     * Column 11 is the bowling side, column 15 counts calls logged as wide, and column 17 counts
     * wickets.
     */
    public int[][] bowlerStats = new int[15][ballStatColumns];
    public static byte gameMode = 0;
    public static byte[] ballData = new byte[3];
    public static int batsmanSlot = 0;
    public static int ballCount2 = 0;
    /**
     * -1 means no stroke range yet, and is treated like ranges 0 and 4 in the pad checks.
     */
    public static int ballRange = -1;
    public static int ballTargetX = 0;
    public static int ballTargetY = 0;
    public static int ballDirection = 0;
    public static int ballScreenX = 0;
    public static int ballScreenY = 0;
    public boolean ballPaused = false;
    public boolean isShotFinished = false;
    public boolean ballReady = false;
    public boolean isDefensiveMode = false;
    public boolean ballPending = false;
    public int ballTimer = 0;
    public boolean hasBallBounced = false;
    public int ballLengthRoll = 0;
    public static int bowlingMode = 0;
    public boolean followBall;
    /**
     * Start positions. The boundary reset writes the same values back into the actor table.
     */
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
    public int[][] batsmanPositions = new int[3][3];
    public boolean bowlerChanged;
    public boolean flagR;
    public boolean isReplay = false;
    public int aimX;
    public int aimY;
    public int ballSpinValue;
    public int ballSpeedValue;
    public int lastFrame;
    public int pendingY;
    public int pendingZ;
    public int pendingW;
    public int savedRollValue;
    public int ballSpinSaved;
    public int ballSpeedSaved;
    public boolean savedIsOut;
    public int savedDistance;
    public int savedHatrickRoll;
    public boolean ballBowled;
    public boolean flagO;
    public boolean savedBallHits;
    public int[][] actors;
    public static Random random = new Random();
    private int animFrame = 0;
    public byte ballIndex = 0;
    public byte awaySlot = 1;
    public byte wicketCount = 0;
    public byte ballRuns = 0;
    public boolean flagFz;
    public boolean flagFA;
    public int dismissalCode = 0;
    public boolean hasUmpireReview;
    public boolean isWaitingUmpire = false;
    public boolean isThirdUmpireRequest = false;
    public boolean dismissed = false;
    public static int nextScreen2 = 0;
    public static int cameraX = 0;
    public static int cameraY = 0;
    public int ballDeliveryOffset;
    public int moveSpeed = 4;
    public int batsmanMove = 0;
    public boolean flagGn;
    public int savedBall;
    public int delayFrames;
    public boolean cameraLocked;
    public boolean batterOut;
    public boolean isCustomized;
    public boolean bowlerOut;
    public long ballDistance = 0L;
    public int bonusRuns = 0;
    public int ballBaseX = 16;
    public boolean fielderIdle = true;
    private int playerSkinIndex = 0;
    public int ballOutcomeStage = 0;
    public int lastBallX = 0;
    public int lastBallY = 0;
    public int prevBallX = 0;
    public int prevBallY = 0;
    public int scrollX;
    public int scrollY2 = 0;
    public int shotSide = 0;
    public static boolean cameraClamped = false;
    /**
     * Field initialisers run in declaration order and read the static batterSide, so the starting
     * ball position follows the batterSide current at construction.
     */
    public int ballX = rangesA[batterSide][0];
    public int ballY = rangesA[batterSide][1];
    public int targetX = fieldWidth;
    public int targetY = fieldHeight;
    public int lastTargetX = fieldWidth;
    public int groundY = fieldHeight;
    public int iconMode = 0;
    public int batsmanSkill = 0;
    public boolean flagJy = false;
    public int cameraShift = 0;
    public int ballColumn = 0;
    public int ballRow = 0;
    public boolean edgeFlag = false;
    public boolean flagJW = false;
    public boolean flagJX = false;
    public boolean bonusAwardedA = false;
    public boolean bonusAwardedB = false;
    public int counterKa = 0;
    public int savedStrokeCount = 0;
    public int ballVariant;
    public int spinValue;
    public int ballRowIndex = 0;
    public int ballColIndex = 0;
    public int batterBonusCount = 0;
    private int centerX2 = 0;
    private int centerY2 = 0;

    // Advances the state machine of every actor (keeper, batsmen, ball, bowler, umpire, runner) by one frame.
    public void updateBallState() {
        // The actors array is walked in index order, so a state written to a later actor in this
        // frame is acted on in the same frame.
        for (int idx = 0; idx < this.actors.length; idx++) {
            int kind = this.actors[idx][0];
            int tick = 0;
            int poseSlot;
            // poseSlot picks column 2 of batsmanPositions for a striker whose column 2 is 1, and
            // column 0 otherwise. Column 1 holds y.
            if (this.playerStats[this.ballIndex][2] == 1) {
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
                            this.batsmanMove = 0;
                            int angle = computeAngle();
                            boolean hitFlag = hitsTarget();
                            // The keeper commits once the ball's y is within 1 +
                            // fillCounts[batterSide] of the top and the ball is in state 6 or 15.
                            // An x below 14 or above 114 picks the 11 animation. In the centre,
                            // slots 0 and 1 use animation 2 and other slots use 3.
                            if (this.ballY < 1 + fillCounts[batterSide] && (this.actors[3][3] == 6 || this.actors[3][3] == 15)) {
                                logLine(new StringBuffer("  Xfactor >>>>>>>>>>>>   ").append(this.ballX).toString());
                                if (batsmanSlot < 2) {
                                    if (this.ballX < 14) {
                                        this.angleBase = codesG[11];
                                        setFrameAndReset(4, 11, this.angleBase);
                                    } else if (this.ballX > 114) {
                                        this.angleBase = codesG[11];
                                        setFrameAndReset(4, 11, this.angleBase);
                                    } else {
                                        this.angleBase = codesG[2];
                                        setFrameAndReset(4, 2, this.angleBase);
                                    }
                                } else if (this.ballX < 14) {
                                    this.angleBase = codesG[11];
                                    setFrameAndReset(4, 11, this.angleBase);
                                } else if (this.ballX > 114) {
                                    this.angleBase = codesG[11];
                                    setFrameAndReset(4, 11, this.angleBase);
                                } else {
                                    this.angleBase = codesG[3];
                                    setFrameAndReset(4, 3, this.angleBase);
                                }
                                if (this.actors[3][3] != 7) {
                                    this.actors[0][3] = 2;
                                }
                                // This records the signed horizontal gap to the ball. The next
                                // state uses its magnitude to choose a movement speed.
                                this.batsmanMove = this.ballX - this.batsmanPositions[batterSide][poseSlot];
                            }
                            if (this.actors[3][3] == 11 && this.ballOutcomeStage == 1) {
                                chooseShotDirection();
                            }
                            // The keeper picks a collecting animation by angle band: 1 to 90, 91
                            // to 160, or 161 to 199. With flagH set (batsmen running), the 8/9/10
                            // variants replace angleBase. Without it, the 4/5/6 frames reuse
                            // whichever angleBase was already set.
                            if (this.actors[3][3] == 12 && hitFlag && angle > 0 && angle < 200 && this.ballOutcomeStage == 1) {
                                if (angle > 90 && angle <= 160) {
                                    if (this.flagH) {
                                        this.angleBase = codesG[9];
                                        setFrameAndReset(4, 9, this.angleBase);
                                    } else {
                                        setFrameAndReset(4, 5, this.angleBase);
                                    }
                                } else if (angle > 160 && angle <= 200) {
                                    if (this.flagH) {
                                        this.angleBase = codesG[10];
                                        setFrameAndReset(4, 10, this.angleBase);
                                    } else {
                                        setFrameAndReset(4, 6, this.angleBase);
                                    }
                                } else if (angle > 0 && angle <= 90) {
                                    if (this.flagH) {
                                        this.angleBase = codesG[8];
                                        setFrameAndReset(4, 8, this.angleBase);
                                    } else {
                                        setFrameAndReset(4, 4, this.angleBase);
                                    }
                                }
                                this.actors[0][3] = 3;
                                continue;
                            } else if (this.actors[3][3] == 12 && hitFlag && this.ballOutcomeStage == 1) {
                                if (this.flagH) {
                                    this.angleBase = codesG[7];
                                    setFrameAndReset(4, 7, this.angleBase);
                                } else {
                                    setFrameAndReset(4, 2, this.angleBase);
                                }
                                this.actors[0][3] = 3;
                            }
                            continue;
                        }
                        case 2:
                            if (this.actors[3][3] != 7) {
                                if (this.batsmanMove < 0) {
                                    this.batsmanMove *= -1;
                                }
                                // The keeper steps 12 per frame when the gap is over 10, and 4
                                // otherwise. For example, a gap of -15 becomes 15, which gives
                                // speed 12.
                                if (this.batsmanMove > 10) {
                                    this.moveSpeed = 12;
                                } else {
                                    this.moveSpeed = 4;
                                }
                                int dist = angleBetween(this.batsmanPositions[batterSide][poseSlot] - this.scrollX, this.batsmanPositions[batterSide][1] - this.scrollY2, this.ballX - this.scrollX, this.ballY - this.scrollY2);
                                // With the 11 animation (ball outside the 14 to 114 band), the
                                // keeper stays where he is and only animates.
                                if (this.angleBase != codesG[11]) {
                                    this.batsmanPositions[batterSide][poseSlot] += cosScaled(this.moveSpeed, dist);
                                }
                                // From keeper frame 1 on, the ball state becomes 8 unless the ball
                                // has been caught (state 15). This stops later frames from acting
                                // on the delivery again.
                                if (this.sprites[4][0].getFrame() >= 1 && this.actors[3][3] != 15) {
                                    this.actors[3][3] = 8;
                                }
                                // codesH[angleBase] is the frame at which the keeper holds the
                                // ball. A ball that counts as a four or six is never collected
                                // here.
                                if (this.sprites[4][0].getFrame() >= codesH[this.angleBase] && !isFour() && !isSix()) {
                                    logStatus(new StringBuffer(" WICKET_KEEPER_CAUGHT_BALL >>>>>> ").append(this.actors[3][3]).toString());
                                    if (this.actors[3][3] == 15) {
                                        if (!this.batterOut && !this.bowlerOut) {
                                            this.sprites[1][0].setFrame(3);
                                            if (!this.isReplay) {
                                                this.isWaitingUmpire = true;
                                            }
                                            if (this.actors[3][3] != 8 && !this.isReplay) {
                                                this.wicketCount++;
                                                if (gameMode == 1) {
                                                    this.batterBonusCount++;
                                                }
                                                this.playerStats[this.ballIndex][15] = 1;
                                                this.playerStats[this.ballIndex][17] = 1;
                                                this.bowlerStats[bowlerIndex][17]++;
                                                if (gameMode == 1 && !this.bonusAwardedA) {
                                                    // A wicket refills the meter. Adding 50 and clamping
                                                    // to MAX_POWER always leaves it at exactly 50 from
                                                    // any value between 0 and 50; for example 0+50 is
                                                    // 50, and 30+50 is 80, clamped to 50. Only the meter
                                                    // of the side whose bonus is not active is refilled.
                                                    // Mode 1 uses powerA and mode 0 uses powerB.
                                                    this.powerA += 50;
                                                    if (this.powerA > MAX_POWER) {
                                                        this.powerA = MAX_POWER;
                                                    }
                                                } else if (gameMode == 0 && !this.bonusAwardedB) {
                                                    this.powerB += 50;
                                                    if (this.powerB > MAX_POWER) {
                                                        this.powerB = MAX_POWER;
                                                    }
                                                }
                                            }
                                        } else if (this.batterOut || this.bowlerOut) {
                                            applyShot(3);
                                        }
                                    }
                                    this.actors[0][3] = 3;
                                    // State 14 is set only when the keeper ran to collect a ball
                                    // the batsman did not play, so it is settled with
                                    // applyShot(3).
                                    if (this.actors[3][3] == 14) {
                                        logLine(" MISSED_BALL/////  ");
                                        applyShot(3);
                                    }
                                    this.actors[3][3] = 8;
                                }
                            }
                            continue;
                        case 3:
                            // A run-out attempt is made only while the batsmen are running (flagH)
                            // and the keeper animation is on frame 1 or 2. The keeper then goes to
                            // state 4 and the other batsman sprite to state 2.
                            if (this.flagH && (this.sprites[4][0].getFrame() == 1 || this.sprites[4][0].getFrame() == 2)) {
                                logLine(" ***    RUN_OUT    ***");
                                this.actors[0][3] = 4;
                                this.actors[1][3] = 2;
                                setFrameOnly(3, 1, 2);
                                // Runner state 6 takes the third-umpire path, and any other runner
                                // state is given out straight away.
                                if (this.actors[2][3] == 6) {
                                    this.sprites[1][0].setFrame(5);
                                    this.isThirdUmpireRequest = true;
                                    short runResult = randomRange(0, 1);
                                    // A batsmanSkill of 2 widens the roll. runResult 0, which
                                    // means out, then needs one value out of a larger range.
                                    if (this.batsmanSkill == 2) {
                                        runResult = randomRange(0, 4);
                                    }
                                    // The state in actors[3][3] is set to 8 right after, so this
                                    // test lets one run-out credit the wicket only once. A
                                    // runResult other than 0 means the run-out is not given.
                                    if (!(this.actors[3][3] == 8) && runResult == 0) {
                                        this.wicketCount++;
                                        this.flagJy = true;
                                        if (gameMode == 1 && !this.bonusAwardedA) {
                                            this.powerA += 50;
                                            if (this.powerA > MAX_POWER) {
                                                this.powerA = MAX_POWER;
                                            }
                                        } else if (gameMode == 0 && !this.bonusAwardedB) {
                                            this.powerB += 50;
                                            if (this.powerB > MAX_POWER) {
                                                this.powerB = MAX_POWER;
                                            }
                                        }
                                        // Which batsman is out depends on the parity of ballRuns,
                                        // the runs completed on this delivery. In this branch an
                                        // even count marks awaySlot and an odd count marks
                                        // ballIndex. Column 15 flags the player as out, and column
                                        // 17 records code 4 for this kind of dismissal.
                                        if (this.ballRuns % 2 == 0) {
                                            this.playerStats[this.awaySlot][15] = 1;
                                            this.playerStats[this.awaySlot][17] = 4;
                                        } else {
                                            this.playerStats[this.ballIndex][15] = 1;
                                            this.playerStats[this.ballIndex][17] = 4;
                                        }
                                    }
                                    this.actors[3][3] = 8;
                                } else {
                                    this.sprites[1][0].setFrame(5);
                                    this.isWaitingUmpire = true;
                                    // Same single-credit rule as the run-out above: once
                                    // actors[3][3] is 8, later frames add nothing. Unlike the
                                    // branch above, no random roll is made here, so the run-out is
                                    // always given.
                                    if (!(this.actors[3][3] == 8)) {
                                        this.wicketCount++;
                                        if (gameMode == 1) {
                                            this.batterBonusCount++;
                                        }
                                        if (gameMode == 1 && !this.bonusAwardedA) {
                                            this.powerA += 50;
                                            if (this.powerA > MAX_POWER) {
                                                this.powerA = MAX_POWER;
                                            }
                                        } else if (gameMode == 0 && !this.bonusAwardedB) {
                                            this.powerB += 50;
                                            if (this.powerB > MAX_POWER) {
                                                this.powerB = MAX_POWER;
                                            }
                                        }
                                        // When the runner state is 12 or 11 (running back toward
                                        // the lower y positions), the parity-to-player mapping is
                                        // the reverse of the mapping used for every other runner
                                        // state.
                                        if (this.actors[2][3] == 12 || this.actors[2][3] == 11) {
                                            if (this.ballRuns % 2 == 0) {
                                                this.playerStats[this.ballIndex][15] = 1;
                                                this.playerStats[this.ballIndex][17] = 4;
                                            } else {
                                                this.playerStats[this.awaySlot][15] = 1;
                                                this.playerStats[this.awaySlot][17] = 4;
                                            }
                                        } else if (this.ballRuns % 2 == 0) {
                                            this.playerStats[this.awaySlot][15] = 1;
                                            this.playerStats[this.awaySlot][17] = 4;
                                        } else {
                                            this.playerStats[this.ballIndex][15] = 1;
                                            this.playerStats[this.ballIndex][17] = 4;
                                        }
                                    }
                                    this.actors[3][3] = 8;
                                }
                            }
                            // Once the umpire sprite reaches frame 7 while a decision is awaited,
                            // dismissalCode 2 is shown on sprite 6 a single time. Setting the code
                            // to 2 blocks a repeat.
                            if (this.dismissalCode != 2 && this.isWaitingUmpire && this.sprites[1][0].getFrame() == 7) {
                                this.isWaitingUmpire = false;
                                this.dismissalCode = 2;
                                setSpriteFrame(6, this.dismissalCode, this.dismissalCode);
                            }
                            // The keeper resets for the next ball only when no wide has been
                            // called (isCustomized), no decision is awaited or shown, and the ball
                            // is not a boundary.
                            if (!this.sprites[4][0].isFinishedAt(this.animFrame) && !this.isCustomized && this.actors[1][3] != 1 && this.dismissalCode != 2 && this.dismissalCode != 8 && !isSix() && !isFour()) {
                                if (!this.isWaitingUmpire) {
                                    resetBowlerState();
                                }
                            }
                            continue;
                        case 4:
                            logStatus("WICKET_KEEPER_STUMPED");
                            if (this.dismissalCode != 2 && this.isWaitingUmpire && isWaitingUmpire && this.sprites[1][0].getFrame() == 7) {
                                this.isWaitingUmpire = false;
                                this.dismissalCode = 2;
                                setSpriteFrame(6, this.dismissalCode, this.dismissalCode);
                            }
                            // The third-umpire verdict (code 8) is shown once, when the umpire
                            // sprite reaches frame 7. The request flag is then cleared.
                            if (this.dismissalCode != 8 && this.isThirdUmpireRequest && isThirdUmpireRequest && this.sprites[1][0].getFrame() == 7) {
                                this.isThirdUmpireRequest = false;
                                this.dismissalCode = 8;
                                setSpriteFrame(6, this.dismissalCode, this.dismissalCode);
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
                            // whole condition reduces to gameMode != 0 || isReplay.
                            if (gameMode == 1 && !this.isReplay || gameMode != 0 || this.isReplay) {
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
                            if (gameMode == 0 && !this.isReplay) {
                                checkRunCall();
                            }
                            if (gameMode == 0 && !this.isReplay) {
                                this.counterKa++;
                                // In mode 0, key 3 arms edgeFlag only when powerA is full, the
                                // ball is not yet ready, the striker's ballStates entry matches
                                // steps[ballCounter], the striker id is 78, 93 or 108, and more
                                // than 18 frames have passed in this state.
                                if (isKey3Pressed() && this.powerA == 50 && !this.ballReady && this.ballStates[this.ballIndex][0] == steps[this.ballCounter]) {
                                    if ((this.playerStats[this.ballIndex][0] == 78 || this.playerStats[this.ballIndex][0] == 93 || this.playerStats[this.ballIndex][0] == 108) && this.counterKa > 18) {
                                        this.edgeFlag = true;
                                    }
                                }
                                // ballPaused is cleared only when the computer bowler's special is
                                // armed and no edge shot was armed. Every other stroke pauses the
                                // ball.
                                if ((isKey8Pressed() || isKey21Pressed() || this.edgeFlag) && !this.ballReady) {
                                    if (this.bonusAwardedB && !this.edgeFlag) {
                                        this.ballPaused = false;
                                    } else {
                                        this.ballPaused = true;
                                    }
                                    System.out.println(new StringBuffer(" batsmanHitStroke ").append(this.ballPaused).toString());
                                    this.isShotFinished = false;
                                    bowlingMode = 0;
                                    if (this.playerStats[this.ballIndex][2] == 0) {
                                        prepareLeftStroke();
                                        checkLoftedShot();
                                    } else {
                                        prepareRightStroke();
                                        checkLoftedShot();
                                    }
                                    computeTiming();
                                    // edgeFlag is kept only for striker ids 78, 93 and 108. For
                                    // those it selects the special frame 36 instead of the shot's
                                    // first frame.
                                    if (this.playerStats[this.ballIndex][0] != 78 && this.playerStats[this.ballIndex][0] != 93 && this.playerStats[this.ballIndex][0] != 108) {
                                        this.edgeFlag = false;
                                    }
                                    if (this.edgeFlag) {
                                        this.sprites[batIndex][0].setFrame(36);
                                    } else {
                                        this.sprites[batIndex][0].setFrame(byteCodes[batsmanState][0]);
                                    }
                                    this.sprites[altSlot][0].setFrame(byteCodes[batsmanState][0]);
                                    this.actors[2][3] = 4;
                                    // This snapshot of bowlingMode, ballRange, batsmanState and
                                    // shotSide is taken on every stroke. The forced-loft step at
                                    // contact writes pendingZ and pendingW as well.
                                    this.pendingZ = bowlingMode;
                                    this.pendingY = ballRange;
                                    this.lastFrame = batsmanState;
                                    this.pendingW = this.shotSide;
                                    logLine(new StringBuffer(" ARcurrentRange ARcurrentRange ").append(this.pendingY).toString());
                                    refreshView(121);
                                }
                                // Key 3 with the ball ready plays the fixed special shot: state
                                // 15, lofted, side 0, with the frame count at that moment saved in
                                // savedStrokeCount.
                                if (isKey3Pressed() && this.powerA == 50 && this.ballReady && this.ballStates[this.ballIndex][0] == steps[this.ballCounter] && (this.playerStats[this.ballIndex][0] == 78 || this.playerStats[this.ballIndex][0] == 93 || this.playerStats[this.ballIndex][0] == 108)) {
                                    this.ballPaused = true;
                                    this.isShotFinished = false;
                                    bowlingMode = 1;
                                    this.shotSide = 0;
                                    this.edgeFlag = true;
                                    batsmanState = 15;
                                    computeTiming();
                                    if (this.playerStats[this.ballIndex][0] != 78 && this.playerStats[this.ballIndex][0] != 93 && this.playerStats[this.ballIndex][0] != 108) {
                                        this.edgeFlag = false;
                                    }
                                    if (this.edgeFlag) {
                                        this.sprites[batIndex][0].setFrame(36);
                                    } else {
                                        this.sprites[batIndex][0].setFrame(byteCodes[batsmanState][0]);
                                    }
                                    this.sprites[altSlot][0].setFrame(byteCodes[batsmanState][0]);
                                    this.actors[2][3] = 4;
                                    this.savedStrokeCount = this.counterKa;
                                    this.sprites[batIndex][0].setPhase(0);
                                    this.pendingZ = bowlingMode;
                                    this.pendingY = ballRange;
                                    this.lastFrame = batsmanState;
                                    this.pendingW = this.shotSide;
                                    refreshView(121);
                                }
                                // Key 10 plays a lofted stroke. For strength codes 0 or 1, a roll
                                // of 0 and certain ballLength values (0, 1, 3, 4, 6 or 7), it goes
                                // straight (side 0). Strength 2 with a roll of 0 goes wide.
                                // Anything else uses side 1.
                                if (isKey10Pressed() && this.ballReady) {
                                    this.ballPaused = true;
                                    this.isShotFinished = false;
                                    bowlingMode = 1;
                                    if (this.playerStats[this.ballIndex][2] == 0) {
                                        int angleCode = getDefaultStrength();
                                        if ((angleCode == 0 || angleCode == 1) && randomRange(0, 2) == 0 && (this.ballLength == 0 || this.ballLength == 1 || this.ballLength == 3 || this.ballLength == 4 || this.ballLength == 6 || this.ballLength == 7)) {
                                            bowlingMode = 1;
                                            this.shotSide = 0;
                                            logLine("  BATSMAN LOFTED TO SIX   R");
                                            prepareLoftRight();
                                        } else if (angleCode == 2 && randomRange(0, 5) == 0) {
                                            bowlingMode = 1;
                                            if (randomRange(0, 1) == 0) {
                                                this.shotSide = 1;
                                            } else {
                                                this.shotSide = 2;
                                            }
                                            logLine("  BATSMAN LOFTED TO CATCH  R ");
                                            prepareLoftRight();
                                        } else {
                                            bowlingMode = 1;
                                            this.shotSide = 1;
                                            logLine("  BATSMAN LOFTED TO SIX   L");
                                            prepareLoftRight();
                                        }
                                    } else {
                                        int angleCode = getDefaultStrength();
                                        if ((angleCode == 0 || angleCode == 1) && randomRange(0, 2) == 0 && (this.ballLength == 0 || this.ballLength == 1 || this.ballLength == 3 || this.ballLength == 4 || this.ballLength == 6 || this.ballLength == 7)) {
                                            bowlingMode = 1;
                                            this.shotSide = 0;
                                            logLine("  BATSMAN LOFTED TO SIX   L");
                                            prepareLoftLeft();
                                        } else if (angleCode == 2 && randomRange(0, 5) == 0) {
                                            bowlingMode = 1;
                                            this.shotSide = 1;
                                            logLine("  BATSMAN LOFTED TO CATCH   L");
                                            prepareLoftLeft();
                                        } else {
                                            bowlingMode = 1;
                                            this.shotSide = 1;
                                            logLine("  BATSMAN LOFTED TO SIX   L");
                                            prepareLoftLeft();
                                        }
                                        logLine("                      *******");
                                    }
                                    computeTiming();
                                    logLine(new StringBuffer(" current_shot ").append(batsmanState).append(" current_range ").append(ballRange).append(" spin ").append(this.spinValue / 4).toString());
                                    this.sprites[batIndex][0].setFrame(byteCodes[batsmanState][0]);
                                    this.sprites[altSlot][0].setFrame(byteCodes[batsmanState][0]);
                                    this.actors[2][3] = 4;
                                    this.sprites[batIndex][0].setPhase(0);
                                    this.pendingZ = bowlingMode;
                                    this.pendingY = ballRange;
                                    this.lastFrame = batsmanState;
                                    this.pendingW = this.shotSide;
                                    refreshView(121);
                                }
                                continue;
                            }
                            if (gameMode == 1 && !this.isReplay) {
                                this.isShotFinished = false;
                                logLine("  TRHEE  11  ");
                                if (this.playerStats[this.ballIndex][2] == 0) {
                                    // ballPending ensures the stroke and its opening frames are
                                    // set up only once per ball in mode 1, even though this state
                                    // runs every frame.
                                    if (!this.ballPending) {
                                        bowlingMode = 0;
                                        prepareLeftStroke();
                                        logLine("AAAAAAAAAAAAAAAAAA");
                                        this.sprites[batIndex][0].setFrame(byteCodes[0][0]);
                                        this.sprites[altSlot][0].setFrame(byteCodes[0][0]);
                                    }
                                    this.ballPending = true;
                                } else {
                                    if (!this.ballPending) {
                                        bowlingMode = 0;
                                        prepareRightStroke();
                                        logLine("BBBBBBBBBBBBBBBBBB ");
                                        this.sprites[batIndex][0].setFrame(byteCodes[0][0]);
                                        this.sprites[altSlot][0].setFrame(byteCodes[0][0]);
                                    }
                                    this.ballPending = true;
                                }
                                computeTiming();
                                // flagGn makes the outcome get computed, and the bowler bonus and
                                // event log applied, only once per ball. It is cleared when the
                                // stroke fires below.
                                if (!this.flagGn) {
                                    bowlingMode = 0;
                                    this.savedBall = computeBallOutcome();
                                    this.flagGn = true;
                                    applyBowlerBonus();
                                    logBallEvent();
                                    // With ballData[2] equal to 4, ballType 0 or 1, ballLength 2
                                    // and a roll of 0, the computer batsman switches to stroke
                                    // state 24.
                                    if (ballData[2] == 4 && (ballType == 0 || ballType == 1) && this.ballLength == 2 && randomRange(0, 3) == 0) {
                                        batsmanState = 24;
                                    }
                                }
                                // A flagged special forces the outcome. If the human bowler's
                                // special is armed, the result is a range-4 stroke (savedBall 3).
                                // Otherwise it is lofted stroke 14 (savedBall 2).
                                if (this.flagJW) {
                                    if (this.bonusAwardedA) {
                                        this.savedBall = 3;
                                        bowlingMode = 0;
                                        this.shotSide = 2;
                                        ballRange = 4;
                                        batsmanState = 3;
                                    } else {
                                        bowlingMode = 1;
                                        this.shotSide = 0;
                                        batsmanState = 14;
                                        this.savedBall = 2;
                                    }
                                }
                                // The computer batsman strikes only on the frame where the live
                                // ballRange equals the outcome chosen earlier.
                                if (ballRange == this.savedBall && this.flagGn) {
                                    logLine(new StringBuffer("getHitTimegetHitTimegetHitTimegetHitTimegetHitTimegetHitTime ").append(this.savedBall).append("  ").append(this.shotSide).append("  ").append(bowlingMode).toString());
                                    this.flagGn = false;
                                    this.ballPaused = true;
                                    // flagJW survives only for striker ids 78, 93 and 108. For
                                    // those it shows special frame 36.
                                    if (this.playerStats[this.ballIndex][0] != 78 && this.playerStats[this.ballIndex][0] != 93 && this.playerStats[this.ballIndex][0] != 108) {
                                        this.flagJW = false;
                                    }
                                    if (this.flagJW) {
                                        this.sprites[batIndex][0].setFrame(36);
                                    } else {
                                        this.sprites[batIndex][0].setFrame(byteCodes[batsmanState][0]);
                                    }
                                    this.sprites[altSlot][0].setFrame(byteCodes[batsmanState][0]);
                                    this.actors[2][3] = 4;
                                }
                                this.pendingZ = bowlingMode;
                                this.pendingY = ballRange;
                                this.lastFrame = batsmanState;
                                this.pendingW = this.shotSide;
                            }
                            continue;
                        }
                        case 4: {
                            int lineIdx = getLineIndex();
                            // Ranges 1 to 3 fix the contact point at the ball's position plus its
                            // stored height, with lastBallY pinned to 54.
                            if (ballRange == 1 || ballRange == 2 || ballRange == 3) {
                                ballTargetX = this.ballX;
                                ballTargetY = this.ballY + this.ballHistory[batsmanSlot][this.ballRow];
                                this.lastBallX = ballTargetX;
                                this.lastBallY = 54;
                                this.prevBallX = this.lastBallX;
                                this.prevBallY = this.lastBallY;
                            }
                            if (batsmanState == 3 && gameMode == 1) {
                                ballRange = 2;
                            }
                            int target = countTable[batsmanState];
                            if (!this.edgeFlag && this.bonusAwardedB) {
                                ballRange = 3;
                            }
                            if (this.edgeFlag) {
                                ballRange = 2;
                            }
                            // Later assignments win, so the final ballRange follows this order.
                            // bonusAwardedA gives 3. Otherwise flagJW or flagJX gives 2. Otherwise
                            // edgeFlag gives 2. Otherwise bonusAwardedB gives 3. The edgeFlag test
                            // has to stay after the bonusAwardedB test, or bonusAwardedB would
                            // overwrite an edge with 3.
                            if (!this.flagJW && !this.flagJX || this.bonusAwardedA) {
                                if (this.bonusAwardedA) {
                                    ballRange = 3;
                                }
                            } else {
                                ballRange = 2;
                            }
                            // Range 3 meets the ball one frame earlier in the stroke animation,
                            // unless the table entry is already 0.
                            if (ballRange == 3 && countTable[batsmanState] > 0) {
                                target = countTable[batsmanState] - 1;
                            }
                            if (this.sprites[batIndex][0].getFrame() == target) {
                                if (this.isReplay) {
                                    this.flagJX = false;
                                }
                                // An outcome is rolled only when no bonus special blocks it (an
                                // edge overrides the computer bowler's special), ballRange is 1 to
                                // 3, the shot is defensive or unfinished, and this is not a
                                // delivery frame.
                                if ((!this.bonusAwardedB || this.edgeFlag) && !this.bonusAwardedA && ballRange != 0 && ballRange != 4 && ballRange != -1 && (this.isDefensiveMode || !this.isShotFinished) && !isDeliveryFrame()) {
                                    boolean caught = isCaughtOut();
                                    int runResult = randomRange(0, 4);
                                    // a replay reuses the outcome stored on the live delivery
                                    if (this.isReplay) {
                                        caught = this.savedIsOut;
                                        runResult = this.savedDistance;
                                    }
                                    this.savedIsOut = caught;
                                    this.savedDistance = runResult;
                                    // A catch needs isCaughtOut, a stroke whose wideTable column 1
                                    // is 1, and runResult 0. If the catch is not given, the ball
                                    // goes to state 7 unless an earlier state blocks it.
                                    if (caught && wideTable[batsmanState][1] == 1 && runResult == 0) {
                                        logLine("  WKT_CATCH_OUT     *********  ");
                                        checkHatrick();
                                        logStatus(" calculateHatrickChance()LBW  ");
                                        if (this.isReplay) {
                                            this.dismissed = true;
                                            this.dismissalCode = 2;
                                            setSpriteFrame(6, 2, 2);
                                        }
                                        this.actors[4][3] = 3;
                                        this.actors[3][3] = 15;
                                    } else if (this.actors[1][3] != 1 && this.actors[3][3] != 16 && (!this.ballBowled || !this.isReplay)) {
                                        System.out.println(" in struck ");
                                        this.actors[3][3] = 7;
                                    }
                                    this.actors[2][3] = 8;
                                    this.ballTimer = randomRange(0, 20);
                                    // Only ranges 1 and 3 get a random roll. Replays reuse the
                                    // saved roll, so both runs travel the same path.
                                    if (ballRange == 1 || ballRange == 3) {
                                        this.ballLengthRoll = randomRange(0, 20);
                                    } else {
                                        this.ballLengthRoll = 0;
                                    }
                                    if (this.isReplay) {
                                        this.ballLengthRoll = this.savedRollValue;
                                    }
                                    this.savedRollValue = this.ballLengthRoll;
                                    ballDirection = getStumpColumn();
                                    // The roll is saved for replays even when the forced loft
                                    // below does not apply.
                                    int hatrickRoll = randomRange(0, 3);
                                    if (this.isReplay) {
                                        hatrickRoll = this.savedHatrickRoll;
                                    }
                                    this.savedHatrickRoll = hatrickRoll;
                                    // In mode 0, a batsman with skill 0 playing range 2 (any
                                    // stroke other than 11 or 12) is forced into a straight lofted
                                    // shot when the roll is 0.
                                    if (gameMode == 0 && this.batsmanSkill == 0 && batsmanState != 11 && batsmanState != 12 && hatrickRoll == 0 && ballRange == 2) {
                                        bowlingMode = 1;
                                        this.shotSide = 0;
                                        this.pendingZ = bowlingMode;
                                        this.pendingW = this.shotSide;
                                        if (this.isReplay) {
                                            this.shotSide = this.pendingW;
                                            bowlingMode = this.pendingZ;
                                        }
                                    }
                                    // The strength and direction are computed after the forced
                                    // loft, so they reflect the final bowlingMode and shotSide.
                                    this.ballFlags[0] = computeBallStrength();
                                    this.ballFlags[3] = computeBallDirection();
                                }
                                boolean ballHit = checkBallInBatZone();
                                if (this.edgeFlag) {
                                    ballHit = true;
                                }
                                // A replay takes the hit result stored on the live delivery. The
                                // value is then written back, so repeated replays keep agreeing
                                // with the live run.
                                if (this.isReplay) {
                                    ballHit = this.savedBallHits;
                                }
                                this.savedBallHits = ballHit;
                                // flagO is set only by the LBW branch below. A replay of an LBW
                                // delivery therefore always counts as a hit. savedBallHits still
                                // keeps the unforced value, because it is stored before this
                                // override.
                                if (this.flagO && this.isReplay) {
                                    ballHit = true;
                                }
                                // The LBW branch below runs only when every one of these holds.
                                // ballRange is 0 or 4, ballData[1] is 30 and ballCount2 is 1.
                                // batsmanSlot is 0 or 1 and lineIdx is 1. ballLength2 is 1, 4 or
                                // 7, and ballLength is 2, 5 or 8. The striker is not already
                                // marked out in column 15, unless this is a replay. The state in
                                // actors[3][3] is not 15, and ballHit is true. Otherwise the frame
                                // ends here.
                                if (ballRange != 0 && ballRange != 4 || ballData[1] != 30 || ballCount2 != 1 || batsmanSlot != 1 && batsmanSlot != 0 || lineIdx != 1
                                        || this.ballLength2 != 1 && this.ballLength2 != 4 && this.ballLength2 != 7 || this.ballLength != 2 && this.ballLength != 5 && this.ballLength != 8
                                        || this.playerStats[this.ballIndex][15] == 1 && !this.isReplay || this.actors[3][3] == 15 || !ballHit) {
                                    continue;
                                }
                                if (!this.batterOut && !this.bowlerOut) {
                                    logLine("  LBW       *********  ");
                                    this.flagO = true;
                                    if (this.isReplay) {
                                        this.dismissed = true;
                                        this.dismissalCode = 2;
                                        setSpriteFrame(6, 2, 2);
                                    }
                                    if (hawkEyeEnabled) {
                                        forwardKey(750);
                                    }
                                    if (!this.isReplay) {
                                        this.isWaitingUmpire = true;
                                    }
                                    this.bowlerStats[bowlerIndex][3] += 3;
                                    if (!this.isReplay) {
                                        this.bowlerChanged = true;
                                    } else {
                                        this.bowlerChanged = false;
                                    }
                                    // The LBW branch sets actors[3][3] to 13 right after this
                                    // block. Checking for 13 here means the wicket, meter refill
                                    // and stats are credited only on the first frame, even though
                                    // the branch can be entered again. Replays never credit a
                                    // wicket.
                                    if (!(this.actors[3][3] == 13) && !this.isReplay) {
                                        this.wicketCount++;
                                        if (gameMode == 1 && !this.bonusAwardedA) {
                                            this.powerA += 50;
                                            if (this.powerA > MAX_POWER) {
                                                this.powerA = MAX_POWER;
                                            }
                                        } else if (gameMode == 0 && !this.bonusAwardedB) {
                                            this.powerB += 50;
                                            if (this.powerB > MAX_POWER) {
                                                this.powerB = MAX_POWER;
                                            }
                                        }
                                        checkHatrick();
                                        logStatus(" calculateHatrickChance()LBW  ");
                                        if (gameMode == 1) {
                                            this.batterBonusCount++;
                                        }
                                        this.playerStats[this.ballIndex][15] = 1;
                                        this.playerStats[this.ballIndex][17] = 3;
                                        this.bowlerStats[bowlerIndex][17]++;
                                    }
                                }
                                this.actors[3][3] = 13;
                                if (!this.batterOut && !this.bowlerOut) {
                                    this.actors[4][3] = 3;
                                    this.sprites[1][0].setFrame(5);
                                    this.angleBase = codesG[13];
                                    setFrameAndReset(4, 13, this.angleBase);
                                }
                                this.ballFlags[2] = 4;
                                logLine("here in lbw");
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
                                this.sprites[batIndex][0].setFrame(byteCodes[this.batsmanPose][0]);
                                continue;
                            }
                        case 6:
                            // The last stretch reaches 140 in 5 more frames from 122. A run is
                            // counted only if neither batsman is marked out.
                            if (this.batsmanY < 140) {
                                this.batsmanY += 4;
                                continue;
                            } else {
                                this.flagH = false;
                                if (!(this.playerStats[this.ballIndex][15] == 1) && !(this.playerStats[this.awaySlot][15] == 1)) {
                                    // ballRuns is a byte, so the increment is cast back. Its
                                    // parity decides which end each batsman is at.
                                    this.ballRuns = (byte) (this.ballRuns + 1);
                                }
                                this.batsmanPose = 27;
                                this.sprites[batIndex][0].setFrame(byteCodes[this.batsmanPose][0]);
                                this.actors[2][3] = 7;
                                logLine(" BATSMAN_REACHED_CREASE ");
                                continue;
                            }
                        case 7:
                        case 8:
                            switch (gameMode) {
                                case 0:
                                    // In mode 0, a run starts on key 8 or 21 only when no catch,
                                    // stumping, boundary roll, LBW, pad deflection or special
                                    // stroke (11, 12) is in progress.
                                    if (!isKey8Pressed() && !isKey21Pressed() || this.actors[3][3] == 17 || this.isReplay || this.actors[0][3] == 3 || this.actors[0][3] == 4 || this.actors[4][3] == 6 || this.actors[4][3] == 7 || batsmanState == 12 || batsmanState == 11 || this.actors[3][3] == 13 || this.actors[3][3] == 16 || this.actors[1][3] == 1) {
                                        continue;
                                    } else {
                                        this.flagH = true;
                                        this.batsmanX = this.actors[idx][1];
                                        this.batsmanY = this.actors[idx][2];
                                        this.bowlerX = this.actors[6][1];
                                        this.bowlerY = this.actors[6][2];
                                        this.actors[2][3] = 5;
                                        this.actors[6][3] = 5;
                                        this.batsmanPose = 18;
                                        this.batsmanPoseEnd = 20;
                                        // After an odd number of runs the batsmen have changed
                                        // ends. The sprite slots 0 and 26 are reassigned by whose
                                        // ballStates entry matches the current step. If neither
                                        // matches, both point at slot 0.
                                        if (this.ballRuns % 2 == 1) {
                                            if (gameMode == 0) {
                                                if (this.ballStates[this.ballIndex][0] == steps[this.ballCounter]) {
                                                    batIndex = 0;
                                                    altSlot = 26;
                                                }
                                                if (this.ballStates[this.awaySlot][0] == steps[this.ballCounter]) {
                                                    batIndex = 26;
                                                    altSlot = 0;
                                                }
                                                if (!(this.ballStates[this.ballIndex][0] == steps[this.ballCounter]) && !(this.ballStates[this.awaySlot][0] == steps[this.ballCounter])) {
                                                    batIndex = 0;
                                                    altSlot = 0;
                                                }
                                            } else {
                                                if (this.alternateLineupStats[this.ballIndex][0] == steps[this.awayTeam]) {
                                                    batIndex = 26;
                                                    altSlot = 0;
                                                }
                                                if (this.alternateLineupStats[this.awaySlot][0] == steps[this.awayTeam]) {
                                                    batIndex = 0;
                                                    altSlot = 26;
                                                }
                                                if (!(this.alternateLineupStats[this.ballIndex][0] == steps[this.ballCounter]) && !(this.alternateLineupStats[this.awaySlot][0] == steps[this.ballCounter])) {
                                                    batIndex = 0;
                                                    altSlot = 0;
                                                }
                                            }
                                        }
                                        this.sprites[batIndex][0].setFrame(byteCodes[this.batsmanPose][0]);
                                        this.sprites[batIndex][1].setFrame(byteCodes[this.batsmanPoseEnd][0]);
                                        this.sprites[altSlot][0].setFrame(byteCodes[this.batsmanPose][0]);
                                        this.sprites[altSlot][1].setFrame(byteCodes[this.batsmanPoseEnd][0]);
                                        refreshView(11);
                                        continue;
                                    }
                                case 1:
                                    // In mode 1, the computer starts a run when isCatchable
                                    // returns true, but never after strokes 11 or 12.
                                    if (!isCatchable() || batsmanState == 12 || batsmanState == 11) {
                                        continue;
                                    } else {
                                        logLine(" >>>>>>>>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<<<< ");
                                        this.flagH = true;
                                        this.batsmanX = this.actors[idx][1];
                                        this.batsmanY = this.actors[idx][2];
                                        this.bowlerX = this.actors[6][1];
                                        this.bowlerY = this.actors[6][2];
                                        this.actors[2][3] = 5;
                                        this.actors[6][3] = 5;
                                        this.batsmanPose = 18;
                                        this.batsmanPoseEnd = 20;
                                        this.sprites[batIndex][0].setFrame(byteCodes[this.batsmanPose][0]);
                                        this.sprites[batIndex][1].setFrame(byteCodes[this.batsmanPoseEnd][0]);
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
                                this.flagH = true;
                                continue;
                            } else {
                                this.flagH = false;
                                this.actors[2][3] = 12;
                                this.batsmanPose = 21;
                                this.sprites[batIndex][0].setFrame(byteCodes[this.batsmanPose][0]);
                                continue;
                            }
                        case 12:
                            if (this.batsmanY > 51) {
                                this.batsmanY -= 4;
                                continue;
                            } else {
                                this.flagH = false;
                                this.batsmanPose = 28;
                                this.sprites[batIndex][0].setFrame(byteCodes[this.batsmanPose][0]);
                                this.actors[2][3] = 7;
                                logLine(" BATSMAN_REACHED_CREASE ");
                                continue;
                            }
                        default:
                            continue;
                    }
                case 3:
                    switch (this.actors[idx][3]) {
                        case 0:
                            if (this.bowlerOut && !isFour() && !isSix() && !this.isReplay) {
                                applyShot(7);
                            }
                            if (this.isReplay) {
                                trackSixer();
                            }
                            // Mode 0 waits until the counter reaches 6 before side selection. Mode
                            // 1 moves on immediately.
                            this.sprites[2][0].setFrame(2);
                            if (gameMode == 0) {
                                this.actors[3][4]++;
                            }
                            if (gameMode == 0) {
                                if (this.actors[3][4] >= 6) {
                                    this.actors[3][4] = 0;
                                    this.flagR = false;
                                    this.actors[3][3] = 1;
                                    logStatus("  %%%%%%%%%%%%%  >>>>>>>>>");
                                }
                            } else {
                                this.actors[3][3] = 1;
                                this.flagR = true;
                            }
                            this.sprites[2][1].setFrame(4);
                            if (gameMode == 1) {
                                if (this.bowlerStats[bowlerIndex][11] == 0) {
                                    this.sprites[2][2].setFrame(5);
                                    continue;
                                } else {
                                    this.sprites[2][2].setFrame(6);
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        case 1:
                            // Keys 2 or 20 pick side 0, and keys 5 or 22 pick side 1. Keys 8 or 21
                            // lock the choice into pitchIndex.
                            if (gameMode == 1) {
                                if (isKey2Pressed() || isKey20Pressed()) {
                                    this.bowlerStats[bowlerIndex][11] = 0;
                                    this.sprites[2][2].setFrame(5);
                                    refreshView(11);
                                }
                                if (isKey5Pressed() || isKey22Pressed()) {
                                    this.bowlerStats[bowlerIndex][11] = 1;
                                    this.sprites[2][2].setFrame(6);
                                    refreshView(11);
                                }
                                if (isKey8Pressed() || isKey21Pressed()) {
                                    if (this.bowlerStats[bowlerIndex][11] == 1) {
                                        pitchIndex = 1;
                                    } else {
                                        pitchIndex = 0;
                                    }
                                    this.actors[3][3] = 2;
                                    if (!this.isReplay) {
                                        // The negated pair means bonusAwardedA || bonusAwardedB. A
                                        // bowler whose id in column 0 is 78, 93 or 108 shows frame
                                        // 25 while either special is armed.
                                        if (!(!this.bonusAwardedA && !this.bonusAwardedB) && (this.bowlerStats[bowlerIndex][0] == 78 || this.bowlerStats[bowlerIndex][0] == 93 || this.bowlerStats[bowlerIndex][0] == 108)) {
                                            this.sprites[1][0].setFrame(25);
                                        } else if (this.bowlerStats[bowlerIndex][2] == 2) {
                                            if (this.bowlerStats[bowlerIndex][11] == 0) {
                                                if (batterSide == 2) {
                                                    this.sprites[1][0].setFrame(0);
                                                } else {
                                                    this.sprites[1][0].setFrame(1);
                                                }
                                            } else if (batterSide == 2) {
                                                this.sprites[1][0].setFrame(22);
                                            } else {
                                                this.sprites[1][0].setFrame(23);
                                            }
                                        } else if (this.bowlerStats[bowlerIndex][11] == 1) {
                                            if (batterSide == 2) {
                                                this.sprites[1][0].setFrame(0);
                                            } else {
                                                this.sprites[1][0].setFrame(1);
                                            }
                                        } else if (batterSide == 2) {
                                            this.sprites[1][0].setFrame(22);
                                        } else {
                                            this.sprites[1][0].setFrame(23);
                                        }
                                    }
                                    refreshView(11);
                                }
                            }
                            if (gameMode == 0) {
                                // Mode 0 picks side 1 only when batterSide is 0 or 1 and the
                                // striker's column 2 is 1. Every other combination gets side 0.
                                if (!(batterSide == 0) && !(batterSide == 1) || !(this.playerStats[this.ballIndex][2] == 1)) {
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
                                if (!this.isReplay) {
                                    // The computer bowler in mode 0 arms its special only with a
                                    // full powerB, a roll of 1 and a special bowler id. Arming
                                    // spends the whole meter and forces side 0 and pitchIndex 0.
                                    if (this.powerB == 50 && randomRange(0, 2) == 1 && (this.bowlerStats[bowlerIndex][0] == 78 || this.bowlerStats[bowlerIndex][0] == 93 || this.bowlerStats[bowlerIndex][0] == 108)) {
                                        this.bonusAwardedB = true;
                                        this.powerB = 0;
                                        this.bowlerStats[bowlerIndex][11] = 0;
                                        pitchIndex = 0;
                                    }
                                    if (this.bonusAwardedB && (this.bowlerStats[bowlerIndex][0] == 78 || this.bowlerStats[bowlerIndex][0] == 93 || this.bowlerStats[bowlerIndex][0] == 108)) {
                                        this.sprites[1][0].setFrame(25);
                                    } else if (this.bowlerStats[bowlerIndex][2] == 2) {
                                        if (this.bowlerStats[bowlerIndex][11] == 0) {
                                            if (batterSide == 2) {
                                                this.sprites[1][0].setFrame(0);
                                            } else {
                                                this.sprites[1][0].setFrame(1);
                                            }
                                        } else if (batterSide == 2) {
                                            this.sprites[1][0].setFrame(22);
                                        } else {
                                            this.sprites[1][0].setFrame(23);
                                        }
                                    } else if (this.bowlerStats[bowlerIndex][11] == 1) {
                                        if (batterSide == 2) {
                                            this.sprites[1][0].setFrame(0);
                                        } else {
                                            this.sprites[1][0].setFrame(1);
                                        }
                                    } else if (batterSide == 2) {
                                        this.sprites[1][0].setFrame(22);
                                    } else {
                                        this.sprites[1][0].setFrame(23);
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
                            if (gameMode == 1 && !this.isReplay) {
                                if (this.dismissalCode == 7 && this.hasUmpireReview && isCourtReady()) {
                                    refreshView(450);
                                }
                                updateAimCursor();
                                if (isKey8Pressed() || isKey21Pressed()) {
                                    this.sprites[2][0].setFrame(3);
                                    this.actors[idx][3] = 3;
                                    this.aimX = this.targetX;
                                    this.aimY = this.targetY;
                                    refreshView(100);
                                    continue;
                                } else {
                                    continue;
                                }
                            } else if (gameMode == 0 && !this.isReplay) {
                                // The computer aims after more than 20 frames. With its special
                                // armed, it picks a random x and a row of 54 for special strikers
                                // (ids 78, 93, 108) or 80 for the rest.
                                this.actors[4][4]++;
                                if (this.actors[4][4] > 20) {
                                    updateAimCursor();
                                    if (this.bonusAwardedB) {
                                        // The unsigned shift makes the value non-negative before
                                        // the modulo, so the offset is 0 to 29. The target lands
                                        // 15 to 44 pixels past sideRanges[pitchIndex][0]. aimX and
                                        // targetX get the same value.
                                        this.aimX = this.targetX = sideRanges[pitchIndex][0] + 15 + (random.nextInt() >>> 1) % 30;
                                        if (this.playerStats[this.ballIndex][0] == 78 || this.playerStats[this.ballIndex][0] == 93 || this.playerStats[this.ballIndex][0] == 108) {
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
                                    logLine(new StringBuffer("@ ARcursorX ").append(this.aimX).append(" ARcursorY ").append(this.aimY).toString());
                                    loadBallData();
                                    // sparseTable is read as rows of 7 entries, so row 2, column 3
                                    // is entry 2*7 + 3 = 17.
                                    logLine(new StringBuffer(String.valueOf(idx)).append("   ** >>>  balltype ").append(ballData[0]).append(" outType  ").append(ballData[1]).append("  balllength   ").append(ballData[2]).append(" ROW ").append(this.ballRowIndex).append(" COL ").append(this.ballColIndex).append(" length  ").append(sparseTable[(this.ballRowIndex * 7) + this.ballColIndex].length).toString());
                                    this.actors[4][4] = 0;
                                    this.sprites[2][0].setFrame(3);
                                    this.actors[idx][3] = 3;
                                    continue;
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        case 3:
                            bowlerSpin_update();
                            if (gameMode == 1 && !this.isReplay) {
                                if (isKey8Pressed() || isKey21Pressed()) {
                                    this.actors[idx][3] = 4;
                                    this.ballSpeedValue = this.ballVariant;
                                    refreshView(100);
                                    continue;
                                } else {
                                    continue;
                                }
                            } else if (gameMode == 0 && !this.isReplay) {
                                // After 10 frames, each further frame gives the computer a random
                                // chance to fix spin and speed.
                                this.actors[4][4]++;
                                if (this.actors[4][4] > 10 && randomRange(0, 5) == 0) {
                                    this.actors[4][4] = 0;
                                    this.actors[idx][3] = 4;
                                    prepareSpinBall();
                                    this.ballSpeedValue = this.ballVariant;
                                    this.ballSpeedSaved = this.ballLength;
                                    continue;
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        case 4:
                            updateSpinSelect();
                            if (gameMode == 1 && !this.isReplay) {
                                // In mode 1, key 3 arms the human bowler's special only when
                                // powerA is full, no out flag is pending and the bowler id is 78,
                                // 93 or 108.
                                if (isKey3Pressed() && this.powerA == 50 && !this.batterOut && !this.bowlerOut && (this.bowlerStats[bowlerIndex][0] == 78 || this.bowlerStats[bowlerIndex][0] == 93 || this.bowlerStats[bowlerIndex][0] == 108)) {
                                    this.bonusAwardedA = true;
                                    // While the special is armed, the target row is capped at 67,
                                    // and groundY follows it down.
                                    if (this.targetY > 67) {
                                        this.targetY = 67;
                                        this.groundY = 67;
                                    }
                                    System.out.println(new StringBuffer(" specialll ").append(this.bonusAwardedA).toString());
                                    if (this.sprites[1][0].getPhase() != 25) {
                                        this.sprites[1][0].setFrame(25);
                                    }
                                }
                                // An armed special counts as confirmation, so the delivery is
                                // released in the same frame that key 3 arms it.
                                if (isKey8Pressed() || isKey21Pressed() || this.bonusAwardedA) {
                                    System.out.println(" normall ");
                                    this.lastTargetX = this.targetX;
                                    this.groundY = this.targetY;
                                    // The spin value is scaled down by integer division before it
                                    // is subtracted. For example, a table value of 20 with
                                    // spinValue 10 gives 20 - 2 = 18.
                                    this.ballDeliveryOffset = stateTable[ballType][4] - (this.spinValue / 4);
                                    this.actors[idx][3] = 5;
                                    logLine(new StringBuffer(" &&  ").append(stateTable[ballType][4]).toString());
                                    this.actors[4][3] = 1;
                                    this.actors[4][4] = 0;
                                    setBowlerPosition();
                                    logLine("here zol");
                                    logLine("zooooooooooooooooooooooolllllllll");
                                    resetDeliveryTrack();
                                    prepareDelivery();
                                    loadBallData();
                                    this.ballSpinSaved = this.ballLength2;
                                    this.ballSpeedSaved = this.ballLength;
                                    logLine(new StringBuffer("  ARballBowledSpinProperty  ").append(this.ballSpinSaved).toString());
                                    logLine(new StringBuffer("  ARballBowledSpeedProperty ").append(this.ballSpeedSaved).toString());
                                    this.actors[2][3] = 2;
                                    updateTargetCell();
                                    // In mode 1, variant 5 always sets batterOut. A full meter is
                                    // spent only when the bowler's special delivery was armed.
                                    if (this.ballVariant == 5) {
                                        this.batterOut = true;
                                        if (this.bonusAwardedA && this.powerA == 50) {
                                            this.powerA = 0;
                                        }
                                    } else {
                                        this.batterOut = false;
                                    }
                                    if (batterSide == 2) {
                                        logLine(" SPINNNER  ");
                                        this.angleBase = codesG[12];
                                        setFrameAndReset(4, 12, this.angleBase);
                                    } else {
                                        this.angleBase = codesG[1];
                                        setFrameAndReset(4, 1, this.angleBase);
                                    }
                                    if (!this.batterOut) {
                                        logLine(" POPULATE HAWK ");
                                    }
                                    this.ballSpinValue = this.spinValue;
                                    refreshView(112);
                                    continue;
                                } else {
                                    continue;
                                }
                            } else if (gameMode == 0 && !this.isReplay) {
                                // The computer releases the delivery after more than 10 frames in
                                // spin selection.
                                this.actors[4][4]++;
                                if (this.actors[4][4] > 10) {
                                    this.actors[4][4] = 0;
                                    this.lastTargetX = this.targetX;
                                    this.groundY = this.targetY;
                                    logLine("  SPIN  SET>>>>>>>>>>>  ");
                                    prepareSpinDelivery();
                                    this.ballSpinSaved = this.ballLength2;
                                    this.ballDeliveryOffset = stateTable[ballType][4] - (this.spinValue / 4);
                                    this.actors[idx][3] = 5;
                                    logLine(new StringBuffer(" &&  ").append(stateTable[ballType][4]).toString());
                                    this.actors[4][3] = 1;
                                    this.actors[4][4] = 0;
                                    setBowlerPosition();
                                    logLine("zooooooooooooooooooooooolllllllll");
                                    this.actors[2][3] = 2;
                                    updateTargetCell();
                                    // In mode 0, variant 5 ends the batsman's innings only when
                                    // randomRange(0, 5) returns 0. Otherwise it is re-rolled to
                                    // randomRange(2, 4). A variant of 5 that survives into
                                    // ballSpeedValue therefore always goes with batterOut set.
                                    if (this.ballVariant == 5) {
                                        if (randomRange(0, 5) == 0) {
                                            this.batterOut = true;
                                            if (this.bonusAwardedB && this.powerB == 50) {
                                                this.powerB = 0;
                                            }
                                        } else {
                                            this.batterOut = false;
                                            this.ballVariant = randomRange(2, 4);
                                        }
                                    }
                                    this.ballSpeedValue = this.ballVariant;
                                    if (batterSide == 2) {
                                        logLine(" SPINNNER  ");
                                        this.angleBase = codesG[12];
                                        setFrameAndReset(4, 12, this.angleBase);
                                    } else {
                                        this.angleBase = codesG[1];
                                        setFrameAndReset(4, 1, this.angleBase);
                                    }
                                    if (!this.batterOut) {
                                        logLine(" POPULATE HAWK AI");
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
                            if (batterSide == 2) {
                                updatePacerBall_spinner();
                            }
                            if (batterSide == 0) {
                                updatePacerBall();
                            }
                            if (batterSide == 1) {
                                updatePacerBall();
                            }
                            // A ball that reaches the top edge untouched ends the delivery.
                            if (this.ballY <= 1) {
                                logLine(" NOT_ATTEMPTED >>>>>>>>>>>>>>>>>");
                                logLine("resetBowlerToNextBallState(10)");
                                resetBowlerState();
                            }
                            int ballSide = this.playerStats[this.ballIndex][2];
                            if (this.batterOut) {
                                applyShot(2);
                            }
                            boolean ballHit = checkBallInBatZone();
                            // A bowled or LBW ball cannot also register as a pad collision.
                            if (this.ballBowled || this.flagO) {
                                ballHit = false;
                            }
                            // A pad hit with no stroke range (0, 4 or -1) deflects the ball. An
                            // appeal (umpire frame 6, keeper animation 13) follows only for
                            // ballCount2 1, slot 0 or 1 and range 0, with no out flag pending.
                            if (ballHit && (ballRange == 4 || ballRange == 0 || ballRange == -1) && this.actors[1][3] != 1) {
                                logStatus("BALL BATSMAN COLLIDED >>>>>>>>>>>>>>>>>>>");
                                this.ballFlags[5] = 4;
                                this.actors[3][3] = 16;
                                if (ballCount2 == 1 && batsmanSlot < 2 && ballRange == 0 && !this.batterOut && !this.bowlerOut) {
                                    this.actors[4][3] = 3;
                                    this.sprites[1][0].setFrame(6);
                                    this.angleBase = codesG[13];
                                    setFrameAndReset(4, 13, this.angleBase);
                                    this.isWaitingUmpire = true;
                                }
                                logLine(new StringBuffer(" Xfactor ").append(this.ballX).append(" Yfactor+YElevation[targetRow][yOffset] ").append(this.ballY + this.batterRatings[batsmanSlot][this.ballColumn]).toString());
                            }
                            // A keeper that is moving to collect (state 2) makes the ball a wide
                            // candidate.
                            if (this.actors[0][3] == 2) {
                                logLine("here for wide");
                                this.actors[3][3] = 14;
                            }
                            // For side 1, a ball past the left limit must also be left of the
                            // batsman's x. For the other side, a ball past the right limit must
                            // also be right of it. A wide is called once, then isCustomized blocks
                            // repeats outside replays.
                            if (ballSide == 1) {
                                if (((this.ballX < rangesS[ballSide][0] && this.ballX < this.actors[2][1] && this.ballY < rangesS[ballSide][1]) || (this.ballX > rangesS[ballSide][2] && this.ballY < rangesS[ballSide][3])) && !this.batterOut && !this.isCustomized && this.actors[3][3] == 14) {
                                    logLine(" WIDE BALL LH///// ");
                                    applyShot(1);
                                    this.bowlerStats[bowlerIndex][15]++;
                                    if (!this.isReplay) {
                                        this.isCustomized = true;
                                    }
                                }
                                continue;
                            }
                            if (((this.ballX < rangesS[ballSide][0] && this.ballY < rangesS[ballSide][1]) || (this.ballX > rangesS[ballSide][2] && this.ballX > this.actors[2][1] && this.ballY < rangesS[ballSide][3])) && !this.batterOut && !this.isCustomized && this.actors[3][3] == 14) {
                                logLine(" WIDE BALL RH ///// ");
                                applyShot(1);
                                this.bowlerStats[bowlerIndex][15]++;
                                if (!this.isReplay) {
                                    this.isCustomized = true;
                                }
                            }
                            continue;
                        }
                        case 7: {
                            int step = 0;
                            int shotAngle = getShotAngle(batsmanState);
                            ballScreenX = this.ballX;
                            ballScreenY = this.ballY;
                            startBallMotion(shotAngle);
                            if (this.fielderIdle) {
                                updateFielders();
                            }
                            updateBallPosition();
                            // The return values are ignored here. The calls only run the checks'
                            // own effects while flagFA is clear.
                            if (!this.flagFA) {
                                isSix();
                                isFour();
                            }
                            continue;
                        }
                        case 11: {
                            updateBallInAir();
                            this.bonusRuns += this.ballBaseX;
                            int angle = computeAngle();
                            int elevation = this.ballHistory[batsmanSlot][this.ballRow] + elevationOffsets[0];
                            long limit = this.ballDistance / 2L;
                            // The flight splits at half the stored distance, or at a third of it
                            // when the angle is strictly between 0 and 200. bonusRuns grows by
                            // ballBaseX each frame. For example, with ballDistance 480 and
                            // ballBaseX 16, the limit is 240 or 160, reached after 15 or 10
                            // frames.
                            if (angle > 0 && angle < 200) {
                                limit = this.ballDistance / 3L;
                            }
                            if (this.bonusRuns > limit) {
                                logLine(new StringBuffer("   yElevation    ").append(elevation).toString());
                                // Past the limit, the height entry rises by 5 per frame while the
                                // elevation is at or below zero and the ball has not bounced. On
                                // the first frame with a positive elevation, hasBallBounced is
                                // set. From then on the entry always falls by 3.
                                if (elevation <= 0 && !this.hasBallBounced) {
                                    if (!this.hasBallBounced) {
                                        this.ballHistory[batsmanSlot][this.ballRow] += 5;
                                        this.followBall = false;
                                    }
                                } else {
                                    this.ballHistory[batsmanSlot][this.ballRow] -= 3;
                                    this.followBall = true;
                                    this.hasBallBounced = true;
                                }
                            } else {
                                this.followBall = true;
                                this.ballHistory[batsmanSlot][this.ballRow] -= 3;
                            }
                            // A hit during outcome stage 1 holds the camera. delayFrames is
                            // incremented in the same frame, so it passes 1 on the following
                            // frame. At that point the lock clears and the ball moves to state 12.
                            if (hitsTarget() && this.ballOutcomeStage == 1) {
                                this.cameraLocked = true;
                            }
                            if (this.cameraLocked) {
                                this.delayFrames++;
                                if (this.delayFrames > 1) {
                                    this.delayFrames = 0;
                                    this.cameraLocked = false;
                                    if (this.ballOutcomeStage == 1) {
                                        this.actors[3][3] = 12;
                                    }
                                }
                            }
                            continue;
                        }
                        case 13:
                            updateLbwBall();
                            // The first frame nudges the height entry down by 1 and latches flagK.
                            // After that, the entry climbs by 3 per frame while it is negative.
                            // For example, -1 becomes 2 and stops.
                            if (this.ballHistory[batsmanSlot][this.ballRow] > -300 && !this.flagK) {
                                this.ballHistory[batsmanSlot][this.ballRow]--;
                                this.flagK = true;
                            } else if (this.flagK && this.ballHistory[batsmanSlot][this.ballRow] < 0) {
                                this.ballHistory[batsmanSlot][this.ballRow] += 3;
                            }
                            if (this.dismissalCode != 2 && !this.isReplay && this.sprites[1][0].getFrame() == 7 && this.isWaitingUmpire) {
                                this.isWaitingUmpire = false;
                                this.dismissalCode = 2;
                                setSpriteFrame(6, this.dismissalCode, this.dismissalCode);
                            }
                            if (!this.batterOut && !this.bowlerOut || this.ballFlags[2] != 0 || this.isReplay) {
                                continue;
                            }
                            resetBowlerState();
                            continue;
                        case 15:
                            updateCaughtBall();
                            ballScreenX = this.ballX;
                            ballScreenY = this.ballY;
                            continue;
                        case 16:
                            updateDeflectedBall();
                            // The deflected ball's height entry drops by 7 per frame until it is
                            // no longer above -40, then climbs back by 7 while it is negative.
                            // Starting from 0, it goes down to -42 and returns to 0. On the
                            // turning frame, flagK is set and the first climb happens in that same
                            // frame.
                            if (this.ballHistory[batsmanSlot][this.ballRow] > -40 && !this.flagK) {
                                this.ballHistory[batsmanSlot][this.ballRow] -= 7;
                                logLine(new StringBuffer("  ").append(this.ballHistory[batsmanSlot][this.ballRow]).toString());
                            } else {
                                this.flagK = true;
                            }
                            if (this.flagK && this.ballHistory[batsmanSlot][this.ballRow] < 0) {
                                this.ballHistory[batsmanSlot][this.ballRow] += 7;
                            }
                            if (this.dismissalCode != 6 && this.sprites[1][0].getFrame() == 6 && this.isWaitingUmpire) {
                                this.isWaitingUmpire = false;
                                this.dismissalCode = 6;
                                setSpriteFrame(6, this.dismissalCode, this.dismissalCode);
                            }
                            if (this.ballFlags[5] == 0 && this.dismissalCode != 6) {
                                logLine("resetBowlerToNextBallState(11)");
                                resetBowlerState();
                            }
                            if (this.dismissalCode == 6 && this.sprites[1][0].getFrame() == 7) {
                                resetBowlerState();
                            }
                            continue;
                        case 17:
                            updateBoundaryBall();
                            // Before catchAttempt is latched, the entry falls by 2 per frame. Once
                            // it drops below -3 it climbs by 3 while negative. Starting from 0,
                            // the sequence is 0, -2, -4, then -1 in the same frame, then 2.
                            if (!this.catchAttempt) {
                                this.ballHistory[batsmanSlot][this.ballRow] -= 2;
                                logLine(" UUPPPPPPPPPPPPPPPPPP");
                            }
                            if (!this.catchAttempt && this.ballHistory[batsmanSlot][this.ballRow] < -3) {
                                this.catchAttempt = true;
                            }
                            if (this.catchAttempt && this.ballHistory[batsmanSlot][this.ballRow] < 0) {
                                this.ballHistory[batsmanSlot][this.ballRow] += 3;
                            }
                            // ballFlags[6] reaching 0 ends the boundary roll. Four is tested
                            // before six, so only one of applyShot(5) and applyShot(6) runs. All
                            // actors are then sent back to their start states and positions.
                            if (this.ballFlags[6] == 0) {
                                this.flagFz = true;
                                cameraClamped = true;
                                logLine(" ^^^^^^^^^^^^ boundary speed zero");
                                if (isFour()) {
                                    logLine(new StringBuffer("  checkFourRuns()  ").append(this.scrollX).toString());
                                    applyShot(5);
                                    logStatus(" setBallProperty(FOUR_RUN);  ");
                                } else if (isSix()) {
                                    applyShot(6);
                                    logStatus(" setBallProperty(SIX_RUNS_RUN);  ");
                                }
                                this.actors[2][3] = 13;
                                this.actors[6][3] = 13;
                                batsmanState = 0;
                                // These coordinates equal the initial values of batsmanX/batsmanY
                                // (68, 54) and bowlerX/bowlerY (104, 140). The next delivery
                                // therefore starts from the same spots as the first.
                                this.actors[2][1] = 68;
                                this.actors[2][2] = 54;
                                this.actors[6][1] = 104;
                                this.actors[6][2] = 140;
                                this.sprites[batIndex][0].setFrame(30);
                                this.sprites[batIndex][1].setFrame(25);
                                this.sprites[altSlot][0].setFrame(30);
                                this.sprites[altSlot][1].setFrame(25);
                                this.actors[3][3] = 18;
                                if (randomRange(0, 4) == 1) {
                                    this.sprites[1][0].setFrame(4);
                                }
                                this.sprites[4][0].setFrame(0);
                                this.scrollX = 0;
                                this.scrollY2 = 0;
                                // The camera is recentred on centerX2/centerY2, offset by 64 and
                                // 80, after the scroll offsets are zeroed.
                                cameraX = this.centerX2 - 64;
                                cameraY = this.centerY2 - 80;
                            }
                            continue;
                        case 19:
                            // After more than 50 frames in state 19, ball, bowler and batsman all
                            // go back to state 0.
                            this.actors[3][4]++;
                            if (this.actors[3][4] > 50) {
                                this.actors[3][4] = 0;
                                logStatus(" BAcK TO IDLE");
                                this.actors[3][3] = 0;
                                this.actors[4][3] = 0;
                                this.actors[2][3] = 0;
                                batsmanState = 0;
                                this.sprites[batIndex][0].setFrame(byteCodes[batsmanState][0]);
                            }
                            continue;
                        default:
                            continue;
                    }
                case 4:
                    switch (this.actors[idx][3]) {
                        case 0:
                            isOverBatter_pending();
                            continue;
                        case 5: {
                            boolean collided = isOverBatter();
                            logStatus(new StringBuffer(" &&&&&&&&&&&&  ballCollideWithBowler ").append(collided).toString());
                            // A bowler run-out starts only after outcome stage 2 and contact with
                            // the ball. The frame comes from categoryRows for the current skin:
                            // column 4 while running, column 3 otherwise.
                            if (collided && this.ballOutcomeStage == 2) {
                                this.actors[4][3] = 6;
                                if (this.flagH) {
                                    this.sprites[1][0].setFrame(categoryRows[this.playerSkinIndex][4]);
                                } else {
                                    this.sprites[1][0].setFrame(categoryRows[this.playerSkinIndex][3]);
                                }
                                this.sprites[4][0].setFrame(0);
                                this.actors[3][3] = 20;
                            }
                            continue;
                        }
                        case 6:
                            logStatus(new StringBuffer("        here in BOWLER_WITH_BALL     ").append(this.sprites[1][0].getFrame()).toString());
                            if (this.flagH) {
                                // iconMode makes the icon switch to frame 2 only once per run.
                                if (this.sprites[1][0].getFrame() == 1 && this.iconMode != 1) {
                                    this.iconMode = 1;
                                    this.sprites[3][1].setFrame(2);
                                }
                                if (this.sprites[1][0].getFrame() == 2) {
                                    logStatus("here in ******** BOWLER_WITH_BALL to STUMPppppppppppppppppp");
                                    this.actors[4][3] = 7;
                                    // Runner state 6 means a third-umpire call with its own random
                                    // roll. Otherwise the run-out is given directly below.
                                    if (this.actors[2][3] == 6) {
                                        this.isThirdUmpireRequest = true;
                                        logStatus("here in Call Third umpire");
                                        short runResult = randomRange(0, 1);
                                        if (this.batsmanSkill == 2) {
                                            runResult = randomRange(0, 4);
                                        }
                                        if (!(this.actors[3][3] == 8) && runResult == 0) {
                                            this.wicketCount++;
                                            this.flagJy = true;
                                            if (gameMode == 1 && !this.bonusAwardedA) {
                                                this.powerA += 50;
                                                if (this.powerA > MAX_POWER) {
                                                    this.powerA = MAX_POWER;
                                                }
                                            } else if (gameMode == 0 && !this.bonusAwardedB) {
                                                this.powerB += 50;
                                                if (this.powerB > MAX_POWER) {
                                                    this.powerB = MAX_POWER;
                                                }
                                            }
                                            // This third-umpire path maps parity the opposite way
                                            // to the keeper's third-umpire path: even runs mark
                                            // ballIndex here, not awaySlot.
                                            if (this.ballRuns % 2 == 0) {
                                                this.playerStats[this.ballIndex][15] = 1;
                                                this.playerStats[this.ballIndex][17] = 4;
                                            } else {
                                                this.playerStats[this.awaySlot][15] = 1;
                                                this.playerStats[this.awaySlot][17] = 4;
                                            }
                                        }
                                        this.actors[3][3] = 8;
                                        continue;
                                    }
                                    logStatus("here in bowler run out");
                                    this.isWaitingUmpire = true;
                                    if (!(this.actors[3][3] == 8)) {
                                        this.wicketCount++;
                                        if (gameMode == 1) {
                                            this.batterBonusCount++;
                                        }
                                        if (gameMode == 1 && !this.bonusAwardedA) {
                                            this.powerA += 50;
                                            if (this.powerA > MAX_POWER) {
                                                this.powerA = MAX_POWER;
                                            }
                                        } else if (gameMode == 0 && !this.bonusAwardedB) {
                                            this.powerB += 50;
                                            if (this.powerB > MAX_POWER) {
                                                this.powerB = MAX_POWER;
                                            }
                                        }
                                        // Same parity rule as the keeper run-out, but inverted.
                                        // Runner states other than 11 and 12 give ballIndex on
                                        // even runs, and states 11 or 12 give awaySlot on even
                                        // runs.
                                        if (this.actors[2][3] != 12 && this.actors[2][3] != 11) {
                                            if (this.ballRuns % 2 == 0) {
                                                this.playerStats[this.ballIndex][15] = 1;
                                                this.playerStats[this.ballIndex][17] = 4;
                                            } else {
                                                this.playerStats[this.awaySlot][15] = 1;
                                                this.playerStats[this.awaySlot][17] = 4;
                                            }
                                        } else if (this.ballRuns % 2 == 0) {
                                            this.playerStats[this.awaySlot][15] = 1;
                                            this.playerStats[this.awaySlot][17] = 4;
                                        } else {
                                            this.playerStats[this.ballIndex][15] = 1;
                                            this.playerStats[this.ballIndex][17] = 4;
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
                            if (this.dismissalCode != 2 && this.isWaitingUmpire && (this.sprites[1][0].getFrame() == 8 || this.sprites[1][0].getFrame() == 9)) {
                                logStatus("here in bowler stumps call out");
                                this.isWaitingUmpire = false;
                                this.dismissalCode = 2;
                                setSpriteFrame(6, this.dismissalCode, this.dismissalCode);
                            }
                            if (this.dismissalCode != 8 && this.isThirdUmpireRequest && isThirdUmpireRequest && (this.sprites[1][0].getFrame() == 8 || this.sprites[1][0].getFrame() == 9)) {
                                logStatus("here in bowler stumps call third umpire");
                                this.isThirdUmpireRequest = false;
                                this.dismissalCode = 8;
                                setSpriteFrame(6, this.dismissalCode, this.dismissalCode);
                            }
                            // Same guards as the keeper reset: no wide, no pending or shown
                            // decision, no boundary.
                            if (!this.sprites[1][0].isFinishedAt(this.animFrame) && !this.isCustomized && this.actors[1][3] != 1 && this.dismissalCode != 2 && this.dismissalCode != 8 && !isSix() && !isFour() && !this.isWaitingUmpire) {
                                logStatus("resetBowlerToNextBallState(8888888888888)");
                                resetBowlerState();
                            }
                            continue;
                        default:
                            continue;
                    }
                case 5: {
                    int stateCode = this.actors[idx][3];
                    // Each frame, the current dismissal code is replaced by its gridCodes entry.
                    // Code 7 has no case, so it is left unchanged.
                    switch (this.dismissalCode) {
                        case 0:
                            this.dismissalCode = gridCodes[0];
                            continue;
                        case 1:
                            this.dismissalCode = gridCodes[1];
                            // With an umpire decision pending in code 1, the next ball starts once
                            // the decision sprite reaches frame 3.
                            if (this.sprites[6][0].getFrame() == 3 && this.hasUmpireReview) {
                                resetBowlerState();
                            }
                            continue;
                        case 2:
                            this.dismissalCode = gridCodes[2];
                            continue;
                        case 3:
                            this.dismissalCode = gridCodes[3];
                            continue;
                        case 4:
                            this.dismissalCode = gridCodes[4];
                            continue;
                        case 5:
                            this.dismissalCode = gridCodes[5];
                            continue;
                        case 6:
                            this.dismissalCode = gridCodes[6];
                            continue;
                        case 8:
                            this.dismissalCode = gridCodes[8];
                            // A third-umpire verdict moves to screen 30 once the decision sprite
                            // reaches frame 7, with nextScreen2 set to 1.
                            if (this.sprites[6][0].getFrame() == 7 && this.hasUmpireReview) {
                                this.flagJy = false;
                                nextScreen2 = 1;
                                SCREEN = 30;
                                this.cameraShift = 0;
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
                            if (this.bowlerY > 71) {
                                this.bowlerY -= 4;
                                continue;
                            } else {
                                this.actors[6][3] = 6;
                                this.batsmanPoseEnd = 21;
                                this.sprites[batIndex][1].setFrame(byteCodes[this.batsmanPoseEnd][0]);
                                this.sprites[altSlot][1].setFrame(byteCodes[this.batsmanPoseEnd][0]);
                                continue;
                            }
                        case 6:
                            if (this.bowlerY > 51) {
                                this.bowlerY -= 4;
                                continue;
                            } else {
                                this.flagH = false;
                                this.batsmanPoseEnd = 28;
                                this.sprites[batIndex][1].setFrame(byteCodes[this.batsmanPoseEnd][0]);
                                this.sprites[altSlot][1].setFrame(byteCodes[this.batsmanPoseEnd][0]);
                                this.actors[6][3] = 7;
                                continue;
                            }
                        case 11:
                            if (this.bowlerY < 120) {
                                this.bowlerX += 2;
                                this.bowlerY += 4;
                                continue;
                            } else {
                                this.flagH = false;
                                this.actors[6][3] = 12;
                                this.batsmanPoseEnd = 19;
                                this.sprites[batIndex][1].setFrame(byteCodes[this.batsmanPoseEnd][0]);
                                this.sprites[altSlot][1].setFrame(byteCodes[this.batsmanPoseEnd][0]);
                                continue;
                            }
                        case 12:
                            if (this.bowlerY < 140) {
                                this.bowlerY += 4;
                                continue;
                            } else {
                                this.flagH = false;
                                this.batsmanPoseEnd = 27;
                                this.sprites[batIndex][1].setFrame(byteCodes[this.batsmanPoseEnd][0]);
                                this.sprites[altSlot][1].setFrame(byteCodes[this.batsmanPoseEnd][0]);
                                this.actors[6][3] = 7;
                                logLine(" BATSMAN_REACHED_CREASE ");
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

}
