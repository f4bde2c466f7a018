package TalnoLix;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Picking from the screen in the editor: a mouse position, and a pattern learned in the viewer. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EditorPickTest {

    static Editor E;
    static Robot R;

    @BeforeClass
    public static void start() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JFrame W = new JFrame();
            W.setUndecorated(true);
            W.getContentPane().add(new JPanel() {
                protected void paintComponent(Graphics g) {
                    g.setColor(Color.WHITE);
                    g.fillRect(0, 0, 400, 300);
                    g.setColor(Color.BLACK);
                    g.fillRect(100, 100, 60, 10);
                    g.fillRect(100, 100, 10, 80);
                    g.fillRect(130, 130, 30, 20);
                    g.fillRect(100, 170, 60, 10);
                }
            });
            W.setBounds(800, 790, 400, 230);
            W.setVisible(true);
        });
        E = Editor.start();
        R = new Robot();
    }

    @Test
    public void a_mousePositionIsRecorded() throws Exception {
        E.dialog(0, 0);
        R.mouseMove(321, 234);
        E.press("Record");
        JDialog d = NotificationTest.Popup("Place mouse where to go");
        E.ui(() -> d.dispatchEvent(new KeyEvent(d, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a')));
        Editor.until(() -> ((JTextField) E.w("In11")).getText().equals("321"));
        assertEquals("234", ((JTextField) E.w("In12")).getText());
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
        OneViewer1 sh = Editor.get(E.M, "sh");
        Editor.until(() -> Editor.get(sh, "test") != null && ((JFrame) Editor.get(sh, "test")).isShowing());
        Thread.sleep(500);
        Component d = ((JFrame) Editor.get(sh, "test")).getContentPane().getComponent(0);
        Point p = d.getLocationOnScreen();
        R.mouseMove(p.x + 145, p.y + 190);
        R.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 1; i <= 10; i++) {
            R.mouseMove(p.x + 145 + 7 * i, p.y + 190 - 9 * i);
            Thread.sleep(50);
        }
        R.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        Editor.until(() -> "1".equals(E.M.Config[2][0][1]) && "3".equals(E.M.Config[2][0][0]));
        assertEquals("750'1020'1250'790", E.M.Config[2][2][9]);
        R.mouseMove(10, 10);
        E.press("Start");
        Editor.until(() -> ((javax.swing.JLabel) E.w("Info")).getText().startsWith("Finished"));
        Point m = MouseInfo.getPointerInfo().getLocation();
        assertTrue(m.toString(), m.x >= 895 && m.x <= 965 && m.y >= 885 && m.y <= 975);
    }
}
