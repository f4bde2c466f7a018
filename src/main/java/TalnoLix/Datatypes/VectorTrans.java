package TalnoLix.Datatypes;

public class VectorTrans 
    {
    /**
     * This class defines the core values for an OCR scanned character
     * 
     * @param xpExist Booleen - Flag to say if an Positive x feature exists
     * 
     * @param xpLenght Integer - The width of the sub feature (pixels)
     * 
     * @param xpLed Integer - The Distance from the low x point to led start of the sub feature (pixels)
     * 
     * @param xpAngel Integer - the angel change for the sub feature from left to right (deg)
     * 
     * @param xmExist Booleen - Flag to say if an Negative x feature exists
     * 
     * @param xmLenght Integer - The width of the sub feature (pixels)
     * 
     * @param xmLed Integer - The Distance from the low x point to led start of the sub feature (pixels)
     * 
     * @param xmAngel Integer - the angel change for the sub feature from left to right (deg)
     * 
     * @param ypExist Booleen - Flag to say if an Positive y feature exists
     * 
     * @param ypLenght Integer - The width of the sub feature (pixels)
     * 
     * @param ypLed Integer - The Distance from the low x point to led start of the sub feature (pixels)
     * 
     * @param ypAngel Integer - the angel change for the sub feature from left to right (deg)
     * 
     * @param ymExist Booleen - Flag to say if an Negative y feature exists
     * 
     * @param ymLenght Integer - The width of the sub feature (pixels)
     * 
     * @param ymLed Integer - The Distance from the low x point to led start of the sub feature (pixels)
     * 
     * @param ymAngel Integer - the angel change for the sub feature from left to right (deg)
     * 
     *@param EnclSpace Integer - Space inside the character bordered by the black boarder (pixels)
     * 
     *@param Character char - String representation of the character scanned
     *
     *@param ok Booleen - flag for user at what point the want to discriminate one character out from another
     * 
     *@param fails Integer - number of non-features present in the scanned character
     * 
     * 
     */
        public boolean xpExist = false;
        /**
         * Each Exist flag is stored independently of its Lenght, Led and Angel values. Nothing
         * forces those to zero when the flag is false.
         */
        public int xpLenght = 0;
        public int xpLed = 0;
        public int xpAngel = 0;
        
        public boolean xmExist = false;
        public int xmLenght = 0;
        public int xmLed = 0;
        public int xmAngel = 0;
        
        public boolean ypExist = false;
        public int ypLenght = 0;
        public int ypLed = 0;
        public int ypAngel = 0;
        
        public boolean ymExist = false;
        public int ymLenght = 0;
        public int ymLed = 0;
        public int ymAngel = 0;
        
        /**
         * fails is an int here, while Chardef.Fails is a double.
         */
        public int fails = 0;
        public int EnclSpace = 0;
        
        /**
         * WidthLenght and LenghtWidth are not in the Javadoc above. They are set only from the
         * last two constructor arguments.
         */
        public int WidthLenght = 0;
        public int LenghtWidth = 0;
        
        public char Character = '?';
        public boolean ok = false;
        
        /**
         * Parameter order is four groups of Exist, Lenght, Led and Angel, in the order xp, xm, yp,
         * ym. These are followed by EnclSpace, Character, ok, fails, WidthLenght and LenghtWidth.
         * ok and fails come before the two ratio fields here, though they are assigned last, so
         * call sites must follow the parameter list and not the body. All four int values in a
         * group are adjacent ints, so a misplaced argument still compiles.
         */
        public VectorTrans(boolean xpExistt, int xpLenghtt, int xpLedt, int xpAngelt,
                boolean xmExistt, int xmLenghtt, int xmLedt, int xmAngelt, 
                boolean ypExistt, int ypLenghtt, int ypLedt, int ypAngelt, 
                boolean ymExistt, int ymLenghtt, int ymLedt, int ymAngelt, 
                int EnclSpacet, char Charactert, boolean okt, int failst, int WidthLenghtt,
                int LenghtWidtht)
            {
                xpExist = xpExistt;
                xpLenght = xpLenghtt;
                xpLed = xpLedt;
                xpAngel = xpAngelt;
               
                xmExist = xmExistt;
                xmLenght = xmLenghtt;
                xmLed = xmLedt;
                xmAngel = xmAngelt;

                ypExist = ypExistt;
                ypLenght = ypLenghtt;
                ypLed = ypLedt;
                ypAngel = ypAngelt;

                ymExist = ymExistt;
                ymLenght = ymLenghtt;
                ymLed = ymLedt;
                ymAngel = ymAngelt;
                
                EnclSpace = EnclSpacet;
                Character = Charactert;
                WidthLenght = WidthLenghtt;
                LenghtWidth = LenghtWidtht;
                ok = okt;
                fails = failst;
            }
    }
