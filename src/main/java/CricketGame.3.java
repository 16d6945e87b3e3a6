import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements LookupTables {

	public static int SCREEN = 0;

	public static int batIndex = 0;

	public static int altSlot = 26;

	public Background[][] fielderSprites;

	private Background[] pinFrames;

	private Background[] ballFrames;

	private Background[] bowlerFrames;

	public Sprite2[][] sprites;

	public Sprite[] sprites2;

	public static int batsmanState;

	public Background[] ballData2;

	public Sprite ballSprite;

	public Sprite2[] fielders = new Sprite2[11];

	public static int batterSide = 0;

	public static int bowlerIndex = 0;

	public int ballCounter = 0;

	public int awayTeam = 1;

	public int[][] playerStats = new int[15][batStatColumns];

	public int[][] bowlerStats = new int[15][ballStatColumns];

	public static byte gameMode = 0;

	public static int bowlingMode = 0;

	public int angleBase = 0;

	public int[][] batsmanPositions = new int[3][3];

	public boolean ballDead = false;

	public boolean flagT = false;

	public int lastFrame;

	public int pendingY;

	public int pendingZ;

	public int pendingW;

	public byte prevFrame;

	public boolean savedFlag;

	private byte[] angleTable2 = new byte[8];

	public byte ballIndex = 0;

	public byte awaySlot = 1;

	public int dismissalCode = 0;

	private Background[] extraSprites;

	private Background[] pinSpriteBuffer;

	private Background[] laneSpriteBuffer;

	public static int nextScreen = 0;

	public int blinkTimer;

	private Random random2;

	public static int cameraX = 0;

	public static int cameraY = 0;

	public int angleOffset = 0;

	/**
	 * 57.29577951 is 180/pi, degrees per radian, used by angleBetween.
	 */
	private static int rad2degMultiplier = MathUtil.parseFixed("57.29577951");

	public int savedBall;

	public boolean batterOut;

	public int crowdMode = 0;

	public int isSpecial = 0;

	public Background[] tempGobs = null;

	public void updateJoint() {
		if (playerStats[ballIndex][2] == 1) {
			// Column 2 equal to 1 writes the first offset to index 2, otherwise to index 0. Index
			// 1 is always written.
			batsmanPositions[batterSide][2] = LookupTables.offsetsByRow[angleBase][0];
			batsmanPositions[batterSide][1] = LookupTables.offsetsByRow[angleBase][1];
		} else {
			batsmanPositions[batterSide][0] = LookupTables.offsetsByRow[angleBase][0];
			batsmanPositions[batterSide][1] = LookupTables.offsetsByRow[angleBase][1];
		}
	}

	public void loadPinsGob() {
		pinFrames = ImageLoader.loadFrames(1026);
		sprites2[2] = ImageLoader.loadSprite(1024);
		sprites2[2].setFrames(pinFrames);
		sprites[2] = new Sprite2[3];
		for (int i = 0; i <= 2; i++) {
			sprites[2][i] = new Sprite2();
			sprites[2][i].setSprite(sprites2[2]);
			sprites[2][0].setFrame(2);
		}
		pinFrames = null;
		System.gc();
	}

	public void loadBowlerGob() {
		bowlerFrames = ImageLoader.loadFrames(24578);
		// Frame 20 is replaced by a derived copy before the frames are attached.
		bowlerFrames[20] = bowlerFrames[20].derive(140);
		sprites2[12] = ImageLoader.loadSprite(24576);
		sprites2[12].setFrames(bowlerFrames);
		bowlerFrames = null;
		System.gc();
	}

	public void loadLaneGob() {
		ballFrames = ImageLoader.loadFrames(1027);
		sprites2[3] = ImageLoader.loadSprite(1025);
		sprites2[3].setFrames(ballFrames);
		sprites[3] = new Sprite2[2];
		for (int i = 0; i < 2; i++) {
			sprites[3][i] = new Sprite2();
			sprites[3][i].setSprite(sprites2[3]);
		}
		ballFrames = null;
		System.gc();
	}

	public void loadBallSprites() {
		if (gameMode == 0) {
			ballData2 = ImageLoader.loadFramesWithPalette(5121, ImageLoader.loadPalette(codeGrid[awayTeam][3]));
		} else {
			ballData2 = ImageLoader.loadFramesWithPalette(5121, ImageLoader.loadPalette(codeGrid[ballCounter][3]));
		}
		ballSprite = ImageLoader.loadSprite(5120);
		ballSprite.setFrames(ballData2);
		ImageLoader.releaseCache();
		for (int j = 0; j < 11; j++) {
			// All eleven fielders share the one sprite and its team palette.
			fielders[j] = new Sprite2();
			fielders[j].setSprite(ballSprite);
		}
		ballData2 = null;
		ballSprite = null;
		System.gc();
	}

	private Background[] buttonSprites;

	public void loadButtonGob() {
		if (gameMode == 0) {
			buttonSprites = ImageLoader.loadFramesWithPalette(6145, ImageLoader.loadPalette(codeGrid[awayTeam][2]));
		} else {
			buttonSprites = ImageLoader.loadFramesWithPalette(6145, ImageLoader.loadPalette(codeGrid[ballCounter][2]));
		}
		sprites2[4] = ImageLoader.loadSprite(6144);
		sprites2[4].setFrames(buttonSprites);
		if (isSpecial == 1) {
			// Frames 147 and 148 reuse frame 149's image.
			buttonSprites[147] = buttonSprites[149];
			buttonSprites[148] = buttonSprites[149];
		}
		loadPitchData();
		buttonSprites = null;
		System.gc();
	}

	public void initLaneSprites() {
		sprites[4] = new Sprite2[1];
		sprites[4][0] = new Sprite2();
		sprites[4][0].setSprite(sprites2[4]);
		sprites[4][0].setFrame(0);
	}

	private Background[] gutterFrames;

	public void loadGutterGob() {
		gutterFrames = ImageLoader.loadFrames(8193);
		if (sprites2[6] == null) {
			sprites2[6] = ImageLoader.loadSprite(8192);
			sprites2[6].setFrames(gutterFrames);
		}
		gutterFrames = null;
		extraSprites = null;
		System.gc();
	}

	public void initGutterSprites() {
		sprites[6] = new Sprite2[1];
		sprites[6][0] = new Sprite2();
		sprites[6][0].setSprite(sprites2[6]);
		sprites[6][0].setFrame(0);
	}

	public void initPinSprites() {
		sprites[12] = new Sprite2[1];
		sprites[12][0] = new Sprite2();
		sprites[12][0].setSprite(sprites2[12]);
		sprites[12][0].setFrame(2);
	}

	public void resetFrame() {
		dismissalCode = 0;
		setSpriteFrame(6, 0, 0);
	}

	public void releaseTemps() {
		pinSpriteBuffer = null;
		laneSpriteBuffer = null;
		System.gc();
	}

	public void onIdle() {
	}

	public void paintState(Graphics g, int gameState) {
		g.setColor(0x3399ff);
		g.fillRect(0, 0, 128, 160);
		switch (nextScreen) {
		case 1:
			g.setColor(0x000000);
			g.fillRect(0, 0, 128, 160);
			g.setColor(0xffffff);
			if (dismissalCode == 8) {
				if (playerStats[ballIndex][15] == 1 || playerStats[awaySlot][15] == 1) {
					drawText(g, getText(355), 64, 80, 17);
				} else {
					drawText(g, getText(356), 64, 80, 17);
				}
			}
			if (dismissalCode == 3) {
				drawText(g, getText(357), 64, 80, 17);
			}
			if (dismissalCode == 4) {
				drawText(g, getText(358), 64, 80, 17);
			}
			if (dismissalCode == 2) {
				drawText(g, getText(355), 64, 80, 17);
			}
			blinkTimer++;
			// The counter wraps after 30, so the message advances on its own every 31 paints or at
			// once on the key.
			if (blinkTimer > 30) {
				blinkTimer = 0;
			}
			if (blinkTimer == 0 || isKey29Pressed()) {
				prevFrame = ballIndex;
				blinkTimer = 0;
				log(" resetBowlerToNextBallState(7) ");
				ballDead = false;
				flagT = true;
				if (playerStats[ballIndex][17] == 4 || playerStats[awaySlot][17] == 4 || dismissalCode == 8) {
					ballDead = false;
				}
				if (ballDead) {
					savedFlag = batterOut;
				}
				resetBowlerState();
				// Column 2 equal to 2 flips which value of column 11 selects frames 0/1 rather
				// than 0x16/0x17. batterSide 2 picks the even frame.
				if (bowlerStats[bowlerIndex][2] == 2) {
					if (bowlerStats[bowlerIndex][11] == 0) {
						if (batterSide == 2) {
							sprites[1][0].setFrame(0);
						} else {
							sprites[1][0].setFrame(1);
						}
					} else {
						if (batterSide == 2) {
							sprites[1][0].setFrame(0x16);
						} else {
							sprites[1][0].setFrame(0x17);
						}
					}
				} else {
					if (bowlerStats[bowlerIndex][11] == 1) {
						if (batterSide == 2) {
							sprites[1][0].setFrame(0);
						} else {
							sprites[1][0].setFrame(1);
						}
					} else {
						if (batterSide == 2) {
							sprites[1][0].setFrame(0x16);
						} else {
							sprites[1][0].setFrame(0x17);
						}
					}
				}
				if (SCREEN == 30) {
					SCREEN = 14;
				}
				// The pending values are applied only after resetBowlerState has run.
				bowlingMode = pendingZ;
				savedBall = pendingY;
				batsmanState = lastFrame;
				crowdMode = pendingW;
				refreshView(11);
			}
			break;
		}
	}

	private void setSpriteFrame(int spriteIndex, int gobIndex, int frameIndex) {
		sprites[spriteIndex][0].setFrame(frameIndex);
	}

	private void setFrameAndReset(int spriteIndex, int gobIndex, int frameIndex) {
		sprites[spriteIndex][0].setFrame(frameIndex);
		// Resets the timer of sprites[4][0] whatever spriteIndex is.
		sprites[4][0].setTimer(0);
	}

	private void setFrameOnly(int spriteIndex, int gobIndex, int frameIndex) {
		sprites[spriteIndex][0].setFrame(frameIndex);
	}

	public void releaseGobs() {
		fielderSprites[0] = null;
		fielderSprites[1] = null;
		fielderSprites[2] = null;
		fielderSprites[3] = null;
		sprites2[batIndex] = null;
		sprites2[26] = null;
		sprites[batIndex] = null;
		sprites[26] = null;
		System.gc();
	}

	public void loadGameGob() {
		log(" Here in loadGameGob method ");
		// batIndex must be 0 before releaseGobs, which clears the sprite slots at that index.
		batIndex = 0;
		altSlot = 26;
		if (gameMode == 0) {
			// Old frames are dropped before the new ones load, so both sets are never held at
			// once.
			releaseGobs();
			// gameMode 0 gives ballCounter the first palette and awayTeam the second. The other
			// branch swaps them.
			fielderSprites[0] = ImageLoader.loadFramesWithPalette(countsB[0], ImageLoader.loadPalette(codeGrid[ballCounter][0]));
			fielderSprites[1] = ImageLoader.loadFramesWithPalette(countsB[1], ImageLoader.loadPalette(codeGrid[awayTeam][1]));
			fielderSprites[2] = ImageLoader.loadFrames(countsB[ballCounter + 2]);
			fielderSprites[3] = ImageLoader.loadFrames(countsB[awayTeam + 5]);
			tempGobs = ImageLoader.loadFramesWithPalette(20481, ImageLoader.loadPalette(codeGrid[ballCounter][0]));
			sprites2[29] = null;
			if (sprites2[29] == null) {
				sprites2[29] = ImageLoader.loadSprite(20480);
				sprites2[29].setFrames(tempGobs);
			}
			sprites[29] = new Sprite2[1];
			tempGobs = null;
			System.gc();
			for (int i = 0; i < 1; i++) {
				sprites[29][i] = new Sprite2();
				sprites[29][i].setSprite(sprites2[29]);
			}
		} else {
			releaseGobs();
			fielderSprites[0] = ImageLoader.loadFramesWithPalette(countsB[0], ImageLoader.loadPalette(codeGrid[awayTeam][0]));
			fielderSprites[1] = ImageLoader.loadFramesWithPalette(countsB[1], ImageLoader.loadPalette(codeGrid[ballCounter][1]));
			fielderSprites[2] = ImageLoader.loadFrames(countsB[awayTeam + 2]);
			fielderSprites[3] = ImageLoader.loadFrames(countsB[ballCounter + 5]);
			tempGobs = ImageLoader.loadFramesWithPalette(20481, ImageLoader.loadPalette(codeGrid[awayTeam][0]));
			sprites2[29] = null;
			if (sprites2[29] == null) {
				sprites2[29] = ImageLoader.loadSprite(20480);
				sprites2[29].setFrames(tempGobs);
				tempGobs = null;
				System.gc();
			}
			sprites[29] = new Sprite2[1];
			for (int i = 0; i < 1; i++) {
				sprites[29][i] = new Sprite2();
				sprites[29][i].setSprite(sprites2[29]);
			}
		}
		log("End of loadGameGob method");
	}

	public void ensureGobSprites() {
		// Only empty slots are loaded, so this refills whatever releaseGobs cleared.
		if (sprites2[batIndex] == null) {
			sprites2[batIndex] = ImageLoader.loadSprite(countTable[batIndex]);
			sprites2[batIndex].setFrames(fielderSprites[batIndex]);
		}
		if (gameMode == 0) {
			if (sprites2[26] == null) {
				sprites2[26] = ImageLoader.loadSprite(countTable[ballCounter + 2]);
				// Slot 26 always takes fielderSprites[2], whichever team index picked the sprite.
				sprites2[26].setFrames(fielderSprites[2]);
			}
		} else {
			if (sprites2[26] == null) {
				sprites2[26] = ImageLoader.loadSprite(countTable[awayTeam + 2]);
				sprites2[26].setFrames(fielderSprites[2]);
			}
		}
		if (sprites2[1] == null) {
			sprites2[1] = ImageLoader.loadSprite(countTable[1]);
			sprites2[1].setFrames(fielderSprites[1]);
		}
	}

	public void initGobSprites() {
		// Binds to the sprites2 entries, so ensureGobSprites must have run first.
		sprites[batIndex] = new Sprite2[2];
		for (int i = 0; i < 2; i++) {
			sprites[batIndex][i] = new Sprite2();
			sprites[batIndex][i].setSprite(sprites2[batIndex]);
		}
		sprites[batIndex][0].setFrame(0);
		sprites[batIndex][1].setFrame(0x19);
		sprites[26] = new Sprite2[2];
		for (int j = 0; j < 2; j++) {
			sprites[26][j] = new Sprite2();
			sprites[26][j].setSprite(sprites2[26]);
		}
		sprites[altSlot][0].setFrame(0);
		sprites[altSlot][1].setFrame(0x19);
		sprites[1] = new Sprite2[1];
		sprites[1][0] = new Sprite2();
		sprites[1][0].setSprite(sprites2[1]);
	}

	private int anchorX = 0;

	private int anchorY = 0;

	private int boundsX2 = 0;

	private int boundsY2 = 0;

	private int ballRange2 = 0;

	private int boundsHeight = 0;

	private int centerX2 = 0;

	private int centerY2 = 0;

	public void initBounds() {
		for (byte i = 0; i < 8; i++) {
			// Entries are 0, 9, ..., 63.
			angleTable2[i] = (byte) (i * 9);
		}
		loadResource(3073);
		ballRange2 = boundsX2 - anchorX;
		boundsHeight = boundsY2 - anchorY;
		// Centre is the midpoint of the anchor-to-bounds span, e.g. anchorX 10 and boundsX2 50
		// give 30.
		centerX2 = anchorX + (ballRange2 >> 1);
		centerY2 = anchorY + (boundsHeight >> 1);
		updateCenter();
	}

	public void updateCenter() {
		// 64 and 80 are half of the 128x160 area filled in paintState, so the bounds centre lands
		// mid-screen.
		cameraX = (centerX2 - 64);
		cameraY = (centerY2 - 80);
	}

	public void drawTextAligned(Graphics g, String str, int x, int y, int style, int anchor, int a, int b) {
		// 17 is HCENTER | TOP. Centred text passes 64, every other anchor passes 10.
		if (anchor == 17) {
			drawWrappedText(g, str, 64, x, y, style, anchor, a, b);
		} else {
			drawWrappedText(g, str, 10, x, y, style, anchor, a, b);
		}
	}

	private int abs(int a) {
		if (a < 0) {
			return Math.abs(a);
		}
		return a;
	}

	public short randomRange(int min, int max) {
		// nextInt() % span can be negative, so abs folds it back, giving min..max inclusive. With
		// min 1 and max 6 the span is 6 and results are 1..6. If max + 1 == min the span is zero
		// and the modulo throws.
		return (short) (abs((random2.nextInt()) % (max + 1 - min)) + min);
	}

	public final int zeroAngle(int a2, int i) {
		int j = 0;
		return j;
	}

	public final int cosScaled(int a2, int angle) {
		int j = 0;
		// Whole degrees become twice their fraction of a full turn in 20.12 (90 gives 2048, i.e.
		// 0.5), scaled by angleOffset before the cosine.
		j = MathUtil.mul(a2, MathUtil.cos(MathUtil.mul(((angle << 12) / 360) << 1, angleOffset)));
		return j;
	}

	public final int sinScaled(int a2, int angle) {
		int j = 0;
		// The sine is negated, unlike cosScaled.
		j = MathUtil.mul(a2, -MathUtil.sin(MathUtil.mul(((angle << 12) / 360) << 1, angleOffset)));
		return j;
	}

	// Integer Square Root
	public static final long integerSqrt(long i) {
		long l = 0L;
		// Candidate bits run from 2^17 down to 1, so the result never exceeds 262143 (2^18 - 1)
		// and larger roots come back capped. A bit is kept only while its square still fits: i =
		// 10 gives 3, and a negative i gives 0.
		int j = 131072;
		do {
			if (j == 0) {
				break;
			}
			long l1 = l | j;
			if (l1 * l1 <= i) {
				l = l1;
			}
			j >>= 1;
		} while (true);
		return l;
	}

	public int angleBetween(int startX, int startY, int endX, int endY) {
		// Points within 2 on an axis are pushed 3 apart so the division below never sees a zero
		// dx, and dy is never zero.
		if (Math.abs(startX - endX) < 2) {
			startX += 3;
		}
		if (Math.abs(startY - endY) < 2) {
			startY += 3;
		}
		// Inputs move to 20.12 fixed point, so coordinates above about 2^19 would overflow an int
		// here.
		startX <<= 12;
		endX <<= 12;
		startY <<= 12;
		endY <<= 12;
		int angle = 0;
		// atan gives radians, which are turned into degrees. The sign is flipped because screen y
		// grows downward: from (0,0) to (10,-10) atan(-1) is -45, which becomes 45.
		angle = MathUtil.mul(-MathUtil.atan(MathUtil.div(endY - startY, endX - startX)), rad2degMultiplier);
		// 737280 and 1474560 are 180 and 360 degrees in 20.12 fixed point
		if (!((endY < startY) && (endX > startX))) {
			// The upper-right quadrant needs no offset. Both left quadrants add 180 and
			// lower-right adds 360, so results fall in 0..360.
			if (((endY < startY) && (endX < startX)) || ((endY > startY) && (endX < startX))) {
				angle = angle + 737280;
			} else {
				angle = angle + 1474560;
			}
		}
		angle = angle >> 12;
		// An exact 360 from the lower-right case wraps to 0, keeping the result in 0..359.
		if (angle > 359) {
			angle = angle % 360;
		}
		return angle;
	}

}
