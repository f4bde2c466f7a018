package TalnoLix;
import TalnoLix.Datatypes.FixtureCords;
import TalnoLix.Tools.GeneralFunctions;
import TalnoLix.Tools.Image;
import TalnoLix.Tools.Sorting;

public class Main extends Thread {
	
	private MainGUI GUI = new MainGUI();
	private GeneralFunctions GenFunc = new GeneralFunctions();
	private Sorting Sort = new Sorting();
	private FileManipulator File = new FileManipulator();
	int[] MainMousePosition = new int[4]; //[x1,y1,x2,y2]
	
	String[][][] Config = new String[60][5][30]; //[Macro][Config List][Config]
	
	public void Config(int Cfg){
		// Config slot 1 keeps a highlighted index beside its display text, as index/text pairs:
		// (1,2) and (5,6) from list 12, (7,8) from action list 13.
		Config[Cfg][1][1]=Integer.toString(GUI.ReturnActionHighligtedIndex(12));
		Config[Cfg][1][2]=GUI.ReturnActionHighligtedText(12);
	
		Config[Cfg][1][5]=Integer.toString(GUI.ReturnConditionHighligtedIndex(12));
		Config[Cfg][1][6]=GUI.ReturnConditionHighligtedText(12);
	
		Config[Cfg][1][7]=Integer.toString(GUI.ReturnActionHighligtedIndex(13));
		Config[Cfg][1][8]=GUI.ReturnActionHighligtedText(13);

	
		Config[Cfg][2][0]=GUI.GetInputText11("");
	
		Config[Cfg][2][1]=GUI.GetInputText12("");
		
		// Appends one character per checkbox 11..16 in that order, so the position in the string
		// is the checkbox number. Nothing resets the slot first, so saving the same macro again
		// keeps appending; if the slot is still null, string concatenation gives "null" followed
		// by the digits.
		if (GUI.ReturnCheckBox11(11))
			Config[Cfg][2][2]=Config[Cfg][2][2]+"1";
		 else
			Config[Cfg][2][2]=Config[Cfg][2][2]+"0";
		
		if (GUI.ReturnCheckBox11(12))
			Config[Cfg][2][2]=Config[Cfg][2][2]+"1";
		else
			Config[Cfg][2][2]=Config[Cfg][2][2]+"0";
		if (GUI.ReturnCheckBox11(13))
			Config[Cfg][2][2]=Config[Cfg][2][2]+"1";
		else
			Config[Cfg][2][2]=Config[Cfg][2][2]+"0";
		if (GUI.ReturnCheckBox11(14))
			Config[Cfg][2][2]=Config[Cfg][2][2]+"1";
		else
			Config[Cfg][2][2]=Config[Cfg][2][2]+"0";
		if (GUI.ReturnCheckBox11(15))
			Config[Cfg][2][2]=Config[Cfg][2][2]+"1";
		else
			Config[Cfg][2][2]=Config[Cfg][2][2]+"0";
		if (GUI.ReturnCheckBox11(16))
			Config[Cfg][2][2]=Config[Cfg][2][2]+"1";
		else
			Config[Cfg][2][2]=Config[Cfg][2][2]+"0";
	
		Config[Cfg][2][3]=Integer.toString(GUI.ReturnInputComboHighlighted(11));
	
		// Variable input texts 11 and 12 go to slots 5 and 6, while 13..15 go to the top slots
		// 27..29 of the 30-wide list.
		Config[Cfg][2][5]=GUI.ReturnVaribleInputText(11);
		Config[Cfg][2][6]=GUI.ReturnVaribleInputText(12);
		Config[Cfg][2][27]=GUI.ReturnVaribleInputText(13);
		Config[Cfg][2][28]=GUI.ReturnVaribleInputText(14);
		Config[Cfg][2][29]=GUI.ReturnVaribleInputText(15);
	
		// Return values are discarded; these two calls store nothing in Config.
		GUI.ReturnVaribleCheckbox(11);
		GUI.ReturnVaribleCheckbox(12);
    
		// Slots 3 and 4 both get input text 13.
		Config[Cfg][3][0]=GUI.GetInputText13("");
    
		Config[Cfg][4][0]=GUI.GetInputText13("");
	}
	
	
	public void err(String x){
		System.out.println("Error "+x);
	}
	/**
	 * Joins every stack trace element with a leading space, e.g. two frames give " a b". The loop
	 * ends when indexing past the array throws, and the partial text is returned.
	 */
	public String getException(Exception e){
		int i=0;
		String Text="";
		try{while(true){ //runs until the index passes the end of the stack trace
			Text=Text+" "+e.getStackTrace()[i];
			i++;
		}}catch(Exception e1){
			return Text;
		}
	}
	/**
	 * Writes queued lines in order and clears each one, so the next call starts from an empty
	 * queue. It stops at the first null entry, or when the index passes the array end, which the
	 * catch handles.
	 */
	public void WriteRunningLog(){
		try{for(int i=0;Runners.RunningLog[i]!=null;i++){
			File.Runninglog(Runners.RunningLog[i]);
			Runners.RunningLog[i]=null;
		}}catch(Exception e){
			GUI.ShowPopupWindow(false,"Could not write to Running log","Error",e.getMessage(),"","OK","Hide","","",false);
			// Blocks this thread, polling every 100 ms, until the popup is dismissed.
			while(GUI.PopupVisible()){
				GenFunc.WaitMil(100);
			};
		}
	}
	
	/**
	 * VarCfg picks how the input at VarNum is stored. A combo index above 0 means an existing
	 * variable is chosen and its name goes to slot VarNum; otherwise the literal value usually
	 * goes to slot VarNumText.
	 */
	public void SetVariableStatus(int Cfg,int para,int VarCfg,int VarNum,int VarNumText,String DefaultVarName,String DefaultInputVarVal,boolean Rel,boolean xy) {
		if (VarCfg==1) { //Normal usage of real values only
			Config[Cfg][2][VarNumText]="";
			if (GUI.ReturnVariableComboHighlighted(VarNum)>0) //If a variable is selected
				Config[Cfg][2][VarNum]=GUI.ReturnVariableComboHighlightedText(VarNum);
			else {
				Config[Cfg][2][VarNumText]=GUI.ReturnVaribleInputText(VarNum);
			}
		}else if (VarCfg==2) { //Relative numbers
			if (GUI.ReturnVariableComboHighlighted(VarNum)>0) //If a variable is selected
				Config[Cfg][2][VarNum]=GUI.ReturnVariableComboHighlightedText(VarNum);
			else {
				// An empty field falls back to DefaultInputVarVal; only non-empty input is
				// converted to relative form, with xy passed on as the axis flag.
				if (GUI.ReturnVaribleInputText(VarNum).equals(""))
					Config[Cfg][2][VarNumText]=DefaultInputVarVal;
				else {
					if (Rel==false)
						Config[Cfg][2][VarNumText]=GUI.ReturnVaribleInputText(VarNum);
					else {
						if (xy==false)
							Config[Cfg][2][VarNumText]=Sort.ConvertCordRel(GUI.ReturnVaribleInputText(VarNum), false);
						else
							Config[Cfg][2][VarNumText]=Sort.ConvertCordRel(GUI.ReturnVaribleInputText(VarNum), true);
					}
				}
			}
		}else if (VarCfg==3) { //Variabels
			if (GUI.ReturnVariableComboHighlighted(VarNum)>0) //If a variable is selected
				Config[Cfg][2][VarNum]=GUI.ReturnVariableComboHighlightedText(VarNum);
			else {
				// Creates a new variable with a name not yet in the list in Config[0][4][0]. The
				// name list and the value list Config[0][4][1] are appended in step so their
				// ":variable:" separators line up, and each new value starts at "0".
				Config[Cfg][2][VarNum]=Sort.ReturnNextAvailablePostName(DefaultVarName,Config[0][4][0]);
				Config[0][4][0]+= Config[Cfg][2][VarNum]+":variable:";
				Config[0][4][1]+= ":variable:"+"0";
				
				// The GUI gets the new name list so the combos can offer it.
				GUI.Variable111=Config[0][4][0];
			}
		}else if (VarCfg==4) { //Variable in general
			if (GUI.ReturnVariableComboHighlighted(VarNum)>0) //If a variable is selected
				Config[Cfg][2][VarNum]=GUI.ReturnVariableComboHighlightedText(VarNum);
			else {
				if (GUI.ReturnVaribleInputText(VarNum).equals("")){
					Config[Cfg][2][VarNum]=Sort.ReturnNextAvailablePostName(DefaultVarName,Config[0][4][0]);
					Config[0][4][0]+= Config[Cfg][2][VarNum]+":variable:";
					Config[0][4][1]+= ":variable:"+"0";
					
					GUI.Variable111=Config[0][4][0];
				}else{
					Config[Cfg][2][VarNum]=Sort.ReturnNextAvailablePostName(GUI.ReturnVaribleInputText(VarNum),Config[0][4][0]);
					Config[0][4][0]+= Config[Cfg][2][VarNum]+":variable:";
					Config[0][4][1]+= ":variable:"+"0";
					
					GUI.Variable111=Config[0][4][0];
				}
			}
			
			
		}else if (VarCfg==5) { //Than cordinates
			
			if (GUI.ReturnVariableComboHighlighted(VarNum)>0) //If a variable is selected
				Config[Cfg][2][VarNum]=GUI.ReturnVariableComboHighlightedText(VarNum);	
			else if (GUI.ReturnVaribleInputText(VarNum).equals("") == false){ //If text is present
				Config[Cfg][2][VarNumText]=GUI.ReturnVaribleInputText(VarNum);	
				
				Config[Cfg][2][VarNum].split(":");
			}else { //Get cordinates from mouse
				
				// Mouse capture result is stored as x1'y1'x2'y2'0, using an apostrophe separator
				// and a trailing 0 field.
				MainMousePosition=mPos(false);
				Config[Cfg][2][VarNumText]=Integer.toString(MainMousePosition[0])+"'"+Integer.toString(MainMousePosition[1])+"'"+Integer.toString(MainMousePosition[2])+"'"+Integer.toString(MainMousePosition[3])+"'0";
			}
		}else if (VarCfg==6){ //Not Than cordinates
			new Image();
			String Fil = "";
			String Path="";
			FixtureCords FC = new FixtureCords(0,0,0,0);
			
			if (GUI.ReturnVariableComboHighlighted(VarNum)>0) //If a variable is selected
				Config[Cfg][2][VarNum]=GUI.ReturnVariableComboHighlightedText(VarNum);
			else if (GUI.ReturnVaribleInputText(VarNum).equals("")){ //if variable not present -> define from live feed
				try{
					// Only Linux offers the camera choice. Otherwise the flag is forced false, so
					// the call below always picks a file.
					if(File.Linux()){
						GUI.ShowPopupWindow(false,"Trigger cam or chose file","For fixture definition","","","Trigger cam", "Chose file", "Message","",false);
						// Busy-waits at 100 ms until either popup button is pressed.
						while(GUI.PopupbuttonPressed==false&&GUI.Popupbutton2Pressed==false){
							GenFunc.WaitMil(100);
						}
						if(GUI.PopupbuttonPressed){
							Path="."+File.OSFS()+"Syscam"+".jpg";
							AutoRunner.TriggerCamToFile(Path);
						}
					}else{
						GUI.PopupbuttonPressed=false;
					}
					// On failure the zero rectangle from FixtureCords(0,0,0,0) is still written
					// below as 0'0'0'0.
					FC=DefineFixture(!GUI.PopupbuttonPressed,Path); //choose a file unless the cam was triggered
				}catch(Exception e){System.out.println("Failed");}
				Config[Cfg][2][VarNumText]=Integer.toString(FC.xLow)+"'"+Integer.toString(FC.yLow)+"'"+Integer.toString(FC.xHigh)+"'"+Integer.toString(FC.yHigh);
			}
		}else if (VarCfg==7){ //Not Than cordinates
			new Image();
			String Fil = "";
			String Path="";
			FixtureCords FC = new FixtureCords(0,0,0,0);
			
			if (GUI.ReturnVariableComboHighlighted(VarNum)>0) //If a variable is selected
				Config[Cfg][2][VarNum]=GUI.ReturnVariableComboHighlightedText(VarNum);
			else if (GUI.ReturnVaribleInputText(VarNum).equals("")){ //if variable not present -> define from live feed
				try{
					if(File.Linux()){
						GUI.ShowPopupWindow(false,"Trigger cam or chose file","For fixture definition","","","Trigger cam", "Chose file", "Message","",false);
						while(GUI.PopupbuttonPressed==false&&GUI.Popupbutton2Pressed==false){
							GenFunc.WaitMil(100);
						}
						if(GUI.PopupbuttonPressed){
							Path="."+File.OSFS()+"Syscam"+".jpg";
							AutoRunner.TriggerCamToFile(Path);
						}
					}else{
						GUI.PopupbuttonPressed=false;
					}
					// Same flow as the fixture case above, but the region comes from DefineEdge.
					FC=DefineEdge(!GUI.PopupbuttonPressed,Path); //choose a file unless the cam was triggered
				}catch(Exception e){System.out.println("Failed");}
				Config[Cfg][2][VarNumText]=Integer.toString(FC.xLow)+"'"+Integer.toString(FC.yLow)+"'"+Integer.toString(FC.xHigh)+"'"+Integer.toString(FC.yHigh);
			}
		}else if (VarCfg == 8) { //Than edges
			new Image();
			String Fil = "";
			String Path="";
			FixtureCords FC = new FixtureCords(0,0,0,0);
			
			if (GUI.ReturnVariableComboHighlighted(VarNum)>0) //If a variable is selected
				Config[Cfg][2][VarNum]=GUI.ReturnVariableComboHighlightedText(VarNum);
			else if (GUI.ReturnVaribleInputText(VarNum).equals("")){ //if variable not present -> define from live feed
				try{
					if(File.Linux()){
						GUI.ShowPopupWindow(false,"Trigger cam or chose file","For fixture definition","","","Trigger cam", "Chose file", "Message","",false);
						while(GUI.PopupbuttonPressed==false&&GUI.Popupbutton2Pressed==false){
							GenFunc.WaitMil(100);
						}
						if(GUI.PopupbuttonPressed){
							Path="."+File.OSFS()+"Syscam"+".jpg";
							AutoRunner.TriggerCamToFile(Path);
						}
					}else{
						GUI.PopupbuttonPressed=false;
					}
					FC=DefineEdge(!GUI.PopupbuttonPressed,Path); //choose a file unless the cam was triggered
				}catch(Exception e){System.out.println("Failed");}
				Config[Cfg][2][VarNumText]=Integer.toString(FC.xLow)+"'"+Integer.toString(FC.yLow)+"'"+Integer.toString(FC.xHigh)+"'"+Integer.toString(FC.yHigh);
			}
			else //Than single edge
				Config[Cfg][2][VarNumText]=GUI.ReturnVaribleInputText(VarNum);
		}else if (VarCfg==9){ //Fixture only
			Config[Cfg][2][VarNumText]="";
			if (GUI.ReturnVariableComboHighlighted(VarNum)>0) //If a variable is selected
				Config[Cfg][2][VarNum]=GUI.ReturnVariableComboHighlightedText(VarNum);
			// This overwrites the blank set above whether or not a variable was selected.
			Config[Cfg][2][VarNumText]=GUI.ReturnVaribleInputText(VarNum);
		}else if (VarCfg==10){ //Manual fixture
			new Image();
			String Fil = "";
			String Path="";
			FixtureCords FC = new FixtureCords(0,0,0,0);
			
			if (GUI.ReturnVariableComboHighlighted(VarNum)>0) //If a variable is selected
				Config[Cfg][2][VarNum]=GUI.ReturnVariableComboHighlightedText(VarNum);
			else if (GUI.ReturnVaribleInputText(VarNum).equals("")){ //if variable not present -> define from preview
				try{
					GUI.ShowPopupWindow(false,"Define cordinates from preview","Default cordinates","","","Define", "Default", "Message","",false);
					while(GUI.PopupbuttonPressed==false&&GUI.Popupbutton2Pressed==false){
						GenFunc.WaitMil(100);
					}
					if(GUI.PopupbuttonPressed){
						FC=DefineEdges(para);
						// For para 5, only the high corner is stored, colon-separated with two
						// zero fields. Other values store the full rectangle with apostrophes.
						if(para==5){
							Config[Cfg][2][VarNumText]=Integer.toString(FC.xHigh)+":"+Integer.toString(FC.yHigh)+":0:0";
						}else{
							Config[Cfg][2][VarNumText]=Integer.toString(FC.xLow)+"'"+Integer.toString(FC.yLow)+"'"+Integer.toString(FC.xHigh)+"'"+Integer.toString(FC.yHigh);	
						}
					}else{
						// Choosing Default resets the flag and stores DefaultInputVarVal.
						GUI.PopupbuttonPressed=false;
						Config[Cfg][2][VarNumText]=DefaultInputVarVal;
					}
				}catch(Exception e){System.out.println("Failed");}
			}else //Than single edge
				Config[Cfg][2][VarNumText]=GUI.ReturnVaribleInputText(VarNum);
		}
	}
}
