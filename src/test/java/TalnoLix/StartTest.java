package TalnoLix;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start as its users run it: TalnoLix.Main with Autostart.init in the working directory. */
public class StartTest {

    static Thread Program;
    static JFrame Editor;

    /**
     * Polls every 100 ms, at most 200 times, so a condition gets about 20 seconds before the final
     * assertion fails the test.
     */
    static void until(java.util.function.BooleanSupplier c) throws Exception {
        for (int i = 0; i < 200 && !c.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(c.getAsBoolean());
    }

    @BeforeClass
    public static void start() throws Exception {
        // Deleted first, so the start image read by the test below is one this run wrote.
        new File("Start.bmp").delete();
        Files.write(new File("Autostart.init").toPath(), "@home/none.cfg\n\n\n\n\n".getBytes());
        Program = new Thread(() -> Main.main(new String[0]));
        // A daemon thread lets the test JVM exit while Main stays in its loop.
        Program.setDaemon(true);
        Program.start();
        until(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && "Macorware, file Unsaved".equals(f.getTitle())) {
                    Editor = (JFrame) f;
                }
            }
            return Editor != null;
        });
    }

    /**
     * JLabel texts in depth-first order, each ending in a newline; the About check relies on that
     * order.
     */
    static String Texts(Container c) {
        String t = "";
        for (Component k : c.getComponents()) {
            t += (k instanceof JLabel ? ((JLabel) k).getText() + "\n" : "") + (k instanceof Container ? Texts((Container) k) : "");
        }
        return t;
    }

    @Test
    public void startWritesStartImageAndStaysInItsLoop() throws Exception {
        assertEquals(640, ImageIO.read(new File("Start.bmp")).getWidth());
        Thread.sleep(1000);
        assertTrue(Program.isAlive());
        for (Window w : Window.getWindows()) {
            assertFalse(w.isShowing() && w instanceof JDialog && ((JDialog) w).getTitle().equals("Error"));
        }
    }

    @Test
    public void aboutWindowShowsTheVersion() throws Exception {
        for (MenuElement m : Editor.getJMenuBar().getMenu(2).getPopupMenu().getSubElements()) {
            if (((JMenuItem) m).getText().equals("About")) {
                ((JMenuItem) m).doClick();
            }
        }
        // An array so the polling lambda can assign it.
        OpenDialog[] About = {null};
        until(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof OpenDialog && f.isShowing()) {
                    About[0] = (OpenDialog) f;
                }
            }
            return About[0] != null;
        });
        assertTrue(Texts(About[0].getContentPane()).contains("TalnoLix\nVersion 1.0.826"));
    }
}
