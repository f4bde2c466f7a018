package TalnoLix.Datatypes;

public class Chardef 
    {
        /**
         * This class define's the elements of a character this is used in the optical character recognition code
         *
         * @param Score double - at what confidence with the character be acceptable
         * 
         * @param Character char - the character to be scanned for
         * 
         * @param ok Booleen - flag for user at what point the want to discriminate one character out from another
         * 
         * @param Fails double - number of non-features present in the scanned character
         * 
         * 
         */
            public double Score = 0;
            public char Character = '?';
            public boolean ok = false;
            public double Fails = 0;
        
        /**
         * Failst is an int widened into the double field Fails, so a count of 3 is stored as 3.0.
         * Score is kept as given on whatever scale the caller uses.
         */
        public Chardef(double Scoret, char Charactert, boolean okt, int Failst)
            {
                Score = Scoret;
                Character = Charactert;
                ok = okt;
                Fails = Failst;
            }
    }
