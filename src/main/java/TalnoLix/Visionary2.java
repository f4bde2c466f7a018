/*
 * Learns a vertical signature from a marked box in a layered int image, then searches the image
 * for places that match it. LearnFinder scans rows upward from a start point, writes per-row
 * values into rows 101 and 102 of layer 3 and a summary into bild[3][100]. AutoFinder passes those
 * row indices to GetFValues, filters the CandidateFinder results in two passes, scores them and
 * writes a found flag and the best position into bild[3][50]. Both methods change and return the
 * array they are given.
 */
package TalnoLix;

import TalnoLix.Tools.VisionTools;

import java.awt.event.MouseEvent;

public class Visionary2 {
	public int xKord;
	public int yKord;
	public boolean mousepressed;

	public boolean isLeftMouseButton(MouseEvent anEvent) {
		mousepressed = true;
		return false;
	}

	public MultiThread CandidateFinder= new MultiThread(new int[1][1][1]);
	public VisionTools VTools = new VisionTools();

	public int[][][] LearnFinder(int[][][] bild, int xx1, int yy1, int xx2, int yy2) throws Exception {

		int[][] F1 = new int[100][100];
		int[][] F1_Temp = new int[100][100];

		
		System.out.println("xx1 " + xx1 + " xx2 " + xx2 + " yy1" + yy1 + " yy2" + yy2);

		// Återställ

		int totSig = 0;
		int t = 0;
		int x = 1;
		int y = 1;
		int xMax = bild[3][1][0];
		int yMax = bild[3][0][1];
		int t0Sign = 0;
		int offs = 0;
		int disty = yy1 - yy2;
		// Kolla top nod
		boolean FirstFound = false;
		boolean yfound = false;

		int xatfound = 0;
		x = xx1;
		y = yy1;
		xKord = xx1;
		yKord = yy1;
		int dist = xx2 - xx1;
		bild[1][x][y] = 180;
		// Högst upp på detka
		while ((y + t) > yy2 && offs > -20) {
			F1 = VTools.SignatureFinderx(bild, F1_Temp, x, y + t, xMax, yMax, dist, true);
			if (F1[0][10] < disty / 2 && !FirstFound) {
				offs--;
			} else {
				FirstFound = true;
			}
			if (FirstFound) {
				F1 = VTools.SignatureFinderx(bild, F1_Temp, x, y + t, xMax, yMax, dist, true);
				// Since t and offs fall together while skipping, t - offs is 0 at the first
				// accepted row: skip 3 rows, and t = -4, offs = -3 stores at index 1.
				bild[3][101][(t - offs) * -1] = F1[0][5];
				bild[3][102][(t - offs) * -1] = F1[0][5];
				totSig += F1[0][5];
				if (F1[0][5] > 0 && !yfound) {
					yfound = true;
					xatfound = t * -1;
				}
			}
			t--;
		}

		// A box under 5 in either direction, or a total under 1000, marks the learned signature as
		// empty.
		if (disty < 5 || dist < 5 || totSig < 1000) {
			totSig = 0;
		}
		System.out.println("Vis DistX " + dist);
		System.out.println("Vis DistY " + disty);
		System.out.println("Offset  " + offs);

		bild[1][F1[0][1]][F1[0][2]] = 165;
		bild[3][100][0] = totSig;

		bild[3][100][1] = xx1;
		bild[3][100][2] = yy1 - offs;
		bild[3][100][3] = xx2;

		bild[3][100][4] = xx1;
		bild[3][100][5] = t0Sign;
		bild[3][100][40] = offs;
		bild[3][100][45] = dist;
		bild[3][100][46] = disty + offs;
		bild[3][100][47] = xatfound;

		return bild;

	}

	/**
	 * RetCords is "x,y" as percentages of xDist and yDist that place the returned point inside the
	 * best box; MinScore uses ScoreVal's 0 to 100 scale.
	 */
	public int[][][] AutoFinder(int[][][] bild, int xDist, int yDist, int Sign, double MinScore, int t0Sign, int MaxSizeDev, int MinSizeDev, String RetCords) throws Exception {
		int[][] PossibleCordinates = new int[0][0];
		int[] VeryPossibleCordinates = new int[200000];
		int[][] XApprovedCordinates = new int[5][200000];

		
		System.out.println("Start");
		int xMax = bild[3][1][0]-2;
        int yMax = bild[3][0][1]-2;
		int t = 0;
		int PossibleCords = 0;
		int VeryPossibleCords = 0;
		int XApprovedCords = 0;
		int BestScorePos=0;
		int LowestScore = 0;
		int temp = 0;
		long Time = System.nanoTime();
		bild[3][2][0] = xDist;
		bild[3][2][1] = yDist;
		int[] F1 = new int[yDist];
		int[] F2 = new int[yDist];
		double found=0;
		double Possible = 0;
		double ScoreVal = 0;
		double BestScore=0;
		F1 = VTools.GetFValues(bild, F1, 101);
		F2 = VTools.GetFValues(bild, F2, 102);
		System.out.println("Lenght of search:" + F1.length);
		bild[3][50][0] = 0;

		System.out.println("Starttime:" + (System.nanoTime() - Time) / 1000000 + "ms");
		// Candidates come column-wise: rows 0 to 2 hold x, y and a value added to y, and the count
		// sits at [3][0].
		PossibleCordinates = this.CandidateFinder.Starter(bild);
		PossibleCords = PossibleCordinates[3][0];
		System.out.println(PossibleCords);
		System.out.println("Searchtime First:" + (System.nanoTime() - Time) / 1000000 + "ms");
		t = 0;
		int[][] F1temp = new int[100][100];
		// Every second candidate is checked
		while (t < PossibleCords) {

			
			if (VTools.CheckFValuesNeigbour(bild, F1temp, F1temp, F1, PossibleCordinates[0][t], PossibleCordinates[1][t], PossibleCordinates[2][t], xDist)) {
				VeryPossibleCordinates[VeryPossibleCords] = t;
				VeryPossibleCords++;
			}
			t++;
			t++;
		}

		t = 0;

		System.out.println("Searchtime Second:" + (System.nanoTime() - Time) / 1000000 + "ms");
		System.out.println("Very Possible done " + VeryPossibleCords);
		int tmp = 0;
		LowestScore = F1.length;
		Possible = F1.length;
		while (t < VeryPossibleCords) {

			tmp = VeryPossibleCordinates[t];
			temp = VTools.CheckFValuesXScore(bild, F1, PossibleCordinates[0][tmp],
					PossibleCordinates[1][tmp], PossibleCordinates[2][tmp], xDist);

			found = temp;
			// ScoreVal is the matched share of F1 in percent: 40 values with 30 found gives 100 -
			// (10/40)*100 = 75.
			ScoreVal = 100 - (((Possible - (found)) / Possible) * 100);
			// XApprovedCordinates holds as many candidates as VeryPossibleCordinates. bild[3][50][0]
			// is 1 only if at least one candidate passes.
			if (ScoreVal >= MinScore) {
				XApprovedCordinates[0][XApprovedCords] = PossibleCordinates[0][VeryPossibleCordinates[t]];
				XApprovedCordinates[1][XApprovedCords] = PossibleCordinates[1][VeryPossibleCordinates[t]];
				XApprovedCordinates[2][XApprovedCords] = PossibleCordinates[2][VeryPossibleCordinates[t]];
				XApprovedCordinates[3][XApprovedCords] = (int) ScoreVal;
				XApprovedCords++;
				bild[3][50][0] = 1;
			}

			t++;
		}
		Possible = F2.length;
		t=0;
		while (t < XApprovedCords) {
			ScoreVal = XApprovedCordinates[3][t];

			System.out.println("ScoreValue " + ScoreVal + "of Possible " + F1.length + "XCord:"+(XApprovedCordinates[0][t]+(F1.length)/2)+" YCord:" + (XApprovedCordinates[1][t]+XApprovedCordinates[2][t]-F2.length/2));
			// Strict comparison keeps the first of equal scores; with none approved, BestScorePos
			// stays 0 and the zeroed first entry is used.
			if (ScoreVal > BestScore) {

				BestScore = ScoreVal;
				BestScorePos = t;
			}

			t++;
		}
		
		System.out.println("Best Score:" + BestScore + " of possible 100 Approved cordinates " + XApprovedCords);
		System.out.println("Searchtime Total:" + (System.nanoTime() - Time) / 1000000 + "ms");
		

		String[] cords = RetCords.split(",");
		System.out.println("lenght x" + F1.length);
		System.out.println("lenght y" + F2.length);
		System.out.println((int) ((F1.length) * (Double.parseDouble(cords[0]) / 60)));
		System.out.println((int) ((F2.length) * (Double.parseDouble(cords[1]) / 60)));
		// xDist 60 with "50" adds 30 to x; y starts yDist above the candidate's summed y, so yDist
		// 40 with "25" gives y - 40 + 10.
		bild[3][50][1] = XApprovedCordinates[0][BestScorePos]+(int) (xDist * ((Double.parseDouble(cords[0]) / 100)));
		bild[3][50][2] = XApprovedCordinates[1][BestScorePos]+XApprovedCordinates[2][BestScorePos]-yDist + (int) (yDist * ((Double.parseDouble(cords[1]) / 100)));
		
		return bild;
		
	}

}
