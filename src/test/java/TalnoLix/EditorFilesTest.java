package TalnoLix;

import static org.junit.Assert.*;

import java.io.File;
import java.security.Permission;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The editor's files: save as, save, load, new, nested configs, and the prompt on close. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EditorFilesTest {

    /**
     * One editor is shared by all tests; they run in name order because each builds on the files
     * and steps left by the one before.
     */
    static Editor E;
    static volatile int Exit = -1;

    @BeforeClass
    public static void start() throws Exception {
        new File("first.cfg").delete();
        // second.cfg may be left over as a directory holding keep. The child goes first, since
        // File.delete does not remove a non-empty directory.
        new File("second.cfg/keep").delete();
        new File("second.cfg").delete();
        E = Editor.start();
    }

    @Test
    public void a_saveAsLoadAndNew() throws Exception {
        E.dialog(6, 8, "one", "", "", "A");
        E.press("Done");
        E.menu("Save as");
        E.choose("first.cfg");
        Editor.until(() -> "0".equals(E.M.Config[0][4][27]));
        assertTrue(new File("first.cfg").exists());
        Editor.until(() -> E.F.getTitle().equals("Macorware, file " + new File("first.cfg").getAbsolutePath()));
        E.menu("New");
        Editor.until(() -> "0".equals(E.M.Config[0][0][0]));
        Editor.until(() -> E.items() == 1);
        // A change after New, so Load has something to replace.
        E.dialog(2, 5, "other");
        E.menu("Load");
        E.choose("first.cfg");
        Editor.until(() -> "1".equals(E.M.Config[0][0][0]) && "one".equals(E.M.Config[1][2][5]));
        assertEquals("1: Variable 1", E.item(1));
        Editor.until(() -> "one".equals(((javax.swing.JTextField[]) E.w("VarText"))[0].getText()));
        assertEquals(6, ((javax.swing.JList<?>) E.w("ActionList")).getSelectedIndex());
        E.select(1);
        E.dialog(6, 8, "changed", "", "", "A");
        E.press("Done");
        E.menu("Save");
        Editor.until(() -> "0".equals(E.M.Config[0][4][27]));
        // Reads the file itself, so the check is on what Save wrote, not on memory.
        assertEquals("changed", new FileManipulator().ReadConfigv2("first.cfg", new String[60][5][30], false)[1][2][5]);
    }

    @Test
    public void b_nestedConfigGoesBackToItsParent() throws Exception {
        Macro sub = new Macro();
        // Stores second.cfg's own path in the config; the later Save writes to it.
        sub.step("Inner", "6", "8", "2.5=inner").C[0][4][28] = new File("second.cfg").getAbsolutePath();
        new FileManipulator().SaveConfig("second.cfg", sub.C);
        E.menu("Open sub-config");
        E.choose("second.cfg");
        Editor.until(() -> "inner".equals(E.M.Config[1][2][5]));
        assertEquals(1, E.G.currentActiveConfig);
        assertEquals("1: Inner", E.item(1));
        E.dialog(6, 8, "edited", "", "", "A");
        E.press("Done");
        // Puts a non-empty directory where second.cfg goes, so the save offered when going back to
        // the parent fails.
        new File("second.cfg").delete();
        new File("second.cfg/keep").mkdirs();
        E.menu("Back to parent config");
        E.answer("Message", "Save");
        Thread.sleep(700);
        assertEquals("a failed save keeps the nested config", 1, E.G.currentActiveConfig);
        assertEquals("edited", E.M.Config[1][2][5]);
        new File("second.cfg/keep").delete();
        new File("second.cfg").delete();
        E.menu("Back to parent config");
        E.answer("Message", "Save");
        Editor.until(() -> "changed".equals(E.M.Config[1][2][5]));
        assertEquals("edited", new FileManipulator().ReadConfigv2("second.cfg", new String[60][5][30], false)[1][2][5]);
        assertEquals(0, E.G.currentActiveConfig);
    }

    @Test
    public void c_closeAsksAboutUnsavedChanges() throws Exception {
        E.dialog(6, 8, "unsaved", "", "", "A");
        E.press("Done");
        // Turns System.exit into an exception and records the status, so closing the editor does
        // not end the test JVM. Every other permission is allowed.
        System.setSecurityManager(new SecurityManager() {
            public void checkExit(int s) {
                Exit = s;
                throw new SecurityException("exit " + s);
            }

            public void checkPermission(Permission p) {
            }
        });
        E.F.dispatchEvent(new java.awt.event.WindowEvent(E.F, java.awt.event.WindowEvent.WINDOW_CLOSING));
        javax.swing.JDialog d = NotificationTest.Popup("Message");
        // Closing the prompt without a choice must cancel the close: no exit, and the window
        // stays.
        E.ui(() -> d.dispatchEvent(new java.awt.event.WindowEvent(d, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        Thread.sleep(1000);
        assertEquals(-1, Exit);
        assertTrue(E.F.isShowing());
        E.F.dispatchEvent(new java.awt.event.WindowEvent(E.F, java.awt.event.WindowEvent.WINDOW_CLOSING));
        E.answer("Message", "Save");
        Editor.until(() -> Exit == 0);
        // Removes the security manager so that nothing else is affected.
        System.setSecurityManager(null);
        // The save on close went to first.cfg, the file loaded in a_.
        assertEquals("unsaved", new FileManipulator().ReadConfigv2("first.cfg", new String[60][5][30], false)[1][2][5]);
    }
}
