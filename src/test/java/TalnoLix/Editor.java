package TalnoLix;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import javax.swing.*;

/** Test helper: the program started as Main does, and its editor window driven like a user. */
public class Editor {

    public Main M = new Main();
    public MainGUI G;
    public JFrame F;

    public static Editor start() throws Exception {
        // Every start reads the same Autostart.init, five empty lines.
        Files.write(new File("Autostart.init").toPath(), "\n\n\n\n\n".getBytes());
        Editor e = new Editor();
        // MainRoutine does not return while the program runs, so it gets its own thread. Daemon,
        // so the thread never keeps the test JVM alive.
        Thread t = new Thread(() -> e.M.MainRoutine("", false, false));
        t.setDaemon(true);
        t.start();
        e.G = get(e.M, "GUI");
        until(() -> get(e.G, "Frame") != null && ((JFrame) get(e.G, "Frame")).isShowing());
        e.F = get(e.G, "Frame");
        // An Info text that starts with "Configurations" is taken as the sign that startup has
        // finished.
        until(() -> ((JLabel) get(e.G, "Info")).getText().startsWith("Configurations"));
        return e;
    }

    /**
     * Looks only at fields declared by the object's own class, not its superclasses. Any failure
     * is rethrown unchecked, and a wrong T fails with ClassCastException where the caller uses the
     * result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String Name) {
        try {
            Field f = o.getClass().getDeclaredField(Name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (Exception x) {
            throw new RuntimeException(x);
        }
    }

    public <T> T w(String Name) {
        return get(G, Name);
    }

    /**
     * Polls up to 100 times, 100 ms apart (about 10 s), then checks once more so a timeout fails
     * the test.
     */
    public static void until(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(c.getAsBoolean());
    }

    /** An undecorated window at x, y on a white background, drawn by Paint, shown and waited for. */
    public static JFrame drawn(int x, int y, int w, int h, java.util.function.Consumer<java.awt.Graphics> Paint) throws Exception {
        // Array holder, since the lambda can only capture effectively final locals.
        JFrame[] f = {null};
        ui(() -> {
            f[0] = new JFrame();
            f[0].setUndecorated(true);
            f[0].getContentPane().add(new JPanel() {
                protected void paintComponent(java.awt.Graphics g) {
                    g.setColor(java.awt.Color.WHITE);
                    g.fillRect(0, 0, w, h);
                    Paint.accept(g);
                }
            });
            f[0].setBounds(x, y, w, h);
            f[0].setVisible(true);
        });
        shown(f[0], x, y);
        return f[0];
    }

    /** The pattern the vision tests learn and find: four black bars. */
    public static void pattern(java.awt.Graphics g) {
        g.setColor(java.awt.Color.BLACK);
        g.fillRect(100, 100, 60, 10);
        g.fillRect(100, 100, 10, 80);
        g.fillRect(130, 130, 30, 20);
        g.fillRect(100, 170, 60, 10);
    }

    /** Waits until the window shows at x, y (without a window manager Xvfb may first put it at 0, 0). */
    public static void shown(java.awt.Window w, int x, int y) throws Exception {
        // The location is set again on each try because the window may first show at 0, 0. After
        // 50 tries the until below fails the test if the window is still misplaced.
        for (int i = 0; i < 50 && !(w.isShowing() && w.getLocationOnScreen().equals(new java.awt.Point(x, y))); i++) {
            ui(() -> w.setLocation(x, y));
            Thread.sleep(100);
        }
        until(() -> w.isShowing() && w.getLocationOnScreen().equals(new java.awt.Point(x, y)));
        Thread.sleep(300);
    }

    public static void ui(Runnable r) throws Exception {
        // Runs r on the event thread and waits for it; invokeAndWait throws an Error if called
        // from the event thread itself.
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks a button of the window (by its field name) and gives Main's loop time to act. */
    public void press(String Button) throws Exception {
        ui(() -> ((AbstractButton) w(Button)).doClick());
        Thread.sleep(700);
    }

    /** Picks a menu item as a user does; a file dialog it opens stays open for choose(). */
    public void menu(String Text) throws Exception {
        for (int i = 0; i < F.getJMenuBar().getMenuCount(); i++) {
            for (Component c : F.getJMenuBar().getMenu(i).getMenuComponents()) {
                if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(Text)) {
                    // invokeLater, not invokeAndWait: the item may open a modal file dialog that
                    // would block the caller until choose() answers it.
                    SwingUtilities.invokeLater(() -> ((JMenuItem) c).doClick());
                    Thread.sleep(700);
                    return;
                }
            }
        }
        fail("no menu item " + Text);
    }

    /** Answers the open file dialog with Path. */
    public void choose(String Path) throws Exception {
        JFileChooser[] c = {null};
        until(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof RootPaneContainer) {
                    JFileChooser f = NotificationTest.find(((RootPaneContainer) w).getContentPane(), JFileChooser.class, null);
                    // Keeps the last chooser found across all showing windows.
                    c[0] = f != null ? f : c[0];
                }
            }
            return c[0] != null;
        });
        ui(() -> {
            c[0].setSelectedFile(new File(Path).getAbsoluteFile());
            c[0].approveSelection();
        });
        Thread.sleep(700);
    }

    /** Clicks a button of the popup with this title. */
    public void answer(String Title, String Button) throws Exception {
        JDialog d = NotificationTest.Popup(Title);
        ui(() -> NotificationTest.find(d.getContentPane(), AbstractButton.class, Button).doClick());
        Thread.sleep(700);
    }

    /** Sets action, sub-action and the variable rows' texts (null leaves a row). */
    public void dialog(int Action, int Sub, String... Vars) throws Exception {
        ui(() -> {
            ((JList<?>) w("ActionList")).setSelectedIndex(Action);
            ((JComboBox<?>) w("Sub")).setSelectedIndex(Sub);
            JTextField[] t = w("VarText");
            JComboBox<?>[] c = w("VarCombo");
            for (int i = 0; i < t.length; i++) {
                // Rows past the given texts, and rows given null, are emptied. Every combo goes
                // back to its first entry.
                t[i].setText(i < Vars.length && Vars[i] != null ? Vars[i] : "");
                c[i].setSelectedIndex(0);
            }
        });
    }

    public void select(int Step) throws Exception {
        // Steps are counted from 1, list indexes from 0.
        ui(() -> ((JList<?>) w("ConfigList")).setSelectedIndex(Step - 1));
        Thread.sleep(700);
    }

    public String item(int Step) {
        return ((DefaultListModel<?>) w("ConfigModel")).get(Step - 1).toString();
    }

    public int items() {
        return ((DefaultListModel<?>) w("ConfigModel")).size();
    }
}
