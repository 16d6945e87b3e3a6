public class CricketGame extends BaseCanvas implements LookupTables {
   public GameEngine bowler;
   public static int SCREEN = 0;
   public static int batIndex = 0;
   public static int altSlot = 26;
   public int powerA = 50;
   public int powerB = 50;
   public Sprite2[][] sprites;
   public static int batsmanState;
   public int[] ballFlags = new int[7];
   public int ballLength2;
   public static int batterSide = 0;
   public static int bowlerIndex = 0;
   public static int lastBowlerIndex = -2;
   public static int pitchIndex = 0;
   public int homeTeam = 0;
   public int awayTeam = 1;
   public int[][] ballStates = new int[15][8];
   public int[][] bowlerLimits = new int[15][12];
   public int[][] alternateLineupStats = new int[15][8];
   public int[][] playerStats = new int[15][batStatColumns];
   public int[][] bowlerStats = new int[15][ballStatColumns];
   public static byte gameMode = 0;
   public static byte[] ballData = new byte[3];
   public static int batsmanSlot = 0;
   public static int ballCount2 = 0;
   public static int maxBalls = 0;
   public static int overCounterB = 0;
   public static int overCounterC = 0;
   public static int overCounterD = 0;
   public static int overCounterE = 0;
   public static int ballRange = -1;
   public static int ballScreenX = 0;
   public static int ballScreenY = 0;
   public boolean awardBat = false;
   public int delayTicks = 0;
   public boolean ballPending = false;
   public int ballTimer = 0;
   public boolean dropping = false;
   public boolean hasBallBounced = false;
   public int ballLengthRoll = 0;
   public int batsmanX = 68;
   public int batsmanY = 54;
   public int bowlerX = 104;
   public int bowlerY = 140;
   public int batsmanPoseEnd = 22;
   public boolean batsmanPoseDone;
   public int angleBase = 0;
   public int angleStep = 0;
   public boolean keeperReady = false;
   public boolean catchAttempt = false;
   public boolean replayMilestones = false;
   public int[] paceThresholds = new int[]{70, 60, 42};
   public boolean runsSuppressed;
   public boolean ballReady;
   public boolean ballDead = false;
   public boolean forceRunCount = false;
   public boolean ballLive = true;
   public int lastFrame;
   public int angle;
   public int lastY;
   public boolean ballBowled;
   public boolean ballPitched;
   public static int ballCountColumn = 0;
   public static int overColumn = 1;
   /**
    * Rows are indexed by the ball number within the over, using the ballCountColumn and overColumn
    * columns.
    */
   public int[][] batsmanOutBall = new int[20][2];
   public int[][] actors;
   /**
    * Columns 0 and 1 of each fielder hold fixed-point positions with 12 fraction bits. Column 5
    * holds the bearing from the centre, and column 6 the turn side.
    */
   public int[][] fielderState = new int[11][12];
   public int fielderCount = 9;
   public static int defaultCount = 5;
   public boolean ballOwned;
   public byte ballIndex = 0;
   public byte awaySlot = 1;
   public byte wicketCount = 0;
   public byte ballRuns = 0;
   public boolean shotConnected;
   public boolean fieldReturn;
   public byte ballsInOver = 0;
   public int dismissalCode = 0;
   public boolean extraSignalled = false;
   public static int cameraX = 0;
   public static int cameraY = 0;
   public boolean throwStarted;
   public int delayFrames;
   public boolean cameraLocked;
   public boolean batsmanReacted;
   public boolean bowlerRunning;
   public boolean batterOut;
   public boolean shotAnimDone;
   public int bonusRuns = 0;
   public int bowlerX2;
   public int bowlerY2;
   public int fielderX;
   public int fielderY;
   public boolean fielderIdle = true;
   public int caughtFielder = -1;
   public int ballTimer2 = 0;
   public int ballOutcomeStage = 0;
   public static boolean debugEnabled = false;
   public boolean appealMade;
   public boolean appealDone;
   public boolean throwMade;
   public boolean throwDone;
   public int bowlerEnergy;
   public int scrollX;
   public int scrollY2 = 0;
   public boolean boundaryHit;
   public static boolean cameraClamped = false;
   public int fieldWidth = 64;
   public int fieldHeight = 56;
   /**
    * batterSide is static, so access through a null cast reads the class field without
    * dereferencing anything.
    */
   public int ballX = LookupTables.startPositions[((CricketGame)null).batterSide][0];
   public int ballY = LookupTables.startPositions[((CricketGame)null).batterSide][1];
   public int targetX = fieldWidth;
   public int targetY = fieldHeight;
   public int lastTargetX = fieldWidth;
   public int groundY = fieldHeight;
   public int offsetX = 0;
   public int offsetY = 0;
   public int iconMode = 0;
   public int actionType = 0;
   public boolean ballReleased = false;
   public int bowlerPower = 160;
   public boolean attacking;
   public boolean blocked;
   public int cameraShift = 0;
   public int ballColumn = 0;
   public int ballRow = 0;
   public int ballsPerOver = 3;
   public int replayFrame = 0;
   public int runupFrame = 0;
   public boolean overDone;
   public boolean finished;
   public int ballTravelTime = 0;
   public boolean edgeFlag = false;
   public boolean runOutChance = false;
   public boolean stumpingChance = false;
   public boolean bonusAwardedA = false;
   public boolean bonusAwardedB = false;
   public int appealTimer = 0;
   public int ballVariant;
   public boolean edged;
   public int spinValue;
   public boolean deflected;
   public int celebrationTimer = 0;
   public int ballRowIndex = 0;
   public int ballColIndex = 0;
   public boolean hawkEyeShown = false;
   private int centerX2 = 0;
   private int centerY2 = 0;

   public int getPaceBand() {
      int band;
      // Bands run from fastest to slowest against paceThresholds in descending order. With
      // thresholds 70 and 60, a value of 70 gives band 0, 65 gives band 1, and 59 gives band 2.
      if(this.playerStats[this.ballIndex][9] >= this.paceThresholds[0]) {
         band = 0;
      } else if(this.playerStats[this.ballIndex][9] < this.paceThresholds[0] && this.playerStats[this.ballIndex][9] >= this.paceThresholds[1]) {
         band = 1;
      } else {
         band = 2;
      }

      return band;
   }

   public void checkRunCall() {
      int lineIndex = this.getLineIndex();
      switch(gameMode) {
      case 0:
         // A move is allowed only while the batsman's x is more than 7 inside the pitch's 45-wide
         // strip, and only while lineIndex stays within 0 to 2.
         if(this.isKey2Pressed() && !this.ballDead && this.actors[2][1] > LookupTables.pitchBounds[pitchIndex][0] + 7 && lineIndex >= 0) {
            // Column 2 of the striker's stats swaps which of states 16 and 17 each key selects.
            if(this.playerStats[this.ballIndex][2] == 0) {
               batsmanState = 16;
            } else {
               batsmanState = 17;
            }

            this.lastFrame = batsmanState;
            this.sprites[batIndex][0].setAnimation(LookupTables.byteCodes[batsmanState][0]);
            this.refreshView(11);
         }

         if(this.isKey5Pressed() && !this.ballDead && this.actors[2][1] < LookupTables.pitchBounds[pitchIndex][0] + 45 - 7 && lineIndex <= 2) {
            if(this.playerStats[this.ballIndex][2] == 0) {
               batsmanState = 17;
            } else {
               batsmanState = 16;
            }

            this.lastFrame = batsmanState;
            this.sprites[batIndex][0].setAnimation(LookupTables.byteCodes[batsmanState][0]);
            this.refreshView(11);
         }
         break;
      case 1:
         if(!this.batsmanReacted && batsmanState != 23) {
            this.debug(new StringBuffer("  $$$$$$$$$$$$$$$$$$$$$$$$$$$  ").append(batsmanState).toString());
            if(this.playerStats[this.ballIndex][2] == 1) {
               if(ballCount2 == 2 && this.ballLength2 == 5) {
                  this.sprites[batIndex][0].setAnimation(LookupTables.byteCodes[16][0]);
               }

               if(ballCount2 == 0 && this.ballLength2 == 3) {
                  this.sprites[batIndex][0].setAnimation(LookupTables.byteCodes[26][0]);
               }

               this.batsmanReacted = true;
            }

            if(this.playerStats[this.ballIndex][2] == 0) {
               this.debug(new StringBuffer(" batsmanTwoStepBehindbatsmanTwoStepBehind ").append(this.ballLength2).toString());
               if(ballCount2 == 2) {
                  if(batsmanSlot > 0 && this.spinValue > 3) {
                     this.sprites[batIndex][0].setAnimation(LookupTables.byteCodes[26][0]);
                  } else if(batsmanSlot == 0 && this.ballLength2 == 5 && this.randomRange(0, 1) == 0) {
                     this.sprites[batIndex][0].setAnimation(LookupTables.byteCodes[26][0]);
                  }
               }

               if(ballCount2 == 0 && this.ballLength2 == 3) {
                  this.sprites[batIndex][0].setAnimation(LookupTables.byteCodes[16][0]);
               }

               this.batsmanReacted = true;
            }
         }
         break;
      default:
         break;
      }

      // lastY is recorded on every call, in every mode.
      this.lastY = this.actors[2][1];
   }

   public void applyShot(int shot) {
      switch(shot) {
      case 1: {
         this.dismissalCode = 1;
         this.setActorAction(6, 1, 1);
         this.extraSignalled = true;
         int ballInOver = this.bowlerStats[bowlerIndex][12];
         // clear the markers of the last three balls of the over
         if(ballInOver >= 2) {
            this.batsmanOutBall[ballInOver - 2][ballCountColumn] = 0;
            this.batsmanOutBall[ballInOver - 1][ballCountColumn] = 0;
            this.batsmanOutBall[ballInOver][ballCountColumn] = 0;
         }

         this.debug("wideeeeeeeeeeeeeeeee ");
         this.ballFlags[4] = 1;
         this.bowlerStats[bowlerIndex][3]--;
         break;
      }
      case 2:
         this.dismissalCode = 5;
         this.setActorAction(6, 5, 5);
         this.ballFlags[4] = 2;
         this.bowlerStats[bowlerIndex][3]--;
         break;
      case 3:
         this.ballFlags[4] = 3;
         // Only when the batter is not out does the striker lose a point from column 9, the
         // bowler's column 3 rise, and the power toggle. Otherwise column 3 falls.
         if(!this.batterOut) {
            this.playerStats[this.ballIndex][9]--;
         }

         if(!this.batterOut) {
            this.bowlerStats[bowlerIndex][3]++;
         } else {
            this.bowlerStats[bowlerIndex][3]--;
         }

         if(!this.batterOut) {
            if(gameMode == 1 && this.powerA < 50) {
               // Power below 50 alternates: 25 goes back to 50, and any other low value becomes
               // 25.
               if(this.powerA == 25) {
                  this.powerA = 50;
               } else {
                  this.powerA = 25;
               }
            } else if(gameMode == 0 && this.powerB < 50) {
               if(this.powerB == 25) {
                  this.powerB = 50;
               } else {
                  this.powerB = 25;
               }
            }
         }

         if(this.powerA > 50) {
            this.powerA = 50;
         }

         if(this.powerB > 50) {
            this.powerB = 50;
         }
         break;
      case 5:
         this.dismissalCode = 3;
         this.setActorAction(6, 3, 3);
         this.extraSignalled = true;
         this.ballFlags[4] = 3;
         break;
      case 6:
         this.dismissalCode = 4;
         this.setActorAction(6, 4, 4);
         this.extraSignalled = true;
         this.ballFlags[4] = 4;
         break;
      case 7:
         this.dismissalCode = 7;
         this.setActorAction(6, 7, 7);
         this.extraSignalled = true;
         this.ballFlags[4] = 7;
         break;
      default:
         break;
      }
   }

   public void resetBowlerState() {
      this.bowler.nextBall();
      this.bowlerRunning = false;
      this.debug("resetBowlerToNextBallState() 666666666666666666666666");
      this.blocked = false;
      this.attacking = false;
      this.bowlerPower = 160;
      this.delayFrames = 0;
      this.cameraLocked = false;
      this.ballsPerOver = 3;
      if(this.ballOwned) {
         this.actionType = this.randomRange(0, 4);
      } else {
         this.actionType = this.randomRange(0, 2);
      }

      // && binds tighter than ||, so forceRunCount counts the runs even on a dead ball or when
      // runs are suppressed. This has to run before ballRuns is cleared further down, or the
      // ball's runs are lost.
      if(!this.ballDead && !this.runsSuppressed || this.forceRunCount) {
         this.trace("here in get runs");
         this.updateRuns();
         this.forceRunCount = false;
      }

      this.runupFrame = 0;
      if(!this.ballDead) {
         // In mode 1, when no stumping or run-out chance is pending, a low powerB has a random
         // chance to recover. The clamp below caps it, so 25 + 50 = 75 becomes 50.
         if(gameMode == 1 && !this.stumpingChance && !this.runOutChance && this.powerB < 50 && this.randomRange(0, 4) <= 1) {
            this.powerB += 50;
         }

         if(this.powerB > 50) {
            this.powerB = 50;
         }

         this.appealTimer = 0;
         this.ballBowled = false;
         this.ballPitched = false;
         this.stumpingChance = false;
         this.edgeFlag = false;
         this.runOutChance = false;
         this.bonusAwardedA = false;
         this.bonusAwardedB = false;
      }

      this.bowler.nextBall();
      this.cameraShift = 0;
      this.iconMode = 0;
      this.ballOutcomeStage = 0;
      this.ballReleased = false;
      this.dropping = false;
      this.hasBallBounced = false;
      this.fieldReturn = false;
      this.boundaryHit = false;
      this.delayTicks = 0;
      this.catchAttempt = false;
      this.shotConnected = false;
      this.batsmanReacted = false;
      this.throwStarted = false;
      this.ballTimer = 0;
      this.ballRuns = 0;
      this.fielderIdle = true;
      debugEnabled = false;
      // lastFrame survives this reset only for a ball that set awardBat. The flag is cleared
      // straight after, so it lasts one ball at most.
      if(!this.awardBat) {
         this.lastFrame = 0;
      }

      this.awardBat = false;
      this.spinValue = 0;
      this.ballVariant = 0;
      this.appealMade = false;
      this.appealDone = false;
      this.edged = false;
      this.deflected = false;
      this.bowlerEnergy = 0;
      this.ballColumn = 0;
      this.ballRow = 0;
      this.throwMade = false;
      this.throwDone = false;
      this.celebrationTimer = 0;
      this.ballTravelTime = 0;
      this.targetX = this.fieldWidth;
      this.targetY = this.fieldHeight;
      batsmanSlot = 0;
      ballCount2 = 0;
      maxBalls = 0;
      overCounterB = 0;
      overCounterC = 0;
      overCounterD = 0;
      overCounterE = 0;
      ballRange = -1;
      this.lastTargetX = this.fieldWidth;
      this.groundY = this.fieldHeight;
      this.offsetX = 0;
      this.offsetY = 0;
      batsmanState = 0;
      this.actors[3][3] = 0;
      this.resetDelivery();
      if(this.bowlerStats[bowlerIndex][11] == 0) {
         this.ballX = LookupTables.startPositions[batterSide][0];
         this.ballY = LookupTables.startPositions[batterSide][1];
      } else {
         this.ballX = LookupTables.altStartPositions[batterSide][0];
         this.ballY = LookupTables.altStartPositions[batterSide][1];
      }

      this.debug(new StringBuffer(" Xfactor*** ").append(this.ballX).toString());
      this.actors[4][3] = 0;
      this.actors[2][3] = 0;
      this.actors[6][3] = 0;
      this.actors[2][1] = 68;
      this.actors[2][2] = 54;
      this.actors[6][1] = 104;
      this.actors[6][2] = 140;
      // The checks run in order and a later match overrides an earlier one. If both slots match,
      // the awaySlot result wins. If neither matches, both sprite rows fall back to 0.
      if(gameMode == 0) {
         if(this.ballStates[this.ballIndex][0] == LookupTables.teamPlayerIds[this.homeTeam]) {
            batIndex = 26;
            altSlot = 0;
         }

         if(this.ballStates[this.awaySlot][0] == LookupTables.teamPlayerIds[this.homeTeam]) {
            batIndex = 0;
            altSlot = 26;
         }

         if(this.ballStates[this.ballIndex][0] != LookupTables.teamPlayerIds[this.homeTeam] && this.ballStates[this.awaySlot][0] != LookupTables.teamPlayerIds[this.homeTeam]) {
            batIndex = 0;
            altSlot = 0;
         }
      } else {
         if(this.alternateLineupStats[this.ballIndex][0] == LookupTables.teamPlayerIds[this.awayTeam]) {
            batIndex = 26;
            altSlot = 0;
         }

         if(this.alternateLineupStats[this.awaySlot][0] == LookupTables.teamPlayerIds[this.awayTeam]) {
            batIndex = 0;
            altSlot = 26;
         }

         if(this.alternateLineupStats[this.ballIndex][0] != LookupTables.teamPlayerIds[this.awayTeam] && this.alternateLineupStats[this.awaySlot][0] != LookupTables.teamPlayerIds[this.awayTeam]) {
            batIndex = 0;
            altSlot = 0;
         }
      }

      if(!this.ballDead) {
         batsmanState = 0;
         this.sprites[batIndex][0].setAnimation(LookupTables.byteCodes[batsmanState][0]);
         this.sprites[altSlot][0].setAnimation(LookupTables.byteCodes[batsmanState][0]);
      }

      // milestone celebrations for the striker and the non-striker
      if(this.playerStats[this.ballIndex][12] >= 50 && this.playerStats[this.ballIndex][18] == 0 && (!this.ballDead || this.replayMilestones)) {
         this.playerStats[this.ballIndex][18] = 1;
         batsmanState = 35;
         this.trace(" STRIKER 50");
         this.actors[2][3] = 14;
         this.actors[4][3] = 4;
         this.actors[3][3] = 19;
         this.sprites[batIndex][0].setAnimation(LookupTables.byteCodes[batsmanState][0]);
         this.sprites[altSlot][0].setAnimation(LookupTables.byteCodes[batsmanState][0]);
      } else if(this.playerStats[this.ballIndex][12] >= 100 && this.playerStats[this.ballIndex][19] == 0 && (!this.ballDead || this.replayMilestones)) {
         this.playerStats[this.ballIndex][19] = 1;
         batsmanState = 35;
         this.trace(" STRIKER 100");
         this.actors[2][3] = 14;
         this.actors[4][3] = 4;
         this.actors[3][3] = 19;
         this.sprites[batIndex][0].setAnimation(LookupTables.byteCodes[batsmanState][0]);
         this.sprites[altSlot][0].setAnimation(LookupTables.byteCodes[batsmanState][0]);
      } else if(this.playerStats[this.awaySlot][12] >= 50 && this.playerStats[this.awaySlot][18] == 0 && (!this.ballDead || this.replayMilestones)) {
         this.playerStats[this.awaySlot][18] = 1;
         batsmanState = 35;
         this.trace(" Non STRIKER 50");
         this.actors[2][3] = 14;
         this.actors[4][3] = 4;
         this.actors[3][3] = 19;
         this.sprites[batIndex][0].setAnimation(LookupTables.byteCodes[batsmanState][0]);
         this.sprites[altSlot][0].setAnimation(LookupTables.byteCodes[batsmanState][0]);
      } else if(this.playerStats[this.awaySlot][12] >= 100 && this.playerStats[this.awaySlot][19] == 0 && (!this.ballDead || this.replayMilestones)) {
         this.playerStats[this.awaySlot][19] = 1;
         batsmanState = 35;
         this.trace(" Non STRIKER 100");
         this.actors[2][3] = 14;
         this.actors[4][3] = 4;
         this.actors[3][3] = 19;
         this.sprites[batIndex][0].setAnimation(LookupTables.byteCodes[batsmanState][0]);
         this.sprites[altSlot][0].setAnimation(LookupTables.byteCodes[batsmanState][0]);
      }

      this.sprites[batIndex][1].setAnimation(25);
      // The bowler's column 2 and column 11 together pick animation column 0 or 3 for the current
      // side.
      if(this.bowlerStats[bowlerIndex][2] == 2) {
         if(this.bowlerStats[bowlerIndex][11] == 0) {
            this.sprites[1][0].setAnimation(LookupTables.bowlerAnims[batterSide][0]);
         } else {
            this.sprites[1][0].setAnimation(LookupTables.bowlerAnims[batterSide][3]);
         }
      } else if(this.bowlerStats[bowlerIndex][11] == 1) {
         this.sprites[1][0].setAnimation(LookupTables.bowlerAnims[batterSide][0]);
      } else {
         this.sprites[1][0].setAnimation(LookupTables.bowlerAnims[batterSide][3]);
      }

      this.actors[1][3] = 0;
      this.setActorFrame(3, 0, 0);
      this.hawkEyeShown = false;
      this.resetBallTrail();
      this.shotAnimDone = false;
      this.resetShotState();
      ballScreenX = 0;
      ballScreenY = 0;
      this.resetBallPosition();
      this.resetFieldPlacement();
      this.scrollX = 0;
      this.scrollY2 = 0;
      this.resetScroll();
      this.bonusRuns = 0;
      this.replayFrame = 0;
      cameraClamped = false;
      this.batsmanX = 0;
      this.batsmanY = 0;
      this.batsmanX = this.actors[2][1];
      this.batsmanY = this.actors[2][2];
      this.bowlerX = this.actors[6][1];
      this.bowlerY = this.actors[6][2];
      this.batsmanPoseEnd = 22;
      this.batsmanPoseDone = false;
      this.actors[0][3] = 0;
      this.angleBase = LookupTables.baseAngles[0];
      this.setActorPose(4, 0, 0);
      this.angleStep = 0;
      this.resetAngles();
      this.resetEffects();
      this.keeperReady = false;
      this.ballPending = false;

      // Only the entries covered by the current pattern's length are cleared.
      for(int i = 0; i < LookupTables.ballPatterns[this.ballRowIndex * 7 + this.ballColIndex].length; ++i) {
         ballData[i] = 0;
      }

      // checkOverEnd is skipped on a dead ball, so a replayed ball does not advance the bowler's
      // over a second time.
      this.isInningsOver();
      this.debug(new StringBuffer(" AUTOREPLAY ").append(this.ballDead).toString());
      if(!this.ballDead) {
         this.checkOverEnd();
      }

      this.isInningsOver();
      this.ballLive = true;
      this.ballReady = true;
      this.actors[3][4] = 0;
   }

   public void checkOverEnd() {
      // Column 12 counts the bowler's balls in the current over, and 6 completes it. SCREEN set
      // here may be overwritten by the branches below.
      if((this.playerStats[this.ballIndex][15] == 1 || this.playerStats[this.awaySlot][15] == 1) && this.bowlerStats[bowlerIndex][12] != 6 || this.wicketCount == 10 || this.isInningsOver()) {
         SCREEN = 25;
      }

      this.trace("  #################################################################################################### ");
      this.trace(new StringBuffer(" BOWLER_TOTAL_NO_OF_BALLS_BOWLED_INOVER ").append(this.bowlerStats[bowlerIndex][20]).append(" no of balls ").append(this.bowlerStats[bowlerIndex][12]).toString());
      if(this.playerStats[this.ballIndex][15] != 1 && this.playerStats[this.awaySlot][15] != 1 || this.bowlerStats[bowlerIndex][12] != 6) {
         // This is the normal end of an over: the ball count resets, the completed-over counter in
         // column 13 rises, and this bowler is remembered as the last to bowl.
         if((this.playerStats[this.ballIndex][15] != 1 || this.playerStats[this.awaySlot][15] != 1) && this.bowlerStats[bowlerIndex][12] == 6) {
            this.bowlerStats[bowlerIndex][13]++;
            this.bowlerStats[bowlerIndex][12] = 0;
            this.bowlerStats[bowlerIndex][20] = 0;
            this.debug("OVER COMPLETE here ");
            this.ballsInOver++;
            lastBowlerIndex = bowlerIndex;
            if(gameMode == 0) {
               this.pickPhase();
            }

            this.recordMaiden();
            this.isInningsOver();
            // ballsInOver rises once per completed over. Reaching defaultCount (5), or the innings
            // ending, selects screen 25 instead of 26.
            if(this.ballsInOver != defaultCount && !this.isInningsOver()) {
               SCREEN = 26;
            } else {
               SCREEN = 25;
            }

            this.trace("  INIT HAWK->EYE2  ");
            this.refreshView(112);
         }
      } else {
         this.bowlerStats[bowlerIndex][13]++;
         this.bowlerStats[bowlerIndex][12] = 0;
         this.bowlerStats[bowlerIndex][20] = 0;
         this.debug("wkt at OVER COMPLETE true ");
         this.ballsInOver++;
         lastBowlerIndex = bowlerIndex;
         if(gameMode == 0) {
            this.pickPhase();
         }

         this.recordMaiden();
         this.isInningsOver();
         SCREEN = 25;
         this.bowlerStats[bowlerIndex][3] = this.bowlerLimits[bowlerIndex][3];
         this.trace("  INIT HAWK->EYE1  ");
         this.refreshView(112);
      }

      // This is read after any reset above, so on the last ball of an over it is 0.
      int ballInOver = this.bowlerStats[bowlerIndex][12];
      this.trace(new StringBuffer(" ball_in_over XXXX ").append(ballInOver).toString());
      if(this.playerStats[this.ballIndex][15] == 1 && !this.ballDead) {
         this.batsmanOutBall[ballInOver][ballCountColumn] = 1;
         this.batsmanOutBall[ballInOver][overColumn] = this.ballsInOver;
         this.trace(new StringBuffer(" BALL_COUNT ").append(this.batsmanOutBall[ballInOver][ballCountColumn]).toString());
      }

      // At the start of a new over, every per-ball marker row is wiped.
      if(this.bowlerStats[bowlerIndex][12] == 0) {
         this.trace(" OVER CHANGE  !!!!!!!!!!! ");

         for(int row = 0; row < this.batsmanOutBall.length; ++row) {
            for(int col = 0; col < this.batsmanOutBall[row].length; ++col) {
               this.batsmanOutBall[row][col] = 0;
            }
         }

         this.overDone = false;
         this.finished = false;
      }

      // This runs last, so an ended innings always leaves SCREEN at 56.
      if(this.isInningsOver()) {
         SCREEN = 56;
      }

   }

   public boolean isDeliveryFrame() {
      return batsmanState != 0 && batsmanState != 16 && batsmanState != 17 && batsmanState != 23 && batsmanState != 24 && batsmanState != 30 && batsmanState != 32 && batsmanState != 33 && batsmanState != 34?false:true;
   }

   public int computeAngle() {
      int result = 0;
      int spare = 0;
      // Neutral stances listed in isDeliveryFrame have no shot direction, so they give 0.
      if(this.isDeliveryFrame()) {
         return 0;
      } else {
         int column;
         if(this.playerStats[this.ballIndex][2] == 0) {
            column = 4;
         } else {
            column = 5;
         }

         switch(ballRange) {
         case 0:
         default:
            break;
         case 1:
            // ballRange 1, 2 and 3 shift the table angle by minus, zero and plus ballLengthRoll.
            // Any other value leaves the angle at 0.
            result = LookupTables.shotAngles[batsmanState][column] - this.ballLengthRoll;
            break;
         case 2:
            result = LookupTables.shotAngles[batsmanState][column];
            break;
         case 3:
            result = LookupTables.shotAngles[batsmanState][column] + this.ballLengthRoll;
         }

         // A single wrap keeps sums just over a turn in range, for example 350 + 20 = 370 becomes
         // 10.
         if(result > 359) {
            result -= 360;
         }

         // a replay reuses the angle of the original delivery
         if(this.ballDead) {
            result = this.angle;
         }

         this.angle = result;
         return result;
      }
   }

   public int computeBallSpeed() {
      int speed = 0;
      int angle = this.computeAngle();
      // Rows of wideTable flagged 1 return a fixed speed instead of the angle. On batterSide 2 the
      // speed is 50 or 145, otherwise 40 or 135; the lower value is used once ballCount2 exceeds
      // 1.
      if(LookupTables.wideTable[batsmanState][1] == 1) {
         if(batterSide == 2) {
            if(ballCount2 > 1) {
               int kind = LookupTables.wideTable[batsmanState][0];
               speed = 50;
            } else if(ballCount2 <= 1) {
               int kind = LookupTables.wideTable[batsmanState][0];
               speed = 145;
            }
         } else if(ballCount2 > 1) {
            int kind = LookupTables.wideTable[batsmanState][0];
            speed = 40;
         } else if(ballCount2 <= 1) {
            int kind = LookupTables.wideTable[batsmanState][0];
            speed = 135;
         }

         return speed;
      } else {
         return angle;
      }
   }

   private void updateFielderAngles() {
      this.fielderCount = 9;

      // fielder positions are fixed-point with 12 fraction bits
      for(int i = 0; i < this.fielderCount; ++i) {
         this.fielderState[i][5] = this.angleBetween(this.centerX2, this.centerY2, this.fielderState[i][0] >> 12, this.fielderState[i][1] >> 12);
      }

   }

   private void findNearestFielder() {
      if(this.actors[3][3] == 0) {
         return;
      }

      this.fielderIdle = false;
      this.ballTimer2 = 0;
      int angle = this.computeAngle();
      this.caughtFielder = -1;
      this.bowlerX2 = cameraX + (this.ballX - this.targetX);
      this.bowlerY2 = cameraY + (this.ballY - this.targetY);
      // The probe point lies 900 units along the shot angle from the ball's position relative to
      // the camera. Its bearing from the centre is then compared with each fielder's stored
      // bearing.
      int x = cameraX + (this.ballX - this.targetX) + this.cosScaled(900, angle);
      int y = cameraY + (this.ballY - this.targetY) + this.sinScaled(900, angle);
      this.fielderX = x;
      this.fielderY = y;
      int bearing = this.angleBetween(this.centerX2, this.centerY2, x, y);
      int count = 0;
      this.fielderCount = 9;

      int f;
      for(f = 0; f < this.fielderCount; ++f) {
         int fcount = this.fielderState[f][5];
         // compare bearings across the 0/360 wrap
         if(bearing >= 315 && fcount < 46) {
            fcount += 360;
         } else if(bearing < 46 && fcount > 315) {
            fcount -= 360;
         }

         int diff = bearing - fcount;
         if(diff < 47 && diff > -47) {
            // Every fielder inside the window is marked as chasing, and caughtFielder ends on the
            // highest matching index.
            this.caughtFielder = f;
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
            if(diff < 92 && diff > -92) {
               this.caughtFielder = f;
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
      this.bowlerX2 = cameraX + (this.ballX - this.targetX);
      this.bowlerY2 = cameraY + (this.ballY - this.targetY);
      int bearing = this.angleBetween(this.bowlerX2, this.bowlerY2, this.fielderState[index][0] >> 12, this.fielderState[index][1] >> 12);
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

   private void moveFielder(int index, int offset) {
      // Only fielders outside the visible window are moved, so nobody jumps on screen. The window
      // test raises y by 75 and uses a 30 by 75 box.
      if(!this.isInView(this.fielderState[index][0] >> 12, (this.fielderState[index][1] >> 12) - 75, 30, 75)) {
         int baseX = cameraX + (this.ballX - this.targetX);
         int baseY = cameraY + (this.ballY - this.targetY);
         // The fielder keeps its distance from the ball but is placed at the given angle around
         // it. Shifting back by 12 stores whole units, so any fraction is dropped.
         int dist = this.distance(baseX, baseY, this.fielderState[index][0] >> 12, this.fielderState[index][1] >> 12);
         int newX = dist;
         int newY = dist;
         newX = baseX + this.cosScaled(newX, offset);
         newY = baseY + this.sinScaled(newY, offset);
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
}
