package TalnoLix;

import TalnoLix.HardwareSpecific.RasperryIO;
import TalnoLix.Tools.GUIIntermidiate;
import TalnoLix.Tools.GeneralFunctions;
import TalnoLix.Tools.Sorting;

import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

/**
 * Runs the steps of a macro. Runners.RunMacro calls the member of each step's action code; a step
 * member returns the index of the step before the next one (Runners adds 1) and throws on an
 * error, so that Runners.Error applies the step's error mode.
 */
public class AutoRunner {

    public static BufferedImage Loadbild;
    private static RasperryIO RPi = new RasperryIO();

    public int wait = 0;
    public int[] MMoveMent = new int[2];

    private Variable Var = new Variable();
    private Sorting Sort = new Sorting();
    private GeneralFunctions GenFunc = new GeneralFunctions();
    private GUIIntermidiate gi = new GUIIntermidiate();
    private FileManipulator File = new FileManipulator();

    // ------------------------------------------------------------------ helpers

    /** Input of a pair: the value of the variable named in [2][Var], else the literal in [2][Lit]. */
    private String val(String[][][] C, int run, int Var, int Lit) {
        if (C[run][2][Var] != null && !C[run][2][Var].equals("")) {
            return Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(C[run][2][Var], C[0][4][0]), C[0][4][1]);
        }
        return C[run][2][Lit] == null ? "" : C[run][2][Lit];
    }

    /** Writes Value to the variable named in [2][Var]. */
    private void set(String[][][] C, int run, int Var, String Value) {
        C[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(C[run][2][Var], C[0][4][0]), Value, C[0][4][1],
                C[0][4][0].split(":variable:").length);
    }

    /** The secondary action of the step on [Section][0] when Cond holds. */
    private int second(int run, String[][][] C, boolean Cond, int Section) throws Exception {
        if (!Cond || C[run][1][7] == null) {
            return run;
        }
        switch (C[run][1][7]) {
            case "0":
                sWaitTime(C[run][Section][0], C, run);
                break;
            case "1":
                run = GotoAuto(run, Section, C);
                break;
            case "2":
                Typetext(C[run][Section][0], C);
                break;
        }
        return run;
    }

    private static int sub(String[][][] C, int run) {
        return C[run][1][1] == null ? 0 : Integer.parseInt(C[run][1][1]);
    }

    private Exception Missing(String[][][] C, int run) {
        return new Exception("Action " + C[run][0][0] + " sub-action " + C[run][1][1] + " is not available in this build");
    }

    // ------------------------------------------------------------------ run conventions

    /** Expands the tags in the five literal slots of the step. */
    public String[][][] SetVarVal(int run, String[][][] Config) throws Exception {
        for (int s : new int[]{5, 6, 27, 28, 29}) {
            String t = Config[run][2][s];
            if (t != null) {
                t = Var.ReplaceVar(t, Config);
                t = Var.SimpleMath(t);
                t = Var.ConvPath(t);
                t = Var.LowerCase(t);
                Config[run][2][s] = Var.Tab(t);
            }
        }
        return Config;
    }

    /** The info line of a step for step and debug mode. */
    public String GetVarVal(int run, String[][][] Config) {
        try {
            String Text = "Step " + run + " " + Config[run][0][2] + " (" + Config[run][0][3] + " " + Config[run][1][2] + ")";
            int[] lit = {5, 6, 27, 28, 29};
            for (int i = 0; i < 5; i++) {
                if (Config[run][2][11 + i] != null && !Config[run][2][11 + i].equals("")) {
                    Text += " " + Config[run][2][11 + i] + "=" + val(Config, run, 11 + i, lit[i]);
                } else if (Config[run][2][lit[i]] != null && !Config[run][2][lit[i]].equals("")) {
                    Text += " " + Config[run][2][lit[i]];
                }
            }
            return Text;
        } catch (Exception e) {
            return "Step " + run;
        }
    }

    /** Goes to the step named in [run][Section][0]; -Return- and -End- end this macro. */
    public int GotoAuto(int run, int Section, String[][][] Config) throws Exception {
        String t = Config[run][Section][0];
        if ("-Return-".equals(t) || "-End-".equals(t)) {
            return Integer.parseInt(Config[0][0][0]);
        }
        int p = Sort.GetPositionOfGotoValue(Config, run, Section);
        if (p == -1) {
            throw new Exception("Goto step not found: " + t);
        }
        return p;
    }

    /** Goes to the error step named in [run][4][28]. */
    public int GotoErrorAuto(int run, int Section, String[][][] Config) throws Exception {
        String t = Config[run][4][28];
        if ("-Return-".equals(t) || "-End-".equals(t)) {
            return Integer.parseInt(Config[0][0][0]);
        }
        int p = Sort.GetPositionOfErrorGotoValue(Config, run, Section);
        if (p == -1) {
            throw new Exception("Error step not found: " + t);
        }
        return p;
    }

    /** Waits Time ms, in slices, until the run is stopped. */
    public void sWaitTime(String Time, String[][][] Config, int run) throws Exception {
        long end = System.currentTimeMillis() + (long) Double.parseDouble(Time.trim());
        while (gi.StartRun && System.currentTimeMillis() < end) {
            GenFunc.WaitMil((int) Math.max(1, Math.min(50, end - System.currentTimeMillis())));
        }
    }

    /** Types Text through the clipboard and Ctrl+V. */
    public void Typetext(String Text, String[][][] Config) throws Exception {
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(Text), null);
        Robot R = new Robot();
        R.keyPress(KeyEvent.VK_CONTROL);
        R.keyPress(KeyEvent.VK_V);
        R.keyRelease(KeyEvent.VK_V);
        R.keyRelease(KeyEvent.VK_CONTROL);
        R.waitForIdle();
    }

    public int GetThreadStatus(String[][] Threads, String Name) {
        for (String[] t : Threads) {
            if (t[0] != null && t[0].equals(Name)) {
                try {
                    return Integer.parseInt(t[1]);
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public void SetThreadStatus(String[][] Threads, String Name, String Status) {
        for (String[] t : Threads) {
            if (t[0] != null && t[0].equals(Name)) {
                t[1] = Status;
            }
        }
    }

    // ------------------------------------------------------------------ actions

    /** Action 0: moves the mouse to X:Y and clicks the left button. */
    public void MousePress(String Cords, String Flags, int run, boolean b1, boolean b2, String[][][] Config) throws Exception {
        String[] p = Cords.split(":");
        int x = (int) Double.parseDouble(p[0].trim()), y = (int) Double.parseDouble(p[1].trim());
        Robot R = new Robot();
        R.mouseMove(x, y);
        if (b2) {
            R.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            R.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        }
        R.waitForIdle();
        MMoveMent[0] = x;
        MMoveMent[1] = y;
    }

    public int AutoText(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    public int AutoWait(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    public int RecognizeAutofind(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    /** Action 4: goto the step in the input combo. */
    public int GotoAutoRun(int run, int Section, String[][][] Config, long RunTime) throws Exception {
        if (sub(Config, run) == 0) {
            return GotoAuto(run, Section, Config);
        }
        throw Missing(Config, run);
    }

    public void SaveScreenShot(int run, boolean b, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    public int Variable(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    public String[] Notfication(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    public int AutoFileIO(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    public int AutoGetDir(int run, String[][][] Config, String Dir, String FileName) throws Exception {
        throw Missing(Config, run);
    }

    public int Communication(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    public int AutoGather(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    /** Action 11: the argument handed to the sub-config. */
    public String ToConfig(int run, String[][][] Config) throws Exception {
        return val(Config, run, 12, 6);
    }

    /** Action 11 on its own thread: the thread's name. */
    public String ThreadId(int run, String[][][] Config) throws Exception {
        return val(Config, run, 15, 29);
    }

    /** Action 11: stores the sub-config's return value unless it ran on its own thread. */
    public int FromConfig(int run, String[][][] Config, String Ret) {
        try {
            boolean Threaded = Config[run][2][10] != null && Config[run][2][10].startsWith("1");
            if (!Threaded && Config[run][2][15] != null && !Config[run][2][15].equals("")) {
                set(Config, run, 15, Ret == null ? "" : Ret);
            }
        } catch (Exception e) {
        }
        return run;
    }

    public int VTools(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    public int Raspberry(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    public void Camera(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    public void LiveTriggerRPi() throws Exception {
        throw new Exception("Live view is not available in this build");
    }

    public int Math(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    public int Excel(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    public int Bitmap(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    public int MachineLearning(int run, String[][][] Config) throws Exception {
        throw Missing(Config, run);
    }

    // ------------------------------------------------------------------ statics

    /** Opens the shared Pi camera; a camera that can't be opened here is an exception, not a crash. */
    public static void InitCamera(boolean Native) throws Exception {
        try {
            RPi.Cam.configCamera(Native);
        } catch (LinkageError e) {
            throw new Exception("Camera library not available: " + e.getMessage());
        }
    }

    public static void TriggerCamToFile(String Path) throws Exception {
        try {
            RPi.Cam.TriggerCamera(Path, false);
        } catch (LinkageError | NullPointerException e) {
            throw new Exception("Camera not available: " + e.getMessage());
        }
    }

    /** A fixture as x1'y1'x2'y2; ' or : separate the numbers and fields past the fourth are dropped. */
    public static String ConvFixture(String Fixture) throws Exception {
        String[] p = Fixture.trim().split("[':]");
        if (p.length < 4) {
            throw new Exception("Fixture needs four numbers: " + Fixture);
        }
        String r = "";
        for (int i = 0; i < 4; i++) {
            r += (i > 0 ? "'" : "") + Integer.parseInt(p[i].trim());
        }
        return r;
    }
}
