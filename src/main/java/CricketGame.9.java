import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * Ball delivery, bounce and stumps logic for the cricket canvas. It also holds the target
 * placement and the mini-map drawing. Many fields are static and shared by all instances.
 */
public class CricketGame extends BaseCanvas
        implements LookupTables {

    public static boolean hawkEyeEnabled;
    public static int selectedIndex = 0;
    /**
     * Both power values start at 50 (0x32), the same cap applied after a bowled wicket.
     */
    public int powerA = 0x32;
    public int powerB = 0x32;
    public Sprite2[][] sprites;
    public Sprite[] sprites2;
    public static int gameState;
    /**
     * Speed slots read by the movement methods: 0 for the angled path, 2 for leg spin, 3 for
     * computeBallSpeed, 5 for off spin and 6 for the reversed path.
     */
    public int[] ballFlags = new int[7];
    public int[][] ballHistory = new int[3][10];
    public static int batterSide = 0;
    public static int ballType = 0;
    public static int bowlerIndex = 0;
    public static int pitchIndex = 0;
    public int playerStats[][]
            = new int[15][batStatColumns];
    public int bowlerStats[][]
            = new int[15][ballStatColumns];
    public static byte gameMode = 0;
    public static int batsmanSlot = 0;
    /**
     * -1 means no range chosen yet, which gives a strength of 0 in bowling mode 0.
     */
    public static int ballRange = -1;
    public boolean ballPaused = false;
    public static int bowlingMode = 0;
    public int angleBase = 0;
    public boolean ballDead = false;
    public int lastStrength;
    public boolean ballBowled;
    public int bounceCount;
    public int[][] actors;
    public int fielderState[][] = new int[11][12];
    public int fielderCount = 9;
    public static Random random = new Random();
    public byte ballIndex = 0;
    public byte wicketCount = 0;
    public int dismissalCode = 0;
    public boolean dismissed = false;
    public static int cameraX = 0;
    public static int cameraY = 0;
    public int ballDeliveryOffset;
    public boolean batterOut;
    public boolean bowlerOut;
    public int ballAngle = 0;
    public int ballBaseX = 16;
    public boolean spinnerPitched;
    public boolean pacerPitched;
    public int bowlerEnergy;
    public int frameCounter2 = 0;
    public int scrollX;
    public int scrollY2 = 0;
    public int aimY1 = 39;
    /**
     * Read once at construction, using whatever batterSide holds at that moment.
     */
    public int ballX = rangesA[batterSide][0];
    public int ballY = rangesA[batterSide][1];

    public int targetX = fieldWidth;
    public int targetY = fieldHeight;
    public int lastTargetX = fieldWidth;
    public int groundY = fieldHeight;
    public int offsetY = 0;
    public int ballRow = 0;
    public int ballTravelTime = 0;
    public boolean bonusAwardedA = false;
    public boolean bonusAwardedB = false;
    public int ballVariant;
    public int batterBonusCount = 0;

    /**
     * Moves the spinner one frame. Before pitching it travels along the line from the release
     * point to the pitch point. It then snaps to the pitch point, and afterwards follows a
     * deviated line while checking the stumps.
     */
    public void updateSpinnerBall() {
        int a = 0;
        int b = 0;
        // Column 11 of the bowler row picks the release point set: 0 uses rangesA, 1 uses rangesB.
        if (bowlerStats[bowlerIndex][11] == 1) {
            a = computeSlope(rangesB[batterSide][0],
                    rangesB[batterSide][1], lastTargetX,
                    groundY - countsB[batsmanSlot]);
        } else {
            a = computeSlope(rangesA[batterSide][0],
                    rangesA[batterSide][1], lastTargetX,
                    groundY - countsB[batsmanSlot]);
        }
        b = (groundY - countsB[batsmanSlot]) - (((a * (lastTargetX)) / 1000));
        if (ballY > groundY && false == spinnerPitched) {
            ballY -= speedSpecs[batterSide][0] + ballVariant;
            if (a == 0) {
                if (bowlerStats[bowlerIndex][11] == 0) {
                    ballX = rangesA[batterSide][0];
                } else {
                    ballX = rangesB[batterSide][0];
                }
            }
        } else {
            if (false == spinnerPitched) {
                spinnerPitched = true;
                offsetY = 5;
                // Snapping to the exact pitch point keeps the bounce on the chosen target even
                // when the last step overshot groundY.
                ballX = lastTargetX;
                ballY = groundY;

                int pitchIndex = actors[4][4];
                if (bowlerStats[bowlerIndex][11] == 0) {
                    a = computeSlope(spanSpecsLow[pitchIndex][0],
                            spanSpecsLow[pitchIndex][1],
                            lastTargetX, groundY);
                } else {
                    a = computeSlope(spanSpecsHigh[pitchIndex][0],
                            spanSpecsHigh[pitchIndex][1],
                            lastTargetX, groundY);
                }
                b = (groundY) - ((a * (lastTargetX)) / 1000);
                if (a == 0) {
                    bowlerEnergy = ballX;
                } else {
                    // bowlerEnergy holds an x coordinate here: where the line from the pitch spec
                    // point through the pitch point reaches row aimY1. It is the target x for the
                    // deviation after the bounce.
                    bowlerEnergy = (((aimY1 - b) * 1000) / a);
                }
            } else {

                int collX = 0;
                if (isStumpsHit()) {
                    debugLog("******SPINNER BOWLED ********");
                    actors[1][3] = 1;
                    if (!ballDead) {
                        bounceCount = 4;
                    }
                    if (hawkEyeEnabled) {
                        forwardKey(750);
                    }
                    setFrameOnly(3, 1, 2);
                    if (!batterOut && !bowlerOut) {
                        sprites[1][0].setAnimation(3);
                    }
                    angleBase = frameCodes[13];
                    setFrameAndReset(4, 13, angleBase);
                    if (!batterOut && !bowlerOut) {
                        dismissalCode = 2;
                        dismissed = true;
                        setSpriteFrame(6, 2, 2);
                        // actors[3][3] is set to 8 below, so this block counts a wicket at most
                        // once per delivery even though stumps stay hit over several frames. A
                        // dead ball never counts.
                        if (actors[3][3] != 8 && !ballDead) {
                            wicketCount++;
                            if (gameMode == 1) {
                                batterBonusCount++;
                            }
                            checkHatrick();
                            playerStats[ballIndex][15] = 1;
                            playerStats[ballIndex][17] = 2;

                            bowlerStats[bowlerIndex][17]++;
                            if (gameMode == 1 && !bonusAwardedA) {
                                // The add-then-clamp leaves powerA at exactly 50 whatever it held
                                // before.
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
                            debugLog("NO_OF_WICKETS" + wicketCount);
                        }
                    }
                    actors[3][3] = 8;
                    collX = 1;
                    ballBowled = true;
                } else if (ballY > 1 && collX == 0) {
                    int bouncEval = 0;

                    // Rounds half the variant up, so the spinner slows less after the bounce than
                    // before it. Variant 3 gives 2, variant 4 gives 2, and -3 gives -1.
                    if (ballVariant % 2 != 0) {
                        bouncEval = (ballVariant + 1) / 2;
                    } else {
                        bouncEval = ballVariant / 2;
                    }

                    ballY -= speedSpecs[ballType][2] + bouncEval;
                }
            }
            int inflO = 5;
            int modO = aimY1;
            int aimY = aimY1 - 20;
            // pitchIndex here is the static field. The local declared in the pitching step is out
            // of scope at this point.
            if (batsmanSlot == 0
                    && targetY > pitchAreas[pitchIndex][1] && targetY < pitchAreas[pitchIndex][1] + 6) {
                aimY = aimY1 - 15;
            }
            debugLog(" spinballDeviationAfterBounce " + inflO);
            // Post-bounce path runs from the pitch point towards bowlerEnergy, shifted by 5 per
            // unit of ballDeliveryOffset, ending at row aimY. With aimY1 = 39 that row is 19, or
            // 24 in the narrow band below.
            a = computeSlope(lastTargetX, groundY,
                    bowlerEnergy - (ballDeliveryOffset * inflO), aimY);
            b = groundY - ((a * (lastTargetX)) / 1000);
            if (a == 0) {
                debugLog("slope is zero ");
                ballX = lastTargetX;
            } else {
                // Inverts y = a*x/1000 + b. With a = -2000 and b = 120, ballY = 80 gives x =
                // (80-120)*1000/-2000 = 20.
                ballX = ((ballY - b) * 1000) / a;
            }
        }

        // Before pitching, x is recomputed from the release line every frame. With zero slope it
        // falls back to lastTargetX.
        if (false == spinnerPitched) {
            if (a == 0) {
                ballX = lastTargetX;
            } else {
                ballX = ((ballY - b) * 1000) / a;
            }
        }

        // Travel time stops growing once it reaches 119. It can overshoot by one step, e.g. 118
        // plus a step of 4 gives 122.
        if (ballPaused == false && ballTravelTime < 119) {
            ballTravelTime += speedSpecs[ballType][0] + ballVariant;
        }
    }

    /**
     * The pacer counterpart of updateSpinnerBall. It uses the full variant after the bounce and a
     * frame choice that depends on the variant when the stumps are hit.
     */
    public void updatePacerBall() {
        int a = 0;
        int b = 0;
        if (bowlerStats[bowlerIndex][11] == 0) {
            a = computeSlope(rangesA[batterSide][0],
                    rangesA[batterSide][1],
                    lastTargetX, groundY - countsB[batsmanSlot]);

        } else {
            a = computeSlope(rangesB[batterSide][0],
                    rangesB[batterSide][1], lastTargetX,
                    groundY - countsB[batsmanSlot]);

        }

        // Only a non-zero batsmanSlot raises the aim point by countsB. The spinner always applies
        // it.
        if (batsmanSlot > 0) {
            b = (groundY - countsB[batsmanSlot]) - (((a * (lastTargetX)) / 1000));
        } else {
            b = (groundY) - (((a * (lastTargetX)) / 1000));
        }

        // The pacer pitches one step early. It stops once ballY is within
        // speedSpecs[batterSide][0] of groundY, while the spinner waits for groundY itself.
        if (ballY > groundY + speedSpecs[batterSide][0] && false == pacerPitched) {
            int bouncEval = speedSpecs[ballType][0] + ballVariant;
            ballY -= bouncEval;
            if (a == 0) {
                if (bowlerStats[bowlerIndex][11] == 0) {
                    ballX = rangesA[batterSide][0];
                } else {
                    ballX = rangesB[batterSide][0];
                }
            }
        } else {

            if (false == pacerPitched) {
                pacerPitched = true;
                offsetY = 4;
                ballX = lastTargetX;
                ballY = groundY;

                int pitchIndex = actors[4][4];
                if (bowlerStats[bowlerIndex][11] == 0) {
                    a = computeSlope(spanSpecsLow[pitchIndex][0],
                            spanSpecsLow[pitchIndex][1],
                            lastTargetX, groundY);
                } else {
                    a = computeSlope(spanSpecsHigh[pitchIndex][0],
                            spanSpecsHigh[pitchIndex][1],
                            lastTargetX, groundY);
                }
                b = (groundY) - ((a * (lastTargetX)) / 1000);
                if (a == 0) {
                    bowlerEnergy = ballX;
                } else {
                    bowlerEnergy = (((aimY1 - b) * 1000) / a);
                }

            } else {

                int collX = 0;
                if (isStumpsHit()) {
                    debugPrint("****** PACER BOWLED ********");
                    actors[1][3] = 1;
                    if (!ballDead) {
                        bounceCount = 4;
                    }
                    if (hawkEyeEnabled) {
                        forwardKey(750);
                    }
                    // Variants of 3 and above show frame 1, the rest frame 2.
                    if (ballVariant >= 3) {
                        setFrameOnly(3, 1, 1);
                    } else {
                        setFrameOnly(3, 1, 2);
                    }

                    collX = 1;
                    if (!batterOut && !bowlerOut) {
                        sprites[1][0].setAnimation(3);
                    }
                    angleBase = frameCodes[13];
                    setFrameAndReset(4, 13, angleBase);

                    if (!batterOut && !bowlerOut) {
                        dismissalCode = 2;
                        dismissed = true;
                        setSpriteFrame(6, 2, 2);
                        if (actors[3][3] != 8 && !ballDead) {
                            wicketCount++;
                            if (gameMode == 1) {
                                batterBonusCount++;
                            }
                            checkHatrick();
                            playerStats[ballIndex][15] = 1;
                            playerStats[ballIndex][17] = 2;
                            bowlerStats[bowlerIndex][17]++;
                            if (gameMode == 1 && !bonusAwardedA) {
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
                            debugLog("NO_OF_WICKETS" + wicketCount);
                        }
                    }
                    ballBowled = true;
                    actors[3][3] = 8;
                } else if (ballY > 1 && collX == 0) {
                    int bouncEval = speedSpecs[ballType][2] + ballVariant;
                    ballY -= bouncEval;
                }
            }
            int inflO = 5;
            int modO = aimY1;
            int aimY = aimY1 - 20;
            if (batsmanSlot == 0
                    && targetY > pitchAreas[pitchIndex][1] && targetY < pitchAreas[pitchIndex][1] + 6) {
                aimY = aimY1 - 10;
            }
            a = computeSlope(lastTargetX, groundY,
                    bowlerEnergy - (ballDeliveryOffset * inflO), aimY);
            b = groundY - ((a * (lastTargetX)) / 1000);
            if (a == 0) {
                ballX = lastTargetX;
            } else {
                ballX = ((ballY - b) * 1000) / a;
            }

        }
        if (false == pacerPitched) {
            if (a == 0) {
                ballX = lastTargetX;
            } else {
                ballX = ((ballY - b) * 1000) / a;
            }
        }

        if (ballPaused == false && ballTravelTime < 119) {
            ballTravelTime += speedSpecs[ballType][0] + ballVariant;
        }
    }

    public void updateBowlerStamina() {
        int bIdx = 0;


        // Each spin state decays its own speed slot every 10 frames, floored at 0. Slot 2 is read
        // by moveLegSpinBall, slot 5 by moveOffSpinBall and slot 6 by moveReverseBall.
        if (actors[3][3] == 13) {

            // frameCounter2 is shared by every branch and reset to 0 on each decay. Switching
            // state mid-count carries the partial count over.
            frameCounter2++;

            if (frameCounter2 % 10 == 0) {
                frameCounter2 = 0;

                if (ballFlags[2] > 0) {
                    ballFlags[2]--;

                }
                if (ballFlags[2] < 0) {
                    ballFlags[2] = 0;
                }
            }
        } else if (actors[3][3] == 16) {
            frameCounter2++;
            if (frameCounter2 % 10 == 0) {
                frameCounter2 = 0;
                if (ballFlags[5] > 0) {
                    ballFlags[5]--;
                }
                if (ballFlags[5] < 0) {
                    ballFlags[5] = 0;
                }

            }
        } else if (actors[3][3] == 17) {
            frameCounter2++;
            if (frameCounter2 % 10 == 0) {
                frameCounter2 = 0;
                if (ballFlags[6] > 0) {
                    ballFlags[6]--;
                }
                if (ballFlags[6] < 0) {
                    ballFlags[6] = 0;
                }
            }
        } else if (bowlingMode == 0) {
            frameCounter2++;
            int timer = 22;
            // In states 11 and 12 the speed in slot 0 decays every 8 frames instead of 22.
            if (gameState == 12 || gameState == 11) {
                timer = 8;
            }
            if (frameCounter2 % timer == 0) {
                frameCounter2 = 0;
                if (ballFlags[0] > 0) {

                    if (gameState == 12 || gameState == 11) {
                        ballFlags[0] -= 1;
                    } else {
                        ballFlags[0] -= 1;
                    }
                }
                if (ballFlags[0] < 0) {
                    ballFlags[0] = 0;
                }
            }


            // Once the slot-0 speed falls to 3 or below in states 11 or 12, the bowler is reset
            // for the next ball.
            if (ballFlags[0] <= 3 && (gameState == 12 || gameState == 11)) {

                debugLog("resetBowlerToNextBallState(3)");
                resetBowlerState();
            }
        }
    }

    public void moveBallByAngle(int step) {
        int angle = computeAngle();
        // The decay runs before the move, so this frame already uses the reduced speed.
        updateBowlerStamina();
        ballX += cosScaled(ballFlags[0], angle);
        ballY += sinScaled(ballFlags[0], angle);
    }

    public void moveBallWithWind() {
        ballX += cosScaled(ballBaseX, ballAngle);
        ballY += sinScaled(ballBaseX, ballAngle);
    }

    public void moveLegSpinBall() {
        updateBowlerStamina();

        // Column 2 of the player row chooses angle 300 when 0, otherwise 230. moveOffSpinBall uses
        // the same rule on slot 5.
        if (playerStats[ballIndex][2] == 0) {
            ballX += cosScaled(ballFlags[2], 300);
            ballY += sinScaled(ballFlags[2], 300);
        } else {
            ballX += cosScaled(ballFlags[2], 230);
            ballY += sinScaled(ballFlags[2], 230);
        }
    }

    public void moveOffSpinBall() {
        updateBowlerStamina();
        if (playerStats[ballIndex][2] == 0) {
            ballX += cosScaled(ballFlags[5], 300);
            ballY += sinScaled(ballFlags[5], 300);
        } else {
            ballX += cosScaled(ballFlags[5], 230);
            ballY += sinScaled(ballFlags[5], 230);
        }
    }

    public void moveAngledBall() {
        updateBowlerStamina();

        int inflO = computeBallSpeed();
        ballX += cosScaled(ballFlags[3], inflO);
        ballY += sinScaled(ballFlags[3], inflO);
        debugLog(" ballAngleballAngleballAngleballAngle  " + inflO);
    }

    public void moveReverseBall() {
        int angle = computeAngle();
        int inflO = 0;
        updateBowlerStamina();
        int newAngle = 0;
        // Shifts the angle by 180 so inputs 1..360 stay in 1..360. For example 200 becomes 20, 90
        // becomes 270, and 180 becomes 360.
        if (angle > 180) {
            newAngle = angle - 180;
        } else {
            newAngle = angle + 180;
        }

        ballX += cosScaled(ballFlags[6], newAngle);
        ballY += sinScaled(ballFlags[6], newAngle);
    }

    /**
     * Picks the delivery strength from bowling mode, range and the player's column 1. Mode 1 draws
     * from DEPTHSPECS rows 0/1 for range 2 and rows 2/3 for ranges 1 and 3.
     */
    public int computeBallStrength() {
        int strength = 0;
        switch (bowlingMode) {
            case 0:
                // The player's column 1 sets how often the higher value is chosen: below 8, 6 or 4
                // out of randomRange(0, 10). Any other column 1 value keeps column 8 here. For
                // ranges 1 and 3 it leaves 0, as does any other ballRange, including the initial
                // -1.
                if (ballRange == 2) {
                    strength = playerStats[ballIndex][8];

                    if (playerStats[ballIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = 28;
                        } else {
                            strength = 16;
                        }
                    }
                    if (playerStats[ballIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = 28;
                        } else {
                            strength = 16;
                        }
                    }

                    if (playerStats[ballIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = 28;
                        } else {
                            strength = 16;
                        }
                    }

                } else if (ballRange == 1 || ballRange == 3) {
                    if (playerStats[ballIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = 11;
                        } else {
                            strength = 8;
                        }
                    }
                    if (playerStats[ballIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = 11;
                        } else {
                            strength = 8;
                        }
                    }
                    if (playerStats[ballIndex][1] == 2) {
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
                if (ballRange == 2) {
                    strength = playerStats[ballIndex][8];

                    if (playerStats[ballIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = DEPTHSPECS[0][0];
                        } else {
                            strength = DEPTHSPECS[1][0];
                        }
                    }
                    if (playerStats[ballIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = DEPTHSPECS[0][0];
                        } else {
                            strength = DEPTHSPECS[1][0];
                        }
                    }

                    if (playerStats[ballIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = DEPTHSPECS[0][0];
                        } else {
                            strength = DEPTHSPECS[1][0];
                        }
                    }
                    break;

                } else if (ballRange == 1 || ballRange == 3) {
                    if (playerStats[ballIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = DEPTHSPECS[2][0];
                        } else {
                            strength = DEPTHSPECS[3][0];
                        }
                    }
                    if (playerStats[ballIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = DEPTHSPECS[2][0];
                        } else {
                            strength = DEPTHSPECS[3][0];
                        }
                    }
                    if (playerStats[ballIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = DEPTHSPECS[2][0];
                        } else {
                            strength = DEPTHSPECS[3][0];
                        }
                    }


                }
                break;
        }
        // The state override comes before the dead-ball check. A dead ball therefore replays the
        // previous strength even in states 11 and 12.
        if (gameState == 12 || gameState == 11) {
            strength = 6;
        }
        if (ballDead) {
            strength = lastStrength;
        }

        // Stored on every call so a later dead ball can repeat it.
        lastStrength = strength;
        return strength;

    }

    public int getDefaultStrength() {
        int strength = 0;
        if (batterSide == 2) {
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
        long distance = intSqrt(
                (((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1))));
        return distance;
    }

    public void updateFielderPositions() {
        // In mode 1 the player steers the pitching target in steps of 5 across and 4 down. Each
        // bound is tested before the step, so the target can pass it by up to one step. In mode 0
        // a new random target is drawn on every call while the ball is live.
        if (gameMode == 1) {
            if (ballDead != true) {
                // Horizontal move: right takes precedence over left
                if ((isRightPressed() || isRightAltPressed())
                        && targetX < (pitchAreas[pitchIndex][0] - 5) + 45) {
                    targetX += 5;
                    refreshView(112);
                } else if ((isLeftPressed() || isLeftAltPressed())
                        && targetX > (pitchAreas[pitchIndex][0] + 5)) {
                    targetX -= 5;
                    refreshView(112);
                }
                // Vertical move: up takes precedence over down
                if ((isUpPressed() || isUpAltPressed())
                        && targetY > (pitchAreas[pitchIndex][1] + 4)) {
                    targetY -= 4;
                    refreshView(112);
                } else if ((isDownPressed() || isDownAltPressed())
                        && targetY < (pitchAreas[pitchIndex][1] - 4) + 36) {
                    targetY += 4;
                    refreshView(112);
                }

            }
        }
        if (gameMode == 0) {
            if (ballDead != true) {
                placeFielderRandomly();
            }
        }
    }

    public void placeFielderRandomly() {
        if (playerStats[ballIndex][2] == 1) {
            switch (ballType) {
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
                // Any other ballType leaves the previous target unchanged.
                default:
                    break;
            }

        } else {

            switch (ballType) {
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
        if (playerStats[ballIndex][2] == 0 || playerStats[ballIndex][2] == 1) {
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
        if (playerStats[ballIndex][2] == 1) {
            if (targetX < (pitchAreas[pitchIndex][0] + 7)) {

                debugLog(" FIRST GRID ******* _ X 0  >>>>");
                targetX += 7;
            }

        }
    }

    // Slope between two points, scaled by 1000; zero for a vertical line
    public int computeSlope(int recentX, int oldPos, int X,
            int Y) {
        int slope = 0;

        if (X != recentX) {
            slope = (1000 * (Y - oldPos)) / (X - recentX);
        }
        return slope;
    }

    /**
     * fielderCount is forced to 9, so only the first 9 of the 11 fielder rows are drawn.
     * Coordinates are used as stored, minus the camera offset.
     */
    public void drawParticles(Graphics graphics) {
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
        sprites2[12].drawFrame(graphics, 24, 74 + mapShift, 92, 0);
        graphics.setColor(0xFFFFFF);
        // World positions shrink by 34 for the map. The ball adds its history offset for the
        // current slot and row.
        graphics.fillRect(71 + (cameraX + (ballX - scrollX)) / scale
                + mapShift, 89 + (cameraY + (ballY + ballHistory[batsmanSlot][ballRow]
                - scrollY2)) / scale, 2, 2);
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

}
