package TalnoLix;

import TalnoLix.Tools.GUIIntermidiate;
import TalnoLix.Tools.GeneralFunctions;
import TalnoLix.Tools.Sorting;
import TalnoLix.Tools.VisionTools;

import java.awt.Dimension;
import java.awt.Toolkit;

public class Main extends Thread {
    private OpenDialog Open = new OpenDialog();
    String[] arg = {"", "", "", "", ""};
    private MainGUI GUI = new MainGUI(); // GUI Manager
    private GeneralFunctions GenFunc = new GeneralFunctions(); // Generalfuction
    private ContourCreator Contour = new ContourCreator();
    private CaptureScreen Capture = new CaptureScreen(); // Capture
    private Visionary2 Vision = new Visionary2(); // Vision
    private VisionTools VTools = new VisionTools(); // Vision tools
    private Capture Cap = new Capture(); // Capture
    private VersionNum Ver = new VersionNum(); // version
    private OneViewer1 sh = new OneViewer1(); // Viewer
    private vAnalyzer vA = new vAnalyzer();
    private Variable Var = new Variable();
    private Sorting Sort = new Sorting();
    private GUIIntermidiate gi = new GUIIntermidiate();
    private GetDirectory GetDir = new GetDirectory();
    private int numWrite = 0;
    private FileManipulator File = new FileManipulator();
    int[] MainMousePosition = new int[4];
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    static int Xfound = 0;
    static int Yfound = 0;
    static int Undo = 0;
    static String XText = "";
    static String XText2 = "";

    String StartTime = "";
    String EndTime = "";
    String ElapsedTime;
    int fails = 0;

    boolean add;
    boolean done, RunAtleastOnece;
    // Config Switches
    boolean FullScreen = false;
    boolean DisableCamera = false;
    boolean Full = false;

    // Config storage: max 60 configs, each with 5 entries of 30 fields
    final int Cfg1 = 60;
    final int Cfg2 = 5;
    final int Cfg3 = 30;
    final int FindMinScore = 100;
    final int NumUndo = 10;
    String[][][] Config = new String[Cfg1][Cfg2][Cfg3];
    String[][][] ConfigRun = new String[Cfg1][Cfg2][Cfg3];
    String[][][][] ConfigLoader = new String[5][Cfg1][Cfg2][Cfg3];
    /**
     * Keeps up to NumUndo (10) full snapshots of Config.
     */
    String[][][][] UndoConfig = new String[NumUndo][Cfg1][Cfg2][Cfg3];
    String[][][] ConfigCopy = new String[1][Cfg2][Cfg3];
    String[][][] ConfigThread = new String[Cfg1][Cfg2][Cfg3];

    // Cleaner
    String[][][] ConfigEmpty = new String[Cfg1][Cfg2][Cfg3];

    String Version = Ver.Version;

    // Var
    int count = 0;
    int ConfigNr = 0;

    int temp = 0;

    int SaveStepPoint = 0;
    int ContLim = 50;
    int runed = 0;
    int TimeOut = 0; // Timeout
    int[] SaveStep = new int[ContLim];

    boolean x = false;


    /**
     * MainRotine, this class have to call and is the start up on the program.
     * <p>
     * Running run until system crash and also detec crashes.
     */
    public void MainRoutine(String LoadFilename, boolean Stealth, boolean exit) {
        if (Stealth == false) {
            GUI.ShowConfigframe();
            GUI.HideAction(false);
        }
        try {
            MainProgram(LoadFilename, exit);
        } catch (Exception e) {
            // A failure while showing the popup is swallowed so the crash report below is still
            // attempted.
            try {
                GUI.ShowPopupWindow(false, "Unhandled system crash", "See full " + File.CorOS("@home") + "CrashReport.txt", "ErrorCode", e.getMessage(), "OK", "Hide", "Error", "", false);

            } catch (Exception e1) {

            }
            // Polls every 100 ms until either popup button is pressed or the popup is closed. If
            // the popup never appeared, none of these flags may change and this loop never ends.
            while (GUI.PopupbuttonPressed == false && GUI.Popupbutton2Pressed == false && GUI.PopUpClosing == false) {
                GenFunc.WaitMil(100);
            }
            try {
                // Records where the exception came from and its message in CrashReport.txt under
                // the "@home" location.
                File.WriteFile("Location:" + getException(e), " Error message:" + e.getMessage(), "@home", "CrashReport.txt", 1);
            } catch (Exception el) {
                System.out.println("Failed");
            }
            System.exit(1);

        }
    }

}
