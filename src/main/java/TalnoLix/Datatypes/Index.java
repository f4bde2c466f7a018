package TalnoLix.Datatypes;

public class Index 
    {
        /**
         * This class define's the elements of each instruction in the software
         *
         * @param Name String - name or description of the action
         * @param Place Integer - corisponding number on the property sheet    
         */
         public String Name = "";
         public int Place = 0;
         
          /**
           * Name and Place are stored as given. Nothing here stops two Index objects sharing the
           * same Place.
           */
          public Index(String Namet, int Placet)
            {
                Name = Namet;
                Place = Placet;
            }
    }
