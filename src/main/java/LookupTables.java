// Constant data tables.

public interface LookupTables {

    // sin(degrees) * 10000 for 0..90 degrees
    static final short[] sineTable = buildSineTable();
    /**
     * Paired by position with spriteIds. Each entry is its base plus 1 for the first two slots and
     * plus 2 for the other six, so both arrays must keep eight entries in the same order.
     */
    static final int[] frameSetIds = {2049, 4097, 18434, 17410, 19458, 18435, 17411, 19459};
    /**
     * The first two ids are 2048 and 4096, and the other six form two runs of three,
     * 18432/17408/19456 and 18433/17409/19457, where the second run is the first plus 1 entry by
     * entry.
     */
    static final int[] spriteIds = {2048, 4096, 18432, 17408, 19456, 18433, 17409, 19457};
    /**
     * Three entries, each 3.
     */
    static final int[] defaultCounts = {3, 3, 3};
    /**
     * Nine rows of eight ints, built by buildBowlerTypeStats below.
     */
    static final int[][] bowlerTypeStats = buildBowlerTypeStats();
    /**
     * Only row 1 has three entries; every other row has just index 0, so reading index 1 or 2 in
     * those rows throws ArrayIndexOutOfBoundsException.
     */
    static final int[][] flagRows = buildFlagRows();
    /**
     * Three rows of four bytes. Rows 0 and 1 are equal, and row 2 differs only in column 0 (0
     * instead of 1).
     */
    static final byte[][] bowlerAnims = buildBowlerAnims();

    /**
     * Each point in bounceLineOriginsAlt is the matching point here shifted 60 along the first
     * coordinate.
     */
    static final int[][] bounceLineOrigins = {{90, 220}, {140, 217}};
    static final int[][] bounceLineOriginsAlt = {{150, 220}, {200, 217}};
    /**
     * Column 0 is 20, 20, 30, and the other columns fall row by row. Column 3 drops by 20 each row
     * (80, 60, 40), and column 1 goes 78, 72, 64.
     */
    static final int[][] battingRatings = {{20, 78, 50, 80}, {20, 72, 45, 60}, {30, 64, 40, 40}};
    /**
     * Four rows of three. Column 1 falls 590, 410, 305, 250, while columns 0 and 2 change only a
     * little.
     */
    static final int[][] loftSpecs = {{22, 590, 9}, {20, 410, 6}, {20, 305, 6}, {20, 250, 5}};
    /**
     * In each row the first four ids are a spriteIds entry plus 6, 7, 9 and 8, in that order. Row
     * 0 is based on 18432, row 1 on 17408 and row 2 on 19456, so 18438 = 18432 + 6. The fifth
     * column does not follow this pattern.
     */
    static final int[][] teamPaletteIds = {{18438, 18439, 18441, 18440, 15371}, {17414, 17415, 17417, 17416, 15370}, {19462, 19463, 19465, 19464, 15374}};
    /**
     * Forty-five rows whose column 0 holds ids 78 to 122 in steps of one, so an id's row is id -
     * 78; id 100 gives row 22.
     */
    static final int[][] playerData = buildPlayerData();
    /**
     * Same row order and ids as playerData, with twelve columns per row. Column 1 ranges 0..8, the
     * same range as the row indices of bowlerTypeStats.
     */
    static final int[][] bowlerData = buildBowlerData();
    /**
     * Three rows of five. Each starts with 0 and ends 8, 9, 10. Rows 0 and 2 are equal, and row 1
     * has 7 where they have 6.
     */
    static final int[][] bowlerOrder = buildBowlerOrder();
    /**
     * Interface fields are implicitly public, static and final. Final fixes only the array
     * reference, so these three ints start at 0 and can still be written, with any write seen by
     * every reader of the table.
     */
    static final int[] captainSlots = new int[3];
    /**
     * These are the first ids of three blocks of 15 rows in playerData and bowlerData: 78..92,
     * 93..107 and 108..122. Id 100 is in the second block at offset 100 - 93 = 7.
     */
    static final int[] starPlayerIds = {78, 93, 108};
    /**
     * Three rows of four percentages, each between 70 and 80.
     */
    static final int[][] statBarPercents = {{80, 80, 70, 75}, {70, 70, 75, 70}, {75, 70, 80, 70}};
    /**
     * Together with powerPlayFormations ({0, 1, 2}) and lateFormations, these lists cover each
     * value 0..7 exactly once.
     */
    static final byte[] middleFormations = {4, 6};
    static final byte[] powerPlayFormations = buildPowerPlayFormations();
    static final byte[] lateFormations = {3, 5, 7};
    /**
     * Index 0 is 64, as in widthsB. Indexes 1..3 step down by 50 (224, 174, 124), then 86, then 74
     * three times.
     */
    static final int[] widthsA = {64, 224, 174, 124, 86, 74, 74, 74};
    /**
     * There are 15 widths here against 8 in widthsA. The last nine are all 45.
     */
    static final int[] widthsB = {64, 336, 285, 236, 186, 135, 45, 45, 45, 45, 45, 45, 45, 45, 45};
    /**
     * Three identical rows. The keeper spot (54, 36) sits 5 above the y of 41 used in every
     * keeperAnimPositions row.
     */
    static final int[][] keeperPositionTable = {{54, 36, 74}, {54, 36, 74}, {54, 36, 74}};
    /**
     * An identity map over 0..8 built by buildUmpireSignalMap. Index k returns k, and 9 or more
     * throws.
     */
    static final byte[] umpireSignalMap = buildUmpireSignalMap();
    /**
     * Rows match releasePointsAlt except for column 0 (40 here, 87 there).
     */
    static final int[][] releasePoints = {{40, 90, 136, 155}, {40, 90, 145, 184}, {40, 90, 150, 171}};
    /**
     * Columns 0 and 1 are the same in all three rows, so the rows differ only in columns 2 and 3.
     */
    static final int[][] releasePointsAlt = {{87, 90, 136, 155}, {87, 90, 145, 184}, {87, 90, 150, 171}};
    static final int[] aimOffsets = {2, 10, 10};
    /**
     * Rows have different lengths: row 0 has nine entries and rows 1 and 2 have eight, so index 8
     * is valid only in row 0. All values are negative and each row starts -18, -20.
     */
    static final int[][] prePitchHeightTable = {{-18, -20, -35, -33, -30, -28, -23, -20, -16}, {-18, -20, -28, -35, -30, -23, -14, -10}, {-18, -20, -28, -32, -22, -18, -16, -14}};
    /**
     * Three rows of ten offsets built by buildOffsetCurves.
     */
    static final int[][] ballHeightTable = buildOffsetCurves();
    /**
     * A single-element array holding -30.
     */
    static final int[] throwHeightOffset = {-30};
    /**
     * Resolves to {4, 2, 0}; see buildSpinMeterBaseFrames.
     */
    static final int[] spinMeterBaseFrames = buildSpinMeterBaseFrames();
    static final byte[] keeperCatchFrames = buildKeeperCatchFrames();
    static final byte[] modeMap = buildModeMap();
    static final byte[] phaseMap = buildPhaseMap();
    /**
     * Column 1 is 41 and column 2 is 74 in all fourteen rows, so only the x in column 0 varies.
     */
    static final int[][] keeperAnimPositions = {{54, 41, 74}, {54, 41, 74}, {54, 41, 74}, {54, 41, 74}, {34, 41, 74}, {84, 41, 74}, {84, 41, 74}, {54, 41, 74}, {34, 41, 74}, {84, 41, 74}, {84, 41, 74}, {54, 41, 74}, {54, 41, 74}, {54, 41, 74}};
    /**
     * Sixteen rows of two ints, built by buildEdgeStrokeFlags.
     */
    static final int[][] edgeStrokeFlags = buildEdgeStrokeFlags();
    /**
     * Three bytes, all 10.
     */
    static final byte[] keeperCommitMargins = {10, 10, 10};
    /**
     * Rows match bowlerStartAlt except for column 0 (24 here, 91 there).
     */
    static final int[][] bowlerStart = {{24, 160, 104, 160}, {24, 160, 104, 160}, {24, 160, 104, 160}};
    /**
     * In both tables all three rows are identical, and columns 1 and 3 are both 160.
     */
    static final int[][] bowlerStartAlt = {{91, 160, 104, 160}, {91, 160, 104, 160}, {91, 160, 104, 160}};
    /**
     * Columns 2..4 of each row are three consecutive numbers. Across the five rows they cover 7 to
     * 21, each once, in row order 7..9, 10..12, 13..15, 19..21, 16..18.
     */
    static final int[][] bowlerStumpAnims = {{69, 135, 7, 8, 9}, {74, 135, 10, 11, 12}, {74, 135, 13, 14, 15}, {54, 135, 19, 20, 21}, {54, 135, 16, 17, 18}};
    /**
     * Six rows, each {3, 1}.
     */
    static final int[][] ratioPairs = {{3, 1}, {3, 1}, {3, 1}, {3, 1}, {3, 1}, {3, 1}};
    /**
     * Rows 0 and 1 hold 22, and row 2 holds half of that, 11.
     */
    static final int[][] ballFrameBases = {{22}, {22}, {11}};
    /**
     * Three rows of four ints built by buildRectRows.
     */
    static final int[][] pitchAreas = buildRectRows();
    /**
     * Row 1 is row 0 with 2 added to columns 0 and 2 (47 to 49, 79 to 81). Columns 1 and 3 are 40
     * in both rows.
     */
    static final int[][] wideLimits = {{47, 40, 79, 40}, {49, 40, 81, 40}};
    /**
     * Three single values stepping down by 20: 34, 14, -6.
     */
    static final int[][] valuesT = {{34}, {14}, {-6}};
    /**
     * Eight rows of two, every value 0.
     */
    static final int[][] timingBandEdges = {{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}};
    /**
     * Rows 0..12 map to their own index. Rows 24, 32, 33 and 34 map to 0 like row 0. The values
     * 18, 19 and 30 never appear, while every other value from 0 to 35 does.
     */
    static final byte[][] batsmanAnims = {{0}, {1}, {2}, {3}, {4}, {5}, {6}, {7}, {8}, {9}, {10}, {11}, {12}, {20}, {13}, {14}, {16}, {17}, {21}, {24}, {22}, {23}, {25}, {15}, {0}, {28}, {29}, {27}, {26}, {31}, {33}, {34}, {0}, {0}, {0}, {35}, {32}};
    /**
     * Twenty-five ints built by buildContactFrames.
     */
    static final int[] contactFrames = buildContactFrames();
    /**
     * Levels rise from row to row: row 0 holds 2..3, row 1 holds 4..6 and row 2 holds 7..9.
     */
    static final int[][] tierLevels = {{2, 2, 3, 2, 2}, {4, 4, 5, 6, 6}, {7, 7, 9, 9, 9}};
    /**
     * Twelve single-byte rows with values from 0 to 9. Rows 7, 8 and 11 all hold 7.
     */
    static final byte[][] levelBytes = {{3}, {0}, {2}, {2}, {4}, {4}, {5}, {7}, {7}, {9}, {9}, {7}};
    /**
     * Rows 0..15 hold their own index, and rows 16..24 hold 0.
     */
    static final int[][] slotIndices = {{0}, {1}, {2}, {3}, {4}, {5}, {6}, {7}, {8}, {9}, {10}, {11}, {12}, {13}, {14}, {15}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}};
    /**
     * Twenty-five rows built by buildArcSettings. Only rows 1..15 carry more than one value.
     */
    static final int[][] shotAngles = buildArcSettings();
    /**
     * These lists range from one to four entries, so an index picked into one is valid only below
     * that list's own length. All values lie between 1 and 13.
     */
    static final int[] randomStrokeRow0Col0 = {4, 2};
    static final int[] randomStrokeRow1Col0 = {4, 1, 3};
    static final int[] randomStrokeRow2Col0 = {3, 3};
    static final int[] randomStrokeRow0Col1 = {12, 8, 7};
    static final int[] randomStrokeRow1Col1 = {7, 12, 6, 13};
    static final int[] randomStrokeRow2Col1 = {9};
    static final int[] randomStrokeRow0Col2 = {10, 8, 13};
    static final int[] randomStrokeRow1Col2 = {8, 9};
    static final int[] randomStrokeRow2Col2 = {9};
    /**
     * Left-handed lists exist only for the four cells named here and in the next three lines.
     */
    static final int[] randomLeftStrokeRow1Col1 = {4, 8};
    static final int[] randomLeftStrokeRow2Col2 = {3};
    static final int[] randomLeftStrokeRow1Col2 = {1, 4};
    static final int[] randomLeftStrokeRow0Col2 = {4};
    /**
     * A single-element list holding 3.
     */
    static final int[] fourteenthIndexList = {3};
    /**
     * Each shots list has exactly one entry, so index 0 is the only valid read.
     */
    static final int[] shotsRow0Col0 = {15};
    static final int[] shotsRow1Col0 = {15};
    static final int[] shotsRow2Col0 = {9};
    static final int[] shotsRow0Col1 = {10};
    static final int[] shotsRow1Col1 = {9};
    static final int[] shotsRow2Col1 = {9};
    static final int[] shotsRow0Col2 = {14};
    static final int[] shotsRow1Col2 = {3};
    static final int[] shotsRow2Col2 = {3};
    /**
     * The only left-handed shots list, for the row 2, column 1 cell.
     */
    static final int[] leftShotsRow2Col1 = {3};
    /**
     * Six rows of five angles built by buildAngleSets.
     */
    static final int[][] angleSets = buildAngleSets();
    /**
     * Forty-nine rows of three bytes built by buildBallDataByCell.
     */
    static final byte[][] ballDataByCell = buildBallDataByCell();
    /**
     * Three consecutive ids, 54 to 56, followed by 132.
     */
    static final int[] specialIds = {54, 55, 56, 132};
    /**
     * Every right- and left-stroke array below has eleven entries, so valid indexes are 0..10.
     * Index 4 here gives 4, and index 8 gives 7.
     */
    static final int[] rightStrokeRow0Col0 = {2, 2, 2, 2, 4, 4, 4, 4, 7, 7, 7};
    static final int[] rightStrokeRow1Col0 = {1, 1, 4, 4, 3, 3, 3, 3, 7, 7, 7};
    static final int[] rightStrokeRow2Col0 = {3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 9};
    static final int[] rightStrokeRow0Col1 = {4, 4, 12, 8, 7, 7, 7, 8, 8, 8, 8};
    static final int[] rightStrokeRow1Col1 = {7, 7, 7, 7, 8, 8, 8, 8, 8, 13, 13};
    static final int[] rightStrokeRow2Col1 = {5, 5, 5, 5, 9, 9, 9, 9, 9, 9, 9};
    static final int[] rightStrokeRow0Col2 = {8, 8, 13, 13, 13, 10, 10, 10, 10, 10, 10};
    static final int[] rightStrokeRow1Col2 = {8, 8, 8, 8, 8, 9, 10, 10, 10, 10, 10};
    /**
     * Every entry is 9, so any index 0..10 gives the same stroke.
     */
    static final int[] rightStrokeRow2Col2 = {9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9};
    static final int[] leftStrokeRow0Col0 = {10, 10, 10, 10, 10, 10, 13, 13, 8, 8, 8};
    static final int[] leftStrokeRow0Col1 = {8, 8, 8, 7, 7, 7, 7, 8, 8, 8, 8};
    static final int[] leftStrokeRow0Col2 = {7, 7, 4, 4, 4, 4, 4, 4, 2, 2, 2};
    static final int[] leftStrokeRow1Col0 = {10, 10, 10, 9, 9, 9, 8, 8, 8, 8, 8};
    static final int[] leftStrokeRow1Col1 = {8, 8, 8, 8, 8, 4, 7, 4, 4, 4, 4};
    static final int[] leftStrokeRow1Col2 = {1, 4, 4, 4, 3, 3, 3, 3, 4, 4, 4};
    static final int[] leftStrokeRow2Col0 = {9, 9, 9, 9, 9, 9, 9, 9, 9, 11, 11};
    static final int[] leftStrokeRow2Col1 = {9, 9, 9, 3, 3, 3, 3, 3, 3, 3, 3};
    /**
     * Every entry is 3. By contrast, the right-handed array for the same cell holds 9 throughout.
     */
    static final int[] leftStrokeRow2Col2 = {3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};

    // The three tables below were not in the first commit's tables. They are written from the
    // code that reads them.

    /**
     * Entry k is the keeper animation started for keeper action k; the result is also the row of
     * keeperAnimPositions and keeperCatchFrames for that animation (14 rows each). Identity, so
     * that animations 4 and 8 share the keeperAnimPositions x of 34 and 5, 6, 9 and 10 the x of 84,
     * as the code pairs them.
     */
    static final int[] keeperAnims = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
    /**
     * Only row 0 is read: where fielder 10, the bowler, walks to at the start of an innings, in
     * the same view coordinates as the keeper's spot (54, 36). It is the bowler's place at the
     * stumps, row 0 of bowlerStumpAnims.
     */
    static final int[][] bowlerFieldSpot = {{69, 135}};
    /**
     * getTargetX(playState) reads column 0 of row playState, a batsman state (0..36, the rows of
     * batsmanAnims), and drops the result. 64 is the default target x.
     */
    static final int[][] targetPoints = {{64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64},
            {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64}, {64},
            {64}, {64}, {64}, {64}, {64}};

    /**
     * None of these builders reads another table field, so they give the same result whatever
     * order the field initializers above run in.
     */
    static short[] buildSineTable() {
        // There are 91 slots for degrees 0..90. Slot 0 keeps the default 0, which is sin 0; degree
        // 91 or a negative degree throws.
        short[] r = new short[91];
        r[1]=175;
        r[2]=349;
        r[3]=523;
        r[4]=698;
        r[5]=872;
        r[6]=1045;
        r[7]=1219;
        r[8]=1392;
        r[9]=1564;
        r[10]=1736;
        r[11]=1908;
        r[12]=2079;
        r[13]=2250;
        r[14]=2419;
        r[15]=2588;
        r[16]=2756;
        r[17]=2924;
        r[18]=3090;
        r[19]=3256;
        r[20]=3420;
        r[21]=3584;
        r[22]=3746;
        r[23]=3907;
        r[24]=4067;
        r[25]=4226;
        r[26]=4384;
        r[27]=4540;
        r[28]=4695;
        r[29]=4848;
        // A worked check: sin 30° is 0.5, and 0.5 × 10000 gives the 5000 stored here. The largest
        // value, 10000 at 90°, fits in a short, whose maximum is 32767.
        r[30]=5000;
        r[31]=5150;
        r[32]=5299;
        r[33]=5446;
        r[34]=5592;
        r[35]=5736;
        r[36]=5878;
        r[37]=6018;
        r[38]=6157;
        r[39]=6293;
        r[40]=6428;
        r[41]=6561;
        r[42]=6691;
        r[43]=6820;
        r[44]=6947;
        r[45]=7071;
        r[46]=7193;
        r[47]=7314;
        r[48]=7431;
        r[49]=7547;
        r[50]=7660;
        r[51]=7771;
        r[52]=7880;
        r[53]=7986;
        r[54]=8090;
        r[55]=8192;
        r[56]=8290;
        r[57]=8387;
        r[58]=8480;
        r[59]=8572;
        r[60]=8660;
        r[61]=8746;
        r[62]=8829;
        r[63]=8910;
        r[64]=8988;
        r[65]=9063;
        r[66]=9135;
        r[67]=9205;
        r[68]=9272;
        r[69]=9336;
        r[70]=9397;
        r[71]=9455;
        r[72]=9511;
        r[73]=9563;
        r[74]=9613;
        r[75]=9659;
        r[76]=9703;
        r[77]=9744;
        r[78]=9781;
        r[79]=9816;
        r[80]=9848;
        r[81]=9877;
        r[82]=9903;
        r[83]=9925;
        r[84]=9945;
        r[85]=9962;
        r[86]=9976;
        r[87]=9986;
        r[88]=9994;
        r[89]=9998;
        r[90]=10000;
        return r;
    }

    static int[][] buildBowlerTypeStats() {
        int[][] r = new int[9][];
        // The nine rows form three groups of three. Inside a group, columns 0..5 are equal and
        // column 5 is the group number 0, 1 or 2. Columns 6 and 7 cycle (2, 70), (4, 60), (5, 50)
        // across each group's rows, so row 4 is group 1 with the second pair.
        r[0] = new int[]{4, 15, 5, 9, 1, 0, 2, 70};
        r[1] = new int[]{4, 15, 5, 9, 1, 0, 4, 60};
        r[2] = new int[]{4, 15, 5, 9, 1, 0, 5, 50};
        r[3] = new int[]{5, 12, 4, 8, 3, 1, 2, 70};
        r[4] = new int[]{5, 12, 4, 8, 3, 1, 4, 60};
        r[5] = new int[]{5, 12, 4, 8, 3, 1, 5, 50};
        r[6] = new int[]{3, 6, 3, 7, 5, 2, 2, 70};
        r[7] = new int[]{3, 6, 3, 7, 5, 2, 4, 60};
        r[8] = new int[]{3, 6, 3, 7, 5, 2, 5, 50};
        return r;
    }

    static int[][] buildFlagRows() {
        int[][] r = new int[10][];
        r[0] = new int[]{0};
        // This is the one row with three entries. Every other row is the single value {0}.
        r[1] = new int[]{0, 1, 1};
        r[2] = new int[]{0};
        r[3] = new int[]{0};
        r[4] = new int[]{0};
        r[5] = new int[]{0};
        r[6] = new int[]{0};
        r[7] = new int[]{0};
        r[8] = new int[]{0};
        r[9] = new int[]{0};
        return r;
    }

    static byte[][] buildBowlerAnims() {
        byte[][] r = new byte[3][];
        // Columns 1..3 are 9, 0, 23 in every row.
        r[0] = new byte[]{1, 9, 0, 23};
        r[1] = new byte[]{1, 9, 0, 23};
        r[2] = new byte[]{0, 9, 0, 23};
        return r;
    }

    static int[][] buildPlayerData() {
        int[][] r = new int[45][];
        // In every row where column 4 is 0 (ids 92, 106, 107, 121, 122), columns 5 and 6 are 0 as
        // well.
        r[0] = new int[]{78, 0, 1, 43, 1203, 29, 109, 2};
        r[1] = new int[]{79, 1, 0, 14, 333, 28, 78, 1};
        r[2] = new int[]{80, 0, 0, 50, 1256, 34, 101, 1};
        r[3] = new int[]{81, 0, 0, 39, 1190, 46, 117, 6};
        r[4] = new int[]{82, 1, 0, 67, 1303, 22, 73, 2};
        r[5] = new int[]{83, 1, 0, 32, 489, 22, 71, 8};
        r[6] = new int[]{84, 1, 0, 15, 282, 22, 42, 7};
        r[7] = new int[]{85, 2, 0, 14, 246, 21, 62, 17};
        r[8] = new int[]{86, 1, 1, 18, 116, 13, 21, 3};
        r[9] = new int[]{87, 2, 0, 21, 101, 13, 31, 6};
        r[10] = new int[]{88, 2, 0, 43, 45, 5, 10, 4};
        r[11] = new int[]{89, 2, 1, 35, 18, 4, 11, 1};
        r[12] = new int[]{90, 2, 0, 22, 12, 3, 5, 0};
        r[13] = new int[]{91, 2, 0, 8, 1, 1, 1, 8};
        r[14] = new int[]{92, 2, 0, 7, 0, 0, 0, 4};
        r[15] = new int[]{93, 0, 1, 37, 968, 30, 97, 13};
        r[16] = new int[]{94, 0, 1, 30, 1024, 37, 107, 11};
        r[17] = new int[]{95, 0, 0, 48, 1016, 31, 83, 12};
        r[18] = new int[]{96, 0, 0, 7, 135, 45, 50, 15};
        r[19] = new int[]{97, 1, 0, 35, 664, 28, 79, 14};
        r[20] = new int[]{98, 1, 0, 26, 494, 26, 84, 13};
        r[21] = new int[]{99, 1, 0, 38, 410, 21, 41, 12};
        r[22] = new int[]{100, 2, 0, 50, 751, 18, 71, 14};
        r[23] = new int[]{101, 2, 0, 36, 309, 14, 34, 15};
        r[24] = new int[]{102, 2, 0, 56, 84, 11, 27, 16};
        r[25] = new int[]{103, 2, 0, 34, 179, 13, 32, 15};
        r[26] = new int[]{104, 2, 1, 61, 26, 9, 11, 12};
        r[27] = new int[]{105, 2, 0, 18, 13, 3, 7, 12};
        r[28] = new int[]{106, 2, 0, 10, 0, 0, 0, 13};
        r[29] = new int[]{107, 2, 0, 0, 0, 0, 0, 13};
        r[30] = new int[]{108, 0, 0, 12, 337, 34, 56, 2};
        r[31] = new int[]{109, 1, 1, 2, 42, 42, 27, 4};
        r[32] = new int[]{110, 0, 0, 13, 232, 26, 62, 6};
        r[33] = new int[]{111, 1, 0, 15, 297, 23, 77, 8};
        r[34] = new int[]{112, 0, 0, 40, 745, 29, 70, 2};
        r[35] = new int[]{113, 1, 0, 22, 251, 23, 83, 4};
        r[36] = new int[]{114, 1, 0, 2, 26, 26, 26, 6};
        r[37] = new int[]{115, 1, 0, 27, 297, 18, 41, 9};
        r[38] = new int[]{116, 2, 1, 7, 10, 10, 8, 2};
        r[39] = new int[]{117, 2, 1, 7, 28, 9, 14, 4};
        r[40] = new int[]{118, 2, 0, 12, 20, 7, 7, 6};
        r[41] = new int[]{119, 2, 0, 10, 10, 5, 6, 8};
        r[42] = new int[]{120, 2, 1, 9, 6, 3, 3, 2};
        r[43] = new int[]{121, 2, 1, 0, 0, 0, 0, 2};
        r[44] = new int[]{122, 2, 0, 0, 0, 0, 0, 8};
        return r;
    }

    /**
     * Rows line up with buildPlayerData by position and id. Column 6 here repeats column 3 there,
     * and column 5 here repeats column 7 there, so edit both tables together. The last column is 0
     * in every row.
     */
    static int[][] buildBowlerData() {
        int[][] r = new int[45][];
        // In each row, columns 7 to 10 are either all 0 or all non-zero. Column 11 is never
        // anything but 0.
        r[0] = new int[]{78, 0, 2, 100, 2, 2, 43, 0, 0, 0, 0, 0};
        r[1] = new int[]{79, 8, 2, 50, 0, 1, 14, 0, 0, 0, 0, 0};
        r[2] = new int[]{80, 7, 2, 60, 0, 1, 50, 20, 16, 4, 6, 0};
        r[3] = new int[]{81, 5, 2, 50, 1, 6, 39, 24, 35, 2, 14, 0};
        r[4] = new int[]{82, 4, 2, 60, 0, 2, 67, 42, 30, 3, 25, 0};
        r[5] = new int[]{83, 8, 2, 50, 0, 8, 32, 8, 45, 2, 23, 0};
        r[6] = new int[]{84, 7, 2, 60, 0, 7, 15, 8, 22, 2, 14, 0};
        r[7] = new int[]{85, 5, 2, 50, 0, 17, 14, 0, 0, 0, 0, 0};
        r[8] = new int[]{86, 4, 3, 60, 0, 3, 18, 17, 27, 2, 9, 0};
        r[9] = new int[]{87, 4, 2, 60, 0, 6, 21, 24, 22, 3, 26, 0};
        r[10] = new int[]{88, 0, 3, 75, 0, 4, 43, 54, 22, 4, 13, 0};
        r[11] = new int[]{89, 6, 3, 75, 0, 1, 35, 45, 18, 4, 21, 0};
        r[12] = new int[]{90, 0, 2, 75, 0, 0, 22, 17, 31, 3, 24, 0};
        r[13] = new int[]{91, 1, 2, 60, 0, 8, 8, 5, 30, 2, 20, 0};
        r[14] = new int[]{92, 5, 2, 50, 0, 4, 7, 3, 64, 2, 23, 0};
        r[15] = new int[]{93, 0, 2, 100, 2, 13, 37, 0, 0, 0, 0, 0};
        r[16] = new int[]{94, 5, 2, 50, 0, 11, 30, 0, 0, 0, 0, 0};
        r[17] = new int[]{95, 0, 2, 75, 0, 12, 48, 23, 23, 4, 18, 0};
        r[18] = new int[]{96, 8, 2, 50, 0, 15, 7, 5, 34, 1, 14, 0};
        r[19] = new int[]{97, 5, 2, 50, 0, 14, 35, 19, 31, 2, 17, 0};
        r[20] = new int[]{98, 5, 2, 50, 1, 13, 26, 0, 0, 0, 0, 0};
        r[21] = new int[]{99, 2, 2, 50, 0, 12, 38, 36, 30, 4, 18, 0};
        r[22] = new int[]{100, 4, 2, 60, 0, 15, 50, 10, 25, 3, 24, 0};
        r[23] = new int[]{101, 6, 2, 75, 0, 16, 36, 17, 20, 3, 25, 0};
        r[24] = new int[]{102, 1, 2, 50, 0, 11, 56, 57, 23, 4, 27, 0};
        r[25] = new int[]{103, 6, 3, 75, 0, 12, 34, 20, 21, 3, 25, 0};
        r[26] = new int[]{104, 2, 3, 50, 0, 12, 61, 64, 24, 4, 9, 0};
        r[27] = new int[]{105, 5, 2, 50, 0, 13, 18, 16, 29, 2, 20, 0};
        r[28] = new int[]{106, 7, 2, 60, 0, 13, 10, 10, 44, 21, 17, 0};
        r[29] = new int[]{107, 5, 2, 50, 0, 12, 0, 0, 0, 0, 0, 0};
        r[30] = new int[]{108, 0, 2, 100, 2, 2, 12, 0, 0, 0, 0, 0};
        r[31] = new int[]{109, 5, 3, 50, 0, 4, 2, 0, 0, 0, 0, 0};
        r[32] = new int[]{110, 8, 2, 50, 0, 6, 13, 0, 0, 0, 0, 0};
        r[33] = new int[]{111, 3, 2, 75, 0, 8, 15, 7, 12, 4, 19, 0};
        r[34] = new int[]{112, 4, 2, 60, 0, 2, 40, 38, 35, 24, 38, 0};
        r[35] = new int[]{113, 5, 2, 60, 0, 4, 22, 16, 21, 3, 17, 0};
        r[36] = new int[]{114, 1, 2, 60, 0, 6, 2, 4, 15, 2, 26, 0};
        r[37] = new int[]{115, 8, 2, 50, 1, 9, 27, 0, 0, 0, 0, 0};
        r[38] = new int[]{116, 6, 3, 75, 0, 2, 7, 15, 7, 5, 8, 0};
        r[39] = new int[]{117, 6, 2, 75, 0, 4, 7, 11, 12, 4, 23, 0};
        r[40] = new int[]{118, 7, 2, 60, 0, 6, 12, 14, 12, 3, 6, 0};
        r[41] = new int[]{119, 4, 2, 60, 0, 8, 10, 14, 12, 3, 18, 0};
        r[42] = new int[]{120, 1, 2, 60, 0, 2, 9, 10, 27, 4, 25, 0};
        r[43] = new int[]{121, 8, 2, 50, 0, 2, 0, 0, 0, 0, 0, 0};
        r[44] = new int[]{122, 7, 2, 60, 0, 8, 0, 0, 0, 0, 0, 0};
        return r;
    }

    static int[][] buildBowlerOrder() {
        int[][] r = new int[3][];
        // Row 1 is this row with 7 in place of 6.
        r[0] = new int[]{0, 6, 8, 9, 10};
        r[1] = new int[]{0, 7, 8, 9, 10};
        r[2] = new int[]{0, 6, 8, 9, 10};
        return r;
    }

    static byte[] buildPowerPlayFormations() {
        // Index 0 keeps its default of 0, so the result is {0, 1, 2}.
        byte[] r = new byte[3];
        r[1] = 1;
        r[2] = 2;
        return r;
    }

    static byte[] buildUmpireSignalMap() {
        // Index 0 keeps its default of 0, so every index from 0 to 8 maps to itself.
        byte[] r = new byte[9];
        r[1] = 1;
        r[2] = 2;
        r[3] = 3;
        r[4] = 4;
        r[5] = 5;
        r[6] = 6;
        r[7] = 7;
        r[8] = 8;
        return r;
    }

    static int[][] buildOffsetCurves() {
        int[][] r = new int[3][];
        // Rows 0 and 1 are identical and never rise from one index to the next.
        r[0] = new int[]{0, -3, -7, -7, -9, -12, -15, -22, -32, -37};
        r[1] = new int[]{0, -3, -7, -7, -9, -12, -15, -22, -32, -37};
        // Row 2 falls faster at first, then rises from -27 to -23 at index 6. Its last three
        // values, -22, -32, -37, are the same as in rows 0 and 1.
        r[2] = new int[]{0, -9, -15, -17, -22, -27, -23, -22, -32, -37};
        return r;
    }

    static int[] buildSpinMeterBaseFrames() {
        // r[2] is never set and keeps its default, so the result is {4, 2, 0}.
        int[] r = new int[3];
        r[0] = 4;
        r[1] = 2;
        return r;
    }

    static byte[] buildKeeperCatchFrames() {
        // r[0] keeps its default 0. No entry exceeds its own index: index 12 holds 11, and index
        // 13 holds 13.
        byte[] r = new byte[14];
        r[1] = 1;
        r[2] = 2;
        r[3] = 2;
        r[4] = 2;
        r[5] = 2;
        r[6] = 2;
        r[7] = 6;
        r[8] = 6;
        r[9] = 6;
        r[10] = 6;
        r[11] = 2;
        r[12] = 11;
        r[13] = 13;
        return r;
    }

    static byte[] buildModeMap() {
        // Indexes 0, 1 and 6..9 stay 0, indexes 2..5 map to 2, and indexes 10 and 11 map to 1.
        byte[] r = new byte[12];
        r[2] = 2;
        r[3] = 2;
        r[4] = 2;
        r[5] = 2;
        r[10] = 1;
        r[11] = 1;
        return r;
    }

    static byte[] buildPhaseMap() {
        // Sixteen entries: 6..9 map to 2, 15 maps to 7, and every other index stays 0.
        byte[] r = new byte[16];
        r[6] = 2;
        r[7] = 2;
        r[8] = 2;
        r[9] = 2;
        r[15] = 7;
        return r;
    }

    static int[][] buildEdgeStrokeFlags() {
        int[][] r = new int[16][];
        // Column 0 is 40 in all sixteen rows. Column 1 is 1 only in rows 4, 7, 8, 11, 14 and 15.
        r[0] = new int[]{40, 0};
        r[1] = new int[]{40, 0};
        r[2] = new int[]{40, 0};
        r[3] = new int[]{40, 0};
        r[4] = new int[]{40, 1};
        r[5] = new int[]{40, 0};
        r[6] = new int[]{40, 0};
        r[7] = new int[]{40, 1};
        r[8] = new int[]{40, 1};
        r[9] = new int[]{40, 0};
        r[10] = new int[]{40, 0};
        r[11] = new int[]{40, 1};
        r[12] = new int[]{40, 0};
        r[13] = new int[]{40, 0};
        r[14] = new int[]{40, 1};
        r[15] = new int[]{40, 1};
        return r;
    }

    static int[][] buildRectRows() {
        int[][] r = new int[3][];
        // Rows 0 and 1 differ only in column 0 (39 against 46). Row 2 is all 0 except 8 in column
        // 2.
        r[0] = new int[]{39, 48, 15, 12};
        r[1] = new int[]{46, 48, 15, 12};
        r[2] = new int[]{0, 0, 8, 0};
        return r;
    }

    /**
     * There are 25 slots, but only 1..15 are set. Slot 0 and slots 16..24 stay 0. This is the same
     * layout as shotAngles and slotIndices.
     */
    static int[] buildContactFrames() {
        int[] r = new int[25];
        // Each set slot holds 1, 2 or 3, and only slots 7, 8 and 12 hold 1.
        r[1]=3;
        r[2]=3;
        r[3]=3;
        r[4]=2;
        r[5]=3;
        r[6]=2;
        r[7]=1;
        r[8]=1;
        r[9]=3;
        r[10]=3;
        r[11]=3;
        r[12]=1;
        r[13]=2;
        r[14]=3;
        r[15]=2;
        return r;
    }

    static int[][] buildArcSettings() {
        int[][] r = new int[25][];
        // Row 0 and rows 16..24 hold a single 0, so only index 0 is valid in them.
        r[0] = new int[]{0};
        // Rows 1..15 begin with four zeros. Columns 4 and 5 add up to 180 or 540 in each of these
        // rows, for example 160 + 20 = 180, and 280 + 260 = 540.
        r[1] = new int[]{0, 0, 0, 0, 160, 20, -1, 30, 0, 10};
        r[2] = new int[]{0, 0, 0, 0, 140, 40, -1, 30, 0, 10};
        // Row 3 has only nine entries, so index 9 throws here although it is valid in every other
        // row from 1 to 15. Its column 6 is 10, where the other rows hold 1 or -1.
        r[3] = new int[]{0, 0, 0, 0, 190, 350, 10, 0, 90};
        r[4] = new int[]{0, 0, 0, 0, 210, 330, 1, 70, 100, 80};
        r[5] = new int[]{0, 0, 0, 0, 210, 330, 1, 70, 100, 80};
        r[6] = new int[]{0, 0, 0, 0, 310, 230, 1, 70, 100, 80};
        r[7] = new int[]{0, 0, 0, 0, 280, 260, 1, 180, 74, 160};
        r[8] = new int[]{0, 0, 0, 0, 300, 240, 1, 200, 94, 160};
        r[9] = new int[]{0, 0, 0, 0, 20, 160, -1, 340, 128, 30};
        r[10] = new int[]{0, 0, 0, 0, 45, 135, -1, 300, 108, 40};
        r[11] = new int[]{0, 0, 0, 0, 280, 260, 1, 170, 64, 160};
        r[12] = new int[]{0, 0, 0, 0, 280, 260, 1, 170, 64, 160};
        r[13] = new int[]{0, 0, 0, 0, 25, 155, 1, 170, 64, 160};
        r[14] = new int[]{0, 0, 0, 0, 220, 320, 1, 170, 64, 160};
        r[15] = new int[]{0, 0, 0, 0, 340, 200, 1, 170, 64, 160};
        r[16] = new int[1];
        r[17] = new int[1];
        r[18] = new int[1];
        r[19] = new int[1];
        r[20] = new int[1];
        r[21] = new int[1];
        r[22] = new int[1];
        r[23] = new int[1];
        r[24] = new int[1];
        return r;
    }

    static int[][] buildAngleSets() {
        int[][] r = new int[6][];
        // Column 1 is 15 in every row, and every angle is below 360. Rows 0 and 3 share their
        // first three entries.
        r[0] = new int[]{315, 15, 30, 300, 235};
        r[1] = new int[]{0, 15, 30, 0, 325};
        r[2] = new int[]{45, 15, 145, 40, 340};
        r[3] = new int[]{315, 15, 30, 135, 200};
        r[4] = new int[]{0, 15, 135, 180, 225};
        r[5] = new int[]{45, 15, 135, 225, 325};
        return r;
    }

    static byte[][] buildBallDataByCell() {
        // Rows 0..6 repeat as rows 7..13. Column 1 is non-zero (10, 30 or 40) only in rows whose
        // column 0 is 0. Column 2 is 3 in exactly rows 6, 13, 20, 27, 34 and 41.
        byte[][] r = new byte[49][];
        r[0] = new byte[]{1, 0, 0};
        r[1] = new byte[]{1, 0, 0};
        r[2] = new byte[]{1, 0, 1};
        r[3] = new byte[]{0, 30, 1};
        r[4] = new byte[]{0, 0, 1};
        r[5] = new byte[]{0, 0, 0};
        r[6] = new byte[]{1, 0, 3};
        r[7] = new byte[]{1, 0, 0};
        r[8] = new byte[]{1, 0, 0};
        r[9] = new byte[]{1, 0, 1};
        r[10] = new byte[]{0, 30, 1};
        r[11] = new byte[]{0, 0, 1};
        r[12] = new byte[]{0, 0, 0};
        r[13] = new byte[]{1, 0, 3};
        r[14] = new byte[]{1, 0, 0};
        r[15] = new byte[]{1, 0, 1};
        r[16] = new byte[]{2, 0, 1};
        r[17] = new byte[]{0, 30, 1};
        r[18] = new byte[]{0, 0, 1};
        r[19] = new byte[]{1, 0, 1};
        r[20] = new byte[]{1, 0, 3};
        r[21] = new byte[]{2, 0, 0};
        r[22] = new byte[]{0, 40, 1};
        r[23] = new byte[]{0, 30, 1};
        r[24] = new byte[]{0, 30, 1};
        r[25] = new byte[]{0, 0, 1};
        r[26] = new byte[]{0, 0, 1};
        r[27] = new byte[]{1, 0, 3};
        r[28] = new byte[]{2, 0, 2};
        r[29] = new byte[]{2, 0, 2};
        r[30] = new byte[]{1, 0, 2};
        r[31] = new byte[]{0, 10, 2};
        r[32] = new byte[]{0, 10, 2};
        r[33] = new byte[]{0, 10, 2};
        r[34] = new byte[]{2, 0, 3};
        r[35] = new byte[]{2, 0, 2};
        r[36] = new byte[]{2, 0, 2};
        r[37] = new byte[]{2, 0, 2};
        r[38] = new byte[]{0, 10, 2};
        r[39] = new byte[]{2, 0, 2};
        r[40] = new byte[]{0, 10, 2};
        r[41] = new byte[]{1, 0, 3};
        r[42] = new byte[]{2, 0, 2};
        r[43] = new byte[]{2, 0, 4};
        r[44] = new byte[]{2, 0, 4};
        r[45] = new byte[]{1, 0, 4};
        r[46] = new byte[]{1, 0, 2};
        r[47] = new byte[]{2, 0, 2};
        r[48] = new byte[]{2, 0, 2};
        return r;
    }

}
