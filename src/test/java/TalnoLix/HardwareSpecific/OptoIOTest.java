package TalnoLix.HardwareSpecific;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

/** The opto inputs through the megaio command (the stand-in in stubs/ here). */
public class OptoIOTest {

    @Test
    public void readsTheBoardsOptoInputs() throws Exception {
        Files.write(new File(System.getenv("MEGAIO_STATE")).toPath(), "opt3=1\n".getBytes());
        RasperryIO RPi = new RasperryIO();
        assertEquals("1", RPi.ReadOptoInput("3"));
        assertEquals("0", RPi.ReadOptoInput("4"));
        try {
            RPi.ReadOptoInput("9");
            fail("a channel the board lacks is an error");
        } catch (Exception e) {
            assertTrue(e.getMessage().startsWith("IOError"));
        }
    }
}
