package TalnoLix;

import static org.junit.Assert.*;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.Test;

/** Action 3: a pattern learned as the editor learns it (Main.SaveLeanedImagedata), found again on the screen. */
public class PatternTest {

    /**
     * The paint code on the event thread reads this, and the test thread writes it.
     */
    static volatile boolean Shown = true;
    static JFrame W;

    @Test
    public void learnedPatternIsFoundAndNotFoundWhenGone() throws Exception {
        W = Editor.drawn(100, 100, 600, 400, g -> {
            if (Shown) {
                Editor.pattern(g);
            }
        });
        // The editor's learning: a search area on the screen, a rectangle dragged around the pattern.
        Main M = new Main();
        // These set the drag rectangle and contrast limit that SaveLeanedImagedata reads. They
        // match the DisScreener area and the value 50 passed to AnalyzerStr.
        M.MainMousePosition = new int[]{150, 450, 550, 150};
        M.ContLim = 50;
        int[][][] Search = new Capture().DisScreener(150, 150, 550, 450, false);
        int[][][] Copy = new TalnoLix.Tools.VisionTools().copyOf3Dim(Search);
        int[][][] Learned = new Visionary2().LearnFinder(new vAnalyzer().AnalyzerStr(Copy, 50), 45, 135, 115, 45);
        // A zero here means the pattern carried too little information to learn.
        assertTrue("enough information in the pattern", Learned[3][100][0] != 0);
        M.SaveLeanedImagedata(Learned, Copy, 1, 45, 135, 70, 90);
        Macro m = new Macro().var("X", "").var("Y", "").var("Where", "");
        String[] f = new String[14];
        // Fields 2.0 to 2.9 come from what SaveLeanedImagedata wrote into M.Config[1][2].
        for (int i = 0; i < 10; i++) {
            f[i] = "2." + i + "=" + M.Config[1][2][i];
        }
        f[10] = "2.11=X";
        f[11] = "2.12=Y";
        f[12] = "3.0=Found";
        f[13] = "4.0=Gone";
        // A found pattern jumps to Found and a missing one to Gone. 1.7 is set through the
        // returned macro's C[1], which is the Find step.
        m.step("Find", "3", "3", f).C[1][1][7] = "1";
        m.C[1][2][26] = "50";
        // The End step after Gone stops the run from falling through into Found.
        m.step("Gone", "6", "8", "2.5=gone", "2.14=Where").step("End", "4", "0", "2.0=-End-").step("Found", "6", "8", "2.5=found", "2.14=Where");
        m.run("");
        assertEquals(java.util.Arrays.toString(Runners.RunningLog), "found", m.get("Where"));
        // Waiting after the repaint lets the pattern-free window reach the screen before the same
        // macro runs again.
        Shown = false;
        SwingUtilities.invokeAndWait(() -> W.repaint());
        Thread.sleep(500);
        m.run("");
        assertEquals("gone", m.get("Where"));
    }
}
