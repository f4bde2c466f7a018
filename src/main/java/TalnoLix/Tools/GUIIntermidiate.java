package TalnoLix.Tools;

//Class to Store all 'GUI' related values
public class GUIIntermidiate {
    public static boolean Show = true;
    public static boolean DisableShow = false;

    public static boolean Dropped;
    public static boolean KeepAspect;
    public static boolean JPanelPressed;
    public static int JPanelX;  //=width (X)
    public static int JPanelY;  //=Highlow
    public static int JPanelYinv;
    
    public static int ShowImagePosX;
    public static int ShowImagePosY;
    public static int ShowImageSizeX;
    public static int ShowImageSizeY;
    
    public static int JPanelX2;
    public static int JPanelY2;
    public static int JPanelY2inv;
    
    public static int DropX;
    public static int DropY;
    
    public static String Dir;
    public static String FileName;

    public static int KeyPressed;  //last key pressed
    
    /**
     * Shared table with 5 rows of 2010 string slots each; indexes outside those bounds throw.
     */
    public static String[][] Memory = new String[5][2010];
    /**
     * Starts at zero and is never reset here; it counts configs loaded into shared state.
     */
    public static int LoadedConfigs = 0;

    //config info
    public static boolean StartRun;  //should confirguration start?
    public static String DialogName;  //used if Save dialog is opened
    public static String Configdir;
    public static int Threads;
    public static boolean CameraOccupied; //is running thread using a camera
    
    //Used to write Directory of Executable Jar
    public static String dirbegin;
    
    public static String FilterName;
    public static String FilterType;
    
    /**
     * Holds at most 1000 thread entries, each with 4 string fields.
     */
    public static String[][] AllThreads = new String[1000][4];
    
    /**
     * Fixed four-level table of 100 by 60 by 5 by 30 strings, allocated once at class load.
     */
    public static String[][][][] PreLoaded = new String[100][60][5][30];
}
