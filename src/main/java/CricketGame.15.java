import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas   implements LookupTables  {

    public static int ballsBowled;
    public static int hitStageTwo;
    /**
     * 50 is the armed value. The edge checks fire only while these are still 50.
     */
    public int powerA = 50;
    public int powerB = 50;
    public Sprite sprites2[];

    public static int batsmanState;
    public Sprite2 fielders[] = new Sprite2[11];
    public int ballLength;
    public int ballLength2;




    public static int batterSide=0;
    public static int ballType=0;
    public static int bowlerIndex=0;

    public int ballCounter=0;
    public int ballStates[][] = new int[15][8];
    public int playerStats[][] = new int[15][batStatColumns];
    public int bowlerStats[][] = new int[15][ballStatColumns];
    public static byte gameMode=0;




    /**
     * Index 2 is read as 0, 1 or 2 by the shot and catch rules.
     */
    public static byte  ballData[] = new byte[3];
    public static int ballCount2=0;
    /**
     * -1 until computeTiming first places the cursor inside a band.
     */
    public static int ballRange=-1;
    public static int bowlingMode=0;




    public int batsmanY=54;
    public int bowlerY=140;

    public boolean fiftyFlag;
    public boolean centuryFlag;
    public boolean oneFiftyFlag;
    public boolean showWicketB;
    public int lastEvent;

    public static int ballCountColumn=0;

    public static byte hatrickCount=0;
    public static byte hatrickTimer=0;


    /**
     * One row per ball in the over, up to 20. A non-zero ball count column marks a wicket on that
     * ball.
     */
    public int batsmanOut[][]=new int[20][2];
    public int fielder_xy[][]=new int[11][12];
    //	[][0] - X (fixed point)						[][1] - Y (fixed point)
    //	[][2] - fielder state
    public int fielders_length_ball=9;
    public byte ballIndex=0;
    public static int cameraX=0;
    public static int cameraY=0;
    public boolean batterOut;

    private byte cameraPhase=0;
    public int scrollX;
    public int scrollY2=0;


    public int crowdMode=0;
    public int batsmanSkill=0;

    public boolean overDone;
    public int barFill=0;
    public  int barX=0;
    public int barY=0;
    public int ballTravelTime=0;

    public   boolean edgeFlag=false;
    public   boolean keeperEdgeShot=false;
    public   boolean keeperEdgeLocked=false;
    public  boolean bonusAwardedA=false;

    public  int ballVariant;
    public boolean swingFalling;
    public int swingTick=0;

    public  int spinValue;
    public boolean bounceFalling;
    public  int bounceTick=0;


    private int ballRange2=0;
    private int boundsHeight=0;

     public void paintOutMessages ( Graphics g )
    {
        if ( fiftyFlag )
        {
            // All four messages share lastEvent. Each one is drawn for 19 calls, and at the 20th
            // it is cleared and the counter is reset for the next message.
            lastEvent++;
            if ( lastEvent < 20 )
                drawTextAt ( g , getText( 320 ) , 64 , 80 , 0x11 , 0 , 0 );
            else
            {
                fiftyFlag=false;
                lastEvent=0;
            }
        }
        if ( centuryFlag )
        {
            lastEvent++;
            if ( lastEvent < 20 )
                drawTextAt ( g , getText( 321 ) , 64 , 80 , 0x11 , 0 , 0 );
            else
            {
                centuryFlag=false;
                lastEvent=0;
            }
        }
        if ( oneFiftyFlag )
        {
            lastEvent++;
            if ( lastEvent < 20 )
                drawTextAt ( g , getText( 322 ) , 64 , 80 , 0x11 , 0 , 0 );
            else
            {
                oneFiftyFlag=false;
                lastEvent=0;
            }
        }
        if ( showWicketB )
        {
            lastEvent++;
            if ( lastEvent < 20 )
                drawTextAt ( g , getText( 323 ) , 64 , 80 , 0x11 , 0 , 0 );
            else
            {
                showWicketB=false;
                lastEvent=0;
            }
        }
    }

    public void checkHatrick()
    {
        // This value indexes batsmanOut at ball_in_over-2 through ball_in_over. When batterOut is
        // set, it must lie between 2 and 19, or the array access throws.
        int ball_in_over = bowlerStats[bowlerIndex][12] ;

        logTrace ( " XX " + ball_in_over ) ;
        // At the third ball a hat-trick counts only if the ball two back took no wicket. overDone
        // records whether one was counted, and that decides which rule the later balls use.
        if(ball_in_over==2){

            logTrace ( " batsmanOutBall[ball_in_over-2][BALL_COUNT] " + batsmanOut[ball_in_over-2][ballCountColumn]
                    +" batsmanOutBall[ball_in_over-1][BALL_COUNT]  "+batsmanOut[ball_in_over-1][ballCountColumn] ) ;
            // counted when the ball two back is clear and the last two balls took wickets
            if ( ( batsmanOut[ball_in_over-2][ballCountColumn]==0 )
                    && (batsmanOut[ball_in_over-1][ballCountColumn]!=0 )
                    && (batsmanOut[ball_in_over][ballCountColumn]!=0 ))
            {   hatrickCount+=1;
                // The counted balls are cleared so the same wickets cannot feed another hat-trick
                // on the next call.
                batsmanOut[ball_in_over-2][ballCountColumn]=0;
                batsmanOut[ball_in_over-1][ballCountColumn]=0;
                batsmanOut[ball_in_over][ballCountColumn]=0;
                overDone=true;
            }
            else
                overDone=false;
        }
        // After a hat-trick at the third ball, any three wickets in a row count again. Only the
        // last two are cleared, so the earlier wicket can chain into the next one.
        if(ball_in_over>2 && overDone==true) {
            logTrace ( " A " + batsmanOut[ball_in_over-2][ballCountColumn]+" B " + batsmanOut[ball_in_over-1][ballCountColumn]+"  C  "+batsmanOut[ball_in_over][ballCountColumn]+"  ball_in_over "+ball_in_over );
            if (        ( batsmanOut[ball_in_over-2][ballCountColumn]!=0 )
                    && (batsmanOut[ball_in_over-1][ballCountColumn]!=0 )
                    && (batsmanOut[ball_in_over][ballCountColumn]!=0 ))
            {   hatrickCount+=1;

                batsmanOut[ball_in_over-1][ballCountColumn]=0;
                batsmanOut[ball_in_over][ballCountColumn]=0;

            }
        }
        else
        if (ball_in_over>2)
        {
            if  (       ( batsmanOut[ball_in_over-2][ballCountColumn]==0 )
                    && (batsmanOut[ball_in_over-1][ballCountColumn]!=0 )
                    && (batsmanOut[ball_in_over][ballCountColumn]!=0 ))
            {   hatrickCount+=1;
                batsmanOut[ball_in_over-1][ballCountColumn]=0;
                batsmanOut[ball_in_over][ballCountColumn]=0;
            }
        }

        // A batterOut call clears the last three balls and the counter regardless of what was just
        // counted, so it must come after the checks above.
        if(batterOut==true){
            batsmanOut[ball_in_over-2][ballCountColumn]=0;
            batsmanOut[ball_in_over-1][ballCountColumn]=0;
            batsmanOut[ball_in_over][ballCountColumn]=0;
            hatrickCount=0;

        }

        logTrace ( " hatrickCounter " + hatrickCount ) ;
    }


    public void paintHatrick ( Graphics g )
    {
        int ball_in_over = bowlerStats[bowlerIndex][12] ;
        if( hatrickCount==1){
            logTrace(" HATRICK________ "+hatrickCount ) ;
            // The hat-trick text stays up for 10 paint calls, then the count and timer reset. Only
            // a count of exactly 1 is shown.
            if(hatrickTimer<10) {
                   hatrickTimer++;
                g.setColor ( 0 ) ;
                g.fillRect( 39, 60, 50, 17 ) ;
                g.setColor ( 0xffffff ) ;
                drawTextAt ( g , getText( 339 ) , 64 , 60 , 0x11 , 0 , 0 ) ;
            }

            if (hatrickCount==1&&hatrickTimer>=10){
                hatrickCount=0;
                hatrickTimer=0;
           }

        }

    }
    public void paintRing ( Graphics g )
    {
        g.setColor ( 255 , 255 , 255 ) ;
        // Halving the width and height centres the ellipse on (64, 80) before scrolling. A width
        // of 40 starts at x 44 - scrollX.
        g.drawArc ( 64 - ( ballRange2 >> 1 ) - scrollX , 80 - ( boundsHeight >> 1 ) - scrollY2 , ballRange2 , boundsHeight , 0 , 360 ) ;

        for ( int colourJ=0 ; colourJ < 360 ; colourJ++ )
        {
            g.setColor ( 255 , 255 , 255 ) ;
        }
    }

    public void paintStanceMarkers ( Graphics g )
    {
        sprites2[12].drawFrame ( g , 23 , 10 , 68 , 0 ) ;
        sprites2[12].drawFrame ( g , 22 , 10 , 68 , 0 ) ;

        g.setColor ( 0 , 255 , 0 ) ;
        // Stance positions are scaled to a third before drawing. With the defaults, 54 gives y 54
        // (36 + 18) and 140 gives y 82 (36 + 46, using integer division).
        g.fillRect ( 10 , 36 + batsmanY / 3 , 3 , 3 ) ;
        g.fillRect ( 7 , 36 + bowlerY / 3 , 3 , 3 ) ;
    }

    public void paintBalls ( Graphics g )
    {
        fielders_length_ball=9;
        // Phase -1 draws only the first 9 of the 11 fielders.
        if ( cameraPhase == -1 )
            fielders_length_ball=9;
        else
            fielders_length_ball=11;

        for ( int ballI=0 ; ballI < fielders_length_ball ; ballI++ )
        {
            int fieldState = ( int ) fielder_xy[ballI][2] ;
            int fieldXOff = ( int ) fielder_xy[ballI][3] ;
            int fieldYOff = ( int ) fielder_xy[ballI][4] ;
            // A fielder in state 4 advances by its sprite step in fixed-point units before it is
            // placed, so the sprite is drawn at this frame's position.
            if ( fieldState == 4 )
            {
                fielder_xy[ballI][0] += fielders[ballI].getStepX() ;
                fielder_xy[ballI][1] += fielders[ballI].getStepY() ;
            }

            if ( fieldState == 5 )
            {
                // Fixed-point coordinates hold 12 fractional bits, so shifting right by 12 gives
                // pixels. For example, 40960 >> 12 is 10, and the camera offset is then
                // subtracted.
                barX = ( fielder_xy[ballI][0] >> 12 ) - cameraX ;
                // The bar sits 55 pixels above the fielder's position.
                barY = ( fielder_xy[ballI][1] >> 12 ) - cameraY - 45 -10 ;

                // barFill stops at 7, so the fill width stops at 28.
                if ( barFill < 7 )
                    barFill++ ;


                if ( gameMode == 1 )
                {

                    g.setColor ( 0 ) ;
                    g.drawRect ( barX , barY , 20 , 4 ) ;
                    g.setColor ( 0x9dff00 ) ;
                    g.fillRect ( barX + 1 , barY + 1 , barFill * 4 , 3 ) ;
                }
            }

            fielders[ballI].setX ( ( fielder_xy[ballI][0] >> 12 ) - cameraX ) ;
            fielders[ballI].setY (( fielder_xy[ballI][1] >> 12 ) - cameraY) ;
            fielders[ballI].paint ( g ) ;
        }
    }

    public void paintTimingBar ( Graphics g )
    {
        int strikeZoneX1 = 56;
        g.setColor ( 0 ) ;
        g.drawRect ( 4 , 36 , 120 , 10 ) ;

        g.setColor ( 0x00ff00 ) ;
        g.fillRect ( 5 , 38 , ballTravelTime , 6 ) ;

        g.setColor ( 0xffff00 ) ;
        g.fillRect ( strikeZoneX1 , 38 , 5 , 5 ) ;

        g.setColor ( 0xffffff ) ;
        // These markers use the edges computed in computeTiming. Painting before that call shows
        // the previous ball's bands.
        g.fillRect ( emptyPairs[0][0] , 40 , 2 , 2 ) ;

        g.setColor ( 0xff0000 ) ;
        g.fillRect ( emptyPairs[1][0] , 40 , 2 , 2 ) ;

        g.setColor ( 0xff0000 ) ;
        g.fillRect ( emptyPairs[1][1] , 40 , 2 , 2 ) ;

        g.setColor ( 0x0000ff ) ;
        g.fillRect ( emptyPairs[2][0] , 40 , 2 , 2 ) ;

        g.setColor ( 0x0000ff ) ;
        g.fillRect ( emptyPairs[2][1] , 40 , 2 , 2 ) ;

        g.setColor ( 0x00ffff ) ;
        g.fillRect ( emptyPairs[3][0] , 40 , 2 , 2 ) ;

        g.setColor ( 0x00ffff ) ;
        g.fillRect ( emptyPairs[3][1] , 40 , 2 , 2 ) ;
    }

    public void computeTiming()
    {
        // The band width grows with ballVariant, which updateSwing moves between 0 and 5. The
        // timing window therefore widens and narrows from one frame to the next.
        final int bandWidth =			LookupTables.stateTable[ballType][0] + ballVariant;
        final int strikeZoneX1 = 56;
        final int timingCursor=5;

        // timing band edges around the strike zone, widening outwards
        LookupTables.emptyPairs[0][0] = strikeZoneX1 - ( LookupTables.countTable[batsmanState] * bandWidth );
        LookupTables.emptyPairs[1][0] = LookupTables.emptyPairs[0][0] - ( bandWidth );
        LookupTables.emptyPairs[1][1] = LookupTables.emptyPairs[0][0] + ( bandWidth );
        LookupTables.emptyPairs[2][0] = LookupTables.emptyPairs[0][0] - ( bandWidth*2 );
        LookupTables.emptyPairs[2][1] = LookupTables.emptyPairs[0][0] + ( bandWidth*2 );
        LookupTables.emptyPairs[3][0] = LookupTables.emptyPairs[0][0] - ( bandWidth*3 );
        LookupTables.emptyPairs[3][1] = LookupTables.emptyPairs[0][0] + ( bandWidth*3 );

        // The cursor is ballTravelTime plus 5, and each branch takes a half-open band (low, high].
        // With bandWidth 6 and countTable giving 1, the centre is 50 and the edges are 32, 38, 44,
        // 56, 62 and 68: (32,38] gives 0, (38,44] gives 1, (44,56] gives 2, (56,62] gives 3, and
        // anything above 62 gives 4. A cursor at or below the lowest edge leaves ballRange
        // unchanged, which is -1 before the first scored ball.
        if (( ballTravelTime + timingCursor ) > ( LookupTables.emptyPairs[3][0] ) && ( ballTravelTime + timingCursor ) <= ( LookupTables.emptyPairs[2][0] ))
        {
            logDebug ( "VERY_EARLY" ) ;
            ballRange = 0;
        }
        else if (( ballTravelTime + timingCursor ) > ( LookupTables.emptyPairs[2][0] ) && ( ballTravelTime + timingCursor ) <= ( LookupTables.emptyPairs[1][0] ))
        {
            logDebug ( "EARLY_NICK" ) ;
            ballRange = 1;
        }
        else if (( ballTravelTime + timingCursor ) > ( LookupTables.emptyPairs[1][0] ) && ( ballTravelTime + timingCursor ) <= ( LookupTables.emptyPairs[1][1] ))
        {
            logDebug ( "PERFECT" ) ;
            ballRange = 2;
        }
        else if (( ballTravelTime + timingCursor ) > ( LookupTables.emptyPairs[1][1] ) && ( ballTravelTime + timingCursor ) <= ( LookupTables.emptyPairs[2][1] ))
        {
            logDebug ( "LATE_NICK" ) ;
            ballRange = 3;
        }
        else if (( ballTravelTime + timingCursor ) > ( LookupTables.emptyPairs[2][0] ) && ( ballTravelTime + timingCursor ) <= ( LookupTables.emptyPairs[3][1] ))
        {
            logDebug ( "VERY_LATE" ) ;
            ballRange = 4;
        }

        else if (( ballTravelTime + timingCursor ) > ( LookupTables.emptyPairs[3][1] ) )
        {
            logDebug ( "VERY_LATE $$$$$$" ) ;
            ballRange = 4;
        }
    }

    public int getBallType()
    {

        // Each batter side reads its own band of ballLength values: side 0 uses 0 to 2 and returns
        // 0 to 2, side 1 uses 6 to 8 and returns 6 to 8, and side 2 uses 3 to 5 and returns 3 to
        // 5. Any other length returns 0.
        int result=0;
        switch ( batterSide )
        {
            case 0 :

                if ( ballLength == 2 )
                {

                    if  (( ballData[2] == 1 ) ||  ( ballData[2] == 0 ))
                    {
                        result = 0;
                    }

                    else  result = 1;
                }
                if ( ballLength == 1 )
                {
                    if ( ballData[2] == 1 )
                    {
                        result = 0;
                    }
                    else
                    if ( ballData[2] == 0 )
                    {
                        result = 1;
                    }
                    else
                        result = 2;
                }

                if ( ballLength == 0 )
                {
                    if ( ballData[2] == 0 || ballData[2] == 1 )
                    {
                        result = 1;
                    }
                    else result = 2;

                    logDebug ( "  POOR_PACE_BALL  >>>>>> " ) ;
                }
                break;

            case 1 :

                // On the longest length, ballCount2 together with ballLength2 decides between the
                // lower result and the middle one. A ballData[2] other than 0 or 1 always gives
                // the middle one.
                if ( ballLength == 8 && ( ( ballLength2 ) == 6 || ( ballLength2 ) == 8 ) )
                {

                    if  (( ballData[2] == 1 ) ||  ( ballData[2] == 0 ))
                    {
                        if ( ballCount2 == 1  ) result = 6;
                        else
                        if (( ballCount2 == 0 ) &&( ballLength2 == 6 ))
                        {
                            result = 6;
                        }
                        else
                            if ((ballCount2 ==2) && ( ballLength2 == 8 ))
                            {
                                result = 6;
                            }
                            else
                                result = 7;

                    }
                    else
                        result = 7;

                }


                else
                if ( ballLength == 8 ) result = 7;

                if ( ballLength == 7 )
                {
                    if ( ballData[2] == 1 ) result = 6;
                    else
                        result = 7;
                }

                if ( ballLength == 6 )
                {
                    result = 8;
                }
                break;

            case 2 :

                // This mirrors side 1 with lengths 3 to 5 and results 3 to 5.
                if ( ballLength == 5 && ( ( ballLength2 ) == 3 || ( ballLength2 ) == 5 ) )
                {

                    if  (( ballData[2] == 1 ) ||  ( ballData[2] == 0 ))
                    {
                        if ( ballCount2 == 1  ) result = 3;
                        else
                        if (( ballCount2 == 0 ) &&( ballLength2 == 3 ))
                        {
                            result = 3;
                        }
                        else
                            if ((ballCount2 ==2) && ( ballLength2 == 5 ))
                            {
                                result = 3;
                            }
                            else
                                result = 4;
                    }
                    else
                        result = 4;
                }

                else
                if ( ballLength == 5 ) result = 4;
                if ( ballLength == 4 )
                {
                    if ( ballData[2] == 1 ) result = 3;
                    else
                        result = 4;
                }
                if ( ballLength == 3 )
                {
                    if ( ballData[2] == 1 ) result = 4;
                    else
                        result = 5;
                }
                break;
        }

        return result;
    }

    public int computeBallOutcome()
    {

        logDebug ( " calculateHitTime()  " ) ;

        int result=0;
        int batsmanType = ( int ) playerStats[ballIndex][1] ;
        int currentBatmanConfidence = getPaceBand() ;
        int  ballChar=getBallType();
        // This fires only while powerB is still 50 and the batsman's first stat is one of 78, 93
        // or 108. It forces ball character 2 and locks in the keeper edge.
        if (( powerB == 50 )&&(randomRange (0 , 1 ) == 1)
                && (( playerStats[ballIndex][0] == 78 ) ||
                ( playerStats[ballIndex][0] == 93 ) ||
                ( playerStats[ballIndex][0] == 108 )))
        {
            ballChar=2;
            keeperEdgeShot=true;
            keeperEdgeLocked=true;
        }
        logDebug ( " batsmanType " + batsmanType + "  BOWLER_TYPE  " + ballType + "  currentBatmanConfidence  " + currentBatmanConfidence + " ballChar  " + ballChar ) ;

        // Bowler types come in groups of three (0/3/6, 1/4/7 and 2/5/8). The first two groups
        // default to 1 and the last to 3, and each takes 2 on a zero roll.
        switch ( ballType )
        {
            case 0 :
            case 3 :
            case 6 :
                if ( randomRange ( 0 , 5 ) == 0 ) result=2;
                else
                    result=1;
                break;

            case 1 :
            case 4 :
            case 7 :
                if ( randomRange ( 0 , 4 ) == 0 ) result=2;
                else
                    result=1;
                break;

            case 2 :
            case 5 :
            case 8 :
                if ( randomRange ( 0 , 3 ) == 0 ) result=2;
                else
                    result=3;
                break;

        }

        // a good ball may be missed, more rarely at higher batsman skill
        switch ( batsmanSkill )
        {
            case 0 :
                if ( randomRange ( 0 , 8 ) == 0 )
                {
                    if (( ballChar == 0 ) ||( ballChar == 3 ) || ( ballChar == 6 ))
                    {
                        result = 0;
                        logDebug ( " GOOD BALL  MISS *** " ) ;
                    }
                }
                break;


            case 1 :
                if ( randomRange ( 0 , 8 ) == 0 )
                {
                    if (( ballChar == 0 ) ||( ballChar == 3 ) || ( ballChar == 6 ))
                    {
                        result = 0;
                        logDebug ( " GOOD BALL  MISS *** " ) ;
                    }
                }
                break;


            case 2 :
                if ( randomRange ( 0 , 10 ) == 0 )
                {
                    if (( ballChar == 0 ) ||( ballChar == 3 ) || ( ballChar == 6 ))
                    {
                        result = 0;
                        logDebug ( " GOOD BALL  MISS *** " ) ;
                    }
                }
                break;


        }

        // A miss is turned back into a 2 or a 3 when the batter side is 0 or 1, the batsman state
        // is 9 or 3, and ballData[2] is 2.
        if (  ( result == 0 ) && (  ( ( batterSide == 0 ) || ( batterSide == 1 ) )
                && (( batsmanState == 9 ) || ( batsmanState == 3 ) )
                ))
        {

            if ( ballData[2] == 2 )
            {
                if ( randomRange ( 0 ,  1 ) == 0 ) result = 3;
                else result = 2 ;
            }

        }

        // This block runs last, so a keeper edge overrides every roll above. Both branches set
        // powerB to 0, which keeps the check at the top from firing again until powerB is 50 once
        // more.
        if ( keeperEdgeShot )
        {

            if ( bonusAwardedA )
            {
                result = 3;
                bowlingMode = 0;
                crowdMode = 2;

                keeperEdgeShot = true;
                keeperEdgeLocked = true;
                powerB = 0;
                ballRange = 4;
                batsmanState = 3;

            }
            else
            {
                bowlingMode = 1;
                crowdMode = 0;

                keeperEdgeShot = true;
                keeperEdgeLocked = true;
                powerB = 0;
                batsmanState = 14;
                result = 2;
            }

        }

        return result;
    }
    public void applyBowlerBonus()
    {
        int ballChar=getBallType();
        int currentBatmanConfidence=getPaceBand();
        switch ( ballType )
        {
            // Later checks can overwrite the crowdMode and bowlingMode set by earlier ones, so the
            // order of these tests decides the result.
            case 0 :
            case 1 :

                if ( currentBatmanConfidence == 0 )
                {

                    if (  ( ballChar == 2 ) || ( ballChar == 1 ) )
                        if ( ballData[2] == 2 )
                        {
                            if ( randomRange ( 0,5 ) == 0 ) crowdMode= 0;
                            else crowdMode= 1;
                            bowlingMode=1;
                        }
                    if  ( ( ballChar == 0) &&  ( currentBatmanConfidence == 0) )
                    {
                        if ( randomRange ( 0,10 ) == 0 ) {crowdMode= 0;bowlingMode=1;}
                        else if ( randomRange ( 0,7 ) == 0 ){ crowdMode= 1;bowlingMode=1;}
                    }
                }


                if (  ( currentBatmanConfidence == 2 ) || ( currentBatmanConfidence == 1 ) )
                    if ( randomRange ( 0,3 ) == 0 )
                    {
                        if   ( ballChar == 2)
                        {
                            crowdMode=1;bowlingMode=1;
                        }
                    }

                if ( ballData[2] == 2 )
                    if (randomRange ( 0,10 ) == 0)
                    {
                        crowdMode=2;
                        bowlingMode=1;
                    }

                break;



            case 2 :
                if (  ( currentBatmanConfidence == 0 ) || ( currentBatmanConfidence == 1 ) )
                    if ( randomRange ( 0,3 ) == 0 )
                    {
                        if (    (  ballChar == 2) || (ballChar == 1)  )
                        {crowdMode=0;bowlingMode=1;}

                    }

                break;



            case 3 :
            case 4 :

                if ( currentBatmanConfidence == 0 )
                    if    (  ( ballChar == 8 ) ||   ( ballChar == 7 ))
                        if ( ballData[2] == 2 )
                        {
                            if (randomRange ( 0,1 ) == 0 ){ crowdMode=0;}
                            else crowdMode=1;
                            bowlingMode=1;
                        }

                if ( ballData[2] == 2 )
                {
                    if ( randomRange ( 0,6 ) == 0 ){  crowdMode= 2;bowlingMode=1; }
                    else
                        if (randomRange ( 0,5 ) == 0){  crowdMode=3;bowlingMode=1; }

                }
                break;


            case 5 :
                if (  ( currentBatmanConfidence == 0 ) || ( currentBatmanConfidence == 1 ) )
                    if    (  ( ballChar == 8 ) )
                    {crowdMode=0;bowlingMode=1;}
                break;



            case 6 :
            case 7 :
            case 8 :
                if (  ( currentBatmanConfidence == 0 ) || ( currentBatmanConfidence == 1 ) )
                    if ( ballData[2] == 2 )
                        if    (  ( ballChar == 5 ) ||  ( ballChar == 4 ))
                        {if (randomRange ( 0,1 ) == 0 ){crowdMode=0;bowlingMode=1; }
                        else
                            if ( randomRange ( 0,4 ) == 1 )
                            {crowdMode= 1; bowlingMode=1;}
                            logDebug ( "SIXER  SIXER  SIXER  SIXER  SIXER  " ) ;
                        }



                if (  currentBatmanConfidence == 2 )
                    if    (  ( ballChar == 5 ) ) {crowdMode=1; bowlingMode=1;
                    }

                break;
        }

        // Batsman states 11 and 12 cancel any bowling mode set above, which is why this test comes
        // last.
        if ( ( batsmanState == 12 ) || ( batsmanState == 11 ) )
        {
            bowlingMode=0;
        }

    }

    public void applyShotModifiers()
    {
        if ( gameMode == 0 )
        {
            // With gameMode 0, only the forced edge is checked and the lofted-shot rolls are
            // skipped. powerA must still be 50 and the ball state must match the pattern for this
            // ball.
            if ( canForceEdge() && ( powerA == 50 ) && ( ballStates[ballIndex][0] == LookupTables.ballPattern[ballCounter] )
                    && (( playerStats[ballIndex][0] == 78 ) ||
                    ( playerStats[ballIndex][0] == 93 ) ||
                    ( playerStats[ballIndex][0] == 108 )))
            {
                bowlingMode = 1;
                crowdMode = 0;
                edgeFlag = true;
                batsmanState = 15;
            }
            return;
        }
        // A zero in stat column 2 selects playLoftedShot, and any other value selects the
        // secondary shot.
        if ( playerStats[ballIndex][2] == 0 )
        {
            int currentBatmanConfidence = getPaceBand();
            switch ( batsmanSkill )
            {
                case 0 :
                    // The two checks need different pace bands, so at most one of them fires per
                    // call. Lengths 2, 5 and 8 never give the lofted shot in the first check.
                    if ( ( ( currentBatmanConfidence == 0 ) || ( currentBatmanConfidence == 1 ) ) && ( randomRange ( 0 , 4 ) == 0 )
                            && ( ballLength == 0 || ballLength == 1 || ballLength == 3 || ballLength == 4 || ballLength == 6 || ballLength == 7 ) )
                    {
                        bowlingMode = 1;
                        crowdMode = 0;
                        logTrace ( "  BATSMAN LOFTED TO SIX   R" ) ;
                        playLoftedShot();
                    }
                    if ( ( currentBatmanConfidence == 2 ) && ( randomRange ( 0 , 5 ) == 0 ) )
                    {
                        bowlingMode = 1;
                        if ( randomRange ( 0 , 1 ) == 0 ) crowdMode = 1;
                        else crowdMode = 2;
                        playLoftedShot();
                    }
                    break;

                case 1 :
                    if ( ( ( currentBatmanConfidence == 0 ) || ( currentBatmanConfidence == 1 ) ) && ( randomRange ( 0 , 4 ) == 0 )
                            && ( ballLength == 0 || ballLength == 1 || ballLength == 3 || ballLength == 4 || ballLength == 6 || ballLength == 7 ) )
                    {
                        bowlingMode = 1;
                        crowdMode = 0;
                        playLoftedShot();
                    }
                    if ( ( currentBatmanConfidence == 2 ) && ( randomRange ( 0 , 5 ) == 0 ) )
                    {
                        bowlingMode = 1;
                        if ( randomRange ( 0 , 1 ) == 0 ) crowdMode = 1;
                        else crowdMode = 2;
                        playLoftedShot();
                    }
                    break;

                case 2 :
                    if ( ( ( currentBatmanConfidence == 0 ) || ( currentBatmanConfidence == 1 ) ) && ( randomRange ( 0 , 4 ) == 0 )
                            && ( ballLength == 0 || ballLength == 1 || ballLength == 3 || ballLength == 4 || ballLength == 6 || ballLength == 7 ) )
                    {
                        bowlingMode = 1;
                        crowdMode = 0;
                        playLoftedShot();
                    }
                    if ( ( currentBatmanConfidence == 2 ) && ( randomRange ( 0 , 5 ) == 0 ) )
                    {
                        bowlingMode = 1;
                        if ( randomRange ( 0 , 1 ) == 0 ) crowdMode = 1;
                        else crowdMode = 2;
                        playLoftedShot();
                    }
                    break;
            }
        }
        else
        {
            int currentBatmanConfidence = getPaceBand();
            switch ( batsmanSkill )
            {
                case 0 :
                    if ( ( ( currentBatmanConfidence == 0 ) || ( currentBatmanConfidence == 1 ) ) && ( randomRange ( 0 , 4 ) == 0 )
                            && ( ballLength == 0 || ballLength == 1 || ballLength == 3 || ballLength == 4 || ballLength == 6 || ballLength == 7 ) )
                    {
                        bowlingMode = 1;
                        crowdMode = 0;
                        playLoftedShotSecondary();
                    }
                    if ( ( currentBatmanConfidence == 2 ) && ( randomRange ( 0 , 5 ) == 0 ) )
                    {
                        bowlingMode = 1;
                        crowdMode = 1;
                        playLoftedShotSecondary();
                    }
                    break;

                case 1 :
                    if ( ( ( currentBatmanConfidence == 0 ) || ( currentBatmanConfidence == 1 ) ) && ( randomRange ( 0 , 4 ) == 0 )
                            && ( ballLength == 0 || ballLength == 1 || ballLength == 3 || ballLength == 4 || ballLength == 6 || ballLength == 7 ) )
                    {
                        bowlingMode = 1;
                        crowdMode = 0;
                        playLoftedShotSecondary();
                    }
                    if ( ( currentBatmanConfidence == 2 ) && ( randomRange ( 0 , 5 ) == 0 ) )
                    {
                        bowlingMode = 1;
                        crowdMode = 1;
                        playLoftedShotSecondary();
                    }
                    break;

                case 2 :
                    if ( ( ( currentBatmanConfidence == 0 ) || ( currentBatmanConfidence == 1 ) ) && ( randomRange ( 0 , 4 ) == 0 )
                            && ( ballLength == 0 || ballLength == 1 || ballLength == 3 || ballLength == 4 || ballLength == 6 || ballLength == 7 ) )
                    {
                        bowlingMode = 1;
                        crowdMode = 0;
                        playLoftedShotSecondary();
                    }
                    if ( ( currentBatmanConfidence == 2 ) && ( randomRange ( 0 , 5 ) == 0 ) )
                    {
                        bowlingMode = 1;
                        crowdMode = 1;
                        playLoftedShotSecondary();
                    }
                    break;
            }
        }
    }


    public boolean isCaughtOut()
    {
        int ballChar=getBallType();
        int currentBatmanConfidence=getPaceBand();
        // Stat column 1 selects the catch odds, and each batter side draws its own roll. Values
        // outside 0 to 2 never give a catch.
        switch ( playerStats[ballIndex][1] )
        {
            case 0 :

                if ( batterSide == 0 )
                {
                    short som = randomRange ( 0 , 5 ) ;
                    if (( currentBatmanConfidence == 2 ) || ( currentBatmanConfidence == 1 ) )
                        if ( ballData[2] == 1 )
                            if (( ballLength2 == 2 ) || ( ballLength2 == 0 ) )
                                if ( som == 0 )
                                {
                                    logDebug ( "  WICKET  KEEPER  CATCH  OUT $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$" ) ;
                                    return true;
                                }
                }

                if ( batterSide == 2 )
                {
                    short som = randomRange ( 0 , 5 ) ;
                    if ( currentBatmanConfidence == 2 )
                        if (( ballLength2 == 5 ) || ( ballLength2 == 3 ) )
                            if ( som == 0 ) return true;
                }

                if ( batterSide == 1 )
                {
                    short som = randomRange ( 0 , 5 ) ;
                    if (( currentBatmanConfidence == 2 ) || ( currentBatmanConfidence == 1 ) )
                        if ( ballData[2] == 1 )
                            if (( ballLength2 == 8 ) || ( ballLength2 == 6 ) )
                                if ( som == 0 )
                                {
                                    return true;
                                }
                }
                break;



            case 1 :

                if ( batterSide == 0 )
                {
                    short som = randomRange ( 0 , 3 ) ;
                    if (( currentBatmanConfidence == 2 ) || ( currentBatmanConfidence == 1 ) )
                        if ( ! ( ( ballLength2 == 2 ) || ( ballLength2 == 0 ) ) ) ;
                    else
                        if ( som == 1 ) return true;
                }

                if ( batterSide == 2 )
                {
                    short som = randomRange ( 0 , 3 ) ;
                    if (( currentBatmanConfidence == 2 ) || ( currentBatmanConfidence == 1 ) )
                        if (( ballLength2 == 5 ) || ( ballLength2 == 3 ) )
                            if ( som == 1 ) return true;
                }

                if ( batterSide == 1 )
                {
                    short som = randomRange ( 0 , 3 ) ;
                    if (( currentBatmanConfidence == 2 ) || ( currentBatmanConfidence == 1 ) )
                        if (( ballLength2 == 8 ) || ( ballLength2 == 6 ) )
                            if ( som == 1 )
                            {
                                return true;
                            }
                }
                break;



            case 2 :

                if ( batterSide == 0 )
                {
                    short som = randomRange ( 0 , 2 ) ;
                    if (( currentBatmanConfidence == 2 ) || ( currentBatmanConfidence == 1 ) )
                        if ( ! ( ( ballLength2 == 2 ) || ( ballLength2 == 0 ) ) ) ;
                    else
                        if ( som == 1 ) return true;

                }

                if ( batterSide == 2 )
                {
                    short som = randomRange ( 0 , 2 ) ;
                    if (( currentBatmanConfidence == 2 ) || ( currentBatmanConfidence == 1 ) )
                        if (( ballLength2 == 5 ) || ( ballLength2 == 3 ) )
                            if ( som == 1 ) return true;
                }

                if ( batterSide == 1 )
                {
                    short som = randomRange ( 0 , 2 ) ;
                    if (( currentBatmanConfidence == 2 ) || ( currentBatmanConfidence == 1 ) )
                        if (( ballLength2 == 8 ) || ( ballLength2 == 6 ) )
                            if ( som == 1 )
                            {
                                return true;
                            }
                }
                break;

        }
        return false;
    }
    public  void updateSwing()
    {

        // ballVariant runs from 0 up to 5 and back, one step every second call, so it takes 10
        // calls to go from 0 to 5. A value above 5 while rising is left unchanged.
        if (ballVariant<5 && swingFalling==false)
        {
            swingTick++;
            if (swingTick%2==0)
            {swingTick=0;
                ballVariant++;	}

            if (ballVariant==5)
                swingFalling=true;
        }
        else
        if (swingFalling)
        {	swingTick++;
            if (swingTick%2==0)
            {swingTick=0;
                ballVariant--;}

            if (ballVariant==0)
                swingFalling=false;
        }
    }
    public void updateBounce()
    {
        // spinValue climbs by 4 every second call up to eight times the table value, then falls
        // back to 0. For a table value of 2, the peak is 16 and is reached after 8 calls. The
        // equality tests assume it starts at a multiple of 4.
        if (spinValue<stateTable[ballType][4]*8 &&  bounceFalling==false) {
            bounceTick++;
            if (bounceTick % 2 == 0) {
                bounceTick = 0;
                spinValue += 4;
            }
            if (spinValue == stateTable[ballType][4]*8)
                bounceFalling = true;
        }
        else if (bounceFalling) {
            bounceTick++;
            if (bounceTick % 2 == 0) {
                bounceTick = 0;
                spinValue -= 4;
            }
            if (spinValue == 0)
                bounceFalling = false;

        }
    }
}
