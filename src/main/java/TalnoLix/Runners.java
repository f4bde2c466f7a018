/*
 * Runs a macro held in a three-level string table, where row 0 is a header and rows 1 to the count
 * in ConfigLoad[0][0][0] are steps. RunMacro walks the steps, dispatches on each step's type code
 * to an AutoRunner action and takes the next index from it, while Error decides per step whether a
 * failure is logged, stops every run through gi.StartRun, jumps to the end or hands off elsewhere.
 * Type 11 loads another configuration and either runs it nested by calling RunMacro again on this
 * instance or starts it on a new Runners thread. The run() entry point registers that thread in
 * gi.AllThreads and marks it stopped when done. The GUI_* fields and static flags form a
 * handshake: a string is filled, its flag set true, and several loops here spin until the flag is
 * cleared again.
 */
package TalnoLix;

import TalnoLix.Tools.GUIIntermidiate;
import TalnoLix.Tools.GeneralFunctions;
import TalnoLix.Tools.Sorting;

import java.awt.Toolkit;

public class Runners extends Thread {

    public String Name = "";
    
    /**
     * Index of the next free slot in RunningLog; static, so every Runners thread writes into the
     * same buffer.
     */
    public static int numWrite=0;
    /**
     * Step whose header snapshot is restored after it runs; after each step it is re-read from
     * ConfigLoad[0][4][24].
     */
    public int runed=0;
    
    /**
     * Table dimensions: 60 rows (row 0 is the header, so steps 1 to 59), 5 sections per row and 30
     * fields per section.
     */
    final int Cfg1=60;
    final int Cfg2=5;
    final int Cfg3=30;
    
  
    /**
     * Shared log buffer of 100 entries that Logged writes out to the Runninglog file when it
     * fills.
     */
    static String RunningLog[]=new String[100];
    
    //general
    public static int err=0;
    /**
     * Step index held before a failed SetVarVal; comparing it with Error's result tells whether
     * Error moved the run.
     */
    public int runL=1;
    
    //Thread ID for memory
    public String ThreadID = "Main";
    
    //GUI
    public int GUI_FollowProgram = 0;
    /**
     * Filled before GUI_SetDir is set to true; same pattern as GUI_SetInfoTextS with
     * GUI_SetInfoText.
     */
    public String GUI_SetDirS = "";
    public String GUI_SetInfoTextS = "";
    
    /**
     * Only ever set to false in the code shown.
     */
    public boolean RunAtleastOnece = false;
    
    /**
     * Forward and backward presses that end the wait in step mode and debug mode; both are cleared
     * after each wait.
     */
    public boolean GUI_Frwd = false;
    public boolean GUI_Backwd = false;
    
    
    public boolean GUI_Step = false;
    public boolean GUI_ShowFrwd = false;
    public boolean GUI_DBack = false;
    public boolean GUI_Debug = false;
    public boolean GUI_SetDir = false;
    public boolean GUI_SetInfoText = false;
    public boolean ThreadStarted = false;
    /**
     * Only a main-thread instance pauses for step or debug mode and takes part in the
     * RunningConfig handshake in type 11.
     */
    public boolean MainThread = false;
    
    /**
     * Static handshake flags: RunMacro sets them true and, for GUI_AutoLoadFile and SetRunningCfg,
     * spins until they are cleared.
     */
    static public boolean GUI_AutoLoadFile = false;
    static public boolean GUI_SetImage = false;
    static public boolean SetRunningCfg = false;
    
    /**
     * While true, Error neither logs nor stops anything and returns run unchanged.
     */
    public static boolean FailSafe = false;
    
    
    /**
     * Configuration handed to a new thread before start(); run() works on its own copy of it.
     */
    public String[][][] ConfigThread = new String[Cfg1][Cfg2][Cfg3];
    public String[][][] RunningConfig = new String[Cfg1][Cfg2][Cfg3];

    public Variable Var = new Variable();
    public AutoRunner Auto = new AutoRunner();
    public GUIIntermidiate gi = new GUIIntermidiate();
    public GeneralFunctions GenFunc = new GeneralFunctions();
    public FileManipulator File = new FileManipulator();
    private Sorting Sort = new Sorting();

    /**
     * Runs steps from 1 while run does not exceed the step count, gi.StartRun holds and the thread
     * status is 0. The argument goes into header slot [0][4][4]. The returned value is header slot
     * [0][4][5], cleared at the start so the run's actions can fill it. For a nested type 11 run
     * it becomes the caller's [0][4][4].
     */
    public String RunMacro(String[][][] ConfigLoad, String arg) {

        String Text[] = new String[4];
        boolean retry = true;
        int run = 1;
        int runTmp = 1;
        int ThreadStatus = 0;
        
        ConfigLoad[0][4][4]=arg;
        ConfigLoad[0][4][5] = "";
   

        Var.InitVar(ConfigLoad);

        Auto.wait = 0;

        Auto.MMoveMent[0] = -1;
        Auto.MMoveMent[1] = -1;
        

        // Start time handed to GotoAutoRun; it is reset when a jump step has [1][1] "1" and
        // whenever the jump fails.
        long RunTime = System.nanoTime();

        // Each action returns the index of the step before the next one, because the loop adds 1
        // at its end.
        while (Integer.parseInt(ConfigLoad[0][0][0]) >= run && gi.StartRun && ThreadStatus == 0) { //main loop

              runL=run;
            runed=run;
            
            
            retry=true;
            
            //Set current settings as configured and var

                while(retry)
                {
                    
                // Copies fields 5, 6, 27, 28 and 29 of the step's section 2 into header slots 23
                // to 29 so actions can read the current step's values there; the step index goes
                // into slot 24. Field 28 is kept in slot 23, not 28.
                ConfigLoad[0][4][24] = Integer.toString(runed);
                ConfigLoad[0][4][25] = ConfigLoad[runed][2][5];
                ConfigLoad[0][4][26] = ConfigLoad[runed][2][6];
                ConfigLoad[0][4][27] = ConfigLoad[runed][2][27];
                ConfigLoad[0][4][23] = ConfigLoad[runed][2][28];
                ConfigLoad[0][4][29] = ConfigLoad[runed][2][29];
                        
                    try
                    {
                        ConfigLoad=Auto.SetVarVal(run, ConfigLoad);
                        retry=false;
                    }catch(Exception e)
                    {
                        // An unchanged run from Error, such as with mode 1 or 2, ends the retry
                        // and the step still executes. A changed run counts as a jump: it is
                        // stepped one further and variables are set again for that new step.
                        run=Error(getException(e)+"  "+e,ConfigLoad,run);
                        
                        if(run==runL)
                        {
                            retry=false;
                        }else
                        {
                            run++;
                        }
                                
                            runL=run;
                            runed=run;
                        
                            System.out.println("Retry "+retry+" Run "+run);

                    }
                    
                }
                // A skip past the last step ends the run, as it does after a failing step.
                if (run > Integer.parseInt(ConfigLoad[0][0][0])) {
                    break;
                }

                
            //General gui section
            if (MainThread) {
                // Step mode waits 500 ms, shows the step's variable values and then holds until
                // forward, backward, step mode off or stop.
                if (GUI_Step) {
                    GenFunc.WaitMil(500);
                    GUI_SetInfoTextS = Auto.GetVarVal(run, ConfigLoad);
                    GUI_SetInfoText = true;
                
                    while (!GUI_Frwd && !GUI_Backwd && GUI_Step && gi.StartRun) {
                        GenFunc.WaitMil(100);
                    }

                    if (GUI_Backwd) {
                        // Stepping backward subtracts 2 because the loop adds 1 at the end. For
                        // example, at run 5 the next step executed is 4. It goes no further back
                        // than the first step.
                        run = Math.max(run - 2, 1);
                    }

                    GUI_Backwd = false;
                    GUI_Frwd = false;

                }

                if (GUI_Debug) {

                    // Debug mode only halts at steps whose [4][26] is "1", and only forward or
                    // leaving debug mode releases it.
                    if (ConfigLoad[run][4][26].equals("1")) {

                        GUI_ShowFrwd = true;
                        GUI_SetInfoTextS = Auto.GetVarVal(run, ConfigLoad);
                        GUI_SetInfoText = true;

                        while (!GUI_Frwd && GUI_Debug && gi.StartRun) {
                            GenFunc.WaitMil(100);
                        }

                        // The forward control stays shown only while step mode is also on.
                        if(!GUI_Step){GUI_ShowFrwd = false;}

                        GUI_Backwd = false;
                        GUI_Frwd = false;
                    }
                }
            }

            //Fixes nullpointer Exeptions
            if (ConfigLoad[run][2][11] == null) {
                ConfigLoad[run][2][11] = "";
            }
            if (ConfigLoad[run][2][12] == null) {
                ConfigLoad[run][2][12] = "";
            }
            if (ConfigLoad[run][2][13] == null) {
                ConfigLoad[run][2][13] = "";
            }
            GUI_SetInfoTextS = "Running Configuration " + run + " of " + ConfigLoad[0][0][0] + " " + ConfigLoad[run][0][2] + " Threads running:" + gi.Threads;
            GUI_SetInfoText = true;
            
            //Fixes nullpointer Exeptions
            if (ConfigLoad[run][2][11] == null) {
                ConfigLoad[run][2][11] = "";
            }
            if (ConfigLoad[run][2][12] == null) {
                ConfigLoad[run][2][12] = "";
            }
            if (ConfigLoad[run][2][13] == null) {
                ConfigLoad[run][2][13] = "";
            }
            if (ConfigLoad[run][2][14] == null) {
                ConfigLoad[run][2][14] = "";
            }
            if (ConfigLoad[run][2][15] == null) {
                ConfigLoad[run][2][15] = "";
            }

            //Failsafe for infinite loop
            if (gi.Threads > 300) {
                RunningLog[numWrite] = File.GetDateAndTime()+ " Thread limit reached 300 simultanious";
                Logged();

                
                gi.StartRun = false;
                err++;
            }

            // Dispatch on the step's type code in [0][0]; an unknown code is reported through
            // Error.
            switch (ConfigLoad[run][0][0]) {
                //Events
                case "0":
                    try {
                        // A mouse step leaves run as it is, so the loop goes on to the next step.
                        Auto.MousePress(ConfigLoad[run][2][0], ConfigLoad[run][2][2], run, true, true, ConfigLoad);
                    } catch (Exception e) {
                        run = Error(getException(e) + " "+e, ConfigLoad, run);
                    }
                    break;
                case "1":
                    try {
                        run = Auto.AutoText(run, ConfigLoad);
                    } catch (Exception e) {
                        run = Error(getException(e) + " " + e + " " + e.getMessage(), ConfigLoad, run);
                    }
                    break;
                case "2":
                    try {
                        run = Auto.AutoWait(run, ConfigLoad);
                    } catch (Exception e) {
                        run = Error(getException(e) +" "+ e, ConfigLoad, run);
                    }
                    break;
                case "3":
                    try {
                        run = Auto.RecognizeAutofind(run, ConfigLoad);
                    } catch (Exception e) {
                        run = Error(getException(e) +" "+ e, ConfigLoad, run);
                    }
                    break;
                case "4":
                    try {
                        // The jump may change run, so the original index is kept to read that
                        // step's timer flag [1][1].
                        runTmp = run;
                        run = Auto.GotoAutoRun(run, 2, ConfigLoad,RunTime);
                        if (ConfigLoad[runTmp][1][1].equals("1")) {
                            RunTime = System.nanoTime();
                        }

                    } catch (Exception e) {
                        RunTime = System.nanoTime();
                        run = Error(getException(e) +" "+ e, ConfigLoad, run);
                    }
                    break;
                case "5":
                    try {
                        Auto.SaveScreenShot(run, true, ConfigLoad);
                    } catch (Exception e) {
                        run = Error(getException(e) +" "+ e, ConfigLoad, run);
                    }
                    break;
                case "6":
                    try {
                    run = Auto.Variable(run, ConfigLoad);
                        
                    } catch (Exception e) {
                        run = Error(getException(e)+" "+e, ConfigLoad,run);
                    }
                    
                    break;
                case "7":
                    try {
                    // Notfication returns up to four texts: title and message, then the two button
                    // labels that mode 3 of Showpopup uses.
                    Text = (Auto.Notfication(run, ConfigLoad));
                    run = Showpopup(ConfigLoad, run, Text);
                    } catch (Exception e) {
                        run = Error(getException(e)+" "+e, ConfigLoad,run);
                    }
                    break;
                case "8":
                    try {
                        run = Auto.AutoFileIO(run, ConfigLoad);                      
                    } catch (Exception e) {
                        run = Error(getException(e)+" "+e, ConfigLoad,run);
                    }

                    // These sub-modes are read from the step at run after the file action, which
                    // may have moved run. An unparsable value is swallowed by the empty catch.
                    try {
                        if (Integer.parseInt(ConfigLoad[run][1][1]) == 13) {
                            MainGUI.Loadbild = AutoRunner.Loadbild;
                        }

                        if (Integer.parseInt(ConfigLoad[run][1][1]) == 16) {
                            MainGUI.Loadbild = AutoRunner.Loadbild;
                            GUI_SetImage = true;
                        }

                        if(Integer.parseInt(ConfigLoad[run][1][1]) == 15)
                        {
                            // Raised for the GUI side, then spun on in 1 ms steps until cleared.
                            // MainGUI.Autodir and AutoFile are read and then reset to "".
                            GUI_AutoLoadFile = true;
                            while (GUI_AutoLoadFile) {
                                GenFunc.WaitMil(1);
                            }
                             try {
                                run = Auto.AutoGetDir(run, ConfigLoad, MainGUI.Autodir, MainGUI.AutoFile);
                            } catch (Exception e) {
                                run = Error(getException(e)+" "+e, ConfigLoad,run);
                            }
                            MainGUI.AutoFile = "";
                            MainGUI.Autodir = "";
                        }


                    } catch (Exception e) {

                    }

                    break;
                case "9":
                    try {
                        run = Auto.Communication(run, ConfigLoad);
                    } catch (Exception e) {
                        run = Error(getException(e)+" "+e, ConfigLoad,run);
                    }
                    break;
                case "10":
                    try {

                        run = Auto.AutoGather(run, ConfigLoad);

                    } catch (Exception e) {
                        run = Error(getException(e) +" "+ e, ConfigLoad, run);
                    }
                    break;
                case "11":

                try {
                        
                        // Type 11 loads the configuration named by GetPath, passing the current
                        // table along.
                        String[][][] Cfig = File.ReadConfigv2(this.GetPath(ConfigLoad, run),ConfigLoad,true);

                        // Keeps the current MainGUI.Dir in the header so the displayed directory
                        // can be put back after the nested run or on failure.
                        ConfigLoad[0][4][20] = MainGUI.Dir;
                        GUI_SetDirS = GetPath(ConfigLoad, run);
                        GUI_SetDir = true;
                        // ToConfig's result becomes the child's argument, since the child's
                        // RunMacro is called with Cfig[0][4][5].
                        Cfig[0][4][5] = Auto.ToConfig(run, ConfigLoad);
                        try{
                        // A child whose header error flag [0][4][6] is "1" or "2" keeps it.
                        // Otherwise it takes this step's error mode [4][29]. A missing value also
                        // falls into the catch and takes the step's mode.
                        if(Cfig[0][4][6].equals("2") || Cfig[0][4][6].equals("1"))
                        {
                            Cfig[0][4][6] = Cfig[0][4][6];
                        }else
                        {
                            Cfig[0][4][6] = ConfigLoad[run][4][29];
                        }
                        }catch(Exception ex)
                        {
                            Cfig[0][4][6] = ConfigLoad[run][4][29];
                        }
                        boolean thread = false;

     
                        try
                        {

                            // Runs on a new thread only when [2][10] starts with '1'; an empty or
                            // null field is caught and leaves thread false.
                            if(ConfigLoad[run][2][10].charAt(0)=='1')
                            {
                                thread=true;
                            }

                        }catch(Exception e)
                        {
                            System.out.println("Fail");
                        }
                    
                    if(thread)
                    {
                        ConfigThread=File.CopyConfig(Cfig, ConfigThread);
                        // The new instance gets its own copy of the loaded table and a thread id
                        // from ThreadId. start() then calls run() on it, and this loop goes on
                        // without waiting for it.
                        Runners Runs = new Runners();
                        Runs.ThreadID = Auto.ThreadId(run, ConfigLoad);
                        Runs.ConfigThread=File.CopyConfig(Cfig, Runs.ConfigThread);
                        Runs.start();
                    }else
                    {
                        //Sets running Configruation if the instance is the Main Thread
                        
                        //waits if Thread is wokring on copying file                   
                        if(MainThread)
                        {
                            // Publishes the child table in RunningConfig, waits until no one holds
                            // SetRunningCfg, then sets it to signal a new table.
                            RunningConfig=File.CopyConfig(Cfig, RunningConfig);
                            while(SetRunningCfg)
                            {
                                GenFunc.WaitMil(1);
                            }
                            SetRunningCfg=true;
                        }
                        
                        // Nested run on this same instance, so GUI flags and RunningConfig are
                        // shared. Its return value lands in [0][4][4], which FromConfig reads
                        // below.
                        ConfigLoad[0][4][4]=this.RunMacro(Cfig,Cfig[0][4][5]);
                        
                        if(MainThread)
                        {
                           //waits if Thread is wokring on copying file
                            while(SetRunningCfg)
                            {
                                GenFunc.WaitMil(1);
                            }
                            // After the nested run the parent table is published again. The flag
                            // is set and then waited on until cleared, so the copy is consumed
                            // before this run goes on.
                            RunningConfig=File.CopyConfig(ConfigLoad, RunningConfig);
                            
                            SetRunningCfg=true;
                            while(SetRunningCfg)
                            {
                                GenFunc.WaitMil(1);
                            }
                        }
                    }
                    

                    } catch (Exception e) {
                        GUI_SetDirS = ConfigLoad[0][4][20];
                        GUI_SetDir = true;
                        run = Error(getException(e)+" "+e, ConfigLoad,run);
                    }
                    // Runs whether or not loading succeeded and sets the next step from the nested
                    // run's return value.
                    run=Auto.FromConfig(run, ConfigLoad,ConfigLoad[0][4][4]);
                    GUI_SetDirS = ConfigLoad[0][4][20];
                    GUI_SetDir = true;
                    break;
                case "12":
                    try {

                        run = Auto.VTools(run, ConfigLoad);

                    } catch (Exception e) {
                        run = Error(getException(e)+"  "+e, ConfigLoad,run);
                    }
                    break;
                case "13":
                    try {
                        run = Auto.Raspberry(run, ConfigLoad);
                    } catch (Exception e) {
                        run = Error(getException(e)+"  " + e, ConfigLoad,run);
                    }
                    break;
                case "14":
                    try {
                        Camera(run, ConfigLoad);
                    } catch (Exception e) {
                        // Camera can throw while holding the camera, so the flag is released here.
                        gi.CameraOccupied = false;
                        run = Error(getException(e)+"  " + e, ConfigLoad,run);
                    }
                    break;
                case "15":

                    try{
                    run=(Auto.Math(run, ConfigLoad));
                    }catch(Exception e)
                    {
                      run = Error(getException(e)+" " +e, ConfigLoad,run);
                    }



                    break;
                case "16":
                    try {
                        run = Auto.Excel(run, ConfigLoad);
                    } catch (Exception e) {
                        run = Error(getException(e)+"  " +e, ConfigLoad,run);
                    }
                    break;

                case "17":
                    try {

                        run = Auto.Bitmap(run, ConfigLoad);

                    } catch (Exception e) {
                        run = Error(getException(e)+"  " +e, ConfigLoad,run);
                    }
                    try {
                        // The bitmap is shown only for sub-mode 13 or 0 with [2][10] starting with
                        // '1'; a parse or index failure skips it.
                        if ((Integer.parseInt(ConfigLoad[run][1][1]) == 13 || Integer.parseInt(ConfigLoad[run][1][1]) == 0) && ConfigLoad[run][2][10].charAt(0)=='1') {
                            MainGUI.Loadbild = AutoRunner.Loadbild;
                        }

                    } catch (Exception e) {

                    }
                    break;


                case "18":
                    try {
                        
                     run = Auto.MachineLearning(run, ConfigLoad);
                
                    } catch (Exception e) {
                            run = Error(getException(e)+"  " +e, ConfigLoad,run);
                    }
                    break;


                default:
                    run = Error("Config doesnt exist", ConfigLoad,run);
                    break;
            }

            // Restores the header snapshot into the step whose index is in slot 24, so values an
            // action wrote into the header slots are kept with that step. Slot 23 goes back to
            // field 28.
            runed=Integer.parseInt(ConfigLoad[0][4][24]);
            
            ConfigLoad[runed][2][5] = ConfigLoad[0][4][25];
            ConfigLoad[runed][2][6] = ConfigLoad[0][4][26];
            ConfigLoad[runed][2][27] = ConfigLoad[0][4][27];
            ConfigLoad[runed][2][28] = ConfigLoad[0][4][23];
            ConfigLoad[runed][2][29] = ConfigLoad[0][4][29];
            // Status 2 pauses until it changes or the run stops. Status 3 restarts. Any other
            // nonzero status ends the loop.
            ThreadStatus = Auto.GetThreadStatus(gi.AllThreads, ThreadID);

            if (ThreadStatus == 2) {
                //Pauses Thread

                while (((Auto.GetThreadStatus(gi.AllThreads, ThreadID) == 2) & gi.StartRun)) {
                    GenFunc.WaitMil(1);
                }
                ThreadStatus = Auto.GetThreadStatus(gi.AllThreads, ThreadID);
            }
            if (ThreadStatus == 3) {
                // With the increment below, a restart continues at step 1; the status is reset to
                // "0" so the loop keeps going.
                run = 0; //Sets to 0
                Auto.SetThreadStatus(gi.AllThreads, ThreadID, "0");
                ThreadStatus=0;
            }

            RunAtleastOnece = false;

            // Without StartRun the index stays put, and the loop test ends the run anyway.
            if (gi.StartRun) {
                run = run + 1;
            }
        }
        // Records the shared error count, which run() resets to "0" at thread start.
        RunningConfig[0][4][10]=Integer.toString(err);
        return  ConfigLoad[0][4][5];
    }

    @Override
    public void run() {
        // Counts and registers the thread under ThreadID before running, and undoes both at the
        // end even if the macro throws.
        gi.Threads++;
        gi.AllThreads=SetThreadName(gi.AllThreads,ThreadID);
        String[][][] ConfigT=new String[Cfg1][Cfg2][Cfg3];
        
        try{
        // Works on a private copy, so later writes to ConfigThread do not reach this run. Any
        // exception is swallowed so the cleanup below always happens.
        ConfigT=File.CopyConfig(ConfigThread, ConfigT);
        RunningConfig[0][4][10]="0";
        RunMacro(ConfigT, ConfigT[0][4][5]);
        }catch(Exception e){}
        
        gi.AllThreads=SetThreadStopped(gi.AllThreads,ThreadID);
        gi.Threads--;
        ThreadStarted=false;

    }

    /**
     * Appends each stack frame after a space until the index runs past the array, whose exception
     * ends the loop. For example, three frames give " f0 f1 f2".
     */
    public String getException(Exception e) {
        String Text = "";

        try {
            int i = 0;
            while (true) {

                Text = Text + " " + e.getStackTrace()[i];
                i++;
            }
        } catch (Exception ex) {
        }
        return Text;
    }

    /**
     * Counts the entry just put in RunningLog. A full log is written to the Runninglog file and
     * goes on from slot 0, so a long run keeps its log.
     */
    public void Logged() {
        numWrite++;
        if (numWrite == RunningLog.length) {
            try {
                // Uses numWrite itself as the loop index, nulling each slot after writing it. If a
                // write throws, the rest stay in the buffer and numWrite is still reset to 0.
                for (numWrite = 0; numWrite < RunningLog.length; numWrite++) {
                    File.Runninglog(RunningLog[numWrite]);
                    RunningLog[numWrite] = null;
                }
            } catch (Exception e) {
            }
            numWrite = 0;
        }
    }

    /**
     * Handles a failed step by its mode [4][29] and returns the step index to continue from. Mode
     * 0 logs and stops; mode 1 logs only; mode 2 does nothing; mode 3 stops without logging. Mode
     * 4 keeps the message in gi.Memory[4][2000] and jumps through GotoErrorAuto. Any other mode
     * does nothing.
     */
    public int Error(String e, String[][][] ConfigLoad, int run) {

        boolean ignore = false;

        try {

            // Header flag "1" or "2" turns stopping into a jump to the last step, so only this
            // macro ends while gi.StartRun stays true.
            if (ConfigLoad[0][4][6].equals("2") || ConfigLoad[0][4][6].equals("1")) {
                ignore = true;
            }

        } catch (Exception ex) {
        }
         if (!FailSafe)
         {
            switch (ConfigLoad[run][4][29]) {
                case "0":
                    // Line breaks are stripped so each error stays one log entry.
                    RunningLog[numWrite] = File.GetDateAndTime() + " " + ConfigLoad[run][0][2] + " " + ConfigLoad[0][4][28] + " " + ConfigLoad[run][1][8] + " ErrorCode " + e.replaceAll("\\r|\\n","");

                    Logged();
                    if (ignore == false) {
                        gi.StartRun = false;
                    } else {
                        // Jumps to the last step. For example, a count of "12" gives run 12; the
                        // loop adds 1, and 13 > 12 ends this macro. Double parsing also accepts
                        // "12.0".
                        run = (int) Double.parseDouble(ConfigLoad[0][0][0]);
                    }
                    err++;
                    break;
                case "1":
                    RunningLog[numWrite] = File.GetDateAndTime() + " " + ConfigLoad[run][0][2] + " " + ConfigLoad[0][4][28] + " " + ConfigLoad[run][1][8] + " ErrorCode " + e.replaceAll("\\r|\\n","");

                    Logged();
                    err++;
                    break;
                case "2": //AutoIngnor

                    break;

                case "3":
                    if (ignore == false) {
                        gi.StartRun = false;
                    } else {
                        run = (int) Double.parseDouble(ConfigLoad[0][0][0]);
                    }
                    break;

                case "4":
                    try {
                        gi.Memory[4][2000] = e;
                        // If the error jump fails, the fallback logs the new exception and stops
                        // or jumps as mode 0 does.
                        run = Auto.GotoErrorAuto(run, 2, ConfigLoad);

                    } catch (Exception ex) {
                        RunningLog[numWrite] = File.GetDateAndTime() + " " + ConfigLoad[run][0][2] + " " + ConfigLoad[0][4][28] + " " + ConfigLoad[run][1][8] + " ErrorCode " + ex;
                        Logged();
                        if (ignore == false) {

                            gi.StartRun = false;
                        } else {

                            run = (int) Double.parseDouble(ConfigLoad[0][0][0]);
                        }

                    }

                    break;

            }
         }
        return run;
    }

    /**
     * Shows a notification by mode [1][1]: 0 shows a message, 1 beeps, 2 asks for input, 3 offers
     * two buttons. gi.Show stays false while it is open. Only mode 3 can change run, through its
     * first button.
     */
    public int Showpopup(String[][][] ConfigR, int run, String Text[]) throws Exception {

        gi.Show = false;
        String Init="";
        
        MainGUI GUI1 = new MainGUI();
        if(ConfigR[run][1][1].equals("0"))
        {
            // Sub-mode [1][5] "0" closes the message itself after 2 s; "1" waits for OK or a stop.
            if (ConfigR[run][1][5].equals("0"))
            {
                GUI1.ShowPopupWindow(false ,Text[0], Text[1], "", "", "Hide", "Hide","Auto show popup",Init ,false);
                GenFunc.WaitMil(2000);
                GUI1.disposePopupframe();
            }
            else if (ConfigR[run][1][5].equals("1"))
            {
                GUI1.ShowPopupWindow(false ,Text[0], Text[1], "", "", "OK", "Hide","Auto show popup",Init ,false);
                while(!GUI1.PopupbuttonPressed && gi.StartRun)
                {
                    GenFunc.WaitMil(100);
                }
                GUI1.disposePopupframe();
                GUI1.PopupbuttonPressed = false;

            }
        }

        if(ConfigR[run][1][1].equals("1"))
        {
            Toolkit.getDefaultToolkit().beep();
        }

        else if (ConfigR[run][1][1].equals("2")){

        	try
            {
                if(ConfigR[run][2][10].charAt(0)=='1')
                {
                    GUI1.ShowKeyboard();
                }
            }catch(Exception e)
            {

            }
            if (!ConfigR[run][2][13].equals("")) {

            	// The initial input comes from the variable named in [2][13], or else the literal
            	// in [2][27]. Variable names are in [0][4][0] and values in [0][4][1].
            	Init=Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(ConfigR[run][2][13],ConfigR[0][4][0]),ConfigR[0][4][1]);

            }else
            {
                Init=ConfigR[run][2][27];
            }
            GUI1.ShowPopupWindow(false ,Text[0], Text[1], "", "", "OK", "Hide","Auto show popup",Init,true);
            while(!GUI1.PopupbuttonPressed && gi.StartRun)
            {
                GenFunc.WaitMil(100);
            }
            GUI1.disposePopupframe();

            // Stores the typed text in the variable named by [2][14]. The count of names comes
            // from splitting [0][4][0] on ":variable:".
            ConfigR[0][4][1]=Sort.SetVariableValue(Sort.GetPositionOfVarValue(ConfigR[run][2][14],ConfigR[0][4][0]),GUI1.ReturnPopupInputText(11),ConfigR[0][4][1],ConfigR[0][4][0].split(":variable:").length);
        }else if (ConfigR[run][1][1].equals("3"))
        {
            GUI1.ShowPopupWindow(false ,Text[0], Text[1], "", "", Text[2], Text[3],"Auto show popup",Init ,false);
                while(!GUI1.PopupbuttonPressed && !GUI1.Popupbutton2Pressed && gi.StartRun)
                {
                    GenFunc.WaitMil(100);
                }
                GUI1.disposePopupframe();
                // GotoAuto may move run, so the input is stored using the original step. This also
                // happens when the second button was pressed.
                int saverun=run;
                if(GUI1.PopupbuttonPressed)
                {
                     // The first button's action is chosen by [1][7]: 0 waits, 1 jumps, 2 types
                     // the text in [3][0].
                     if (ConfigR[run][1][7].equals("0")) {
                        Auto.sWaitTime(ConfigR[run][3][0], ConfigR, run);
                    } else if (ConfigR[run][1][7].equals("1")) {
                        run = Auto.GotoAuto(run, 3, ConfigR);
                    } else if (ConfigR[run][1][7].equals("2")) {
                        Auto.Typetext(ConfigR[run][3][0], ConfigR);
                    }
                }
                ConfigR[0][4][1]=Sort.SetVariableValue(Sort.GetPositionOfVarValue(ConfigR[saverun][2][14],ConfigR[0][4][0]),GUI1.ReturnPopupInputText(11),ConfigR[0][4][1],ConfigR[0][4][0].split(":variable:").length);
        }

        gi.Show = true;
        return run;

    }

    /**
     * Waits for the shared camera flag in 3 ms polls. After more than 1000 polls, about 3 s of
     * waiting, it takes the camera anyway. Sub-mode 3 keeps triggering until gi.StartRun goes
     * false.
     */
    public void Camera(int run, String[][][] ConfigLoad) throws Exception {

        int to=0;
        while (gi.CameraOccupied == true) {
            GenFunc.WaitMil(3);
            to++;
            if(to>1000)
            {
              gi.CameraOccupied = false;   
            }
        }

        gi.CameraOccupied = true;

        if (ConfigLoad[run][1][1].equals("3")) {

            while (gi.StartRun) {
                Auto.LiveTriggerRPi();

            }
        } else {

            Auto.Camera(run, ConfigLoad);

        }

        gi.CameraOccupied = false;

    }

    /**
     * File name comes from the variable named in [2][11] or else the literal [2][5]. Directory
     * comes from [2][13] or else [2][27]. For example, "cfg" and "a.txt" become "cfg",
     * File.OSFS(), "a.txt", then passed through CorOS.
     */
    public String GetPath(String[][][] Config,int run) throws Exception
    {
        String path="";
        String filename="";

         if (!Config[run][2][11].equals("")) {

            filename=Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11],Config[0][4][0]),Config[0][4][1]);
            
         }else
         {
             filename=Config[run][2][5];
         }

        if (!Config[run][2][13].equals("")) {

            path=Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13],Config[0][4][0]),Config[0][4][1]);
            
        }else
        {
            path=Config[run][2][27];
        }

        path=path+File.OSFS()+filename;
        
        path=File.CorOS(path);
        
      return path;  
    }

    /**
     * Rows are {name, status}, with status "0" running, "1" stopped, "2" paused and "3" restart as
     * RunMacro reads them. A known name is reset to "0"; otherwise the first null or empty row is
     * taken. With no free row, nothing is added.
     */
    public String[][] SetThreadName(String[][] Threads,String Name)
    {
        boolean Tpresent=false;
        
        for(String[] Thread: Threads)
        {
            // The search stops at the first unused row, so a name stored after a gap is not found
            // and gets a second row.
            if(Thread[0]==null)
            {
                break;
            }
            
            if(Thread[0].equals(Name))
            {
                Thread[1]="0";
                Tpresent=true;
            }
        }
        
        if(!Tpresent)
        {
            for(String[] Thread: Threads)
            {

               if(Thread[0]==null||Thread[0].equals(""))
               {
                   
                   Thread[0]=Name;
                   Thread[1]="0";
                   break;
               }
               
            }

        }
        
        return Threads;
    }
    
    /**
     * Marks only the first row with this name as stopped ("1").
     */
    public String[][] SetThreadStopped(String[][] Threads,String Name)
    {
        
        for(String[] Thread: Threads)
        {
            if(Thread[0].equals(Name))
            {
                Thread[1]="1";
                break;
            }
        }
        
        return Threads;
    }
}
