import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CricketGame extends BaseCanvas implements LookupTables {
   public GameMidlet midlet;
   public boolean batsmanOut = false;
   public static int SCREEN = 0;
   public static int lastScreen = 0;
   public static Image ballImage;
   public static Image backgroundImage = null;
   public static Image stumpsImage;
   public static int ballsBowled;
   public static int hitStageTwo;
   public static int ballCount;
   public static boolean isBallInBatZone;
   public static boolean hawkEyeEnabled;
   public static int selectedIndex = 0;
   public static int batIndex = 0;
   public int powerA = 50;
   public int powerB = 50;
   public Sprite2[][] sprites;
   public Sprite[] sprites2;
   public static int batsmanState;
   public int ballLength;
   public int ballLength2;
   /**
    * Indexed [batsmanSlot][ballRow] in shouldEndDelivery, so rows are 0..2 and columns 0..9.
    */
   public int[][] ballHistory = new int[3][10];
   public static int batterSide = 0;
   public static int ballType = 0;
   public static int bowlerIndex = 0;
   public static int pitchIndex = 0;
   public int ballCounter = 0;
   public int[][] bowlerLimits = new int[15][12];
   public int[][] playerStats = new int[15][playerStatCount];
   public int[][] bowlerStats = new int[15][bowlerStatCount];
   public static byte gameMode = 0;
   /**
    * Filled by loadBallData from sparseTable. Element 0 grades the ball as 0, 1 or 2.
    */
   public static byte[] ballData = new byte[3];
   public static int batsmanSlot = 0;
   public static int ballCount2 = 0;
   public static int ballRange = -1;
   public boolean ballDead = false;
   public int bounceCount;
   public int[][] actors;
   private int animFrame = 0;
   public byte ballIndex = 0;
   public int dismissalCode = 0;
   public boolean hasUmpireReview;
   public boolean batterOut;
   public boolean bowlerOut;
   public int scrollX;
   public int scrollY2 = 0;
   public int aimX1 = 58;
   public int aimY1 = 39;
   public int aimX2 = 70;
   /**
    * Taken from ballStart at construction using the batterSide in effect at that moment.
    */
   public int ballX = ballStart[batterSide][0];
   public int ballY = ballStart[batterSide][1];
   public int targetX = initialTargetX;
   public int targetY = initialTargetY;

   public int ballRow = 0;
   public boolean edgeFlag = false;
   public boolean isDeliveryDone = false;
   public boolean bonusAwardedA = false;
   public boolean bonusAwardedB = false;
   public int ballVariant;
   public int spinValue;
   public int strokeDir;
   public int ballRowIndex = 0;
   public int ballColIndex = 0;
   public int continueChoice = -1;
   public int animTick = 0;


   public void paintOverlay(Graphics g) {

      this.sprites[12][0].setFrame(this.animFrame);
      int unused = 0;
      byte yOffset;
      if(this.bowlerStats[bowlerIndex][11] == 0) {
         yOffset = 0;
      } else {
         yOffset = 92;
      }

      // Both frames move down 92 pixels when bowlerStats column 11 is nonzero. That same flag
      // picks the alternate bowler start in setBowlerPosition.
      this.sprites2[12].drawFrame(g, 11 + this.ballVariant * 2, 5 + yOffset, 115, 0);
      // Frame index comes from the side's start value plus the spin step, e.g. start 20 and
      // spinValue 12 give frame 23.
      this.sprites2[12].drawFrame(g, startValues[batterSide] + this.spinValue / 4, 5 + yOffset, 115, 0);
      if(this.dismissalCode == 7 && !this.hasUmpireReview) {
         ;
      }

      // The && short-circuits, so animTick only advances while powerA is 50. The text then shows
      // on three of every four ticks, which makes it blink.
      if(this.powerA == 50 && this.animTick++ % 4 != 0) {
         if (this.actors[3][3] == 4 && !this.batterOut && !this.bowlerOut
                 && this.bowlerLimits[bowlerIndex][0] == steps[this.ballCounter] &&
                 ( this.bowlerStats[bowlerIndex][0] == 78
                         ||this.bowlerStats[bowlerIndex][0] == 93
                         ||  this.bowlerStats[bowlerIndex][0] == 108)
                 && gameMode==1&& !this.ballDead) {
            this.drawTextAligned(g, this.getText(351), 118, 2, 50, 17, 0, 3);

         }
      }
   }

   public int getRowFromY() {
      int unused = 0;
      int row;
      // Cells are 12 pixels tall with a 2-pixel inset, e.g. grid top 100 and targetY 127 give
      // (127-100-2)/12 = 2. Truncation already maps offsets -1..-11 to 0; the clamp catches
      // anything lower. There is no upper clamp.
      if((row = (this.targetY - targetGrid[pitchIndex][1] - 2) / 12) < 0) {
         row = 0;
      }

      return row;
   }

   public int getColFromX() {
      int unused = 0;
      // 15-pixel columns with the same 2-pixel inset. There is no clamp, so offsets of -15 or less
      // give a negative column.
      int col = (this.targetX - targetGrid[pitchIndex][0] - 2) / 15;
      return col;
   }

   public int getCellRowFromY() {
      int row;
      // Finer 6x7-pixel cells than the 12x15 grid. Inside the 47x38 area accepted by
      // isPointInTarget, both indices run 0..6, e.g. offsets (37, 46) give row 6 and column 6.
      if((row = (this.targetY - targetGrid[pitchIndex][1]) / 6) < 0) {
         row = 0;
      }

      return row;
   }

   public int getCellColFromX() {
      int unused = 0;
      return (this.targetX - targetGrid[pitchIndex][0]) / 7;
   }

   public boolean isPointInTarget() {
      // The grid is 45x36 (three 15-pixel columns by three 12-pixel rows) plus a 2-pixel margin on
      // the right and bottom edges. Left and top edges are inclusive; right and bottom are
      // exclusive.
      return this.targetY >= targetGrid[pitchIndex][1] && this.targetY < targetGrid[pitchIndex][1] + 36 + 2 && this.targetX >= targetGrid[pitchIndex][0] && this.targetX < targetGrid[pitchIndex][0] + 45 + 2;
   }

   public void updateTargetCell() {
      // Outside the target, batsmanSlot and ballCount2 keep their previous values.
      if(this.isPointInTarget()) {
         batsmanSlot = this.getRowFromY();
         ballCount2 = this.getColFromX();
      }

   }

   public void setBowlerPosition() {
      this.trace("here in setbowlerXY()");
      // A nonzero bowlerStats column 11 selects the alternate start table for actor 4.
      if(this.bowlerStats[bowlerIndex][11] == 0) {
         this.actors[4][1] = bowlerStart[batterSide][0];
         this.actors[4][2] = bowlerStart[batterSide][1];
         ballStart[batterSide][0] = ballStart[batterSide][0];
         ballStart[batterSide][1] = ballStart[batterSide][1];
      } else {
         this.actors[4][1] = bowlerStartAlt[batterSide][0];
         this.actors[4][2] = bowlerStartAlt[batterSide][1];
         ballStartAlt[batterSide][0] = ballStartAlt[batterSide][0];
         ballStartAlt[batterSide][1] = ballStartAlt[batterSide][1];
      }

      this.trace("objects[BOWLER][OBJECT_X]" + this.actors[4][1]);
   }

   public int getStumpColumn() {
      int unused = 0;
      int col = (this.ballX - targetGrid[pitchIndex][0]) / 15;
      // Clamped only from above: a ball left of the grid gives zero or a negative column, e.g.
      // offset -20 / 15 = -1.
      if(col > 2) {
         col = 2;
      }

      return col;
   }

   public int getLineIndex() {
      byte line = 0;
      if(this.playerStats[this.ballIndex][2] == 1) {
         // For side 1 the x position is shifted 10 pixels left before banding, the same shift
         // isBatInRange and isBallInLine apply. Bounds are strict, so an x exactly on the grid
         // edge, at +15 or at +30 matches no band and stays 0.
         if(this.actors[2][1] - 10 > targetGrid[pitchIndex][0] && this.actors[2][1] - 10 < targetGrid[pitchIndex][0] + 15) {
            line = 0;
         } else if(this.actors[2][1] - 10 > targetGrid[pitchIndex][0] + 15 && this.actors[2][1] - 10 < targetGrid[pitchIndex][0] + 30) {
            line = 1;
         } else if(this.actors[2][1] - 10 > targetGrid[pitchIndex][0] + 15 + 15) {
            line = 2;
         }
      } else if(this.actors[2][1] > targetGrid[pitchIndex][0] && this.actors[2][1] < targetGrid[pitchIndex][0] + 15) {
         line = 0;
      } else if(this.actors[2][1] > targetGrid[pitchIndex][0] + 15 && this.actors[2][1] < targetGrid[pitchIndex][0] + 30) {
         line = 1;
      } else if(this.actors[2][1] > targetGrid[pitchIndex][0] + 15 + 15) {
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
         if(ballCount2 == 1) {
            ballCount2 = 0;
         } else if(ballCount2 == 2) {
            ballCount2 = 1;
         }
      }

      if(line == 0) {
         if(ballCount2 == 0) {
            ballCount2 = 1;
         } else if(ballCount2 == 1) {
            ballCount2 = 2;
         }
      }

      // Recorded for the stroke pickers; selectBatsmanStroke reads it to force state 4.
      this.strokeDir = line;
   }

   public void loadBallData() {
      this.ballRowIndex = this.getCellRowFromY();
      this.ballColIndex = this.getCellColFromX();

      // Index is row * 7 + column, seven cells per row, e.g. row 2 column 3 reads entry 17.
      // ballData holds 3 bytes, so every sparseTable entry must have at most 3 elements. No
      // isPointInTarget check is made here, so a point outside the grid can give a negative or
      // out-of-range index.
      for(int i = 0; i < sparseTable[this.ballRowIndex * 7 + this.ballColIndex].length; ++i) {
         ballData[i] = sparseTable[this.ballRowIndex * 7 + this.ballColIndex][i];
         this.debugLog(i + "   **   " + ballData[0] + "   " + ballData[1] + "  balllength   " + ballData[2] + " ROW " + this.ballRowIndex + " COL " + this.ballColIndex + " length  " + sparseTable[this.ballRowIndex * 7 + this.ballColIndex].length);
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
      int unused = 0;
      // Midpoint of the range given by stateTable columns 2 and 3, e.g. 2 and 10 give 4.
      // ballVariant above it picks the high value of the group, below it the low value, and equal
      // the middle value.
      int middle = (stateTable[ballType][3] - stateTable[ballType][2]) / 2;
      // Each batterSide uses its own group of three values: 0..2, 6..8 or 3..5. Any other side
      // leaves ballLength unchanged.
      switch(batterSide) {
      case 0:
         if(this.ballVariant > middle) {
            this.ballLength = 2;
            this.debugLog(" PACER_HIGH_SPEED ");
         } else if(this.ballVariant < middle) {
            this.ballLength = 0;
            this.debugLog(" PACER_LOW_SPEED ");
         } else {
            this.ballLength = 1;
            this.debugLog(" PACER_MEDIUM_SPEED ");
         }
         break;
      case 1:
         if(this.ballVariant > middle) {
            this.ballLength = 8;
            this.debugLog(" SWINGER_HIGH_SPEED ");
         } else if(this.ballVariant < middle) {
            this.ballLength = 6;
            this.debugLog(" SWINGER_LOW_SPEED ");
         } else {
            this.ballLength = 7;
            this.debugLog(" SWINGER_MEDIUM_SPEED ");
         }
         break;
      case 2:
         if(this.ballVariant > middle) {
            this.ballLength = 5;
            this.debugLog(" SPINNER_HIGH_SPEED ");
         } else if(this.ballVariant < middle) {
            this.ballLength = 3;
            this.debugLog(" SPINNER_LOW_SPEED ");
         } else {
            this.ballLength = 4;
            this.debugLog(" SPINNER_MEDIUM_SPEED ");
         }
      }

   }

   public void setSpinType() {
      int unused = 0;
      // Midpoint is the table value times 4, e.g. 5 gives 20. This matches spinValue, which
      // callers divide by 4 to get a step.
      int middle = stateTable[ballType][4] * 8 / 2;
      switch(batterSide) {
      case 0:
         if(this.spinValue > middle) {
            this.ballLength2 = 2;
            this.debugLog(" PACER_ON_SPIN ");
         } else if(this.spinValue < middle) {
            this.ballLength2 = 0;
            this.debugLog(" PACER_OFF_SPIN ");
         } else {
            this.ballLength2 = 1;
            this.debugLog(" PACER_NO_SPIN ");
         }
         break;
      case 1:
         if(this.spinValue > middle) {
            this.ballLength2 = 8;
            this.debugLog(" SWINGER_ON_SPIN ");
         } else if(this.spinValue < middle) {
            this.ballLength2 = 6;
            this.debugLog(" SWINGER_OFF_SPIN ");
         } else {
            this.ballLength2 = 7;
            this.debugLog(" SWINGER_NO_SPIN ");
         }
         break;
      case 2:
         if(this.spinValue > middle) {
            this.ballLength2 = 5;
            this.debugLog(" SPINNER_ON_SPIN ");
         } else if(this.spinValue < middle) {
            this.ballLength2 = 3;
            this.debugLog(" SPINNER_OFF_SPIN ");
         } else {
            this.ballLength2 = 4;
            this.debugLog(" SPINNER_NO_SPIN ");
         }
      }

   }

   public void setBallLength() {
      // Chooses one of two lengths per ballType. A ballType outside 0..8 leaves ballLength
      // unchanged. setBallLength2 does the same for ballLength2.
      switch(ballType) {
      case 0:
         if(randomRange(0, 1) == 0) {
            this.ballLength = 2;
         } else {
            this.ballLength = 2;
         }
         break;
      case 1:
         if(randomRange(0, 1) == 0) {
            this.ballLength = 2;
         } else {
            this.ballLength = 1;
         }
         break;
      case 2:
         if(randomRange(0, 1) == 0) {
            this.ballLength = 0;
         } else {
            this.ballLength = 1;
         }
         break;
      case 3:
         if(randomRange(0, 1) == 0) {
            this.ballLength = 8;
         } else {
            this.ballLength = 7;
         }
         break;
      case 4:
         if(randomRange(0, 1) == 0) {
            this.ballLength = 8;
         } else {
            this.ballLength = 7;
         }
         break;
      case 5:
         if(randomRange(0, 1) == 0) {
            this.ballLength = 6;
         } else {
            this.ballLength = 7;
         }
         break;
      case 6:
         if(randomRange(0, 1) == 0) {
            this.ballLength = 5;
         } else {
            this.ballLength = 5;
         }
         break;
      case 7:
         if(randomRange(0, 1) == 0) {
            this.ballLength = 5;
         } else {
            this.ballLength = 7;
         }
         break;
      case 8:
         if(randomRange(0, 1) == 0) {
            this.ballLength = 3;
         } else {
            this.ballLength = 7;
         }
      }

   }

   public void setBallLength2() {
      switch(ballType) {
      case 0:
         if(randomRange(0, 1) == 0) {
            this.ballLength2 = 0;
         } else {
            this.ballLength2 = 1;
         }
         break;
      case 1:
         if(randomRange(0, 1) == 0) {
            this.ballLength2 = 1;
         } else {
            this.ballLength2 = 1;
         }
         break;
      case 2:
         if(randomRange(0, 1) == 0) {
            this.ballLength2 = 2;
         } else {
            this.ballLength2 = 0;
         }
         break;
      case 3:
         if(randomRange(0, 1) == 0) {
            this.ballLength2 = 7;
         } else {
            this.ballLength2 = 6;
         }
         break;
      case 4:
         if(randomRange(0, 1) == 0) {
            this.ballLength2 = 7;
         } else {
            this.ballLength2 = 7;
         }
         break;
      case 5:
         if(randomRange(0, 1) == 0) {
            this.ballLength2 = 8;
         } else {
            this.ballLength2 = 6;
         }
         break;
      case 6:
         if(randomRange(0, 1) == 0) {
            this.ballLength2 = 3;
         } else {
            this.ballLength2 = 4;
         }
         break;
      case 7:
         if(randomRange(0, 1) == 0) {
            this.ballLength2 = 3;
         } else {
            this.ballLength2 = 5;
         }
         break;
      case 8:
         if(randomRange(0, 1) == 0) {
            this.ballLength2 = 3;
         } else {
            this.ballLength2 = 4;
         }
      }

   }

   public void selectBatsmanStroke() {
      this.updateBatsmanTarget();
      // Offsets the spin step from the table value, e.g. table 5 and spinValue 20 give 5 - (5 - 5)
      // = 5, and spinValue 0 gives 0. The result indexes the stroke arrays directly, so it must
      // stay within their length.
      int spinIndex = 5 - (stateTable[ballType][4] - this.spinValue / 4);
      this.debugLog(" selectbatsmanStroke >>>>> " + spinIndex);
      switch(batsmanSlot) {
      case 0:
         if(ballCount2 == 0) {
            randomRange(0, shotsRow0Col0.length - 1);
            batsmanState = rightStrokeRow0Col0[spinIndex];
         }

         if(ballCount2 == 1) {
            randomRange(0, shotsRow0Col1.length - 1);
            batsmanState = rightStrokeRow0Col1[spinIndex];
         }

         if(ballCount2 == 2) {
            randomRange(0, shotsRow0Col2.length - 1);
            batsmanState = rightStrokeRow0Col2[spinIndex];
         }

         // Overrides the table choice for row 0, column 0 when getLineIndex returned 2.
         if(ballCount2 == 0 && this.strokeDir == 2) {
            batsmanState = 4;
         }
         break;
      case 1:
         if(ballCount2 == 0) {
            randomRange(0, shotsRow1Col0.length - 1);
            batsmanState = rightStrokeRow1Col0[spinIndex];
         }

         if(ballCount2 == 1) {
            randomRange(0, shotsRow1Col1.length - 1);
            batsmanState = rightStrokeRow1Col1[spinIndex];
         }

         if(ballCount2 == 2) {
            randomRange(0, shotsRow1Col2.length - 1);
            batsmanState = rightStrokeRow1Col2[spinIndex];
         }
         break;
      case 2:
         if(ballCount2 == 0) {
            randomRange(0, shotsRow2Col0.length - 1);
            batsmanState = rightStrokeRow2Col0[spinIndex];
         }

         if(ballCount2 == 1) {
            randomRange(0, shotsRow2Col1.length - 1);
            batsmanState = rightStrokeRow2Col1[spinIndex];
         }

         if(ballCount2 == 2) {
            randomRange(0, shotsRow2Col2.length - 1);
            batsmanState = rightStrokeRow2Col2[spinIndex];
         }
      }

   }

   public void selectLeftStroke() {
      this.updateBatsmanTarget();
      int spinIndex = 5 - (stateTable[ballType][4] - this.spinValue / 4);
      this.debugLog(" LEFT  selectbatsmanStroke >>>>> " + spinIndex + " targetRow " + batsmanSlot + " targetCol " + ballCount2);
      switch(batsmanSlot) {
      case 0:
         // Columns use mirrored tables here: column 0 looks at the Col2 shot set and column 2 at
         // the Col0 set.
         if(ballCount2 == 0) {
            randomRange(0, shotsRow0Col2.length - 1);
            batsmanState = leftStrokeRow0Col0[spinIndex];
         }

         if(ballCount2 == 1) {
            randomRange(0, shotsRow0Col1.length - 1);
            batsmanState = leftStrokeRow0Col1[spinIndex];
         }

         if(ballCount2 == 2) {
            randomRange(0, shotsRow0Col0.length - 1);
            batsmanState = leftStrokeRow0Col2[spinIndex];
         }
         break;
      case 1:
         if(ballCount2 == 0) {
            randomRange(0, shotsRow1Col2.length - 1);
            batsmanState = leftStrokeRow1Col0[spinIndex];
         }

         if(ballCount2 == 1) {
            batsmanState = leftStrokeRow1Col1[spinIndex];
         }

         if(ballCount2 == 2) {
            this.debugLog(" BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB" + "> " + spinIndex);
            batsmanState = leftStrokeRow1Col2[spinIndex];
            this.debugLog(" BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB " + batsmanState);
         }
         break;
      case 2:
         this.debugLog(" current_range " + ballRange + " SPINNNNN " + this.spinValue / 4);
         if(ballCount2 == 0) {
            randomRange(0, shotsRow2Col2.length - 1);
            batsmanState = leftStrokeRow2Col0[spinIndex];
         }

         if(ballCount2 == 1) {
            randomRange(0, leftShotsRow2Col1.length - 1);
            batsmanState = leftStrokeRow2Col1[spinIndex];
         }

         if(ballCount2 == 2) {
            randomRange(0, shotsRow2Col0.length - 1);
            batsmanState = leftStrokeRow2Col2[spinIndex];
         }
      }

   }

   public void pickRandomStroke() {
      this.updateBatsmanTarget();
      switch(batsmanSlot) {
      case 0:
         if(ballCount2 == 0) {
            // randomRange is called with 0 and length - 1, so each random stroke table must be
            // non-empty.
            short pick = randomRange(0, randomStrokeRow0Col0.length - 1);
            batsmanState = randomStrokeRow0Col0[pick];
         }

         if(ballCount2 == 1) {
            short pick = randomRange(0, randomStrokeRow0Col1.length - 1);
            batsmanState = randomStrokeRow0Col1[pick];
         }

         if(ballCount2 == 2) {
            short pick = randomRange(0, randomStrokeRow0Col2.length - 1);
            batsmanState = randomStrokeRow0Col2[pick];
         }
         break;
      case 1:
         if(ballCount2 == 0) {
            short pick = randomRange(0, randomStrokeRow1Col0.length - 1);
            batsmanState = randomStrokeRow1Col0[pick];
         }

         if(ballCount2 == 1) {
            short pick = randomRange(0, randomStrokeRow1Col1.length - 1);
            batsmanState = randomStrokeRow1Col1[pick];
         }

         if(ballCount2 == 2) {
            short pick = randomRange(0, randomStrokeRow1Col2.length - 1);
            batsmanState = randomStrokeRow1Col2[pick];
         }
         break;
      case 2:
         this.debugLog(" current_range " + ballRange + " SPINNNNN " + this.spinValue / 4);
         if(ballCount2 == 0) {
            short pick = randomRange(0, randomStrokeRow2Col0.length - 1);
            batsmanState = randomStrokeRow2Col0[pick];
         }

         if(ballCount2 == 1) {
            short pick = randomRange(0, randomStrokeRow2Col1.length - 1);
            batsmanState = randomStrokeRow2Col1[pick];
         }

         if(ballCount2 == 2) {
            short pick = randomRange(0, randomStrokeRow2Col2.length - 1);
            batsmanState = randomStrokeRow2Col2[pick];
         }
      }

   }

   public void pickStrokeByColumn() {
      this.updateBatsmanTarget();
      this.debugLog(" targetColtargetColtargetColtargetColtargetColtargetColtargetCol  " + ballCount2);
      switch(batsmanSlot) {
      case 0:
         // Same mirroring as selectLeftStroke: column 0 draws from the Col2 table, and column 2
         // from the left-hand tables.
         if(ballCount2 == 0) {
            short pick = randomRange(0, randomStrokeRow0Col2.length - 1);
            batsmanState = randomStrokeRow0Col2[pick];
         }

         if(ballCount2 == 1) {
            short pick = randomRange(0, randomStrokeRow0Col1.length - 1);
            batsmanState = randomStrokeRow0Col1[pick];
         }

         if(ballCount2 == 2) {
            short pick = randomRange(0, randomLeftStrokeRow0Col2.length - 1);
            batsmanState = randomLeftStrokeRow0Col2[pick];
         }
         break;
      case 1:
         if(ballCount2 == 0) {
            short pick = randomRange(0, randomStrokeRow1Col2.length - 1);
            batsmanState = randomStrokeRow1Col2[pick];
         }

         if(ballCount2 == 1) {
            short pick = randomRange(0, randomLeftStrokeRow1Col1.length - 1);
            batsmanState = randomLeftStrokeRow1Col1[pick];
         }

         if(ballCount2 == 2) {
            short pick = randomRange(0, randomLeftStrokeRow1Col2.length - 1);
            batsmanState = randomLeftStrokeRow1Col2[pick];
         }
         break;
      case 2:
         this.debugLog(" current_range " + ballRange + " SPINNNNN" + this.spinValue / 4);
         if(ballCount2 == 0) {
            short pick = randomRange(0, randomStrokeRow2Col2.length - 1);
            batsmanState = randomStrokeRow2Col2[pick];
         }

         if(ballCount2 == 1) {
            short pick = randomRange(0, randomStrokeRow2Col1.length - 1);
            batsmanState = randomStrokeRow2Col1[pick];
         }

         if(ballCount2 == 2) {
            short pick = randomRange(0, randomLeftStrokeRow2Col2.length - 1);
            batsmanState = randomLeftStrokeRow2Col2[pick];
         }
      }

   }

   public void checkLeaveBall() {
      // Uses the raw row and column without the isPointInTarget guard or the line nudge. Values
      // outside 0..2 match none of the checks below.
      batsmanSlot = this.getRowFromY();
      ballCount2 = this.getColFromX();
      // Either sets batsmanState to 23 or leaves it unchanged; thresholds compare spinValue / 4
      // and differ by bowlerStats column 11 and by the side in playerStats column 2.
      if(this.bowlerStats[bowlerIndex][11] == 0) {
         if(this.playerStats[this.ballIndex][2] == 0) {
            if(batsmanSlot == 2 && ballCount2 == 2 && this.spinValue / 4 > 4) {
               batsmanState = 23;
            }

            if(batsmanSlot == 1 && ballCount2 == 2 && this.spinValue / 4 > 7) {
               batsmanState = 23;
            }

            if(batsmanSlot == 2 && ballCount2 == 0 && this.spinValue / 4 < 5) {
               batsmanState = 23;
            }
         }

         if(this.playerStats[this.ballIndex][2] == 1 && (batsmanSlot == 2 && ballCount2 == 2 && this.spinValue / 4 > 5 || batsmanSlot == 2 && ballCount2 == 0 && this.spinValue / 4 < 5)) {
            batsmanState = 23;
         }
      } else {
         if(this.playerStats[this.ballIndex][2] == 0) {
            this.trace("targetRow" + batsmanSlot + " targetCol " + ballCount2);
            if((batsmanSlot == 2 || batsmanSlot == 1) && ballCount2 == 2 && this.spinValue / 4 > 7) {
               this.trace("here rhb leave ball");
               batsmanState = 23;
            }
         }

         if(this.playerStats[this.ballIndex][2] == 1) {
            if(batsmanSlot == 2 && ballCount2 == 2 && this.spinValue / 4 > 7) {
               batsmanState = 23;
            }
         }

         if(batsmanSlot == 2 && ballCount2 == 0 && this.spinValue / 4 < 4) {
            batsmanState = 23;
         }
      }

   }

   public boolean isBatInRange() {
      int[] rect = new int[5];
      this.sprites[batIndex][0].getFrameRect(rect, 0);
      int unused = 0;
      int left;
      if(this.playerStats[this.ballIndex][2] == 1) {
         // Hit box is frame rectangle 0 moved into screen space by the actor position and scroll.
         // All four bounds are strict.
         left = this.actors[2][1] + rect[0] - 10 - this.scrollX;
      } else {
         left = this.actors[2][1] + rect[0] - this.scrollX;
      }

      int top = this.actors[2][2] + rect[1] - this.scrollY2;
      int width = rect[2];
      int height = rect[3];
      return this.ballX > left && this.ballX < left + width && this.ballY > top && this.ballY < top + height;
   }

   public boolean isBallInLine() {
      int[] rect = new int[5];
      // Uses frame rectangle 1 and checks x only, with inclusive bounds; the y values read below
      // are not used in the result.
      this.sprites[batIndex][0].getFrameRect(rect, 1);
      int unused = 0;
      int left;
      if(this.playerStats[this.ballIndex][2] == 1) {
         left = this.actors[2][1] + rect[0] - 10 - this.scrollX;
      } else {
         left = this.actors[2][1] + rect[0] - this.scrollX;
      }

      int batY = this.actors[2][2];
      int rectTop = rect[1];
      int width = rect[2];
      int height = rect[3];
      return this.ballX >= left && this.ballX <= left + width;
   }

   public boolean shouldEndDelivery() {

      // Order matters: a bonusAwardedA result returns before powerB is touched, and with
      // bonusAwardedB and ballRange 4 it returns before powerB is zeroed. If edgeFlag is set and
      // the delivery is not done, control falls through to the position checks below.
      if(this.bonusAwardedA || this.bonusAwardedB) {
         if(this.bowlerStats[bowlerIndex][0] == 78 || this.bowlerStats[bowlerIndex][0] == 93 || this.bowlerStats[bowlerIndex][0] == 108) {
            if(!this.batterOut && !this.bowlerOut && this.bonusAwardedA) {
               this.powerA = 0;
               System.out.println(" AI BOWLED OUT!!!!!!!!!!!!! ");
               return true;
            }

            if(this.bonusAwardedB && ballRange == 4) {
               return true;
            }

            if(this.bonusAwardedB) {
               this.powerB = 0;
            }

            if(!this.edgeFlag && !this.isDeliveryDone) {
               return true;
            }

            if(this.isDeliveryDone) {
               return false;
            }
         }
      }

      // The ballY terms cancel, so lift is just the negated history entry; "lift <= 28" holds when
      // ballHistory[batsmanSlot][ballRow] >= -28. batsmanSlot must be 0..2 and ballRow 0..9 to
      // stay inside the 3x10 array.
      int lift = this.ballY - (this.ballHistory[batsmanSlot][this.ballRow] + this.ballY);
      if(batsmanSlot <= 1 && this.actors[3][3] != 7) {
         if(this.ballX >= this.aimX1 && this.ballX <= this.aimX2 && this.ballY <= this.aimY1 && this.ballY >= this.aimY1 - 20 && this.actors[3][3] != 7 && lift <= 28 && !this.ballDead && (ballRange == 0 || ballRange == 4 || ballRange == -1)) {
            return true;
         }

         // Wider window (15 pixels each side) for a dead ball after its fourth bounce; bounceCount
         // is reset so this branch fires once per count of four.
         if(this.ballX >= this.aimX1 - 15 && this.ballX <= this.aimX2 + 15 && this.ballY <= this.aimY1 && this.ballY >= this.aimY1 - 20 && this.actors[3][3] != 7 && this.ballDead && this.bounceCount == 4) {
            this.bounceCount = 0;
            return true;
         }
      }

      return false;
   }

   public int getTargetX(int col) {
      return targetPoints[col][0];
   }

   public void drawStumpMarkers(Graphics g) {
      int side = this.playerStats[this.ballIndex][2];
      g.setColor(0);
      // Two 4x4 markers from the stumpMarks row chosen by the side in playerStats column 2, moved
      // by the current scroll.
      g.fillRect(stumpMarks[side][0] - this.scrollX, stumpMarks[side][1] - this.scrollY2, 4, 4);
      g.setColor(0);
      g.fillRect(stumpMarks[side][2] - this.scrollX, stumpMarks[side][3] - this.scrollY2, 4, 4);
   }

   public void drawPitchGrid(Graphics g) {
      // The char value is 0xFF00, which as an RGB colour is pure green.
      g.setColor('\uff00');

      int i;
      // Four lines each way draw the 3x3 grid of 15x12 cells that getRowFromY and getColFromX
      // assume.
      for(i = 0; i <= 3; ++i) {
         g.drawLine(targetGrid[pitchIndex][0] - this.scrollX, targetGrid[pitchIndex][1] + i * 12 - this.scrollY2, targetGrid[pitchIndex][0] + 45 - this.scrollX, targetGrid[pitchIndex][1] + i * 12 - this.scrollY2);
      }

      for(i = 0; i <= 3; ++i) {
         g.drawLine(targetGrid[pitchIndex][0] + i * 15 - this.scrollX, targetGrid[pitchIndex][1] - this.scrollY2, targetGrid[pitchIndex][0] + i * 15 - this.scrollX, targetGrid[pitchIndex][1] + 36 - this.scrollY2);
      }

      // Side effect: each paint refreshes the fine cell indices that loadBallData reads.
      this.ballRowIndex = this.getCellRowFromY();
      this.ballColIndex = this.getCellColFromX();
   }

   public void paintSelectScreen(Graphics g) {
      this.paintBackground(g);
      this.paintTallHeader(g);
      this.paintCenteredTitle(g, 52);
      // else-if, so key 27 takes precedence when both keys report pressed.
      if(this.isKey27Pressed()) {
         this.changeState(3);
         this.refreshView(68);
      } else if(this.isKey29Pressed()) {
         SCREEN = 4;
         selectedIndex = 0;
         this.setSoftKeyMode(1);
         this.refreshView(69);
      }

   }

   public void paintResultScreen(Graphics g) {
      this.paintBackground(g);
      this.paintRightLabel(g, 251);
   }

   public void paintScoreScreen(Graphics g) {
      this.paintBackground(g);
      this.paintCenteredTitle(g, 53);
   }

   public void paintReplayScreen(Graphics g) {
      this.paintBackground(g);
      this.paintCenteredTitle(g, 52);
   }

   public void paintMenuScreen(Graphics g) {
      this.paintBackground(g);
      int width = this.sprites2[5].getFrame(60).getWidth(0);
      // Centres frame 60 on x = 80 by subtracting half its width.
      this.sprites2[5].drawFrame(g, 60, 0, 80 - width / 2, 0);
      if(this.isKey27Pressed()) {
         this.refreshView(555);
      }

      if(this.isKey29Pressed()) {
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


}
