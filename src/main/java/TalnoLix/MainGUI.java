package TalnoLix;

import TalnoLix.Tools.GUIIntermidiate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.swing.*;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The editor window. Main's loop drives it: it calls the methods below and polls the public flags,
 * which the window's buttons and menus set. The constructor builds nothing, so a MainGUI made only
 * for a popup (Runners) stays cheap; the editor's widgets are built on first use.
 */
public class MainGUI {

    public static BufferedImage Loadbild;
    public static String Autodir = "";
    public static String AutoFile = "";
    public static String Dir = "";

    /**
     * These are set on the event thread and read by another thread, hence volatile.
     */
    public volatile boolean aboutPressed, ButtonAddPressed, ButtonCopyPressed, ButtonDelPressed, ButtonInsertPressed;
    public volatile boolean CheckUpdatePressed, Closing, ConfigUpdated, DelUnusedVar, FileInserted;
    public volatile boolean FindvarBackwPressed, FindvarForwPressed, InputTextDone11pressed, InputTextDone12pressed;
    public volatile boolean KeyTyped, LoadFileOrder, LoadTempConfig, MainUpdated, ModifyFrame, Popupbutton2Pressed;
    public volatile boolean PopupbuttonPressed, PopUpClosing, RecordButton11Pressed, ResetConfigOrderPressed;
    public volatile boolean SaveFileOrder, SaveTempConfig;
    public volatile int currentActiveConfig = 0;
    public volatile int RecognizeStatus = 0;
    /**
     * ActionChanged and SubChanged set this to 4 for Gather and for Text / Paste into variable,
     * and to 2 otherwise.
     */
    public volatile int Var11 = 2;
    public volatile int FindVarS = 0;
    public String FindVar = "";
    public String FileInsertedDir = "";
    public String FileInsertedFilename = "";
    public String LoadFileName = "";
    public String SaveFileName = "";
    /**
     * Variable names joined by ":variable:". For example " :variable:a:variable:b" splits to " ",
     * "a", "b", and the first, blank entry means no variable.
     */
    public String Variable111 = " :variable:";

    /**
     * The index of an action is stored in a step (C[0][0]) and tested by number in SubChanged, so
     * entries must keep their order. There are 19, so indexes are clamped to 18.
     */
    static final String[] Actions = {"Mouse click", "Text", "Wait and keys", "Find pattern", "Goto", "Screenshot",
        "Variable", "Notification", "File", "Communication", "Gather", "Run config", "Vision tools", "Raspberry IO",
        "Camera", "Math", "Excel SQL API", "Bitmap", "Machine learning"};
    /**
     * One row per entry of Actions, in the same order. The sub-action index is stored in C[1][1].
     */
    static final String[][] Subs = {
        {"Click at X:Y"},
        {"Type text", "Paste into variable", "Find text", "Substring", "Text length", "Substring from end", "Replace text",
            "Text operation", "Upper case", "Lower case", "Trim", "Count letters", "Read clipboard", "Write clipboard",
            "Read PDF text", "CRC of text"},
        {"Key", "Wait on values", "Wait on area a", "Wait on area b", "Wait on area c", "Wait"},
        {"Press mouse at found", "Type key", "Type text", "Goto step"},
        {"Goto step", "Paced goto"},
        {"Screenshot of area"},
        {"Compare", "Input argument", "Return value", "Assemble fixture", "Disassemble fixture", "Displace fixture",
            "Place fixture", "Counter", "Set value", "Assemble by delimiter", "Disassemble by delimiter", "Directory",
            "Write shared memory", "Read shared memory", "Read CSV", "Write CSV", "Rotate CSV"},
        {"Message", "Beep", "Input", "Two buttons"},
        {"Read line", "Write line", "Delete file", "Move file", "Rename file", "Copy file", "Create directory",
            "Parent directory", "Delete directory", "Rename directory", "List files", "Pick from list", "Run file",
            "Load image", "Config directory", "File dialog", "Show image", "Save image", "Encryption key", "Encrypt file",
            "Decrypt file", "Dropped file"},
        {"TCP server", "TCP client", "Ping", "FTP send", "FTP create directory", "FTP delete", "E-mail", "Serial open",
            "Serial close", "Serial send", "Serial receive", "Send file", "Receive file", "I2C send", "I2C receive"},
        {"Mouse position", "Screen size", "Year", "Month and day", "Hour and minute", "Second and millisecond",
            "Day of week", "OS name", "Image clicks", "Image clicks and pressed", "Running threads", "Set thread status",
            "Get thread status", "Record sound", "Last key", "Other"},
        {"Run config"},
        {"OCR learn", "OCR read", "Edge", "Colour intensity", "Threshold", "Change", "Intensity change", "Calibrate"},
        {"Set relay", "Invert relay", "Relay status", "Opto input", "Analogue input", "Analogue output", "Set GPIO",
            "Pulse GPIO", "Invert GPIO", "GPIO status", "Bash command"},
        {"Picture", "Video", "Settings", "Live view"},
        {"Arithmetic", "Expression", "Range", "Round", "Logic", "Create binary", "Set bit", "Read bit", "Quaternion to Euler",
            "Decimal to binary", "Lowest", "Highest", "Add degrees", "Vector", "Target angle", "In rectangle",
            "Parallel vector", "Offset vector", "Vector in rectangle", "Rotate vector", "Siemens time"},
        {"Excel create", "Excel write", "Excel read cell", "Excel read column", "Excel read row", "SQL create table",
            "SQL insert", "SQL query", "SQL delete", "HTTP API request"},
        {"Create", "Write pixel", "Read pixel", "Colour to RGB", "RGB to colour", "Text", "Rectangle", "Circle", "Line",
            "Insert image", "Rectangle test", "Fixture", "Copy part", "Polygon", "3D rectangle"},
        {"Train", "Predict"}};
    static final String[] Seconds = {"Wait time", "Goto", "Type text"};
    /**
     * The index is stored in C[4][29] and clamped to 4 when restored.
     */
    static final String[] Errors = {"Log and stop", "Log and continue", "Ignore", "Stop", "Goto error step"};

    private String[][][] Cfg;
    private JFrame Frame;
    private JList<String> ConfigList, ActionList;
    private DefaultListModel<String> ConfigModel;
    private JComboBox<String> Sub, Cond, Second, Error, ErrorGoto, InCombo11, InCombo13;
    private JTextField In11, In12, In13, Adv11, Adv12, PatLab, StepName, FindField;
    private JTextField[] VarText = new JTextField[5];
    private JComboBox<String>[] VarCombo = new JComboBox[5];
    private JCheckBox[] Box = new JCheckBox[6];
    private JCheckBox VarBox11, VarBox12, Break, FailSafe, MainSetBox, DebugBox, StepBox;
    private JButton Done, Record, Add, Insert, Delete, Copy, Start, Frwd, Back;
    private JLabel Heading, SubHeading, Info, Status;
    private JPanel Editor, ImagePanel;
    /**
     * Quiet stops ConfigUpdated being raised while code, not the user, changes the list selection.
     */
    private volatile boolean Quiet, Debugging, Stepping;
    /**
     * getAndSet in StepFrwd and StepBack consumes each press exactly once.
     */
    private final java.util.concurrent.atomic.AtomicBoolean StepF = new java.util.concurrent.atomic.AtomicBoolean(), StepB = new java.util.concurrent.atomic.AtomicBoolean();
    /**
     * The last index passed to FollowProgram. A repeated index returns without an event-thread
     * hop.
     */
    private volatile int Followed = -1;
    private String InfoShown = "";
    private JDialog Popup, Keyboard;
    private JTextField PopupInput;
    /** The last key pressed in the window or a popup, for the gather step and Main's recorder. */
    private final KeyAdapter Keys = new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            GUIIntermidiate.KeyPressed = e.getKeyCode();
            KeyTyped = true;
        }
    };

    /** Runs Task on the event thread and waits for it. */
    private static void OnEventThread(Runnable Task) {
        if (SwingUtilities.isEventDispatchThread()) {
            Task.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(Task);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Synchronized so two threads calling first cannot build the window twice. Build itself runs
     * on the event thread.
     */
    private synchronized JFrame EnsureFrame() {
        if (Frame == null) {
            OnEventThread(this::Build);
        }
        return Frame;
    }

    private JPanel LabelledRow(String Label, java.awt.Component... Parts) {
        // One row: the label, then each part, all in equal-width cells.
        JPanel P = new JPanel(new GridLayout(1, Parts.length + 1, 4, 0));
        P.add(new JLabel(Label));
        for (java.awt.Component Part : Parts) {
            P.add(Part);
        }
        return P;
    }

    private JButton Button(String Text, Runnable Action) {
        JButton B = new JButton(Text);
        B.addActionListener(e -> Action.run());
        return B;
    }

    private JMenuItem Item(JMenu Menu, String Text, Runnable Action) {
        JMenuItem I = new JMenuItem(Text);
        I.addActionListener(e -> Action.run());
        Menu.add(I);
        return I;
    }

    private void Build() {
        Frame = new JFrame("TalnoLix");
        // Closing only raises Closing. Ending the program is left to the polling loop.
        Frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        Frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                Closing = true;
            }
        });
        ConfigModel = new DefaultListModel<>();
        ConfigList = new JList<>(ConfigModel);
        ConfigList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ConfigList.addListSelectionListener(e -> {
            // Only user changes count: Quiet covers programmatic changes, and adjusting events are
            // skipped.
            if (!Quiet && !e.getValueIsAdjusting()) {
                ConfigUpdated = true;
            }
        });
        ActionList = new JList<>(Actions);
        ActionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Gives ActionChanged at the end of Build a row to read.
        ActionList.setSelectedIndex(0);
        ActionList.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                ActionChanged();
            }
        });
        Sub = new JComboBox<>();
        Sub.addActionListener(e -> SubChanged());
        Cond = new JComboBox<>();
        Second = new JComboBox<>(Seconds);
        Error = new JComboBox<>(Errors);
        ErrorGoto = new JComboBox<>();
        InCombo11 = new JComboBox<>();
        InCombo13 = new JComboBox<>();
        In11 = new JTextField();
        In12 = new JTextField();
        In13 = new JTextField();
        Adv11 = new JTextField();
        Adv12 = new JTextField("50");
        PatLab = new JTextField();
        StepName = new JTextField();
        FindField = new JTextField();
        JPanel Vars = new JPanel(new GridLayout(5, 1));
        for (int i = 0; i < 5; i++) {
            VarText[i] = new JTextField();
            VarCombo[i] = new JComboBox<>();
            final JComboBox<String> C = VarCombo[i];
            // Refreshes the names each time the list opens, since Variable111 can change after
            // Build.
            C.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
                public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {
                    FillVariables(C);
                }
                public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
                }
                public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {
                }
            });
            FillVariables(C);
            Vars.add(LabelledRow("Variable " + (11 + i), VarText[i], VarCombo[i]));
        }
        // Two rows of four: the six options plus the X and Y boxes.
        JPanel Boxes = new JPanel(new GridLayout(2, 4));
        for (int i = 0; i < 6; i++) {
            // The labels run 11 to 16, matching the numbers ReturnCheckBox11 takes.
            Box[i] = new JCheckBox("Option " + (11 + i));
            Boxes.add(Box[i]);
        }
        VarBox11 = new JCheckBox("X to variable");
        VarBox12 = new JCheckBox("Y to variable");
        Boxes.add(VarBox11);
        Boxes.add(VarBox12);
        Break = new JCheckBox("Breakpoint");
        FailSafe = new JCheckBox("Fail-safe");
        MainSetBox = new JCheckBox("Main set");
        MainSetBox.addActionListener(e -> MainUpdated = true);
        DebugBox = new JCheckBox("Debug");
        DebugBox.addActionListener(e -> Debugging = DebugBox.isSelected());
        StepBox = new JCheckBox("Step");
        StepBox.addActionListener(e -> {
            Stepping = StepBox.isSelected();
            // Turning stepping on enables Forward. Turning it off leaves Forward as it is until
            // ShowFrwd runs.
            Frwd.setEnabled(Frwd.isEnabled() || Stepping);
        });
        Done = Button("Done", () -> InputTextDone11pressed = true);
        Record = Button("Record", () -> InputTextDone12pressed = true);
        Add = Button("Add", () -> ButtonAddPressed = true);
        Insert = Button("Insert", () -> ButtonInsertPressed = true);
        Delete = Button("Delete", () -> ButtonDelPressed = true);
        Copy = Button("Copy", () -> ButtonCopyPressed = true);
        // Each press toggles StartRun. The label is set through SetTextGenButton.
        Start = Button("No Config loaded or configured", () -> GUIIntermidiate.StartRun = !GUIIntermidiate.StartRun);
        Frwd = Button("Forward", () -> StepF.set(true));
        Back = Button("Back", () -> StepB.set(true));

        Editor = new JPanel(new BorderLayout());
        JPanel Top = new JPanel(new GridLayout(0, 1));
        Top.add(LabelledRow("Step name", StepName, Break));
        Top.add(LabelledRow("Sub-action", Sub));
        Top.add(LabelledRow("Condition", Cond));
        Top.add(LabelledRow("Input 11, 12", In11, In12));
        Top.add(LabelledRow("Input choice", InCombo11));
        Top.add(LabelledRow("Then", Second, In13, InCombo13));
        Top.add(LabelledRow("Advanced", Adv11, Adv12, PatLab));
        Top.add(LabelledRow("On error", Error, ErrorGoto));
        Editor.add(Top, BorderLayout.NORTH);
        Editor.add(Vars, BorderLayout.CENTER);
        JPanel South = new JPanel(new BorderLayout());
        South.add(Boxes, BorderLayout.NORTH);
        JPanel Buttons = new JPanel();
        for (JButton b : new JButton[]{Done, Record, Add, Insert, Delete, Copy}) {
            Buttons.add(b);
        }
        South.add(Buttons, BorderLayout.SOUTH);
        Editor.add(South, BorderLayout.SOUTH);

        ImagePanel = new JPanel() {
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // Copied to a local so a concurrent reassignment cannot null it between the check
                // and the draw.
                BufferedImage I = Loadbild;
                if (I == null) {
                    return;
                }
                int w = getWidth(), h = getHeight();
                if (GUIIntermidiate.KeepAspect) {
                    // Fits inside the panel keeping proportions. Example: a 640x480 image in a
                    // 320x220 panel gives s = min(0.5, 0.458) = 0.458, drawn at 293x220.
                    double s = Math.min((double) w / I.getWidth(), (double) h / I.getHeight());
                    w = (int) (I.getWidth() * s);
                    h = (int) (I.getHeight() * s);
                }
                // The drawn size is published so ImagePoint can map clicks back to image pixels.
                GUIIntermidiate.ShowImagePosX = 0;
                GUIIntermidiate.ShowImagePosY = 0;
                GUIIntermidiate.ShowImageSizeX = w;
                GUIIntermidiate.ShowImageSizeY = h;
                g.drawImage(I, 0, 0, w, h, null);
            }
        };
        ImagePanel.setPreferredSize(new java.awt.Dimension(320, 220));
        ImagePanel.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int[] p = ImagePoint(e);
                GUIIntermidiate.JPanelX = p[0];
                GUIIntermidiate.JPanelY = p[1];
                GUIIntermidiate.JPanelYinv = p[2];
                GUIIntermidiate.JPanelPressed = true;
            }

            public void mouseReleased(MouseEvent e) {
                int[] p = ImagePoint(e);
                GUIIntermidiate.JPanelX2 = p[0];
                GUIIntermidiate.JPanelY2 = p[1];
                GUIIntermidiate.JPanelY2inv = p[2];
            }
        });

        JPanel Left = new JPanel(new BorderLayout());
        Left.add(new JScrollPane(ConfigList), BorderLayout.CENTER);
        JPanel Run = new JPanel(new GridLayout(0, 1));
        Run.add(Start);
        Run.setPreferredSize(new java.awt.Dimension(280, 110));
        JPanel Steps = new JPanel();
        for (java.awt.Component c : new java.awt.Component[]{StepBox, DebugBox, Back, Frwd, FailSafe, MainSetBox}) {
            Steps.add(c);
        }
        Run.add(Steps);
        Left.add(Run, BorderLayout.SOUTH);
        Left.setPreferredSize(new java.awt.Dimension(280, 460));

        JPanel Head = new JPanel(new GridLayout(2, 1));
        Heading = new JLabel("TalnoLix");
        SubHeading = new JLabel("");
        Head.add(Heading);
        Head.add(SubHeading);
        Info = new JLabel(" ");
        Status = new JLabel(" ");
        JPanel Foot = new JPanel(new GridLayout(1, 2));
        Foot.add(Info);
        Foot.add(Status);

        JPanel Centre = new JPanel(new BorderLayout());
        Centre.add(new JScrollPane(ActionList), BorderLayout.WEST);
        Centre.add(Editor, BorderLayout.CENTER);
        Centre.add(ImagePanel, BorderLayout.EAST);

        Frame.getContentPane().add(Head, BorderLayout.NORTH);
        Frame.getContentPane().add(Left, BorderLayout.WEST);
        Frame.getContentPane().add(Centre, BorderLayout.CENTER);
        Frame.getContentPane().add(Foot, BorderLayout.SOUTH);

        JMenuBar Bar = new JMenuBar();
        JMenu File = new JMenu("File");
        Item(File, "New", () -> ResetConfigOrderPressed = true);
        Item(File, "Load", () -> {
            String p = Choose("Load macro", false, "Macro .cfg", "cfg");
            if (!p.equals("")) {
                LoadFileName = p;
                LoadFileOrder = true;
            }
        });
        Runnable SaveAs = () -> {
            String p = Choose("Save macro as", true, "Macro .cfg", "cfg");
            if (!p.equals("")) {
                SaveFileName = p;
                SaveFileOrder = true;
            }
        };
        Item(File, "Save", () -> {
            // Cfg[0][4][28] holds the macro's path. When there is none, Save behaves as Save as.
            if (Cfg == null || NotNull(Cfg[0][4][28]).equals("")) {
                SaveAs.run();
            } else {
                // An empty SaveFileName means save to the stored path.
                SaveFileName = "";
                SaveFileOrder = true;
            }
        });
        Item(File, "Save as", SaveAs);
        Item(File, "Open sub-config", () -> {
            String p = Choose("Open sub-config", false, "Macro .cfg", "cfg");
            if (!p.equals("")) {
                // Remembers the nesting level, asks for the current macro to be set aside, and
                // waits on a separate thread until SaveTempConfig is cleared. The new file is
                // loaded only if the level went up. Waiting here keeps the event thread free.
                int Level = currentActiveConfig;
                SaveTempConfig = true;
                new Thread(() -> {
                    while (SaveTempConfig) {
                        new TalnoLix.Tools.GeneralFunctions().WaitMil(20);
                    }
                    if (currentActiveConfig > Level) {
                        LoadFileName = p;
                        LoadFileOrder = true;
                    }
                }).start();
            }
        });
        Item(File, "Back to parent config", () -> {
            // Only meaningful inside a sub-config; level 0 has no parent.
            if (currentActiveConfig > 0) {
                LoadTempConfig = true;
            }
        });
        Item(File, "Exit", () -> Closing = true);
        JMenu Edit = new JMenu("Edit");
        Item(Edit, "Find variable forward", () -> {
            FindVar = FindField.getText();
            FindvarForwPressed = true;
        });
        Item(Edit, "Find variable backward", () -> {
            FindVar = FindField.getText();
            FindvarBackwPressed = true;
        });
        Item(Edit, "Delete unused variables", () -> DelUnusedVar = true);
        JMenu Help = new JMenu("Help");
        Item(Help, "About", () -> aboutPressed = true);
        Item(Help, "Check update", () -> CheckUpdatePressed = true);
        Bar.add(File);
        Bar.add(Edit);
        Bar.add(Help);
        Bar.add(new JLabel(" Find variable: "));
        Bar.add(FindField);
        FindField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                // A changed search text restarts the find from the beginning.
                FindVarS = 0;
            }
            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                FindVarS = 0;
            }
            public void changedUpdate(javax.swing.event.DocumentEvent e) {
            }
        });
        Frame.setJMenuBar(Bar);

        Frame.setTransferHandler(new TransferHandler() {
            public boolean canImport(TransferSupport s) {
                return s.isDataFlavorSupported(DataFlavor.javaFileListFlavor) || s.isDataFlavorSupported(DataFlavor.stringFlavor);
            }

            public boolean importData(TransferSupport s) {
                try {
                    if (s.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                        // Only the first of several dropped files is used.
                        File f = ((List<File>) s.getTransferable().getTransferData(DataFlavor.javaFileListFlavor)).get(0);
                        Dropped(f.getParent(), f.getName());
                    } else {
                        // Dropped text is passed as the directory, with "Create" as the name.
                        Dropped((String) s.getTransferable().getTransferData(DataFlavor.stringFlavor), "Create");
                    }
                    return true;
                } catch (Exception e) {
                    // Any failure refuses the drop.
                    return false;
                }
            }
        });
        Frame.addKeyListener(Keys);
        ConfigList.addKeyListener(Keys);
        ActionList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                ShowInputs();
            }
        });
        // Fills Sub, Cond and the combos before the first pack.
        ActionChanged();
        Frame.pack();
    }

    /** A file or text dropped on the window; while a macro runs, it is handed to the steps instead. */
    void Dropped(String Directory, String Name) {
        // The drop is always published for a running macro. The editor is only told when no macro
        // runs.
        GUIIntermidiate.Dir = Directory;
        GUIIntermidiate.FileName = Name;
        GUIIntermidiate.Dropped = true;
        if (!GUIIntermidiate.StartRun) {
            FileInsertedDir = Directory;
            FileInsertedFilename = Name;
            FileInserted = true;
        }
    }

    /**
     * Returns {x, y, y from the bottom} in image pixels. Example: a 640x480 image shown at 320x240
     * and a click at (100,50) gives (200, 100, 380). With no image or before the first paint,
     * panel coordinates and -y are returned.
     */
    private int[] ImagePoint(MouseEvent e) {
        BufferedImage I = Loadbild;
        int x = e.getX(), y = e.getY();
        if (I != null && GUIIntermidiate.ShowImageSizeX > 0 && GUIIntermidiate.ShowImageSizeY > 0) {
            x = x * I.getWidth() / GUIIntermidiate.ShowImageSizeX;
            y = y * I.getHeight() / GUIIntermidiate.ShowImageSizeY;
            return new int[]{x, y, I.getHeight() - y};
        }
        return new int[]{x, y, -y};
    }

    private void FillVariables(JComboBox<String> Combo) {
        Object s = Combo.getSelectedItem();
        // A list made only of separators splits to nothing, because split drops trailing empty
        // strings.
        String[] Names = (Variable111 == null ? " :variable:" : Variable111).split(":variable:");
        DefaultComboBoxModel<String> M = new DefaultComboBoxModel<>();
        for (String n : Names) {
            M.addElement(n);
        }
        if (M.getSize() == 0) {
            // Keeps index 0 valid for the setSelectedIndex(0) calls elsewhere.
            M.addElement(" ");
        }
        Combo.setModel(M);
        // The blank entry at index 0 is never restored, only a real name.
        if (s != null && M.getIndexOf(s) > 0) {
            Combo.setSelectedItem(s);
        }
    }

    /** Step names of the macro, then -Return- and -End-, for the goto combos. */
    private void FillTargets(JComboBox<String> Combo) {
        Object s = Combo.getSelectedItem();
        DefaultComboBoxModel<String> M = new DefaultComboBoxModel<>();
        try {
            // Cfg[0][0][0] holds the step count, and step i's name is Cfg[i][0][2]. A missing or
            // unreadable Cfg leaves just the two fixed targets.
            for (int i = 1; i <= Integer.parseInt(Cfg[0][0][0]); i++) {
                if (Cfg[i][0][2] != null) {
                    M.addElement(Cfg[i][0][2]);
                }
            }
        } catch (Exception e) {
        }
        // These two always come last, after the step names.
        M.addElement("-Return-");
        M.addElement("-End-");
        Combo.setModel(M);
        if (s != null) {
            Combo.setSelectedItem(s);
        }
    }

    private void Fill(JComboBox<String> Combo, String... Items) {
        Combo.setModel(new DefaultComboBoxModel<>(Items));
    }

    private void ActionChanged() {
        // No selection (-1) is treated as the first action.
        int a = Math.max(0, ActionList.getSelectedIndex());
        Fill(Sub, Subs[a]);
        Var11 = a == 10 ? 4 : 2;
        SubChanged();
        ShowInputs();
    }

    /** The step's inputs and Done show again once the user picks an action. */
    private void ShowInputs() {
        for (java.awt.Component c : new java.awt.Component[]{Done, Cond, Second, In11, In12, In13, Box[0], Box[1],
            Box[2], Box[3], Box[4], Box[5]}) {
            c.setVisible(true);
        }
    }

    private void SubChanged() {
        int a = Math.max(0, ActionList.getSelectedIndex()), s = Math.max(0, Sub.getSelectedIndex());
        // Numbers are Actions indexes: 3 Find pattern, 6 Variable, 7 Notification, 12 Vision
        // tools, 15 Math. Sub 16 of Variable is Rotate CSV, and sub 8 of Math is Quaternion to
        // Euler.
        if (a == 3) {
            Fill(Cond, "Found", "Wait until Found");
        } else if (a == 6 && s == 0) {
            Fill(Cond, "==", "!=", ">", "<", ">=", "<=");
        } else if (a == 6 && s == 16) {
            Fill(Cond, "Shift left", "Shift right");
        } else if (a == 7) {
            Fill(Cond, "Auto close", "Wait for OK");
        } else if (a == 12) {
            Fill(Cond, "X forward", "X backward", "Y forward", "Y backward");
        } else if (a == 15 && s == 0) {
            Fill(Cond, "+", "-", "*", "/", "Join");
        } else if (a == 15 && s == 8) {
            Fill(Cond, "Yaw", "Pitch", "Roll");
        } else {
            Fill(Cond, "Default");
        }
        // Find pattern and Goto choose a step to jump to. Other actions choose a digit.
        if (a == 3 || a == 4) {
            FillTargets(InCombo11);
        } else {
            Fill(InCombo11, "0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
        }
        FillTargets(InCombo13);
        FillTargets(ErrorGoto);
        // Text / Paste into variable.
        if (a == 1 && s == 1) {
            Var11 = 4;
        } else {
            Var11 = a == 10 ? 4 : 2;
        }
    }

    private String Choose(String Title, boolean Save, String FilterName, String FilterType) {
        // A one-element array so the lambda can hand the result back.
        String[] r = {""};
        OnEventThread(() -> {
            JFileChooser C = new JFileChooser(".");
            C.setDialogTitle(Title);
            if (FilterType != null && !FilterType.equals("")) {
                C.setFileFilter(new FileNameExtensionFilter(FilterName == null ? FilterType : FilterName, FilterType));
            }
            // Frame is null when this runs before the window is built, and the dialog then has no
            // parent.
            int a = Save ? C.showSaveDialog(Frame) : C.showOpenDialog(Frame);
            if (a == JFileChooser.APPROVE_OPTION) {
                r[0] = C.getSelectedFile().getPath();
            }
        });
        // "" on cancel or close.
        return r[0];
    }

    public void ShowConfigframe() {
        EnsureFrame();
        OnEventThread(() -> Frame.setVisible(true));
    }

    public void HideAction(boolean Hide) {
        EnsureFrame();
        OnEventThread(() -> Editor.setVisible(!Hide));
    }

    public void Hiderunning(boolean Hide, boolean HideAll) {
        EnsureFrame();
        OnEventThread(() -> {
            // Only acts when the state differs, so repeated calls do not churn the layout.
            if (Editor.isVisible() == Hide) {
                Editor.setVisible(!Hide);
                ActionList.setEnabled(!Hide);
            }
            // HideAll only has an effect together with Hide.
            if (HideAll && Hide) {
                Frame.setExtendedState(Frame.ICONIFIED);
            }
        });
    }

    public void full(boolean Maximised) {
        EnsureFrame();
        OnEventThread(() -> Frame.setExtendedState(Maximised ? Frame.MAXIMIZED_BOTH : Frame.NORMAL));
    }

    public void fullScreenExit(boolean Exit) {
        EnsureFrame();
        OnEventThread(() -> {
            java.awt.GraphicsDevice D = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
            if (Exit) {
                // Leaves full screen only if this frame holds it.
                if (D.getFullScreenWindow() == Frame) {
                    D.setFullScreenWindow(null);
                }
            } else if (Frame.isVisible()) {
                D.setFullScreenWindow(Frame);
            }
        });
    }

    public void setCenter() {
        EnsureFrame();
        OnEventThread(() -> Frame.setLocationRelativeTo(null));
    }

    public void close() {
        // The window is not built just to be closed. The JVM always exits.
        if (Frame != null) {
            OnEventThread(() -> Frame.dispose());
        }
        System.exit(0);
    }

    /** Starts the program again with the same command line and ends this one. */
    public void Restart() {
        try {
            // The new process is started before this one exits, so both run briefly. If the
            // command is unknown, orElseThrow lands in the catch and the program still closes.
            ProcessHandle.Info Info = ProcessHandle.current().info();
            List<String> Command = new java.util.ArrayList<>(List.of(Info.command().orElseThrow()));
            Command.addAll(List.of(Info.arguments().orElse(new String[0])));
            new ProcessBuilder(Command).inheritIO().start();
        } catch (Exception e) {
            System.out.println("Restart failed " + e.getMessage());
        }
        close();
    }

    public void ModifyframeSize() {
        EnsureFrame();
        OnEventThread(() -> Frame.revalidate());
    }

    public void Setpck() {
        EnsureFrame();
        OnEventThread(() -> Frame.pack());
    }

    public void Settings(boolean Show) {
        EnsureFrame();
        OnEventThread(() -> Frame.setExtendedState(Show ? Frame.NORMAL : Frame.ICONIFIED));
        // After minimising, returns only after half a second. An interrupt ends the wait early.
        if (!Show) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }
    }

    public void SetPanelHeadings(String Head, String SubHead) {
        EnsureFrame();
        OnEventThread(() -> {
            Heading.setText(Head);
            SubHeading.setText(SubHead);
            Frame.setTitle(Head);
        });
    }

    public void SetInfoText(String Text) {
        // Identical text is skipped. invokeLater means the caller does not wait for the label.
        if (Text == null || Text.equals(InfoShown)) {
            return;
        }
        InfoShown = Text;
        EnsureFrame();
        SwingUtilities.invokeLater(() -> Info.setText(Text));
    }

    public void SetTextGenButton(String Text) {
        EnsureFrame();
        if (!Start.getText().equals(Text)) {
            OnEventThread(() -> Start.setText(Text));
        }
    }

    public void SetColorList(boolean Running) {
        EnsureFrame();
        OnEventThread(() -> {
            ConfigList.setBackground(Running ? Color.DARK_GRAY : Color.WHITE);
            ConfigList.setForeground(Running ? Color.WHITE : Color.BLACK);
        });
    }

    public void SetColorError() {
        EnsureFrame();
        OnEventThread(() -> ConfigList.setBackground(new Color(255, 200, 200)));
    }

    public void updStatus(String Edited) {
        EnsureFrame();
        // "1" means edited since the last save.
        OnEventThread(() -> Status.setText("1".equals(Edited) ? "Unsaved changes" : "Saved"));
    }

    public void OptionsTextDir(String AutostartFile, boolean Auto, boolean Full, boolean DisableCamera, boolean FullScreen) {
        EnsureFrame();
        OnEventThread(() -> Status.setText("Autostart: " + AutostartFile + (Auto ? " Auto" : "") + (Full ? " Full" : "")
                + (DisableCamera ? " DisableCamera" : "") + (FullScreen ? " FullScreen" : "")));
    }

    public boolean CheckboxAutoStatus() {
        EnsureFrame();
        return FailSafe.isSelected();
    }

    public boolean MainSet() {
        EnsureFrame();
        return MainSetBox.isSelected();
    }

    public void SetMainSet(boolean Selected) {
        EnsureFrame();
        OnEventThread(() -> MainSetBox.setSelected(Selected));
    }

    public void SetSave(String[][][] Config) {
        Cfg = Config;
        // Config[0][4][27] is the edited flag.
        updStatus(Config[0][4][27]);
    }

    /** The directory of the current macro file, or "." when there is none. */
    public String ConfigDir() {
        if (Dir == null || Dir.equals("")) {
            return ".";
        }
        // Dir is the macro file's path. For "/a/b/m.cfg" this gives "/a/b".
        File P = new File(Dir).getAbsoluteFile().getParentFile();
        return P == null ? "." : P.getPath();
    }

    public void SetDir(String Path, boolean FromRunner) {
        Dir = Path;
    }

    public void SetImage() {
        EnsureFrame();
        SwingUtilities.invokeLater(() -> ImagePanel.repaint());
    }

    private String Label(String[][][] Config, int Step) {
        String n = Config[Step][0][2] == null ? "Unsaved Config" : Config[Step][0][2];
        return Step + ": " + n;
    }

    public void SetNameConfig(String[][][] Config, boolean All, int Step, boolean Unused) {
        EnsureFrame();
        Cfg = Config;
        OnEventThread(() -> {
            Quiet = true;
            int sel = ConfigList.getSelectedIndex();
            if (All) {
                int n = 0;
                try {
                    n = Integer.parseInt(Config[0][0][0]);
                } catch (Exception e) {
                }
                ConfigModel.clear();
                // There are n+1 rows: steps 1..n plus one row for the next step, which shows
                // "Unsaved Config" while it has no name. Rows are capped by the array length.
                for (int i = 1; i <= n + 1 && i < Config.length; i++) {
                    ConfigModel.addElement(Label(Config, i));
                }
            } else if (Step >= 1) {
                // Adds rows in between when Step lies beyond the list.
                while (ConfigModel.size() < Step) {
                    ConfigModel.addElement(Label(Config, ConfigModel.size() + 1));
                }
                ConfigModel.set(Step - 1, Label(Config, Step));
            }
            // Keeps the old selection if it still exists, otherwise selects the first row.
            ConfigList.setSelectedIndex(sel >= 0 && sel < ConfigModel.size() ? sel : 0);
            Quiet = false;
            // A full rebuild always reports an update. A single row never clears a pending one.
            ConfigUpdated |= All;
        });
    }

    /** The step's name: the name field, else its old name, else (or when another step has it) the action's name with a free number. */
    public String GetNameConfig(String OldName, String ActionNumber) {
        EnsureFrame();
        String n = StepName.getText().trim();
        if (n.equals("") && OldName != null && !OldName.equals("Unsaved Config")) {
            n = OldName;
        }
        // Starts at -1 when the name is the step's own, so its own entry does not count. For
        // example, own name "Wait 1" gives 0 and is kept; if another step is also "Wait 1", the
        // count is 1 and a new name is made.
        int Others = n.equals(OldName) ? -1 : 0;
        for (int i = 1; Cfg != null && i <= WholeNumber(Cfg[0][0][0]) && i < Cfg.length; i++) {
            Others += n.equals(Cfg[i][0][2]) ? 1 : 0;
        }
        if (!n.equals("") && Others <= 0) {
            return n;
        }
        // ActionNumber must parse as an int, or this throws. It is clamped to 0..18.
        String base = Actions[Math.max(0, Math.min(18, Integer.parseInt(ActionNumber)))];
        // The first k not used by any step in the array. With "Goto 1" and "Goto 2" taken, "Goto
        // 3" is returned.
        for (int k = 1; ; k++) {
            boolean used = false;
            for (int i = 1; Cfg != null && i < Cfg.length; i++) {
                used |= (base + " " + k).equals(Cfg[i][0][2]);
            }
            if (!used) {
                return base + " " + k;
            }
        }
    }

    public int ReturnConfigHighlighted(int List) {
        EnsureFrame();
        // A 1-based step number. No selection counts as step 1.
        return Math.max(0, ConfigList.getSelectedIndex()) + 1;
    }

    public void SetConfigHighlighted(int List, int Step) {
        EnsureFrame();
        OnEventThread(() -> {
            Quiet = true;
            if (Step >= 1 && Step <= ConfigModel.size()) {
                // Flags an update only when the selection actually moves.
                ConfigUpdated |= ConfigList.getSelectedIndex() != Step - 1;
                ConfigList.setSelectedIndex(Step - 1);
            }
            Quiet = false;
        });
    }

    public int ReturnConfigIndexTot(int List) {
        EnsureFrame();
        // Never less than 1, even when the list is empty.
        return Math.max(1, ConfigModel.size());
    }

    public void RemoveConfigItem() {
        EnsureFrame();
        OnEventThread(() -> {
            Quiet = true;
            // The last remaining row is never removed.
            if (ConfigModel.size() > 1) {
                ConfigModel.remove(ConfigModel.size() - 1);
            }
            Quiet = false;
        });
    }

    public void FollowProgram(int Index) {
        // Followed is set before the queued update runs, so a repeat is dropped even if the first
        // has not been shown yet.
        if (Index == Followed) {
            return;
        }
        Followed = Index;
        EnsureFrame();
        SwingUtilities.invokeLater(() -> {
            Quiet = true;
            if (Index >= 0 && Index < ConfigModel.size()) {
                ConfigList.setSelectedIndex(Index);
                ConfigList.ensureIndexIsVisible(Index);
            }
            Quiet = false;
        });
    }

    private static String FlagAt(String Flags, int Index) {
        // For example, "1010" gives "1" at index 2 and "0" at index 5, which is past the end.
        return Flags != null && Flags.length() > Index ? Flags.substring(Index, Index + 1) : "0";
    }

    private static String NotNull(String Text) {
        return Text == null ? "" : Text;
    }

    /**
     * Null or non-numeric text gives 0.
     */
    private static int WholeNumber(String Text) {
        try {
            return Integer.parseInt(Text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Shows the highlighted step's stored values in the widgets again. */
    public void SetSelectedActionIndex(String[][][] Config) {
        EnsureFrame();
        Cfg = Config;
        int st = ReturnConfigHighlighted(11);
        String[][] C = Config[st];
        OnEventThread(() -> {
            StepName.setText(NotNull(C[0][2]).equals("Unsaved Config") ? "" : NotNull(C[0][2]));
            // The name is always shown. The other widgets are only restored for a step with
            // C[0][1] "1" and an action number.
            if (C[0][0] == null || !"1".equals(C[0][1])) {
                return;
            }
            ActionList.setSelectedIndex(Math.max(0, Math.min(18, WholeNumber(C[0][0]))));
            ActionChanged();
            // A stored index beyond the list leaves the current choice.
            if (WholeNumber(C[1][1]) < Sub.getItemCount()) {
                Sub.setSelectedIndex(WholeNumber(C[1][1]));
            }
            SubChanged();
            if (WholeNumber(C[1][5]) < Cond.getItemCount()) {
                Cond.setSelectedIndex(WholeNumber(C[1][5]));
            }
            // Second has three entries.
            if (WholeNumber(C[1][7]) < 3) {
                Second.setSelectedIndex(WholeNumber(C[1][7]));
            }
            String XY = NotNull(C[2][0]);
            // A mouse click stores "X:Y" in one slot. "120:45" fills In11 with "120" and In12 with
            // "45".
            boolean Mouse = WholeNumber(C[0][0]) == 0 && XY.contains(":");
            In11.setText(Mouse ? XY.substring(0, XY.indexOf(':')) : XY);
            In12.setText(Mouse ? XY.substring(XY.indexOf(':') + 1) : NotNull(C[2][1]));
            In13.setText(NotNull(C[3][0]));
            InCombo13.setSelectedItem(NotNull(C[3][0]));
            Adv11.setText(NotNull(C[2][25]));
            Adv12.setText(C[2][26] == null ? "50" : C[2][26]);
            for (int i = 0; i < 5; i++) {
                FillVariables(VarCombo[i]);
                VarText[i].setText(NotNull(C[2][AutoRunner.Literal[i]]));
                // Resets to the blank entry, so an empty stored name shows no variable.
                VarCombo[i].setSelectedIndex(0);
                if (!NotNull(C[2][11 + i]).equals("")) {
                    VarCombo[i].setSelectedItem(C[2][11 + i]);
                }
            }
            // Option flags come from C[2][10], or from C[2][2] when that is empty. Character i is
            // option 11+i.
            String b = C[2][10] != null && !C[2][10].equals("") ? C[2][10] : C[2][2];
            for (int i = 0; i < 6; i++) {
                Box[i].setSelected(FlagAt(b, i).equals("1"));
            }
            // Clamped to the last Errors entry.
            Error.setSelectedIndex(Math.min(4, WholeNumber(C[4][29])));
            ErrorGoto.setSelectedItem(NotNull(C[4][28]));
            Break.setSelected("1".equals(C[4][26]));
            PatLab.setText(NotNull(C[4][10]));
        });
    }

    public void SetConfig(int[] Runs) {
        SetConfigHighlighted(11, Runs[0]);
    }

    public void SetSelectedFocus(int[] Runs) {
        FindVarS = Runs[1];
        // Only fields 11..15 take focus, mapped to VarText 0..4. Other values only set FindVarS.
        if (Runs[1] >= 11 && Runs[1] <= 15) {
            OnEventThread(() -> VarText[Runs[1] - 11].requestFocusInWindow());
        }
    }

    public void SetAction() {
        EnsureFrame();
        OnEventThread(() -> ActionList.setListData(Actions));
    }

    public void InitAction() {
        EnsureFrame();
        OnEventThread(() -> {
            if (ActionList.getSelectedIndex() < 0) {
                ActionList.setSelectedIndex(0);
            }
            ActionChanged();
        });
    }

    public int GetActionNum(String Name) {
        for (int i = 0; i < Actions.length; i++) {
            if (Actions[i].equals(Name)) {
                return i;
            }
        }
        return -1;
    }

    public int ReturnActionHighligtedIndex(int List) {
        EnsureFrame();
        // 11 is the action list, 12 is Sub, and anything else is Second.
        if (List == 11) {
            return Math.max(0, ActionList.getSelectedIndex());
        }
        return Math.max(0, (List == 12 ? Sub : Second).getSelectedIndex());
    }

    public String ReturnActionHighligtedText(int List) {
        EnsureFrame();
        Object o = List == 11 ? ActionList.getSelectedValue() : (List == 12 ? Sub : Second).getSelectedItem();
        // Falls back to the first action when nothing is selected.
        return o == null ? Actions[0] : o.toString();
    }

    public int ReturnConditionHighligtedIndex(int List) {
        EnsureFrame();
        return Math.max(0, Cond.getSelectedIndex());
    }

    public String ReturnConditionHighligtedText(int List) {
        EnsureFrame();
        return NotNull((String) Cond.getSelectedItem());
    }

    public void SetNameCondition(String c0, String c1, String c2, String c3, String c4, String c5, String c6, String c7,
            String c8, String c9, String c10, String c11, String c12, String c13, String c14, String c15, String c16,
            String c17, String c18, String c19, String c20, String c21, String c22, String c23, int List) {
        EnsureFrame();
        OnEventThread(() -> {
            DefaultComboBoxModel<String> M = new DefaultComboBoxModel<>();
            for (String c : new String[]{c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c14, c15, c16,
                c17, c18, c19, c20, c21, c22, c23}) {
                // Null and empty names are skipped, so the combo holds only given conditions.
                if (c != null && !c.equals("")) {
                    M.addElement(c);
                }
            }
            Cond.setModel(M);
        });
    }

    public int ReturnErrorHandlingHighligtedIndex() {
        EnsureFrame();
        return Math.max(0, Error.getSelectedIndex());
    }

    public String ReturnErrorComboHighlightedText() {
        EnsureFrame();
        return NotNull((String) ErrorGoto.getSelectedItem());
    }

    public boolean ReturnBreakPoint() {
        EnsureFrame();
        return Break.isSelected();
    }

    public String GetInputText11(String Default) {
        EnsureFrame();
        return In11.getText().equals("") ? Default : In11.getText();
    }

    public String GetInputText12(String Default) {
        EnsureFrame();
        return In12.getText().equals("") ? Default : In12.getText();
    }

    public String GetInputText13(String Default) {
        EnsureFrame();
        return In13.getText().equals("") ? Default : In13.getText();
    }

    public void SetInputText11(String Text) {
        EnsureFrame();
        OnEventThread(() -> In11.setText(Text));
    }

    public void SetInputText12(String Text) {
        EnsureFrame();
        OnEventThread(() -> In12.setText(Text));
    }

    public int ReturnInputComboHighlighted(int Field) {
        EnsureFrame();
        return Math.max(0, InCombo11.getSelectedIndex());
    }

    public String ReturnInputComboHighlightedText(int Field) {
        EnsureFrame();
        return NotNull((String) (Field == 13 ? InCombo13 : InCombo11).getSelectedItem());
    }

    public String ReturnAdvInputText(int Field) {
        EnsureFrame();
        return (Field == 11 ? Adv11 : Adv12).getText();
    }

    public String ReturnPatLabCord() {
        EnsureFrame();
        return PatLab.getText();
    }

    public boolean ReturnCheckBox11(int CheckBox) {
        EnsureFrame();
        // 11..16 map to Box 0..5. Any other number gives false.
        return CheckBox >= 11 && CheckBox <= 16 && Box[CheckBox - 11].isSelected();
    }

    public String ReturnVaribleInputText(int Field) {
        EnsureFrame();
        // Field must be 11..15, or the array index is out of range.
        return VarText[Field - 11].getText();
    }

    public int ReturnVariableComboHighlighted(int Field) {
        EnsureFrame();
        return Math.max(0, VarCombo[Field - 11].getSelectedIndex());
    }

    public String ReturnVariableComboHighlightedText(int Field) {
        EnsureFrame();
        return NotNull((String) VarCombo[Field - 11].getSelectedItem());
    }

    public boolean ReturnVaribleCheckbox(int Field) {
        EnsureFrame();
        return (Field == 11 ? VarBox11 : VarBox12).isSelected();
    }

    public void SetVarInputText11(String Text) {
        EnsureFrame();
        OnEventThread(() -> VarText[0].setText(Text));
    }

    public void SetVarInputText12(String Text) {
        EnsureFrame();
        OnEventThread(() -> VarText[1].setText(Text));
    }

    private void SetShown(java.awt.Component Part, int Visible) {
        // Skips the event-thread hop when the part is already in that state.
        if (Part.isVisible() != (Visible != 0)) {
            OnEventThread(() -> Part.setVisible(Visible != 0));
        }
    }

    public void VisAction11(int Visible) {
        EnsureFrame();
        SetShown(ActionList, Visible);
    }

    public void VisAction13(int Visible) {
        EnsureFrame();
        SetShown(Second, Visible);
    }

    public void VisAddButton11(int Visible) {
        EnsureFrame();
        SetShown(Add, Visible);
        SetShown(Insert, Visible);
    }

    public void VisCheckBox11(int Visible) {
        EnsureFrame();
        for (JCheckBox b : Box) {
            SetShown(b, Visible);
        }
    }

    public void VisCondition11(int Visible) {
        EnsureFrame();
        SetShown(Cond, Visible);
    }

    public void VisCondition12(int Visible) {
        EnsureFrame();
        SetShown(Cond, Visible);
    }

    public void VisDoneButton11(int Visible) {
        EnsureFrame();
        SetShown(Done, Visible);
    }

    public void VisInputText11(int Visible) {
        EnsureFrame();
        SetShown(In11, Visible);
    }

    public void VisInputText12(int Visible) {
        EnsureFrame();
        SetShown(In12, Visible);
    }

    public void VisInputText13(int Visible) {
        EnsureFrame();
        SetShown(In13, Visible);
    }

    public void VisCopyButton11(int Visible) {
        EnsureFrame();
        // 2 shows Paste. Any other value shows Copy. The button is never hidden.
        OnEventThread(() -> Copy.setText(Visible == 2 ? "Paste" : "Copy"));
    }

    public void ShowPopupWindow(boolean Hide, String Line1, String Line2, String Line3, String Line4, String Button1,
            String Button2, String Title, String InputInit, boolean ShowInput) {
        // Cleared on the caller's thread before the dialog exists, so presses on an earlier popup
        // are not read as answers.
        PopupbuttonPressed = false;
        Popupbutton2Pressed = false;
        PopUpClosing = false;
        KeyTyped = false;
        OnEventThread(() -> {
            // Only one popup exists at a time. A new call replaces it, and Hide only closes it.
            if (Popup != null) {
                Popup.dispose();
                Popup = null;
            }
            if (Hide) {
                return;
            }
            // Has no owner and is not modal, so the caller keeps polling the flags.
            JDialog D = new JDialog((Frame) null, NotNull(Title), false);
            D.setAlwaysOnTop(true);
            D.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            JPanel P = new JPanel(new GridLayout(0, 1));
            for (String l : new String[]{Line1, Line2, Line3, Line4}) {
                if (l != null && !l.trim().equals("")) {
                    P.add(new JLabel(l));
                }
            }
            // Created even when not shown, so ReturnPopupInputText then returns InputInit.
            PopupInput = new JTextField(NotNull(InputInit), 20);
            if (ShowInput) {
                P.add(PopupInput);
            }
            JPanel B = new JPanel();
            // Empty button text means that button is left out.
            if (!NotNull(Button1).equals("")) {
                B.add(Button(Button1, () -> {
                    PopupbuttonPressed = true;
                    // Buttons hide the dialog rather than dispose it, and PopupVisible then turns
                    // false.
                    D.setVisible(false);
                }));
            }
            if (!NotNull(Button2).equals("")) {
                B.add(Button(Button2, () -> {
                    Popupbutton2Pressed = true;
                    D.setVisible(false);
                }));
            }
            P.add(B);
            D.getContentPane().add(P);
            D.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    PopUpClosing = true;
                }
            });
            // Listens on the buttons too, so keys are caught while a button has focus.
            D.addKeyListener(Keys);
            for (java.awt.Component c : B.getComponents()) {
                c.addKeyListener(Keys);
            }
            D.pack();
            D.setLocationRelativeTo(null);
            D.setVisible(true);
            Popup = D;
        });
    }

    public void disposePopupframe() {
        OnEventThread(() -> {
            if (Popup != null) {
                Popup.dispose();
            }
            if (Keyboard != null) {
                Keyboard.dispose();
            }
        });
    }

    public boolean PopupVisible() {
        // Local copy, since Popup is replaced on the event thread.
        JDialog D = Popup;
        return D != null && D.isVisible();
    }

    public String ReturnPopupInputText(int Field) {
        return PopupInput == null ? "" : PopupInput.getText();
    }

    /** A small on-screen keyboard that types into the popup's input field. */
    public void ShowKeyboard() {
        OnEventThread(() -> {
            // Its keys write into PopupInput, which exists only after ShowPopupWindow has run.
            JDialog K = Keyboard = new JDialog(Popup, "Keyboard", false);
            JPanel P = new JPanel(new GridLayout(0, 10));
            // Forty keys in ten columns make four rows, with Space and <- below.
            for (char c : "1234567890QWERTYUIOPASDFGHJKL.ZXCVBNM,-_".toCharArray()) {
                P.add(Button(String.valueOf(c), () -> PopupInput.setText(PopupInput.getText() + c)));
            }
            P.add(Button("Space", () -> PopupInput.setText(PopupInput.getText() + " ")));
            P.add(Button("<-", () -> {
                String t = PopupInput.getText();
                // Backspace on empty text leaves it empty.
                PopupInput.setText(t.isEmpty() ? t : t.substring(0, t.length() - 1));
            }));
            K.getContentPane().add(P);
            K.pack();
            K.setVisible(true);
        });
    }

    /** Asks for a path and writes it to the macro's path slot; nothing changes on cancel. */
    public void SaveConfigAs() {
        String p = Choose("Save macro as", true, "Macro .cfg", "cfg");
        // Without a macro, the chosen path is discarded.
        if (!p.equals("") && Cfg != null) {
            Cfg[0][4][28] = p;
            SaveFileName = p;
        }
    }

    /** Picks a file from GUIIntermidiate.dirbegin with its filter; Autodir and AutoFile are "" on cancel. */
    public void AutoLoadFile() {
        Autodir = "";
        AutoFile = "";
        OnEventThread(() -> {
            String start = ".";
            try {
                // "@home" is used when dirbegin is null. Any failure keeps ".".
                start = new FileManipulator().CorOS(GUIIntermidiate.dirbegin == null ? "@home" : GUIIntermidiate.dirbegin);
            } catch (Exception e) {
            }
            JFileChooser C = new JFileChooser(start);
            C.setDialogTitle(GUIIntermidiate.DialogName);
            if (GUIIntermidiate.FilterType != null && !GUIIntermidiate.FilterType.equals("")) {
                C.setFileFilter(new FileNameExtensionFilter(NotNull(GUIIntermidiate.FilterName), GUIIntermidiate.FilterType));
            }
            if (C.showOpenDialog(Frame) == JFileChooser.APPROVE_OPTION) {
                Autodir = C.getSelectedFile().getAbsoluteFile().getParent();
                AutoFile = C.getSelectedFile().getName();
            }
        });
    }

    /**
     * DirRow and FileRow are variable numbers 11..15. All five are cleared first. The action is
     * set before the sub-action because ActionChanged refills Sub.
     */
    private void Preset(int Action, int SubAction, int DirRow, int FileRow) {
        EnsureFrame();
        OnEventThread(() -> {
            ActionList.setSelectedIndex(Action);
            ActionChanged();
            Sub.setSelectedIndex(SubAction);
            SubChanged();
            for (int i = 0; i < VarText.length; i++) {
                VarText[i].setText("");
                VarCombo[i].setSelectedIndex(0);
            }
            VarText[DirRow - 11].setText(FileInsertedDir);
            VarText[FileRow - 11].setText(FileInsertedFilename);
        });
    }

    public void SetReadFile() {
        // File / Read line, with the directory in variable 13 and the name in 14.
        Preset(8, 0, 13, 14);
    }

    public void SetReadExcelFile() {
        // Excel SQL API / Excel read cell.
        Preset(16, 2, 13, 14);
    }

    public void SetReadPdfFile() {
        // Text / Read PDF text.
        Preset(1, 14, 13, 14);
    }

    public void SetCsvFile() {
        Preset(8, 0, 13, 14);
    }

    public void SetExeFile() {
        // File / Run file, with the directory in variable 13 and the name in 11.
        Preset(8, 12, 13, 11);
    }

    public void SetJarFile() {
        Preset(8, 12, 13, 11);
        // Then overwrites variables 11 and 12 with "java" and "-jar <path>", and ticks option 12.
        OnEventThread(() -> {
            VarText[0].setText("java");
            VarText[1].setText("-jar " + new File(FileInsertedDir, FileInsertedFilename).getPath());
            Box[1].setSelected(true);
        });
    }

    public void SetCfgFile() {
        // Run config, with the directory in variable 13 and the name in 11.
        Preset(11, 0, 13, 11);
    }

    public boolean Debug() {
        return Debugging;
    }

    public boolean Step() {
        return Stepping;
    }

    public boolean StepFrwd() {
        // Reading consumes the press, so each click advances one step.
        return StepF.getAndSet(false);
    }

    public boolean StepBack() {
        return StepB.getAndSet(false);
    }

    public void ShowFrwd(boolean Show) {
        EnsureFrame();
        // Forward stays enabled while stepping, whatever Show says.
        boolean Enabled = Show || Stepping;
        if (Frwd.isEnabled() != Enabled) {
            SwingUtilities.invokeLater(() -> Frwd.setEnabled(Enabled));
        }
    }
}
