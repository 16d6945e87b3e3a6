// This excerpt is one part of a larger class that runs a cricket game's screens. It holds the
// per-frame update logic, which reads the key state and moves between screens, batting and
// fielding setup, and team and stat handling. It depends on these members declared elsewhere in
// the class, abbreviated here to signatures:
//   void refreshView(int)
//   void setSoftKeyMode(int)
//   int previousIndex(int)
//   int nextIndex(int)
//   void computeBallPath()
//   void beginLoading()
//   void loadAssets()
//   void finishLoading()
//   void releaseResources()
//   void loadTeams()
//   void loadBatterStats()
//   void onInningsStart()
//   void resetFielders()
//   void placeFielders()
//   void applyFielderSetting(String)
//   void resetMatch()
//   boolean isInningsOver()
//   boolean isStageSelectable(int)
//   int randomRange(int, int)
//   void sortTopRankingsA()
//   void sortTopRankingsB()
//   void updateBallState()
//   void updatePlay()
//   void resetState()
//   boolean isKey1Pressed()
//   boolean isKey2Pressed()
//   boolean isKey5Pressed()
//   boolean isKey6Pressed()
//   boolean isKey8Pressed()
//   boolean isKey10Pressed()
//   boolean isKey21Pressed()
//   boolean isKey27Pressed()
//   boolean isKey29Pressed()
public class CricketGame extends BaseCanvas implements LookupTables {
	//------------------Variables Start-----------------------
	public GameEngine bowler;
	public static int SCREEN = 0;
	public static int selectedIndex = 0, batIndex = 0;
	public static int altSlot = 26;
	public Background fielderSprites[][];
	private Background hudItems[];
	public Sprite2 sprites[][];
	public Sprite[] sprites2;
	public static int lastChoice = 0;
	public static int cpuChoice = 1;
	public static int batterSide = 0;
	public static int ballType = 0;
	public static int bowlerIndex = 0;
	public int ballCounter = 0;
	public int awayTeam = 1;
	public int ballStates[][] = new int[15][8];
	public int bowlerLimits[][] = new int[15][12];
	public int alternateLineupStats[][] = new int[15][8];
	public int batStatColumns = 22, ballStatColumns = 22;
	public int playerStats[][] = new int[15][batStatColumns];
	public int bowlerStats[][] = new int[15][ballStatColumns];
	public static byte gameMode = 0;
	public static int gameType = -1, lastMode = 0;
	public static int rosterSlots[] = new int[15];
	public static int clipboardStats[] = new int[8];
	public static int clipboardDetails[] = new int[12];
	public boolean ballDead = false;
	private byte formationIndex = 0;
	public int frameCounter = 0;
	public boolean flagSet = false;
	public static int defaultCount = 5;
	public boolean ballOwned;
	public byte ballIndex = 0, awaySlot = 1, wicketCount = 0, ballsInOver = 0;
	public int filterLevel = 1, roundLimit = 1;
	public boolean refresh = false;
	public int activePlayer = 0, leftKeySprite = -1, pendingB = -1;
	public boolean hasContinue;
	public int aimY1 = 39, choiceA = 0, batsmanSkill = 0;
	public int isSpecial = 0, option4 = 0, option5 = 0;
	public boolean firstRun = false;
	public int coinResult = 0, scrollPos = 0;
	public boolean hasPending = false, confirmPending;
	public int playerOrder[] = new int[10];
	public int lastChoice2 = -1;
	public int choiceTicks = 0;
	public int rankingsA[][] = new int[16][batStatColumns];
	public int rankingsB[][] = new int[16][ballStatColumns];
	public int backupStats[][] = new int[16][batStatColumns];
	public int backupDetails[][] = new int[16][ballStatColumns];
	public byte defaultSetting = 0, pendingAction = 0;
	public int continueChoice = -1;
	public int firstStat = 0;
	//------------------Variables End-----------------------
	//------------------Methods Start-----------------------
	public void update() {
		switch (SCREEN) {
			case 5:
				if (isKey2Pressed()) {
					selectedIndex++;
					if (selectedIndex > 1) {
						selectedIndex = 0;
					} else {
						selectedIndex = 1;
					}
					refreshView(450);
				}

				if (isKey5Pressed()) {
					selectedIndex--;
					if (selectedIndex < 0) {
						selectedIndex = 1;
					} else {
						selectedIndex = 0;
					}
					refreshView(450);
				}

				if ((isKey27Pressed() || isKey8Pressed())) {
					loadTeams();
					SCREEN = 31;
				}
				if (isKey29Pressed()) {
					lastChoice = 0;
					cpuChoice = 1;
					SCREEN = 4;
					refreshView(460);
				}
				break;
			case 8:
				if (hasContinue) {
					boolean scrolled = scrollContent();
					if (scrolled) {
						refreshView(450);
					}
				}

				if (isKey29Pressed()) {
					SCREEN = 4;
					refreshView(555);
				}
				break;
			case 13:
				if (frameCounter < 70) {
					frameCounter++;
				}

				// The counter rises by one per frame, so loadAssets runs exactly once per visit,
				// on frame 5. computeBallPath below still runs every frame.
				switch (frameCounter) {
					case 5:
						loadAssets();
						break;
					case 71:
						sprites2[27] = null;
						sprites[27] = null;
						activePlayer = 0;
						resetState();
						firstStat++;
						refresh = true;
						if (gameMode == 0) {
							SCREEN = 24;
						} else {
							SCREEN = 14;
							SCREEN = 26;
						}
						// If the ballIndex row's first stat is one of these three values, it takes
						// priority over awaySlot. When neither row matches, batIndex and altSlot
						// keep their previous values.
						if (playerStats[ballIndex][0] == 78 || playerStats[ballIndex][0] == 93 || playerStats[ballIndex][0] == 108) {
							batIndex = 49;
							altSlot = 0;
						} else if (playerStats[awaySlot][0] == 78 || playerStats[awaySlot][0] == 93 || playerStats[awaySlot][0] == 108) {
							batIndex = 0;
							altSlot = 49;
						}
						frameCounter = 0;
						refreshView(556);
						break;
				}
				computeBallPath();
				break;
			case 14:
				updateBallState();
				updatePlay();
				if (isKey29Pressed()) {
					// The pause menu only opens while the ball is live.
					if (!ballDead) {
						SCREEN = 12;
						setSoftKeyMode(1);
						bowler.pause();
						selectedIndex = 0;
						refreshView(3434);
						return;
					}
				}
				break;
			case 18:
				if (isKey1Pressed()) {
					selectedIndex = previousIndex(1);
					refreshView(450);
				}
				if (isKey6Pressed()) {
					selectedIndex = previousIndex(1);
					refreshView(450);
				}
				if (isKey27Pressed() || isKey8Pressed()) {
					switch (selectedIndex) {
						case 0:
							SCREEN = 24;
							gameMode = 0;
							lastMode = 1;
							break;
						case 1:
							SCREEN = 26;
							gameMode = 1;
							lastMode = 0;
							break;
					}
					selectedIndex = 0;
					SCREEN = 42;
					setSoftKeyMode(1);
					refreshView(450);
				}
				break;
			case 21:
				if (isKey27Pressed() || isKey8Pressed()) {
					// A random toss decides whether the player picks on screen 18 or goes to
					// screen 29.
					if (randomRange(0, 1) == 0) {
						firstRun = true;
						SCREEN = 18;
					} else {
						firstRun = false;
						SCREEN = 29;
						setSoftKeyMode(1);
					}
					refreshView(11);
				}
				break;
			case 22:
				if (!hasPending) {
					int i;
					if (isKey1Pressed() && selectedIndex > 0) {
						selectedIndex = previousIndex(10);
						if (flagSet) {
							// Move mode: the row under the cursor is saved, overwritten with the
							// clipboard copy, and the saved row is written into the slot just
							// left. The clipboard row therefore travels with the cursor, one swap
							// per key press.
							int savedStates [] = new int [8], savedLimits[] = new int [12];
							for (i = 0; i < 8; ++i) {
								savedStates [i] = ballStates[selectedIndex][i];
								ballStates[selectedIndex][i] = clipboardStats[i];
							}
							for (i = 0; i < 12; ++i) {
								savedLimits [i] = bowlerLimits[selectedIndex][i];
								bowlerLimits[selectedIndex][i] = clipboardDetails[i];
							}
							if (selectedIndex < 10) {
								for (i = 0; i < 8; ++i) {
									ballStates[selectedIndex + 1][i] = savedStates [i];
								}
								for (i = 0; i < 12; ++i) {
									bowlerLimits[selectedIndex + 1][i] = savedLimits [i];
								}
							}
						}
						refreshView(450);
					}
					if (isKey6Pressed() && selectedIndex < 10) {
						selectedIndex = nextIndex(10);
						if (flagSet) {
							// Same as the upward move, but the displaced row goes into the slot
							// above (selectedIndex - 1).
							int savedStates [] = new int [8], savedLimits[] = new int [12];
							for (i = 0; i < 8; ++i) {
								savedStates [i] = ballStates[selectedIndex][i];
								ballStates[selectedIndex][i] = clipboardStats[i];
							}
							for (i = 0; i < 12; ++i) {
								savedLimits [i] = bowlerLimits[selectedIndex][i];
								bowlerLimits[selectedIndex][i] = clipboardDetails[i];
							}
							if (selectedIndex > 0) {
								for (i = 0; i < 8; ++i) {
									ballStates[selectedIndex - 1][i] = savedStates [i];
								}
								for (i = 0; i < 12; ++i) {
									bowlerLimits[selectedIndex - 1][i] = savedLimits [i];
								}
							}
						}
						refreshView(450);
					}
				} else {
					int i;
					if (isKey1Pressed() && selectedIndex > 0) {
						selectedIndex = previousIndex(10);
						refreshView(450);
					}
					if (isKey6Pressed() && selectedIndex < 10) {
						selectedIndex = nextIndex(10);
						refreshView(450);
					}

					// Swaps all 8 ballStates columns and all 12 bowlerLimits columns between the
					// row chosen on screen 23 (scrollPos) and the cursor row. The swap only
					// happens when isStageSelectable rejects the cursor row.
					if ((isKey8Pressed() || isKey21Pressed())
							&& hasPending && !isStageSelectable(selectedIndex)) {
						hasPending = false;
						int index = scrollPos;
						int tempStates [][] = new int [1][8];
						int tempLimits [][] = new int [1][12];
						for (i = 0; i < 8; ++i) {
							tempStates [0][i] = ballStates[index][i];
						}
						for (i = 0; i < 12; ++i) {
							tempLimits [0][i] = bowlerLimits[index][i];
						}
						for (i = 0; i < 8; ++i) {
							ballStates[index][i] = ballStates[selectedIndex][i];
							ballStates[selectedIndex][i] = tempStates [0][i];
						}
						for (i = 0; i < 12; ++i) {
							bowlerLimits[index][i] = bowlerLimits[selectedIndex][i];
							bowlerLimits[selectedIndex][i] = tempLimits [0][i];
						}
						setSoftKeyMode(1);
						refreshView(450);
					}

					if (isKey29Pressed() && hasPending) {
						hasPending = false;
						scrollPos = 0;
						setSoftKeyMode(1);
					}
				}
				// Confirming leaves for the toss only when neither move mode nor a pending swap is
				// active.
				if ((isKey27Pressed() || isKey8Pressed()) && !flagSet && !hasPending) {
					hasPending = false;
					scrollPos = 0;
					SCREEN = 21;
					refreshView(45);
				}
				if (isKey10Pressed()) {
					if (!hasPending) {
						flagSet = false;
						SCREEN = 23;
						refreshView(45);
					}
				}
				break;
			case 23:
				if (isKey1Pressed() && selectedIndex > 0 && !confirmPending) {
					selectedIndex = previousIndex(3);
					refreshView(45);
				} else if (isKey6Pressed() && selectedIndex < 4 && !confirmPending) {
					selectedIndex = nextIndex(3);
					refreshView(45);
				}
				if (isKey8Pressed() || isKey21Pressed()) {
					hasPending = true;
					// Rows picked here are addressed from 11 upward: choosing entry 2 stores
					// scrollPos 13 for the swap on screen 22.
					scrollPos = 11 + selectedIndex;
					SCREEN = 22;
					setSoftKeyMode(3);
					refreshView(45);
				}
				if (isKey29Pressed() && !confirmPending) {
					SCREEN = 22;
					setSoftKeyMode(1);
					refreshView(45);
				}
				break;
			case 24:
				// i is declared at switch scope, so later cases such as 28 share it; each of them
				// assigns it before reading it.
				int i = 0;
				// Toggles move mode. The current row is copied into the clipboard both when the
				// mode is turned on and when it is turned off.
				if (isKey21Pressed() && wicketCount < 9) {
					if (flagSet) {
						setSoftKeyMode(1);
						flagSet = false;
					} else {
						leftKeySprite = -1;
						pendingB = -1;
						flagSet = true;
					}
					for (i = 0; i < 8; ++i) {
						clipboardStats[i] = ballStates[selectedIndex][i];
					}

					for (i = 0; i < 12; ++i) {
						clipboardDetails[i] = bowlerLimits[selectedIndex][i];
					}
					refreshView(11);
				}

				// Once wickets have fallen, rows up to 1 + wicketCount are locked. For example,
				// with wicketCount 2 the cursor cannot move above row 3, and previousIndex is
				// given 10 - 3 = 7.
				if (isKey1Pressed() && selectedIndex > (wicketCount > 0 ? 1 + wicketCount : 0)) {
					selectedIndex = previousIndex(wicketCount > 0 ? 10 - (1 + wicketCount) : 10);
					if (flagSet) {
						// Same swap as on screen 22, so the clipboard row follows the cursor.
						// ballStates rows have 8 columns and bowlerLimits rows have 12, matching
						// the clipboard arrays.
						int savedStates [] = new int [8], savedLimits[] = new int [12];
						for (i = 0; i < 8; ++i) {
							savedStates [i] = ballStates[selectedIndex][i];
							ballStates[selectedIndex][i] = clipboardStats[i];
						}

						for (i = 0; i < 12; ++i) {
							savedLimits [i] = bowlerLimits[selectedIndex][i];
							bowlerLimits[selectedIndex][i] = clipboardDetails[i];
						}
						if (selectedIndex < 10) {
							for (i = 0; i < 8; ++i) {
								ballStates[selectedIndex + 1][i] = savedStates [i];
							}
							for (i = 0; i < 12; ++i) {
								bowlerLimits[selectedIndex + 1][i] = savedLimits [i];
							}
						}
					}
					refreshView(450);
				}
				if (isKey6Pressed() && selectedIndex < 10) {
					selectedIndex = nextIndex(10);
					if (flagSet) {
						int savedStates [] = new int [8], savedLimits[] = new int [12];
						for (i = 0; i < 8; ++i) {
							savedStates [i] = ballStates[selectedIndex][i];
							ballStates[selectedIndex][i] = clipboardStats[i];
						}
						for (i = 0; i < 12; ++i) {
							savedLimits [i] = bowlerLimits[selectedIndex][i];
							bowlerLimits[selectedIndex][i] = clipboardDetails[i];
						}
						if (selectedIndex > 0) {
							for (i = 0; i < 8; ++i) {
								ballStates[selectedIndex - 1][i] = savedStates [i];
							}
							for (i = 0; i < 12; ++i) {
								bowlerLimits[selectedIndex - 1][i] = savedLimits [i];
							}
						}
					}
					refreshView(450);
				}
				if (isKey27Pressed() || isKey8Pressed()) {
					if (!flagSet) {
						batIndex = 0;
						altSlot = 0;
						if (gameMode == 0) {
							// The row whose first value equals the steps entry gets 26. If both
							// rows match, awaySlot wins because it is checked second. If neither
							// matches, both stay 0.
							if (ballStates[ballIndex][0] == LookupTables.steps[ballCounter]) {
								batIndex = 26;
								altSlot = 0;
							}
							if (ballStates[awaySlot][0] == LookupTables.steps[ballCounter]) {
								batIndex = 0;
								altSlot = 26;
							}
							if (ballStates[ballIndex][0] != LookupTables.steps[ballCounter] && ballStates[awaySlot][0] != LookupTables.steps[ballCounter]) {
								batIndex = 0;
								altSlot = 0;
							}
						} else {
							// Same selection as above, but it uses the alternate lineup and the
							// awayTeam entry of steps.
							if (alternateLineupStats[ballIndex][0] == LookupTables.steps[awayTeam]) {
								batIndex = 26;
								altSlot = 0;
							}
							if (alternateLineupStats[awaySlot][0] == LookupTables.steps[awayTeam]) {
								batIndex = 0;
								altSlot = 26;
							}
							if (alternateLineupStats[ballIndex][0] != LookupTables.steps[awayTeam] && alternateLineupStats[awaySlot][0] != LookupTables.steps[awayTeam]) {
								batIndex = 0;
								altSlot = 0;
							}
						}
						loadBatterStats();
						onInningsStart();
						// activePlayer becomes the first of rows 0..10 whose column 4 is 2. If
						// there is none, it keeps its old value.
						for (i = 0; i < 11; ++i) {
							if (bowlerLimits[i][4] == 2) {
								activePlayer = i;
								break;
							}
						}

						if (wicketCount > 0) {
							SCREEN = 40;
							pendingAction = 0;
						} else {
							if (!ballOwned) {
								SCREEN = 14;
								if (gameMode == 0) {
									ballType = bowlerStats[bowlerIndex][1];
									batterSide = LookupTables.stateTable[ballType][5];
									// The old references are dropped before loading, so the
									// previous images need not stay reachable while the new ones
									// load. The sprite wrapper is rebuilt around the freshly
									// loaded image.
									if (LookupTables.steps[awayTeam] == bowlerStats[bowlerIndex][0]) {
										fielderSprites[3] = null;
										sprites2[1] = null;
										sprites[1] = null;
										fielderSprites[3] = ImageLoader.loadImage(LookupTables.codesPrimary[awayTeam + 5]);
										sprites2[1] = ImageLoader.loadSprite(LookupTables.codesSecondary[awayTeam + 5]);
										sprites2[1].setImage(fielderSprites[3]);
										sprites[1] = new Sprite2[1];
										sprites[1][0] = new Sprite2();
										sprites[1][0].setSprite(sprites2[1]);
									} else {
										fielderSprites[1] = null;
										sprites2[1] = null;
										sprites[1] = null;
										// When the bowler's first stat does not match, the shared
										// image is used, tinted with the away team's palette.
										fielderSprites[1] = ImageLoader.loadTintedImage(LookupTables.codesPrimary[1],
												ImageLoader.loadPalette(LookupTables.codeGrid[awayTeam][1]));
										sprites2[1] = ImageLoader.loadSprite(LookupTables.codesSecondary[1]);
										sprites2[1].setImage(fielderSprites[1]);
										sprites[1] = new Sprite2[1];
										sprites[1][0] = new Sprite2();
										sprites[1][0].setSprite(sprites2[1]);
									}
								}
							} else {
								SCREEN = 26;
							}
							System.out.println(" SCRENNNNNNNNNN *******" + SCREEN);
						}
						refreshView(45);
					}
				}
				break;
			case 25:
				if (isKey27Pressed() || isKey8Pressed()) {
					// The innings ends on 10 wickets, when ballsInOver reaches defaultCount, or
					// when isInningsOver reports it.
					if (wicketCount == 10 || ballsInOver == defaultCount || isInningsOver()) {
						SCREEN = 28;
					} else {
						if (gameMode == 0) {
							SCREEN = 24;
						} else {
							loadBatterStats();
							SCREEN = 40;
							pendingAction = 0;
						}
					}
					refreshView(511);
				}
				break;
			case 26:
				if (gameMode == 1) {
					if (isKey1Pressed()) {
						selectedIndex = previousIndex(lastChoice2);
						refreshView(11);
					}
					if (isKey6Pressed()) {
						selectedIndex = nextIndex(lastChoice2);
						refreshView(437);
					}
					if (isKey27Pressed() || isKey8Pressed()) {
						// choiceTicks comes from playerOrder, which has 10 entries, so
						// selectedIndex must stay below 10 here.
						choiceTicks = playerOrder[selectedIndex];
						SCREEN = 40;
						pendingAction = 1;
						refreshView(45);
					}
				}
				break;
			case 27:
				if (isKey27Pressed() || isKey8Pressed()) {
					releaseResources();
					System.gc();
					switch (gameType) {
						case 0:
							SCREEN = 4;
							break;
					}
					refreshView(511);
				}
				break;
			case 28:
				if (isKey27Pressed() || isKey8Pressed()) {
					if (isInningsOver()) {
						// Only the 15 live rows are copied. The 16th row of each backup array is
						// left as it was. The copies are taken before the sort call.
						for (i = 0; i < 15; ++i) {
							for (int j = 0; j < batStatColumns; ++j) {
								backupStats[i][j] = playerStats[i][j];
							}
						}
						for (i = 0; i < 15; ++i) {
							for (int j = 0; j < ballStatColumns; ++j) {
								backupDetails[i][j] = bowlerStats[i][j];
							}
						}
						sortTopRankingsB();
						ballOwned = false;
						SCREEN = 27;
					} else {
						// Same 15-row copy, but into the ranking arrays before sortTopRankingsA.
						for (i = 0; i < 15; ++i) {
							for (int j = 0; j < batStatColumns; ++j) {
								rankingsA[i][j] = playerStats[i][j];
							}
						}
						for (i = 0; i < 15; ++i) {
							for (int j = 0; j < ballStatColumns; ++j) {
								rankingsB[i][j] = bowlerStats[i][j];
							}
						}
						sortTopRankingsA();
						SCREEN = 54;
					}
					refreshView(511);
				}
				break;
			case 29:
				if (isKey27Pressed() || isKey8Pressed()) {
					// The toss result fixes gameMode and lastMode, then the loading screen 13 runs
					// before play.
					switch (coinResult) {
						case 0:
							SCREEN = 24;
							gameMode = 0;
							lastMode = 1;
							break;
						case 1:
							SCREEN = 26;
							gameMode = 1;
							lastMode = 0;
							break;
					}
					SCREEN = 13;
				}
				break;
			case 31:
				// Move between the options and change the selected one
				if (isKey1Pressed()) {
					if (gameType == 0) {
						selectedIndex = previousIndex(1);
					} else {
						selectedIndex = previousIndex(1);
					}
					refreshView(450);
				} else if (isKey6Pressed()) {
					if (gameType == 0) {
						selectedIndex = nextIndex(1);
					} else {
						selectedIndex = nextIndex(1);
					}
					refreshView(460);
				} else if (isKey2Pressed()) {
					switch (selectedIndex) {
						case 0:
							if (choiceA > 0) {
								--choiceA;
							} else {
								choiceA = 3;
							}
							// choiceA cycles through 0..3, giving 5, 10, 15 or 20.
							defaultCount = 5 + 5 * choiceA;
							break;
						case 1:
							if (batsmanSkill > 0) {
								--batsmanSkill;
							} else {
								batsmanSkill = 2;
							}
							break;
						case 3:
							if (isSpecial > 0) {
								--isSpecial;
							} else {
								isSpecial = 1;
							}
							break;
						case 4:
							if (option4 > 0) {
								--option4;
								// When gameType is not 0, option5 steps together with option4 and
								// wraps to the same value.
								if (gameType != 0) {
									--option5;
								}
							} else {
								option4 = 2;
								if (gameType != 0) {
									option5 = 2;
								}
							}
							break;
						case 5:
							if (option5 > 0) {
								--option5;
							} else {
								option5 = 1;
							}
							break;
					}
					refreshView(460);
				} else if (isKey5Pressed()) {
					switch (selectedIndex) {
						case 0:
							if (choiceA < 3) {
								++choiceA;
							} else {
								choiceA = 0;
							}
							defaultCount = 5 + 5 * choiceA;
							break;
						case 1:
							if (batsmanSkill < 2) {
								++batsmanSkill;
							} else {
								batsmanSkill = 0;
							}
							break;
						case 3:
							if (isSpecial < 1) {
								++isSpecial;
							} else {
								isSpecial = 0;
							}
							break;
						case 4:
							if (option4 < 2) {
								++option4;
								if (gameType != 0) {
									++option5;
								}
							} else {
								option4 = 0;
								if (gameType != 0) {
									option5 = 0;
								}
							}
							break;
						case 5:
							if (option5 < 1) {
								++option5;
							} else {
								option5 = 0;
							}
							break;
					}
					refreshView(460);
				}

				// Confirm the chosen settings
				if (isKey27Pressed() || isKey8Pressed()) {
					// The values are derived from defaultCount. For example, 20 gives filterLevel
					// 4 and roundLimit 7; 5 gives filterLevel 1 and roundLimit 2. Any other count
					// falls back to roundLimit 1.
					filterLevel = defaultCount >= 5 ? defaultCount / 5 : 1;
					if (isSpecial == 0) {
						isSpecial = 0;
					} else {
						isSpecial = 1;
					}
					switch (defaultCount) {
						case 5:
							roundLimit = 2;
							break;
						case 10:
							roundLimit = 3;
							break;
						case 15:
							roundLimit = 5;
							break;
						case 20:
							roundLimit = 7;
							break;
						default:
							roundLimit = 1;
					}
					switch (gameType) {
						case 0:
							for (int j = 0; j < 15; ++j) {
								// Each roster block in rowTable is 15 rows long. For example,
								// ballCounter 2 reads rows 30..44, column 0.
								rosterSlots[j] = LookupTables.rowTable[ballCounter * 15 + j][0];
							}
							SCREEN = 22;
							setSoftKeyMode(1);
							refreshView(460);
							break;
					}
					refreshView(460);
				} else if (isKey29Pressed()) {
					switch (gameType) {
						case 0:
							SCREEN = 4;
							break;
					}
					refreshView(511);
				}
				break;
			case 32:
			case 33:
				if (isKey1Pressed()) {
					if (formationIndex > 0) {
						--formationIndex;
					} else {
						formationIndex = (byte) (0);
					}
					// Order matters: the fielders are reset, then placed, then the named setting
					// is applied on top.
					resetFielders();
					placeFielders();
					applyFielderSetting("groundFielderSettingId" + formationIndex);
					refreshView(11);
				}
				if (isKey6Pressed()) {
					// Once ballsInOver reaches roundLimit, formations are capped at 7. Before
					// that, any index in sparseCodes may be chosen. The lower bound is always 0.
					if (ballsInOver >= roundLimit) {
						if (formationIndex < 7) {
							++formationIndex;
						} else {
							formationIndex = 7;
						}
					} else {
						if (formationIndex < LookupTables.sparseCodes.length - 1) {
							++formationIndex;
						} else {
							formationIndex = (byte) (LookupTables.sparseCodes.length - 1);
						}
					}
					resetFielders();
					placeFielders();
					applyFielderSetting("groundFielderSettingId" + formationIndex);
					refreshView(11);
				}
				if (SCREEN == 33) {
					if (isKey27Pressed() || isKey8Pressed()) {
						resetFielders();
						placeFielders();
						SCREEN = 14;
						// Fielder images 0 and 1 are released before play resumes.
						fielderSprites[0] = null;
						fielderSprites[1] = null;
						System.gc();
						refreshView(11);
					}
				} else {
					if (isKey27Pressed() || isKey8Pressed()) {
						SCREEN = 35;
						applyFielderSetting("groundFielderSettingId" + formationIndex);
						refreshView(11);
					} else {
						if (isKey29Pressed()) {
							resetFielders();
							// The back key restores the default formation instead of keeping the
							// browsed one.
							formationIndex = defaultSetting;
							placeFielders();
							applyFielderSetting("groundFielderSettingId" + formationIndex);
							SCREEN = 35;
							refreshView(11);
						}
					}
				}
				break;
			case 34:
				if (isKey27Pressed()) {
					SCREEN = 33;
					refreshView(11);
				} else {
					if (isKey29Pressed()) {
						resetFielders();
						placeFielders();
						SCREEN = 14;
						refreshView(11);
					}
				}
				break;
			case 36:
			case 37:
				if (isKey27Pressed()) {
					if (gameType == 0) {
						if (SCREEN == 36) {
							continueChoice = -1;
							SCREEN = 4;
							selectedIndex = 0;
							setSoftKeyMode(1);
						} else {
							continueChoice = -1;
							changeState(3);
						}
						refreshView(69);
					} else {
						// The choice is remembered so the back key on screen 38 can route the same
						// way.
						if (SCREEN == 36) {
							continueChoice = 1;
						} else if (SCREEN == 37) {
							continueChoice = 2;
						}

						if (continueChoice == 1) {
							SCREEN = 4;
							selectedIndex = 0;
							setSoftKeyMode(1);
						} else if (continueChoice == 2) {
							changeState(3);
						}
						refreshView(69);
					}
					refreshView(68);
				} else {
					if (isKey29Pressed()) {
						SCREEN = 12;
						selectedIndex = 0;
						setSoftKeyMode(1);
						refreshView(69);
					}
				}
				break;
			case 38:
				if (isKey27Pressed()) {
					SCREEN = 39;
					selectedIndex = 0;
					setSoftKeyMode(1);
					refreshView(69);
				} else {
					if (isKey29Pressed()) {
						// This relies on continueChoice having been set on screen 36 or 37.
						if (continueChoice == 1) {
							SCREEN = 4;
							selectedIndex = 0;
							setSoftKeyMode(1);
						} else if (continueChoice == 2) {
							changeState(3);
						}
						refreshView(69);
					}
				}
				break;
			case 41:
				if (frameCounter < 70) {
					++frameCounter;
				}

				switch (frameCounter) {
					case 5:
						loadAssets();
						break;
					case 71:
						frameCounter = 0;
						sprites2[27] = null;
						sprites[27] = null;
						resetState();
						if (gameMode == 1) {
							SCREEN = 26;
						} else {
							SCREEN = 24;
						}
						break;
				}
				computeBallPath();
				break;
			case 45:
			case 46:
				if (isKey29Pressed()) {
					SCREEN = 44;
					refreshView(11);
				}
				break;
			case 47:
				if (isKey29Pressed()) {
					SCREEN = 8;
					refreshView(11);
				}
				break;
			case 50:
				if (frameCounter < 70) {
					++frameCounter;
				}
				switch (frameCounter) {
					case 5:
						beginLoading();
						loadAssets();
						break;
					case 71:
						finishLoading();
						frameCounter = 0;
						refreshView(556);
						break;
				}
				computeBallPath();
				break;
			case 52:
				if (isKey27Pressed()) {
					refreshView(555);
				} else if (isKey29Pressed()) {
					refreshView(666);
				}
				break;
			case 53:
				if (isKey27Pressed()) {
					continueChoice = 0;
					SCREEN = 39;
					refreshView(666);
				} else {
					if (isKey29Pressed()) {
						SCREEN = 12;
					}
				}
				break;
			case 54:
				if (isKey27Pressed() || isKey8Pressed()) {
					resetMatch();
					refreshView(511);
				}
				break;
			case 55:
				if (isKey27Pressed() || isKey8Pressed()) {
					// References are cleared before releaseResources and the collection request,
					// so these objects are unreachable when it runs.
					sprites2[25] = null;
					hudItems = null;
					releaseResources();
					System.gc();
					SCREEN = 4;
					refreshView(11);
				}
				break;
			case 56:
				if (isKey27Pressed() || isKey8Pressed()) {
					releaseResources();
					SCREEN = 25;
					refreshView(511);
				}
				break;
			case 58:
				if (isKey27Pressed() || isKey8Pressed()) {
					System.gc();
					SCREEN = 4;
					refreshView(11);
				}
				break;
		}
	}
}
