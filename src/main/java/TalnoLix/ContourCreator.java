/*
 * Builds an outline image from a pixel grid with three value planes by marking pixels black on a
 * white canvas wherever values jump sharply between nearby pixels. Analyzer and AnalyzerV2 both
 * read the sizes from plane 3 of the input and allocate a result of the same layout filled with
 * 255. Each then sweeps once along rows and once along columns. Analyzer decides each edge through
 * repeated ContourFinder calls, which compare two offset pixels in all three planes. AnalyzerV2
 * inlines that comparison and then checks the lines on either side of the step. The shown code
 * never writes to the input.
 */
package TalnoLix;

public class ContourCreator {
    /**
     * Returns a new image in which planes 0 to 2 of a cell are set to 0 when the step to the next
     * pixel along x (first pass) or along y (second pass) rises or falls past avvikelse, and
     * nearby lines confirm it; every other cell up to x1,y1 stays 255.
     */
    public int[][][] Analyzer(final int[][][] orgbild, int avvikelse)
    {
        int t = 0, x = 0, y = 0;
        int x1=orgbild[3][1][0];
        int y1=orgbild[3][0][1];
        // The sizes come from plane 3 of the input: cell [1][0] holds the x size and [0][1] the y
        // size. The result is two larger each way, so its indices run from 0 to x1+1 and from 0 to
        // y1+1.
        int[][][] bild = new int[4][x1+2][y1+2];
        bild[3][1][0]=orgbild[3][1][0];
        bild[3][0][1]=orgbild[3][0][1];
        boolean p1b=false;
        boolean p2b=false;
        
        // Both loops run up to and including the stored sizes, so every cell from 0 to x1 and 0 to
        // y1 in planes 0 to 2 starts white at 255.
        for(y=0;y<=bild[3][0][1];y++)
        {
            for(x=0;x<=bild[3][1][0];x++)
            {
                bild[0][x][y]=255;
                bild[1][x][y]=255;
                bild[2][x][y]=255;
            }
        }
        // The inner loop has no initializer, so x is set here for the first row only; that row
        // starts at 3, while the reset after each row makes later rows start at 4.
        x=3;
        for(y=3;y<y1-4;y++)
        {
            for(;x<x1-5;x++)
            {
                // Rising test: the pixel at x+1 must exceed the one at x, and in rows y+1, y-1 and
                // y+2 the pixel at x+2 must exceed the one at x-2, each judged by ContourFinder
                // with sign true.
                if(ContourFinder(orgbild,x,y,avvikelse,0,1,0,0,true)&&
                        ContourFinder(orgbild,x,y,avvikelse,-2,2,1,1,true)&&
                        ContourFinder(orgbild,x,y,avvikelse,-2,2,-1,-1,true)&&
                        ContourFinder(orgbild,x,y,avvikelse,-2,2,2,2,true))
                {
                    // If row y-2 also shows the step, the edge sits at x. Otherwise a wider
                    // pattern is tried, comparing x with x+3 in row y and x-1 with x+4 in rows
                    // y+1, y-1, y+2 and y-2, which places the edge at x+1.
                    if(ContourFinder(orgbild,x,y,avvikelse,-2,2,-2,-2,true))
                        p1b=true;
                    else if((ContourFinder(orgbild,x,y,avvikelse,0,3,0,0,true))&&
                        (ContourFinder(orgbild,x,y,avvikelse,-1,4,1,1,true))&&
                        (ContourFinder(orgbild,x,y,avvikelse,-1,4,-1,-1,true))&&
                        (ContourFinder(orgbild,x,y,avvikelse,-1,4,2,2,true))&&
                        (ContourFinder(orgbild,x,y,avvikelse,-1,4,-2,-2,true)))
                        p2b=true;
                }
                // Each flag is cleared once used, so a hit never carries over into the falling
                // test or the next x.
                if(p1b)
                {
                    bild[0][x][y]=0;
                    bild[1][x][y]=0;
                    bild[2][x][y]=0;
                    p1b=false;
                }
                else if(p2b)
                {
                    bild[0][x+1][y]=0;
                    bild[1][x+1][y]=0;
                    bild[2][x+1][y]=0;
                    p2b=false;
                    // With the loop's own increment, the next x tested is three further on: a hit
                    // at x=10 marks 11 and resumes at 13, while the falling test below already
                    // runs at the advanced x, here 12.
                    x+=2;
                }
                
                // Falling test with the same offsets but sign false, so the pixel at the first
                // offset must exceed the one at the second. Both tests run for each x, and a
                // rising mark may be followed by a falling one.
                if(ContourFinder(orgbild,x,y,avvikelse,0,1,0,0,false)&& 
                    ContourFinder(orgbild,x,y,avvikelse,-2,2,1,1,false)&& 
                    ContourFinder(orgbild,x,y,avvikelse,-2,2,-1,-1, false)&&
                    ContourFinder(orgbild,x,y,avvikelse,-2,2,2,2,false))
                {
                    // The wide falling pattern compares x with x+4 in row y, where the rising one
                    // compares x with x+3; the other rows use x-1 against x+4 in both.
                    if(ContourFinder(orgbild,x,y,avvikelse,-2,2,-2,-2,false))
                        p1b=true;
                    else if((ContourFinder(orgbild,x,y,avvikelse,0,4,0,0,false))&&
                        (ContourFinder(orgbild,x,y,avvikelse,-1,4,1,1,false))&&
                        (ContourFinder(orgbild,x,y,avvikelse,-1,4,-1,-1,false))&&
                        (ContourFinder(orgbild,x,y,avvikelse,-1,4,2,2,false))&&
                        (ContourFinder(orgbild,x,y,avvikelse,-1,4,-2,-2,false)))
                        p2b=true;
                }
                if(p1b)
                {
                    bild[0][x][y]=0;
                    bild[1][x][y]=0;
                    bild[2][x][y]=0;
                    p1b=false;
                }
                else if(p2b)
                {
                    bild[0][x+1][y]=0;
                    bild[1][x+1][y]=0;
                    bild[2][x+1][y]=0;
                    p2b=false;
                    x+=2;
                }
                
                
            }
            // The inner loop has no initializer, so without this reset every row after the first
            // would begin at the end value and be skipped.
            x=4;
        }
        // Column pass: the same scheme with x and y swapped, stepping y down each column from 4,
        // comparing y with y+1 and, in columns x+1, x-1 and x+2, comparing y-2 with y+2.
        x=4;
        y=4;
        for(;x<x1-4;x++)
        {
            for(;y<y1-4;y++)
            {
                if(ContourFinder(orgbild,x,y,avvikelse,0,0,0,1,true)&&
                        ContourFinder(orgbild,x,y,avvikelse,1,1,-2,2,true)&&
                        ContourFinder(orgbild,x,y,avvikelse,-1,-1,-2,2,true)&&
                        ContourFinder(orgbild,x,y,avvikelse,2,2,-2,2,true))
                {
                    // Column x-2 confirms an edge at y. Otherwise the wide rising pattern compares
                    // y with y+4 in column x and y-1 with y+4 in columns x±1, x+2 and x-2, putting
                    // the edge at y+1.
                    if(ContourFinder(orgbild,x,y,avvikelse,-2,-2,-2,2,true))
                        p1b=true;
                    else if(ContourFinder(orgbild,x,y,avvikelse,0,0,0,4,true)&&
                        (ContourFinder(orgbild,x,y,avvikelse,1,1,-1,4,true))&&
                        ((ContourFinder(orgbild,x,y,avvikelse,-1,-1,-1,4,true)))&&
                        ((ContourFinder(orgbild,x,y,avvikelse,2,2,-1,4,true)))&&
                        ((ContourFinder(orgbild,x,y,avvikelse,-2,-2,-1,4,true))))
                        p2b=true;
                }
                if(p1b)
                {
                    bild[0][x][y]=0;
                    bild[1][x][y]=0;
                    bild[2][x][y]=0;
                    p1b=false;
                }
                else if(p2b)
                {
                    bild[0][x][y+1]=0;
                    bild[1][x][y+1]=0;
                    bild[2][x][y+1]=0;
                    p2b=false;
                    // As in the row pass, y moves past the marked cell, so the next y tested is
                    // three further on.
                    y+=2;
                }
                
                // The falling column test mirrors the rising one, but its wide pattern reaches
                // only to y+3, where the rising one reaches y+4.
                if(ContourFinder(orgbild,x,y,avvikelse,0,0,0,1,false)&& 
                    ContourFinder(orgbild,x,y,avvikelse,1,1,-2,2,false)&& 
                    ContourFinder(orgbild,x,y,avvikelse,-1,-1,-2,2,false)&&
                    ContourFinder(orgbild,x,y,avvikelse,2,2,-2,2,false))
                {
                    if(ContourFinder(orgbild,x,y,avvikelse,-2,-2,-2,2,false))
                        p1b=true;
                    else if((ContourFinder(orgbild,x,y,avvikelse,0,0,0,3,false))&&
                        (ContourFinder(orgbild,x,y,avvikelse,1,1,-1,3,false))&&
                        ((ContourFinder(orgbild,x,y,avvikelse,-1,-1,-1,3,false)))&&
                        ((ContourFinder(orgbild,x,y,avvikelse,2,2,-1,3,false)))&&
                        ((ContourFinder(orgbild,x,y,avvikelse,-2,-2,-1,3,false))))
                        p2b=true;
                }
                if(p1b)
                {
                    bild[0][x][y]=0;
                    bild[1][x][y]=0;
                    bild[2][x][y]=0;
                    p1b=false;
                }
                else if(p2b)
                {
                    bild[0][x][y+1]=0;
                    bild[1][x][y+1]=0;
                    bild[2][x][y+1]=0;
                    p2b=false;
                    y+=2;
                }
            }
            // y must be reset for each column for the same reason x is reset in the row pass.
            y=4;
        }
        
        // The result keeps the sizes in the same plane 3 cells as the input, so it has the layout
        // both analyzers read.
        bild[3][1][0]=orgbild[3][1][0];
        bild[3][0][1]=orgbild[3][0][1];
        return bild;
    }
    
    /**
     * Row and column passes as in Analyzer, but the edge test is inlined: after a step between
     * neighbours past the threshold, both flanking lines must contain a step in the same
     * direction. Cells beside the scanned area are set to 254 rather than left at 255.
     */
    public int[][][] AnalyzerV2(final int[][][] orgbild, final int avvikelse)
    {
        // p1 interleaves the two compared pixels by plane, with the first pixel at even indices
        // and the second at odd ones; p2 and p3 hold five pixels of one plane from the flanking
        // lines.
        int[] p1 = new int[6];
        int[] p2 = new int[5];
        int[] p3 = new int[5];
        int t = 0, x = 0, y = 0;
        int x1=orgbild[3][1][0];
        int y1=orgbild[3][0][1];
        int pt=0;
        int[][][] bild = new int[4][x1+2][y1+2];
        bild[3][1][0]=orgbild[3][1][0];
        bild[3][0][1]=orgbild[3][0][1];
        boolean p2b=true;
        boolean p3b=true;
        
        for(y=0;y<=bild[3][0][1];y++)
        {
            for(x=0;x<=bild[3][1][0];x++)
            {
                bild[0][x][y]=255;
                bild[1][x][y]=255;
                bild[2][x][y]=255;
            }
        }
        x=2;
        // Row pass: x runs from 2 to x1-3 and y from 2 to y1-3, so reads two pixels to either side
        // stay within 0 to x1 and 0 to y1.
        for(y=2;y<y1-2;y++)
        {
            for(;x<x1-2;x++)
            {
                p1[0]=orgbild[0][x][y];
                p1[1]=orgbild[0][x+1][y];
                p1[2]=orgbild[1][x][y];
                p1[3]=orgbild[1][x+1][y];
                p1[4]=orgbild[2][x][y];
                p1[5]=orgbild[2][x+1][y];
                // This is the same rule as ContourFinder with sign true. With avvikelse 10, values
                // (100,100,100) at x and (115,105,130) at x+1 fail the all-planes rule at 105 but
                // pass the single-plane rule, since 130 is above 120.
                if((p1[0]+avvikelse<p1[1]&&
                    p1[2]+avvikelse<p1[3]&&
                    p1[4]+avvikelse<p1[5])|| 
                    p1[0]+avvikelse*2<p1[1]||
                    p1[2]+avvikelse*2<p1[3]||
                    p1[4]+avvikelse*2<p1[5])
                {
                    p2b=true;
                    p3b=true;
                    // Checks one plane at a time and stops at the first plane where either
                    // flanking row lacks a step, so the cell is marked only if all three planes
                    // pass for both row y+1 and row y-1.
                    for(pt=0;pt<3&&p2b&&p3b;pt++)
                    {
                        p2[0]=orgbild[pt][x-2][y+1];
                        p2[1]=orgbild[pt][x-1][y+1];
                        p2[2]=orgbild[pt][x][y+1];
                        p2[3]=orgbild[pt][x+1][y+1];
                        p2[4]=orgbild[pt][x+2][y+1];
                        p3[0]=orgbild[pt][x-2][y-1];
                        p3[1]=orgbild[pt][x-1][y-1];
                        p3[2]=orgbild[pt][x][y-1];
                        p3[3]=orgbild[pt][x+1][y-1];
                        p3[4]=orgbild[pt][x+2][y-1];
                        // A row counts as stepping when at least one of the three steps from x-2
                        // to x+1 rises by more than avvikelse. For example, 50, 55, 58, 80 with
                        // avvikelse 10 passes because 68 is below 80.
                        if(p2[0]+avvikelse>=p2[1]&&
                                p2[1]+avvikelse>=p2[2]&&
                                p2[2]+avvikelse>=p2[3])
                            p2b=false;
                        else
                            p2b=true;
                        if(p3[0]+avvikelse>=p3[1]&&
                                p3[1]+avvikelse>=p3[2]&&
                                p3[2]+avvikelse>=p3[3])
                            p3b=false;
                        else
                            p3b=true;
                    }
                    if(p2b&&p3b)
                    {
                        bild[0][x][y]=0;
                        bild[1][x][y]=0;
                        bild[2][x][y]=0;
                    }
                }
                
                // The falling test reuses the same p1, so one cell can be marked by either block.
                if((p1[0]-avvikelse>p1[1]&&
                    p1[2]-avvikelse>p1[3]&&
                    p1[4]-avvikelse>p1[5])|| 
                    p1[0]-avvikelse*2>p1[1]||
                    p1[2]-avvikelse*2>p1[3]||
                    p1[4]-avvikelse*2>p1[5])
                {
                    p2b=true;
                    p3b=true;
                    for(pt=0;pt<3&&p2b&&p3b;pt++)
                    {
                        p2[0]=orgbild[pt][x-2][y+1];
                        p2[1]=orgbild[pt][x-1][y+1];
                        p2[2]=orgbild[pt][x][y+1];
                        p2[3]=orgbild[pt][x+1][y+1];
                        p2[4]=orgbild[pt][x+2][y+1];
                        p3[0]=orgbild[pt][x-2][y-1];
                        p3[1]=orgbild[pt][x-1][y-1];
                        p3[2]=orgbild[pt][x][y-1];
                        p3[3]=orgbild[pt][x+1][y-1];
                        p3[4]=orgbild[pt][x+2][y-1];
                        // Here a flanking row passes when one of its steps from x-2 to x+1 falls
                        // by more than avvikelse.
                        if(p2[0]-avvikelse<=p2[1]&&
                                p2[1]-avvikelse<=p2[2]&&
                                p2[2]-avvikelse<=p2[3])
                            p2b=false;
                        else
                            p2b=true;
                        if(p3[0]-avvikelse<=p3[1]&&
                                p3[1]-avvikelse<=p3[2]&&
                                p3[2]-avvikelse<=p3[3])
                            p3b=false;
                        else
                            p3b=true;
                    }
                    if(p2b&&p3b)
                    {
                        bild[0][x][y]=0;
                        bild[1][x][y]=0;
                        bild[2][x][y]=0;
                    }
                }
                // At the last x the three cells to its right become 254, and at the first x the
                // two to its left do, setting unscanned side columns apart from the 255 fill.
                // Neither pass writes the corner blocks, so they stay 255.
                if(x==x1-3)
                {
                    bild[0][x+1][y]=254;
                    bild[1][x+1][y]=254;
                    bild[2][x+1][y]=254;
                    bild[0][x+2][y]=254;
                    bild[1][x+2][y]=254;
                    bild[2][x+2][y]=254;
                    bild[0][x+3][y]=254;
                    bild[1][x+3][y]=254;
                    bild[2][x+3][y]=254;
                }
                else if (x==2)
                {
                    bild[0][x-1][y]=254;
                    bild[1][x-1][y]=254;
                    bild[2][x-1][y]=254;
                    bild[0][x-2][y]=254;
                    bild[1][x-2][y]=254;
                    bild[2][x-2][y]=254;
                }
            }
            // x is reset because the inner loop has no initializer.
            x=2;
        }
        
        x=2;
        y=2;
        // Column pass with the same ranges, comparing each pixel with the one at y+1 and checking
        // columns x-1 and x+1 over rows y-2 to y+1.
        for(;x<x1-2;x++)
        {
            for(;y<y1-2;y++)
            {
                p1[0]=orgbild[0][x][y];
                p1[1]=orgbild[0][x][y+1];
                p1[2]=orgbild[1][x][y];
                p1[3]=orgbild[1][x][y+1];
                p1[4]=orgbild[2][x][y];
                p1[5]=orgbild[2][x][y+1];
                if((p1[0]+avvikelse<p1[1]&&
                    p1[2]+avvikelse<p1[3]&&
                    p1[4]+avvikelse<p1[5])|| 
                    p1[0]+2*avvikelse<p1[1]||
                    p1[2]+2*avvikelse<p1[3]||
                    p1[4]+2*avvikelse<p1[5])
                {
                    p2b=true;
                    p3b=true;
                    for(pt=0;pt<3&&p2b&&p3b;pt++)
                    {
                        p2[0]=orgbild[pt][x-1][y-2];
                        p2[1]=orgbild[pt][x-1][y-1];
                        p2[2]=orgbild[pt][x-1][y];
                        p2[3]=orgbild[pt][x-1][y+1];
                        p2[4]=orgbild[pt][x-1][y+2];
                        p3[0]=orgbild[pt][x+1][y-2];
                        p3[1]=orgbild[pt][x+1][y-1];
                        p3[2]=orgbild[pt][x+1][y];
                        p3[3]=orgbild[pt][x+1][y+1];
                        p3[4]=orgbild[pt][x+2][y+2];
                        if(p2[0]+avvikelse>=p2[1]&&
                                p2[1]+avvikelse>=p2[2]&&
                                p2[2]+avvikelse>=p2[3])
                            p2b=false;
                        else
                            p2b=true;
                        if(p3[0]+avvikelse>=p3[1]&&
                                p3[1]+avvikelse>=p3[2]&&
                                p3[2]+avvikelse>=p3[3])
                            p3b=false;
                        else
                            p3b=true;
                    }
                    if(p2b&&p3b)
                    {
                        bild[0][x][y]=0;
                        bild[1][x][y]=0;
                        bild[2][x][y]=0;
                    }
                }
                
                if((p1[0]-avvikelse>p1[1]&&
                    p1[2]-avvikelse>p1[3]&&
                    p1[4]-avvikelse>p1[5])|| 
                    p1[0]-2*avvikelse>p1[1]||
                    p1[2]-2*avvikelse>p1[3]||
                    p1[4]-2*avvikelse>p1[5])
                {
                    p2b=true;
                    p3b=true;
                    for(pt=0;pt<3&&p2b&&p3b;pt++)
                    {
                        p2[0]=orgbild[pt][x-1][y-2];
                        p2[1]=orgbild[pt][x-1][y-1];
                        p2[2]=orgbild[pt][x-1][y];
                        p2[3]=orgbild[pt][x-1][y+1];
                        p2[4]=orgbild[pt][x-1][y+2];
                        p3[0]=orgbild[pt][x+1][y-2];
                        p3[1]=orgbild[pt][x+1][y-1];
                        p3[2]=orgbild[pt][x+1][y];
                        p3[3]=orgbild[pt][x+1][y+1];
                        p3[4]=orgbild[pt][x+2][y+2];
                        if(p2[0]-avvikelse<=p2[1]&&
                                p2[1]-avvikelse<=p2[2]&&
                                p2[2]-avvikelse<=p2[3])
                            p2b=false;
                        else
                            p2b=true;
                        if(p3[0]-avvikelse<=p3[1]&&
                                p3[1]-avvikelse<=p3[2]&&
                                p3[2]-avvikelse<=p3[3])
                            p3b=false;
                        else
                            p3b=true;
                    }
                    if(p2b&&p3b)
                    {
                        bild[0][x][y]=0;
                        bild[1][x][y]=0;
                        bild[2][x][y]=0;
                    }
                }
                // Mirrors the row border: for each scanned column, rows y1-2 to y1 and rows 0 and
                // 1 are set to 254.
                if(y==y1-3)
                {
                    bild[0][x][y+1]=254;
                    bild[1][x][y+1]=254;
                    bild[2][x][y+1]=254;
                    bild[0][x][y+2]=254;
                    bild[1][x][y+2]=254;
                    bild[2][x][y+2]=254;
                    bild[0][x][y+3]=254;
                    bild[1][x][y+3]=254;
                    bild[2][x][y+3]=254;
                }
                else if (y==2)
                {
                    bild[0][x][y-1]=254;
                    bild[1][x][y-1]=254;
                    bild[2][x][y-1]=254;
                    bild[0][x][y-2]=254;
                    bild[1][x][y-2]=254;
                    bild[2][x][y-2]=254;
                }
            }
            y=2;
        }
        
        
        bild[3][1][0]=orgbild[3][1][0];
        bild[3][0][1]=orgbild[3][0][1];
        return bild;
    }
    
    
    
    /**
     * Compares the pixel at (x+xLoc1, y+yLoc1) with the one at (x+xLoc2, y+yLoc2) in planes 0 to
     * 2. With sign true it returns true when the second pixel exceeds the first by more than
     * avvikelse in all three planes, or by more than twice avvikelse in any one plane; with sign
     * false the first must exceed the second in the same way.
     */
    public boolean ContourFinder(int[][][] orgbild, int x, int y, int avvikelse, int xLoc1, int xLoc2, int yLoc1, int yLoc2,boolean sign)
    {
        int[] p1 = new int[6];
        boolean p1b=false;
        int xPos1=x+xLoc1;
        int xPos2=x+xLoc2;
        int yPos1=y+yLoc1;
        int yPos2=y+yLoc2;
        p1[0]=orgbild[0][xPos1][yPos1];
        p1[1]=orgbild[0][xPos2][yPos2];
        p1[2]=orgbild[1][xPos1][yPos1];
        p1[3]=orgbild[1][xPos2][yPos2];
        p1[4]=orgbild[2][xPos1][yPos1];
        p1[5]=orgbild[2][xPos2][yPos2];
        // With avvikelse 10 and sign false, first (200,200,200) against second (195,150,198): the
        // all-planes rule fails at 195, but 180 exceeds 150, so the result is true.
        if(sign)
        {
            if((p1[0]+avvikelse<p1[1]&&
                    p1[2]+avvikelse<p1[3]&&
                    p1[4]+avvikelse<p1[5])||
            p1[0]+2*avvikelse<p1[1]||
            p1[2]+2*avvikelse<p1[3]||
            p1[4]+2*avvikelse<p1[5])
                p1b=true;
        }
        else
        {
            if((p1[0]-avvikelse>p1[1]&&
                    p1[2]-avvikelse>p1[3]&&
                    p1[4]-avvikelse>p1[5])||
            p1[0]-2*avvikelse>p1[1]||
            p1[2]-2*avvikelse>p1[3]||
            p1[4]-2*avvikelse>p1[5])
                p1b=true;
        }
        return p1b;
        
    }
}
