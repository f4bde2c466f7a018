package TalnoLix;

import TalnoLix.HardwareSpecific.RasperryIO;
import TalnoLix.Tools.GUIIntermidiate;
import TalnoLix.Tools.GeneralFunctions;
import TalnoLix.Tools.Sorting;

import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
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

    /**
     * This is static, so every runner and thread shares one loaded image, which bitmap, vision and
     * camera steps read and replace.
     */
    public static BufferedImage Loadbild;
    /**
     * A single static RasperryIO is shared by the serial, GPIO and camera steps of all runners.
     */
    private static RasperryIO RPi = new RasperryIO();

    /** The literal slot [2][n] of each variable row 11..15. */
    static final int[] Literal = {5, 6, 27, 28, 29};

    public int wait = 0;
    /**
     * The last mouse target, with x in [0] and y in [1].
     */
    public int[] MMoveMent = new int[2];

    private Variable Var = new Variable();
    private Sorting Sort = new Sorting();
    private GeneralFunctions GenFunc = new GeneralFunctions();
    private GUIIntermidiate gi = new GUIIntermidiate();
    private FileManipulator File = new FileManipulator();

    /** Input of a pair: the value of the variable named in [2][VariableSlot], else the literal in [2][LiteralSlot]. */
    private String Input(String[][][] Config, int run, int VariableSlot, int LiteralSlot) {
        // A named variable wins over the literal even when its value is empty. An unset literal
        // reads as "", so callers never get null here.
        if (Config[run][2][VariableSlot] != null && !Config[run][2][VariableSlot].equals("")) {
            return Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][VariableSlot], Config[0][4][0]), Config[0][4][1]);
        }
        return Config[run][2][LiteralSlot] == null ? "" : Config[run][2][LiteralSlot];
    }

    /** Writes Value to the variable named in [2][VariableSlot]. */
    private void SetVariable(String[][][] Config, int run, int VariableSlot, String Value) {
        // The values live in Config[0][4][1] and are replaced by the returned string; the count
        // handed on is the number of ":variable:"-separated names in Config[0][4][0].
        Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][VariableSlot], Config[0][4][0]), Value, Config[0][4][1],
                Config[0][4][0].split(":variable:").length);
    }

    /** The secondary action of the step on [Section][0] when Cond holds; without a value there is none. */
    private int SecondAction(int run, String[][][] Config, boolean Cond, int Section) throws Exception {
        // With a failed condition, no action code or an empty [Section][0], run comes back
        // unchanged and the next step follows. Codes other than 0..2 also leave run unchanged.
        if (!Cond || Config[run][1][7] == null || Config[run][Section][0] == null || Config[run][Section][0].equals("")) {
            return run;
        }
        switch (Config[run][1][7]) {
            case "0":
                sWaitTime(Config[run][Section][0], Config, run);
                break;
            case "1":
                // Only the goto changes run; waiting and typing stay on the current step.
                run = GotoAuto(run, Section, Config);
                break;
            case "2":
                Typetext(Config[run][Section][0], Config);
                break;
        }
        return run;
    }

    private static int SubAction(String[][][] Config, int run) {
        // A missing sub-action code counts as 0, and a non-numeric one throws
        // NumberFormatException.
        return Config[run][1][1] == null ? 0 : Integer.parseInt(Config[run][1][1]);
    }

    private Exception Missing(String[][][] Config, int run) {
        return new Exception("Action " + Config[run][0][0] + " sub-action " + Config[run][1][1] + " is not available in this build");
    }

    /** Expands the tags in the five literal slots of the step. */
    public String[][][] SetVarVal(int run, String[][][] Config) throws Exception {
        // Each pass works on the output of the one before, so reordering the passes changes the
        // result. Unset slots stay null.
        for (int s : Literal) {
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
        // Any failure while building the line, such as a missing section, yields just "Step n", so
        // this display call never throws.
        try {
            String Text = "Step " + run + " " + Config[run][0][2] + " (" + Config[run][0][3] + " " + Config[run][1][2] + ")";
            for (int i = 0; i < 5; i++) {
                if (Config[run][2][11 + i] != null && !Config[run][2][11 + i].equals("")) {
                    Text += " " + Config[run][2][11 + i] + "=" + Input(Config, run, 11 + i, Literal[i]);
                } else if (Config[run][2][Literal[i]] != null && !Config[run][2][Literal[i]].equals("")) {
                    Text += " " + Config[run][2][Literal[i]];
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
            // -Return- and -End- go to the step number held in Config[0][0][0], to which Runners
            // then adds 1 as for any target.
            return Integer.parseInt(Config[0][0][0]);
        }
        int p = Sort.GetPositionOfGotoValue(Config, run, Section);
        // -1 means no step carries that name. Throwing hands the step to its error mode instead of
        // jumping to an index of -1.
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
        // Fractional milliseconds are truncated, so "1250.7" waits 1250 ms; zero or negative times
        // return at once.
        long end = System.currentTimeMillis() + (long) Double.parseDouble(Time.trim());
        while (gi.StartRun && System.currentTimeMillis() < end) {
            // Slices of at most 50 ms let a stopped run (gi.StartRun false) end the wait within
            // about 50 ms. The last slice is cut to the time left, but never below 1 ms.
            GenFunc.WaitMil((int) Math.max(1, Math.min(50, end - System.currentTimeMillis())));
        }
    }

    /** Types Text through the clipboard and Ctrl+V. */
    public void Typetext(String Text, String[][][] Config) throws Exception {
        // The anonymous StringSelection counts the latch down when a reader first asks for the
        // data, which marks that the paste has fetched the text.
        java.util.concurrent.CountDownLatch Taken = new java.util.concurrent.CountDownLatch(1);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(Text) {
            public Object getTransferData(DataFlavor Flavor) throws java.awt.datatransfer.UnsupportedFlavorException, java.io.IOException {
                Taken.countDown();
                return super.getTransferData(Flavor);
            }
        }, null);
        Robot Controller = new Robot();
        Controller.keyPress(KeyEvent.VK_CONTROL);
        Controller.keyPress(KeyEvent.VK_V);
        Controller.keyRelease(KeyEvent.VK_V);
        Controller.keyRelease(KeyEvent.VK_CONTROL);
        Controller.waitForIdle();
        // Returning before the text is fetched would let a following step replace the clipboard
        // first. The wait is capped at one second and its result is ignored, so a target that
        // never reads costs only that second.
        Taken.await(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    public int GetThreadStatus(String[][] Threads, String Name) {
        // The first row with that name decides; an unknown name or an unparsable status reads as
        // 0.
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
        // Every row with that name is set, and an unknown name changes nothing.
        for (String[] t : Threads) {
            if (t[0] != null && t[0].equals(Name)) {
                t[1] = Status;
            }
        }
    }

    /**
     * Action 0: moves the mouse to X:Y. Flags has a character a checkbox: 11 click, 12 left, 13 right,
     * 14 middle button, 15 double click, 16 hold (press only); no flag only moves the mouse. With UseVariables
     * the variables [2][11] (number of clicks) and [2][12] (button 1 left, 2 middle, 3 right) rule.
     */
    public void MousePress(String Cords, String Flags, int run, boolean UseVariables, boolean Press, String[][][] Config) throws Exception {
        String[] p = Cords.split(":");
        int x = (int) Double.parseDouble(p[0].trim()), y = (int) Double.parseDouble(p[1].trim());
        // Six '0's are appended so charAt(0..5) never runs past a short or null Flags; characters
        // past the sixth are ignored. The left flag at index 1 is never read, since left is the
        // button whenever right and middle are clear.
        String F = (Flags == null ? "" : Flags) + "000000";
        // Double click (index 4) counts only with click (index 0) set: "101000" gives one right
        // click, "100010" two left clicks.
        int Clicks = F.charAt(0) == '1' ? (F.charAt(4) == '1' ? 2 : 1) : 0;
        // Right wins over middle when both flags are set.
        int Button = F.charAt(2) == '1' ? InputEvent.BUTTON3_DOWN_MASK : F.charAt(3) == '1' ? InputEvent.BUTTON2_DOWN_MASK
                : InputEvent.BUTTON1_DOWN_MASK;
        // Variables 11 and 12 override the flags only when they are named. A clicks value of 0
        // only moves the mouse, and a button number getMaskForButton rejects throws
        // IllegalArgumentException.
        if (UseVariables && !Config[run][2][11].equals("")) {
            Clicks = (int) Double.parseDouble(Input(Config, run, 11, 5));
        }
        if (UseVariables && !Config[run][2][12].equals("")) {
            Button = InputEvent.getMaskForButton((int) Double.parseDouble(Input(Config, run, 12, 6)));
        }
        Robot Controller = new Robot();
        Controller.mouseMove(x, y);
        for (int i = 0; Press && i < Clicks; i++) {
            Controller.mousePress(Button);
            // With hold (index 5) each press stays without a release, so the button is still down
            // for a later step.
            if (F.charAt(5) != '1') {
                Controller.mouseRelease(Button);
            }
        }
        Controller.waitForIdle();
        // The position is recorded even when Press is false.
        MMoveMent[0] = x;
        MMoveMent[1] = y;
    }

    /** Action 1: text. */
    public int AutoText(int run, String[][][] Config) throws Exception {
        String Text = Input(Config, run, 11, 5);
        switch (SubAction(Config, run)) {
            case 0:
                // An empty input types the step's own text in [2][0] instead.
                Typetext(Text.equals("") ? Config[run][2][0] : Text, Config);
                return run;
            case 1:
                // Clipboard content without a text flavour throws UnsupportedFlavorException.
                SetVariable(Config, run, 11, (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
                return run;
            case 2: {
                String In = Text, Find = Input(Config, run, 12, 6);
                // [2][2] = "1" makes both the count and the position ignore case.
                if ("1".equals(Config[run][2][2])) {
                    In = In.toLowerCase();
                    Find = Find.toLowerCase();
                }
                int n = 0;
                // Hits are counted without overlap: "aaa" with "aa" counts 1, "abab" with "ab"
                // counts 2. An empty search text counts 0.
                for (int i = Find.equals("") ? -1 : In.indexOf(Find); i >= 0; i = In.indexOf(Find, i + Find.length())) {
                    n++;
                }
                // The position is 1-based and 0 when nothing is found, so "abab" with "ab" gives
                // 1. An empty search text gives 1, because indexOf("") is 0.
                SetVariable(Config, run, 14, Integer.toString(In.indexOf(Find) + 1));
                SetVariable(Config, run, 15, Integer.toString(n));
                // The secondary action runs only when at least one hit was found.
                return SecondAction(run, Config, n > 0, 3);
            }
            case 3: {
                // Start is 1-based and 14/28 is the length: "Hello", 2, 3 gives "ell". A range
                // past the end throws StringIndexOutOfBoundsException.
                int Start = (int) Double.parseDouble(Input(Config, run, 12, 6)) - 1;
                SetVariable(Config, run, 15, Text.substring(Start, Start + (int) Double.parseDouble(Input(Config, run, 14, 28))));
                return run;
            }
            case 4:
                SetVariable(Config, run, 12, Integer.toString(Text.length()));
                return run;
            case 5: {
                // Start counts back from the end: "Hello", 3, 2 gives "ll".
                int Start = Text.length() - (int) Double.parseDouble(Input(Config, run, 12, 6));
                SetVariable(Config, run, 15, Text.substring(Start, Start + (int) Double.parseDouble(Input(Config, run, 14, 28))));
                return run;
            }
            case 6: {
                String Find = Input(Config, run, 12, 6), With = Input(Config, run, 14, 28), Out = Text;
                int Count = (int) Double.parseDouble(Input(Config, run, 13, 27));
                // An empty search text leaves the text unchanged.
                if (!Find.equals("")) {
                    Out = "";
                    int i = 0, n = 0;
                    // The search always runs on the original Text, from just after the last hit,
                    // so a replacement is never searched again. A negative count replaces every
                    // hit and 0 replaces none: "a-b-c" with "-", "+" and count 1 gives "a+b-c".
                    for (int j = Text.indexOf(Find); j >= 0 && (Count < 0 || n < Count); j = Text.indexOf(Find, i), n++) {
                        Out += Text.substring(i, j) + With;
                        i = j + Find.length();
                    }
                    Out += Text.substring(i);
                }
                SetVariable(Config, run, 15, Out);
                return run;
            }
            case 7: {
                // 14/28 is a 1-based character index: "Hello" with 2 gives "e".
                int i = (int) Double.parseDouble(Input(Config, run, 14, 28)) - 1;
                SetVariable(Config, run, 15, Text.substring(i, i + 1));
                return run;
            }
            case 8:
                SetVariable(Config, run, 15, Text.toUpperCase());
                return run;
            case 9:
                SetVariable(Config, run, 15, Text.toLowerCase());
                return run;
            case 10:
                SetVariable(Config, run, 15, Text.trim());
                return run;
            case 11: {
                int n = 0;
                for (char c : Text.toCharArray()) {
                    n += Character.isLetter(c) ? 1 : 0;
                }
                SetVariable(Config, run, 15, Integer.toString(n));
                // The secondary action runs once the number of letters reaches 14/28.
                return SecondAction(run, Config, n >= (int) Double.parseDouble(Input(Config, run, 14, 28)), 3);
            }
            case 12:
                SetVariable(Config, run, 11, File.getClipBoard());
                return run;
            case 13:
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(Text), null);
                return run;
            case 14:
                SetVariable(Config, run, 15, File.ReadPDF(File.CorOS(Input(Config, run, 13, 27)), Input(Config, run, 14, 28), Text, Input(Config, run, 12, 6)));
                return SecondAction(run, Config, true, 3);
            case 15: {
                java.util.zip.CRC32 CRC = new java.util.zip.CRC32();
                // The CRC32 of the UTF-8 bytes is written as an unsigned decimal from 0 to
                // 4294967295; an empty text gives 0.
                CRC.update(Input(Config, run, 13, 27).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                SetVariable(Config, run, 14, Long.toString(CRC.getValue()));
                return SecondAction(run, Config, true, 3);
            }
        }
        throw Missing(Config, run);
    }

    /** Presses a key such as "a", "ENTER" or "ctrl+shift+t" (KeyEvent's VK_ names). */
    private void PressKeys(Robot Controller, String Keys) throws Exception {
        String[] k = Keys.trim().split("\\+");
        int[] Code = new int[k.length];
        for (int i = 0; i < k.length; i++) {
            String n = k[i].trim().toUpperCase();
            n = n.equals("CTRL") ? "CONTROL" : n.equals("RETURN") ? "ENTER" : n.equals("ESC") ? "ESCAPE" : n;
            // Every key code is looked up before any key goes down. An unknown name such as
            // "CTRLL" therefore throws NoSuchFieldException while no key is held. An empty Keys
            // becomes "VK_" and throws the same way.
            Code[i] = KeyEvent.class.getField("VK_" + n).getInt(null);
        }
        for (int c : Code) {
            Controller.keyPress(c);
        }
        // Keys are released in reverse order: "ctrl+shift+t" presses CONTROL, SHIFT, T and
        // releases T, SHIFT, CONTROL.
        for (int i = Code.length - 1; i >= 0; i--) {
            Controller.keyRelease(Code[i]);
        }
        Controller.waitForIdle();
    }

    /**
     * Action 2: 0 presses the key [2][0] (or the value of variable 11); 1 presses the keys 11..15
     * together; 2 waits until the area 13/27 changes, 3 until it stays unchanged, 4 moves the mouse
     * to its centre; 5 waits a random time between 11/5 and 12/6 ms.
     */
    public int AutoWait(int run, String[][][] Config) throws Exception {
        Robot Controller = new Robot();
        switch (SubAction(Config, run)) {
            case 0:
                // Only a named variable 11 replaces [2][0]; literal slot 5 is not used here.
                PressKeys(Controller, Config[run][2][11] != null && !Config[run][2][11].equals("") ? Input(Config, run, 11, 5) : Config[run][2][0]);
                return run;
            case 1: {
                String Keys = "";
                for (int i = 0; i < 5; i++) {
                    String k = Input(Config, run, 11 + i, Literal[i]);
                    // Empty inputs are skipped and the rest are joined with "+", so "ctrl" in 11
                    // and "c" in 13 press ctrl+c.
                    Keys += k.equals("") ? "" : (Keys.equals("") ? "" : "+") + k;
                }
                PressKeys(Controller, Keys);
                return run;
            }
            case 2:
            case 3:
            case 4: {
                String Area = ConvFixture(Input(Config, run, 13, 27));
                int x1 = Sort.GetFix(Area, 0), y1 = Sort.GetFix(Area, 1), x2 = Sort.GetFix(Area, 2), y2 = Sort.GetFix(Area, 3);
                // Both corners are inclusive and may come in either order: 10'20'30'5 gives x 10,
                // y 5, width 21, height 16.
                java.awt.Rectangle Rect = new java.awt.Rectangle(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1);
                if (SubAction(Config, run) == 4) {
                    Controller.mouseMove(Rect.x + Rect.width / 2, Rect.y + Rect.height / 2);
                    return run;
                }
                int[] Before = Controller.createScreenCapture(Rect).getRGB(0, 0, Rect.width, Rect.height, null, 0, Rect.width);
                while (gi.StartRun) {
                    GenFunc.WaitMil(100);
                    int[] Now = Controller.createScreenCapture(Rect).getRGB(0, 0, Rect.width, Rect.height, null, 0, Rect.width);
                    // Each 100 ms frame is compared with the one before it, not with the first.
                    // Sub-action 2 returns on the first difference and 3 on the first pair of
                    // equal frames; a stopped run also returns run.
                    if (java.util.Arrays.equals(Before, Now) == (SubAction(Config, run) == 3)) {
                        return run;
                    }
                    Before = Now;
                }
                return run;
            }
            case 5: {
                double Min = Double.parseDouble(Input(Config, run, 11, 5)), Max = Double.parseDouble(Input(Config, run, 12, 6));
                // A maximum below the minimum waits exactly the minimum, so 200 and 100 wait 200
                // ms, while 100 and 300 wait 100 to 300 ms.
                sWaitTime(Double.toString(Min + Math.random() * Math.max(0, Max - Min)), Config, run);
                return run;
            }
        }
        throw Missing(Config, run);
    }

    private static int WholeNumber(String Text) {
        try {
            // Null, empty or unparsable text counts as 0, and "7.9" gives 7.
            return (int) Double.parseDouble(Text);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Action 3: finds the pattern learned in the editor (Main.SaveLeanedImagedata) in the search
     * area [2][9] or the fixture of variable 13, writes the hit to the variables 11 and 12 and then
     * clicks at it (offset [3][0] "dx:dy", flags [3][2]), presses the key or types the text [3][0],
     * or goes to the step [3][0]. Condition 0 looks once and, when nothing is found, runs the
     * secondary action on [4][0]; condition 1 looks again until found or stopped.
     */
    public int RecognizeAutofind(int run, String[][][] Config) throws Exception {
        // A named variable 13 replaces [2][9]; literal slot 27 is not used as a fallback here.
        String Area = ConvFixture(Config[run][2][13] != null && !Config[run][2][13].equals("") ? Input(Config, run, 13, 27) : Config[run][2][9]);
        // Fixtures run x1'yBottom'x2'yTop, so index 3 is the top edge and index 1 the bottom.
        int x1 = Sort.GetFix(Area, 0), x2 = Sort.GetFix(Area, 2), yTop = Sort.GetFix(Area, 3), yBottom = Sort.GetFix(Area, 1);
        String[] F1 = Config[run][2][0].split(":"), F2 = Config[run][2][1].split(":");
        // An empty [2][25] falls back to "50,50".
        String At = Config[run][2][25] == null || Config[run][2][25].equals("") ? "50,50" : Config[run][2][25];
        int[][][] bild;
        do {
            bild = new vAnalyzer().AnalyzerStr(new Capture().DisScreener(x1, yTop, x2, yBottom, false), WholeNumber(Config[run][2][26]));
            // F2 needs at least as many ':' fields as F1.
            for (int i = 0; i < F1.length; i++) {
                bild[3][101][i] = WholeNumber(F1[i]);
                bild[3][102][i] = WholeNumber(F2[i]);
            }
            // The score a hit needs is Main's FindMinScore, 100 (every signature value matches).
            bild = new Visionary2().AutoFinder(bild, WholeNumber(Config[run][2][2]), WholeNumber(Config[run][2][3]), WholeNumber(Config[run][2][5]), 100,
                    WholeNumber(Config[run][2][6]), 0, 0, At);
            if (bild[3][50][0] == 1) {
                // The hit comes back relative to the captured area; adding its left and top edges
                // gives screen coordinates. Variables 11 and 12 get the hit before the action
                // runs.
                int x = x1 + bild[3][50][1], y = yTop + bild[3][50][2];
                SetVariable(Config, run, 11, Integer.toString(x));
                SetVariable(Config, run, 12, Integer.toString(y));
                switch (SubAction(Config, run)) {
                    case 0: {
                        // An empty offset counts as "0:0". The click takes its flags from [3][2]
                        // and never from the variables.
                        String[] d = (Config[run][3][0] == null || Config[run][3][0].equals("") ? "0:0" : Config[run][3][0]).split(":");
                        MousePress((x + WholeNumber(d[0])) + ":" + (y + WholeNumber(d[1])), Config[run][3][2], run, false, true, Config);
                        return run;
                    }
                    case 1:
                        PressKeys(new Robot(), Config[run][3][0]);
                        return run;
                    case 2:
                        Typetext(Config[run][3][0], Config);
                        return run;
                    case 3:
                        return GotoAuto(run, 3, Config);
                }
                // A hit with a sub-action other than 0..3 throws.
                throw Missing(Config, run);
            }
        } while ("1".equals(Config[run][1][5]) && gi.StartRun);
        // This is reached only when nothing was found, so the secondary action on [4][0] is the
        // not-found branch. It also runs when a repeating search is stopped.
        return SecondAction(run, Config, true, 4);
    }

    /**
     * Action 4: goto the step named in [2][0]; the paced goto first waits out the cycle time 11/5 (ms)
     * since RunTime and writes the cycle's actual length (ms) to variable 12.
     */
    public int GotoAutoRun(int run, int Section, String[][][] Config, long RunTime) throws Exception {
        if (SubAction(Config, run) == 1) {
            double Cycle = Double.parseDouble(Input(Config, run, 11, 5));
            // RunTime must come from System.nanoTime. The loop polls in 1 ms slices until the
            // cycle has passed or the run stops, so a 500 ms cycle reached after 120 ms waits
            // about 380 ms.
            while ((System.nanoTime() - RunTime) / 1e6 < Cycle && gi.StartRun) {
                GenFunc.WaitMil(1);
            }
            // The length is written in whole ms and can exceed the cycle, for example 501 for 500.
            // A cycle already over is not waited for, and its longer length is written.
            SetVariable(Config, run, 12, Long.toString((System.nanoTime() - RunTime) / 1000000));
        }
        return GotoAuto(run, Section, Config);
    }

    /** Action 5: the area x1'yBottom'x2'yTop of the screen to a bmp (0), jpg (1) or png (2) file. */
    public void SaveScreenShot(int run, boolean Rotate, String[][][] Config) throws Exception {
        String Area = ConvFixture(Input(Config, run, 12, 6));
        new Capture().SaveScreenShot(Sort.GetFix(Area, 0), Sort.GetFix(Area, 1), Sort.GetFix(Area, 2), Sort.GetFix(Area, 3), Rotate,
                File.CorOS(Input(Config, run, 13, 27)) + File.OSFS() + Input(Config, run, 11, 5), Input(Config, run, 14, 28));
    }

    /** Action 6: the variable steps, through Variable's methods. */
    public int Variable(int run, String[][][] Config) throws Exception {
        switch (SubAction(Config, run)) {
            case 0:
                return SecondAction(run, Config, Var.VariableCompare(Config, run), 3);
            case 1:
                SetVariable(Config, run, 11, Config[0][4][4] == null ? "" : Config[0][4][4]);
                Config[0][4][5] = Input(Config, run, 12, 6);
                return run;
            case 2:
                Config[0][4][5] = Input(Config, run, 11, 5);
                return run;
            case 3:
                Var.VariableAsmFixture(Config, run);
                return run;
            case 4:
                Var.VariableDisAsmFixture(Config, run);
                return run;
            case 5:
                Var.VariableDisplaceFixture(Config, run);
                return run;
            case 6:
                Var.PlaceFixture(Config, run);
                return run;
            case 7:
                return SecondAction(run, Config, Var.VariableCounter(Config, run), 3);
            case 8:
                SetVariable(Config, run, 14, Input(Config, run, 11, 5));
                SetVariable(Config, run, 15, Input(Config, run, 12, 6));
                return SecondAction(run, Config, true, 3);
            case 9:
                Var.VariableAsm(Config, run);
                return SecondAction(run, Config, true, 3);
            case 10:
                Var.VariableDisAsm(Config, run);
                return SecondAction(run, Config, true, 3);
            case 11:
                Var.GetDirVariable(Config, run);
                return SecondAction(run, Config, true, 3);
            case 12:
                Var.WriteMemory(Config, run);
                return SecondAction(run, Config, true, 3);
            case 13:
                return SecondAction(run, Config, Var.ReadMemory(Config, run), 3);
            case 14:
                return SecondAction(run, Config, Var.VariableReadCsv(Config, run), 3);
            case 15:
                return SecondAction(run, Config, Var.VariableWriteCsv(Config, run), 3);
            case 16:
                return SecondAction(run, Config, Var.RotateCsv(Config, run), 3);
        }
        throw Missing(Config, run);
    }

    /** Action 7: the lines and button texts that Runners.Showpopup shows. */
    public String[] Notfication(int run, String[][][] Config) throws Exception {
        if (SubAction(Config, run) == 1) {
            // Sub-action 1 returns four empty strings.
            return new String[]{"", "", "", ""};
        }
        // The order is 11, 12, 14, 15; variable 13 is not shown.
        return new String[]{Input(Config, run, 11, 5), Input(Config, run, 12, 6), Input(Config, run, 14, 28), Input(Config, run, 15, 29)};
    }

    private static boolean Ticked(String[][][] Config, int run, int Position) {
        // Position 0 is box 11, position 1 is box 12, and so on; a null or too-short flag string
        // counts as unticked.
        return Config[run][2][10] != null && Config[run][2][10].length() > Position && Config[run][2][10].charAt(Position) == '1';
    }

    /** An AES key from the text of a step: a Base64 key as made by sub-action 18, else one derived from the text. */
    private static javax.crypto.SecretKey AesKey(String Text) throws Exception {
        try {
            // Text that Base64-decodes to 16, 24 or 32 bytes is used as the raw key, so a
            // 24-character Base64 text ending in "==" is never hashed.
            byte[] k = java.util.Base64.getDecoder().decode(Text.trim());
            if (k.length == 16 || k.length == 24 || k.length == 32) {
                return new javax.crypto.spec.SecretKeySpec(k, "AES");
            }
        } catch (IllegalArgumentException e) {
        }
        // Any other text is hashed with SHA-256, and its first 16 bytes form an AES-128 key. The
        // trim done before decoding is not done here, so " pw" and "pw" give different keys.
        byte[] h = java.security.MessageDigest.getInstance("SHA-256").digest(Text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(h, 16), "AES");
    }

    /** Action 8: files and directories, through FileManipulator. */
    public int AutoFileIO(int run, String[][][] Config) throws Exception {
        String Dir = Input(Config, run, 13, 27);
        switch (SubAction(Config, run)) {
            case 0:
                try {
                    SetVariable(Config, run, 12, File.ReadFile(Dir, Input(Config, run, 14, 28), (int) Double.parseDouble(Input(Config, run, 11, 5))));
                } catch (FileEnd e) {
                    if (Config[run][3][0] == null || Config[run][3][0].equals("")) {
                        throw e;
                    }
                    return SecondAction(run, Config, true, 3);
                }
                return run;
            case 1:
                File.WriteFile(Input(Config, run, 12, 6), "", Dir, Input(Config, run, 14, 28), (int) Double.parseDouble(Input(Config, run, 11, 5)));
                break;
            case 2:
                File.DelFile(Dir, Input(Config, run, 11, 5));
                break;
            case 3:
                File.MoveFile(Dir, Input(Config, run, 14, 28), Input(Config, run, 11, 5));
                break;
            case 4:
                File.RenameFile(Dir, Input(Config, run, 11, 5), Input(Config, run, 12, 6));
                break;
            case 5:
                File.CopyFile(Input(Config, run, 11, 5), Input(Config, run, 12, 6), Dir, Input(Config, run, 14, 28));
                break;
            case 6:
                File.CreateDirectory(File.CorOS(Dir) + File.OSFS() + Input(Config, run, 14, 28));
                break;
            case 7:
                SetVariable(Config, run, 14, File.ParentDirectory(Dir));
                break;
            case 8:
                File.DeleteDirectory(Dir);
                break;
            case 9:
                File.RenameDirectory(Dir, Input(Config, run, 14, 28));
                break;
            case 10: {
                String[] Found = File.ListFiles(Input(Config, run, 11, 5), Dir, Ticked(Config, run, 0), Ticked(Config, run, 1));
                SetVariable(Config, run, 14, Found[0]);
                SetVariable(Config, run, 12, Found[1]);
                break;
            }
            case 11:
                SetVariable(Config, run, 14, File.GetFile(Input(Config, run, 11, 5), Input(Config, run, 12, 6)));
                break;
            case 12: {
                // The flags go in the order box 12, box 11. Only box 11 stores the output in
                // variable 15.
                String Out = File.RunFile(Dir, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Ticked(Config, run, 1), Ticked(Config, run, 0));
                if (Ticked(Config, run, 0)) {
                    SetVariable(Config, run, 15, Out);
                }
                break;
            }
            case 13:
                Loadbild = new Capture().DisScreenerFile2(File.CorOS(Dir) + File.OSFS() + Input(Config, run, 11, 5));
                return run;
            case 14:
                // Without a config directory the variable gets ".".
                SetVariable(Config, run, 13, GUIIntermidiate.Configdir == null ? "." : GUIIntermidiate.Configdir);
                return run;
            case 15: {
                String[] Filter = Input(Config, run, 12, 6).split(":");
                GUIIntermidiate.dirbegin = Input(Config, run, 15, 29);
                GUIIntermidiate.FilterName = Filter[0];
                // A filter without ':' has an empty type.
                GUIIntermidiate.FilterType = Filter.length > 1 ? Filter[1] : "";
                GUIIntermidiate.DialogName = Input(Config, run, 14, 28);
                return run;
            }
            case 16:
                // Sub-action 16 does nothing.
                return run;
            case 17:
                File.SaveLoadedImage(Dir, Input(Config, run, 11, 5), Loadbild);
                return run;
            case 18:
                SetVariable(Config, run, 15, java.util.Base64.getEncoder().encodeToString(
                        FileManipulator.generateSecretKey((int) Double.parseDouble(Input(Config, run, 14, 28))).getEncoded()));
                return run;
            case 19:
            case 20: {
                String In = File.CorOS(Dir) + File.OSFS() + Input(Config, run, 11, 5);
                String Out = File.CorOS(Input(Config, run, 14, 28)) + File.OSFS() + Input(Config, run, 12, 6);
                if (SubAction(Config, run) == 19) {
                    File.encryptFile(AesKey(Input(Config, run, 15, 29)), In, Out, Ticked(Config, run, 0));
                } else {
                    File.decryptFile(AesKey(Input(Config, run, 15, 29)), In, Out, Ticked(Config, run, 0));
                }
                return run;
            }
            case 21:
                SetVariable(Config, run, 11, GUIIntermidiate.Dropped ? GUIIntermidiate.Dir : "");
                SetVariable(Config, run, 12, GUIIntermidiate.Dropped ? GUIIntermidiate.FileName : "");
                // The drop flag is cleared after reading, so each drop is reported once; with no
                // drop, both variables become "".
                GUIIntermidiate.Dropped = false;
                return run;
            default:
                throw Missing(Config, run);
        }
        // Sub-actions that end in break run the secondary action unconditionally; those that
        // return early skip it.
        return SecondAction(run, Config, true, 3);
    }

    /** Action 8, file dialog: the chosen directory to variable 13 and the file to variable 11. */
    public int AutoGetDir(int run, String[][][] Config, String Dir, String FileName) throws Exception {
        SetVariable(Config, run, 13, Dir == null ? "" : Dir);
        SetVariable(Config, run, 11, FileName == null ? "" : FileName);
        return run;
    }

    /** Action 9: TCP, ping, FTP, e-mail, serial, file transfer and I2C, through Communication and RasperryIO. */
    public int Communication(int run, String[][][] Config) throws Exception {
        Communication Com = new Communication();
        // This is split for every sub-action, but only 3..5 read it. They need at least four ':'
        // fields, and the second must parse as an integer.
        String[] Ftp = Input(Config, run, 14, 28).split(":");
        switch (SubAction(Config, run)) {
            case 0:
                SetVariable(Config, run, 13, Com.Server(Integer.parseInt(Input(Config, run, 11, 5)), Integer.parseInt(Input(Config, run, 12, 6))));
                break;
            case 1:
                Com.Client(Input(Config, run, 11, 5), Integer.parseInt(Input(Config, run, 12, 6)), Input(Config, run, 13, 27));
                break;
            case 2: {
                boolean Answered = true;
                try {
                    Com.Ping(Input(Config, run, 11, 5), Integer.parseInt(Input(Config, run, 12, 6)));
                } catch (java.net.UnknownHostException e) {
                    Answered = false;
                }
                SetVariable(Config, run, 15, Answered ? "1" : "0");
                return SecondAction(run, Config, Answered, 3);
            }
            case 3:
                Com.SendFileFTP(Ftp[0], Integer.parseInt(Ftp[1]), Ftp[2], Ftp[3], File.CorOS(Input(Config, run, 13, 27)), Input(Config, run, 11, 5),
                        Input(Config, run, 15, 29), Input(Config, run, 12, 6));
                break;
            case 4:
                Com.CreateDirFTP(Ftp[0], Integer.parseInt(Ftp[1]), Ftp[2], Ftp[3], Input(Config, run, 15, 29));
                break;
            case 5:
                Com.DeleteFileFTP(Ftp[0], Integer.parseInt(Ftp[1]), Ftp[2], Ftp[3], Input(Config, run, 15, 29), Input(Config, run, 12, 6));
                break;
            case 6: {
                // The mail text needs at least four ':' fields.
                String[] Mail = Input(Config, run, 11, 5).split(":");
                Com.SendMail(Mail[0], Mail[1], Mail[2], Mail[3], File.CorOS(Input(Config, run, 13, 27)), Input(Config, run, 12, 6),
                        Input(Config, run, 14, 28), Input(Config, run, 15, 29));
                break;
            }
            case 7:
                RPi.OpenSerial(Input(Config, run, 11, 5), Input(Config, run, 12, 6), Input(Config, run, 14, 28));
                break;
            case 8:
                RPi.CloseSerial(Input(Config, run, 11, 5));
                break;
            case 9:
                RPi.SendSerial(Input(Config, run, 11, 5), Input(Config, run, 12, 6), Ticked(Config, run, 0));
                break;
            case 10:
                SetVariable(Config, run, 12, RPi.RecieveSerial(Input(Config, run, 11, 5)));
                break;
            case 11: {
                // The host text needs at least two ':' fields.
                String[] Host = Input(Config, run, 14, 28).split(":");
                Com.SendFile(Host[0], Host[1], Input(Config, run, 13, 27), Input(Config, run, 15, 29));
                break;
            }
            case 12:
                Com.RecieveFile(Input(Config, run, 14, 28), Input(Config, run, 13, 27), Input(Config, run, 15, 29));
                break;
            case 13:
                Com.SendI2c(Integer.parseInt(Input(Config, run, 11, 5)), Input(Config, run, 14, 28), Input(Config, run, 15, 29));
                break;
            case 14:
                SetVariable(Config, run, 15, Com.RecieveI2c(Integer.parseInt(Input(Config, run, 11, 5)), Input(Config, run, 14, 28)));
                break;
            default:
                throw Missing(Config, run);
        }
        return SecondAction(run, Config, true, 3);
    }

    /** Action 10: facts of the machine, the clock, the image panel and the threads. */
    public int AutoGather(int run, String[][][] Config) throws Exception {
        // One Calendar read serves the whole step, so the two fields of a sub-action come from the
        // same instant.
        java.util.Calendar Now = java.util.Calendar.getInstance();
        switch (SubAction(Config, run)) {
            case 0: {
                java.awt.Point p = java.awt.MouseInfo.getPointerInfo().getLocation();
                SetVariable(Config, run, 11, Integer.toString(p.x));
                SetVariable(Config, run, 12, Integer.toString(p.y));
                break;
            }
            case 1:
                SetVariable(Config, run, 11, Integer.toString(Sort.GetScrSize(false)));
                SetVariable(Config, run, 12, Integer.toString(Sort.GetScrSize(true)));
                break;
            case 2:
                SetVariable(Config, run, 11, Integer.toString(Now.get(java.util.Calendar.YEAR)));
                break;
            case 3:
                // Calendar months count from 0, hence the +1: March gives 3.
                SetVariable(Config, run, 11, Integer.toString(Now.get(java.util.Calendar.MONTH) + 1));
                SetVariable(Config, run, 12, Integer.toString(Now.get(java.util.Calendar.DAY_OF_MONTH)));
                break;
            case 4:
                SetVariable(Config, run, 11, Integer.toString(Now.get(java.util.Calendar.HOUR_OF_DAY)));
                SetVariable(Config, run, 12, Integer.toString(Now.get(java.util.Calendar.MINUTE)));
                break;
            case 5:
                SetVariable(Config, run, 11, Integer.toString(Now.get(java.util.Calendar.SECOND)));
                SetVariable(Config, run, 12, Integer.toString(Now.get(java.util.Calendar.MILLISECOND)));
                break;
            case 7:
                SetVariable(Config, run, 11, System.getProperty("os.name"));
                break;
            case 8:
            case 9:
                SetVariable(Config, run, 11, GUIIntermidiate.JPanelX + ":" + GUIIntermidiate.JPanelY);
                if (SubAction(Config, run) == 9) {
                    SetVariable(Config, run, 12, GUIIntermidiate.JPanelPressed ? "1" : "0");
                    // The pressed flag is cleared after reading, so each press is reported once.
                    GUIIntermidiate.JPanelPressed = false;
                }
                break;
            case 10:
                SetVariable(Config, run, 11, Integer.toString(GUIIntermidiate.Threads));
                break;
            case 11:
                SetThreadStatus(GUIIntermidiate.AllThreads, Input(Config, run, 12, 6), Input(Config, run, 11, 5));
                break;
            case 12: {
                String Status = Integer.toString(GetThreadStatus(GUIIntermidiate.AllThreads, Input(Config, run, 12, 6)));
                SetVariable(Config, run, 11, Status);
                // The status is compared as text with 13/27, and an unknown thread reads "0"; "05"
                // never matches a status of 5.
                return SecondAction(run, Config, Status.equals(Input(Config, run, 13, 27)), 3);
            }
            case 13:
                File.RecordSound(Input(Config, run, 13, 27), Input(Config, run, 11, 5), Input(Config, run, 12, 6));
                break;
            case 14:
                SetVariable(Config, run, 11, KeyEvent.getKeyText(GUIIntermidiate.KeyPressed));
                break;
            // Sub-action 6 also lands here and throws.
            default:
                throw Missing(Config, run);
        }
        return SecondAction(run, Config, true, 3);
    }

    /** Action 11: the argument handed to the sub-config. */
    public String ToConfig(int run, String[][][] Config) throws Exception {
        return Input(Config, run, 12, 6);
    }

    /** Action 11 on its own thread: the thread's name. */
    public String ThreadId(int run, String[][][] Config) throws Exception {
        return Input(Config, run, 15, 29);
    }

    /** Action 11: stores the sub-config's return value unless it ran on its own thread. */
    public int FromConfig(int run, String[][][] Config, String ReturnValue) {
        try {
            // The threaded flag is the first character of [2][10], box 11. Any exception in here
            // is dropped, and the step still returns run.
            boolean Threaded = Config[run][2][10] != null && Config[run][2][10].startsWith("1");
            if (!Threaded && Config[run][2][15] != null && !Config[run][2][15].equals("")) {
                SetVariable(Config, run, 15, ReturnValue == null ? "" : ReturnValue);
            }
        } catch (Exception e) {
        }
        return run;
    }

    /** The screen's area x1'yBottom'x2'yTop, or that part of the loaded image when box 12 is ticked. */
    private BufferedImage Area(String[][][] Config, int run, String Fixture) throws Exception {
        String f = ConvFixture(Fixture);
        // With box 12 the fixture is cut from the loaded image, which must be set; otherwise the
        // screen is captured in the order x1, yTop, x2, yBottom.
        if (Ticked(Config, run, 1)) {
            return new Capture().ExtractImage(f, Loadbild.getRaster(), false);
        }
        return new Capture().DisScreener2(Sort.GetFix(f, 0), Sort.GetFix(f, 3), Sort.GetFix(f, 2), Sort.GetFix(f, 1), false);
    }

    /** Action 12: the vision tools of VisionTools and vAnalyzer, on the screen or the loaded image. */
    public int VTools(int run, String[][][] Config) throws Exception {
        TalnoLix.Tools.VisionTools Tools = new TalnoLix.Tools.VisionTools();
        int[][][] LoadImg = Ticked(Config, run, 1) ? new Capture().ConvBuf(Loadbild) : null;
        String[] Found;
        switch (SubAction(Config, run)) {
            case 0:
                SetVariable(Config, run, 15, Tools.OCRLearn(run, Config, LoadImg));
                return run;
            case 1:
                // Without a loaded image, the whole screen is read through a fixture running from
                // 0 to both screen sizes.
                SetVariable(Config, run, 14, Tools.OCRRead(run, Config, LoadImg == null ? new Capture().ConvBuf(Area(Config, run, "0'"
                        + Sort.GetScrSize(true) + "'" + Sort.GetScrSize(false) + "'0")) : LoadImg));
                return run;
            case 2:
            case 4:
                Found = SubAction(Config, run) == 2 ? Tools.FindEdge(run, Config, LoadImg) : Tools.FindThreshold(run, Config, LoadImg);
                SetVariable(Config, run, 14, Found[1]);
                SetVariable(Config, run, 15, Found[2]);
                return SecondAction(run, Config, "true".equals(Found[0]), 3);
            case 3:
                SetVariable(Config, run, 12, Double.toString(new vAnalyzer().ColourIntensity(Area(Config, run, Input(Config, run, 11, 5)))));
                return run;
            case 5:
                Found = Tools.ActOnChange(run, Config);
                SetVariable(Config, run, 13, Found[1]);
                return SecondAction(run, Config, "true".equals(Found[0]), 3);
            case 6: {
                double Now = new vAnalyzer().ColourIntensity(Area(Config, run, Input(Config, run, 11, 5)));
                String Init = Input(Config, run, 13, 27);
                SetVariable(Config, run, 12, Double.toString(Now));
                // An empty reference, or box 11, stores the current intensity as the new reference
                // and skips the secondary action.
                if (Init.equals("") || Ticked(Config, run, 0)) {
                    SetVariable(Config, run, 13, Double.toString(Now));
                    return run;
                }
                double Ref = Double.parseDouble(Init);
                // The band can be uneven, with 14/28 above and 15/29 below. With reference 100, 5
                // above and 10 below, 106 and 89 count as a change and 95 does not.
                boolean Changed = Now > Ref + Double.parseDouble(Input(Config, run, 14, 28)) || Now < Ref - Double.parseDouble(Input(Config, run, 15, 29));
                return SecondAction(run, Config, Changed, 3);
            }
            case 7:
                Found = Tools.Calibrategrid(run, Config, LoadImg);
                SetVariable(Config, run, 11, Found[1] == null ? "" : Found[1]);
                return SecondAction(run, Config, "true".equals(Found[0]), 3);
        }
        throw Missing(Config, run);
    }

    /** Action 13: relays, opto inputs, analogue in and out, GPIO and a bash command, through RasperryIO. */
    public int Raspberry(int run, String[][][] Config) throws Exception {
        String Channel = Input(Config, run, 11, 5), Status;
        switch (SubAction(Config, run)) {
            case 0:
                RPi.SetOutputRelayRPi(Channel, Input(Config, run, 12, 6));
                return run;
            case 1:
                RPi.SetOutputRelayRPiInvert(Channel);
                return run;
            case 2:
                Status = RPi.GetOutputRelayRPiStatus(Channel);
                break;
            case 3:
                Status = RPi.ReadOptoInput(Channel);
                break;
            case 4:
                SetVariable(Config, run, 13, RPi.ReadAnalogueInput(Channel));
                return run;
            case 5:
                RPi.WriteAnalogueOutput(Channel, Input(Config, run, 13, 27));
                return run;
            case 6:
                RPi.SetOutputGPIORPi(Channel, Input(Config, run, 12, 6));
                return run;
            case 7:
                RPi.SetOutputPulseGPIORPi(Channel, Input(Config, run, 12, 6));
                return run;
            case 8:
                RPi.SetOutputGPIORPiInvert(Channel);
                return run;
            case 9:
                Status = RPi.GetOutputGPIORPiStatus(Channel);
                break;
            case 10:
                SetVariable(Config, run, 13, RPi.RunBash(Channel, Input(Config, run, 12, 6), Input(Config, run, 14, 28), Input(Config, run, 15, 29)));
                return run;
            default:
                throw Missing(Config, run);
        }
        SetVariable(Config, run, 13, Status);
        // "1" and "true" in any case count as on. Any other status, including "0" or "", runs no
        // secondary action.
        return SecondAction(run, Config, Status.equals("1") || Status.equalsIgnoreCase("TRUE"), 3);
    }

    /** Action 14: a picture (loaded when box 11 is ticked, flipped with box 12), a video or the camera's settings. */
    public void Camera(int run, String[][][] Config) throws Exception {
        String Path = File.CorOS(Input(Config, run, 13, 27)) + File.OSFS() + Input(Config, run, 12, 6);
        switch (SubAction(Config, run)) {
            case 0:
                RPi.TriggerCamRPi(Input(Config, run, 11, 5), Path, Ticked(Config, run, 0), Ticked(Config, run, 1));
                if (Ticked(Config, run, 0)) {
                    // Box 11 loads the new picture into AutoRunner.Loadbild and MainGUI.Loadbild
                    // alike.
                    MainGUI.Loadbild = Loadbild = new Capture().DisScreenerFile2(Path);
                    Runners.GUI_SetImage = true;
                }
                return;
            case 1:
                RPi.RecordVideoRPi(Input(Config, run, 11, 5), Path, Ticked(Config, run, 0), Ticked(Config, run, 1));
                return;
            case 2:
                RPi.SetCameraConfig(Input(Config, run, 11, 5), Input(Config, run, 12, 6), Input(Config, run, 13, 27), Input(Config, run, 14, 28),
                        Input(Config, run, 15, 29), Ticked(Config, run, 1));
                return;
        }
        throw Missing(Config, run);
    }

    /** Action 14, live view: one frame into Loadbild and the window. */
    public void LiveTriggerRPi() throws Exception {
        MainGUI.Loadbild = Loadbild = RPi.TriggerCamRPi2("", "", true, false);
        Runners.GUI_SetImage = true;
    }

    /** Action 15: the maths of Variable.java; the secondary action follows the method's answer. */
    public int Math(int run, String[][][] Config) throws Exception {
        boolean r;
        switch (SubAction(Config, run)) {
            case 0:
                Var.VariableMath(Config, run);
                // Sub-actions 0 and 1 never run a secondary action, and 3 always does.
                return run;
            case 1:
                Var.VariableMathAdvanced(Config, run);
                return run;
            case 2:
                // The result is negated, so variable 13 is "1" and the secondary action runs when
                // the value is outside the range.
                r = !Var.WhithinRange(Config, run);
                SetVariable(Config, run, 13, r ? "1" : "0");
                break;
            case 3:
                Var.MathRound(Config, run);
                return SecondAction(run, Config, true, 3);
            case 4:
                r = Var.VariableMathLogic(Config, run);
                break;
            case 5:
                r = Var.CreateBinary(Config, run);
                break;
            case 6:
                r = Var.setBinaryBit(Config, run);
                break;
            case 7:
                r = Var.readBinaryBit(Config, run);
                break;
            case 8:
                r = Var.QtoE(Config, run);
                break;
            case 9:
                r = Var.DecimalToBinary(Config, run);
                break;
            case 10:
                r = Var.MathLowest(Config, run);
                break;
            case 11:
                r = Var.MathHighest(Config, run);
                break;
            case 12:
                r = Var.AddDegrees(Config, run);
                break;
            case 13:
                r = Var.CalcVector(Config, run);
                break;
            case 14:
                r = Var.CalcTargerAngle(Config, run);
                break;
            case 15:
                r = Var.WhitinRect(Config, run);
                break;
            case 16:
                r = Var.ParaVector(Config, run);
                break;
            case 17:
                r = Var.OffsetVector(Config, run);
                break;
            case 18:
                r = Var.VectorWhitinRect(Config, run);
                break;
            case 19:
                r = Var.RotateVector(Config, run);
                break;
            case 20:
                r = Var.SiemensTimeMs(Config, run);
                break;
            default:
                throw Missing(Config, run);
        }
        return SecondAction(run, Config, r, 3);
    }

    /** Action 16: Excel workbooks through POI, SQL through JDBC, an HTTP API request. */
    public int Excel(int run, String[][][] Config) throws Exception {
        String Path = Input(Config, run, 13, 27), Name = Input(Config, run, 14, 28);
        switch (SubAction(Config, run)) {
            case 0:
                File.CreateExcel(Path, Name, Input(Config, run, 11, 5));
                break;
            case 1:
                File.WriteExcel(Path, Name, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Input(Config, run, 15, 29));
                break;
            case 2:
                SetVariable(Config, run, 15, File.ReadExcel(Path, Name, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Ticked(Config, run, 0)));
                break;
            case 3:
                SetVariable(Config, run, 15, File.MultiReadExcelCol(Path, Name, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Ticked(Config, run, 0)));
                break;
            case 4:
                SetVariable(Config, run, 15, File.MultiReadExcelRow(Path, Name, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Ticked(Config, run, 0)));
                break;
            case 5:
                File.SQLCreateTable(Path, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Name);
                break;
            case 6:
                File.SQLInsertTable(Path, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Input(Config, run, 15, 29), Name);
                break;
            case 7:
                SetVariable(Config, run, 15, File.SQLQuery(Path, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Name));
                break;
            case 8:
                File.SQLDeleteID(Path, Input(Config, run, 11, 5), Name, Input(Config, run, 12, 6));
                break;
            case 9:
                SetVariable(Config, run, 14, File.APIRequest(Path, Input(Config, run, 11, 5)));
                break;
            default:
                throw Missing(Config, run);
        }
        return SecondAction(run, Config, true, 3);
    }

    /**
     * Action 17: bitmaps through FileManipulator, on the file 13/27 + 14/28 or, with box 11, on the
     * loaded image. Box 12 counts y from the bottom; box 13 centres a shape (a pixel gets a shell);
     * box 14 fills it (or scales an inserted image); box 15 draws a double line. Sub-action 10 tests
     * whether the point 11/5 lies in the rectangle of the vectors 14/28 and 15/29 (box 11: the
     * second vector runs back).
     */
    public int Bitmap(int run, String[][][] Config) throws Exception {
        String Dir = Input(Config, run, 13, 27), Name = Input(Config, run, 14, 28);
        boolean Load = Ticked(Config, run, 0), Revert = Ticked(Config, run, 1), Centre = Ticked(Config, run, 2), Fill = Ticked(Config, run, 3), Double = Ticked(Config, run, 4);
        // Img starts as the loaded image; the result is written back to Loadbild only with box 11.
        BufferedImage Img = Loadbild;
        switch (SubAction(Config, run)) {
            case 0:
                File.CreateBitmap(Dir, Name, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Input(Config, run, 15, 29));
                if (Load) {
                    // Box 11 reloads the new bitmap from the file it was just written to.
                    Loadbild = new Capture().DisScreenerFile2(File.CorOS(Dir) + File.OSFS() + Name);
                }
                return run;
            case 1: {
                String[] p = Input(Config, run, 11, 5).split(":");
                Img = File.WritePixel(Dir, Name, p[0], p[1], Input(Config, run, 15, 29), Centre, Revert, Load, Img);
                break;
            }
            case 2: {
                String[] p = Input(Config, run, 11, 5).split(":");
                SetVariable(Config, run, 15, File.ReadPixel(Dir, Name, p[0], p[1], Revert, Load, Img));
                return run;
            }
            case 3: {
                int c = Integer.parseInt(Input(Config, run, 15, 29));
                SetVariable(Config, run, 11, Integer.toString(File.bitExtracted(c, 8, 1)));
                SetVariable(Config, run, 14, Integer.toString(File.bitExtracted(c, 8, 9)));
                SetVariable(Config, run, 12, Integer.toString(File.bitExtracted(c, 8, 17)));
                return run;
            }
            case 4:
                // 11/5 + 12/6 * 256 + 14/28 * 65536, so 255, 128 and 0 give 33023.
                SetVariable(Config, run, 15, Integer.toString(Integer.parseInt(Input(Config, run, 11, 5)) + Integer.parseInt(Input(Config, run, 12, 6)) * 256
                        + Integer.parseInt(Input(Config, run, 14, 28)) * 65536));
                return run;
            case 5:
                Img = File.WriteBitMapText(Dir, Name, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Input(Config, run, 15, 29), Revert, Load, Img);
                break;
            case 6:
                Img = File.WriteBitRectangle(Dir, Name, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Fill, Double, Revert, Load, Centre, Img);
                break;
            case 7:
                Img = File.WriteBitCircle(Dir, Name, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Fill, Revert, Load, Centre, Img);
                break;
            case 8:
                Img = File.WriteBitLine(Dir, Name, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Revert, Load, Img);
                break;
            case 9:
                Img = Fill ? File.WriteImageXSize(Dir, Name, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Input(Config, run, 15, 29), Revert, Load, Centre, Img)
                        : File.WriteImageX(Dir, Name, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Input(Config, run, 15, 29), Revert, Load, Centre, Img);
                break;
            case 10: {
                boolean Inside = Var.isPointInsideSquare(Input(Config, run, 14, 28), Input(Config, run, 15, 29), Input(Config, run, 11, 5), Load);
                SetVariable(Config, run, 13, Inside ? "1" : "0");
                return SecondAction(run, Config, Inside, 3);
            }
            case 11:
                SetVariable(Config, run, 13, ConvFixture(Input(Config, run, 11, 5)));
                return run;
            case 12:
                Img = File.CopyPartImage(Input(Config, run, 13, 27), Input(Config, run, 11, 5), Input(Config, run, 14, 28), Input(Config, run, 12, 6),
                        ConvFixture(Input(Config, run, 15, 29)), Load, Load, Revert, Img);
                break;
            case 13:
                Img = File.WriteBitPoly(Dir, Name, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Input(Config, run, 15, 29), Revert, Load, Fill, Img);
                break;
            case 14:
                Img = File.WriteBit3DRectangle(Dir, Name, Input(Config, run, 11, 5), Input(Config, run, 12, 6), Fill, Double, Revert, Load, Centre, Img);
                break;
            default:
                throw Missing(Config, run);
        }
        if (Load) {
            Loadbild = Img;
        }
        return run;
    }

    /** Action 18: train a model on the image file and the training data of variable 15, or predict with it. */
    public int MachineLearning(int run, String[][][] Config) throws Exception {
        String Path = Input(Config, run, 13, 27), Name = Input(Config, run, 14, 28);
        // With box 11 the loaded image is saved to 13/27 and 14/28 before the sub-action runs.
        if (Ticked(Config, run, 0)) {
            File.SaveLoadedImage(Path, Name, Loadbild);
        }
        switch (SubAction(Config, run)) {
            case 0: {
                // The net text needs two ':' fields.
                String[] Net = Input(Config, run, 12, 6).split(":");
                SetVariable(Config, run, 15, new SimpleNeuralNet(1, 1).TrainModel(Path, Name, Input(Config, run, 11, 5), Net[0], Net[1], Input(Config, run, 15, 29)));
                return run;
            }
            case 1:
                SetVariable(Config, run, 11, new SimpleNeuralNet(1, 1).TestModel(Path, Name, Input(Config, run, 15, 29)));
                return run;
        }
        throw Missing(Config, run);
    }

    /** Opens the shared Pi camera; a camera that can't be opened here is an exception, not a crash. */
    public static void InitCamera(boolean Native) throws Exception {
        try {
            RPi.Cam.configCamera(Native);
        } catch (LinkageError e) {
            // A missing native library surfaces as a LinkageError, an Error rather than an
            // Exception. Converting it lets the step's error mode handle it like any other
            // failure.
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
        // ' and : may be mixed, so " 10:20'30:40:99 " gives "10'20'30'40". Each of the first four
        // fields must be an integer; "1.5" or a leading separator throws NumberFormatException.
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
