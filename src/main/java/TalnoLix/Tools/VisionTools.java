/*
 * Reads text, edge lines, inked lines and row changes from rectangular areas of the screen or of a
 * loaded image, all held as int[][][] arrays and driven by per-step settings in a String[][][]
 * Config. The Config entry points resolve coordinates, take the area through Cap (screen) or Sort
 * (loaded image) and, except for the change check, pass it through vA before scanning it. Text
 * reading runs FindTextLocation to find the ink band, then ExtractText to cut it into glyph
 * columns, then EvaluateSign to reduce each glyph to four contour stretches, a hole count and two
 * aspect ratios. CompareVector scores those features against the fixed templates in
 * GetLearnedVector. The SignatureFinder and CheckFValues helpers build and compare hit counts
 * along pixel lines, and several steps write debug bitmaps and print traces to standard output.
 */
package TalnoLix.Tools;

import TalnoLix.Capture;
import TalnoLix.Datatypes.Bounds;
import TalnoLix.Datatypes.Chardef;
import TalnoLix.Datatypes.Location;
import TalnoLix.Datatypes.Text;
import TalnoLix.Datatypes.VectorTrans;
import TalnoLix.vAnalyzer;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

/**
 * Images are int[][][] arrays. Plane 0 holds the value every scan tests: 0 counts as black, and
 * 255 as white where a white test is made. Planes 1 and 2 hold further channels. Plane 3 carries
 * the size, with bild[3][1][0] read as the width and bild[3][0][1] as the height.
 */
public class VisionTools {

    /**
     * Cap captures screen areas through DisScreener and writes the debug bitmaps through
     * AsmScreener.
     */
    public Capture Cap = new Capture();
    /**
     * Sort looks up Config values through GetPositionOfVarValue and GetVariableStringValue, and
     * cuts areas out of a loaded image through ExtractImgArea.
     */
    public Sorting Sort = new Sorting();
    /**
     * vA produces the analysed images the scans read: AnalyzerStr with a numeric level (20, 10 or
     * the step's contour limit), and AnalyzerText for the text variants.
     */
    public vAnalyzer vA = new vAnalyzer();

    /**
     * Walks from (x, y) one pixel per step, upwards when dir is 0 and rightwards when dir is 90;
     * any other dir stays in place. The walk lasts at most srcleng steps and at most MaxS steps,
     * and it sums up the hits it meets. blck picks the hit colour: 0 when true, 255 when false.
     * Results go into row 0 of a fresh array sized srcleng + 100 by 20. Slots 1 and 2 hold the end
     * point, 3 the edge flag, 4 the number of moves plus one, 5 the hit score and 10 the first-hit
     * marker.
     */
    @SuppressWarnings("empty-statement")
    public int[][] SignatureFinder_(int[][][] bild, int x, int y, int xMax, int yMax, int dir, boolean blck, int Id, int MaxS, int srcleng, boolean StartSrcFo) {
        int Black = 0;
        int MaxSearch = 0;
        int Searched = 0;
        int TotSearched = 0;
        int[][] FValue = new int[srcleng + 100][20];
        double v1 = 1;
        int scrlengOrg = srcleng;
        int FirstFound = 0;
        int StrSrc = 0;

        // MaxS of 0 or less means no caller limit, and the walk is then capped at 10000 steps.
        if (MaxS <= 0) {
            MaxSearch = 10000;
        } else {
            MaxSearch = MaxS;
        }

        boolean Check = false;
        boolean StrSrcFo = StartSrcFo;
        boolean FirstRun = true;

        if (blck == true) {
            Black = 0;
        } else {
            Black = 255;
        }

        int Sx = x;
        int Sy = y;

        // The start must keep a one-pixel margin at the low side and two at the high side. One
        // move from an in-range point then still reads inside 0..xMax-1 and 0..yMax-1 before the
        // same test in the loop ends the walk. An out-of-range start skips the walk and reports
        // (1, 1) with the edge flag set.
        if (Sx < 1 || Sx > xMax - 2 || Sy < 1 || Sy > yMax - 2) {
            Sx = 1;
            Sy = 1;
            Check = true;
        }
        while (srcleng > 0 && Check == false) {
            MaxSearch--;
            if (dir == 0) {
                Sy--;
                v1++;
            } else if (dir == 90) {
                Sx++;
                v1++;
            }
            srcleng--;
            // While StrSrcFo is false (after the first hit, or from the start when StartSrcFo is
            // false), each step adds 1 to Searched and to StrSrc. A non-hit adds a second 1 to
            // Searched below, so gap pixels weigh double in Searched.
            if (StrSrcFo == false) {
                Searched++;
                StrSrc++;
            }

            // At each hit TotSearched adds Searched plus 100 times StrSrc, then both restart at 0.
            // Example with StartSrcFo true, srcleng 5 and pixels white, black, white, black: the
            // first hit sets FirstFound to 5 + 3 = 8 and adds 1. The white step leaves Searched 2
            // and StrSrc 1. The second hit makes them 3 and 2 and adds 3 + 200, so TotSearched
            // ends at 204.
            if (bild[0][Sx][Sy] == Black) {
                if (StrSrcFo == true) {
                    // FirstFound is the original length plus the steps still left, so an earlier
                    // first hit gives a larger value.
                    FirstFound = scrlengOrg + srcleng;
                    Searched = 1;
                }
                TotSearched = TotSearched + Searched + (StrSrc * (100));
                StrSrcFo = false;
                StrSrc = 0;
                Searched = 0;

            } else if (StrSrcFo == false) {
                Searched++;
            }

            // Leaving the inner area or using up MaxSearch sets the edge flag. Running out of
            // srcleng ends the loop without it.
            if (Sx < 1 || Sx > xMax - 2 || Sy < 1 || Sy > yMax - 2 || MaxSearch <= 0) {

                Check = true;
            }
            FirstRun = false;
        }
        FValue[0][1] = Sx;
        FValue[0][2] = Sy;
        if (Check == true) {
            FValue[0][3] = 1;
        }

        FValue[0][4] = (int) v1;
        FValue[0][5] = TotSearched;
        FValue[0][10] = FirstFound;
        return FValue;
    }

    /**
     * Rightward-only variant of SignatureFinder_ with black fixed at 0 and no step cap; it writes
     * into the caller's FValue and returns that same array. Here Searched restarts at 1 after a
     * hit, and StrSrc is not cleared, so each later hit adds 100 for every gap pixel seen since
     * the first hit. Example with StartSrcFo true, srcleng 3 and pixels white, black, white,
     * black: the first hit sets FirstFound to 3 + 3 = 6 and adds 1. The gap makes Searched 2 and
     * StrSrc 1, and the second hit adds 2 + 100, giving 103.
     */
    public int[][] SignatureFinderx(int[][][] bild, int[][] FValue, int x, int y, int xMax, int yMax, int srcleng, boolean StartSrcFo) {
        int Black = 0;
        int Searched = 0;
        int TotSearched = 0;
        double v1 = 1;
        int scrlengOrg = srcleng;
        int FirstFound = 0;
        int StrSrc = 0;
        boolean Check = false;
        boolean StrSrcFo = StartSrcFo;
        Black = 0;

        if (x < 1 || x > xMax - 2 || y < 1 || y > yMax - 2) {
            x = 1;
            y = 1;
            Check = true;
        }

        // The increment makes the loop run srcleng + 1 times, so a srcleng of 0 still tests one
        // pixel.
        srcleng++;
        while (srcleng > 0 && Check == false) {
            x++;
            if (bild[0][x][y] == Black) {
                if (StrSrcFo == true) {
                    FirstFound = scrlengOrg + srcleng;
                    Searched = 1;
                }
                TotSearched = TotSearched + Searched + (StrSrc * (100));
                StrSrcFo = false;
                Searched = 1;
            } else if (StrSrcFo == false) {
                Searched++;
                StrSrc++;
            }
            if (x < 1 || x > xMax - 2 || y < 1 || y > yMax - 2) {
                Check = true;
            }
            srcleng--;
        }
        FValue[0][1] = x;
        FValue[0][2] = y;
        // Only the edge flag is written conditionally, so a reused FValue keeps a 1 in slot 3 from
        // any earlier call that reached the border.
        if (Check == true) {
            FValue[0][3] = 1;
        }

        FValue[0][4] = (int) v1;
        FValue[0][5] = TotSearched;
        FValue[0][10] = FirstFound;

        return FValue;
    }
    
    
    /**
     * Deep copy down to the int rows, so later writes to the copy never reach the source array;
     * jagged row lengths are kept as they are.
     */
    public int[][][] copyOf3Dim(final int[][][] array) {
  		final int[][][] copy = new int[array.length][][];
  		for (int i = 0; i < array.length; i++) {
  			copy[i] = new int[array[i].length][];
  			for (int j = 0; j < array[i].length; j++) {
  				copy[i][j] = new int[array[i][j].length];
  				System.arraycopy(array[i][j], 0, copy[i][j], 0, array[i][j].length);
  			}
  		}
  		return copy;
  	}
  	/**
  	 * Same deep copy for String arrays; the String references are copied into new arrays, the
  	 * strings themselves are shared.
  	 */
  	public String[][][] copyOf3DimString(final String[][][] array) {
  		final String[][][] copy = new String[array.length][][];
  		for (int i = 0; i < array.length; i++) {
  			copy[i] = new String[array[i].length][];
  			for (int j = 0; j < array[i].length; j++) {
  				copy[i][j] = new String[array[i][j].length];
  				System.arraycopy(array[i][j], 0, copy[i][j], 0, array[i][j].length);
  			}
  		}
  		return copy;
  	}
    
    
    /**
     * Fills the caller's FValues in place from plane 3, row Fnum, one entry per FValues slot, and
     * returns the same array. bild[3][Fnum] must be at least as long as FValues.
     */
    public int[] GetFValues(int[][][] bild, int[] FValues, int Fnum) {
        for (int i = 0; i < FValues.length; i++) {
            FValues[i] = bild[3][Fnum][i];
        }
        return FValues;
    }

    /**
     * Writes, from found[0] on, the index of each entry equal to CompareValue, and returns found.
     * The last FValues entry is never checked. Slots of found past the matches keep their old
     * contents, and found needs room for every match. Example: FValues {4, 7, 4, 4} with
     * CompareValue 4 writes 0 and 2 only.
     */
    public int[] CheckFValues(int[] FValues, int[] found, int CompareValue) {
        int j = 0;
        for (int i = 0; i < FValues.length - 1; i++) {
            if (FValues[i] == CompareValue) {
                found[j] = i;
                j++;
            }
        }
        return found;
    }

    /**
     * Smallest non-zero entry, starting from 100000, so 100000 comes back when every entry is 0 or
     * none is below it. Negative entries count. Example: {0, 5, 3} gives 3.
     */
    public int GetLowValue(int[] FValues) {
        int lowValue = 100000;
        for (int i = 0; i < FValues.length; i++) {
            if (FValues[i] < lowValue && FValues[i] != 0) {
                lowValue = FValues[i];
            }
        }
        return lowValue;
    }

    /**
     * Largest entry, starting from 0, so an empty array or one holding only zero or negative
     * values gives 0.
     */
    public int GetHighValue(int[] FValues) {
        int highValue = 0;
        for (int i = 0; i < FValues.length; i++) {
            if (FValues[i] > highValue) {
                highValue = FValues[i];
            }
        }
        return highValue;
    }

    /**
     * Confirms a candidate match at signature index AtPos by rescanning three neighbouring rows
     * with SignatureFinderx. Each TotSearched must equal the stored value. Signature index AtPos +
     * k belongs to row y - k, the same mapping CheckFValuesXScore uses. The check stops at the
     * first mismatch, and the tempFVal argument is only overwritten while tempFVal2 receives every
     * scan.
     */
    public boolean CheckFValuesNeigbour(int[][][] bild, int[][] tempFVal, int[][] tempFVal2, int[] FValues, int x, int y, int AtPos, int xDist) {
        // The limits passed on are ten less than the image size, so the scans stop short of the
        // right and bottom edges.
        int xMax = bild[3][1][0] - 10;
        int yMax = bild[3][0][1] - 10;

        int FirstPos = -1;
        int SecondPos = 1;
        int ThirdPos = 2;
        // Offsets keep AtPos + offset inside FValues: near the start they reach two to four
        // entries ahead, near the end three entries back, otherwise one before and two after. With
        // 10 values, AtPos 0 checks entries 2, 3 and 4; AtPos 8 checks 5, 6 and 7; AtPos 5 checks
        // 4, 6 and 7.
        if (AtPos <= 1) {
            FirstPos = 2;
            SecondPos = 3;
            ThirdPos = 4;
        } else if (AtPos > FValues.length - 3) {
            FirstPos = -3;
            SecondPos = -2;
            ThirdPos = -1;
        } else {
        }
//first pos
        boolean found = false;
        // y plus the number of entries from AtPos to the end must stay below the bottom limit, and
        // AtPos must lie before the end of FValues. Otherwise found stays false.
        if (yMax > y + (FValues.length - AtPos) && 0 < (FValues.length - AtPos)) {

            found = false;
            // Each scan starts at column x on row y - offset and runs xDist + 1 pixels right with
            // StartSrcFo true, so counting starts at the first black pixel met.
            tempFVal = SignatureFinderx(bild, tempFVal2, x, y - (FirstPos), xMax, yMax, xDist, true);
            if (tempFVal[0][5] == FValues[AtPos + FirstPos]) {
                found = true;
            }
//second pos
            if (found == true) {
                tempFVal = SignatureFinderx(bild, tempFVal2, x, y - (SecondPos), xMax, yMax, xDist, true);
                if (tempFVal[0][5] == FValues[AtPos + SecondPos]) {
                    found = true;
                } else {
                    found = false;
                }
            }

//third pos
            if (found == true) {
                tempFVal = SignatureFinderx(bild, tempFVal2, x, y - (ThirdPos), xMax, yMax, xDist, true);
                if (tempFVal[0][5] == FValues[AtPos + ThirdPos]) {
                    found = true;
                } else {
                    found = false;
                }
            }
        }

        return found;
    }

    /**
     * Counts how many FValues entries reproduce exactly when rescanned. Entry t is compared with a
     * rightward scan of xDist + 1 pixels from row y + AtPos - t, so entry AtPos lies on row y and
     * higher entries lie above it. The result runs from 0 to FValues.length, and fresh scratch
     * arrays are made per call.
     */
    public int CheckFValuesXScore(int[][][] bild, int[] FValues, int x, int y, int AtPos, int xDist) {
        int found = 0;
        int xMax = bild[3][1][0] - 10;
        int yMax = bild[3][0][1] - 10;
        int[][] tempFVal = new int[100][100];
        int[][] tempFVal2 = new int[100][100];
        for (int t = 0; t < FValues.length; t++) {
            tempFVal = SignatureFinderx(bild, tempFVal2, x, y + AtPos - t, xMax, yMax, xDist, true);
            if (tempFVal[0][5] == FValues[t]) {
                found++;
            }
        }

        return found;
    }

    /**
     * Column counterpart of the score above. Every entry uses the fixed row y + AtPos - 2, and
     * entry t starts t pixels further right, so the score shows how the count holds as the start
     * slides along one row.
     */
    public int CheckFValuesYScore(int[][][] bild, int[] FValues, int x, int y, int AtPos, int xDist) {
        int found = 0;
        int xMax = bild[3][1][0] - 10;
        int yMax = bild[3][0][1] - 10;
        int[][] tempFVal = new int[100][100];
        int[][] tempFVal2 = new int[100][100];
        for (int t = 0; t < FValues.length; t++) {
            tempFVal = SignatureFinderx(bild, tempFVal2, x + t, y + AtPos - 2, xMax, yMax, xDist, true);
            if (tempFVal[0][5] == FValues[t]) {
                found++;
            }
        }

        return found;
    }

    /**
     * Length of the longest run of non-zero entries. A run reaching the end of the array that
     * beats the earlier best is reported one shorter. Examples: {1, 1, 0, 1} gives 2, {1, 1, 0, 1,
     * 1, 1} gives 2, {0, 0} gives 0.
     */
    public int CheckValuesNZero(int[] F1) {
        int x = 0;
        int xHigh = 0;
        for (int i = 0; i < F1.length; i++) {
            if (F1[i] != 0) {
                x++;
            } else {
                if (x > xHigh) {
                    xHigh = x;
                }
                x = 0;
            }
        }

        if (x > xHigh) {
            xHigh = x - 1;
        }
        return xHigh;
    }

    //OCR Recognition

    public String OCRLearn(int run, String[][][] Config, int[][][] LoadImg) throws Exception {
        // Reads the text in one area and returns the best of ten readings. The area string is four
        // integers joined by apostrophes, x1'y1'x2'y2. It comes from the value Sort finds for slot
        // 13 when that slot is set, otherwise from slot 27. y1 is the lower edge, so x2 >= x1 and
        // y1 >= y2 must hold or the array sizes below go negative and throw; fewer than four parts
        // also throws.
        String a = "";
        if (Config[run][2][13].equals("") != true) {
            a = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]), Config[0][4][1]);
        } else {
            a = Config[run][2][27];
        }
        String[] parts = a.split("'");
        boolean useLoadImg = false;
        // The second character of slot 10 picks the source: '1' reads from LoadImg, anything else
        // captures the screen. A slot shorter than two characters throws.
        if (Config[run][2][10].charAt(1) == '1') {
            useLoadImg = true;
        } else {
        }
        int x1 = Integer.parseInt(parts[0]);
        int y1 = Integer.parseInt(parts[1]);
        int x2 = Integer.parseInt(parts[2]);
        int y2 = Integer.parseInt(parts[3]);
        int[][][] bild = new int[3][x2 - x1][y1 - y2];
        int[][][] orgbild = new int[3][x2 - x1][y1 - y2];
        Location Loc = new Location(new int[2], new int[2], false);
        int BestScore = 0;
        int fails = 0;
        if (useLoadImg == false) {
            // DisScreener and ExtractImgArea take the top-left corner (x1, y2) first and the
            // bottom-right corner (x2, y1) second.
            orgbild = Cap.DisScreener(x1, y2, x2, y1, false);
        } else {
            orgbild = Sort.ExtractImgArea(x1, y2, x2, y1, LoadImg);
        }

        bild = vA.AnalyzerStr(orgbild, 20);
        // The analysed area is written to tEXTfIND.bmp before any text is searched.
        Cap.AsmScreener(bild, "./tEXTfIND.bmp", true);

        Loc = FindTextLocation(bild, orgbild);
        Text[] aa = new Text[20];
        // Entries 0 to 3 use text analyser variants 0 to 3 without the oo switch, and entries 4 to
        // 7 use the same variants with it. Entries 8 and 9 reanalyse with AnalyzerStr at 20 and
        // 10, and ExtractText names each debug bitmap after its entry number.
        for (int x = 0; x < 4; x++) {
            System.out.println("num " + x);
            aa[x] = ExtractText(bild, orgbild, Loc, x, false);
        }
        for (int x = 0; x < 6; x++) {
            System.out.println("num " + (x + 4));
            aa[x + 4] = ExtractText(bild, orgbild, Loc, x, true);
        }
        // Selection runs in three passes. The first keeps the earliest reading with the fewest
        // Fails and turns every Score into a per-character average. Example: Fails of 3, 1, 1 and
        // higher picks entry 1.
        fails = aa[0].Fails;
        for (int x = 0; x < 10; x++) {
            if (aa[x].Fails < fails) {
                fails = aa[x].Fails;
                BestScore = x;
            }
            System.out.println("Text:" + aa[x].Text + " Score:" + aa[x].Score / aa[x].NumChars + " NumChars:" + aa[x].NumChars + " Fails:" + aa[x].Fails);
            aa[x].Score = aa[x].Score / aa[x].NumChars;
        }
        // Among readings with the same Fails as the current best, more characters win; a tie keeps
        // the earlier reading.
        for (int x = 0; x < 10; x++) {
            if (aa[x].Fails == aa[BestScore].Fails && aa[x].NumChars > aa[BestScore].NumChars) {
                fails = aa[x].Fails;
                BestScore = x;
            }
        }
        // Finally, with Fails and character count equal, the higher average Score wins. Each pass
        // compares against the current best, so an entry that wins midway can still be replaced by
        // a later one in the same pass.
        for (int x = 0; x < 10; x++) {
            if (aa[x].Fails == aa[BestScore].Fails && aa[x].NumChars == aa[BestScore].NumChars && aa[x].Score > aa[BestScore].Score) {
                fails = aa[x].Fails;
                BestScore = x;
            }
        }
        System.out.println("Best Score" + BestScore);
        System.out.println(Config[run][2][27]);
        return aa[BestScore].Text;
    }

    /**
     * Same resolution, ten readings and three-pass selection as OCRLearn, except that the area is
     * always cut from LoadImg and slot 10 is not read.
     */
    public String OCRRead(int run, String[][][] Config, int[][][] LoadImg) throws Exception {
        String a = "";
        if (Config[run][2][13].equals("") != true) {
            a = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]), Config[0][4][1]);
        } else {
            a = Config[run][2][27];
        }
        String[] parts = a.split("'");
        int x1 = Integer.parseInt(parts[0]);
        int y1 = Integer.parseInt(parts[1]);
        int x2 = Integer.parseInt(parts[2]);
        int y2 = Integer.parseInt(parts[3]);
        int[][][] bild = new int[3][x2 - x1][y1 - y2];
        int[][][] orgbild = new int[3][x2 - x1][y1 - y2];
        Location Loc = new Location(new int[2], new int[2], false);
        int BestScore = 0;
        int fails = 0;
        orgbild = Sort.ExtractImgArea(x1, y2, x2, y1, LoadImg);

        bild = vA.AnalyzerStr(orgbild, 20);
        Cap.AsmScreener(bild, "./tEXTfIND.bmp", true);

        Loc = FindTextLocation(bild, orgbild);
        Text[] aa = new Text[20];
        for (int x = 0; x < 4; x++) {
            System.out.println("num " + x);
            aa[x] = ExtractText(bild, orgbild, Loc, x, false);
        }
        for (int x = 0; x < 6; x++) {
            System.out.println("num " + (x + 4));
            aa[x + 4] = ExtractText(bild, orgbild, Loc, x, true);
        }
        fails = aa[0].Fails;
        for (int x = 0; x < 10; x++) {
            if (aa[x].Fails < fails) {
                fails = aa[x].Fails;
                BestScore = x;
            }
            System.out.println("Text:" + aa[x].Text + " Score:" + aa[x].Score / aa[x].NumChars + " NumChars:" + aa[x].NumChars + " Fails:" + aa[x].Fails);
            aa[x].Score = aa[x].Score / aa[x].NumChars;
        }
        for (int x = 0; x < 10; x++) {
            if (aa[x].Fails == aa[BestScore].Fails && aa[x].NumChars > aa[BestScore].NumChars) {
                fails = aa[x].Fails;
                BestScore = x;
            }
        }
        for (int x = 0; x < 10; x++) {
            if (aa[x].Fails == aa[BestScore].Fails && aa[x].NumChars == aa[BestScore].NumChars && aa[x].Score > aa[BestScore].Score) {
                fails = aa[x].Fails;
                BestScore = x;
            }
        }
        System.out.println("Best Score" + BestScore);
        System.out.println(Config[run][2][27]);
        return aa[BestScore].Text;
    }

    /**
     * Passes LoadImg through AnalyzerStr at level 20 and writes Analyzed.bmp. It then reads the
     * update flag, fixture and change variable the same way as ActOnChange and returns a new
     * three-slot array.
     */
    public String[] Calibrategrid(int run, String[][][] Config, int[][][] LoadImg) throws Exception {
        String[] FoundStr = new String[3];
        String ChangeVar = "";
        String Fixture = "";
        LoadImg = vA.AnalyzerStr(LoadImg, 20);
        Cap.AsmScreener(LoadImg, "./Analyzed.bmp", true);

        boolean update = false;
        if (Config[run][2][10].charAt(0) == '1') {
            update = true;
        } else {
        }

        if (Config[run][2][11].equals("") != true) {
            Fixture = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]), Config[0][4][1]);
        } else {
            Fixture = Config[run][2][5];
        }

        if (Config[run][2][13].equals("") != true) {
            ChangeVar = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]), Config[0][4][1]);
        }
        return FoundStr;
    }

    //Edge Find Y and X
    public String[] FindEdge(int run, String[][][] Config, int[][][] bild) throws Exception {
        // Resolves the edge-search settings for step run and hands them to FindEdgeOnScreen, with
        // bild passed on as the loaded image. The returned array holds, as strings, whether an
        // edge was found, its coordinate and the number of matching lines.
        boolean useLoadImg = false;
        if (Config[run][2][10].charAt(1) == '1') {
            useLoadImg = true;
        } else {
        }
        String[] FoundStr = new String[3];
        String CordX = "";
        String CordY = "";
        String MinEdgeWidth = "";
        String ContourLimit = "";
        String Accept = "";
//X
        if (Config[run][2][11].equals("") != true) {
            // When slot 11 names a variable, its value is an offset added to the base x in slot 5.
            // If either part is not an integer, only "Error x" is printed and CordX keeps the
            // looked-up text, which the later parse accepts only if that text is an integer by
            // itself.
            CordX = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]), Config[0][4][1]);
            try {
                CordX = Integer.toString(Integer.parseInt(CordX) + Integer.parseInt(Config[run][2][5]));
            } catch (Exception e) {
                System.out.println("Error x");
            }
        } else {
            CordX = Config[run][2][5];
        }
//Y
        if (Config[run][2][12].equals("") != true) {
            // Same for y: the variable in slot 12 is added to the base in slot 6, with the same
            // handling of non-integer parts.
            CordY = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]), Config[0][4][1]);
            try {
                CordY = Integer.toString(Integer.parseInt(CordY) + Integer.parseInt(Config[run][2][6]));
            } catch (Exception e) {
                System.out.println("Error y");
            }
        } else {
            CordY = Config[run][2][6];
        }

//LengtOffEdge
        if (Config[run][2][13].equals("") != true) {
            // The strip size MinEdge comes from the variable in slot 13, else from slot 27. Slot
            // 26 gives the contour level, slot 25 the acceptance percentage, and Config[run][1][5]
            // the direction 0 to 3.
            MinEdgeWidth = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]), Config[0][4][1]);
        } else {
            MinEdgeWidth = Config[run][2][27];
        }
//CountourLimit
        ContourLimit = Config[run][2][26];
//Accept Edge
        Accept = Config[run][2][25];
        FoundStr = FindEdgeOnScreen(Integer.parseInt(CordX), Integer.parseInt(CordY), Integer.parseInt(MinEdgeWidth), Integer.parseInt(ContourLimit), Integer.parseInt(Config[run][1][5]), Double.parseDouble(Accept), bild, useLoadImg);
        System.out.println(Config[run][2][27]);
        return FoundStr;
    }

    /**
     * Resolves the same settings as FindEdge but takes its image from the LoadImg argument and
     * fixes the acceptance percentage at 0. It calls FindThresholdOnScreen, which counts lines
     * holding any black pixel.
     */
    public String[] FindThreshold(int run, String[][][] Config, int[][][] LoadImg) throws Exception {
        String[] FoundStr = new String[3];
        String CordX = "";
        String CordY = "";
        String MinEdgeWidth = "";
        String ContourLimit = "";
        String Accept = "";
        boolean useLoadImg = false;
        if (Config[run][2][10].charAt(1) == '1') {
            useLoadImg = true;
        } else {
        }
//X
        if (Config[run][2][11].equals("") != true) {
            CordX = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]), Config[0][4][1]);
            try {
                CordX = Integer.toString(Integer.parseInt(CordX) + Integer.parseInt(Config[run][2][5]));
            } catch (Exception e) {
                System.out.println("Error x");
            }
        } else {
            CordX = Config[run][2][5];
        }
//Y        
        if (Config[run][2][12].equals("") != true) {
            CordY = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]), Config[0][4][1]);
            try {
                CordY = Integer.toString(Integer.parseInt(CordY) + Integer.parseInt(Config[run][2][6]));
            } catch (Exception e) {
                System.out.println("Error y");
            }
        } else {
            CordY = Config[run][2][6];
        }

//LengtOffEdge
        if (Config[run][2][13].equals("") != true) {
            MinEdgeWidth = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]), Config[0][4][1]);
        } else {
            MinEdgeWidth = Config[run][2][27];
        }
//CountourLimit
        ContourLimit = Config[run][2][26];
//Accept Edge
        Accept = "0";
        FoundStr = FindThresholdOnScreen(Integer.parseInt(CordX), Integer.parseInt(CordY), Integer.parseInt(MinEdgeWidth), Integer.parseInt(ContourLimit), Integer.parseInt(Config[run][1][5]), Double.parseDouble(Accept), LoadImg, useLoadImg);
        System.out.println(Config[run][2][27]);
        return FoundStr;
    }

    /**
     * Resolves the change-check settings and delegates to the String overload. A first character
     * '1' in slot 10 asks for the stored row sums to be refreshed. The fixture area comes from the
     * variable in slot 11 or from slot 5, and the stored sums from the variable in slot 13, left
     * empty when that slot is blank.
     */
    public String[] ActOnChange(int run, String[][][] Config) throws Exception {
        String[] FoundStr = new String[3];
        String ChangeVar = "";
        String Fixture = "";

        boolean update = false;
        if (Config[run][2][10].charAt(0) == '1') {
            update = true;
        } else {
        }

        if (Config[run][2][11].equals("") != true) {
            Fixture = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]), Config[0][4][1]);
        } else {
            Fixture = Config[run][2][5];
        }

        if (Config[run][2][13].equals("") != true) {
            ChangeVar = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]), Config[0][4][1]);
        }

        FoundStr = ActOnChange(Fixture, ChangeVar, update);
        return FoundStr;
    }

    // Sub Text

    public Location FindTextLocation(int[][][] bild, int[][][] orgbild) throws Exception {
        // Finds the text band and its horizontal extent in the analysed image. A row counts as
        // inked when it holds more than two black pixels. Each time a run of inked rows grows past
        // six, the band is reset to start one row above the run and end just past the current row,
        // so the last such run wins. Example: inked rows 10 to 19 give yCords 9 and 20.
        int[] yCords = new int[2];
        int[] xCords = new int[2];
        boolean Found = false;
        boolean fxS = false;
        Location Loc = new Location(xCords, yCords, Found);
        int Xmax = bild[3][1][0];
        int Ymax = bild[3][0][1];
        int y = 0;
        int Foundx = 0;
        int Foundy = 0;

        for (y = 0; y < Ymax; y++) {
            for (int x = 0; x < Xmax; x++) {

                if (bild[0][x][y] == 0) {
                    Foundx++;
                }
            }

            if (Foundx > 2) {
                Foundy++;
            } else {
                Foundy = 0;
            }
            if (Foundy > 6) {
                yCords[0] = y - Foundy;
                yCords[1] = yCords[0] + Foundy + 1;
                Found = true;

            }
            Foundx = 0;
        }
        Loc.Found = Found;

        // The clamps keep the band inside 1..Ymax; when no band was found, yCords ends as {1, 0}.
        if (yCords[1] > Ymax) {
            yCords[1] = Ymax;
        }
        if (yCords[0] < 1) {
            yCords[0] = 1;
        }
        Loc.yCords = yCords;

        // Columns are scanned over every row, not just the band. The first column with black sets
        // xCords[0] one column to its left, and each later column with black moves xCords[1] one
        // past it, so a single black column leaves xCords[1] at 0. Foundx is cleared only after a
        // black column, which suffices because a blank column leaves it at 0.
        if (Found == true) {
            for (int x = 0; x < Xmax; x++) {
                for (y = 0; y < Ymax; y++) {

                    if (bild[0][x][y] == 0) {
                        Foundx++;
                    }
                }
                if (Foundx > 0 && fxS == false) {
                    xCords[0] = x - 1;
                    fxS = true;
                    Foundx = 0;
                }

                if (Foundx > 0 && fxS == true) {
                    xCords[1] = x + 1;
                    Foundx = 0;
                }
            }
            // Black in column 0 gives a start of -1, which is raised to 0.
            if (xCords[0] < 1) {
                xCords[0] = 0;
            }

            if (xCords[1] > Xmax) {
                xCords[0] = Xmax;
            }
        }
        Loc.xCords = xCords;

        return Loc;
    }

    /**
     * Produces one reading of the band in Loc: re-analyses orgbild by variant o, cuts the band
     * into glyphs by columns and runs EvaluateSign on each glyph. The characters are joined, Fails
     * and Score are summed and NumChars counts the glyphs. An o below 4 uses AnalyzerText with oo
     * and the band widened by one row each way, 4 and 5 use AnalyzerStr at 20 and 10, and a higher
     * o keeps the bild passed in.
     */
    public Text ExtractText(int[][][] bild, int[][][] orgbild, Location Loc, int o, boolean oo) throws Exception {
        int Xmax = bild[3][1][0];
        int Ymax = bild[3][0][1];
        int y = 0;
        int Foundx = 0;
        int Foundy = 0;
        int numTFound = 0;
        int[][] Text = new int[100][4];
        Text aa = new Text(0, 0, "", 0, "");
        Text temp = new Text(0, 0, "", 0, "");
        String TextS = "";
        boolean Saved = false;
        if (o < 4) {
            bild = vA.AnalyzerText(orgbild, oo, o, Loc.xCords[0], Loc.xCords[1], Loc.yCords[0] - 1, Loc.yCords[1] + 1);
        } else {
            if (o == 4) {
                bild = vA.AnalyzerStr(orgbild, 20);
            } else {
                if (o == 5) {
                    bild = vA.AnalyzerStr(orgbild, 10);
                }
            }
        }
        // Xmax was read from the bild passed in, before the re-analysis replaced it. Rows
        // yCords[0]+1 to yCords[1]-1 are searched, in columns 1 to Xmax-1.
        Ymax = Loc.yCords[1];
        Foundy = 0;
        Foundx = 0;
        int y1 = Loc.yCords[0];
        y = y1;
        for (int x = 1; x < Xmax; x++) {
            for (y = y1 + 1; y < Ymax; y++) {

                if (bild[0][x][y] == 0) {
                    Foundy++;
                }
            }
            // A glyph is a run of more than one adjacent column holding black inside the band. Its
            // box is written on each column of the run, and the glyph counter advances at the next
            // blank column or, for a glyph touching the right edge, after the last column.
            if (Foundy > 0) {
                Foundx++;
            } else {
                Foundx = 0;
                if (Saved == true) {
                    numTFound++;
                    Saved = false;
                }
            }
            // A glyph box starts one column left of its run and ends one past the current column.
            // Example: black in columns 5 to 8 gives the box 4 to 9, and the blank column 9 then
            // closes it. A lone black column never reaches a Foundx of 2 and is dropped, and Text
            // has room for 100 boxes.
            if (Foundx > 1) {
                Text[numTFound][0] = x - Foundx;
                Text[numTFound][1] = x + 1;
                Saved = true;
            }
            Foundy = 0;
        }
        if (Saved == true) {
            numTFound++;
        }

        for (int x = 0; x < numTFound; x++) {
            if (Text[x][0] < 0) {
                Text[x][0] = 0;
            }

            // EvaluateSign gets the glyph's columns and the full band rows, and trims the rows
            // itself.
            temp = EvaluateSign(bild, Text[x][0], Text[x][1], Loc.yCords[0], Loc.yCords[1], o);
            // The grey corner marks are written after the glyph is evaluated, for the debug bitmap
            // saved below.
            bild[0][Text[x][0]][Loc.yCords[0]] = 125;
            bild[0][Text[x][1]][Loc.yCords[1]] = 175;
            aa.Text = aa.Text + temp.Text;
            aa.Fails = aa.Fails + temp.Fails;
            aa.Score = aa.Score + temp.Score;
            aa.NumChars++;
        }
        // With oo the bitmap number is shifted by four, so files test0 to test9 match the reading
        // indices used by OCRLearn.
        if (oo == true) {
            o = o + 4;
        }
        Cap.AsmScreener(bild, "./test" + o + ".bmp", true);
        System.out.println(TextS);
        return aa;
    }

//Get Signature
    public Text GetSignature(int[][][] bild, int xS, int xE, int yS, int yE, int Type) throws Exception {
        // Builds the same features as EvaluateSign for one glyph box but returns them as text
        // instead of matching them. OCR receives the sixteen vector fields, the enclosed-space
        // count and both aspect ratios. Fails receives the empty rows and columns counted for the
        // chosen left and top stretches. Text stays empty and Score stays 0.
        double Low = 0;
        double Middle = 0;
        double High = 0;
        int Foundx = 0;
        int Foundy = 0;
        int numTFound = 0;
        int yStart = yS;
        int Xmax = xE;
        int Ymax = yE;
        int Valx = 0;
        int x = 0;
        int y = 0;
        int EmptySpaces = 0;
        int[][] Text = new int[100][4];
        int[] yCords = new int[4];
        int[] SignT = new int[200];
        int[][] VectorXp = new int[10][5];
        int[][] VectorXm = new int[10][5];
        int[][] VectorYp = new int[10][5];
        int[][] VectorYm = new int[10][5];
        String Delim = "";
// VT
        VectorTrans[] VT = new VectorTrans[3];
        VectorTrans[] VTChar = new VectorTrans[3];

        Text temp = new Text(0, 0, "", 0, "");
        VT[0] = Clear();
        VT[1] = Clear();
        VT[2] = Clear();
        VTChar[0] = Clear();
        VTChar[1] = Clear();
        VTChar[2] = Clear();

        String FoundSign = "";
        boolean Found = false;

        // Tightens the rows to the last run of at least three rows holding black between xS and
        // xE. yS becomes the run's first row and yE one past its current last row. Example: ink on
        // rows 12 to 30 of a band 10 to 35 ends with yS 12 and yE 31. With no such run both stay
        // as passed.
        for (y = yStart; y < Ymax; y++) {
            for (x = xS; x < Xmax; x++) {

                if (bild[0][x][y] == 0) {
                    Foundx++;
                }
            }
            //Second check Y
            if (Foundx > 0) {
                Foundy++;
            } else {
                Foundy = 0;
            }
            if (Foundy > 2) {
                yS = y - Foundy + 1;

                yE = yS + Foundy;
                Found = true;
            }
            Foundx = 0;
        }

        // Low becomes half the box width and High the full width. Together they split each profile
        // distance into class 1 (under half) and class 2 (over half and under the full width).
        Low = xE - xS;
        High = Low * 1;
        Middle = Low * 0.5;
        Low = Low * 0.5;
        int HighX = 0;
        int HighX2 = 0;
        Xmax = xE;
        Ymax = yE;
        int Last = 2;
        numTFound = 0;
        Found = false;
        // Four profile scans store class codes in SignT blocks at 0, 10, 20 and 30: from the left
        // per row, the bottom per column, the right per row and the top per column. This is the
        // block layout TryPattern reads. A code is written only when the class changes, and Last
        // starts at 2, so an opening class 2 is not written.
        for (y = yS; y < Ymax; y++) {
            for (x = xS; x < Xmax && Found == false; x++) {

                if (bild[0][x][y] == 0) {
                    Found = true;
                }
            }
            // x has moved one past the hit when the inner loop stops, hence the -1, and a hit in
            // column xS gives 0. With no hit x ends at Xmax and the distance is the width minus
            // one.
            Valx = x - xS - 1;
            if (Valx < Low && Last != 1) {
                SignT[numTFound] = 1;
                numTFound++;
                Last = 1;
            } else if (Valx > Low && Valx < High && Last != 2) {
                SignT[numTFound] = 2;
                numTFound++;
                Last = 2;
            }
            Found = false;
            HighX += Valx;
        }

        numTFound = 10;
        Last = 2;
        for (x = xS; x < Xmax; x++) {
            for (y = Ymax; y > yS && Found == false; y--) {

                if (bild[0][x][y] == 0) {
                    Found = true;
                }
            }
            Valx = (-1 * (y - Ymax + 1));
            if (Valx < Low && Last != 1) {
                SignT[numTFound] = 1;
                numTFound++;
                Last = 1;
            } else if (Valx > Low && Valx < High && Last != 2) {
                SignT[numTFound] = 2;
                numTFound++;
                Last = 2;
            }
            Found = false;
        }

        numTFound = 20;
        Last = 2;
        for (y = yS; y < Ymax; y++) {
            for (x = Xmax; x > xS && Found == false; x--) {

                if (bild[0][x][y] == 0) {
                    Found = true;
                }
            }
            Valx = (-1 * (x - Xmax + 1));

            if (Valx < Low && Last != 1) {
                SignT[numTFound] = 1;
                numTFound++;
                Last = 1;
            } else if (Valx > Low && Valx < High && Last != 2) {
                SignT[numTFound] = 2;
                numTFound++;
                Last = 2;
            }
            Found = false;
            if (yS - (yE - yS) / 2 == x) {
                HighX2 = Valx;
            }
        }

        numTFound = 30;
        Last = 2;
        for (x = xS; x < Xmax; x++) {
            for (y = yS; y < Ymax && Found == false; y++) {

                if (bild[0][x][y] == 0) {
                    Found = true;
                }
            }
            Valx = (y - yS - 1);
            if (Valx < Low && Last != 1) {
                SignT[numTFound] = 1;
                numTFound++;
                Last = 1;
            } else if (Valx > Low && Valx < High && Last != 2) {
                SignT[numTFound] = 2;
                numTFound++;
                Last = 2;
            }
            Found = false;
        }
        SignT[numTFound] = 0;
        // GetSpaces counts holes on the vertical midline of the trimmed box.
        EmptySpaces = GetSpaces(bild, xS, xE, yS, yE);

        Found = false;
        Low = yE - yS;
        //FindVectors

        VectorXp = FindVectorsXp(bild, xS, xE, yS, yE);
        VectorXm = FindVectorsXm(bild, xS, xE, yS, yE);
        VectorYp = FindVectorsYp(bild, xS, xE, yS, yE);
        VectorYm = FindVectorsYm(bild, xS, xE, yS, yE);

        // Only the left and top finders count empty rows or columns, so Fails comes from those
        // two.
        temp.Fails = VectorXp[0][4];
        temp.Fails = temp.Fails + VectorYp[0][4];

        // All four results land in VT[0], each direction in its own fields. A finder with no
        // stretch leaves its fields as cleared.
        VT = TranslateVector(VectorXp, 0, VT);
        VT = TranslateVector(VectorXm, 1, VT);
        VT = TranslateVector(VectorYp, 2, VT);
        VT = TranslateVector(VectorYm, 3, VT);

        // Aspect ratios are scaled by ten and truncated: a box 7 wide and 12 high gives
        // WidthLenght 5 and LenghtWidth 17. A zero height or width makes the double division
        // infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        VT[0].WidthLenght = (int) (((double) (xE - xS) / (double) (yE - yS)) * 10);
        VT[0].LenghtWidth = (int) (((double) (yE - yS) / (double) (xE - xS)) * 10);
        VT[0].EnclSpace = EmptySpaces;

        // The printed lines are assignment statements in the same shape as the entries of
        // GetLearnedVector, with the character left as '?'.
        System.out.println("iVal++;");
        System.out.println("if(iterate==iVal){");
        System.out.print("VT.xpExist =" + VT[0].xpExist + "; ");
        System.out.print("VT.xpLenght =" + VT[0].xpLenght + ";   ");
        System.out.print("VT.xpLed =" + VT[0].xpLed + ";   ");
        System.out.println("VT.xpAngel =" + VT[0].xpAngel + ";   ");
        System.out.print("VT.xmExist =" + VT[0].xmExist + "; ");
        System.out.print("VT.xmLenght =" + VT[0].xmLenght + ";   ");
        System.out.print("VT.xmLed =" + VT[0].xmLed + ";   ");
        System.out.println("VT.xmAngel =" + VT[0].xmAngel + ";   ");
        System.out.print("VT.ypExist =" + VT[0].ypExist + "; ");
        System.out.print("VT.ypLenght =" + VT[0].ypLenght + ";   ");
        System.out.print("VT.ypLed =" + VT[0].ypLed + ";   ");
        System.out.println("VT.ypAngel =" + VT[0].ypAngel + ";   ");
        System.out.print("VT.ymExist =" + VT[0].ymExist + "; ");
        System.out.print("VT.ymLenght =" + VT[0].ymLenght + ";   ");
        System.out.print("VT.ymLed =" + VT[0].ymLed + ";   ");
        System.out.println("VT.ymAngel =" + VT[0].ymAngel + ";   ");
        System.out.println("VT.EnclSpace =" + EmptySpaces + ";   ");
        System.out.println("VT.Character='?'; VT.ok=true;");
        System.out.println("VT.LenghtWidth =" + VT[0].LenghtWidth + ";   ");
        System.out.println("VT.WidthLenght =" + VT[0].WidthLenght + ";   }");

        // Delim is empty, so the fields are joined without separators; true, 97, 0 and -21 read as
        // "true970-21".
        temp.OCR = VT[0].xpExist + Delim + VT[0].xpLenght + Delim + VT[0].xpLed + Delim + VT[0].xpAngel + Delim
                + VT[0].xmExist + Delim + VT[0].xmLenght + Delim + VT[0].xmLed + Delim + VT[0].xmAngel + Delim
                + VT[0].ypExist + Delim + VT[0].ypLenght + Delim + VT[0].ypLed + Delim + VT[0].ypAngel + Delim
                + VT[0].ymExist + Delim + VT[0].ymLenght + Delim + VT[0].ymLed + Delim + VT[0].ymAngel + Delim
                + EmptySpaces + Delim + VT[0].LenghtWidth + Delim + VT[0].WidthLenght + Delim;

        yCords[0] = xS;
        yCords[1] = xE;
        yCords[2] = yS;
        yCords[3] = yE;
        if (FoundSign.equals("")) {
            FoundSign = "?";
        }

        return temp;
    }

//Get Signature and match it against the learned characters
    public Text EvaluateSign(int[][][] bild, int xS, int xE, int yS, int yE, int Type) throws Exception {
        // Repeats GetSignature's trimming, profiles, hole count, contour vectors and printed
        // template, then matches the result. Every learned template is scored with CompareVector,
        // and the best one supplies the returned character and Score. Fails is the empty-line
        // count from the left and top stretches, and Type is passed on to CompareVector.
        double Low = 0;
        double Middle = 0;
        double High = 0;
        int Foundx = 0;
        int Foundy = 0;
        int numTFound = 0;
        int yStart = yS;
        int Xmax = xE;
        int Ymax = yE;
        int Valx = 0;
        int x = 0;
        int y = 0;
        int EmptySpaces = 0;
        int[][] Text = new int[100][4];
        int[] yCords = new int[4];
        int[] SignT = new int[200];
        int[][] VectorXp = new int[10][5];
        int[][] VectorXm = new int[10][5];
        int[][] VectorYp = new int[10][5];
        int[][] VectorYm = new int[10][5];
// VT
        VectorTrans[] VT = new VectorTrans[3];
        VectorTrans[] VTChar = new VectorTrans[3];
        Chardef[] CD = new Chardef[100];

        Text temp = new Text(0, 0, "", 0, "");
        VT[0] = Clear();
        VT[1] = Clear();
        VT[2] = Clear();
        VTChar[0] = Clear();
        VTChar[1] = Clear();
        VTChar[2] = Clear();

        String FoundSign = "";
        boolean Found = false;

        // Row trimming as in GetSignature; the box then sent to GetSpaces and the vector finders
        // uses the trimmed yS and yE.
        for (y = yStart; y < Ymax; y++) {
            for (x = xS; x < Xmax; x++) {

                if (bild[0][x][y] == 0) {
                    Foundx++;
                }
            }
            //Second check Y
            if (Foundx > 0) {
                Foundy++;
            } else {
                Foundy = 0;
            }
            if (Foundy > 2) {
                yS = y - Foundy + 1;

                yE = yS + Foundy;
                Found = true;
            }
            Foundx = 0;
        }

        Low = xE - xS;
        High = Low * 1;
        Middle = Low * 0.5;
        Low = Low * 0.5;
        int HighX = 0;
        int HighX2 = 0;
        Xmax = xE;
        Ymax = yE;
        int Last = 2;
        numTFound = 0;
        Found = false;
        for (y = yS; y < Ymax; y++) {
            for (x = xS; x < Xmax && Found == false; x++) {

                if (bild[0][x][y] == 0) {
                    Found = true;
                }
            }
            Valx = x - xS - 1;
            if (Valx < Low && Last != 1) {
                SignT[numTFound] = 1;
                numTFound++;
                Last = 1;
            } else if (Valx > Low && Valx < High && Last != 2) {
                SignT[numTFound] = 2;
                numTFound++;
                Last = 2;
            }
            Found = false;
            HighX += Valx;
        }

        numTFound = 10;
        Last = 2;
        for (x = xS; x < Xmax; x++) {
            for (y = Ymax; y > yS && Found == false; y--) {

                if (bild[0][x][y] == 0) {
                    Found = true;
                }
            }
            Valx = (-1 * (y - Ymax + 1));
            if (Valx < Low && Last != 1) {
                SignT[numTFound] = 1;
                numTFound++;
                Last = 1;
            } else if (Valx > Low && Valx < High && Last != 2) {
                SignT[numTFound] = 2;
                numTFound++;
                Last = 2;
            }
            Found = false;
        }

        numTFound = 20;
        Last = 2;
        for (y = yS; y < Ymax; y++) {
            for (x = Xmax; x > xS && Found == false; x--) {

                if (bild[0][x][y] == 0) {
                    Found = true;
                }
            }
            Valx = (-1 * (x - Xmax + 1));

            if (Valx < Low && Last != 1) {
                SignT[numTFound] = 1;
                numTFound++;
                Last = 1;
            } else if (Valx > Low && Valx < High && Last != 2) {
                SignT[numTFound] = 2;
                numTFound++;
                Last = 2;
            }
            Found = false;
            if (yS - (yE - yS) / 2 == x) {
                HighX2 = Valx;
            }
        }

        numTFound = 30;
        Last = 2;
        for (x = xS; x < Xmax; x++) {
            for (y = yS; y < Ymax && Found == false; y++) {

                if (bild[0][x][y] == 0) {
                    Found = true;
                }
            }
            Valx = (y - yS - 1);
            if (Valx < Low && Last != 1) {
                SignT[numTFound] = 1;
                numTFound++;
                Last = 1;
            } else if (Valx > Low && Valx < High && Last != 2) {
                SignT[numTFound] = 2;
                numTFound++;
                Last = 2;
            }
            Found = false;
        }
        SignT[numTFound] = 0;
        // Holes are counted on the trimmed box, so blank rows above or below the glyph cannot
        // start a gap.
        EmptySpaces = GetSpaces(bild, xS, xE, yS, yE);

        Found = false;
        Low = yE - yS;
        //FindVectors

        VectorXp = FindVectorsXp(bild, xS, xE, yS, yE);
        VectorXm = FindVectorsXm(bild, xS, xE, yS, yE);
        VectorYp = FindVectorsYp(bild, xS, xE, yS, yE);
        VectorYm = FindVectorsYm(bild, xS, xE, yS, yE);

        // Fails only counts the left and top stretches, the two finders that record empty lines.
        temp.Fails = VectorXp[0][4];
        temp.Fails = temp.Fails + VectorYp[0][4];

        VT = TranslateVector(VectorXp, 0, VT);
        VT = TranslateVector(VectorXm, 1, VT);
        VT = TranslateVector(VectorYp, 2, VT);
        VT = TranslateVector(VectorYm, 3, VT);

        VT[0].WidthLenght = (int) (((double) (xE - xS) / (double) (yE - yS)) * 10);
        VT[0].LenghtWidth = (int) (((double) (yE - yS) / (double) (xE - xS)) * 10);
        VT[0].EnclSpace = EmptySpaces;

        System.out.println("iVal++;");
        System.out.println("if(iterate==iVal){");
        System.out.print("VT.xpExist =" + VT[0].xpExist + "; ");
        System.out.print("VT.xpLenght =" + VT[0].xpLenght + ";   ");
        System.out.print("VT.xpLed =" + VT[0].xpLed + ";   ");
        System.out.println("VT.xpAngel =" + VT[0].xpAngel + ";   ");
        System.out.print("VT.xmExist =" + VT[0].xmExist + "; ");
        System.out.print("VT.xmLenght =" + VT[0].xmLenght + ";   ");
        System.out.print("VT.xmLed =" + VT[0].xmLed + ";   ");
        System.out.println("VT.xmAngel =" + VT[0].xmAngel + ";   ");
        System.out.print("VT.ypExist =" + VT[0].ypExist + "; ");
        System.out.print("VT.ypLenght =" + VT[0].ypLenght + ";   ");
        System.out.print("VT.ypLed =" + VT[0].ypLed + ";   ");
        System.out.println("VT.ypAngel =" + VT[0].ypAngel + ";   ");
        System.out.print("VT.ymExist =" + VT[0].ymExist + "; ");
        System.out.print("VT.ymLenght =" + VT[0].ymLenght + ";   ");
        System.out.print("VT.ymLed =" + VT[0].ymLed + ";   ");
        System.out.println("VT.ymAngel =" + VT[0].ymAngel + ";   ");
        System.out.println("VT.EnclSpace =" + EmptySpaces + ";   ");
        System.out.println("VT.Character='?'; VT.ok=true;");
        System.out.println("VT.LenghtWidth =" + VT[0].LenghtWidth + ";   ");
        System.out.println("VT.WidthLenght =" + VT[0].WidthLenght + ";   }");

// guess symbol

        for (int t = 0; t == 0 || VTChar[0].ok == true; t++) {
            VTChar[0] = GetLearnedVector(VTChar[0], t);
            if (VTChar[0].ok == true) {
                CD[t] = CompareVector(VT[0], VTChar[0], Type);
            }

        }
        int Save = 0;
        double Highest = 0;
        // Highest starts at 0 and only a strictly higher score replaces the pick. Ties therefore
        // keep the earlier letter, and all-zero scores fall back to CD[0], the template for 'A',
        // with Score 0.
        for (int t = 0; CD[t] != null; t++) {
            if (CD[t].Score > Highest) {
                Save = t;
                Highest = CD[t].Score;
            }

        }
        temp.Text = Character.toString(CD[Save].Character);
        // Score is the winner's raw CompareVector score, at most 1600 / 18, about 88.9.
        temp.Score = Highest = CD[Save].Score;

        yCords[0] = xS;
        yCords[1] = xE;
        yCords[2] = yS;
        yCords[3] = yE;
        if (FoundSign.equals("")) {
            FoundSign = "?";
        }

        return temp;
    }

    /**
     * Counts enclosed white gaps on the vertical midline of the box. From each black segment it
     * looks down for white, then for the next black. A gap counts when every row of it has black
     * both left and right of the midline. Example: a closed B shape crosses black, white, black,
     * white, black on its midline and gives 2; a shape open at the bottom gives 0 there.
     */
    public int GetSpaces(int[][][] bild, int xS, int xE, int yS, int yE) throws Exception {
        Bounds Bnds = new Bounds(xS, yS, xE, yE, bild);
        int[] Cords = new int[4];
        int found = 0;
        double Halflenght = xS + ((xE - xS) * 0.5);
        boolean Find;
        int s;
        for (int t = yS; t < yE; t++) {
            // Cords[2] is the row of the hit, and t jumps to it so the loop's t++ resumes just
            // below. The black closing one gap then opens the next.
            Cords = FindPixel((int) Halflenght, t, 90, 0, Bnds);
            Find = true;
            if (Cords[0] == 1) {
                t = Cords[2];
                //find white
                Cords = FindPixel((int) Halflenght, t, 90, 255, Bnds);
                if (Cords[0] == 1) {
                    t = Cords[2];

                    //find black again
                    Cords = FindPixel((int) Halflenght, t, 90, 0, Bnds);
                    // When no black follows, FindPixel returns row 0, so t >= 0 marks the gap as
                    // open and it is not counted.
                    if (t >= Cords[2]) {
                        Find = false;
                    }
                    for (s = t; s < Cords[2]; s++) {
                        //black pixel needed both to the left and to the right
                        if (FindPixel((int) Halflenght, s, 180, 0, Bnds)[0] == 1) {
                            if (FindPixel((int) Halflenght, s, 0, 0, Bnds)[0] == 1) {
                                if (Find == true) {
                                    Find = true;
                                }
                            } else {
                                Find = false;
                            }
                        } else {
                            Find = false;
                        }
                    }
                    //enclosed space found
                    if (Find == true) {
                        found++;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Follows the left contour row by row and returns its longest near-straight stretch. Each
     * row's first black pixel from xS is measured from the stretch origin as a (rows down) and b
     * (columns across). A point joins while its angle stays within 50 degrees and within 15 of the
     * previous one, the second test waived while a is under 30 % of the height, and while the
     * contour has not reversed sideways. Rows without black add to slot 4; a box whose top row has
     * no black reports its whole height as empty.
     */
    public int[][] FindVectorsXp(int[][][] bild, int xS, int xE, int yS, int yE) throws Exception {
        Bounds Bnds = new Bounds(xS, yS, xE, yE, bild);
        int[] Cords = new int[4];
        int[] Origin = new int[4];
        int[][] Vectors = new int[10][5];
        int[][] RetVectors = new int[10][5];
        int FoundV = 0;
        int vv = 0;
        int dir = 0;
        int prevDir = 0;
        int Angl = 0;
        int size = 0;
        int BVal = 0;
        Vectors[0][4] = 0;
        double b = 0;
        double a = 0;
        // With a height of 20 the threshold is 6. A stretch is saved once more than 6 points have
        // joined it, and its sideways trend is fixed once a reaches 6.
        double heightThrsh = (yE - yS) * 0.3;
        double height = yE - yS;
        double lenght = xE - xS;
        double Angle = 0;
        double PrevAngle = 0;
        double[] Angles = new double[(int) height];

        boolean AngleOk = false;
        boolean PrevAngleOk = false;
        boolean stop = false;

        //find black Pixel for start point
        if (FindPixel(xS, yS, 0, 0, Bnds)[0] == 1) {
            for (int t = yS; t < yE; t++) {
                //find Black Pixel
                Cords = FindPixel(xS, t, 0, 0, Bnds);
                //check if we found something
                if (Cords[0] == 1) {
                    if (AngleOk == false) {
                        Origin[1] = Cords[1];
                        Origin[2] = Cords[2];
                        AngleOk = true;
                    }
                    a = Cords[2] - Origin[2];
                    b = Cords[1] - Origin[1];
                } else {
                    a = 0;
                    Vectors[vv][4]++;
                }

                if (a > 0) {
                    // The angle is the hyperbolic tangent of b/a converted to degrees, so its size
                    // never exceeds about 57.3. A shift of 1 column over 4 rows gives tanh(0.25) =
                    // 0.245, about 14 degrees, and the 50-degree limit admits b/a up to about
                    // 1.34.
                    Angle = Math.toDegrees(Math.tanh(b / a));

                    //detect line dir
                    if (prevDir > b && dir == 0 && a >= (int) heightThrsh) {
                        dir = 1;
                    }
                    if (prevDir < b && dir == 0 && a >= (int) heightThrsh) {
                        dir = 2;
                    }
                    if (prevDir > b && dir == 2) {
                        stop = true;
                    }
                    if (prevDir < b && dir == 1) {
                        stop = true;
                    }

                    if (Angle <= 50 && Angle >= -50 && stop == false
                            && (PrevAngleOk == false || Angle - 15 < PrevAngle && Angle + 15 > PrevAngle || a < (int) heightThrsh)) {
                        Angles[Angl] = Angle;
                        Angl++;
                        FoundV++;
                        prevDir = (int) b;
                        PrevAngle = Angle;
                        PrevAngleOk = true;
                    } else {
                        //Filter Badly found lines out
                        if (FoundV > heightThrsh) {
                            vv++;
                            Vectors[vv][4] = 0;
                        } else {
                            t = (int) (t - a);
                        }
                        PrevAngleOk = false;
                        AngleOk = false;
                        FoundV = 0;
                        PrevAngle = 0;
                        Angl = 0;
                    }

                    //Save Values if exist
                    if (FoundV > heightThrsh) {
                        // Saved as percentages of the box: origin column, origin row, vertical
                        // length, then the median accepted angle. Example: an origin 3 columns
                        // into a 12-wide box gives 25.
                        Vectors[vv][0] = (int) (((double) (Origin[1] - xS) / lenght) * 100);
                        Vectors[vv][1] = (int) (((double) (Origin[2] - yS) / height) * 100);
                        Vectors[vv][2] = (int) ((a / height) * 100);
                        Vectors[vv][3] = (int) (GetMedianVal(Angles, Angl));
                    }
                }
            }
        } else {
            Vectors[vv][4] = (int) height;
        }

        //Find highest Value
        for (int t = 0; t < vv; t++) {
            if (Vectors[t][2] >= size) {
                size = Vectors[t][2];
                BVal = t;
            }
        }

        //Return only One Value!
        RetVectors[0][0] = Vectors[BVal][0];
        RetVectors[0][1] = Vectors[BVal][1];
        RetVectors[0][2] = Vectors[BVal][2];
        RetVectors[0][3] = Vectors[BVal][3];
        RetVectors[0][4] = Vectors[BVal][4];
        RetVectors[1][4] = 0;
        return RetVectors;
    }

    /**
     * Mirror of FindVectorsXp for the right contour, with each row searched leftwards from column
     * xE. Empty rows are not counted here, so slot 4 of the result is always 0, and when the top
     * row has no black the result is all zero.
     */
    public int[][] FindVectorsXm(int[][][] bild, int xS, int xE, int yS, int yE) throws Exception {
        Bounds Bnds = new Bounds(xS, yS, xE, yE, bild);
        int[] Cords = new int[4];
        int[] Origin = new int[4];
        int[][] Vectors = new int[10][5];
        int[][] RetVectors = new int[10][5];
        int FoundV = 0;
        int vv = 0;
        int dir = 0;
        int prevDir = 0;
        int Angl = 0;
        int size = 0;
        int BVal = 0;
        double b = 0;
        double a = 0;
        double heightThrsh = (yE - yS) * 0.3;
        double height = yE - yS;
        double lenght = xE - xS;
        double Angle = 0;
        double PrevAngle = 0;
        boolean AngleOk = false;
        boolean PrevAngleOk = false;
        boolean stop = false;
        double[] Angles = new double[(int) height];

        //find black Pixel for start point
        if (FindPixel(xE, yS, 180, 0, Bnds)[0] == 1) {
            for (int t = yS; t < yE; t++) {
                //find Black Pixel 
                Cords = FindPixel(xE, t, 180, 0, Bnds);
                if (Cords[0] == 1) {
                    if (AngleOk == false) {
                        Origin[1] = Cords[1];
                        Origin[2] = Cords[2];
                        AngleOk = true;
                    }
                    a = Cords[2] - Origin[2];
                    b = Cords[1] - Origin[1];
                } else {
                    a = 0;
                }

                // Here the trend test comes before the angle, which changes nothing because it
                // reads only a, b and prevDir.
                if (a > 0) {

                    //detect line dir
                    if (prevDir > b && dir == 0 && a >= (int) heightThrsh) {
                        dir = 1;
                    }
                    if (prevDir < b && dir == 0 && a >= (int) heightThrsh) {
                        dir = 2;
                    }
                    if (prevDir > b && dir == 2) {
                        stop = true;
                    }
                    if (prevDir < b && dir == 1) {
                        stop = true;
                    }

                    Angle = Math.toDegrees(Math.tanh(b / a));
                    if (Angle <= 50 && Angle >= -50 && stop == false 
                            && (PrevAngleOk == false || Angle - 15 < PrevAngle && Angle + 15 > PrevAngle || a < (int) heightThrsh)) {
                        Angles[Angl] = Angle;
                        Angl++;
                        FoundV++;
                        prevDir = (int) b;
                        PrevAngle = Angle;
                        PrevAngleOk = true;
                    } else {
                        //Filter Badly found lines out
                        if (FoundV > heightThrsh) {
                            vv++;
                        } else {
                            t = (int) (t - a);
                        }
                        PrevAngleOk = false;
                        AngleOk = false;
                        FoundV = 0;
                        PrevAngle = 0;
                        Angl = 0;
                    }

                    //Save Values if exist
                    if (FoundV > heightThrsh) {
                        Vectors[vv][0] = (int) (((double) (Origin[1] - xS) / lenght) * 100);
                        Vectors[vv][1] = (int) (((double) (Origin[2] - yS) / height) * 100);
                        Vectors[vv][2] = (int) ((a / height) * 100);
                        Vectors[vv][3] = (int) (GetMedianVal(Angles, Angl));
                    }
                }
            }
        }

        //Find highest Value
        for (int t = 0; t < vv; t++) {
            if (Vectors[t][2] >= size) {
                size = Vectors[t][2];
                BVal = t;
            }
        }

        //Return only One Value!
        RetVectors[0][0] = Vectors[BVal][0];
        RetVectors[0][1] = Vectors[BVal][1];
        RetVectors[0][2] = Vectors[BVal][2];
        RetVectors[0][3] = Vectors[BVal][3];
        RetVectors[0][4] = Vectors[BVal][4];
        RetVectors[1][4] = 0;
        return RetVectors;
    }

    /**
     * Column counterpart for the top contour: columns xS+1 to xE-1 are searched downward from yS,
     * so b is the run across and a the drop. The threshold is 30 % of the width, and the length is
     * stored as a percentage of the width. Empty columns count in slot 4, and when column xS+1
     * holds no black the whole width is reported as empty.
     */
    public int[][] FindVectorsYp(int[][][] bild, int xS, int xE, int yS, int yE) throws Exception {
        Bounds Bnds = new Bounds(xS, yS, xE, yE, bild);
        int[] Cords = new int[4];
        int[] Origin = new int[4];
        int[][] Vectors = new int[10][5];
        int[][] RetVectors = new int[10][5];
        int FoundV = 0;
        int vv = 0;
        int dir = 0;
        int prevDir = 0;
        int Angl = 0;
        int size = 0;
        int BVal = 0;
        double b = 0;
        double a = 0;
        double heightThrsh = (yE - yS) * 0.5;
        double lenghtThrsh = (xE - xS) * 0.3;
        double height = yE - yS;
        double lenght = xE - xS;
        double Angle = 0;
        double PrevAngle = 0;
        boolean AngleOk = false;
        boolean PrevAngleOk = false;
        boolean stop = false;
        double[] Angles = new double[(int) lenght];

        Vectors[0][4] = 0;
        //find black Pixel
        if (FindPixel(xS + 1, yS, 90, 0, Bnds)[0] == 1) {
            for (int t = xS + 1; t < xE; t++) {
                //find black pixel
                Cords = FindPixel(t, yS, 90, 0, Bnds);
                if (Cords[0] == 1) {
                    if (AngleOk == false) {
                        Origin[1] = Cords[1];
                        Origin[2] = Cords[2];
                        AngleOk = true;
                    }
                    a = Cords[2] - Origin[2];
                    b = Cords[1] - Origin[1];
                } else {
                    b = 0;
                    Vectors[vv][4]++;
                }

                // b > 0 means the point lies right of the origin column. The angle, trend and stop
                // rules of the left contour apply with a and b swapped.
                if (b > 0) {
                    //detect line dir
                    if (prevDir > a && dir == 0 && b >= (int) lenghtThrsh) {
                        dir = 1;
                    }
                    if (prevDir < a && dir == 0 && b >= (int) lenghtThrsh) {
                        dir = 2;
                    }
                    if (prevDir > a && dir == 2) {
                        stop = true;
                    }
                    if (prevDir < a && dir == 1) {
                        stop = true;
                    }

                    Angle = Math.toDegrees(Math.tanh(a / b));
                    if (Angle <= 50 && Angle >= -50 && stop == false
                            && (PrevAngleOk == false || Angle - 15 < PrevAngle && Angle + 15 > PrevAngle || b < (int) lenghtThrsh)) {
                        Angles[Angl] = Angle;
                        Angl++;
                        FoundV++;
                        prevDir = (int) a;
                        PrevAngle = Angle;
                        PrevAngleOk = true;
                    } else {
                        //Filter Badly found lines out
                        if (FoundV > lenghtThrsh) {
                            vv++;
                            Vectors[vv][4] = 0;
                        } else {
                            t = (int) (t - b);
                        }
                        PrevAngleOk = false;
                        AngleOk = false;
                        FoundV = 0;
                        PrevAngle = 0;
                        Angl = 0;
                    }

                    //Save Values if exist
                    if (FoundV > lenghtThrsh) {
                        Vectors[vv][0] = (int) (((double) (Origin[1] - xS) / lenght) * 100);
                        Vectors[vv][1] = (int) (((double) (Origin[2] - yS) / height) * 100);
                        Vectors[vv][2] = (int) ((b / lenght) * 100);
                        Vectors[vv][3] = (int) (GetMedianVal(Angles, Angl));
                    }
                }
            }
        } else {
            Vectors[vv][4] = (int) lenght;
        }

        //Find highest Value
        for (int t = 0; t < vv; t++) {
            if (Vectors[t][2] >= size) {
                size = Vectors[t][2];
                BVal = t;
            }
        }

        //Return only One Value!
        RetVectors[0][0] = Vectors[BVal][0];
        RetVectors[0][1] = Vectors[BVal][1];
        RetVectors[0][2] = Vectors[BVal][2];
        RetVectors[0][3] = Vectors[BVal][3];
        RetVectors[0][4] = Vectors[BVal][4];
        RetVectors[1][4] = 0;
        return RetVectors;
    }

    /**
     * Bottom contour: columns xS+1 to xE-2 are searched upward from row yE with the same rules as
     * the top contour. Like the right contour it keeps no empty count, so slot 4 of its result is
     * 0.
     */
    public int[][] FindVectorsYm(int[][][] bild, int xS, int xE, int yS, int yE) throws Exception {
        Bounds Bnds = new Bounds(xS, yS, xE, yE, bild);
        int[] Cords = new int[4];
        int[] Origin = new int[4];
        int[][] Vectors = new int[10][5];
        int[][] RetVectors = new int[10][5];
        int FoundV = 0;
        int vv = 0;
        int dir = 0;
        int prevDir = 0;
        int Angl = 0;
        int size = 0;
        int BVal = 0;
        double b = 0;
        double a = 0;
        double heightThrsh = (yE - yS) * 0.5;
        double lenghtThrsh = (xE - xS) * 0.3;
        double height = yE - yS;
        double lenght = xE - xS;
        double Angle = 0;
        double PrevAngle = 0;
        boolean AngleOk = false;
        boolean PrevAngleOk = false;
        boolean stop = false;
        double[] Angles = new double[(int) lenght];
        //find black Pixel               
        if (FindPixel(xS + 1, yE, 270, 0, Bnds)[0] == 1) {
            for (int t = xS + 1; t < xE - 1; t++) {
                //find black pixel
                Cords = FindPixel(t, yE, 270, 0, Bnds);
                if (Cords[0] == 1) {
                    if (AngleOk == false) {
                        Origin[1] = Cords[1];
                        Origin[2] = Cords[2];
                        AngleOk = true;
                    }
                    a = Cords[2] - Origin[2];
                    b = Cords[1] - Origin[1];
                } else {
                    b = 0;
                }

                if (b > 0) {

                    //detect line dir
                    if (prevDir > a && dir == 0 && b >= (int) lenghtThrsh) {
                        dir = 1;
                    }
                    if (prevDir < a && dir == 0 && b >= (int) lenghtThrsh) {
                        dir = 2;
                    }
                    if (prevDir > a && dir == 2) {
                        stop = true;
                    }
                    if (prevDir < a && dir == 1) {
                        stop = true;
                    }

                    Angle = Math.toDegrees(Math.tanh(a / b));
                    if (Angle <= 50 && Angle >= -50 && stop == false
                            && (PrevAngleOk == false || Angle - 15 < PrevAngle && Angle + 15 > PrevAngle || b < (int) lenghtThrsh)) {
                        Angles[Angl] = Angle;
                        Angl++;
                        FoundV++;
                        prevDir = (int) a;
                        PrevAngle = Angle;
                        PrevAngleOk = true;
                    } else {
                        //Filter Badly found lines out
                        if (FoundV > lenghtThrsh) {
                            vv++;
                        } else {
                            t = (int) (t - b);
                        }
                        PrevAngleOk = false;
                        AngleOk = false;
                        FoundV = 0;
                        PrevAngle = 0;
                        Angl = 0;
                    }

                    //Save Values if exist
                    if (FoundV > lenghtThrsh) {
                        Vectors[vv][0] = (int) (((double) (Origin[1] - xS) / lenght) * 100);
                        Vectors[vv][1] = (int) (((double) (Origin[2] - yS) / height) * 100);
                        Vectors[vv][2] = (int) ((b / lenght) * 100);
                        Vectors[vv][3] = (int) (GetMedianVal(Angles, Angl));
                    }
                }
            }
        }

        //Find highest Value
        for (int t = 0; t < vv; t++) {
            if (Vectors[t][2] >= size) {
                size = Vectors[t][2];
                BVal = t;
            }
        }

        //Return only One Value!
        RetVectors[0][0] = Vectors[BVal][0];
        RetVectors[0][1] = Vectors[BVal][1];
        RetVectors[0][2] = Vectors[BVal][2];
        RetVectors[0][3] = Vectors[BVal][3];
        RetVectors[0][4] = Vectors[BVal][4];
        RetVectors[1][4] = 0;
        return RetVectors;
    }

    /**
     * Sorts the first NumVal values ascending by repeated minimum search and returns the middle
     * one, the upper of the two middles for an even count: {30, 10, 20, 40} gives 30. NumVal must
     * be at least 1. The finders only call it after more points than their threshold have joined,
     * so this holds there.
     */
    public double GetMedianVal(double[] Values, int NumVal) {
        double[] Median = new double[NumVal];
        int Valnum = 0;
        int medianVal = 0;
        double Val = 0;
        double Avrage = 0;
        boolean checked = false;
        boolean[] Unchecked = new boolean[NumVal];

        for (int t = 0; t < NumVal; t++) {
            Unchecked[t] = true;
        }
        while (medianVal < NumVal) {
            for (int t = 0; t < NumVal; t++) {
                // checked marks that a candidate was taken in this pass. With >= a tie moves the
                // pick to the later index, which leaves the sorted values the same.
                if (Unchecked[t] == true && checked == true) {
                    if (Val >= Values[t]) {
                        Valnum = t;
                        Val = Values[t];
                    }
                }
                if (Unchecked[t] == true && checked == false) {
                    Valnum = t;
                    Val = Values[t];
                    checked = true;
                }
            }
            Unchecked[Valnum] = false;
            Median[medianVal] = Val;
            medianVal++;
            checked = false;
        }
        for (int t = 0; t < NumVal; t++) {
            Avrage = Avrage + Median[t];
        }
        return Median[medianVal / 2];
    }

    /**
     * Walks from (x, y) in direction 0 (increasing x), 180 (decreasing x), 90 (increasing y) or
     * 270 (decreasing y). It returns {1, x, y, 0} for the first pixel equal to PxVal, the starting
     * pixel included, or all zeros. Forward walks stop before Bnds.xMax or Bnds.yMax, and backward
     * walks stay above Bnds.xS or Bnds.yS, so that low edge is never tested going back. Any other
     * dir finds nothing.
     */
    public int[] FindPixel(int x, int y, int dir, int PxVal, Bounds Bnds) throws Exception {
        int[] Cords = new int[4];
        boolean found = false;
        Cords[0] = 0;
        //left to right
        if (dir == 0) {
            for (; x < Bnds.xMax && found == false; x++) {
                if (Bnds.bild[0][x][y] == PxVal) {
                    Cords[0] = 1;
                    Cords[1] = x;
                    Cords[2] = y;
                    found = true;
                }
            }
        }        //right to left
        else if (dir == 180) {
            for (; x > Bnds.xS && found == false; x--) {
                if (Bnds.bild[0][x][y] == PxVal) {
                    Cords[0] = 1;
                    Cords[1] = x;
                    Cords[2] = y;
                    found = true;
                }
            }
        }        //increasing y
        else if (dir == 90) {
            for (; y < Bnds.yMax && found == false; y++) {
                if (Bnds.bild[0][x][y] == PxVal) {
                    Cords[0] = 1;
                    Cords[1] = x;
                    Cords[2] = y;
                    found = true;
                }
            }
        }       //decreasing y
        else if (dir == 270) {
            for (; y > Bnds.yS && found == false; y--) {
                if (Bnds.bild[0][x][y] == PxVal) {
                    Cords[0] = 1;
                    Cords[1] = x;
                    Cords[2] = y;
                    found = true;
                }
            }
        }
        return Cords;
    }

    /**
     * Copies each leading row of Vector with a positive length into VT[row], under the fields for
     * its direction: 0 xp, 1 xm, 2 yp, 3 ym. Exist becomes true and Lenght and Angel are copied.
     * Led takes the y position for the x directions and the x position for the y directions. It
     * stops at the first row with length 0 or less, so a result with no stretch leaves VT
     * unchanged, and VT is changed in place and returned.
     */
    public VectorTrans[] TranslateVector(int[][] Vector, int direction, VectorTrans[] VT) throws Exception {
        boolean Exist = false;
        int Lenght = 0;
        int Led = 0;
        int Angel = 0;
        int x = 0;
        while (Vector[x][2] > 0) {
            if (Vector[x][2] > 0) {
                Exist = true;
                Lenght = Vector[x][2];
                if (direction < 2) {
                    Led = Vector[x][1];
                } else {
                    Led = Vector[x][0];
                }
                Angel = Vector[x][3];
            }
            if (direction == 0) {
                VT[x].xpExist = Exist;
                VT[x].xpLenght = Lenght;
                VT[x].xpLed = Led;
                VT[x].xpAngel = Angel;
            }
            if (direction == 1) {
                VT[x].xmExist = Exist;
                VT[x].xmLenght = Lenght;
                VT[x].xmLed = Led;
                VT[x].xmAngel = Angel;
            }
            if (direction == 2) {
                VT[x].ypExist = Exist;
                VT[x].ypLenght = Lenght;
                VT[x].ypLed = Led;
                VT[x].ypAngel = Angel;
            }
            if (direction == 3) {
                VT[x].ymExist = Exist;
                VT[x].ymLenght = Lenght;
                VT[x].ymLed = Led;
                VT[x].ymAngel = Angel;
            }
            x++;
        }

        return VT;
    }

    /**
     * Checks a 35-slot profile code, in blocks at 0, 10, 20 and 30 like SignT, against four digit
     * strings: block 0 against xPos, 10 yNeg, 20 xNeg and 30 yPos. The first five characters of
     * each string are the expected codes, and each string needs at least six digit characters or
     * parseInt throws. xPos and xNeg must match in all five places, while yNeg and yPos are
     * required only when Low is below 8. Example: with Low 10, a code matching xPos and xNeg but
     * not yNeg still gives true.
     */
    public boolean TryPattern(int[] Text, String xPos, String yNeg, String xNeg, String yPos, double Low) {
        //Separates string to int value
        int[] S = new int[40];
        S[0] = Integer.parseInt(xPos.substring(0, 1));
        S[1] = Integer.parseInt(xPos.substring(1, 2));
        S[2] = Integer.parseInt(xPos.substring(2, 3));
        S[3] = Integer.parseInt(xPos.substring(3, 4));
        S[4] = Integer.parseInt(xPos.substring(4, 5));
        S[10] = Integer.parseInt(yNeg.substring(0, 1));
        S[11] = Integer.parseInt(yNeg.substring(1, 2));
        S[12] = Integer.parseInt(yNeg.substring(2, 3));
        S[13] = Integer.parseInt(yNeg.substring(3, 4));
        S[14] = Integer.parseInt(yNeg.substring(4, 5));
        S[20] = Integer.parseInt(xNeg.substring(0, 1));
        S[21] = Integer.parseInt(xNeg.substring(1, 2));
        S[22] = Integer.parseInt(xNeg.substring(2, 3));
        S[23] = Integer.parseInt(xNeg.substring(3, 4));
        S[24] = Integer.parseInt(xNeg.substring(4, 5));

        S[30] = Integer.parseInt(yPos.substring(0, 1));
        S[31] = Integer.parseInt(yPos.substring(1, 2));
        S[32] = Integer.parseInt(yPos.substring(2, 3));
        S[33] = Integer.parseInt(yPos.substring(3, 4));
        S[34] = Integer.parseInt(yPos.substring(4, 5));

        boolean ok = false;
        boolean skip = true;
        if (Low < 8) {
            skip = false;
        }
        int numF = 0;
        int numToFind = 0;
        int x = 0;
        int oks = 0;
        numToFind = Integer.parseInt(xPos.substring(5, 6));
        for (x = 0; x < 5; x++) {
            if (Text[x] == S[x]) {
                numF++;
            }
        }
        if (numF == 5) {
            ok = true;
            oks++;
        } else {
            ok = false;
        }

        numToFind = Integer.parseInt(yNeg.substring(5, 6));
        numF = 0;
        for (x = 10; x < 15; x++) {
            if (Text[x] == S[x]) {
                numF++;
            }
        }
        // ok carries the earlier result forward, so one failed block makes every later block fail
        // too.
        if (numF == 5 && ok == true || skip == true && ok == true) {
            ok = true;
            oks++;
        } else {
            ok = false;
        }

        numToFind = Integer.parseInt(xNeg.substring(5, 6));
        numF = 0;
        for (x = 20; x < 25; x++) {
            if (Text[x] == S[x]) {
                numF++;
            }
        }
        if (numF == 5 && ok == true) {
            ok = true;
            oks++;
        } else {
            ok = false;
        }
        numToFind = Integer.parseInt(yPos.substring(5, 6));
        numF = 0;
        for (x = 30; x < 35; x++) {
            if (Text[x] == S[x]) {
                numF++;
            }
        }
        if (numF == 5 && ok == true || skip == true && ok == true) {
            ok = true;
            oks++;
        } else {
            ok = false;
        }
        return ok;
    }

    /**
     * Finds a dark edge line in a strip next to (xCord, yCord) and returns {found, coordinate,
     * count} as strings. Directions 0 and 1 search columns in a strip MinEdge rows high centred on
     * yCord; 2 and 3 search rows in a strip MinEdge columns wide centred on xCord. For 0 and 2 the
     * strip runs from the point to the far edge; for 1 and 3 it runs from 0 to the point. Any
     * other Direction keeps the whole image and searches nothing.
     */
    public String[] FindEdgeOnScreen(int xCord, int yCord, int MinEdge, int Countour, int Direction, Double Accept, int[][][] LoadImg, boolean useLoadImg) throws Exception {
         
        GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        int xx = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length;
        System.out.println("GD "+xx);
        
        double ScreenWidth=0;
        double ScreenHeight=0;
        // Without a loaded image the strip is bounded by the default screen's display mode; with
        // one, by the size stored in plane 3.
        if(useLoadImg==false){
ScreenWidth=gd.getDisplayMode().getWidth();
         ScreenHeight=gd.getDisplayMode().getHeight();
        }else{
          ScreenWidth=LoadImg[3][1][0];
         ScreenHeight=LoadImg[3][0][1];
        }
        //start the search
        int Startwidth = 0;
        int Startheight = 0;
        int FoundCords = 0;
        int CordFound = 0;
        int PixFound = 0;
        
        int endwidth = (int) ScreenWidth;
        int endheight = (int) ScreenHeight;

        // Example: Direction 0, point (100, 50) and MinEdge 20 on a 1920-wide screen give columns
        // 99 to 1920 and rows 40 to 60, an area 1821 by 20. Clamping the top or left side at 0
        // keeps the strip inside the image but moves it off centre near that edge.
        if (Direction == 0) {//left to right
            Startwidth = xCord - 1;
            Startheight = yCord - MinEdge / 2;
            if (Startheight <= 0) {
                Startheight = 0;
            }
            endheight = Startheight + MinEdge - 0;
        } else if (Direction == 1) {//right to left
            endwidth = xCord + 1;
            Startheight = yCord - MinEdge / 2;
            if (Startheight <= 0) {
                Startheight = 0;
            }
            endheight = Startheight + MinEdge;
        } else if (Direction == 2) {//top to bottom
            Startheight = yCord - 1;
            Startwidth = xCord - MinEdge / 2;
            if (Startwidth <= 0) {
                Startwidth = 0;
            }
            endwidth = Startwidth + MinEdge;
        } else if (Direction == 3) {//bottom to top 
            endheight = yCord + 1;
            Startwidth = xCord - MinEdge / 2;
            if (Startwidth <= 0) {
                Startwidth = 0;
            }
            endwidth = Startwidth + MinEdge;
        }

        int xMax = endwidth - Startwidth;
        int yMax = endheight - Startheight;
        int x = 0;
        int y = 0;
        boolean found = false;
        int[][][] bild = new int[4][xMax][yMax];
        String[] FoundStr = new String[3];
        // Accept arrives as a percentage of the strip's cross size and becomes a pixel count
        // before the two-pixel trim: 50 % of 20 rows needs 10 black pixels. Only Direction 0 uses
        // it.
        Accept = ((Accept / 100) * (yMax));
        if (useLoadImg == false) {
            bild = Cap.DisScreener(Startwidth, Startheight, endwidth, endheight, false);
        } else {
            bild = Sort.ExtractImgArea(Startwidth, Startheight, endwidth, endheight, LoadImg);
        }
        bild = vA.AnalyzerStr(bild, Countour);
        // The analyser leaves the last two columns and rows unanalysed; the scans stay out of them.
        xMax -= 2; yMax -= 2;
        // The analysed strip is written to Save.bmp before the search.
        Cap.AsmScreener(bild, ".\\Save.bmp", true);

//do the search
        if (Direction == 0) {//left to right
            // found is cleared at the end of every pass, so the loop covers columns 0 to xMax-2 of
            // the trimmed size and FoundCords counts every qualifying column. CordFound keeps the
            // first one and becomes a screen x by adding Startwidth.
            for (; xMax > x + 1 && found == false; x++) {

                found = false;
                //Try One line
                for (y = 0; yMax > y; y++) {

                    if (bild[0][x][y] == 0) {
                        PixFound++;//Found a black pixel     
                    }
                }
                
                //Found a line
                if (PixFound >= Accept) {
                    found = true;
                }
                if (found == true && FoundCords == 0) {
                    CordFound = x;
                }
                if (found == true) {
                    FoundCords++;
                    found = false;
                }
                y = 0;
                PixFound = 0;
            }
            CordFound = Startwidth + CordFound;

        } else if (Direction == 1) {//right to left
            // From the right, a column counts only when every row in it is black, its top pixel
            // starting the test. Startwidth is 0 in this direction, so CordFound is the column
            // index itself.
            for (x = xMax - 1; 0 <= x - 1 && found == false; x--) {

                if (bild[0][x][0] == 0) {
                    found = true;
                    //First y  
                    for (; yMax > y; y++) {
                        if (bild[0][x][y] == 0 && found == true) {
                            found = true;
                        } else {
                            found = false;
                        }
                    }

                    if (found == true && FoundCords == 0) {
                        CordFound = x;
                    }
                    if (found == true) {
                        FoundCords++;
                        found = false;
                    }
                    y = 0;
                }
            }
            CordFound = CordFound - Startwidth;

        } else if (Direction == 2) {//top to bottom
            //First y  
            for (; yMax > y + 1 && found == false; y++) {
                if (bild[0][0][y] == 0) {
                    found = true;
                    //whole row must be black
                    for (; xMax > x; x++) {
                        if (bild[0][x][y] == 0 && found == true) {
                            found = true;
                        } else {
                            found = false;
                        }
                    }

                    if (found == true && FoundCords == 0) {
                        CordFound = y;
                    }
                    if (found == true) {
                        FoundCords++;
                        found = false;
                    }
                    x = 0;
                }
            }
            CordFound = Startheight + CordFound;

        } else if (Direction == 3) {//bottom to top
            // From the bottom, the same full-row test applies. Startheight is 0 here, so the
            // subtraction leaves the row index.
            for (y = yMax - 1; 0 <= y - 1 && found == false; y--) {
                if (bild[0][0][y] == 0) {
                    found = true;
                    for (; xMax > x; x++) {
                        if (bild[0][x][y] == 0 && found == true) {
                            found = true;
                        } else {
                            found = false;
                        }
                    }

                    if (found == true && FoundCords == 0) {
                        CordFound = y;
                    }
                    if (found == true) {
                        FoundCords++;
                        found = false;
                    }
                    x = 0;
                }
            }
            CordFound = CordFound - Startheight;
        }

        // found reports whether any line qualified. With none, the coordinate is only the strip
        // offset: Startwidth, Startheight or 0.
        if (FoundCords > 0) {
            found = true;
        }
        FoundStr[0] = found + "";
        FoundStr[1] = CordFound + "";
        FoundStr[2] = FoundCords + "";
        return FoundStr;
    }

    /**
     * Same strip, debug bitmap and return layout as FindEdgeOnScreen, but a line qualifies as soon
     * as it holds one black pixel. For Directions 1 to 3 a line is examined only when its first
     * pixel is black, which already makes its count at least 1. There, every line that starts
     * black qualifies.
     */
    public String[] FindThresholdOnScreen(int xCord, int yCord, int MinEdge, int Countour, int Direction, Double Accept, int[][][] LoadImg, boolean useLoadImg) throws Exception {
         
        GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        int xx = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length;
        System.out.println("GD "+xx);
        double ScreenWidth=0;
        double ScreenHeight=0;
        if(useLoadImg==false){
ScreenWidth=gd.getDisplayMode().getWidth();
         ScreenHeight=gd.getDisplayMode().getHeight();
        }else{
          ScreenWidth=LoadImg[3][1][0];
         ScreenHeight=LoadImg[3][0][1];
        }

        //start the search
        int Startwidth = 0;
        int Startheight = 0;
        int FoundCords = 0;
        int CordFound = 0;
        int PixFound = 0;
        int endwidth = (int) ScreenWidth;
        int endheight = (int) ScreenHeight;

        if (Direction == 0) {//left to right
            Startwidth = xCord - 1;
            Startheight = yCord - MinEdge / 2;
            if (Startheight <= 0) {
                Startheight = 0;
            }
            endheight = Startheight + MinEdge - 0;
        } else if (Direction == 1) {//right to left
            endwidth = xCord + 1;
            Startheight = yCord - MinEdge / 2;
            if (Startheight <= 0) {
                Startheight = 0;
            }
            endheight = Startheight + MinEdge;
        } else if (Direction == 2) {//top to bottom
            Startheight = yCord - 1;
            Startwidth = xCord - MinEdge / 2;
            if (Startwidth <= 0) {
                Startwidth = 0;
            }
            endwidth = Startwidth + MinEdge;
        } else if (Direction == 3) {//bottom to top 
            endheight = yCord + 1;
            Startwidth = xCord - MinEdge / 2;
            if (Startwidth <= 0) {
                Startwidth = 0;
            }
            endwidth = Startwidth + MinEdge;
        }

        int xMax = endwidth - Startwidth;
        int yMax = endheight - Startheight;
        int x = 0;
        int y = 0;
        boolean found = false;

        int[][][] bild = new int[4][xMax][yMax];
        String[] FoundStr = new String[3];
        Accept = (Accept / 100) * (yMax);
        if (useLoadImg == false) {
            bild = Cap.DisScreener(Startwidth, Startheight, endwidth, endheight, false);
        } else {
            bild = Sort.ExtractImgArea(Startwidth, Startheight, endwidth, endheight, LoadImg);
        }

        bild = vA.AnalyzerStr(bild, Countour);
        // The analyser leaves the last two columns and rows unanalysed; the scans stay out of them.
        xMax -= 2; yMax -= 2;
        Cap.AsmScreener(bild, ".\\Save.bmp", true);

//do the search
        if (Direction == 0) {//left to right
            // Direction 0 checks every row of each column and needs no black start pixel.
            for (; xMax > x + 1 && found == false; x++) {

                found = false;
                //Check Y
                for (y = 0; yMax > y; y++) {
                    //Pixel Found
                    if (bild[0][x][y] == 0) {
                        PixFound++;
                    }
                }

                if (PixFound >= 1) {
                    found = true;
                }
                if (found == true && FoundCords == 0) {
                    CordFound = x;
                }
                if (found == true) {
                    FoundCords++;
                    found = false;
                }
                y = 0;
                PixFound = 0;
            }
            CordFound = Startwidth + CordFound;

        } else if (Direction == 1) {//right to left
            for (x = xMax - 1; 0 <= x - 1 && found == false; x--) {
                if (bild[0][x][0] == 0) {//Startpoint found 
                    found = true;
                    for (; yMax > y; y++) {
                        if (bild[0][x][y] == 0) {
                            PixFound++;
                        }
                    }
                    if (PixFound >= 1) {
                        found = true;
                    }
                    //Check coordinates
                    if (found == true && FoundCords == 0) {
                        CordFound = x;
                    }
                    if (found == true) {
                        FoundCords++;
                        found = false;
                    }
                    y = 0;
                    PixFound = 0;

                }
            }
            CordFound = CordFound - Startwidth;

        } else if (Direction == 2) {//top to bottom
            for (; yMax > y + 1 && found == false; y++) {
                if (bild[0][0][y] == 0) {//Startpoint found 

                    found = true;
                    for (; xMax > x; x++) {
                        if (bild[0][x][y] == 0) {
                            PixFound++;
                        } else {
                        }
                    }
                    if (PixFound >= 1) {
                        found = true;
                    } else {
                        found = false;
                    }
                    if (found == true && FoundCords == 0) {
                        CordFound = y;
                    }
                    if (found == true) {
                        FoundCords++;
                        found = false;
                    }
                    x = 0;
                    PixFound = 0;
                }
            }
            CordFound = Startheight + CordFound;

        } else if (Direction == 3) {//bottom to top
            for (y = yMax - 1; 0 <= y - 1 && found == false; y--) {

                if (bild[0][0][y] == 0) {//Startpoint found 

                    found = true;
                    for (; xMax > x; x++) {
                        if (bild[0][x][y] == 0) {
                            PixFound++;
                        } else {
                        }
                    }
                    if (PixFound >= 1) {
                        found = true;
                    } else {
                        found = false;
                    }
                    if (found == true && FoundCords == 0) {
                        CordFound = y;
                    }
                    if (found == true) {
                        FoundCords++;
                        found = false;
                    }
                    x = 0;
                    PixFound = 0;
                }
            }
            CordFound = CordFound - Startheight;
        }

        if (FoundCords > 0) {
            found = true;
        }
        FoundStr[0] = found + "";
        FoundStr[1] = CordFound + "";
        FoundStr[2] = FoundCords + "";

        return FoundStr;
    }

    /**
     * Scores how well the measured glyph VT fits template VTC. Compare starts at 100. For each
     * direction whose existence flag agrees, it adds 100 minus the length difference, 100 minus
     * the position difference and 100 minus ten times the angle difference. Three more terms
     * compare the aspect ratios and the hole count, each scaled by ten. Any disagreeing flag
     * forces the score to 0, so a non-zero score counts all four directions and divides by 18. A
     * perfect match scores 1600 / 18, about 88.9, and an angle off by 2 costs 20.
     */
    public Chardef CompareVector(VectorTrans VT, VectorTrans VTC, int Type) throws Exception {
        Chardef CD = new Chardef(0, ' ', false, 0);
        double Compare = 100;
        double antalnum = 16;
        int OkExist = 1;
        boolean nOkExist = false;

        if (Type == 4 || Type == 5) {
            antalnum = 12;
        }
//xPos
        if (VT.xpExist == VTC.xpExist) {
            Compare = Compare + (100 - Math.abs(VT.xpLenght - VTC.xpLenght));
            Compare = Compare + (100 - Math.abs(VT.xpLed - VTC.xpLed));
            Compare = Compare + (100 - Math.abs((VT.xpAngel * 10) - (VTC.xpAngel * 10)));
            OkExist++;
        } else if (!VT.xpExist == VTC.xpExist) {
            nOkExist = true;
        }

//xNeg
        if (VT.xmExist == VTC.xmExist) {

            Compare = Compare + (100 - Math.abs(VT.xmLenght - VTC.xmLenght));
            Compare = Compare + (100 - Math.abs(VT.xmLed - VTC.xmLed));
            Compare = Compare + (100 - Math.abs((VT.xmAngel * 10) - (VTC.xmAngel * 10)));
            OkExist++;
        } else if (!VT.xmExist == VTC.xmExist) {
            nOkExist = true;
        }
//yPos

        if (VT.ypExist == VTC.ypExist) {
            Compare = Compare + (100 - Math.abs(VT.ypLenght - VTC.ypLenght));
            Compare = Compare + (100 - Math.abs(VT.ypLed - VTC.ypLed));
            Compare = Compare + (100 - Math.abs((VT.ypAngel * 10) - (VTC.ypAngel * 10)));
            OkExist++;
        } else if (!VT.ypExist == VTC.ypExist) {
            nOkExist = true;
        }

        //yNeg
        if (VT.ymExist == VTC.ymExist) {
            Compare = Compare + (100 - Math.abs(VT.ymLenght - VTC.ymLenght));
            Compare = Compare + (100 - Math.abs(VT.ymLed - VTC.ymLed));
            Compare = Compare + (100 - Math.abs((VT.ymAngel * 10) - (VTC.ymAngel * 10)));
            OkExist++;

        } else if (!VT.ymExist == VTC.ymExist) {
            nOkExist = true;
        }

        //Space test
        Compare = Compare + (100 - Math.abs((VT.WidthLenght * 10) - (VTC.WidthLenght * 10)));
        Compare = Compare + (100 - Math.abs((VT.LenghtWidth * 10) - (VTC.LenghtWidth * 10)));
        Compare = Compare + (100 - Math.abs((VT.EnclSpace * 10) - (VTC.EnclSpace * 10)));
        // Terms can go below zero: a position difference of 150 adds -50, so poor matches can sum
        // to a negative Compare.
        CD.Score = (Compare) / (double) ((OkExist * 3) + 3);
        if (nOkExist == true) {
            CD.Score = 0;
        }
        CD.Character = VTC.Character;
        CD.ok = true;
        return CD;
    }

    /**
     * Detects a change in a screen area by comparing one checksum per row with the values stored
     * in ChangeVar, separated by 'f'. FoundStr[0] is "true" when a stored list of the right length
     * existed and at least one row sum differs. FoundStr[1] is the list to store next: the fresh
     * sums, unless a comparison ran with update false, in which case the old list is kept.
     */
    public String[] ActOnChange(String Fixture, String ChangeVar, boolean update) throws Exception {
        String[] FoundStr = new String[3];
        int Found = 0;
        String[] parts = Fixture.split("'");
        int x1 = Integer.parseInt(parts[0]);
        int y1 = Integer.parseInt(parts[1]);
        int x2 = Integer.parseInt(parts[2]);
        int y2 = Integer.parseInt(parts[3]);

        // split drops trailing empty strings, so "12f34f" gives two entries. A count different
        // from the area height marks a first run, which stores fresh sums and reports no change.
        String[] ChTest = ChangeVar.split("f");
        boolean first = false;

        // The fixture is x1'y1'x2'y2 with y1 the lower edge, as in OCRLearn, and this area is
        // always taken from the screen.
        int[][][] bild = Cap.DisScreener(x1, y2, x2, y1, false);
        // The size is read before the loop below reuses bild[3][0] for the row sums, which
        // overwrites the stored height at bild[3][0][1].
        int Xmax = bild[3][1][0];
        int Ymax = bild[3][0][1];
        int y = 0;
        String[] Ch = new String[Ymax];

        if (ChTest.length != Ymax) {
            for (y = 0; y < Ymax; y++) {
                ChangeVar = ChangeVar + "0F";
            }
            first = true;
        }

        Ch = ChangeVar.split("f");
        for (y = 0; y < Ymax; y++) {
            bild[3][0][y] = 0;
            for (int x = 0; x < Xmax; x++) {
                // Row sum: channel 0, plus twice channel 1, plus channel 2 times 3 times ten times
                // the column index. Example: a pixel at column 2 with values 10, 20 and 30 adds 10
                // + 40 + 1800 = 1850.
                bild[3][0][y] = bild[3][0][y] + bild[0][x][y] + (bild[1][x][y] * 2) + (bild[2][x][y] * 3) * (x * 10);
            }
            // Stored entries are parsed only on a non-first run, and each equal row adds to Found.
            if (first == false && bild[3][0][y] == Integer.parseInt(Ch[y])) {
                Found++;
            }

        }
        FoundStr[1] = "";
        // A comparison with update false keeps the previous list so the next call compares against
        // the same baseline. Otherwise the new sums are written with a trailing 'f'.
        if (first == false && update == false) {
            FoundStr[1] = FoundStr[1] + ChangeVar;
        } else {
            for (y = 0; y < Ymax; y++) {
                FoundStr[1] = FoundStr[1] + Integer.toString(bild[3][0][y]) + "f";
            }
        }

        if (Found < Ymax && first != true) {
            FoundStr[0] = "true";
        } else {
            FoundStr[0] = "false";
        }

        return FoundStr;
    }

    //Learned Char
    public VectorTrans GetLearnedVector(VectorTrans VT, int iterate) throws Exception {
        // Overwrites VT with template number iterate and sets ok true. The table holds 25 capital
        // letters, A to Z without W, in alphabetical order, and each block claims the next index
        // by incrementing iVal before its test. Any other iterate only sets ok false and leaves
        // the rest of VT as it was. Lengths and positions are percentages as the contour finders
        // produce them, angles are their median degrees, and the ratios use EvaluateSign's scaling
        // by ten.
        VT.ok = false;
        int iVal = 0;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = -21;
            VT.xmExist = true;
            VT.xmLenght = 97;
            VT.xmLed = 0;
            VT.xmAngel = 19;
            VT.ypExist = true;
            VT.ypLenght = 39;
            VT.ypLed = 39;
            VT.ypAngel = 8;
            VT.ymExist = true;
            VT.ymLenght = 90;
            VT.ymLed = 3;
            VT.ymAngel = -26;
            VT.EnclSpace = 1;
            VT.Character = 'A';
            VT.ok = true;
            VT.LenghtWidth = 11;
            VT.WidthLenght = 8;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 0;
            VT.xmExist = true;
            VT.xmLenght = 43;
            VT.xmLed = 2;
            VT.xmAngel = 26;
            VT.ypExist = true;
            VT.ypLenght = 84;
            VT.ypLed = 4;
            VT.ypAngel = 0;
            VT.ymExist = true;
            VT.ymLenght = 88;
            VT.ymLed = 4;
            VT.ymAngel = 0;
            // B is the only template with two enclosed spaces, matching the two midline gaps
            // GetSpaces finds in a closed B.
            VT.EnclSpace = 2;
            VT.Character = 'B';
            VT.ok = true;
            VT.LenghtWidth = 14;
            VT.WidthLenght = 6;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 51;
            VT.xpLed = 5;
            VT.xpAngel = -32;
            VT.xmExist = true;
            VT.xmLenght = 56;
            VT.xmLed = 20;
            VT.xmAngel = -14;
            VT.ypExist = true;
            VT.ypLenght = 58;
            VT.ypLed = 13;
            VT.ypAngel = -36;
            VT.ymExist = true;
            VT.ymLenght = 58;
            VT.ymLed = 13;
            VT.ymAngel = 31;
            VT.EnclSpace = 0;
            VT.Character = 'C';
            VT.ok = true;
            VT.LenghtWidth = 13;
            VT.WidthLenght = 7;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 0;
            VT.xmExist = true;
            VT.xmLenght = 91;
            VT.xmLed = 5;
            VT.xmAngel = 22;
            VT.ypExist = true;
            VT.ypLenght = 93;
            VT.ypLed = 3;
            VT.ypAngel = 0;
            VT.ymExist = true;
            VT.ymLenght = 89;
            VT.ymLed = 3;
            VT.ymAngel = 0;
            VT.EnclSpace = 1;
            VT.Character = 'D';
            VT.ok = true;
            VT.LenghtWidth = 12;
            VT.WidthLenght = 7;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 0;
            VT.xmExist = true;
            VT.xmLenght = 35;
            VT.xmLed = 16;
            VT.xmAngel = 0;
            VT.ypExist = true;
            VT.ypLenght = 90;
            VT.ypLed = 4;
            VT.ypAngel = 0;
            VT.ymExist = true;
            VT.ymLenght = 85;
            VT.ymLed = 4;
            VT.ymAngel = 0;
            VT.EnclSpace = 0;
            VT.Character = 'E';
            VT.ok = true;
            VT.LenghtWidth = 17;
            VT.WidthLenght = 5;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 0;
            VT.xmExist = true;
            VT.xmLenght = 32;
            VT.xmLed = 10;
            VT.xmAngel = 0;
            VT.ypExist = true;
            VT.ypLenght = 90;
            VT.ypLed = 5;
            VT.ypAngel = 0;
            VT.ymExist = true;
            VT.ymLenght = 60;
            VT.ymLed = 30;
            VT.ymAngel = 0;
            VT.EnclSpace = 0;
            VT.Character = 'F';
            VT.ok = true;
            VT.LenghtWidth = 18;
            VT.WidthLenght = 5;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 51;
            VT.xpLed = 7;
            VT.xpAngel = -28;

            VT.xmExist = true;
            VT.xmLenght = 51;
            VT.xmLed = 46;
            VT.xmAngel = 5;

            VT.ypExist = true;
            VT.ypLenght = 56;
            VT.ypLed = 15;
            VT.ypAngel = -28;

            VT.ymExist = true;
            VT.ymLenght = 62;
            VT.ymLed = 12;
            VT.ymAngel = 33;
            VT.EnclSpace = 0;
            VT.Character = 'G';
            VT.ok = true;
            VT.LenghtWidth = 12;
            VT.WidthLenght = 8;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 0;

            VT.xmExist = true;
            VT.xmLenght = 97;
            VT.xmLed = 0;
            VT.xmAngel = 3;

            VT.ypExist = true;
            VT.ypLenght = 53;
            VT.ypLed = 21;
            VT.ypAngel = 0;

            VT.ymExist = true;
            VT.ymLenght = 53;
            VT.ymLed = 21;
            VT.ymAngel = 0;
            VT.EnclSpace = 0;
            VT.Character = 'H';
            VT.ok = true;
            VT.LenghtWidth = 13;
            VT.WidthLenght = 7;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 0;

            VT.xmExist = true;
            VT.xmLenght = 97;
            VT.xmLed = 0;
            VT.xmAngel = 3;

            VT.ypExist = true;
            VT.ypLenght = 66;
            VT.ypLed = 16;
            VT.ypAngel = 0;

            VT.ymExist = true;
            VT.ymLenght = 50;
            VT.ymLed = 16;
            VT.ymAngel = 0;
            VT.EnclSpace = 0;
            VT.Character = 'I';
            VT.ok = true;
            VT.LenghtWidth = 61;
            VT.WidthLenght = 1;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 94;
            VT.xpLed = 0;
            VT.xpAngel = 0;

            VT.xmExist = true;
            VT.xmLenght = 97;
            VT.xmLed = 0;
            VT.xmAngel = 3;

            VT.ypExist = true;
            VT.ypLenght = 46;
            VT.ypLed = 6;
            VT.ypAngel = 0;

            VT.ymExist = true;
            VT.ymLenght = 80;
            VT.ymLed = 6;
            VT.ymAngel = 8;
            VT.EnclSpace = 0;
            VT.Character = 'J';
            VT.ok = true;
            VT.LenghtWidth = 25;
            VT.WidthLenght = 3;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 0;

            VT.xmExist = true;
            VT.xmLenght = 45;
            VT.xmLed = 0;
            VT.xmAngel = -35;

            VT.ypExist = true;
            VT.ypLenght = 60;
            VT.ypLed = 32;
            VT.ypAngel = -45;

            VT.ymExist = true;
            VT.ymLenght = 60;
            VT.ymLed = 32;
            VT.ymAngel = 48;
            VT.EnclSpace = 0;
            VT.Character = 'K';
            VT.ok = true;
            VT.LenghtWidth = 14;
            VT.WidthLenght = 6;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 0;

            VT.xmExist = true;
            VT.xmLenght = 86;
            VT.xmLed = 0;
            VT.xmAngel = 3;

            VT.ypExist = true;
            VT.ypLenght = 65;
            VT.ypLed = 30;
            VT.ypAngel = 0;

            VT.ymExist = true;
            VT.ymLenght = 85;
            VT.ymLed = 5;
            VT.ymAngel = 0;
            VT.EnclSpace = 0;
            VT.Character = 'L';
            VT.ok = true;
            VT.LenghtWidth = 18;
            VT.WidthLenght = 5;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 0;

            VT.xmExist = true;
            VT.xmLenght = 97;
            VT.xmLed = 0;
            VT.xmAngel = 0;

            VT.ypExist = true;
            VT.ypLenght = 39;
            VT.ypLed = 2;
            VT.ypAngel = 23;

            // M has no bottom stretch, so only a glyph whose bottom finder found nothing can score
            // above 0 against it. N and Y share this.
            VT.ymExist = false;
            VT.ymLenght = 0;
            VT.ymLed = 0;
            VT.ymAngel = 0;
            VT.EnclSpace = 0;
            VT.Character = 'M';
            VT.ok = true;
            VT.LenghtWidth = 9;
            // M is the only template wider than it is high, with a WidthLenght of 11.
            VT.WidthLenght = 11;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 0;

            VT.xmExist = true;
            VT.xmLenght = 97;
            VT.xmLed = 0;
            VT.xmAngel = 0;

            VT.ypExist = true;
            VT.ypLenght = 75;
            VT.ypLed = 3;
            VT.ypAngel = 41;

            VT.ymExist = false;
            VT.ymLenght = 0;
            VT.ymLed = 0;
            VT.ymAngel = 0;
            VT.EnclSpace = 0;
            VT.Character = 'N';
            VT.ok = true;
            VT.LenghtWidth = 12;
            VT.WidthLenght = 7;
        }
        iVal++;

        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 43;
            VT.xpLed = 10;
            VT.xpAngel = -21;

            VT.xmExist = true;
            VT.xmLenght = 89;
            VT.xmLed = 7;
            VT.xmAngel = 15;

            VT.ypExist = true;

            VT.ypLenght = 80;
            VT.ypLed = 17;
            VT.ypAngel = -14;

            VT.ymExist = true;
            VT.ymLenght = 82;
            VT.ymLed = 11;
            VT.ymAngel = 21;

            VT.EnclSpace = 1;
            VT.Character = 'O';
            VT.ok = true;
            VT.LenghtWidth = 11;
            VT.WidthLenght = 8;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 0;

            VT.xmExist = true;
            VT.xmLenght = 54;
            VT.xmLed = 5;
            VT.xmAngel = 21;

            VT.ypExist = true;
            VT.ypLenght = 91;
            VT.ypLed = 4;
            VT.ypAngel = 0;

            VT.ymExist = true;
            VT.ymLenght = 66;
            VT.ymLed = 25;
            VT.ymAngel = 0;

            VT.EnclSpace = 1;
            VT.Character = 'P';
            VT.ok = true;
            VT.LenghtWidth = 15;
            VT.WidthLenght = 6;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 38;
            VT.xpLed = 9;
            VT.xpAngel = -21;

            VT.xmExist = true;
            VT.xmLenght = 72;
            VT.xmLed = 4;
            VT.xmAngel = 23;

            VT.ypExist = true;

            VT.ypLenght = 70;
            VT.ypLed = 15;
            VT.ypAngel = -14;

            VT.ymExist = true;
            VT.ymLenght = 55;
            VT.ymLed = 10;
            VT.ymAngel = 28;

            VT.EnclSpace = 1;
            VT.Character = 'Q';
            VT.ok = true;
            VT.LenghtWidth = 11;
            VT.WidthLenght = 9;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 0;

            VT.xmExist = true;
            VT.xmLenght = 45;
            VT.xmLed = 2;
            VT.xmAngel = 23;

            VT.ypExist = true;
            VT.ypLenght = 84;
            VT.ypLed = 4;
            VT.ypAngel = 0;

            VT.ymExist = true;
            VT.ymLenght = 68;
            VT.ymLed = 24;
            VT.ymAngel = 23;

            VT.EnclSpace = 1;
            VT.Character = 'R';
            VT.ok = true;
            VT.LenghtWidth = 14;
            VT.WidthLenght = 6;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 76;
            VT.xpLed = 2;
            VT.xpAngel = -3;

            VT.xmExist = true;
            VT.xmLenght = 56;
            VT.xmLed = 17;
            VT.xmAngel = 39;

            VT.ypExist = true;
            VT.ypLenght = 58;
            VT.ypLed = 8;
            VT.ypAngel = -31;

            VT.ymExist = true;
            VT.ymLenght = 87;
            VT.ymLed = 4;
            VT.ymAngel = 9;

            VT.EnclSpace = 0;
            VT.Character = 'S';
            VT.ok = true;
            VT.LenghtWidth = 16;
            VT.WidthLenght = 6;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 86;
            VT.xpLed = 10;
            VT.xpAngel = 0;

            VT.xmExist = true;
            VT.xmLenght = 86;
            VT.xmLed = 10;
            VT.xmAngel = 0;

            VT.ypExist = true;
            VT.ypLenght = 93;
            VT.ypLed = 3;
            VT.ypAngel = 0;

            VT.ymExist = true;
            VT.ymLenght = 34;
            VT.ymLed = 3;
            VT.ymAngel = 0;

            VT.EnclSpace = 0;
            VT.Character = 'T';
            VT.ok = true;
            VT.LenghtWidth = 12;
            VT.WidthLenght = 7;
        }
        iVal++;

        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = -3;

            VT.xmExist = true;
            VT.xmLenght = 97;
            VT.xmLed = 0;
            VT.xmAngel = 0;

            VT.ypExist = true;
            VT.ypLenght = 53;
            VT.ypLed = 26;
            VT.ypAngel = 20;

            VT.ymExist = true;
            VT.ymLenght = 80;
            VT.ymLed = 13;
            VT.ymAngel = 18;

            VT.EnclSpace = 0;
            VT.Character = 'U';
            VT.ok = true;
            VT.LenghtWidth = 12;
            VT.WidthLenght = 7;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 17;

            VT.xmExist = true;
            VT.xmLenght = 97;
            VT.xmLed = 0;
            VT.xmAngel = -18;

            // V is the only template without a top stretch, so a glyph lacking one can score above
            // 0 against no other letter.
            VT.ypExist = false;
            VT.ypLenght = 0;
            VT.ypLed = 0;
            VT.ypAngel = 0;

            VT.ymExist = true;
            VT.ymLenght = 34;
            VT.ymLed = 40;
            VT.ymAngel = -9;

            VT.EnclSpace = 0;
            VT.Character = 'V';
            VT.ok = true;
            VT.LenghtWidth = 11;
            VT.WidthLenght = 8;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 51;
            VT.xpLed = 0;
            VT.xpAngel = 26;

            VT.xmExist = true;
            VT.xmLenght = 51;
            VT.xmLed = 0;
            VT.xmAngel = -26;

            VT.ypExist = true;
            VT.ypLenght = 44;
            VT.ypLed = 6;
            VT.ypAngel = 35;

            VT.ymExist = true;
            VT.ymLenght = 44;
            VT.ymLed = 3;
            VT.ymAngel = -29;

            VT.EnclSpace = 0;
            VT.Character = 'X';
            VT.ok = true;
            VT.LenghtWidth = 12;
            VT.WidthLenght = 7;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 97;
            VT.xpLed = 0;
            VT.xpAngel = 21;

            VT.xmExist = true;
            VT.xmLenght = 97;
            VT.xmLed = 0;
            VT.xmAngel = -21;

            VT.ypExist = true;
            VT.ypLenght = 48;
            VT.ypLed = 3;
            VT.ypAngel = 39;

            VT.ymExist = false;
            VT.ymLenght = 0;
            VT.ymLed = 0;
            VT.ymAngel = 0;

            VT.EnclSpace = 0;
            VT.Character = 'Y';
            VT.ok = true;
            VT.LenghtWidth = 13;
            VT.WidthLenght = 7;
        }
        iVal++;
        if (iterate == iVal) {
            VT.xpExist = true;
            VT.xpLenght = 83;
            VT.xpLed = 10;
            VT.xpAngel = -30;

            VT.xmExist = true;
            VT.xmLenght = 86;
            VT.xmLed = 0;
            VT.xmAngel = -25;

            VT.ypExist = true;
            VT.ypLenght = 84;
            VT.ypLed = 7;
            VT.ypAngel = 0;

            VT.ymExist = true;
            VT.ymLenght = 88;
            VT.ymLed = 3;
            VT.ymAngel = 4;

            VT.EnclSpace = 0;
            VT.Character = 'Z';
            VT.ok = true;
            VT.LenghtWidth = 14;
            VT.WidthLenght = 7;
        }

        return VT;
    }

    /**
     * Returns a fresh VectorTrans built from false, zero and blank-character arguments, so each VT
     * and VTChar slot gets its own object.
     */
    public VectorTrans Clear() throws Exception {
        return new VectorTrans(false, 0, 0, 0, false, 0, 0, 0, false, 0, 0, 0, false, 0, 0, 0, 0, ' ', false, 0, 0, 0);
    }

}
