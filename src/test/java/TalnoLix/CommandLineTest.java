package TalnoLix;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** The start with a macro: named on the command line (run, then exit), or in Autostart.init. */
public class CommandLineTest {

    static Process Start(File Dir, String... Args) throws Exception {
        // Four fixed entries come before the arguments: Start(d, "macro.cfg", "stealth", "exit")
        // builds seven.
        String[] c = new String[Args.length + 4];
        c[0] = System.getProperty("java.home") + "/bin/java";
        c[1] = "-cp";
        // The child uses the test's own class path, so it finds TalnoLix.Main.
        c[2] = System.getProperty("java.class.path");
        c[3] = "TalnoLix.Main";
        System.arraycopy(Args, 0, c, 4, Args.length);
        // The working directory is Dir, so the relative macro.cfg and Runninglog1 are found there.
        return new ProcessBuilder(c).directory(Dir).inheritIO().start();
    }

    static File Dir(String Name) throws Exception {
        File d = new File(Name).getAbsoluteFile();
        d.mkdirs();
        new File(d, "Runninglog1").delete();
        Macro m = new Macro().var("A", "");
        // The goto to a missing step must be logged, and the run still reaches its end.
        m.step("Set", "6", "8", "2.5=1", "2.14=A").step("Broken", "4", "0", "2.0=Nowhere").step("After", "2", "5", "2.5=10", "2.6=10");
        new FileManipulator().SaveConfig(new File(d, "macro.cfg").getPath(), m.C);
        return d;
    }

    static String Log(File d) throws Exception {
        File f = new File(d, "Runninglog1");
        return f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
    }

    @Test
    public void macroOnTheCommandLineRunsAndExits() throws Exception {
        File d = Dir("cmd");
        Process p = Start(d, "macro.cfg", "stealth", "exit");
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
        String log = Log(d);
        assertTrue(log, log.contains("Config started(info)"));
        assertTrue(log, log.contains("Broken"));
        assertTrue(log, log.contains("Goto step not found: Nowhere"));
        assertTrue(log, log.contains("Config ended(info)"));
    }

    @Test
    public void autostartInitRunsItsMacro() throws Exception {
        File d = Dir("auto");
        Files.write(new File(d, "Autostart.init").toPath(), "@home/macro.cfg\nAuto\n\nDisableCamera\n\n".getBytes());
        Process p = Start(d);
        // Without "exit" the program keeps running, so the log is polled for up to 30 s (300 × 100
        // ms) before the process is killed.
        for (int i = 0; i < 300 && !Log(d).contains("Config ended(info)"); i++) {
            Thread.sleep(100);
        }
        p.destroy();
        assertTrue(Log(d).contains("Goto step not found: Nowhere"));
    }
}
