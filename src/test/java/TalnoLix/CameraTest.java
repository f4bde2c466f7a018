package TalnoLix;

import static org.junit.Assert.*;

import TalnoLix.Tools.GUIIntermidiate;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.BeforeClass;
import org.junit.Test;

/** Action 14 and the statics, on the camera stand-in in stubs/. */
public class CameraTest {

    @BeforeClass
    public static void init() throws Exception {
        AutoRunner.InitCamera(true);
    }

    @Test
    public void pictureLoadedSettingsAndVideo() throws Exception {
        // Deleted first so a file left by an earlier run cannot pass the check.
        new File("Cam.jpg").delete();
        Macro m = new Macro();
        // Settings 320 by 200 apply only to later pictures: Cam.jpg, taken before, stays 640 wide,
        // while Small.jpg and the trigger's picture follow them.
        m.step("Picture", "14", "0", "2.5=100:100:100:100", "2.6=Cam.jpg", "2.27=@home", "2.10=10")
         .step("Settings", "14", "2", "2.5=320", "2.6=200", "2.27=12000", "2.28=0", "2.29=1000", "2.10=00")
         .step("Small", "14", "0", "2.6=Small.jpg", "2.27=@home", "2.10=00")
         .step("Video", "14", "1", "2.5=300", "2.6=Video.h264", "2.27=@home", "2.10=00");
        m.run("");
        assertEquals(640, ImageIO.read(new File("Cam.jpg")).getWidth());
        assertEquals(640, AutoRunner.Loadbild.getWidth());
        assertSame(AutoRunner.Loadbild, MainGUI.Loadbild);
        assertEquals(320, ImageIO.read(new File("Small.jpg")).getWidth());
        assertTrue(new String(Files.readAllBytes(new File("Video.h264").toPath())).contains("300 ms"));
        AutoRunner.TriggerCamToFile("Syscam.jpg");
        assertEquals(200, ImageIO.read(new File("Syscam.jpg")).getHeight());
    }

    @Test
    public void liveViewAndABusyCamera() throws Exception {
        AutoRunner.Loadbild = null;
        Macro m = new Macro();
        m.step("Live", "14", "3");
        Thread t = new Thread(() -> m.run(""));
        t.start();
        // Live view runs until StartRun goes false; the sleep lets it load a picture first.
        Thread.sleep(1500);
        GUIIntermidiate.StartRun = false;
        t.join(3000);
        assertNotNull(AutoRunner.Loadbild);
        assertFalse(GUIIntermidiate.CameraOccupied);
        // With the camera marked occupied, the step is expected to wait at least 3 s and still
        // take its picture.
        GUIIntermidiate.CameraOccupied = true;
        new File("Busy.jpg").delete();
        Macro b = new Macro();
        b.step("Busy", "14", "0", "2.6=Busy.jpg", "2.27=@home", "2.10=00");
        long s = System.currentTimeMillis();
        b.run("");
        assertTrue(System.currentTimeMillis() - s >= 3000);
        assertTrue(new File("Busy.jpg").exists());
    }
}
