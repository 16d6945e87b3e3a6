import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements LookupTables {
    public Bowler bowler;
    public static int SCREEN = 0;
    public static int lastScreen = 0;
    public static int ballCount;
    public static int menuIndex = 0;
    public static int pageIndex = 0;
    public static int nextScreen = 0;
    private Background[] backgrounds;
    private Background[] loadedData;
    public Sprite2[][] sprites;
    public Sprite[] sprites2;
    public static int playState;
    public int[] ballFlags = new int[7];
    public static int lastChoice = 0;
    public static int otherChoice = 1;
    public static int bowlerIndex = 0;
    public static int lastBowler = -1;
    public int ballCounter = 0;
    public int awayTeam = 1;
    public int[][] ballStates = new int[15][8];
    public int[][] bowlerLimits = new int[15][12];
    public int[][] alternateLineupStats = new int[15][8];
    public int[][] bowlerFlags = new int[15][12];
    public int[][] batStats = new int[15][batStatColumns];
    public int[][] bowlStats = new int[15][ballStatColumns];
    public static byte gameMode = 0;
    public static int gameType = -1;
    public boolean ballReady = false;
    public boolean followBall;
    public int[][] actors;
    public int resetX = 0;
    public int resetY = 0;
    private byte formationIndex = 0;
    public int frameCounter = 0;
    private int animFrame = 0;
    public boolean flagSet = false;
    public static int defaultCount = 5;
    public byte ballIndex = 0;
    public byte awaySlot = 1;
    public byte wicketCount = 0;
    public int elevation = 0;
    public int filterLevel = 1;
    public int dismissalCode = 0;
    public static int nextScreen2 = 0;
    public static int cameraX = 0;
    public static int cameraY = 0;
    public boolean cameraLocked;
    public int ballAngle = 0;
    public int ballBaseX = 16;
    public int frameTicks = 0;
    public int driftX = 0;
    public int driftY = 0;
    public int driftStartX = 0;
    public int driftStartY = 0;
    private byte cameraPhase = 0;
    public int leftKeySprite = -1;
    public int pendingB = -1;
    public int itemCount = 0;
    public int dotCount = 0;
    public int scrollX;
    public int scrollY2 = 0;
    public int prevViewX;
    public int prevViewY = 0;
    public boolean ballInAir;
    public int crowdMode = 0;
    public int angle2 = 90;
    public int centerX = 0;
    public int centerY = 0;
    public int radius = 0;
    public static boolean cameraClamped = false;
    public int iconMode = 0;
    public int pressCount = 0;
    public boolean keepChoice = false;
    public int choiceA = 0;
    public int choiceB = 0;
    public int batsmanSkill = 0;
    public int isSpecial = 0;
    public int option4 = 0;
    public int option5 = 0;
    public int rollCount = 0;
    public int maxThrows = 5;
    public int coinResult = 0;
    public int scrollPos = 0;
    public boolean hasPending = false;
    public int lastChoice2 = -1;
    public int choiceTicks = 0;
    public byte defaultSetting = 0;
    public int batterBonusCount = 0;
    public int offsetX2 = 0;
    public int offsetY2 = 0;
    public static int cameraX2;
    public static int cameraY2;
    public static int cellWidth = 8;
    public static int cellHeight = 8;
    private int ballRange1 = 0;
    private int centerX2 = 0;
    private int centerY2 = 0;
    public int ballX2 = 0;
    public int ballY2 = 0;

    /**
     * Resets shared screen state, then does the setup for whichever screen SCREEN now names. Call
     * it after changing SCREEN. lastScreen is written last, so while the switch runs it still
     * holds the screen being left.
     */
    public void updateScreen() {
        // menuIndex survives only into screen 24, which sets its own starting row below. Every
        // other screen opens with the first row selected.
        if (SCREEN != 24) {
            menuIndex = 0;
        }
        // nextScreen is cleared first so a screen that does not set it keeps no target from the
        // screen before.
        nextScreen = 0;
        loadedData = null;
        bowler.reset();
        refreshView(555);
        switch (SCREEN) {
            case 0:
                leftKeySprite = -1;
                pendingB = -1;
                break;
            case 1:
                setSoftKeyMode(3);
                break;
            case 3:
                pageIndex = 0;
                bowler.setMode((byte) 0);
                leftKeySprite = -1;
                pendingB = -1;
                setSoftKeyMode(1);
                break;
            case 4:
                isSpecial = 0;
                gameType = -1;
                ((BaseCanvas) this).setDelay(100);
                itemCount = 5;
                nextScreen = 268;

                for (int i = 0; i < itemCount; i++)
                    this.sprites[5][i].setAnimation(0);

                setSoftKeyMode(1);
                break;
            case 5:
                nextScreen = 257;

                // Rerolls otherChoice until it differs from lastChoice, so the two sides never
                // show the same choice. If they already differ, otherChoice is kept unchanged.
                while (lastChoice == otherChoice) {
                    otherChoice = randomRange(0, 2);
                    if (otherChoice != lastChoice) {
                        break;
                    }
                }

                this.sprites[5][5].setAnimation(5 + lastChoice);
                this.sprites[5][6].setAnimation(5 + otherChoice);
                this.keepChoice = false;
                this.pressCount = 0;
                setSoftKeyMode(2);
                break;
            case 6:
                gameType = -1;
                isSpecial = 0;
                itemCount = 2;
                nextScreen = 1;

                for (int i = 0; i < itemCount; i++) this.sprites[5][i].setAnimation(0);

                setSoftKeyMode(2);
                break;
            case 7:
                nextScreen = 2;
                setSoftKeyMode(6);
                break;
            case 8:
                itemCount = 2;
                nextScreen = 3;

                for (int i = 0; i < this.itemCount; i++) {
                    this.sprites[5][i].setAnimation(0);
                }

                setSoftKeyMode(2);
                break;
            case 10:
                nextScreen = 4;
                setSoftKeyMode(6);
                break;
            case 11:
                nextScreen = 5;
                setSoftKeyMode(3);
                break;
            case 12:
                if (gameType == 0) {
                    itemCount = 4;
                } else {
                    itemCount = 6;
                }

                nextScreen = 268;

                for (int i = 0; i < this.itemCount; i++) {
                    this.sprites[5][i].setAnimation(0);
                }

                setSoftKeyMode(1);
                break;
            case 13:
            case 50:
                frameCounter = 0;
                leftKeySprite = -1;
                pendingB = -1;
                break;
            case 14:
                setSoftKeyMode(0);
                ResourceLoader.releaseMemory();
                break;
            case 18:
                setSoftKeyMode(1);
                break;
            case 21:
                loadedData = ResourceLoader.loadBackgrounds(22528);
                nextScreen = 259;
                setSoftKeyMode(1);
                break;
            case 22:
                nextScreen = 256;
                loadedData = ResourceLoader.loadBackgrounds(22528);
                setSoftKeyMode(1);
                break;
            case 23:
                nextScreen = 256;
                hasPending = false;
                scrollPos = 0;
                setSoftKeyMode(6);
                break;
            case 24:
                nextScreen = 258;
                flagSet = false;
                // The cursor starts past the first entries once wickets have fallen. For example,
                // wicketCount 2 gives menuIndex 3; no wickets gives 0.
                menuIndex = wicketCount > 0 ? 1 + wicketCount : 0;
                setSoftKeyMode(1);
                break;
            case 25:
                nextScreen = 266;
                setSoftKeyMode(1);
                break;
            case 26:
                loadedData = ResourceLoader.loadBackgrounds(22528);

                if (gameMode == 0) {
                    // Pick an eligible bowler automatically
                    while (true) {
                        // A new pick is needed when the current bowler is the previous one, has
                        // column 4 set to 1, or has column 13 equal to filterLevel. It is also
                        // needed when lastBowler is -1, in which case any eligible pick is
                        // accepted.
                        if (bowlerIndex == lastBowler || bowlStats[bowlerIndex][4] == 1 || bowlStats[bowlerIndex][13] == this.filterLevel || lastBowler == -1) {
                            logMessage(new StringBuffer("checkoppFirstPriorityBowlerEligible(0)").append(countActiveFielders(0)).toString());

                            // When countActiveFielders(0) holds, the pick comes from this team's
                            // row of thirdTable. Otherwise any of the squad indices from
                            // randomRange(0, 10) may come up.
                            if (countActiveFielders(0)) {
                                short bowlerSlot = randomRange(0, 4);
                                bowlerIndex = LookupTables.thirdTable[awayTeam][bowlerSlot];
                            } else {
                                bowlerIndex = randomRange(0, 10);
                            }

                            // The same three tests as above. The loop only exits once the drawn
                            // bowler passes all of them.
                            if (bowlerIndex == lastBowler || bowlStats[bowlerIndex][4] == 1 || bowlStats[bowlerIndex][13] == this.filterLevel) {
                                continue;
                            }
                        }

                        logMessage(new StringBuffer("currentBowler").append(bowlerIndex).toString());
                        leftKeySprite = -1;
                        pendingB = -1;
                        break;
                    }
                } else {
                    nextScreen = 264;
                    lastChoice2 = -1;
                    choiceTicks = 0;
                    collectSelectableStages();
                    setSoftKeyMode(1);
                }
                break;
            case 27:
                nextScreen = 265;
                resetY = 0;
                resetX = 0;
                setSoftKeyMode(1);
                break;
            case 28:
                nextScreen = 267;
                setSoftKeyMode(1);
                break;
            case 29:
                // Reduces the roll to 0 or 1.
                coinResult = randomRange(1, 10) % 2;
                this.sprites[5][5].setAnimation(5 + awayTeam);
                setSoftKeyMode(1);
                break;
            case 30:
                debugMessage(new StringBuffer("(groundWidth>>1)").append(ballRange1 >> 1).toString());
                debugMessage(new StringBuffer("checkelevation").append(elevation).toString());
                debugMessage(new StringBuffer("here in Six ").append(isSix()).toString());

                switch (nextScreen2) {
                    case 1:
                        // Every outcome on this path except dismissalCode 8 switches the bowler to
                        // mode 1.
                        if (dismissalCode != 8) {
                            bowler.setMode((byte) 1);
                        }
                        switch (dismissalCode) {
                            case 8:
                                // The bonus counts only in gameMode 1, and only if either current
                                // batter has column 15 set to 1.
                                if ((batStats[ballIndex][15] == 1 || batStats[awaySlot][15] == 1) && gameMode == 1) {
                                    batterBonusCount++;
                                }
                                break;
                        }
                        break;
                }
                setSoftKeyMode(8);
                break;
            case 31:
                nextScreen = 135;

                choiceA = 0;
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
                defaultCount = 5;

                setSoftKeyMode(2);
                break;
            case 32:
                defaultSetting = formationIndex;
                setSoftKeyMode(2);
                break;
            case 33:
                defaultSetting = formationIndex;
                onInningsStart();
                loadFieldingPlans();
                setSoftKeyMode(1);
                break;
            case 34:
                setSoftKeyMode(3);
                break;
            case 35:
                itemCount = 2;
                nextScreen = 3;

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
                nextScreen = 260;
                if (gameMode == 1) {
                    setSoftKeyMode(2);
                } else {
                    setSoftKeyMode(1);
                }
                break;
            case 41:
                frameCounter = 0;
                leftKeySprite = -1;
                pendingB = -1;
                break;
            case 42:
                this.sprites[5][5].setAnimation(5 + ballCounter);
                setSoftKeyMode(1);
                break;
            case 44:
                itemCount = 2;
                nextScreen = 35;
                for (int i = 0; i < this.itemCount; i++) {
                    this.sprites[5][i].setAnimation(0);
                }
                setSoftKeyMode(2);
                break;
            case 45:
                nextScreen = 266;
                setSoftKeyMode(6);
                break;
            case 46:
                nextScreen = 267;
                setSoftKeyMode(6);
                break;
            case 47:
                nextScreen = 40;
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
                menuIndex = 0;
                itemCount = 3;
                nextScreen = 328;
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
            drawTextAt(g, getText(73), 64, 80, 17, 0, 3);
            // dotCount cycles 0, 1, 2, 3, 0, so 0 to 3 dots are shown. It never exceeds 3, which
            // keeps substring inside "...".
            drawTextAt(g, "...".substring(0, this.dotCount), 83, 80, 20, 0, 3);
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
     * corner. scrollX/scrollY2 are the view's offset from its resting place, centerX2 - 64 and
     * centerY2 - 80.
     */
    public void updateCamera(int targetX, int targetY) {
        getTargetX(playState);
        int angle = computeAngle();

        // The offsets 64 and 80 are half of the 128×160 view. Subtracting them puts the tracked
        // point in the middle of the screen.
        if (this.cameraPhase != -1) {
            this.centerX = cellWidth * cameraX2 >> 1;
            this.centerY = cellWidth * cameraY2 >> 1;

            if (this.cameraPhase == 0) {
                cameraX = this.scrollX = this.ballX2 - 64;
                cameraY = this.scrollY2 = this.ballY2 - 80;
                this.scrollX = cameraX - (this.centerX2 - 64);
                this.scrollY2 = cameraY - (this.centerY2 - 80);

            } else if (this.cameraPhase == 1) {
                // Move the view outward from the ground's centre until it reaches the orbit radius
                int distanceFromCamera = this.distance(this.centerX, this.centerY, this.ballX2, this.ballY2);
                // The orbit keeps the direction from the ground's centre to the ball, so the sweep
                // starts where the ball is.
                this.angle2 = angleBetween(this.centerX, this.centerY, this.ballX2, this.ballY2);
                // The orbit radius stays 164 px inside the ground's half-width. For example,
                // cellWidth 8 and cameraX2 100 give centerX 400 and radius 236.
                int maxDistance = this.centerX - 64 - 100;
                // Moves 10 px further out each frame until the radius is reached, then switches to
                // the orbit phase.
                distanceFromCamera += 10;
                if (distanceFromCamera > maxDistance) {
                    this.cameraPhase = 2;
                    distanceFromCamera = maxDistance;
                }

                this.ballX2 = this.centerX + cosScaled(distanceFromCamera, this.angle2);
                this.ballY2 = this.centerY + sinScaled(distanceFromCamera, this.angle2);
                cameraX = this.scrollX = this.ballX2 - 64;
                cameraY = this.scrollY2 = this.ballY2 - 80;
                this.scrollX = cameraX - (this.centerX2 - 64);
                this.scrollY2 = cameraY - (this.centerY2 - 80);

            } else if (this.cameraPhase == 2) {
                // Orbit around the ground's centre
                this.centerX = cellWidth * cameraX2 >> 1;
                this.centerY = cellWidth * cameraY2 >> 1;
                // Same radius as maxDistance in phase 1, so the orbit continues from where the
                // outward move stopped.
                this.radius = this.centerX - 64 - 100;

                // One degree per frame, wrapping from 0 back to 359.
                this.angle2--;

                if (this.angle2 < 0) {
                    this.angle2 = 359;
                }

                cameraX = this.scrollX = this.centerX + cosScaled(this.radius, this.angle2) - 64;
                cameraY = this.scrollY2 = this.centerY + sinScaled(this.radius, this.angle2) - 80;
                // The orbit ends on reaching 91 degrees, then phase 3 slides the view to rest.
                if (this.angle2 == 91) {
                    this.cameraPhase = 3;
                }

                this.scrollX = cameraX - (this.centerX2 - 64);
                this.scrollY2 = cameraY - (this.centerY2 - 80);

            } else if (this.cameraPhase == 3) {
                // Moves down 10 px per frame but only 1 px per frame sideways. The vertical
                // overshoot is clamped below.
                cameraY += 10;
                this.scrollY2 += 10;

                if (cameraX > centerX2 - 64) {
                    cameraX--;
                } else if (cameraX < centerX2 - 64) {
                    cameraX++;
                }

                if (cameraY > centerY2 - 80) {
                    scrollY2 = 0;
                    cameraY = centerY2 - 80;
                }

                // The sweep ends only when both axes sit exactly at rest. Camera control is then
                // handed back, and the screen changes to 26 after the fielding plans load.
                if (cameraX == centerX2 - 64 && cameraY == centerY2 - 80) {
                    this.cameraPhase = -1;
                    bowler.reset();
                    loadFieldingPlans();
                    SCREEN = 26;
                    this.leftKeySprite = -1;
                    this.pendingB = -1;
                }

                this.scrollX = cameraX - (this.centerX2 - 64);
                this.scrollY2 = cameraY - (this.centerY2 - 80);
            }

            return;
        }
        // From here on, scrollX/scrollY2 are reused: first as this frame's movement, then as the
        // running total.
        this.prevViewX = this.scrollX;
        this.prevViewY = this.scrollY2;
        // Actor state 7 moves the view along angle by ballFlags[0]. When the ball is in the air,
        // the height from depthSpec is subtracted so the view rises with it.
        if (this.actors[3][3] == 7) {
            this.scrollX = cosScaled(this.ballFlags[0], angle);
            if (this.ballInAir) {
                this.scrollY2 = sinScaled(this.ballFlags[0], angle) - LookupTables.depthSpec[this.crowdMode][2];
            } else {
                this.scrollY2 = sinScaled(this.ballFlags[0], angle);
            }
        } else if (this.actors[3][3] == 11) {
            this.frameTicks++;
            this.scrollX = cosScaled(this.ballBaseX, this.ballAngle);
            if (this.followBall) {
                this.scrollY2 = sinScaled(this.ballBaseX, this.ballAngle);
            } else {
                this.scrollY2 = sinScaled(this.ballBaseX, this.ballAngle);
            }
            // The drift is added only once frameTicks reaches its start tick, separately for each
            // axis.
            if (this.frameTicks >= this.driftStartX) {
                this.scrollX += this.driftX;
            }

            if (this.frameTicks >= this.driftStartY) {
                this.scrollY2 += this.driftY;
            }
        }
        // While unclamped, the frame's movement is applied to the camera and added to the running
        // offset. Once clampCamera has set cameraClamped, movement is discarded and the offset is
        // kept.
        if (!cameraClamped) {
            cameraX += this.scrollX;
            cameraY += this.scrollY2;
            this.scrollX += this.prevViewX;
            this.scrollY2 += this.prevViewY;
        } else {
            this.scrollX = this.prevViewX;
            this.scrollY2 = this.prevViewY;
        }
    }

    public void paintWorld(Graphics g) {
        // Camera movement is skipped in play states 11 and 12 and while cameraLocked is set.
        // Outside actor states 7 and 11 it runs only during the intro sweep.
        if ((this.actors[3][3] == 7 || this.actors[3][3] == 11 || this.cameraPhase != -1) && playState != 12 && playState != 11 && !this.cameraLocked) {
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
     * Keeps the 128×160 view inside a world of cellWidth*cameraX2 by cellHeight*cameraY2 pixels.
     * For example, a world 800 wide gives a maximum cameraX of 672. Resting exactly on an edge
     * also sets cameraClamped.
     */
    public void clampCamera(int newX, int newY) {
        if (cameraX < 0) {
            cameraX = 0;
            cameraClamped = true;
        } else if (cameraX + 128 >= cellWidth * cameraX2) {
            cameraX = cellWidth * cameraX2 - 128;
            cameraClamped = true;
        }

        if (cameraY < 0) {
            cameraY = 0;
            cameraClamped = true;
        } else if (cameraY + 160 >= cellHeight * cameraY2) {
            cameraY = cellHeight * cameraY2 - 160;
            cameraClamped = true;
        }
    }

    /**
     * Icons 0 to 3 map to frames 49, 50, 47 and 48. Any other value draws nothing.
     */
    public void drawBowlerIcon(Graphics renderer, int icon, int x, int y) {
        if (icon == 2) {
            this.sprites2[5].drawFrame(renderer, 47, x, y, 0);
        } else if (icon == 3) {
            this.sprites2[5].drawFrame(renderer, 48, x, y, 0);
        } else if (icon == 0) {
            this.sprites2[5].drawFrame(renderer, 49, x, y, 0);
        } else if (icon == 1) {
            this.sprites2[5].drawFrame(renderer, 50, x, y, 0);
        }
    }

    public void drawBallIcon(Graphics renderer) {
        // Drawn against the scroll offset so the icon moves opposite to the view.
        this.sprites2[3].drawFrame(renderer, 1 + option5, 0 - this.scrollX, 0 - this.scrollY2, 0);
    }

    public void drawAimer(Graphics g) {
        // Mode 0 draws a still frame. Mode 1 animates sprite [3][1] at the same spot. Any other
        // mode draws nothing.
        switch (this.iconMode) {
            case 0:
                this.sprites2[3].drawFrame(g, 4, 64 - this.scrollX, 143 - this.scrollY2, 0);
                break;
            case 1:
                this.sprites[3][1].setFrame(this.animFrame);
                this.sprites[3][1].setX(64 - this.scrollX);
                this.sprites[3][1].setY(143 - this.scrollY2);
                this.sprites[3][1].paint(g);
                break;
        }
    }

    /**
     * Draws entries yStart to count inclusive, one per row, marking the row whose offset equals
     * selectedIndex.
     */
    private void drawBowlerList(Graphics g, int yStart, int count, int y1, int selectedIndex) {
        int i = 0;
        int fontHeight = 10;
        int iconOffset = 2;
        int boxY = 29;
        int headerHeight = 26;

        for (i = yStart; i <= count; i++) {
            String listItem = getText(i);
            if (SCREEN == 25) {
                drawTextAt(g, listItem, 2, headerHeight + 4 + (i - 1 - yStart) * (fontHeight - 1), y1, selectedIndex == i - yStart ? 1 : 0, 2);
            } else {
                // Row spacing works out to 9 px: 24 + 9 * (i - yStart). For example, the third
                // row, offset 2, lands at y 42.
                drawTextAt(g, listItem, 4, headerHeight + 2 + (i - yStart) * fontHeight - 4 - (i - yStart) * 1, y1, selectedIndex == i - yStart ? 1 : 0, 2);
            }

            if (SCREEN == 21) {
                // "C/W" is drawn when both tests hold, which avoids "C" and "W" overwriting each
                // other at x 49.
                if (alternateLineupStats[i - yStart][0] == alternateLineupStats[scratchCounts[awayTeam]][0] && bowlerFlags[i - yStart][4] == 1) {
                    drawTextAt(g, "C/W", 44, headerHeight - 1 + iconOffset + (i - yStart) * 9, 20, 1, 4);
                } else {
                    if (alternateLineupStats[i - yStart][0] == alternateLineupStats[scratchCounts[awayTeam]][0]) {
                        drawTextAt(g, "C", 49, headerHeight - 1 + iconOffset + (i - yStart) * 9, 20, 1, 4);
                    }

                    if (bowlerFlags[i - yStart][4] == 1) {
                        drawTextAt(g, "W", 49, headerHeight - 1 + iconOffset + (i - yStart) * 9, 20, 1, 4);
                    }
                }
            }
        }
    }

    private void drawBowlerRow(Graphics g, int targetY, int yStart, int y1, int windowHeight) {
        int i = 0;
        int currentY = 10;
        int topMargin = 25;
        int listY = 22;
        int badgeOffset = 2;
        String text = getText(yStart);
        switch (SCREEN) {
            case 22:
                // With a pending choice, selectable stages use text style 7.
                if (this.hasPending && this.isStageSelectable(targetY)) {
                    drawTextAt(g, text, 4, listY + 2 + targetY * currentY - targetY * 1, y1, windowHeight == targetY - yStart ? 1 : 0, 7);
                } else {
                    drawTextAt(g, text, 4, listY + 2 + (targetY * currentY - targetY * 1), y1, windowHeight == targetY - yStart ? 1 : 0, windowHeight == targetY ? 1 : 2);
                }
                // Same badge rule as in drawBowlerList, tested on ballStates and bowlerLimits for
                // the ballCounter side.
                if (ballStates[targetY][0] == ballStates[scratchCounts[ballCounter]][0] && bowlerLimits[targetY][4] == 1) {
                    drawTextAt(g, "C/W", 44, listY + 2 + badgeOffset + targetY * 9, 20, windowHeight == targetY - yStart ? 1 : 0, 4);
                } else {
                    if (ballStates[targetY][0] == ballStates[scratchCounts[ballCounter]][0]) {
                        drawTextAt(g, "C", 49, listY + 2 + badgeOffset + targetY * 9, 20, windowHeight == targetY - yStart ? 1 : 0, 4);
                    }
                    if (bowlerLimits[targetY][4] == 1) {
                        drawTextAt(g, "W", 49, listY + 2 + badgeOffset + targetY * 9, 20, windowHeight == targetY - yStart ? 1 : 0, 4);
                    }
                }
                break;
            case 24:
                drawTextAt(g, text, 4, listY + 2 + targetY * currentY - targetY * 1, y1, windowHeight == targetY - yStart ? 1 : 0, windowHeight == targetY ? 1 : 2);
                break;
            case 25:
            case 45:
                drawTextAt(g, text, 4, listY + 8 + (targetY - 1) * (currentY - 1) + targetY * 1 - 1, y1, 0, 2);
                break;
            case 26:
                // Uses the same three tests as the automatic pick in updateScreen. Bowlers failing
                // them are drawn in style 7 and never highlighted.
                if (targetY != lastBowler && bowlStats[targetY][4] != 1 && bowlStats[targetY][13] != this.filterLevel) {
                    if (gameMode == 0) {
                        // In gameMode 0 the highlight follows the computer's bowlerIndex.
                        // Otherwise it follows the player's cursor.
                        drawTextAt(g, text, 4, listY + 2 + targetY * currentY, y1, bowlerIndex == targetY - yStart ? 1 : 0, bowlerIndex == targetY ? 1 : 2);
                    } else {
                        drawTextAt(g, text, 4, listY + 2 + targetY * currentY, y1, windowHeight == targetY - yStart ? 1 : 0, windowHeight == targetY ? 1 : 2);
                    }
                } else {
                    drawTextAt(g, text, 4, listY + 2 + targetY * currentY, y1, 0, 7);
                }
                break;
            default:
                drawTextAt(g, text, 4, 44 + targetY * currentY + targetY * 1, y1, windowHeight == targetY - yStart ? 1 : 0, windowHeight == targetY ? 1 : 2);
        }
    }

    public void paintBowlerSelect(Graphics g) {
        // Places frame 57 so its middle sits 20 px above the screen's vertical centre.
        int startY2 = 80 - this.sprites2[5].getFrame(57).getHeight(0) / 2 - 20;
        int i = 0;
        paintBackground(g);
        this.paintHud(g, 120 + menuIndex * (ballCount + 10));
        this.sprites2[5].drawFrame(g, 57, 0, startY2 - 5, 0);

        this.drawTextAt(g, this.getText(171 + this.ballCounter), 64, startY2, 17, 0, 8);
        this.drawTextAt(g, this.getText(191), 64, startY2 + 11, 17, 0, 3);
        this.drawTextAt(g, this.getText(195), 64, startY2 + 22, 17, 0, 3);

        for (i = 0; i < 2; i++) {
            this.drawTextAt(g, this.getText(75 + i), 64, i == 0 ? startY2 + 1 + 33 : startY2 + 44, 17, 0, 8);
        }

        byte h = (byte) this.getLineHeight();
        g.setColor(255, 255, 255);
        // The box frames whichever of the two option texts drawn above is selected, at +33 or +44.
        g.drawRect(44, menuIndex == 0 ? startY2 + 33 - 1 : startY2 - 1 + 44, 40, h);
    }

    public void paintPowerMeter(Graphics g) {
        this.paintBackground(g);
        int i = 0;
        int fieldHeight = 73;
        this.paintTallHeader(g);

        this.sprites2[5].drawFrame(g, 15, 0, 0, 0);

        for (i = 0; i < 4; i++) {
            // Bar length is a percentage of 24 px. For example, 50 gives 12 px.
            int percentage = 24 * cornerBounds[menuIndex][i] / 100;
            // Bar colour follows the choice of the side being viewed: lastChoice for menuIndex 0,
            // otherChoice for 1.
            if (menuIndex == 0 && lastChoice == 0) {
                g.setColor(16616);
            }

            if (menuIndex == 0 && lastChoice == 1) {
                g.setColor(16252928);
            }

            if (menuIndex == 0 && lastChoice == 2) {
                g.setColor(16300064);
            }

            if (menuIndex == 1 && otherChoice == 0) {
                g.setColor(16616);
            }

            if (menuIndex == 1 && otherChoice == 1) {
                g.setColor(16252928);
            }

            if (menuIndex == 1 && otherChoice == 2) {
                g.setColor(16300064);
            }

            g.fillRect(94, fieldHeight + 3 + i * 12 - i * 1, percentage, 4);
            this.drawTextAt(g, this.getText(124 + i), 10, fieldHeight + i * 11 - i * 1, 20, 1, 2);
        }

        g.setColor(15622202);
        g.drawRect(1, 38, 54, 15);
        g.setColor(65953850);
        g.drawRect(71, 38, 54, 15);
        if (menuIndex == 0) {
            g.setColor(3928063);
            g.drawRect(1, 38, 54, 15);
            this.sprites2[5].drawFrame(g, 73 + lastChoice, 4, fieldHeight - 16, 0);
            this.sprites2[5].drawFrame(g, 76 + otherChoice, 128 - this.sprites2[5].getFrame(76 + otherChoice).getWidth(0) - 4, fieldHeight - 16, 0);
        } else {
            g.setColor(3928063);
            g.drawRect(71, 38, 54, 15);
            this.sprites2[5].drawFrame(g, 73 + lastChoice, 4, fieldHeight - 16, 0);
            this.sprites2[5].drawFrame(g, 76 + otherChoice, 128 - this.sprites2[5].getFrame(76 + otherChoice).getWidth(0) - 4, fieldHeight - 16, 0);
        }
    }

    public void paintMenuOptions(Graphics g) {
        this.paintBackground(g);
        this.paintTallHeader(g);
        int i = 0;
        int startY = 46;
        int rowHeight = 11;

        for (i = 0; i < 2; i++) {
            this.sprites2[5].drawFrame(g, 44, 0, startY - 0 + i * rowHeight, 0);
            this.drawTextAt(g, this.getText(136 + i), 4, startY + i * rowHeight, 20, 0, 2);
        }

        // Shows 5, 10, 15… for choiceA 0, 1, 2…. The selected row uses style 0.
        this.drawTextAt(g, new StringBuffer().append(5 + 5 * this.choiceA).toString(), 96, startY + 0, 17, menuIndex == 0 ? 0 : 1, 3);
        this.drawTextAt(g, this.getText(142 + this.batsmanSkill), 96, startY + rowHeight, 17, menuIndex == 1 ? 0 : 1, 3);
        // Both icons follow the selected row at x 69 and x 126.
        this.drawBowlerIcon(g, 0, 69, startY + 2 + menuIndex * rowHeight);
        this.drawBowlerIcon(g, 1, 126, startY + 2 + menuIndex * rowHeight);
    }

}
