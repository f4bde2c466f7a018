package TalnoLix;
import TalnoLix.Datatypes.FixtureCords;
import TalnoLix.Tools.GeneralFunctions;
import TalnoLix.Tools.Sorting;

/**
 * Configuration editor thread. Each "Done" press copies the current dialog state into one step of
 * the Config table, and the runtime later reads that step back.
 */
public class Main extends Thread {
    
    /**
     * Every value stored below is read from this GUI instance, so it has to be the same window the
     * user is editing.
     */
    private MainGUI GUI = new MainGUI();
    private GeneralFunctions GenFunc = new GeneralFunctions();
    private Sorting Sort = new Sorting(); 
    private FileManipulator File = new FileManipulator();
    
    
    /**
     * Holds the last captured rectangle as four ints. Some branches overwrite it with a fixed
     * placeholder instead of reading the mouse.
     */
    int[] MainMousePosition = new int[4];
    
    /**
     * Indexed as [step][section][field]: up to 60 steps, 5 sections, 30 fields, all stored as
     * strings. Section 0 holds identity and the saved flag, section 1 the secondary action,
     * section 2 the variables, section 3 the jump target, and section 4 holds error handling and,
     * in step 0, the global variable registry.
     */
    String Config [][][] = new String [60][5][30];
    /**
     * Never written here, so it stays all-null. It is handed to CreateFile as the content of a
     * brand-new configuration file.
     */
    String ConfigEmpty [][][] = new String [60][5][30];
    
    /**
     * Saves the dialog state for step Cfg. The outer switch picks the main action from the
     * highlighted text of list 11, and each inner switch picks the sub-action from list 12. A
     * branch marks the step saved by setting Config[Cfg][0][1] to "1". Branches that reject their
     * input leave that flag untouched. Cfg must be in 0..59 or the array access throws.
     */
    public void PressDoneConfig(int Cfg) throws Exception 
    {
      String Mess; 
      boolean SearchablePattern = false;
      int secondact = 0;
            
      // The action number is derived from the highlighted name rather than the list index, so
      // reordering the list does not change the stored number.
      Config[Cfg][0][0] = Integer.toString(GUI.GetActionNum(GUI.ReturnActionHighligtedText(11))); //ActionNum
      // The name update receives the previous name and the new action number, so it can keep or
      // replace the user's label.
      Config[Cfg][0][2] = GUI.GetNameConfig(Config[Cfg][0][2], Config[Cfg][0][0]);
      Config[Cfg][0][3] = GUI.ReturnActionHighligtedText(11); //ActionName 
          
      // Clear every variable-name slot and the default-value slots they pair with before the
      // branch refills them. Without this, names from the action that was previously configured on
      // this step would survive into the new one.
      Config[Cfg][2][11] = ""; //Var11
      Config[Cfg][2][12] = ""; //Var12
      Config[Cfg][2][13] = ""; //Var13
      Config[Cfg][2][14] = ""; //Var14
      Config[Cfg][2][15] = ""; //Var15
      Config[Cfg][2][5] = "";
      Config[Cfg][2][6] = "";
      Config[Cfg][2][27] = "";
      Config[Cfg][2][28] = "";
      Config[Cfg][2][29] = "";
      // This always writes to step 0, whatever Cfg is. Step 0 section 4 holds table-wide data such
      // as the variable registry.
      Config[0][4][27] = "1";
      // Reset the secondary action first; most branches then force it to "0" or copy it from list
      // 13.
      Config[Cfg][1][7] = ""; //secondact
      // The error-handling choice is stored as the list index. Only index 4 also needs the combo
      // text, kept in field 28.
      Config[Cfg][4][29] = Integer.toString(GUI.ReturnErrorHandlingHighligtedIndex());//ErrorHandling 
      if(GUI.ReturnErrorHandlingHighligtedIndex() == 4){Config[Cfg][4][28] = GUI.ReturnErrorComboHighlightedText(); }
      // The sub-action index from list 12 selects the inner switch in every branch below.
      secondact = GUI.ReturnActionHighligtedIndex(12);
      GUI.SetNameConfig(Config, false, Cfg, false);
      // Breakpoint flag kept as "0"/"1" in section 4, field 26.
      if(GUI.ReturnBreakPoint() == false){Config[Cfg][4][26] = "0";}else{Config[Cfg][4][26] = "1";}
      
      // Unknown action numbers reach the default and store nothing beyond the common fields above.
      switch(GUI.GetActionNum(GUI.ReturnActionHighligtedText(11)))    
      {           
          case 0:                    
            // Records the mouse position for this step before the variable names are stored.
            MousePressDone(2);                         
            Config[Cfg][0][1] = "1";
            Config[Cfg][2][11] = ""; //Numberof clicks 
            Config[Cfg][2][12] = ""; //Button                       
            // Combo index 0 means "no variable chosen"; only a real selection replaces the cleared
            // name.
            if(GUI.ReturnVariableComboHighlighted(11) > 0){Config[Cfg][2][11] = GUI.ReturnVariableComboHighlightedText(11); }
            if(GUI.ReturnVariableComboHighlighted(12) > 0){Config[Cfg][2][12] = GUI.ReturnVariableComboHighlightedText(12); }
            break;            
             
          // Text and clipboard operations. Throughout, the SetVariableStatus calls pair combo 11
          // with field 5, 12 with 6, 13 with 27, 14 with 28 and 15 with 29, and supply a default
          // name or default value for that slot.
          case 1:             
            Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
            Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName                  
            // Secondary action comes from list 13 here, but most sub-cases below overwrite it with
            // "0".
            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact    
                      
            switch(secondact)
            {
                case 0:
                    Config[Cfg][1][7] = "0";
                    // A selected variable takes precedence. The typed text is stored only when no
                    // combo entry is chosen (index 0 or below).
                    if(GUI.ReturnVariableComboHighlighted(11) <= 0){Config[Cfg][2][5] = GUI.ReturnVaribleInputText(11);}
                    else{Config[Cfg][2][11] = GUI.ReturnVariableComboHighlightedText(11);}
                    Config[Cfg][2][0] = GUI.GetInputText11("");
                    Config[Cfg][2][1] = GUI.GetInputText12("");
                    Config[Cfg][0][1] = "1"; //saved
                break;
                          
                case 1: 
                    Config(Cfg);
                    Config[Cfg][1][7] = "0";
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Pasted", " ", false, false);
                    Config[Cfg][0][1] = "1"; //saved                          
                break;                    
                    
                case 2:
                    Config(Cfg);
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "", "Text var", false, false);
                    SetVariableStatus(Cfg, 0, 1, 12, 6, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "FoundPos", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "NumFound", "", false, false);
                                                        
                    // Checkbox state stored as "0"/"1" in field 2.
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][2] = "0";}else{Config[Cfg][2][2] = "1";}                    
      
                    Config[Cfg][0][1] = "1"; //saved                          
                                  
                    // Jump target: list 13 index 0 or 2 reads the free-text field, and index 1
                    // reads the combo. Any other index leaves Config[Cfg][3][0] unchanged. The
                    // same three-way read recurs in many branches below.
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}                                  
                break;  

                case 3:
                    Config(Cfg);
                    Config[Cfg][1][7] = "0"; //Secondary action
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Text var", "Text var", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "1", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "1", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "DestVar", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 4:
                    Config(Cfg);
                    Config[Cfg][1][7] = "0"; //Secondary action
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Text var", "Text var", false, false);
                    SetVariableStatus(Cfg, 0, 4, 12, 6, "LenghtVar", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 5:
                    Config(Cfg);
                    Config[Cfg][1][7] = "0"; //Secondary action
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Text var", "Text var", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "1", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "1", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "DestVar", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 6:
                    Config(Cfg);
                    Config[Cfg][1][7] = "0"; //Secondary action
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Text var", "Text var", false, false);
                    SetVariableStatus(Cfg, 0, 1, 12, 6, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", "-1", false, false);
                    SetVariableStatus(Cfg, 0, 1, 14, 28, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "DestVar", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 7:
                    Config(Cfg);
                    Config[Cfg][1][7] = "0"; //Secondary action
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Text var", "Text", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "1", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "DestVar", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 8:
                case 9:
                case 10:
                    Config(Cfg);
                    Config[Cfg][1][7] = "0"; //Secondary action
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "", "Text", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "1", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "DestVar", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 11:
                    Config(Cfg);
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "", "Text", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "1", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "Numletters", "", false, false);
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 12:
                    // Here the secondary action is reset before Config(Cfg); the other sub-cases
                    // reset it after.
                    Config[Cfg][1][7] = "0"; //Secondary action
                    Config(Cfg);
                    SetVariableStatus(Cfg, 0, 4, 11, 5, "From clipboard", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 13:
                    Config(Cfg);
                    SetVariableStatus(Cfg, 0, 4, 11, 5, "To clipboard", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 14:
                    // File-style sub-cases clear the first three variable names, then read the raw
                    // inputs 11 and 12 into fields 4 and 1.
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config[Cfg][2][13] = "";
                    Config[Cfg][2][4] = GUI.GetInputText11("");
                    Config[Cfg][2][1] = GUI.GetInputText12("");
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0", false, false);
                    // Default directory is the home path that File.OSFSatHome() returns.
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "Filename", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "PDF Data", "", false, false);
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 15:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config[Cfg][2][13] = "";
                    Config[Cfg][2][4] = GUI.GetInputText11("");
                    Config[Cfg][2][1] = GUI.GetInputText12("");
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", "CRC text", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "CRC result", "", false, false);
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                    Config[Cfg][0][1] = "1"; //saved
                break;
             }
                  
             break; 
             
          // Keyboard actions. The saved flag is set once after the inner switch, so every sub-case
          // counts as saved.
          case 2:
            Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
            Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName 
                    
            switch(secondact)               
            {
                case 0:
                     Config[Cfg][1][7] = "0";                             
                     Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
                     Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName   
                     
                     //Key variables 
                     if(GUI.ReturnVariableComboHighlighted(11) > 0){Config[Cfg][2][11] = GUI.ReturnVariableComboHighlightedText(11); }
                     Config[Cfg][2][0] =  GUI.GetInputText11("");  //keyboard key
                 break;
          
                 case 1:                                
                     Config(Cfg);
                     Config[Cfg][1][7] = "0"; //Secondary action    
                     SetVariableStatus(Cfg, 0, 1, 11, 5, "", "", false, false);
                     SetVariableStatus(Cfg, 0, 1, 12, 6, "", "", false, false);
                     SetVariableStatus(Cfg, 0, 1, 13, 27, "", "", false, false);
                     SetVariableStatus(Cfg, 0, 1, 14, 28, "", "", false, false);
                     SetVariableStatus(Cfg, 0, 1, 15, 29, "", "", false, false);
                 break;                

                 case 2:
                 case 3:
                 case 4:
                     Config(Cfg);
                     Config[Cfg][1][7] = "0"; //Secondary action
                     SetVariableStatus(Cfg, 0, 5, 13, 27, "", "", false, false);
                 break;

                 case 5:
                     Config[Cfg][1][7] = "0"; //Secondary action
                     // Default values 10, 20 and 4 are filled in for fields 5, 6 and 27.
                     SetVariableStatus(Cfg, 0, 2, 11, 5, "", "10", false, false);
                     SetVariableStatus(Cfg, 0, 2, 12, 6, "", "20", false, false);
                     SetVariableStatus(Cfg, 0, 2, 13, 27, "", "4", false, false);
                 break;
             }  
                 
            Config[Cfg][0][1] = "1"; //saved
         break;              
                 
            // Pattern-search step. It stores the condition, the second action, the text position
            // and the pattern label coordinates before any variables are registered.
            case 3:
               Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
               Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName               
               Config[Cfg][1][5] = Integer.toString(GUI.ReturnConditionHighligtedIndex(12)); 
               Config[Cfg][1][6] = GUI.ReturnConditionHighligtedText(12);              
               Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact  
               Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);               
               Config[Cfg][2][25] = GUI.ReturnAdvInputText(11);// textpos               
               Config[Cfg][4][10] = GUI.ReturnPatLabCord(); 
                                      
               switch(secondact)               
               {
                   case 0:
                       // Sub-action 0 records a mouse position like the plain click action does.
                       MousePressDone(3); 
                       break;
                        
                   case 1:
                      Config[Cfg][3][0] = GUI.GetInputText11("");  //keyboard key 
                      break;
                        
                   case 2:                   
                      Config[Cfg][3][0] = GUI.GetInputText11("");  //keyboard key
                      break;
                        
                   case 3:
                      Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(11);  //keyboard key
                      break; 
               }      
                    
               // Condition index 0 also stores a jump target, but into Config[Cfg][4][0] rather
               // than section 3.
               if(GUI.ReturnConditionHighligtedIndex(12)== 0)
               {                      
                   Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                   Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                    
                   if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][4][0] = GUI.GetInputText13("");}else
                   if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][4][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                   if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][4][0] = GUI.GetInputText13("");}  
               }
                    
              // When checkbox 11 is ticked, the X result is stored in a variable. With no typed
              // name and no combo choice, a unique name based on "xCordVar" is generated.
              if(GUI.ReturnVaribleCheckbox(11) == true)
              { 
                  if(GUI.ReturnVaribleInputText(11).equals("") == true)
                  {  
                      if(GUI.ReturnVariableComboHighlighted(11) <= 0)
                      {
                         // The registry in Config[0][4][0] is a chain of names, each followed by
                         // ":variable:". The generated name must not clash with any name already
                         // in that chain.
                         Config[Cfg][2][11] = Sort.ReturnNextAvailablePostName("xCordVar",Config[0][4][0]);
                         // Append the new name so that later lookups see it. Config[0][4][1] keeps
                         // the matching values in step with the names, and each new variable
                         // starts at 0.
                         Config[0][4][0] = Config[0][4][0] + Config[Cfg][2][11]+":variable:";
                         Config[0][4][1] = Config[0][4][1] + ":variable:" + 0;
                         // Push the updated registry to the GUI so the variable combos list the
                         // new name.
                         GUI.Variable111 = Config[0][4][0]; //XCord    
                      }
                      else
                      {                
                          Config[Cfg][2][11] = GUI.ReturnVariableComboHighlightedText(11);
                      }
                   }
                   else{
                         // A typed name is also made unique against the registry before it is
                         // registered, so an existing name gets a distinct variant instead of a
                         // duplicate entry.
                         Config[Cfg][2][11] = Sort.ReturnNextAvailablePostName(GUI.ReturnVaribleInputText(11),Config[0][4][0]); 
                         Config[0][4][0] = Config[0][4][0] + Config[Cfg][2][11]+":variable:";
                         Config[0][4][1] = Config[0][4][1] + ":variable:0";
                         GUI.Variable111 = Config[0][4][0]; //XCord 
                   }
              }
              
              // Same registration as for X above, using "yCordVar" for the Y coordinate.
              if(GUI.ReturnVaribleCheckbox(12) == true)
              { 
                  if(GUI.ReturnVaribleInputText(12).equals("") == true)
                  {  
                      if(GUI.ReturnVariableComboHighlighted(12) <= 0)
                      {
                         Config[Cfg][2][12] = Sort.ReturnNextAvailablePostName("yCordVar",Config[0][4][0]);
                         Config[0][4][0] = Config[0][4][0] + Config[Cfg][2][12]+":variable:";
                         Config[0][4][1] = Config[0][4][1] + ":variable:0";
                         GUI.Variable111 = Config[0][4][0]; //YCords   
                      }
                      else
                      {                
                          Config[Cfg][2][12] = GUI.ReturnVariableComboHighlightedText(12);
                      }
                   }
                   else{
                         Config[Cfg][2][12] = Sort.ReturnNextAvailablePostName(GUI.ReturnVaribleInputText(12),Config[0][4][0]); 
                         Config[0][4][0] = Config[0][4][0] + Config[Cfg][2][12]+":variable:";
                         Config[0][4][1] = Config[0][4][1] + ":variable:0";
                         GUI.Variable111 = Config[0][4][0]; //YCord 
                   }
              }
              
              // A pattern is searchable if a variable is chosen in combo 13 or if relative fixture
              // text is typed. The typed text is converted before storage.
              if(GUI.ReturnVariableComboHighlighted(13) <= 0)
              { 
                  if(GUI.ReturnVaribleInputText(13).equals("") == false)
                  {
                      Config[Cfg][2][9] = Sort.ConvertFixtureRel(GUI.ReturnVaribleInputText(13));
                      SearchablePattern = true;
                   }
              }else{SearchablePattern = true; Config[Cfg][2][13] = GUI.ReturnVariableComboHighlightedText(13);}  
              
              // The first save with the pattern dialog already confirmed shows a notice and then
              // waits 3 seconds so it can be read.
              if(GUI.InputTextDone12pressed == true && Config[Cfg][0][1].equals("0") == true)
              {
                  Config[Cfg][2][26] = GUI.ReturnAdvInputText(12);
                  GUI.ShowPopupWindow(false,"Pattern must be defined","to save configuration","","","OK","Hide","Info","",false);
                  GenFunc.WaitMil(3000);
              }
              
              // The 500 ms pause lets the popup show before it is disposed.
              GenFunc.WaitMil(500);
              GUI.disposePopupframe();
              
              // Settings is switched off while the search area is defined and back on afterwards.
              // Any exception from that step is reported as a screen that is defined too small and
              // is not rethrown, so the step is still treated as handled.
              try{
                  // The area is defined again unless the pattern input is confirmed and the step
                  // is already saved. In both branches the step ends up marked saved.
                  if(GUI.InputTextDone12pressed == false || Config[Cfg][0][1].equals("0") == true)
                  {
                          Config[Cfg][2][26] = GUI.ReturnAdvInputText(12);
                          GUI.Settings(false);  
                          DefineSearchArea(SearchablePattern,GUI.ReturnVaribleInputText(13));
                          GUI.Settings(true);
                              
                          Config[Cfg][0][1] = "1"; //saved                          
                      }        
                      else
                      {    
                          Config[Cfg][0][1] = "1"; //saved
                      }
                   }
                   catch(Exception e)
                   {
                       GUI.ShowPopupWindow(false,"Screen defined to small","","","","OK","Hide","Info","",false);
                       System.out.println( getException(e) + " " + e + " " + e.getMessage());
                   }
              break;    
              
              // Loop/repeat actions. The key that ends the repeat comes from combo 11, and
              // checkbox 15 is kept as the "0"/"1" flag in field 2.
              case 4:                 
                    Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
                    Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName  
                    Config[Cfg][1][5] = Integer.toString(GUI.ReturnConditionHighligtedIndex(12)); 
                    Config[Cfg][1][6] = GUI.ReturnConditionHighligtedText(12);
                    
                    switch(secondact)               
                    {
                        case 0:
                            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                            Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                            Config[Cfg][2][11] = "";
                            Config[Cfg][2][12] = "";
                            Config[Cfg][2][2] = "0";
                            // Config(Cfg) runs after the variable names are cleared, and the
                            // secondary action is forced to "0" after it.
                            Config(Cfg);
                            Config[Cfg][1][7] = "0"; //Secondary action        
                            Config[Cfg][0][1] = "1"; //saved
                            
                            Config[Cfg][2][0] = GUI.ReturnInputComboHighlightedText(11); //Key used to terminate   
                            if(GUI.ReturnCheckBox11(15) == false){Config[Cfg][2][2] = "0";}else{Config[Cfg][2][2] = "1";}                    
      
                            Config[Cfg][0][1] = "1"; //saved
                        break;
                        
                        case 1:
                            Config(Cfg);
                            Config[Cfg][1][7] = "0"; //secondact  
                    
                            // Default rate 1000 goes into field 5. The measured rate goes into a
                            // variable that defaults to "ActualRt".
                            SetVariableStatus(Cfg, 0, 2,     11, 5, "", "1000", false, false);
                            Config[Cfg][2][0] = GUI.ReturnInputComboHighlightedText(11); //Key used to terminate            
                            SetVariableStatus(Cfg, 0, 4,     12,  6, "ActualRt", "", false, false);//ActionsperSec
                                  
                            if(GUI.ReturnCheckBox11(15) == false){Config[Cfg][2][2] = "0";}else{Config[Cfg][2][2] = "1";}
                    
                            Config[Cfg][0][1] = "1"; //saved
                            Config[Cfg][0][1] = "1"; //saved
                            break;
                     }   

                   break;
                    
               // Screen capture to file. Field 5 is the filename, and it falls back to
               // "SavedScreen.bmp" when nothing is typed and no variable is chosen.
               case 5: 
                   Config[Cfg][2][6] = GUI.ReturnVaribleInputText(12);
                   Config[Cfg][2][11] = "";
                      
                   SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);    
                   SetVariableStatus(Cfg, 0, 2, 14, 28, "", "0", false, false);
                   
                   Config[Cfg][2][5] = GUI.ReturnVaribleInputText(11);
                      
                   if(GUI.ReturnVariableComboHighlighted(11) <= 0)
                   {
                       if(GUI.ReturnVaribleInputText(11).equals("")){Config[Cfg][2][5] = "SavedScreen.bmp";}
                   }
                   else{Config[Cfg][2][11] = GUI.ReturnVariableComboHighlightedText(11);} 
                                                          
                   if(GUI.ReturnVariableComboHighlighted(12) <= 0)
                   {
                       // With no typed area and no variable, the current mouse rectangle is
                       // captured and joined by apostrophes. For example, 10, 20, 30 and 40 become
                       // "10'20'30'40".
                       if(Config[Cfg][2][6].equals(""))
                       {
                           MainMousePosition = mPos(false);
                           Config[Cfg][2][6] = Integer.toString(MainMousePosition[0]) + "'" + Integer.toString(MainMousePosition[1]) + "'" + Integer.toString(MainMousePosition[2]) + "'" + Integer.toString(MainMousePosition[3]);
                       }
                       else{Config[Cfg][2][6].split(":");}
                   }
                   else{Config[Cfg][2][12] = GUI.ReturnVariableComboHighlightedText(12);} 
                   
                   Config[Cfg][0][1] = "1"; //saved   
              break;
              
              // Variable and fixture actions. Each sub-case stores the condition first so that the
              // runtime sees it even when the sub-case writes nothing else.
              case 6: 
                    Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
                    Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName   
                    Config[Cfg][1][5] = Integer.toString(GUI.ReturnConditionHighligtedIndex(12)); //Condition
                    Config[Cfg][1][6] = GUI.ReturnConditionHighligtedText(12); //Condition
                     
                    switch(secondact)               
                    {
                        case 0:
                            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                            Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13); 
                            Config[Cfg][2][11] = "";
                            Config[Cfg][2][12] = "";
                            Config[Cfg][2][2] = "0";
                            Config(Cfg);   
                            SetVariableStatus(Cfg, 0, 1, 11, 5, "", "", false, false);
                            SetVariableStatus(Cfg, 0, 1, 12, 6, "", "", false, false);
    
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
    
                            Config[Cfg][0][1] = "1"; //saved
                         break;
                        
                        case 1:
                            Config(Cfg);
                            Config[Cfg][1][7] = "0";  
                            
                            SetVariableStatus(Cfg, 0, 4,     11, 5, "InputArg", "", false, false);
                            
                            Config[Cfg][0][1] = "1"; //saved   
                         break;
                        
                        case 2:
                            Config(Cfg);
                            Config[Cfg][1][7] = "0";    
                            SetVariableStatus(Cfg, 0, 1,     11, 5, "", "", false, false); 
                            
                            Config[Cfg][0][1] = "1"; //saved   
                         break;
                         
                         case 3:                           
                              Config(Cfg);                
                              Config[Cfg][1][7] = "0"; //Secondary action  
                              
                              // If any of the coordinate fields has typed text, a fixed
                              // placeholder rectangle is used instead of reading the mouse. Its X
                              // is 0, its Y is 200, and 100 and 0 go to fields 28 and 29.
                              if(GUI.ReturnVaribleInputText(11).equals("") == false || GUI.ReturnVaribleInputText(12).equals("") == false || GUI.ReturnVaribleInputText(14).equals("") == false || GUI.ReturnVaribleInputText(15).equals("") == false)
                              {                                 
                                  MainMousePosition[0] = 0; 
                                  MainMousePosition[2] = 200;
                                  MainMousePosition[1] = 100;
                                  MainMousePosition[3] = 0;
                              }
                              else{ MainMousePosition = mPos(false); }
                          
                         // Positions 0 and 2 of the array feed the X and Y fields, while positions
                         // 1 and 3 feed fields 28 and 29 with the other ConvertCordRel flag.
                         SetVariableStatus(Cfg, 0, 2, 11, 5, "", Sort.ConvertCordRel(Integer.toString(MainMousePosition[0]),false), true, false); //X
                         SetVariableStatus(Cfg, 0, 2, 12, 6, "", Sort.ConvertCordRel(Integer.toString(MainMousePosition[2]),false), true, false); //Y
                         SetVariableStatus(Cfg, 0, 4, 13, 27, "Fixture", "", false, false);
                         SetVariableStatus(Cfg, 0, 2, 14, 28, "", Sort.ConvertCordRel(Integer.toString(MainMousePosition[1]),true), true, true);
                         SetVariableStatus(Cfg, 0, 2, 15, 29, "", Sort.ConvertCordRel(Integer.toString(MainMousePosition[3]),true), true, true);
                          
                          Config[Cfg][0][1] = "1"; //saved 
                            Config[Cfg][2][10] = "";
                            // Field 10 holds one character per checkbox; here it holds only
                            // checkbox 11.
                            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                         break;
                         
                         case 4:
                            Config(Cfg); 
                            Config[Cfg][1][7] = "0";
                            
                            SetVariableStatus(Cfg, 0, 4, 11, 5, "xfixLow", "", false, false);
                            SetVariableStatus(Cfg, 0, 4, 12, 6, "xFixUp", "", false, false);
                            SetVariableStatus(Cfg, 0, 4, 13, 27, "Fixture", " ", false, false);
                            SetVariableStatus(Cfg, 0, 4, 14, 28, "yfixLow", "", false, false);
                            SetVariableStatus(Cfg, 0, 4, 15, 29, "yFixUp", "", false, false);                            
                                                                       
                            Config[Cfg][0][1] = "1"; //saved
                         break;
                         
                         case 5:
                            Config(Cfg); 
                            Config[Cfg][1][7] = "0";
                            
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0", false, false);
                            SetVariableStatus(Cfg, 0, 4, 13, 27, "Fixture", " ", false, false);
                            SetVariableStatus(Cfg, 0, 4, 14, 28, "Fixture", "", false, false);                           
                            
                            Config[Cfg][0][1] = "1"; //saved
                         break;
                         
                         case 6: {
                            Config(Cfg);
                            Config[Cfg][1][7] = "0";
                            new FixtureCords(0,0,0,0);
                            // Any typed coordinate or chosen variable builds the fixture string
                            // from the inputs. Otherwise checkbox 12 selects mode 6 or mode 5 for
                            // combo 11.
                            if(GUI.ReturnVaribleInputText(11).equals("") == false || GUI.ReturnVariableComboHighlighted(11) != 0 || GUI.ReturnVaribleInputText(12).equals("") == false || GUI.ReturnVariableComboHighlighted(12) != 0 ||  GUI.ReturnVaribleInputText(14).equals("") == false || GUI.ReturnVariableComboHighlighted(14) != 0 || GUI.ReturnVaribleInputText(15).equals("") == false || GUI.ReturnVariableComboHighlighted(15) != 0)
                            {
                                String Fixture = GUI.ReturnVaribleInputText(11) + "0" + "'" + "0" + GUI.ReturnVaribleInputText(12) + "0" + "'" + "0" + GUI.ReturnVaribleInputText(14)+ "'" + "0" + GUI.ReturnVaribleInputText(15);
                                Config[Cfg][2][5] = Fixture;
                            }
                            else if(GUI.ReturnCheckBox11(12) == true)  
                            {
                                SetVariableStatus(Cfg, 0, 6,11,5,"","",false,false);
                            }
                            else{SetVariableStatus(Cfg, 0, 5,11,5,"","",false,false);}
                            
                            // The fixture must convert to four integers separated by apostrophes.
                            // Fewer than four parts, or non-numeric parts, throw out of this
                            // method and the step is not marked saved.
                            Config[Cfg][2][5] = AutoRunner.ConvFixture(Config[Cfg][2][5]);
                            String[] parts = (Config[Cfg][2][5]).split("'");
                             
                            //Absolute
                            SetVariableStatus(Cfg, 0, 2,11,5,"",Sort.ConvertCordRel(parts[0],false),true,false);//X
                            SetVariableStatus(Cfg, 0, 2,12,6,"",Sort.ConvertCordRel(parts[1],true),true,true); //Y
                            SetVariableStatus(Cfg, 0, 4,13,27,"Fixture","",false,false);
                            // Width and height are derived from the corners. For example,
                            // "10'300'110'100" gives a width of 110 - 10 = 100 and a height of 300
                            // - 100 = 200.
                            SetVariableStatus(Cfg, 0, 2,14,28,"",Sort.ConvertCordRel(Integer.toString(Integer.parseInt(parts[2])-Integer.parseInt(parts[0])),false),true,false);
                            SetVariableStatus(Cfg, 0, 2,15,29,"",Sort.ConvertCordRel(Integer.toString(Integer.parseInt(parts[1])-Integer.parseInt(parts[3])),true),true,true);
                            
                           //Gray
                           if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][2] = "0";}else{Config[Cfg][2][2] = "1";}
                             
                            Config[Cfg][0][1] = "1"; //saved
                         break;
                         }
                         
                         case 7:
                            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                            Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                            Config[Cfg][2][11] = "";
                            Config[Cfg][2][12] = "";
                            SetVariableStatus(Cfg, 0, 4, 11, 5, "Counter", "", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0", false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", "1", false, false);
                            SetVariableStatus(Cfg, 0, 2, 15, 29, "", "1", false, false);
                    
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");} 

                            Config[Cfg][0][1] = "1"; //saved                              
                         break;
                         
                         case 8:
                            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                            Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                            Config[Cfg][2][11] = "";
                            Config[Cfg][2][12] = "";
                            Config[Cfg][1][7] = "0";
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0", false, false);
                            SetVariableStatus(Cfg, 0, 4, 14, 28, "SetValue", "", false, false);
                            SetVariableStatus(Cfg, 0, 4, 15, 29, "SetValue", "", false, false);
                            Config[Cfg][0][1] = "1"; //saved
                         break;
                   
                         // Split with a user delimiter. The delimiter is the raw text of input 11.
                         case 9: {
                            String Delimiter = GUI.GetInputText11("");
                            // Delimiters reserved by the configuration format
                            switch(Delimiter)
                            {
                                // These tokens are used by the stored configuration format itself,
                                // so they are refused. On refusal the step stays unsaved.
                                case "<e>":
                                case "<variable>":
                                case "'":
                                    GUI.ShowPopupWindow(false,Delimiter,"is an invalid delimiter","Used by system","","OK","Hide","Save aborted","",false);
                                break;

                                default:
                                    Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                                    Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                                    Config[Cfg][2][11] = "";
                                    Config[Cfg][2][12] = "";
                                    Config[Cfg][1][7] = "0";
                                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0", false, false);
                                    SetVariableStatus(Cfg, 0, 4, 13, 27, "DelimiterVar", "", false, false);
                                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "0", false, false);
                                    SetVariableStatus(Cfg, 0, 2, 15, 29, "", "0", false, false);
                                    Config[Cfg][2][0] = GUI.GetInputText11("");
                                    Config[Cfg][0][1] = "1"; //saved
                                break;
                            }
                         break;
                         }
                   
                         // Same delimiter rule as the case above. Here the four split parts go
                         // into four result variables.
                         case 10: {
                            String Delimiter = GUI.GetInputText11("");
                            // Delimiters reserved by the configuration format
                            switch(Delimiter)
                            {
                                case "<e>":
                                case "<variable>":
                                case "'":
                                    GUI.ShowPopupWindow(false,Delimiter,"is an invalid delimiter","Used by system","","OK","Hide","Save aborted","",false);
                                break;

                                default:
                                    Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                                    Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                                    Config[Cfg][2][11] = "";
                                    Config[Cfg][2][12] = "";
                                    Config[Cfg][1][7] = "0";
                                    SetVariableStatus(Cfg, 0, 4, 11, 5, "X1Var", "", false, false);
                                    SetVariableStatus(Cfg, 0, 4, 12, 6, "X2Var", "", false, false);
                                    SetVariableStatus(Cfg, 0, 4, 13, 27, "DelimiterVar", "", false, false);
                                    SetVariableStatus(Cfg, 0, 4, 14, 28, "X3Var", "", false, false);
                                    SetVariableStatus(Cfg, 0, 4, 15, 29, "X4Var", "", false, false);
                                    Config[Cfg][2][0] = GUI.GetInputText11("");
                                    Config[Cfg][0][1] = "1"; //saved
                                break;
                            }
                         break;
                         }

                         case 11:
                            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                            Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                            Config[Cfg][2][11] = "";
                            Config[Cfg][2][12] = "";
                            Config[Cfg][1][7] = "0";
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "", false, false);
                            SetVariableStatus(Cfg, 0, 4, 12, 6, "DirectoryVar", "", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            Config[Cfg][0][1] = "1"; //saved
                         break;

                         case 12:
                            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                            Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                            Config[Cfg][2][11] = "";
                            Config[Cfg][2][12] = "";
                            Config[Cfg][1][7] = "0";
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                            SetVariableStatus(Cfg, 0, 1, 12, 6, "Write memory", "", false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", "0", false, false);
                            Config[Cfg][0][1] = "1"; //saved
                         break;

                         case 13:
                            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                            Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                            Config[Cfg][2][11] = "";
                            Config[Cfg][2][12] = "";
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                            SetVariableStatus(Cfg, 0, 4, 12, 6, "Read memory", "", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", "0", false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", "0", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                            Config[Cfg][0][1] = "1"; //saved
                         break;

                         case 14:
                            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                            Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                            Config[Cfg][2][11] = "";
                            Config[Cfg][2][12] = "";
                            Config[Cfg][2][10] = "";
                            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", ";", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", "1;2;3", false, false);
                            SetVariableStatus(Cfg, 0, 4, 14, 28, "Csv Indexes", "", false, false);
                            SetVariableStatus(Cfg, 0, 4, 15, 29, "Csv result", "", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                            Config[Cfg][0][1] = "1"; //saved
                         break;

                         case 15:
                            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                            Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                            Config[Cfg][2][11] = "";
                            Config[Cfg][2][12] = "";
                            Config[Cfg][2][10] = "";
                            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", ";", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", "1;2;3", false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", "data", false, false);
                            SetVariableStatus(Cfg, 0, 4, 15, 29, "Csv Var", "", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                            Config[Cfg][0][1] = "1"; //saved
                         break;

                         case 16:
                            Config[Cfg][1][5] = Integer.toString(GUI.ReturnConditionHighligtedIndex(12));
                            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                            Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                            Config[Cfg][2][11] = "";
                            Config[Cfg][2][12] = "";
                            Config[Cfg][2][10] = "";
                            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", ";", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", "1;2;3", false, false);
                            SetVariableStatus(Cfg, 0, 4, 14, 28, "Removed csv", "", false, false);
                            SetVariableStatus(Cfg, 0, 4, 15, 29, "Csv Var", "", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                            Config[Cfg][0][1] = "1"; //saved
                         break;
              }
                        
              break; 
                        
              case 7:
                    Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
                    Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName  
                    Config[Cfg][1][5] = Integer.toString(GUI.ReturnConditionHighligtedIndex(12)); 
                    Config[Cfg][1][6] = GUI.ReturnConditionHighligtedText(12);
                    
                    switch(secondact)               
                    {
                        case 0:                      
                            Config[Cfg][2][11] = ""; 
                            Config[Cfg][2][12] = ""; 
                            Config[Cfg][1][7] = "0";               
                      
                            if(GUI.ReturnVariableComboHighlighted(11) > 0){Config[Cfg][2][11] = GUI.ReturnVariableComboHighlightedText(11);} 
                            Config[Cfg][2][5] = GUI.ReturnVaribleInputText(11); 
                            if(GUI.ReturnVariableComboHighlighted(12) > 0){Config[Cfg][2][12] = GUI.ReturnVariableComboHighlightedText(12);} 
                            Config[Cfg][2][6] = GUI.ReturnVaribleInputText(12);      
                          
                            Config[Cfg][0][1] = "1"; //saved     
                        break;    
                        
                        case 1: 
                            Config[Cfg][1][7] = "0"; //Secondary action
                            Config[Cfg][0][1] = "1"; //saved
                        break;
                          
                        case 2:      
                            Config[Cfg][1][7] = "0"; //Secondary action                              
                            SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "", "", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", "", false, false);
                            SetVariableStatus(Cfg, 0, 4, 14, 28, "NotifInpData", "", false, false);
                            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = "0";}else{Config[Cfg][2][10] = "1";}
                            Config[Cfg][0][1] = "1"; //saved                          
                        break;
                         
                        case 3:                   
                            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                            Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                            SetVariableStatus(Cfg, 0, 1, 11, 5, "", "", false, false);
                            SetVariableStatus(Cfg, 0, 1, 12, 6, "", "", false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", "Do action", false, false);
                            SetVariableStatus(Cfg, 0, 2, 15, 29, "", "Continue w/o Action", false, false);
                          
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
                          
                            Config[Cfg][0][1] = "1"; //saved                            
                        break;
                    }
              break;

              // File actions. Every sub-case is marked saved once after the inner switch.
              case 8:
                    Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
                    Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName
                    Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                    Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);

                    switch(secondact)
                    {
                        case 0:
                            Config[Cfg][2][11] = "";
                            Config[Cfg][2][12] = "";
                            Config[Cfg][2][13] = "";
                            Config[Cfg][2][1] = GUI.GetInputText12("");
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "1", false, false);
                            SetVariableStatus(Cfg, 0, 4, 12, 6, "FileData", "", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", "Filename", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                        break;

                        case 1:
                            Config[Cfg][2][11] = "";
                            Config[Cfg][2][12] = "";
                            Config[Cfg][2][13] = "";
                            Config[Cfg][2][4] = GUI.GetInputText11("");
                            Config[Cfg][2][1] = GUI.GetInputText12("");
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "1", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", "Filename", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                        break;

                        case 2:
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "Filename", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                        break;

                        case 3:
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "Filename", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                        break;

                        case 4:
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "OldFilename", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "NewFilename", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                        break;

                        case 5:
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "Filename", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "Filename", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", File.OSFSatHome(), false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                        break;

                        case 6:
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", "New Directory", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                        break;

                        case 7:
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 4, 14, 28, "Directory", "", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                        break;

                        case 8:
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", "", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                        break;

                        case 9:
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", "New Directory", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                        break;

                        case 10: {
                            // Two checkboxes give a two-character flag. For example, only checkbox
                            // 11 ticked gives "10".
                            String cb1 = "0"; String cb2 = "0";
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "", false, false);
                            SetVariableStatus(Cfg, 0, 4, 12, 6, "NumFilesFound", "", false, false);
                            if(GUI.ReturnCheckBox11(11) == true){cb1 = "1";}
                            if(GUI.ReturnCheckBox11(12) == true){cb2 = "1";}
                            Config[Cfg][2][2] = cb1 + cb2;
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 4, 14, 28, "Files", "", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                        break;
                        }

                        case 11:
                            SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Files", "", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "1", false, false);
                            SetVariableStatus(Cfg, 0, 4, 14, 28, "File", "", false, false);
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                        break;

                        case 12:
                            SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "", "Filename", false, false);
                            SetVariableStatus(Cfg, 0, 1, 12, 6, "", "", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            Config[Cfg][2][10] = "";
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                            // Checkbox 11 also adds a result variable for the execution output.
                            // Any exception while reading the boxes is swallowed, which leaves
                            // field 10 only partly built.
                            try
                            {
                              if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';SetVariableStatus(Cfg, 0, 4,15,29,"File execution data","",false,false);}
                              if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                            }catch(Exception e){}
                        break;

                        case 13:
                            Config[Cfg][2][10] = "";
                            Config[Cfg][1][7] = "0";
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "Filename.bmp", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                        break;

                        case 14:
                            Config[Cfg][1][7] = "0";
                            SetVariableStatus(Cfg, 0, 4, 13, 27, "Config directory", "", false, false);
                        break;

                        case 15:
                            Config[Cfg][1][7] = "0";
                            SetVariableStatus(Cfg, 0, 4, 11, 5, "Filename", "", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "Bitmap file .bmp:bmp", false, false);
                            SetVariableStatus(Cfg, 0, 4, 13, 27, "Directory", "", false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", "File Dialog", false, false);
                            SetVariableStatus(Cfg, 0, 2, 15, 29, "", File.OSFSatHome(), false, false);
                        break;

                        case 16:
                            Config[Cfg][1][7] = "0";
                        break;

                        case 17:
                            Config[Cfg][1][7] = "0";
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "Filename.bmp", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                        break;

                        case 18:
                            Config[Cfg][1][7] = "0";
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", "256", false, false);
                            SetVariableStatus(Cfg, 0, 4, 15, 29, "Encrypt key", "", false, false);
                        break;

                        case 19:
                            Config[Cfg][1][7] = "0"; //Secondary action                           
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "filename.txt", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "encryptedFile.enc", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 15, 29, "", "123", false, false);
                            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = "0";}else{Config[Cfg][2][10] = "1";}
                        break;

                        case 20:
                            Config[Cfg][1][7] = "0"; //Secondary action                           
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "encryptedFile.enc", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "decryptedFile.txt", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 15, 29, "", "123", false, false);
                            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = "0";}else{Config[Cfg][2][10] = "1";}
                        break;

                        case 21:
                            Config[Cfg][1][7] = "0"; //Secondary action   
                            SetVariableStatus(Cfg, 0, 4, 11, 5, "DropDir", "", false, false);
                            SetVariableStatus(Cfg, 0, 4, 12, 6, "DropFilename", "", false, false);
                        break;
                    }
                    Config[Cfg][0][1] = "1"; //saved  
                 break;
            
            // Network, mail and serial actions. The defaults in the fields show the expected value
            // formats, such as host:port:user:password.
            case 9:
                    Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
                    Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName
                    Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //Secondary action 
                    Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                    
            switch(secondact)               
            {
            case 0:                      
                SetVariableStatus(Cfg, 0, GUI.Var11,11,5,"","9000",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","0",false,false);
                SetVariableStatus(Cfg, 0, 4,13,27,"RecieveData","",false,false);
                    
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
               
                Config[Cfg][0][1] = "1"; //saved                           
            break;
            
            case 1:                               
                SetVariableStatus(Cfg, 0, GUI.Var11,11,5,"","127.0.0.1",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","9000",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"","",false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","0",false,false);
                    
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
               
                Config[Cfg][0][1] = "1"; //saved                
            break;             
            
            case 2:  
                SetVariableStatus(Cfg, 0, GUI.Var11,11,5,"","127.0.0.1",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","5000",false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","0",false,false);
                SetVariableStatus(Cfg, 0, 4,15,29,"PingResult","",false,false);
                
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
               
                Config[Cfg][0][1] = "1"; //saved
            break;  
        
            case 3:
                SetVariableStatus(Cfg, 0, 2,11,5,"","doc.txt",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","doc.txt",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","127.0.0.1:21:anonymous:anonymous",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","/",false,false);
                
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
               
                Config[Cfg][0][1] = "1"; //saved
            break;
           
            case 4:
                SetVariableStatus(Cfg, 0, 2,14,28,"","127.0.0.1:21:anonymous:anonymous",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","/",false,false);
                                  
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
               
                Config[Cfg][0][1] = "1"; //saved
            break; 
            
            case 5:
                SetVariableStatus(Cfg, 0, 2,12,6,"","doc.txt",false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","127.0.0.1:21:anonymous:anonymous",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","/",false,false);
                    
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
               
                Config[Cfg][0][1] = "1"; //saved
            break;
            
            //Send mail
            case 6: 
                SetVariableStatus(Cfg, 0, 2,11,5,"","user:pass:from:to",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","NoAttachment",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"","/",false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Hello",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","How are you",false,false);
                    
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");} 
           
                Config[Cfg][0][1] = "1"; //saved
            break;
            
            //Serial send                 
            case 7: 
                SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                // Serial settings use a five-part colon format, as the trailing comment lists.
                SetVariableStatus(Cfg, 0, 2,12,6,"","115200:8:NONE:1:NONE",false,false); //BaudRate:DataBit:Parity:StopBit:FlowControl
                SetVariableStatus(Cfg, 0, 2,14,28,"","/dev/ttyACM0",false,false);
                    
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
           
                Config[Cfg][0][1] = "1"; //saved
            break; 
            
            case 8: 
                SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
           
                Config[Cfg][0][1] = "1"; //saved
            break;
            
            case 9: 
                SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","Data",false,false);
                
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
                // Field 10 is rebuilt from empty so that an earlier flag is not extended.
                Config[Cfg][2][10] = "";
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                Config[Cfg][0][1] = "1"; //saved
            break;        
            
            case 10:
                SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                SetVariableStatus(Cfg, 0, 4,12,6,"SerialRecieved","",false,false);
                
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
           
                Config[Cfg][0][1] = "1"; //saved
            break;
            
            case 11:
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","127.0.0.1:9000",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","doc.txt",false,false);
        
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
           
                Config[Cfg][0][1] = "1"; //saved
            break;   
            
            case 12:
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","9000",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","doc.txt",false,false);
                    
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
               
                Config[Cfg][0][1] = "1"; //saved                
            break;     
            
            case 13:
                SetVariableStatus(Cfg, 0, 2,11,5,"","",false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","0",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","Hello world",false,false);
                    
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
               
                Config[Cfg][0][1] = "1"; //saved                
            break;    
            
            case 14:
                SetVariableStatus(Cfg, 0, 2,11,5,"","",false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","0",false,false);
                SetVariableStatus(Cfg, 0, 4,15,29,"I2cRecieve","",false,false);
                
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
               
                Config[Cfg][0][1] = "1"; //saved
            break;  
        }
            break;         
            
            // System information: each sub-case names the result variables. Sub-case 6 and values
            // above 15 store only the common part below.
            case 10:
                 Config(Cfg);
                 Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 

                 switch(secondact)
                 {
                     case 0:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "MouseXpos", "", false, false);
                         SetVariableStatus(Cfg, 0, 4, 12, 6, "MouseYpos", "", false, false);
                     break;

                     case 1:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "ScreenWidth", "", false, false);
                         SetVariableStatus(Cfg, 0, 4, 12, 6, "ScreenHeight", "", false, false);
                     break;

                     case 2:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Year", "", false, false);
                     break;

                     case 3:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Month", "", false, false);
                         SetVariableStatus(Cfg, 0, 4, 12, 6, "Day", "", false, false);
                     break;

                     case 4:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Hour", "", false, false);
                         SetVariableStatus(Cfg, 0, 4, 12, 6, "Min", "", false, false);
                     break;

                     case 5:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Second", "", false, false);
                         SetVariableStatus(Cfg, 0, 4, 12, 6, "mSecond", "", false, false);
                     break;

                     case 7:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "OSType", "", false, false);
                     break;

                     case 8:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "MouseClickedposXY", "", false, false);
                     break;

                     case 9:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "MouseClickedposXY", "", false, false);
                         SetVariableStatus(Cfg, 0, 4, 12, 6, "Pressed status", "", false, false);
                     break;

                     case 10:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "RunningThreads", "", false, false);
                         SetVariableStatus(Cfg, 0, 2, 12, 6, "", "2", false, false);
                     break;

                     case 11:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "", "0", false, false);
                         SetVariableStatus(Cfg, 0, 2, 12, 6, "", "1", false, false);
                     break;

                     case 12:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "ThreadStatus", "", false, false);
                         SetVariableStatus(Cfg, 0, 2, 12, 6, "", "1", false, false);
                         SetVariableStatus(Cfg, 0, 2, 13, 27, "", "2", false, false);
                     break;

                     case 13:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "", "Output.wav", false, false);
                         SetVariableStatus(Cfg, 0, 2, 12, 6, "", "1000", false, false);
                         SetVariableStatus(Cfg, 0, 2, 13, 27, "", "@home", false, false);
                     break;

                     case 14:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Keyboard key", "", false, false);
                     break;

                     case 15:
                         SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "", "0", false, false);
                     break;
                 }

                 // The jump target and the three-checkbox flag are shared by all sub-cases, so
                 // they are read after the switch.
                 if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                 if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                 if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}

                 Config[Cfg][2][10] = "";
                 if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                 if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                 if(GUI.ReturnCheckBox11(13) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}

                 Config[Cfg][0][1] = "1"; //saved
            break;
                     
            // Run another configuration file. The path is the directory in field 27 plus the OS
            // separator plus the name in field 5.
            case 11: {
                Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                        
                Config(Cfg);                
                SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0", false, false);
                SetVariableStatus(Cfg, 0, 2, 14, 28, "", "", false, false);
                System.out.println("dasdsadsa");
                SetVariableStatus(Cfg, 0, 2, 11, 5, "", "NewConfig", false, false);
                SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                
                Config[Cfg][2][10] = "";
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
                
                // An unticked box returns the value as a variable that defaults to "From Config";
                // a ticked box stores the constant "1".
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';SetVariableStatus(Cfg, 0, 4, 15, 29, "From Config", "", false, false);}
                else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1'; SetVariableStatus(Cfg, 0, 2, 15, 29, "", "1", false, false);}
                
                // The file is checked only when both parts are typed literally, because a
                // variable's value is not known at save time.
                if(GUI.ReturnVariableComboHighlighted(11) == 0 && GUI.ReturnVariableComboHighlighted(13) == 0)
                {
                    Mess = Config[Cfg][2][27]+File.OSFS()+Config[Cfg][2][5]; 
        
                    boolean fex = File.ConfigExists(Mess);
                    if(fex == false)
                    {
                        GUI.ShowPopupWindow(false,"Configuration file does not exist","Create?","","","Yes","No","Message","",false);
                        // Polls every 100 ms until either popup button is pressed. Nothing else
                        // updates this step while it waits.
                        while(GUI.PopupbuttonPressed == false && GUI.Popupbutton2Pressed == false) {GenFunc.WaitMil(100);}
                        // A missing file is created empty from ConfigEmpty only when the user
                        // confirms.
                        if(GUI.PopupbuttonPressed){File.CreateFile(File.CorOS(Mess), ConfigEmpty); }
                    }else{SetVariableStatus(Cfg, 0, 2, 14, 28, "", File.GetReturnArg(File.CorOS(Mess),60), false, false);}                              
                }
                
                Config[Cfg][0][1] = "1"; //saved  
            break; 
            }
                    
        // Image analysis actions. Checkbox 12 chooses mode 6 or mode 5 for the fixture combo, and
        // it is also the second character of field 10.
        case 12:                    
            Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
            Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName              
            Config[Cfg][1][5] = Integer.toString(GUI.ReturnConditionHighligtedIndex(12)); 
            Config[Cfg][1][6] = GUI.ReturnConditionHighligtedText(12);
            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
            Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
            
            Config(Cfg);

            switch(secondact)
            {
                case 0:
                    Config[Cfg][1][7] = "0";
                    if(GUI.ReturnCheckBox11(12) == true)
                    {SetVariableStatus(Cfg, 0, 6, 13, 27, "Fixture", "", false, false);}else{SetVariableStatus(Cfg, 0, 5, 13, 27, "Fixture", "", false, false);}
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "SysVar OCR", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "ABC123", false, false);
                    Config[Cfg][2][10] = "";
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                break;

                case 1:
                    Config[Cfg][1][7] = "0";
                    if(GUI.ReturnCheckBox11(12) == true)
                    {SetVariableStatus(Cfg, 0, 6, 13, 27, "Fixture", "", false, false);}else{SetVariableStatus(Cfg, 0, 5, 13, 27, "Fixture", "", false, false);}
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "SysVar OCR", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "Text OCR", "", false, false);
                    Config[Cfg][2][10] = "";
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                break;

                case 2:
                    Config[Cfg][2][25] = GUI.ReturnAdvInputText(11);
                    Config[Cfg][2][26] = GUI.ReturnAdvInputText(12);
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "200", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "200", false, false);
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", "50", false, false);
                    // Condition indexes 0 and 1 name the result as an X coordinate, and 2 and
                    // above name it as a Y coordinate.
                    if(GUI.ReturnConditionHighligtedIndex(12) <= 1){SetVariableStatus(Cfg, 0, 4, 14, 28, "Edge XCord", "", false, false);}
                    if(GUI.ReturnConditionHighligtedIndex(12) >= 2){SetVariableStatus(Cfg, 0, 4, 14, 28, "Edge YCord", "", false, false);}
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "Edges found", "", false, false);
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                    Config[Cfg][2][10] = "";
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnCheckBox11(12) == true)
                    {SetVariableStatus(Cfg, 0, 7, 11, 5, "Fixture", "", false, false);}else{SetVariableStatus(Cfg, 0, 5, 11, 5, "Fixture", "", false, false);}
                break;

                case 3:
                    Config[Cfg][1][7] = "0";
                    if(GUI.ReturnCheckBox11(12) == true)
                    {SetVariableStatus(Cfg, 0, 6, 11, 5, "Fixture", "", false, false);}else{SetVariableStatus(Cfg, 0, 5, 11, 5, "Fixture", "", false, false);}
                    SetVariableStatus(Cfg, 0, 4, 12, 6, "Colour Intensity", "", false, false);
                    Config[Cfg][2][10] = "";
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                break;

                case 4:
                    Config[Cfg][2][25] = GUI.ReturnAdvInputText(11);
                    Config[Cfg][2][26] = GUI.ReturnAdvInputText(12);
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "200", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "200", false, false);
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", "50", false, false);
                    if(GUI.ReturnConditionHighligtedIndex(12) <= 1){SetVariableStatus(Cfg, 0, 4, 14, 28, "Threshold XCord", "", false, false);}
                    if(GUI.ReturnConditionHighligtedIndex(12) >= 2){SetVariableStatus(Cfg, 0, 4, 14, 28, "Threshold YCord", "", false, false);}
                    Config[Cfg][2][10] = "";
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "Thresholds found", "", false, false);
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 5:
                    if(GUI.ReturnCheckBox11(12) == true)
                    {SetVariableStatus(Cfg, 0, 6, 11, 5, "Fixture", "", false, false);}else{SetVariableStatus(Cfg, 0, 5, 11, 5, "Fixture", "", false, false);}
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "ChangeVar", "", false, false);
                    Config[Cfg][2][10] = "";
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 6:
                    if(GUI.ReturnCheckBox11(12) == true)
                    {SetVariableStatus(Cfg, 0, 6, 11, 5, "Fixture", "", false, false);}else{SetVariableStatus(Cfg, 0, 5, 11, 5, "Fixture", "", false, false);}
                    SetVariableStatus(Cfg, 0, 4, 12, 6, "Colour Intensity", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "10", false, false);
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "SysVar InitIntensity", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 15, 29, "", "10", false, false);
                    Config[Cfg][2][10] = "";
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 7:
                    SetVariableStatus(Cfg, 0, 4, 11, 5, "Calibration Var", "", false, false);
                    Config[Cfg][2][10] = "";
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;
            }

            Config[Cfg][0][1] = "1"; //saved
        break;
            
        // I/O actions. Sub-cases that need no jump reset the secondary action to "0".
        case 13:    
            Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
            Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName              
            Config[Cfg][1][5] = Integer.toString(GUI.ReturnConditionHighligtedIndex(12)); 
            Config[Cfg][1][6] = GUI.ReturnConditionHighligtedText(12);
            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
            Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
            
            Config(Cfg);
            
            switch(secondact)               
            {
                case 0: 
                    Config[Cfg][1][7] = "0"; 
                    SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                    SetVariableStatus(Cfg, 0, 2,12,6,"","TRUE",false,false);
                break;
                        
                case 1:                               
                    Config[Cfg][1][7] = "0"; 
                    SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);                
                break;
              
                case 2:
                    SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                    SetVariableStatus(Cfg, 0, 4,13,27,"Relay Status","",false,false);
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break; 
                    
                case 3:    
                    SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                    SetVariableStatus(Cfg, 0, 4,13,27,"Opto input","",false,false);
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;   
                    
                case 4:       
                    Config[Cfg][1][7] = "0"; 
                    SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);        
                    SetVariableStatus(Cfg, 0, 4,13,27,"Analogue in Value","",false,false);                
                break; 
                
                case 5:       
                    Config[Cfg][1][7] = "0"; 
                    SetVariableStatus(Cfg, 0, 2,13,27,"","0",false,false);                    
                break;  
                
                case 6:       
                    Config[Cfg][1][7] = "0"; 
                    SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                    SetVariableStatus(Cfg, 0, 2,12,6,"","TRUE",false,false);
                break;   
                
                case 7:       
                    Config[Cfg][1][7] = "0"; 
                    SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false); 
                    SetVariableStatus(Cfg, 0, 2,12,6,"","100",false,false);
                break;  
                
                case 8:       
                    Config[Cfg][1][7] = "0"; 
                    SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);  
                break; 
                
                case 9:       
                    SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                    SetVariableStatus(Cfg, 0, 4,13,27,"Relay Status","",false,false);
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break; 
                    
                case 10:    
                    Config[Cfg][1][7] = "0"; 
                    SetVariableStatus(Cfg, 0, 2,11,5,"","",false,false);     
                    SetVariableStatus(Cfg, 0, 2,12,6,"","",false,false);  
                    SetVariableStatus(Cfg, 0, 4,13,27,"BashReturn","",false,false); 
                    SetVariableStatus(Cfg, 0, 2,14,28,"","",false,false); 
                    SetVariableStatus(Cfg, 0, 2,15,29,"","",false,false);
                break;                  
            } 
                    
            Config[Cfg][0][1] = "1"; //saved
        break;  
        
        // Camera actions. Every sub-case stores two checkbox flags in field 10.
        case 14:                    
        Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
        Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName              
        Config[Cfg][1][5] = Integer.toString(GUI.ReturnConditionHighligtedIndex(12)); 
        Config[Cfg][1][6] = GUI.ReturnConditionHighligtedText(12);
        Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
        Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
          
        switch(secondact)               
        {
            case 0:
                Config[Cfg][1][7] = "0"; //Secondary action              
                Config[Cfg][2][10] = "";
                SetVariableStatus(Cfg, 0, 2,11,5,"","100:100:100:100",false,false);     
                SetVariableStatus(Cfg, 0, 2,12,6,"","Cam.jpg",false,false);  
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false); 
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;
                
            case 1:
                Config[Cfg][2][10] = "";
                Config[Cfg][1][7] = "0"; //Secondary action  
                SetVariableStatus(Cfg, 0, 2,11,5,"","1000",false,false);     
                SetVariableStatus(Cfg, 0, 2,12,6,"","Video.h264",false,false);  
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false); 
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;
                
            case 2:    
                Config[Cfg][2][10] = "";
                Config[Cfg][1][7] = "0"; //Secondary action  
                SetVariableStatus(Cfg, 0, 2,11,5,"","640",false,false);     
                SetVariableStatus(Cfg, 0, 2,12,6,"","440",false,false);  
                SetVariableStatus(Cfg, 0, 2,13,27,"","12000",false,false); 
                SetVariableStatus(Cfg, 0, 2,14,28,"","0",false,false); 
                SetVariableStatus(Cfg, 0, 2,15,29,"","1000",false,false); 
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;
            
            case 3:  
                Config[Cfg][1][7] = "0";                
                Config[Cfg][2][10] = "";
                SetVariableStatus(Cfg, 0, 2,11,5,"","640",false,false);     
                SetVariableStatus(Cfg, 0, 2,12,6,"","440",false,false);  
                SetVariableStatus(Cfg, 0, 2,13,27,"","30",false,false); 
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;
        }          
        
        Config[Cfg][0][1] = "1"; //saved
        break;       
        
        // Math actions. Most sub-cases force the condition index to "0" and save the combo 11
        // index as the operator in field 0.
        case 15:
             Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
             Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName              
             Config[Cfg][1][5] = Integer.toString(GUI.ReturnConditionHighligtedIndex(12)); 
             Config[Cfg][1][6] = GUI.ReturnConditionHighligtedText(12);
             Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
             Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
             
             switch(secondact)               
             {
                case 0:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][7] = "0";
                    SetVariableStatus(Cfg, 0, 9, 11, 5, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 9, 12, 6, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "MathVar", " ", false, false);
                    SetVariableStatus(Cfg, 0, 9, 14, 28, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 9, 15, 29, "", "", false, false);
                    // Refresh the registry in the GUI before reading combo 11, so that the index
                    // refers to the current list.
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                break;

                case 1:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    Config[Cfg][2][10] = "";
                    Config[Cfg][1][7] = "0";
                    SetVariableStatus(Cfg, 0, 1, 11, 5, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 1, 12, 6, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "MathVar", " ", false, false);
                    SetVariableStatus(Cfg, 0, 1, 14, 28, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 1, 15, 29, "", "", false, false);
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                break;

                case 2:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    SetVariableStatus(Cfg, 0, 4, 11, 5, "In range", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "100", false, false);
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "Inrange stat", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "10", false, false);
                    SetVariableStatus(Cfg, 0, 2, 15, 29, "", "10", false, false);
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 3:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", "3.14159265359", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "Rounded Var", "", false, false);
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 4:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 1, 11, 5, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 1, 12, 6, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "LogicVar", " ", false, false);
                    SetVariableStatus(Cfg, 0, 1, 14, 28, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 1, 15, 29, "", "", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 5:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "8", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0", false, false);
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "Binary", " ", false, false);
                    SetVariableStatus(Cfg, 0, 1, 14, 28, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 1, 15, 29, "", "", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 6:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "1", false, false);
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", "000000000", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "Binary", "", false, false);
                    SetVariableStatus(Cfg, 0, 1, 15, 29, "", "", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 7:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", "000000000", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "BinaryBitResult", "", false, false);
                    SetVariableStatus(Cfg, 0, 1, 15, 29, "", "", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 8:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0.0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0.0", false, false);
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "ConvQtoE", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "1.0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 15, 29, "", "0.0", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 9:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "8", false, false);
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", "255", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "BinaryBitResult", "", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 10:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "LowestVal", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 15, 29, "", "", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 11:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "HighestVal", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 15, 29, "", "", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 12:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "270", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "180", false, false);
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "Degree", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "3", false, false);
                    SetVariableStatus(Cfg, 0, 2, 15, 29, "", "4", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 13:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0", false, false);
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "AngleDist", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "100", false, false);
                    SetVariableStatus(Cfg, 0, 2, 15, 29, "", "100", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 14:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0", false, false);
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "DirAngle", "", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 15:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config[Cfg][2][10] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0:0:0:0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0:0:0:0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", "0:0", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "Result", "", false, false);
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 16:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0:0:0:0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "20", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "Vector", "", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 17:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0:0:0:0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0:0:0:0", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "ResultCords", "", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 18:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config[Cfg][2][10] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0:0:0:0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0:0:0:0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", "0:0:0:0", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "Result", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "Intersect point", "", false, false);
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 19:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config[Cfg][2][10] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0:0:0:0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "180", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "RotVector", "", false, false);
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;

                case 20:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config[Cfg][2][10] = "";
                    Config(Cfg);
                    Config[Cfg][1][5] = "0";
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "1", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "DateAndTime", "", false, false);
                    SetVariableStatus(Cfg, 0, 2, 15, 29, "", "0", false, false);
                    // The checkbox picks which example number becomes the default input, and its
                    // state is also stored as the flag.
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';SetVariableStatus(Cfg, 0, 2, 11, 5, "", "44706364702,7546", false, false);}
                    else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';SetVariableStatus(Cfg, 0, 2, 11, 5, "", "132307991730000000", false, false);}
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                break;
             }
             Config[Cfg][0][1] = "1"; //saved
             break;
        
        // Spreadsheet, database and web actions. The defaults show the expected formats, such as
        // user:pass and column,type pairs.
        case 16:
        Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
        Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName              
        Config[Cfg][1][5] = Integer.toString(GUI.ReturnConditionHighligtedIndex(12)); 
        Config[Cfg][1][6] = GUI.ReturnConditionHighligtedText(12);
        Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
        Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);  
        
        switch(secondact)               
        {  
            case 0:
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                SetVariableStatus(Cfg, 0, 2,11,5,"","Worksheet1",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.xlsx",false,false);
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                GUI.Variable111 = Config[0][4][0];
                Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
            break;

            case 1: 
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","1",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.xlsx",false,false);
                SetVariableStatus(Cfg, 0, 1,15,29,"","",false,false);
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                GUI.Variable111 = Config[0][4][0];
                Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
            break; 
            
            case 2: 
            case 3:
            case 4:
                Config[Cfg][2][10] = "";
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","1",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.xlsx",false,false);
                SetVariableStatus(Cfg, 0, 4,15,29,"Data","",false,false);
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
            break; 
            
            case 5:
                Config[Cfg][2][10] = ""; 
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                SetVariableStatus(Cfg, 0, 2,11,5,"","user:pass",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","Name,Text:Age,Num:TestDec,NumDec",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"","jdbc:mysql://localhost:3306/yourdatabase",false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","TableName",false,false);
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
            break; 
            
            case 6:
                Config[Cfg][2][10] = ""; 
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                SetVariableStatus(Cfg, 0, 2,11,5,"","user:pass",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","Name:Age:TestDec",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"","jdbc:mysql://localhost:3306/yourdatabase",false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","TableName",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","John Doe:15:1.2",false,false);
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
            break;  
            
            case 7:
                Config[Cfg][2][10] = ""; 
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                SetVariableStatus(Cfg, 0, 2,11,5,"","user:pass",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","Name",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"","jdbc:mysql://localhost:3306/yourdatabase",false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","TableName",false,false);
                SetVariableStatus(Cfg, 0, 4,15,29,"SQLQuery","",false,false);
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
            break;          

            case 8:
                Config[Cfg][2][10] = ""; 
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                SetVariableStatus(Cfg, 0, 2,11,5,"","user:pass",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","1",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"","jdbc:mysql://localhost:3306/yourdatabase",false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","TableName",false,false);
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
            break;

            case 9:
                Config[Cfg][2][10] = ""; 
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                SetVariableStatus(Cfg, 0, 2,11,5,"","Api key",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"","https://api.example.com/data",false,false);
                SetVariableStatus(Cfg, 0, 4,14,28,"Api result","",false,false);
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
            break;
        }
        Config[Cfg][0][1] = "1"; //saved
        break;
        
        // Image editing. The flag string grows with each checkbox read. For example, boxes 11 to
        // 15 ticked, off, ticked, off, off give "10100".
        case 17: //Image handling       
        Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
        Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName              
        Config[Cfg][1][5] = Integer.toString(GUI.ReturnConditionHighligtedIndex(12)); 
        Config[Cfg][1][6] = GUI.ReturnConditionHighligtedText(12);
        Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
        Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);  
        switch(secondact)               
        {  
            case 0:
                Config[Cfg][2][10] = "";
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                Config[Cfg][1][7] = "0";
                SetVariableStatus(Cfg, 0, 2,11,5,"","640",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","440",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.bmp",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","16777215",false,false);
                GUI.Variable111 = Config[0][4][0];
                Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;
            
            case 1:         
                Config[Cfg][2][10] = "";
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                Config[Cfg][1][7] = "0";
                SetVariableStatus(Cfg, 0, 2,11,5,"","100:100:0:0",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.bmp",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","0",false,false);
                GUI.Variable111 = Config[0][4][0];
                Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(13) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;
            
            case 2:                
                Config[Cfg][2][10] = "";
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                Config[Cfg][1][7] = "0";
                SetVariableStatus(Cfg, 0, 2,11,5,"","100:100:0:0",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.bmp",false,false);
                SetVariableStatus(Cfg, 0, 4,15,29,"PixelColour","",false,false);
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(13) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;
            
            case 3:                
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                Config[Cfg][1][7] = "0";
                SetVariableStatus(Cfg, 0, 4,11,5,"RedColour","",false,false);
                SetVariableStatus(Cfg, 0, 4,12,6,"BlueColour","",false,false);
                SetVariableStatus(Cfg, 0, 4,14,28,"GreenColour","",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","16777215",false,false);
            break;
            
            case 4:        
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                Config[Cfg][1][7] = "0";
                SetVariableStatus(Cfg, 0, 2,11,5,"","0",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","0",false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","0",false,false);
                SetVariableStatus(Cfg, 0, 4,15,29,"Colour","",false,false);
            break;

            case 5:
                Config[Cfg][2][10] = "";
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                Config[Cfg][1][7] = "0";
                // Unlike the other calls, this one passes 5 as the second argument; cases 7 and 8
                // pass 7 and 8.
                SetVariableStatus(Cfg, 5, 10,11,5,"","100:100:0:0",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","Arial:Plain:8:0",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.bmp",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","Text",false,false);
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(13) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                GUI.Variable111 = Config[0][4][0];
                Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
            break;

            case 6:
                Config[Cfg][2][10] = "";
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                Config[Cfg][1][7] = "0";
                SetVariableStatus(Cfg, 0, 10,11,5,"","100:100:100:100",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","0",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.bmp",false,false);
                GUI.Variable111 = Config[0][4][0];
                Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(13) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(14) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(15) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;

            case 7:
                Config[Cfg][2][10] = "";
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                Config[Cfg][1][7] = "0";
                SetVariableStatus(Cfg, 7, 10,11,5,"","100:100:100:100",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","0",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.bmp",false,false);
                GUI.Variable111 = Config[0][4][0];
                Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(13) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(14) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(15) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;

            case 8:
                Config[Cfg][2][10] = "";
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                Config[Cfg][1][7] = "0";
                SetVariableStatus(Cfg, 8, 10,11,5,"","100:100:200:200",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","0",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.bmp",false,false);
                GUI.Variable111 = Config[0][4][0];
                Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(13) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;

            case 9:
                Config[Cfg][2][10] = "";
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                Config[Cfg][1][7] = "0";
                SetVariableStatus(Cfg, 0, 10,11,5,"","100:100:100:100",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","FilenameImage.bmp",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.bmp",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"",File.OSFSatHome(),false,false);
                GUI.Variable111 = Config[0][4][0];
                Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(13) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(14) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;

            case 10:
                Config[Cfg][2][10] = "";
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                SetVariableStatus(Cfg, 0, 2,11,5,"","100:100:0:0",false,false);
                SetVariableStatus(Cfg, 0, 4,13,27,"Rectangle","",false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","0:0:0:0",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","0:0:0:0",false,false);
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}          
                GUI.Variable111 = Config[0][4][0];
                Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(13) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;

            case 11:
                Config[Cfg][1][7] = "0";
                // Rectangles for mode 8 use apostrophes, while the other rectangle defaults use
                // colons.
                SetVariableStatus(Cfg, 0, 8,11,5,"","0'0'100'100",false,false);
                SetVariableStatus(Cfg, 0, 4,13,27,"Fixture","",false,false);
                Config[Cfg][2][10] = "";
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;

            case 12:
                Config[Cfg][1][7] = "0";
                SetVariableStatus(Cfg, 0, 2,11,5,"","filename.bmp",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","Extracted.bmp",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"","@home",false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","@home",false,false);
                SetVariableStatus(Cfg, 0, 8,15,29,"","0'0'100'100",false,false);
                Config[Cfg][2][10] = "";
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(13) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;

            case 13:
                Config[Cfg][2][10] = "";
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                Config[Cfg][1][7] = "0";
                SetVariableStatus(Cfg, 0, 2,11,5,"","0:100:100:200",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","50:100:200:200",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.bmp",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","0",false,false);
                GUI.Variable111 = Config[0][4][0];
                Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(13) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(14) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(15) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;

            case 14:
                Config[Cfg][2][10] = "";
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                Config[Cfg][1][7] = "0";
                SetVariableStatus(Cfg, 0, 10,11,5,"","100:100:100:100",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","0",false,false);
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.bmp",false,false);
                GUI.Variable111 = Config[0][4][0];
                Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(13) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(14) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(15) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;
        }
        Config[Cfg][0][1] = "1"; //saved
        break;

        case 18:
        Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
        Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName              
        Config[Cfg][1][5] = Integer.toString(GUI.ReturnConditionHighligtedIndex(12)); 
        Config[Cfg][1][6] = GUI.ReturnConditionHighligtedText(12);
        Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
        Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);  

        // Training and prediction. Only sub-actions 0 and 1 store anything, but the step is marked
        // saved either way.
        if(secondact == 0)
        {
            Config[Cfg][2][10] = "";
            Config[Cfg][2][11] = "";
            Config[Cfg][2][12] = "";
            Config(Cfg);
            Config[Cfg][1][7] = "0";
            SetVariableStatus(Cfg, 0, 2,11,5,"","0",false,false);
            SetVariableStatus(Cfg, 0, 2,12,6,"","2:0.1",false,false);
            SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
            SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.bmp",false,false);
            SetVariableStatus(Cfg, 0, 4,15,29,"Training data","",false,false);
            GUI.Variable111 = Config[0][4][0];
            Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
        }
        if(secondact == 1)
        {
            Config[Cfg][2][10] = "";
            Config[Cfg][2][11] = "";
            Config[Cfg][2][12] = "";
            Config(Cfg);
            Config[Cfg][1][7] = "0";
            SetVariableStatus(Cfg, 0, 4,11,5,"Prediction","",false,false);
            SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
            SetVariableStatus(Cfg, 0, 2,14,28,"","Filename.bmp",false,false);
            SetVariableStatus(Cfg, 0, 4,15,29,"Training data","",false,false);
            GUI.Variable111 = Config[0][4][0];
            Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
        }
        Config[Cfg][0][1] = "1"; //saved
        break;

        default:
        break;
      }

      // Clear both "done" flags so the next save does not act on input that was already confirmed
      // for this step.
      GUI.InputTextDone11pressed = false;
      GUI.InputTextDone12pressed = false;
    }
}
