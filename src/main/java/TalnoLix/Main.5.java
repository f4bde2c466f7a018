package TalnoLix;
import TalnoLix.Tools.GeneralFunctions;
import TalnoLix.Tools.Sorting;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.MouseInfo;

public class Main extends Thread
{
    private MainGUI             GUI             =   new MainGUI();
    private GeneralFunctions    GenFunc         =   new GeneralFunctions();
    private Variable            Var             =   new Variable();
    private Sorting             Sort            =   new Sorting();
    
    String[][][] Config = new String[60][5][30];
    
    int ConfigNr = 0;
    
    boolean x = false;
                  

    /**
     * Fills one config slot from an action type code: "0" mouse position, "1" script, "2" key, "3"
     * a preset mouse press action; any other code only stores the type and name.
     */
    public void AutomaticDoneConfig(int Cfg,String Action11,String NameConfig,String InputText1,String InputText2, String MouseParam)
    {
        Config[Cfg][0][0]               =  Action11; // action type
        Config[Cfg][0][2]               =  NameConfig;  // config name
        
        if (Action11.equals("0"))
        {
            Config[Cfg][0][1]               =  "1"; // activate config
            Config[Cfg][2][11]               =  "";  // only one mouse possitions remember from Gui                         
            Config[Cfg][2][12]               =  "";  // only one mouse possitions remember from Gui    
            // Stored as "X:Y", so inputs 120 and 45 give "120:45".
            Config[Cfg][2][0]               =  InputText1+":"+InputText2; // mouse possitions set 
            Config[Cfg][2][2]               =  MouseParam; // mouse checkbox possitions set
        }
        else if (Action11.equals("1"))
        {
            Config[Cfg][2][0]               =  InputText1; // script set
            Config[Cfg][0][1]               =  "1"; // activate config
        }
        else if (Action11.equals("2"))
        {
            Config[Cfg][2][0]   =  InputText1; // key set
            Config[Cfg][0][1]   =  "1"; // activate config
     
        }
        else if (Action11.equals("3"))
        {
            Config[Cfg][1][1] = "0"; //decide if stop action is set
            Config[Cfg][1][2] = "Press mouse at pos"; // what action to be done
            Config[Cfg][1][5] = "1"; // what action to be done
            Config[Cfg][1][6] = "Wait until found"; // what action to be done
            Config[Cfg][1][7] = "0"; //decide if stop action is set
            Config[Cfg][1][8] = "Wait Time"; // what action to be done
            Config[Cfg][3][0] = "0:0";  //variable2 goto control to move to if action done
            // The numeric field values in this preset are written as literal strings.
            Config[Cfg][3][2] = "11000";
            
            Config[Cfg][2][11] =  "";  // only one mouse possitions remember from Gui                         
            Config[Cfg][2][12] =  "";  // only one mouse possitions remember from Gui  
            Config[Cfg][0][1] = "1";
            
        }
            
        // ConfigNr is advanced after slot Cfg is written, so it ends up pointing at the next free
        // slot rather than the one just filled.
        ConfigNr++;
                        
        // The GUI is refreshed with the whole table before the next slot is marked inactive.
        GUI.SetNameConfig(Config,true,0,false);
        
        // This writes to the new ConfigNr slot, not to Cfg, so the next entry stays hidden until
        // it is edited.
        Config[ConfigNr][0][1] =  "0"; // activate config not visible unless edit
    }
        
    /**
     * Checks every config up to and including the count held in Config[0][0][0] and shows one
     * popup per problem found. Any exception ends the scan and shows a popup. It returns true in
     * every case.
     */
    public boolean CheckCompile(String[][][] Config) throws Exception
    {
        try
        {
            // The bound is parsed again on each pass and includes the last index. A count of 2
            // checks slots 0, 1 and 2.
            for (int i = 0;Integer.parseInt(Config[0][0][0]) >= i;i++)
            {
                // Null fields are replaced with "" in the caller's array, so this check also
                // changes the table.
                if (Config[i][0][0] == null){ Config[i][0][0] = ""; }
                
                // check if action is call function but cannot be found
                if (Config[i][0][0].equals("4") && Sort.GetPositionOfGotoValue(Config,i,2) == -1 && !Config[i][0][2].equals("") ) 
                {
                    GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","is missing goto connections.","'"+Config[i][2][0]+"' cannot be found!","","OK","Hide","Config check warning","",false);                     
                    // Blocks this thread, polling every 100 ms, until a key is typed or a popup
                    // button is pressed.
                    while(!GUI.KeyTyped && !GUI.PopupbuttonPressed ){ GenFunc.WaitMil(100); }  
                }
                               
                // check if Action goto is call function but cannot be found
                if (Config[i][1][7] == null){ Config[i][1][7] = ""; }
                
                // The goto check only runs when field [1][7] is "1".
                if (Config[i][1][7].equals("1") && Sort.GetPositionOfGotoValue(Config,i,3) == -1  && !Config[i][0][2].equals("")  ) 
                {
                    GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","is missing Action goto connections. ","'"+Config[i][3][0]+"' cannot be found!","","OK","Hide","Config check warning","",false);                     
                    while(!GUI.KeyTyped && !GUI.PopupbuttonPressed ){ GenFunc.WaitMil(100); }    
                }                              
                                
                // check if Error action is call function but cannot be found
                if (Config[i][4][29] == null){ Config[i][4][29] = ""; }
                
                // Error handling uses code "4" in [4][29] to mean calling a function. Its target
                // name is read from [4][28].
                if (Config[i][4][29].equals("4") && Sort.GetPositionOfErrorGotoValue(Config,i,2) == -1 && !Config[i][0][2].equals("")  ) 
                {
                   GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","is missing Error goto connections.","'"+Config[i][4][28]+"' cannot be found!","","OK","Hide","Config check warning","",false);                    
                   while(!GUI.KeyTyped && !GUI.PopupbuttonPressed ){ GenFunc.WaitMil(100); }    
                }  
                
                // check Variable calls                         
                CheckVar(Config[i][2][5],i);
                CheckVar(Config[i][2][6],i);
                CheckVar(Config[i][2][27],i);
                CheckVar(Config[i][2][28],i);
                CheckVar(Config[i][2][29],i);
            }   
            
        }
        catch (Exception e){ GUI.ShowPopupWindow(false,"Check failed","Error:"+e.getMessage(),"","","OK","Hide","Error","",false); }
           
        return true;
    }
    
    /**
     * Checks <v...v> variable tags and <rX:Yr> tags in one text and reports problems through
     * popups. Only the local copy of the text is changed. A null text throws inside the try and is
     * only printed.
     */
    public void CheckVar(String Text,int i)  throws Exception
    {           
        boolean Found = true;
                
        int Index1 = 0;  // <v
        int Index2 = 0;  // v>
        int Index3 = 0;  // .
        int Index4 = 0;  // next <v
        int Ind    = 0;
        
        String Variable1 =  ""; 
        String VariableVal =  "";
        
        try
        {
            //****************CHECK <v v>
            while(Found)
            {                                  
                // Both searches start at 0 each pass, so the loop needs the replacement below to
                // remove the handled tag. Without it, the same tag would be found forever.
                Index1 = Text.indexOf("<v",0);
                Index2 = Text.indexOf("v>",0);
                
                if (Index1 > -1 && Index2 > -1)
                {
                    Index3 = Text.indexOf(".",Index1);                    
                   
                    Index4 = Text.indexOf("<v",Index1+1);
                    
                    // nested start tag before the end tag: use the inner one
                    if (Index4 > Index1 && Index4 < Index2){  Index1 = Index4;} 
                                       
                    // A dot inside the tag ends the name, so "<vA.2v>" looks up "A", while "<vAv>"
                    // also gives "A".
                    if (Index3 > Index1 && Index3 < Index2 )
                    { Variable1 = Text.substring(Index1+2,Index3); } // check that no Index3 located outside
                    else
                    { Variable1 = Text.substring(Index1+2,Index2); }
                                        
                    Ind = Sort.GetPositionOfVarValue(Variable1,Config[0][4][0]);
                    
                    System.out.println();
                    
                    // GetPositionOfVarValue returning 0 is treated as not found.
                    if (Ind == 0) { GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","Variable ","'"+Variable1+"' cannot be found!","","OK","Hide","Config check warning","",false); }
                    // Compares with the value from the previous pass, so it only catches a
                    // variable whose value is its own tag.
                    if (VariableVal.equals("<v"+Variable1+"v>")) { GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","Variable ","'"+Variable1+"' is recursive!","","OK","Hide","Config check warning","",false); }
                    
                    VariableVal = Var.GetIndex(Text,VariableVal,Index1,Index2,Index3);
                    // Splices the resolved value over the tag, so "a<vAv>b" becomes "a" + value +
                    // "b".
                    Text = Text.substring(0, Index1) + VariableVal + Text.substring(Index2+2, Text.length());
                }
                else
                {                                    
                    if (Text.indexOf("v>",0) > -1 ) {  GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","v> without starting <v command ","","","OK","Hide","Config check warning","",false);  }
                    if (Text.indexOf("<v",0) > -1 ) { GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","<v without ending v> command ","","","OK","Hide","Config check warning","",false);  }  
                    
                    Found = false;
                }
            }
        }    
        catch (Exception e){ System.out.println(e.getMessage());  }
                        
        try
        {
            // check <rX:Yr>  
            Found = true;
            while(Found)
            {                                  
                Index1 = Text.indexOf("<r",0);
                Index2 = Text.indexOf("r>",0);
                
                // Only the first "<r" and the first "r>" are paired. An "r>" that comes before
                // "<r" is handled by the Index2 > Index1 test.
                if (Index1 > -1 && Index2 > -1)
                {
                    Index2 = Text.indexOf("r>",0);
                    
                    Index3 = Text.indexOf(".",Index1); 
                    
                    Index4 = Text.indexOf("<r",Index1+2); 
                     
                    // nested start tag before the end tag: use the inner one
                    if (Index4 > Index1 && Index4 < Index2){  Index1 = Index4;} 
                    
                    if (Index3 > Index1 && Index3 < Index2 )  { Variable1 = Text.substring(Index1+2,Index3); // check that no Index3 located outside
                    }                
                    else { Variable1 = Text.substring(Index1+2,Index2); }  
                    
                    // If "r>" comes first, nothing would be removed, so the loop stops here
                    // instead of repeating.
                    if (Index2 > Index1) 
                    {
                      // The tag body must split into exactly two parts on ":". "3:7" passes, while
                      // "3" and "1:2:3" are reported.
                      String[] parts = Variable1.split(":");
                            
                        if (parts.length != 2 ) {   GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","Format error <rX:Yr> is",Variable1,"","OK","Hide","Config check warning","",false); } // if error warn
                        
                        VariableVal ="";
                        // The tag is removed with nothing put in its place, since this pass only
                        // checks the format.
                        Text = Text.substring(0, Index1) + VariableVal + Text.substring(Index2+2, Text.length());                        
                    }                  
                    else { Found = false; }                
                                       
                }
                else
                {                                    
                   if (Text.indexOf("r>",0) > -1 ) {  GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","r> without starting <r command ","","","OK","Hide","Config check warning","",false);  }
                   if (Text.indexOf("<r",0) > -1 ) { GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","<r without ending r> command ","","","OK","Hide","Config check warning","",false);  }                        
                   Found = false;                        
                }
            }
        }    
        catch (Exception e){ System.out.println(e.getMessage());  }
    } 
         
    /**
     * Asks for a search area as {x lower-left, y lower-left, x upper-right, y upper-right}.
     * Passing true skips the prompts and uses the whole default screen.
     */
    public int [] mPos(boolean fullscreen)
    {
        boolean ok= fullscreen;
        
        // The popup button flag is also used as the "use fullscreen" choice. Setting it first
        // makes the fullscreen branch below run.
        GUI.PopupbuttonPressed =fullscreen;
        
        int mouser[] = new int[4];
        while (!ok) 
        {          
            GUI.KeyTyped = false;
            //show place mouse
            GUI.ShowPopupWindow(false,"Place mouse lower left screen to scan ","and press any key","","Using fullscreen will make search slower","Use FullScreen","Hide","Define Search window","",false);
            while(!GUI.KeyTyped && !GUI.PopupbuttonPressed ){ GenFunc.WaitMil(100); }
            mouser[0] =Mouse()[0]; mouser[1] =Mouse()[1];       
                        
            GUI.KeyTyped = false;
            //ask again for mouse
            if (!GUI.PopupbuttonPressed) { GUI.ShowPopupWindow(false,"Place mouse upper right screen to scan","and press any key","","Using fullscreen will make search slower","Use FullScreen","Hide","Define Search window","",false);}
            while(!GUI.KeyTyped && !GUI.PopupbuttonPressed){  GenFunc.WaitMil(100); }            
            mouser[2] =Mouse()[0]; mouser[3] =Mouse()[1];      
            
            GUI.KeyTyped = false;
            
            ok = true;
            if (!GUI.PopupbuttonPressed) //behöver inte kolla felplacerad mousepos om vi ska använda fullscreen
            { 
                // Screen y grows downward, so the lower-left y must be at least the upper-right y,
                // and the right x must be at least the left x.
                if (mouser[2]-mouser[0] >=0 && mouser[1]-mouser[3] >=0)
                {
                    
                    if (mouser[0] >=0 && mouser[3] >=0 && mouser[2] >=0  && mouser[1] >=0)                                         
                    {
                        // Uses a non-short-circuit OR. An area with zero width or zero height is
                        // rejected.
                        if (mouser[0] == mouser[2]| mouser[3] == mouser[1])
                        {                        
                            GUI.ShowPopupWindow(false,"Screen surface area to small, try again.","","","","Hide","Hide","Define Search window","",false);          
                            GenFunc.WaitMil(2000);
                            ok=false;                        
                        }
                    }
                    else
                    {
                        GUI.ShowPopupWindow(false,"Only screen within program supported, try again.","","","","Hide","Hide","Define Search window","",false);           
                        GenFunc.WaitMil(2000);
                        ok=false;                        
                    }
                }
                else
                {                 
                    GUI.ShowPopupWindow(false,"Wrong mouse placement, try again","","","","Hide","Hide","Define Search window","",false);           
                    GenFunc.WaitMil(1000);
                    ok=false;
                }
            }
            
            GUI.KeyTyped = false;
        }
        //if fullscreen
        if (GUI.PopupbuttonPressed) 
        {
            //Screen size
            GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
            int xx = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length;
            double ScreenWidth = gd.getDisplayMode().getWidth();
            double ScreenHeight = gd.getDisplayMode().getHeight();
            int width = (int)ScreenWidth;
            int height  = (int)ScreenHeight;
            // Fullscreen uses only the default device's display mode. For 1920x1080 this gives
            // {0,1080,1920,0}.
            mouser[0] = 0; mouser[1] =height; mouser[2] = width; mouser[3] = 0;    
            
        }
        
        GUI.ShowPopupWindow(false,"Screen defined ok, coordinates ","x1:"+mouser[0]+"x2:"+mouser[1]+" y1:"+mouser[2]+"y2:"+mouser[3]+" ","","","Hide","Hide","Define Search window","",false);           
              
        GenFunc.WaitMil(300);
                   
        GUI.disposePopupframe();
        GenFunc.WaitMil(100);
        
        return mouser;        
        
    }
         
    /**
     * Returns the pointer position when a key is typed. If CANCEL is pressed, it returns
     * {0,0,0,0}, and only the first two entries are ever set.
     */
    public int [] MousePos()
    {
        boolean ok = false;
        int mouser[] = new int[4];           
            
            GUI.ShowPopupWindow(false,"Place mouse at position and press any key","","","","CANCEL","Hide","Place mouse where to go","",false);
                       
            while(!GUI.KeyTyped && !GUI.PopupbuttonPressed ){ GenFunc.WaitMil(100); }
            
            if (GUI.KeyTyped) 
            { 
                mouser[0]= Mouse()[0]; mouser[1]=Mouse()[1];
                GUI.disposePopupframe();       
                GUI.KeyTyped = false;
            }
                  
        return mouser;
    }  
      
    public int[] Mouse()
    {        
        // x and y come from two separate pointer reads, so a moving mouse can mix two positions.
        int[] mouse = new int[2]; mouse[0] = MouseInfo.getPointerInfo().getLocation().x; mouse[1] = MouseInfo.getPointerInfo().getLocation().y;
        return mouse;
    }
    
    /**
     * Stores the typed coordinates and six checkbox flags into section Cfgl of slot ConfigNr.
     * Input that is not a number is replaced with "0".
     */
    public void MousePressDone(int Cfgl)
    {       
         
        try 
        { 
            // x marks that the first coordinate parsed
            Integer.parseInt(GUI.GetInputText11(""));
            // This is set only when the first field parsed, so the catch below resets only the
            // second field. x is a field and keeps its value on later calls.
            x=true;
            Integer.parseInt(GUI.GetInputText12(""));            
        } 
        catch (NumberFormatException e) 
        {    
            //Auto set value to zero if nothing set till now
            if (!x) { GUI.SetInputText11("0");  }
            GUI.SetInputText12("0");
        
            
            GUI.ShowPopupWindow(false,"The coordinates must be a number","Auto set to 0","Please try again","felkod "+e.getMessage(),"","Hide","Error","",false);                 
        }
        //find out relative coords  x1 - x2 = rel*100%....
        Config[ConfigNr][Cfgl][0]=  Sort.ConvertCordRel(GUI.GetInputText11(""),false)+":"+Sort.ConvertCordRel(GUI.GetInputText12(""),true);
        Config[ConfigNr][Cfgl][2]=  ""; // mouse checkbox flags
        
        // The flags form a six-character string for checkboxes 11 to 16 in order, for example
        // "101000" when only 11 and 13 are ticked.
        if (GUI.ReturnCheckBox11(11)) {Config[ConfigNr][Cfgl][2] +="1"; } else {Config[ConfigNr][Cfgl][2] +="0"; }       
        if (GUI.ReturnCheckBox11(12)) {Config[ConfigNr][Cfgl][2] +="1"; } else {Config[ConfigNr][Cfgl][2] +="0"; }       
        if (GUI.ReturnCheckBox11(13)) {Config[ConfigNr][Cfgl][2] +="1"; } else {Config[ConfigNr][Cfgl][2] +="0"; }       
        if (GUI.ReturnCheckBox11(14)) {Config[ConfigNr][Cfgl][2] +="1"; } else {Config[ConfigNr][Cfgl][2] +="0"; }       
        if (GUI.ReturnCheckBox11(15)) {Config[ConfigNr][Cfgl][2] +="1"; } else {Config[ConfigNr][Cfgl][2] +="0"; }         
        if (GUI.ReturnCheckBox11(16)) {Config[ConfigNr][Cfgl][2] +="1"; } else {Config[ConfigNr][Cfgl][2] +="0"; }
                          
    }
    
    /**
     * Removes one slot by copying every later slot one place down, field by field. The last slot
     * keeps its old contents, so it appears twice afterwards.
     */
    public void DeleteConfig(int DelConfig)
    {
        int i = 0;
        int j = 0;
        int t = DelConfig+1;
        
        //delete and move array one up
        while (t < Config.length) 
        {             
            while (i < Config[0].length)
            {
               for (j = 0;j < Config[0][0].length ; j++)
               {
                   Config[t-1][i][j] = Config[t][i][j] ;
               } 
               i++;
               j=0; 
            } 
            i=0;  j=0;
            t++;
            System.out.println( "config t"+(t+DelConfig));
        }    
        
        // Lowers the count stored in slot 0. This assumes slot 0 is not the one being deleted,
        // because deleting slot 0 would shift the count away first.
        Config[0][0][0] = Integer.toString(Integer.parseInt(Config[0][0][0]) -1 );
        
        GUI.RemoveConfigItem();
        
    }
                                   
}
