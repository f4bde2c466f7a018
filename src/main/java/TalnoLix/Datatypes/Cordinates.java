package TalnoLix.Datatypes;

public class Cordinates 
    {
        /**
         * This class defines a single coordinate on screen (x,y)
         * 
         * @param x Integer - A x coordinate of a point 
         * 
         * @param y Integer - A y coordinate of a point
         */
        public int x = 0;
        public int y = 0;
        
        /**
         * Values are kept as given, with no range check, so negative coordinates are accepted.
         */
        public Cordinates(int xt, int yt)
            {
                x = xt;
                y = yt;
            }
    }
