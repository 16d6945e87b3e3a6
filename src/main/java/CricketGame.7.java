public class CricketGame extends BaseCanvas implements LookupTables {


    public static int SCREEN = 0;

    public Sprite2[][] sprites;
    public Sprite2[] fielders = new Sprite2[11];
    public static int batterSide = 0;
    public static byte gameMode = 0;
    public boolean moving = false;
    public int[][] batsmanPositions = new int[3][3];
    public static byte hatrickCount = 0;
    public static byte hatrickTimer = 0;
    public int[][] actors;
    private byte formationIndex = 0;
    public int[][] entryData = new int[72][12];
    public int[][] fielderState = new int[11][12];
    public int fielderCount = 9;
    public boolean ballOwned;
    public static int cameraX = 0;
    public static int cameraY = 0;
    public int ballAngle = 0;
    public int ballBaseX = 16;
    private int animTimer = 0;
    public boolean searching = false;
    public int frameTicks = 0;
    public int driftX = 0;
    public int driftY = 0;
    public int driftStartX = 0;
    public int driftStartY = 0;
    private byte cameraPhase = 0;
    public int scrollX;
    public int scrollY2 = 0;
    public int aimY1 = 39;
    public int ballX = gameButton1State[batterSide][0];
    public int ballY = gameButton1State[batterSide][1];
    public int actionType = 0;
    public int bowlerPower = 160;
    public boolean attacking;
    public boolean blocked;
    public int cameraShift = 0;
    public int randomIndex = 0;
    public boolean finished;
    private int ballRange2 = 0;
    private int centerX2 = 0;
    private int centerY2 = 0;
    public int ballX2 = 0;
    public int ballY2 = 0;
    public int savedOriginX = 0;
    public int savedOriginY = 0;

    public final boolean isInView(int objX, int objY, int width, int height) {
        // The view is 128x160. Strict comparisons mean an object that only touches an edge is not
        // in view.
        boolean inView = objX + width > cameraX
                && cameraX + 128 > objX
                && objY + height > cameraY
                && cameraY + 160 > objY;

        return inView;
    }

    private void resetOthers(int excludeIndex) {
        // Each formation takes 9 consecutive rows of entryData. Capping fielderCount at 9 leaves
        // fielders 9 and 10 untouched.
        int base = formationIndex * 9;
        fielderCount = 9;

        for (int i = 0; i < fielderCount; i++) {
            if (excludeIndex == i) continue;

            fielderState[i][2] = 0;
            fielderState[i][4] = entryData[base + i][4];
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
                fielderState[i][4] = entryData[base + i][4];
                fielders[i].setAnimation(fielderState[i][4]);
                fielderState[i][6] = 0;
                clearFielderState(i);
            }
        }
    }

    private int zoneOf(int idx) {
        // Shifting right by 12 drops the fraction of the 20.12 position. Fielders within 525 of
        // the centre are zone 0 and the rest are zone 1.
        int dx = distance(centerX2, centerY2, fielderState[idx][0] >> 12, fielderState[idx][1] >> 12);
        return dx < 525 ? 0 : 1;
    }

    private void chase(int idx) {
        int base = formationIndex * 9;

        // The chase animation is the formation's entry plus 2. It is set only when it differs, so
        // clearFielderState does not restart it every frame.
        if (fielderState[idx][4] != entryData[base + idx][4] + 2) {
            fielderState[idx][4] = entryData[base + idx][4] + 2;
            fielders[idx].setAnimation(fielderState[idx][4]);
            clearFielderState(idx);
        }

        // The ball's screen position is turned into world coordinates by adding the camera origin.
        int targetX = cameraX + (ballX - scrollX);
        int targetY = cameraY + (ballY - scrollY2);

        int angle = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12, targetX, targetY);

        // A radius of 32768 in 20.12 fixed point is 8 whole units per call.
        fielderState[idx][0] += cosScaled(32768, angle);
        fielderState[idx][1] += sinScaled(32768, angle);
    }

    private void placeEntities() {
        int dist = 0;
        int originX;

        originX = 40;

        for (int i = 0; i < fielderState.length; i++) {
            // A state value outside 0..8 keeps the previous fielder's value (0 for the first
            // fielder).
            switch (fielderState[i][3]) {
                case 0: dist = 100; break;
                case 1: dist = 130; break;
                case 2: dist = 160; break;
                case 3: dist = 200; break;
                case 4: dist = 220; break;
                case 5: dist = 320; break;
                case 6: dist = 350; break;
                case 7: dist = 30; break;
                case 8: dist = 60; break;
            }

            // Extra manual fielders
            if (i == 9) {
                fielders[9].setAnimation(12);
                fielders[9].setOrientation(0);
                fielderState[9][4] = 12;
                dist = 250;
            } else if (i == 10) {
                fielders[10].setAnimation(12);
                fielders[10].setOrientation(2);
                fielderState[10][4] = 12;
                dist = 290;
            }

            // positions are stored in 20.12 fixed point
            fielderState[i][0] = (ballX2 + cosScaled(originX, dist)) << 12;
            fielderState[i][1] = (ballY2 + sinScaled(originX, dist)) << 12;
        }
    }

    private void updateSprite(int idx) {
        // This always uses formation 0, whatever formationIndex is.
        int base = 0 * 9;

        int dist = angleBetween(fielderState[idx][0] >> 12, fielderState[idx][1] >> 12,
                entryData[base + idx][0] >> 12, entryData[base + idx][1] >> 12);

        // The facing comes from the angle to the home position. Values below 25 or above 320 fall
        // to animation 8.
        if (dist >= 25 && dist <= 320) {
            if (dist > 24 && dist < 90) {
                fielders[idx].setAnimation(14); fielders[idx].setOrientation(0);
            } else if (dist > 89 && dist < 150) {
                fielders[idx].setAnimation(14); fielders[idx].setOrientation(0);
            } else if (dist > 149 && dist < 215) {
                fielders[idx].setAnimation(8); fielders[idx].setOrientation(2);
            } else if (dist > 214 && dist < 270) {
                fielders[idx].setAnimation(2); fielders[idx].setOrientation(2);
            } else if (dist > 269 && dist < 330) {
                fielders[idx].setAnimation(2); fielders[idx].setOrientation(0);
            }
        } else {
            fielders[idx].setAnimation(8); fielders[idx].setOrientation(0);
        }

        // Special overrides
        if (idx == 9 || idx == 10) {
            fielders[idx].setAnimation(2); fielders[idx].setOrientation(0);
        }
    }

    public boolean hitsTarget() {
        boolean hit = false;
        computeAngle();

        int[] box = new int[5];
        sprites[4][0].getBounds(box, 0);
        int x = batsmanPositions[batterSide][0] + box[0] - scrollX;
        int y = batsmanPositions[batterSide][1] + box[1] - scrollY2;
        int w = box[2];
        int h = box[3];
        // Strict comparisons mean a ball exactly on the box edge does not count as a hit.
        if ((ballX - scrollX) > x
                && (ballX - scrollX) < (x + w)
                && (ballY - scrollY2) > y
                && (ballY - scrollY2) < (y + h)) {
            hit = true;
        }

        return hit;
    }

    public boolean collidesWithPlayer(int i) {
        boolean hit = false;
        int[] box = new int[5];
        fielders[i].getBounds(box, 0);
        int x = (fielderState[i][0] >> 12) + box[0] - cameraX;
        int y = (fielderState[i][1] >> 12) + box[1] - cameraY;
        int w = box[2];
        int h = box[3];
        // A hit is either the ball point inside the fielder box or a 10x10 box centred on the ball
        // overlapping it.
        if (pointInRect(ballX - scrollX, ballY - scrollY2, x, y, w, h) || rectsOverlap
                (ballX - scrollX - 5, ballY - scrollY2 - 5, 10, 10, x, y, w, h)) { //ball rect vs player rect
            hit = true;
            log("SDADASDDADADADDDASD  ");
        }
        return hit;
    }

    public final boolean rectsOverlap(int ax, int ay, int aw, int ah, int bx, int by, int bw, int bh) {
        return ax + aw > bx && bx + bw > ax && // x overlap
                ay + ah > by && by + bh > ay;   // y overlap
    }

    // Steps the ball along its heading until it enters the obstacle box, then
    // spreads the remaining camera offset over the number of steps taken.
    public void planPath(int a, int b) {

        int tempCameraX;
        int tempCameraY;
        int tempBallX = 0;
        int tempBallY = 0;
        int missedSteps = 0;

        tempCameraX = cameraX;
        tempCameraY = cameraY;
        tempBallX = ballX;
        tempBallY = ballY;

        frameTicks = 0;
        boolean hit = false;
        int[] box = new int[5];
        sprites[1][0].getBounds(box, 0);
        int obstacleX = scrollX;
        int obstacleY = scrollY2;
        int distX_Step;
        int distY_Step;
        int dx;
        int dy;
        // One step moves the camera, the ball and the obstacle origin by the same amount, so only
        // the obstacle box position relative to the moving origin changes.
        distX_Step = cosScaled(ballBaseX, ballAngle);
        distY_Step = sinScaled(ballBaseX, ballAngle);

        int tempx = 0;
        int tempy = 0;

        int rangeA = ballRange2;
        int rangeB = ballBaseX;

        int iterator = 0;
        // Integer division sets the step count, so a ballRange2 below ballBaseX takes no steps and
        // gives no hit. A ballBaseX of 0 throws ArithmeticException.
        while (iterator < (rangeA / rangeB)) {
            iterator += 1;
            missedSteps += 1;
            tempCameraX += distX_Step;
            tempCameraY += distY_Step;
            tempBallX += distX_Step;
            tempBallY += distY_Step;
            obstacleX += distX_Step;
            obstacleY += distY_Step;

            int rx = (actors[4][1]) + box[0] - obstacleX;
            int ry = (actors[4][2]) + box[1] - obstacleY;
            int w1 = box[2];
            int h1 = box[3];
            int ballRelX = tempBallX - obstacleX;
            int ballRelY = tempBallY - obstacleY;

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
            // put centerX2/centerY2 in the middle of the screen.
            xdif = ((centerX2 - 64) - tempCameraX);
            ydif = ((centerY2 - 80) - tempCameraY);


            // ===== X axis =====
            if (Math.abs(xdif) >= missedSteps) {
                dx = 1;

                // Smallest step that covers the offset within the steps taken
                while ((Math.abs(xdif) / dx) > missedSteps) {
                    dx += 1;
                }

                driftStartX = (missedSteps - Math.abs(xdif) / dx);

                // Preserve sign
                if (xdif < 0) {
                    dx = -dx;
                    driftX = dx;
                } else {
                    driftX = dx;
                }

            } else {
                // An offset smaller than the step count moves one unit per step. Example: xdif =
                // 2, missedSteps = 4 gives driftX = 1 and driftStartX = 2. With xdif = 0,
                // driftStartX equals missedSteps.
                driftX = 1;

                driftStartX = (missedSteps - Math.abs(xdif));

                // Preserve sign
                if (xdif < 0) {
                    driftX = -driftX;
                }
            }

            // ===== Y axis =====
            if (Math.abs(ydif) >= missedSteps) {
                dy = 1;

                while ((Math.abs(ydif) / dy) > missedSteps) {
                    dy += 1;
                }

                driftStartY = (missedSteps - Math.abs(ydif) / dy);

                if (ydif < 0) {
                    dy = -dy;
                    driftY = dy;
                } else {
                    driftY = dy;
                }

            } else {
                driftY = 1;

                driftStartY = (missedSteps - Math.abs(ydif));
                if (ydif < 0) {
                    driftY = -driftY;
                }
            }

            trace(" XXX " + driftStartX + " xincr " + driftX);
            trace(" YYY " + driftStartY + " yDifIncr " + driftY);

        }
    }

    public void resetState() {
        cameraShift = 0;
        // ballOwned is cleared before actionType is chosen, so leaving screen 13 always uses the
        // narrower 0..2 range.
        if (SCREEN == 13) {
            ballOwned = false;
        }
        hatrickCount = 0;
        hatrickTimer = 0;
        finished = false;
        searching = false;
        blocked = false;
        attacking = false;
        moving = false;
        searching = false;
        bowlerPower = 160;
        if (ballOwned) {
            actionType = randomRange(0, 4);
        } else {
            actionType = randomRange(0, 2);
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

        // Mode 0 picks a phase. Other modes pick the formation from sparseCodes.
        if (gameMode == 0) {
            pickPhase();
        } else {
            randomIndex = randomRange(0, 2);
            formationIndex = sparseCodes[randomIndex];
            onInningsStart();
            loadFieldingPlans();
        }

    }
}
