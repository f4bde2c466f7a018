/*
 * Scans a packed image array column by column for cells whose signature, computed by VisionTools,
 * matches reference values that GetFValues puts in F1, and collects each hit's x, y and matched
 * value. Slot bild[3] carries the settings: bild[3][1][0] is the x limit, bild[3][0][1] the y
 * limit, bild[3][2] holds xDist and yDist, and bild[3][3] the start point. bild[1] is a per-cell
 * skip counter that the scan writes as it goes. run executes FindFirst on this thread and stores
 * the result before raising Done, so once getStatus returns true, getPosCord returns that result.
 */
package TalnoLix;

import TalnoLix.Tools.GeneralFunctions;
import TalnoLix.Tools.VisionTools;

public class MultiThread extends Thread 
{
	public GeneralFunctions GenFunc = new GeneralFunctions();
	public VisionTools VTools = new VisionTools();
	
	public int test = 0;
	
	public  int pCords = 200000;
	/**
	 * Held by reference, so FindFirst's writes to bild[1] land in the caller's array.
	 */
	private int[][][] bild;
	
	/**
	 * Replaced as a whole by run; volatile so a polling thread sees the new array.
	 */
	private volatile int[][] PossibleCordinates = new int[4][pCords];
	
	private volatile boolean Done = false;

	public MultiThread(int[][][] bild)
	{
		this.bild = bild;
	}
	
	public void run()
	{
		PossibleCordinates = FindFirst(bild);
		Done = true;
	}
	
	public int[][] getPosCord()
	{
		return PossibleCordinates;
	}
	
	public boolean getStatus()
	{
		
		return Done;
	}
	
	/**
	 * Widens the stored x and y limits by 2 and resets the start to (1, 1), writing both back into
	 * bild before scanning. Example: a stored x limit of 100 becomes 102.
	 */
	public int[][] Starter(int[][][] bild)
	{
		int[][] PossibleCordinates = new int[4][pCords];
		int PossibleCords = 0;
		
		int xMax = bild[3][1][0]+2;
		int yMax = bild[3][0][1]+2;
		
		int q1xStart = 1;
		int q1yStart = 1;
		
		int q3xMax = xMax;
		int q3yMax = yMax;
		
		
		bild[3][1][0] = q3xMax;
		bild[3][0][1] = q3yMax;
		
		bild[3][3][0] = q1xStart;
		bild[3][3][1] = q1yStart;
		
		PossibleCordinates = FindFirst(bild);
		PossibleCords = PossibleCordinates[3][0];
		
		
		PossibleCordinates[3][0] = PossibleCords;
		return PossibleCordinates;
		
	}
	
	
	
	public int[][]  FindFirst(int[][][] bild)
	{
		
		
		int xMax = bild[3][1][0];
		int yMax = bild[3][0][1];
		
		int x = bild[3][3][0];
		int y = bild[3][3][1];
		
		int PossibleCords = 0;
		int t = 0;
		int xDist = bild[3][2][0];
		int yDist = bild[3][2][1];
			
		int[][] FVal = new int[20][20];
		int[][] FValTemp = new int[20][20];
		
		
		
		int[][] PossibleCordinates = new int[4][pCords];
		int[] F1 = new int[yDist];
		int[] Found = new int[yDist];
		int yJump = 0;
		
		
		
		F1 = VTools.GetFValues(bild, F1, 101);
		
		yJump = VTools.CheckValuesNZero(F1);
		
		
		yJump--;
		System.out.println("Non zero values 1:" + yJump);

		yJump = (int) (yJump-(yJump*0.5));
		System.out.println("Non zero values 2:" + yJump);
		
		if(yJump < 1)
		{
			yJump = 1;
		}
		
		yJump = 0;
		int[] temp3 = new int[100];
		// Columns stop once x+xDist reaches xMax, and both loops stop when pCords-1 hits are
		// stored.
		while(xMax > (x+xDist) && (PossibleCords < pCords-1))
		{
			
			while((yMax > y) && (PossibleCords < pCords-1))
			{
				
				// The start row is never skipped. A positive counter skips this cell and passes
				// the count, less one, to the next column.
				if(bild[1][x][y] != 0 && y != bild[3][3][1])
				{
					// Carry the remaining skip distance over to the next column
					bild[1][x+1][y] = bild[1][x][y]-1;
					y++;
				}
				else
				{
					FVal = VTools.SignatureFinderx(bild, FValTemp, x, y, xMax, yMax, xDist, true);
					if(FVal[0][5] == 0)
					{
						// No signature here, so this row is skipped for the next xDist columns.
						// Example with xDist 3: column x+1 gets 3, x+2 gets 2, x+3 gets 1, x+4
						// gets 0 and is scanned again.
						bild[1][x+1][y] = xDist;
					}
					
					if(FVal[0][5] > 0)
					{
						t = 0;
						
						temp3 = VTools.CheckFValues(F1, Found, FVal[0][5]);
						
						t = 0;
						// Reads temp3 at even indices only and stops at the first entry that is
						// not positive; each entry becomes one hit at (x, y).
						while(temp3[t] > 0 && (PossibleCords < pCords-1))
						{
							PossibleCordinates[0][PossibleCords] = x;
							PossibleCordinates[1][PossibleCords] = y;
							PossibleCordinates[2][PossibleCords] = temp3[t];
							PossibleCords++;
							t++;
							t++;
						}

						// A found signature clears the counter, so the next column of this row is
						// scanned.
						bild[1][x+1][y] = 0;
					}

					y++;
				}


			}

			// Each new column restarts at row 1, not at the start row.
			y=1;
			x++;

		}
		
		// The hit count is kept in row 3, slot 0.
		PossibleCordinates[3][0] = PossibleCords;
		
		return PossibleCordinates;
	}
	
	

}
