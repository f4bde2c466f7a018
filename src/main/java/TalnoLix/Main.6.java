package TalnoLix;

import TalnoLix.Datatypes.Cordinates;
import TalnoLix.Datatypes.FixtureCords;
import TalnoLix.Tools.GUIIntermidiate;
import TalnoLix.Tools.GeneralFunctions;
import TalnoLix.Tools.Image;
import TalnoLix.Tools.Sorting;
import TalnoLix.Tools.VisionTools;

public class Main extends Thread { 
    private MainGUI GUI = new MainGUI();
    private GeneralFunctions GenFunc = new GeneralFunctions();
    private CaptureScreen Capture= new CaptureScreen();
    private Visionary2 Vision = new Visionary2();
    private VisionTools VTools = new VisionTools();
    private Capture Cap = new Capture();
    private OneViewer1 sh = new OneViewer1();
    private vAnalyzer vA = new vAnalyzer();
    private Sorting Sort = new Sorting();
    private GUIIntermidiate gi = new GUIIntermidiate();
    private GetDirectory GetDir = new GetDirectory();
    private FileManipulator File = new FileManipulator();
    
    int[] MainMousePosition = new int[4];
    String[][][] Config = new String[60][5][30];
    String[][][] ConfigCopy = new String[1][5][30];
    String[][][] ConfigThread = new String[60][5][30];
    int ConfigNr = 0;
    int ContLim = 50;
    
    public void AddConfig(int InsertConfig) {
        int i = 0;
        int j = 0;
        // Shifts every slot above InsertConfig up by one, starting from the second-to-last so no
        // slot is overwritten before it is copied; the last slot is dropped. Slot InsertConfig
        // itself is left in place, so InsertConfig+1 ends up a duplicate of it.
        for (int t=Config.length - 2; t>InsertConfig; t--) {
            while (i < Config[0].length) {
                while (j < Config[0][0].length) {
                    Config[t + 1][i][j] = Config[t][i][j];
                    j++;
                }
                j = 0;
                i++;
            }
            i=0;
            j=0;
        }
        // Slot 0, row 0, index 0 holds the config count as a decimal string; it must already parse
        // as an int or this throws NumberFormatException.
        Config[0][0][0] = Integer.toString(Integer.parseInt(Config[0][0][0])+1);
    }

    public void InsertConfig(int InsertConfig) {
        int i = 0;
        int j = 0;
        // Same shift as AddConfig but the bound is inclusive, so slot InsertConfig is also copied
        // up, leaving it and InsertConfig+1 equal for the caller to overwrite.
        for (int t=Config.length - 2; t>=InsertConfig; t--) {
            while (i < Config[0].length) {
                while (j < Config[0][0].length) {
                    Config[t + 1][i][j] = Config[t][i][j];
                    j++;
                }
                j = 0;
                i++;
            }
            i=0;
            j=0;
        }
        Config[0][0][0] = Integer.toString(Integer.parseInt(Config[0][0][0])+1);
    }
    
    public void CopyConfig(int CopyConfig) {
        int i=0;
        int j=0;
        while (i < Config[0].length) {
            while (j < Config[0][0].length) {
                // Copies the whole 5x30 grid of one slot into the single clipboard slot; string
                // references are shared, not duplicated.
                ConfigCopy[0][i][j]=Config[CopyConfig][i][j];
            j++;
            }
            j=0;
        i++;
        }
    }
   
    public void PasteConfig(int PasteConfig) {
        int i=0;
        int j=0;
        while (i < Config[0].length) {
            while (j < Config[0][0].length) {
                Config[PasteConfig][i][j]=ConfigCopy[0][i][j];
            j++;
            }
            j=0;
        i++;
        }
        // Appends "1" to index 2 of the pasted slot; if that entry was null the result is "null1".
        Config[PasteConfig][0][2] = Config[PasteConfig][0][2] + "1";
        ConfigCopy[0][0][1]="0";
    }
  

    /**
     * Despite the name, this returns milliseconds from the nanosecond clock, truncated to int, so
     * it wraps and only differences between calls are meaningful.
     */
    public int SysMil() {
       long nanotime;
       int micro;
       nanotime=System.nanoTime();
       micro=(int)(nanotime/1000000);
       return micro;
    }     

    /**
     * Serializes a learned pattern into row 2 of one config slot. bild[3] carries metadata rather
     * than pixels: channel 3 at x=100 holds scalar results and x=101/102 hold two parallel lists
     * whose last index is bild[3][100][46].
     */
    public void SaveLeanedImagedata(int[][][] bild, int[][][] orgbild, int ConfigNum, int xS, int yS, int Cx2, int Cy2) {
        int x1 = 0;
        int y1 = 0;
        int offs = bild[3][100][40];
        Config[ConfigNum][2][20] = "";
        // Walks rows from yS+1 down to yS-Cy2 and columns xS+1 to xS+Cx2-1, writing each pixel as
        // "r:g:b:"; any of these outside orgbild throws ArrayIndexOutOfBoundsException.
        for (y1=yS+1; y1>yS-Cy2-1; y1--) {
            for (x1=xS+1; x1<xS+Cx2; x1++) {
                Config[ConfigNum][2][20] = Config[ConfigNum][2][20] + Integer.toString(orgbild[0][x1][y1]) + ":";
                Config[ConfigNum][2][20] = Config[ConfigNum][2][20] + Integer.toString(orgbild[1][x1][y1]) + ":";
                Config[ConfigNum][2][20] = Config[ConfigNum][2][20] + Integer.toString(orgbild[2][x1][y1]) + ":";
            }
        }
        Config[ConfigNum][2][0] = "";
        Config[ConfigNum][2][1] = "";
        int x = 0;
        // The bound is inclusive, so bild[3][100][46]+1 entries are written, each followed by ":".
        for (x=0; x<=bild[3][100][46];x++) {
            Config[ConfigNum][2][0] = Config[ConfigNum][2][0] + Integer.toString(bild[3][101][x]) + ":";
        }
        for (x=0; x<=bild[3][100][46];x++) {
            Config[ConfigNum][2][1] = Config[ConfigNum][2][1] + Integer.toString(bild[3][102][x]) + ":";
        }
        Config[ConfigNum][2][2] = Integer.toString(bild[3][100][45]);
        Config[ConfigNum][2][3] = Integer.toString(bild[3][100][46]);
        Config[ConfigNum][2][4] = Integer.toString(bild[3][100][47]);
        Config[ConfigNum][2][5] = Integer.toString(bild[3][100][0]);
        Config[ConfigNum][2][6] = Integer.toString(bild[3][100][5]);
        Config[ConfigNum][2][7] = Integer.toString(Cx2);
        Config[ConfigNum][2][8] = Integer.toString(Cy2);
        // Entries 9 of row 2 stores the four search-area corners, each converted by
        // Sort.ConvertCordRel and joined by apostrophes.
        Config[ConfigNum][2][9] = Sort.ConvertCordRel(Integer.toString(MainMousePosition[0]), false) + "'"
            + Sort.ConvertCordRel(Integer.toString(MainMousePosition[1]), true) + "'"
            + Sort.ConvertCordRel(Integer.toString(MainMousePosition[2]), false) + "'"
            + Sort.ConvertCordRel(Integer.toString(MainMousePosition[3]), true);
      }
    
/**
 * Lets the user drag a search rectangle over a live capture until Vision.LearnFinder reports
 * enough information (bild[3][100][0] != 0) or the viewer is closed.
 */
public void DefineSearchArea(boolean fullscreen, String Fixture) throws Exception {
        int[][][] bild, tempbild;
        Image img = new Image();
        String info = "";
        if (Fixture.equals("")) {
            MainMousePosition = mPos(fullscreen);
        } else {
            MainMousePosition[0] = Sort.GetFix(Fixture, 0);
            MainMousePosition[1] = Sort.GetFix(Fixture, 1);
            MainMousePosition[2] = Sort.GetFix(Fixture, 2);
            MainMousePosition[3] = Sort.GetFix(Fixture, 3);
        }
        long Time = System.nanoTime();
        Time = System.nanoTime();
        // Width is right minus left and height is top minus bottom, so MainMousePosition must be
        // ordered [x1, yTop, x2, yBottom]; the area must also be larger than 100 wide and 47 high
        // because metadata lives at [3][100][...].
        bild = new int[4][MainMousePosition[2]-MainMousePosition[0]][MainMousePosition[1]-MainMousePosition[3]];
        Time = System.nanoTime();
        tempbild = new int[4][MainMousePosition[2]-MainMousePosition[0]][MainMousePosition[1]-MainMousePosition[3]];
        Time = System.nanoTime();
        // The contrast limit comes from index 26 of row 2 of the current config and must parse as
        // an int.
        ContLim = Integer.parseInt(Config[ConfigNr][2][26]);
        // Forces the retry loop to run at least once.
        bild[3][100][0]=0;
        GenFunc.WaitMil(500);
        while (bild[3][100][0] == 0 && (sh.closing == false)) {
            bild = Cap.DisScreener(MainMousePosition[0], MainMousePosition[3],MainMousePosition[2], MainMousePosition[1], false);
            img.SaveImage(Cap.AsmScreener(bild, "",false));
            tempbild = VTools.copyOf3Dim(bild);
            sh.Show(bild);
            img.x = 1;
            bild[3][100][0]=0;
            // img.x advances from 1 (waiting for press) to 2 (dragging) to 3 (released), driven by
            // the viewer; this thread just polls every 300 ms.
            while (img.x < 3 && (sh.closing == false)) {
                if (img.x == 1) {
                    sh.SetText("Press mouse where to start search");
                }
                Thread.sleep(300);
                if (img.x == 2) {
                    sh.SetText("Release mouse where to end search, Hold shift while releasing to cancel");
                    bild = Vision.LearnFinder(vA.AnalyzerStr(tempbild, ContLim), img.x1,img.y1,img.x2,img.y2);
                        // Marks the drag rectangle color 1 while the selection is still too weak,
                        // 0 once it is usable.
                        if (bild[3][100][0] == 0) {
                            img.color=1;
                        } else { 
                            img.color=0;
                        }
                }
            }
            // Recomputed after release so the final rectangle, not the last polled one, decides
            // whether to retry.
            bild = Vision.LearnFinder(vA.AnalyzerStr(tempbild, ContLim), img.x1,img.y1,img.x2,img.y2);
            if (sh.closing == false) {
                info = "Please try again";
            } else { 
                info = "pattern not configured correctly, closing";
            }
            sh.Close();
            if (bild[3][100][0] == 0) {
                GUI.ShowPopupWindow(false, "Not enough information in pattern", info, "", "", "Hide", "Hide", "Bad pattern", "", false);
                GenFunc.WaitMil(1000);
                GUI.disposePopupframe();
                GenFunc.WaitMil(300);
            }
            img.image = null;
        }
        try {
            Cap.AsmScreener(tempbild, ".\\testass.bmp", true);
        } catch (Exception e) {}
        // Uses the static Image coordinates, not the instance fields read above; height is y1 -
        // y2, so y1 is expected above y2.
        SaveLeanedImagedata(bild, tempbild, ConfigNr, Image.x1, Image.y1, Image.x2 - Image.x1, Image.y1 - Image.y2);
        // Resets the closing flag so the next viewer session is not cancelled immediately.
        if (sh.closing == true) {
            sh.closing = false;
        }
    }

public FixtureCords DefineFixture(boolean choose, String Path) throws Exception {
        int[][][] bild;
        Image img = new Image();
        String info = "";
        String Filed="";
        bild = new int[0][0][0];
        if (choose) {
            GUIIntermidiate.dirbegin = "@home";
            GUIIntermidiate.FilterName = "Bitmap .bmp";
            GUIIntermidiate.FilterType = "bmp";
            GUI.AutoLoadFile();
            Filed = GUI.Autodir + File.OSFS() + GUI.AutoFile;
        } else {
            Filed = Path;
        }
        bild = Capture.DisScreenerFile(Filed);
        FixtureCords Fixture = new FixtureCords(0, 0, 0, 0);
        img.SaveImage(Cap.AsmScreener(bild, "",false));
        sh.Show(bild);
        img.x = 1;
        // Blocks until the user completes a press-and-release in the viewer or closes it; on close
        // the returned coordinates are whatever img held.
        while (img.x < 3 && (sh.closing == false)) {
            if (img.x == 1) {
                sh.SetText("Press mouse where to start fixture");
            }
            Thread.sleep(300);
            if (img.x == 2) {
                sh.SetText("Release mouse where to end fixture, Hold shift while releasing to cancel");
            }
        }
        sh.Close();
        Fixture.xLow = img.x1;
        Fixture.xHigh = img.x2;
        Fixture.yLow = img.y1;
        Fixture.yHigh = img.y2;
        return Fixture;
      }

public FixtureCords DefineEdge(boolean choose, String Path) throws Exception {
        int[][][] bild;
        Image img = new Image();
        String info = "";
        String Filed="";
        bild = new int[0][0][0];
        if (choose) {
            GUI.Autodir = "";
            GUI.AutoFile = "";
            GUIIntermidiate.dirbegin = "@home";
            GUIIntermidiate.FilterName = "Bitmap .bmp";
            GUIIntermidiate.FilterType = "bmp";
            GUIIntermidiate.DialogName = "Choose file to extract fixture cords from";
            GUI.AutoLoadFile();
            Filed = GUI.Autodir + File.OSFS() + GUI.AutoFile;
        } else {
            Filed = Path;
        }
        bild = Capture.DisScreenerFile(Filed);
        FixtureCords Fixture = new FixtureCords(0, 0, 0, 0);
        try {
               // The analyzed overlay is combined onto the image before display; if analysis fails
               // a popup is shown and the raw image is displayed instead.
               bild = vA.Combine(bild, vA.AnalyzerStrPresent(bild,10));
              
        } catch (Exception e) {
                    GUI.ShowPopupWindow(false, "Unhandled system crash", " ", "ErrorCode", e.getMessage(),"OK", "Hide", "Error", "", false); 
                    }
        img.SaveImage(Cap.AsmScreener(bild, "",false));
        sh.Show(bild);
        img.x = 1;
        while (img.x < 3 && (sh.closing == false)) {
            if (img.x == 1) {
                sh.SetText("Press mouse xxx where to start fixture");
            }
            Thread.sleep(300);
            if (img.x == 2) {
                sh.SetText("Release mouse where to end fixture, Hold shift while releasing to cancel");
            }
        }
        sh.Close();
        Fixture.xLow = img.x1;
        Fixture.xHigh = img.x2;
        Fixture.yLow = img.y1;
        Fixture.yHigh = img.y2;
        return Fixture;
      }

 public FixtureCords DefineEdges(int para) throws Exception {
        int[][][] bild;
        Image img = new Image();
        String info = "";
        String Filed="";
        bild = new int[0][0][0];
        // Works on the image shared through AutoRunner.Loadbild and writes the viewer's image back
        // to it afterwards.
        bild = Capture.ConvBuf(AutoRunner.Loadbild);
        FixtureCords Fixture = new FixtureCords(0, 0, 0, 0);
        sh.para = para;
        img.SaveImage(Cap.AsmScreener(bild, "",false));
        sh.Show(bild);
        img.x = 1;
        while (img.x < 3 && (sh.closing == false)) {
            if (img.x == 1) {
                sh.SetText("Press mouse xxx where to start fixture");
            }
            Thread.sleep(300);
            if (img.x == 2) {
                sh.SetText("Release mouse where to end fixture, Hold shift while releasing to cancel");
            }
        }
        sh.Close();
        AutoRunner.Loadbild = img.image;
        Fixture.xLow = img.x1;
        Fixture.xHigh = img.x2;
        Fixture.yLow = img.y1;
        Fixture.yHigh = img.y2;
        return Fixture;
      } 

    public Cordinates DefineCords() throws Exception {
        int[][][] bild;
        Image img = new Image();
        String info = "";
        String File = "";
        bild = new int[0][0][0];
        GetDir.Loaded=false;
        GetDir.Load();
        GetDir.setVisible(true);
        // Busy-waits in 100 ms steps until the directory dialog sets Loaded.
        while (GetDir.Loaded==false) {
            GenFunc.WaitMil(100);
            }
        GetDir.setVisible(false);
        File = GetDir.LoadFileName;
        bild = Capture.DisScreenerFile(File);
        Cordinates Cords = new Cordinates(0, 0);
        img.SaveImage(Cap.AsmScreener(bild, "",false));
        sh.Show(bild);
        img.x = 1;
        // Only a press is needed here, so the loop ends at img.x == 2 and only x1/y1 are used.
        while (img.x < 2 && (sh.closing == false)) {
            if (img.x == 1) {
                sh.SetText("Press mouse where to start");
            }
            Thread.sleep(300);
        }
        sh.Close();
        Cords.x = img.x1;
        Cords.y = img.y1;
        return Cords;
      }

public void UpdGUIHeading(String Save) {
           // Null and empty names both show "Unsaved".
           if (Save != null) {
             if (Save.equals("") == false) {
               GUI.SetPanelHeadings("Macorware, file " + Save,"TalnoLix alfa version 0.5");
               } else {
               GUI.SetPanelHeadings("Macorware, file Unsaved","TalnoLix alfa version 0.5");
               }
             } else {
                  GUI.SetPanelHeadings("Macorware, file Unsaved","TalnoLix alfa version 0.5");
                  }
        }

  public void run(){  
        String[][][] ConfigT = new String[60][5][30];
        try {
          ConfigT = File.CopyConfig(ConfigThread, ConfigT);
          } catch (Exception e) {}
    }

  public void runnin(){
        do {
        } while(gi.StartRun == true);
    }        
}
