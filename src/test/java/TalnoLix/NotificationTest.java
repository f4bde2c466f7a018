package TalnoLix;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.Test;

/** Action 7: the notification popups, answered by pressing their buttons. */
public class NotificationTest {

    static JDialog Popup() throws Exception {
        return Popup("Auto show popup");
    }

    /**
     * This polls about 5 s (100 × 50 ms) for a showing dialog with the title, and fails the test
     * if none appears.
     */
    static JDialog Popup(String Title) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && Title.equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no popup");
    }

    static <T extends Component> T find(Container c, Class<T> Type, String Text) {
        for (Component k : c.getComponents()) {
            // With a Text, Type must be JLabel or a button type, or the cast fails. A null Text
            // matches any component of the Type.
            if (Type.isInstance(k) && (Text == null || Text.equals(k instanceof JLabel ? ((JLabel) k).getText() : ((AbstractButton) k).getText()))) {
                return Type.cast(k);
            }
            // The search is depth-first, and a subtree that holds a match is searched a second
            // time to return it.
            if (k instanceof Container && find((Container) k, Type, Text) != null) {
                return find((Container) k, Type, Text);
            }
        }
        return null;
    }

    @Test
    public void twoButtonsRunTheActionOfTheFirstAndInputIsStored() throws Exception {
        Macro m = new Macro().var("Q", "Go on?").var("Answer", "").var("R", "0");
        m.step("Ask", "7", "3", "2.11=Q", "2.6=Line two", "2.28=Do it", "2.29=Skip", "1.7=1", "3.0=Done")
         .step("Skipped", "6", "8", "2.5=skipped", "2.14=R")
         .step("Done", "7", "2", "2.5=Name?", "2.6=", "2.27=initial", "2.14=Answer");
        // The popup blocks the run until it is answered, so the run needs its own thread.
        Thread t = new Thread(() -> m.run(""));
        t.start();
        JDialog d = Popup();
        assertNotNull(find(d.getContentPane(), JLabel.class, "Go on?"));
        assertNotNull(find(d.getContentPane(), AbstractButton.class, "Skip"));
        // The click runs on the event thread.
        SwingUtilities.invokeAndWait(() -> find(d.getContentPane(), AbstractButton.class, "Do it").doClick());
        // The input popup has the same title, so the same lookup finds it.
        JDialog in = Popup();
        JTextField f = find(in.getContentPane(), JTextField.class, null);
        assertEquals("initial", f.getText());
        SwingUtilities.invokeAndWait(() -> {
            f.setText("Ada");
            find(in.getContentPane(), AbstractButton.class, "OK").doClick();
        });
        t.join(3000);
        // "Do it" is the first button. It takes the 3.0 jump to Done, so Skipped never sets R.
        assertEquals("0", m.get("R"));
        assertEquals("Ada", m.get("Answer"));
    }

    @Test
    public void messageClosesItselfAfterTwoSeconds() throws Exception {
        Macro m = new Macro();
        m.step("Tell", "7", "0", "2.5=Hello", "2.6=there");
        long t = System.currentTimeMillis();
        m.run("");
        // The message blocks the run for at least 2 s before it closes.
        assertTrue(System.currentTimeMillis() - t >= 2000);
        for (Window w : Window.getWindows()) {
            assertFalse(w.isShowing());
        }
    }
}
