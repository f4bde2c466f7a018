package TalnoLix;

import TalnoLix.Datatypes.Cordinates;
import TalnoLix.Tools.GUIIntermidiate;
import TalnoLix.Tools.GeneralFunctions;
import TalnoLix.Tools.Sorting;
import TalnoLix.Tools.VisionTools;

/**
 * Drives the whole application from one endless polling loop in MainProgram. Other threads signal
 * this loop by setting flags on GUI, gi and Runners. Each flag is read here and then cleared, so
 * each request is handled exactly once.
 */
public class Main extends Thread {

    // Classes
    private OpenDialog Open = new OpenDialog();
    private MainGUI GUI = new MainGUI();
    private GeneralFunctions GenFunc = new GeneralFunctions();
    private VisionTools VTools = new VisionTools();
    private Capture Cap = new Capture();
    private Variable Var = new Variable();
    private Sorting Sort = new Sorting();

    private GUIIntermidiate gi = new GUIIntermidiate();
    private int numWrite = 0;

    private FileManipulator File = new FileManipulator();
    int[] MainMousePosition = new int[4];
    String StartTime = "";
    String EndTime = "";
    String ElapsedTime;
    int fails = 0;
    boolean RunAtleastOnece;


    //Flags To make the jav perform tasks from thread
    boolean FullScreen = false;
    boolean DisableCamera = false;
    boolean Full = false;
    /**
     * Config is indexed [entry][section][field], with room for 60 entries. Entry 0 holds global
     * data: [0][0][0] is the entry count, [0][4][0] and [0][4][1] hold the variable names and
     * values joined by ":variable:", [0][4][27] is the edited flag ("1" or "0"), and [0][4][28] is
     * the file path. Entries 1 and up each keep their status in [n][0][1], where "1" means valid,
     * and their name in [n][0][2].
     */
    String[][][] Config = new String[60][5][30];
    String[][][] ConfigRun = new String[60][5][30];
    /**
     * Stack of up to 5 Config snapshots. GUI.currentActiveConfig is the stack height: a push
     * writes at that index, and a pop reads at index - 1.
     */
    String[][][][] ConfigLoader = new String[5][60][5][30];
    /**
     * Single-slot clipboard for one entry. [0][0][1] is "1" when the slot holds a copied entry.
     */
    String[][][] ConfigCopy = new String[1][5][30];
    /**
     * Template used to reset Config. It is copied, never edited, apart from the status fields
     * seeded in MainProgram.
     */
    String[][][] ConfigEmpty = new String[60][5][30];
    String Version = Ver.Version;
    int ConfigNr = 0;
    int temp = 0;
    int TimeOut = 0;

    /**
     * Sets up the GUI and the first Config, reads the start options, and then polls forever.
     * Loadfilename comes from the caller and takes priority over Autostart.init. When exit is
     * true, the app closes after the first run finishes.
     */
    public void MainProgram(String Loadfilename, boolean exit)
            throws Exception {

        Open.Versio = Version;
        int x = 0;

        Open.setCenter();
        Open.SetVersion("");
        long Time = 0;

        File.CreateBitmap(File.OSFSHome(), "Start.bmp", "640", "440", "16777215");
        AutoRunner.Loadbild = Cap.DisScreenerFile2(File.CorOS(File.OSFSHome() + "Start.bmp"));
        gi.KeepAspect = true;
        GUI.SetColorList(false);
        GUI.setCenter();
        GUI.VisCheckBox11(0); // Set false

        GUI.VisInputText11(0);
        GUI.VisInputText12(0);
        GUI.VisDoneButton11(0);

        GUI.VisCondition11(0);
        GUI.VisCondition12(0);
        // These status fields must be non-null before the loop, because the loop calls equals on
        // Config[1][0][1] on every pass.
        Config[1][0][1] = "0"; // Set status config false
        Config[0][0][0] = "0"; // Set status config false
        ConfigEmpty[1][0][1] = "0"; // Set status config false
        ConfigEmpty[0][0][0] = "0"; // Set status config false

        // Must not be null, because the idle branch calls equals on ConfigCopy[0][0][1] on every
        // pass.
        ConfigCopy[0][0][1] = "0"; // Set status config Empty

        ConfigNr = 1;
        Config[1][0][2] = "Unsaved Config";
        GUI.SetNameConfig(Config, true, 0, false);

        GUI.SetAction();
        GUI.VisInputText11(0);
        boolean shown = false;
        boolean Autostart = false;

        GUI.SetNameCondition("Found", "Wait until Found", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                12);
        GUI.VisInputText12(0);
        GUI.VisInputText13(0);
        GUI.VisAddButton11(1);
        GUI.VisAction11(1);
        GUI.VisAction13(0);

        GUI.VisCopyButton11(1);


        GUI.InitAction();

        // Starts as edited, so closing or loading before any save brings up the save prompt.
        Config[0][4][27] = "1"; //Status that loads edited
        Config[0][4][28] = ""; //Path of the loaded config
        UpdGUIHeading(Config[0][4][28]);

        // Init variable name and value
        if (Config[0][4][0] == null) {
            Config[0][4][0] = " :variable:";
        }

        if (Config[0][4][1] == null) {
            Config[0][4][1] = "0:variable:";
        }

        // A null path is treated as empty, so the equals check below works.
        if (Loadfilename == null) {
            Loadfilename = "";
        }

        // A path passed in starts the macro automatically and skips Autostart.init entirely.
        if (!Loadfilename.equals("")) {
            // File path inputted with artument
            GUI.LoadFileName = Loadfilename;
            GUI.LoadFileOrder = true;
            Autostart = true;
        } else {
            try {
                // Read the init file
                Loadfilename = File.ReadFile("@home", "Autostart.init", 1);

                if (File.ReadFile("@home", "Autostart.init", 2).equals("Auto")) {
                    Autostart = true;
                }
                if (File.ReadFile("@home", "Autostart.init", 3).equals("Full")) {
                    Full = true;
                }
                if (File.ReadFile("@home", "Autostart.init", 4).equals("DisableCamera")) {
                    DisableCamera = true;
                }
                if (File.ReadFile("@home", "Autostart.init", 5).equals("FullScreen")) {
                    FullScreen = true;
                }

                GUI.OptionsTextDir(Loadfilename, Autostart, Full, DisableCamera, FullScreen);
                Loadfilename = File.CorOS(Loadfilename);
                GUI.LoadFileName = Loadfilename;
                // If file exist, activate load order
                if (!File.ConfigExists(Loadfilename)) {
                    Autostart = false;
                    GUI.LoadFileOrder = false;
                    Loadfilename = "";
                } else {
                    GUI.LoadFileOrder = true;
                }

            } catch (Exception e) {
                System.out.println("Failed" + Loadfilename);
                Loadfilename = "";
                System.out.println("Failed");
            }
        }

        // Init camera

        if (File.Linux() && !DisableCamera) {
            try {
                AutoRunner.InitCamera(true);
            } catch (Exception e) {
                GUI.ShowPopupWindow(false, "Init of camera failed", " ", "ErrorCode", e.getMessage(), "OK", "Hide", "Error", "", false);
            }
        }

        GUI.VisAddButton11(0);
        GUI.VisDoneButton11(0);
        // Configurate startbutton and edit log
        GUI.SetTextGenButton("No Config loaded or configured");

        // Start of while
        while (true) {
            // If start order is given and the first config is valid, run the macro

            if (gi.StartRun && (Config[1][0][1].equals("1"))) {

                // Delete the unassigned variable value
                Config[0][4][1] = Sort.DeleteVariableValue(Sort.GetPositionOfVarValue("", Config[0][4][0]), "", Config[0][4][1], Config[0][4][0].split(":variable:").length);


                Runners.err = 0;
                // Resetting numWrite per run restarts the running log at slot 0.
                numWrite = 0;
                GUI.SetTextGenButton("Stop macro");
                gi.DisableShow = false;
                // Line 307 clears StartRun at the end of each pass, so this loop only repeats if
                // another thread sets StartRun again in the meantime.
                while (gi.StartRun) {


                    GUI.Hiderunning(true, false); // Hide frame, keep icon
                    if (Full) {
                        GUI.full(true);
                    }
                    if (FullScreen) {
                        GUI.fullScreenExit(false);
                    }
                    // FullScreen is cleared after the first pass, so the full-screen exit happens
                    // at most once per session.
                    FullScreen = false;
                    Time = System.nanoTime();

                    // Invert log colour
                    GUI.SetColorList(true);

                    // Saves the pre-run Config. Line 324 copies it back, so anything the run
                    // changes in Config is discarded afterwards.
                    ConfigRun = File.CopyConfig(Config, ConfigRun);

                    // Create thread
                    Runners f2 = new Runners();

                    // Set fail safe from checkbox in gui
                    if (GUI.CheckboxAutoStatus()) {
                        Runners.FailSafe = true;
                    } else {
                        Runners.FailSafe = false;
                    }

                    // Start process
                    gi.JPanelPressed = false;
                    System.out.println ("Started2");

                    // The runner thread gets its own copy of Config, not a reference to the
                    // editor's array.
                    f2.ConfigThread = File.CopyConfig(Config, f2.ConfigThread);
                    f2.start();
                    gi.Configdir = GUI.ConfigDir();
                    gi.Threads = 0;
                    gi.Dropped = false;
                    f2.MainThread = true;
                    f2.ThreadStarted = true;




                    // Write the start log only once per run
                    if ((!RunAtleastOnece || !GUI.CheckboxAutoStatus()) && numWrite == 0) {
                       StartTime = File.GetDateAndTime();
                       Runners.RunningLog[numWrite] = StartTime + " Config started(info)";
                       numWrite++;
                    }
                    // Pause and do other actions
                    while (f2.ThreadStarted && TimeOut < 10000) {

                        // Update grafical user interface
                        GUI.FollowProgram(f2.runL - 1);


                        // Step requests are latched: a step is only re-read from the GUI after the
                        // runner has consumed the previous one.
                        if (!f2.GUI_Backwd) {
                            f2.GUI_Backwd = GUI.StepBack();
                        }
                        if (!f2.GUI_Frwd) {
                            f2.GUI_Frwd = GUI.StepFrwd();
                        }

                        try {
                            // Exceptions from GUI updates are swallowed here, so a failing update
                            // does not end the wait loop.
                            if (Runners.SetRunningCfg) {
                                GUI.SetNameConfig(f2.RunningConfig, true, 0, false);
                                Runners.SetRunningCfg = false;
                            }
                        } catch (Exception e) {
                        }

                        if (f2.GUI_SetDir) {
                            f2.GUI_SetDir = false;
                            GUI.SetDir(f2.GUI_SetDirS, true);
                        }

                        if (Runners.GUI_SetImage) {
                            Runners.GUI_SetImage = false;
                            try {
                                GUI.SetImage();
                            } catch (Exception e) {
                            }
                        }

                        if (Runners.GUI_AutoLoadFile){
                            GUI.AutoLoadFile();
                            Runners.GUI_AutoLoadFile = false;

                        }



                        if (f2.GUI_SetInfoText) {
                            f2.GUI_SetInfoText = false;
                            GUI.SetInfoText(f2.GUI_SetInfoTextS);
                        }
                        f2.GUI_Debug = GUI.Debug();
                        if (GUI.Debug()) {
                            GUI.ShowFrwd(f2.GUI_ShowFrwd);
                        }
                        f2.GUI_Step = GUI.Step();
                        // The 1 ms pause applies only after a stop request. While running, the
                        // loop polls without sleeping.
                        if (!gi.StartRun) {
                            GenFunc.WaitMil(1);
                            TimeOut++;
                        }
                    }
                    EndTime = File.GetDateAndTime();
                    ElapsedTime = File.elapsedTime(StartTime, EndTime);
                    Runners.RunningLog[numWrite] = EndTime + " Config ended(info)";
                    numWrite++;

                    System.out.println("TimeOut "+TimeOut);
                    TimeOut =0;
                    f2.ThreadStarted = false;
                    try {
                        // The runner reports its failure count in [0][4][10]. A missing or
                        // non-numeric value leaves fails at its previous value.
                        fails = Integer.parseInt(f2.RunningConfig[0][4][10]);
                    } catch (Exception e) {
                    }

                    gi.StartRun = false;
                    // Full-screen and maximised modes are always left after a run, whatever the
                    // start flags were.
                    GUI.fullScreenExit(true);
                    GUI.full(false);
                }

                WriteRunningLog();
                String temptext = "";
                if (fails > 0) {
                    GUI.SetInfoText("Finished with error, see Runninglog for more info");
                    GUI.SetColorError();
                } else {
                    GUI.SetInfoText("Finished without errors, executiontime " + Sort.getTime((System.nanoTime() - Time), "ns"));
                }
                // The result message stays visible for 2 s before the list colours are restored.
                GenFunc.WaitMil(2000);
                GUI.SetColorList(false);

                GUI.Hiderunning(false, false);
                Config = File.CopyConfig(ConfigRun, Config);
                // When exit is true, the Closing branch handles shutdown on the next idle pass,
                // including the unsaved-changes prompt.
                if (exit) {
                    GUI.Closing = true;
                }
                // Cleared so an autostart only ever triggers one run.
                Autostart = false;
            } else { // No start order given, execute app building tasks
                if (GUI.aboutPressed) {
                    Open.dispose();
                    Open.Setdecorated(false);
                    Open.setCenter();
                    Open.setVisible(true);
                    GUI.aboutPressed = false;
                }

                // A null status on entry 1 is reported once and then forced to "1", so the equals
                // checks that follow cannot throw.
                if (Config[1][0][1] == null) {
                    GUI.ShowPopupWindow(false, "Configuration is faulty", "", "", "", "OK", "Hide", "Error", "", false);
                    Config[1][0][1] = "1";
                }

                if (Config[1][0][1].equals("1")) { // If the first config is valid

                    GUI.SetTextGenButton("Start macro");
                    GUI.VisAddButton11(1);
                    GUI.VisDoneButton11(1);

                } else {
                    if (gi.StartRun) {
                        gi.StartRun = false;
                    }
                }

                ConfigNr = GUI.ReturnConfigHighlighted(11);


                if (GUI.ModifyFrame) {
                    GenFunc.WaitMil(100);
                    GUI.ModifyframeSize();
                    GUI.Setpck();
                    GUI.ModifyFrame = false;
                }

                if (GUI.ReturnConfigHighlighted(11) == 3) {
                    try {
                        // A non-numeric status leaves RecognizeStatus unchanged.
                        GUI.RecognizeStatus = Integer.parseInt(Config[ConfigNr][0][1]);
                    } catch (Exception e) {
                    }
                }

                if (GUI.InputTextDone11pressed ||
                        (GUI.InputTextDone12pressed && GUI.ReturnActionHighligtedIndex(11) == 3)) {

                    // The highlight is saved before the update and restored after it, because
                    // saving rebuilds the config list.
                    temp = GUI.ReturnConfigHighlighted(11);
                    try {
                        PressDoneConfig(ConfigNr);
                    } catch (Exception e) {
                        GUI.ShowPopupWindow(false, "Saving configuration failed", " ", "ErrorCode", e.getMessage(), "OK", "Hide", "Error", "", false);
                    }
                    GUI.InputTextDone11pressed = false;
                    GUI.InputTextDone12pressed = false;
                    GenFunc.WaitMil(200);
                    GUI.SetConfigHighlighted(11, temp);
                }

                if (GUI.InputTextDone12pressed) {
                    if (GUI.ReturnActionHighligtedIndex(11) == 0) {
                        MainMousePosition = MousePos();
                        // The position (0,0) means no position was captured. The input fields are
                        // only filled when at least one coordinate is non-zero.
                        if (!(MainMousePosition[0] == 0) || !(MainMousePosition[1] == 0)) {
                            GUI.SetInputText11(Integer.toString(MainMousePosition[0]));
                            GUI.SetInputText12(Integer.toString(MainMousePosition[1]));
                        }
                        GUI.InputTextDone12pressed = false;

                    } else {
                        if (GUI.ReturnActionHighligtedIndex(11) == 12) {
                            // Recording button
                            if (GUI.ReturnActionHighligtedIndex(12) == 1 || GUI.ReturnActionHighligtedIndex(12) == 3) {
                                // The checkbox switches the source: either the live mouse
                                // position, or coordinates picked through DefineCords.
                                if (!GUI.ReturnCheckBox11(12)) {
                                    MainMousePosition = MousePos();
                                } else {
                                    Cordinates Cord = new Cordinates(0, 0);
                                    try {
                                        // If picking fails, Cord stays at (0,0), and the check
                                        // below then leaves the fields untouched.
                                        Cord = DefineCords();
                                    } catch (Exception e) {
                                    }
                                    MainMousePosition[0] = Cord.x;
                                    MainMousePosition[1] = Cord.y;
                                }
                                if (!(MainMousePosition[0] == 0) || !(MainMousePosition[1] == 0)) {
                                    GUI.SetVarInputText11(Integer.toString(MainMousePosition[0]));
                                    GUI.SetVarInputText12(Integer.toString(MainMousePosition[1]));
                                }
                                GUI.InputTextDone12pressed = false;
                            }
                        }
                    }
                }

                try {
                    if (Config[GUI.ReturnConfigIndexTot(11)][0][1].equals("1")) {


                        // Increase variable
                        if (Config[ConfigNr][0][1].equals("1")) {

                            Config[0][0][0] = Integer.toString(ConfigNr);
                            ConfigNr++;
                            GUI.SetNameConfig(Config, false, ConfigNr, false);
                            Config[ConfigNr][0][1] = "0";
                        } else {
                            GUI.ShowPopupWindow(false, "Current Configuration is not ok", "Action reverted", "", "", "OK", "Hide", "Error", "", false);
                        }
                        GUI.ButtonAddPressed = false;
                    }
                } catch (Exception e) {
                    GUI.ShowPopupWindow(false, "Handled Crash", e.getMessage(), "", "", "OK", "Hide", "Error", "", false);
                    // On any exception the entry at the total index is marked invalid, so the same
                    // failure does not come back on every pass.
                    Config[GUI.ReturnConfigIndexTot(11)][0][1] = "0";
                }


                if (GUI.ConfigUpdated) {

                    GUI.SetSelectedActionIndex(Config);

                    GenFunc.WaitMil(200);

                    GUI.ConfigUpdated = false;
                }

                if (GUI.RecordButton11Pressed) {
                    GUI.RecordButton11Pressed = false;
                }


                if (GUI.DelUnusedVar) {
                    try {
                        Var.DelUnusedVariables(Config);
                    } catch (Exception e) {
                        GUI.ShowPopupWindow(false, "Delete unused failed", "", e.getMessage(), "", "OK", "Hide", "Error", "", false);
                    }
                    GUI.DelUnusedVar = false;
                    Config[0][4][27] = "0"; //Status that loads edited
                    // The GUI's variable list must follow Config[0][4][0] after unused variables
                    // are removed.
                    GUI.Variable111 = Config[0][4][0];


                }
                if (GUI.FindvarForwPressed) {
                    if (!GUI.FindVar.equals("")) {
                        try {
                            int[] runs = new int[2];
                            // A runs[0] of 0 or less means no match was found.
                            runs = Var.FindVarForw(Config, ConfigNr, GUI.FindVarS, GUI.FindVar);

                            if (runs[0] > 0) {
                                GUI.SetConfig(runs);
                                GUI.SetSelectedActionIndex(Config);
                                GenFunc.WaitMil(200);

                                GUI.SetSelectedFocus(runs);
                            } else {
                                GUI.ShowPopupWindow(false, "Variable Not found", "", "", "", "OK", "Hide", "Info", "", false);
                            }


                        } catch (Exception e) {
                            GUI.ShowPopupWindow(false, "Delete unused failed", "", e.getMessage(), "", "OK", "Hide", "Error", "", false);
                        }
                    }
                    GUI.FindvarForwPressed = false;
                }
                if (GUI.FindvarBackwPressed) {

                    if (!GUI.FindVar.equals("")) {

                        try {
                            int[] runs = new int[2];
                            runs = Var.FindVarBackw(Config, ConfigNr, GUI.FindVarS, GUI.FindVar);

                            if (runs[0] > 0) {
                                GUI.SetConfig(runs);
                                GUI.SetSelectedActionIndex(Config);
                                GenFunc.WaitMil(200);

                                GUI.SetSelectedFocus(runs);
                            } else {
                                GUI.ShowPopupWindow(false, "Variable Not found", "", "", "", "OK", "Hide", "Info", "", false);
                            }


                        } catch (Exception e) {
                            GUI.ShowPopupWindow(false, "Delete unused failed", "", e.getMessage(), "", "OK", "Hide", "Error", "", false);
                        }
                    }

                    GUI.FindvarBackwPressed = false;
                }


                if (GUI.FileInserted) {
                    try {
                        System.out.println(GUI.FileInsertedFilename);
                    if (GUI.FileInsertedFilename.equals("Create")) {
                            String dName = "@home";
                            String fName = "ClipboardDataTemp.txt";
                            int x2 = 1;

                            // Picks the first free name: ClipboardDataTemp.txt, then
                            // ClipboardDataTemp1.txt, ClipboardDataTemp2.txt, and so on.
                            while (File.Exist(dName, fName)) {
                                fName = "ClipboardDataTemp" + x2 + ".txt";
                                x2++;
                                System.out.println(fName);
                            }

                            // The new file is then handled as a plain text file, using the home
                            // directory and the generated name.
                            File.WriteFile(GUI.FileInsertedDir,"",dName, fName, 1);
                            GUI.FileInsertedDir = dName;
                            GUI.FileInsertedFilename = fName;


                    GUI.SetReadFile();
                    } else {

                        // Extensions are matched anywhere in the lower-cased name, first match
                        // wins, in the order txt, xls, pdf, csv, exe, jar, cfg. For example,
                        // "data.txt.cfg" is read as text, and ".xlsx" matches ".xls". A name with
                        // none of these is ignored.
                        if (GUI.FileInsertedFilename.toLowerCase().indexOf(".txt", 0) > -1) {
                            GUI.SetReadFile();
                        } else {
                                if (GUI.FileInsertedFilename.toLowerCase().indexOf(".xls", 0) > -1) {
                                    GUI.SetReadExcelFile();
                                } else {
                                    if (GUI.FileInsertedFilename.toLowerCase().indexOf(".pdf", 0) > -1) {
                                        GUI.SetReadPdfFile();
                                    } else {
                                        if (GUI.FileInsertedFilename.toLowerCase().indexOf(".csv", 0) > -1) {
                                            GUI.SetCsvFile();
                                        } else {
                                            if (GUI.FileInsertedFilename.toLowerCase().indexOf(".exe", 0) > -1) {
                                                GUI.SetExeFile();
                                            } else {
                                                if (GUI.FileInsertedFilename.toLowerCase().indexOf(".jar", 0) > -1) {
                                                    GUI.SetJarFile();
                                                } else {
                                                    if (GUI.FileInsertedFilename.toLowerCase().indexOf(".cfg", 0) > -1) {
                                                        GUI.SetCfgFile();
                                                    }
                                                }
                                            }


                                        }
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                    }

                    GUI.FileInserted = false;
                }


                if (GUI.LoadFileOrder) {
                    try {
                        System.out.println("Load file oredered" + GUI.LoadFileName);

                        GUI.SetDir(GUI.LoadFileName, false);
                        // A loaded file replaces Config completely. [0][0][0] must then hold a
                        // number, or the catch block reports the load as failed.
                        Config = File.ReadConfigv2(GUI.LoadFileName, Config, false);
                        ConfigNr = Integer.parseInt(Config[0][0][0]);
                        GUI.LoadFileOrder = false;
                        Config[0][4][28] = GUI.LoadFileName; //Path of the loaded config

                        GUI.SetNameConfig(Config, true, 0, false);

                        // A freshly loaded config counts as unedited until the user changes
                        // something.
                        Config[0][4][27] = "0"; //Status that loads edited
                        GUI.Variable111 = Config[0][4][0];
                        GUI.updStatus(Config[0][4][27]);

                        UpdGUIHeading(Config[0][4][28]);

                    } catch (Exception e) {
                        GUI.ShowPopupWindow(false, "Cant load file ", GUI.LoadFileName, e.getMessage(), "", "OK", "Hide", "Error", "", false);
                        System.out.println(getException(e));
                        GUI.LoadFileOrder = false;
                    }
                }

                if (GUI.SaveFileOrder) {
                    // Delete the ununisged variable
                    Config[0][4][1] = Sort.DeleteVariableValue(Sort.GetPositionOfVarValue("", Config[0][4][0]), "", Config[0][4][1], Config[0][4][0].split(":variable:").length);
                    // If no name is selected yet, write new name, else store other
                    if (!GUI.SaveFileName.equals("")) {
                        Config[0][4][28] = GUI.SaveFileName; //Path of the saved config
                   }

                    try {
                        File.SaveConfig(Config[0][4][28], Config);
                        Config[0][4][27] = "0"; //Status that loads edited
                        UpdGUIHeading(Config[0][4][28]);
                    } catch (Exception e) {
                        System.out.println("Failed");
                    }

                    GUI.SaveFileOrder = false;
                    gi.LoadedConfigs = 0;
                    // The saved config is checked after every save, whether or not writing
                    // succeeded.
                    CheckCompile(Config);

                    System.out.println("Saved loader");
                    GUI.updStatus(Config[0][4][27]);

                }
                if (GUI.SaveTempConfig) {
                    try {
                        // Pushes the current Config onto the loader stack. The height only grows
                        // if the copy does not throw.
                        ConfigLoader = File.CopyConfigToLoader(Config, ConfigLoader, GUI.currentActiveConfig);
                        GUI.currentActiveConfig++;
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                    }


                    System.out.println("Saved loader");
                    GUI.SaveTempConfig = false;
                    GUI.updStatus(Config[0][4][27]);
                    System.out.println("Upd status");
                    UpdGUIHeading(Config[0][4][28]);
                    System.out.println("Upd gui heading");


                }
                if (GUI.LoadTempConfig) {
                    // Ask to save unsaved changes
                    if (Config[0][4][27] == "1") {
                        // Blocks the whole loop until one of the two popup buttons is pressed.
                        GUI.ShowPopupWindow(false, "Configuration not saved", "", "", "", "Save", "Discard Changes", "Message", "", false);
                        while (!GUI.PopupbuttonPressed && !GUI.Popupbutton2Pressed) {
                            GenFunc.WaitMil(100);
                        }

                        if (GUI.PopupbuttonPressed) {
                            try {
                                File.SaveConfig(Config[0][4][28], Config);
                                Config[0][4][27] = "0";

                            } catch (Exception e) {

                            }
                        }
                    }

                    // Only pops when the stack holds a snapshot.
                    if (GUI.currentActiveConfig > 0) {
                        try {
                            Config = File.CopyConfigFromLoader(Config, ConfigLoader, GUI.currentActiveConfig-1);
                            GUI.currentActiveConfig--;

                            // Back at the bottom of the stack with no file path, the config is
                            // marked edited, so its contents are not lost silently.
                            if (GUI.currentActiveConfig ==0 && Config[0][4][28].equals("")){
                                Config[0][4][27] = "1";
                            }
                            GUI.SetNameConfig(Config, true, 0, false);
                            GUI.updStatus(Config[0][4][27]);

                            GUI.SaveFileName = "";
                            GUI.LoadFileName = "";
                            GUI.Variable111 = Config[0][4][0];

                            GUI.SaveFileName = Config[0][4][28];
                            GUI.SetDir(GUI.SaveFileName,false);
                            UpdGUIHeading(Config[0][4][28]);

                            // ConfigNr must follow the restored entry count.
                            ConfigNr = Integer.parseInt(Config[0][0][0]);
                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                        }
                    }

                    GUI.LoadTempConfig = false;

                }


                if (GUI.Closing) {
                    GUI.PopUpClosing = false;
                    if (Config[0][4][27] == "1") {
                        GUI.ShowPopupWindow(false, "Configuration not saved", "", "", "", "Save", "Discard Changes", "Message", "", false);
                        // Closing the popup window counts as cancel, so this loop also stops when
                        // the popup is closed.
                        while (!GUI.PopupbuttonPressed && !GUI.Popupbutton2Pressed && !GUI.PopUpClosing) {
                            GenFunc.WaitMil(100);
                        }
                        if (GUI.PopupbuttonPressed) {

                            if (Config[0][4][28] == null) {
                                Config[0][4][28] = "";
                            }

                            if (!Config[0][4][28].equals("")) {
                                try {

                                    File.SaveConfig(Config[0][4][28], Config);
                                    Config[0][4][27] = "0";

                                } catch (Exception e) {

                                }
                            } else {
                                // With no path yet, the user is asked for a file name first.
                                // Nothing is written if the path is still empty afterwards.
                                GUI.SaveConfigAs();
                                if (!Config[0][4][28].equals("")) {
                                    try {
                                        File.SaveConfig(Config[0][4][28], Config);

                                    } catch (Exception e) {

                                    }
                                }
                            }

                        }
                    }

                    // The app only closes when the prompt was answered rather than cancelled. A
                    // cancel keeps the app open and hides the popup.
                    if (!GUI.PopUpClosing) {
                        GUI.close();
                    } else {
                        GUI.Closing = false;
                        GUI.ShowPopupWindow(true, "", "", "", "", "", "", "", "", false);
                    }
                    GUI.PopUpClosing = false;
                }

                if (GUI.ResetConfigOrderPressed) {
                    // Works on a copy of the template, so ConfigEmpty itself is never changed.
                    Config = VTools.copyOf3DimString(ConfigEmpty);
                    ConfigNr = 1;
                    Config[0][4][27] = "1"; //Status that loads edited
                    Config[1][0][2] = "Unsaved Config";

                    GUI.SetNameConfig(Config, true, 0, false);
                    GUI.ResetConfigOrderPressed = false;
                    // Re-seeds the placeholder variable and the entry 1 fields, so the state
                    // matches a fresh start.
                    Config[0][4][0] = " :variable:";
                    Config[0][4][1] = "0:variable:";
                    Config[1][0][0] = "0";
                    Config[1][0][2] = "Unsaved Config";
                    GUI.Variable111 = Config[0][4][0];
                    GUI.updStatus(Config[0][4][27]);
                    UpdGUIHeading(Config[0][4][28]);
                    GUI.SetMainSet(false);
                }

                if (GUI.MainUpdated) {

                    try {
                        if (GUI.MainSet()) {
                            // The main-set checkbox is stored in [0][3][10] as "1" or "0". Any
                            // change marks the config as edited.
                            Config[0][3][10] = "1";
                        } else {
                            Config[0][3][10] = "0";
                        }
                    } catch (Exception e) {
                    }
                    Config[0][4][27] = "1"; //Status that loads edited
                    GUI.SetSave(Config);
                    GUI.MainUpdated = false;
                }

                if (GUI.ButtonInsertPressed) {

                    // Inserting is refused while the highlighted entry is not valid.
                    if (Config[GUI.ReturnConfigHighlighted(11)][0][1].equals("1")) {

                        temp = GUI.ReturnConfigHighlighted(11);
                        // The highlight is saved before the insert and restored after it, because
                        // the list is rebuilt.
                        InsertConfig(ConfigNr);

                        ConfigNr = ConfigNr;
                        GUI.SetNameConfig(Config, true, 0, false);

                        GUI.ButtonAddPressed = false;
                        Config[0][4][27] = "1"; //Status that loads edited
                        try {
                            PressDoneConfig(ConfigNr);
                        } catch (Exception e) {
                            GUI.ShowPopupWindow(false, "Saving configuration failed", "", "ErrorCode", e.getMessage(), "OK", "Hide", "Error", "", false);
                            GUI.InputTextDone11pressed = false;
                            GUI.InputTextDone12pressed = false;
                        }
                        GUI.SetNameConfig(Config, true, 0, false);

                        GUI.SetConfigHighlighted(11, temp);
                        GUI.updStatus(Config[0][4][27]);
                    } else {
                        GUI.ShowPopupWindow(false, "Higlighted configuration is not saved", "Adding aborted", "", "", "OK", "Hide", "Add failed", "", false);
                    }
                    GUI.ButtonInsertPressed = false;
                }
                if (GUI.ButtonAddPressed) {
                    // Adding is refused while the highlighted entry is not valid. On success the
                    // entry count grows by one.
                    if (Config[GUI.ReturnConfigHighlighted(11)][0][1].equals("1")) {

                        temp = GUI.ReturnConfigHighlighted(11);
                        AddConfig(ConfigNr);

                        ConfigNr++;
                        GUI.SetNameConfig(Config, true, 0, false);

                        GUI.ButtonAddPressed = false;
                        Config[0][4][27] = "1"; //Status that loads edited
                        try {
                            PressDoneConfig(ConfigNr);
                        } catch (Exception e) {
                            GUI.ShowPopupWindow(false, "Saving configuration failed", "", "ErrorCode", e.getMessage(), "OK", "Hide", "Error", "", false);
                            GUI.InputTextDone11pressed = false;
                            GUI.InputTextDone12pressed = false;
                        }
                        GUI.SetNameConfig(Config, true, 0, false);

                        GUI.SetConfigHighlighted(11, temp);
                        GUI.updStatus(Config[0][4][27]);
                    } else {
                        GUI.ShowPopupWindow(false, "Higlighted configuration is not saved", "Adding aborted", "", "", "OK", "Hide", "Add failed", "", false);
                    }
                    GUI.ButtonAddPressed = false;
                }

                if (GUI.ButtonDelPressed) {
                    temp = GUI.ReturnConfigHighlighted(11);
                    // Deleting is refused while the highlighted entry is not valid. The edited
                    // flag is set in either case.
                    if (Config[GUI.ReturnConfigHighlighted(11)][0][1].equals("1")) {

                        DeleteConfig(ConfigNr);

                        GUI.SetNameConfig(Config, true, 0, false);
                        GUI.SetConfigHighlighted(11, temp);
                    } else {
                        GUI.ShowPopupWindow(false, "Configuration is not saved", "Deletion aborted", "", "", "OK", "Hide", "Delete failed", "", false);
                    }
                    GUI.ButtonDelPressed = false;
                    Config[0][4][27] = "1"; //Status that loads edited
                    GUI.updStatus(Config[0][4][27]);
                }
                // The copy button does two jobs: it pastes when the clipboard slot is full, and
                // otherwise it copies the current entry into the slot.
                if (ConfigCopy[0][0][1].equals("1")) {
                    if (GUI.ButtonCopyPressed) {

                        temp = GUI.ReturnConfigHighlighted(11);
                        PasteConfig(ConfigNr);

                        Config[0][4][27] = "1"; //Status that loads edited
                        GUI.SetNameConfig(Config, true, 0, false);

                        GUI.ButtonCopyPressed = false;
                        GUI.SetConfigHighlighted(11, temp);

                        GUI.VisCopyButton11(1);
                        GUI.updStatus(Config[0][4][27]);
                    }
                } else {
                    if (GUI.ButtonCopyPressed) {

                        CopyConfig(ConfigNr);
                        GUI.ButtonCopyPressed = false;

                        GUI.VisCopyButton11(2);
                    }
                }
                if (GUI.CheckUpdatePressed) {

                    try {
                        GUI.ShowPopupWindow(false, "Update succesfull!", "Device must be rebooted", "for update to take affect.", "", "Restart now", "Continue", "Info", "", false);
                        // Both button flags are cleared before waiting, so an earlier press cannot
                        // answer this popup.
                        GUI.PopupbuttonPressed = false;
                        GUI.Popupbutton2Pressed = false;
                        while (!GUI.PopupbuttonPressed && !GUI.Popupbutton2Pressed && !GUI.PopUpClosing) {
                          GenFunc.WaitMil(100);
                        }
                        if (GUI.PopupbuttonPressed){
                            GUI.Restart();
                        }
                    } catch (Exception e) {
                        GUI.ShowPopupWindow(false, "Update failed", "Update server down or ", "No internet connection", e.getMessage(), "Ok", "Hide", "Error", "", false);
                    }
                    GUI.CheckUpdatePressed = false;
                }




                // Wait to not be using all processing power
                GenFunc.WaitMil(100);
                GUI.SetInfoText("Configurations " + Config[0][0][0]);


                // StartRun is set again on every idle pass until the run branch clears Autostart.
                if (Autostart){
                    gi.StartRun = true;
                }




            }
        }

    }
}
