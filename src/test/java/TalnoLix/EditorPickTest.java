package TalnoLix;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Picking from the screen in the editor: a mouse position, and a pattern learned in the viewer. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EditorPickTest {

    /**
     * Shared across tests, which run in name order; each test selects a step that earlier ones set
     * up.
     */
    static Editor E;
    static Robot R;
    static JFrame W;

    @BeforeClass
    public static void start() throws Exception {
        // The pattern window is drawn before the editor starts.
        W = Editor.drawn(800, 790, 400, 230, g -> Editor.pattern(g));
        E = Editor.start();
        R = new Robot();
    }

    @Test
    public void a_mousePositionIsRecorded() throws Exception {
        E.dialog(0, 0);
        R.mouseMove(321, 234);
        E.press("Record");
        JDialog d = NotificationTest.Popup("Place mouse where to go");
        // A key event dispatched to the popup records the current mouse position, 321, 234; no
        // real keyboard is used.
        E.ui(() -> d.dispatchEvent(new KeyEvent(d, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a')));
        Editor.until(() -> ((JTextField) E.w("In11")).getText().equals("321") && ((JTextField) E.w("In12")).getText().equals("234"));
        E.press("Done");
        assertEquals("321:234", E.M.Config[1][2][0]);
    }

    @Test
    public void b_patternLearnedInTheViewerIsFound() throws Exception {
        E.select(2);
        E.dialog(3, 0, null, null, "750'1020'1250'790");
        E.ui(() -> {
            ((JTextField) E.w("In11")).setText("0");
            ((JTextField) E.w("In12")).setText("0");
        });
        E.press("Done");
        OneViewer1 Viewer = Editor.get(E.M, "Viewer");
        Editor.until(() -> Editor.get(Viewer, "Frame") != null && ((JFrame) Editor.get(Viewer, "Frame")).isShowing());
        Thread.sleep(500);
        // The offsets below are relative to this first component of the viewer.
        Component d = ((JFrame) Editor.get(Viewer, "Frame")).getContentPane().getComponent(0);
        Point p = d.getLocationOnScreen();
        // The drag starts at offset 145, 190 and moves +7, -9 ten times, ending at 215, 100.
        R.mouseMove(p.x + 145, p.y + 190);
        R.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 1; i <= 10; i++) {
            R.mouseMove(p.x + 145 + 7 * i, p.y + 190 - 9 * i);
            Thread.sleep(50);
        }
        R.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        Editor.until(() -> "1".equals(E.M.Config[2][0][1]) && "3".equals(E.M.Config[2][0][0]));
        assertEquals("750'1020'1250'790", E.M.Config[2][2][9]);
        Thread.sleep(1000);
        assertEquals("the Done leaves row 11 as the user left it", "", ((JTextField[]) E.w("VarText"))[0].getText());
        // The mouse is moved away so its final position can only come from the run.
        R.mouseMove(10, 10);
        E.press("Start");
        Editor.until(() -> ((javax.swing.JLabel) E.w("Info")).getText().startsWith("Finished"));
        Point m = MouseInfo.getPointerInfo().getLocation();
        // The bars cover offsets 100..160 by 100..180 of the window at 800, 790, which is 900..960
        // by 890..970 on screen. The check allows 5 pixels around that.
        assertTrue(m.toString(), m.x >= 895 && m.x <= 965 && m.y >= 885 && m.y <= 975);
    }

    /** Drags (or, without To, clicks) in the viewer that the editor opens; coordinates are the viewer's. */
    static void inViewer(int x1, int y1, int[] To) throws Exception {
        OneViewer1 Viewer = Editor.get(E.M, "Viewer");
        Editor.until(() -> Editor.get(Viewer, "Frame") != null && ((JFrame) Editor.get(Viewer, "Frame")).isShowing());
        Thread.sleep(700);
        Point p = ((JFrame) Editor.get(Viewer, "Frame")).getContentPane().getComponent(0).getLocationOnScreen();
        R.mouseMove(p.x + x1, p.y + y1);
        R.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 1; To != null && i <= 10; i++) {
            // Each move goes i/10 of the way. Multiplying before dividing makes the tenth move
            // land on To exactly. Without To, the loop never runs and this is a click.
            R.mouseMove(p.x + x1 + (To[0] - x1) * i / 10, p.y + y1 + (To[1] - y1) * i / 10);
            Thread.sleep(50);
        }
        R.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    }

    @Test
    public void c_fixtureFromACameraPicture() throws Exception {
        E.select(3);
        E.dialog(12, 0);
        E.ui(() -> ((javax.swing.JCheckBox[]) E.w("Box"))[1].setSelected(true));
        E.press("Done");
        E.answer("Message", "Trigger cam");
        inViewer(10, 60, new int[]{50, 20});
        Editor.until(() -> "1".equals(E.M.Config[3][0][1]));
        // The drag from 10, 60 to 50, 20 is stored in drag order.
        assertEquals("10'60'50'20", E.M.Config[3][2][27]);
        assertTrue(new java.io.File("Syscam.jpg").exists());
    }

    @Test
    public void d_coordinatesFromAnImageFile() throws Exception {
        java.awt.image.BufferedImage i = new java.awt.image.BufferedImage(200, 100, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        // The fill uses the graphics' default colour. The check below expects white at the far
        // corner, 199, 99, of the loaded image.
        i.getGraphics().fillRect(0, 0, 200, 100);
        javax.imageio.ImageIO.write(i, "png", new java.io.File("pick.png"));
        E.select(4);
        E.dialog(12, 1);
        E.ui(() -> ((javax.swing.JCheckBox[]) E.w("Box"))[1].setSelected(true));
        E.press("Record");
        GetDirectory g = Editor.get(E.M, "GetDir");
        Editor.until(g::isShowing);
        E.choose("pick.png");
        inViewer(30, 40, null);
        assertEquals(0xffffff, TalnoLix.Tools.Image.image.getRGB(199, 99) & 0xffffff);
        Editor.until(() -> ((JTextField[]) E.w("VarText"))[0].getText().equals("30") && ((JTextField[]) E.w("VarText"))[1].getText().equals("40"));
    }

    @Test
    public void e_closingTheViewerKeepsTheLearnedPattern() throws Exception {
        E.select(2);
        String Learned = E.M.Config[2][2][0];
        E.dialog(3, 0, null, null, "750'1020'1250'790");
        E.press("Done");
        OneViewer1 Viewer = Editor.get(E.M, "Viewer");
        Editor.until(() -> Editor.get(Viewer, "Frame") != null && ((JFrame) Editor.get(Viewer, "Frame")).isShowing());
        JFrame f = Editor.get(Viewer, "Frame");
        E.ui(() -> f.dispatchEvent(new java.awt.event.WindowEvent(f, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        Thread.sleep(2000);
        assertEquals(Learned, E.M.Config[2][2][0]);
        // Looks for live threads of the viewer's Runner class; the 2 s wait gives them time to
        // end.
        assertFalse("the closed viewers' runners end", Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getClass().getName().equals("TalnoLix.OneViewer1$Runner")));
    }
}
