package TalnoLix.Datatypes;

public class Text 
    {
    /**
     * This class defines the optical scanning processes
     * 
     * @param numChars Integer - number of characters in the string
     * 
     * @param Score double - average score of all the characters in the string
     * 
     * @param Text String - The original string that we are scanning for
     * 
     * @param Fails Integer - number of sub featurs that a characterAnalytics are not seen in a compared character
     * 
     * @param OCR String - The results string from the OCR operation
     * 
     */
        
        public int NumChars = 0;
        public double Score = 0;
        public String Text = "";
        public int Fails = 0;
        public String OCR = "";

        /**
         * NumChars is not derived from Textt or OCRt, and Score is not averaged here. The caller
         * must keep these consistent with the strings.
         */
        public Text(int numCharst, double Scoret, String Textt, int Failst, String OCRt)
            {
                NumChars = numCharst;
                Score = Scoret;
                Text = Textt;
                Fails = Failst;
                OCR = OCRt;
            }
    }
