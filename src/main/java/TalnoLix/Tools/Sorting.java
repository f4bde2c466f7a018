/*
 * Stateless helpers for a configuration model: Config keeps its entry count as text in
 * Config[0][0][0] and each entry's name in Config[i][0][2], and the goto lookups turn a target
 * name into a zero-based entry index that CheckConfig uses to report unresolved targets. Variables
 * live in one string split by ":variable:", and GetPositionOfVarValue turns a name into the index
 * the get, set, delete and naming methods take. The rest parse four-field apostrophe-separated
 * fixtures, format durations, read the screen size and copy image regions.
 */
package TalnoLix.Tools;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

public class Sorting {
    /**
     * Scans entries 1 to the count for a name equal to the target in Config[Run][CFg][0] and
     * returns that index minus one; the last match wins. The markers -Return- and -End- match
     * every entry and give count-1, while a missing target or null slot gives -1; a non-numeric
     * count throws from parseInt.
     */
    public int GetPositionOfGotoValue(String[][][] Config,int Run,int CFg) throws Exception{
        int VarNum = -1;
        
        for (int i = 1; i <= Integer.parseInt(Config[0][0][0]); i++){    //Look if GoTo value is sync with Object Name
            if (Config[Run][CFg][0]!=null){
                if (Config[i][0][2].equals(Config[Run][CFg][0]) || Config[Run][CFg][0].equals("-Return-") || Config[Run][CFg][0].equals("-End-")){
                    VarNum = i-1;
                }
            }
        }        
        return VarNum;
    }
    
    /**
     * Same lookup as GetPositionOfGotoValue, but the target name is always read from
     * Config[Run][4][28].
     */
    public int GetPositionOfErrorGotoValue(String[][][] Config,int Run,int CFg) throws Exception{
        int VarNum = -1;
        
        for (int i = 1; i <= Integer.parseInt(Config[0][0][0]); i++){    //Look if GoTo value is sync with Object Name
            if (Config[Run][4][28]!=null){
                if (Config[i][0][2].equals(Config[Run][4][28]) || Config[Run][4][28].equals("-Return-") || Config[Run][4][28].equals("-End-")){
                    VarNum = i-1;
                }
            }
        }        
        return VarNum;
    }
    
    
    

    //finds which number the variable has
    public int GetPositionOfVarValue(String Variable,String Variables){
    	// Returns the index of the last segment equal to Variable, so "a:variable:b:variable:0"
    	// with "b" gives 1; an absent name also yields 0.
    	String v = Variables;
        int VarNum = 0;
        String[] parts = v.split(":variable:"); 
	for (int i = 0;i<parts.length;i++){
            if (parts[i].equals(Variable)){ 
                VarNum = i;
            }
	}		
        return VarNum;
    }

    //Sets values of any number of variables declared in configuration
    public String SetVariableValue(int Variable,String Value,String Variables,int NumVariables){
    	// Overwrites segment Variable, then rebuilds only the first NumVariables segments plus a
    	// closing "0" segment: "a:variable:b:variable:0" with Variable 1, Value "7", NumVariables
    	// 2 gives "a:variable:7:variable:0". Both indexes must stay within the segment count or
    	// indexing throws.
    	String v = Variables;
        String[] parts = v.split(":variable:"); 
        parts[Variable] = Value;
	v = "";
	for (int i = 0;i<NumVariables;i++){
            if (parts[i]==null){
                parts[i]="0";
            }
            if (i+1<NumVariables){
                v = v + parts[i]+":variable:";
            }
            else{
                v = v + parts[i]+":variable:0";
            }
	}
	return(v);
    } 

    //Delete values of any number of variables declared in configuration
    public String DeleteVariableValue(int Variable,String Value,String Variables,int NumVariables){
    	// Like SetVariableValue, but kept segments that parse as int are rewritten canonically, so
    	// "007" becomes "7"; text such as "1.5" stays as it is.
    	String v = Variables;
    	int temp = 0;
        String[] parts = v.split(":variable:");
        parts[Variable] = Value;
        v = "";
        for (int i = 0;i<NumVariables;i++){
            if (parts[i]==null){
                parts[i]="0";
            }
            try{
                temp = Integer.parseInt(parts[i]);
                parts[i] = Integer.toString(temp);
            }
            catch(Exception e){
                
            }
            if (i+1<NumVariables){
                v = v + parts[i] + ":variable:";
            }
            else{
                v = v + parts[i] + ":variable:0";
            }
        }
        return(v);
    }
    
    //finds value of variable, and return int
    public int GetVariableIntValue(int Variable,String Variables){
    	String v = Variables;
        String[] parts = v.split(":variable:");  
        int Value = 0;      
        
        // Non-integer text is read as a double and truncated toward zero, so "3.9" gives 3 and
        // "-2.7" gives -2; text that is neither, or an index past the last segment, throws from
        // the catch branch.
        try{
            Value = Integer.parseInt(parts[Variable]);
        }
        catch(Exception e){
            Value = (int) Double.parseDouble(parts[Variable]);
        }
	return(Value);
    }      
    
    //finds value of variable, and return String
    public String GetVariableStringValue(int Variable,String Variables){
    	String v = Variables;
        String[] parts = v.split(":variable:");  
        String Value = "";       
        
        // Returns the raw segment text unconverted; an index past the last segment throws.
        Value = parts[Variable];
        
	return(Value);
    }      
    /**
     * Returns VariableName if no segment equals it, otherwise VariableName plus the smallest free
     * suffix: with segments "x" and "x1" it tries "x1", finds it taken, and returns "x2".
     */
    public String ReturnNextAvailablePostName(String VariableName,String Variables) {
    	String v = Variables;
        String[] parts = v.split(":variable:");    

        boolean found = false;
        int j = 0;
        int i = 0;
        found = true;
        for (i=0;i<parts.length;i++){
            if (parts[i].equals(VariableName)){
                found = false;
            }
        }
        v = VariableName; 
        while (found != true){            
            j = j +1;
            found = true;
            for (i=0;i<parts.length;i++){
                if (parts[i].equals(VariableName+j)){
                    v = VariableName+j;
                    found = false;
                }
            }
            v = VariableName+j;
        }
        return(v);
    }

    //Check the config before saving/complie
    public String CheckConfig(String[][][] Config)throws Exception{
        // Returns an empty string when every checked target resolves. Once Check is set, later
        // entries are skipped, but checks within the same entry can still overwrite CheckText, so
        // the last failing one there wins.
        String CheckText = "";
        boolean Check = false;


        for (int i = 1;i<=Integer.parseInt(Config[0][0][0]);i++){
            if (Check == false){
                //Check is Gotovalue1 is correct in IF function
                if (Config[i][0][0].equals("3") && Config[i][1][1].equals("3")){
                    if (GetPositionOfGotoValue(Config,i,3)==-1){
                        CheckText = "Config "+ Config[i][0][2]+", " + Config[i][3][0]+" Does not exist";
                        Check = true;
                    }
                }
                //Check is Gotovalue1 is correct in NextPoint function
                if (Config[i][0][0].equals("3") && Config[i][1][5].equals("0") && Config[i][1][7].equals("1")){
                    if (GetPositionOfGotoValue(Config,i,4)==-1){
                        CheckText = "Config "+ Config[i][0][2]+", " + Config[i][4][0]+" Does not exist";
                        Check = true;
                    }
                }
                //Check is Gotovalue1 is correct in GOTO function
                if (Config[i][0][0].equals("4")){
                    if (GetPositionOfGotoValue(Config,i,2)==-1){
                        CheckText = "Config "+ Config[i][0][2]+", " + Config[i][2][0]+" Does not exist";
                        Check = true;
                    }
                }
                //Check is Gotovalue1 is correct in DummyStart function
                if (Config[i][0][0].equals("6") && Config[i][1][1].equals("1") && Config[i][1][7].equals("1")){
                    if (GetPositionOfGotoValue(Config,i,2)==-1){
                        CheckText = "Config "+ Config[i][0][2]+", " + Config[i][2][0]+" Does not exist";
                        Check = true;
                    }
                }          
            }
        }
        return(CheckText);
    }   
         
    //Delete any number of variables declared in configuration
    public String DelVariable(int Variable,String Variables){
    	// Shifts later segments down over the removed index, then joins all but the last segment,
    	// each followed by the separator: "a:variable:b:variable:0" with Variable 0 gives
    	// "b:variable:0:variable:".
    	String v = Variables;
        int x = 0;
        String[] parts = v.split(":variable:");       
        for(x = Variable;x<parts.length-1;x++){            
            parts[x]=parts[x+1];
        }
	v = "";
	for (int i = 0;i<parts.length-1;i++){
            v = v + parts[i]+":variable:";
	}
	return(v);
    }    

    /**
     * Returns Cord unchanged, as ConvertCordAbs does, so the fixture conversions only re-split and
     * rejoin.
     */
    public String ConvertCordRel(String Cord,boolean xy){
        return(Cord);    
    }
    
    public String ConvertCordAbs(String Cord,boolean xy){
        return(Cord);
    } 
    
    public String ConvertFixtureRel(String Cord)
    {
            // Fewer than four fields throws on indexing and fields past the fourth are dropped;
            // fields 0 and 2 get xy false, fields 1 and 3 true.
            String[] parts = Cord.split("'");     
            Cord = ConvertCordRel(parts[0],false)+"'"+ConvertCordRel(parts[1],true)+"'"+ConvertCordRel(parts[2],false)+"'"+ConvertCordRel(parts[3],true);
            
            return(Cord);
    }       
    
    public String ConvertFixtureAbs(String Cord)
    {   
        try{
            // Empty input is returned as is; input with fewer than four fields lands in the catch
            // and becomes "0'0'0'0".
            if (!Cord.equals("")){
                String[] parts = Cord.split("'");
                Cord = ConvertCordAbs(parts[0],false)+"'"+ConvertCordAbs(parts[1],true)+"'"+ConvertCordAbs(parts[2],false)+"'"+ConvertCordAbs(parts[3],true);
            }
        }
        catch(Exception e){
            Cord = "0'0'0'0";
        }
        return(Cord);
    }
    
    
    public int GetFix(String Fixture,int num)throws Exception
    {
        int Coordinate = 0;
        
        // "10'20'30'40" with num 2 gives 30; split drops trailing empty fields, so "1'2'3'" has
        // three parts and is rejected.
        String[] parts = Fixture.split("'");    
        if (parts.length != 4){
            throw new Exception("Fixture input error");
        }
        Coordinate = Integer.parseInt(parts[num]);
        
        return(Coordinate);
    }
    
       
    //Function to return the size in X or Y of screen the system executing on
    public int GetScrSize(boolean xy)
    {
        int ScrSize = 0;
        
        // Uses the default screen's current display mode; xy false selects width, true height, in
        // pixels.
        GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
	double ScreenWidth = gd.getDisplayMode().getWidth();
	double ScreenHeight = gd.getDisplayMode().getHeight();
        if (xy==false){
            ScrSize =  (int)ScreenWidth;
        }
        else{
            ScrSize =  (int)ScreenHeight;
        }
        return(ScrSize);
    }
    
    
    //Removes the first occurrence of C from Text
    public String Exclude(String Text,String C){
        int numF = 0;
        String Temp = "";
        
        // Only the one character at the match index is removed, so "abc" with "b" gives "ac"; when
        // C is absent indexOf returns -1 and Text comes back unchanged.
        numF = Text.indexOf(C);    
        if (numF == 0){
            Text = Text.substring(1);
        }
        else if (numF == Text.length()){
            Text = Text.substring(0,Text.length()-1);
        }
        else if (numF > 0){
            Temp = Text.substring(0,numF);
            Temp = Temp+Text.substring(numF+1,Text.length());
            Text = Temp;
        }
        return(Text);

    }
    
    public String getTime(Long time,String type){
        
        // Normalizes to milliseconds; any type other than "ns" or "s" is taken as milliseconds
        // already.
        if (type.equals("ns")){
            time = time / 1000000;
        }
        else if (type.equals("s")){
            time = time * 1000;
        }
        
        String TimeText = "";
        Long Second = 1000l;
        Long Minute = Second*60l;
        Long Hour = Minute*60l;
        Long Day = Hour*24l;
        // A month counts as 30 days and a year as 365, so the month field can reach 12.
        Long Month = Day*30l;
        Long Year = Day*365l;
        Long Century = Year*100l;
        
        Long MillisT = 0l;
        Long SecondT = 0l;
        Long MinuteT = 0l;
        Long HourT = 0l;
        Long DayT = 0l;
        Long MonthT = 0l;
        Long YearT = 0l;
        Long CenturyT = 0l;
            
            CenturyT = time / Century;
            YearT = (time - (Century * CenturyT)) / Year;
            MonthT = (time - (Century * CenturyT)- (Year * YearT)) / Month;
            DayT = (time - (Century * CenturyT)- (Year * YearT)- (Month * MonthT)) / Day;
            HourT = (time - (Century * CenturyT)- (Year * YearT)- (Month * MonthT)- (Day * DayT)) / Hour;
            MinuteT = (time -(Century * CenturyT)- (Year * YearT)- (Month * MonthT)- (Day * DayT)-(Hour * HourT)) / Minute;
            SecondT = (time - (Century * CenturyT)- (Year * YearT)- (Month * MonthT)- (Day * DayT)- (Hour * HourT)- (Minute * MinuteT)) / Second;
            MillisT = time - (Century * CenturyT)- (Year * YearT)- (Month * MonthT)- (Day * DayT)- (Hour * HourT)- (Minute * MinuteT)- (SecondT * Second);
            
            // Output starts at the largest unit the time strictly exceeds: 3,723,004 ms leaves 1h,
            // then 2m, 3s and 4ms, printed "1h 2m 3s 4ms "; minutes and months share the "m"
            // suffix.
            if (time > Century){
                TimeText = ""+CenturyT+"c "+YearT+"y "+MonthT+"m "+DayT+"d "+HourT+"h "+MinuteT+"m "+SecondT+"s "+MillisT+"ms ";
            }
            else if (time > Year){
                TimeText = ""+YearT+"y "+MonthT+"m "+DayT+"d "+HourT+"h "+MinuteT+"m "+SecondT+"s "+MillisT+"ms ";
            }
            else if (time > Month){
                TimeText = ""+MonthT+"m "+DayT+"d "+HourT+"h "+MinuteT+"m "+SecondT+"s "+MillisT+"ms ";
            }
            else if (time > Day){
                TimeText = ""+DayT+"d "+HourT+"h "+MinuteT+"m "+SecondT+"s "+MillisT+"ms ";
            }    
            else if (time > Hour){
                TimeText = ""+HourT+"h "+MinuteT+"m "+SecondT+"s "+MillisT+"ms ";
            }
            else if (time > Minute){
                TimeText = ""+MinuteT+"m "+SecondT+"s "+MillisT+"ms ";
            }
            else if (time > Second){
                TimeText = ""+SecondT+"s "+MillisT+"ms ";
            }
            else{
                TimeText = ""+MillisT+"ms ";
            }
        return(TimeText);
    }

    
    //Copies the area x1,y1 - x2,y2 of the image array into a new array
    public int[][][] ExtractImgArea(int x1,int y1,int x2,int y2,int[][][] orgbild) throws Exception{
        int[][][] bild;
        
        // The result is two larger than the region each way and at least 120 by 120, with uncopied
        // cells left 0; x1=10, x2=60 gives ResX 52, raised to 120.
        int ResX = x2-x1+2;
        int ResY = y2-y1+2;
        if (ResX < 120){
            ResX = 120;
        }
        if (ResY < 120){
            ResY = 120;
        }
        bild = new int[4][ResX][ResY];
        
        // Copies channels 0 to 2 over x1..x2-1 and y1..y2-1, indexed [channel][x][y]; x2 and y2
        // must not exceed the source size.
        for (int y = y1;y < y2;y++) {
            for (int x = x1;x < x2;x++) {   
                bild[0][x-x1][y-y1] = orgbild[0][x][y];
                bild[1][x-x1][y-y1] = orgbild[1][x][y];
                bild[2][x-x1][y-y1] = orgbild[2][x][y];
            }
        }
        // Channel 3 carries the region width at [3][1][0] and height at [3][0][1] instead of
        // pixels.
        bild[3][1][0] = x2-x1;  //Going to use as imagesize
        bild[3][0][1] = y2-y1;  //Going to use as imagesize
        
        return(bild);
    }
    //Copies the area x1,y1 - x2,y2 of the image into a new image
    public BufferedImage ExtractImgArea2(int x1,int y1,int x2,int y2,BufferedImage bild) throws Exception{
        BufferedImage bild2;
        WritableRaster rasterspe = bild.getRaster();

        int ResX = x2-x1+2;
        int ResY = y2-y1+2;
        // The RGB image is x2-x1+2 by y2-y1+2; the two extra columns and rows stay black.
        bild2 = new BufferedImage(ResX, ResY, BufferedImage.TYPE_INT_RGB);
        WritableRaster rasterspe2 = bild2.getRaster();
        if (ResX < 120){
            ResX = 120;
        }
        if (ResY < 120){
            ResY = 120;
        }
        
        // Px1 holds one pixel's band samples; four slots fit a source with alpha, and setPixel on
        // the three-band RGB raster reads only the first three.
        int[] Px1 = new int[4];
        for (int y = y1;y < y2;y++) {
            for (int x = x1;x < x2;x++) {   
                rasterspe.getPixel(x, y, Px1);
                rasterspe2.setPixel(x-x1, y-y1, Px1);
            }
        }
        
        bild2.setData(rasterspe2);
        
        return(bild2);
    }
}
