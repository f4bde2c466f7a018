package TalnoLix.Datatypes;

public class Action 
    {
        
        /**
         * This class define's the elements of each instruction in the software
         *
         * @param Name String - name or description of the action
         * @param Num Integer - corisponding number on the property sheet
         * @param Visible Boolean - flag if non run instructions should be ignored    
         */
            public String Name = "";
            public int Num = 0;
            public boolean Visible = false;

        /**
         * Stores the three values as given. The fields stay public, so any holder can change them
         * after construction.
         */
        public Action(String Namet, int Numt, boolean Visiblet)
            {
                Name = Namet;
                Num = Numt;
                Visible = Visiblet;
            }
    }
