/*
 * Detects edges and separates text from background in images held as int[4][x][y] arrays, where
 * planes 0 to 2 carry colour samples and plane 3 carries the width at [1][0] and the height at
 * [0][1]. Most methods read such an array and return a new one in the same layout, copying those
 * two size cells across so the result can be passed on the same way. AnalyzerStrPresent returns
 * edge strengths that Combine turns into colours painted onto the original array. ContourFinder
 * tests a single pixel pair, and ColourIntensity works on a BufferedImage instead. The class has
 * no fields, so calls share no state and need no order.
 */
package TalnoLix;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

public class vAnalyzer {

    /**
     * Marks a pixel black (0 in planes 0 to 2) when a step between it and its right or lower
     * neighbour is also found in both rows, or both columns, beside it for every colour plane.
     * Everything else stays 255, and the outer two or three rows and columns of the scanned area
     * are set to 254.
     */
    public int[][][] AnalyzerV2_(int[][][] orgbild, int avvikelse) throws Exception {

        int x;
        int y;
        int t;
        int x1;
        int y1;
        int pt;

        // cur holds one pair per plane: [0], [2] and [4] are the pixel at x, and [1], [3] and [5]
        // are its neighbour. below and above hold five samples of a neighbouring row or column.
        int[] cur = new int[6];
        int[] below = new int[5];
        int[] above = new int[5];

        t = 0;
        x = 0;
        y = 0;
        // Width and height come from plane 3 of the input, so the input planes must be at least
        // that large in x and y.
        x1 = orgbild[3][1][0];
        y1 = orgbild[3][0][1];
        pt = 0;
        int[][][] bild = new int[4][x1 + 2][y1 + 2];     //så att vi inte får index out of boundary

        bild[3][1][0] = orgbild[3][1][0];
        bild[3][0][1] = orgbild[3][0][1];

        boolean belowFlag = true;
        boolean aboveFlag = true;

        // The inclusive range 0..x1 by 0..y1 fits because the result is x1+2 by y1+2.
        for (y = 0; y <= y1; y++) {
            for (x = 0; x <= x1; x++) {
                for (t = 0; t < 3; t++) {
                    bild[t][x][y] = 255;
                }
            }
        }

        // The scan starts at 2 and stops before x1-2 because the neighbour rows are read from x-2
        // to x+2.
        for (y = 2; y < y1 - 2; y++) {
            for (x = 2; x < x1 - 2; x++) {

                // A rise counts when all three planes grow by more than avvikelse, or when any
                // single plane grows by more than twice it. For example, with avvikelse 10, red
                // 100 to 125 passes on its own because 120 < 125, while 100 to 115 needs green and
                // blue to rise by more than 10 as well.
                cur[0] = orgbild[0][x][y];
                cur[1] = orgbild[0][x + 1][y];

                cur[2] = orgbild[1][x][y];
                cur[3] = orgbild[1][x + 1][y];

                cur[4] = orgbild[2][x][y];
                cur[5] = orgbild[2][x + 1][y];

                // Now check for any nudge upwards

                if ((cur[0] + avvikelse < cur[1] && cur[2] + avvikelse < cur[3] && cur[4] + avvikelse < cur[5])
                        || (cur[0] + 2 * avvikelse < cur[1])
                        || (cur[2] + 2 * avvikelse < cur[3])
                        || (cur[4] + 2 * avvikelse < cur[5])) {

                    // Both flags start true so the confirming loop runs at least once.
                    belowFlag = true;
                    aboveFlag = true;

                    pt = 0;

                    // The loop checks one plane per pass and stops as soon as either flag turns
                    // false. A pixel is therefore marked only when every plane confirms both
                    // neighbouring rows.
                    for (pt = 0; (pt < 3) && (belowFlag) && (aboveFlag); pt++) {

                        // Row y+1 is sampled from x-2 to x+2, and row y-1 the same way below. The
                        // tests compare entries 0 to 3.
                        below[0] = orgbild[pt][x - 2][y + 1];
                        below[1] = orgbild[pt][x - 1][y + 1];
                        below[2] = orgbild[pt][x][y + 1];
                        below[3] = orgbild[pt][x + 1][y + 1];
                        below[4] = orgbild[pt][x + 2][y + 1];

                        above[0] = orgbild[pt][x - 2][y - 1];
                        above[1] = orgbild[pt][x - 1][y - 1];
                        above[2] = orgbild[pt][x][y - 1];
                        above[3] = orgbild[pt][x + 1][y - 1];
                        above[4] = orgbild[pt][x + 2][y - 1];

                        // The flag stays true only if some consecutive pair among entries 0 to 3
                        // rises by more than avvikelse. For example, with avvikelse 10, the row
                        // 50, 55, 58, 60 clears it, while 50, 55, 70, 72 keeps it, because 55+10 <
                        // 70.
                        if (below[0] + avvikelse >= below[1] && below[1] + avvikelse >= below[2] && below[2] + avvikelse >= below[3]) {
                            belowFlag = false;
                        } else {
                            belowFlag = true;
                        }

                        if (above[0] + avvikelse >= above[1] && above[1] + avvikelse >= above[2] && above[2] + avvikelse >= above[3]) {
                            aboveFlag = false;
                        } else {
                            aboveFlag = true;
                        }
                    }

                    // The flags hold the result of the last plane checked, which is plane 2 when
                    // every plane passed.
                    if ((belowFlag) && (aboveFlag)) {
                        for (t = 0; t < 3; t++) {
                            bild[t][x][y] = 0;
                        }
                    }

                }

                // Now check for any nudge downwards

                if ((cur[0] - avvikelse > cur[1] && cur[2] - avvikelse > cur[3] && cur[4] - avvikelse > cur[5])
                        || (cur[0] - 2 * avvikelse > cur[1])
                        || (cur[2] - 2 * avvikelse > cur[3])
                        || (cur[4] - 2 * avvikelse > cur[5])) {

                    // This mirrors the rise case: each neighbouring row must show a fall of more
                    // than avvikelse somewhere among its first four samples.
                    belowFlag = true;
                    aboveFlag = true;

                    for (pt = 0; (pt < 3) && (belowFlag) && (aboveFlag); pt++) {

                        below[0] = orgbild[pt][x - 2][y + 1];
                        below[1] = orgbild[pt][x - 1][y + 1];
                        below[2] = orgbild[pt][x][y + 1];
                        below[3] = orgbild[pt][x + 1][y + 1];
                        below[4] = orgbild[pt][x + 2][y + 1];

                        above[0] = orgbild[pt][x - 2][y - 1];
                        above[1] = orgbild[pt][x - 1][y - 1];
                        above[2] = orgbild[pt][x][y - 1];
                        above[3] = orgbild[pt][x + 1][y - 1];
                        above[4] = orgbild[pt][x + 2][y - 1];

                        // For example, with avvikelse 10, the row 90, 85, 70, 68 keeps the flag,
                        // because 85-10 > 70. The row 90, 85, 80, 78 clears it.
                        if (below[0] - avvikelse <= below[1] && below[1] - avvikelse <= below[2] && below[2] - avvikelse <= below[3]) {
                            belowFlag = false;
                        } else {
                            belowFlag = true;
                        }

                        if (above[0] - avvikelse <= above[1] && above[1] - avvikelse <= above[2] && above[2] - avvikelse <= above[3]) {
                            aboveFlag = false;
                        } else {
                            aboveFlag = true;
                        }
                    }

                    if ((belowFlag) && (aboveFlag)) {
                        for (t = 0; t < 3; t++) {
                            bild[t][x][y] = 0;
                        }
                    }

                }

                // make sure that horizontal edges of nothing are visible
                if (x == (x1 - 3)) {
                    // x1-3 is the last x the loop reaches, so columns x1-2 to x1 are painted, and
                    // x == 2 paints columns 0 and 1. These become 254 rather than 255 so they
                    // differ from untouched background. When x1 is 5 both tests hit the same x,
                    // and only the right-hand branch runs.
                    for (t = 0; t < 3; t++) {
                        bild[t][x + 1][y] = 254;
                        bild[t][x + 2][y] = 254;
                        bild[t][x + 3][y] = 254;
                    }
                } else if (x == 2) {
                    for (t = 0; t < 3; t++) {
                        bild[t][x - 1][y] = 254;
                        bild[t][x - 2][y] = 254;
                    }
                }

            }
        }

        // now look at vertical = x and y swopped round
        for (x = 2; x < x1 - 2; x++) {
            // In this pass each pixel is compared with the one below it at y+1. The confirming
            // samples come from the columns at x-1 and x+1.
            for (y = 2; y < y1 - 2; y++) {

                cur[0] = orgbild[0][x][y];
                cur[1] = orgbild[0][x][y + 1];

                cur[2] = orgbild[1][x][y];
                cur[3] = orgbild[1][x][y + 1];

                cur[4] = orgbild[2][x][y];
                cur[5] = orgbild[2][x][y + 1];

                if ((cur[0] + avvikelse < cur[1] && cur[2] + avvikelse < cur[3] && cur[4] + avvikelse < cur[5])
                        || (cur[0] + 2 * avvikelse < cur[1])
                        || (cur[2] + 2 * avvikelse < cur[3])
                        || (cur[4] + 2 * avvikelse < cur[5])) {

                    belowFlag = true;
                    aboveFlag = true;

                    for (pt = 0; (pt < 3) && (belowFlag) && (aboveFlag); pt++) {

                        // Column x-1 is sampled from y-2 to y+2. As in the horizontal pass, only
                        // entries 0 to 3 take part in the tests.
                        below[0] = orgbild[pt][x - 1][y - 2];
                        below[1] = orgbild[pt][x - 1][y - 1];
                        below[2] = orgbild[pt][x - 1][y];
                        below[3] = orgbild[pt][x - 1][y + 1];
                        below[4] = orgbild[pt][x - 1][y + 2];

                        above[0] = orgbild[pt][x + 1][y - 2];
                        above[1] = orgbild[pt][x + 1][y - 1];
                        above[2] = orgbild[pt][x + 1][y];
                        above[3] = orgbild[pt][x + 1][y + 1];
                        above[4] = orgbild[pt][x + 2][y + 2];

                        // These tests match the horizontal pass, now applied along the
                        // neighbouring columns, and marks from this pass add to those already set.
                        if (below[0] + avvikelse >= below[1] && below[1] + avvikelse >= below[2] && below[2] + avvikelse >= below[3]) {
                            belowFlag = false;
                        } else {
                            belowFlag = true;
                        }

                        if (above[0] + avvikelse >= above[1] && above[1] + avvikelse >= above[2] && above[2] + avvikelse >= above[3]) {
                            aboveFlag = false;
                        } else {
                            aboveFlag = true;
                        }

                    }

                    if ((belowFlag) && (aboveFlag)) {
                        for (t = 0; t < 3; t++) {
                            bild[t][x][y] = 0;
                        }
                    }

                }

                // This is the fall test for vertical neighbours, with the same single-plane and
                // all-plane rules as the rise test.
                if ((cur[0] - avvikelse > cur[1] && cur[2] - avvikelse > cur[3] && cur[4] - avvikelse > cur[5])
                        || (cur[0] - 2 * avvikelse > cur[1])
                        || (cur[2] - 2 * avvikelse > cur[3])
                        || (cur[4] - 2 * avvikelse > cur[5])) {

                    belowFlag = true;
                    aboveFlag = true;

                    for (pt = 0; (pt < 3) && (belowFlag) && (aboveFlag); pt++) {

                        below[0] = orgbild[pt][x - 1][y - 2];
                        below[1] = orgbild[pt][x - 1][y - 1];
                        below[2] = orgbild[pt][x - 1][y];
                        below[3] = orgbild[pt][x - 1][y + 1];
                        below[4] = orgbild[pt][x - 1][y + 2];

                        above[0] = orgbild[pt][x + 1][y - 2];
                        above[1] = orgbild[pt][x + 1][y - 1];
                        above[2] = orgbild[pt][x + 1][y];
                        above[3] = orgbild[pt][x + 1][y + 1];
                        above[4] = orgbild[pt][x + 2][y + 2];

                        if (below[0] - avvikelse <= below[1] && below[1] - avvikelse <= below[2] && below[2] - avvikelse <= below[3]) {
                            belowFlag = false;
                        } else {
                            belowFlag = true;
                        }

                        if (above[0] - avvikelse <= above[1] && above[1] - avvikelse <= above[2] && above[2] - avvikelse <= above[3]) {
                            aboveFlag = false;
                        } else {
                            aboveFlag = true;
                        }
                    }

                    if ((belowFlag) && (aboveFlag)) {
                        for (t = 0; t < 3; t++) {
                            bild[t][x][y] = 0;
                        }
                    }

                }

                // y1-3 is the last y reached, so rows y1-2 to y1 of this column get 254, and y ==
                // 2 paints rows 0 and 1.
                if (y == (y1 - 3)) {
                    for (t = 0; t < 3; t++) {
                        bild[t][x][y + 1] = 254;
                        bild[t][x][y + 2] = 254;
                        bild[t][x][y + 3] = 254;
                    }
                } else if (y == 2) {
                    for (t = 0; t < 3; t++) {
                        bild[t][x][y - 1] = 254;
                        bild[t][x][y - 2] = 254;
                    }
                }
            }
        }

        // The size cells are written again so the returned array carries the input's dimensions.
        bild[3][1][0] = orgbild[3][1][0];
        bild[3][0][1] = orgbild[3][0][1];

        return (bild);
    }

    /**
     * Builds a mask in plane 0 only, where 0 marks the darker pixel of any sharp step in any
     * colour plane and 255 is background. Planes 1 and 2 stay 0.
     */
    public int[][][] AnalyzerStr(int[][][] orgbild, int avvikelse) throws Exception {

        int x;

        int y;

        int t; // rgb
        int x1;
        int y1;
        int hi = 0;
        int next = 0;
        int hiNext = 0;
        int nextNext = 0;
        int lo = 0;
        int loNext = 0;
        int ResX;
        int ResY;
        t = 0;
        x = 0;
        y = 0;
        x1 = orgbild[3][1][0];
        y1 = orgbild[3][0][1];
        // The result is at least 110 by 110 even for tiny inputs. Cells beyond x1-2 and y1-2 stay
        // 0 rather than 255.
        ResX = x1 + 2;
        ResY = y1 + 2;

        if (ResX < 110) {
            ResX = 110;
        }
        if (ResY < 110) {
            ResY = 110;
        }

        int[][][] bild = new int[4][ResX][ResY];     //så att vi inte får index out of boundary 

        bild[3][1][0] = orgbild[3][1][0];
        bild[3][0][1] = orgbild[3][0][1];

        // Only plane 0 is set to 255, over the inclusive range 0..x1-2, which covers every cell
        // the marks below can reach.
        for (y = 0; y <= y1 - 2; y++) {
            for (x = 0; x <= x1 - 2; x++) {
                bild[0][x][y] = 255;
            }
        }

        // x stops before x1-2 so that x+2 is still inside the width.
        for (y = 0; y < y1 - 2; y++) {
            for (x = 0; x < x1 - 2; x++) {

                for (t = 0; t < 3; t++) {

                    // Check for horizontal

                    next = orgbild[t][x + 1][y];
                    nextNext = orgbild[t][x + 2][y];

                    // hi and lo bound a tolerance band of plus or minus avvikelse around the
                    // current sample. hiNext and loNext form the same band around the next sample.
                    hi = orgbild[t][x][y] + avvikelse;
                    lo = orgbild[t][x][y] - avvikelse;

                    hiNext = orgbild[t][x + 1][y] + avvikelse;
                    loNext = orgbild[t][x + 1][y] - avvikelse;

                    // A rise of more than avvikelse that then levels off marks x, the darker side.
                    // For example, with avvikelse 10, the values 50, 70, 72 give 70 > 60 and 72 <=
                    // 80.
                    if ((next > hi) && (nextNext <= hiNext)) {
                        bild[0][x][y] = 0;
                    }
                    // A fall of more than avvikelse that then levels off marks x+1, again the
                    // darker side. For example, 100, 80, 75 gives 80 < 90 and 75 >= 70.
                    if ((next < lo) && (nextNext >= loNext)) {
                        bild[0][x + 1][y] = 0;
                    }

                }
            }
        }

        // The vertical pass uses the same tests along y and adds its marks to the horizontal ones.
        for (x = 0; x < x1 - 2; x++) {
            for (y = 0; y < y1 - 2; y++) {

                for (t = 0; t < 3; t++) {

                    next = orgbild[t][x][y + 1];
                    nextNext = orgbild[t][x][y + 2];

                    hi = orgbild[t][x][y] + avvikelse;
                    lo = orgbild[t][x][y] - avvikelse;

                    hiNext = orgbild[t][x][y + 1] + avvikelse;
                    loNext = orgbild[t][x][y + 1] - avvikelse;

                    if ((next > hi) && (nextNext <= hiNext)) {
                        bild[0][x][y] = 0;
                    }
                    if ((next < lo) && (nextNext >= loNext)) {
                        bild[0][x][y + 1] = 0;
                    }
                }
            }
        }

        bild[3][1][0] = orgbild[3][1][0];
        bild[3][0][1] = orgbild[3][0][1];

        return (bild);
    }

    /**
     * Uses the same step tests as AnalyzerStr but stores how far each step exceeds avvikelse, in
     * planes 0 to 2, so Combine can grade edges by strength.
     */
    public int[][][] AnalyzerStrPresent(int[][][] orgbild, int avvikelse) throws Exception {

        int x;
        int y;
        int t;
        int x1;
        int y1;
        int hi = 0;
        int next = 0;
        int hiNext = 0;
        int nextNext = 0;
        int lo = 0;
        int loNext = 0;
        int ResX;
        int ResY;

        t = 0;
        x = 0;
        y = 0;
        x1 = orgbild[3][1][0];
        y1 = orgbild[3][0][1];
        ResX = x1 + 2;
        ResY = y1 + 2;
        if (ResX < 110) {
            ResX = 110;
        }
        if (ResY < 110) {
            ResY = 110;
        }

        int[][][] bild = new int[4][ResX][ResY];     //så att vi inte får index out of boundary 

        bild[3][1][0] = orgbild[3][1][0];
        bild[3][0][1] = orgbild[3][0][1];

        // Plane 0 starts at 0, meaning no edge. Combine leaves such pixels unchanged because it
        // acts only on values above 0.
        for (y = 0; y <= y1 - 2; y++) {
            for (x = 0; x <= x1 - 2; x++) {
                bild[0][x][y] = 0;
                bild[0][x][y] = 0;
                bild[0][x][y] = 0;
            }
        }

        for (y = 0; y < y1 - 2; y++) {
            for (x = 0; x < x1 - 2; x++) {

                for (t = 0; t < 3; t++) {
                    // Check for horizontal

                    next = orgbild[t][x + 1][y];
                    nextNext = orgbild[t][x + 2][y];

                    hi = orgbild[t][x][y] + avvikelse;
                    lo = orgbild[t][x][y] - avvikelse;

                    hiNext = orgbild[t][x + 1][y] + avvikelse;
                    loNext = orgbild[t][x + 1][y] - avvikelse;

                    // For a rise, plane 0 takes the larger of the two following samples minus hi.
                    // For example, with avvikelse 10, the values 50, 70, 72 give hi 60, so plane 0
                    // gets 12 and planes 1 and 2 get 10.
                    if ((next > hi) && (nextNext <= hiNext)) {
                        if (nextNext > next) {
                            bild[0][x][y] = (nextNext - hi);
                        } else {
                            bild[0][x][y] = (next - hi);
                        }
                        bild[1][x][y] = (next - hi);
                        bild[2][x][y] = (next - hi);
                    }

                    // For a fall, all three planes at x+1 get lo minus next. For example, 100, 80,
                    // 75 stores 90-80 = 10. Each plane t that hits overwrites the values left by
                    // the one before.
                    if ((next < lo) && (nextNext >= loNext)) {
                        bild[0][x + 1][y] = (lo - next);
                        bild[1][x + 1][y] = (lo - next);
                        bild[2][x + 1][y] = (lo - next);
                    }
                }
            }
        }

        // The vertical pass writes over horizontal strengths wherever its own tests hit.
        for (x = 0; x < x1 - 2; x++) {
            for (y = 0; y < y1 - 2; y++) {

                for (t = 0; t < 3; t++) {

                    next = orgbild[t][x][y + 1];
                    nextNext = orgbild[t][x][y + 2];

                    hi = orgbild[t][x][y] + avvikelse;
                    lo = orgbild[t][x][y] - avvikelse;

                    hiNext = orgbild[t][x][y + 1] + avvikelse;
                    loNext = orgbild[t][x][y + 1] - avvikelse;

                    if ((next > hi) && (nextNext <= hiNext)) {
                        if (nextNext > next) {
                            bild[0][x][y] = (nextNext - hi);
                        } else {
                            bild[0][x][y] = (next - hi);
                        }
                        // orgbild[t][x][y + 1] is next, so planes 1 and 2 hold next minus hi, just
                        // as in the horizontal pass.
                        bild[1][x][y] = (orgbild[t][x][y + 1] - hi);
                        bild[2][x][y] = (orgbild[t][x][y + 1] - hi);
                    }
                    if ((next < lo) && (nextNext >= loNext)) {
                        bild[0][x][y + 1] = (lo - next);
                        bild[1][x][y + 1] = (lo - next);
                        bild[2][x][y + 1] = (lo - next);
                    }
                }

            }
        }
        bild[3][1][0] = orgbild[3][1][0];

        bild[3][0][1] = orgbild[3][0][1];

        return (bild);

    }

    /**
     * Paints strength values from plane 0 of bild onto orgbild in place and returns that same
     * array. Pixels whose value is 0 or below are left as they were.
     */
    public int[][][] Combine(int[][][] orgbild, int[][][] bild) throws Exception {

        int x;
        int y;
        int t;
        int x1;
        int y1;
        int ResX;
        int ResY;

        t = 0;
        x = 0;
        y = 0;
        x1 = orgbild[3][1][0];
        y1 = orgbild[3][0][1];
        ResX = x1 + 2;
        ResY = y1 + 2;
        // Only x below x1-2 and y below y1-2 are painted, which matches the area the strength
        // methods scan.
        for (y = 0; y < y1 - 2; y++) {
            for (x = 0; x < x1 - 2; x++) {
                // Values above 10 become (0,255,64), values 6 to 10 become (255,255,0), and values
                // 1 to 5 become (255,0,0). For example, a strength of 12 gets the first colour and
                // 7 gets the second.
                if (bild[0][x][y] > 10) {
                    orgbild[0][x][y] = 0;
                    orgbild[1][x][y] = 255;
                    orgbild[2][x][y] = 64;
                } else if (bild[0][x][y] > 5) {
                    orgbild[0][x][y] = 255;
                    orgbild[1][x][y] = 255;
                    orgbild[2][x][y] = 0;
                } else if (bild[0][x][y] > 0) {
                    orgbild[0][x][y] = 255;
                    orgbild[1][x][y] = 0;
                    orgbild[2][x][y] = 0;
                }
            }
        }

        // The dimensions of orgbild are written into bild's size cells.
        bild[3][1][0] = orgbild[3][1][0];
        bild[3][0][1] = orgbild[3][0][1];
        return (orgbild);
    }

    /**
     * Thresholds the inclusive rectangle xStart..xEnd by yStart..yEnd into a plane-0 mask, where 0
     * marks pixels past the threshold and 255 marks everything else. The threshold comes from a
     * histogram of the four most frequent count values. type chooses which plane or planes are
     * examined, and SpaceFind chooses which ranked level sets the threshold.
     */
    public int[][][] AnalyzerText(int[][][] orgbild, boolean SpaceFind, int type, int xStart, int xEnd, int yStart, int yEnd) throws Exception {

        int x;
        int y;
        int t;
        int x1;
        int y1;
        int ResX;
        int ResY;
        int light = 0;
        int Threashold = 0;
        int s = 0;
        int sEnd = 0;

        t = 0;
        x = 0;
        y = 0;
        x1 = orgbild[3][1][0];
        y1 = orgbild[3][0][1];
        ResX = x1 + 2;
        ResY = y1 + 2;
        // The minimum of 110 also guarantees that the statistic cells bild[3][1][1] to [3][1][3]
        // exist.
        if (ResX < 110) {
            ResX = 110;
        }
        if (ResY < 110) {
            ResY = 110;
        }

        int[][][] bild = new int[4][ResX][ResY];     //så att vi inte får index out of boundary 
        // There is one bin per level, so every sample or average must lie in 0..255, or the
        // increment throws.
        int[] lightDist = new int[256];
        bild[3][1][0] = orgbild[3][1][0];
        bild[3][0][1] = orgbild[3][0][1];

        // type 0 runs planes 0 to 2 and then the average, types 1 to 3 pick a single plane, and
        // type 4 picks only the average. Any other value leaves s and sEnd at 0, so no plane runs
        // and the mask stays all 255.
        if (type == 0) {
            s = 0;
            sEnd = 4;
        }
        if (type == 1) {
            s = 0;
            sEnd = 1;
        }
        if (type == 2) {
            s = 1;
            sEnd = 2;
        }
        if (type == 3) {
            s = 2;
            sEnd = 3;
        }
        if (type == 4) {
            s = 3;
            sEnd = 4;
        }

        // Row k holds the k-th highest distinct count in [k][0] and its level in [k][1].
        int[][] FindHighLow = new int[4][2];

        // The whole inclusive 0..x1 by 0..y1 area starts as 255, so pixels outside the rectangle
        // never turn black.
        for (y = 0; y <= y1; y++) {
            for (x = 0; x <= x1; x++) {
                bild[0][x][y] = 255;
            }
        }

        // 1----------------------------------------------------------------
        // Do for each RGB or H*SB
        for (t = s; t < sEnd; t++) {
            // The rankings are cleared for each plane so counts from an earlier plane cannot
            // survive.
            FindHighLow[0][0] = 0;
            FindHighLow[0][1] = 0;
            FindHighLow[1][0] = 0;
            FindHighLow[1][1] = 0;
            FindHighLow[2][0] = 0;
            FindHighLow[2][1] = 0;
            FindHighLow[3][0] = 0;
            FindHighLow[3][1] = 0;

            // 2------------------------------------------------------------------------
            // Make a histogram for the ranges passed in
            for (y = yStart; y <= yEnd; y++) {
                // Both rectangle bounds are inclusive, so xStart..xEnd covers xEnd-xStart+1
                // columns.
                for (x = xStart; x <= xEnd; x++) {
                    // Pass t == 3 uses the integer mean of the three planes. For example,
                    // (100+101+101)/3 gives 100.
                    if (t == 3) {
                        light = (orgbild[0][x][y] + orgbild[1][x][y] + orgbild[2][x][y]) / 3;
                    } else {
                        light = orgbild[t][x][y];
                    }
                    lightDist[light]++;
                }
            }
            // 3----------------------------------------------------------------------
            // Run through array looking for highest
            for (x = 0; x <= 255; x++) {
                // The strict > means that on a tie for the top count, the lowest level wins.
                if (lightDist[x] > FindHighLow[0][0]) {
                    FindHighLow[0][0] = lightDist[x];
                    FindHighLow[0][1] = x;

                }
            }

            // 4------------------------------------------------------------------------------------
            // Run through array looking for second highest
            for (x = 0; x <= 255; x++) {
                // Each lower rank must have a count strictly below the rank above it, so a level
                // whose count ties an earlier rank is never picked. For example, counts 500, 120,
                // 120, 80 rank as 500, 120, 80, and then one count below 80.
                if ((lightDist[x] > FindHighLow[1][0]) && (lightDist[x] < FindHighLow[0][0])) {
                    FindHighLow[1][0] = lightDist[x];
                    FindHighLow[1][1] = x;
                }
            }

            for (x = 0; x <= 255; x++) {
                if ((lightDist[x] > FindHighLow[2][0]) && (lightDist[x] < FindHighLow[1][0])) {
                    FindHighLow[2][0] = lightDist[x];
                    FindHighLow[2][1] = x;
                }
            }

            // Once the three scans have run, the fourth rank is the highest count under the third.
            for (x = 0; x <= 255; x++) {
                if ((lightDist[x] > FindHighLow[3][0]) && (lightDist[x] < FindHighLow[2][0])) {
                    FindHighLow[3][0] = lightDist[x];
                    FindHighLow[3][1] = x;
                }
            }

            // All four ranks must have positive counts, which needs four distinct nonzero counts.
            // Otherwise this plane leaves the mask unchanged.
            if ((FindHighLow[0][0] > 0) && (FindHighLow[1][0] > 0) && (FindHighLow[2][0] > 0) && (FindHighLow[3][0] > 0)) {
                // Set lower up or down
                if (FindHighLow[1][1] < FindHighLow[0][1]) {
                    // This branch runs when the second most frequent level is darker than the most
                    // frequent. For example, with counts of 500 at 200, 120 at 40, 80 at 45 and 30
                    // at 50, SpaceFind gives threshold 41 and otherwise 46, and pixels below it
                    // turn 0.
                    System.out.println("First ");
                    if (SpaceFind == true) {
                        Threashold = (FindHighLow[1][1] + 1);
                    } else if (t == 3) {
                        Threashold = (FindHighLow[2][1] + 1);
                    } else {
                        Threashold = (FindHighLow[2][1] + 1);
                    }
                    System.out.println("First Threash " + Threashold);
                    for (y = yStart; y <= yEnd; y++) {
                        for (x = xStart; x <= xEnd; x++) {
                            if (t == 3) {
                                light = (orgbild[0][x][y] + orgbild[1][x][y] + orgbild[2][x][y]) / 3;
                            } else {
                                light = orgbild[t][x][y];
                            }
                            // Check if is it a background colour
                            if (light < Threashold) {
                                // Blackened pixels are never reset, so under type 0 the mask
                                // collects the marks of every pass.
                                bild[0][x][y] = 0;
                            }
                        }
                    }
                    // bild[3][1][1] and [3][1][2] get the third and fourth ranked counts. A later
                    // plane overwrites them.
                    bild[3][1][1] = FindHighLow[2][0];
                    bild[3][1][2] = FindHighLow[3][0];
                    // This is the product of the span differences. For example, xStart 10, xEnd
                    // 19, yStart 0 and yEnd 4 give 9*4 = 36.
                    bild[3][1][3] = (xEnd - xStart) * (yEnd - yStart);
                } // If higher than BkGnd
                else {
                    // Here the second level is brighter, or the same level: SpaceFind uses the
                    // fourth ranked level minus 1, and otherwise the third minus 1. Pixels above
                    // the threshold turn 0.
                    if (SpaceFind == true) {
                        Threashold = (FindHighLow[3][1] - 1);
                    } else if (t == 3) {
                        Threashold = (FindHighLow[2][1] - 1);
                    } else {
                        Threashold = (FindHighLow[2][1] - 1);
                    }
                    System.out.println("Second Thresh " + Threashold);
                    for (y = yStart; y <= yEnd; y++) {
                        for (x = xStart; x <= xEnd; x++) {
                            if (t == 3) {
                                light = (orgbild[0][x][y] + orgbild[1][x][y] + orgbild[2][x][y]) / 3;
                            } else {
                                light = orgbild[t][x][y];
                            }
                            // Check if is it a background colour
                            if (light > Threashold) {
                                bild[0][x][y] = 0;
                            }
                        }
                    }
                    // In this branch the two stored counts are swapped, so [1][1] holds the fourth
                    // ranked count.
                    bild[3][1][1] = FindHighLow[3][0];
                    bild[3][1][2] = FindHighLow[2][0];
                    bild[3][1][3] = (xEnd - xStart) * (yEnd - yStart);
                }
            }
            // The histogram array is shared by all passes, so it must be zeroed before the next
            // plane builds its counts.
            for (x = 0; x <= 255; x++) {
                lightDist[x] = 0;
            }
            // End RGB / HSB loop
        }
        // The values printed are those of the last plane processed.
        System.out.println("High " + FindHighLow[0][0] + " SecondHigh" + FindHighLow[1][0]);
        bild[3][1][0] = orgbild[3][1][0];

        bild[3][0][1] = orgbild[3][0][1];

        return (bild);

    }

    /**
     * Compares the three-plane mean of each pixel with that of its right neighbour and then its
     * lower neighbour. A rise of more than avvikelse becomes 0, a smaller rise becomes a negative
     * value, and everything else stays 255.
     */
    public int[][][] AnalyzerStr_full(int[][][] orgbild, int avvikelse) throws Exception {

        int x;
        int y;
        int t;
        int x1;
        int y1;
        int cur;
        int next;

        t = 0;
        x = 0;
        y = 0;
        x1 = orgbild[3][1][0];
        y1 = orgbild[3][0][1];
        cur = 0;
        next = 0;

        // Unlike the other analyzers, this result is exactly x1+2 by y1+2 with no 110 minimum.
        int[][][] bild = new int[4][x1 + 2][y1 + 2];     //så att vi inte får index out of boundary 

        bild[3][1][0] = orgbild[3][1][0];
        bild[3][0][1] = orgbild[3][0][1];

        for (y = 0; y <= y1; y++) {
            for (x = 0; x <= x1; x++) {
                for (t = 0; t < 3; t++) {
                    bild[t][x][y] = 255;
                }
            }
        }

        // Check for horizontal stripes
        for (y = 0; y < y1; y++) {
            // x stops before x1-1, so x+1 reaches at most x1-1, and y covers 0..y1-1.
            for (x = 0; x < x1 - 1; x++) {

                // avvikelse is folded into cur, so next > cur means the mean rose by more than
                // avvikelse.
                cur = ((orgbild[0][x][y] + orgbild[1][x][y] + orgbild[2][x][y]) / 3) + avvikelse;

                next = (orgbild[0][x + 1][y] + orgbild[1][x + 1][y] + orgbild[2][x + 1][y]) / 3;

                // Now check for any nudge upwards
                if (next > cur)
                {
                    for (t = 0; t < 3; t++) {
                        bild[t][x][y] = 0;
                    }
                } else if (next > (cur - avvikelse)) {
                    // A rise of 1 up to avvikelse stores next-cur-avvikelse, which is the rise
                    // minus 2*avvikelse and so lies between -2*avvikelse+1 and -avvikelse. For
                    // example, with avvikelse 10, means of 50 then 55 store 55-60-10 = -15.
                    for (t = 0; t < 3; t++) {
                        bild[t][x][y] = next - cur - avvikelse;
                    }
                }

            }
        }
        // Check for vertical stripes
        for (x = 0; x < x1; x++) {
            // The vertical pass writes over horizontal values only where its own tests hit, and
            // other cells keep the earlier result.
            for (y = 0; y < y1 - 1; y++) {

                cur = ((orgbild[0][x][y] + orgbild[1][x][y] + orgbild[2][x][y]) / 3) + avvikelse;

                next = (orgbild[0][x][y + 1] + orgbild[1][x][y + 1] + orgbild[2][x][y + 1]) / 3;

                // Now check for any nudge upwards
                if (next > cur)
                {
                    for (t = 0; t < 3; t++) {
                        bild[t][x][y] = 0;
                    }
                } else if (next > (cur - avvikelse)) {
                    for (t = 0; t < 3; t++) {
                        bild[t][x][y] = next - cur - avvikelse;
                    }
                }

            }
        }

        bild[3][1][0] = orgbild[3][1][0];
        bild[3][0][1] = orgbild[3][0][1];
        return (bild);
    }

    /**
     * Applies the step test used by AnalyzerV2_ to one pixel pair: (x+xLoc1, y+yLoc1) against
     * (x+xLoc2, y+yLoc2). sign true tests for a rise and false tests for a fall, and the result is
     * true when the test passes.
     */
    public boolean ContourFinder(int[][][] orgbild, int x, int y, int avvikelse, int xLoc1, int xLoc2, int yLoc1, int yLoc2, boolean sign) {
        int[] FValue;
        int[] cur;
        int[] below;
        int[] above;
        FValue = new int[4];
        cur = new int[6];
        below = new int[5];
        above = new int[5];

        boolean hit = false;

        // There is no bounds check, so the caller must keep both offset positions inside the image
        // planes.
        int xPos1 = x + xLoc1;
        int xPos2 = x + xLoc2;
        int yPos1 = y + yLoc1;
        int yPos2 = y + yLoc2;

        cur[0] = orgbild[0][xPos1][yPos1];
        cur[1] = orgbild[0][xPos2][yPos2];

        cur[2] = orgbild[1][xPos1][yPos1];
        cur[3] = orgbild[1][xPos2][yPos2];

        cur[4] = orgbild[2][xPos1][yPos1];
        cur[5] = orgbild[2][xPos2][yPos2];

        // With avvikelse 10 and colours (100,100,100) against (125,105,100), the rise test passes
        // on red alone because 120 < 125. With (115,105,100) it fails.
        if (sign == true) {
            // Now check for any nudge upwards
            if ((cur[0] + avvikelse < cur[1] && cur[2] + avvikelse < cur[3] && cur[4] + avvikelse < cur[5])
                    || (cur[0] + 2 * avvikelse < cur[1])
                    || (cur[2] + 2 * avvikelse < cur[3])
                    || (cur[4] + 2 * avvikelse < cur[5])) {
                hit = true;
            }
        } else // Check for down stripe
        if ((cur[0] - avvikelse > cur[1] && cur[2] - avvikelse > cur[3] && cur[4] - avvikelse > cur[5])
                || (cur[0] - 2 * avvikelse > cur[1])
                || (cur[2] - 2 * avvikelse > cur[3])
                || (cur[4] - 2 * avvikelse > cur[5])) {
            hit = true;
        }

        return (hit);
    }

    /**
     * Returns the mean of the first three bands over every pixel, as a percentage of 765. With
     * 8-bit samples this runs from 0 for all black to 100 for all white.
     */
    public double ColourIntensity(BufferedImage bild) throws Exception {

        WritableRaster raster = bild.getRaster();
        int t;
        int x;
        int y;
        int x1;
        int y1;
        int NumPixels;
        double ColourIntensity;

        t = 0;
        x = 0;
        y = 0;
        x1 = raster.getWidth();
        y1 = raster.getHeight();
        NumPixels = 0;
        ColourIntensity = 0;
        // The buffer has four entries, so getPixel can fill up to four bands. Only entries 0 to 2
        // are summed.
        int[] px1 = new int[4];
        raster.getPixel(x, y, px1);

// Add all pixels values
        for (y = 0; y < y1; y++) {
            for (x = 0; x < x1; x++) {
                raster.getPixel(x, y, px1);
                ColourIntensity += (px1[0] + px1[1] + px1[2]);
                NumPixels++;
            }
        }

        // For example, an image whose pixels are all (51,51,51) gives 153/765*100 = 20.
        ColourIntensity = ((ColourIntensity / (765.0 * NumPixels)) * 100);
        return (ColourIntensity);
    }

}
