public class CricketGame extends BaseCanvas implements LookupTables {

    public int powerA = 50;
    public int powerB = 50;
    private Background[] ballFrames;
    public Sprite2[][] sprites;
    public Sprite2[] fielders = new Sprite2[11];
    public int[] ballFlags = new int[7];
    public int[][] ballHistory = new int[3][10];
    public static int batterSide = 0;
    public static int bowlerIndex = 0;
    public int ballCounter = 0;
    public int awayTeam = 1;
    public int[][] playerStats = new int[15][batStatColumns];
    public int[][] bowlerStats = new int[15][ballStatColumns];
    public static byte gameMode = 0;
    public static int batsmanSlot = 0;
    public int[][] batsmanPositions = new int[3][3];
    public boolean ballDead = false;
    public int[][] actors;
    private byte formationIndex = 0;
    public int[][] entryData = new int[72][12];
    public int[][] fielderState = new int[11][12];
    public int fielderCount = 9;
    private int animFrame = 0;
    public byte ballIndex = 0;
    public byte wicketCount = 0;
    public int scrollOffset = 0;
    public int dismissalCode = 0;
    public boolean dismissed = false;
    public static int cameraX = 0;
    public static int cameraY = 0;
    public boolean batterOut;
    public boolean bowlerOut;
    public long ballDistance = 0L;
    public int ballAngle = 0;
    public int ballBaseX = 16;
    public int bowlerX2;
    public int bowlerY2;
    public int ballTimer2 = 0;
    private int animTimer = 0;
    public boolean throwPending = false;
    public boolean searching = false;
    private int playerSkinIndex = 0;
    public int frameTicks = 0;
    public int driftX = 0;
    public int driftY = 0;
    public int driftStartX = 0;
    public int driftStartY = 0;
    public int ballOutcomeStage = 0;
    private byte cameraPhase = 0;
    public int scrollX;
    public int scrollY2 = 0;
    public int aimY1 = 39;
    public int ballX = rangesA[batterSide][0];
    public int ballY = rangesA[batterSide][1];
    public int ballRow = 0;
    public int barFill = 0;
    public boolean bonusAwardedA = false;
    public boolean bonusAwardedB = false;
    public int batterBonusCount = 0;
    private int ballRange2 = 0;
    private int centerX2 = 0;
    private int centerY2 = 0;

    public void updatePlay() {
        // 32768 is 8 in the 12-bit fixed point that fielderState positions use, which is why they
        // are read with >> 12.
        int speed = 32768;
        int dist = 0;
        // The ball's screen position is cameraX + ballX - scrollX, and likewise for Y, throughout
        // this method.
        dist = distance(centerX2, centerY2, cameraX + (ballX - scrollX), cameraY + (ballY - scrollY2));
        int ballDirection = 0;
        ballDirection = angleBetween(bowlerX2, bowlerY2, cameraX + (ballX - scrollX), cameraY + (ballY - scrollY2));
        ballTimer2++;
        // entryData holds nine rows per formation, so its 72 rows make eight formations.
        int entryBase = formationIndex * 9;
        if (cameraPhase != -1) {
            animTimer++;
            // The entry walk begins after 60 ticks. Tick 61 only refreshes sprites, and from tick
            // 65 cameraPhase is 1.
            if (animTimer > 60) {
                for (int idx = 0; idx < fielderState.length; ++idx) {
                    if (animTimer == 61) {
                        updateSprite(idx);
                        continue;
                    }
                    if (animTimer == 65) {
                        this.sprites[5][5].setAnimation(5 + this.ballCounter);
                        this.sprites[5][6].setAnimation(5 + this.awayTeam);
                        this.cameraPhase = 1;
                    }
                    if (fielderState[idx][0] == entryData[entryBase + idx][0] && fielderState[idx][1] == entryData[entryBase + idx][1]) continue;
                    int targetAngle = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, entryData[idx][0] >> 12, entryData[idx][1] >> 12);
                    int targetX = (entryData[entryBase + idx][0] >> 12);
                    int targetY = (entryData[entryBase + idx][1] >> 12);
                    // Index 9 walks to the batsman slot and index 10 to rangesC[0], both relative
                    // to centerX2 - 64, centerY2 - 80.
                    if (idx == 9) {
                        targetX = centerX2 - 64 + batsmanPositions[batterSide][0];
                        targetY = centerY2 - 80 + batsmanPositions[batterSide][1];
                        targetAngle = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, targetX, targetY);
                    } else if (idx == 10) {
                        targetX = centerX2 - 64 + rangesC[0][0];
                        targetY = centerY2 - 80 + rangesC[0][1];
                        targetAngle = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, targetX, targetY);
                    }
                    this.fielderState[idx][0] += cosScaled(speed, targetAngle);
                    this.fielderState[idx][1] += sinScaled(speed, targetAngle);
                    // Within 9 pixels of its target, just over one 8-pixel step, the fielder snaps
                    // to its entryData position. This holds even for indices 9 and 10, whose walk
                    // targets differ.
                    if (this.distance(this.fielderState[idx][0] >> 12, this.fielderState[idx][1] >> 12, targetX, targetY) < 9) {
                        this.fielderState[idx][0] = entryData[entryBase + idx][0];
                        this.fielderState[idx][1] = entryData[entryBase + idx][1];
                        applyFieldingPlan(idx);
                    }
                }
            }
        }
        // Only the first nine fielders run the fielding states. Fielders 9 and 10 move only in the
        // entry walk above.
        fielderCount = 9;
        for (int idx = 0; idx < fielderCount; ++idx) {
            fielders[idx].updateAnimation(animFrame);
            switch (fielderState[idx][2]) {
                case 1: {
                    // Direction is set at tick 3, and again at tick 10 when ballDirection lies
                    // within 10 degrees of 0.
                    if (ballTimer2 == 3 || ((ballDirection > 350 || ballDirection < 10) && ballTimer2 == 10)) setFielderDirection(ballDirection, idx);
                    // A fielder drops back to state 0 with its formation animation once the ball
                    // is more than 30 pixels farther from centerX2, centerY2 than the fielder is.
                    if (dist > this.distance(centerX2, centerY2, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12) + 30) {
                        fielderState[idx][4] = entryData[entryBase + idx][4];
                        fielders[idx].setAnimation(fielderState[idx][4]);
                        fielderState[idx][2] = 0;
                        break;
                    }
                    int bowlerAngle = angleBetween(bowlerX2, bowlerY2, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                    int centerAngle = angleBetween(centerX2, centerY2, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                    // [5] == [7] marks the current one-degree waypoint as reached, which lets the
                    // orbit code below make the next one. Reaching the mark in [11] moves [7] up
                    // to it.
                    if (centerAngle == fielderState[idx][7]) {
                        fielderState[idx][5] = fielderState[idx][7];
                    } else if (centerAngle == fielderState[idx][11]) {
                        fielderState[idx][5] = fielderState[idx][11];
                        fielderState[idx][7] = fielderState[idx][11];
                    }
                    int angleDiff = Math.abs(bowlerAngle - ballDirection);
                    int chaseAngle = angleBetween(bowlerX2, bowlerY2, cameraX + (ballX - scrollX), cameraY + (ballY + ballHistory[batsmanSlot][ballRow] - scrollY2));
                    // A fielder lying exactly on the ball's line from the bowler point chases
                    // directly. Others orbit when [6] is set.
                    if (bowlerAngle != ballDirection) {
                        // Direction 1 walks the fielder round centerX2, centerY2 at its current
                        // radius with falling angles, one degree per waypoint. Direction 2 below
                        // does the same with rising angles.
                        if (fielderState[idx][6] == 1) {
                            if (fielderState[idx][4] != entryData[entryBase + idx][4] + 1) {
                                fielderState[idx][4] = entryData[entryBase + idx][4] + 1;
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
                                int dist2 = distance(centerX2, centerY2, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                                // + binds tighter than <<, so the circle point is summed in pixels
                                // and the sum is shifted into 12-bit fixed point.
                                fielderState[idx][8] = centerX2 + cosScaled(dist2, fielderState[idx][7]) << 12;
                                fielderState[idx][9] = centerY2 + sinScaled(dist2, fielderState[idx][7]) << 12;
                                int angleDist2 = angleBetween(centerX2, centerY2, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                                if (angleDist2 != fielderState[idx][7]) {
                                    --fielderState[idx][7];
                                    if (fielderState[idx][7] == 269) {
                                        fielderState[idx][7] = 268;
                                    }
                                    if (fielderState[idx][7] < 0) {
                                        fielderState[idx][7] = 359;
                                    }
                                    fielderState[idx][8] = centerX2 + cosScaled(dist2, fielderState[idx][7]) << 12;
                                    fielderState[idx][9] = centerY2 + sinScaled(dist2, fielderState[idx][7]) << 12;
                                }
                                int mark = fielderState[idx][7];
                                --mark;
                                if (mark < 0) {
                                    mark = 359;
                                }
                                fielderState[idx][11] = mark;
                                // Only this waypoint, one degree past [7], is kept. The earlier
                                // writes to [8] and [9] are overwritten.
                                fielderState[idx][8] = centerX2 + cosScaled(dist2, mark) << 12;
                                fielderState[idx][9] = centerY2 + sinScaled(dist2, mark) << 12;
                            }
                        } else if (fielderState[idx][6] == 2) {
                            if (fielderState[idx][4] != entryData[entryBase + idx][4] + 3) {
                                fielderState[idx][4] = entryData[entryBase + idx][4] + 3;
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
                                int dist2 = distance(centerX2, centerY2, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                                fielderState[idx][8] = centerX2 + cosScaled(dist2, fielderState[idx][7]) << 12;
                                fielderState[idx][9] = centerY2 + sinScaled(dist2, fielderState[idx][7]) << 12;
                                int angleDist2 = angleBetween(centerX2, centerY2, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                                if (angleDist2 != fielderState[idx][7]) {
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
                                    fielderState[idx][8] = centerX2 + cosScaled(dist2, fielderState[idx][7]) << 12;
                                    fielderState[idx][9] = centerY2 + sinScaled(dist2, fielderState[idx][7]) << 12;
                                }
                                fielderState[idx][8] = centerX2 + cosScaled(dist2, mark) << 12;
                                fielderState[idx][9] = centerY2 + sinScaled(dist2, mark) << 12;
                            }
                        }
                        if (fielderState[idx][6] != 0) {
                            int targetAngle2 = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, fielderState[idx][8] >> 12, fielderState[idx][9] >> 12);
                            this.fielderState[idx][0] += cosScaled(speed, targetAngle2);
                            this.fielderState[idx][1] += sinScaled(speed, targetAngle2);
                            int fielderAngle = angleBetween(bowlerX2, bowlerY2, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
                            // No stop check runs in the first three ticks of ballTimer2.
                            if (ballTimer2 > 3) {
                                // Orbiting stops once the fielder's angle from the bowler point
                                // passes ballDirection. The 314 and 46 terms keep a pair that lies
                                // across the 0/360 wrap from counting as passed.
                                if (fielderState[idx][6] == 1 && fielderAngle < ballDirection && (ballDirection <= 314 || fielderAngle >= 46)) fielderState[idx][6] = 0;
                                if (fielderState[idx][6] == 2 && fielderAngle > ballDirection && (ballDirection >= 46 || fielderAngle <= 314)) fielderState[idx][6] = 0;
                            }
                        } else {
                            // The +4 check stops chase() and chaseBall() repeating once chaseBall
                            // has switched to that animation. A ballHistory of -50 or less skips
                            // the chase.
                            if (fielderState[idx][4] != entryData[entryBase + idx][4] + 4 && ballHistory[batsmanSlot][ballRow] > -50) {
                                chase(idx);
                                chaseBall(ballDirection, idx);
                            }
                            moveFielder(idx, ballDirection);
                            resetSameZone(idx, true);
                        }
                    } else {
                        if (fielderState[idx][4] != entryData[entryBase + idx][4] + 4 && ballHistory[batsmanSlot][ballRow] > -50) {
                            chase(idx);
                            chaseBall(ballDirection, idx);
                        }
                        fielderState[idx][6] = 0;
                        moveFielder(idx, ballDirection);
                        resetSameZone(idx, true);
                    }
                    if (collidesWithPlayer(idx)) {
                        // Contact while ballHistory lies strictly between -55 and -20 counts as a
                        // dismissal, unless batterOut or bowlerOut is set. At -20 or above the
                        // fielder picks up and throws. At -55 or below nothing happens here.
                        if (ballHistory[batsmanSlot][ballRow] > -55 && ballHistory[batsmanSlot][ballRow] < -20) {
                            fielderState[idx][2] = 4;
                            fielderState[idx][4] = entryData[entryBase + idx][4] + 5;
                            fielders[idx].setAnimation(fielderState[idx][4]);
                            resetOthers(idx);
                            clearFielderState(idx);
                            this.actors[3][3] = 10;
                            if (!batterOut && !bowlerOut) {
                                dismissalCode = 2;
                                dismissed = true;
                                setSpriteFrame(6, 2, 2);
                                if (this.actors[3][3] != 8 && !this.ballDead) {
                                    ++wicketCount;
                                    if (gameMode == 1) ++batterBonusCount;
                                    if (gameMode == 1 && !bonusAwardedA) {
                                        // Adding 50 and then clamping leaves powerA at 50 from any
                                        // starting value of 0 or more. powerB below works the same
                                        // way.
                                        powerA += 50;
                                        if (powerA > 50) {
                                            powerA = 50;
                                        }
                                    } else if (gameMode == 0 && !bonusAwardedB) {
                                        powerB += 50;
                                        if (powerB > 50) {
                                            powerB = 50;
                                        }
                                    }
                                    checkHatrick();
                                    // Column 17 is written, so batStatColumns and ballStatColumns
                                    // must be 18 or more.
                                    playerStats[ballIndex][15] = 1;
                                    playerStats[ballIndex][17] = 1;
                                    bowlerStats[bowlerIndex][17] = bowlerStats[bowlerIndex][17] + 1;
                                    logInfo(new StringBuffer("NO_OF_WICKETS").append(wicketCount).toString());
                                }
                                break;
                            }
                            if (!batterOut && !bowlerOut) {
                                break;
                            }
                            // This is reached only with batterOut or bowlerOut set. The fielder
                            // goes to throw state 3 instead of a dismissal being counted.
                            fielderState[idx][2] = 3;
                            throwPending = false;
                            fielderState[idx][4] = entryData[entryBase + idx][4] + 4;
                            fielders[idx].setAnimation(fielderState[idx][4]);
                            clearFielderState(idx);
                            actors[3][3] = 10;
                            logInfo("here in action");
                            break;
                        }
                        if (ballHistory[batsmanSlot][ballRow] > -20) {
                            throwPending = false;
                            fielderState[idx][2] = 3;
                            if (fielderState[idx][4] != entryData[entryBase + idx][4] + 4) {
                                fielderState[idx][4] = entryData[entryBase + idx][4] + 4;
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
                    // scrollOffset is cleared before chooseShotDirection() and read after it, in
                    // y2.
                    scrollOffset = 0;
                    chooseShotDirection();
                    int x2 = centerX2 - 64 + this.batsmanPositions[batterSide][0];
                    int y2 = centerY2 - 80 + this.batsmanPositions[batterSide][1] + scrollOffset;
                    ballAngle = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, x2, y2);
                    ballDistance = distanceBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, x2, y2);
                    int throwDist = distance(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, x2, y2);
                    int x22 = (fielderState[idx][0] >> 12) + cosScaled(throwDist, ballAngle);
                    int y22 = (fielderState[idx][1] >> 12) + sinScaled(throwDist, ballAngle);
                    // The aim is limited to whole degrees, so the neighbours one degree to either
                    // side are tried as well.
                    int x23 = (fielderState[idx][0] >> 12) + cosScaled(throwDist, ballAngle + 1);
                    int y23 = (fielderState[idx][1] >> 12) + sinScaled(throwDist, ballAngle + 1);
                    int x24 = (fielderState[idx][0] >> 12) + cosScaled(throwDist, ballAngle - 1);
                    int y24 = (fielderState[idx][1] >> 12) + sinScaled(throwDist, ballAngle - 1);
                    int[] boundingBox = new int[5];
                    this.sprites[4][0].getFrameBounds(boundingBox, 0);
                    int dist1 = distance(x22, y22, x2, y2);
                    int dist2 = distance(x23, y23, x2, y2);
                    int dist3 = distance(x24, y24, x2, y2);
                    int boundingBoxX = boundingBox[0] + x2;
                    int boundingBoxY = boundingBox[1] + y2;
                    int boundingBoxW = boundingBox[2];
                    int boundingBoxH = boundingBox[3];
                    // nudge the throw angle by one degree if that lands closer and still inside the target box
                    if (dist2 < dist1 && dist2 < dist3 && pointInRect(x23, y23, boundingBoxX, boundingBoxY, boundingBoxW, boundingBoxH))
                        ++ballAngle;
                    else if (dist3 < dist1 && dist3 < dist2 && pointInRect(x24, y24, boundingBoxX, boundingBoxY, boundingBoxW, boundingBoxH))
                        --ballAngle;
                    computeBallPath(0, 0);
                    // State 5 holds the ball until a throw to the bowler's end or to the keeper is
                    // chosen.
                    fielderState[idx][2] = 5;
                    if (gameMode == 1 && !ballDead) {
                        sprites[5][8].setAnimation(17);
                        sprites[5][9].setAnimation(18);
                        break;
                    }
                    break;
                }
                case 5: {
                    searching = true;
                    int entryBaseLocal = formationIndex * 9;
                    int prob = 0;
                    if (gameMode == 0) {
                        // In mode 0 the choice is random: prob 1 throws to the bowler's end and
                        // prob 2 to the keeper.
                        if (randomRange(0, 1) == 0) {
                            prob = 1;
                        } else {
                            prob = 2;
                        }
                    }
                    // && binds tighter than ||, so this reads (a throw key, barFill below 5 and
                    // mode 1) or (mode 0 and prob 1).
                    if ((isKey24Pressed() || isKey6Pressed()) && barFill < 5 && gameMode == 1 || gameMode == 0 && prob == 1) {
                        // throw to the bowler's end
                        ballOutcomeStage = 2;
                        if (gameMode == 1) {
                            sprites[5][9].setAnimation(20);
                        }
                        searching = false;
                        scrollOffset = 0;
                        int x2 = centerX2 - 64 + this.batsmanPositions[batterSide][0] + 50;
                        int y2 = centerY2 - 80 + this.batsmanPositions[batterSide][1] + scrollOffset + 143;
                        // The throw aims 50 pixels right of and 83 pixels below the batsman slot.
                        int ytemp = centerY2 - 80 + this.batsmanPositions[batterSide][1] + scrollOffset + 83;
                        logDebug(new StringBuffer(" wktYwktY ").append(ytemp).toString());
                        ballAngle = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, x2, ytemp);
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
                        ballDistance = distanceBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, x2, ytemp);
                        int throwDist = distance(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, x2, ytemp);
                        int x22 = (fielderState[idx][0] >> 12) + cosScaled(throwDist, ballAngle);
                        int y22 = (fielderState[idx][1] >> 12) + sinScaled(throwDist, ballAngle);
                        int x23 = (fielderState[idx][0] >> 12) + cosScaled(throwDist, ballAngle + 1);
                        int y23 = (fielderState[idx][1] >> 12) + sinScaled(throwDist, ballAngle + 1);
                        int x24 = (fielderState[idx][0] >> 12) + cosScaled(throwDist, ballAngle - 1);
                        int y24 = (fielderState[idx][1] >> 12) + sinScaled(throwDist, ballAngle - 1);
                        int[] boundingBox2 = new int[5];
                        this.sprites[1][0].getFrameBounds(boundingBox2, 0);
                        int dist1 = distance(x22, y22, x2, ytemp);
                        int dist2 = distance(x23, y23, x2, ytemp);
                        int dist3 = distance(x24, y24, x2, ytemp);
                        int boundingBoxX = boundingBox2[0] + x2;
                        int boundingBoxY = boundingBox2[1] + ytemp;
                        int boundingBoxW = boundingBox2[2];
                        int boundingBoxH = boundingBox2[3];
                        // This is the same one-degree nudge as in state 3, here tested against the
                        // sprites[1][0] frame at the bowler's-end point.
                        if (dist2 < dist1 && dist2 < dist3 && pointInRect(x23, y23, boundingBoxX, boundingBoxY, boundingBoxW, boundingBoxH))
                            ++ballAngle;
                        else if (dist3 < dist1 && dist3 < dist2 && pointInRect(x24, y24, boundingBoxX, boundingBoxY, boundingBoxW, boundingBoxH))
                            --ballAngle;
                        logDebug("FIELDER_THROW_AT_BOWLER");
                        fielderState[idx][4] = entryData[entryBaseLocal + idx][4] + 4;
                        fielders[idx].setAnimation(fielderState[idx][4]);
                        clearFielderState(idx);
                        actors[3][3] = 11;
                        playerSkinIndex = computeAngleSlot(ballAngle);
                        logDebug(new StringBuffer("  WHICHBOWLERSTUMPANIM  ").append(playerSkinIndex).toString());
                        this.actors[4][3] = 5;
                        // The slot picks a categoryRows row holding x and y for actors[4] and the
                        // animation for sprites[1][0]. categoryRows needs at least five rows.
                        this.actors[4][1] = LookupTables.categoryRows[playerSkinIndex][0];
                        this.actors[4][2] = LookupTables.categoryRows[playerSkinIndex][1];
                        this.sprites[1][0].setAnimation(LookupTables.categoryRows[playerSkinIndex][2]);
                        planPath(0, 0);
                        // Both throws return the fielder to state 0 and empty barFill.
                        fielderState[idx][2] = 0;
                        barFill = 0;
                    } else if ((barFill < 5 && (!isKey18Pressed() && !isKey1Pressed() || barFill >= 5) || gameMode != 1) && (gameMode != 0 || prob != 2)) {
                        break;
                    } else {
                        // throw to the keeper
                        this.ballOutcomeStage = 1;
                        searching = false;
                        if (gameMode == 1) {
                            this.sprites[5][8].setAnimation(19);
                        }
                        playerSkinIndex = computeAngleSlot(ballAngle);
                        logDebug(new StringBuffer("  WHICHBOWLERSTUMPANIM  ").append(playerSkinIndex).toString());
                        this.actors[4][3] = 5;
                        this.actors[4][1] = LookupTables.categoryRows[playerSkinIndex][0];
                        this.actors[4][2] = LookupTables.categoryRows[playerSkinIndex][1];
                        this.sprites[1][0].setAnimation(LookupTables.categoryRows[playerSkinIndex][2]);
                        logDebug("FIELDER_THROW_AT_KEEPER");
                        fielderState[idx][4] = entryData[entryBaseLocal + idx][4] + 4;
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
     * ball's next step of ballFlags[0] * 2 along angle would reach.
     */
    private void chaseBall(int angle, int index) {
        int entryBase = formationIndex * 9;
        int stepX = cosScaled(ballFlags[0] * 2, angle);
        int stepY = sinScaled(ballFlags[0] * 2, angle);
        int batterScreenX = cameraX + (ballX - scrollX);
        int batterScreenY = cameraY + (ballY - scrollY2);
        if (distance(batterScreenX, batterScreenY, batterScreenX + stepX, batterScreenY + stepY) > distance(batterScreenX, batterScreenY, fielderState[index][0] >> 12, fielderState[index][1] >> 12)) {
            fielderState[index][4] = entryData[entryBase + index][4] + 4;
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
     * Steps copies of camera, ball and scroll along ballAngle, ballBaseX per step, until the ball
     * falls inside the sprites[4][0] frame at the batsman slot. On a hit it sets driftX, driftY,
     * driftStartX and driftStartY so the camera can move to centerX2 - 64, centerY2 - 80 within
     * that many steps. Without a hit the drift stays 0. Only frameTicks and the drift fields are
     * written.
     */
    public void computeBallPath(int offsetX, int offsetY) {
        int camPx = cameraX;
        int camPy = cameraY;
        int ballPx = ballX;
        int ballPy = ballY;
        this.frameTicks = 0;
        int box[] = new int[5];
        this.sprites[4][0].getFrameBounds(box, 0);
        int scrollPx = this.scrollX;
        int scrollPy = this.scrollY2;
        int stepDx = cosScaled(this.ballBaseX, this.ballAngle);
        int stepDy = sinScaled(this.ballBaseX, this.ballAngle);
        int targetX = this.centerX2 - 64;
        int targetY = this.centerY2 - 80;
        int spareA = 0;
        int spareB = 0;
        int steps = 0;
        boolean hit = false;
        // n caps the scan at ballRange2 / ballBaseX steps. ballBaseX must not be 0. A ballRange2
        // below ballBaseX gives no steps, no hit and zero drift.
        int n = this.ballRange2 / this.ballBaseX;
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
            int relX = this.batsmanPositions[batterSide][0] + box[0] - scrollPx;
            int relY = this.batsmanPositions[batterSide][1] + box[1] - scrollPy;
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
            int dxCam = targetX - camPx;
            int dyCam = targetY - camPy;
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
    public boolean isOverBatter() {
        int box[] = new int[5];
        this.sprites[1][0].getFrameBounds(box, 0);
        int boxX = this.actors[4][1] + box[0] - this.scrollX;
        int boxY = this.actors[4][2] + box[1] - this.scrollY2;
        int boxW = box[2];
        int boxH = box[3];
        if (this.ballX - this.scrollX > boxX && this.ballX - this.scrollX < boxX + boxW && this.ballY - this.scrollY2 > boxY && this.ballY - this.scrollY2 < boxY + boxH) {
            return true;
        }
        return false;
    }
}
