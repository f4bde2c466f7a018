package TalnoLix.Datatypes;

public class Bounds 
{
    /**
     * This class defines the area to be operated on in FindImage and Colors
     *
     * @param xS Integer - X coordinate for the top left corner of the search area    
     * @param yS Integer - Y coordinate for the top left corner of the search area   
     * @param xMax Integer - X coordinate for the bottom right corner of the search area   
     * @param yMax Integer - Y coordinate for the bottom right corner of the search area   
     * @param bild int[][][] - Pointer to the colour content of the search area
     */
    
    public int xS = 0;
    public int yS = 0;
    public int xMax = 0;
    public int yMax = 0;
    public int[][][] bild;
    
    /**
     * Corners are stored as given, with no check that xS is below xMax or yS below yMax. bild
     * keeps the caller's array itself, not a copy.
     */
    public Bounds(int xSt, int ySt, int xMaxt, int yMaxt, int[][][] bildt)
        {
            xS = xSt;
            yS = ySt;
            xMax = xMaxt;
            yMax = yMaxt;
            bild = bildt;
        }
}
