package TalnoLix;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import org.junit.Test;

/** A crash of Main's loop: the crash popup, then CrashReport.txt and exit status 1. */
public class CrashTest {

    /**
     * Volatile because the thread that calls exit writes it and the test thread reads it.
     */
    static volatile int Status = -1;

    @Test
    public void aCrashWritesItsReport() throws Exception {
        new File("CrashReport.txt").delete();
        // Turns System.exit into an exception that records the status, so the test JVM keeps
        // running; every other check passes.
        System.setSecurityManager(new SecurityManager() {
            public void checkExit(int s) {
                Status = s;
                throw new SecurityException("exit " + s);
            }

            public void checkPermission(Permission p) {
            }
        });
        // MainProgram throws at once, sending MainRoutine down its crash path.
        Main m = new Main() {
            public void MainProgram(String Loadfilename, boolean exit) throws Exception {
                throw new IllegalStateException("boom");
            }
        };
        Thread t = new Thread(() -> m.MainRoutine("", true, false));
        t.start();
        javax.swing.JDialog d = NotificationTest.Popup("Error");
        assertNotNull(NotificationTest.find(d.getContentPane(), javax.swing.JLabel.class, "Unhandled system crash"));
        // The click runs on the event thread; the crash path goes on to the report and the exit
        // only after OK.
        SwingUtilities.invokeAndWait(() -> NotificationTest.find(d.getContentPane(), AbstractButton.class, "OK").doClick());
        t.join(5000);
        System.setSecurityManager(null);
        assertEquals(1, Status);
        String report = new String(Files.readAllBytes(new File("CrashReport.txt").toPath()));
        assertTrue(report, report.contains("CrashTest") && report.contains("Error message:boom"));
    }
}
