package TalnoLix;

import static org.junit.Assert.*;

import TalnoLix.Tools.GUIIntermidiate;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.util.Arrays;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.TransferHandler;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The editor window driven through Main's loop: steps, the list, variables, drops, the run. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EditorTest {

    /**
     * One editor for all tests, which run in name order and build on the steps left before.
     */
    static Editor E;

    @BeforeClass
    public static void start() throws Exception {
        E = Editor.start();
    }

    @Test
    public void a_configureAStepAndSeeItAgain() throws Exception {
        E.dialog(6, 8, "42", "", "", "Answer");
        E.press("Done");
        Editor.until(() -> "1".equals(E.M.Config[1][0][1]));
        Editor.until(() -> "6".equals(E.M.Config[1][0][0]));
        Editor.until(() -> "8".equals(E.M.Config[1][1][1]));
        Editor.until(() -> "42".equals(E.M.Config[1][2][5]));
        Editor.until(() -> "Answer".equals(E.M.Config[1][2][14]));
        assertTrue(E.M.Config[0][4][0].contains(":Answer:variable:"));
        Editor.until(() -> E.items() == 2);
        assertEquals("1: Variable 1", E.item(1));
        // Unsaved edits in the dialog; selecting another step and coming back must reload the
        // stored step.
        E.dialog(0, 0, "other");
        E.select(2);
        E.select(1);
        assertEquals(6, ((JList<?>) E.w("ActionList")).getSelectedIndex());
        assertEquals(8, ((JComboBox<?>) E.w("Sub")).getSelectedIndex());
        assertEquals("42", ((JTextField[]) E.w("VarText"))[0].getText());
        assertEquals("Answer", ((JComboBox<?>[]) E.w("VarCombo"))[3].getSelectedItem());
    }

    @Test
    public void b_addInsertDeleteCopyAndPaste() throws Exception {
        E.select(1);
        E.dialog(6, 8, "second", "", "", "B");
        E.press("Add");
        // Config[0][0][0] follows the step count in these checks: 2 after Add, 3 after Insert, 2
        // after Delete.
        Editor.until(() -> "2".equals(E.M.Config[0][0][0]));
        Editor.until(() -> "second".equals(E.M.Config[2][2][5]));
        E.select(1);
        E.dialog(6, 8, "first", "", "", "C");
        E.press("Insert");
        Editor.until(() -> "3".equals(E.M.Config[0][0][0]));
        Editor.until(() -> "first".equals(E.M.Config[1][2][5]));
        Editor.until(() -> "42".equals(E.M.Config[2][2][5]));
        // Each step gets its own Config[i][0][2] value.
        assertEquals(3, new java.util.HashSet<>(Arrays.asList(E.M.Config[1][0][2], E.M.Config[2][0][2], E.M.Config[3][0][2])).size());
        E.select(2);
        E.press("Delete");
        Editor.until(() -> "2".equals(E.M.Config[0][0][0]));
        Editor.until(() -> "second".equals(E.M.Config[2][2][5]));
        E.select(1);
        // The first press turns Copy into Paste; the second pastes step 1 into step 2 and turns
        // the button back.
        E.press("Copy");
        Editor.until(() -> "Paste".equals(((javax.swing.JButton) E.w("Copy")).getText()));
        E.select(2);
        E.press("Copy");
        Editor.until(() -> "first".equals(E.M.Config[2][2][5]));
        Editor.until(() -> "Copy".equals(((javax.swing.JButton) E.w("Copy")).getText()));
        // The list holds one entry more than there are steps (two entries for one step in a_).
        // Deleting that last entry is refused with a popup, and the count stays 2.
        E.select(E.items());
        E.press("Delete");
        E.answer("Delete failed", "OK");
        Editor.until(() -> "2".equals(E.M.Config[0][0][0]));
    }

    @Test
    public void c_findAndDeleteVariables() throws Exception {
        E.ui(() -> ((JTextField) E.w("FindField")).setText("C"));
        E.select(1);
        E.menu("Find variable forward");
        Editor.until(() -> ((JList<?>) E.w("ConfigList")).getSelectedIndex() == 1);
        // 14 is the slot of the fourth variable row, the slot where a_ stored "Answer" at
        // Config[1][2][14].
        Editor.until(() -> E.G.FindVarS == 14);
        E.menu("Find variable backward");
        Editor.until(() -> ((JList<?>) E.w("ConfigList")).getSelectedIndex() == 0);
        E.ui(() -> ((JTextField) E.w("FindField")).setText("Nothing"));
        E.menu("Find variable backward");
        E.answer("Info", "OK");
        assertTrue(E.M.Config[0][4][0].contains(":Answer:"));
        // Answer was used only by the deleted step; C is still used, so it stays.
        E.menu("Delete unused variables");
        assertFalse(E.M.Config[0][4][0].contains(":Answer:"));
        assertTrue(E.M.Config[0][4][0].contains(":C:"));
    }

    @Test
    public void d_droppedFilesPresetAStep() throws Exception {
        TransferHandler h = E.F.getTransferHandler();
        File f = new File("data.txt").getAbsoluteFile();
        E.ui(() -> h.importData(new TransferHandler.TransferSupport(E.F, new java.awt.datatransfer.Transferable() {
            public java.awt.datatransfer.DataFlavor[] getTransferDataFlavors() {
                return new java.awt.datatransfer.DataFlavor[]{java.awt.datatransfer.DataFlavor.javaFileListFlavor};
            }

            public boolean isDataFlavorSupported(java.awt.datatransfer.DataFlavor d) {
                return d.equals(java.awt.datatransfer.DataFlavor.javaFileListFlavor);
            }

            public Object getTransferData(java.awt.datatransfer.DataFlavor d) {
                return Arrays.asList(f);
            }
        })));
        Thread.sleep(700);
        // A dropped file presets action 8, sub-action 0, with its directory in row 3 and its name
        // in row 4.
        assertEquals(8, ((JList<?>) E.w("ActionList")).getSelectedIndex());
        assertEquals(0, ((JComboBox<?>) E.w("Sub")).getSelectedIndex());
        Editor.until(() -> f.getParent().equals(((JTextField[]) E.w("VarText"))[2].getText()));
        Editor.until(() -> "data.txt".equals(((JTextField[]) E.w("VarText"))[3].getText()));
        // Dropped text is written to ClipboardDataTemp.txt in the home directory, and the step
        // points at that file. The file is deleted afterwards.
        E.ui(() -> h.importData(new TransferHandler.TransferSupport(E.F, new StringSelection("dropped words"))));
        Thread.sleep(700);
        Editor.until(() -> "ClipboardDataTemp.txt".equals(((JTextField[]) E.w("VarText"))[3].getText()));
        assertEquals("dropped words", new FileManipulator().ReadFile("@home", "ClipboardDataTemp.txt", 1));
        new File("ClipboardDataTemp.txt").delete();
    }

    @Test
    public void e_runFromTheWindowInStepModeAndStop() throws Exception {
        E.select(2);
        E.dialog(2, 5, "3000", "3000");
        E.press("Done");
        Editor.until(() -> "Start macro".equals(((javax.swing.JButton) E.w("Start")).getText()));
        // StepBox is clicked before Start and again once the run is under way; Frwd then moves the
        // selection to step 2.
        E.press("StepBox");
        E.press("Start");
        Editor.until(() -> ((javax.swing.JLabel) E.w("Info")).getText().startsWith("Step "));
        Editor.until(() -> "Stop macro".equals(((javax.swing.JButton) E.w("Start")).getText()));
        E.press("StepBox");
        E.press("Frwd");
        Editor.until(() -> ((JList<?>) E.w("ConfigList")).getSelectedIndex() == 1);
        // StartRun stays true while the run is held, and turns false once Stop ends it.
        assertTrue(GUIIntermidiate.StartRun);
        E.press("Start");
        Editor.until(() -> ((javax.swing.JLabel) E.w("Info")).getText().startsWith("Finished"));
        assertFalse(GUIIntermidiate.StartRun);
    }

    @Test
    public void f_typedCoordinatesAreStoredAsTyped() throws Exception {
        E.select(1);
        E.dialog(6, 6, "10", "300");
        E.press("Done");
        // The typed 300 is stored in the form ConvertCordRel gives for it, not as the raw text.
        Editor.until(() -> new TalnoLix.Tools.Sorting().ConvertCordRel("300", true).equals(E.M.Config[1][2][29]));
        Thread.sleep(1000);
        E.dialog(2, 2, null, null, "100'200'300'400");
        E.press("Done");
        Editor.until(() -> "100'200'300'400".equals(E.M.Config[1][2][27]));
        // Six characters, one flag per checkbox.
        assertEquals("one flag a checkbox", 6, E.M.Config[1][2][2].length());
    }

    @Test
    public void g_checkUpdateAsksForARestart() throws Exception {
        E.menu("Check update");
        E.answer("Info", "Continue");
        assertFalse(E.G.CheckUpdatePressed);
    }
}
