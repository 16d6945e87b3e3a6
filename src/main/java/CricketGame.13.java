import javax.microedition.lcdui.Graphics;

// Match screen: scoreboard, result text, status bar, fielding view and bowler selection.
public class CricketGame extends BaseCanvas implements LookupTables {
    public static int SCREEN = 0;
    public static int batIndex = 0;
    public static int altSlot = 26;
    public int powerA = 50;
    public FrameImage[][] fielderSprites;
    public Sprite2[][] sprites;
    public SpriteSheet[] sprites2;
    public int ballLength;
    public static int batterSide = 0;
    public static int ballType = 0;
    public static int bowlerIndex = 0;
    /**
     * Stays -1 until a bowler is confirmed in mode 1.
     */
    public static int lastBowler = -1;
    public int ballCounter = 0;
    public int awayTeam = 1;
    public int[][] ballStates = new int[15][8];
    public int[][] alternateLineupStats = new int[15][8];
    public int[][] playerStats = new int[15][batStatColumns];
    public int[][] bowlerStats = new int[15][ballStatColumns];
    public static byte gameMode = 0;
    public int[][] actors;
    private byte formationIndex = 0;
    public int[][] fielderState = new int[11][12];
    public int fielderCount = 9;
    /**
     * Overs limit; pickPhase handles only 5, 10, 15 and 20.
     */
    public static int defaultCount = 5;
    public int[] overRuns = new int[10];
    public boolean ballOwned;
    public byte ballIndex = 0;
    public byte awaySlot = 1;
    public byte wicketCount = 0;
    public int scoreTotal = 0;
    public byte ballsInOver = 0;
    public int filterLevel = 1;
    public int roundLimit = 1;
    public int viewMode = 0;
    public boolean batterOut;
    public boolean bowlerOut;
    public int activePlayer = 0;
    public int choiceTicks = 0;
    public int[] homeInfo = new int[7];
    public int[] awayInfo = new int[7];
    public int actionType = 0;
    /**
     * Starting x of the scrolling ticker; drawStatusBar lowers it by 2 per paint.
     */
    public int ballAnimTicks = 108;
    public boolean wicketPending = false;
    public int bowlerPower = 160;
    public boolean attacking;
    public boolean blocked;
    public int randomIndex = 0;
    public byte positionType = 0;
    public int currentSpeed = 0;

    public void drawScoreboard(Graphics g) {
        int y = 53;
        int marginX = 14;
        int scoreCenter = 93;
        paintBackground(g);
        sprites2[5].drawFrame(g, 2, 0, -3, 0);
        // Mode 0 puts awayTeam on the top row and ballCounter on the bottom; mode 1 swaps them.
        sprites2[5].drawFrame(g, 3 + (gameMode == 0 ? awayTeam : ballCounter), marginX * 2 + 5 + 12 + 20, y - 2, 0);
        drawTextAt(g, getText(158 + (gameMode == 0 ? awayTeam : ballCounter)), marginX, y, 20, 1, 2);
        sprites2[5].drawFrame(g, 3 + (gameMode == 0 ? ballCounter : awayTeam), marginX * 2 + 5 + 12 + 20, y - 3 + 33 + 6, 0);
        drawTextAt(g, getText(158 + (gameMode == 0 ? ballCounter : awayTeam)), marginX, y - 1 + 33 + 6, 20, 1, 2);
        drawTextAt(g, getText(158 + ballCounter) + " VS " + getText(158 + awayTeam), 62, y - 30, 17, 0, 3);
        // The top row shows overRuns as runs/wickets, the bottom row the running scoreTotal and
        // wicketCount.
        drawTextAt(g, overRuns[0] + "/" + overRuns[1], scoreCenter, y, 20, 1, 3);

        drawTextAt(g, scoreTotal + "/" + wicketCount, scoreCenter, y + 33 + 6, 20, 1, 3);

        drawTextAt(g, getText(homeInfo[0]), marginX, y + 11 - 1, 20, 1, 2);
        drawTextAt(g, homeInfo[1] + "", scoreCenter, y + 11 - 1, 20, 1, 3);

        // A second name line for a side is drawn only when its count in index 4 is above zero.
        if (homeInfo[4] > 0) {
            drawTextAt(g, getText(homeInfo[2]), marginX, y + 22 - 2, 20, 1, 2);
            drawTextAt(g, homeInfo[3] + "/" + homeInfo[4], scoreCenter, y + 22 - 2, 20, 1, 3);

        }

        drawTextAt(g, getText(awayInfo[0]), marginX, y + 44 + 4, 20, 1, 2);
        drawTextAt(g, awayInfo[1] + "", scoreCenter, y + 44 + 4, 20, 1, 3);
        if (awayInfo[4] > 0) {
            drawTextAt(g, getText(awayInfo[2]), marginX, y + 55 + 6 - 2, 20, 1, 2);
            drawTextAt(g, awayInfo[3] + "/" + awayInfo[4], scoreCenter, y + 55 + 6 - 2, 20, 1, 3);
        }

        // Equal totals show one message with no margin.
        if (overRuns[0] == scoreTotal) {
            drawTextAt(g, getText(214), 64, y + 66 + 6, 17, 1, 3);
        } else {

            if (gameMode == 0) {
                if (overRuns[0] < scoreTotal) {
                    // The chasing side wins by its wickets in hand, so 3 down gives 7.
                    int doAlt = 10 - wicketCount;
                    drawTextAt(g, getText(158 + ballCounter) + " " + getText(209), 64, y + 66 + 5, 17, 1, 3);
                    drawTextAt(g, doAlt + " " + getText(210), 64, y + 77 + 5, 17, 1, 3);
                } else {
                    // The other side wins by the runs it was short, so 150 against 138 gives 12.
                    int runs = overRuns[0] - scoreTotal;
                    drawTextAt(g, getText(158 + awayTeam) + " " + getText(209) + runs, 64, y + 66 + 5, 17, 1, 3);
                    drawTextAt(g, runs + " " + getText(211), 64, y + 77 + 5, 17, 1, 3);
                }
            } else {
                if (overRuns[0] < scoreTotal) {
                    int alt = 10 - wicketCount;
                    drawTextAt(g, getText(158 + awayTeam) + " " + getText(209), 64, y + 66 + 5, 17, 1, 3);
                    drawTextAt(g, alt + " " + getText(210), 64, y + 77 + 5, 17, 1, 3);
                } else {
                    int alt = overRuns[0] - scoreTotal;
                    drawTextAt(g, getText(158 + ballCounter) + " " + getText(209), 64, y + 66 + 5, 17, 1, 3);
                    drawTextAt(g, alt + " " + getText(211), 64, y + 77 + 5, 17, 1, 3);
                }
            }
        }
    }

    public void drawTitleText(Graphics g) {

        g.setColor(0);
        g.fillRect(0, 0, 128, 160);

        drawTextAt(g, getText(310), 64, 65, 17, 0, 3);

        drawTextAt(g, getText(312), 64, 65 + 15, 17, 0, 3);
        drawTextAt(g, getText(313), 64, 65 + 15 + 15, 17, 0, 3);
    }

    public void drawHeader(Graphics g) {
        paintBackground(g);
        paintRightLabel(g, 316);
    }

    public void drawResultMessage(Graphics g) {

        paintBackground(g);

        sprites2[5].getFrame(57).setOffsetX(0);
        sprites2[5].getFrame(57).setOffsetY(0);

        if (overRuns[0] == scoreTotal) {
            drawTextAt(g, getText(214), 64, 55, 17, 1, 0);
            return;
        }

        // The tie returned at 140, so every path that reaches 175 has set a to a team; the -1 is
        // never used for the text lookup.
        int a = -1, b = 1, c = 78;
        if (gameMode == 0) {

            if (overRuns[0] < scoreTotal) {
                a = ballCounter;
                b = 10 - wicketCount;
                drawTextAligned(g, getText(209) + b + " " + getText(210), 108, 2, c, 17,
                        0, 0);
            } else {
                a = awayTeam;
                b = overRuns[0] - scoreTotal;
                drawTextAligned(g, getText(209) + b + " " + getText(211), 108, 2, c, 17,
                        0, 0);

            }
        } else {
            if (overRuns[0] < scoreTotal) {
                a = awayTeam;
                b = 10 - wicketCount;
                drawTextAligned(g, getText(209) + b + " " + getText(210), 108, 2, c, 17,
                        0, 0);
            } else {

                a = ballCounter;
                b = overRuns[0] - scoreTotal;

                drawTextAligned(g, getText(209) + b + " " + getText(211), 108, 2, c, 17,
                        0, 0);
            }

        }

        drawTextAt(g, getText(171 + a), 64, 68, 17, 1, 0);

    }

    public void drawCursor(Graphics g) {
        sprites2[5].drawFrame(g, 62, 93, 2, 0);
    }

    public void drawStatusBar(Graphics g) {
        // Draw power meter while fielding
        if (viewMode != 1 && viewMode != 3 && viewMode != 4 && viewMode != 7 && viewMode != 6 && viewMode != 2 && viewMode != 8
                && (gameMode == 0 && playerStats[activePlayer][17] == 0
                        || gameMode == 1 && bowlerStats[activePlayer][13] != filterLevel)) {

            g.setColor(0);
            g.drawRect(15, 2, 53, 8);
            sprites2[5].drawFrame(g, 85 + ballCounter, 0, 2, 0);
            // Values other than 78, 93 and 108 leave the black set at 189, so the fill blends into
            // the frame.
            if (ballStates[activePlayer][0] == 78)
                g.setColor(0, 0, 255);
            else if (ballStates[activePlayer][0] == 93)
                g.setColor(255, 0, 0);
            else if (ballStates[activePlayer][0] == 108) {
                g.setColor(16766720);
            }
            // With the default powerA of 50 the fill ends at x 67, just inside the frame's right
            // edge at 68.
            g.fillRect(17, 4, powerA, 5);
        }

        int top = 146;
        int y = 148;
        int offY = 2;
        g.setColor(255);
        g.fillRect(52, 148, 66, 10);

        // Above 5 the bar scrolls the ticker; otherwise it shows the fixed over counter.
        if (actors[3][3] > 5) {

            // The ticker moves 2 pixels left on every paint from its start of 108, and this method
            // never resets it.
            ballAnimTicks -= 2;
            if (ballOwned && bowlerStats[bowlerIndex][12] == 0) {
                String team = getText(158 + (gameMode == 0 ? ballCounter : awayTeam));
                // The target is one more than the gap, so overRuns[0] of 120 against scoreTotal
                // 100 asks for 21.
                int runsNeeded = overRuns[0] - scoreTotal + 1;
                int oversLeft = defaultCount - ballsInOver;
                drawTextAt(g, team + getText(217) + " " + runsNeeded + getText(218) + " " + oversLeft + getText(219), ballAnimTicks, y,
                        17, 0, 1);
            } else {
                if (bowlerOut) {
                    drawTextAt(g, getText(285), 72, y, 17, 0, 1);
                } else {
                    switch (actionType) {
                        case 0:
                            drawTextAt(g,
                                    getText(playerStats[ballIndex][0]) + "*  " + playerStats[ballIndex][12] + "      " + getText(playerStats[awaySlot][0]) + " "
                                            + playerStats[awaySlot][12],
                                    ballAnimTicks, y, 17, 0, 1);
                            break;

                        case 1:
                            if (bowlerStats[bowlerIndex][12] == 0) {

                                drawTextAt(g,
                                        getText(bowlerStats[bowlerIndex][0]) + " to " + getText(playerStats[ballIndex][0]),
                                        ballAnimTicks,
                                        y, 17, 0, 1);
                            } else {
                                // The speed is shown only when column 12 is nonzero, the same case
                                // in which chooseSpeed sets currentSpeed.
                                drawTextAt(g, getText(216) + " " + currentSpeed + " kms/hr", ballAnimTicks, y, 17, 0, 1);
                            }
                            break;

                        case 2:
                            drawTextAt(g, getText(bowlerStats[bowlerIndex][0]) + " to " + getText(playerStats[ballIndex][0]), ballAnimTicks, y, 17, 0,
                                    1);
                            break;
                        case 3: {
                            String team = getText(158 + (gameMode == 0 ? ballCounter : awayTeam));
                            int runsNeeded = overRuns[0] - scoreTotal + 1;
                            // One over is taken off because the current over is partly bowled;
                            // defaultCount 5, ballsInOver 2 and 2 balls bowled read "2.4".
                            int oversLeft = defaultCount - ballsInOver - 1;
                            int ballsLeft = 6 - bowlerStats[bowlerIndex][12];
                            drawTextAt(g,
                                    team + getText(217) + " " + runsNeeded + getText(218) + " "
                                            + oversLeft + "." + ballsLeft + " " + getText(129),
                                    ballAnimTicks, y, 17, 0, 1);

                            break;
                        }
                        case 4:
                            drawTextAt(g, getText(158 + (gameMode == 0 ? awayTeam : ballCounter)) + " " + overRuns[0] + "/" + overRuns[1], ballAnimTicks, y,
                                    17, 0, 1);

                            break;
                        default:
                            break;
                    }

                }
            }

        } else {
            String pBalls = "";
            // "(P)" is added while ballsInOver is below roundLimit.
            if (ballsInOver < roundLimit) {
                pBalls = "(P)"; // for power play
            } else
                pBalls = "";

            drawTextAt(g, getText(129), 55 - offY * 2, y, 20, 0, 3);
            // Once column 12 reaches 6 the over reads as the next whole one, so ballsInOver 3
            // shows "4.0" instead of "3.6".
            if (bowlerStats[bowlerIndex][12] != 6)
                drawTextAt(g, ballsInOver + "." + bowlerStats[bowlerIndex][12] + " " + pBalls, 93 - offY * 7, y, 20, 0, 1);
            else
                drawTextAt(g, (ballsInOver + 1) + ".0" + " " + pBalls, 93 - offY * 7, y, 20, 0, 1);

        }

        // Draw the score card bar info
        for (int pass = 0; pass < 2; pass++) {
            // The black side blocks are painted after the ticker text so anything scrolling past x
            // 52 or x 109 is covered.
            g.setColor(0);
            g.fillRect(0, 148, 52, 10);
            g.fillRect(109, 148, 19, 10);

            // The right block repeats the target, one more than overRuns[0].
            if (ballOwned)
                drawTextAt(g, (overRuns[0] + 1) + "", 111, y, 20, 0, 1);
        }

        sprites2[5].drawFrame(g, 85 + ((gameMode == 0) ? ballCounter : awayTeam), 0, 148, 0);

        // While wicketPending is set the bar shows one wicket fewer than wicketCount, so 4 wickets
        // with a pending one reads "/3".
        String scor = " " + scoreTotal + "/" + (wicketPending ? wicketCount - 1 : (int) wicketCount);
        drawTextAt(g, scor, 19, y + 1, 20, 1, 3);

    }

    public void drawPitch(Graphics g) {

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
        // last sparseCodes index, and at a different x.
        if (formationIndex < 7 && ballsInOver >= roundLimit) {
            drawBowlerIcon(g, 3, 54, 148);
        } else if (formationIndex < sparseCodes.length - 1 && ballsInOver < roundLimit) {
            int strayX = 54;
            drawBowlerIcon(g, 3, 62, 148);
        }

        // A second icon appears for every formation but 0.
        if (formationIndex != 0) {
            int strayX = 54, strayXGap = 62, strayY = 4;
            drawBowlerIcon(g, 2, strayXGap, 2);
        }
        drawTextAt(g, getText(242 + formationIndex), 64, 8 + 1, 17, 1, 3);
    }

    public void pickPhase() // pick random phase
    {
        // Only overs limits of 5, 10, 15 and 20 pick a formation; any other value keeps the old
        // formationIndex but still runs the two calls below.
        switch (defaultCount) {
            case 5:
                if (ballsInOver < 2) {
                    randomIndex = randomRange(0, 2); // pick a phase
                    formationIndex = sparseCodes[randomIndex]; // select the block
                } else if (ballsInOver == 2) {
                    randomIndex = randomRange(0, 1); // pick a phase
                    formationIndex = shortSteps[randomIndex]; // select the block
                } else {
                    randomIndex = randomRange(0, 2); // pick a phase
                    formationIndex = tripleSteps[randomIndex]; // select the block

                }
                break;

            case 10:
                if (ballsInOver < 3) {
                    randomIndex = randomRange(0, 2); // pick a phase
                    formationIndex = sparseCodes[randomIndex]; // select the block

                } else if (ballsInOver > 2 && ballsInOver < 7) {

                    randomIndex = randomRange(0, 1); // pick a phase
                    formationIndex = shortSteps[randomIndex]; // select the block

                } else {
                    randomIndex = randomRange(0, 2); // pick a phase
                    formationIndex = tripleSteps[randomIndex]; // select the block

                }
                break;

            case 15:
                if (ballsInOver < 5) {
                    randomIndex = randomRange(0, 2); // pick a phase
                    formationIndex = sparseCodes[randomIndex]; // select the block

                } else if (ballsInOver > 4 && ballsInOver < 10) {
                    randomIndex = randomRange(0, 1); // pick a phase
                    formationIndex = shortSteps[randomIndex]; // select the block

                } else {
                    randomIndex = randomRange(0, 2); // pick a phase
                    formationIndex = tripleSteps[randomIndex]; // select the block

                }

                break;
            case 20:

                // For 20 overs, ballsInOver 0 to 6 uses sparseCodes, 7 to 12 shortSteps and 13 on
                // tripleSteps; randomIndex must stay inside each table.
                if (ballsInOver < 7) {
                    randomIndex = randomRange(0, 2); // pick a phase
                    formationIndex = sparseCodes[randomIndex]; // select the block

                } else if (ballsInOver > 6 && ballsInOver < 13) {

                    randomIndex = randomRange(0, 1); // pick a phase
                    formationIndex = shortSteps[randomIndex]; // select the block

                } else {
                    randomIndex = randomRange(0, 2); // pick a phase
                    formationIndex = tripleSteps[randomIndex]; // select the block

                }

                break;
        }
        // These run after formationIndex is chosen so they see the new formation.
        onInningsStart();

        loadFieldingPlans();

    }

    public void drawState(Graphics g, byte fState) {
        switch (fState) {
            case 0:
                blocked = false;
                attacking = false;
                bowlerPower = 160;
                // When column 2 is 2, a column 11 of 0 picks animations 0 or 1 and anything else
                // 22 or 23; otherwise a column 11 of 1 picks 0 or 1. In every case batterSide 2
                // takes the first of the pair.
                if (bowlerStats[bowlerIndex][2] == 2) {
                    if (bowlerStats[bowlerIndex][11] == 0)
                        if (batterSide == 2) {
                            sprites[1][0].setAnimation(0);
                        } else {
                            sprites[1][0].setAnimation(1);
                        }
                    else if (batterSide == 2) {
                        sprites[1][0].setAnimation(22);
                    } else {
                        sprites[1][0].setAnimation(23);
                    }
                } else if (bowlerStats[bowlerIndex][11] == 1) {
                    if (batterSide == 2) {
                        sprites[1][0].setAnimation(0);
                    } else {
                        sprites[1][0].setAnimation(1);
                    }
                } else {
                    if (batterSide == 2) {
                        sprites[1][0].setAnimation(22);
                    } else {
                        sprites[1][0].setAnimation(23);
                    }
                }
                if (gameMode == 1) {
                    if (bowlerStats[bowlerIndex][20] == 0 && !batterOut)
                        SCREEN = 26;
                    else
                        SCREEN = 14;

                }

                if (gameMode == 0) {
                    // In mode 0 the very first ball with no wickets always goes to screen 26;
                    // later balls go there only when column 20 is 0 and the batter is not out.
                    if ((wicketCount > 0) && (bowlerStats[bowlerIndex][20] == 0) && !batterOut || (wicketCount == 0) && gameMode == 0) {
                        SCREEN = 26;

                    } else
                        SCREEN = 14;

                }

                break;

            case 1:

                // Mode 1 shows the row under the cursor, choiceTicks; mode 0 shows the current
                // bowler.
                int activeBatsmen = 0;
                if (gameMode == 1) {
                    activeBatsmen = choiceTicks;
                } else
                    activeBatsmen = bowlerIndex;

                paintBackground(g);
                paintTallHeader(g);
                int yVar = 22;
                sprites2[5].drawFrame(g, 58, 0, 80 - 33 + 1, 0);
                sprites2[5].drawFrame(g, 67, 0, 125, 0);

                g.setColor(16777215);
                g.drawRect(2, 80, 124, 40);

                positionType = (byte) bowlerStats[activeBatsmen][5];
                ballType = bowlerStats[activeBatsmen][1];

                batterSide = stateTable[ballType][5];

                // indicate the speed of the bowler
                int powFill = 24 * bowlerStats[activeBatsmen][3] / 100;

                g.setColor(589055);
                g.fillRect(104, 70, powFill, 4);

                // Headings 0 to 2 sit 24 pixels apart and the fourth is pushed to x 94; values
                // come from columns 6, 7, 10 and the pair 8 and 9.
                for (int i = 0; i < 4; i++) {
                    if (i <= 2)
                        drawTextAt(g, getText(280 + i), yVar + i * 24, 83, 17, 0, 3);
                    else
                        drawTextAt(g, getText(280 + i), yVar + i * 14 + 30, 83, 17, 0, 3);

                    if (i != 0 && i != 1) {
                        if (i == 3)
                            drawTextAt(g, bowlerStats[activeBatsmen][8] + " - " + bowlerStats[activeBatsmen][9], yVar + i * 14 + 30, 98,
                                    17, 0, 3);
                        else if (i == 2)
                            drawTextAt(g, bowlerStats[activeBatsmen][10] + "", yVar + (i * 14 + 20), 98, 17, 0,
                                    3);

                    } else
                        drawTextAt(g, bowlerStats[activeBatsmen][6 + i] + "", yVar + i * 24, 98, 17, 0, 3);

                }

                drawTextAt(g, getText(bowlerStats[activeBatsmen][0]), 4, 68, 20, 0, 2);

                if (batterSide == 1) {
                    drawTextAt(g, getText(289 + batterSide), 16, 126, 20, 0, 4);
                } else {
                    drawTextAt(g, getText(289 + batterSide), 16, 126, 20, 0, 4);
                }

                if (isKey27Pressed() || isKey8Pressed()) {

                    // Confirming in mode 1 commits the cursor row as both bowlerIndex and
                    // lastBowler.
                    if (gameMode == 1) {
                        bowlerIndex = choiceTicks;
                        lastBowler = bowlerIndex;

                        ballType = bowlerStats[bowlerIndex][1];

                        batterSide = stateTable[ballType][5];
                        // A bowler whose name id matches steps[ballCounter] gets the team's own
                        // sprite set in slot 3; any other gets the generic frames recoloured with
                        // that team's palette.
                        if (steps[ballCounter] == bowlerStats[bowlerIndex][0]) {
                            // Clearing the references first leaves the old images unreachable
                            // while the new ones load.
                            fielderSprites[3] = null;
                            sprites2[1] = null;
                            sprites[1] = null;
                            fielderSprites[3] = ImageLoader.loadFrames(codesPrimary[ballCounter + 5]);
                            sprites2[1] = ImageLoader.loadSheet(codesSecondary[ballCounter + 5]);
                            sprites2[1].setImages(fielderSprites[3]);
                            sprites[1] = new Sprite2[1];
                            sprites[1][0] = new Sprite2();
                            sprites[1][0].setSheet(sprites2[1]);

                        } else {
                            fielderSprites[1] = null;
                            sprites2[1] = null;
                            sprites[1] = null;
                            fielderSprites[1] = ImageLoader.loadRecoloredFrames(codesPrimary[1], ImageLoader.loadPalette(codeGrid[ballCounter][1]));
                            sprites2[1] = ImageLoader.loadSheet(codesSecondary[1]);
                            sprites2[1].setImages(fielderSprites[1]);
                            sprites[1] = new Sprite2[1];
                            sprites[1][0] = new Sprite2();
                            sprites[1][0].setSheet(sprites2[1]);
                        }

                        if (bowlerStats[bowlerIndex][2] == 2) {
                            if (bowlerStats[bowlerIndex][11] == 0)
                                if (batterSide == 2) {
                                    sprites[1][0].setAnimation(0);
                                } else {
                                    sprites[1][0].setAnimation(1);
                                }
                            else if (batterSide == 2) {
                                sprites[1][0].setAnimation(22);
                            } else {
                                sprites[1][0].setAnimation(23);
                            }
                        } else if (bowlerStats[bowlerIndex][11] == 1) {
                            if (batterSide == 2) {
                                sprites[1][0].setAnimation(0);
                            } else {
                                sprites[1][0].setAnimation(1);
                            }
                        } else {
                            if (batterSide == 2) {
                                sprites[1][0].setAnimation(22);
                            } else {
                                sprites[1][0].setAnimation(23);
                            }
                        }

                        // The 26 goes to whichever of ballIndex or awaySlot holds the
                        // steps[awayTeam] lineup entry; the awaySlot test runs last, so it wins if
                        // both match.
                        batIndex = 0;
                        altSlot = 0;
                        if (alternateLineupStats[ballIndex][0] == steps[awayTeam]) {
                            batIndex = 26;
                            altSlot = 0;
                        }

                        if (alternateLineupStats[awaySlot][0] == steps[awayTeam]) {
                            batIndex = 0;
                            altSlot = 26;
                        }
                    }

                    if (gameMode == 1 && ballsInOver >= 0)
                        SCREEN = 34;
                    else
                        SCREEN = 14;

                    if (gameMode == 0)

                    {
                        // Mode 0 stores the side in column 11 here, which the animation choice in
                        // case 0 reads on the next ball.
                        if ((batterSide == 0 || batterSide == 1) && playerStats[ballIndex][2] == 1) {
                            bowlerStats[bowlerIndex][11] = 1;
                        } else {
                            bowlerStats[bowlerIndex][11] = 0;
                        }

                        if (gameMode == 0)
                            pickPhase();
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

                } else if (isKey29Pressed()) {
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
            switch (batterSide) {
                case 0:
                    if (ballLength == 2) {
                        currentSpeed = randomRange(140, 147);
                    } else if (ballLength == 1) {
                        currentSpeed = randomRange(130, 140);
                    } else if (ballLength == 0) {
                        currentSpeed = randomRange(120, 130);
                    } else {
                        currentSpeed = randomRange(125, 135);
                    }
                    break;
                case 1:
                    if (ballLength == 2) {
                        currentSpeed = randomRange(140, 147);
                    } else if (ballLength == 1) {
                        currentSpeed = randomRange(130, 140);
                    } else if (ballLength == 0) {
                        currentSpeed = randomRange(120, 130);
                    } else {
                        currentSpeed = randomRange(125, 135);
                    }

                    break;
                case 2:
                    if (ballLength == 5) {
                        currentSpeed = randomRange(95, 100);
                    } else if (ballLength == 4) {
                        currentSpeed = randomRange(87, 95);
                    } else if (ballLength == 3) {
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
            actionType = randomRange(1, 2);
        }
    }
}
