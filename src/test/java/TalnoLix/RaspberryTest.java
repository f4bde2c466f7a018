package TalnoLix;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;

/** Action 13 on the megaio stand-in and pi4j's simulated GPIO. */
public class RaspberryTest {

    /**
     * MEGAIO_STATE must be set; a null path makes this constructor throw.
     */
    File State = new File(System.getenv("MEGAIO_STATE"));

    @Before
    public void clear() throws Exception {
        java.util.Arrays.fill(Runners.RunningLog, null);
        // Optical input 2 is on and analogue input 3 reads 1234, and the Opto and Ain steps read
        // them back.
        Files.write(State.toPath(), "opt2=1\nain3=1234\n".getBytes());
    }

    static String Log() {
        return java.util.Arrays.toString(Runners.RunningLog);
    }

    @Test
    public void relaysInputsAndAnalogue() throws Exception {
        Macro m = new Macro().var("R", "").var("Opto", "").var("Ain", "").var("Hit", "0");
        m.step("On", "13", "0", "2.5=1", "2.6=TRUE")
         .step("Invert", "13", "1", "2.5=4")
         .step("Status", "13", "2", "2.5=1", "2.13=R", "1.7=1", "3.0=Opto")
         .step("Skipped", "6", "8", "2.5=skipped", "2.14=Hit")
         .step("Opto", "13", "3", "2.5=2", "2.13=Opto")
         .step("Ain", "13", "4", "2.5=3", "2.13=Ain")
         .step("Aout", "13", "5", "2.5=1", "2.27=2047.6")
         .step("BadChannel", "13", "0", "2.5=9", "2.6=TRUE")
         .step("BadValue", "13", "0", "2.5=1", "2.6=maybe");
        m.run("");
        String s = new String(Files.readAllBytes(State.toPath()));
        assertTrue(s, s.contains("relay1=1") && s.contains("relay4=1") && s.contains("aout=2048"));
        assertEquals("1", m.get("R"));
        assertEquals("0", m.get("Hit"));
        assertEquals("1", m.get("Opto"));
        assertEquals("1234", m.get("Ain"));
        assertTrue(Log(), Log().contains("BadChannel") && Log().contains("Invalid channel"));
        assertTrue(Log(), Log().contains("BadValue") && Log().contains("Cannot be interperated"));
    }

    @Test(timeout = 60000)
    public void gpioSetPulseInvertStatusAndBash() throws Exception {
        // This script writes 300000 bytes to stderr. The step must report "IO Error", and the test
        // timeout turns a hang into a failure.
        Files.write(new File("loud.sh").toPath(), "#!/bin/sh\nhead -c 300000 /dev/zero | tr '\\0' e >&2\n".getBytes());
        new File("loud.sh").setExecutable(true);
        Macro m = new Macro().var("High", "").var("Low", "").var("Out", "");
        m.step("Set", "13", "6", "2.5=1", "2.6=TRUE")
         .step("High", "13", "9", "2.5=1", "2.13=High")
         .step("Pulse", "13", "7", "2.5=2", "2.6=TRUE")
         .step("Invert", "13", "8", "2.5=1")
         .step("Low", "13", "9", "2.5=1", "2.13=Low")
         .step("Bash", "13", "10", "2.5=echo ", "2.6=from", "2.28= bash", "2.29=", "2.13=Out")
         .step("Loud", "13", "10", "2.5=./loud.sh", "2.6=", "2.28=", "2.29=", "2.13=Out");
        long t = System.currentTimeMillis();
        m.run("");
        assertEquals(Log(), "TRUE", m.get("High"));
        assertEquals("FALSE", m.get("Low"));
        // The pulse alone makes the run take at least 1 s.
        assertTrue(System.currentTimeMillis() - t >= 1000);
        assertEquals("from bash", m.get("Out"));
        assertTrue(Log(), Log().contains("Loud") && Log().contains("IO Error"));
    }
}
