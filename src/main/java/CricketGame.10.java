import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that paints one 128x160 screen per frame, chosen by the static SCREEN value. The static
 * fields are shared by every screen, so a value left by one screen is what the next one reads.
 */
public class CricketGame extends BaseCanvas implements LookupTables {
    public GameEngine bowler;
    public boolean batsmanOut = false;
    public static int SCREEN = 0;
    public static int lastScreen = 0;
    public static Image ballImage;
    public static Image backgroundImage;
    public static Image stumpsImage;
    public static int ballsBowled, hitStageTwo, ballCount;
    public static boolean isBallInBatZone;
    public static boolean hawkEyeEnabled;
    public static int selectedIndex = 0;
    public static int inputState = 0;
    public static int nextScreen = 0;
    private Background[] buttonSprites;
    private Background[] spriteSetA, spriteSetB, loadedData, spriteSetD, spriteSetE;
    public Sprite2[][] sprites;
    public Sprite[] sprites2;
    public static int batsmanState;
    public static int gameType = -1;
    public boolean ballReady = false;
    public boolean moving = false;
    public boolean ballDead = false;
    public int[][] actors;
    private int animFrame = 0;
    public int dismissalCode = 0;
    public byte messageId = 0;
    public static int textAnchor = 20;
    public static int maxTextWidth = 10;
    public boolean isCustomized;
    public int softKeyMode = -1;
    public int leftKeySprite = -1;
    public int pendingB = -1;
    private Background[] buttonSpritesB;
    public int headerHeight = 0;
    public int scrollY = 0;
    public boolean hasFocus;
    public int itemCount = 0;
    public boolean confirmFlag = false;
    public int aimY1 = 39;
    public byte pendingAction = 0;
    public int continueChoice = -1;

    public void drawWrappedText(final Graphics graphics, final String text, final int maxWidth, final int lineWidth, final int visibleLines, final int startY, final int anchor, int highlight, int state) {
        if (state == 0) {
            hitStageTwo = this.getLineHeight() + 5;
        } else {
            hitStageTwo = this.getLineHeight();
        }
        ballCount = hitStageTwo + 2;
        final int baseState = state;
        int lastLine = -1;
        final char[] chars = text.toCharArray();
        final int length = text.length();
        // The array size assumes about seven pixels per character plus 50 spare. For example, 280
        // characters at lineWidth 100 give 19 + 50 = 69 slots.
        final int[] starts = new int[length * 7 / lineWidth + 50];
        final int[] lengths = new int[starts.length - 1];
        // starts[i] holds the index of the separator before line i, so line i is
        // text.substring(starts[i] + 1, starts[i + 1]). The -1 here makes line 0 begin at index 0.
        starts[0] = -1;
        int runWidth = 0;
        for (int index = 0; index < length; ++index) {
            // ballsBowled is reused as scratch for the width of the current character. When a word
            // ends, that is the separator's width.
            ballsBowled = this.getCharWidth(chars[index]);
            if (chars[index] != ' ' && chars[index] != '^') {
                runWidth += ballsBowled;
            }
            if (index == length - 1 || chars[index] == ' ' || chars[index] == '^') {
                // A word joins the current line only if the line width plus the word plus an 8 px
                // margin fits in lineWidth; otherwise it opens a new line. When it joins, the
                // separator's width is added before the word.
                if (lastLine == -1 || lengths[lastLine] + runWidth + 8 > lineWidth) {
                    ++lastLine;
                } else {
                    lengths[lastLine] += ballsBowled;
                }
                lengths[lastLine] += runWidth;
                // At the last character the line end is length, so the final word is kept whole.
                // Otherwise it is the separator's index, which the next substring skips.
                starts[lastLine + 1] = ((index == length - 1) ? (index + 1) : index);
                runWidth = 0;
                // '^' forces a line break
                if (chars[index] == '^') {
                    chars[index] = ' ';
                    // The second increment makes the next word start its own line, whose start is
                    // the '^' position. Only chars is changed; text is what gets drawn, and the
                    // substring bounds drop the '^'.
                    ++lastLine;
                }
            }
        }
        char[] spare = null;
        StringBuffer buffer = new StringBuffer(0);
        // selectedIndex doubles as the first visible line here. It is the same static the menus
        // use as their cursor, so it must be reset when switching between a menu and wrapped text.
        if (CricketGame.selectedIndex < 0) {
            CricketGame.selectedIndex = 0;
        }
        // Screen 16 neither clamps the scroll nor shows arrows.
        if (SCREEN != 16) {
            if (lastLine >= visibleLines) {
                if (CricketGame.selectedIndex >= lastLine - visibleLines) {
                    // The clamp keeps the last page full. With lastLine 9 and visibleLines 6, the
                    // first visible line can be at most 3.
                    CricketGame.selectedIndex = lastLine - visibleLines;
                }
            } else {
                CricketGame.selectedIndex = 0;
            }
        }
        int linex = 0;
        CricketGame.textAnchor = 20;
        CricketGame.maxTextWidth = maxWidth;
        // The inclusive bound draws visibleLines + 1 rows. With selectedIndex 3 and visibleLines
        // 6, that is lines 3 to 9.
        for (linex = CricketGame.selectedIndex; linex <= CricketGame.selectedIndex + visibleLines; ++linex) {
            if (anchor == -1) {
                highlight = 1;
                CricketGame.textAnchor = 20;
            }
            if (anchor == 17) {
                CricketGame.textAnchor = 17;
            }
            if (anchor == 20) {
                CricketGame.textAnchor = 20;
            }
            if (linex < lastLine + 1 && linex > -1) {
                buffer.setLength(0);
                buffer.insert(0, text.substring(starts[linex] + 1, starts[linex + 1]));
                if (buffer.length() > 0) {
                    // a leading '~' marks a centred heading line
                    if (buffer.charAt(0) == '~') {
                        buffer = buffer.deleteCharAt(0);
                        final int indent = 8;
                        state = 1;
                        highlight = 1;
                        CricketGame.textAnchor = 17;
                    } else {
                        state = baseState;
                        highlight = 0;
                    }
                    // A caller anchor of 17 or 20 overrides the centring that a '~' line asks for.
                    if (anchor == 17) {
                        CricketGame.textAnchor = 17;
                    }
                    if (anchor == 20) {
                        CricketGame.textAnchor = 20;
                    }
                    // on screen 10 a '#' is replaced by the MIDlet version
                    if (SCREEN == 10) {
                        // The '#' is removed and the version is appended at the end of the line.
                        // It only lands in place when '#' is the line's last character.
                        final int indexOf = buffer.toString().indexOf(35);
                        if (indexOf > -1) {
                            buffer = buffer.deleteCharAt(indexOf);
                            buffer.append(super.midlet.getAppProperty("MIDlet-Version"));
                        }
                    }
                }
                int lineSpacing = 0;
                // State 0 lines are 35 px apart and all others 11 px. Rows are placed relative to
                // the first visible line, plus 10 px.
                if (state == 0) {
                    lineSpacing = 35;
                } else {
                    lineSpacing = 11;
                }
                drawTextAt(graphics, buffer.toString(), CricketGame.maxTextWidth, startY + (linex - CricketGame.selectedIndex) * lineSpacing + 10, CricketGame.textAnchor, highlight, state);
            }
        }
        if (lastLine > visibleLines && SCREEN != 16) {
            // The clip is reset to the whole screen before the arrows are drawn. Frame 3 shows
            // while lines lie below the window, and frame 2 while lines lie above it.
            graphics.setClip(0, 0, 128, 160);
            graphics.setColor(16777215);
            if (CricketGame.selectedIndex < lastLine - visibleLines) {
                int arrowX = 44;
                int arrowY = 0;
                drawBowlerIcon(graphics, 3, arrowX, 141);
            }
            if (CricketGame.selectedIndex > 0) {
                int arrowX = 64;
                final int arrowY = 0;
                drawBowlerIcon(graphics, 2, arrowX, 141);
            }
        }
    }

    /**
     * Selects the font sprite set for the given state, then draws the text. State 5, or any
     * unlisted state, keeps whichever set was selected before. ballCount is left as this call's
     * line height, 15 px taller for unhighlighted state 0.
     */
    public final void drawTextAt(final Graphics graphics, String s, final int x, final int y, int anchor, final int highlight, final int state) {
        switch (state) {
            case 0: {
                if (SCREEN == 56) {
                    this.setBackgrounds(spriteSetA);
                    break;
                }
                this.setBackgrounds(spriteSetE);
                break;
            }
            case 1: {
                this.setBackgrounds(spriteSetA);
                break;
            }
            case 2: {
                this.setBackgrounds(spriteSetA);
                break;
            }
            case 3: {
                if (highlight == 0) {
                    this.setBackgrounds(spriteSetB);
                    break;
                }
                this.setBackgrounds(spriteSetA);
                break;
            }
            case 4: {
                this.setBackgrounds(spriteSetD);
                break;
            }
            case 6: {
                this.setBackgrounds(spriteSetD);
                break;
            }
            case 7: {
                this.setBackgrounds(loadedData);
                break;
            }
            case 8: {
                this.setBackgrounds(spriteSetD);
                break;
            }
        }
        if (state == 0 && highlight == 0) {
            ballCount = this.getLineHeight() + 15;
        } else {
            ballCount = this.getLineHeight();
        }
        this.drawText(graphics, s, x, y, anchor);
    }

    /**
     * Sets the frames drawn by paintCurrentScreen for the left and right soft keys; -1 means
     * nothing is drawn. The keys are cleared first only when a mode was already set. An unlisted
     * mode therefore keeps the old frames if no mode was set before.
     */
    public void setSoftKeyMode(final int mode) {
        if (this.softKeyMode > -1) {
            this.clearSoftKeys();
        }
        switch (mode) {
            case 0: {
                this.leftKeySprite = -1;
                this.pendingB = 48;
                break;
            }
            case 1: {
                this.leftKeySprite = 20;
                this.pendingB = -1;
                break;
            }
            case 2: {
                this.leftKeySprite = 20;
                this.pendingB = 18;
                break;
            }
            case 3: {
                this.leftKeySprite = 20;
                this.pendingB = 21;
                break;
            }
            case 4: {
                this.leftKeySprite = 20;
                this.pendingB = -1;
                break;
            }
            case 5: {
                this.leftKeySprite = 20;
                this.pendingB = 18;
                break;
            }
            case 6: {
                this.leftKeySprite = -1;
                this.pendingB = 18;
                break;
            }
            case 7: {
                this.leftKeySprite = 20;
                this.pendingB = 18;
                break;
            }
            case 8: {
                this.leftKeySprite = -1;
                this.pendingB = 1;
                break;
            }
            case 9: {
                this.leftKeySprite = 20;
                this.pendingB = 18;
                break;
            }
            case 10: {
                this.leftKeySprite = 20;
                this.pendingB = 21;
                break;
            }
            case 11: {
                this.leftKeySprite = 20;
                this.pendingB = -1;
                break;
            }
        }
        // The byte cast wraps modes above 127. Modes 0 to 11 pass through unchanged.
        this.softKeyMode = (byte) mode;
    }

    public void clearSoftKeys() {
        this.leftKeySprite = -1;
        this.pendingB = -1;
    }

    /**
     * The timeout argument is not used; every call simply repaints.
     */
    public void refreshView(final int timeout) {
        this.repaintScreen();
    }

    public boolean isKey10Pressed() {
        return this.isKeyPressed((byte) 10);
    }

    public boolean isKey3Pressed() {
        return this.isKeyPressed((byte) 3);
    }

    public boolean isKey18Pressed() {
        return this.isKeyPressed((byte) 18);
    }

    public boolean isKey20Pressed() {
        return this.isKeyPressed((byte) 20);
    }

    public boolean isKey21Pressed() {
        return this.isKeyPressed((byte) 21);
    }

    public boolean isKey22Pressed() {
        return this.isKeyPressed((byte) 22);
    }

    public boolean isKey24Pressed() {
        return this.isKeyPressed((byte) 24);
    }

    public boolean isKey25Pressed() {
        return this.isKeyPressed((byte) 25);
    }

    public boolean isKey1Pressed() {
        return this.isKeyPressed((byte) 1);
    }

    public boolean isKey6Pressed() {
        return this.isKeyPressed((byte) 6);
    }

    public boolean isKey2Pressed() {
        return this.isKeyPressed((byte) 2);
    }

    public boolean isKey5Pressed() {
        return this.isKeyPressed((byte) 5);
    }

    public boolean isKey27Pressed() {
        return this.isKeyPressed((byte) 27);
    }

    public boolean isKey29Pressed() {
        return this.isKeyPressed((byte) 29);
    }

    public boolean isKey8Pressed() {
        return this.isKeyPressed((byte) 8);
    }

    /**
     * Loading screen, which performs one staged load step per frame while a progress bar fills.
     */
    public void paintIntro(final Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 128, 160);
        // The counter moves by 2 each frame and stops at 88. That value hands over to screen 1.
        inputState += 2;
        if (inputState >= 88) {
            inputState = 88;
        }
        if (inputState <= 88) {
            if (CricketGame.ballImage != null && inputState > 44) {
                BaseCanvas.drawImage(g, CricketGame.ballImage, 64, 80 - (CricketGame.ballImage.getHeight() >> 1), 17);
            } else if (CricketGame.backgroundImage != null) {
                BaseCanvas.drawImage(g, CricketGame.backgroundImage, 64, 80 - (CricketGame.backgroundImage.getHeight() >> 1), 17);
            }
            if (inputState > 44) {
                final int barX = 38;
                final int barY = 140;
                final int barW2 = 44;
                g.setColor(255, 255, 255);
                g.drawRect(barX, barY, barW2, 8);
                g.setColor(255, 0, 0);
                // The fill grows 2 px per frame, from 0 at 44 to 44 px wide at 88.
                g.fillRect(barX + 1, barY + 1, inputState - 44, 7);
            }
        }
        if (inputState > 30) {
            // Sets A, B and D are loaded once, on the first frame past 30, before the staged steps
            // below.
            if (this.spriteSetA == null) {
                this.spriteSetA = ImageLoader.loadSprites(22529);
                this.spriteSetB = ImageLoader.loadSprites(22530);
                this.spriteSetD = ImageLoader.loadSprites(22531);
            }
            // From 0 the counter only takes even values, so each case runs exactly once. An odd
            // starting value would skip them all.
            switch (inputState) {
                case 34: {
                    this.loadImages();
                    this.createSprites();
                    break;
                }
                case 38: {
                    this.loadHudGob();
                    this.loadBallGob();
                    this.loadBatGob();
                    break;
                }
                case 42: {
                    this.initBounds();
                    this.loadPinsGob();
                    this.loadLaneGob();
                    break;
                }
                case 46: {
                    this.bowler.prepareBowl();
                    // The boolean is appended as text, giving continueTournamenttrue or
                    // continueTournamentfalse.
                    this.showMessage("continueTournament" + this.confirmFlag);
                    break;
                }
                case 50: {
                    this.loadGutterGob();
                    this.initGutterSprites();
                    this.releaseTemps();
                    this.onIdle();
                    break;
                }
                case 54: {
                    this.prepareIntro();
                    this.loadFooterImage();
                    this.loadBowlerGob();
                    this.initPinSprites();
                    break;
                }
            }
        }
        // The intro images are dropped before leaving so the memory can be reclaimed.
        if (inputState >= 88) {
            CricketGame.ballImage = null;
            CricketGame.backgroundImage = null;
            System.gc();
            SCREEN = 1;
            this.refreshView(47);
        }
    }

    /**
     * Key 27 sets isBallInBatZone and key 29 clears it; both turn on hawkEyeEnabled. These flags
     * select the on/off labels in paintMenuList, and hawkEyeEnabled also gates sound in
     * forwardKey.
     */
    public void paintTitle2(final Graphics g) {
        g.setColor(8, 0, 0);
        g.fillRect(0, 0, 128, 160);
        if (CricketGame.ballImage == null) {
            CricketGame.ballImage = ImageLoader.getImage(1032);
        }
        BaseCanvas.drawImage(g, CricketGame.ballImage, 64, 80, 17);
        if (this.isKey27Pressed()) {
            CricketGame.ballImage = null;
            CricketGame.backgroundImage = null;
            System.gc();
            CricketGame.isBallInBatZone = true;
            CricketGame.hawkEyeEnabled = true;
            SCREEN = 3;
            this.refreshView(1);
        } else if (this.isKey29Pressed()) {
            CricketGame.isBallInBatZone = false;
            CricketGame.hawkEyeEnabled = true;
            CricketGame.ballImage = null;
            CricketGame.backgroundImage = null;
            System.gc();
            SCREEN = 3;
            this.refreshView(2);
        }
    }

    public void prepareIntro() {
    }

    public void loadFooterImage() {
        if (CricketGame.stumpsImage == null) {
            CricketGame.stumpsImage = ImageLoader.getImage(1029);
        }
    }

    /**
     * Keys 27 and 8 act as confirm here, as they do in the menus. Confirming releases the stumps
     * image and slot 8 of both sprite arrays, then moves to screen 4.
     */
    public void paintExitScreen(final Graphics g) {
        BaseCanvas.drawImage(g, CricketGame.stumpsImage, 0, 0, 20);
        if (this.isKey27Pressed() || this.isKey8Pressed()) {
            CricketGame.stumpsImage = null;
            this.bowler.finishBowl();
            SCREEN = 4;
        }
        if (this.isKey27Pressed() || this.isKey8Pressed()) {
            this.sprites2[8] = null;
            this.sprites[8] = null;
            this.buttonSpritesB = null;
            CricketGame.stumpsImage = null;
            this.bowler.finishBowl();
            SCREEN = 4;
        }
    }

    /**
     * The index wraps around: with maxIndex 3, 0 goes to 3 here and 3 goes to 0 in nextIndex.
     */
    public final int previousIndex(final int maxIndex) {
        return (CricketGame.selectedIndex > 0) ? (CricketGame.selectedIndex - 1) : maxIndex;
    }

    public final int nextIndex(final int maxIndex) {
        return (CricketGame.selectedIndex < maxIndex) ? (CricketGame.selectedIndex + 1) : 0;
    }

    public void drawTitleTextIcon(final Graphics graphics, final int textId) {
        final int height = this.sprites2[5].getFrame(60).getHeight(0);
        this.sprites2[5].drawFrame(graphics, 60, 0, 80 - height / 2, 0);
        this.drawTextAt(graphics, this.getString(textId), 64, 80 - this.getLineHeight() / 2, 17, 0, 3);
    }

    public void paintRightLabel(final Graphics graphics, final int textId) {
        final int height = this.sprites2[5].getFrame(57).getHeight(0);
        this.sprites2[5].drawFrame(graphics, 57, 0, 80 - height / 2, 0);
        // ballCount holds the line height left by the last drawTextAt or drawWrappedText call, so
        // this y depends on what was drawn before.
        this.drawTextAligned(graphics, this.getString(textId), 118, (80 - height / 2) / ballCount, 50, 17, 0, 3);
    }

    public void paintPlaceholder(final Graphics g) {
    }

    public void paintHeaderBar(final Graphics g) {
        g.setColor(49, 156, 115);
        g.fillRect(1, 2, 126, this.headerHeight - 2);
        this.drawTextAt(g, this.getString(CricketGame.nextScreen), CricketGame.widthsB[0], 3, 17, 0, 8);
    }

    public void paintTallHeader(final Graphics g) {
        // Stores the tall header's height, which is frame 54's height plus 20, in scrollY as a
        // side effect of painting.
        this.scrollY = this.sprites2[5].getFrame(54).getHeight(0) + 20;
        g.setColor(49, 156, 115);
        g.fillRect(1, 2, 126, this.scrollY - 2);
        this.drawTextAt(g, this.getString(CricketGame.nextScreen), 64, 3, 17, 0, 8);
    }

    public void forwardKey(final int keyCode) {
        if (CricketGame.hawkEyeEnabled) {
            this.playSound(keyCode);
        }
    }

    /**
     * Rows are 14 px apart from y 38. selectedRow counts from firstIndex, and the selected row is
     * drawn with highlight 0.
     */
    public void paintMenuList(final Graphics g, final int firstIndex, final int lastIndex, final int anchor, final int selectedRow) {
        int baseY = 38;
        if (SCREEN == 4 || SCREEN == 12) {
            this.paintTallHeader(g);
        } else {
            this.paintHeaderBar(g);
        }
        for (int i = 0; i < this.itemCount; ++i) {
            // hasFocus ends up as the last item's result only. Every item takes item 0's slot
            // width.
            this.hasFocus = this.sprites[5][i].isFocused(this.animFrame);
            final int slotWidth = this.sprites[5][0].getSlotWidth();
            this.sprites[5][i].setSlotWidth(slotWidth);
            this.sprites[5][i].setSlotY(baseY + i * 14);
            this.sprites[5][i].paint(g);
        }
        if (!this.hasFocus) {
            this.sprites2[5].drawFrame(g, 67, 0, baseY + selectedRow * 14, 0);
        }
        for (int index = firstIndex; index <= lastIndex; ++index) {
            String str = this.getString(index);
            // These entries get an on/off suffix from string 29 or 30, chosen by the flag; entry
            // 32 uses string 146 or 147.
            if (index == 33 || index == 70 || index == 38 || index == 67) {
                str = str + " " + this.getString(29 + (CricketGame.isBallInBatZone ? 1 : 0));
            } else if (index == 34 || index == 39) {
                str = str + " " + this.getString(29 + (CricketGame.hawkEyeEnabled ? 1 : 0));
            } else if (index == 32) {
                str = str + " " + this.getString(146 + (this.ballReady ? 1 : 0));
            }
            this.drawTextAt(g, str, CricketGame.widthsA[0], baseY + 0 + (index - firstIndex) * 14, anchor, index - firstIndex == selectedRow ? 0 : 1, 3);
        }
        // While an item is focused and the canvas is idle, repainting is requested again to keep
        // the animation moving.
        if (this.hasFocus && this.isIdle()) {
            this.refreshView(450);
        }
    }

    /**
     * Game type 0 lists strings 55 to 58, with four rows wrapping at 3; other types list 60 to 65,
     * with six rows wrapping at 5. Keys 1 and 6 move the cursor, and keys 27 and 8 confirm.
     */
    public void paintOptionsMenu(final Graphics graphics) {
        this.paintBackground(graphics);
        if (gameType == 0) {
            this.paintMenuList(graphics, 55, 58, 17, CricketGame.selectedIndex);
            if (this.isKey1Pressed()) {
                CricketGame.selectedIndex = this.previousIndex(3);
                this.refreshView(450);
            } else if (this.isKey6Pressed()) {
                CricketGame.selectedIndex = this.nextIndex(3);
                this.refreshView(460);
            }
            if (this.isKey27Pressed() || this.isKey8Pressed()) {
                switch (CricketGame.selectedIndex) {
                    case 0: {
                        SCREEN = 14;
                        break;
                    }
                    case 1: {
                        SCREEN = 35;
                        break;
                    }
                    case 2: {
                        SCREEN = 36;
                        break;
                    }
                    case 3: {
                        SCREEN = 37;
                        break;
                    }
                }
                // Every confirm switches the soft keys to mode 4, whether or not the screen
                // changed.
                this.setSoftKeyMode(4);
                this.refreshView(556);
            }
        } else {
            this.paintMenuList(graphics, 60, 65, 17, CricketGame.selectedIndex);
            if (this.isKey1Pressed()) {
                CricketGame.selectedIndex = this.previousIndex(5);
                this.refreshView(450);
            } else if (this.isKey6Pressed()) {
                CricketGame.selectedIndex = this.nextIndex(5);
                this.refreshView(460);
            }
            if (this.isKey27Pressed() || this.isKey8Pressed()) {
                switch (CricketGame.selectedIndex) {
                    case 0: {
                        SCREEN = 14;
                        break;
                    }
                    case 2: {
                        this.continueChoice = 0;
                        if (this.isCustomized) {
                            this.isCustomized = false;
                        }
                        SCREEN = 51;
                        break;
                    }
                    case 3: {
                        SCREEN = 35;
                        break;
                    }
                    case 4: {
                        SCREEN = 36;
                        break;
                    }
                    case 5: {
                        SCREEN = 37;
                        break;
                    }
                }
                this.setSoftKeyMode(4);
                this.refreshView(556);
            }
        }
    }

    public void paintCurrentScreen(final Graphics g) {
        // updateScreen runs before the new screen's first paint.
        if (CricketGame.lastScreen != SCREEN) {
            this.updateScreen();
        }
        switch (SCREEN) {
            case 0: {
                this.paintIntro(g);
                break;
            }
            case 1: {
                this.paintTitle2(g);
                break;
            }
            case 3: {
                this.paintExitScreen(g);
                break;
            }
            case 4: {
                this.paintMainMenu(g);
                break;
            }
            case 5: {
                this.paintPowerMeter(g);
                break;
            }
            case 7: {
                this.paintTopRow(g);
                break;
            }
            case 8: {
                this.paintOptions(g);
                break;
            }
            case 9: {
                this.paintBottomRow(g);
                break;
            }
            case 10: {
                this.paintMidRow(g);
                break;
            }
            case 11: {
                this.paintScoreCard(g);
                break;
            }
            case 12: {
                this.paintOptionsMenu(g);
                break;
            }
            case 13:
            case 41:
            case 50: {
                this.paintLoading(g);
                break;
            }
            case 14:
            case 17: {
                this.paintWorld(g);
                this.paintRing(g);
                this.drawBallIcon(g);
                this.paintActors(g);
                if (!this.ballDead) {
                    this.paintOutMessages(g);
                }
                if (!this.ballDead) {
                    this.paintHatrick(g);
                }
                this.paintBalls(g);
                // Stance markers appear only for these actor states, while the ball is live and no
                // dismissal code from 1 to 4 or 6 to 8 is set.
                if ((this.actors[2][3] == 5 || this.actors[2][3] == 6 || this.actors[2][3] == 7 || this.actors[2][3] == 8 || this.actors[2][3] == 11 || this.actors[2][3] == 12 || this.actors[2][3] == 11 || this.actors[2][3] == 12) && CricketGame.batsmanState != 12 && !this.ballDead && this.dismissalCode != 1 && this.dismissalCode != 3 && this.dismissalCode != 4 && this.dismissalCode != 7 && this.dismissalCode != 6 && this.dismissalCode != 2 && this.dismissalCode != 8) {
                    this.paintStanceMarkers(g);
                }
                if (this.batsmanOut) {
                    this.drawParticles(g);
                }
                if (!this.ballDead && !this.moving) {
                    this.drawStatusBar(g);
                }
                if (this.dismissalCode != 1 && this.dismissalCode != 3 && this.dismissalCode != 4 && this.dismissalCode != 7 && this.dismissalCode != 6 && this.dismissalCode != 2 && this.dismissalCode != 8) {
                    if (!this.moving) {
                        this.drawMiniMap(g);
                    }
                    // moving hides the minimap and status bar for one frame. It is cleared here
                    // only while none of those dismissal codes is set.
                    this.moving = false;
                }
                this.drawCursor(g);
                break;
            }
            case 15: {
                g.setColor(238, 230, 189);
                g.fillRect(0, 0, this.getCanvasWidth(), this.getCanvasHeight());
                break;
            }
            case 18: {
                this.paintBowlerSelect(g);
                break;
            }
            case 21: {
                this.drawStageListNormal(g);
                break;
            }
            case 22: {
                this.drawStageListDetailed(g);
                break;
            }
            case 23: {
                this.drawItemList(g);
                break;
            }
            case 24: {
                this.drawFlagList(g);
                break;
            }
            case 25:
            case 45: {
                this.drawSummaryPanel(g);
                break;
            }
            case 26: {
                this.prepareStageInfo(g);
                break;
            }
            case 27: {
                this.drawScoreboard(g);
                break;
            }
            case 28:
            case 46: {
                this.drawRankingTable(g);
                break;
            }
            case 29:
            case 42: {
                this.drawOptionsMenu(g);
                break;
            }
            case 30: {
                this.paintState(g, (int) this.messageId);
                break;
            }
            case 31: {
                this.paintMenuOptions(g);
                break;
            }
            case 32:
            case 33: {
                this.drawPitch(g);
                break;
            }
            case 34: {
                this.paintResultScreen(g);
                break;
            }
            case 35: {
                this.paintConfirm(g);
                break;
            }
            case 36:
            case 37: {
                this.paintReplayScreen(g);
                break;
            }
            case 38: {
                this.paintScoreScreen(g);
                break;
            }
            case 40: {
                this.drawState(g, this.pendingAction);
                break;
            }
            case 44: {
                this.paintLevelSelect(g);
                break;
            }
            case 47: {
                this.paintStats(g);
                break;
            }
            case 51: {
                this.paintMenuScreen(g);
                break;
            }
            case 52:
            case 53: {
                this.paintTitle(g);
                break;
            }
            case 54: {
                this.drawResultSummary(g);
                break;
            }
            case 55: {
                this.drawTitleText(g);
                break;
            }
            case 56: {
                this.drawResultMessage(g);
                break;
            }
            case 58: {
                this.drawHeader(g);
                break;
            }
            case 59: {
                this.paintGame(g);
                break;
            }
        }
        // Soft keys are drawn last so they sit on top of every screen. The left key is at x 2,
        // aligned to the bottom edge.
        if (this.leftKeySprite != -1) {
            final int height = this.sprites2[5].getFrame(this.leftKeySprite).getHeight(0);
            this.sprites2[5].drawFrame(g, this.leftKeySprite, 2, 160 - height, 0);
        }
        if (this.pendingB != -1) {
            final int height = this.sprites2[5].getFrame(this.pendingB).getHeight(0);
            final int b_width = this.sprites2[5].getFrame(this.pendingB).getWidth(0) + 2;
            if (this.softKeyMode == 0) {
                this.sprites2[5].drawFrame(g, this.pendingB, 118, 140, 0);
                this.sprites2[5].drawFrame(g, 52, 117, 139, 0);
            } else if (this.softKeyMode == 8) {
                this.sprites2[5].drawFrame(g, this.pendingB, 108, 145, 0);
            } else {
                // The right key is right-aligned with a 2 px margin. For example, a 20 px frame is
                // drawn at x 128 - 22 = 106. Modes 0 and 8 use fixed positions instead, and mode 0
                // adds frame 52 one pixel up and left.
                this.sprites2[5].drawFrame(g, this.pendingB, 128 - b_width, 160 - height, 0);
            }
        }
    }
}
