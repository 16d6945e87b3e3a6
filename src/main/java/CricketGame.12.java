import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements LookupTables {

	public static int SCREEN = 0;
	public static int selectedIndex = 0;
	public SheetImage[][] fielderSprites;
	public Sprite2[][] sprites2;
	public SpriteSheet[] sprites;
	public static int batterSide = 0;
	public static int ballType = 0;
	public static int bowlerIndex = 0;
	public static int lastBowler = -1;
	public int ballCounter = 0;
	public int awayTeam = 1;
	/**
	 * 15 rows per team, matching the awayTeam*15 stride into playerTable.
	 */
	public int[][] ballStates = new int[15][8];
	public int[][] bowlerLimits = new int[15][12];
	public int[][] alternateLineupStats = new int[15][8];
	public int[][] bowlerFlags = new int[15][12];
	/**
	 * playerStats, rankingsA and backupStats take their width from this at construction.
	 * Reassigning it later would not resize them, while the sort loops would use the new value.
	 */
	public int battingStatCount = 22;
	public int bowlingStatCount = 22;
	public int[][] playerStats = new int[15][battingStatCount];
	public int[][] bowlerStats = new int[15][bowlingStatCount];
	public static byte gameMode = 0;
	public int[][] actors;
	private int animFrame = 0;
	public boolean flagSet = false;
	public static int defaultCount = 5;
	public byte ballIndex = 0;
	public byte awaySlot = 1;
	public byte wicketCount = 0;
	public int scoreTotal = 0;
	public int extrasRuns = 0;
	public byte ballsInOver = 0;
	public int filterLevel = 1;
	public boolean batterOut;
	public boolean isCustomized;
	public int scrollY = 0;
	public int layoutOffset = 39;
	public boolean homeWonToss = false;
	public int tossChoice = 0;
	public boolean hasPending = false;
	public boolean confirmPending;
	public int[] playerOrder = new int[10];
	public int lastChoice2 = -1;
	public String[] labelStrings = {"O", "M", "R", "W"};
	public int[][] rankingsA = new int[16][battingStatCount];
	public int[][] rankingsB = new int[16][bowlingStatCount];

	// best entries of rankingsA (by column 12) and rankingsB (by column 17)
	public int[] homeInfo = new int[7];

	public int[][] backupStats = new int[16][battingStatCount];
	public int[][] backupDetails = new int[16][bowlingStatCount];

	// best entries of backupStats (by column 12) and backupDetails (by column 17)
	public int[] awayInfo = new int[7];

	public byte pendingAction = 0;

	// ============================================================
	// Team name with an animated sprite and the chosen option text;
	// either key moves on to screen 13.
	// ============================================================
	public void drawTossResult(Graphics g) {
		paintBackground(g);
		int ch = sprites[5].getFrame(56).getHeight(0);
		int yp = 80-ch/2;
		sprites[5].drawFrame(g, 56, 0, yp, 0);
		sprites2[5][5].update(animFrame);
		sprites2[5][5].setX(56);
		sprites2[5][5].setY(68);
		sprites2[5][5].paint(g);
		// Team names are text entries from 171 on, indexed by team; this shows the toss winner's
		// side.
		drawTextAt(g, getText(171 + (homeWonToss ? ballCounter : awayTeam)), 64, yp+ch/2+1, 17, 0, 8);
		drawTextAt(g, getText(0xbf), 64, yp+15+ch/2, 17, 0, 3);
		if(homeWonToss){
			drawTextAt(g, (gameMode==0) ? getText(0xc2) : getText(0xc1), 64, yp+25+ch/2, 17, 0, 3);
		}else {
			drawTextAt(g, (tossChoice==0) ? getText(0xc1) : getText(0xc2), 64, yp+25+ch/2, 17, 0, 3);
		}
		// Either key moves to screen 13 and calls refreshView(11).
		if(isKey8Pressed() || isKey27Pressed()){
			SCREEN = 13;
			refreshView(11);
		}
	}

	// ============================================================
	// Lineup of the away team with two stat bars per player.
	// ============================================================
	public void drawStageListNormal(Graphics g) {
		paintBackground(g);
		paintTallHeader(g);
		int by = 26; // first bowler row y
		sprites[5].drawFrame(g, 45, 0, 12, 0);
		sprites[5].drawFrame(g, (3 + awayTeam), 2, 12, 0);
		drawTextAt(g, getText(171 + awayTeam), 59, 14, 17, 0, 4);
		int i=0;
		for (i=0; i<11; i++) {
			sprites[5].drawFrame(g, 31, 0, 24 + (9 * i), 0);
		}
		for (i=0; i<11; i++) {
			g.setColor(0x009f9fff);
			// Width shrinks with column 1: 0 gives 22 px, 1 gives 14, 2 gives 6. Row y is 26 +
			// 9*i.
			g.fillRect(67,by+i*12 - i*3,(3-alternateLineupStats[i][1])*8 - (0x02),0x04);
			// Column 3 is read as a percentage of 24 px with integer division, e.g. 50 gives 12
			// (then 10 after the -2).
			int barlen = ((24*bowlerFlags[i][3])/100);
			g.setColor(0x009f9fff);
			g.fillRect(0x68,by+i*12 - i*3,barlen-0x02,0x04);
		}
		// playerTable holds 15 rows per team; this passes column 0 of rows 0 and 10 of the away
		// team's block.
		drawBowlerList(g, playerTable[awayTeam*15][0], playerTable[awayTeam*15+10][0], 20, selectedIndex);
	}
	
	// ============================================================
	// Lineup with a selection marker; the soft keys and the hint text
	// depend on whether a choice is pending.
	// ============================================================
	public void drawStageListDetailed(Graphics g) {
		paintBackground(g);
		paintTallHeader(g);
		int by = 26; // first bowler row y
		sprites[5].drawFrame(g, 45, 0, 12, 0);
		sprites[5].drawFrame(g, (3 + ballCounter), 2, 12, 0);
		drawTextAt(g, getText(171 + ballCounter), 59, 12+0x02, 17, 0, 4);
		int i=0;
		for (i=0; i<11; i++) {
			sprites[5].drawFrame(g, 31, 0, 24 + (9 * i), 0);
		}
		sprites[5].drawFrame(g, 32, 0, 24+(9*selectedIndex), 0);
		for (i=0; i<11; i++) {
			g.setColor(0x009f9fff);
			g.fillRect(67,by+i*12 - i*3,(3-ballStates[i][1])*8 - (0x02),0x04);
			int barlen = ((24*bowlerLimits[i][3])/100);
			g.setColor(0x009f9fff);
			g.fillRect(0x68,by+i*12 - i*3,barlen-0x02,0x04);
			drawBowlerRow(g, i, ballStates[i][0], 20, selectedIndex);
		}
		if(hasPending){
			setSoftKeyMode(8);
			if(!isStageSelectable(selectedIndex)) drawTextAt(g, getText(0xc8), 64, 130, 17, 0, 3);
		}else {
			setSoftKeyMode(1);
			drawTextAt(g, getText(0xc6), 64, 125, 17, 0, 3);
		}
	}
	
	// ============================================================
	// Four-row list (rows 11..14); once the confirm animation ends
	// it switches to screen 22.
	// ============================================================
	public void drawItemList(Graphics g) {
		paintBackground(g);
		paintTallHeader(g);
		int by = 44; // first bowler row y
		sprites[5].drawFrame(g, 45, 0, 22, 0);
		sprites[5].drawFrame(g, (3 + ballCounter), 2, 23, 0);
		drawTextAt(g, getText(171 + ballCounter), 59, 23, 17, 0, 4);
		int i=0;
		for (i=0; i<4; i++) {
			sprites[5].drawFrame(g, 31, 0, 44+(11*i), 0);
		}
		sprites[5].drawFrame(g, 32, 0, 44+(11*selectedIndex), 0);
		if (confirmPending) {
			// update returns false once the animation is done; only then does the screen switch,
			// so the animation plays out over several repaints.
			boolean explodedexists = sprites2[5][1].update(animFrame);
			sprites2[5][1].setX(0);
			sprites2[5][1].setY(24+(selectedIndex*12));
			sprites2[5][1].paint(g);
			if (!explodedexists) {
				SCREEN = 0x16;
				setSoftKeyMode(3);
				confirmPending = false;
			}
		}
		for (i=0; i<4; i++) {
			g.setColor(0x0093ff08);
			// Rows 11 to 14 of the team block; y steps by 11 from 46.
			g.fillRect(67,by+(2+i*12) - i*1,(3-ballStates[11+i][1])*8 - (0x02),0x04);
			int barlen = ((24*bowlerLimits[11+i][3])/100);
			g.setColor(0x0008fcff);
			g.fillRect(0x68,by+(2+i*12) - i*1,barlen,0x04);
			drawBowlerRow(g, i, ballStates[11+i][0], 20, selectedIndex);
		}
		drawTextAt(g, getText(0xc7), 64, 110, 17, 0, 3);
	}

	// ============================================================
	// Lineup with one bar per player; the hint text depends on
	// flagSet and wicketCount.
	// ============================================================
	public void drawFlagList(Graphics g) {
		paintBackground(g);
		paintTallHeader(g);
		int by = 25; // first bowler row y
		sprites[5].drawFrame(g, 45, 0, 12, 0);
		sprites[5].drawFrame(g, (3 + ballCounter), 2, 13, 0);
		drawTextAt(g, getText(171 + ballCounter), 59, 14, 17, 0, 4);
		int i=0;
		for (i=0; i<11; i++) {
			sprites[5].drawFrame(g, 36, 0, 24+(9*i), 0);
		}
		if(flagSet){
			sprites[5].drawFrame(g, 38, 0, 24+(9*selectedIndex), 0);
		}else {
			sprites[5].drawFrame(g, 38, 0, 24+(9*selectedIndex), 0);
		}
		for (i=0; i<11; i++) {
			g.setColor(0x0093ff08);
			g.fillRect(0x67,by+i*9+1,(3-ballStates[i][1])*8,0x04);
			drawBowlerRow(g, i, ballStates[i][0], 20, selectedIndex);
		}
		// Neither hint shows once wicketCount reaches 9.
		if(!flagSet&&wicketCount<9) drawTextAt(g, getText(0xcd), 64, 135, 17, 0, 3);
		else if (wicketCount<9) drawTextAt(g, getText(0xce), 64, 135, 17, 0, 3);
	}
	
	// Appends every bowler that may bowl next to playerOrder.
	public void collectSelectableStages(){
		int i=0;
		for(i=0; i<11; i++){
			if(i==lastBowler) continue;
			if(bowlerStats[i][4]==1) continue;
			if(bowlerStats[i][13]==filterLevel) continue;
			lastChoice2++;
			playerOrder[lastChoice2] = i;
		}
	}
	
	// =============================================
	// Mode 1: draws the list of bowlers that may bowl next.
	// Mode 0: loads the chosen bowler's sprites and moves to screen 40.
	// =============================================
	public void prepareStageInfo(Graphics g){
		int i=0;
		if(gameMode==1){
			paintBackground(g);
			paintTallHeader(g);
			int by = 26; // first bowler row y
			sprites[5].drawFrame(g, 45, 0, 12, 0);
			// Inside this branch gameMode is 1, so both selections resolve to ballCounter.
			drawTextAt(g, getText(171+((gameMode==0)?awayTeam:ballCounter)), 59, 13, 17, 0, 8);
			sprites[5].drawFrame(g, (3+((gameMode==1)?ballCounter:awayTeam)), 2, 12, 0);
			// j counts only the rows that pass the filters, so the rows pack without gaps and
			// selectedIndex is a position in the filtered list, not a player index.
			int j=-1;
			for(i=0; i<11; i++){
				if(i==lastBowler) continue;
				if(bowlerStats[i][4]==1) continue;
				if(bowlerStats[i][13]==filterLevel) continue;
				j++;
				sprites[5].drawFrame(g, 34, 0, 22+j*10, 0);
			}
			sprites[5].drawFrame(g, 35, 0, 22+selectedIndex*10, 0);
			i=-1;
			for(int k=0; k<11; k++){
				if(k==lastBowler) continue;
				if(bowlerStats[k][4]==1) continue;
				if(bowlerStats[k][13]==filterLevel) continue;
				i++;
				int barlen = ((24*bowlerStats[k][3])/100);
				g.setColor(0x0008fcff);
				g.fillRect(0x67,by-0x02+(i*10),barlen,0x04);
				drawTextAt(g, getText(bowlerStats[k][0]), 4, 0x14+0x02+i*10, 20, 0, 2);
			}
		}
		if(gameMode==0){
			ballType = bowlerStats[bowlerIndex][1];
			batterSide = bowlerTypeTable[ballType][5];
			// A featured player gets his own image set; anyone else gets the generic set
			// recoloured with the team colour. The old references are dropped before each load so
			// the old images can be reclaimed first.
			if(featuredPlayerIds[awayTeam]==bowlerStats[bowlerIndex][0]){
				fielderSprites[3] = null;
				sprites[1] = null;
				sprites2[1] = null;
				fielderSprites[3] = (ImageLoader.loadImages (imageResources[awayTeam+5]));
				sprites[1] = ImageLoader.loadSpriteSheet (sheetResources[awayTeam+5]);
				sprites[1].setImages(fielderSprites[3]);
				sprites2[1] = new Sprite2[1];
				sprites2[1][0] = new Sprite2 ();
				sprites2[1][0].setSheet(sprites[1]);
			}else{
				fielderSprites[1] = null;
				sprites[1] = null;
				sprites2[1] = null;
				fielderSprites[1] = (ImageLoader.loadRecoloredImages (imageResources[1], ImageLoader.createPalette(teamColors[awayTeam][1])));
				sprites[1] = ImageLoader.loadSpriteSheet (sheetResources[1]);
				sprites[1].setImages(fielderSprites[1]);
				sprites2[1] = new Sprite2[1];
				sprites2[1][0] = new Sprite2 ();
				sprites2[1][0].setSheet(sprites[1]);
			}
			// Animations 0/1 play when column 2 is 2 and column 11 is 0, or when column 2 is not 2
			// and column 11 is 1; otherwise 22/23 play. batterSide 2 always picks the even one.
			if(bowlerStats[bowlerIndex][2]==2){
				if(bowlerStats[bowlerIndex][11]==0){
					if(batterSide==2) sprites2[1][0].setAnimation(0);
					else sprites2[1][0].setAnimation(1);
				}else{
					if(batterSide==2) sprites2[1][0].setAnimation(22);
					else sprites2[1][0].setAnimation(23);	
				}
			}else{
				if(bowlerStats[bowlerIndex][11]==1){
					if(batterSide==2) sprites2[1][0].setAnimation(0);
					else sprites2[1][0].setAnimation(1);
				}else{
					if(batterSide==2) sprites2[1][0].setAnimation(22);
					else sprites2[1][0].setAnimation(23);
				}
			}
			// Recorded so this bowler is left out of the next selection list.
			lastBowler = bowlerIndex;
			confirmPending = false;
			SCREEN = 0x28;
			pendingAction = 1;
		}
	}
		
	// Returns true when the entry at i cannot be chosen on the current screen.
	public boolean isStageSelectable(int i){
		if(SCREEN==0x1a){
			if(i==lastBowler) return true;
			if(bowlerStats[i][4]==1) return true;
			if(bowlerStats[i][13]==filterLevel) return true;
		}else if(SCREEN==0x16){
			if(bowlerLimits[i][4]==1) return true;
			if(bowlerLimits[i][4]==2) return true;
		}else{
			return false;
		}
		return false;
	}
	
	// ============================================================
	// Batting card: players, runs (column 12) with column 16 in brackets,
	// then overs, extras and total.
	// ============================================================
	public void drawSummaryPanel (Graphics g) {
		paintBackground(g);
		paintTallHeader(g);
		byte dy = 20;
		byte by = 59;
		byte tx = 1;
		int txx = 128-sprites[5].getFrame(68).getWidth(0)/2+6;
		sprites[5].drawFrame(g, 45, 0, scrollY-0x07, 0);
		sprites[5].drawFrame(g, (3+((gameMode==1)?awayTeam:ballCounter)), 2, (scrollY+0-3+tx)-0x07, 0);
		drawTextAt(g, getText(171+((gameMode==1)?awayTeam:ballCounter)), 59, (scrollY+0+tx)-0x07, 17, 0, 4);
		int i=0;
		for(i=0; i<11; i++){
			sprites[5].drawFrame(g, 40, 0, 20+i*10, 0);
			drawBowlerRow(g, i, playerStats[i][0], 20, selectedIndex);
			// Figures show only for players marked out (column 15 = 1) or for the two at the
			// crease, ballIndex and awaySlot.
			if(playerStats[i][15]==1 || i==ballIndex || i==awaySlot ){
				int strikerate = playerStats[i][16];
				if(playerStats[i][15]==1) drawTextAt(g, getText(0xe1+playerStats[i][17]), by, (dy+tx+0+(i*11))-i*1, 20, 0, 6);
				else drawTextAt(g, getText(0xe1), by, (dy+tx+0+(i*11))-i*1, 20, 0, 4);
				drawTextAt(g, (""+playerStats[i][12])+("("+strikerate+")"), txx, ((dy+0+(i*11))-i*1)+0x02, 17, 1, 4);
			}
		}
		// Shows ballsInOver, a dot, then the current bowler's column 12, e.g. 7.3.
		drawTextAt(g, (getText(0x81)+("-"+ballsInOver)+("."+bowlerStats[bowlerIndex][12])), 19, (dy+0-0x02+0x79)-0x09, 20, 0, 3);
		drawTextAt(g, (getText(0x82)+("-"+extrasRuns)), 68, (dy+0-0x02+0x79)-0x09, 20, 0, 3);
		drawTextAt(g, getText(0x80)+(" - "), 0x55-stringWidth(getText(0x80)), (dy+0-0x01+0x84)-0x0c, 20, 0, 3);
		drawTextAt(g, ("  "+scoreTotal), 95, (dy+0-0x01+0x84)-0x0c, 17, 0, 3);
	}
	
	// ============================================================
	// Bowling figures table (O, M, R, W columns)
	// ============================================================
	public void drawRankingTable(Graphics g) {
		paintBackground(g);
		paintTallHeader(g);
		byte by = 77; // x of the first figures column
		byte ty = 14; // column spacing
		byte tx = 0;
		byte dx = 32;
		sprites[5].drawFrame(g, 45, 0, scrollY-0x01, 0);
		sprites[5].drawFrame(g, (3+((gameMode==1)?ballCounter:awayTeam)), 2, (scrollY+0-2+tx*2), 0);
		drawTextAt(g, getText(171+((gameMode==0)?awayTeam:ballCounter)), 59, scrollY+0+tx, 17, 0, 4);
		sprites[5].drawFrame(g, 41, 0, (dx-0x04)+tx, 0);
		for(int i=0; i<4; i++){
			drawTextAt(g, labelStrings[i], by+i*ty, dx-0x04, 17, 1, 1);
		}
		int v6=-1;
		for(int j=0; j<11; j++){
			// Lists a bowler who has figures (column 20 or 13 above zero), or the current bowler
			// once actors[3][3] passes 5. v6 counts the listed rows so they pack together.
			if(bowlerStats[j][20]>0 || bowlerStats[j][13]>0 || (j==bowlerIndex && actors[3][3]>5)){
				v6++;
				sprites[5].drawFrame(g, 42, 0, (dx+tx-0x04+((v6+1)*11-0x01)), 0);
				drawTextAt(g, ""+getText(bowlerStats[j][0]), 4, dx-0x04+((v6+1)*11-0x01), 20, 1, 2);
				// In this state the ball in progress is counted ahead. Ball 5 rolls into a whole
				// over, so 3.5 shows as 4.0 and 3.2 shows as 3.3.
				boolean view_preinngs = (j==bowlerIndex && actors[3][3]>5 &&
						!batterOut && !isCustomized) ? true:false;
				if(view_preinngs){
					if(bowlerStats[j][12]==5) drawTextAt(g, (bowlerStats[j][13]+0x01)+".0", by, (dx-0x04+((v6+1)*11-0x01)), 17, 1, 1);
					else drawTextAt(g, bowlerStats[j][13]+"."+(bowlerStats[j][12]+0x01), by, dx-0x04+((v6+1)*11-0x01), 17, 1, 1);
				}else{
					// Overs are column 13 and balls column 12. The next three columns, M, R and W,
					// are columns 19, 16 and 17, in the order of labelStrings.
					drawTextAt(g, bowlerStats[j][13]+"."+bowlerStats[j][12], by, dx-0x04+((v6+1)*11-0x01), 17, 1, 1);
				}
				drawTextAt(g, ""+bowlerStats[j][19], by+ty, dx-0x04+((v6+1)*11-0x01), 17, 1, 1);
				drawTextAt(g, ""+bowlerStats[j][16], by+ty*2, dx-0x04+((v6+1)*11-0x01), 17, 1, 1);
				drawTextAt(g, ""+bowlerStats[j][17], by+ty*3, dx-0x04+((v6+1)*11-0x01), 17, 1, 1);
			}
		}
		boolean preinnings = (actors[3][3]>5 && !batterOut && !isCustomized) ? true:false;
		if(preinnings){
			// The totals row sits one row below the last listed bowler. With none listed (v6 = -1)
			// it lands at dx+10.
			if(bowlerStats[bowlerIndex][12]==5) drawTextAt(g, getText(0x81)+("-"+(ballsInOver+0x01)+(".0")), 2, dx+(v6+0x02)*11-0x01, 20, 0, 3);
			else drawTextAt(g, getText(0x81)+("-"+ballsInOver+"."+(bowlerStats[bowlerIndex][12]+0x01)), 2, dx+(v6+0x02)*11-0x01, 20, 0, 3);
		}else{
			drawTextAt(g, getText(0x81)+("-"+ballsInOver+"."+bowlerStats[bowlerIndex][12]), 2, dx+(v6+0x02)*11-0x01, 20, 0, 3);
		}
		drawTextAt(g, getText(0x82)+("-"+extrasRuns), 62, dx+(v6+0x02)*11-0x01, 20, 0, 3);
	}
	
	// ============================================================
	// Team name with score and count lines
	// ============================================================
	public void drawResultSummary(Graphics g){
		paintBackground(g);
		int cp = sprites[5].getFrame(57).getHeight(0);
		int yp = 80-cp/2;
		sprites[5].drawFrame(g, 57, 0, yp, 0);
		String buffered = getText(0x9e+((gameMode==0)?awayTeam:ballCounter));
		// Shows one more than scoreTotal, e.g. 120 shows as 121.
		int t1 = scoreTotal+1;
		int t2 = defaultCount;
		drawTextAt(g, buffered+(" "+getText(0xdd)), 64, 80-fontHeight()/2-0x0b, 17, 0, 3);
		drawTextAt(g, t1+(" "+getText(0xde)), 64, 80-fontHeight()/2, 17, 0, 3);
		drawTextAt(g, t2+(" "+getText(0xdf)), 64, 91-fontHeight()/2, 17, 0, 3);			
	}
	
	/**
	 * Selection sort, descending by column 12 for rankingsA and column 17 for rankingsB, swapping
	 * whole rows. Outer passes reach row 13 and comparisons reach row 14, so row 15 never moves.
	 * On ties the earliest row wins. Only row 0 is read afterwards.
	 */
	public void sortTopRankingsA(){
		int[][] tempRankA = new int[16][battingStatCount];
		int[][] tempRankB = new int[16][bowlingStatCount];
		for(int v4=0; v4<rankingsA.length-0x02; v4++){
			int v6 = v4;
			for(int v7=v4+1; v7<rankingsA.length-0x01; v7++){
				if(rankingsA[v7][12]>rankingsA[v6][12]) v6 = v7;
			}
			for(int v8=0; v8<battingStatCount; v8++){
				tempRankA[v4][v8] = rankingsA[v4][v8];
				rankingsA[v4][v8] = rankingsA[v6][v8];
				rankingsA[v6][v8] = tempRankA[v4][v8];	
			}
		}
		for(int v4=0; v4<rankingsB.length-0x02; v4++){
			int v6 = v4;
			for(int v7=v4+1; v7<rankingsB.length-0x01; v7++){
				if(rankingsB[v7][0x11]>rankingsB[v6][0x11]) v6 = v7;
			}
			for(int v8=0; v8<bowlingStatCount; v8++){
				tempRankB[v4][v8] = rankingsB[v4][v8];
				rankingsB[v4][v8] = rankingsB[v6][v8];
				rankingsB[v6][v8] = tempRankB[v4][v8];	
			}
		}
		// Layout: 0 id and 1 column 12 of the top batting row; 2 id, 3 column 16 and 4 column 17
		// of the top bowling row; 5 batting column 7; 6 bowling column 5.
		homeInfo[0] = rankingsA[0][0];
		homeInfo[1] = rankingsA[0][12];
		homeInfo[2] = rankingsB[0][0];
		homeInfo[3] = rankingsB[0][0x10];
		homeInfo[4] = rankingsB[0][0x11];
		homeInfo[5] = rankingsA[0][7];
		homeInfo[6] = rankingsB[0][5];
	}

	/**
	 * Same selection sort and result layout as sortTopRankingsA, applied to backupStats and
	 * backupDetails and stored in awayInfo.
	 */
	public void sortTopRankingsB(){
		int[][] tempRankA = new int[16][battingStatCount];
		int[][] tempRankB = new int[16][bowlingStatCount];
		for(int v4=0; v4<backupStats.length-0x02; v4++){
			int v6 = v4;
			for(int v7=v4+1; v7<backupStats.length-0x01; v7++){
				if(backupStats[v7][12]>backupStats[v6][12]) v6 = v7;
			}
			for(int v8=0; v8<battingStatCount; v8++){
				tempRankA[v4][v8] = backupStats[v4][v8];
				backupStats[v4][v8] = backupStats[v6][v8];
				backupStats[v6][v8] = tempRankA[v4][v8];	
			}
		}
		for(int v4=0; v4<backupDetails.length-0x02; v4++){
			int v6 = v4;
			for(int v7=v4+1; v7<backupDetails.length-0x01; v7++){
				if(backupDetails[v7][0x11]>backupDetails[v6][0x11]) v6 = v7;
			}
			for(int v8=0; v8<bowlingStatCount; v8++){
				tempRankB[v4][v8] = backupDetails[v4][v8];
				backupDetails[v4][v8] = backupDetails[v6][v8];
				backupDetails[v6][v8] = tempRankB[v4][v8];	
			}	
		}
		awayInfo[0] = backupStats[0][0];
		awayInfo[1] = backupStats[0][12];
		awayInfo[2] = backupDetails[0][0];
		awayInfo[3] = backupDetails[0][0x10];
		awayInfo[4] = backupDetails[0][0x11];
		awayInfo[5] = backupStats[0][7];
		awayInfo[6] = backupDetails[0][5];
	}
	
}
