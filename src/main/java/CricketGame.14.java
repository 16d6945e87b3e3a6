import javax.microedition.lcdui.Graphics;

/**
 * Many fields are static, so their values are shared by every instance and carry over when a new
 * game object is created.
 */
public class CricketGame extends BaseCanvas implements LookupTables
{
    public GameEngine bowler;
    public boolean batsmanOut = false;
    public static int SCREEN = 0;
    public static boolean hawkEyeEnabled;
    public static int batIndex = 0;
    public static int altSlot = 26;
    public int powerA = 50;
    public Sprite2 sprites[][];
    public Sprite sprites2[];
    public static int batsmanState;
    public int batterRatings[][] = new int[3][10];
    public int ballHistory[][] = new int[3][10];
    public static int batterSide = 0;
    public static int ballType = 0;
    public static int bowlerIndex = 0;
    public int ballCounter = 0;
    public int ballStates[][] = new int[15][8];
    public int playerStats[][] = new int[15][batStatColumns];
    public int bowlerStats[][] = new int[15][ballStatColumns];
    public static byte gameMode = 0;
    public static int batsmanSlot = 0;
    public boolean dropping = false;
    public boolean moving = false;
    public static int bowlingMode = 0;
    public int batsmanX = 68;
    public int batsmanY = 54;
    public int bowlerX = 104;
    public int bowlerY = 140;
    public int angleBase = 0;
    public int batsmanPositions[][] = new int[3][3];
    public boolean readyToDraw;
    public boolean ballDead = false;
    public boolean ballLive = true;
    public int actors[][];
    private int animFrame = 0;
    public byte ballIndex = 0;
    public int dismissalCode = 0;
    public boolean hasUmpireReview;
    public boolean dismissed = false;
    public int menuItem = 0;
    public static int nextScreen2 = 0;
    public boolean traceEnabled;
    public boolean batterOut;
    public boolean bowlerOut;
    public boolean searching = false;
    public int activePlayer = 0;
    public boolean useBallHistoryLeft;
    public boolean useBallHistoryRight;
    public int bowlerEnergy;
    public int scrollX;
    public int scrollY2 = 0;
    public boolean ballRising;
    public int crowdMode = 0;
    public int fieldWidth = 64;
    public int fieldHeight = 56;
    public int lineX2 = 92;
    public int lineY2 = 66;
    public int aimX1 = 58;
    public int aimY1 = 39;
    public int aimX2 = 70;
    public int aimY2 = 39;
    /**
     * The start position is read from ballStart using the static batterSide as it stands when this
     * object is built. Later changes to batterSide do not move it.
     */
    public int ballX = ballStart[batterSide][0];
    public int ballY = ballStart[batterSide][1];
    /**
     * Field initialisers run in source order, so targetX, targetY and groundY copy fieldWidth and
     * fieldHeight (64 and 56) only because those are declared above. Moving these lines above them
     * would leave all three at 0.
     */
    public int targetX = fieldWidth;
    public int targetY = fieldHeight;
    public int groundY = fieldHeight;
    public int offsetY = 0;
    public int cameraShift = 0;
    public int ballColumn = 0;
    public int ballRow = 0;
    public int ballsPerOver = 3;
    public int dropCounter = 0;
    public int ballVariant;
    public int animTick = 0;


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
                    sprites[4][0].advance(animFrame);
                    if(playerStats[ballIndex][2] == 1)
                        batsmanPositions[batterSide][2] += sprites[4][0].getFrameDx();
                    else
                        batsmanPositions[batterSide][0] += sprites[4][0].getFrameDx();
                    batsmanPositions[batterSide][1] += sprites[4][0].getFrameDy();
                    if(ballX < 64 && state == 2 && angleBase != codesG[11] && angleBase != codesG[3])
                        sprites[4][0].setTransform(2);
                    if(ballX > 64 && state == 2 && angleBase == codesG[3])
                        sprites[4][0].setTransform(2);
                    if(angleBase == codesG[11] && ballX > 114)
                        sprites[4][0].setTransform(2);
                    if(playerStats[ballIndex][2] == 1)
                        sprites[4][0].setX(batsmanPositions[batterSide][2] - scrollX);
                    else
                        sprites[4][0].setX(batsmanPositions[batterSide][0] - scrollX);
                    sprites[4][0].setY(batsmanPositions[batterSide][1] - scrollY2);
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
                    boolean animating = sprites[3][0].advance(animFrame);
                    sprites[3][0].setX(actors[i][1] - scrollX);
                    sprites[3][0].setY(actors[i][2] - scrollY2);
                    sprites[3][0].paint(g);
                    // The bowler reset fires only in state 1, since 0 and 2 are excluded. It needs
                    // the animation to have ended and batterOut or bowlerOut to be set.
                    if(!animating && state != 0 && state != 2 && (batterOut || bowlerOut))
                    {
                        logEvent("resetBowlerToNextBallState(4)");
                        resetBowlerState();
                    }
                    break;
                }
                if(batsmanOut)
                    drawStumpMarkers(g);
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
                    if(batsmanOut)
                    {
                        // The same column 2 flag shifts this marker 10 pixels left, in line with
                        // the batsman sprite below.
                        g.setColor(0xffff);
                        if(playerStats[ballIndex][2] == 1)
                            g.fillRect((actors[i][1] - 10) - scrollX, actors[i][2] - scrollY2, 4, 4);
                        else
                            g.fillRect(actors[i][1] - scrollX, actors[i][2] - scrollY2, 4, 4);
                    }
                    // animTick is only incremented when powerA is 50, because && stops at the
                    // first false test. When it does run, the text is skipped whenever the value
                    // before the increment is a multiple of 4. Ticks 0 to 7 draw on 1, 2, 3, 5, 6
                    // and 7, which makes the text blink.
                    if(powerA == 50 && animTick++ % 4 != 0 && state == 1 && gameMode == 0 && !ballDead && ballStates[ballIndex][0] == steps[ballCounter] && (playerStats[ballIndex][0] == 78 || playerStats[ballIndex][0] == 93 || playerStats[ballIndex][0] == 108))
                        drawTextAligned(g, getText(352), 118, 2, 60, 17, 0, 3);
                    if(actors[3][3] <= 7 && actors[3][3] >= 2)
                    {
                        sprites[2][0].advance(animFrame);
                        sprites[2][0].setX(targetX - scrollX);
                        sprites[2][0].setY(targetY - scrollY2);
                        sprites[2][0].paint(g);
                    }
                    if(isPointInTarget() && batsmanOut)
                        drawTargetMarker(g);
                    if(ballY < valuesT[batsmanSlot][0])
                    {
                        // offsetY only grows while ballY is above 1 and is capped at 9. It is
                        // added to singletons[batterSide][0] to pick the frame.
                        if(ballY > 1)
                            offsetY++;
                        if(offsetY > 9)
                            offsetY = 9;
                        // The shadow frame is not drawn while actors[3] is in state 4, 7, 8, 11 or
                        // 12.
                        if(actors[3][3] != 12 && actors[3][3] != 11 && actors[3][3] != 4 && actors[3][3] != 7 && actors[3][3] != 8)
                            sprites2[2].drawFrame(g, singletons[batterSide][0] + offsetY, ballX, ballY + ballHistory[batsmanSlot][ballRow], 0);
                    }
                    boolean running = sprites[batIndex][0].advance(animFrame);
                    actors[i][1] += sprites[batIndex][0].getFrameDx();
                    // Batsman states 16 and 17 keep the vertical position fixed while horizontal
                    // motion still applies.
                    if(batsmanState != 16 && batsmanState != 17)
                        actors[i][2] += sprites[batIndex][0].getFrameDy();
                    // With playerStats column 2 equal to 1 the sprite uses transform 2 and is
                    // drawn 10 pixels left. State 30 overrides this and always uses transform 0 at
                    // the actor's own x.
                    if(playerStats[ballIndex][2] == 1 && batsmanState != 30)
                    {
                        sprites[batIndex][0].setTransform(2);
                        sprites[batIndex][0].setX((actors[i][1] - 10) - scrollX);
                    } else
                    if(batsmanState == 30)
                    {
                        sprites[batIndex][0].setTransform(0);
                        sprites[batIndex][0].setX(actors[i][1] - scrollX);
                    } else
                    {
                        sprites[batIndex][0].setTransform(0);
                        sprites[batIndex][0].setX(actors[i][1] - scrollX);
                        sprites[batIndex][0].setX(actors[i][1] - scrollX);
                    }
                    if(traceEnabled && ballDead)
                        logNote(new StringBuffer("  ******************  ").append(running).toString());
                    sprites[batIndex][0].setY(actors[i][2] - scrollY2);
                    sprites[batIndex][0].paint(g);
                    // When the body completes, the break inside the try leaves the switch. An
                    // exception is only printed, and the break after the catch then ends the case.
                    try {
                        if(!running && playerStats[activePlayer][17] == 0 && playerStats[activePlayer][0] == 108 && state > 4)
                        {
                            if(batIndex == 49)
                                sprites[batIndex][0].setAnimation(37);
                            else
                            if(altSlot == 49)
                                sprites[altSlot][1].setAnimation(37);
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
                    sprites[batIndex][0].advance(animFrame);
                    sprites[batIndex][0].setX(batsmanX - scrollX);
                    sprites[batIndex][0].setY(batsmanY - scrollY2);
                    sprites[batIndex][0].paint(g);
                    break;

                case 7:
                    boolean settling = sprites[batIndex][0].advance(animFrame);
                    sprites[batIndex][0].setTransform(0);
                    sprites[batIndex][0].setX(batsmanX - scrollX);
                    sprites[batIndex][0].setY(batsmanY - scrollY2);
                    sprites[batIndex][0].paint(g);
                    try {
                        if(!settling && playerStats[activePlayer][17] == 0 && playerStats[activePlayer][0] == 108 && state > 4)
                            if(altSlot == 49)
                            {
                                sprites[altSlot][0].setAnimation(37);
                                sprites[batIndex][1].setAnimation(32);
                            } else
                            if(batIndex == 49)
                            {
                                sprites[altSlot][0].setAnimation(32);
                                sprites[batIndex][1].setAnimation(37);
                            }
                    }
                    catch(Exception e) { }
                    break;

                // When the walk animation finishes, the batsman goes back to state 0. Actors 2 and
                // 6 are put back at 68,54 and 104,140, the same values batsmanX/Y and bowlerX/Y
                // start with.
                case 10: // walks to steady state
                    boolean walking = sprites[batIndex][0].advance(animFrame);
                    actors[i][1] += sprites[batIndex][0].getFrameDx();
                    actors[i][2] += sprites[batIndex][0].getFrameDy();
                    sprites[batIndex][0].setX(actors[i][1] - scrollX);
                    sprites[batIndex][0].setY(actors[i][2] - scrollY2);
                    sprites[batIndex][0].paint(g);
                    if(!walking)
                    {
                        logNote("WALK TO STEADY STATE ");
                        batsmanState = 0;
                        actors[i][3] = 0;
                        actors[2][1] = 68;
                        actors[2][2] = 54;
                        actors[6][1] = 104;
                        actors[6][2] = 140;
                        sprites[batIndex][0].setAnimation(batsmanState);
                    }
                    break;
                }
                break;
            }

            case 3:
            {
                int state = actors[i][3];
                if(batsmanOut)
                    drawPitchGrid(g);
                drawAimer(g);
                switch(state)
                {
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                    if(batsmanOut)
                    {
                        g.setColor(255);
                        g.drawLine(44 - scrollX, 1 - scrollY2, 84 - scrollX, 1 - scrollY2);
                        g.setColor(0xff0000);
                        g.drawLine(aimX1 - scrollX, aimY1 - scrollY2, aimX2 - scrollX, aimY2 - scrollY2);
                    }
                    break;

                case 6:
                    if(ballY > groundY)
                        g.setColor(0);
                    else
                    if(ballY > 1)
                        g.setColor(0);
                    // offsetY climbs by 1 per frame while the ball is below groundY, capped at 9.
                    // It drops back while the ball is at or above the ground line, and any value
                    // below 7 then snaps to 7; from 0 it goes straight to 7, not to -1.
                    if(ballY > groundY)
                        offsetY++;
                    if(offsetY > 9)
                        offsetY = 9;
                    // On batterSide 2 the ball must rise countsB[batsmanSlot] above groundY before
                    // offsetY starts to drop.
                    if(batterSide == 2)
                    {
                        if(ballY <= groundY - countsB[batsmanSlot])
                        {
                            offsetY--;
                            if(offsetY <= 7)
                                offsetY = 7;
                        }
                    } else
                    if(ballY <= groundY)
                    {
                        offsetY--;
                        if(offsetY <= 7)
                            offsetY = 7;
                    }
                    if(ballY >= valuesT[batsmanSlot][0]) {
                        if(ballY > groundY) {
                            g.setColor(0);
                            // ballsPerOver counts down the shadow's vertical gap on each frame the
                            // ball is below groundY. Starting from 3 the gap is 45, then 30, then
                            // 6, then 0 once the count reaches zero and stops. The other two
                            // branches set it to 0 at once.
                            if(ballsPerOver == 1)
                                g.fillRect(ballX, ballY + ballsPerOver * 6, 2, 2);
                            else
                                g.fillRect(ballX, ballY + ballsPerOver * 15, 2, 2);
                            if(ballsPerOver > 0)
                                ballsPerOver--;
                            if(batsmanSlot >= 1) {
                                sprites2[2].drawFrame(g, singletons[batterSide][0] + offsetY, ballX, ballY + batterRatings[batsmanSlot][ballColumn], 0);
                                // ballColumn steps once per frame and then stays on the last
                                // column, so the final rating keeps being reused instead of
                                // indexing past the row. Slot 0 never advances it.
                                if(ballColumn < batterRatings[batsmanSlot].length - 1)
                                    ballColumn++;
                            } else {
                                sprites2[2].drawFrame(g, singletons[batterSide][0] + offsetY, ballX, ballY + batterRatings[batsmanSlot][ballColumn], 0);
                            }
                        } else
                        if(batterSide == 0 && !useBallHistoryRight || batterSide == 2 && !useBallHistoryLeft)
                        {
                            ballsPerOver = 0;
                            g.setColor(0);
                            g.fillRect(ballX, ballY, 2, 2);
                            sprites2[2].drawFrame(g, singletons[batterSide][0] + offsetY, ballX, groundY + batterRatings[batsmanSlot][ballColumn], 0);
                        } else
                        {
                            ballsPerOver = 0;
                            g.setColor(0);
                            g.fillRect(ballX, ballY, 2, 2);
                            sprites2[2].drawFrame(g, singletons[batterSide][0] + offsetY, ballX, ballY + ballHistory[batsmanSlot][ballRow], 0);
                            // ballRow is held the same way, stopping at the last history entry.
                            if(ballRow < ballHistory[batsmanSlot].length - 1)
                                ballRow++;
                        }
                    }
                    if(batsmanOut)
                    {
                        g.setColor(65280);
                        g.drawLine(fieldWidth - scrollX, fieldHeight - scrollY2, lineX2 - scrollX, lineY2 - scrollY2);
                        g.setColor(0xff0000);
                        g.drawLine(aimX1 - scrollX, aimY1 - scrollY2, aimX2 - scrollX, aimY2 - scrollY2);
                        g.setColor(0xffffff);
                        g.fillRect(bowlerEnergy - scrollX, aimY1 - scrollX, 2, 2);
                    }
                    if(batsmanOut)
                    {
                        g.setColor(0);
                        if(batsmanState < 16)
                            g.drawLine(60, 112 + countTable[batsmanState] * (stateTable[ballType][0] + ballVariant), 200, 112 + countTable[batsmanState] * (stateTable[ballType][0] + ballVariant));
                    }
                    break;

                case 7:
                    g.setColor(0);
                    g.fillRect(ballX - scrollX, ballY - scrollY2, 2, 2);
                    sprites2[2].drawFrame(g, singletons[batterSide][0] + 8, ballX - scrollX, ballY + ballHistory[batsmanSlot][ballRow] - scrollY2, 0);
                    // While the history offset is negative and dropping is unset, mode 0 moves it
                    // 2 toward zero per frame and mode 1 runs the rise, hold and descend curve.
                    // Once mode 1 sets dropping, this branch is skipped while dropping stays set,
                    // so the offset then falls by 1 on every frame.
                    if(ballHistory[batsmanSlot][ballRow] < 0 && !dropping)
                    {
                        dropCounter += depthSpec[crowdMode][0];
                        if(bowlingMode == 0)
                        {
                            ballRising = false;
                            ballHistory[batsmanSlot][ballRow] += 2;
                        } else
                        if(bowlingMode == 1)
                        {
                            // 2 * limit / 3 multiplies before the integer division, so more of the
                            // fraction survives: a limit of 5 gives 3, where 2 * (5 / 3) would
                            // give 2. Below that point the ball rises, up to the limit it holds,
                            // and past it it descends by depthSpec[crowdMode][2] per frame.
                            if(dropCounter < 2 * depthSpec[crowdMode][1] / 3)
                            {
                                ballRising = true;
                                ballHistory[batsmanSlot][ballRow] -= depthSpec[crowdMode][2];
                            } else
                            if(dropCounter < depthSpec[crowdMode][1])
                            {
                                ballRising = false;
                            } else
                            {
                                ballRising = false;
                                ballHistory[batsmanSlot][ballRow] += depthSpec[crowdMode][2];
                            }
                        }
                    } else
                    if(bowlingMode == 1)
                    {
                        dropping = true;
                        ballHistory[batsmanSlot][ballRow]--;
                    }
                    if(batsmanOut)
                    {
                        g.setColor(65280);
                        g.drawLine(fieldWidth - scrollX, fieldHeight - scrollY2, lineX2 - scrollX, lineY2 - scrollY2);
                        g.setColor(0xff0000);
                        g.drawLine(aimX1 - scrollX, aimY1 - scrollY2, aimX2 - scrollX, aimY2 - scrollY2);
                        g.setColor(0xffffff);
                        g.fillRect(bowlerEnergy - scrollX, aimY1 - scrollY2, 2, 2);
                        g.setColor(255);
                    }
                    break;

                case 11:
                    int historyOffset = ballHistory[batsmanSlot][ballRow];
                    int extraOffset = singleOffset[0];
                    g.setColor(0);
                    g.fillRect(ballX - scrollX, ballY - scrollY2, 2, 2);
                    break;

                case 1:
                    sprites[2][1].advance(animFrame);
                    if(gameMode == 1)
                        sprites[2][2].advance(animFrame);
                    if(!ballDead)
                    {
                        // bowlerStats column 11 chooses x 94 or 34. gameMode 1 paints a second
                        // sprite at the same spot.
                        if(bowlerStats[bowlerIndex][11] == 1)
                        {
                            sprites[2][1].setX(94 - scrollX);
                            sprites[2][1].setY(110 - scrollY2);
                            if(gameMode == 1)
                            {
                                sprites[2][2].setX(94 - scrollX);
                                sprites[2][2].setY(110 - scrollY2);
                            }
                        } else
                        {
                            sprites[2][1].setX(34 - scrollX);
                            sprites[2][1].setY(110 - scrollY2);
                            if(gameMode == 1)
                            {
                                sprites[2][2].setX(34 - scrollX);
                                sprites[2][2].setY(110 - scrollY2);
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
                    g.fillRect(ballX - scrollX, ballY - scrollY2, 2, 2);
                    sprites2[2].drawFrame(g, singletons[batterSide][0] + 8, ballX - scrollX, ballY + ballHistory[batsmanSlot][ballRow] - scrollY2, 0);
                    break;

                case 15:
                    if(ballY > 70)
                    {
                        g.setColor(0);
                        g.fillRect(ballX - scrollX, ballY - scrollY2, 2, 2);
                        sprites2[2].drawFrame(g, singletons[batterSide][0] + offsetY, ballX - scrollX, ballY + ballHistory[batsmanSlot][ballRow] - scrollY2, 0);
                        ballHistory[batsmanSlot][ballRow]--;
                    }
                    break;

                case 17:
                    g.setColor(0);
                    g.fillRect(ballX - scrollX, ballY - scrollY2, 2, 2);
                    sprites2[2].drawFrame(g, singletons[batterSide][0] + 8, ballX - scrollX, ballY + ballHistory[batsmanSlot][ballRow] - scrollY2, 0);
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
                    boolean animating = sprites[altSlot][1].advance(animFrame);
                    int slot = altSlot;
                    sprites[slot][1].setX(bowlerX - scrollX);
                    sprites[slot][1].setY(bowlerY - scrollY2);
                    sprites[slot][1].paint(g);
                    try {
                        if(!animating && playerStats[activePlayer][17] == 0 && playerStats[activePlayer][0] == 108 && state > 4)
                            if(batIndex == 49)
                                sprites[batIndex][0].setAnimation(37);
                            else
                            if(altSlot == 49)
                                sprites[altSlot][1].setAnimation(37);
                    }
                    catch(Exception e) { }
                    break;

                case 0:
                case 13:
                    sprites[altSlot][1].advance(animFrame);
                    sprites[altSlot][1].setTransform(0);
                    actors[i][1] += sprites[altSlot][1].getFrameDx();
                    actors[i][2] += sprites[altSlot][1].getFrameDy();
                    // The mirrored sprite is shifted 75 pixels left; state 13 is never mirrored.
                    if(bowlerStats[bowlerIndex][11] == 1 && state != 13)
                        sprites[altSlot][1].setTransform(2);
                    if(bowlerStats[bowlerIndex][11] == 1 && state != 13)
                        sprites[altSlot][1].setX(actors[i][1] - 75 - scrollX);
                    else
                        sprites[altSlot][1].setX(actors[i][1] - scrollX);
                    sprites[altSlot][1].setY(actors[i][2] - scrollY2);
                    sprites[altSlot][1].paint(g);
                    break;
                }

                break;
            }

            case 5:
            {
                int state = actors[i][3];
                switch(dismissalCode)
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
                    // and 7 act once it ends. hasUmpireReview keeps the result of advance(). The
                    // block below runs on every paint after that result turns false, since
                    // dismissalCode is not cleared here.
                    hasUmpireReview = sprites[6][0].advance(animFrame);
                    int umpireX = -18 - scrollX + sprites[6][0].getFrameDx();
                    int umpireY = 190 - scrollY2 + sprites[6][0].getFrameDy();
                    sprites[6][0].setX(umpireX);
                    sprites[6][0].setY(umpireY);
                    sprites[6][0].paint(g);
                    // act on the decision once the animation has finished
                    if(dismissalCode != 0 && !hasUmpireReview)
                    {
                        dismissed = false;
                        menuItem = 0;
                        switch(dismissalCode)
                        {
                        case 2:
                            if(!ballDead)
                            {
                                // cameraShift is non-zero only across bowler.refresh() and is put
                                // back to 0 straight after. It holds 2 for code 2 and 1 for codes
                                // 3 and 4 during that call.
                                cameraShift = 2;
                                nextScreen2 = 1;
                                bowler.refresh();
                                SCREEN = 30;
                                cameraShift = 0;
                            } else
                            {
                                // With the ball dead, code 2 restarts play instead. Setting moving
                                // also keeps the HUD hidden, as checked after the loop. Because
                                // ballDead is now false, a later paint that still sees code 2
                                // takes the SCREEN 30 branch.
                                ballDead = false;
                                ballLive = false;
                                setSoftKeyMode(0);
                                resetBowlerState();
                                moving = true;
                                if(batterSide == 2)
                                    sprites[1][0].setAnimation(0);
                                else
                                    sprites[1][0].setAnimation(1);
                            }
                            break;

                        case 3:
                        case 4:
                            cameraShift = 1;
                            nextScreen2 = 1;
                            bowler.refresh();
                            SCREEN = 30;
                            cameraShift = 0;
                            break;

                        case 7:
                            resetFrame();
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
                    sprites[1][0].advance(animFrame);
                    if(bowlerStats[bowlerIndex][2] == 3)
                        sprites[1][0].setTransform(2);
                    else
                        sprites[1][0].setTransform(0);
                    actors[i][1] += sprites[1][0].getFrameDx();
                    actors[i][2] += sprites[1][0].getFrameDy();
                    sprites[1][0].setX(actors[i][1] - scrollX + offsetX);
                    sprites[1][0].setY(actors[i][2] - scrollY2);
                    sprites[1][0].paint(g);
                    // Frame 13 of sprites[1][0] is the contact point, skipped while actors[3] is
                    // in state 8. actors[3] is moved to state 6 only while actor 4 is still in
                    // state 1. Actor 4 then goes to state 2, which runs this same case, so the
                    // check repeats while the frame stays on 13.
                    if(sprites[1][0].getFrame() == 13 && actors[3][3] != 8)
                        sprites[batIndex][1].setAnimation(31);
                    if(sprites[1][0].getFrame() == 13 && actors[3][3] != 8)
                    {
                        if(actors[4][3] == 1)
                            actors[3][3] = 6;
                        actors[4][3] = 2;
                        if(gameMode == 1)
                            onBatContact();
                    }
                    break;

                case 3:
                    sprites[1][0].advance(animFrame);
                    if(bowlerStats[bowlerIndex][2] == 3 && bowlerStats[bowlerIndex][11] == 1 || bowlerStats[bowlerIndex][2] == 2 && bowlerStats[bowlerIndex][11] == 1)
                    {
                        logNote("HERE in APPEAL");
                        sprites[1][0].setTransform(2);
                    } else
                        sprites[1][0].setTransform(0);
                    actors[i][1] += sprites[1][0].getFrameDx();
                    actors[i][2] += sprites[1][0].getFrameDy();
                    sprites[1][0].setX(actors[i][1] - scrollX + offsetX);
                    sprites[1][0].setY(actors[i][2] - scrollY2);
                    sprites[1][0].paint(g);
                    break;

                case 5:
                case 6:
                case 7:
                    sprites[1][0].advance(animFrame);
                    sprites[1][0].setTransform(0);
                    actors[i][1] += sprites[1][0].getFrameDx();
                    actors[i][2] += sprites[1][0].getFrameDy();
                    sprites[1][0].setX(actors[i][1] - scrollX + offsetX);
                    sprites[1][0].setY(actors[i][2] - scrollY2);
                    sprites[1][0].paint(g);
                    break;
                }
                break;
            }

            }
        }

        // These are placed at fixed screen positions with no scroll, after all actors, so they sit
        // on top.
        if(gameMode == 1 && searching)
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
            int bounceOffset = ballHistory[batsmanSlot][ballRow] + singleOffset[0];
            sprites2[2].drawFrame(g, singletons[batterSide][0] + offsetY, ballX - scrollX, ballY + bounceOffset - scrollY2, 0);
        }
        // The HUD shows only while actor 2 is in state 0 to 2, dismissalCode is not 1 to 4 or 6 to
        // 8, and play is neither dead nor moving.
        if((actors[2][3] == 0 || actors[2][3] == 1 || actors[2][3] == 2) && dismissalCode != 1 && dismissalCode != 3 && dismissalCode != 4 && dismissalCode != 7 && dismissalCode != 6 && dismissalCode != 2 && dismissalCode != 8 && !ballDead && !moving)
            drawHud(g);

        // This only logs and draws nothing.
        if(batsmanOut)
        {
            if(isBallInRange())
            {
                logEvent("IN       RRANGE>>>>>>>>>>>>>>>>>>>RANGE>>>>>>>>>>");
            }
        }

    }


}
