package TalnoLix;

import static org.junit.Assert.*;

import TalnoLix.Tools.GUIIntermidiate;
import java.io.File;
import javax.sound.sampled.AudioSystem;
import org.junit.Test;

/** Action 10: the machine, the clock, the image panel, the threads, sound and keys. */
public class GatherTest {

    @Test
    public void mouseScreenClockOsPanelAndKey() throws Exception {
        // The pointer is moved to 123,45 so the Mouse step has a known position to read back.
        new java.awt.Robot().mouseMove(123, 45);
        // The Click step reads these panel fields. The check further down shows that reading the
        // click clears JPanelPressed.
        GUIIntermidiate.JPanelX = 7;
        GUIIntermidiate.JPanelY = 8;
        GUIIntermidiate.JPanelPressed = true;
        GUIIntermidiate.KeyPressed = java.awt.event.KeyEvent.VK_ENTER;
        Macro m = new Macro().var("X", "").var("Y", "").var("W", "").var("H", "").var("Year", "").var("Os", "").var("Click", "")
                .var("Pressed", "").var("Key", "");
        m.step("Mouse", "10", "0", "2.11=X", "2.12=Y").step("Screen", "10", "1", "2.11=W", "2.12=H")
         .step("Year", "10", "2", "2.11=Year").step("Os", "10", "7", "2.11=Os")
         .step("Click", "10", "9", "2.11=Click", "2.12=Pressed").step("Key", "10", "14", "2.11=Key");
        m.run("");
        assertEquals("123 45", m.get("X") + " " + m.get("Y"));
        // This holds only on a 1280 by 1024 screen.
        assertEquals("1280 1024", m.get("W") + " " + m.get("H"));
        assertEquals(Integer.toString(java.time.Year.now().getValue()), m.get("Year"));
        // This holds only when the tests run on Linux.
        assertEquals("Linux", m.get("Os"));
        assertEquals("7:8 1", m.get("Click") + " " + m.get("Pressed"));
        // Reading the click consumes the press, so the flag is false after the run.
        assertFalse(GUIIntermidiate.JPanelPressed);
        assertEquals("Enter", m.get("Key"));
    }

    @Test
    public void anotherThreadIsPausedRestartedAndStopped() throws Exception {
        Macro worker = new Macro().var("N", "0");
        worker.step("Mark", "6", "12", "2.5=7", "2.6=thread ran", "2.28=2")
              .step("Count", "6", "7", "2.11=N", "2.6=0", "2.28=1", "2.29=1").step("Wait", "2", "5", "2.5=20", "2.6=20")
              .step("Loop", "4", "0", "2.0=Count");
        // The worker is saved as Worker.cfg, which the Start step loads from @home.
        new FileManipulator().SaveConfig("Worker.cfg", worker.C);
        Macro m = new Macro().var("S", "");
        m.step("Start", "11", "0", "2.5=Worker.cfg", "2.27=@home", "2.10=1", "2.29=W")
         .step("Wait", "2", "5", "2.5=200", "2.6=200")
         .step("Pause", "10", "11", "2.6=W", "2.5=2")
         .step("Get", "10", "12", "2.6=W", "2.11=S");
        m.run("");
        assertEquals("2", m.get("S"));
        assertEquals("thread ran", TalnoLix.Tools.GUIIntermidiate.Memory[2][7]);
        Macro c = new Macro().var("S", "");
        // A status of 3 restarts the thread, which Get then reads as "0"; a status of 1 stops it.
        c.step("Restart", "10", "11", "2.6=W", "2.5=3").step("Wait", "2", "5", "2.5=200", "2.6=200")
         .step("Get", "10", "12", "2.6=W", "2.11=S").step("Stop", "10", "11", "2.6=W", "2.5=1");
        c.run("");
        assertEquals("0", c.get("S"));
        // This gives the worker time to finish before its status is read.
        Thread.sleep(300);
        assertEquals("1", SubConfigTest.Status("W"));
    }

    @Test
    public void recordSound() throws Exception {
        // The old file is deleted so that the exists check can only pass on a file this run wrote.
        new File("rec.wav").delete();
        Macro m = new Macro();
        // The first step gets a folder that does not exist and logs "Audio failed". Error mode 1
        // lets the run go on to the real recording.
        m.step("RecNowhere", "10", "13", "2.5=rec.wav", "2.6=500", "2.27=@home/nosuch")
         .step("Rec", "10", "13", "2.5=rec.wav", "2.6=500", "2.27=@home");
        m.run("");
        String log = java.util.Arrays.toString(Runners.RunningLog);
        assertTrue(log, log.contains("RecNowhere") && log.contains("Audio failed"));
        assertTrue(log, new File("rec.wav").exists());
        // The frame count is divided by 44100 to get seconds. The 500 ms asked for is accepted
        // anywhere between 0.3 s and 1 s.
        float seconds = AudioSystem.getAudioInputStream(new File("rec.wav")).getFrameLength() / 44100f;
        assertTrue("" + seconds, seconds > 0.3 && seconds < 1);
    }
}
