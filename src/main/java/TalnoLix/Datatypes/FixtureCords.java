package TalnoLix.Datatypes;

public class FixtureCords 
    {
        /**
         * This class defines the operational area for an optical character scanning operation
         * 
         * @param xLow Integer - Lowest x coordinate of the area
         * 
         * @param xHigh Integer - Highest x coordinate of the area
         * 
         * @param yLow Integer - Lowest y coordinate of the area
         * 
         * @param yHigh Integer - Highest y coordinate of the area
         */
        
        public int xLow = 0;
        public int xHigh = 0;
        public int yLow = 0;
        public int yHigh = 0;
        
        /**
         * Arguments run xLow, xHigh, yLow, yHigh, unlike Bounds, which takes one corner's x and y
         * first. Nothing checks that each low value is at most its high one.
         */
        public FixtureCords(int xLowt, int xHight, int yLowt, int yHight)
            {
                xLow = xLowt;
                xHigh = xHight;
                yLow = yLowt;
                yHigh = yHight;
            }
    }
