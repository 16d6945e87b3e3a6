import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements LookupTables {
	public static int ballCount;
	public int eventCount;
	public int[][] entryData = new int[72][12];
	private byte[] angleTable2 = new byte[8];
	public static int SCREEN = 0;
	public Sprite2[][] sprites;
	public Sprite[] sprites2;
	public int viewX;
	public static int cameraY2, cameraX2;
	public GameEngine bowler;
	public static int selectedIndex = 0;
	public static int inputState = 0;
	public static int nextScreen = 0;
	public static int entityType = -1;
	public static boolean isBallInBatZone = false;
	public static int cellWidth = 8, cellHeight = 8;
	public int isSpecial;
	public int fourCount;
	public int sixCount;
	public int batterBonusCount;
	public int firstStat;
	public static int lastChoice = 0;
	public static int cpuChoice = 1;
	private int anchorX;
	private int anchorY;
	private int boundsX2;
	private int boundsY2;
	public int mapX = 0;
	public int mapY = 0;

	private int animFrame;
	
	public Background[] spriteDefsMain, spriteDefsSide, spriteDefsExtra;
	public int phase; // cycles 0,1,2
	
	public int offsetY2;
	public int offsetX2;
	public int ballX2;
	public int ballY2;
	public int savedOriginX;
	public int savedOriginY;
	public int activeSide = -1;
	public int moveX;
	public int moveY;
	public void paintTopRow(Graphics g) {
		int color = 0;
		this.paintBackground(g);
		
	    this.paintTallHeader(g);
	    this.paintPlaceholder(g);
	    drawTextAligned(g, getText(21), 78, 7, ballCount + 10, 17, 0, 3);
	    // Key 29 returns to screen 4. Keys 1 and 6 change selectedIndex without any bound check
	    // here.
	    if (isKey29Pressed()) {
	      SCREEN = 4;
	      refreshView(555);
	    } else if (isKey1Pressed()) {
	      selectedIndex--;
	   } else if (isKey6Pressed()) {
	      selectedIndex++;
	    }
	  }

	  public void paintMidRow(Graphics g) {
		this.paintBackground(g);
	    this.paintTallHeader(g);
	    this.paintPlaceholder(g);
	    int color = 0;
	    drawTextAligned(g, getText(22), 93, 7, ballCount + 10, 17, 0, 3);
	    if (isKey29Pressed()) {
	      SCREEN = 4;
	      refreshView(555);
	    } else if (isKey1Pressed()) {
	      selectedIndex--;
	    } else if (isKey6Pressed()) {
	      selectedIndex++;
	    }
	  }

	  public void paintBottomRow(Graphics g) {
		this.paintBackground(g);
	    this.paintTallHeader(g);
	    int color = 0;
	    int top = 7;
	    this.paintPlaceholder(g);
	    drawTextAligned(g, getText(20), 118, top, ballCount + 10, 17, color, 3);
	    if (isKey29Pressed()) {
	      SCREEN = 4;
	      refreshView(555);
	    } else if (isKey1Pressed()) {
	      selectedIndex--;
	     } else if (isKey6Pressed()) {
	      selectedIndex++;
	    }
	  }

	  public void paintOptions(Graphics g) {
		  this.paintBackground(g);
	     // Case 0 toggles isBallInBatZone and puts the bowler in mode 2 only when it turns on.
	     this.paintMenuList(g, 67, 68, 17, selectedIndex);
	    if (isKey1Pressed()) {
	      selectedIndex = previousIndex(1);
	      refreshView(584);
	    } else if (isKey6Pressed()) {
	      selectedIndex = previousIndex(1);
	      refreshView(585);
	    } else if (isKey8Pressed() || isKey27Pressed()) {
	      switch(selectedIndex) {
	      case 0:
	         isBallInBatZone = !isBallInBatZone;
	        if (isBallInBatZone) {
	       bowler.setMode((byte) 2);
	        }
	        break;
	      case 1:
		        SCREEN = 47;
	      }

	      inputState = 0;
	      this.refreshView(620);
	    }

	    if (isKey29Pressed()) {
		      SCREEN = 4;
		      refreshView(555);
	    }
	  }

		public void paintConfirm(Graphics g) {
		  this.paintBackground(g);
	       this.paintMenuList(g, 70, 71, 17, selectedIndex);
	      if (isKey1Pressed()) {
	        selectedIndex = previousIndex(1);
	        refreshView(584);
	      } else if (isKey6Pressed()) {
	        selectedIndex = previousIndex(1);
	        refreshView(585);
	      }

	      // Selection is handled only on key 8 or key 27. Key 29 resets the index and goes to
	      // screen 12 instead.
	      if (!isKey8Pressed() && !isKey27Pressed()) {
	        if (isKey29Pressed()) {
	          selectedIndex = 0;
	          SCREEN = 12;
	          setSoftKeyMode(1);
	          refreshView(631);
	        }
	      } else {
	        switch(selectedIndex) {
	        case 0:
		         isBallInBatZone = !isBallInBatZone;
		        if (isBallInBatZone) {
		       bowler.setMode((byte) 2);
		        }
		        break;
	        case 1:
		      SCREEN = 44;
	        	break;
	        case 2:
	          SCREEN = 32;
	          setSoftKeyMode(2);
	        }

	        inputState = 0;
	        this.refreshView(620);
	      }

	    }
		public void paintLevelSelect(Graphics g) {
		  this.paintBackground(g);
		  int step = 1;
		  this.paintMenuList(g, 42, 43, 17, this.selectedIndex);
		  if (this.isKey1Pressed()) {
		    this.selectedIndex = this.previousIndex(step);
		    this.refreshView(631);
		  } else if (this.isKey6Pressed()) {
		    this.selectedIndex = this.nextIndex(step);
		    this.refreshView(631);
		  }

		  // Key 29 leaves for screen 35 with the index reset. Key 8 or key 27 picks screen 45 or
		  // 46, and any index other than 0 or 1 keeps the current screen.
		  if (!this.isKey27Pressed() && !this.isKey8Pressed()) {
		    if (this.isKey29Pressed()) {
		      this.selectedIndex = 0;
		      this.SCREEN = 35;
		      this.setSoftKeyMode(2);
		      this.refreshView(651);
		    }
		  } else {
		    switch(this.selectedIndex) {
		    case 0:
		      this.SCREEN = 45;
		      break;
		    case 1:
		      this.SCREEN = 46;
		    }

		    this.setSoftKeyMode(6);
		    this.refreshView(621);
		  }

		}

		public void paintStats(Graphics g) {
			this.paintBackground(g);
			this.paintTallHeader(g);
			int width = this.sprites2[5].getFrame(57).getWidth(0);
			int centerX = 80 - width / 2;
		    int top = 45;
		    this.sprites2[5].drawFrame(g, 57, 0, top - 5, 0);
		    int i = 0;

		    // Labels are texts 301-304, one row every 11 pixels starting 11 below top. The values
		    // below are drawn on the same rows at x = 114.
		    for(int count = 4; i < count; ++i) {
		      drawTextAligned(g, this.getText(301 + i), 2, top + (i + 1) * 11, 20, 0, 3);
		    }

		    centerX = 96;
		    int valueX = 114;
		    drawTextAligned(g, String.valueOf(this.firstStat), valueX, top + 11, 17, 0, 3);
		    drawTextAligned(g, String.valueOf(this.fourCount), valueX, top + 22, 17, 0, 3);
		    drawTextAligned(g, String.valueOf(this.sixCount), valueX, top + 33, 17, 0, 3);
		    drawTextAligned(g, String.valueOf(this.batterBonusCount), valueX, top + 44, 17, 0, 3);
		  }

		  public void paintTitle(Graphics g) {
			  this.paintBackground(g);
			  
		// Screen 53 shows label 27; every other screen shows label 26.
		if (SCREEN == 53){
			this.paintRightLabel(g, 27);
		}else{
			  this.paintRightLabel(g, 26);
			}
		}

		public void loadImages() {
			if (this.spriteDefsMain == null) {
		      this.spriteDefsMain = ImageLoader.loadBackgrounds(24579);
		    }
			if (this.spriteDefsSide == null) {
		      this.spriteDefsSide = ImageLoader.loadBackgrounds(23554);
		    }
			if (this.spriteDefsExtra == null) {
		      this.spriteDefsExtra = ImageLoader.loadBackgrounds(23555);
		    }
			// Load Sprites
		    sprites2[5] = ImageLoader.loadSprite(24577);
		    sprites2[5].setBackgrounds(this.spriteDefsMain);

		    sprites2[27] = ImageLoader.loadSprite(23552);
		    sprites2[27].setBackgrounds(this.spriteDefsSide);
		    sprites2[28] = ImageLoader.loadSprite(23553);
		    sprites2[28].setBackgrounds(this.spriteDefsExtra);
		    
		    // The background fields are cleared once they are attached to the sprites. A later
		    // call reloads them because the null checks see null again.
		    this.spriteDefsMain = null;
		    this.spriteDefsSide = null;
		    this.spriteDefsExtra = null;
		    System.gc();
		  }

		  /**
		   * Needs sprites2[5] and sprites2[28] already loaded by loadImages, and the sprites array
		   * allocated, or setSprite gets null or the store fails.
		   */
		  public void createSprites() {
		    this.sprites[5] = new Sprite2[10];
		    for(int i = 0; i < 10; ++i) {
		      this.sprites[5][i] = new Sprite2();
		      this.sprites[5][i].setSprite(this.sprites2[5]);
		    }

		    this.sprites[28] = new Sprite2[6];
		    for(int i = 0; i < 6; ++i) {
		      this.sprites[28][i] = new Sprite2();
		      this.sprites[28][i].setSprite(this.sprites2[28]);
		    }
		  }
		  /**
		   * Both branches fill the full 128x160 area with the same color.
		   */
		  public void paintBackground(Graphics g) {
			  if (this.isSpecial == 1) {
				  g.setColor(0x033601);  
					g.fillRect(0, 0, 128, 160);
			  } else {
			    g.setColor(0x033601);
		        g.fillRect(0, 0, 128, 160);
			  }

			}

		public void paintHud(Graphics g, int value) {
		}
		public void paintMainMenu(Graphics g) {
		  this.paintBackground(g);
		  this.paintMenuList(g, 1, 5, 17, this.selectedIndex);
		  if (this.isKey1Pressed()) {
		    // Items 0-4 are the five menu entries handled in the switch below.
		    this.selectedIndex = this.previousIndex(4);
		    this.refreshView(450);
		  } else if (this.isKey6Pressed()) {
		    this.selectedIndex = this.nextIndex(4);
		    this.refreshView(460);
		  } else if (this.isKey8Pressed() || this.isKey27Pressed()) {
		    switch(this.selectedIndex) {
		    case 0:
		      // Starting a game loads sprite 27 only if it is missing, then makes three fresh
		      // instances of it. The animations set here match the state paintGame uses for phase
		      // 0. sprites[28][0] must already exist from createSprites.
		      this.SCREEN = 59;
			    if (this.sprites2[27] == null)
			    {
			    	this.spriteDefsSide = ImageLoader.loadBackgrounds(23554);
			    	 this.sprites2[27] = ImageLoader.loadSprite(23552);
			    this.sprites2[27].setBackgrounds(this.spriteDefsSide);
			    }
			    sprites[27] = new Sprite2[3];
			    for (int i = 0; i < 3; i++) {
			        sprites[27][i] = new Sprite2();
			        sprites[27][i].setSprite(sprites2[27]);
			    }
			    sprites[27][0].setAnimation(1);
		      this.activeSide = 1;
		      sprites[28][0].setAnimation(0);
			    this.phase = 0;
			    this.offsetX2 = 0;
			    this.offsetY2 = 0;
			    
			    	this.spriteDefsSide = null;
		      break;
		    case 1:
		    	this.SCREEN = 7;
		      break;
		    case 2:
		    	this.SCREEN = 8;
		      break;
		    case 3:
		    	this.SCREEN = 10;
		      break;
		    case 4:
		      this.SCREEN = 11;
		    }

		    this.inputState = 0;
		    this.refreshView(471);
		  }

		}
		
		
		public void paintGame(Graphics g) { 
			this.paintBackground(g);
			this.paintTallHeader(g);
			
		   
			sprites[27][0].update(this.animFrame);
			
		    // moveX is replaced with this frame's delta, while moveY adds up deltas since the last
		    // phase change.
		    this.moveX = sprites[27][0].getDeltaX();
		    this.moveY = this.moveY + sprites[27][0].getDeltaY();
		    
		    this.sprites[27][0].setX(this.moveX);
			this.sprites[27][0].setY(this.moveY + 50);
			this.sprites[27][0].paint(g);
			
			sprites[28][0].update(this.animFrame);

		    this.offsetX2 = offsetX2+ sprites[28][0].getDeltaX();
		    this.offsetY2 = offsetY2 + sprites[28][0].getDeltaY();
		    
		    // Sprite 28 is drawn at its accumulated offset plus (40, 115); sprite 27 at moveY plus
		    // 50.
		    this.sprites[28][0].setX(this.offsetX2 + 40);
			this.sprites[28][0].setY(this.offsetY2  + 115);
			this.sprites[28][0].paint(g);
			// Key 8 cycles phase 0 -> 1 -> 2 -> 0. Each step sets both sprite animations and
			// resets the offsets and moveY, so the next frame draws from the base positions.
			if (phase == 0&& this.isKey8Pressed()) {
			      this.moveY = 1;
			      this.sprites[27][0].setAnimation(2); 
			      this.sprites[28][0].setAnimation(1);
			      this.activeSide = 1;
			      this.phase = 1;
			      this.offsetX2 = 0;
				  this.offsetY2 = 0;	
			      this.refreshView(69);
			    } else if (phase == 1 && this.isKey8Pressed()) {
			    	 this.moveY = 1;
			    	 this.sprites[27][0].setAnimation(0);
			    	  this.activeSide = 0;
			          this.sprites[28][0].setAnimation(2); 
			    	 this.phase = 2;
			    	 this.offsetX2 = 0;
					  this.offsetY2 = 0;	
			    	 this.refreshView(69);
			     }else if (phase == 2 && this.isKey8Pressed()) {
			    	 this.moveY = 1;
				      this.sprites[27][0].setAnimation(1); 
				      this.sprites[28][0].setAnimation(0);
				      this.activeSide = 1;
			    	 this.offsetX2 = 0;
			    	 this.phase = 0;
					 this.offsetY2 = 0;	
					 this.refreshView(69);
			    	 }
			    
			this.drawTextAligned(g, this.getText(353), 64, this.getScreenHeight() - 35, 17, 0, 3);
			  if (this.isKey27Pressed()) {
			      // The player's choice is the current phase. cpuChoice is redrawn until it
			      // differs, so on exit it never equals lastChoice.
			      lastChoice = phase;
			      cpuChoice = this.randomRange(0, 2);

			      // pick a different choice than the player's
			      while(lastChoice == cpuChoice) {
			        cpuChoice = this.randomRange(0, 2);
			        if (cpuChoice != lastChoice) {
			          break;
			        }
			      }
			      entityType = 0;
			      this.SCREEN = 5;
			      this.refreshView(69);
			    } else {
			      if (this.isKey29Pressed()) {
			        this.SCREEN = 4;
			        this.selectedIndex = 0;
			        this.setSoftKeyMode(1);
			        this.refreshView(69);
			      }

			    }
		  }
		public void handleKey(int key) {
		  }

		

		/**
		 * Only viewX and the cell size are kept; x, y, w and h are not stored.
		 */
		public void setViewport(int x, int y, int viewX, int cellW, int cellH, int w, int h) {
		    this.viewX = viewX;
		    cellWidth = cellW;
		    cellHeight = cellH;
		  }

		  public void onPointerMoved(int x, int y) {
		  }

		  /**
		   * The camera position is static, so it is shared by every instance.
		   */
		  public void setCamera(int x, int y) {
		    cameraX2 = x;
		    cameraY2 = y;
		  }

		  public void onFrameTick(int frame, int x, int y) {
		  }

		  public void onEventCode(int code, int value) {
		    switch(code) {
		    default:
		    }
		  }
		  // Codes 55-62 append a position (12-bit fixed point) to the entry table of their group
		  public void runScriptCommand(int c, int x, int y) {
			  switch(c) {
		      case 54:
		    	  boundsX2 = x; boundsY2 = y;
          		break;

		      case 55:
		    	  // Each of codes 55-62 keeps its own byte counter in angleTable2 (55 uses slot 0,
		    	  // 62 slot 7) and uses it as the row index into entryData. Every counter starts
		    	  // at 0, and entryData has 72 rows, so each group takes at most 72 entries before
		    	  // the index goes out of bounds.
		    	  byte b = angleTable2[0];
		    	  this.nextRandom(4);
		    	  // Positions are stored shifted left by 12, so x = 10 is stored as 40960. Column
		    	  // 3 gets nextRandom(16); columns 2 and 4-11 are not written here.
		    	  entryData[b][0] = x << 12; 
		    	  entryData[b][1] = y << 12; 
		    	  entryData[b][3] = this.nextRandom(16); 
		    	  angleTable2[0]++;
		    	  break;
	    	  case 56:
	    		  byte b2 = angleTable2[1];
	    		  this.nextRandom(4);
		    	  entryData[b2][0] = x << 12; 
		    	  entryData[b2][1] = y << 12; 
		    	  entryData[b2][3] = this.nextRandom(16); 
		    	  angleTable2[1]++;
		    	  break;
	    	  case 57:
	    		  byte b3 = angleTable2[2];
	    		  this.nextRandom(4);
		    	  entryData[b3][0] = x << 12; 
		    	  entryData[b3][1] = y << 12; 
		    	  entryData[b3][3] = this.nextRandom(16); 
		    	  angleTable2[2]++;
		    	  break;
	    	  case 58:
	    		  byte b4 = angleTable2[3];
	    		  this.nextRandom(4);
		    	  entryData[b4][0] = x << 12; 
		    	  entryData[b4][1] = y << 12; 
		    	  entryData[b4][3] = this.nextRandom(16); 
		    	  angleTable2[3]++;
		    	  break;
	    	  case 59:
	    		  byte b5 = angleTable2[4];
	    		  this.nextRandom(4);
		    	  entryData[b5][0] = x << 12; 
		    	  entryData[b5][1] = y << 12; 
		    	  entryData[b5][3] = this.nextRandom(16); 
		    	  angleTable2[4]++;
		    	  break;
	    	  case 60:
	    		  byte b6 = angleTable2[5];
	    		  this.nextRandom(4);
		    	  entryData[b6][0] = x << 12; 
		    	  entryData[b6][1] = y << 12; 
		    	  entryData[b6][3] = this.nextRandom(16); 
		    	  angleTable2[5]++;
		    	  break;
	    	  case 61:
	    		  byte b7 = angleTable2[6];
	    		  this.nextRandom(4);
		    	  entryData[b7][0] = x << 12; 
		    	  entryData[b7][1] = y << 12; 
		    	  entryData[b7][3] = this.nextRandom(16); 
		    	  angleTable2[6]++;
		    	  break;
	    	  case 62:
	    		  byte b8 = angleTable2[7];
	    		  this.nextRandom(4);
		    	  entryData[b8][0] = x << 12; 
		    	  entryData[b8][1] = y << 12; 
		    	  entryData[b8][3] = this.nextRandom(16); 
		    	  angleTable2[7]++;
		    	  break;
		      case 64:
		    	  // The ball position and the saved origin start out equal.
		    	  ballX2 = x;
		    	  ballY2 = y;
		    	  savedOriginX = x;savedOriginY = y;
		    	  break;
		      case 65:
		    	  mapX = x; mapY = y;
          		break;
          		
		      case 83: eventCount++;
        		break;
		      case 84: eventCount++;
        		break;
		      case 85:
		    	  anchorX = x;
		          anchorY = y;
		    	  break;
		      case 86: eventCount++;
        		break;
		      case 87:
		    	  eventCount++;   
		    	  break;
		      case 22:
		    	  eventCount++;   
		    	  break;
		      case 23:
		    	  eventCount++;
		    	  break;
		      }
	  }
	}
