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

    public static BufferedImage Loadbild;
    private static RasperryIO RPi = new RasperryIO();

    /** The literal slot [2][n] of each variable row 11..15. */
    static final int[] Literal = {5, 6, 27, 28, 29};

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

    /** The secondary action of the step on [Section][0] when Cond holds; without a value there is none. */
    private int second(int run, String[][][] C, boolean Cond, int Section) throws Exception {
        if (!Cond || C[run][1][7] == null || C[run][Section][0] == null || C[run][Section][0].equals("")) {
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
        try {
            String Text = "Step " + run + " " + Config[run][0][2] + " (" + Config[run][0][3] + " " + Config[run][1][2] + ")";
            for (int i = 0; i < 5; i++) {
                if (Config[run][2][11 + i] != null && !Config[run][2][11 + i].equals("")) {
                    Text += " " + Config[run][2][11 + i] + "=" + val(Config, run, 11 + i, Literal[i]);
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
        java.util.concurrent.CountDownLatch Taken = new java.util.concurrent.CountDownLatch(1);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(Text) {
            public Object getTransferData(DataFlavor Flavor) throws java.awt.datatransfer.UnsupportedFlavorException, java.io.IOException {
                Taken.countDown();
                return super.getTransferData(Flavor);
            }
        }, null);
        Robot R = new Robot();
        R.keyPress(KeyEvent.VK_CONTROL);
        R.keyPress(KeyEvent.VK_V);
        R.keyRelease(KeyEvent.VK_V);
        R.keyRelease(KeyEvent.VK_CONTROL);
        R.waitForIdle();
        Taken.await(1, java.util.concurrent.TimeUnit.SECONDS);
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

    /**
     * Action 0: moves the mouse to X:Y. Flags has a character a checkbox: 11 click, 12 left, 13 right,
     * 14 middle button, 15 double click, 16 hold (press only); no flag only moves the mouse. With b1
     * the variables [2][11] (number of clicks) and [2][12] (button 1 left, 2 middle, 3 right) rule.
     */
    public void MousePress(String Cords, String Flags, int run, boolean b1, boolean b2, String[][][] Config) throws Exception {
        String[] p = Cords.split(":");
        int x = (int) Double.parseDouble(p[0].trim()), y = (int) Double.parseDouble(p[1].trim());
        String F = (Flags == null ? "" : Flags) + "000000";
        int Clicks = F.charAt(0) == '1' ? (F.charAt(4) == '1' ? 2 : 1) : 0;
        int Button = F.charAt(2) == '1' ? InputEvent.BUTTON3_DOWN_MASK : F.charAt(3) == '1' ? InputEvent.BUTTON2_DOWN_MASK
                : InputEvent.BUTTON1_DOWN_MASK;
        if (b1 && !Config[run][2][11].equals("")) {
            Clicks = (int) Double.parseDouble(val(Config, run, 11, 5));
        }
        if (b1 && !Config[run][2][12].equals("")) {
            Button = InputEvent.getMaskForButton((int) Double.parseDouble(val(Config, run, 12, 6)));
        }
        Robot R = new Robot();
        R.mouseMove(x, y);
        for (int i = 0; b2 && i < Clicks; i++) {
            R.mousePress(Button);
            if (F.charAt(5) != '1') {
                R.mouseRelease(Button);
            }
        }
        R.waitForIdle();
        MMoveMent[0] = x;
        MMoveMent[1] = y;
    }

    /** Action 1: text. */
    public int AutoText(int run, String[][][] C) throws Exception {
        String Text = val(C, run, 11, 5);
        switch (sub(C, run)) {
            case 0:
                Typetext(Text.equals("") ? C[run][2][0] : Text, C);
                return run;
            case 1:
                set(C, run, 11, (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
                return run;
            case 2: {
                String In = Text, Find = val(C, run, 12, 6);
                if ("1".equals(C[run][2][2])) {
                    In = In.toLowerCase();
                    Find = Find.toLowerCase();
                }
                int n = 0;
                for (int i = Find.equals("") ? -1 : In.indexOf(Find); i >= 0; i = In.indexOf(Find, i + Find.length())) {
                    n++;
                }
                set(C, run, 14, Integer.toString(In.indexOf(Find) + 1));
                set(C, run, 15, Integer.toString(n));
                return second(run, C, n > 0, 3);
            }
            case 3: {
                int Start = (int) Double.parseDouble(val(C, run, 12, 6)) - 1;
                set(C, run, 15, Text.substring(Start, Start + (int) Double.parseDouble(val(C, run, 14, 28))));
                return run;
            }
            case 4:
                set(C, run, 12, Integer.toString(Text.length()));
                return run;
            case 5: {
                int Start = Text.length() - (int) Double.parseDouble(val(C, run, 12, 6));
                set(C, run, 15, Text.substring(Start, Start + (int) Double.parseDouble(val(C, run, 14, 28))));
                return run;
            }
            case 6: {
                String Find = val(C, run, 12, 6), With = val(C, run, 14, 28), Out = Text;
                int Count = (int) Double.parseDouble(val(C, run, 13, 27));
                if (!Find.equals("")) {
                    Out = "";
                    int i = 0, n = 0;
                    for (int j = Text.indexOf(Find); j >= 0 && (Count < 0 || n < Count); j = Text.indexOf(Find, i), n++) {
                        Out += Text.substring(i, j) + With;
                        i = j + Find.length();
                    }
                    Out += Text.substring(i);
                }
                set(C, run, 15, Out);
                return run;
            }
            case 7: {
                int i = (int) Double.parseDouble(val(C, run, 14, 28)) - 1;
                set(C, run, 15, Text.substring(i, i + 1));
                return run;
            }
            case 8:
                set(C, run, 15, Text.toUpperCase());
                return run;
            case 9:
                set(C, run, 15, Text.toLowerCase());
                return run;
            case 10:
                set(C, run, 15, Text.trim());
                return run;
            case 11: {
                int n = 0;
                for (char c : Text.toCharArray()) {
                    n += Character.isLetter(c) ? 1 : 0;
                }
                set(C, run, 15, Integer.toString(n));
                return second(run, C, n >= (int) Double.parseDouble(val(C, run, 14, 28)), 3);
            }
            case 12:
                set(C, run, 11, File.getClipBoard());
                return run;
            case 13:
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(Text), null);
                return run;
            case 14:
                set(C, run, 15, File.ReadPDF(File.CorOS(val(C, run, 13, 27)), val(C, run, 14, 28), Text, val(C, run, 12, 6)));
                return second(run, C, true, 3);
            case 15: {
                java.util.zip.CRC32 CRC = new java.util.zip.CRC32();
                CRC.update(val(C, run, 13, 27).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                set(C, run, 14, Long.toString(CRC.getValue()));
                return second(run, C, true, 3);
            }
        }
        throw Missing(C, run);
    }

    /** Presses a key such as "a", "ENTER" or "ctrl+shift+t" (KeyEvent's VK_ names). */
    private void Key(Robot R, String Keys) throws Exception {
        String[] k = Keys.trim().split("\\+");
        int[] Code = new int[k.length];
        for (int i = 0; i < k.length; i++) {
            String n = k[i].trim().toUpperCase();
            n = n.equals("CTRL") ? "CONTROL" : n.equals("RETURN") ? "ENTER" : n.equals("ESC") ? "ESCAPE" : n;
            Code[i] = KeyEvent.class.getField("VK_" + n).getInt(null);
        }
        for (int c : Code) {
            R.keyPress(c);
        }
        for (int i = Code.length - 1; i >= 0; i--) {
            R.keyRelease(Code[i]);
        }
        R.waitForIdle();
    }

    /**
     * Action 2: 0 presses the key [2][0] (or the value of variable 11); 1 presses the keys 11..15
     * together; 2 waits until the area 13/27 changes, 3 until it stays unchanged, 4 moves the mouse
     * to its centre; 5 waits a random time between 11/5 and 12/6 ms.
     */
    public int AutoWait(int run, String[][][] C) throws Exception {
        Robot R = new Robot();
        switch (sub(C, run)) {
            case 0:
                Key(R, C[run][2][11] != null && !C[run][2][11].equals("") ? val(C, run, 11, 5) : C[run][2][0]);
                return run;
            case 1: {
                String Keys = "";
                for (int i = 0; i < 5; i++) {
                    String k = val(C, run, 11 + i, Literal[i]);
                    Keys += k.equals("") ? "" : (Keys.equals("") ? "" : "+") + k;
                }
                Key(R, Keys);
                return run;
            }
            case 2:
            case 3:
            case 4: {
                String Area = ConvFixture(val(C, run, 13, 27));
                int x1 = Sort.GetFix(Area, 0), y1 = Sort.GetFix(Area, 1), x2 = Sort.GetFix(Area, 2), y2 = Sort.GetFix(Area, 3);
                java.awt.Rectangle Rect = new java.awt.Rectangle(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1);
                if (sub(C, run) == 4) {
                    R.mouseMove(Rect.x + Rect.width / 2, Rect.y + Rect.height / 2);
                    return run;
                }
                int[] Before = R.createScreenCapture(Rect).getRGB(0, 0, Rect.width, Rect.height, null, 0, Rect.width);
                while (gi.StartRun) {
                    GenFunc.WaitMil(100);
                    int[] Now = R.createScreenCapture(Rect).getRGB(0, 0, Rect.width, Rect.height, null, 0, Rect.width);
                    if (java.util.Arrays.equals(Before, Now) == (sub(C, run) == 3)) {
                        return run;
                    }
                    Before = Now;
                }
                return run;
            }
            case 5: {
                double Min = Double.parseDouble(val(C, run, 11, 5)), Max = Double.parseDouble(val(C, run, 12, 6));
                sWaitTime(Double.toString(Min + Math.random() * Math.max(0, Max - Min)), C, run);
                return run;
            }
        }
        throw Missing(C, run);
    }

    private static int num(String s) {
        try {
            return (int) Double.parseDouble(s);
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
    public int RecognizeAutofind(int run, String[][][] C) throws Exception {
        String Area = ConvFixture(C[run][2][13] != null && !C[run][2][13].equals("") ? val(C, run, 13, 27) : C[run][2][9]);
        int x1 = Sort.GetFix(Area, 0), x2 = Sort.GetFix(Area, 2), yTop = Sort.GetFix(Area, 3), yBottom = Sort.GetFix(Area, 1);
        String[] F1 = C[run][2][0].split(":"), F2 = C[run][2][1].split(":");
        String At = C[run][2][25] == null || C[run][2][25].equals("") ? "50,50" : C[run][2][25];
        int[][][] bild;
        do {
            bild = new vAnalyzer().AnalyzerStr(new Capture().DisScreener(x1, yTop, x2, yBottom, false), num(C[run][2][26]));
            for (int i = 0; i < F1.length; i++) {
                bild[3][101][i] = num(F1[i]);
                bild[3][102][i] = num(F2[i]);
            }
            // The score a hit needs is Main's FindMinScore, 100 (every signature value matches).
            bild = new Visionary2().AutoFinder(bild, num(C[run][2][2]), num(C[run][2][3]), num(C[run][2][5]), 100,
                    num(C[run][2][6]), 0, 0, At);
            if (bild[3][50][0] == 1) {
                int x = x1 + bild[3][50][1], y = yTop + bild[3][50][2];
                set(C, run, 11, Integer.toString(x));
                set(C, run, 12, Integer.toString(y));
                switch (sub(C, run)) {
                    case 0: {
                        String[] d = (C[run][3][0] == null || C[run][3][0].equals("") ? "0:0" : C[run][3][0]).split(":");
                        MousePress((x + num(d[0])) + ":" + (y + num(d[1])), C[run][3][2], run, false, true, C);
                        return run;
                    }
                    case 1:
                        Key(new Robot(), C[run][3][0]);
                        return run;
                    case 2:
                        Typetext(C[run][3][0], C);
                        return run;
                    case 3:
                        return GotoAuto(run, 3, C);
                }
                throw Missing(C, run);
            }
        } while ("1".equals(C[run][1][5]) && gi.StartRun);
        return second(run, C, true, 4);
    }

    /**
     * Action 4: goto the step named in [2][0]; the paced goto first waits out the cycle time 11/5 (ms)
     * since RunTime and writes the cycle's actual length (ms) to variable 12.
     */
    public int GotoAutoRun(int run, int Section, String[][][] Config, long RunTime) throws Exception {
        if (sub(Config, run) == 1) {
            double Cycle = Double.parseDouble(val(Config, run, 11, 5));
            while ((System.nanoTime() - RunTime) / 1e6 < Cycle && gi.StartRun) {
                GenFunc.WaitMil(1);
            }
            set(Config, run, 12, Long.toString((System.nanoTime() - RunTime) / 1000000));
        }
        return GotoAuto(run, Section, Config);
    }

    /** Action 5: the area x1'yBottom'x2'yTop of the screen to a bmp (0), jpg (1) or png (2) file. */
    public void SaveScreenShot(int run, boolean b, String[][][] C) throws Exception {
        String Area = ConvFixture(val(C, run, 12, 6));
        new Capture().SaveScreenShot(Sort.GetFix(Area, 0), Sort.GetFix(Area, 1), Sort.GetFix(Area, 2), Sort.GetFix(Area, 3), b,
                File.CorOS(val(C, run, 13, 27)) + File.OSFS() + val(C, run, 11, 5), val(C, run, 14, 28));
    }

    /** Action 6: the variable steps, through Variable's methods. */
    public int Variable(int run, String[][][] C) throws Exception {
        switch (sub(C, run)) {
            case 0:
                return second(run, C, Var.VariableCompare(C, run), 3);
            case 1:
                set(C, run, 11, C[0][4][4] == null ? "" : C[0][4][4]);
                C[0][4][5] = val(C, run, 12, 6);
                return run;
            case 2:
                C[0][4][5] = val(C, run, 11, 5);
                return run;
            case 3:
                Var.VariableAsmFixture(C, run);
                return run;
            case 4:
                Var.VariableDisAsmFixture(C, run);
                return run;
            case 5:
                Var.VariableDisplaceFixture(C, run);
                return run;
            case 6:
                Var.PlaceFixture(C, run);
                return run;
            case 7:
                return second(run, C, Var.VariableCounter(C, run), 3);
            case 8:
                set(C, run, 14, val(C, run, 11, 5));
                set(C, run, 15, val(C, run, 12, 6));
                return second(run, C, true, 3);
            case 9:
                Var.VariableAsm(C, run);
                return second(run, C, true, 3);
            case 10:
                Var.VariableDisAsm(C, run);
                return second(run, C, true, 3);
            case 11:
                Var.GetDirVariable(C, run);
                return second(run, C, true, 3);
            case 12:
                Var.WriteMemory(C, run);
                return second(run, C, true, 3);
            case 13:
                return second(run, C, Var.ReadMemory(C, run), 3);
            case 14:
                return second(run, C, Var.VariableReadCsv(C, run), 3);
            case 15:
                return second(run, C, Var.VariableWriteCsv(C, run), 3);
            case 16:
                return second(run, C, Var.RotateCsv(C, run), 3);
        }
        throw Missing(C, run);
    }

    /** Action 7: the lines and button texts that Runners.Showpopup shows. */
    public String[] Notfication(int run, String[][][] C) throws Exception {
        if (sub(C, run) == 1) {
            return new String[]{"", "", "", ""};
        }
        return new String[]{val(C, run, 11, 5), val(C, run, 12, 6), val(C, run, 14, 28), val(C, run, 15, 29)};
    }

    private static boolean box(String[][][] C, int run, int i) {
        return C[run][2][10] != null && C[run][2][10].length() > i && C[run][2][10].charAt(i) == '1';
    }

    /** An AES key from the text of a step: a Base64 key as made by sub-action 18, else one derived from the text. */
    private static javax.crypto.SecretKey key(String Text) throws Exception {
        try {
            byte[] k = java.util.Base64.getDecoder().decode(Text.trim());
            if (k.length == 16 || k.length == 24 || k.length == 32) {
                return new javax.crypto.spec.SecretKeySpec(k, "AES");
            }
        } catch (IllegalArgumentException e) {
        }
        byte[] h = java.security.MessageDigest.getInstance("SHA-256").digest(Text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(h, 16), "AES");
    }

    /** Action 8: files and directories, through FileManipulator. */
    public int AutoFileIO(int run, String[][][] C) throws Exception {
        String Dir = val(C, run, 13, 27);
        switch (sub(C, run)) {
            case 0:
                try {
                    set(C, run, 12, File.ReadFile(Dir, val(C, run, 14, 28), (int) Double.parseDouble(val(C, run, 11, 5))));
                } catch (FileEnd e) {
                    if (C[run][3][0] == null || C[run][3][0].equals("")) {
                        throw e;
                    }
                    return second(run, C, true, 3);
                }
                return run;
            case 1:
                File.WriteFile(val(C, run, 12, 6), "", Dir, val(C, run, 14, 28), (int) Double.parseDouble(val(C, run, 11, 5)));
                break;
            case 2:
                File.DelFile(Dir, val(C, run, 11, 5));
                break;
            case 3:
                File.MoveFile(Dir, val(C, run, 14, 28), val(C, run, 11, 5));
                break;
            case 4:
                File.RenameFile(Dir, val(C, run, 11, 5), val(C, run, 12, 6));
                break;
            case 5:
                File.CopyFile(val(C, run, 11, 5), val(C, run, 12, 6), Dir, val(C, run, 14, 28));
                break;
            case 6:
                File.CreateDirectory(File.CorOS(Dir) + File.OSFS() + val(C, run, 14, 28));
                break;
            case 7:
                set(C, run, 14, File.ParentDirectory(Dir));
                break;
            case 8:
                File.DeleteDirectory(Dir);
                break;
            case 9:
                File.RenameDirectory(Dir, val(C, run, 14, 28));
                break;
            case 10: {
                String[] Found = File.ListFiles(val(C, run, 11, 5), Dir, box(C, run, 0), box(C, run, 1));
                set(C, run, 14, Found[0]);
                set(C, run, 12, Found[1]);
                break;
            }
            case 11:
                set(C, run, 14, File.GetFile(val(C, run, 11, 5), val(C, run, 12, 6)));
                break;
            case 12: {
                String Out = File.RunFile(Dir, val(C, run, 11, 5), val(C, run, 12, 6), box(C, run, 1), box(C, run, 0));
                if (box(C, run, 0)) {
                    set(C, run, 15, Out);
                }
                break;
            }
            case 13:
                Loadbild = new Capture().DisScreenerFile2(File.CorOS(Dir) + File.OSFS() + val(C, run, 11, 5));
                return run;
            case 14:
                set(C, run, 13, GUIIntermidiate.Configdir == null ? "." : GUIIntermidiate.Configdir);
                return run;
            case 15: {
                String[] Filter = val(C, run, 12, 6).split(":");
                GUIIntermidiate.dirbegin = val(C, run, 15, 29);
                GUIIntermidiate.FilterName = Filter[0];
                GUIIntermidiate.FilterType = Filter.length > 1 ? Filter[1] : "";
                GUIIntermidiate.DialogName = val(C, run, 14, 28);
                return run;
            }
            case 16:
                return run;
            case 17:
                File.SaveLoadedImage(Dir, val(C, run, 11, 5), Loadbild);
                return run;
            case 18:
                set(C, run, 15, java.util.Base64.getEncoder().encodeToString(
                        FileManipulator.generateSecretKey((int) Double.parseDouble(val(C, run, 14, 28))).getEncoded()));
                return run;
            case 19:
            case 20: {
                String In = File.CorOS(Dir) + File.OSFS() + val(C, run, 11, 5);
                String Out = File.CorOS(val(C, run, 14, 28)) + File.OSFS() + val(C, run, 12, 6);
                if (sub(C, run) == 19) {
                    File.encryptFile(key(val(C, run, 15, 29)), In, Out, box(C, run, 0));
                } else {
                    File.decryptFile(key(val(C, run, 15, 29)), In, Out, box(C, run, 0));
                }
                return run;
            }
            case 21:
                set(C, run, 11, GUIIntermidiate.Dropped ? GUIIntermidiate.Dir : "");
                set(C, run, 12, GUIIntermidiate.Dropped ? GUIIntermidiate.FileName : "");
                GUIIntermidiate.Dropped = false;
                return run;
            default:
                throw Missing(C, run);
        }
        return second(run, C, true, 3);
    }

    /** Action 8, file dialog: the chosen directory to variable 13 and the file to variable 11. */
    public int AutoGetDir(int run, String[][][] Config, String Dir, String FileName) throws Exception {
        set(Config, run, 13, Dir == null ? "" : Dir);
        set(Config, run, 11, FileName == null ? "" : FileName);
        return run;
    }

    /** Action 9: TCP, ping, FTP, e-mail, serial, file transfer and I2C, through Communication and RasperryIO. */
    public int Communication(int run, String[][][] C) throws Exception {
        Communication Com = new Communication();
        String[] Ftp = val(C, run, 14, 28).split(":");
        switch (sub(C, run)) {
            case 0:
                set(C, run, 13, Com.Server(Integer.parseInt(val(C, run, 11, 5)), Integer.parseInt(val(C, run, 12, 6))));
                break;
            case 1:
                Com.Client(val(C, run, 11, 5), Integer.parseInt(val(C, run, 12, 6)), val(C, run, 13, 27));
                break;
            case 2: {
                boolean Answered = true;
                try {
                    Com.Ping(val(C, run, 11, 5), Integer.parseInt(val(C, run, 12, 6)));
                } catch (java.net.UnknownHostException e) {
                    Answered = false;
                }
                set(C, run, 15, Answered ? "1" : "0");
                return second(run, C, Answered, 3);
            }
            case 3:
                Com.SendFileFTP(Ftp[0], Integer.parseInt(Ftp[1]), Ftp[2], Ftp[3], File.CorOS(val(C, run, 13, 27)), val(C, run, 11, 5),
                        val(C, run, 15, 29), val(C, run, 12, 6));
                break;
            case 4:
                Com.CreateDirFTP(Ftp[0], Integer.parseInt(Ftp[1]), Ftp[2], Ftp[3], val(C, run, 15, 29));
                break;
            case 5:
                Com.DeleteFileFTP(Ftp[0], Integer.parseInt(Ftp[1]), Ftp[2], Ftp[3], val(C, run, 15, 29), val(C, run, 12, 6));
                break;
            case 6: {
                String[] Mail = val(C, run, 11, 5).split(":");
                Com.SendMail(Mail[0], Mail[1], Mail[2], Mail[3], File.CorOS(val(C, run, 13, 27)), val(C, run, 12, 6),
                        val(C, run, 14, 28), val(C, run, 15, 29));
                break;
            }
            case 7:
                RPi.OpenSerial(val(C, run, 11, 5), val(C, run, 12, 6), val(C, run, 14, 28));
                break;
            case 8:
                RPi.CloseSerial(val(C, run, 11, 5));
                break;
            case 9:
                RPi.SendSerial(val(C, run, 11, 5), val(C, run, 12, 6), box(C, run, 0));
                break;
            case 10:
                set(C, run, 12, RPi.RecieveSerial(val(C, run, 11, 5)));
                break;
            case 11: {
                String[] Host = val(C, run, 14, 28).split(":");
                Com.SendFile(Host[0], Host[1], val(C, run, 13, 27), val(C, run, 15, 29));
                break;
            }
            case 12:
                Com.RecieveFile(val(C, run, 14, 28), val(C, run, 13, 27), val(C, run, 15, 29));
                break;
            case 13:
                Com.SendI2c(Integer.parseInt(val(C, run, 11, 5)), val(C, run, 14, 28), val(C, run, 15, 29));
                break;
            case 14:
                set(C, run, 15, Com.RecieveI2c(Integer.parseInt(val(C, run, 11, 5)), val(C, run, 14, 28)));
                break;
            default:
                throw Missing(C, run);
        }
        return second(run, C, true, 3);
    }

    /** Action 10: facts of the machine, the clock, the image panel and the threads. */
    public int AutoGather(int run, String[][][] C) throws Exception {
        java.util.Calendar Now = java.util.Calendar.getInstance();
        switch (sub(C, run)) {
            case 0: {
                java.awt.Point p = java.awt.MouseInfo.getPointerInfo().getLocation();
                set(C, run, 11, Integer.toString(p.x));
                set(C, run, 12, Integer.toString(p.y));
                break;
            }
            case 1:
                set(C, run, 11, Integer.toString(Sort.GetScrSize(false)));
                set(C, run, 12, Integer.toString(Sort.GetScrSize(true)));
                break;
            case 2:
                set(C, run, 11, Integer.toString(Now.get(java.util.Calendar.YEAR)));
                break;
            case 3:
                set(C, run, 11, Integer.toString(Now.get(java.util.Calendar.MONTH) + 1));
                set(C, run, 12, Integer.toString(Now.get(java.util.Calendar.DAY_OF_MONTH)));
                break;
            case 4:
                set(C, run, 11, Integer.toString(Now.get(java.util.Calendar.HOUR_OF_DAY)));
                set(C, run, 12, Integer.toString(Now.get(java.util.Calendar.MINUTE)));
                break;
            case 5:
                set(C, run, 11, Integer.toString(Now.get(java.util.Calendar.SECOND)));
                set(C, run, 12, Integer.toString(Now.get(java.util.Calendar.MILLISECOND)));
                break;
            case 7:
                set(C, run, 11, System.getProperty("os.name"));
                break;
            case 8:
            case 9:
                set(C, run, 11, GUIIntermidiate.JPanelX + ":" + GUIIntermidiate.JPanelY);
                if (sub(C, run) == 9) {
                    set(C, run, 12, GUIIntermidiate.JPanelPressed ? "1" : "0");
                    GUIIntermidiate.JPanelPressed = false;
                }
                break;
            case 10:
                set(C, run, 11, Integer.toString(GUIIntermidiate.Threads));
                break;
            case 11:
                SetThreadStatus(GUIIntermidiate.AllThreads, val(C, run, 12, 6), val(C, run, 11, 5));
                break;
            case 12: {
                String Status = Integer.toString(GetThreadStatus(GUIIntermidiate.AllThreads, val(C, run, 12, 6)));
                set(C, run, 11, Status);
                return second(run, C, Status.equals(val(C, run, 13, 27)), 3);
            }
            case 13:
                File.RecordSound(val(C, run, 13, 27), val(C, run, 11, 5), val(C, run, 12, 6));
                break;
            case 14:
                set(C, run, 11, KeyEvent.getKeyText(GUIIntermidiate.KeyPressed));
                break;
            default:
                throw Missing(C, run);
        }
        return second(run, C, true, 3);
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

    /** The screen's area x1'yBottom'x2'yTop, or that part of the loaded image when box 12 is ticked. */
    private BufferedImage Area(String[][][] C, int run, String Fixture) throws Exception {
        String f = ConvFixture(Fixture);
        if (box(C, run, 1)) {
            return new Capture().ExtractImage(f, Loadbild.getRaster(), false);
        }
        return new Capture().DisScreener2(Sort.GetFix(f, 0), Sort.GetFix(f, 3), Sort.GetFix(f, 2), Sort.GetFix(f, 1), false);
    }

    /** Action 12: the vision tools of VisionTools and vAnalyzer, on the screen or the loaded image. */
    public int VTools(int run, String[][][] C) throws Exception {
        TalnoLix.Tools.VisionTools Tools = new TalnoLix.Tools.VisionTools();
        int[][][] LoadImg = box(C, run, 1) ? new Capture().ConvBuf(Loadbild) : null;
        String[] Found;
        switch (sub(C, run)) {
            case 0:
                set(C, run, 15, Tools.OCRLearn(run, C, LoadImg));
                return run;
            case 1:
                set(C, run, 14, Tools.OCRRead(run, C, LoadImg == null ? new Capture().ConvBuf(Area(C, run, "0'"
                        + Sort.GetScrSize(true) + "'" + Sort.GetScrSize(false) + "'0")) : LoadImg));
                return run;
            case 2:
            case 4:
                Found = sub(C, run) == 2 ? Tools.FindEdge(run, C, LoadImg) : Tools.FindThreshold(run, C, LoadImg);
                set(C, run, 14, Found[1]);
                set(C, run, 15, Found[2]);
                return second(run, C, "true".equals(Found[0]), 3);
            case 3:
                set(C, run, 12, Double.toString(new vAnalyzer().ColourIntensity(Area(C, run, val(C, run, 11, 5)))));
                return run;
            case 5:
                Found = Tools.ActOnChange(run, C);
                set(C, run, 13, Found[1]);
                return second(run, C, "true".equals(Found[0]), 3);
            case 6: {
                double Now = new vAnalyzer().ColourIntensity(Area(C, run, val(C, run, 11, 5)));
                String Init = val(C, run, 13, 27);
                set(C, run, 12, Double.toString(Now));
                if (Init.equals("") || box(C, run, 0)) {
                    set(C, run, 13, Double.toString(Now));
                    return run;
                }
                double Ref = Double.parseDouble(Init);
                boolean Changed = Now > Ref + Double.parseDouble(val(C, run, 14, 28)) || Now < Ref - Double.parseDouble(val(C, run, 15, 29));
                return second(run, C, Changed, 3);
            }
            case 7:
                Found = Tools.Calibrategrid(run, C, LoadImg);
                set(C, run, 11, Found[1] == null ? "" : Found[1]);
                return second(run, C, "true".equals(Found[0]), 3);
        }
        throw Missing(C, run);
    }

    /** Action 13: relays, opto inputs, analogue in and out, GPIO and a bash command, through RasperryIO. */
    public int Raspberry(int run, String[][][] C) throws Exception {
        String Channel = val(C, run, 11, 5), Status;
        switch (sub(C, run)) {
            case 0:
                RPi.SetOutputRelayRPi(Channel, val(C, run, 12, 6));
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
                set(C, run, 13, RPi.ReadAnalogueInput(Channel));
                return run;
            case 5:
                RPi.WriteAnalogueOutput(Channel, val(C, run, 13, 27));
                return run;
            case 6:
                RPi.SetOutputGPIORPi(Channel, val(C, run, 12, 6));
                return run;
            case 7:
                RPi.SetOutputPulseGPIORPi(Channel, val(C, run, 12, 6));
                return run;
            case 8:
                RPi.SetOutputGPIORPiInvert(Channel);
                return run;
            case 9:
                Status = RPi.GetOutputGPIORPiStatus(Channel);
                break;
            case 10:
                set(C, run, 13, RPi.RunBash(Channel, val(C, run, 12, 6), val(C, run, 14, 28), val(C, run, 15, 29)));
                return run;
            default:
                throw Missing(C, run);
        }
        set(C, run, 13, Status);
        return second(run, C, Status.equals("1") || Status.equalsIgnoreCase("TRUE"), 3);
    }

    /** Action 14: a picture (loaded when box 11 is ticked, flipped with box 12), a video or the camera's settings. */
    public void Camera(int run, String[][][] C) throws Exception {
        String Path = File.CorOS(val(C, run, 13, 27)) + File.OSFS() + val(C, run, 12, 6);
        switch (sub(C, run)) {
            case 0:
                RPi.TriggerCamRPi(val(C, run, 11, 5), Path, box(C, run, 0), box(C, run, 1));
                if (box(C, run, 0)) {
                    MainGUI.Loadbild = Loadbild = new Capture().DisScreenerFile2(Path);
                    Runners.GUI_SetImage = true;
                }
                return;
            case 1:
                RPi.RecordVideoRPi(val(C, run, 11, 5), Path, box(C, run, 0), box(C, run, 1));
                return;
            case 2:
                RPi.SetCameraConfig(val(C, run, 11, 5), val(C, run, 12, 6), val(C, run, 13, 27), val(C, run, 14, 28),
                        val(C, run, 15, 29), box(C, run, 1));
                return;
        }
        throw Missing(C, run);
    }

    /** Action 14, live view: one frame into Loadbild and the window. */
    public void LiveTriggerRPi() throws Exception {
        MainGUI.Loadbild = Loadbild = RPi.TriggerCamRPi2("", "", true, false);
        Runners.GUI_SetImage = true;
    }

    /** Action 15: the maths of Variable.java; the secondary action follows the method's answer. */
    public int Math(int run, String[][][] C) throws Exception {
        boolean r;
        switch (sub(C, run)) {
            case 0:
                Var.VariableMath(C, run);
                return run;
            case 1:
                Var.VariableMathAdvanced(C, run);
                return run;
            case 2:
                r = !Var.WhithinRange(C, run);
                set(C, run, 13, r ? "1" : "0");
                break;
            case 3:
                Var.MathRound(C, run);
                return second(run, C, true, 3);
            case 4:
                r = Var.VariableMathLogic(C, run);
                break;
            case 5:
                r = Var.CreateBinary(C, run);
                break;
            case 6:
                r = Var.setBinaryBit(C, run);
                break;
            case 7:
                r = Var.readBinaryBit(C, run);
                break;
            case 8:
                r = Var.QtoE(C, run);
                break;
            case 9:
                r = Var.DecimalToBinary(C, run);
                break;
            case 10:
                r = Var.MathLowest(C, run);
                break;
            case 11:
                r = Var.MathHighest(C, run);
                break;
            case 12:
                r = Var.AddDegrees(C, run);
                break;
            case 13:
                r = Var.CalcVector(C, run);
                break;
            case 14:
                r = Var.CalcTargerAngle(C, run);
                break;
            case 15:
                r = Var.WhitinRect(C, run);
                break;
            case 16:
                r = Var.ParaVector(C, run);
                break;
            case 17:
                r = Var.OffsetVector(C, run);
                break;
            case 18:
                r = Var.VectorWhitinRect(C, run);
                break;
            case 19:
                r = Var.RotateVector(C, run);
                break;
            case 20:
                r = Var.SiemensTimeMs(C, run);
                break;
            default:
                throw Missing(C, run);
        }
        return second(run, C, r, 3);
    }

    /** Action 16: Excel workbooks through POI, SQL through JDBC, an HTTP API request. */
    public int Excel(int run, String[][][] C) throws Exception {
        String Path = val(C, run, 13, 27), Name = val(C, run, 14, 28);
        switch (sub(C, run)) {
            case 0:
                File.CreateExcel(Path, Name, val(C, run, 11, 5));
                break;
            case 1:
                File.WriteExcel(Path, Name, val(C, run, 11, 5), val(C, run, 12, 6), val(C, run, 15, 29));
                break;
            case 2:
                set(C, run, 15, File.ReadExcel(Path, Name, val(C, run, 11, 5), val(C, run, 12, 6), box(C, run, 0)));
                break;
            case 3:
                set(C, run, 15, File.MultiReadExcelCol(Path, Name, val(C, run, 11, 5), val(C, run, 12, 6), box(C, run, 0)));
                break;
            case 4:
                set(C, run, 15, File.MultiReadExcelRow(Path, Name, val(C, run, 11, 5), val(C, run, 12, 6), box(C, run, 0)));
                break;
            case 5:
                File.SQLCreateTable(Path, val(C, run, 11, 5), val(C, run, 12, 6), Name);
                break;
            case 6:
                File.SQLInsertTable(Path, val(C, run, 11, 5), val(C, run, 12, 6), val(C, run, 15, 29), Name);
                break;
            case 7:
                set(C, run, 15, File.SQLQuery(Path, val(C, run, 11, 5), val(C, run, 12, 6), Name));
                break;
            case 8:
                File.SQLDeleteID(Path, val(C, run, 11, 5), Name, val(C, run, 12, 6));
                break;
            case 9:
                set(C, run, 14, File.APIRequest(Path, val(C, run, 11, 5)));
                break;
            default:
                throw Missing(C, run);
        }
        return second(run, C, true, 3);
    }

    /**
     * Action 17: bitmaps through FileManipulator, on the file 13/27 + 14/28 or, with box 11, on the
     * loaded image. Box 12 counts y from the bottom; box 13 centres a shape (a pixel gets a shell);
     * box 14 fills it (or scales an inserted image); box 15 draws a double line. Sub-action 10 tests
     * whether the point 11/5 lies in the rectangle of the vectors 14/28 and 15/29 (box 11: the
     * second vector runs back).
     */
    public int Bitmap(int run, String[][][] C) throws Exception {
        String Dir = val(C, run, 13, 27), Name = val(C, run, 14, 28);
        boolean Load = box(C, run, 0), Revert = box(C, run, 1), Centre = box(C, run, 2), Fill = box(C, run, 3), Double = box(C, run, 4);
        BufferedImage Img = Loadbild;
        switch (sub(C, run)) {
            case 0:
                File.CreateBitmap(Dir, Name, val(C, run, 11, 5), val(C, run, 12, 6), val(C, run, 15, 29));
                if (Load) {
                    Loadbild = new Capture().DisScreenerFile2(File.CorOS(Dir) + File.OSFS() + Name);
                }
                return run;
            case 1: {
                String[] p = val(C, run, 11, 5).split(":");
                Img = File.WritePixel(Dir, Name, p[0], p[1], val(C, run, 15, 29), Centre, Revert, Load, Img);
                break;
            }
            case 2: {
                String[] p = val(C, run, 11, 5).split(":");
                set(C, run, 15, File.ReadPixel(Dir, Name, p[0], p[1], Revert, Load, Img));
                return run;
            }
            case 3: {
                int c = Integer.parseInt(val(C, run, 15, 29));
                set(C, run, 11, Integer.toString(File.bitExtracted(c, 8, 1)));
                set(C, run, 14, Integer.toString(File.bitExtracted(c, 8, 9)));
                set(C, run, 12, Integer.toString(File.bitExtracted(c, 8, 17)));
                return run;
            }
            case 4:
                set(C, run, 15, Integer.toString(Integer.parseInt(val(C, run, 11, 5)) + Integer.parseInt(val(C, run, 12, 6)) * 256
                        + Integer.parseInt(val(C, run, 14, 28)) * 65536));
                return run;
            case 5:
                Img = File.WriteBitMapText(Dir, Name, val(C, run, 11, 5), val(C, run, 12, 6), val(C, run, 15, 29), Revert, Load, Img);
                break;
            case 6:
                Img = File.WriteBitRectangle(Dir, Name, val(C, run, 11, 5), val(C, run, 12, 6), Fill, Double, Revert, Load, Centre, Img);
                break;
            case 7:
                Img = File.WriteBitCircle(Dir, Name, val(C, run, 11, 5), val(C, run, 12, 6), Fill, Revert, Load, Centre, Img);
                break;
            case 8:
                Img = File.WriteBitLine(Dir, Name, val(C, run, 11, 5), val(C, run, 12, 6), Revert, Load, Img);
                break;
            case 9:
                Img = Fill ? File.WriteImageXSize(Dir, Name, val(C, run, 11, 5), val(C, run, 12, 6), val(C, run, 15, 29), Revert, Load, Centre, Img)
                        : File.WriteImageX(Dir, Name, val(C, run, 11, 5), val(C, run, 12, 6), val(C, run, 15, 29), Revert, Load, Centre, Img);
                break;
            case 10: {
                boolean Inside = Var.isPointInsideSquare(val(C, run, 14, 28), val(C, run, 15, 29), val(C, run, 11, 5), Load);
                set(C, run, 13, Inside ? "1" : "0");
                return second(run, C, Inside, 3);
            }
            case 11:
                set(C, run, 13, ConvFixture(val(C, run, 11, 5)));
                return run;
            case 12:
                Img = File.CopyPartImage(val(C, run, 13, 27), val(C, run, 11, 5), val(C, run, 14, 28), val(C, run, 12, 6),
                        ConvFixture(val(C, run, 15, 29)), Load, Load, Revert, Img);
                break;
            case 13:
                Img = File.WriteBitPoly(Dir, Name, val(C, run, 11, 5), val(C, run, 12, 6), val(C, run, 15, 29), Revert, Load, Fill, Img);
                break;
            case 14:
                Img = File.WriteBit3DRectangle(Dir, Name, val(C, run, 11, 5), val(C, run, 12, 6), Fill, Double, Revert, Load, Centre, Img);
                break;
            default:
                throw Missing(C, run);
        }
        if (Load) {
            Loadbild = Img;
        }
        return run;
    }

    /** Action 18: train a model on the image file and the training data of variable 15, or predict with it. */
    public int MachineLearning(int run, String[][][] C) throws Exception {
        String Path = val(C, run, 13, 27), Name = val(C, run, 14, 28);
        if (box(C, run, 0)) {
            File.SaveLoadedImage(Path, Name, Loadbild);
        }
        switch (sub(C, run)) {
            case 0: {
                String[] Net = val(C, run, 12, 6).split(":");
                set(C, run, 15, new SimpleNeuralNet(1, 1).TrainModel(Path, Name, val(C, run, 11, 5), Net[0], Net[1], val(C, run, 15, 29)));
                return run;
            }
            case 1:
                set(C, run, 11, new SimpleNeuralNet(1, 1).TestModel(Path, Name, val(C, run, 15, 29)));
                return run;
        }
        throw Missing(C, run);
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
