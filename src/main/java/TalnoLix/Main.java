package TalnoLix;

import TalnoLix.Tools.GUIIntermidiate;
import TalnoLix.Tools.GeneralFunctions;
import TalnoLix.Tools.Sorting;
import TalnoLix.Tools.VisionTools;
import java.awt.Dimension;
import java.awt.Toolkit;
import TalnoLix.Datatypes.Cordinates;
import TalnoLix.Datatypes.FixtureCords;
import TalnoLix.Tools.Image;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.MouseInfo;


/**
 * Drives the whole application from one endless polling loop in MainProgram. Other threads signal
 * this loop by setting flags on GUI, gi and Runners. Each flag is read here and then cleared, so
 * each request is handled exactly once.
 * <p>
 * Configuration editor thread. Each "Done" press copies the current dialog state into one step of
 * the Config table, and the runtime later reads that step back.
 */
public class Main extends Thread {
    // Classes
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
    private OneViewer1 Viewer = new OneViewer1(); // Viewer
    private vAnalyzer vA = new vAnalyzer();
    private Variable Var = new Variable();
    private Sorting Sort = new Sorting();
    private GUIIntermidiate gi = new GUIIntermidiate();
    private GetDirectory GetDir = new GetDirectory();
    private FileManipulator File = new FileManipulator();
    /**
     * mPos fills this array as left x, lower y, right x, upper y, and it only accepts corners
     * where [2] is at least [0] and [1] is at least [3]. DefineSearchArea sizes its image arrays
     * as [2]-[0] by [1]-[3], so this order matters. MousePos returns a separate array with only
     * [0] and [1] set, and the editor treats a result of 0,0 as a cancelled pick.
     */
    int[] MainMousePosition = new int[4]; //[x1,y1,x2,y2]
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    static int Xfound = 0;
    static int Yfound = 0;
    static int Undo = 0;
    static String XText = "";
    static String XText2 = "";

    /**
     * StartTime is only set when the start entry is written to the running log. The elapsed time
     * computed at the end of every inner pass therefore measures from the start of the first pass
     * that wrote that entry.
     */
    String StartTime = "";
    String EndTime = "";
    String ElapsedTime;
    /**
     * Error count taken from Runner.RunningConfig[0][4][10] after each run. When it is above zero,
     * the finished message reports an error and the list switches to the error colour. If that
     * field is missing or does not parse, the previous value is kept.
     */
    int fails = 0;

    boolean add;
    /**
     * RunAtleastOnece is read when deciding whether to write the start log entry. Together with
     * the auto checkbox it can suppress that entry, but numWrite must also be 0 for the entry to
     * be written.
     */
    boolean done, RunAtleastOnece;
    // Config Switches
    //Flags To make the jav perform tasks from thread
    boolean FullScreen = false;
    boolean DisableCamera = false;
    boolean Full = false;

    // Config storage: max 60 configs, each with 5 entries of 30 fields
    final int Cfg1 = 60;
    final int Cfg2 = 5;
    final int Cfg3 = 30;
    final int FindMinScore = 100;
    final int NumUndo = 10;
    /**
     * Config is indexed [entry][section][field], with room for 60 entries. Entry 0 holds global
     * data: [0][0][0] is the entry count, [0][4][0] and [0][4][1] hold the variable names and
     * values joined by ":variable:", [0][4][27] is the edited flag ("1" or "0"), and [0][4][28] is
     * the file path. Entries 1 and up each keep their status in [n][0][1], where "1" means valid,
     * and their name in [n][0][2].
     * <p>
     * Indexed as [step][section][field]: up to 60 steps, 5 sections, 30 fields, all stored as
     * strings. Section 0 holds identity and the saved flag, section 1 the secondary action,
     * section 2 the variables, section 3 the jump target, and section 4 holds error handling and,
     * in step 0, the global variable registry.
     */
    String[][][] Config = new String[Cfg1][Cfg2][Cfg3]; //[Macro][Config List][Config]
    String[][][] ConfigRun = new String[Cfg1][Cfg2][Cfg3];
    /**
     * Stack of up to five whole tables for nested editing. A SaveTempConfig request copies Config
     * into slot GUI.currentActiveConfig and raises that index. A LoadTempConfig request copies
     * slot index-1 back into Config and lowers the index, so the last table pushed is the first
     * one restored.
     */
    String[][][][] ConfigLoader = new String[5][Cfg1][Cfg2][Cfg3];
    String[][][][] UndoConfig = new String[NumUndo][Cfg1][Cfg2][Cfg3];
    /**
     * One-step clipboard. CopyConfig copies a whole step here, including its status in [0][0][1].
     * Copying a valid step therefore turns the editor's next copy-button press into a paste.
     * PasteConfig sets the status back to "0", so the following press copies again.
     */
    String[][][] ConfigCopy = new String[1][Cfg2][Cfg3];
    /**
     * Table that run() copies from when this object is started as a thread.
     */
    String[][][] ConfigThread = new String[Cfg1][Cfg2][Cfg3];

    // Cleaner
    /**
     * Template used to reset Config. It is copied, never edited, apart from the status fields
     * seeded in MainProgram. It is also handed to CreateFile as the content of a brand-new
     * configuration file.
     */
    String[][][] ConfigEmpty = new String[Cfg1][Cfg2][Cfg3];

    /**
     * Version text taken from the version object when this object is built; MainProgram hands it
     * to the about dialog.
     */
    String Version = Ver.Version;

    // Var
    int count = 0;
    /**
     * Index of the step being edited. The editor branch resets it to the highlighted row on every
     * pass. Load and pop set it to the stored step count, reset sets it to 1, and the add handler
     * moves it one row further before the dialog is written.
     */
    int ConfigNr = 0;

    /**
     * Remembers the highlighted row across operations that rebuild the step list, so the same row
     * can be highlighted again once the list has been redrawn.
     */
    int Highlighted = 0;

    int SaveStepPoint = 0;
    /**
     * Starts at 50. DefineSearchArea replaces it with the integer in the step's [2][26] before
     * passing it, together with the captured image, to vA.AnalyzerStr.
     */
    int ContLim = 50;
    int runed = 0;
    /**
     * Counts 1 ms waits taken after the start flag has been cleared while the runner still reports
     * ThreadStarted. When the count reaches 10000, the wait loop stops waiting for the runner. It
     * is reset to 0 after every run.
     */
    int TimeOut = 0; // Timeout
    int[] SaveStep = new int[ContLim];

    boolean FirstCoordinateParsed = false;


    /**
     * The start: TalnoLix.Main [macro.cfg [stealth] [exit]]. The macro file is loaded and run; without
     * one, Autostart.init decides. "stealth" shows no editor frame, "exit" closes after the run.
     */
    public static void main(String[] arg) {
        // Flags are matched anywhere in the argument list, while the file name is always taken
        // from the first argument. With no arguments the file name is empty, and MainProgram then
        // falls back to Autostart.init.
        java.util.List<String> Args = java.util.Arrays.asList(arg);
        new Main().MainRoutine(arg.length > 0 ? arg[0] : "", Args.contains("stealth"), Args.contains("exit"));
    }

    /**
     * MainRotine, this class have to call and is the start up on the program.
     * <p>
     * Running run until system crash and also detec crashes.
     */
    public void MainRoutine(String LoadFilename, boolean Stealth, boolean exit) {
        // In stealth mode the editor frame is never shown, but popups raised later, such as load
        // errors or configuration warnings, can still appear.
        if (Stealth == false) {
            GUI.ShowConfigframe();
            GUI.HideAction(false);
        }
        // MainProgram loops forever, so the catch below is only reached when an exception escapes
        // it. The crash is then reported in a popup, written to CrashReport.txt in the home
        // folder, and the process exits with status 1.
        try {
            MainProgram(LoadFilename, exit);
        } catch (Exception e) {
            try {
                // Only the exception message appears in this popup. The stack frames go into the
                // report file after the popup has been dismissed.
                GUI.ShowPopupWindow(false, "Unhandled system crash", "See full " + File.CorOS("@home") + "CrashReport.txt", "ErrorCode", e.getMessage(), "OK", "Hide", "Error", "", false);

            } catch (Exception e1) {
                GUI.PopUpClosing = true;
            }
            // Polls every 100 ms until either popup button is pressed or the popup is closed; a
            // popup that failed to show counts as closed.
            while (GUI.PopupbuttonPressed == false && GUI.Popupbutton2Pressed == false && GUI.PopUpClosing == false) {
                GenFunc.WaitMil(100);
            }
            try {
                // The report holds the frames joined by getException followed by the message. If
                // writing fails, only Failed is printed, and the exit below happens either way.
                File.WriteFile("Location:" + getException(e), " Error message:" + e.getMessage(), "@home", "CrashReport.txt", 1);
            } catch (Exception el) {
                System.out.println("Failed");
            }
            System.exit(1);

        }
    }

    /**
     * Never returns normally: after setup it enters while(true). Exceptions not caught inside it
     * propagate to MainRoutine, which treats them as a crash and ends the process.
     */
    public void MainProgram(String Loadfilename, boolean exit)
            throws Exception {

        // The about dialog is prepared and centred here, but it is only shown when the editor
        // branch sees GUI.aboutPressed.
        Open.Version = Version;

        Open.setCenter();
        Open.SetVersion("");
        long Time = 0;

        // Creates a blank 640 by 440 Start.bmp in the home folder and decodes it into
        // AutoRunner.Loadbild. DefineEdges later shows that picture and stores the edited image
        // back into the same field, so the first preview a user sees is this blank bitmap.
        File.CreateBitmap(File.OSFSHome(), "Start.bmp", "640", "440", "16777215");
        AutoRunner.Loadbild = Cap.DisScreenerFile2(File.CorOS(File.OSFSHome() + "Start.bmp"));
        gi.KeepAspect = true;
        // false selects the normal list colour. The run branch passes true while a macro runs and
        // false again once its result has been shown.
        GUI.SetColorList(false);
        GUI.setCenter();
        // A dialog widget is hidden with argument 0 and shown with 1. The copy button also takes 2
        // after a step has been copied into the clipboard.
        GUI.VisCheckBox11(0); // Set false

        GUI.VisInputText11(0);
        GUI.VisInputText12(0);
        GUI.VisDoneButton11(0);

        GUI.VisCondition11(0);
        GUI.VisCondition12(0);
        // Step 1 starts as not valid, which keeps the run branch closed until a step has been
        // saved. ConfigEmpty gets the same seed, so a reset also begins with an invalid step 1 and
        // a count of 0.
        Config[1][0][1] = "0"; // Set status config false
        Config[0][0][0] = "0"; // Set status config false
        ConfigEmpty[1][0][1] = "0"; // Set status config false
        ConfigEmpty[0][0][0] = "0"; // Set status config false

        ConfigCopy[0][0][1] = "0"; // Set status config Empty

        // Row 1 is the first editable step; row 0 holds the global data, such as the count, the
        // variable registries, the edited flag and the path.
        ConfigNr = 1;
        Config[1][0][2] = "Unsaved Config";
        // Draws the step list from the freshly seeded table, so the list starts with the single
        // row named Unsaved Config.
        GUI.SetNameConfig(Config, true, 0, false);

        GUI.SetAction();
        GUI.VisInputText11(0);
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

        // Starting with the edited flag at "1" means that closing a fresh, never-saved table asks
        // whether to save it first.
        Config[0][4][27] = "1"; //Status that loads edited
        Config[0][4][28] = ""; //Path of the loaded config
        // The path is empty at this point, so the heading reads Unsaved.
        UpdGUIHeading(Config[0][4][28]);

        // Init variable name and value
        if (Config[0][4][0] == null) {
            Config[0][4][0] = " :variable:";
        }

        if (Config[0][4][1] == null) {
            Config[0][4][1] = "0:variable:";
        }

        // A null file name is treated like an empty one, so it takes the Autostart.init route
        // below.
        if (Loadfilename == null) {
            Loadfilename = "";
        }

        // A file named on the command line is loaded and started through the same flags the GUI
        // uses. The first editor pass performs the load, and because Autostart is true, the end of
        // that pass raises the start request. The next pass then runs the macro, provided step 1
        // came out valid.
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

                // Shows the options exactly as read, before the path has been checked, so the
                // options panel reflects the file even when the path turns out to be unusable.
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
                // The name is printed before it is cleared, so the console shows which path the
                // failure belonged to.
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


                // These are static fields on Runners, so the error count and the log write
                // position restart from zero for every run, whichever Runners instance writes
                // them.
                Runners.err = 0;
                Runners.numWrite = 0;
                // While a macro runs, the same button stops it; the label goes back to Start macro
                // on the first editor pass after the run.
                GUI.SetTextGenButton("Stop macro");
                gi.DisableShow = false;
                // Each pass clears StartRun at its end, so this loop only repeats if another
                // thread sets StartRun again in the meantime.
                while (gi.StartRun) {


                    GUI.Hiderunning(true, false); // Hide frame, keep icon
                    if (Full) {
                        GUI.full(true);
                    }
                    // FullScreen is applied at most once per session. It is cleared right after,
                    // so later runs skip fullScreenExit(false) even though Autostart.init asked
                    // for it.
                    if (FullScreen) {
                        GUI.fullScreenExit(false);
                    }
                    FullScreen = false;
                    // Reset on every inner pass, so the execution time reported after the run
                    // covers only the last pass.
                    Time = System.nanoTime();

                    // Invert log colour
                    GUI.SetColorList(true);

                    // Saves the pre-run Config. It is copied back after the run, so anything the
                    // run changes in Config is discarded afterwards.
                    ConfigRun = File.CopyConfig(Config, ConfigRun);

                    // Create thread
                    Runners Runner = new Runners();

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
                    // Write the start log only once per run
                    if ((!RunAtleastOnece || !GUI.CheckboxAutoStatus()) && Runners.numWrite == 0) {
                       // The condition holds only while numWrite is 0. After the reset before the
                       // inner loop, that is true only for the first inner pass. That pass stores
                       // the start time, puts the start entry at index 0 and moves numWrite to 1.
                       StartTime = File.GetDateAndTime();
                       Runners.RunningLog[Runners.numWrite] = StartTime + " Config started(info)";
                       Runners.numWrite++;
                    }
                    Runner.ConfigThread = File.CopyConfig(Config, Runner.ConfigThread);
                    // The flags are set before the start, so a run that ends at once still clears
                    // ThreadStarted and the wait loop below ends.
                    Runner.MainThread = true;
                    Runner.ThreadStarted = true;
                    Runner.start();
                    // The configuration folder is read from the GUI after the runner has started,
                    // on every inner pass.
                    gi.Configdir = GUI.ConfigDir();
                    gi.Threads = 0;
                    gi.Dropped = false;




                    // Pause and do other actions
                    while (Runner.ThreadStarted && TimeOut < 10000) {

                        // Update grafical user interface
                        GUI.FollowProgram(Runner.runL - 1);


                        // Step requests latch: once the runner's flag is true, the GUI is not
                        // asked again until the runner clears the flag, so a single click is not
                        // lost between two polls.
                        if (!Runner.GUI_Backwd) {
                            Runner.GUI_Backwd = GUI.StepBack();
                        }
                        if (!Runner.GUI_Frwd) {
                            Runner.GUI_Frwd = GUI.StepFrwd();
                        }

                        try {
                            // SetRunningCfg is cleared only after SetNameConfig succeeds. A list
                            // update that throws is therefore tried again on the next poll instead
                            // of being dropped.
                            if (Runners.SetRunningCfg) {
                                GUI.SetNameConfig(Runner.RunningConfig, true, 0, false);
                                Runners.SetRunningCfg = false;
                            }
                        } catch (Exception e) {
                        }

                        // The flag is cleared before the directory is set, so each request from
                        // the runner is served once.
                        if (Runner.GUI_SetDir) {
                            Runner.GUI_SetDir = false;
                            GUI.SetDir(Runner.GUI_SetDirS, true);
                        }

                        // Here the flag is cleared before the call, so an image update that throws
                        // is dropped rather than retried, unlike the running-configuration update
                        // above.
                        if (Runners.GUI_SetImage) {
                            Runners.GUI_SetImage = false;
                            try {
                                GUI.SetImage();
                            } catch (Exception e) {
                            }
                        }

                        // Opens the file chooser on the runner's behalf. The flag is only cleared
                        // after the dialog call returns, so the poll stays inside this call while
                        // the dialog is open.
                        if (Runners.GUI_AutoLoadFile){
                            GUI.AutoLoadFile();
                            Runners.GUI_AutoLoadFile = false;

                        }



                        // The info text request is cleared first and then served with the text the
                        // runner left in GUI_SetInfoTextS.
                        if (Runner.GUI_SetInfoText) {
                            Runner.GUI_SetInfoText = false;
                            GUI.SetInfoText(Runner.GUI_SetInfoTextS);
                        }
                        // Debug mode is copied to the runner on every poll, and the forward
                        // indicator is only updated while debug mode is on.
                        Runner.GUI_Debug = GUI.Debug();
                        if (GUI.Debug()) {
                            GUI.ShowFrwd(Runner.GUI_ShowFrwd);
                        }
                        // The single-step setting is copied to the runner on every poll, so
                        // toggling it takes effect during the run.
                        Runner.GUI_Step = GUI.Step();
                        if (!gi.StartRun) {
                            GenFunc.WaitMil(1);
                            TimeOut++;
                        }
                    }
                    // The end entry is stored at the current write position without advancing it.
                    // WriteRunningLog later writes the entries from index 0 up to the first null,
                    // which includes this one.
                    EndTime = File.GetDateAndTime();
                    ElapsedTime = File.elapsedTime(StartTime, EndTime);
                    Runners.RunningLog[Runners.numWrite] = EndTime + " Config ended(info)";
                    Runner.Logged();

                    // TimeOut is printed and then reset, so the next run starts its timeout from
                    // zero.
                    System.out.println("TimeOut "+TimeOut);
                    TimeOut =0;
                    // Forced to false because the wait loop may have ended through the timeout
                    // while the runner still had the flag set.
                    Runner.ThreadStarted = false;
                    try {
                        // The error count comes back in the runner's own table at [0][4][10]. If
                        // that entry is missing or not a number, the exception is swallowed and
                        // fails keeps its previous value.
                        fails = Integer.parseInt(Runner.RunningConfig[0][4][10]);
                    } catch (Exception e) {
                    }

                    gi.StartRun = false;
                    // Full screen and full mode are both switched off at the end of every pass,
                    // whether or not they were switched on.
                    GUI.fullScreenExit(true);
                    GUI.full(false);
                }

                // The log is written after the inner loop, so the entries of every pass are
                // flushed together.
                WriteRunningLog();
                // fails only reflects the last pass of the inner loop.
                if (fails > 0) {
                    GUI.SetInfoText("Finished with error, see Runninglog for more info");
                    GUI.SetColorError();
                } else {
                    // Time was taken at the start of the last pass, and Sort.getTime formats the
                    // nanosecond difference for the message.
                    GUI.SetInfoText("Finished without errors, executiontime " + Sort.getTime((System.nanoTime() - Time), "ns"));
                }
                // The result stays on screen for 2 seconds while the list is still inverted. The
                // whole loop is blocked during this wait, so no editor request is handled in the
                // meantime.
                GenFunc.WaitMil(2000);
                GUI.SetColorList(false);

                GUI.Hiderunning(false, false);
                // Restores the editor table. ConfigNr is not restored here; the next editor pass
                // reads it again from the highlighted row.
                Config = File.CopyConfig(ConfigRun, Config);
                // With the exit argument, the next editor pass runs the closing handler, which
                // asks whether to save first when the edited flag is "1".
                if (exit) {
                    GUI.Closing = true;
                }
                // Cleared so that an automatic start happens only once; later runs need a start
                // request from the GUI.
                Autostart = false;
            } else { // No start order given, execute app building tasks
                // The about dialog is disposed and shown again without decorations on every
                // request.
                if (GUI.aboutPressed) {
                    Open.dispose();
                    Open.Setdecorated(false);
                    Open.setCenter();
                    Open.setVisible(true);
                    GUI.aboutPressed = false;
                }

                // A null status on step 1 is reported and then forced to "1". The step then counts
                // as valid, which unlocks the run branch on the next start request.
                if (Config[1][0][1] == null) {
                    GUI.ShowPopupWindow(false, "Configuration is faulty", "", "", "", "OK", "Hide", "Error", "", false);
                    Config[1][0][1] = "1";
                }

                // Runs on every pass while step 1 is valid, keeping the start, add and Done
                // controls available.
                if (Config[1][0][1].equals("1")) { // If the first config is valid

                    GUI.SetTextGenButton("Start macro");
                    GUI.VisAddButton11(1);
                    GUI.VisDoneButton11(1);

                } else {
                    // A start request made while step 1 is not valid is dropped, so it does not
                    // wait for the step to become valid.
                    if (gi.StartRun) {
                        gi.StartRun = false;
                    }
                }

                // Every handler below works on the row highlighted at this moment. Load, pop and
                // add may change ConfigNr again later in the same pass.
                ConfigNr = GUI.ReturnConfigHighlighted(11);


                // Waits 100 ms before resizing, then packs the frame and clears the request.
                if (GUI.ModifyFrame) {
                    GenFunc.WaitMil(100);
                    GUI.ModifyframeSize();
                    GUI.Setpck();
                    GUI.ModifyFrame = false;
                }

                // Only when the highlighted row index is exactly 3 is that step's status parsed
                // into RecognizeStatus. A null or non-numeric status leaves the previous value in
                // place.
                if (GUI.ReturnConfigHighlighted(11) == 3) {
                    try {
                        GUI.RecognizeStatus = Integer.parseInt(Config[ConfigNr][0][1]);
                    } catch (Exception e) {
                    }
                }

                // Saves the dialog into the highlighted step on a Done press. The second Done
                // button also saves when action 3 is selected, because PressDoneConfig's action 3
                // branch reads that button to decide whether to redefine the pattern. The
                // highlighted row is remembered and set again 200 ms after saving, since saving
                // redraws the list.
                if (GUI.InputTextDone11pressed ||
                        (GUI.InputTextDone12pressed && GUI.ReturnActionHighligtedIndex(11) == 3)) {

                    Highlighted = GUI.ReturnConfigHighlighted(11);
                    try {
                        PressDoneConfig(ConfigNr);
                    } catch (Exception e) {
                        GUI.ShowPopupWindow(false, "Saving configuration failed", " ", "ErrorCode", e.getMessage(), "OK", "Hide", "Error", "", false);
                    }
                    // Both Done flags are cleared even when saving failed, so a failing save is
                    // not retried on every pass.
                    GUI.InputTextDone11pressed = false;
                    GUI.InputTextDone12pressed = false;
                    GenFunc.WaitMil(200);
                    GUI.SetConfigHighlighted(11, Highlighted);
                }

                // For action 0, the second Done button picks a point with the mouse. MousePos
                // returns 0,0 when its popup is cancelled, so a result where both coordinates are
                // 0 leaves the coordinate fields unchanged. A pointer that really sits at the
                // top-left corner is treated the same way.
                if (GUI.InputTextDone12pressed) {
                    if (GUI.ReturnActionHighligtedIndex(11) == 0) {
                        MainMousePosition = MousePos();
                        if (!(MainMousePosition[0] == 0) || !(MainMousePosition[1] == 0)) {
                            GUI.SetInputText11(Integer.toString(MainMousePosition[0]));
                            GUI.SetInputText12(Integer.toString(MainMousePosition[1]));
                        }
                        GUI.InputTextDone12pressed = false;

                    } else {
                        if (GUI.ReturnActionHighligtedIndex(11) == 12) {
                            // Recording button
                            if (GUI.ReturnActionHighligtedIndex(12) == 1 || GUI.ReturnActionHighligtedIndex(12) == 3) {
                                if (!GUI.ReturnCheckBox11(12)) {
                                    MainMousePosition = MousePos();
                                } else {
                                    Cordinates Cord = new Cordinates(0, 0);
                                    try {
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

                // When the step at index GUI.ReturnConfigIndexTot(11) is valid, the highlighted
                // step is checked as well. If it is valid, the stored count becomes the
                // highlighted index, ConfigNr moves to the next row, and that row is marked "0".
                // For example, with row 3 highlighted the count becomes "3" and row 4 becomes an
                // unsaved step. If the highlighted step is not valid, a popup reports it and
                // nothing is added.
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
                        // Any add request pending in this pass is discarded whenever this branch
                        // runs, so the add handler further down does not see it.
                        GUI.ButtonAddPressed = false;
                    }
                } catch (Exception e) {
                    // A null status at the checked index ends up here. The popup reports it, and
                    // that slot is set to "0" so the same check does not fail again on the next
                    // pass.
                    GUI.ShowPopupWindow(false, "Handled Crash", e.getMessage(), "", "", "OK", "Hide", "Error", "", false);
                    Config[GUI.ReturnConfigIndexTot(11)][0][1] = "0";
                }


                // After the GUI marks the table as updated, the dialog is set from Config to the
                // highlighted step's action, and the loop waits 200 ms before clearing the flag.
                if (GUI.ConfigUpdated) {

                    GUI.SetSelectedActionIndex(Config);

                    GenFunc.WaitMil(200);

                    GUI.ConfigUpdated = false;
                }

                if (GUI.RecordButton11Pressed) {
                    GUI.RecordButton11Pressed = false;
                }


                // Removing unused variables counts as an edit, and the GUI variable list is
                // refreshed from the names registry even if the removal threw.
                if (GUI.DelUnusedVar) {
                    try {
                        Var.DelUnusedVariables(Config);
                    } catch (Exception e) {
                        GUI.ShowPopupWindow(false, "Delete unused failed", "", e.getMessage(), "", "OK", "Hide", "Error", "", false);
                    }
                    GUI.DelUnusedVar = false;
                    Config[0][4][27] = "1"; //Status that loads edited
                    GUI.Variable111 = Config[0][4][0];


                }
                // Searches from the highlighted step for the variable text. runs[0] above zero
                // means a match was found; runs is then used both to select the step and to focus
                // the matching field, with a 200 ms wait in between. An empty search text is
                // ignored, but the request is still cleared.
                if (GUI.FindvarForwPressed) {
                    if (!GUI.FindVar.equals("")) {
                        try {
                            int[] runs = new int[2];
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
                // Same as the forward search, but starting from the highlighted step and moving
                // backwards.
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


                // Handles a file dropped or pasted into the editor. The name Create means the data
                // came without a file: it is written to a new temporary text file in the home
                // folder and then opened with the text reader.
                if (GUI.FileInserted) {
                    try {
                        System.out.println(GUI.FileInsertedFilename);
                    if (GUI.FileInsertedFilename.equals("Create")) {
                            String dName = "@home";
                            String fName = "ClipboardDataTemp.txt";
                            int x2 = 1;

                            // Picks the first free name: ClipboardDataTemp.txt, then
                            // ClipboardDataTemp1.txt, ClipboardDataTemp2.txt and so on.
                            while (File.Exist(dName, fName)) {
                                fName = "ClipboardDataTemp" + x2 + ".txt";
                                x2++;
                                System.out.println(fName);
                            }

                            // In this case FileInsertedDir carries the data to write. It is then
                            // replaced by the folder marker, and the file name by the new name, so
                            // the text reader opens the file just written.
                            File.WriteFile(GUI.FileInsertedDir,"",dName, fName, 1);
                            GUI.FileInsertedDir = dName;
                            GUI.FileInsertedFilename = fName;


                    GUI.SetReadFile();
                    } else {

                        // Extensions are found with indexOf on the lower-case name, so a match
                        // anywhere in the name counts, and the first match in the order txt, xls,
                        // pdf, csv, exe, jar, cfg wins. For example, report.xlsx matches .xls, and
                        // notes.txt.cfg is read as text. A name matching none of them is ignored.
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

                    // Any exception from the readers is swallowed, and the request is cleared
                    // either way.
                    GUI.FileInserted = false;
                }


                // Loads the file named in LoadFileName into Config, takes ConfigNr from the stored
                // count, records the path in [0][4][28] and marks the table as not edited. On
                // failure, a popup shows the file name and the autostart is cancelled, so a broken
                // file named at startup is not run.
                if (GUI.LoadFileOrder) {
                    try {
                        System.out.println("Load file oredered" + GUI.LoadFileName);

                        GUI.SetDir(GUI.LoadFileName, false);
                        Config = File.ReadConfigv2(GUI.LoadFileName, Config, false);
                        // The count in [0][0][0] must be numeric; otherwise parseInt throws and
                        // the load is reported as failed, even though Config has already been
                        // replaced by the file's content.
                        ConfigNr = Integer.parseInt(Config[0][0][0]);
                        GUI.LoadFileOrder = false;
                        Config[0][4][28] = GUI.LoadFileName; //Path of the loaded config

                        GUI.SetNameConfig(Config, true, 0, false);

                        Config[0][4][27] = "0"; //Status that loads edited
                        // The GUI variable list is refreshed from the loaded names registry before
                        // the status and heading are updated.
                        GUI.Variable111 = Config[0][4][0];
                        GUI.updStatus(Config[0][4][27]);

                        UpdGUIHeading(Config[0][4][28]);

                    } catch (Exception e) {
                        GUI.ShowPopupWindow(false, "Cant load file ", GUI.LoadFileName, e.getMessage(), "", "OK", "Hide", "Error", "", false);
                        System.out.println(getException(e));
                        GUI.LoadFileOrder = false;
                        Autostart = false;
                    }
                }

                // Saving first drops the value of the empty name, keeps the current path when no
                // new name was chosen, writes the file and then runs CheckCompile. CheckCompile's
                // warnings can block this pass until each one is acknowledged. A failed write only
                // prints Failed and leaves the edited flag as it was.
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
                    // CheckCompile runs on the just-saved table and replaces the null fields it
                    // checks with empty strings, so this pass changes Config after the file has
                    // been written.
                    CheckCompile(Config);

                    System.out.println("Saved loader");
                    GUI.updStatus(Config[0][4][27]);

                }
                // Pushes the current table onto ConfigLoader at index currentActiveConfig. The
                // index only rises if the copy returned normally, so a failed push leaves the
                // stack depth as it was.
                if (GUI.SaveTempConfig) {
                    try {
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
                // Pops the previous table from ConfigLoader. When the current table is unsaved, a
                // prompt comes first: Save writes it to its own path, Discard Changes drops it,
                // and closing the prompt keeps the current table and skips the pop.
                if (GUI.LoadTempConfig) {
                    GUI.PopUpClosing = false;
                    // Ask to save unsaved changes
                    if (Config[0][4][27] == "1") {
                        // Blocks the whole loop until one of the two popup buttons is pressed or
                        // the popup is closed.
                        GUI.ShowPopupWindow(false, "Configuration not saved", "", "", "", "Save", "Discard Changes", "Message", "", false);
                        while (!GUI.PopupbuttonPressed && !GUI.Popupbutton2Pressed && !GUI.PopUpClosing) {
                            GenFunc.WaitMil(100);
                        }

                        // Only the first button saves. With the second button nothing is written,
                        // and the pop below replaces the current table.
                        if (GUI.PopupbuttonPressed) {
                            try {
                                File.SaveConfig(Config[0][4][28], Config);
                                Config[0][4][27] = "0";

                            } catch (Exception e) {
                                // A failed save keeps the nested config, as closing the prompt does.
                                GUI.PopUpClosing = true;
                            }
                        }
                    }

                    // Only pops when the stack holds a snapshot and the prompt was not closed.
                    if (GUI.currentActiveConfig > 0 && !GUI.PopUpClosing) {
                        try {
                            Config = File.CopyConfigFromLoader(Config, ConfigLoader, GUI.currentActiveConfig-1);
                            GUI.currentActiveConfig--;

                            // Popping back to the bottom table when that table has no path marks
                            // it as edited, so it still counts as unsaved.
                            if (GUI.currentActiveConfig ==0 && Config[0][4][28].equals("")){
                                Config[0][4][27] = "1";
                            }
                            GUI.SetNameConfig(Config, true, 0, false);
                            GUI.updStatus(Config[0][4][27]);

                            // Both names are cleared, and then the save name is set to the
                            // restored table's path, so a following Save writes to that table's
                            // own file.
                            GUI.SaveFileName = "";
                            GUI.LoadFileName = "";
                            GUI.Variable111 = Config[0][4][0];

                            GUI.SaveFileName = Config[0][4][28];
                            GUI.SetDir(GUI.SaveFileName,false);
                            UpdGUIHeading(Config[0][4][28]);

                            // ConfigNr follows the restored count, so the next Done writes into
                            // the restored table's last step.
                            ConfigNr = Integer.parseInt(Config[0][0][0]);
                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                        }
                    }

                    // The request and PopUpClosing are both reset, so the next prompt starts from
                    // a clean state.
                    GUI.LoadTempConfig = false;
                    GUI.PopUpClosing = false;

                }


                // Closing asks whether to save an edited table. Save writes to the known path, or
                // opens Save As when there is none and writes only if a path was chosen. Discard
                // Changes closes without saving. Closing the prompt window itself cancels the
                // close request.
                if (GUI.Closing) {
                    GUI.PopUpClosing = false;
                    if (Config[0][4][27] == "1") {
                        GUI.ShowPopupWindow(false, "Configuration not saved", "", "", "", "Save", "Discard Changes", "Message", "", false);
                        while (!GUI.PopupbuttonPressed && !GUI.Popupbutton2Pressed && !GUI.PopUpClosing) {
                            GenFunc.WaitMil(100);
                        }
                        if (GUI.PopupbuttonPressed) {

                            // A null path is treated as empty, so the Save As route is taken.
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
                                // The save below only runs if [0][4][28] is non-empty once
                                // SaveConfigAs has returned. Otherwise nothing is written, and the
                                // frame still closes.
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

                    // GUI.close() is called unless the prompt window was closed. In that case the
                    // close request is withdrawn and ShowPopupWindow is called with true as its
                    // first argument.
                    if (!GUI.PopUpClosing) {
                        GUI.close();
                    } else {
                        GUI.Closing = false;
                        GUI.ShowPopupWindow(true, "", "", "", "", "", "", "", "", false);
                    }
                    GUI.PopUpClosing = false;
                }

                // Reset copies the template, which holds only the seeded status fields, so every
                // step, both variable registries and the path are replaced. The path is taken from
                // the template, and UpdGUIHeading shows a null or empty path as Unsaved.
                if (GUI.ResetConfigOrderPressed) {
                    Config = VTools.copyOf3DimString(ConfigEmpty);
                    ConfigNr = 1;
                    Config[0][4][27] = "1"; //Status that loads edited
                    Config[1][0][2] = "Unsaved Config";

                    GUI.SetNameConfig(Config, true, 0, false);
                    GUI.ResetConfigOrderPressed = false;
                    // The registries and step 1 are seeded again after the list has been drawn,
                    // the same way MainProgram seeds them at startup, with step 1 given action
                    // "0".
                    Config[0][4][0] = " :variable:";
                    Config[0][4][1] = "0:variable:";
                    Config[1][0][0] = "0";
                    Config[1][0][2] = "Unsaved Config";
                    GUI.Variable111 = Config[0][4][0];
                    // The GUI variable list, the saved status and the heading are refreshed from
                    // the reset table, and the main setting is switched off.
                    GUI.updStatus(Config[0][4][27]);
                    UpdGUIHeading(Config[0][4][28]);
                    GUI.SetMainSet(false);
                }

                // The main-configuration setting is stored as "1" or "0" in [0][3][10], and the
                // table is marked as edited. If reading the setting throws, the old value stays.
                if (GUI.MainUpdated) {

                    try {
                        if (GUI.MainSet()) {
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

                // Insert places a new step at the highlighted row. InsertConfig shifts that row
                // and all later ones down by one, and PressDoneConfig then writes the dialog into
                // the freed row. For example, with rows 1 to 4 and row 2 highlighted, old row 2
                // becomes row 3 and the new step becomes row 2. The highlighted step must be
                // valid, or the insert is refused with a popup.
                if (GUI.ButtonInsertPressed) {

                    if (Config[GUI.ReturnConfigHighlighted(11)][0][1].equals("1")) {

                        Highlighted = GUI.ReturnConfigHighlighted(11);
                        InsertConfig(ConfigNr);

                        GUI.SetNameConfig(Config, true, 0, false);

                        // Also clears a pending add request, so insert and add do not both run in
                        // the same pass.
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

                        // The remembered row is highlighted again. After an insert, that row holds
                        // the new step.
                        GUI.SetConfigHighlighted(11, Highlighted);
                        GUI.updStatus(Config[0][4][27]);
                    } else {
                        GUI.ShowPopupWindow(false, "Higlighted configuration is not saved", "Adding aborted", "", "", "OK", "Hide", "Add failed", "", false);
                    }
                    GUI.ButtonInsertPressed = false;
                }
                // Add places a new step after the highlighted row. AddConfig shifts the later rows
                // down, ConfigNr moves one row on, and PressDoneConfig writes the dialog there.
                // With rows 1 to 4 and row 2 highlighted, old rows 3 and 4 become rows 4 and 5,
                // and the new step becomes row 3.
                if (GUI.ButtonAddPressed) {
                    if (Config[GUI.ReturnConfigHighlighted(11)][0][1].equals("1")) {

                        Highlighted = GUI.ReturnConfigHighlighted(11);
                        AddConfig(ConfigNr);

                        // ConfigNr must advance between AddConfig and PressDoneConfig; otherwise
                        // the dialog would overwrite the highlighted step instead of filling the
                        // opened row.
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

                        GUI.SetConfigHighlighted(11, Highlighted);
                        GUI.updStatus(Config[0][4][27]);
                    } else {
                        GUI.ShowPopupWindow(false, "Higlighted configuration is not saved", "Adding aborted", "", "", "OK", "Hide", "Add failed", "", false);
                    }
                    GUI.ButtonAddPressed = false;
                }

                // Delete removes the highlighted step and shifts the later ones up, while a step
                // that is not valid is kept and a popup explains why. The table is marked as
                // edited in both cases.
                if (GUI.ButtonDelPressed) {
                    Highlighted = GUI.ReturnConfigHighlighted(11);
                    if (Config[GUI.ReturnConfigHighlighted(11)][0][1].equals("1")) {

                        DeleteConfig(ConfigNr);

                        GUI.SetNameConfig(Config, true, 0, false);
                        GUI.SetConfigHighlighted(11, Highlighted);
                    } else {
                        GUI.ShowPopupWindow(false, "Configuration is not saved", "Deletion aborted", "", "", "OK", "Hide", "Delete failed", "", false);
                    }
                    GUI.ButtonDelPressed = false;
                    Config[0][4][27] = "1"; //Status that loads edited
                    GUI.updStatus(Config[0][4][27]);
                }
                // The copy button alternates. With the clipboard empty it copies the highlighted
                // step, and with a valid step in the clipboard it pastes over the highlighted
                // step.
                if (ConfigCopy[0][0][1].equals("1")) {
                    if (GUI.ButtonCopyPressed) {

                        Highlighted = GUI.ReturnConfigHighlighted(11);
                        // PasteConfig overwrites the highlighted step and appends 1 to the pasted
                        // name, so pasting a step named Click produces Click1 and empties the
                        // clipboard.
                        PasteConfig(ConfigNr);

                        Config[0][4][27] = "1"; //Status that loads edited
                        GUI.SetNameConfig(Config, true, 0, false);

                        GUI.ButtonCopyPressed = false;
                        GUI.SetConfigHighlighted(11, Highlighted);

                        GUI.VisCopyButton11(1);
                        GUI.updStatus(Config[0][4][27]);
                    }
                } else {
                    if (GUI.ButtonCopyPressed) {

                        // When the copied step's status is not "1", the clipboard status is not
                        // "1" either, so the next press copies again instead of pasting.
                        CopyConfig(ConfigNr);
                        GUI.ButtonCopyPressed = false;

                        GUI.VisCopyButton11(2);
                    }
                }
                // Both button flags are cleared before waiting on the update popup. The first
                // button restarts through GUI.Restart, and the second continues editing.
                if (GUI.CheckUpdatePressed) {

                    try {
                        GUI.ShowPopupWindow(false, "Update succesfull!", "Device must be rebooted", "for update to take affect.", "", "Restart now", "Continue", "Info", "", false);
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
                // Shows the stored step count on every idle pass, after the 100 ms wait.
                GUI.SetInfoText("Configurations " + Config[0][0][0]);


                // While Autostart is set, the start flag is raised at the end of every idle pass.
                // The run branch clears Autostart after its run. If step 1 is not valid, the start
                // request is dropped at the next pass and raised again at its end.
                if (Autostart){
                    gi.StartRun = true;
                }




            }
        }

    }
    /**
     * Copies the dialog into step Cfg. Fields shared by every action are filled first. A switch on
     * the action number then runs, and inside most actions a second switch on the sub-action from
     * list 12 fills that action's own fields and sets [Cfg][0][1] to "1". Action numbers without a
     * case leave the status as it was. Some branches block while waiting for the user, and
     * exceptions not caught inside a branch reach the editor, which reports Saving configuration
     * failed.
     */
    public void PressDoneConfig(int Cfg) throws Exception 
    {
      String Mess; 
      boolean SearchablePattern = false;
      int secondact = 0;
            
      // The action number is looked up from list 11's highlighted text, and the switch below
      // repeats the same lookup, so the stored number and the branch taken come from the same
      // text.
      Config[Cfg][0][0] = Integer.toString(GUI.GetActionNum(GUI.ReturnActionHighligtedText(11))); //ActionNum
      Config[Cfg][0][2] = GUI.GetNameConfig(Config[Cfg][0][2], Config[Cfg][0][0]);
      Config[Cfg][0][3] = GUI.ReturnActionHighligtedText(11); //ActionName 
          
      // Blanks the variable-reference slots 11 to 15 and the value slots 5, 6, 27, 28 and 29
      // before any branch runs, so a step saved again with another action keeps none of its old
      // values. SetVariableStatus pairs 11 with 5, 12 with 6, 13 with 27, 14 with 28 and 15 with
      // 29, and in most modes it fills only one slot of each pair.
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
      // Any save through this method marks the whole table as edited, so closing afterwards
      // prompts to save.
      Config[0][4][27] = "1";
      Config[Cfg][1][7] = ""; //secondact
      // The error-handling choice is stored as its list index. Index 4 also stores the combo text
      // in [4][28], and CheckCompile looks up that text as the jump target whenever [4][29] is
      // "4".
      Config[Cfg][4][29] = Integer.toString(GUI.ReturnErrorHandlingHighligtedIndex());//ErrorHandling 
      if(GUI.ReturnErrorHandlingHighligtedIndex() == 4){Config[Cfg][4][28] = GUI.ReturnErrorComboHighlightedText(); }
      // The sub-action index from list 12 selects the inner case in most of the actions below.
      secondact = GUI.ReturnActionHighligtedIndex(12);
      // The list is updated with the step's name before the branch runs, so the name is shown even
      // if the branch throws.
      GUI.SetNameConfig(Config, false, Cfg, false);
      // The breakpoint checkbox is stored as "1" or "0" in [4][26].
      if(GUI.ReturnBreakPoint() == false){Config[Cfg][4][26] = "0";}else{Config[Cfg][4][26] = "1";}
      
      switch(GUI.GetActionNum(GUI.ReturnActionHighligtedText(11)))    
      {           
          case 0:                    
            // MousePressDone writes into row ConfigNr, not Cfg; every call from MainProgram passes
            // ConfigNr as Cfg, so both refer to the same row there. Section 2 receives the x:y
            // text in [2][0] and the six checkbox flags in [2][2].
            MousePressDone(2);                         
            Config[Cfg][0][1] = "1";
            Config[Cfg][2][11] = ""; //Numberof clicks 
            Config[Cfg][2][12] = ""; //Button                       
            // Throughout this method a variable-combo index of 0 counts as no selection, so only
            // indexes above 0 store a variable name.
            if(GUI.ReturnVariableComboHighlighted(11) > 0){Config[Cfg][2][11] = GUI.ReturnVariableComboHighlightedText(11); }
            if(GUI.ReturnVariableComboHighlighted(12) > 0){Config[Cfg][2][12] = GUI.ReturnVariableComboHighlightedText(12); }
            break;            
             
          case 1:             
            // Action 1 stores the sub-action number and name. Most of its sub-cases then set
            // [1][7] back to "0" after Config(Cfg) has filled it with the list-13 index.
            Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
            Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName                  
            Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact    
                      
            switch(secondact)
            {
                case 0:
                    Config[Cfg][1][7] = "0";
                    // With no variable chosen, the typed text is stored as a value in [2][5];
                    // otherwise the chosen variable's name goes to [2][11].
                    if(GUI.ReturnVariableComboHighlighted(11) <= 0){Config[Cfg][2][5] = GUI.ReturnVaribleInputText(11);}
                    else{Config[Cfg][2][11] = GUI.ReturnVariableComboHighlightedText(11);}
                    // The two input fields are stored unchanged in [2][0] and [2][1].
                    Config[Cfg][2][0] = GUI.GetInputText11("");
                    Config[Cfg][2][1] = GUI.GetInputText12("");
                    Config[Cfg][0][1] = "1"; //saved
                break;
                          
                case 1: 
                    // Config(Cfg) first copies every raw dialog field, and the SetVariableStatus
                    // calls after it replace the fields this sub-action uses. The order matters:
                    // calling Config(Cfg) last would overwrite the defaults and variable names
                    // again.
                    Config(Cfg);
                    Config[Cfg][1][7] = "0";
                    // Field 11 uses the mode held in GUI.Var11 rather than a fixed one. Pasted is
                    // the name a new variable receives when none is chosen or typed.
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Pasted", " ", false, false);
                    Config[Cfg][0][1] = "1"; //saved                          
                break;                    
                    
                case 2:
                    Config(Cfg);
                    // Here field 11 defaults to the value Text var and field 12 is a plain value.
                    // Fields 14 and 15 become new variables named FoundPos and NumFound unless the
                    // user picks or types other names.
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "", "Text var", false, false);
                    SetVariableStatus(Cfg, 0, 1, 12, 6, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "FoundPos", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "NumFound", "", false, false);
                                                        
                    // Replaces the six-character checkbox string written by Config(Cfg) with a
                    // single character for checkbox 11.
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][2] = "0";}else{Config[Cfg][2][2] = "1";}                    
      
                    Config[Cfg][0][1] = "1"; //saved                          
                                  
                    // The jump target in [3][0] comes from text field 13 when the list-13 index is
                    // 0 or 2, and from combo 13 when it is 1. Any other index keeps the text
                    // Config(Cfg) already copied there. The same three lines recur in many
                    // branches below.
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}                                  
                break;  

                case 3:
                    Config(Cfg);
                    Config[Cfg][1][7] = "0"; //Secondary action
                    // Both a default variable name and a default value, Text var, are passed;
                    // which one applies depends on the mode in GUI.Var11. Fields 12 and 14 default
                    // to 1, and field 15 becomes a new variable named DestVar.
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Text var", "Text var", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "1", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "1", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "DestVar", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 4:
                    Config(Cfg);
                    Config[Cfg][1][7] = "0"; //Secondary action
                    // Field 12 becomes a new variable named LenghtVar unless another name is
                    // chosen or typed.
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Text var", "Text var", false, false);
                    SetVariableStatus(Cfg, 0, 4, 12, 6, "LenghtVar", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 5:
                    Config(Cfg);
                    Config[Cfg][1][7] = "0"; //Secondary action
                    // Same fields and defaults as sub-action 3, so only the stored sub-action
                    // number tells the two apart.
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
                    // Field 13 defaults to -1 when left empty, and fields 12 and 14 are plain
                    // values without defaults.
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", "-1", false, false);
                    SetVariableStatus(Cfg, 0, 1, 14, 28, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "DestVar", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 7:
                    Config(Cfg);
                    Config[Cfg][1][7] = "0"; //Secondary action
                    // Field 11 defaults to Text, field 14 to 1, and field 15 names the result
                    // variable DestVar.
                    SetVariableStatus(Cfg, 0, GUI.Var11, 11, 5, "Text var", "Text", false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "1", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "DestVar", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                // Sub-actions 8, 9 and 10 share one field layout, so the sub-action number stored
                // in [1][1] is what tells them apart.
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
                    // Unlike most cases here, [1][7] is left as Config(Cfg) wrote it, because this
                    // sub-action also stores a jump target. The result variable is named
                    // Numletters by default.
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
                    // [1][7] is set before Config(Cfg), which then overwrites it with the list-13
                    // index. Field 11 names the variable that receives the clipboard text, From
                    // clipboard by default.
                    Config[Cfg][1][7] = "0"; //Secondary action
                    Config(Cfg);
                    SetVariableStatus(Cfg, 0, 4, 11, 5, "From clipboard", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 13:
                    // Field 11 names the variable whose content is used, To clipboard by default,
                    // and [1][7] keeps the list-13 index from Config(Cfg).
                    Config(Cfg);
                    SetVariableStatus(Cfg, 0, 4, 11, 5, "To clipboard", "", false, false);
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 14:
                    // This sub-action does not call Config(Cfg), so only the slots written here
                    // change. The input fields go to [2][4] and [2][1], fields 11 and 12 default
                    // to 0, field 13 to the home folder and field 14 to Filename, and field 15
                    // names the variable PDF Data.
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config[Cfg][2][13] = "";
                    Config[Cfg][2][4] = GUI.GetInputText11("");
                    Config[Cfg][2][1] = GUI.GetInputText12("");
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0", false, false);
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                    SetVariableStatus(Cfg, 0, 2, 14, 28, "", "Filename", false, false);
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "PDF Data", "", false, false);
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                    Config[Cfg][0][1] = "1"; //saved
                break;

                case 15:
                    // Same pattern as sub-action 14 without field 11: field 12 defaults to 0,
                    // field 13 to CRC text, and field 14 names the result variable CRC result.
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
                  
             // A sub-action without a case here writes nothing further and leaves the status as it
             // was.
             break; 
             
          case 2:
            // The status is set to "1" after the inner switch for every sub-action of this action,
            // including those without a case.
            Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
            Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName 
                    
            switch(secondact)               
            {
                case 0:
                     // The key typed into input field 11 is stored in [2][0], and a variable
                     // chosen for field 11 is stored as well. [1][1] and [1][2] are written a
                     // second time with the same values.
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
                     // All five fields are plain values, each storing either the chosen variable
                     // name or the typed text, without defaults.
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
                     // Sub-actions 2 to 4 take field 13 as an area: a chosen variable, typed text,
                     // or two corners picked with mPos and stored as x1'y1'x2'y2'0.
                     SetVariableStatus(Cfg, 0, 5, 13, 27, "", "", false, false);
                 break;

                 case 5:
                     Config[Cfg][1][7] = "0"; //Secondary action
                     // No Config(Cfg) call here, so only these three fields and [1][7] change;
                     // empty fields default to 10, 20 and 4.
                     SetVariableStatus(Cfg, 0, 2, 11, 5, "", "10", false, false);
                     SetVariableStatus(Cfg, 0, 2, 12, 6, "", "20", false, false);
                     SetVariableStatus(Cfg, 0, 2, 13, 27, "", "4", false, false);
                 break;
             }  
                 
            Config[Cfg][0][1] = "1"; //saved
         break;              
                 
            case 3:
               // Action 3 stores the condition from list 12 in [1][5] and [1][6] and the list-13
               // choice in [1][7] and [1][8]. It also records the first advanced input in [2][25]
               // and the pattern label coordinates in [4][10] before the sub-action switch.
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
                       // A click position is stored in section 3 through MousePressDone, so [3][0]
                       // holds x:y and [3][2] holds the six checkbox flags; the jump target below
                       // goes to section 4, not section 3.
                       MousePressDone(3); 
                       break;
                        
                   case 1:
                      // Sub-actions 1 and 2 take the key from input field 11 and sub-action 3 from
                      // combo 11, all stored in [3][0].
                      Config[Cfg][3][0] = GUI.GetInputText11("");  //keyboard key 
                      break;
                        
                   case 2:                   
                      Config[Cfg][3][0] = GUI.GetInputText11("");  //keyboard key
                      break;
                        
                   case 3:
                      Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(11);  //keyboard key
                      break; 
               }      
                    
               // Condition index 0 stores the jump target in [4][0], using the same list-13 rule
               // as elsewhere.
               if(GUI.ReturnConditionHighligtedIndex(12)== 0)
               {                      
                   Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                   Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                    
                   if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][4][0] = GUI.GetInputText13("");}else
                   if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][4][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                   if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][4][0] = GUI.GetInputText13("");}  
               }
                    
              // Checkbox 11 requests a variable for the found x position. With no text and no
              // combo choice, a new name is derived from xCordVar. Typed text is also passed
              // through ReturnNextAvailablePostName, and a combo choice is used as it is. Each new
              // name is appended to the names registry with value 0, and the GUI list is
              // refreshed.
              if(GUI.ReturnVaribleCheckbox(11) == true)
              { 
                  if(GUI.ReturnVaribleInputText(11).equals("") == true)
                  {  
                      if(GUI.ReturnVariableComboHighlighted(11) <= 0)
                      {
                         Config[Cfg][2][11] = Sort.ReturnNextAvailablePostName("xCordVar",Config[0][4][0]);
                         Config[0][4][0] = Config[0][4][0] + Config[Cfg][2][11]+":variable:";
                         Config[0][4][1] = Config[0][4][1] + ":variable:" + 0;
                         GUI.Variable111 = Config[0][4][0]; //XCord    
                      }
                      else
                      {                
                          Config[Cfg][2][11] = GUI.ReturnVariableComboHighlightedText(11);
                      }
                   }
                   else{
                         Config[Cfg][2][11] = Sort.ReturnNextAvailablePostName(GUI.ReturnVaribleInputText(11),Config[0][4][0]); 
                         Config[0][4][0] = Config[0][4][0] + Config[Cfg][2][11]+":variable:";
                         Config[0][4][1] = Config[0][4][1] + ":variable:0";
                         GUI.Variable111 = Config[0][4][0]; //XCord 
                   }
              }
              
              // The same three-way choice for the y position, based on checkbox 12 and the name
              // yCordVar.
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
              
              // Field 13 holds the fixture. Typed text is converted with ConvertFixtureRel into
              // [2][9], and a combo choice goes to [2][13]. Either one sets SearchablePattern,
              // which DefineSearchArea receives as its full-screen flag.
              if(GUI.ReturnVariableComboHighlighted(13) <= 0)
              { 
                  if(GUI.ReturnVaribleInputText(13).equals("") == false)
                  {
                      Config[Cfg][2][9] = Sort.ConvertFixtureRel(GUI.ReturnVaribleInputText(13));
                      SearchablePattern = true;
                   }
              }else{SearchablePattern = true; Config[Cfg][2][13] = GUI.ReturnVariableComboHighlightedText(13);}  
              
              // Pressing the second Done button on a step that is not valid yet shows that a
              // pattern is needed. The popup stays for 3 seconds and is removed after another 500
              // ms.
              if(GUI.InputTextDone12pressed == true && Config[Cfg][0][1].equals("0") == true)
              {
                  Config[Cfg][2][26] = GUI.ReturnAdvInputText(12);
                  GUI.ShowPopupWindow(false,"Pattern must be defined","to save configuration","","","OK","Hide","Info","",false);
                  GenFunc.WaitMil(3000);
              }
              
              GenFunc.WaitMil(500);
              GUI.disposePopupframe();
              
              try{
                  // The pattern is defined now unless the second Done button was pressed on a step
                  // that is already valid; in that case the stored pattern is kept. The first Done
                  // button therefore always redefines the pattern.
                  if(GUI.InputTextDone12pressed == false || Config[Cfg][0][1].equals("0") == true)
                  {
                          // [2][26] is parsed as an integer inside DefineSearchArea, so a
                          // non-numeric entry ends in the catch below and the step is not marked
                          // valid. Settings are hidden while the user picks the area and shown
                          // again on both the normal and the failure path.
                          Config[Cfg][2][26] = GUI.ReturnAdvInputText(12);
                          GUI.Settings(false);  
                          // With typed fixture text, the area comes from that text. With a combo
                          // fixture the text is empty and SearchablePattern is true, so the whole
                          // screen is used without prompts. With neither, the user places the
                          // mouse at two corners.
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
                       // Any failure while defining the pattern, including a bad [2][26] or an
                       // area too small for the image arrays, is shown as Screen defined to small
                       // and leaves the status unchanged.
                       GUI.Settings(true);
                       GUI.ShowPopupWindow(false,"Screen defined to small","","","","OK","Hide","Info","",false);
                       System.out.println( getException(e) + " " + e + " " + e.getMessage());
                   }
              break;    
              
              case 4:                 
                    // Action 4 stores the sub-action and condition and then fills one of two
                    // layouts. Sub-action 0 stores the terminating key from combo 11 in [2][0] and
                    // checkbox 15 in [2][2]. Sub-action 1 also sets a rate defaulting to 1000 and
                    // a result variable named ActualRt. Other sub-actions leave the status as it
                    // was.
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
                            // [2][11], [2][12] and [2][2] are blanked first; Config(Cfg) then
                            // refills [2][2] and the other raw fields before the key and the flag
                            // overwrite them.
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
                    
                            SetVariableStatus(Cfg, 0, 2,     11, 5, "", "1000", false, false);
                            Config[Cfg][2][0] = GUI.ReturnInputComboHighlightedText(11); //Key used to terminate            
                            SetVariableStatus(Cfg, 0, 4,     12,  6, "ActualRt", "", false, false);//ActionsperSec
                                  
                            // A single character for checkbox 15 replaces the six-character string
                            // from Config(Cfg).
                            if(GUI.ReturnCheckBox11(15) == false){Config[Cfg][2][2] = "0";}else{Config[Cfg][2][2] = "1";}
                    
                            Config[Cfg][0][1] = "1"; //saved
                            Config[Cfg][0][1] = "1"; //saved
                            break;
                     }   

                   break;
                    
               case 5: 
                   // Action 5 stores a file name and an area without calling Config(Cfg). Field 13
                   // defaults to the home folder and field 14 to 0. The name in field 11 falls
                   // back to SavedScreen.bmp when neither a name nor a variable is given.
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
                                                          
                   // With no area variable and no typed area, the user picks two corners through
                   // mPos, and the area is stored as x1'y1'x2'y2. Corners 100,700 and 900,50 give
                   // 100'700'900'50.
                   if(GUI.ReturnVariableComboHighlighted(12) <= 0)
                   {
                       if(Config[Cfg][2][6].equals(""))
                       {
                           MainMousePosition = mPos(false);
                           Config[Cfg][2][6] = Integer.toString(MainMousePosition[0]) + "'" + Integer.toString(MainMousePosition[1]) + "'" + Integer.toString(MainMousePosition[2]) + "'" + Integer.toString(MainMousePosition[3]);
                       }
                   }
                   else{Config[Cfg][2][12] = GUI.ReturnVariableComboHighlightedText(12);} 
                   
                   Config[Cfg][0][1] = "1"; //saved   
              break;
              
              case 6: 
                    // Action 6 stores the sub-action and condition and then fills one of seventeen
                    // field layouts. Each listed sub-action marks the step valid at its end,
                    // except sub-actions 9 and 10 when their delimiter is refused.
                    Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
                    Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName   
                    Config[Cfg][1][5] = Integer.toString(GUI.ReturnConditionHighligtedIndex(12)); //Condition
                    Config[Cfg][1][6] = GUI.ReturnConditionHighligtedText(12); //Condition
                     
                    switch(secondact)               
                    {
                        case 0:
                            // Sub-action 0 stores a jump target and keeps the list-13 choice in
                            // [1][7]; fields 11 and 12 are plain values.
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
                            
                            // Field 11 names the variable that receives the input argument,
                            // InputArg by default.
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
                              
                              // If any of fields 11, 12, 14 or 15 has typed text, the mouse prompt
                              // is skipped and the position array is set to 0, 100, 200, 0; these
                              // values only supply defaults for fields left empty. Otherwise the
                              // user picks two corners through mPos.
                              if(GUI.ReturnVaribleInputText(11).equals("") == false || GUI.ReturnVaribleInputText(12).equals("") == false || GUI.ReturnVaribleInputText(14).equals("") == false || GUI.ReturnVaribleInputText(15).equals("") == false)
                              {                                 
                                  MainMousePosition[0] = 0; 
                                  MainMousePosition[2] = 200;
                                  MainMousePosition[1] = 100;
                                  MainMousePosition[3] = 0;
                              }
                              else{ MainMousePosition = mPos(false); }
                          
                         // Defaults come from the corners in this order: field 11 from the left x,
                         // field 12 from the right x, field 14 from the lower y and field 15 from
                         // the upper y, each through ConvertCordRel with the y flag set for the
                         // last two. Because Rel is true, typed values are converted the same way.
                         // Field 13 names the fixture variable.
                         SetVariableStatus(Cfg, 0, 2, 11, 5, "", Sort.ConvertCordRel(Integer.toString(MainMousePosition[0]),false), true, false); //X
                         SetVariableStatus(Cfg, 0, 2, 12, 6, "", Sort.ConvertCordRel(Integer.toString(MainMousePosition[2]),false), true, false); //Y
                         SetVariableStatus(Cfg, 0, 4, 13, 27, "Fixture", "", false, false);
                         SetVariableStatus(Cfg, 0, 2, 14, 28, "", Sort.ConvertCordRel(Integer.toString(MainMousePosition[1]),true), true, true);
                         SetVariableStatus(Cfg, 0, 2, 15, 29, "", Sort.ConvertCordRel(Integer.toString(MainMousePosition[3]),true), true, true);
                          
                          Config[Cfg][0][1] = "1"; //saved 
                            Config[Cfg][2][10] = "";
                            // Checkbox 11 becomes the single character in [2][10].
                            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                         break;
                         
                         case 4:
                            Config(Cfg); 
                            Config[Cfg][1][7] = "0";
                            
                            // All five fields become variables, with default names for the four
                            // fixture bounds and for the fixture itself.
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
                            
                            // Fields 11 and 12 default to 0, and fields 13 and 14 both name a
                            // variable Fixture unless other names are given.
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
                            // If any of fields 11, 12, 14 or 15 has text or a combo choice, the
                            // four texts are joined into the fixture, each prefixed with 0 so that
                            // an empty field reads as 0; typing 10, 20, 30 and 40 gives
                            // 010'020'030'040. Otherwise, a checked box 12 draws the fixture on a
                            // camera or file image through mode 6, and an unchecked box picks two
                            // mouse corners through mode 5.
                            if(GUI.ReturnVaribleInputText(11).equals("") == false || GUI.ReturnVariableComboHighlighted(11) != 0 || GUI.ReturnVaribleInputText(12).equals("") == false || GUI.ReturnVariableComboHighlighted(12) != 0 ||  GUI.ReturnVaribleInputText(14).equals("") == false || GUI.ReturnVariableComboHighlighted(14) != 0 || GUI.ReturnVaribleInputText(15).equals("") == false || GUI.ReturnVariableComboHighlighted(15) != 0)
                            {
                                String Fixture = "0" + GUI.ReturnVaribleInputText(11) + "'" + "0" + GUI.ReturnVaribleInputText(12) + "'" + "0" + GUI.ReturnVaribleInputText(14)+ "'" + "0" + GUI.ReturnVaribleInputText(15);
                                Config[Cfg][2][5] = Fixture;
                            }
                            else if(GUI.ReturnCheckBox11(12) == true)  
                            {
                                SetVariableStatus(Cfg, 0, 6,11,5,"","",false,false);
                            }
                            else{SetVariableStatus(Cfg, 0, 5,11,5,"","",false,false);}
                            
                            // ConvFixture rewrites the stored fixture text, which is then split on
                            // apostrophes. At least four numeric parts are needed; otherwise the
                            // exception leaves this method and the save is reported as failed.
                            Config[Cfg][2][5] = AutoRunner.ConvFixture(Config[Cfg][2][5]);
                            String[] parts = (Config[Cfg][2][5]).split("'");
                             
                            //Absolute
                            SetVariableStatus(Cfg, 0, 2,11,5,"",Sort.ConvertCordRel(parts[0],false),true,false);//X
                            SetVariableStatus(Cfg, 0, 2,12,6,"",Sort.ConvertCordRel(parts[1],true),true,true); //Y
                            SetVariableStatus(Cfg, 0, 4,13,27,"Fixture","",false,false);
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
                            // Field 11 names the counter variable, Counter by default; field 12
                            // defaults to 0, and fields 14 and 15 to 1.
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
                            // [1][7] is stored from list 13 and then set to "0" a few statements
                            // later. Both value fields default to 0, and fields 14 and 15 name a
                            // variable SetValue.
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "0", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "0", false, false);
                            SetVariableStatus(Cfg, 0, 4, 14, 28, "SetValue", "", false, false);
                            SetVariableStatus(Cfg, 0, 4, 15, 29, "SetValue", "", false, false);
                            Config[Cfg][0][1] = "1"; //saved
                         break;
                   
                         case 9: {
                            // The delimiter typed into input field 11 is stored in [2][0]. The
                            // three strings below are refused with a popup, after which nothing
                            // else is written and the status stays as it was.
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
                                    // Fields 11, 12, 14 and 15 default to 0, and field 13 names
                                    // the result variable DelimiterVar.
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
                   
                         case 10: {
                            // Same delimiter check as sub-action 9. Here fields 11, 12, 14 and 15
                            // name result variables X1Var to X4Var, and field 13 names
                            // DelimiterVar.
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
                            // Field 11 is a value without a default, field 12 names the result
                            // variable DirectoryVar, and field 13 defaults to the home folder.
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
                            // Field 12 is written in mode 1, so the name Write memory is not used;
                            // only a chosen variable or the typed text is stored.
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
                            // Field 12 names the variable that receives the read value, Read
                            // memory by default, and fields 11, 13 and 14 default to 0.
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
                            // Checkbox 11 becomes [2][10]. Fields 12 and 13 default to the
                            // separator ; and the index list 1;2;3, and fields 14 and 15 name Csv
                            // Indexes and Csv result.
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
                            // Same as sub-action 14, except that field 14 defaults to data and
                            // field 15 names the variable Csv Var.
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
                            // Only this sub-action writes [1][5] again, with the same condition
                            // index that was already stored for this action.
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
                    // Action 7 stores the sub-action and condition and fills one of four layouts,
                    // each marking the step valid.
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
                      
                            // Sub-action 0 keeps both forms of fields 11 and 12: the chosen
                            // variable's name, if any, and the typed text.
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
                            // Fields 12 and 13 are values with empty defaults, field 14 names the
                            // variable NotifInpData, and checkbox 11 becomes [2][10].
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
                            // Fields 14 and 15 default to Do action and Continue w/o Action, and
                            // the list-13 choice is kept together with a jump target.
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

              case 8:
                    // Action 8 stores the sub-action and the list-13 choice, fills one of
                    // twenty-two layouts, and marks the step valid after the switch whichever
                    // sub-action was chosen.
                    Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
                    Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName
                    Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 
                    Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);

                    switch(secondact)
                    {
                        case 0:
                            // Sub-action 0 stores input field 12 in [2][1]. Field 11 defaults to
                            // 1, field 12 names the variable FileData, field 13 defaults to the
                            // home folder and field 14 to Filename.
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
                            // Sub-action 1 also stores input field 11 in [2][4], and field 12 is a
                            // value without a default.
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
                            // Several of the following sub-actions use field 13 for a folder that
                            // defaults to the home folder, and field 11 or 12 for a file name.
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
                            // Checkboxes 11 and 12 are combined into two characters in [2][2]; for
                            // example, the first checked and the second unchecked gives 10.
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
                            // Field 11 uses the mode in GUI.Var11 with Files as the default
                            // variable name, field 12 defaults to 1, and field 14 names the
                            // variable File.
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
                            // [2][10] is built inside a try. A checked box 11 also names a result
                            // variable File execution data, and the two boxes give 11, 10, 01 or
                            // 00.
                            Config[Cfg][2][10] = "";
                            if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                            if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                            if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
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
                            // Checkbox 11 becomes the single character in [2][10].
                            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                        break;

                        case 14:
                            Config[Cfg][1][7] = "0";
                            SetVariableStatus(Cfg, 0, 4, 13, 27, "Config directory", "", false, false);
                        break;

                        case 15:
                            Config[Cfg][1][7] = "0";
                            SetVariableStatus(Cfg, 0, 4, 11, 5, "Filename", "", false, false);
                            // Fields 11 and 13 name the variables Filename and Directory. Field 12
                            // defaults to Bitmap file .bmp:bmp, field 14 to File Dialog and field
                            // 15 to the home folder.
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
                            // Field 14 defaults to 256, and field 15 names the variable Encrypt
                            // key.
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", "256", false, false);
                            SetVariableStatus(Cfg, 0, 4, 15, 29, "Encrypt key", "", false, false);
                        break;

                        case 19:
                            Config[Cfg][1][7] = "0"; //Secondary action                           
                            // Default file names, the home folder for both folder fields and 123
                            // for field 15; checkbox 11 becomes [2][10].
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "filename.txt", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "encryptedFile.enc", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 15, 29, "", "123", false, false);
                            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = "0";}else{Config[Cfg][2][10] = "1";}
                        break;

                        case 20:
                            Config[Cfg][1][7] = "0"; //Secondary action                           
                            // Mirrors sub-action 19 with the input and output file names swapped.
                            SetVariableStatus(Cfg, 0, 2, 11, 5, "", "encryptedFile.enc", false, false);
                            SetVariableStatus(Cfg, 0, 2, 12, 6, "", "decryptedFile.txt", false, false);
                            SetVariableStatus(Cfg, 0, 2, 13, 27, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 14, 28, "", File.OSFSatHome(), false, false);
                            SetVariableStatus(Cfg, 0, 2, 15, 29, "", "123", false, false);
                            if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = "0";}else{Config[Cfg][2][10] = "1";}
                        break;

                        case 21:
                            Config[Cfg][1][7] = "0"; //Secondary action   
                            // Both fields name variables, DropDir and DropFilename by default.
                            SetVariableStatus(Cfg, 0, 4, 11, 5, "DropDir", "", false, false);
                            SetVariableStatus(Cfg, 0, 4, 12, 6, "DropFilename", "", false, false);
                        break;
                    }
                    Config[Cfg][0][1] = "1"; //saved  
                 break;
            
            case 9:
                    // Action 9 stores the sub-action and the list-13 choice. Each listed
                    // sub-action marks the step valid, while a sub-action without a case leaves
                    // the status unchanged.
                    Config[Cfg][1][1] = Integer.toString(secondact); //ActionNum 
                    Config[Cfg][1][2] = GUI.ReturnActionHighligtedText(12); //ActionName
                    Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //Secondary action 
                    Config[Cfg][1][8] = GUI.ReturnActionHighligtedText(13);
                    
            switch(secondact)               
            {
            case 0:                      
                // Field 11 uses the mode in GUI.Var11 and defaults to 9000, and field 13 names the
                // variable RecieveData.
                SetVariableStatus(Cfg, 0, GUI.Var11,11,5,"","9000",false,false);
                SetVariableStatus(Cfg, 0, 2,12,6,"","0",false,false);
                SetVariableStatus(Cfg, 0, 4,13,27,"RecieveData","",false,false);
                    
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
               
                Config[Cfg][0][1] = "1"; //saved                           
            break;
            
            case 1:                               
                // Defaults give the loopback address and port 9000 for fields 11 and 12.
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
                // Port 5000 and a result variable named PingResult are the defaults here.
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
                // The server defaults to the loopback address with port 21 and user and password
                // fields in one colon-separated string, and field 15 defaults to /.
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
                // Defaults are user:pass:from:to, NoAttachment, /, Hello and How are you.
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
                SetVariableStatus(Cfg, 0, 2,12,6,"","115200:8:NONE:1:NONE",false,false); //BaudRate:DataBit:Parity:StopBit:FlowControl
                SetVariableStatus(Cfg, 0, 2,14,28,"","/dev/ttyACM0",false,false);
                    
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
           
                Config[Cfg][0][1] = "1"; //saved
            break; 
            
            case 8: 
                // Field 11 defaults to 1.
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
                // Checkbox 11 becomes the single character in [2][10].
                Config[Cfg][2][10] = "";
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                Config[Cfg][0][1] = "1"; //saved
            break;        
            
            case 10:
                SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                // Field 12 names the variable SerialRecieved.
                SetVariableStatus(Cfg, 0, 4,12,6,"SerialRecieved","",false,false);
                
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
           
                Config[Cfg][0][1] = "1"; //saved
            break;
            
            case 11:
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                // Field 14 defaults to an address and a port joined by a colon, and field 15 to
                // doc.txt.
                SetVariableStatus(Cfg, 0, 2,14,28,"","127.0.0.1:9000",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","doc.txt",false,false);
        
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
           
                Config[Cfg][0][1] = "1"; //saved
            break;   
            
            case 12:
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false);
                // Here field 14 defaults to the port 9000 alone.
                SetVariableStatus(Cfg, 0, 2,14,28,"","9000",false,false);
                SetVariableStatus(Cfg, 0, 2,15,29,"","doc.txt",false,false);
                    
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
               
                Config[Cfg][0][1] = "1"; //saved                
            break;     
            
            case 13:
                SetVariableStatus(Cfg, 0, 2,11,5,"","",false,false);
                // Field 14 defaults to 0 and field 15 to Hello world.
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
                // Field 15 names the variable I2cRecieve.
                SetVariableStatus(Cfg, 0, 4,15,29,"I2cRecieve","",false,false);
                
                if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}  
               
                Config[Cfg][0][1] = "1"; //saved
            break;  
        }
            break;         
            
            case 10:
                 // Action 10 copies the raw dialog through Config(Cfg) and then names the
                 // variables that receive the queried values. Sub-action 6 has no case, so it
                 // keeps only the raw fields. The status is set after the switch for every
                 // sub-action.
                 Config(Cfg);
                 Config[Cfg][1][7] = Integer.toString(GUI.ReturnActionHighligtedIndex(13)); //secondact 

                 switch(secondact)
                 {
                     case 0:
                         // Field 11 uses the mode in GUI.Var11 with these default names, and field
                         // 12 names the second variable where one is needed.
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
                         // Field 12 defaults to 2.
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
                         // Defaults give a file name, a length of 1000 and the home-folder marker
                         // @home.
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

                 if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                 if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                 if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}

                 // Checkboxes 11, 12 and 13 become three characters in [2][10]; for example, the
                 // first and third checked gives 101.
                 Config[Cfg][2][10] = "";
                 if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                 if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                 if(GUI.ReturnCheckBox11(13) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}

                 Config[Cfg][0][1] = "1"; //saved
            break;
                     
            case 11: {
                // Action 11 refers to another configuration file: field 11 defaults to NewConfig
                // and field 13 to the home folder, and field 12 defaults to 0.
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
                
                // An unchecked box 11 makes field 15 a variable named From Config; a checked box
                // makes field 15 a value defaulting to 1. The flag character goes to [2][10].
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';SetVariableStatus(Cfg, 0, 4, 15, 29, "From Config", "", false, false);}
                else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1'; SetVariableStatus(Cfg, 0, 2, 15, 29, "", "1", false, false);}
                
                // When neither the file name nor the folder comes from a variable, the path is
                // folder + separator + name. A missing file prompts Yes or No, and Yes creates it
                // from ConfigEmpty. For an existing file, field 14 is filled from GetReturnArg
                // with 60. This wait only checks the two buttons.
                if(GUI.ReturnVariableComboHighlighted(11) == 0 && GUI.ReturnVariableComboHighlighted(13) == 0)
                {
                    Mess = Config[Cfg][2][27]+File.OSFS()+Config[Cfg][2][5]; 
        
                    boolean fex = File.ConfigExists(Mess);
                    if(fex == false)
                    {
                        GUI.ShowPopupWindow(false,"Configuration file does not exist","Create?","","","Yes","No","Message","",false);
                        while(GUI.PopupbuttonPressed == false && GUI.Popupbutton2Pressed == false) {GenFunc.WaitMil(100);}
                        if(GUI.PopupbuttonPressed){File.CreateFile(File.CorOS(Mess), ConfigEmpty); }
                    }else{SetVariableStatus(Cfg, 0, 2, 14, 28, "", File.GetReturnArg(File.CorOS(Mess),60), false, false);}                              
                }
                
                Config[Cfg][0][1] = "1"; //saved  
            break; 
            }
                    
        case 12:                    
            // Action 12 stores the sub-action, condition and list-13 choice, copies the raw dialog
            // and then fills one of eight layouts; the status is set after the switch for every
            // sub-action.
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
                    // Checkbox 12 chooses how an empty fixture in field 13 is defined: drawn on a
                    // camera or file image (mode 6) or picked with two mouse corners (mode 5).
                    if(GUI.ReturnCheckBox11(12) == true)
                    {SetVariableStatus(Cfg, 0, 6, 13, 27, "Fixture", "", false, false);}else{SetVariableStatus(Cfg, 0, 5, 13, 27, "Fixture", "", false, false);}
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "SysVar OCR", "", false, false);
                    // Field 14 defaults to ABC123, field 15 names the variable SysVar OCR, and
                    // checkboxes 11 and 12 become two characters in [2][10].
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
                    // Same as sub-action 0, except that field 14 names the variable Text OCR.
                    SetVariableStatus(Cfg, 0, 4, 14, 28, "Text OCR", "", false, false);
                    Config[Cfg][2][10] = "";
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                break;

                case 2:
                    // Both advanced inputs are kept. Fields 11 and 12 default to 200 and field 13
                    // to 50.
                    Config[Cfg][2][25] = GUI.ReturnAdvInputText(11);
                    Config[Cfg][2][26] = GUI.ReturnAdvInputText(12);
                    SetVariableStatus(Cfg, 0, 2, 11, 5, "", "200", false, false);
                    SetVariableStatus(Cfg, 0, 2, 12, 6, "", "200", false, false);
                    SetVariableStatus(Cfg, 0, 2, 13, 27, "", "50", false, false);
                    // Condition index 0 or 1 names the result Edge XCord, and an index of 2 or
                    // more names it Edge YCord.
                    if(GUI.ReturnConditionHighligtedIndex(12) <= 1){SetVariableStatus(Cfg, 0, 4, 14, 28, "Edge XCord", "", false, false);}
                    if(GUI.ReturnConditionHighligtedIndex(12) >= 2){SetVariableStatus(Cfg, 0, 4, 14, 28, "Edge YCord", "", false, false);}
                    SetVariableStatus(Cfg, 0, 4, 15, 29, "Edges found", "", false, false);
                    if(GUI.ReturnActionHighligtedIndex(13) == 0){Config[Cfg][3][0] = GUI.GetInputText13("");}else
                    if(GUI.ReturnActionHighligtedIndex(13) == 1){Config[Cfg][3][0] = GUI.ReturnInputComboHighlightedText(13);}else 
                    if(GUI.ReturnActionHighligtedIndex(13) == 2){Config[Cfg][3][0] = GUI.GetInputText13("");}
                    Config[Cfg][2][10] = "";
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';}
                    // Here a checked box 12 selects mode 7, which draws the fixture on the image
                    // produced by vA.Combine in DefineEdge, instead of mode 6.
                    if(GUI.ReturnCheckBox11(12) == true)
                    {SetVariableStatus(Cfg, 0, 7, 11, 5, "Fixture", "", false, false);}else{SetVariableStatus(Cfg, 0, 5, 11, 5, "Fixture", "", false, false);}
                break;

                case 3:
                    Config[Cfg][1][7] = "0";
                    if(GUI.ReturnCheckBox11(12) == true)
                    {SetVariableStatus(Cfg, 0, 6, 11, 5, "Fixture", "", false, false);}else{SetVariableStatus(Cfg, 0, 5, 11, 5, "Fixture", "", false, false);}
                    // Field 12 names the variable Colour Intensity.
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
                    // Threshold variables follow the same condition rule as the edge variables in
                    // sub-action 2.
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
                    // Field 13 names the variable ChangeVar.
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
                    // Fields 14 and 15 default to 10, and field 13 names SysVar InitIntensity.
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
                    // Field 11 names the variable Calibration Var.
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
            
        case 13:    
            // Action 13 stores the sub-action, condition and list-13 choice and copies the raw
            // dialog. Sub-actions 2, 3 and 9 keep the list-13 choice for a jump, while the others
            // reset [1][7] to "0".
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
                    // Field 11 defaults to 1 and field 12 to TRUE.
                    SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                    SetVariableStatus(Cfg, 0, 2,12,6,"","TRUE",false,false);
                break;
                        
                case 1:                               
                    Config[Cfg][1][7] = "0"; 
                    SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);                
                break;
              
                case 2:
                    SetVariableStatus(Cfg, 0, 2,11,5,"","1",false,false);
                    // Field 13 names the variable Relay Status.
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
                    // Field 12 defaults to 100.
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
                    // Fields 11, 12, 14 and 15 are values without defaults, and field 13 names
                    // BashReturn.
                    SetVariableStatus(Cfg, 0, 4,13,27,"BashReturn","",false,false); 
                    SetVariableStatus(Cfg, 0, 2,14,28,"","",false,false); 
                    SetVariableStatus(Cfg, 0, 2,15,29,"","",false,false);
                break;                  
            } 
                    
            Config[Cfg][0][1] = "1"; //saved
        break;  
        
        case 14:                    
        // Action 14 stores the sub-action, condition and list-13 choice. Each listed sub-action
        // resets [1][7] to "0" and writes two checkbox characters into [2][10].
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
                // Defaults are an area of four colon-separated numbers, the file Cam.jpg and the
                // home folder.
                SetVariableStatus(Cfg, 0, 2,11,5,"","100:100:100:100",false,false);     
                SetVariableStatus(Cfg, 0, 2,12,6,"","Cam.jpg",false,false);  
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false); 
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;
                
            case 1:
                Config[Cfg][2][10] = "";
                Config[Cfg][1][7] = "0"; //Secondary action  
                // Defaults are 1000, Video.h264 and the home folder.
                SetVariableStatus(Cfg, 0, 2,11,5,"","1000",false,false);     
                SetVariableStatus(Cfg, 0, 2,12,6,"","Video.h264",false,false);  
                SetVariableStatus(Cfg, 0, 2,13,27,"",File.OSFSatHome(),false,false); 
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;
                
            case 2:    
                Config[Cfg][2][10] = "";
                Config[Cfg][1][7] = "0"; //Secondary action  
                // Fields 11 and 12 default to 640 and 440, the same size as the Start.bmp created
                // at startup; fields 13 to 15 default to 12000, 0 and 1000.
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
                // Defaults are 640, 440 and 30.
                SetVariableStatus(Cfg, 0, 2,11,5,"","640",false,false);     
                SetVariableStatus(Cfg, 0, 2,12,6,"","440",false,false);  
                SetVariableStatus(Cfg, 0, 2,13,27,"","30",false,false); 
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;
        }          
        
        Config[Cfg][0][1] = "1"; //saved
        break;       
        
        case 15:
             // Action 15 stores the sub-action, condition and list-13 choice and fills one of
             // twenty-one layouts. Most of them put the index of input combo 11 into [2][0], and
             // the status is set after the switch.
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
                    // Mode 9 keeps both the chosen variable and the typed text for the four
                    // operands, and field 13 names the result MathVar.
                    SetVariableStatus(Cfg, 0, 9, 11, 5, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 9, 12, 6, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 4, 13, 27, "MathVar", " ", false, false);
                    SetVariableStatus(Cfg, 0, 9, 14, 28, "", "", false, false);
                    SetVariableStatus(Cfg, 0, 9, 15, 29, "", "", false, false);
                    GUI.Variable111 = Config[0][4][0];
                    Config[Cfg][2][0] = Integer.toString(GUI.ReturnInputComboHighlighted(11));
                break;

                case 1:
                    Config[Cfg][2][11] = "";
                    Config[Cfg][2][12] = "";
                    Config(Cfg);
                    // [1][5] is forced to "0" after Config(Cfg) copied the condition, and checkbox
                    // 11 becomes [2][10].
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
                    // Fields 11 and 13 name the variables In range and Inrange stat, and fields
                    // 12, 14 and 15 default to 100, 10 and 10.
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
                    // Field 13 defaults to 3.14159265359, and field 14 names Rounded Var.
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
                    // The operands are plain values, and field 13 names LogicVar.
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
                    // Field 11 defaults to 8 and field 12 to 0, and field 13 names Binary.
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
                    // Field 13 defaults to nine zeros, and field 14 names Binary.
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
                    // Four decimal defaults and a result variable named ConvQtoE.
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
                    // Defaults of 8 and 255, with a result named BinaryBitResult.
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
                    // Fields 11, 12, 14 and 15 have empty defaults, and field 13 names LowestVal.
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
                    // The same layout with the result named HighestVal.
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
                    // Defaults of 270, 180, 3 and 4, with the result named Degree.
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
                    // Defaults of 0, 0, 100 and 100, with the result named AngleDist.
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
                    // Two zero defaults and a result named DirAngle.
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
                    // Two four-part colon lists and one two-part list as defaults; checkbox 11
                    // becomes [2][10], and field 14 names Result.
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
                    // A four-part list and 20 as defaults, with the result named Vector.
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
                    // Two four-part lists as defaults, with the result named ResultCords.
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
                    // Three four-part lists as defaults; field 14 names Result and field 15 names
                    // Intersect point.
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
                    // A four-part list and 180 as defaults, with the result named RotVector.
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
                    // Checkbox 11 picks which of two numeric defaults field 11 gets and adds its
                    // flag to [2][10]. Field 14 names DateAndTime, and fields 12 and 15 default to
                    // 1 and 0.
                    if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';SetVariableStatus(Cfg, 0, 2, 11, 5, "", "44706364702.7546", false, false);}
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
        
        case 16:
        // Action 16 stores the sub-action, condition and list-13 choice and fills one of ten
        // layouts, each with a jump target; the status is set after the switch.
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
                // Defaults are Worksheet1, the home folder and Filename.xlsx.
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
                // Fields 11 and 12 default to 1, and field 15 is a plain value without a default.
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
                // Sub-actions 2, 3 and 4 share this layout; field 15 names Data, and checkbox 11
                // becomes [2][10].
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
                // Defaults are the credentials user:pass, a colon-separated column list whose
                // entries pair two words with a comma, a JDBC URL and TableName.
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
                // Here the column list holds names only, and field 15 defaults to matching values
                // separated by colons.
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
                // Field 15 names the variable SQLQuery.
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
                // Field 12 defaults to 1.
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
                // Defaults are Api key and an example URL, and field 14 names Api result.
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
        
        case 17: //Image handling       
        // Stores the sub-action, condition and list-13 choice. Most layouts below reset [1][7] to
        // "0", and the status is set after the switch.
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
                // Defaults are 640, 440, the home folder, Filename.bmp and 16777215, and checkbox
                // 11 becomes [2][10].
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
                // Field 11 is an area of four colon-separated numbers, and checkboxes 11 to 13
                // become three characters in [2][10].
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
                // Field 15 names the variable PixelColour.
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
                // Fields 11, 12 and 14 name the variables RedColour, BlueColour and GreenColour.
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
                // Three zero defaults and a result named Colour.
                SetVariableStatus(Cfg, 0, 4,15,29,"Colour","",false,false);
            break;

            case 5:
                Config[Cfg][2][10] = "";
                Config[Cfg][2][11] = "";
                Config[Cfg][2][12] = "";
                Config(Cfg);
                Config[Cfg][1][7] = "0";
                // Mode 10 with para 5 lets the user define field 11 on the preview, where it is
                // stored as xHigh:yHigh:0:0; choosing Default keeps 100:100:0:0. Field 12 defaults
                // to Arial:Plain:8:0.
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
                // Mode 10 with para 0 stores the area as x1'y1'x2'y2 when it is defined on the
                // preview, and five checkboxes become [2][10].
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
                // Same as sub-action 6, with para 7 passed to the viewer.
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
                // Para 8 and a default area of 100:100:200:200, with three checkboxes.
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
                // Field 12 defaults to FilenameImage.bmp and field 15 to the home folder, with
                // four checkboxes.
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
                // Field 13 names Rectangle, fields 14 and 15 default to 0:0:0:0, and a jump target
                // is stored.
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
                // Mode 8 ignores its default value: an empty field 11 is drawn on an image through
                // DefineEdge, and typed text is stored as it is. This sub-action does not call
                // Config(Cfg).
                SetVariableStatus(Cfg, 0, 8,11,5,"","0'0'100'100",false,false);
                SetVariableStatus(Cfg, 0, 4,13,27,"Fixture","",false,false);
                Config[Cfg][2][10] = "";
                if(GUI.ReturnCheckBox11(11) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
                if(GUI.ReturnCheckBox11(12) == false){Config[Cfg][2][10] = Config[Cfg][2][10] + '0';}else{Config[Cfg][2][10] = Config[Cfg][2][10] + '1';} 
            break;

            case 12:
                Config[Cfg][1][7] = "0";
                // Defaults are filename.bmp, Extracted.bmp and @home for both folders, and field
                // 15 uses mode 8 as in sub-action 11.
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
                // Two four-part area defaults, the home folder, Filename.bmp and 0, with five
                // checkboxes.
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
                // The same layout, mode and para as sub-action 6.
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

        // Sub-action 0 uses the defaults 0 and 2:0.1 with the home folder and Filename.bmp, and
        // field 15 names Training data.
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
        // Sub-action 1 names field 11 Prediction and shares the field 15 name Training data with
        // sub-action 0.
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
        // The status is set for every sub-action, including values other than 0 and 1, which store
        // only the common fields.
        Config[Cfg][0][1] = "1"; //saved
        break;

        default:
        break;
      }

      // Both Done flags are cleared here so the editor branch does not save the same press again;
      // action 3 reads the second flag before this point.
      GUI.InputTextDone11pressed = false;
      GUI.InputTextDone12pressed = false;
    }
	/**
	 * Copies every raw dialog value into step Cfg: the list-12 and list-13 indexes and texts, the
	 * three input texts, six checkbox flags, the input-combo index and the five variable texts.
	 * Callers then overwrite the slots their action uses, so any slot not overwritten keeps the
	 * raw dialog value.
	 */
	public void Config(int Cfg){
		// [1][1] and [1][2] get the list-12 choice, [1][5] and [1][6] the condition, and [1][7]
		// and [1][8] the list-13 choice.
		Config[Cfg][1][1]=Integer.toString(GUI.ReturnActionHighligtedIndex(12));
		Config[Cfg][1][2]=GUI.ReturnActionHighligtedText(12);
	
		Config[Cfg][1][5]=Integer.toString(GUI.ReturnConditionHighligtedIndex(12));
		Config[Cfg][1][6]=GUI.ReturnConditionHighligtedText(12);
	
		Config[Cfg][1][7]=Integer.toString(GUI.ReturnActionHighligtedIndex(13));
		Config[Cfg][1][8]=GUI.ReturnActionHighligtedText(13);

	
		Config[Cfg][2][0]=GUI.GetInputText11("");
	
		Config[Cfg][2][1]=GUI.GetInputText12("");
		
		// One character per checkbox 11..16 in that order, so the position in the string is the
		// checkbox number.
		Config[Cfg][2][2]="";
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
	
		// The index of input combo 11 goes to [2][3].
		Config[Cfg][2][3]=Integer.toString(GUI.ReturnInputComboHighlighted(11));
	
		// The five variable texts go to the value slots paired with references 11 to 15.
		Config[Cfg][2][5]=GUI.ReturnVaribleInputText(11);
		Config[Cfg][2][6]=GUI.ReturnVaribleInputText(12);
		Config[Cfg][2][27]=GUI.ReturnVaribleInputText(13);
		Config[Cfg][2][28]=GUI.ReturnVaribleInputText(14);
		Config[Cfg][2][29]=GUI.ReturnVaribleInputText(15);
	
		// Text field 13 is stored twice, as the jump target in [3][0] and again in [4][0].
		Config[Cfg][3][0]=GUI.GetInputText13("");
    
		Config[Cfg][4][0]=GUI.GetInputText13("");
	}
	
	
	/**
	 * Prints the text after the word Error to standard output.
	 */
	public void err(String x){
		System.out.println("Error "+x);
	}
	/**
	 * Joins the stack frames, each preceded by a space, by indexing until the array runs out and
	 * then returning from the catch. Two frames a and b give " a b", and an empty trace gives an
	 * empty string.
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
	 * Writes the runner's log entries from index 0 up to the first null and sets each written
	 * entry to null, so the array starts empty for the next run. If a write throws, a popup
	 * appears and this method waits until it is no longer visible; the entries from that point on
	 * stay in the array.
	 */
	public void WriteRunningLog(){
		try{for(int i=0;Runners.RunningLog[i]!=null;i++){
			File.Runninglog(Runners.RunningLog[i]);
			Runners.RunningLog[i]=null;
		}}catch(Exception e){
			GUI.ShowPopupWindow(false,"Could not write to Running log","Error",e.getMessage(),"","OK","Hide","","",false);
			while(GUI.PopupVisible()){
				GenFunc.WaitMil(100);
			};
		}
	}
	
	/**
	 * Stores one dialog field into step Cfg in one of ten modes. VarNum is both the field's widget
	 * number and the slot for a variable name, and VarNumText is the slot for a literal value. In
	 * every mode, a variable chosen in the field's combo (index above 0) wins, and its name goes
	 * to [2][VarNum]. Otherwise the mode decides between plain text, a default, a new variable or
	 * user-picked coordinates. para is only read by mode 10, Rel and xy only by mode 2, and other
	 * mode numbers store nothing.
	 */
	public void SetVariableStatus(int Cfg,int para,int VarCfg,int VarNum,int VarNumText,String DefaultVarName,String DefaultInputVarVal,boolean Rel,boolean xy) {
		if (VarCfg==1) { //Normal usage of real values only
			// The value slot is blanked first, so after a combo choice only the reference slot is
			// filled; empty text is stored as an empty value.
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
				Config[Cfg][2][VarNum]=Sort.ReturnNextAvailablePostName(DefaultVarName,Config[0][4][0]);
				Config[0][4][0]+= Config[Cfg][2][VarNum]+":variable:";
				Config[0][4][1]+= ":variable:"+"0";
				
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
			}else { //Get cordinates from mouse
				
				MainMousePosition=mPos(false);
				Config[Cfg][2][VarNumText]=Integer.toString(MainMousePosition[0])+"'"+Integer.toString(MainMousePosition[1])+"'"+Integer.toString(MainMousePosition[2])+"'"+Integer.toString(MainMousePosition[3])+"'0";
			}
		}else if (VarCfg==6){ //Not Than cordinates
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
					FC=DefineFixture(!GUI.PopupbuttonPressed,Path); //choose a file unless the cam was triggered
				}catch(Exception e){System.out.println("Failed");}
				Config[Cfg][2][VarNumText]=Integer.toString(FC.xLow)+"'"+Integer.toString(FC.yLow)+"'"+Integer.toString(FC.xHigh)+"'"+Integer.toString(FC.yHigh);
			}
			else
				Config[Cfg][2][VarNumText]=GUI.ReturnVaribleInputText(VarNum);
		}else if (VarCfg==7){ //Not Than cordinates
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
			else
				Config[Cfg][2][VarNumText]=GUI.ReturnVaribleInputText(VarNum);
		}else if (VarCfg == 8) { //Than edges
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
			Config[Cfg][2][VarNumText]=GUI.ReturnVaribleInputText(VarNum);
		}else if (VarCfg==10){ //Manual fixture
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
						if(para==5){
							Config[Cfg][2][VarNumText]=Integer.toString(FC.xHigh)+":"+Integer.toString(FC.yHigh)+":0:0";
						}else{
							Config[Cfg][2][VarNumText]=Integer.toString(FC.xLow)+"'"+Integer.toString(FC.yLow)+"'"+Integer.toString(FC.xHigh)+"'"+Integer.toString(FC.yHigh);	
						}
					}else{
						GUI.PopupbuttonPressed=false;
						Config[Cfg][2][VarNumText]=DefaultInputVarVal;
					}
				}catch(Exception e){System.out.println("Failed");}
			}else //Than single edge
				Config[Cfg][2][VarNumText]=GUI.ReturnVaribleInputText(VarNum);
		}
	}
    /**
     * Fills step Cfg from plain strings instead of the dialog. Action 0 stores x:y and the
     * checkbox string, 1 a script text, 2 a key, and 3 a fixed image-search layout; these four
     * mark the step valid, while any other action only gets its number and name. Afterwards
     * ConfigNr, not Cfg, is advanced and the new row is marked "0", so with ConfigNr 4, row 5
     * becomes an unsaved step.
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
            // The coordinates are joined with a colon, so 120 and 45 give 120:45.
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
            // Action 3 gets fixed sub-action, condition and list-13 values with their texts, and
            // the jump target 0:0.
            Config[Cfg][1][1] = "0"; //decide if stop action is set
            Config[Cfg][1][2] = "Press mouse at pos"; // what action to be done
            Config[Cfg][1][5] = "1"; // what action to be done
            Config[Cfg][1][6] = "Wait until found"; // what action to be done
            Config[Cfg][1][7] = "0"; //decide if stop action is set
            Config[Cfg][1][8] = "Wait Time"; // what action to be done
            Config[Cfg][3][0] = "0:0";  //variable2 goto control to move to if action done
            Config[Cfg][3][2] = "11000";
            
            Config[Cfg][2][11] =  "";  // only one mouse possitions remember from Gui                         
            Config[Cfg][2][12] =  "";  // only one mouse possitions remember from Gui  
            Config[Cfg][0][1] = "1";
            
        }
            
        ConfigNr++;
                        
        GUI.SetNameConfig(Config,true,0,false);
        
        Config[ConfigNr][0][1] =  "0"; // activate config not visible unless edit
    }
        
    /**
     * Checks steps 0 through the stored count for jumps whose targets cannot be found and for
     * malformed variable tags. Each jump warning shows a popup and waits for a key or the first
     * button before the check continues. Null fields that are checked are replaced by empty
     * strings in the passed table, so calling this changes that table. Any exception ends the
     * check with a Check failed popup, and the result is true in every case.
     */
    public boolean CheckCompile(String[][][] Config) throws Exception
    {
        try
        {
            for (int i = 0;Integer.parseInt(Config[0][0][0]) >= i;i++)
            {
                if (Config[i][0][0] == null){ Config[i][0][0] = ""; }
                
                // check if action is call function but cannot be found
                if (Config[i][0][0].equals("4") && Sort.GetPositionOfGotoValue(Config,i,2) == -1 && !Config[i][0][2].equals("") ) 
                {
                    GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","is missing goto connections.","'"+Config[i][2][0]+"' cannot be found!","","OK","Hide","Config check warning","",false);                     
                    while(!GUI.KeyTyped && !GUI.PopupbuttonPressed ){ GenFunc.WaitMil(100); }  
                }
                               
                // check if Action goto is call function but cannot be found
                if (Config[i][1][7] == null){ Config[i][1][7] = ""; }
                
                // [1][7] equal to "1" means the list-13 choice jumps, so the target in [3][0] is
                // looked up in the same way.
                if (Config[i][1][7].equals("1") && Sort.GetPositionOfGotoValue(Config,i,3) == -1  && !Config[i][0][2].equals("")  ) 
                {
                    GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","is missing Action goto connections. ","'"+Config[i][3][0]+"' cannot be found!","","OK","Hide","Config check warning","",false);                     
                    while(!GUI.KeyTyped && !GUI.PopupbuttonPressed ){ GenFunc.WaitMil(100); }    
                }                              
                                
                // check if Error action is call function but cannot be found
                if (Config[i][4][29] == null){ Config[i][4][29] = ""; }
                
                // Error handling 4 jumps to the target in [4][28], which PressDoneConfig stores
                // for that choice.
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
     * Scans Text for <v...v> tags and then for <r...r> tags, showing a warning popup for each
     * problem without waiting for it. Each tag found is replaced in the local copy, so the scan
     * moves on to the next one. An exception in either scan only prints its message.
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
                // Each pass only uses the first <v and the first v>. A second <v before that v>
                // moves the start to the inner tag, so a nested tag is handled before the outer
                // one.
                Index1 = Text.indexOf("<v",0);
                Index2 = Text.indexOf("v>",0);
                
                if (Index1 > -1 && Index2 > -1)
                {
                    Index3 = Text.indexOf(".",Index1);                    
                   
                    Index4 = Text.indexOf("<v",Index1+1);
                    
                    // nested start tag before the end tag: use the inner one
                    if (Index4 > Index1 && Index4 < Index2){  Index1 = Index4;} 
                                       
                    // A dot inside the tag ends the name, so <vlist.2v> looks up list, while
                    // <vcountv> looks up count.
                    if (Index3 > Index1 && Index3 < Index2 )
                    { Variable1 = Text.substring(Index1+2,Index3); } // check that no Index3 located outside
                    else
                    { Variable1 = Text.substring(Index1+2,Index2); }
                                        
                    Ind = Sort.GetPositionOfVarValue(Variable1,Config[0][4][0]);
                    
                    System.out.println();
                    
                    // A position of 0 from GetPositionOfVarValue is treated as not found.
                    if (Ind == 0) { GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","Variable ","'"+Variable1+"' cannot be found!","","OK","Hide","Config check warning","",false); }
                    // VariableVal still holds the value produced for the previous tag here, so
                    // this compares that earlier replacement with the current tag.
                    if (VariableVal.equals("<v"+Variable1+"v>")) { GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","Variable ","'"+Variable1+"' is recursive!","","OK","Hide","Config check warning","",false); }
                    
                    VariableVal = Var.GetIndex(Text,VariableVal,Index1,Index2,Index3);
                    // The tag is replaced with the value from Var.GetIndex, so a value that itself
                    // contains tags is scanned on the next pass.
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
                // Range tags follow the same first-match rule; the search for an inner <r starts
                // two characters after the start tag.
                Index1 = Text.indexOf("<r",0);
                Index2 = Text.indexOf("r>",0);
                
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
                    
                    // If r> comes before <r, the scan stops. For "r> <r1:2r>", the start is at 3
                    // and the end at 0, so nothing is checked.
                    if (Index2 > Index1) 
                    {
                      String[] parts = Variable1.split(":");
                            
                        // The content must split into exactly two parts on a colon: 1:5 passes,
                        // while 1 or 1:2:3 produces a warning. The tag is removed from the text
                        // either way.
                        if (parts.length != 2 ) {   GUI.ShowPopupWindow(false,"Config function '"+ Config[i][0][2]+"'","Format error <rX:Yr> is",Variable1,"","OK","Hide","Config check warning","",false); } // if error warn
                        
                        VariableVal ="";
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
     * Returns a screen area as left x, lower y, right x, upper y. When fullscreen is true, or when
     * Use FullScreen is pressed at either prompt, the whole display is returned; for a 1920 by
     * 1080 display that is {0, 1080, 1920, 0}. Otherwise the user places the mouse at the
     * lower-left and then the upper-right corner, pressing a key each time, until the corners pass
     * the checks. A result popup is shown and closed before returning.
     */
    public int [] mPos(boolean fullscreen)
    {
        boolean ok= fullscreen;
        
        // Setting the button flag to the argument makes a true call go straight to the full-screen
        // branch without any prompt.
        GUI.PopupbuttonPressed =fullscreen;
        
        int mouser[] = new int[4];
        while (!ok) 
        {          
            GUI.KeyTyped = false;
            //show place mouse
            GUI.ShowPopupWindow(false,"Place mouse lower left screen to scan ","and press any key","","Using fullscreen will make search slower","Use FullScreen","Hide","Define Search window","",false);
            // Each corner is read once a key has been typed, using the pointer position at that
            // moment.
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
                // The right corner must not be left of the first one, and the lower y must not be
                // smaller than the upper y; negative coordinates and equal x or equal y are also
                // refused. For example, 100,700 then 900,50 passes, while 900,50 then 100,700
                // fails the order check and asks again.
                if (mouser[2]-mouser[0] >=0 && mouser[1]-mouser[3] >=0)
                {
                    
                    if (mouser[0] >=0 && mouser[3] >=0 && mouser[2] >=0  && mouser[1] >=0)                                         
                    {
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
            // The display-mode size gives the area, with y running from the bottom edge at height
            // to the top at 0, the same order as for picked corners.
            double ScreenWidth = gd.getDisplayMode().getWidth();
            double ScreenHeight = gd.getDisplayMode().getHeight();
            int width = (int)ScreenWidth;
            int height  = (int)ScreenHeight;
            mouser[0] = 0; mouser[1] =height; mouser[2] = width; mouser[3] = 0;    
            
        }
        
        GUI.ShowPopupWindow(false,"Screen defined ok, coordinates ","x1:"+mouser[0]+"x2:"+mouser[1]+" y1:"+mouser[2]+"y2:"+mouser[3]+" ","","","Hide","Hide","Define Search window","",false);           
              
        GenFunc.WaitMil(300);
                   
        // The popup is closed 300 ms after the result is shown, and the method waits another 100
        // ms before returning.
        GUI.disposePopupframe();
        GenFunc.WaitMil(100);
        
        return mouser;        
        
    }
         
    /**
     * Waits for a key press or the CANCEL button. A key stores the pointer position in [0] and [1]
     * and closes the popup. Cancel returns all zeros and leaves the popup open. [2] and [3] are 0
     * in both cases.
     */
    public int [] MousePos()
    {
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
        // x and y are read with two separate pointer queries.
        int[] mouse = new int[2]; mouse[0] = MouseInfo.getPointerInfo().getLocation().x; mouse[1] = MouseInfo.getPointerInfo().getLocation().y;
        return mouse;
    }
    
    /**
     * Stores the typed coordinates and six checkbox flags into the given Section of slot ConfigNr.
     * Input that is not a number is replaced with "0".
     */
    public void MousePressDone(int Section)
    {       
         
        // Both input fields must parse as integers. Only the field that failed is reset to 0,
        // together with the field after it: with x 120 and y abc only y becomes 0, while with x
        // abc both become 0.
        FirstCoordinateParsed=false;
        try 
        { 
            Integer.parseInt(GUI.GetInputText11(""));
            // This is set only when the first field parsed, so the catch below resets only the
            // second field.
            FirstCoordinateParsed=true;
            Integer.parseInt(GUI.GetInputText12(""));            
        } 
        catch (NumberFormatException e) 
        {    
            //Auto set value to zero if nothing set till now
            if (!FirstCoordinateParsed) { GUI.SetInputText11("0");  }
            GUI.SetInputText12("0");
        
            
            GUI.ShowPopupWindow(false,"The coordinates must be a number","Auto set to 0","Please try again","felkod "+e.getMessage(),"","Hide","Error","",false);                 
        }
        //find out relative coords  x1 - x2 = rel*100%....
        Config[ConfigNr][Section][0]=  Sort.ConvertCordRel(GUI.GetInputText11(""),false)+":"+Sort.ConvertCordRel(GUI.GetInputText12(""),true);
        Config[ConfigNr][Section][2]=  ""; // mouse checkbox flags
        
        if (GUI.ReturnCheckBox11(11)) {Config[ConfigNr][Section][2] +="1"; } else {Config[ConfigNr][Section][2] +="0"; }       
        if (GUI.ReturnCheckBox11(12)) {Config[ConfigNr][Section][2] +="1"; } else {Config[ConfigNr][Section][2] +="0"; }       
        if (GUI.ReturnCheckBox11(13)) {Config[ConfigNr][Section][2] +="1"; } else {Config[ConfigNr][Section][2] +="0"; }       
        if (GUI.ReturnCheckBox11(14)) {Config[ConfigNr][Section][2] +="1"; } else {Config[ConfigNr][Section][2] +="0"; }       
        if (GUI.ReturnCheckBox11(15)) {Config[ConfigNr][Section][2] +="1"; } else {Config[ConfigNr][Section][2] +="0"; }         
        if (GUI.ReturnCheckBox11(16)) {Config[ConfigNr][Section][2] +="1"; } else {Config[ConfigNr][Section][2] +="0"; }
                          
    }
    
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
        
        Config[0][0][0] = Integer.toString(Integer.parseInt(Config[0][0][0]) -1 );
        
        GUI.RemoveConfigItem();
        
    }
                                   
    public void AddConfig(int InsertConfig) {
        int i = 0;
        int j = 0;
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
        Config[0][0][0] = Integer.toString(Integer.parseInt(Config[0][0][0])+1);
    }

    public void InsertConfig(int InsertConfig) {
        int i = 0;
        int j = 0;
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
        Config[PasteConfig][0][2] = Config[PasteConfig][0][2] + "1";
        ConfigCopy[0][0][1]="0";
    }
  

    /**
     * Milliseconds from the nanosecond clock, truncated to int, so it wraps and only differences
     * between calls are meaningful.
     */
    public int SysMil() {
       return (int)(System.nanoTime()/1000000);
    }     

    public void SaveLeanedImagedata(int[][][] bild, int[][][] orgbild, int ConfigNum, int xS, int yS, int Cx2, int Cy2) {
        int x1 = 0;
        int y1 = 0;
        int offs = bild[3][100][40];
        Config[ConfigNum][2][20] = "";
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
        Config[ConfigNum][2][9] = Sort.ConvertCordRel(Integer.toString(MainMousePosition[0]), false) + "'"
            + Sort.ConvertCordRel(Integer.toString(MainMousePosition[1]), true) + "'"
            + Sort.ConvertCordRel(Integer.toString(MainMousePosition[2]), false) + "'"
            + Sort.ConvertCordRel(Integer.toString(MainMousePosition[3]), true);
      }
    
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
        bild = new int[4][MainMousePosition[2]-MainMousePosition[0]][MainMousePosition[1]-MainMousePosition[3]];
        tempbild = new int[4][MainMousePosition[2]-MainMousePosition[0]][MainMousePosition[1]-MainMousePosition[3]];
        ContLim = Integer.parseInt(Config[ConfigNr][2][26]);
        bild[3][100][0]=0;
        GenFunc.WaitMil(500);
        while (bild[3][100][0] == 0 && (Viewer.closing == false)) {
            bild = Cap.DisScreener(MainMousePosition[0], MainMousePosition[3],MainMousePosition[2], MainMousePosition[1], false);
            img.SaveImage(Cap.AsmScreener(bild, "",false));
            tempbild = VTools.copyOf3Dim(bild);
            Viewer.Show(bild);
            img.x = 1;
            bild[3][100][0]=0;
            while (img.x < 3 && (Viewer.closing == false)) {
                if (img.x == 1) {
                    Viewer.SetText("Press mouse where to start search");
                }
                Thread.sleep(300);
                if (img.x == 2) {
                    Viewer.SetText("Release mouse where to end search, Hold shift while releasing to cancel");
                    bild = Vision.LearnFinder(vA.AnalyzerStr(tempbild, ContLim), img.x1,img.y1,img.x2,img.y2);
                        if (bild[3][100][0] == 0) {
                            img.color=1;
                        } else { 
                            img.color=0;
                        }
                }
            }
            bild = Vision.LearnFinder(vA.AnalyzerStr(tempbild, ContLim), img.x1,img.y1,img.x2,img.y2);
            if (Viewer.closing == false) {
                info = "Please try again";
            } else { 
                info = "pattern not configured correctly, closing";
            }
            Viewer.Close();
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
        // y2, so y1 is expected above y2. A pattern without enough information is not stored.
        if (bild[3][100][0] != 0) {
        SaveLeanedImagedata(bild, tempbild, ConfigNr, Image.x1, Image.y1, Image.x2 - Image.x1, Image.y1 - Image.y2);
        }
        if (Viewer.closing == true) {
            Viewer.closing = false;
        }
    }

public FixtureCords DefineFixture(boolean choose, String Path) throws Exception {
        int[][][] bild;
        Image img = new Image();
        String Filed="";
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
        Viewer.Show(bild);
        img.x = 1;
        while (img.x < 3 && (Viewer.closing == false)) {
            if (img.x == 1) {
                Viewer.SetText("Press mouse where to start fixture");
            }
            Thread.sleep(300);
            if (img.x == 2) {
                Viewer.SetText("Release mouse where to end fixture, Hold shift while releasing to cancel");
            }
        }
        Viewer.Close();
        Fixture.xLow = img.x1;
        Fixture.xHigh = img.x2;
        Fixture.yLow = img.y1;
        Fixture.yHigh = img.y2;
        return Fixture;
      }

public FixtureCords DefineEdge(boolean choose, String Path) throws Exception {
        int[][][] bild;
        Image img = new Image();
        String Filed="";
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
               bild = vA.Combine(bild, vA.AnalyzerStrPresent(bild,10));
              
        } catch (Exception e) {
                    GUI.ShowPopupWindow(false, "Unhandled system crash", " ", "ErrorCode", e.getMessage(),"OK", "Hide", "Error", "", false); 
                    }
        img.SaveImage(Cap.AsmScreener(bild, "",false));
        Viewer.Show(bild);
        img.x = 1;
        while (img.x < 3 && (Viewer.closing == false)) {
            if (img.x == 1) {
                Viewer.SetText("Press mouse xxx where to start fixture");
            }
            Thread.sleep(300);
            if (img.x == 2) {
                Viewer.SetText("Release mouse where to end fixture, Hold shift while releasing to cancel");
            }
        }
        Viewer.Close();
        Fixture.xLow = img.x1;
        Fixture.xHigh = img.x2;
        Fixture.yLow = img.y1;
        Fixture.yHigh = img.y2;
        return Fixture;
      }

 public FixtureCords DefineEdges(int para) throws Exception {
        int[][][] bild;
        Image img = new Image();
        bild = Capture.ConvBuf(AutoRunner.Loadbild);
        FixtureCords Fixture = new FixtureCords(0, 0, 0, 0);
        Viewer.para = para;
        img.SaveImage(Cap.AsmScreener(bild, "",false));
        Viewer.Show(bild);
        img.x = 1;
        while (img.x < 3 && (Viewer.closing == false)) {
            if (img.x == 1) {
                Viewer.SetText("Press mouse xxx where to start fixture");
            }
            Thread.sleep(300);
            if (img.x == 2) {
                Viewer.SetText("Release mouse where to end fixture, Hold shift while releasing to cancel");
            }
        }
        Viewer.Close();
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
        String File = "";
        GetDir.Loaded=false;
        GetDir.Load();
        GetDir.setVisible(true);
        while (GetDir.Loaded==false) {
            GenFunc.WaitMil(100);
            }
        GetDir.setVisible(false);
        File = GetDir.LoadFileName;
        bild = Capture.DisScreenerFile(File);
        Cordinates Cords = new Cordinates(0, 0);
        img.SaveImage(Cap.AsmScreener(bild, "",false));
        Viewer.Show(bild);
        img.x = 1;
        while (img.x < 2 && (Viewer.closing == false)) {
            if (img.x == 1) {
                Viewer.SetText("Press mouse where to start");
            }
            Thread.sleep(300);
        }
        Viewer.Close();
        Cords.x = img.x1;
        Cords.y = img.y1;
        return Cords;
      }

public void UpdGUIHeading(String Save) {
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
        String[][][] ConfigT = new String[Cfg1][Cfg2][Cfg3];
        try {
          ConfigT = File.CopyConfig(ConfigThread, ConfigT);
          } catch (Exception e) {}
    }

  public void runnin(){
        do {
        } while(gi.StartRun == true);
    }        
}
