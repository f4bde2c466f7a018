package TalnoLix;

import static org.junit.Assert.*;

import java.awt.MouseInfo;
import java.awt.Point;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.BeforeClass;
import org.junit.Test;

/** Actions 0, 1 (type) and 2 (keys) on a window of the test's own. */
public class InputTest {

    static JFrame Window;
    static JButton Button = new JButton("Press");
    static JTextField Field = new JTextField(20);
    /**
     * This is incremented on the event thread and read by the test thread.
     */
    static volatile int Pressed;

    @BeforeClass
    public static void show() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Window = new JFrame("Input");
            JPanel p = new JPanel();
            p.add(Button);
            p.add(Field);
            Button.addActionListener(e -> Pressed++);
            Window.getContentPane().add(p);
            Window.pack();
            Window.setLocation(100, 100);
            Window.setVisible(true);
        });
        Editor.shown(Window, 100, 100);
    }

    /**
     * Each step is written "Name|Type|Sub|field", which allows only one field per step. The field
     * is cleared and focused first.
     */
    static void type(String... Steps) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Field.setText("");
            Window.toFront();
            Field.requestFocusInWindow();
        });
        // The pause lets focus reach the field before the keys are sent.
        Thread.sleep(300);
        Macro m = new Macro();
        for (String s : Steps) {
            // The pipe is escaped because split takes a regex, and a bare | would split between
            // every character.
            String[] p = s.split("\\|");
            m.step(p[0], p[1], p[2], p[3]);
        }
        m.run("");
        Thread.sleep(300);
    }

    @Test
    public void mouseClickAtXY() throws Exception {
        Point b = Button.getLocationOnScreen();
        int x = b.x + Button.getWidth() / 2, y = b.y + Button.getHeight() / 2;
        int Before = Pressed;
        Macro m = new Macro();
        // The first step only moves the pointer 200 px to the right. The second moves it back onto
        // the button and clicks.
        m.step("Move", "0", "0", "2.0=" + (x + 200) + ":" + y, "2.2=000000").step("Click", "0", "0", "2.0=" + x + ":" + y, "2.2=110000");
        m.run("");
        // Waiting for the press and then another 300 ms lets a double press show up as a count of
        // two.
        Editor.until(() -> Pressed > Before);
        Thread.sleep(300);
        assertEquals(Before + 1, Pressed);
        assertEquals(new Point(x, y), MouseInfo.getPointerInfo().getLocation());
    }

    @Test
    public void typeTextAndKeys() throws Exception {
        type("Type|1|0|2.5=Hello typed");
        assertEquals("Hello typed", Field.getText());
        // "shift+b" types a capital B and "SPACE" types a space, giving "aB 1".
        type("A|2|0|2.0=a", "B|2|0|2.0=shift+b", "Space|2|0|2.0=SPACE", "One|2|0|2.0=1");
        assertEquals("aB 1", Field.getText());
    }
}
