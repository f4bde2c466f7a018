package TalnoLix;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.BeforeClass;
import org.junit.Test;

/** Actions 5 and 12 on a window the test draws: white left of x=400, black from x=400 to 600. */
public class ScreenTest {

    static JFrame W;
    /**
     * The paint code on the event thread reads this, and the test thread writes it.
     */
    static volatile Color Right = Color.BLACK;

    @BeforeClass
    public static void show() throws Exception {
        W = Editor.drawn(100, 100, 500, 400, g -> {
            g.setColor(Right);
            g.fillRect(300, 0, 200, 400);
        });
    }

    static void repaint(Color c) throws Exception {
        Right = c;
        SwingUtilities.invokeAndWait(() -> W.repaint());
        // The pause lets the repaint reach the screen before the next capture.
        Thread.sleep(500);
    }

    /**
     * Each test starts with black, because changeAndIntensityChange leaves the area white.
     */
    @org.junit.Before
    public void black() throws Exception {
        repaint(Color.BLACK);
    }

    @Test
    public void screenshotOfAnArea() throws Exception {
        Macro m = new Macro();
        // The area spans x 380 to 460, giving a width of 80. Pixel 5 is screen x 385 (white) and
        // pixel 70 is screen x 450 (black).
        m.step("Shot", "5", "0", "2.5=shot.png", "2.6=380'300'460'200", "2.27=@home", "2.28=2");
        m.run("");
        java.awt.image.BufferedImage i = ImageIO.read(new File("shot.png"));
        assertEquals(80, i.getWidth());
        assertEquals(0xffffff, i.getRGB(5, 50) & 0xffffff);
        assertEquals(0, i.getRGB(70, 50) & 0xffffff);
    }

    @Test
    public void edgeThresholdAndIntensity() throws Exception {
        Macro m = new Macro().var("EdgeX", "").var("Edges", "").var("BackX", "").var("ThrX", "").var("Thr", "").var("White", "").var("Black", "");
        // Searching back from 550 and forward from 200 must both find the edge at x = 400. Edges
        // ends at 1, written by the Edge step last.
        m.step("EdgeBack", "12", "2", "2.5=550", "2.6=300", "2.27=50", "2.26=50", "2.25=50", "1.5=1", "2.14=BackX", "2.15=Edges", "2.10=00")
         .step("Edge", "12", "2", "2.5=200", "2.6=300", "2.27=50", "2.26=50", "2.25=50", "1.5=0", "2.14=EdgeX", "2.15=Edges", "2.10=00")
         .step("Threshold", "12", "4", "2.5=550", "2.6=300", "2.27=50", "2.26=50", "1.5=1", "2.14=ThrX", "2.15=Thr", "2.10=00")
         .step("White", "12", "3", "2.5=150'350'250'250", "2.12=White", "2.10=00")
         .step("Black", "12", "3", "2.5=450'350'550'250", "2.12=Black", "2.10=00");
        m.run("");
        assertEquals("400 400", m.get("EdgeX") + " " + m.get("BackX"));
        assertEquals("1", m.get("Edges"));
        assertEquals("400 2 0.0", m.get("ThrX") + " " + m.get("Thr") + " " + m.get("Black"));
        assertEquals(96.1, Double.parseDouble(m.get("White")), 0.1);
    }

    @Test
    public void intensityOfALargeLoadedImageWithAlpha() throws Exception {
        // The whole image is filled with the graphics' default colour, which must read as 100.0
        // intensity.
        java.awt.image.BufferedImage i = new java.awt.image.BufferedImage(2000, 1500, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        i.getGraphics().fillRect(0, 0, 2000, 1500);
        ImageIO.write(i, "png", new File("large.png"));
        Macro m = new Macro().var("Loaded", "");
        m.step("Load", "8", "13", "2.27=@home", "2.5=large.png")
         .step("Intensity", "12", "3", "2.5=0'0'2000'1500", "2.12=Loaded", "2.10=01");
        m.run("");
        assertEquals(java.util.Arrays.toString(Runners.RunningLog), "100.0", m.get("Loaded"));
    }

    @Test
    public void aRiseInOneColourIsMarkedInThePlaneTheEdgeViewShows() throws Exception {
        // Plane 1 alone steps from 0 to 200 between x = 9 and x = 10, and the mark must appear at
        // x = 9 in plane 0.
        int[][][] b = new int[4][20][20];
        b[3][1][0] = 20;
        b[3][0][1] = 20;
        for (int x = 10; x < 20; x++) {
            java.util.Arrays.fill(b[1][x], 200);
        }
        assertTrue(new vAnalyzer().AnalyzerStrPresent(b, 10)[0][9][5] > 0);
    }

    @Test
    public void changeAndIntensityChange() throws Exception {
        Macro m = new Macro().var("Sum", "").var("Init", "").var("Now", "").var("Changed", "0").var("Brighter", "0");
        // A change jumps to Mark, and Mark goes on to Intensity. A brighter reading jumps to
        // Bright; otherwise End stops the run.
        m.step("Change", "12", "5", "2.5=450'350'550'250", "2.13=Sum", "2.10=00", "1.7=1", "3.0=Mark")
         .step("Intensity", "12", "6", "2.5=450'350'550'250", "2.12=Now", "2.13=Init", "2.28=10", "2.29=10", "2.10=00", "1.7=1", "3.0=Bright")
         .step("End", "4", "0", "2.0=-End-")
         .step("Mark", "6", "8", "2.5=1", "2.14=Changed", "1.7=1", "3.0=Intensity")
         .step("Bright", "6", "8", "2.5=1", "2.14=Brighter");
        m.run("");
        assertEquals("0 0", m.get("Changed") + " " + m.get("Brighter"));
        // The area has not changed since the first run, so a second run still reports no change.
        m.run("");
        assertEquals("0 0", m.get("Changed") + " " + m.get("Brighter"));
        // Turning the area white must trigger both the change and the brighter jump.
        repaint(Color.WHITE);
        m.run("");
        assertEquals("1 1", m.get("Changed") + " " + m.get("Brighter"));
    }
}
