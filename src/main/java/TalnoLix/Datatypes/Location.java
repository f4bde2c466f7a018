package TalnoLix.Datatypes;

public class Location 
    {
    /**
     * This class defines a found area on screen by its x and y coordinates
     * 
     * @param xCords Integer Array with 2 elements - x coordinates of the area
     * 
     * @param yCords Integer Array with 2 elements - y coordinates of the area
     * 
     * @param Found Booleen - flag to say eather an image or colour was found
     */
        
        public int[] yCords = new int[2];
        public int[] xCords = new int[2];
        public boolean Found = false;
        
        
        /**
         * Takes x before y, though the fields are declared y first. The given arrays replace the
         * default two-element arrays by reference, and their length is not checked.
         */
        public Location(int[] xCordst, int[] yCordst, boolean Foundt)
            {
                yCords = yCordst;
                xCords = xCordst;
                Found = Foundt;
            }
    }
